/*
 * Prints three fixed testimonial quotes in a row of columns, and a heading whose breadcrumb links
 * back to /for-lawyers. The heading text is chosen from the label arrays by
 * context.getLangIndex(). init replaces those arrays with translations, and the change reaches
 * every later render, because GetInstance returns the one shared instance.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

/**
 * The testimonials page of the "for lawyers" site: what attorneys say about the products. It holds
 * no per-request state, so one shared instance serves every request.
 */
public class ForLawyerTestimonials implements Renderer, BreadcrumbProvider {
	/**
	 * Until init runs, each array holds four copies of the English label, one per language index.
	 * An index at or past an array's length throws.
	 */
	public static String[] FOR_LAWYERS = {"For Lawyers","For Lawyers","For Lawyers","For Lawyers"};
	public static String[] TESTIMONIALS = {"Testimonials","Testimonials","Testimonials","Testimonials"};

	/**
	 * Each entry is the quote, then its attribution. Both are printed exactly as written, without
	 * Misc.html.
	 */
	static final String[][] QUOTES = {
		{"Clients fill in the questionnaire before our first meeting, so the meeting is spent on advice.", "Family law attorney"},
		{"Intake, documents and billing of a matter are in one place; our paralegals stopped chasing e-mails.", "Estate planning firm"},
		{"New clients find us through our profile and start their matter online the same day.", "Solo practitioner"},
	};

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<div class=\"row margin-bottom-40\">");
		// Each quote takes a col-md-4 column, so the three quotes fill one twelve-column row.
		for (String[] q : QUOTES) {
			out.print("<div class=\"col-md-4\"><div class=\"tag-box tag-box-v4\"><p>");
			out.print(q[0]);
			out.print("</p><p><em>");
			out.print(q[1]);
			out.print("</em></p></div></div>");
		}
		out.print("</div>");
	}

	public void __breadcrumbs(PrintWriter out, ApplicationContext context) throws IOException {
		final int index = context.getLangIndex();
		out.print("<h1 class=\"pull-left\"> ");
		out.print(TESTIMONIALS[index]);
		out.print(" </h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/for-lawyers\">");
		out.print(FOR_LAWYERS[index]);
		out.print("</a></li><li class=\"active\">");
		out.print(TESTIMONIALS[index]);
		out.print("</li></ul>");
	}

	/**
	 * Reassigns the shared static arrays, so call it once at startup, before any breadcrumb is
	 * rendered.
	 */
	public static void init(I18N[] i18n) {
		FOR_LAWYERS = I18N.Default.getStrings(i18n, "FOR_LAWYERS", "For Lawyers");
		TESTIMONIALS = I18N.Default.getStrings(i18n, "TESTIMONIALS", "Testimonials");
	}

	public static final ForLawyerTestimonials _INSTANCE_ = new ForLawyerTestimonials();

	/**
	 * Ignores the request and always returns _INSTANCE_.
	 */
	public static ForLawyerTestimonials GetInstance(HttpServletRequest request) {
		return _INSTANCE_;
	}
}
