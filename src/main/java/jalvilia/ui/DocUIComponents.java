/*
 * Customizes the shared UI components: user links become paths built from the user's huid, and a
 * contact page whose contact_type is "person" gets its own sidebar tab navigation. The account
 * sidebar name gets a "company_" prefix when the sp value is "company", and every other case
 * defers to the superclass.
 */
package jalvilia.ui;

import mm.app.ui.Template;
import mm.app.ui.TemplateFooter;
import mm.app.ui.UIComponents;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.ui.NAV;

public class DocUIComponents extends UIComponents{
	public DocUIComponents( ) {
	}
	
	@Override
	public String link(ApplicationUser user) {
		// For a user whose huid is abc, this yields the relative path user/abc.
		return "user/" + user.getHuid();
	}

	@Override
	protected Class<? extends TemplateFooter> getFooterClass(Template tpl,
			final ApplicationContext context) {
		return super.getFooterClass(tpl, context);
	}



	public Renderer getContentNav(final ApplicationContext context) {
		String ctype = context.getString("contact_type");
		
		if("person".equals(ctype)){
			return _get_contact_person_nav(context);
		}
		return super.getContentNav(context);
	}
	

	protected String get_account_sidebar_nav_name(final ApplicationContext context) {
		if("company".equals(context.getString("sp"))){
			return "company_" + super.get_account_sidebar_nav_name(context);
		}
		return super.get_account_sidebar_nav_name(context);
	}

	private static Renderer _get_contact_person_nav(ApplicationContext context) {
		TabNav nav = context.getInstance(TabNav.class);
		nav.nav = NAV.nav_sidebar(context, "contact_person_nav");
		return nav;
	}

}
