/*
 * Renders a Welcome heading with the firm's description as one paragraph, or nothing when the
 * context has no company.
 */
package legal.ui;

import jalvilia.components.Company;
import jalvilia.services.Services;

import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * The firm's description.
 */
public class WelcomeBlock extends jalvilia.site.blocks.WelcomeBlock {
	public void render(PrintWriter out, ApplicationContext context) {
		Company company = Services.getCompany(context);
		if (company == null) return;
		out.print("<div class=\"margin-bottom-40\"><h2>Welcome</h2><p>");
		out.print(Misc.html(company.getDescription()));
		out.print("</p></div>");
	}
}
