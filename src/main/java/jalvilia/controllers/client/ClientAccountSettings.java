/*
 * Builds the account settings page, which currently shows the user's active, visible projects in
 * the company (up to 10000) through ClientProjectListUI. It first requires a user in the context,
 * then applies ClientAccount.GetCompany as the access check.
 */
package jalvilia.controllers.client;

import jalvilia.components.Company;
import jalvilia.ui.client.ClientProjectListUI;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.clientAccountSettings")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}")
public class ClientAccountSettings
{
	static Logger LOG = LoggerFactory.getLogger(ClientAccountSettings.class);



	@RequestMapping("settings")
	public Renderer settings(ApplicationContext context)
	{
		// This check runs before GetCompany; there, a null user would skip the viewer checks and
		// fall through to the admin checks.
		if(context.getUser() == null)
			return new Renderer.Str("Not Such User");
		Company company = ClientAccount.GetCompany(context);

		int limit = 10000;
		int offset = 0;

		ClientProjectListUI ui = new ClientProjectListUI();
		String active = "true";
		String visible = "true";
		// The projectDAO comes from Services, since this controller has no injected DAO.
		ui.projects = jalvilia.services.Services.projectDAO().getProjectsByUidCid(context.getUser().getUid(), company.getCid(), active, visible, limit, offset);
		return ui;
	}


	/**
	 * Unlike ClientAccount.home_url, these URLs have no company prefix; one uses the huid and the
	 * other the raw "user" path variable.
	 */
	public static String home_url(ApplicationUser user)
	{
		return "user/" + user.getHuid() + "/account";
	}
	public static String home_url(ApplicationContext context)
	{
		return "user/" + context.getString("user") + "/account";
	}
}
