/*
 * Prints a striped table of contact persons with their name, email, phone and state. Each name
 * links into the application through a caller-supplied pattern.
 */
package fd.ui.ms;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;

public class CompanyUsers {

	/**
	 * A table of the clients, each name linking to base_link with "UID" replaced by the client's
	 * uid.
	 */
	public static void show_clients(PrintWriter out, ApplicationContext ctx, Company company, Collection<ContactPerson> contacts, String base_link) throws IOException {
		out.print("<table class=\"table table-striped\"><thead><tr><th>Name</th><th>Email</th><th>Phone</th><th>State</th></tr></thead><tbody>");
		for (ContactPerson c : contacts) {
			out.print("<tr><td><a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			// The link is ApplicationConfig.getContext(), then a slash, then base_link with every
			// "UID" replaced. For example, "client/UID/view" for uid 42 becomes "client/42/view"
			// after that prefix.
			out.print(Misc.html(base_link.replace("UID", String.valueOf(c.getUid()))));
			out.print("\">");
			// A missing first or last name prints as empty, so a person with only the last name
			// "Lee" shows as " Lee", with a leading space.
			out.print(Misc.html((c.getFirst_name() == null ? "" : c.getFirst_name()) + " " + (c.getLast_name() == null ? "" : c.getLast_name())));
			out.print("</a></td><td>");
			out.print(Misc.html(c.getEmail()));
			out.print("</td><td>");
			out.print(Misc.html(c.getPhone_number_1()));
			out.print("</td><td>");
			out.print(Misc.html(c.getState()));
			out.print("</td></tr>");
		}
		out.print("</tbody></table>");
	}
}
