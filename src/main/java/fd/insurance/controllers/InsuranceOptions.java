/*
 * Collects the insurance quotes whose pid matches a project and returns a renderer that draws them
 * as a four-column table of provider, option, quote and status. It returns null when nothing
 * matches, so a caller can leave the section out. The quotes are picked once, when get_quote runs,
 * and the renderer prints that captured list on each render.
 */
package fd.insurance.controllers;

import jalvilia.components.InsuranceQuote;
import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * The insurance quotes taken for a project, to choose from after its questionnaire is
 * submitted.
 */
public class InsuranceOptions {

	/** a table of the project's quotes, null when it has none */
	public static Renderer get_quote(ApplicationContext context, Project project) {
		final List<InsuranceQuote> quotes = new ArrayList<InsuranceQuote>();
		// The pid match is made in memory, over every quote that selectAll returns.
		for (InsuranceQuote q : Services.insuranceQuoteDAO().selectAll()) {
			if (project.getPid().equals(q.getPid())) quotes.add(q);
		}
		if (quotes.isEmpty()) return null;
		return new Renderer() {
			public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
				out.print("<h3>Insurance Options</h3><table class=\"table\"><thead><tr><th>Provider</th><th>Option</th><th>Quote</th><th>Status</th></tr></thead><tbody>");
				for (InsuranceQuote q : quotes) {
					out.print("<tr><td>");
					out.print(Misc.html(q.getProvider_id()));
					out.print("</td><td>");
					out.print(Misc.html(q.getOption_id()));
					out.print("</td><td>");
					out.print(Misc.html(q.getResponse()));
					out.print("</td><td>");
					out.print(Misc.html(q.getStatus()));
					out.print("</td></tr>");
				}
				out.print("</tbody></table>");
			}
		};
	}
}
