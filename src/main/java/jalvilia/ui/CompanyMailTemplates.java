/*
 * Renders a table of postal mail templates, one row per template, where each name opens that
 * template's edit page in a new tab. render writes the header and the closing tag and hands each
 * row to show_template.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.PostalMailTemplate;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyMailTemplates implements Renderer {
	public Collection<PostalMailTemplate>	templates;
	public Company							company;

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<table class=\"table table-hover\" id=\"file_list\"><thead><tr><th>Template Name</th><th></th></tr></thead><tbody>");
		// When Validator.empty reports no templates, only the header row is printed.
		if (!Validator.empty(templates)) {
			for (PostalMailTemplate tmpl : templates) {
				show_template(out, context, tmpl);
			}
		}
		out.print("</table>");
	}

	public static CompanyMailTemplates getInstance(HttpServletRequest request) {
		CompanyMailTemplates CompanyMailTemplates = new CompanyMailTemplates();
		return CompanyMailTemplates;
	}

	public static CompanyMailTemplates GetInstance(HttpServletRequest request) {
		CompanyMailTemplates CompanyMailTemplates = new CompanyMailTemplates();
		return CompanyMailTemplates;
	}

	/**
	 * Shares the template collection and company by reference.
	 */
	public static void COPY(CompanyMailTemplates from, CompanyMailTemplates to) {
		to.templates = from.templates;
		to.company = from.company;
	}

	public String toString() {
		return "";
	}

	/**
	 * The path uses the template's own cid rather than the company field; cid 7 and id 12 give
	 * context/company/7/admin/mail_template/12/edit.
	 */
	public void show_template(PrintWriter out, ApplicationContext context, PostalMailTemplate tmpl) throws IOException {
		out.print("<tr><td><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(tmpl.getCid());
		out.print("/admin/mail_template/");
		out.print(tmpl.getId());
		out.print("/edit\" target=_blank>");
		out.print(Misc.html(tmpl.getName()));
		out.print(" </a></td><td></td></tr>");
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String args[]) throws Exception {
		CompanyMailTemplates o = new CompanyMailTemplates();
		System.out.println(o.toString());
	}
}
