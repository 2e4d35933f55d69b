/*
 * Base for page blocks: a Renderer with a protected Template field.
 */
package jalvilia.site.blocks;

import jalvilia.site.Template;

import mm.servlet.Renderer;

public abstract class Block implements Renderer
{
	protected Template	template;
}
