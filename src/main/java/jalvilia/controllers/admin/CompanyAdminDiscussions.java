/*
 * Lists a company's discussions and creates new ones under the admin discussions URL. The list
 * holds the company's stories of type COMPANY_DISCUSSION, looked up by the company cid. The add
 * handler renders EditDiscussionForm on GET. On submit it inserts a new story of that type, then
 * redirects to its page, built by CompanyAdminDiscussion.home_url. Breadcrumbs and the add link
 * are rebuilt from the company path value on each request.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.ContactOrganizationDAO;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.DocsetDAO;
import jalvilia.components.ProjectContactDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.ui.EditDiscussionForm;
import jalvilia.ui.discussion.DiscussionList;
import jalvilia.ui.lawyer.LawyerAccountUI;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.companyAdminDiscussions")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/discussions")
public class CompanyAdminDiscussions
{
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminDiscussions.class);
	
	@Inject private StoryDAO storyDAO;
	@Inject private ProjectDAO projectDAO;
	@Inject private ContactPersonDAO contactPersonDAO;
	@Inject private ContactOrganizationDAO contactOrganizationDAO;
	@Inject private ProjectContactDAO projectContactDAO;
	@Inject private DocsetDAO docsetDAO;
	
	@RequestMapping("")
	public Renderer discussions(ApplicationContext context) throws IOException
	{
		DiscussionList ui = new DiscussionList();

		Company company = Services.getCompany(context);
		
		// Selects stories whose site is the company cid and whose type is COMPANY_DISCUSSION. The
		// add handler below writes exactly these two fields, so new discussions show up here.
		ui.discussions = storyDAO.findBySiteType(company.getCid(), "COMPANY_DISCUSSION");
		ui.add_discussion_link = get_add_discussion_link(context);
		ui.bc_links = get_home_breadcrumb_links(context);

		return ui;
	}

	
	
	protected NavLinks get_home_breadcrumb_links(ApplicationContext context)
	{
		NavLinks _links = new NavLinks();
		_links.title = "Discussions";
		// The single breadcrumb reuses the title as its text and points at the list itself.
		Link _home = new Link(get_home_url(context), _links.title); 
		_links.links = new Link[]{ _home };
		return _links;
	}
	
	
	@RequestMapping("add")
	public Renderer add_discussion(ApplicationContext context) throws IOException
	{
		Company company = Services.getCompany(context);
		ApplicationUser user = context.GetLogin();
		EditDiscussionForm ui = context.getInstance(EditDiscussionForm.class);
		
		// GET shows the empty form wrapped with Add Discussion breadcrumbs; only a submit creates
		// a story.
		if (!context.isSubmit()) { return LawyerAccountUI.wrap(ui, get_add_breadcrumb_links(context)); }
		
		String title = ui.title;
		String description = ui.description;
		
		Story story = new Story();
		story.setType("COMPANY_DISCUSSION");
		// sid and hsid get the same fresh uuid; the sid is also what the redirect below puts in
		// the discussion URL.
		story.setSid(ApplicationUtil.uuid());
		story.setHsid(story.getSid());
		story.setTitle(title);
		story.setContent(description);
		// Records ownership as the company cid in site, which the discussion page compares against
		// before an edit or a comment.
		story.setSite(company.getCid());
		story.setSubmitBy(user.getUid());
		storyDAO.insert(story);
		
		
		return context.redirect(CompanyAdminDiscussion.home_url(story));
	}
	
	
	protected NavLinks get_add_breadcrumb_links(ApplicationContext context)
	{
		NavLinks _links = new NavLinks();
		_links.title = "Add Discussion";
		Link _home = get_add_discussion_link(context);
		_links.links = new Link[]{ _home };
		return _links;
	}
	
	
	protected Link get_add_discussion_link(ApplicationContext context)
	{
		Link _add = new Link();
		// Built from the company path value, e.g. company/acme/admin/discussions/add for company
		// acme.
		_add.href = "company/" + context.getString("company") + "/admin/discussions/add";
		_add.text = "Add Discussion";
		return _add;
	}


	protected String get_home_url(ApplicationContext context)
	{
		return CompanyAdminDiscussions.home_url(context);
	}

	
	/**
	 * Same path as CompanyAdminDiscussion.home_url(ApplicationContext), so both controllers point
	 * users at the same list.
	 */
	public static String home_url(ApplicationContext context)
	{
		return "company/" + context.getString("company") + "/admin/discussions";
	}

	
}
