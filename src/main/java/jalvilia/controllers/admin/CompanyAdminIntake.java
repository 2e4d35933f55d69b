/*
 * Handles one intake record for a company admin: showing it, listing contacts to pick for it, and
 * turning it into a project for the picked contact. Every handler first runs init_intake_ui, which
 * sets the admin's company and loads the intake by the intake path value, dropping it when its cid
 * differs from the company's. The select page's base_link ends in a literal UID segment. The set
 * page shows docsets on GET; on submit it finds or creates the project keyed by the intake id,
 * then redirects to it.
 */
package jalvilia.controllers.admin;

import jalvilia.cfg.QA;
import jalvilia.components.CompanyDAO;
import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.IntakeDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.IntakeSelectContactUI;
import jalvilia.ui.IntakeSetContactUI;
import jalvilia.ui.IntakeUI;

import fd.controllers.Outlook;
import fd.controllers.OutlookUser;
import fd.ui.SearchClientForm;

import javax.inject.Inject;

import mm.app.components.CommentDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.companyAdminIntake")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/intake/{intake}")
public class CompanyAdminIntake
{
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminIntake.class);
	
	@Inject private UserDAO userDAO;
	
	@Inject private IntakeDAO intakeDAO;
	@Inject private CompanyDAO companyDAO;

	@Inject private CommentDAO commentDAO;
	@Inject private ProjectDAO projectDAO;
	@Inject private DocsetDAO docsetDAO;
	@Inject private ContactPersonDAO contactPersonDAO;
	
	@RequestMapping("")
	public Renderer admin_intake(ApplicationContext context)
	{
		IntakeUI ui = new IntakeUI();
	
		init_intake_ui(ui, context);
		
		return ui;
	}
	
	@RequestMapping("set/contact")
	public Renderer admin_intake_select_contact(ApplicationContext context)
	{
		IntakeSelectContactUI ui = context.getInstance(IntakeSelectContactUI.class);
		
		init_intake_ui(ui, context);
		
		// Reads ui.intake directly, so it needs init_intake_ui to have kept an intake of this
		// company.
		ui.base_link = "company/" + ui.intake.getCid() + "/admin/intake/" + ui.intake.getId() + "/set/contact/UID";
		
		SearchClientForm search_form = context.getInstance(SearchClientForm.class);
		search_form.company = ui.company;
		ui.search_contacts_form = search_form;
		
		// Sets the context value search to clients before the contact search, whose results are
		// capped at 200 from offset 0.
		context.set("search", "clients");
		ui.contacts = Outlook.search_contacts_by_name(search_form, context, 200, 0);
		
		return ui;
	}
	
	
	@RequestMapping("set/contact/{new_uid}")
	public Renderer admin_intake_set_contact(ApplicationContext context) throws Exception
	{
		IntakeSetContactUI ui = context.getInstance(IntakeSetContactUI.class);
		
		init_intake_ui(ui, context);
		
		User new_contact = Services.getUser(context.getString("new_uid"));
		
		// An unknown user id gets a plain-text message instead of a page, and so does a user who
		// is not a contact of this company.
		if (new_contact == null) { return new Renderer.Str("No such user " + context.getString("new_uid")); }
		//else
		ContactPerson new_contact_info = contactPersonDAO.findByPKUidCid(new_contact.getUid(), ui.company.getCid());
		
		if (new_contact_info == null) { return new Renderer.Str("No such contact " + context.getString("new_uid")); }

		//else
		ui.docsets = docsetDAO.getDocsets(ui.company.getCid(), "status!='deleted' AND parent is null");
		if (!context.isSubmit()) return ui;

		String intake = context.getString("intake");
		
		// QA._get_docset_obj resolves the form's docset value against this company.
		Docset docset = QA._get_docset_obj(ui.docset, ui.company);
		// Looks up the intake id as a project pid and reuses an existing project instead of
		// creating a second one, so a repeated submit leads to the same project.
		Project project = projectDAO.findByPKPid(intake);
		
		if (project == null)
		{
			// Creates the project from the form's name, note, state, reference number and aol,
			// with the chosen contact and docset.
			project = OutlookUser.add_project(context, ui.project_name, ui.project_note, 
					new_contact_info, 
					ui.client_state, 
					ui.ref_num, 
					ui.aol, 
					docset, 
					null,
					"");
		}
		
		return context.redirect("company/" + ui.company.getCid() + "/admin/project/" + project.getPid()); 
	}
	
	
	private IntakeUI init_intake_ui(IntakeUI ui, ApplicationContext context)
	{
		ui.company = CompanyAdmin.getCompany4Admin(context);
		ui.intake = intakeDAO.findByPK(context.getString("intake"));
		// Compares cids through String.valueOf, so a null cid compares as the text null instead of
		// throwing. An intake of another company, or any intake when no company is resolved, is
		// cleared to null.
		if (ui.intake != null && (ui.company == null || !String.valueOf(ui.intake.getCid()).equals(String.valueOf(ui.company.getCid()))))
		{
			ui.intake = null;
		}
		
		return ui;
	}

}
