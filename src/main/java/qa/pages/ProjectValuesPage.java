package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * An item that displays the values that the client has entered along the way,
 * allowing them to make any necessary corrections.
 */
public abstract class ProjectValuesPage extends AbstractDynamicPageTemplate
{
}
