/*
 * Company-scoped content and practice-area pages. The generic news, article, case, FAQ, about and
 * contact handlers are inherited from CustomContents, and this class only binds them to company
 * URLs and supplies the id and prefix hooks. Practice areas are held as site properties of the
 * company: "practices" stores a JSON tree of {id, name, children} entries, and each entry's body
 * is stored separately under "practice.<id>". The add and edit handlers read that tree, change it
 * and write the whole tree back. The tree editor page posts to the ajax endpoint, which either
 * replaces the whole tree with a JSON body or renders the markup for one new item.
 */
package jalvilia.controllers;

import jalvilia.components.CompanyDAO;
import jalvilia.services.Services;
import jalvilia.ui.CompanyCases;
import jalvilia.ui.CompanyPracticeUI;
import jalvilia.ui.CompanyPractices;
import jalvilia.ui.EditPracticeForm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.inject.Inject;

import mm.app.components.Story;
import mm.app.controllers.site.CustomContents;
import mm.app.ui.SiteTreeEditor;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/{sp:company}/{company}")
@Controller("docs.companyContents")
public class CompanyContents extends CustomContents	{
	static Logger LOG = LoggerFactory.getLogger(CompanyContents.class);
	@Inject private CompanyDAO companyDAO;
	
	/**
	 * The base class uses the company path variable as the owner id for its content.
	 */
	@Override protected String get_id(ApplicationContext context) {
		return context.getString("company");
	}
	
	/**
	 * Content paths are prefixed with "company/<company>", so every inherited link stays inside
	 * this company's section.
	 */
	@Override protected String get_prefix(ApplicationContext context) {
		return "company/" + context.getString("company");
	}
	
	@Override
	@RequestMapping("{type:news|article|blog|case}/{id}")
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
	@RequestMapping(value="{type:news|articles|cases}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer contents(ApplicationContext context) {
		return super.contents(context);
	}	
	
	@Override
	@RequestMapping("{admin:admin}/{type:faqs|news|articles|cases}")
	public Renderer admin_contents(ApplicationContext context) {
		return super.admin_contents(context);
	}

	@Override
	@RequestMapping(value="{admin:admin}/add/{type:faq|news|article|case}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer add_content(ApplicationContext context) throws IOException {
		return super.add_content(context);
	}

	@Override
	@RequestMapping(value="{admin:admin}/edit/{type:faq|news|article|case}/{id}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_content(ApplicationContext context) throws IOException {
		return super.edit_content(context);
	}
	
	@Override
	@RequestMapping(value="{admin:admin}/remove/{type:faq|news|article|case}/{id}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer remove_content(ApplicationContext context) throws IOException {
		return super.remove_content(context);
	}
	
	@Override
	@RequestMapping(value="contact", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer contact_us(ApplicationContext context) throws IOException {
		return super.contact_us(context);
	}
	
	/**
	 * Returns a CompanyCases view holding only the resolved company.
	 */
	public Renderer company_cases(ApplicationContext context) throws IOException {
		CompanyCases instance = new CompanyCases();
		instance.company = Services.getCompany(context);
		return instance;
	}

	@RequestMapping(value="practices", method=RequestMethod.GET)
	public Renderer practices(ApplicationContext context) throws IOException {
		// When the "practices" property is missing, an empty array is used, so the page renders
		// with no practices.
		String json = mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		JSONArray kids = json == null ? new JSONArray() : JSONArray.fromObject(json);
		
		CompanyPractices company_practices = new CompanyPractices();
		company_practices.company = Services.getCompany(context);
		company_practices.practices = kids;
		return company_practices;
	}
	
	@RequestMapping(value="practice/{id}", method=RequestMethod.GET)
	public Renderer practice(ApplicationContext context) throws IOException {
		String json = mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		JSONArray kids = json == null ? new JSONArray() : JSONArray.fromObject(json);

		CompanyPracticeUI practice = new CompanyPracticeUI();
		practice.company = Services.getCompany(context);
		// The entry is located anywhere in the tree, including nested children, and is null when
		// the id is absent.
		practice.practice = get_js(kids, context.getString("id"));
		return practice;
	}
	
	@RequestMapping(value="{admin:admin}/add/practice", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer add_practice(ApplicationContext context) throws IOException {
		// A non-submit returns the blank form. On submit, a new top-level entry holding only id
		// and name is appended, the body is saved under "practice.<id>", and the updated tree is
		// saved back before redirecting to the tree editor.
		String company = context.getString("company");
		
		EditPracticeForm form = context.getInstance(EditPracticeForm.class);
		if (!context.isSubmit()) {
			return form;
		}
		
		String json = mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		JSONArray kids = json == null ? new JSONArray() : JSONArray.fromObject(json);
		
		JSONObject js = new JSONObject();
		js.put("id", form.id);
		js.put("name", form.name);
		
		// Adding an id that already exists overwrites its body and appends a second tree entry
		// with the same id; get_js will then return the first match.
		mm.app.services.Services.setSiteProperty(company, "practice." + form.id, form.content);
		
		kids.add(js);
		
		mm.app.services.Services.setSiteProperty(company, "practices", kids.toString());
		
		return context.redirect("company/" + company + "/admin/edit/practices");
	}

	@RequestMapping(value="{admin:admin}/edit/practice/{id}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_practice(ApplicationContext context) throws IOException {
		String company = context.getString("company");
		
		EditPracticeForm form = context.getInstance(EditPracticeForm.class);
		form.edit_id = context.getString("id");
		
		String json = mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		JSONArray kids = json == null ? new JSONArray() : JSONArray.fromObject(json);
		// The matched object is part of the kids array itself, so changing its name in place and
		// then serialising kids saves the renamed tree.
		JSONObject js_page = get_js(kids, form.edit_id);
		if (context.isSubmit()) {
			js_page.put("name", form.name);
			
			mm.app.services.Services.setSiteProperty(company
					, "practice." + form.edit_id, form.content);
			mm.app.services.Services.setSiteProperty(company, "practices", kids.toString());
			
			return context.redirect("company/" + company + "/admin/edit/practices");
		}
		
		// On a GET, the form is pre-filled with the current name from the tree and the current
		// body from its own property.
		form.name = js_page.getString("name");
		form.content = mm.app.services.Services.getSiteProperty(company, "practice." + form.edit_id);
		
		return form;
	}
	
	// Depth-first search of the practice tree for the entry with the given id
	private static JSONObject get_js(JSONArray kids, String id) {
		// A null id returns null immediately. The search checks each entry's id before descending
		// into its children, so a parent is found ahead of any of its descendants, and entries
		// that are missing or JSON null are skipped.
		if (id == null) return null;
		
		int size = kids.size();
		for (int i = 0; i < size; ++i) {
			JSONObject js = kids.getJSONObject(i);
			if (js == null || js.isNullObject()) continue;
			
			if (id.equals(js.optString("id"))) return js;
			
			JSONArray children = js.optJSONArray("children");
			if (children == null) continue;
			
			js = get_js(children, id);
			if (js != null) return js;
		}
		
		return null;
	}

	@RequestMapping(value="{admin:admin}/edit/practices", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_practices(ApplicationContext context) throws IOException {
		String company = context.getString("company");
		
		String json = mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		
		SiteTreeEditor instance = new SiteTreeEditor();
		instance.post_url = "company/" + company + "/admin/edit/practices/ajax";
		// The editor receives null rather than an empty array when no tree has been stored yet.
		instance.kids = json == null ? null : JSONArray.fromObject(json);
		
		return instance;
	}

	@RequestMapping(value="{admin:admin}/edit/practices/ajax", method=RequestMethod.POST)
	@ResponseBody public String edit_practice_layout(ApplicationContext context) throws IOException {
		mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		
		String ct = context.request().getContentType();
		// A content type containing "/json" means the body is the complete new tree, and it is
		// stored verbatim as the "practices" property.
		if (ct != null && ct.indexOf("/json") >= 0) {
			BufferedReader reader = context.request().getReader();
			
			String value = IOUtils.toString(reader);
			
			IOUtils.closeQuietly(reader);
			
			mm.app.services.Services.setSiteProperty(context.getString("company"), "practices", value);
		
			return "";
		}
		
		String id = context.request().getParameter("id");
		String title = context.request().getParameter("name");
		
		// Any other post describes a single node. Ids shorter than four characters are rejected;
		// for a longer id, the HTML of one tree item is rendered into a string and returned for
		// the editor to insert.
		if (id.length() < 4) return "ERROR:Too short";
			
		StringWriter w = new StringWriter();
		PrintWriter out = new PrintWriter(w);
		
		SiteTreeEditor.item(out, context, id, title, null, null);
		
		out.close();
		w.close();
		return w.toString();
	}
	
	/**
	 * Always returns "company/" and does not look at the story or the context.
	 */
	public static String getLink(Story story, ApplicationContext context) {
		return "company/";
	}
}
