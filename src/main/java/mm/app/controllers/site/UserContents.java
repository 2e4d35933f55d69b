/*
 * Exposes the shared content handlers of CustomContents on /user/<user> URLs and adds a newsletter
 * subscription endpoint. Each override only fixes the route and delegates to the superclass.
 * get_id and get_prefix supply the owner uid and the URL prefix. The regex path patterns decide
 * which content types each route accepts.
 */
package mm.app.controllers.site;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.Subscriptor;
import mm.app.components.SubscriptorDAO;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("mm.site.userContents")
@RequestMapping("/{utype:user}/{user}")
public class UserContents extends CustomContents {
	static Logger LOG = LoggerFactory.getLogger(UserContents.class);
	@Inject
	private SubscriptorDAO subscriptorDAO;
	/**
	 * TYPE, used for adding, editing and removing, also accepts faq; CTYPE, used for single public
	 * items, omits it, and faqs has a route of its own.
	 */
	private static final String TYPE = "{type:faq|news|article|blog|press}";
	/**
	 * Plural forms for list pages, e.g. user/bob/admin/articles; CTYPES again leaves out faqs.
	 */
	private static final String TYPES = "{type:faqs|news|articles|blogs|press}";
	private static final String CTYPE = "{type:news|article|blog|press}";
	private static final String CTYPES = "{type:news|articles|blogs|press}";

	@Override
	protected String get_id(ApplicationContext context) {
		// The content owner id is the uid of the context user, not the raw user path segment.
		return context.getUser().getUid();
	}

	@Override
	protected String get_prefix(ApplicationContext context) {
		return context.getString("utype") + "/" + context.getString("user");
	}

	@Override
	@RequestMapping(CTYPE + "/{id}")
	public Renderer content(ApplicationContext context) {
		return super.content(context);
	}

	@Override
	@RequestMapping("faqs")
	public Renderer faqs(ApplicationContext context) {
		return super.faqs(context);
	}

	@Override
	@RequestMapping("about")
	public Renderer about(ApplicationContext context) {
		return super.about(context);
	}

	@Override
	@RequestMapping(CTYPES)
	public Renderer contents(ApplicationContext context) {
		return super.contents(context);
	}

	@Override
	@RequestMapping("{admin:admin|account}/" + TYPES)
	public Renderer admin_contents(ApplicationContext context) {
		return super.admin_contents(context);
	}

	@Override
	@RequestMapping(value = { "{admin:admin|account}/add/" + TYPE }, method = { RequestMethod.GET,
			RequestMethod.POST })
	public Renderer add_content(ApplicationContext context) throws IOException {
		return super.add_content(context);
	}

	@Override
	@RequestMapping(value = { "{admin:admin|account}/edit/" + TYPE + "/{id}" }, method = { RequestMethod.GET,
			RequestMethod.POST })
	public Renderer edit_content(ApplicationContext context) throws IOException {
		return super.edit_content(context);
	}

	@Override
	@RequestMapping(value = { "{admin:admin|account}/remove/" + TYPE + "/{id}" }, method = { RequestMethod.GET,
			RequestMethod.POST })
	public Renderer remove_content(ApplicationContext context) throws IOException {
		return super.remove_content(context);
	}

	@Override
	@RequestMapping(value = { "contact" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer contact_us(ApplicationContext context) throws IOException {
		return super.contact_us(context);
	}

	@RequestMapping(value = { "subscribe" }, method = { RequestMethod.POST })
	public @ResponseBody Subscriptor subscribe(ApplicationContext context) throws IOException {
		String email = context.request().getParameter("email");
		// An empty email returns null without creating a record.
		if (Validator.empty(email)) {
			return null;
		}
		Subscriptor sub = new Subscriptor();
		// The subscription is tied to the site owner through the user uid.
		sub.setSid(get_id(context));
		sub.setEmail(email);
		try {
			subscriptorDAO.insert(sub);
		} catch (Exception e) {
			LOG.error("Error insert " + sub, e);
		}
		return sub;

	}
}
