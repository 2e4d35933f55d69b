/*
 * Renders an Attorneys heading and the members of the group COM-LAWYER- followed by the company
 * id, passed to CompanyAttorneys.users with at most eight requested; it writes nothing when the
 * context has no company.
 */
package legal.ui;

import jalvilia.components.Company;
import jalvilia.services.Services;
import jalvilia.ui.CompanyAttorneys;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * The firm's lawyers (the members of its group COM-LAWYER-{cid}).
 */
public class AttorneysBlock extends jalvilia.site.blocks.AttorneysBlock {
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		Company company = Services.getCompany(context);
		if (company == null) return;
		out.print("<h2>Attorneys</h2>");
		CompanyAttorneys.users(out, context, mm.app.services.Services.userDAO().getUsersForGroup("COM-LAWYER-" + company.getCid(), "", 8, 0), null);
	}
}
