/*
 * Renders a four-column page footer: an about column with the "footer_about_us" message, a column
 * of recent blog entries linking to the featured stories, an optional links column, and a contact
 * column with the "footer_contact_details" message. The column headings come from the static
 * per-language arrays, read at ctx.getLangIndex(). init replaces these arrays from I18N sources,
 * and initDefaultI18N restores the built-in ones. Both getInstance variants return the one shared
 * instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.nav.Link;

public class Template_unify_footer_basic extends Template_unify_footer implements Renderer {

	/**
	 * Each heading array holds one entry per language index, and content reads the entry at
	 * ctx.getLangIndex(). That index must therefore be below the array length, which is 4 for the
	 * built-in arrays, including arrays installed later by init.
	 */
	public static String[] ABOUT_US = new String[] { "关于我们",
			"关于我们",
			"关于我们",
			"关于我们",
	};
	public static String[] CONTACT_US = new String[] { "联系我们",
			"联系我们",
			"联系我们",
			"联系我们",
	};
	public static String[] RECENT_BLOG_ENTR19 = new String[] { "最新博文",
			"最新博文",
			"最新博文",
			"最新博文",
	};

	@Override
	public void content(PrintWriter out, ApplicationContext ctx) throws IOException {

		final int lang = ctx.getLangIndex();

		out.print("<div class=\"col-md-3 md-margin-bottom-40\"><div class=\"headline\"><h2>");

		out.print(ABOUT_US[lang]);

		out.print("</h2></div><p class=\"margin-bottom-25 md-margin-bottom-40\">\n");

		out.print(ctx.msg("footer_about_us"));

		out.print("\n</p></div><div class=\"col-md-3 md-margin-bottom-40\"><div class=\"posts\"><div class=\"headline\"><h2>");

		out.print(RECENT_BLOG_ENTR19[lang]);

		out.print("</h2></div><ul class=\"list-unstyled latest-list\">");

		// Prints one list item per featured story with its submit date (blank when unset). An empty
		// result still prints the heading and an empty list.
		for (Story s : UI.getFeaturedFooterBlogs()) {

			out.print("<li><a href=\"");

			// A story link is the context path, then "/blog/", then the story hsid; context "/app"
			// and hsid "x1" give "/app/blog/x1".
			out.print(ApplicationConfig.getContext());

			out.print("/blog/");

			out.print(s.getHsid());

			out.print("\">");

			out.print(Misc.html(s.getTitle()));

			out.print("</a><small>");

			out.print(Formats.format_date_long(s.getSubmitDate()));

			out.print("</small></li>");

		}

		out.print("</ul></div></div>");

		Link[] fls = UI.getFooterLinks(ctx);

		// A null result drops the whole links column, leaving three columns. An empty array still
		// prints the "Useful Links" heading over an empty list.
		if (fls != null) {

			out.print("<div class=\"col-md-3 md-margin-bottom-40\"><div class=\"headline\"><h2>Useful Links</h2></div><ul class=\"list-unstyled link-list\">");

			for (Link l : fls) {

				out.print("<li><a href=\"");

				out.print(ApplicationConfig.getContext());

				out.print("/");

				out.print(Misc.html(l.href));

				out.print("\">");

				out.print(Misc.html(l.text));

				out.print("</a><i class=\"fa fa-angle-right\"></i></li>");

			}

			out.print("</ul></div>");

		}

		out.print("<div class=\"col-md-3 map-img md-margin-bottom-40\"><div class=\"headline\"><h2>");

		out.print(CONTACT_US[lang]);

		out.print("</h2></div><address class=\"md-margin-bottom-40\">\n");

		out.print(ctx.msg("footer_contact_details"));

		out.print("\n</address></div>");

	}

	public static void init(I18N[] is) {

		// Each heading array is rebuilt by I18N.Default.getStrings from the given sources under
		// its key, with the built-in text passed as the last argument.
		ABOUT_US = I18N.Default.getStrings(is, "ABOUT_US", "关于我们");

		CONTACT_US = I18N.Default.getStrings(is, "CONTACT_US", "联系我们");

		RECENT_BLOG_ENTR19 = I18N.Default.getStrings(is, "RECENT_BLOG_ENTR19", "最新博文");

	}

	public static void initDefaultI18N() {
		ABOUT_US = new String[] { "关于我们",
				"关于我们",
				"关于我们",
				"关于我们",
		};
		CONTACT_US = new String[] { "联系我们",
				"联系我们",
				"联系我们",
				"联系我们",
		};
		RECENT_BLOG_ENTR19 = new String[] { "最新博文",
				"最新博文",
				"最新博文",
				"最新博文",
		};

	}

	/**
	 * One instance is shared by every caller, and both lookups ignore the request; COPY transfers
	 * nothing between instances.
	 */
	final static public Template_unify_footer_basic _INSTANCE_ = new Template_unify_footer_basic();

	static public Template_unify_footer_basic getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}

	static public Template_unify_footer_basic GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}

	static public void COPY(Template_unify_footer_basic from, Template_unify_footer_basic to) {
	}

	@Override
	public String asString() {
		try {
			// Any exception while rendering is turned into an "ERROR : " string holding its
			// message, so asString never throws.
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {

		// Prints toString() rather than asString().
		System.out.println(new Template_unify_footer_basic().toString());

	}

}
