/*
 * Renders the admin dashboard: a heading and one link under {context}/admin/ per LINKS entry,
 * after calling customize.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * The admin dashboard at /admin: links to the admin pages.
 */
public class AdminOverviewUI extends CustomizableRenderer {

	/**
	 * Each pair is the path below /admin/ and its label; the links come out in array order, and
	 * adding a pair adds a link.
	 */
	public static String[][] LINKS = { { "users", "Users" }, { "requests/utype", "User type requests" },
			{ "feedbacks", "Feedbacks" }, { "blogs", "Blogs" }, { "featured/shops", "Featured shops" },
			{ "featured/products", "Featured items" }, { "featured/blogs", "Featured blogs" },
			{ "featured/users", "Featured users" }, { "featured/lists", "Featured lists" },
			{ "locations", "Locations" }, { "errors", "Errors" } };

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Runs before any output is written.
		customize(ctx);
		out.print("<div class=\"headline\"><h3>Administration</h3></div><ul class=\"list-unstyled\">");
		for (String[] l : LINKS) {
			out.print("<li><a href=\"" + ApplicationConfig.getContext() + "/admin/" + l[0] + "\">");
			out.print(Misc.html(l[1]));
			out.print("</a></li>");
		}
		out.print("</ul>");
	}
}
