/*
 * Marketing and support pages for lawyers under "for-lawyers". Most handlers just return a new
 * page object, and products and pricing share the same ForLawyerPricing page. Support builds the
 * "faq" FAQ index for the request's language index, and contact returns the ContactSalesForm bound
 * from the request, whether or not it was submitted.
 */
package jalvilia.controllers;

import jalvilia.components.DocsetDAO;
import jalvilia.ui.ContactSalesForm;
import jalvilia.ui.ForLawyerHomePage;
import jalvilia.ui.ForLawyerPricing;
import jalvilia.ui.ForLawyerTestimonials;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.UserDAO;
import mm.app.controllers.FAQs;
import mm.app.ui.FAQ_Index;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("docs.forLawyers")
@RequestMapping("for-lawyers")
public class ForLawyers {
	static Logger LOG = LoggerFactory.getLogger(ForLawyers.class);
	
	@Inject private UserDAO userDAO;
	@Inject private DocsetDAO docsetDAO;
	
	@RequestMapping("")
	public Renderer home(ApplicationContext context) throws IOException {
		return new ForLawyerHomePage();
	}

	@RequestMapping("products")
	public Renderer products(ApplicationContext context) throws IOException {
		return new ForLawyerPricing();
	}
	
	@RequestMapping("pricing")
	public Renderer pricing(ApplicationContext context) throws IOException {
		return new ForLawyerPricing();
	}
	
	@RequestMapping("testimonials")
	public Renderer testimonials(ApplicationContext context) throws IOException {
		return new ForLawyerTestimonials();
	}

	@RequestMapping("support")
	public Renderer support(ApplicationContext context) throws IOException {
		// The language index from the context selects which translation of the "faq" index is
		// loaded.
		int lang = context.getLangIndex();
		
		FAQ_Index instance = new FAQ_Index();
		instance.FAQS = FAQs.getFAQ_index("faq", lang);
		return instance;
	}

	@RequestMapping(value="contact", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer contact(ApplicationContext context) throws IOException {
		// A submitted form goes back the same way as an unsubmitted one, carrying the values bound
		// from the request.
		ContactSalesForm instance = context.getInstance(ContactSalesForm.class);
		
		if (!context.isSubmit()) return instance;
		
		return instance;
	}
}
