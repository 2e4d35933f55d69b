package mm.app.security;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

import mm.app.components.User;
import mm.application.ApplicationUser;
import mm.util.Validator;

/**
 * The signed-in user in Spring Security: its principal is the User itself, its authorities
 * ROLE_USER plus ROLE_&lt;ROLE&gt; for each entry of the user's role ("admin$gadmin" gives
 * ROLE_ADMIN and ROLE_GADMIN).
 */
public class SecurityUtils {

	/**
	 * Always starts with ROLE_USER, so a user with a null or empty role still gets exactly one
	 * authority.
	 */
	public static List<GrantedAuthority> authorities(ApplicationUser user) {
		List<GrantedAuthority> list = new ArrayList<GrantedAuthority>();
		list.add(new SimpleGrantedAuthority("ROLE_USER"));
		if (!Validator.empty(user.getRole())) {
			// split takes a regular expression, so the dollar sign must be escaped; a bare "$"
			// matches only the end of input and would leave the role whole.
			for (String r : user.getRole().split("\\$")) {
				// Skips empty pieces from "admin$$gadmin" or a trailing "$", so no bare "ROLE_"
				// authority is added.
				if (!r.isEmpty()) {
					list.add(new SimpleGrantedAuthority("ROLE_" + r.toUpperCase()));
				}
			}
		}
		return list;
	}

	/**
	 * Signs the user in for this session, without a password.
	 */
	public static void context_auth(User user) {
		// The three-argument token counts as authenticated even though its credentials are null.
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(user, null, authorities(user)));
	}

	/**
	 * The signed-in user, or null.
	 */
	public static ApplicationUser getLogin() {
		Authentication a = SecurityContextHolder.getContext().getAuthentication();
		Object p = a == null ? null : a.getPrincipal();
		// Any other principal, such as the anonymous user's string, gives null.
		return p instanceof ApplicationUser ? (ApplicationUser) p : null;
	}

	/**
	 * Signs the user out; with invalidate the session goes too.
	 */
	public static void logout(HttpServletRequest request, HttpServletResponse response, boolean invalidate) {
		SecurityContextHolder.clearContext();
		// Passing false means signing out never creates a session.
		HttpSession session = request.getSession(false);
		if (session != null) {
			if (invalidate) {
				session.invalidate();
			} else {
				// Removes only the stored security context and keeps the session's other
				// attributes.
				session.removeAttribute("SPRING_SECURITY_CONTEXT");
			}
		}
	}
}
