/*
 * Controller for one group under group/{gid}. The home page and the discussions page list the
 * group's stories of type GROUP_DISCUSSION, and the members page lists members. The group is
 * resolved from the gid path variable. The members and discussions pages reuse the admin list
 * views: body wraps each one so only its content section is drawn inside the public page.
 */
package mm.app.controllers.forum;

import java.io.IOException;
import java.io.PrintWriter;

import javax.inject.Inject;

import mm.app.components.GroupDAO;
import mm.app.components.StoryDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.app.ui.GroupAdminDiscussions;
import mm.app.ui.GroupAdminMembers;
import mm.app.ui.GroupAdminUI;
import mm.app.ui.GroupDiscussions;
import mm.app.ui.GroupHome;
import mm.app.ui.GroupMembers;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(value = "mm.group")
@RequestMapping("group/{gid}")
public class Groups
{
	static Logger			LOG	= LoggerFactory.getLogger(Groups.class);

	@Inject
	private GroupDAO		groupDAO;

	@Inject
	private UserDAO			userDAO;

	@Inject
	private StoryDAO		storyDAO;

	@RequestMapping(value = "")
	public Renderer home(ApplicationContext context)
	{
		// Unlike the other pages in this controller, this view is created directly rather than
		// through the context.
		GroupHome o = new GroupHome();
		o.group = getGroup(context);
		String group_uid = o.group.getUid();
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		o.discussions = storyDAO.getGroupStories(group_uid, "GROUP_DISCUSSION", pageSize, pageSize
				* (page - 1));
		return o;
	}

	@RequestMapping(value = "members")
	public Renderer members(ApplicationContext context)
	{
		GroupMembers o = context.getInstance(GroupMembers.class);
		o.group = getGroup(context);
		String group_uid = o.group.getUid();
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		// Page 2 gives offset 20 and at most 20 members. The same list is then handed to the admin
		// members view, so both views show the same rows.
		o.users= groupDAO.getMembers(group_uid, pageSize, pageSize * (page - 1),"");
		GroupAdminMembers m = new GroupAdminMembers();
		m.group = o.group;
		m.users = o.users;
		o.content = body(m);
		return o;
	}

	@RequestMapping(value = "discussions")
	public Renderer discussions(ApplicationContext context)
	{
		GroupDiscussions o = context.getInstance(GroupDiscussions.class);
		o.group = getGroup(context);
		String group_uid = o.group.getUid();
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		o.discussions = storyDAO.getGroupStories(group_uid, "GROUP_DISCUSSION", pageSize, pageSize
				* (page - 1));
		GroupAdminDiscussions d = new GroupAdminDiscussions();
		d.group = o.group;
		d.discussions = o.discussions;
		o.content = body(d);
		return o;
	}

	/** The list that the admin page draws, without the admin tabs. */
	static Renderer body(final GroupAdminUI ui)
	{
		// The anonymous renderer keeps the given view and waits until render time to draw it,
		// passing that call's writer and context to the view's content method.
		return new Renderer()
		{
			public void render(PrintWriter out, ApplicationContext context) throws IOException
			{
				ui.content(out, context);
			}
		};
	}

	public static String home_url(ApplicationContext context)
	{
		return "group/" + context.getString("gid");
	}

	public static String home_url(User u)
	{
		return "group/" + u.getUsername();
	}

	/**
	 * Groups are stored as User records, so the gid path variable is resolved through the user
	 * lookup.
	 */
	public static User getGroup(ApplicationContext context)
	{
		return Services.getUser(context.getString("gid"));
	}
}
