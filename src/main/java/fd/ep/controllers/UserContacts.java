package fd.ep.controllers;

import jalvilia.components.UserValue;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;
import mm.util.Validator;

import sd.components.Entity;
import sd.dd.Value;

/**
 * The people and organizations a user keeps as contacts: UserValue rows of the user typed
 * PERSON or ORGANIZATION.
 */
public class UserContacts {

	public static Collection<Entity> get_contact_list(String uid) {
		Collection<Entity> ret = new ArrayList<Entity>();
		// Persons come first, then organizations.
		for (Value.Type t : new Value.Type[] { Value.Type.PERSON, Value.Type.ORGANIZATION }) {
			for (UserValue uv : Services.userValueDAO().getValues(uid, t.toString())) {
				ret.add(Entity.newInstance(uv));
			}
		}
		return ret;
	}

	/** the user's contact with that id, null when it is not one of the user's */
	public static Entity Get_contact(String uid, String id) {
		UserValue uv = Services.userValueDAO().findByPK(id);
		// An id that belongs to another user gives null, the same as a missing one.
		if (uv == null || !uid.equals(uv.getUid())) return null;
		return Entity.newInstance(uv);
	}

	public static String home_url(ApplicationContext context) {
		// Relative with no leading slash; show_modal_add_contact puts the context path and "/" in
		// front.
		return "user/" + context.getUser().getUid() + "/contacts";
	}

	/**
	 * The fields of a new contact of the type, with the relationships (comma separated) to choose
	 * from, posted to home_url + "/add"; id names the field that takes the new contact.
	 */
	public static void show_modal_add_contact(PrintWriter out, ApplicationContext context, String id, String type, String relationships) throws IOException {
		out.print("<form method=post class=\"add_contact_form\" action=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(home_url(context)));
		// The id goes back with the form as "for".
		out.print("/add\"><input type=hidden name=\"for\" value=\"");
		out.print(Misc.html(id));
		out.print("\"><input type=hidden name=\"type\" value=\"");
		// An empty type defaults to PERSON.
		out.print(Misc.html(Validator.empty(type) ? Value.Type.PERSON.toString() : type));
		out.print("\"><div class=\"md-form mb-3\"><input type=text name=\"first_name\" class=\"form-control\" placeholder=\"First Name\"></div>"
				+ "<div class=\"md-form mb-3\"><input type=text name=\"last_name\" class=\"form-control\" placeholder=\"Last Name\"></div>");
		// Relationships are split on commas and trimmed: "Spouse, Child" gives two options. Each
		// option is sent as its own text.
		if (!Validator.empty(relationships)) {
			out.print("<div class=\"md-form mb-3\"><select name=\"relationship\" class=\"form-control\">");
			for (String r : relationships.split(",")) {
				out.print("<option>");
				out.print(Misc.html(r.trim()));
				out.print("</option>");
			}
			out.print("</select></div>");
		}
		out.print("<button type=\"submit\" class=\"btn btn-info\">Add</button>");
		out.print(mm.servlet.Renderer.Util.ts(context));
		out.print("</form>");
	}
}
