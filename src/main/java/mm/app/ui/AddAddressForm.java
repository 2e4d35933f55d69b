/*
 * Renders an editable address as horizontal form groups and reads it back from a request. render
 * wraps form() in its own FORM posting to the current URL, with an optional error panel, a button
 * labelled by getSubmitLabel and the validation script after the form. Pages that embed the fields
 * call form() and js_validate() inside their own FORM. getInstance fills the string fields from
 * the same parameter names form() writes, so a failed post can be shown again with the user's
 * input.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Address;
import mm.app.components.ShoppingCart;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Address fields (contact name, street, city, state, zip, country, phone, email; for a location
 * also its id and name). Shown as a page of its own (posting back to its URL) or, through
 * form()/js_validate(), inside the address modals of ProfileHome, ShopAdminHomePage and the
 * checkout.
 */
public class AddAddressForm extends Form {

	/**
	 * Shown in a red panel above the fields when not empty; getInstance leaves it null.
	 */
	public String validation_error;
	/**
	 * Each field matches the request parameter of the same name; addr_id has no visible field and
	 * travels in a hidden input, so it comes back with the post.
	 */
	public String addr_id, name, location_name, street_address, city, state, zip, country, phone, email,
			location_huid;
	/** True for a shop or site location, whose id (location_huid) is chosen by the admin. */
	public boolean is_location;
	/** The address saved from the submitted form. */
	public transient Address data;
	/** Set during checkout. */
	public transient ShoppingCart cart;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// An empty action posts back to the URL the page was loaded from.
		out.print("<form method=\"POST\" action=\"\" class=\"form-horizontal\" id=\"address_form\">");
		if (!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		form(out, ctx);
		out.print("<div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\"><button type=\"submit\" class=\"btn btn-primary\">");
		out.print(Misc.html(getSubmitLabel()));
		out.print("</button></div></div>");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
		// Written after the closing tag; the script finds the form by its street-address field,
		// not by id.
		js_validate(out, ctx);
	}

	/**
	 * Name and label go into the markup as given, and only the value passes through Misc.html;
	 * required adds the HTML5 attribute the browser enforces.
	 */
	private static void input(PrintWriter out, String name, String label, String value, boolean required) {
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_" + name + "\">" + label
				+ "</label><div class=\"col-sm-9\"><input type=\"text\" name=\"" + name + "\" id=\"id_" + name
				+ "\" class=\"form-control\"" + (required ? " required" : "") + " value=\"");
		out.print(Misc.html(value));
		out.print("\"/></div></div>");
	}

	@Override
	public void form(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<input type=\"hidden\" name=\"addr_id\" value=\"");
		out.print(Misc.html(addr_id));
		out.print("\"/>");
		// Location id and name appear only for locations, and are then required.
		if (is_location) {
			input(out, "location_huid", "Location id", location_huid, true);
			input(out, "location_name", "Location name", location_name, true);
		}
		input(out, "name", "Name", name, true);
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_street_address\">Street address</label>"
				+ "<div class=\"col-sm-9\"><textarea name=\"street_address\" id=\"id_street_address\" class=\"form-control\" rows=\"2\" required>");
		out.print(Misc.html(street_address));
		out.print("</textarea></div></div>");
		input(out, "city", "City", city, true);
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_state\">State</label>"
				+ "<div class=\"col-sm-9\"><select name=\"state\" id=\"id_state\" class=\"form-control\">");
		UI.state_options(out, new String[] { state }, "", null, true);
		out.print("</select></div></div>");
		input(out, "zip", "Zip code", zip, false);
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_country\">Country</label>"
				+ "<div class=\"col-sm-9\"><select name=\"country\" id=\"id_country\" class=\"form-control\">");
		// An empty country, as on a new address, preselects Config.DEFAULT_COUNTRY.
		UI.country_options(out, Validator.empty(country) ? mm.app.util.Config.DEFAULT_COUNTRY : country);
		out.print("</select></div></div>");
		input(out, "phone", "Phone", phone, false);
		input(out, "email", "Email", email, false);
	}

	@Override
	public void js_validate(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Matching any form that contains id_street_address makes this one call work both in
		// address_form and in a host page's form; when the jQuery validate plugin is not loaded,
		// nothing happens.
		out.print("<script>$(function(){ if ($.fn.validate) $(\"form:has(#id_street_address)\").validate(); });</script>");
	}

	@Override
	public String getSubmitLabel() {
		return "Save";
	}

	/**
	 * is_location, validation_error, data and cart keep their defaults, and a missing parameter
	 * leaves its field null.
	 */
	public static AddAddressForm getInstance(HttpServletRequest r) {
		AddAddressForm f = new AddAddressForm();
		f.addr_id = r.getParameter("addr_id");
		f.name = r.getParameter("name");
		f.location_name = r.getParameter("location_name");
		f.street_address = r.getParameter("street_address");
		f.city = r.getParameter("city");
		f.state = r.getParameter("state");
		f.zip = r.getParameter("zip");
		f.country = r.getParameter("country");
		f.phone = r.getParameter("phone");
		f.email = r.getParameter("email");
		f.location_huid = r.getParameter("location_huid");
		return f;
	}
}
