/*
 * Renders a firm's discussions as an override of LawyerAccountUI.content. It first writes what the
 * parent's content writes, then an optional add button, then either an info alert for an empty
 * list or a table of links. The caller fills discussions and add_discussion_link before rendering.
 */
package jalvilia.ui.discussion;

import jalvilia.ui.lawyer.LawyerAccountUI;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

/**
 * The discussions of a firm, newest as the DAO orders them, each linking to its page
 * (discussion/{sid}, beside the list's own discussions URL), with a button to add one.
 */
public class DiscussionList extends LawyerAccountUI implements Renderer {
	public Collection<Story> discussions;

	/**
	 * When null the add button is left out; its href is appended after the app context and a
	 * slash, so an href with its own leading slash would yield a double slash.
	 */
	public Link add_discussion_link;

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		super.content(out, context);
		if (add_discussion_link != null) {
			out.print("<p><a class=\"btn btn-sm btn-primary\" href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(Misc.html(add_discussion_link.href));
			out.print("\"><i class=\"fa fa-plus\"></i> ");
			out.print(Misc.html(add_discussion_link.text));
			out.print("</a></p>");
		}
		// Returns right after the alert, so no table markup is written for an empty list.
		if (Validator.empty(discussions)) {
			out.print("<div class=\"alert alert-info\">There is no discussion.</div>");
			return;
		}
		out.print("<table class=\"table table-hover\"><tbody>");
		for (Story s : discussions) {
			// A relative href: the final URL resolves against the current page's path.
			out.print("<tr><td><a href=\"discussion/");
			out.print(Misc.html(s.getSid()));
			out.print("\">");
			out.print(Misc.html(s.getTitle()));
			out.print("</a></td><td>");
			// The date prints via toString; a null date leaves the cell blank.
			if (s.getLastUpdateDate() != null) out.print(Misc.html(s.getLastUpdateDate().toString()));
			out.print("</td></tr>");
		}
		out.print("</tbody></table>");
	}

	public static DiscussionList GetInstance(HttpServletRequest request) {
		return new DiscussionList();
	}
}
