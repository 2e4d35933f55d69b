/*
 * Renders the add or edit event page and reads its post back. render writes a heading chosen by
 * is_edit, an optional error panel, text inputs for name, dates and place, an optional type
 * select, a description textarea and a Save button, all in a FORM posting to the current URL.
 * getInstance fills the fields from the parameters of the same names.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Form to add or edit an event: name, type (when type_options, a list of OPTION elements, is
 * given), start and end date, place and description. Posts back to its own URL.
 */
public class AddEventForm implements Renderer {

	public String validation_error;
	/**
	 * type is read from the post, but render never uses it to select an option.
	 */
	public String name, description, start_date, end_date, type, location, street, city;
	/** OPTION elements of the event types, or null for none. */
	public String type_options;
	/**
	 * Only switches the heading between Edit Event and Add Event; the fields and target URL stay
	 * the same.
	 */
	public boolean is_edit;

	/**
	 * None of these inputs is required in the markup; the dates are plain text, and their
	 * MM/DD/YYYY format is not checked on this page.
	 */
	private static void input(PrintWriter out, String name, String label, String type, String value) {
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_" + name + "\">" + label
				+ "</label><div class=\"col-sm-9\"><input type=\"" + type + "\" name=\"" + name + "\" id=\"id_" + name
				+ "\" class=\"form-control\" value=\"");
		out.print(Misc.html(value));
		out.print("\"/></div></div>");
	}

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<div class=\"page-header\"><h3>" + (is_edit ? "Edit Event" : "Add Event") + "</h3></div>");
		out.print("<form method=\"POST\" action=\"\" class=\"form-horizontal\" id=\"add_event_form\">");
		if (!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		input(out, "name", "Name", "text", name);
		// The select is written only when options are given; type_options goes out verbatim, so
		// any selected option must already be marked in it.
		if (!Validator.empty(type_options)) {
			out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_type\">Type</label>"
					+ "<div class=\"col-sm-9\"><select name=\"type\" id=\"id_type\" class=\"form-control\">");
			out.print(type_options);
			out.print("</select></div></div>");
		}
		input(out, "start_date", "Start (MM/DD/YYYY)", "text", start_date);
		input(out, "end_date", "End (MM/DD/YYYY)", "text", end_date);
		input(out, "location", "Location", "text", location);
		input(out, "street", "Street", "text", street);
		input(out, "city", "City", "text", city);
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_description\">Description</label>"
				+ "<div class=\"col-sm-9\"><textarea name=\"description\" id=\"id_description\" class=\"form-control\" rows=\"5\">");
		out.print(Misc.html(description));
		out.print("</textarea></div></div><div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\">"
				+ "<button type=\"submit\" class=\"btn btn-primary\">Save</button></div></div>");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	/**
	 * is_edit, type_options and validation_error keep their defaults, so they must be set again
	 * before a rebuilt form is rendered.
	 */
	public static AddEventForm getInstance(HttpServletRequest r) {
		AddEventForm f = new AddEventForm();
		f.name = r.getParameter("name");
		f.description = r.getParameter("description");
		f.start_date = r.getParameter("start_date");
		f.end_date = r.getParameter("end_date");
		f.type = r.getParameter("type");
		f.location = r.getParameter("location");
		f.street = r.getParameter("street");
		f.city = r.getParameter("city");
		return f;
	}
}
