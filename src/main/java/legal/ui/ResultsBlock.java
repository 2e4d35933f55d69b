/*
 * Renders the firm's case results by passing the context's company to CompanyCases, even when it
 * is null, leaving that case to CompanyCases.
 */
package legal.ui;

import jalvilia.ui.CompanyCases;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * The firm's case results, as on its cases page.
 */
public class ResultsBlock extends jalvilia.site.blocks.ResultsBlock {
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		CompanyCases ui = new CompanyCases();
		ui.company = jalvilia.services.Services.getCompany(context);
		ui.render(out, context);
	}
}
