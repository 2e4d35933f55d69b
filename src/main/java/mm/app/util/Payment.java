/*
 * Runs a Stripe card payment for the logged-in user across requests. A first request pre-fills
 * name and email, and a coupon request returns early. A submit may first save a new customer built
 * from the posted token, and then charges the customer. Stripe errors come back in error_message
 * instead of being thrown. Each Stripe call first sets the process-wide Stripe.apiKey from config.
 */
package mm.app.util;

import com.stripe.Stripe;
import com.stripe.model.Charge;
import com.stripe.model.Customer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

import mm.app.components.User;
import mm.app.services.Services;
import mm.app.ui.StripePayment;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Payment {
	static Logger LOG = LoggerFactory.getLogger(Payment.class);

	public static StripePayment stripe_charge(ApplicationContext ctx,
			Renderer side, Renderer description,
			float amount, String desc, String type, String coupon) throws ServletException, IOException {
		User user = (User)ctx.GetLogin();
		StripePayment sp = new StripePayment();
		sp.side = side;
		sp.coupon = coupon;
		sp.description = description;
		// With a stored customer id, a returning user can be charged without a new card. If
		// retrieval fails, it is only logged and sp.customer stays null.
		String sid = Services.getPaymentCid(user);

		if (!Validator.empty(sid)) {
			Stripe.apiKey = Config.get_stripe_sk(ctx);
			try {
				com.stripe.model.Customer en = Customer.retrieve(sid);
				sp.customer = en;
			} catch (Exception e) {
				LOG.error("ERROR while retrive customer " + sid, e);
			}
		}
		if (Config.TEST_STRIPE) {
			sp.card_number = "4242424242424242";
		}
		
		// Coupon requests stop before the submit check, so no customer is created and nothing is
		// charged.
		if ("coupon".equals(ctx.request().getParameter("op")))
			return sp;
		
		if (!ctx.isSubmit()) {
			sp.name = user.getName();
			sp.email = user.getEmail();
			return sp;
		}
		String stripe_token = ctx.request().getParameter("stripeToken");
		String customer_id = (sp.customer == null ? null : sp.customer.getId());
		// A posted token always creates a fresh customer whose id replaces the stored one. Without
		// a token, the stored customer, or null, is charged.
		if (!Validator.empty(stripe_token)) {
			try {
				HashMap<String, Object> scparams = new HashMap<String, Object>();
				scparams.put("description", "Customer for " + user.getUid());
				scparams.put("card", stripe_token);
				com.stripe.model.Customer sc = create_customer(ctx, scparams);
				customer_id = sc.getId();
				Services.setPaymentCid(user, customer_id);
			} catch (Exception e) {
				e.printStackTrace();
				sp.error_message = e.getMessage();
				return sp;
			}
		}
		
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The cast truncates, so 12.345 becomes 1234 cents. charge_info records the same
			// expression so the record matches the charge.
			params.put("amount", (int)(amount * 100)); // amount in cents
			params.put("currency", "usd");
			params.put("description", Validator.empty(desc) ? null : desc); // stripe-java refuses an empty string
			params.put("customer", customer_id);
			String charge_id = stripe_charge(ctx, params).getId();
			sp.charge_info = new JSONObject();
			sp.charge_info.put("id", charge_id);
			sp.charge_info.put("coupon", coupon);
			sp.charge_info.put("type", type);
			sp.charge_info.put("customer", customer_id);
			sp.charge_info.put("amt", (int)(amount * 100));
		} catch (Exception e) {
			e.printStackTrace();
			sp.error_message = e.getMessage();
			return sp;
		}
		return sp;
	}
	public static Charge stripe_charge(ApplicationContext ctx, Map<String, Object> params) throws Exception {
		// The key is a static global, so it is set right before each call.
		Stripe.apiKey = Config.get_stripe_sk(ctx);
		Charge charge = Charge.create(params);
		return charge;
	}
	public static com.stripe.model.Customer create_customer(ApplicationContext ctx, Map<String, Object> params) throws Exception {
		Stripe.apiKey = Config.get_stripe_sk(ctx);
		com.stripe.model.Customer sc = Customer.create(params);
		return sc;
	}
}
