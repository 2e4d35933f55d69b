/*
 * Lists a user's projects at user/{user}/account/projects, without a company prefix and without
 * the GetCompany check used elsewhere. It fetches up to 10000 active, visible projects across all
 * the user's companies. When exactly one project is found, it redirects straight to that project's
 * page instead of showing a one-row list.
 */
package jalvilia.controllers.client;

import jalvilia.components.ProjectDAO;
import jalvilia.components.TaskDAO;
import jalvilia.components.UserValueDAO;
import jalvilia.ui.client.ClientProjectListUI;

import javax.inject.Inject;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.clientAccountProjects")
@RequestMapping("{utype:user}/{user}/{admin:account}")
public class ClientAccountProjects
{
	static Logger LOG = LoggerFactory.getLogger(ClientAccountProjects.class);

	@Inject private ProjectDAO projectDAO;
	@Inject private TaskDAO taskDAO;
	@Inject private UserValueDAO userValueDAO;


	/**
	 * Two URL forms of the same account path: one uses the user's huid and the other the raw
	 * "user" path variable.
	 */
	private static String home_url(ApplicationUser user)
	{
		return "user/" + user.getHuid() + "/account";
	}
	private static String home_url(ApplicationContext context)
	{
		return "user/" + context.getString("user") + "/account";
	}
	@RequestMapping("projects")
	public Renderer projects(ApplicationContext context)
	{
		ApplicationUser user = context.getUser();

		if(user == null)
			return new Renderer.Str("Not Such User");

		int limit = 10000;
		int offset = 0;

		ClientProjectListUI ui = new ClientProjectListUI();
		// The "true" arguments are the active and visible flags, the same ones
		// ClientAccountSettings passes by name.
		ui.projects = projectDAO.getProjectsByUid(user.getUid(), "true", "true", limit, offset);

		// A single project skips the list, so the user lands directly on ClientProject's page for
		// it.
		if(ui.projects.size() == 1)
			return context.redirect(ClientProject.home_url(ui.projects.get(0)));

		return ui;
	}
}
