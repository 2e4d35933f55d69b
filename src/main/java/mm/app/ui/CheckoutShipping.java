/*
 * Renders the checkout shipping step: a radio button per saved address, the embedded address
 * fields and a Continue button, in one FORM posting to the current URL.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import mm.app.components.Address;
import mm.app.components.ShoppingCart;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Checkout step "shipping": pick one of the user's addresses (ship_to) or enter a new one; posts
 * back to its own URL.
 */
public class CheckoutShipping implements Renderer {

	public ShoppingCart cart;
	public List<Address> addrs;
	public AddAddressForm addr_form;
	public String error;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<div class=\"page-header\"><h3>Shipping</h3></div>");
		if (!Validator.empty(error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(error));
			out.print("</div></div>");
		}
		out.print("<form method=\"POST\" action=\"\" class=\"form-horizontal\" id=\"checkout_shipping_form\">");
		// The match below is by identity, so only the very object Config.primary returns is
		// checked; if none matches, no radio starts checked.
		Address primary = Config.primary(addrs);
		// With no saved addresses, no ship_to radio is written, not even New address, and only the
		// address fields are posted.
		if (!Validator.empty(addrs)) {
			for (Address a : addrs) {
				out.print("<div class=\"radio\"><label><input type=\"radio\" name=\"ship_to\" value=\"");
				out.print(Misc.html(a.getId()));
				out.print(a == primary ? "\" checked> " : "\"> ");
				out.print(Misc.html(a.getContact_name() + ", " + a.getStreet_address() + ", " + a.getCity() + " "
						+ a.getState() + " " + a.getPostcode()));
				out.print("</label></div>");
			}
			// Its empty value stands for the address typed into the fields below.
			out.print("<div class=\"radio\"><label><input type=\"radio\" name=\"ship_to\" value=\"\"> New address</label></div>");
		}
		// Only the fields are written, not addr_form's own FORM or script, so they post together
		// with ship_to.
		if (addr_form != null) {
			addr_form.form(out, ctx);
		}
		out.print("<div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\"><button type=\"submit\" class=\"btn btn-primary\">Continue</button></div></div>");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}
}
