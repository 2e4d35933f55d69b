/*
 * Prints the current firm's name and description, then a definition list of only those attributes
 * in ATTRS that are set, and finally an Edit link under the application's context path.
 * customize(context) runs before anything is printed.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.services.Services;
import jalvilia.ui.interfaces.CompanyProfileOverview;

import java.io.IOException;
import java.io.PrintWriter;

import mm.app.ui.CustomizableRenderer;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * The firm admin console's landing page (CLASS_OVERRIDES names it for CompanyProfileOverview):
 * the firm's profile as EditCompanyForm stores it, with a link to edit it.
 */
public class CompanyProfileOverviewUI extends CustomizableRenderer implements CompanyProfileOverview {

	/**
	 * Print order follows this array, and each name serves both as the key given to GET and as the
	 * visible term label.
	 */
	static final String[] ATTRS = { "website", "contact_person", "contact_email", "contact_phone", "contact_fax", "address" };

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		customize(context);
		Company cp = Services.getCompany(context);
		// With no company in the context, nothing is printed, not even the Edit link.
		if (cp == null) return;
		out.print("<div class=\"headline\"><h3>" + Misc.html(cp.getName()) + "</h3></div><p>" + Misc.html(cp.getDescription()) + "</p><dl>");
		for (String a : ATTRS) {
			// A null value skips the whole dt/dd pair, so unset attributes leave no empty rows.
			if (cp.GET(a) != null) out.print("<dt>" + a + "</dt><dd>" + Misc.html(cp.GET(a)) + "</dd>");
		}
		out.print("</dl><a class=\"btn btn-sm btn-primary\" href=\"" + ApplicationConfig.getContext() + "/company/" + Misc.html(cp.getCid()) + "/admin/edit\">Edit</a>");
	}
}
