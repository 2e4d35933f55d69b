package qa.pages;

import qa.AbstractDynamicPageTemplate;

/**
 * Final submit page, optionally showing signature, review checkbox and collected values.
 */
public abstract class ProjectSubmitPage extends AbstractDynamicPageTemplate
{
	private ProjectValuesPage values_ui;
	
	public void setProjectValuesPage(ProjectValuesPage ui) {
		values_ui = ui;
	}
	
	public ProjectValuesPage getProjectValuesPage() {
		return values_ui;
	}
	
	public boolean opt_show_signature() {
		// Signature display is decided by the configs of the current QA.
		return getQA().getConfigs().needSignature(getQA());
	}
	
	/**
	 * Show the "Need and Agreed Review" checkbox
	 */
	public boolean opt_need_agreed_review() {
		String o = getQA().getConfigs().optString("need_agreed_review",null);
		// Shown unless the option is exactly "false"; a missing option or any other value shows
		// it.
		return !"false".equals(o);
	}
	
	/**
	 * Show the collated values that the client provided on the values page.
	 */
	public boolean opt_show_values() {
		return true;
	}
}
