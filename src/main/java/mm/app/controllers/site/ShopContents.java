/*
 * Binds the generic story, about and contact handlers to URLs under "/{sp}/{shop}", where sp is
 * "shop" or "gallery", and scopes them to the shop found from the request. It also adds a POST
 * endpoint that stores an email subscription for that shop.
 */
package mm.app.controllers.site;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.Shop;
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

@RequestMapping("/{sp:shop|gallery}/{shop}")
@Controller("mm.site.shopContents")
public class ShopContents extends CustomContents {
	static Logger LOG = LoggerFactory.getLogger(ShopContents.class);
	@Inject private SubscriptorDAO subscriptorDAO;
	/**
	 * TYPE and TYPES cover the singular and plural forms, faq included, for the admin routes.
	 * CTYPE and CTYPES leave faq out, so FAQs are listed only through the "faqs" route; news and
	 * press match in both forms.
	 */
	private static final String TYPE = "{type:faq|news|article|blog|press}";
	private static final String TYPES = "{type:faqs|news|articles|blogs|press}";
	private static final String CTYPE = "{type:news|article|blog|press}";
	private static final String CTYPES= "{type:news|articles|blogs|press}";



	@Override
	protected String get_id(ApplicationContext c) {
		// The shop's sid is the site id for story queries and ownership checks.
		return mm.app.services.Services.get_shop(c).getSid();
	}
	
	@Override
	protected String get_prefix(ApplicationContext c) {
		// E.g. sp "gallery" and shop "g1" give "gallery/g1".
		return c.getString("sp") + "/" + c.getString("shop");
	}
	
	@Override
	@RequestMapping(CTYPE+"/{id}")
	public Renderer content(ApplicationContext c) {
		return super.content(c);
	}
	
	@Override
	@RequestMapping("faqs")
	public Renderer faqs(ApplicationContext c) {
		return super.faqs(c);
	}
	
	@Override
	@RequestMapping("about")
	public  Renderer about(ApplicationContext c) {
		return super.about(c);
	}
	
	@Override
	@RequestMapping(CTYPES)
	public Renderer contents(ApplicationContext c) {
		return super.contents(c);
	}
	
	@Override
	@RequestMapping("{admin:admin}/"+TYPES)
	public  Renderer admin_contents(ApplicationContext c) {
		return super.admin_contents(c);
	}
	
	@Override
	@RequestMapping(value="{admin:admin}/add/"+TYPE, method={RequestMethod.GET, RequestMethod.POST})
	public  Renderer add_content(ApplicationContext c) throws IOException {
		return super.add_content(c);
	}
	
	@Override
	@RequestMapping(value="{admin:admin}/edit/"+TYPE+"/{id}", method={RequestMethod.GET, RequestMethod.POST})
	public  Renderer edit_content(ApplicationContext c) throws IOException {
		return super.edit_content(c);
	}
	
	@Override
	@RequestMapping(value="{admin:admin}/remove/"+TYPE+"/{id}", method={RequestMethod.GET, RequestMethod.POST})
	public  Renderer remove_content(ApplicationContext c) throws IOException {
		return super.remove_content(c);
	}
	



	@Override
	@RequestMapping(value="contact", method={RequestMethod.GET, RequestMethod.POST})
	public  Renderer contact_us(ApplicationContext c) throws IOException {
		return super.contact_us(c);
	}

	/**
	 * Returns the Subscriptor as the response body. An empty email returns null without storing
	 * anything, and a failing insert is logged while the object is still returned.
	 */
	@RequestMapping(value="subscribe", method={RequestMethod.POST})
	public @ResponseBody Subscriptor subscribe(ApplicationContext c) throws IOException {
		Shop shop = mm.app.services.Services.get_shop(c);
		String email = c.request().getParameter("email");
		if (Validator.empty(email))
			return null;
		Subscriptor sub = new Subscriptor();
		sub.setSid(shop.getSid());
		sub.setEmail(email);
		try {
			subscriptorDAO.insert(sub);
		} catch (Exception ex) {
			LOG.error("Error insert "+sub, ex);
		}
		return sub;
	}
	
	

	

	
	
	
}
