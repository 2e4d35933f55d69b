/*
 * Logs a user in from a token in the path and then redirects to a "url" request parameter. The
 * steps run in a fixed order: the token is checked first, then the user is loaded and put into the
 * security context, and only then is the target URL checked by is_local_url before the redirect is
 * issued. Each failure returns a short plain-text message instead of a redirect.
 */
package jalvilia.controllers;

import jalvilia.util.Security;

import java.net.URI;
import java.net.URISyntaxException;

import mm.app.components.User;
import mm.app.security.SecurityUtils;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.secure_redirect")
public class SecureRedirect  {
	static Logger LOG = LoggerFactory.getLogger(SecureRedirect.class);
	
	@RequestMapping("/secure/redirect/{uid}")
	public Renderer secure_redirect(ApplicationContext context) throws Exception {
		// The uid path segment serves both as the token passed to check_ut_token and as the id
		// used to load the user.
		String uid = context.getString("uid");
		String token = uid;
		if (! Security.check_ut_token(context, token))
			return new Renderer.Str("Token Expired");
		
		User user = Services.getUser(uid);
		if (user == null) return new Renderer.Str("No such user");
		
		SecurityUtils.context_auth(user);
		
		String url = context.request().getParameter("url");
		if (!is_local_url(context, url))
			return new Renderer.Str("Invalid URL");
		return context.redirect(url);
	}
	
	// Accepts relative URLs and absolute http(s) URLs pointing back to this server
	private static boolean is_local_url(ApplicationContext context, String url) {
		// A missing url is accepted. Otherwise the url must parse as a URI. A relative path such
		// as "/home" has no scheme or authority and passes. A non-http(s) scheme such as
		// "javascript:" fails, and "//otherhost/x" or an absolute http(s) URL passes only when its
		// host equals the request's server name, ignoring case.
		if (url == null) return true;
		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			if (scheme == null && uri.getRawAuthority() == null) return true;
			if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return false;
			String host = uri.getHost();
			return host != null && host.equalsIgnoreCase(context.request().getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}
}
