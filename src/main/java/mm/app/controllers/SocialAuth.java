/*
 * Spring MVC controller that shows the current user's social account connections. On each request
 * it gets a ConnectionRepository from the injected Provider and puts all its connections, together
 * with three fixed provider ids, into a SocialAccountList for rendering.
 */
package mm.app.controllers;

import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Provider;

import mm.app.ui.SocialAccountList;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.social.connect.ConnectionRepository;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.socialAuth")
public class SocialAuth {

	static Logger LOG = LoggerFactory.getLogger(SocialAuth.class);

	@Inject private Provider<ConnectionRepository> connectionRepositoryProvider;

	@RequestMapping("/connect")
	public Renderer connect_linkedinConnected(ApplicationContext context) {
		SocialAccountList list = new SocialAccountList();
		// The Provider is asked on every call, so the repository used is the one current at
		// request time.
		list.connectionMap = connectionRepositoryProvider.get().findAllConnections();
		list.providerIds = new HashSet<String>();
		list.providerIds.add("facebook");
		list.providerIds.add("twitter");
		list.providerIds.add("linkedin");
		return list;
	}
}
