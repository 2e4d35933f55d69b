/*
 * Serves the admin pages of one group under group/{gid}/admin: a home page, paged member and
 * discussion lists, a discussion form that stores a story on submit, and a two-step member add.
 * Every handler first calls getGroup4Admin, which resolves the group and refuses users who are
 * neither site admins nor ADMIN members of it. To add a member, add/{type} either renders the
 * search page or, when an op parameter is given, writes matching users straight to the response
 * with links under add/{type}/. Following such a link reaches add/{role}/{uid}, which inserts the
 * membership.
 */
package mm.app.controllers.forum;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.GroupDAO;
import mm.app.components.GroupMember;
import mm.app.components.GroupMemberDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.app.ui.EditDiscussionForm;
import mm.app.ui.GroupAddUser;
import mm.app.ui.GroupAdminDiscussions;
import mm.app.ui.GroupAdminHome;
import mm.app.ui.GroupAdminMembers;
import mm.app.ui.GroupUsers;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.nav.Link;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(value = "mm.group.admin")
@RequestMapping("{sp:group}/{gid}/{admin:admin}")
public class GroupAdmin
{
	static Logger			LOG	= LoggerFactory.getLogger(GroupAdmin.class);

	@Inject
	private GroupDAO		groupDAO;

	@Inject
	private GroupMemberDAO	groupMemberDAO;

	@Inject
	private UserDAO			userDAO;

	@Inject
	private StoryDAO		storyDAO;

	@RequestMapping(value = "")
	public Renderer home(ApplicationContext context)
	{
		GroupAdminHome o = context.getInstance(GroupAdminHome.class);
		o.group = getGroup4Admin(context);
		return o;
	}

	@RequestMapping(value = "members")
	public Renderer members(ApplicationContext context)
	{
		GroupAdminMembers o = context.getInstance(GroupAdminMembers.class);
		o.group = getGroup4Admin(context);
		String group_uid = o.group.getUid();
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		// Offset is pageSize*(page-1), so page 3 skips 40 rows and shows rows 41 to 60.
		o.users= groupDAO.getMembers(group_uid, pageSize, pageSize * (page - 1),"");
		return o;
	}

	@RequestMapping(value = "discussions")
	public Renderer discussions(ApplicationContext context)
	{
		GroupAdminDiscussions o = context.getInstance(GroupAdminDiscussions.class);
		o.group = getGroup4Admin(context);
		String group_uid = o.group.getUid();
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		// Only stories of type GROUP_DISCUSSION are listed, the same type that add_discussion
		// stores.
		o.discussions = storyDAO.getGroupStories(group_uid, "GROUP_DISCUSSION", pageSize, pageSize
				* (page - 1));
		return o;
	}

	@RequestMapping(value = "add/discussion")
	public Renderer add_discussion(ApplicationContext context)
	{
		ApplicationUser creator = context.GetLogin();
		User group = getGroup4Admin(context);
		// For an unknown gid, getGroup4Admin skips its permission check and returns null, so this
		// line turns that case into an error.
		if (group == null)
			throw new RuntimeException("No such group " + context.getString("gid"));
		EditDiscussionForm o = context.getInstance(EditDiscussionForm.class);
		// Without a submit the empty form is rendered; on submit the bound title and content
		// become a new Story.
		if (!context.isSubmit())
			return o;
		Story e = new Story();
		e.setSid(ApplicationUtil.uuid());
		// Adding the fresh sid to the title-derived id keeps hsid distinct when two discussions
		// share a title.
		e.setHsid(ApplicationUtil.toID(o.title) + "_" + e.getSid());
		e.setGid(group.getUid());
		e.setType("GROUP_DISCUSSION");
		e.setSubmitBy(creator.getUid());
		e.setTitle(o.title);
		e.setContent(o.content);
		storyDAO.insert(e);
		return o;
	}

	@RequestMapping("add/{type:member|admin}")
	public Renderer add_member_search(ApplicationContext context) throws IOException
	{
		GroupAddUser o = context.getInstance(GroupAddUser.class);
		o.type = context.getString("type");
		String op = context.request().getParameter("op");
		// Any other op value, or none, renders the full search page instead of the bare user list.
		if ("search_by_email".equals(op))
		{
			return search_user_by_email_ajax(context);
		}
		else if ("search_by_name".equals(op))
		{
			return search_user_by_name_ajax(context);
		}
		return o;
	}

	private final Renderer search_user_by_email_ajax(ApplicationContext context) throws IOException
	{
		User group = getGroup4Admin(context);
		HttpServletRequest request = context.request();
		String type = context.getString("type");
		String q = request.getParameter("search_user_query");
		String link_templete = "group/" + group.getUsername() + "/admin/add/" + type + "/";
		// The trailing % makes this a prefix search, capped at 20 users from offset 0; a missing
		// parameter concatenates to the text "null%".
		List<User> users = userDAO.searchByEmail(q + "%", 20, 0);
		return show_users(context, users, link_templete);
	}

	private final Renderer search_user_by_name_ajax(ApplicationContext context) throws IOException
	{
		HttpServletRequest request = context.request();
		String type = context.getString("type");
		User group = getGroup4Admin(context);
		String q = request.getParameter("search_user_query");
		List<User> users = userDAO.searchByName(q + "%", 20, 0);
		return show_users(context, users, "group/" + group.getUsername() + "/admin/add/" + type + "/");
	}

	static final Renderer show_users(ApplicationContext context, List<User> users, String link_templete)
			throws IOException
	{
		GroupUsers.users(context.response().getWriter(), context, users, new Link(link_templete, "Add User"));
		// Returns null because the user list has already been written straight to the response
		// writer.
		return null;
	}

	@RequestMapping("add/{role:member|admin}/{uid}")
	public Renderer add_member_user(ApplicationContext context)
	{
		User group = getGroup4Admin(context);
		User user2beadded = Services.getUser(context.getString("uid"));
		// A count above zero means the user is already in the group, so the admin is sent back
		// home with a URL-encoded error_msg and nothing is inserted.
		if (groupMemberDAO.existsByKey(group.getUid(), user2beadded.getUid()) > 0)
			return context.redirect(home_url(context) + "?error_msg="
					+ URLEncoder.encode("Member (" + user2beadded.getName() + ") already exists."));
		ApplicationUser login = context.GetLogin();
		String role = context.getString("role");
		GroupMember gm = new GroupMember();
		gm.setGid(group.getUid());
		gm.setUid(user2beadded.getUid());
		// The mapping pattern only accepts member or admin for role, so after upper-casing, the
		// stored value can only be one of those two.
		gm.setRole(role.toUpperCase());// MEMBER or ADMIN
		gm.setCreator(login.getUid());
		Services.groupMemberDAO().insert(gm);
		return context.redirect(home_url(context));
	}

	public static User getGroup4Admin(ApplicationContext context)
	{
		String gid = context.getString("gid");
		User group = Services.getUser(gid);
		ApplicationUser login = context.GetLogin();
		// Site admins pass at once; anyone else passes only if their role in this group equals
		// ADMIN, so non-members, whose role is not ADMIN, are refused.
		if (group != null && !Permissions.isAdmin(login) && !"ADMIN".equals(Services.groupMemberDAO().getRole(group.getUid(), login.getUid())))
			throw new AccessDeniedException("Not Permitted");
		return group;
	}

	/**
	 * Uses the gid path value exactly as it appeared in the request URL.
	 */
	public static String home_url(ApplicationContext context)
	{
		String gid = context.getString("gid");
		return "group/" + gid + "/admin";
	}

	public static String home_url(User u)
	{
		// Built from the group's huid rather than from a request value, so it works outside a
		// request for this group.
		return "group/" + u.getHuid() + "/admin";
	}
}
