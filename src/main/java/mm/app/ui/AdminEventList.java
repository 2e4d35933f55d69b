/*
 * Renders a shop admin's table of events or exhibitions below an Add button, one row per event
 * with its start date, a public link, and Edit and Remove buttons.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import mm.app.components.Event;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * A shop admin's list of its events (or exhibitions, per type), with links to add, edit and
 * remove them under {prefix}/admin/.
 */
public class AdminEventList implements Renderer {

	public Collection<Event> events;
	public String prefix;
	/** "event" or "exhibition". */
	public String type;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Built once for every link: with prefix "shop1" and type "event", Add goes to
		// {context}/shop1/admin/add/event, and event 42 gets .../admin/event/42/edit and /remove,
		// while its name links to {context}/shop1/event/42.
		String admin = ApplicationConfig.getContext() + "/" + Misc.html(prefix) + "/admin/";
		out.print("<p><a class='btn btn-xs btn-primary' href=\"" + admin + "add/" + Misc.html(type) + "\">Add</a></p>");
		out.print("<table class=\"table table-bordered\" id=\"event_list\"><thead><th>Date</th><th>Name</th><th></th></thead><tbody>");
		// A null or empty collection still yields the table with its header and an empty body.
		if (!Validator.empty(events)) {
			for (Event e : events) {
				String url = admin + Misc.html(type) + "/" + e.getId();
				// The id "tr" plus the event id gives each row its own handle.
				out.print("<tr id=\"tr" + e.getId() + "\"><td>");
				out.print(Misc.html(Formats.format_date_long(e.getStartDate())));
				out.print("</td><td><a href=\"" + ApplicationConfig.getContext() + "/" + Misc.html(prefix) + "/"
						+ Misc.html(type) + "/" + e.getId() + "\">");
				out.print(Misc.html(e.getName()));
				out.print("</a></td><td><a class='btn btn-xs btn-default' href=\"" + url + "/edit\">Edit</a> "
						+ "<a class='btn btn-xs btn-danger' href=\"" + url + "/remove\">Remove</a></td></tr>");
			}
		}
		out.print("</tbody></table>");
	}
}
