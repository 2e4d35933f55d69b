package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Display the client with an error message.
 */
public abstract class ProjectErrorPage extends AbstractDynamicPageTemplate
{
}
