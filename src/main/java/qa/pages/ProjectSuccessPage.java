package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Item to display that all data has been successfully entered.
 */
public abstract class ProjectSuccessPage extends AbstractDynamicPageTemplate
{
}
