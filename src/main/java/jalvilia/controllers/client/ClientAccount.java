/*
 * Serves a client's account pages under company/{company}/user/{user}/account. Each handler first
 * calls GetCompany, which loads the company from the request context and decides whether the
 * logged-in user may see the viewed user's account, then fills a page object and returns it as the
 * Renderer. The home page combines the company with the user's documents and up to 1000 of the
 * user's active, visible projects in that company. The static helpers build the account URL and
 * list a user's companies, and GetCompany is reused as the access gate by the other account
 * controllers in this package.
 */
package jalvilia.controllers.client;

import jalvilia.components.Company;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.ui.client.ClientBills;
import jalvilia.ui.client.ClientCalendar;
import jalvilia.ui.client.UserAccountHomePage;
import jalvilia.util.Permissions;

import java.util.Collection;

import javax.inject.Inject;

import mm.app.components.Media;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.clientAccount")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}")
public class ClientAccount
{
	static Logger LOG = LoggerFactory.getLogger(ClientAccount.class);

	@Inject private ContactPersonDAO contactPersonDAO;
	@Inject private ProjectDAO projectDAO;

	@RequestMapping("")
	public Renderer home(ApplicationContext context)
	{
		UserAccountHomePage home = new UserAccountHomePage();
		Company company = ClientAccount.GetCompany(context);
		ApplicationUser user = context.getUser();
		home.company = company;
		home.user_documents = get_user_documents(company, user);
		home.user_projects = get_user_projects(company, user);
		return home;
	}

	private Collection<Media> get_user_documents(Company company, ApplicationUser user)
	{
		int limit = 20;
		int offset = 0;
		return null;
	}

	private Collection<Project> get_user_projects(Company company, ApplicationUser user)
	{
		// The two "true" arguments are the active and visible flags, as named in
		// ClientAccountSettings; this reads at most 1000 projects from offset 0.
		return projectDAO.getProjectsByUidCid(user.getUid(), company.getCid(), "true", "true", 1000, 0);
	}


	@RequestMapping("billing")
	public Renderer billing(ApplicationContext context)
	{
		// The company result is not used further; the call matters because it throws when access
		// is refused, before the bills page is built.
		Company company = GetCompany(context);
		return new ClientBills();
	}
	@RequestMapping("calendar")
	public Renderer calendar(ApplicationContext context)
	{
		Company company = GetCompany(context);
		return new ClientCalendar();
	}

	/**
	 * The path is relative and is built from the raw path variables, so company "c1" and user "u1"
	 * give "company/c1/user/u1/account".
	 */
	public static String home_url(ApplicationContext context)
	{
		return "company/" + context.getString("company") + "/user/" + context.getString("user") + "/account";
	}

	/**
	 * Reads at most 100 companies from offset 0 through the DAO held by Services rather than an
	 * injected field, which lets static code call it.
	 */
	public static Collection<Company> getUserCompanies(String uid)
	{
		return Services.contactPersonDAO().getCompanies(uid, 100, 0);
	}


	/**
	 * Checks run in order and the first match returns the company: the viewed user is the login,
	 * the login is a proxy for the viewed user in this company, the login is a company admin, or
	 * isUser365 holds. The two viewer checks run only when the context has a user. If nothing
	 * matches, InsufficientAuthenticationException is thrown, so callers never receive a company
	 * the login may not see.
	 */
	public static Company GetCompany(ApplicationContext context) throws InsufficientAuthenticationException
	{
		Company c = Services.getCompany(context);
		ApplicationUser login = context.GetLogin();
		ApplicationUser u = context.getUser();
		if(u != null)
		{
			if(u.getUid().equals(login.getUid())) return c;

			if(Permissions.isProxy(login, c.getCid(), u.getUid())) return c;
		}

		if(Permissions.isCompanyAdmin(login, c.getCid())) return c;

		if(Permissions.isUser365(login, c))
		{
			return c;
		}

		throw new InsufficientAuthenticationException("Not allowed");
	}
}
