/*
 * Renders the firm's practice areas by reading the JSON site property practices for the request's
 * company and handing the parsed array, with the company, to CompanyPractices.
 */
package legal.ui;

import jalvilia.ui.CompanyPractices;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

import net.sf.json.JSONArray;

/**
 * The firm's practice areas (its site property "practices"), as on its practices page.
 */
public class PracticeBlock extends jalvilia.site.blocks.PracticeBlock {
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		String json = mm.app.services.Services.getSiteProperty(context.getString("company"), "practices");
		CompanyPractices ui = new CompanyPractices();
		ui.company = jalvilia.services.Services.getCompany(context);
		// A missing property becomes an empty array, so CompanyPractices is not given a null list.
		ui.practices = json == null ? new JSONArray() : JSONArray.fromObject(json);
		ui.render(out, context);
	}
}
