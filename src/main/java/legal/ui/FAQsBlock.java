package legal.ui;

import jalvilia.ui.CompanyFAQs;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * The firm's frequent questions (its "faq" stories), as on its FAQs page.
 */
public class FAQsBlock extends jalvilia.site.blocks.FAQsBlock {
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		CompanyFAQs ui = new CompanyFAQs();
		ui.company = jalvilia.services.Services.getCompany(context);
		if (ui.company == null) return;
		// At most 20 faq stories, looked up by the request's company parameter rather than by the
		// company object.
		ui.stories = mm.app.services.Services.storyDAO().getSiteStories(context.getString("company"), "faq", 20, 0);
		ui.render(out, context);
	}
}
