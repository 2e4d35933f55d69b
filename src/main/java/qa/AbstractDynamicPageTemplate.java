/*
 * Dynamic page template kind that inherits all AbstractPageTemplate behaviour unchanged.
 */
package qa;

public abstract class AbstractDynamicPageTemplate extends AbstractPageTemplate {
}
