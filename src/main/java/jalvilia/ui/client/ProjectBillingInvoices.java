/*
 * Writes the invoice list of a project page. When the requests collection is empty it shows an
 * info alert with a localized message. Otherwise it writes a hover table with one row per
 * ClientTask, whose title links under the application context. Status, date, progress and action
 * buttons are fixed markup, and init swaps in translated text from I18N resources.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectBillingInvoices extends ProjectUI implements Renderer {

	/**
	 * Indexed by context.getLangIndex. The default holds four entries, so with it the index must
	 * lie in 0 to 3, or content throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] THERE_ARE_NO_INV22 = new String[] { "There are no invoices.", "There are no invoices.", "There are no invoices.",
			"There are no invoices." };

	/**
	 * requests is not declared in this class, so it comes from ProjectUI. When Validator.empty
	 * reports it empty, the alert branch is taken.
	 */
	public void content(PrintWriter out, ApplicationContext context) throws IOException {

		int locale = context.getLangIndex();

		if (Validator.empty(this.requests)) {
			out.print("<p class=\"alert alert-info\">\n");
			out.print(THERE_ARE_NO_INV22[locale]);
			out.print("\n</p>");
		} else {

			out.print("<div class=\"project-list\"><table class=\"table table-hover\"><tbody>");

			// With path empty, each link becomes the context followed by "/request/" and the task
			// id.
			String path = "";

			for (ClientTask task : this.requests) {

				String url = path + "request/" + task.getId();
				out.print("<tr><td class=\"project-status\"><span class=\"label label-primary\">Active</span></td><td class=\"project-title\"><a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(url);
				out.print("\">");
				// The title is the only dynamic text in each row, and Misc.html escapes it.
				out.print(Misc.html(task.getTitle()));
				out.print(
						"</a><br><small>Created 14.08.2014</small></td><td class=\"project-completion\"><small>Completion with: 48%</small><div class=\"progress progress-mini\"><div style=\"width: 48%;\" class=\"progress-bar\"></div></div></td><td class=\"project-people\"><a href=\"\"><img alt=\"image\" class=\"img-circle\" src=\"img/a5.jpg\"></a></td><td class=\"project-actions\"><a href=\"#\" class=\"btn btn-white btn-sm\"><i class=\"fa fa-folder\"></i> View </a><a href=\"#\" class=\"btn btn-white btn-sm\"><i class=\"fa fa-pencil\"></i> Edit </a></td></tr>");
			}
			out.print("</tbody></table></div>");
		}

	}

	/* Language Resources */

	public static void init(I18N[] i18n) {
		// Replaces the whole array, so it must run before content for the translated message to
		// appear. The key name and the English fallback are passed to I18N.Default.getStrings.
		THERE_ARE_NO_INV22 = I18N.Default.getStrings(i18n, "THERE_ARE_NO_INV22", "There are no invoices.");
	}

	// begin copy code
	public ProjectBillingInvoices() {
	}
		/**
		 * Each call returns a new instance with requests unset, and the request argument is not
		 * used.
		 */
		public static ProjectBillingInvoices getInstance(HttpServletRequest request) {
			// CODE : ProjectBillingInvoices getInstance
			return new ProjectBillingInvoices();
			// END CODE
		}
		public static ProjectBillingInvoices GetInstance(HttpServletRequest request) {
			// CODE : ProjectBillingInvoices GetInstance
			return new ProjectBillingInvoices();
			// END CODE
		}

	// end copy code
	
	// begin copy code
	public static void COPY(ProjectBillingInvoices src, ProjectBillingInvoices dest) {
		// CODE : ProjectBillingInvoices COPY
			dest.requests = src.requests;
		// END CODE
	}

	// end copy code

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectBillingInvoices().toString());
	}
}
