/*
 * Handles company-admin actions on one project under the company admin project path. Lock and
 * unlock set or clear the project's "locked" attribute, persist it through updateAttrs and render
 * ProjectInfo. Remove hands the project to the trash service and redirects to the admin project
 * list. The lock, unlock and remove handlers pass the project through check_admin first; the home
 * page delegates to Documents without that check.
 */
package jalvilia.controllers.projects;

import jalvilia.components.CompanyDAO;
import jalvilia.components.DocsetDAO;
import jalvilia.components.DocumentDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.services.TrashProjectService;
import jalvilia.ui.ProjectInfo;
import jalvilia.util.Permissions;

import javax.inject.Inject;

import mm.app.components.MediaDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("pm.projects")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/project/{pid}")
public class Projects 
{
	static Logger LOG = LoggerFactory.getLogger(Projects.class); 
	
	@Inject 
	private ProjectDAO projectDAO;
	
	@Inject 
	private CompanyDAO companyDAO;
	
	@Inject 
	private DocumentDAO documentDAO;
	
	@Inject 
	private MediaDAO mediaDAO;
	
	@Inject 
	private DocsetDAO docsetDAO;
	
	@Inject 
	private TrashProjectService trashProjectService;
	
	/**
	 * Throws InsufficientAuthenticationException when nobody is logged in and
	 * AccessDeniedException when the login is not an admin of the project's company; otherwise it
	 * returns the same project, so callers can chain it.
	 */
	public static Project check_admin (Project project, ApplicationContext context)
	{ 
		ApplicationUser login = context.GetLogin(); 
		if (login == null) throw new InsufficientAuthenticationException("NeedLogin"); 
		if (!Permissions.isCompanyAdmin(login, project.getCid())) throw new AccessDeniedException("NotAllowed");
		return project;
	}
	
	/**
	 * Renders the document list through Documents using the injected document and media DAOs.
	 */
	@RequestMapping("")
	public Renderer project_home (ApplicationContext context)
	{ return Documents.documents(context, documentDAO, mediaDAO); }
	
	@RequestMapping("lock")
	public Renderer lock_project (ApplicationContext context)
	{
		ProjectInfo info = new ProjectInfo();

		info.project = check_admin(Services.getProject(context), context);
		// Stores the string "true"; unlock clears the attribute by setting null.
		info.project.SET("locked", "true");
		projectDAO.updateAttrs(info.project);
		
		return info;
	}

	@RequestMapping("unlock")
	public Renderer unlock_project (ApplicationContext context)
	{
		ProjectInfo info = new ProjectInfo();

		info.project = check_admin(Services.getProject(context), context);
		info.project.SET("locked", null);
		projectDAO.updateAttrs(info.project);
		
		return info;
	}

	/**
	 * The matter list's "Delete" ("remove") and "Delete Matter AND Files" ("remove/all", also its
	 * SharePoint list); back to the matter list.
	 */
	@RequestMapping({"remove", "remove/{all:all}"})
	public Renderer remove_project (ApplicationContext context)
	{
		Project project = check_admin(Services.getProject(context), context);
		// The "all" path variable exists only on the remove/all route, so that route passes true
		// and plain remove passes false.
		trashProjectService.remove_project(project, context.getString("all") != null);
		// Sends the admin back to the company's project list using the company path value.
		return context.redirect("company/" + context.getString("company") + "/admin/projects");
	}
}
