/*
 * Lists a company's projects for the admin area and searches them by user, state and intake
 * number. Both paths build SQL fragments from request values, doubling quotes with sql_escape.
 * They pass these to ProjectDAO with an archive filter and a fixed limit of 200 from offset 0. The
 * status filter can come from the URL path, a request parameter, or a context value. The static
 * admin_projects is public and takes its ProjectDAO and company as arguments.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.ProjectListUI;
import jalvilia.util.ProjectStatus;

import fd.controllers.Outlook;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.companyAdminProjects")
@RequestMapping("/{sp:company}/{company}/{admin:admin}")
public class CompanyAdminProjects
{
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminProjects.class);
	
	@Inject private ProjectDAO projectDAO;
	
	@RequestMapping({"projects", "projects/{status}"})
	public Renderer admin_projects(ApplicationContext context)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);

		String new_status = context.getString("status");
		
		
		// No status in the path means NEW projects; the path value all clears the filter so every
		// status is shown; any other value is used as given.
		if (Validator.empty(new_status))
		{
			new_status = ProjectStatus.NEW.toString();
		}
		else if ("all".equals(new_status)) { new_status = null; }
		
		
		// Passes the status to the static method through the context, which falls back to it when
		// no status request parameter is present.
		context.set("_USE_PROJECT_STATUS_", new_status);
		return admin_projects(projectDAO, context, company);
	}
	
	public static Renderer admin_projects(ProjectDAO _projectDAO, ApplicationContext context, Company company)
	{
		ProjectListUI result = context.getInstance(ProjectListUI.class);
		
		// A status request parameter wins over the context value; the docset filter falls back the
		// same way to the _DOCSET_ context value.
		result.status = context.request().getParameter("status");
		
		if (Validator.empty(result.status))
		{
			result.status = context.getString("_USE_PROJECT_STATUS_");
		}
		
		result.docset = context.request().getParameter("docset");
			
		if (Validator.empty(result.docset))
		{
			result.docset = context.getString("_DOCSET_");
		}
		
		
		result.show_archive = !Validator.empty(context.request().getParameter("show_archive"));
		

		String where = "true";
		
		// Projects with status QUOTE_ACCEPTED are always listed with the chosen status; e.g.
		// status NEW gives ( d.status='QUOTE_ACCEPTED' OR d.status='NEW' ). With no status the
		// clause stays true.
		if (!Validator.empty(result.status))
		{
			where = " ( d.status='QUOTE_ACCEPTED' OR  d.status='" + sql_escape(result.status) + "' ) ";
		}
		
		if (!Validator.empty(result.docset))
		{
			where += " AND  d.sid='" + sql_escape(result.docset) + "' ";
		}
		
		
		// Archived projects are left out unless show_archive is present and non-empty.
		String hide_archive = (result.show_archive ? " true " : " d.display !='archived' ");
		int limit = 200;
		int offset = 0;
		
		String archive_toggle = context.getString("status");
		result.company = company;
		// The search URL keeps the status path segment and uses the company's hcid, e.g. status
		// all gives company/<hcid>/admin/search/projects/all.
		result.search_url = "company/" + company.getHcid() + "/admin/search/projects" + (archive_toggle == null ? "" : "/" + archive_toggle);
		result.projects = _projectDAO.getProjectsByCid(company.getCid(), where, hide_archive, limit, offset);
		
		
		return result;
	}
	
	
	@RequestMapping("search/projects")
	public Renderer search_projects(ApplicationContext context)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		// Only a submit runs the search; a plain GET goes back to the project list.
		if (!context.isSubmit()) { return context.redirect("company/" + company.getHcid() + "/admin/projects"); }
		
		String user_id = context.request().getParameter("user_id");
		
		User u = null;
		
		// A blank user_id searches all users; a given id that matches no user stops with a
		// plain-text message.
		if (!Validator.empty(user_id))
		{
			u = Services.getUser(user_id);
			
			if (u == null) { return new Renderer.Str("No such user..."); }
		}
		
		
		ProjectListUI result = show_user_projects(context, u, company.getCid(), projectDAO);

		String toggle = context.getString("status");
		result.company = CompanyAdmin.getCompany4Admin(context);
		result.search_url = "company/" + company.getHcid() + "/admin/search/projects" + (toggle == null ? "" : "/" + toggle);
		
		return result;
	}

	
	
	/**
	 * Unlike admin_projects, the status filter here matches only the given status, without
	 * QUOTE_ACCEPTED, and the state and intake number filters are appended to the archive clause.
	 */
	private static ProjectListUI show_user_projects(ApplicationContext context, ApplicationUser u, String cid, ProjectDAO _projectDAO)
	{
		HttpServletRequest request = context.request();
		
		ProjectListUI result = new ProjectListUI();
		
		result.status = request.getParameter("status");
		result.show_archive = !Validator.empty(request.getParameter("show_archive"));
		result.user_id = request.getParameter("user_id");
		
		result.state = request.getParameter("intake_state");
		
		result.intake_number = Outlook.trim(request.getParameter("intake_number"));

		String where = "true";
		
		if (!Validator.empty(result.status)) 
		{
			where = " d.status='" + sql_escape(result.status) + "' ";
		}
		
		String hide_archive = (result.show_archive ? " true " : " d.display !='archived' ");
		
		
		// E.g. state CA and intake number 42 with show_archive unset give d.display !='archived'
		// AND d.jurisdiction = 'CA' AND d.intake_id = '42'.
		if (!Validator.empty(result.state))
		{
			hide_archive += " AND d.jurisdiction = '" + sql_escape(result.state) + "' ";
		}

		
		if (!Validator.empty(result.intake_number))
		{
			hide_archive += " AND d.intake_id = '" + sql_escape(result.intake_number) + "' ";
		}
		int limit = 200;
		int offset = 0;
		// With no user, the empty string is passed as uid.
		String uid = u == null ? "" : u.getUid();
		
		// A blank cid queries by user alone. Otherwise the results are limited to that company,
		// and the current company is attached for the view.
		if (Validator.empty(cid))
		{
			result.projects = _projectDAO.getProjectsByUid(uid, where, hide_archive, limit, offset);
		}
		else
		{
			result.company = jalvilia.services.Services.getCompany(context); 
			result.projects = _projectDAO.getProjectsByUidCid(uid, cid, where, hide_archive, limit, offset);
		}
		
		return result;
	}
	
	
	// doubles single quotes so request values stay inside their SQL string literal
	private static String sql_escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
