/*
 * Abstract dynamic page template that declares no members of its own.
 */
package qa.pages;

import qa.AbstractDynamicPageTemplate;

public abstract class ProjectEndIntakePage	extends AbstractDynamicPageTemplate
{

}
