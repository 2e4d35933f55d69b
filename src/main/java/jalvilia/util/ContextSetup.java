/*
 * Runs for each request to seed the application context. When an admin value is present, three
 * company MISC_CONFIG flags holding the string 'true' become boolean context entries. For URIs
 * containing /project/ that have both a project and a login, the context is set to the user's own
 * account when the login owns the project. Otherwise it is set to the company admin view for that
 * project's company.
 */
package jalvilia.util;

import jalvilia.components.Company;
import jalvilia.components.Project;
import jalvilia.services.Services;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContextSetup implements ApplicationContext.Setup 
{
	static Logger LOG = LoggerFactory.getLogger(ContextSetup.class);
	
	@Override
	public void setup(ApplicationContext p_context) 
	{
		String admin = p_context.getString("admin");
		if (!Validator.empty(admin)) 
		{
			Company company = jalvilia.services.Services.getCompany(p_context);
			if ("true".equals(Config.getMiscConfig(company, "support_admin_email_events")))
			{
				p_context.set("must_support_admin_email_events", true);
			}
			if ("true".equals(Config.getMiscConfig(company, "support_admin_events")))
			{
				p_context.set("must_support_admin_events", true);
			}
			
			if ("true".equals(Config.getMiscConfig(company, "support_admin_campaigns")))
			{
				p_context.set("must_support_admin_campaigns", true);
			}
		}
	
		String request_uri = p_context.getRequestUri();
		// getRequestUri is dereferenced, so it must not be null here; non-project pages stop after
		// the admin flags.
		if (request_uri.indexOf("/project/") < 0) return;
		Project project = jalvilia.services.Services.getProject(p_context);
		ApplicationUser currentUser = p_context.getLogin();
		if (project == null || currentUser == null) return;

		if (project.getUid().equals(currentUser.getUid())) {
			set_is_user_account(p_context, currentUser);
		} else {
			// Any other viewer gets the company view; access itself is not checked at this point.
			set_is_company_admin(p_context, project.getCid());
		}
	}
	
	public static void set_is_company_interview(ApplicationContext p_context, String p_cid, String p_sid)
	{
		p_context.set("sp", "company");
		p_context.set("company", p_cid); 
		if (p_sid != null) p_context.set("docset", p_sid);
	}
	
	
	public static void set_is_company_admin(ApplicationContext p_context, String p_cid)
	{
		p_context.set("sp", "company");
		p_context.set("company", p_cid); 
	}
	
	
	public static void set_is_user_account(ApplicationContext p_context, ApplicationUser p_user)
	{
		p_context.set("utype", "user");
		p_context.set("user", p_user.getHuid()); 
		p_context.set("admin", "account");
	}
}
