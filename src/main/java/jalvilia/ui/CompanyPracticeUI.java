/*
 * Renders one practice area of a company from a JSON object. The output holds its name as a link,
 * an admin edit button, a description read from a site property, and its direct sub-practices,
 * each with its own link and edit button. render checks whether the logged-in user is an admin of
 * the company and hands off to the static practice method. __breadcrumbs draws the page heading
 * and trail. Labels come from static per-language arrays that init refills from I18N resources.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.Services;
import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CompanyPracticeUI implements Renderer, BreadcrumbProvider {
	public Company		company;
	/**
	 * Read through the string keys "id" and "name" and an optional "children" array whose objects
	 * use the same two keys.
	 */
	public JSONObject	practice;
	/**
	 * Each label array is indexed by context.getLangIndex(), so that index must fall within its
	 * length, four by default.
	 */
	public static String[]				EDIT					= { "Edit", "Edit", "Edit", "Edit" };
	public static String[]				MANAGE_PRACTICE_21	= { "Manage Practice Areas", "Manage Practice Areas", "Manage Practice Areas", "Manage Practice Areas" };
	public static String[]				PRACTICE_AREAS		= { "Practice Areas", "Practice Areas", "Practice Areas", "Practice Areas" };

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		context.getLangIndex();
		boolean is_admin = Permissions.isAdmin(context.getLogin(), company);
		CompanyPracticeUI.practice(out, context, practice, company, is_admin);
	}

	public static void init(I18N[] langs) {
		EDIT = I18N.Default.getStrings(langs, "EDIT", "Edit");
		MANAGE_PRACTICE_21 = I18N.Default.getStrings(langs, "MANAGE_PRACTICE_21", "Manage Practice Areas");
		PRACTICE_AREAS = I18N.Default.getStrings(langs, "PRACTICE_AREAS", "Practice Areas");
	}

	public static CompanyPracticeUI getInstance(HttpServletRequest request) {
		CompanyPracticeUI CompanyPracticeUI = new CompanyPracticeUI();
		return CompanyPracticeUI;
	}

	public static CompanyPracticeUI GetInstance(HttpServletRequest request) {
		CompanyPracticeUI CompanyPracticeUI = new CompanyPracticeUI();
		return CompanyPracticeUI;
	}

	public static void COPY(CompanyPracticeUI from, CompanyPracticeUI to) {
		to.company = from.company;
		to.practice = from.practice;
	}

	public String toString() {
		return "";
	}

	/**
	 * is_admin decides whether edit buttons appear beside the practice and beside each
	 * sub-practice.
	 */
	public static void practice(PrintWriter out, ApplicationContext context, JSONObject practice, Company company, boolean is_admin) throws IOException {
		int lang_id = context.getLangIndex();
		String id = practice.getString("id");
		String name = practice.getString("name");
		// optJSONArray yields null when there is no children array, which skips the list items but
		// still prints the empty ul.
		JSONArray sub_practices = practice.optJSONArray("children");
		// The key is "practice." plus the id; id "tax" reads the site property "practice.tax" for
		// the company's cid.
		String desc = Services.getSiteProperty(company.getCid(), "practice." + id);
		out.print("<div class=\"row portfolio-item margin-bottom-50\"><div class=\"col-md-6 md-margin-bottom-40\"><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		// These paths take the company segment from the context's "company" string, whereas
		// __breadcrumbs builds its paths from company.getCid().
		out.print(Misc.html(context.getString("company")));
		out.print("/practice/");
		out.print(Misc.html(id));
		out.print("\"><h2><i class=\"icon-custom rounded-x icon-sm icon-bg-u fa fa-legal\"></i> ");
		out.print(Misc.html(name));
		out.print("</h2></a>");
		if (is_admin) {
			out.print("<a class=\"btn btn-xs btn-warning\" href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/company/");
			out.print(Misc.html(context.getString("company")));
			out.print("/admin/edit/practice/");
			out.print(Misc.html(id));
			out.print("\"><i class=\"fa fa-edit\"></i> ");
			out.print(EDIT[lang_id]);
			out.print("</a> ");
		}
		out.print("<p>");
		out.print(Misc.html(desc));
		out.print("</p><div class=\"row portfolio-item1\"><div class=\"col-xs-12\"><ul class=\"list-unstyled\">");
		// Only one level is listed; children nested inside a sub-practice are not read.
		if (sub_practices != null) {
			int n = sub_practices.size();
			for (int ii = 0; ii < n; ii++) {
				JSONObject sub_practice = sub_practices.getJSONObject(ii);
				out.print("<li><a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/company/");
				out.print(Misc.html(context.getString("company")));
				out.print("/practice/");
				out.print(Misc.html(sub_practice.getString("id")));
				out.print("\"> <i class=\"fa fa-legal color-green\"></i> ");
				out.print(Misc.html(sub_practice.getString("name")));
				out.print(" </a>");
				if (is_admin) {
					out.print("<a class=\"btn btn-xs btn-warning\" href=\"");
					out.print(ApplicationConfig.getContext());
					out.print("/company/");
					out.print(Misc.html(context.getString("company")));
					out.print("/admin/edit/practice/");
					out.print(Misc.html(sub_practice.getString("id")));
					out.print("\"><i class=\"fa fa-edit\"></i> ");
					out.print(EDIT[lang_id]);
					out.print("</a> ");
				}
				out.print("</li>");
			}
		}
		out.print("</ul></div></div></div></div>");
	}

	/**
	 * Prints the practice name as the heading, adds a manage button for company admins, then a
	 * breadcrumb from the company home to the practice areas label; practice and company must both
	 * be set.
	 */
	public void __breadcrumbs(PrintWriter out, ApplicationContext context) throws IOException {
		int lang_id = context.getLangIndex();
		out.print("<h1 class=\"pull-left\"> ");
		out.print(Misc.html(practice.getString("name")));
		out.print("\n");
		if (Permissions.isAdmin(context.getLogin(), company)) {
			out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/company/");
			out.print(company.getCid());
			out.print("/admin/edit/practices\"><i class=\"fa fa-gear\"></i> ");
			out.print(MANAGE_PRACTICE_21[lang_id]);
			out.print("</a>");
		}
		out.print("</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(company.getCid());
		out.print("\">Home</a></li><li class=\"active\">");
		out.print(PRACTICE_AREAS[lang_id]);
		out.print("</li></ul>");
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String args[]) throws Exception {
		CompanyPracticeUI o = new CompanyPracticeUI();
		System.out.println(o.toString());
	}
}
