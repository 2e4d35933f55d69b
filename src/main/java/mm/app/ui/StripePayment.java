/*
 * Renders a card-payment page. When the customer's default card can be loaded, it shows a
 * saved-card form first. A new-card form always follows, hidden until Stripe.js is present.
 * Callers fill the public fields before render. Render then registers the object as a
 * ScriptProvider, so __scripts can add the browser code that fills the expiry selects, validates
 * the fields and asks Stripe for a token. Only that token, coupon and stripe_op are posted from
 * the new-card form, never the raw card number. COPY moves every field between instances.
 */
package mm.app.ui;

import com.stripe.model.Card;
import com.stripe.model.Customer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class StripePayment implements Renderer, ScriptProvider {

	/**
	 * The saved-card form appears only when this is non-null, names a default card, and that card
	 * can be fetched.
	 */
	public Customer customer;
	public JSONObject charge_info;

	public float amount;
	/**
	 * Written between HTML comment markers, so it reaches the page source but is never displayed.
	 */
	public transient Renderer description = Renderer.NULL;
	public String coupon;
	public String error_message;
	public String name;
	public String email;
	public String card_number;
	/**
	 * Optional panel rendered after the new-card form, wrapped in a span6 div.
	 */
	public transient Renderer side = Renderer.NULL;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx)
			throws IOException {
		// Colours the error class inside #payment-form.
		out.print("<style>\n#payment-form .error{color:#B94A48}\n</style>");
		if (!Validator.empty(description)) {
			out.print("<!--\n");
			description.render(out, ctx);
			out.print("\n-->");
		}
		// Both checks are needed because the default card is only an id. The retrieve call fetches
		// the full Card through the Stripe library. Any exception is printed and swallowed, which
		// leaves card null, so the saved-card form is skipped and only the new-card form renders.
		if (customer != null && customer.getDefaultCard() != null) {
			Card card = null;
			try {
				card = customer.getCards().retrieve(customer.getDefaultCard());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (card != null) {
				out.print("<form class=\"form-horizontal\" action=\"\" method=\"post\" ><fieldset><legend>Pay with an existing credit card </legend>");
				out.print("<input type=hidden name=\"stripe_op\" value=\"pay\">");
				// The coupon is HTML-escaped and posted back with stripe_op=pay, so the server
				// sees which operation and discount the submit belongs to.
				out.print("<input type=hidden name=coupon value=");out.print(Misc.html(coupon));out.print(">");
				out.print("<input type=hidden name=\"customer_id\" id=\"");out.print(customer.getId());out.print("\">");
				out.print("<input type=\"hidden\" name=\"coupon\" value=\""); out.print(Misc.html(coupon)); out.print("\">");
				out.print("<div class=\"control-group\"><label class=\"control-label\">");out.print(Misc.html(card.getType()));out.print("</label>");
				// Only the last four digits and the card type are shown; the rest is masked with
				// asterisks.
				out.print("<div class=\"controls\"><span class=\"input-small uneditable-input\" > **** ");out.print(Misc.html(card.getLast4()));
				out.print("</span></div></div>");
				out.print("<div class=\"control-group\"><label class=\"control-label\">Expiration</label>");
				out.print("<div class=\"controls\"><span class=\"input-small uneditable-input\" > ");out.print(Misc.html(card.getExpMonth())); out.print(" / "); out.print(Misc.html(card.getExpYear()));out.print(" </span></div></div>");
				out.print("<div class=\"form-actions\"><button type=\"submit\" name=\"submit-button\" class=\"btn btn-primary\" id='submit-button'>Pay with this card </button></div>");
				out.print("</fieldset>\n");
				out.print(Util.ts(ctx));
				out.print("</form><hr>");
			}
		}

		// Starts with display:none and is shown by the last script from __scripts only if
		// window.Stripe exists. Without JavaScript the noscript notice explains why no form
		// appears.
		out.print("<form class=\"form-horizontal\" action=\"\" id=\"payment-form\" method=\"post\" style=\"display: none;\">");
		out.print("<fieldset><input type=hidden name=coupon value=\""); out.print(Misc.html(coupon)); out.print("\">");
		out.print("<input type=hidden name=\"stripe_op\" value=\"pay\">");
		out.print("<legend>Pay with a new card </legend><span class=\"payment-errors\">");
		// The server-side error shows in the same span that the client script overwrites with
		// Stripe's error message.
		if (!Validator.empty(error_message)) {
			out.print(Misc.html(error_message));
		}
		out.print("</span>");
		out.print("<div class=\"control-group\"><label class=\"control-label\" for=\"name\">Your Name</label><div class=\"controls\"><input type=\"text\" name=\"name\" value=\"");
		out.print(Misc.html(name));
		out.print("\" class=\"required\" /></div></div>");
		out.print("<div class=\"control-group\"><label class=\"control-label\" for=\"email\">E-mail Address</label><div class=\"controls\"><input type=\"text\" name=\"email\" placeholder=\"Email\" value=\"");
		out.print(Misc.html(email));
		out.print("\" class=\"required\" /></div></div>");
		// The card inputs carry no name attribute, so the browser never posts them. The script
		// adds names only while the validator runs and strips them before submitting.
		out.print("<div class=\"control-group\"><label class=\"control-label\">Card Number</label><div class=\"controls\"><input type=\"text\" maxlength=\"20\" autocomplete=\"off\" value=\"");
		out.print(Misc.html(card_number));
		out.print("\" class=\"card-number stripe-sensitive required\" /></div></div>");
		// The CVC is never prefilled, unlike name, email and card number.
		out.print("<div class=\"control-group\"><label class=\"control-label\">CVC</label><div class=\"controls\"><input type=\"text\" maxlength=\"4\" autocomplete=\"off\" class=\"card-cvc stripe-sensitive required input-mini\" /></div></div>");
		out.print("<div class=\"control-group\"><label class=\"control-label\">Expiration</label>");
		out.print("<div class=\"controls expiry-wrapper\">");
		// Both selects start empty; __scripts adds their options.
		out.print("<select class=\"card-expiry-month stripe-sensitive required input-mini\"></select><span> / </span>");
		out.print("<select class=\"card-expiry-year stripe-sensitive required input-small\"></select></div></div>");
		out.print("<div class=\"form-actions\"><button type=\"submit\" class=\"btn btn-primary\" name=\"submit-button\" id='submit-button'>Submit</button></div></fieldset>");
		out.print(Util.ts(ctx));
		out.print("</form><noscript><p>JavaScript is required for the registration form.</p></noscript>");
		if(!Validator.empty(side)){
			out.print("<div class=span6>\n");
			side.render(out,ctx);
			out.print("\n</div>");
		}
		// Hands this object to the context as a ScriptProvider; the payment form depends on the
		// scripts it emits through __scripts.
		ctx.registerScriptProvider(this);
	}

	// Component Boilerplate, do not modify
	public StripePayment() {
	}

	/**
	 * The request is ignored; each call returns a fresh, empty instance.
	 */
	public static StripePayment getInstance(HttpServletRequest req) {
		return new StripePayment();
	}

	public static StripePayment GetInstance(HttpServletRequest req) {
		return new StripePayment();
	}

	/**
	 * Shallow copy: the Customer, JSON object and both Renderer references end up shared between o
	 * and copy, transient ones included.
	 */
	public static void COPY(StripePayment o, StripePayment copy) {
		copy.customer = o.customer;
		copy.charge_info = o.charge_info;
		copy.amount = o.amount;
		copy.description = o.description;
		copy.coupon = o.coupon;
		copy.error_message = o.error_message;
		copy.name = o.name;
		copy.email = o.email;
		copy.card_number = o.card_number;
		copy.side = o.side;
	}

	public String toString() {
		return "";
	}

	/**
	 * Emits the script blocks in dependency order. It fills the month select with 1 to 12,
	 * preselecting the current month; getMonth() counts from 0, so March gives 3. It fills the
	 * year select with the current year and the next eleven. Then it loads the validation plugin
	 * and Stripe.js, sets the publishable key and wires validation and tokenising. The key must be
	 * set and both libraries loaded before the ready handler uses Stripe and validate.
	 */
	@Override
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<script type=\"text/javascript\">\n");
		out.print("var select = $(\".card-expiry-month\"),\nmonth = new Date().getMonth() + 1;\n");
		out.print("for (var i = 1; i <= 12; i++) {\nselect.append($(\"<option value='\"+i+\"' \"+(month === i ? \"selected\" : \"\")+\">\"+i+\"</option>\"))\n}\n");
		out.print("</script><script type=\"text/javascript\">\n");
		out.print("var select = $(\".card-expiry-year\"),\nyear = new Date().getFullYear();\n");
		out.print("for (var i = 0; i < 12; i++) {\nselect.append($(\"<option value='\"+(i + year)+\"' \"+(i === 0 ? \"selected\" : \"\")+\">\"+(i + year)+\"</option>\"))\n}\n");
		out.print("</script><script type=\"text/javascript\" src=\"https://ajax.aspnetcdn.com/ajax/jquery.validate/1.8.1/jquery.validate.min.js\"></script>");
		out.print("<script type=\"text/javascript\" src=\"https://js.stripe.com/v1/\"></script>");
		out.print("<script type=\"text/javascript\">\nStripe.setPublishableKey('");
		out.print(Config.get_stripe_pk(ctx));
		out.print("');\n$(document).ready(function() {\nfunction addInputNames() {\n");
		out.print("// Not ideal, but jQuery's validate plugin requires fields to have names\n");
		out.print("// so we add them at the last possible minute, in case any javascript\n// exceptions have caused other parts of the script to fail.\n");
		out.print("$(\".card-number\").attr(\"name\", \"card-number\")\n$(\".card-cvc\").attr(\"name\", \"card-cvc\")\n$(\".card-expiry-year\").attr(\"name\", \"card-expiry-year\")\n}\n");
		out.print("function removeInputNames() {\n$(\".card-number\").removeAttr(\"name\")\n$(\".card-cvc\").removeAttr(\"name\")\n$(\".card-expiry-year\").removeAttr(\"name\")\n}\n");
		// submit strips the field names first, so a later exception cannot post raw card data. It
		// disables the button and requests a token. On error it shows the message and restores the
		// names so the validator can check again. On success it appends a hidden stripeToken input
		// and calls the native form.submit(), which does not re-run the validate handler.
		// Returning false stops the normal submission.
		out.print("function submit(form) {\n");
		out.print("// remove the input field names for security\n");
		out.print("// we do this *before* anything else which might throw an exception\n");
		out.print("removeInputNames(); // THIS IS IMPORTANT!\n");
		out.print("// given a valid form, submit the payment details to stripe\n");
		out.print("$(form['submit-button']).attr(\"disabled\", \"disabled\")\n");
		out.print("Stripe.createToken({\n");
		out.print("number: $('.card-number').val(),\n");
		out.print("cvc: $('.card-cvc').val(),\n");
		out.print("exp_month: $('.card-expiry-month').val(),\n");
		out.print("exp_year: $('.card-expiry-year').val()\n");
		out.print("}, function(status, response) {\n");
		out.print("// re-enable the submit button\n");
		out.print("$(form['submit-button']).removeAttr(\"disabled\");\n");
		out.print("if (response.error) {\n");
		out.print("// show the error\n");
		out.print("$(\".payment-errors\").html(response.error.message);\n");
		out.print("// we add these names back in so we can revalidate properly\n");
		out.print("addInputNames();\n");
		out.print("} else {\n");
		out.print("// token contains id, last4, and card type\n");
		out.print("var token = response['id'];\n");
		out.print("// insert the stripe token\n");
		out.print("var input = $(\"<input name='stripeToken' value='\" + token + \"' style='display:none;' />\");\n");
		out.print("form.appendChild(input[0])\n");
		out.print("// and submit\n");
		out.print("form.submit();\n");
		out.print("}\n});\nreturn false;\n}");
		out.print("\n// add custom rules for credit card validating\n");
		// The validator's custom rules use Stripe's own checks. The expiry rule sits on the year
		// field only but reads both selects.
		out.print("jQuery.validator.addMethod(\"cardNumber\", Stripe.validateCardNumber, \"Please enter a valid card number\");\n");
		out.print("jQuery.validator.addMethod(\"cardCVC\", Stripe.validateCVC, \"Please enter a valid security code\");\n");
		out.print("jQuery.validator.addMethod(\"cardExpiry\", function() {\n");
		out.print("return Stripe.validateExpiry($(\".card-expiry-month\").val(), $(\".card-expiry-year\").val())\n");
		out.print("}, \"Please enter a valid expiration\");\n");
		out.print("// We use the jQuery validate plugin to validate required params on submit\n");
		out.print("$(\"#payment-form\").validate({\nsubmitHandler: submit,\nrules: {\n");
		out.print("\"card-cvc\" : {\ncardCVC: true,\nrequired: true\n},\n");
		out.print("\"card-number\" : {\ncardNumber: true,\nrequired: true\n},\n");
		out.print("\"card-expiry-year\" : \"cardExpiry\" // we don't validate month separately\n");
		out.print("}\n});\n");
		out.print("// adding the input field names is the last step, in case an earlier step errors\n");
		// Names go back last, so an earlier script failure leaves the card fields unnamed and
		// unsendable.
		out.print("addInputNames();\n});\n</script>");
		out.print("<script>if (window.Stripe) $(\"#payment-form\").show()</script>");
	}

	/**
	 * Renders the component through Renderer.Util.toString and turns any exception into an "ERROR
	 * : " string instead of throwing.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints the toString() result, which is the empty string.
	 */
	public static void main(String as[]) throws Exception {
		StripePayment page = new StripePayment();
		System.out.println(page.toString());
	}
}
