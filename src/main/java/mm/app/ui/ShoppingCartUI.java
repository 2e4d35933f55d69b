/*
 * Renders the shopping-cart checkout page as HTML: a table of cart items, shipping and billing
 * address forms, a payment accordion, optional FAQs and coupon entry, and the cost totals. The
 * caller fills the public fields, at least cart, before render runs. render prints the markup and
 * then registers this object with the context as a script provider. __scripts emits the jQuery
 * code that depends on the ids and classes render printed, and posts the form to the cart update
 * endpoint whenever a quantity changes. The static label arrays are indexed by the request's
 * language index and can be replaced by init.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ShoppingCart;
import mm.app.components.SubShoppingCart;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

/**
 * One instance serves one page render: it acts as renderer, context setup hook, and layout, script
 * and breadcrumb provider, all sharing the same instance fields and the static label arrays.
 */
public class ShoppingCartUI implements Renderer, ApplicationContext.Setup, ScriptProvider, LayoutProvider, BreadcrumbProvider {

	/**
	 * Shared by every instance and returned as is from getLayout, so a change to this map affects
	 * all pages rendered by this class.
	 */
	public static Map<String, String> 
	_LAYOUT = Misc.from("plan:alone");
	@Override
	public Map<String, String> getLayout(ApplicationContext requestContext) {
		// Returns the same static map on every call; the context argument does not affect the
		// result.
		return _LAYOUT;
	}
	@Override
	public void setup(ApplicationContext requestContext) {
		// Stores the breadcrumb style value in the request context under the key BREADCRUMB.CLASS.
		requestContext.set("BREADCRUMB.CLASS", "breadcrumbs-v4");
	}
	/**
	 * Must be non-null before render, which reads cart.carts for the rows and cart.getTotalCost
	 * for the subtotal.
	 */
	public ShoppingCart cart;
	/**
	 * When true each row gets plus and minus buttons around a visible text field; when false it
	 * shows plain text plus a hidden field, so the quantity is still posted either way.
	 */
	public boolean can_change_quantity = false;
	/**
	 * Controls only whether the discount code heading, input and apply button are printed inside
	 * the coupon column.
	 */
	public boolean can_use_coupon = false;
	/**
	 * Question and answer pairs read from s1 and s2; the FAQ column is printed only when
	 * Validator.empty reports the collection as non-empty.
	 */
	public Collection<SS> faqs;
	public String coupon_code;
	@Override
	public void render(PrintWriter out, ApplicationContext rc) throws IOException {
		// Every label array below is indexed with this value, so it must be a valid index into
		// each of them.
		final int langIndex = rc.getLangIndex();
		// The stylesheet links are written before the form, using the static host as the prefix
		// for asset paths.
		out.print("<link rel=\"stylesheet\" href=\"");
				out.print(ApplicationConfig.getStaticHost());
				out.print("/assets/shop/css/shop.style.css\"><link rel=\"stylesheet\" href=\"");
				out.print(ApplicationConfig.getStaticHost());
				out.print("/assets/plugins/jquery-steps/css/custom-jquery.steps.css\"><div class=\"content-md margin-bottom-30\"><div class=\"container\"><form class=\"shopping-cart\" method=\"post\" action=\"#\"><div><div class=\"header-tags\"><div class=\"overflow-h\"><h2>");
				out.print(SHOPPING_CART[langIndex]);
				out.print("</h2><p>");
				out.print(REVIEW___EDIT_YO26[langIndex]);
				out.print("</p><i class=\"rounded-x fa fa-check\"></i></div></div><section><div class=\"table-responsive\"><table class=\"table table-striped\"><thead><tr><th>");
				out.print(PRODUCT[langIndex]);
				out.print("</th><th>");
				out.print(PRICE[langIndex]);
				out.print("</th><th>");
				out.print(QTY[langIndex]);
				out.print("</th><th>");
				out.print(TOTAL[langIndex]);
				out.print("</th></tr></thead><tbody>");
				// render rows
				int i = 0; 
						// Walks each sub-cart and then its items, so the rows are grouped by
						// sub-cart in iteration order.
						Iterator it = cart.carts.iterator();
						while (it.hasNext()) {
							SubShoppingCart sc = (SubShoppingCart) it.next();
							for (ShoppingCart.Item item: sc.items) {
								final float quantity = item.quantity;
								// Increments the running row counter i once per item across all
								// sub-carts.
								final int rid = i++;
								
								// For unit "lb" the quantity goes through Formats.format_score;
								// any other unit is cast to int, which truncates, so a quantity of
								// 2.7 is shown as "2" and 0.4 as "0".
								String qs = "lb".equals(item.unit) 
										? Formats.format_score(quantity)
												: Integer.toString((int) item.quantity);
				// The row id tr_ followed by the escaped item id is what the page script reads
				// with tr.attr("id") when a quantity button is clicked.
				out.print("<tr id=\"tr_");
				out.print(Misc.html(item.id));
				out.print("\"><td class=\"product-in-table\"><a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/item/");
				out.print(Misc.html(item.id));
				out.print("\"><img class=\"img-responsive\" src=\"");
				out.print(UI.product_img(item.id));
				out.print("\" alt=\"\"></a><div class=\"product-it-in\"><h3>");
				out.print(Misc.html(UI.i18n(item.name, langIndex)));
				out.print("</h3><span> </span></div></td><td>");
				out.print(UI.unit_price(item.unit,item.base_cost));
				out.print("</td><td>");
				// Both branches print an element with class quantity-field named q_ plus the item
				// id, which the script finds inside the row and changes before posting the form.
				if (can_change_quantity) {
					out.print("<button type='button' class=\"quantity-button subtract-qty-button\">-</button><input type='text' class=\"quantity-field\" name='q_");
					out.print(Misc.html(item.id));
					out.print("' value=\"");
					out.print(Misc.html(qs));
					out.print("\"/><button type='button' class=\"quantity-button add-qty-button\">+</button>");
				}
				else {
					// Here the quantity is also printed as text, and the hidden input carries the
					// same value so the remove button can still set it to zero and submit.
					out.print(Misc.html(qs));
					out.print("\n<input type='hidden' class=\"quantity-field\" name='q_");
					out.print(Misc.html(item.id));
					out.print("' value=\"");
					out.print(Misc.html(qs));
					out.print("\"/>");
				}
				out.print("</td><td class=\"shop-red\">$ ");
				// Line total comes from item.getCost, while the price column uses UI.unit_price
				// with the item's unit and base cost.
				out.print(Misc.html(Formats.format_money(item.getCost())));
				out.print("</td><td><button type=\"button\" class=\"close remove-item-button\"><span>&times;</span><span class=\"sr-only\">Remove</span></button></td></tr>");
	}
	}
			// After the rows the page continues with the billing section; the element ids
			// shipping_* and billing_* printed here are the ones the copy_address handler in
			// __scripts reads and fills.
			out.print("</tbody></table></div></section><div class=\"header-tags\"><div class=\"overflow-h\"><h2>");
			out.print(BILLING_INFO[langIndex]);
			out.print("</h2><p>");
			out.print(SHIPPING_AND_ADD25[langIndex]);
			out.print("</p><i class=\"rounded-x fa fa-home\"></i></div></div><section class=\"billing-info\"><div class=\"row\"><div class=\"col-md-6\"><h2 class=\"title-type\">");
			out.print(SHIPPING_ADDRESS[langIndex]);
			// The field id shipping_address is paired with name shipping_address1 (and likewise
			// for billing); the script copies by id, while the form posts by name.
			out.print("</h2><div class=\"billing-info-inputs checkbox-list\"><div class=\"row\"><div class=\"col-sm-6\"><input id=\"shipping_firstname\" type=\"text\" placeholder=\"First Name\" name=\"shipping_firstname\" class=\"form-control required\"><input id=\"shipping_email\" type=\"text\" placeholder=\"Email\" name=\"shipping_email\" class=\"form-control required email\"></div><div class=\"col-sm-6\"><input id=\"shipping_lastname\" type=\"text\" placeholder=\"Last Name\" name=\"shipping_lastname\" class=\"form-control required\"><input id=\"shipping_phone\" type=\"tel\" placeholder=\"Phone\" name=\"shipping_phone\" class=\"form-control required\"></div></div><input id=\"shipping_address\" type=\"text\" placeholder=\"Address Line 1\" name=\"shipping_address1\" class=\"form-control required\"><input id=\"shipping_address2\" type=\"text\" placeholder=\"Address Line 2\" name=\"shipping_address2\" class=\"form-control required\"><div class=\"row\"><div class=\"col-sm-6\"><input id=\"shipping_city\" type=\"text\" placeholder=\"City\" name=\"shipping_city\" class=\"form-control required\"></div><div class=\"col-sm-6\"><input id=\"shipping_zip\" type=\"text\" placeholder=\"Zip/Postal Code\" name=\"shipping_zip\" class=\"form-control required\"></div></div><label class=\"checkbox text-left\"><input type=\"checkbox\" name=\"checkbox\" id=\"copy_address\"/><i></i>\n");
			out.print(BILLING_ADDRESS_43[langIndex]);
			out.print("\n</label></div></div><div class=\"col-md-6 md-margin-bottom-40\"><h2 class=\"title-type\">");
			out.print(BILLING_ADDRESS[langIndex]);
			out.print("</h2><div class=\"billing-info-inputs checkbox-list\"><div class=\"row\"><div class=\"col-sm-6\"><input id=\"billing_firstname\" type=\"text\" placeholder=\"First Name\" name=\"billing_firstname\" class=\"form-control required\"><input id=\"billing_email\" type=\"text\" placeholder=\"Email\" name=\"billing_email\" class=\"form-control required email\"></div><div class=\"col-sm-6\"><input id=\"billing_lastname\" type=\"text\" placeholder=\"Last Name\" name=\"billing_lastname\" class=\"form-control required\"><input id=\"billing_phone\" type=\"tel\" placeholder=\"Phone\" name=\"billing_phone\" class=\"form-control required\"></div></div><input id=\"billing_address\" type=\"text\" placeholder=\"Address Line 1\" name=\"billing_address1\" class=\"form-control required\"><input id=\"billing_address2\" type=\"text\" placeholder=\"Address Line 2\" name=\"billing_address2\" class=\"form-control required\"><div class=\"row\"><div class=\"col-sm-6\"><input id=\"billing_city\" type=\"text\" placeholder=\"City\" name=\"billing_city\" class=\"form-control required\"></div><div class=\"col-sm-6\"><input id=\"billing_zip\" type=\"text\" placeholder=\"Zip/Postal Code\" name=\"billing_zip\" class=\"form-control required\"></div></div></div></div></div></section><div class=\"header-tags\"><div class=\"overflow-h\"><h2>");
			out.print(PAYMENT[langIndex]);
			out.print("</h2><p>");
			out.print(SELECT_PAYMENT_M21[langIndex]);
			out.print("</p><i class=\"rounded-x fa fa-credit-card\"></i></div></div><section><div class=\"row\"><div class=\"col-md-6 md-margin-bottom-50\"><h2 class=\"title-type\">");
			out.print(CHOOSE_A_PAYMENT23[langIndex]);
			out.print("</h2><div class=\"accordion-v2\"><div class=\"panel-group\" id=\"accordion\"><div class=\"panel panel-default\"><div class=\"panel-heading\"><h4 class=\"panel-title\"><a data-toggle=\"collapse\" data-parent=\"#accordion\" href=\"#collapseOne\"><i class=\"fa fa-credit-card\"></i>\n");
			out.print(CREDIT_OR_DEBIT_20[langIndex]);
			out.print("\n</a></h4></div><div id=\"collapseOne\" class=\"panel-collapse collapse in\"><div class=\"panel-body cus-form-horizontal\"><div class=\"form-group\"><label class=\"col-sm-4 no-col-space control-label\">");
			out.print(CARDHOLDER_NAME[langIndex]);
			out.print("</label><div class=\"col-sm-8\"><input type=\"text\" class=\"form-control required\" name=\"cardholder\" placeholder=\"\"></div></div><div class=\"form-group\"><label class=\"col-sm-4 no-col-space control-label\">");
			out.print(CARD_NUMBER[langIndex]);
			out.print("</label><div class=\"col-sm-8\"><input type=\"text\" class=\"form-control required\" name=\"cardnumber\" placeholder=\"\"></div></div><div class=\"form-group\"><label class=\"col-sm-4 no-col-space control-label\">");
			out.print(PAYMENT_TYPES[langIndex]);
			out.print("</label><div class=\"col-sm-8\"><ul class=\"list-inline payment-type\"><li><i class=\"fa fa-cc-paypal\"></i></li><li><i class=\"fa fa-cc-visa\"></i></li><li><i class=\"fa fa-cc-mastercard\"></i></li><li><i class=\"fa fa-cc-discover\"></i></li></ul></div></div><div class=\"form-group\"><label class=\"col-sm-4\">");
			out.print(EXPIRATION_DATE[langIndex]);
			out.print("</label><div class=\"col-sm-8 input-small-field\"><input type=\"text\" name=\"mm\" placeholder=\"MM\" class=\"form-control required sm-margin-bottom-20\"><span class=\"slash\">/</span><input type=\"text\" name=\"yy\" placeholder=\"YY\" class=\"form-control required\"></div></div><div class=\"form-group\"><label class=\"col-sm-4 no-col-space control-label\">CSC</label><div class=\"col-sm-8 input-small-field\"><input type=\"text\" name=\"number\" placeholder=\"\" class=\"form-control required\"><a href=\"#\">");
			out.print(WHAT_S_THIS_[langIndex]);
			out.print("</a></div></div></div></div></div><div class=\"panel panel-default\"><div class=\"panel-heading\"><h4 class=\"panel-title\"><a data-toggle=\"collapse\" data-parent=\"#accordion\" href=\"#collapseTwo\"><i class=\"fa fa-paypal\"></i>\n");
			out.print(PAY_WITH_PAYPAL[langIndex]);
			out.print("\n</a></h4></div><div id=\"collapseTwo\" class=\"panel-collapse collapse\"><div class=\"content margin-left-10\"><a href=\"#\"><img src=\"https://www.paypalobjects.com/webstatic/en_US/i/buttons/PP_logo_h_150x38.png\" alt=\"PayPal\"></a></div></div></div></div></div></div>");
			// The FAQ column shares the payment row; when it is skipped, the row holds only the
			// payment column.
			if (!Validator.empty(faqs)) {
			out.print("<div class=\"col-md-6\"><h2 class=\"title-type\">");
			out.print(FREQUENTLY_ASKED26[langIndex]);
			out.print("</h2><div class=\"accordion-v2 plus-toggle\"><div class=\"panel-group\" id=\"accordion-v2\">");
			// rid starts at 0 and is incremented before use, so the panels get ids faq-1, faq-2
			// and so on, matching each heading's href; each panel is printed with the collapse in
			// classes, so all start expanded.
			int rid = 0; for (SS faq:faqs) {
				++rid;
			out.print("<div class=\"panel panel-default\"><div class=\"panel-heading\"><h4 class=\"panel-title\"><a data-toggle=\"collapse\" data-parent=\"#accordion-v2\" href=\"#faq-");
			out.print(Misc.html(rid));
			out.print("\">\n");
			out.print(Misc.html(faq.s1));
			out.print("\n</a></h4></div><div id=\"faq-");
			out.print(Misc.html(rid));
			out.print("\" class=\"panel-collapse collapse in\"><div class=\"panel-body\">\n");
			out.print(Misc.html(faq.s2));
			out.print("\n</div></div></div>");
		}
			out.print("</div></div></div>");
	}
			// Closes the payment section and opens the coupon row; the coupon column div is always
			// printed, even when empty, to keep the totals column offset in place.
			out.print("</div></section><div class=\"coupon-code\"><div class=\"row\"><div class=\"col-sm-4 sm-margin-bottom-30\">");
			if (can_use_coupon) {
			out.print("<h3>");
			out.print(DISCOUNT_CODE[langIndex]);
			out.print("</h3><p>");
			out.print(ENTER_YOUR_COUPO22[langIndex]);
			out.print("</p><input class=\"form-control margin-bottom-10\" name=\"code\" type=\"text\"><button type=\"button\" class=\"btn-u btn-u-sea-shop\">");
			out.print(APPLY_COUPON[langIndex]);
			out.print("</button>");
	}
			out.print("</div>");
			// The subtotal is read from the cart at render time; after that the browser updates
			// the totals only through the spans cost_sub_total, cost_shipping and cost_total from
			// the update response.
			final float sub_total = cart.getTotalCost(null);
			// Shipping is the constant 0 here, so total_cost always equals sub_total; for a
			// subtotal of 12.50 all three figures follow from that.
			final float shipping_cost = 0;
			final float total_cost = sub_total + shipping_cost;
			out.print("<div class=\"col-sm-3 col-sm-offset-5\"><ul class=\"list-inline total-result\"><li><h4>");
			out.print(SUBTOTAL[langIndex]);
			out.print(":</h4><div class=\"total-result-in\"><span>$ <span id=\"cost_sub_total\">");
			out.print(Misc.html(Formats.format_money(sub_total)));
			out.print("</span></span></div></li><li><h4>");
			out.print(SHIPPING[langIndex]);
			out.print(":</h4><div class=\"total-result-in\"><span class=\"text-right\"><span id=\"cost_shipping\">");
			out.print(Misc.html(Formats.format_money(shipping_cost)));
			out.print("</span></span></div></li><li class=\"divider\"></li><li class=\"total-price\"><h4>Total:</h4><div class=\"total-result-in\"><span>$ <span id=\"cost_total\">");
			out.print(Misc.html(Formats.format_money(total_cost)));
			out.print("</span></span></div></li></ul></div></div></div></div>\n");
			// The checkout button is a submit button named checkout_button with value 1, printed
			// inside the form so the post carries that name along with the address and payment
			// fields.
			out.print("<button type=\"submit\" name=\"checkout_button\" value=\"1\" class=\"btn-u btn-u-sea-shop\">");out.print(CHECK_OUT[langIndex]);out.print("</button>\n");
            // The output of Renderer.Util.ts for this context is written inside the form, just
            // before the form is closed.
            out.print(Renderer.Util.ts(rc));
			out.print("</form></div></div>");
			// Registration happens after all markup is printed; the script emitted by __scripts
			// binds to elements that only exist if this render produced them.
			rc.registerScriptProvider(this);
			

			

	}
	
	/**
	 * Each label array holds four entries, one per language index, all defaulting to the English
	 * text until init replaces them.
	 */
	public static String[] APPLY_COUPON =
	{"Apply Coupon","Apply Coupon","Apply Coupon","Apply Coupon"};
	public static String[] BILLING_ADDRESS =
	{"Billing Address","Billing Address","Billing Address","Billing Address"};
	public static String[] BILLING_ADDRESS_43 =
	{"Billing address is same as shipping address","Billing address is same as shipping address","Billing address is same as shipping address","Billing address is same as shipping address"};
	public static String[] BILLING_INFO =
	{"Billing info","Billing info","Billing info","Billing info"};
	public static String[] CARD_NUMBER =
	{"Card Number","Card Number","Card Number","Card Number"};
	public static String[] CARDHOLDER_NAME =
	{"Cardholder Name","Cardholder Name","Cardholder Name","Cardholder Name"};
	public static String[] CHECK_OUT =
	{"Check Out","Check Out","Check Out","Check Out"};
	public static String[] CHOOSE_A_PAYMENT23 =
	{"Choose a payment method","Choose a payment method","Choose a payment method","Choose a payment method"};
	public static String[] CREDIT_OR_DEBIT_20 =
	{"Credit or Debit Card","Credit or Debit Card","Credit or Debit Card","Credit or Debit Card"};
	public static String[] DISCOUNT_CODE =
	{"Discount Code","Discount Code","Discount Code","Discount Code"};
	public static String[] ENTER_YOUR_COUPO22 =
	{"Enter your coupon code","Enter your coupon code","Enter your coupon code","Enter your coupon code"};
	public static String[] EXPIRATION_DATE =
	{"Expiration Date","Expiration Date","Expiration Date","Expiration Date"};
	public static String[] FREQUENTLY_ASKED26 =
	{"Frequently asked questions","Frequently asked questions","Frequently asked questions","Frequently asked questions"};
	public static String[] HOME =
	{"Home","Home","Home","Home"};
	public static String[] PAY_WITH_PAYPAL =
	{"Pay with PayPal","Pay with PayPal","Pay with PayPal","Pay with PayPal"};
	public static String[] PAYMENT =
	{"Payment","Payment","Payment","Payment"};
	public static String[] PAYMENT_TYPES =
	{"Payment Types","Payment Types","Payment Types","Payment Types"};
	public static String[] PRICE =
	{"Price","Price","Price","Price"};
	public static String[] PRODUCT =
	{"Product","Product","Product","Product"};
	public static String[] QTY =
	{"Qty","Qty","Qty","Qty"};
	public static String[] REVIEW___EDIT_YO26 =
	{"Review & edit your product","Review & edit your product","Review & edit your product","Review & edit your product"};
	public static String[] SELECT_PAYMENT_M21 =
	{"Select Payment method","Select Payment method","Select Payment method","Select Payment method"};
	public static String[] SHIPPING =
	{"Shipping","Shipping","Shipping","Shipping"};
	public static String[] SHIPPING_ADDRESS =
	{"Shipping Address","Shipping Address","Shipping Address","Shipping Address"};
	public static String[] SHIPPING_AND_ADD25 =
	{"Shipping and address info","Shipping and address info","Shipping and address info","Shipping and address info"};
	public static String[] SHOPPING_CART =
	{"Shopping Cart","Shopping Cart","Shopping Cart","Shopping Cart"};
	public static String[] SUBTOTAL =
	{"Subtotal","Subtotal","Subtotal","Subtotal"};
	public static String[] TOTAL =
	{"Total","Total","Total","Total"};
	public static String[] WHAT_S_THIS_ =
	{"What's this?","What's this?","What's this?","What's this?"};
	/**
	 * Reassigns every static label array from I18N.Default.getStrings, passing the key and the
	 * English default; because the arrays are static, the new labels apply to all instances
	 * rendered afterwards.
	 */
	public static void init(I18N[] l) {
		APPLY_COUPON = 
			I18N.Default.getStrings(l, "APPLY_COUPON","Apply Coupon");
	BILLING_ADDRESS = 
			I18N.Default.getStrings(l, "BILLING_ADDRESS","Billing Address");
	BILLING_ADDRESS_43 = 
			I18N.Default.getStrings(l, "BILLING_ADDRESS_43","Billing address is same as shipping address");
	BILLING_INFO = 
			I18N.Default.getStrings(l, "BILLING_INFO","Billing info");
	CARD_NUMBER = 
			I18N.Default.getStrings(l, "CARD_NUMBER","Card Number");
	CARDHOLDER_NAME = 
			I18N.Default.getStrings(l, "CARDHOLDER_NAME","Cardholder Name");
	CHECK_OUT = 
			I18N.Default.getStrings(l, "CHECK_OUT","Check Out");
	CHOOSE_A_PAYMENT23 = 
			I18N.Default.getStrings(l, "CHOOSE_A_PAYMENT23","Choose a payment method");
	CREDIT_OR_DEBIT_20 = 
			I18N.Default.getStrings(l, "CREDIT_OR_DEBIT_20","Credit or Debit Card");
	DISCOUNT_CODE = 
			I18N.Default.getStrings(l, "DISCOUNT_CODE","Discount Code");
	ENTER_YOUR_COUPO22 = 
			I18N.Default.getStrings(l, "ENTER_YOUR_COUPO22","Enter your coupon code");
	EXPIRATION_DATE = 
			I18N.Default.getStrings(l, "EXPIRATION_DATE","Expiration Date");
	FREQUENTLY_ASKED26 = 
			I18N.Default.getStrings(l, "FREQUENTLY_ASKED26","Frequently asked questions");
	HOME = 
			I18N.Default.getStrings(l, "HOME","Home");
	PAY_WITH_PAYPAL = 
			I18N.Default.getStrings(l, "PAY_WITH_PAYPAL","Pay with PayPal");
	PAYMENT = 
			I18N.Default.getStrings(l, "PAYMENT","Payment");
	PAYMENT_TYPES = 
			I18N.Default.getStrings(l, "PAYMENT_TYPES","Payment Types");
	PRICE = 
			I18N.Default.getStrings(l, "PRICE","Price");
	PRODUCT = 
			I18N.Default.getStrings(l, "PRODUCT","Product");
	QTY = 
			I18N.Default.getStrings(l, "QTY","Qty");
	REVIEW___EDIT_YO26 = 
			I18N.Default.getStrings(l, "REVIEW___EDIT_YO26","Review & edit your product");
	SELECT_PAYMENT_M21 = 
			I18N.Default.getStrings(l, "SELECT_PAYMENT_M21","Select Payment method");
	SHIPPING = 
			I18N.Default.getStrings(l, "SHIPPING","Shipping");
	SHIPPING_ADDRESS = 
			I18N.Default.getStrings(l, "SHIPPING_ADDRESS","Shipping Address");
	SHIPPING_AND_ADD25 = 
			I18N.Default.getStrings(l, "SHIPPING_AND_ADD25","Shipping and address info");
	SHOPPING_CART = 
			I18N.Default.getStrings(l, "SHOPPING_CART","Shopping Cart");
	SUBTOTAL = 
			I18N.Default.getStrings(l, "SUBTOTAL","Subtotal");
	TOTAL = 
			I18N.Default.getStrings(l, "TOTAL","Total");
	WHAT_S_THIS_ = 
			I18N.Default.getStrings(l, "WHAT_S_THIS_","What's this?");
	}
	/**
	 * Returns a fresh instance with default field values on every call; the request argument is
	 * not read.
	 */
	public static ShoppingCartUI getInstance(HttpServletRequest hsr) {
		return new ShoppingCartUI();
	}
	/**
	 * Same behaviour as getInstance: a new instance with default fields.
	 */
	public static ShoppingCartUI GetInstance(HttpServletRequest hsr) {
		return new ShoppingCartUI();
	}
	/**
	 * Copies all five instance fields by plain assignment, so src and dest afterwards share the
	 * same cart and faqs objects rather than copies of them.
	 */
	public static void COPY(ShoppingCartUI src, ShoppingCartUI dest) {
		dest.cart = src.cart;
		dest.can_change_quantity = src.can_change_quantity;
		dest.can_use_coupon = src.can_use_coupon;
		dest.faqs = src.faqs;
		dest.coupon_code = src.coupon_code;
	}
	/**
	 * Always returns an empty string; asString is the method that produces the rendered markup.
	 */
	@Override
	public String toString() {
		return "";
	}
	@Override
	public void __scripts(PrintWriter o, ApplicationContext rc)
			throws IOException {
		// The emitted script contains no localized text; only the static host and context path are
		// inserted.
		final int langIndex = rc.getLangIndex();
		o.print("<script src=\"");
				o.print(ApplicationConfig.getStaticHost());
				o.print("/assets/plugins/jquery-steps/build/jquery.steps.js\"></script><script src=\"");
				o.print(ApplicationConfig.getStaticHost());
				// update_form submits the whole shopping-cart form with ajaxSubmit and, on
				// success, writes response.sub_total, shipping_cost and total_cost into the three
				// total spans, then calls the optional callback.
				o.print("/assets/shop/js/plugins/stepWizard.js\"></script><script>\n$(function(){\nStepWizard.initStepWizard();\nfunction update_form(success_fn){\nfunction showRequest(formData, jqForm, options) {\nvar queryString = $.param(formData);\nconsole.log(queryString);\n}\nfunction showResponse(response, statusText, xhr, form){\nconsole.log(response);\n$(\"#cost_sub_total\").html(response.sub_total);\n$(\"#cost_shipping\").html(response.shipping_cost);\n$(\"#cost_total\").html(response.total_cost);\nif(success_fn)success_fn();\n}\nvar options = {\nurl : \"");
				o.print(ApplicationConfig.getContext());
				// The quantity handler parses the field as an integer, adds or subtracts one, and
				// clamps at 0; a non-numeric value resets the field to 1. Because parseInt drops
				// decimals, a field holding 1.5 becomes 2 on plus and 0 on minus. Checking
				// copy_address fills only billing fields that are still empty, so typed billing
				// values survive. Remove sets the row's quantity to 0, posts the form, and deletes
				// the row only in the success callback.
				o.print("/update/cart\",\nbeforeSubmit: showRequest,\n//type: \"json\",\nsuccess: showResponse\n}\n$(\"form.shopping-cart\").ajaxSubmit(options);\n}\n$(\".quantity-button\").click(function(){\nvar tr = $(this).closest(\"tr\");\nvar isAdd = $(this).hasClass(\"add-qty-button\")\nvar id = tr.attr(\"id\");\nconsole.log(\"clicked \"+id +\" \"+isAdd);\nvar qf = tr.find(\".quantity-field\");\nvar val = qf.val();\nif($.isNumeric(val)){\nvar value = parseInt(val, 10);\nif(isAdd)++value;\nelse{ --value; if(value < 0)value=0;}\nqf.val(value);\n}else qf.val(1);\nupdate_form(function(){alert(\"done\")});\n})\n$(\"#copy_address\").click(function(){\nfunction cp_field(from, to){\nif(!$(\"#\"+to).val())$(\"#\"+to).val($(\"#\"+from).val());\n}\nif(this.checked){\ncp_field(\"shipping_firstname\",\"billing_firstname\");\ncp_field(\"shipping_lastname\",\"billing_lastname\");\ncp_field(\"shipping_email\",\"billing_email\");\ncp_field(\"shipping_phone\",\"billing_phone\");\ncp_field(\"shipping_address\",\"billing_address\");\ncp_field(\"shipping_address2\",\"billing_address2\");\ncp_field(\"shipping_city\",\"billing_city\");\ncp_field(\"shipping_zip\",\"billing_zip\");\n}\n})\n$(\".remove-item-button\").click(function(e){\nvar tr = $(this).closest(\"tr\");\nvar qf = tr.find(\".quantity-field\");\nqf.val(0);\nupdate_form(function(){$(tr).remove()});\n})\n})\n</script>");
				
				
	}
	@Override
	public void __breadcrumbs(PrintWriter out, ApplicationContext rc) throws IOException {
		final int langIndex = rc.getLangIndex();
		

		// The page-name span and the final breadcrumb entry reuse the CHECK_OUT and SHOPPING_CART
		// labels, so init changes them here as well.
		out.print("<span class=\"page-name\">");
		out.print(CHECK_OUT[langIndex]);
		// The home link is the application context followed by a slash, labelled with HOME, which
		// is the only place that array is used.
		out.print("</span><h1>Maecenas <span class=\"shop-green\">enim</span> sapien</h1><ul class=\"breadcrumb-v4-in\"><li><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/\">");
		out.print(HOME[langIndex]);
		out.print("</a></li><li><a href=\"\">Product</a></li><li class=\"active\">");
		out.print(SHOPPING_CART[langIndex]);
		out.print("</li></ul>");
		
		
	}
	
	/**
	 * Produces the rendered text through Renderer.Util.toString; any exception is caught and
	 * turned into a string rather than thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}
		catch(Exception e) {
			// The message is prefixed with "ERROR : ", so callers receive a string in every case;
			// if the exception has no message, this reads "ERROR : null".
			return "ERROR : " + e.getMessage();
		}
	}
	
	/**
	 * Prints the result of toString for a new instance, which is the empty string, followed by a
	 * line break.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ShoppingCartUI().toString());
	}
	
		
}
