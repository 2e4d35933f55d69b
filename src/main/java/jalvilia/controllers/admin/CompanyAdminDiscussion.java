/*
 * Serves one company discussion under an admin company URL. It shows the discussion with its
 * comments and a comment form, edits its title and content, and adds comments. Each handler loads
 * the Story from the "sid" path value. The edit and comment handlers send the user back to the
 * company's discussion list when the story is missing or its site differs from the current
 * company's cid. The static home_url overloads build the paths used for redirects, breadcrumbs and
 * the comment form's action. CompanyAdminDiscussions uses the Story overload to redirect after
 * creating a discussion.
 */
package jalvilia.controllers.admin;

import jalvilia.ui.AddCommentForm;
import jalvilia.ui.EditDiscussionForm;
import jalvilia.ui.discussion.DiscussionUI;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.companyAdminDiscussion")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/discussion/{sid}")
public class CompanyAdminDiscussion
{
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminDiscussion.class);
	
	@Inject private StoryDAO storyDAO;
	@Inject private CommentDAO commentDAO;
	
	@RequestMapping("")
	public Renderer discussion(ApplicationContext context) throws IOException
	{
		// init must run first: the comments query, the form and the breadcrumbs below all read
		// _ui.discussion, which init fills from the sid path value.
		DiscussionUI _ui = new DiscussionUI();
		init(_ui, context);
		
		_ui.comments = commentDAO.findBySid(_ui.discussion.getSid());
		_ui.form = get_comment_form(context, _ui.discussion);
		_ui.bc_links = get_home_breadcrumb_links(_ui.discussion, context);
		
		return _ui;
	}
	
	
	/**
	 * Builds a breadcrumb trail of one link back to this discussion's page, labelled with its
	 * title; e.g. a story with site c1 and sid s1 gives one link to
	 * company/c1/admin/discussion/s1.
	 */
	protected NavLinks get_home_breadcrumb_links(Story discussion, ApplicationContext context)
	{
		NavLinks _links = new NavLinks();
		_links.title = "Discussion";
		Link home = new Link(get_home_url(discussion), discussion.getTitle());
		_links.links = new Link[]{ home };
		return _links;
	}
	
	
	@RequestMapping("delete")
	public Renderer delete_discussion(ApplicationContext context) throws IOException
	{
		return null;
	}
	
	
	@RequestMapping("edit")
	public Renderer edit_discussion(ApplicationContext context) throws IOException
	{
		Story discussion = Services.getStory(context.getString("sid"));
		// Redirects to the company's discussion list instead of showing an error, both when the
		// sid matches no story and when the story belongs to another company's site.
		if (discussion == null || !jalvilia.services.Services.getCompany(context).getCid().equals(discussion.getSite())) { return context.redirect(home_url(context)); }
		
		EditDiscussionForm form = context.getInstance(EditDiscussionForm.class);
		
		// On submit, the form's bound values overwrite title and content and the story is saved.
		// Otherwise the form is prefilled from the stored story and rendered.
		if (context.isSubmit())
		{
			discussion.setTitle(form.title);
			discussion.setContent(form.description);
			storyDAO.update(discussion);
			return context.redirect(get_home_url(discussion));
		}
		//else
		form.title = discussion.getTitle();
		form.description = discussion.getContent();
		
		return form;
	}
	
	
	@RequestMapping("comment")
	public Renderer comment(ApplicationContext context) throws IOException
	{
		Story discussion = Services.getStory(context.getString("sid"));
		if (discussion == null || !jalvilia.services.Services.getCompany(context).getCid().equals(discussion.getSite())) { return context.redirect(home_url(context)); }
		
		AddCommentForm form = context.getInstance(AddCommentForm.class);
		
		if (context.isSubmit())
		{
			// _add_comment returns null without saving when the comment parameter is blank, and
			// the redirect to the discussion page happens either way.
			_add_comment(form, discussion, context);
			return context.redirect(get_home_url(discussion));
		}
		//else
		
		return form;
	}

	
	@RequestMapping("reply/{reply_id}")
	public Renderer reply_comment(ApplicationContext context) throws IOException
	{
		return null;
	}

	
	protected AddCommentForm get_comment_form(ApplicationContext context, Story discussion)
	{
		AddCommentForm form = context.getInstance(AddCommentForm.class);
		// Posts to this discussion's comment handler: the configured context path, then e.g.
		// /company/c1/admin/discussion/s1/comment.
		form.action_url = ApplicationConfig.CONTEXT + "/" + home_url(discussion) + "/comment"; 
		return form;
	}
	
	
	/**
	 * Protected instance wrapper around the static home_url(Story). The edit and comment redirects
	 * and the breadcrumb call this one, so an override changes all three.
	 */
	protected String get_home_url(Story discussion)
	{
		return home_url(discussion);
	}
	
	protected void init(DiscussionUI ui, ApplicationContext context)
	{
		ui.discussion = Services.getStory(context.getString("sid"));
	}
	
	


	/**
	 * Discussion list URL for the company named in the request path; used as the fallback redirect
	 * when a story is missing or foreign.
	 */
	public static String home_url(ApplicationContext context)
	{
		return "company/" + context.getString("company") + "/admin/discussions";
	}
	
	/**
	 * Uses the story's site as the company segment, e.g. site c1 and sid s1 give
	 * company/c1/admin/discussion/s1.
	 */
	public static String home_url(Story discussion)
	{
		return "company/" + discussion.getSite() + "/admin/discussion/" + discussion.getSid();
	}

	

	
	private Comment _add_comment(AddCommentForm form, Story discussion, ApplicationContext context)
	{
		// The author is the logged-in user. The text is read from the raw comment request
		// parameter, not from the bound form.
		ApplicationUser handle = context.GetLogin();
		
		String comment_c = context.request().getParameter("comment");
		// Nothing is stored on a non-submit request or on blank text; callers then get null.
		if (!context.isSubmit() || Validator.empty(comment_c)) { return null; }
		
		Comment comment = new Comment();
		comment.setId(ApplicationUtil.uuid());
		// Links the comment to the discussion by sid and to the company by the story's site; every
		// comment added here gets the fixed type QA_NOTE.
		comment.setSid(discussion.getSid());
		comment.setCid(discussion.getSite());
		comment.setContent(comment_c);
		comment.setType("QA_NOTE");
		comment.setSubmitBy(handle.getUid());

		commentDAO.insert(comment);
		
		return comment;
	}


}
