package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Display an informational message to the user stating that they have already
 * completed this project.
 */
public abstract class ProjectDonePage extends AbstractDynamicPageTemplate
{
}
