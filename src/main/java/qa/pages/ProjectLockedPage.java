package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Display the client with a message that the project has been locked, and
 * that they will need to contact the attorney to proceed.
 */
public abstract class ProjectLockedPage extends AbstractDynamicPageTemplate
{
}
