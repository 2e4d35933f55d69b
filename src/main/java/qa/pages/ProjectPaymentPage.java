package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Item to collect the payment on this project.
 */
public abstract class ProjectPaymentPage extends AbstractDynamicPageTemplate
{
}
