package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * The admin's list of a site's contents of one type: SiteContents with a link to add one and, on
 * each, a link to remove it ({prefix}/admin/add|remove/{type}[/{sid}]).
 */
public class AdminSiteContents extends SiteContents {

	@Override
	public void content(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Relative to the context path; prefix is escaped once here and reused below.
		String admin = Misc.html(prefix) + "/admin/";
		out.print("<p><a class=\"btn btn-sm btn-primary\" href=\"" + ApplicationConfig.getContext() + "/" + admin + "add/");
		out.print(Misc.html(type));
		out.print("\">Add</a></p>");
		// The Add link is written above the list.
		super.content(out, ctx);
		// Each script appends a Remove link to the element #edit-{sid}; if no such element exists,
		// no link appears.
		if (stories != null) {
			for (Story story : stories) {
				out.print("<script>$(function(){$('#edit-" + story.getSid() + "').append(' <a class=\"btn btn-sm btn-danger\" href=\""
						+ ApplicationConfig.getContext() + "/" + admin + "remove/" + Misc.html(type) + "/" + story.getSid()
						+ "\">Remove</a>');});</script>");
			}
		}
	}
}
