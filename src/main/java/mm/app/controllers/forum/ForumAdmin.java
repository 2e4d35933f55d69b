/*
 * Admin controller under forum/admin that lists groups a page at a time and creates new groups. A
 * group is stored as a User row of type GROUP. Its creator is then added as an ADMIN member
 * through the shared group-member DAO, and the browser is sent to the group's admin page.
 */
package mm.app.controllers.forum;

import java.sql.Timestamp;

import javax.inject.Inject;

import mm.app.components.GroupDAO;
import mm.app.components.GroupMember;
import mm.app.components.StoryDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.app.ui.EditGroupForm;
import mm.app.ui.ForumAdminHome;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(value = "mm.forum.admin")
@RequestMapping("forum/{admin:admin}")
public class ForumAdmin
{
	static Logger	LOG	= LoggerFactory.getLogger(ForumAdmin.class);

	@Inject
	private GroupDAO	groupDAO;

	@Inject
	private UserDAO		userDAO;

	@Inject
	private StoryDAO	storyDAO;

	@RequestMapping(value = "")
	public Renderer home(ApplicationContext context)
	{
		ForumAdminHome o = context.getInstance(ForumAdminHome.class);
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		o.groups = groupDAO.getGroups(pageSize, pageSize * (page - 1));
		return o;
	}

	@RequestMapping(value = "/add/group")
	public Renderer add_group(ApplicationContext context)
	{
		ApplicationUser creator = context.GetLogin();
		EditGroupForm o = context.getInstance(EditGroupForm.class);
		// A request that is not a form submit only shows the empty form.
		if (!context.isSubmit())
			return o;
		// toID normalises the ID, which is then checked against existing usernames because the
		// group is saved with this ID as its username.
		String id = ApplicationUtil.toID(o.gid);

		if (userDAO.findByPKUsername(id) != null)
		{
			o.validation_error = "The Group ID is already bening used :" + id;
			return o;
		}
		User u = new User();
		u.setUid(ApplicationUtil.uuid());
		u.setFirstname(o.name);
		u.setLastname("Group");
		u.setUsername(id);
		u.setType("GROUP");
		u.setCreated_on(new Timestamp(System.currentTimeMillis()));
		u.setEmail("group@" + u.getUid());
		u.setPassword("GROUP");

		// Any value other than the exact string "true", including a missing parameter, marks the
		// group PRIVATE.
		String isopen = context.request().getParameter("is_open");
		if (!"true".equals(isopen))
			u.setRole("PRIVATE");

		userDAO.insert(u);
		// add default admin;
		add_default_admin(u, creator);
		return context.redirect(GroupAdmin.home_url(u));
	}

	/**
	 * Adds the creator as an ADMIN member of the group, linked by uid. The creator field holds the
	 * same uid, so the membership is recorded as added by the creator.
	 */
	static void add_default_admin(User group, ApplicationUser creator)
	{
		GroupMember gm = new GroupMember();
		gm.setGid(group.getUid());
		gm.setUid(creator.getUid());
		gm.setRole("ADMIN");
		gm.setCreator(creator.getUid());
		Services.groupMemberDAO().insert(gm);
	}
}
