/*
 * Renders a page showing two client records for merging, followed by a form that posts the merge
 * request. Each record shows its login email and username, contact details and projects. The first
 * record comes from user, contact and projects, the second from user2, contact2 and projects2, and
 * the static projects helper draws the table for each. email travels in a hidden input, so the
 * posted request carries it back, where getInstance or GetInstance read it into a new form.
 */
package jalvilia.ui;

import jalvilia.components.ContactPerson;
import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyMigrateProjectsForm implements Renderer {
	public User					user;
	public User					user2;
	public ContactPerson		contact;
	public ContactPerson		contact2;
	public Collection<Project>	projects;
	public Collection<Project>	projects2;
	/**
	 * render indexes this by context.getLangIndex(), so that index must be below the array's
	 * length, four by default; init replaces the array with translated strings.
	 */
	public static String[]		GO_BACK	= { "Go back", "Go back", "Go back", "Go back" };
	public String				email;

	/**
	 * user and user2 are dereferenced without a null check, so both must be set before render.
	 */
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int lang_id = context.getLangIndex();
		out.print("<h2>Merge Client Info</h2><h3>");
		out.print(Misc.html(contact.getFirst_name()));
		out.print(" ");
		out.print(Misc.html(contact.getLast_name()));
		out.print(" (Imported) </h3><p><strong>Login Email</strong> : ");
		out.print(Misc.html(user.getEmail()));
		out.print(" <strong>Login Username</strong> : ");
		out.print(user.getHuid());
		out.print("</p>");
		if (contact != null) {
			out.print("<p><strong>Contact Email</strong> : ");
			out.print(Misc.html(contact.getEmail()));
			out.print("</p>");
		}
		projects(out, context, projects);
		out.print("<p><strong>Login Email</strong> : ");
		out.print(Misc.html(user2.getEmail()));
		out.print(" <strong>Login Username</strong> : ");
		out.print(user2.getHuid());
		out.print("</p>");
		if (contact2 != null) {
			out.print("<h3>");
			out.print(Misc.html(contact2.getFirst_name()));
			out.print(" ");
			out.print(Misc.html(contact2.getLast_name()));
			out.print(" (Web Login with Email)</h3><p><strong>Contact Email</strong> : ");
			out.print(Misc.html(contact2.getEmail()));
			out.print("</p>");
		}
		projects(out, context, projects2);
		// The form has no action attribute, so it posts back to the current page URL with
		// op=migrate_projects and the escaped email.
		out.print("<FORM method=\"post\" class=\"form-inline\"><input type=hidden name=\"op\" value=\"migrate_projects\"><input type=hidden name=\"email\" value=\"");
		out.print(Misc.html(email));
		out.print("\"><button type=\"submit\" name=\"migrate_projects\" class=\"btn btn-primary\">Merge Client Info</button> <a id=\"btn_go_back\" href=\"javascript: window.history.go(-1)\" class=\"btn btn-default\"><i class='fa fa-angle-double-left'></i> ");
		out.print(GO_BACK[lang_id]);
		out.print("</a>\n");
		out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}

	public static void init(I18N[] langs) {
		GO_BACK = I18N.Default.getStrings(langs, "GO_BACK", "Go back");
	}

	/**
	 * Reads email on every request.
	 */
	public static CompanyMigrateProjectsForm getInstance(HttpServletRequest request) {
		CompanyMigrateProjectsForm CompanyMigrateProjectsForm = new CompanyMigrateProjectsForm();
		CompanyMigrateProjectsForm.email = request.getParameter("email");
		return CompanyMigrateProjectsForm;
	}

	/**
	 * Reads email only when Renderer.Util.isSubmit accepts the request; otherwise email stays
	 * null.
	 */
	public static CompanyMigrateProjectsForm GetInstance(HttpServletRequest request) {
		CompanyMigrateProjectsForm CompanyMigrateProjectsForm = new CompanyMigrateProjectsForm();
		if (Renderer.Util.isSubmit(request)) {
			CompanyMigrateProjectsForm.email = request.getParameter("email");
		}
		return CompanyMigrateProjectsForm;
	}

	/**
	 * Copies every instance field by reference; the static GO_BACK labels belong to no instance.
	 */
	public static void COPY(CompanyMigrateProjectsForm from, CompanyMigrateProjectsForm to) {
		to.user = from.user;
		to.user2 = from.user2;
		to.contact = from.contact;
		to.contact2 = from.contact2;
		to.projects = from.projects;
		to.projects2 = from.projects2;
		to.email = from.email;
	}

	/**
	 * Reports only the email field, as "email=" followed by its value and a newline.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("email=");
		s.append(email);
		s.append("\n");
		return s.toString();
	}

	/**
	 * Static so it can draw either record's list. It returns without output when Validator.empty
	 * reports the collection empty, so a record with no projects shows no table.
	 */
	public static void projects(PrintWriter out, ApplicationContext context, Collection<Project> projects) throws IOException {
		context.getLangIndex();
		if (Validator.empty(projects)) {
			return;
		}
		// The header lists five columns, Date first; each row prints its date cell first, so
		// every value sits under its heading.
		out.print("<table id=\"project_list\" class=\"table table-bordered table-striped\" ><thead><th class=\"date_cell\" data-toggle=\"true\">Date</th><th >Name</th><th>Company</th><th>Docset</th><th>Status</th></thead><tbody>");
		for (Project project : projects) {
			out.print("<tr><td class=\"date_cell\">");
			out.print(UI.ts(project.getCreatedDate()));
			out.print("</td><td>");
			out.print(Misc.html(project.getName()));
			out.print("</td><td>");
			out.print(project.getCid());
			out.print("</td><td>");
			out.print(project.getSid());
			out.print("</td><td>");
			out.print(Misc.html(project.getStatus()));
			out.print("</td></tr>");
		}
		out.print("</tbody></table>");
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String args[]) throws Exception {
		CompanyMigrateProjectsForm o = new CompanyMigrateProjectsForm();
		System.out.println(o.toString());
	}
}
