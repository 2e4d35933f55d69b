/*
 * Spring controller for the forum index under /forum: it reads a page of groups from the injected
 * group DAO and puts them on a ForumHome view, which is returned as the renderer for the request.
 */
package mm.app.controllers.forum;

import java.util.Collection;
import java.util.LinkedList;

import javax.inject.Inject;

import mm.app.components.GroupDAO;
import mm.app.components.Story;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.ui.ForumHome;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller(value = "mm.forum")
@RequestMapping("/forum")
public class Forum
{
	public static final String GROUP_ADMIN = "ADMIN"; 
	
	public static final String GROUP_MEMBER = "MEMBER"; 

	@Inject
	private GroupDAO		groupDAO;

	@Inject
	private UserDAO			userDAO;

	static Logger			LOG = LoggerFactory.getLogger(Forum.class);

	@RequestMapping(value = "")
	public Renderer forums(ApplicationContext context)
	{
		ForumHome o = context.getInstance(ForumHome.class);
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 20;
		// The offset is pageSize times (page - 1), so page 1 reads rows 0-19 and page 3 reads rows
		// 40-59.
		o.groups = groupDAO.getGroups(pageSize, pageSize * (page - 1));
		return o;
	}

	/**
	 * Holder that pairs a story with the user who started it and the last user to comment; its
	 * fields are public and are set directly.
	 */
	public static class ForumInfo
	{
		public Story	story;
		public User		thread_creator;
		public User		last_commentor;
	}

	public static Collection<ForumInfo> getForumInfos(String key)
	{
		return new LinkedList<ForumInfo>();
	}

}
