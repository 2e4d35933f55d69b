/*
 * Builds the HTML admin page that lists a company's contact persons. The page has a tab bar for
 * persons and organizations, a search form that appears only when a company is set, and an import
 * button. Below these come a table with one row per contact and pagination links. The caller fills
 * the public fields before calling render, and the static factories copy the search fields from
 * request parameters. render registers the instance as a script provider, and __scripts writes the
 * modal container and the JavaScript functions that each row's Delete and remove projects links
 * call with the contact id.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.Docset;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Blocks;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ContactPersonList implements Renderer, ScriptProvider {
	
	/**
	 * Rows for the table body; null leaves the body empty, and null or empty also suppresses the
	 * pagination block.
	 */
	public Collection<ContactPerson> contacts;
	public Collection<Docset> docsets;

	public String base_url;
	/**
	 * Pagination receives total_pages*items_per_page as the total item count, e.g. 5 pages of 20
	 * gives 100.
	 */
	public int total_pages;
	public int start_item;
	public int items_per_page;
	/**
	 * When null, the whole search form is skipped; otherwise it is also handed to UI.states_option
	 * to build the state choices.
	 */
	public Company company;
	
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		
		// Index into the label arrays below; the default arrays hold four entries, so the index
		// must fall within whatever init loaded.
		final int LANG = ctx.getLangIndex();
		// Company id taken from the context and HTML-escaped wherever it goes into a link.
		final String cid = ctx.getString("company");
		
		out.print("<ul class=\"nav nav-tabs\">");
		out.print("<li class=\"active\"><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(Misc.html(cid));
		out.print("/admin/contacts/person\" >");
		out.print(PERSONS[LANG]);
		out.print("</a></li>");
		
		out.print("<li ><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(Misc.html(cid));
		out.print("/admin/contacts/organization\">");
		out.print(COMPANIES[LANG]);
		out.print("</a></li>");
		out.print("</ul>");
		
		// The search form submits with GET to the current URL, so its fields come back as query
		// parameters read by getInstance/GetInstance.
		if(company != null){
		out.print("<form class=\"form-inline\" method=GET id=\"search_client_form\">");
		out.print("<div class=\"form-group\">");
		out.print("<DIV class=\"col-xs-6 col-md-3\">");
		out.print("<input type=\"text\" name=\"first_name\" value=\"");
		out.print(Misc.html(first_name));
		out.print("\" class=\"form-control\" id=\"search_first_name\" placeholder=\"First Name\">");
		out.print("</DIV>");
		out.print("<DIV class=\"col-xs-6 col-md-3\">");
		out.print("<input type=\"text\" name=\"last_name\" value=\"");
		out.print(Misc.html(last_name));
		out.print("\" class=\"form-control\" id=\"search_last_name\" placeholder=\"Last Name\">");
		out.print("</DIV>");
		out.print("<DIV class=\"col-xs-6 col-md-3\">");
		// The selected state is read straight from the request rather than from a field, so COPY
		// and toString do not carry it.
		String state = ctx.request().getParameter("state");
		out.print("<select class=\"form-control\" name=\"state\">");
		UI.states_option(out, state, company,true);
		out.print("</select>&nbsp;");
		out.print("\n</DIV>");
		out.print("<DIV class=\"col-xs-6 col-md-3\">");
		out.print("<input type=\"text\" name=\"member_number\" value=\"");
		out.print(Misc.html(member_number));
		out.print("\" class=\"form-control\" id=\"search_name\" placeholder=\"Member Number\">&nbsp;");
		out.print("\n</DIV>");
		out.print("<DIV class=\"col-xs-6 col-md-3\">");
		out.print("<button type=\"submit\" name=\"search_contacts\" class=\"btn btn-primary btn-xs\">");
		out.print(SEARCH[LANG]);
		out.print("</button>");
		out.print("</DIV>");
		out.print("</div>");
		out.print("\n");out.print(Util.ts(ctx));
		out.print("</form>");
		}
		
		out.print("<a class=\"btn btn-sm btn-default\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(Misc.html(cid));
		out.print("/admin/import/contacts\">Import Contacts</a>");
		
		// Constant true, so the Actions header and per-row action buttons are always written.
		final boolean detail = true;
		out.print("<table class=\"table table-bordered table-striped\" id=\"person_list\">");
		out.print("<thead><tr>");
		out.print("<th class=\"date_cell\">Date</th>");
		out.print("<th>Name</th>");
		if(detail)out.print("<th>Actions</th>");
		out.print("</tr></thead><tbody>");
		if(contacts != null){
			for(ContactPerson contact : contacts)contact(out, ctx, contact, detail);
		}
		out.print("</tbody>");
		out.print("</table>");
		
		// The pagination base URL is the application context plus base_url, and start_item marks
		// the current position.
		if(!Validator.empty(contacts)) Blocks.pagination(out, ctx, ApplicationConfig.CONTEXT + "/" + base_url, 
				start_item, total_pages*items_per_page, items_per_page);
		// register scripts
		ctx.registerScriptProvider(this);
	}
	
	/**
	 * Search values echoed back into the form inputs after escaping; null when not submitted.
	 */
	public String first_name;
	public String last_name;
	public String member_number;
	
	/**
	 * Writes one table row whose id is "tr" followed by the contact id, e.g. tr42; remove_contact
	 * in __scripts deletes the row by that id after a successful delete.
	 */
	public void contact(PrintWriter out, ApplicationContext ctx, ContactPerson contact, boolean detail) throws IOException{
		// The language index is fetched but not used by this method.
		ctx.getLangIndex();
		
		out.print("<tr id=\"tr");out.print(contact.getId());out.print("\">");
		out.print("<td class=\"date_cell\">");out.print(UI.ts(contact.getCreated()));out.print("</td>");
		out.print("<td>");out.print("<a href=\"");
		out.print(ApplicationConfig.getContext());out.print("/company/");out.print(contact.getCid());
		out.print("/admin/contact/person/");out.print(contact.getId());out.print("\">");
		out.print(Misc.html(contact.getFirst_name()));out.print(" ");out.print(Misc.html(contact.getLast_name()));out.print("</a></td>");
		if(detail){
			out.print("<td>");
			out.print("<div class=\"btn-group\">");
			out.print("<a class=\"btn btn-sm btn-default\" href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/company/");
			out.print(contact.getCid());
			out.print("/admin/contacts/edit/contact/person/");
			out.print(contact.getId());
			// The Edit link targets #modal-singleton, the container that __scripts creates through
			// ProjectUI.modal__container.
			out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"icon-pencil\"></i> Edit</a>");
			out.print("<a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\">");
			out.print("<span class=\"caret\"></span></a>");
			out.print("<ul class=\"dropdown-menu\">");
			out.print("<li><a href=\"#\" onclick=\"");
			out.print("remove_contact('");
			out.print(contact.getId());
			out.print("')\"><i class=\"icon-remove\"></i> Delete</a></li>");
			out.print("<li><a href=\"#\" onclick=\"");
			out.print("remove_contact_projects('");
			out.print(contact.getId());
			out.print("')\"><i class=\"icon-remove\"></i> remove projects</a> ");
			out.print("</li></ul></div></td>");
		}
		out.print("</tr>");
	}
	
	/**
	 * Default labels, one per language slot; init replaces the whole arrays.
	 */
	public static String[] COMPANIES ={ "Companies","Companies","Companies","Companies",};
	public static String[] PERSONS ={ "Persons","Persons","Persons","Persons",};
	public static String[] SEARCH ={ "Search","Search","Search","Search",};

	/**
	 * Reloads each label array from the I18N bundles by key, with the English text as fallback.
	 */
	public static void init(I18N[] lang) {
		COMPANIES = I18N.Default.getStrings(lang, "COMPANIES", "Companies");
		PERSONS = I18N.Default.getStrings(lang, "PERSONS", "Persons");
		SEARCH = I18N.Default.getStrings(lang, "SEARCH", "Search");
	}

	/**
	 * Always copies the three search parameters, whereas GetInstance below copies them only when
	 * Util.isSubmit(req) holds and otherwise leaves them null.
	 */
	public static ContactPersonList getInstance(HttpServletRequest req) {
		ContactPersonList ui = new ContactPersonList();
		ui.first_name = req.getParameter("first_name");
		ui.last_name = req.getParameter("last_name");
		ui.member_number = req.getParameter("member_number");
		return ui;
	}
	
	public static ContactPersonList GetInstance(HttpServletRequest req) {
		ContactPersonList ui = new ContactPersonList();
		if(Util.isSubmit(req)){
			ui.first_name = req.getParameter("first_name");
			ui.last_name = req.getParameter("last_name");
			ui.member_number = req.getParameter("member_number");
		}
		return ui;
	}public static void COPY(ContactPersonList src, ContactPersonList
	dst) { 
		dst.contacts = src.contacts; 
		dst.docsets= src.docsets;

		dst.base_url= src.base_url;
		dst.total_pages= src.total_pages;
		dst.start_item= src.start_item;
		dst.items_per_page= src.items_per_page; 
		dst.company = src.company;
		
		dst.first_name=src.first_name;dst.last_name=src.last_name;dst.member_number=src.member_number;}
	/**
	 * Includes only the three search fields, one "name=value" line each.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(100);
		sb.append("first_name=").append(first_name).append("\n");sb.append("last_name=").append(last_name).append("\n");sb.append("member_number=").append(member_number).append("\n");
		return sb.toString();
	}

	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.getLangIndex();
		final String cid = ctx.getString("company");
		ProjectUI.modal__container(out, ctx, "modal-singleton");
		ProjectUI.modal__scripts(out, ctx);
		out.print("<script>\n$(function(){\n");
		ProjectUI.jqform__scripts(out, ctx, "person");
		out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n");
		// The binding runs on each shown.bs.modal event, so the form inside the modal is bound
		// once it is displayed.
		out.print("$('#add_contact_person_form').ajaxForm(options);\n"); 
		AddPersonForm.js_validate_only(out, ctx);
		out.print("})\n");
		out.print("})\n");
		out.print("function remove_contact(id){\n");
		out.print("if(!confirm(\"Are you sure to remove this person?\"))return;\n");
		// Calls the person delete URL for the id; a reply containing "ERROR:" raises an alert,
		// otherwise the matching tr row is removed from the table.
		out.print("$.get('");out.print(ApplicationConfig.getContext());out.print("/company/");out.print(Misc.html(cid));out.print("/admin/contact/person/'+id+\"/delete\", {\"id\":id}, function(data){\n");
		out.print("if(data.indexOf(\"ERROR:\") >= 0) alert(\"Failed to remove person\");\n");
		out.print("else $(\"#tr\"+id).remove();\n");
		out.print("})\n");
		out.print("}\n");
		
		out.print("function remove_contact_projects(id){\n");
		out.print("if(!confirm(\"Are you sure to remove projects for this person?\"))return;\n");
		// Same pattern against the delete/projects URL, but on success the reply text is shown in
		// an alert and the row stays.
		out.print("$.get('");out.print(ApplicationConfig.getContext());out.print("/company/");out.print(Misc.html(cid));out.print("/admin/contact/person/'+id+\"/delete/projects\", {\"id\":id}, function(data){\n");
		out.print("if(data.indexOf(\"ERROR:\") >= 0) alert(\"Failed to remove projects\");\n");
		out.print("else alert(\"Remove Project :\"+data);\n");
		out.print("})\n");
		out.print("}\n");
		out.print("</script>");

	}
	/**
	 * Renders through Renderer.Util; any exception is turned into a string starting with "ERROR :
	 * " instead of being thrown.
	 */
	public String asString() {
		try { return Renderer.Util.toString(this);} catch (Exception e) { return "ERROR : " + e.getMessage();}
	}
	/**
	 * Prints the search fields of an empty instance, each as null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ContactPersonList().toString());
	}
	
}
