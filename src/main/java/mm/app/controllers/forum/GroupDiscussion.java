/*
 * Controller for one discussion thread under group/{gid}/discussion/{sid}. The thread page shows
 * the group, the story and its comments, and add/comment stores a new comment. Both path variables
 * are read from the context, and the story is looked up by sid alone through the Services helper.
 */
package mm.app.controllers.forum;

import javax.inject.Inject;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.app.components.GroupDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(value = "mm.group.discussion")
@RequestMapping("group/{gid}/discussion/{sid}")
public class GroupDiscussion
{
	static Logger		LOG	= LoggerFactory.getLogger(GroupDiscussion.class);

	@Inject
	private GroupDAO	groupDAO;

	@Inject
	private UserDAO		userDAO;

	@Inject
	private CommentDAO		commentDAO;

	@Inject
	private StoryDAO		storyDAO;

	@RequestMapping("")
	public Renderer discussion(ApplicationContext context)
	{
		mm.app.ui.GroupDiscussion o = context.getInstance(mm.app.ui.GroupDiscussion.class);
		o.group = Groups.getGroup(context);
		o.discussion = getStory(context);
		// Comments are looked up by the loaded story's sid, so the story must be fetched first.
		o.comments = commentDAO.findBySid(o.discussion.getSid());
		return o;
	}

	@RequestMapping("add/comment")
	public Renderer add_comment(ApplicationContext context)
	{
		ApplicationUser creator = context.GetLogin();
		Story d = getStory(context);
		Comment c = new Comment();
		c.setId(ApplicationUtil.uuid());
		c.setSid(d.getSid());
		c.setSubmitBy(creator.getUid());
		// The content parameter is stored as given. The redirect then returns the user to the
		// thread URL built from the current path variables.
		c.setContent(context.request().getParameter("content"));
		commentDAO.insert(c);
		return context.redirect(home_url(context));
	}

	public static Story getStory(ApplicationContext context)
	{
		return Services.getStory(context.getString("sid"));
	}

	/**
	 * All three builders return the same relative path. This one takes gid and sid from the story,
	 * and the others take them from the path variables. For example, gid g1 and sid s9 give
	 * group/g1/discussion/s9.
	 */
	public static String home_url(Story story)
	{
		return "group/" + story.getGid() + "/discussion/" + story.getSid();
	}

	public static String home_url(ApplicationContext context, String sid)
	{
		return "group/" + context.getString("gid") + "/discussion/" + sid;
	}

	public static String home_url(ApplicationContext context)
	{
		return "group/" + context.getString("gid") + "/discussion/" + context.getString("sid");
	}
}
