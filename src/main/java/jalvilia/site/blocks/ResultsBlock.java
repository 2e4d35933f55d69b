/*
 * Results block base; Template.getInstance loads a same-named subclass from the template package.
 */
package jalvilia.site.blocks;

public abstract class ResultsBlock extends Block
{

}
