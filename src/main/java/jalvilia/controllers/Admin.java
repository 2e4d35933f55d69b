/*
 * Admin-only controller for managing companies; the class-level PreAuthorize check applies to
 * every handler here. Each request handler forwards to a static overload that takes the DAO and
 * link pieces as arguments, so other controllers can reuse the same listing and creation logic
 * with their own redirect targets. The listing builds a paged CompanyList from the DAO, and
 * company creation validates a submitted AddCompanyForm, fills a Company and inserts it before
 * redirecting.
 */
package jalvilia.controllers;

import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.ui.AddCompanyForm;
import jalvilia.ui.CompanyList;
import jalvilia.ui.UI;

import javax.inject.Inject;

import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@PreAuthorize("hasRole('ROLE_ADMIN')")
@Controller("jalvilia.admin")
@RequestMapping("{sp:admin}")
public class Admin {
	static Logger LOG = LoggerFactory.getLogger(Admin.class);
	
	@Inject private CompanyDAO companyDAO;
	
	@RequestMapping("companies")
	public Renderer companies(ApplicationContext context) {
		return companies(context, companyDAO, null);
	}
	
	/**
	 * Builds one page of companies whose status is "true". The page number comes from the request
	 * and is 1-based, so page 3 with 20 per page gives start offset 40. The total page count
	 * rounds up, so 45 companies give 2 + 1 = 3 pages, 40 companies give exactly 2, and 0
	 * companies give 0.
	 */
	static public Renderer companies(ApplicationContext context, CompanyDAO companyDAO, Link link) {
		String status = "true";
		
		int cur_page = ApplicationUtil.getPage(context.request());
		int items_per_page = 20;
		int start = items_per_page * (cur_page - 1);
		
		CompanyList instance = new CompanyList();
		instance.companies = companyDAO.getAll(status, items_per_page, start);
		instance.link = link;
		instance.current_page = cur_page;
		int total = companyDAO.count(status);
		instance.total_pages = total/items_per_page + ((total%items_per_page==0) ? 0 : 1);
		instance.items_per_page = items_per_page;
		return instance;
	}
	
	@RequestMapping(value="/add/company", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer add_company(ApplicationContext context) {
		return add_company(context, companyDAO, "company/", "");
	}
	
	/**
	 * A GET, or any request that is not a submit, returns the empty form. On submit, the id falls
	 * back to the company name when left blank and is normalised through toID. The id is rejected
	 * if normalisation leaves it empty or if it already matches an existing key or hcid. Otherwise
	 * the company is inserted and the browser is redirected to link + cid + edit_link, which gives
	 * "company/<cid>" from the routed handler.
	 */
	static public Renderer add_company(ApplicationContext context, CompanyDAO companyDAO, String link, String edit_link) {
		context.GetLogin();
	    
		AddCompanyForm instance = context.getInstance(AddCompanyForm.class);
		
		if (!context.isSubmit()) return instance;
		
		Company com = new Company();

		String name = instance.name.trim();
		
		com.setName(name);
		
		// A blank id takes the raw name, so the duplicate check and the stored cid are derived
		// from the name in that case.
		if (Validator.empty(instance.id)) instance.id = instance.name;
		String id = ApplicationUtil.toID(instance.id.trim());
		
		if (Validator.empty(id)) {
			context.set("id.error", "Please specify a valid id");
			return instance;
		}

		// Two lookups are made, existsByKey and findByPKHcid, and a match on either one is enough
		// to block reuse of the id.
		if (companyDAO.existsByKey(id) > 0 || companyDAO.findByPKHcid(id) != null) {
			context.set("id.error", "This id has been used. Please specify a different id");
			return instance;
		}
		
		com.setCid(id);
		// The hcid is derived from the final cid, so it has to be set after setCid.
		com.setHcid(Misc.toHid(com.getCid()));

		com.setDescription(instance.description);
		
		// Multi-valued "state" parameters are joined with commas, so the values CA and NY are
		// stored as "CA,NY". When no state is sent, the attribute is not set at all.
		String[] states = context.request().getParameterValues("state");
		if (states != null) {
			StringBuilder state = new StringBuilder();
			for (String x : states) {
				if (state.length() > 0)
					state.append(",");
				state.append(x);
			}
			com.SET("states", state.toString());
		}

		String tags = UI.tags(context.request());
		// Tags come from the request; when none are given, the COMPANY_TAGS value from the context
		// is used instead.
		if (Validator.empty(tags))
			tags = context.getString("COMPANY_TAGS");
		com.setTags(tags);

		// The optional profile fields are written only when the form value is non-empty, so blank
		// inputs leave those attributes unset rather than storing empty strings.
		if (!Validator.empty(instance.website)) {
			com.SET("website", instance.website);
		}

		if (!Validator.empty(instance.timezone)) {
			com.SET("timezone", instance.timezone);
		}
		
		if (!Validator.empty(instance.contact_person)) {
			com.SET("contact_person", instance.contact_person);
		}
		
		if (!Validator.empty(instance.contact_email)) {
			com.SET("contact_email", instance.contact_email);
		}
		
		if (!Validator.empty(instance.contact_phone)) {
			com.SET("contact_phone", instance.contact_phone);
		}
		
		if (!Validator.empty(instance.facebook)) {
			com.SET("facebook", instance.facebook);
		}
		
		if (!Validator.empty(instance.twitter)) {
			com.SET("twitter", instance.twitter);
		}
		
		companyDAO.insert(com);
		
		return context.redirect(link + com.getCid() + edit_link);
	}
}
