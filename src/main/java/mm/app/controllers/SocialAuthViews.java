/*
 * Static view methods for social account connection. The connect forms come from the context, each
 * "connected" step redirects back to the connect page, and the status view builds a
 * SocialAccountList from the providerIds and connectionMap entries in the request model.
 */
package mm.app.controllers;

import java.util.Map;
import java.util.Set;

import mm.app.ui.FacebookConnectForm;
import mm.app.ui.LinkedinConnectForm;
import mm.app.ui.SocialAccountList;
import mm.app.ui.TwitterConnectForm;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.springframework.social.connect.Connection;
import org.springframework.util.MultiValueMap;

public class SocialAuthViews {

	public static FacebookConnectForm connect_facebookConnect(ApplicationContext context) {
		return context.getInstance(FacebookConnectForm.class);
    }

	public static TwitterConnectForm connect_twitterConnect(ApplicationContext context) {
		return context.getInstance(TwitterConnectForm.class);
    }

	public static LinkedinConnectForm connect_linkedinConnect(ApplicationContext context) {
		return context.getInstance(LinkedinConnectForm.class);
    }

	/**
	 * After a connection is made, the user goes back to the connect page, which lists all
	 * connections.
	 */
	public static Renderer connect_facebookConnected(ApplicationContext context) {
		return context.redirect("connect");
	}

	public static Renderer connect_twitterConnected(ApplicationContext context) {
		return context.redirect("connect");
	}

	public static Renderer connect_status(ApplicationContext context) {
		// The model entries are cast without checks, so they must hold a Set of ids and a
		// MultiValueMap of connections.
		Map<String,Object> model = context.getModel();
		SocialAccountList list = new SocialAccountList();
		list.providerIds = (Set) model.get("providerIds");
		list.connectionMap = (MultiValueMap<String, Connection<?>>) model.get("connectionMap");
		return list;
	}
}
