package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Display the client with a message that the link has expired, and that they
 * will need a new link to proceed.
 */
public abstract class ProjectLinkExpiredPage extends AbstractDynamicPageTemplate
{
}
