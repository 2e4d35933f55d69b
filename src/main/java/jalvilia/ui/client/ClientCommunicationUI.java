/*
 * Base page for the client communication screens. render registers the page as a script provider
 * and wraps whatever content a subclass writes in a card section. Subclasses override content to
 * supply the body. Two static builders write modals that list projects as links carrying the
 * project's pid, with a footer link that has no pid. The page scripts are the iCheck stylesheet
 * and plugin setup, followed by the other_scripts hook.
 */
package jalvilia.ui.client;

import jalvilia.components.Project;
import jalvilia.controllers.client.ClientAccount;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ClientCommunicationUI extends ProjectUI implements Renderer, ScriptProvider, LayoutProvider {

	/**
	 * One static map is returned by every getLayout call, so a change to it affects this class and
	 * every subclass that doesn't override getLayout.
	 */
	public static Map<String, String> _LAYOUT = Misc.from("plan:nobox");

	@Override
	public Map<String, String> getLayout(ApplicationContext context) {
		return _LAYOUT;
	}

	@Override
	public void render(PrintWriter pw, ApplicationContext context) throws IOException {
		// Registers the page before any markup is written so the context can later call __scripts
		// on it.
		context.registerScriptProvider(this);
		wrap__content(pw, context, this);
	}

	/**
	 * Defaults to true. Either value yields the same opening and closing card tags around the
	 * target's content.
	 */
	public boolean show_sidebar = true;
	/**
	 * Copied by COPY. The modal builders take their project list as a parameter instead of reading
	 * this field.
	 */
	public Collection<Project> projects;

	@Override
	public void content(PrintWriter pw, ApplicationContext context) throws IOException {
		// The base content writes nothing and only registers the page. Subclasses replace it with
		// their body.
		context.registerScriptProvider(this);
	}

	public static ClientCommunicationUI getInstance(HttpServletRequest request) {
		return new ClientCommunicationUI();
	}

	public static ClientCommunicationUI GetInstance(HttpServletRequest request) {
		return new ClientCommunicationUI();
	}

	public static void COPY(ClientCommunicationUI from, ClientCommunicationUI to) {
		to.show_sidebar = from.show_sidebar;
		to.projects = from.projects;
	}

	/**
	 * target is the page whose content is written. render passes this, so a subclass override of
	 * content is what appears inside the card.
	 */
	public void wrap__content(PrintWriter pw, ApplicationContext context, ClientCommunicationUI target) throws IOException {
		pw.print("<section class='section card mb-5'><div class='card-body'>");
		if (!show_sidebar) {
			target.content(pw, context);
			pw.print("</div></section>");
			return;
		}
		ClientAccount.home_url(context);
		target.content(pw, context);
		pw.print("</div></section>");
	}

	/**
	 * The modal id is fixed, so a trigger must use data-target "#compose__select_matter_modal".
	 * For each project both cells link to the same compose URL, for example "/app" + "/" +
	 * "client/x" + "/communications/compose?pid=5".
	 */
	public static void compose__select_matter_modal(PrintWriter out, ApplicationContext context, Collection<Project> projects) throws IOException {
		out.print("<div class=\"modal\" id=\"compose__select_matter_modal\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">" + "<div class=\"modal-dialog\">" + "<div class=\"modal-content animated bounceInRight\">" + "<div class=\"modal-header\">"
				+ "<h5 class=\"modal-title\">Choose Matter or Make a General Inquiry</h5>" + "<button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\">"
				+ "<span aria-hidden=\"true\">&times;</span>" + "</button></div>");
		// Computed once and reused for every row and for the footer link.
		String home_url = ClientAccount.home_url(context);
		out.print("<div class=\"modal-body\" style='padding:10px'><table class='table'>");
		// With no projects the table is empty, but the footer's general inquiry link is still
		// written.
		if (!Validator.empty(projects)) {
			for (Project project : projects) {
				out.print("<tr><td><a style='color:#333' href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/communications/compose?pid=");
				out.print(project.getPid());
				out.print("\">" + "<i class='fa fa-check'></i></a>" + "</td><td><a style='color:#333' href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/communications/compose?pid=");
				out.print(project.getPid());
				out.print("\">");
				out.print(Misc.html(project.getName()));
				out.print("</a></td></tr>");
			}
		}
		out.print("</table></div>" + "<div class=\"modal-footer\">" + "<a class='btn btn-sm btn-primary' href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(home_url);
		out.print("/communications/compose\">Make A General Inquiry</a>" + "<button type=\"button\" class=\"btn btn-white\" data-dismiss=\"modal\">Close</button>"
				+ "</div></div></div></div>");
	}

	/**
	 * Same layout as the compose modal, but the links point to the documents upload page. The
	 * fixed id "upload__select_matter_modal" is what the documents page's upload button targets.
	 */
	public static void upload__select_matter_modal(PrintWriter out, ApplicationContext context, Collection<Project> projects) throws IOException {
		out.print("<div class=\"modal\" id=\"upload__select_matter_modal\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">" + "<div class=\"modal-dialog\">" + "<div class=\"modal-content animated bounceInRight\">"
				+ "<div class=\"modal-header\">" + "<h5 class=\"modal-title\">Choose Matter or Upload Without a Matter</h5>"
				+ "<button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\">" + "<span aria-hidden=\"true\">&times;</span>" + "</button></div>");
		String home_url = ClientAccount.home_url(context);
		out.print("<div class=\"modal-body\" style='padding:10px'><table class='table'>");
		if (!Validator.empty(projects)) {
			for (Project project : projects) {
				out.print("<tr><td><a style='color:#333' href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/documents/upload?pid=");
				out.print(project.getPid());
				out.print("\">" + "<i class='fa fa-check'></i></a>" + "</td><td><a style='color:#333' href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/documents/upload?pid=");
				out.print(project.getPid());
				out.print("\">");
				out.print(Misc.html(project.getName()));
				out.print("</a></td></tr>");
			}
		}
		out.print("</table></div>" + "<div class=\"modal-footer\">" + "<a class='btn btn-sm btn-primary' href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(home_url);
		// The footer button opens the upload page without a matter.
		out.print("/documents/upload\">Upload Without a Matter</a>" + "<button type=\"button\" class=\"btn btn-white\" data-dismiss=\"modal\">Close</button>"
				+ "</div></div></div></div>");
	}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
		// iCheck is loaded first, so scripts a subclass writes in other_scripts can already call
		// the plugin.
		icheck_scripts(out, context);
		other_scripts(out, context);
	}

	/**
	 * Loads the stylesheet and script from the static host, then on DOM ready applies the
	 * square-green skins to elements with class i-checks.
	 */
	public static void icheck_scripts(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<link href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/inspinia-admin-29/css/plugins/iCheck/custom.css\" rel=\"stylesheet\">" + "<script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/inspinia-admin-29/js/plugins/iCheck/icheck.min.js\"></script>" + "<script>\n" + "$(function(){\n" + "$('.i-checks').iCheck({\n" + "checkboxClass: 'icheckbox_square-green',\n"
				+ "radioClass: 'iradio_square-green',\n" + "});\n" + "});\n" + "</script>");
	}

	// hook for subclasses that need extra page scripts
	public void other_scripts(PrintWriter out, ApplicationContext context) throws IOException {

	}

	@Override
	public String asString() {
		try {
			// Returns the rendered page, or "ERROR : " plus the exception message when rendering
			// throws.
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new ClientCommunicationUI().toString());
	}

}
