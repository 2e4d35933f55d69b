/*
 * Renders the firm's awards from the attrs key awards, one list item per line of text, and writes
 * nothing when there is no company or the value is empty.
 */
package legal.ui;

import jalvilia.components.Company;
import jalvilia.services.Services;

import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.util.Misc;
import mm.util.Validator;

/**
 * The firm's awards, its attribute "awards" (one per line); nothing when it has none.
 */
public class AwardsBlock extends jalvilia.site.blocks.AwardsBlock {
	public void render(PrintWriter out, ApplicationContext context) {
		Company company = Services.getCompany(context);
		String awards = company == null ? null : (String) company.GET("awards");
		if (Validator.empty(awards)) return;
		out.print("<div class=\"margin-bottom-40\"><h2>Awards</h2><ul>");
		// Splitting on \n leaves any \r of Windows line ends, which trim then removes; blank lines
		// still give items, e.g. "A\n\nB" yields three, the middle one empty.
		for (String a : awards.split("\n")) {
			out.print("<li>");
			out.print(Misc.html(a.trim()));
			out.print("</li>");
		}
		out.print("</ul></div>");
	}
}
