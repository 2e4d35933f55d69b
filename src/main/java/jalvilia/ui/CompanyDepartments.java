/*
 * Lists a company's departments as search-style result blocks, each with a link to the department
 * page, a fixed testimonial image and the escaped department description. With no departments it
 * writes only an info alert and stops. Its breadcrumb heading shows a localised label from a
 * static per-language array, an Add Department button for admins, and then a fixed breadcrumb
 * trail. company must be set whenever departments is non-empty or breadcrumbs are written.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.Department;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyDepartments implements Renderer, BreadcrumbProvider {
	
	public Company company;
	public Collection<Department> departments;
	/**
	 * Label array indexed by language; its four default entries cover indexes 0 to 3 until init
	 * replaces them.
	 */
	public static String[] OUR_PRACTICE_ARE17 = new String[]{"Our Practice Area", "Our Practice Area", "Our Practice Area", "Our Practice Area"};
	
	@Override
	public void render(PrintWriter writer,ApplicationContext context) throws IOException {
		context.getLangIndex();
		
		// The early return also skips the stylesheet link, so the page_search_inner styles load
		// only when there is at least one department.
		if(Validator.empty(departments)) {
			writer.print("<div class=\"alert alert-info\">" +
					"<strong>This company does not have any departments yet.</strong></div>");
			return;
		}
		writer.print("<link rel=\"stylesheet\" href=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/css/pages/page_search_inner.css\">" +
				"<div class=\"s-results\">");
		for(Department department : departments) {
			writer.print("<div class=\"inner-results\">" +
					"<h3><a href=\"");
			// Example: company id acme and department id 3 give a link made of the application
			// context followed by /company/acme/department/3.
			writer.print(ApplicationConfig.getContext());
			writer.print("/company/");
			writer.print(company.getCid());
			writer.print("/department/");
			writer.print(department.getDid());
			writer.print("\">");
			writer.print(Misc.html(department.getName()));
			writer.print("</a></h3>" +
					"<div class=\"overflow-h\">" +
					"<img alt=\"\" src=\"");
			writer.print(ApplicationConfig.getStaticHost());
			writer.print("/assets/img/testimonials/img1.jpg\">" +
					"<div class=\"overflow-a\"><p>");
			writer.print(Misc.html(department.getDescription()));
			writer.print("</p></div></div></div>");
		}
		writer.print("</div>");
	}
	
	/**
	 * Replaces the label with I18N strings, using the English text as fallback; the array is
	 * static, so every instance sees the change.
	 */
	public static void init(I18N[] $i18ns) {
		OUR_PRACTICE_ARE17 = I18N.Default.getStrings($i18ns, "OUR_PRACTICE_ARE17", "Our Practice Area");
	}

	public static CompanyDepartments getInstance(HttpServletRequest $request) {
		return new CompanyDepartments();
	}

	public static CompanyDepartments GetInstance(HttpServletRequest $request) {
		return new CompanyDepartments();
	}

	/**
	 * Copies both references, so the two instances share the same Company and department
	 * collection.
	 */
	public static void COPY(CompanyDepartments $this,CompanyDepartments $new) {
	$new.company=$this.company;
	$new.departments=$this.departments;
	}

	@Override
	public String toString() {
		return "";
	}

	/**
	 * The admin check here reads the login from ApplicationContext.get() and calls the
	 * one-argument Permissions.isAdmin, so unlike the other renderers it does not pass company.
	 */
	@Override
	public void __breadcrumbs(PrintWriter writer, ApplicationContext context) throws IOException {
		int index = context.getLangIndex();
		writer.print("<h1 class=\"pull-left\">");
		writer.print(OUR_PRACTICE_ARE17[index]);
		writer.print("\n");
		if(Permissions.isAdmin(ApplicationContext.get().getLogin())) {
		writer.print("<a class=\"btn btn-sm btn-warning\" href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/company/");
		writer.print(company.getCid());
		writer.print("/admin/add/department\">Add Department</a>");
		}
		// The trail after the heading is constant text and links, independent of company and
		// language.
		writer.print("</h1>" +
				"<ul class=\"pull-right breadcrumb\">" +
				"<li><a href=\"index.html\">Home</a></li>" +
				"<li><a href=\"\">Pages</a></li>" +
				"<li class=\"active\">Clients</li></ul>");
	}
	
	public String asString() {
		try{
		return Renderer.Util.toString(this);
		}catch(Exception $e) {return "ERROR : "+$e.getMessage();}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new CompanyDepartments().toString());
	}

}
