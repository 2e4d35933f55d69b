/*
 * Public pages for a single company, routed under "company/{company}". Most handlers resolve the
 * company from the request through Services.getCompany, attach it to a UI object, and add data
 * loaded through the injected DAOs: the company's docsets, one docset, or its lawyers. A separate
 * GET under /c/{company} initialises the "legal.ui" template and returns its HTML through the AJAX
 * helper.
 */
package jalvilia.controllers;

import jalvilia.components.CompanyDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.TemplateDAO;
import jalvilia.services.Services;
import jalvilia.site.Template;
import jalvilia.ui.CompanyAttorneys;
import jalvilia.ui.CompanyDocuments;
import jalvilia.ui.DocsetOverview;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.CommentDAO;
import mm.app.components.UserDAO;
import mm.app.controllers.AJAX;
import mm.application.ApplicationContext;
import mm.application.IDGenerator;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("docs.companies")
@RequestMapping("{sp:company}/{company}")
public class Companies {
	static Logger LOG = LoggerFactory.getLogger(Companies.class);

	@Inject private CompanyDAO companyDAO;
	
	@Inject private UserDAO userDAO;
	
	@Inject private DocsetDAO docsetDAO;
	
	@Inject private CommentDAO commentDAO;
	
	@Inject private TemplateDAO templateDAO;
	
	@RequestMapping(value="/c/{company}", method=RequestMethod.GET)
	public Renderer company_page(ApplicationContext context) throws IOException {
		Template template = Template.getTemplate("legal.ui");
		template.init(context);
		return AJAX.send_html_only(context, template);
	}
	@RequestMapping("") 
	public Renderer company(ApplicationContext context) {
		return company(context, companyDAO, userDAO, commentDAO);
	}
	
	/**
	 * Returns an empty string renderer; none of the DAOs passed in are used.
	 */
	static public Renderer company(ApplicationContext context, CompanyDAO companyDAO,
			UserDAO userDAO, CommentDAO commentDAO) {
		
		return new Renderer.Str("");
	}

	@RequestMapping("documents") 
	public Renderer documents(ApplicationContext context) {
		// Lists the company's first ten docsets, excluding those whose status is 'deleted'.
		// Because page is fixed at 0, the offset is always 0.
		CompanyDocuments instance = context.getInstance(CompanyDocuments.class);
		
		instance.company = Services.getCompany(context);
		
		int page = 0;
		int page_size = 10;
		
		String criteria = "status!='deleted'";
		
		instance.docsets = docsetDAO.getDocsets(instance.company.getCid(), criteria, page_size, page_size * page);
		
		return instance;
	}
	
	
	/**
	 * Serves both the public path and the admin path for a docset, and logs the locale along with
	 * two i18n lookups on every call.
	 */
	@RequestMapping( {"docset/{docset}", "{admin:admin}/docset/{docset}"})
	public Renderer docset(ApplicationContext context) {
		LOG.info("LOCALE = " + context.getLocale() + "   " + context.i18n("hi") + " test= " + context.i18n("test.test"));
		
		DocsetOverview instance = context.getInstance(DocsetOverview.class);
		
		instance.company = Services.getCompany(context);
		
		String key = context.getString("docset");
		
		// The path key is first looked up as a UUID. If nothing is found, a key that passes
		// IDGenerator.isId is looked up by UUID again; any other key is resolved as a per-company
		// id under the current company's cid.
		Docset docset = docsetDAO.findByPKUUID(key);
		if (docset == null)
			docset = IDGenerator.isId(key) ? docsetDAO.findByPKUUID(key) : docsetDAO.findByPKId(instance.company.getCid(), key);
		
		instance.docset = docset;
		
		return instance;
	}
	@RequestMapping("lawyers") 
	public Renderer company_attorneys(ApplicationContext context) throws IOException {
		CompanyAttorneys instance = context.getInstance(CompanyAttorneys.class);
		LOG.info(instance.getClass().getName());
		instance.company = Services.getCompany(context);
		// Company lawyers are members of a group named "COM-LAWYER-" followed by the cid, and the
		// query returns at most 8 users (4*2) starting at offset 0.
		String group = "COM-LAWYER-" + instance.company.getCid();
		instance.users = userDAO.getUsersForGroup(group, "", 4*2, 0);
		return instance;
	}
	
}
