package legal.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * The public page of a law firm (/c/{company}): a whole HTML page with the firm's name and the
 * content blocks of jalvilia.site.Template in their order, each drawn by the block of the same
 * name in this package.
 */
public class Template extends jalvilia.site.Template {

	public void init(ApplicationContext context) {
		// Set before super.init so the parent's setup already sees this request's company.
		company = jalvilia.services.Services.getCompany(context);
		super.init(context);
	}

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// Escaped once and used for both the title and the heading. With no company, both are
		// empty.
		String name = company == null ? "" : Misc.html(company.getName());
		out.print("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		out.print(name);
		out.print("</title><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/bootstrap/css/bootstrap.min.css\"></head><body><div class=\"container\"><h1>");
		out.print(name);
		out.print("</h1>");
		// The main slider always comes before the content blocks, whatever their configured order.
		render("main_slider", out, context);
		render(getContentBlocks(), out, context);
		out.print("</div></body></html>");
	}
}
