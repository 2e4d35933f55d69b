/*
 * Runs the SiteEdit handlers for one user's site under /user/<user>/account/edit/site, keyed by
 * the context user's uid and using the user site type. Attributes are read and written on the User
 * record through UserProvider. Home and edit URLs are built from that uid.
 */
package mm.app.controllers.site;

import javax.inject.Inject;

import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.site.userSiteEdit")
@RequestMapping("/{utype:user}/{user}/account/edit/site")
public class UserSiteEdit extends SiteEdit {

	@Inject
	private UserDAO userDAO;

	/**
	 * Changes made with setAttr stay on the User object until save hands its attribute map to the
	 * DAO; getAttr throws ClassCastException for a non-String value.
	 */
	private static class UserProvider implements AttrProvider {
		private User user;
		private UserDAO userDAO;

		public UserProvider(User user, UserDAO userDAO) {
			this.user = user;
			this.userDAO = userDAO;
		}

		public UserProvider(User user) {
			this.user = user;
		}

		public String getAttr(String name) {
			return (String) user.GET(name);
		}

		public void setAttr(String name, String value) {
			user.SET(name, value);
		}

		public void save() {
			user.setAttrs(user.getAttrs());
			userDAO.updateAttrs(user);
		}

	}

	@Override
	protected boolean allowed(ApplicationContext context) {
		// Admins may edit any user's site; otherwise the logged-in user's uid must equal the
		// context user's uid, and anyone else gets AccessDeniedException.
		if (Permissions.isAdmin(context.GetLogin())) {
			return true;
		}
		if (context.GetLogin().getUid().equals(context.getUser().getUid())) {
			return true;
		}
		throw new AccessDeniedException("Not Permitted");
	}

	protected String get_site_type(ApplicationContext context) {
		// Makes the settings page load edit_site.user.conf.
		return "user";
	}

	@Override
	protected AttrProvider getAttrProvider(ApplicationContext context) {
		User user = (User) context.getUser();
		return new UserProvider(user, userDAO);
	}


	@Override
	protected AttrEditUrlProvider getAttrEditUrlProvider(ApplicationContext context) {
		return new AttrEditUrlProvider() {
			public String getEditUrl(String type, String name) {
				return "user/" + context.getUser().getUid() + "/account/edit/site/" + type + "/" + name;
			}
		};
	}

	protected String get_site_id(ApplicationContext context) {
		return context.getUser().getUid();
	}

	protected String get_edit_site_home_url(ApplicationContext context) {
		return "user/" + context.getUser().getUid() + "/account/edit/site";
	}
}
