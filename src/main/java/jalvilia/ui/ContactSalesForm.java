/*
 * Renders a contact-sales request form with five text fields (name, phone, email, state, product),
 * an optional error panel and an optional success panel, and a submit button. Each field is looked
 * up in the Spring Errors object through _err_. If it has a message, the field's group gets the
 * has-error class and the message is shown under the input. The getters and setters expose the
 * fields as bean properties, and the static factories fill them from request parameters.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class ContactSalesForm implements Renderer {
	
	/**
	 * Shown in a red panel above the fields when non-empty; success_message below gets a green
	 * panel under the same rule.
	 */
	public String validation_error;
	public String success_message;
	
	public String name;
	public String phone;
	public String email;
	public String state;
	public String product;
	/**
	 * Filled from the request parameter named after the submit button; render never reads it.
	 */
	public String btn_submit;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}

	/**
	 * Field errors are taken from this object during render; transient, and not carried by COPY.
	 */
	public transient Errors _ERRORS_;

	/**
	 * Looks up the validation error for the given field.
	 */
	private final String _err_(ApplicationContext ctx, String name) {
		return Support.error(ctx, _ERRORS_, name);
	}

	/**
	 * Default labels, four entries each; init swaps in arrays loaded under the same key names.
	 */
	public static String[] PRODUCTS ={ "Products","Products","Products","Products",};
	public static String[] STATE_PROVINCE ={ "State/Province","State/Province","State/Province","State/Province",};
	public static String[] SUBMIT ={ "Submit","Submit","Submit","Submit",};
	public static String[] YOU_EMAIL ={ "You Email","You Email","You Email","You Email",};
	public static String[] YOUR_NAME ={ "Your Name","Your Name","Your Name","Your Name",};
	public static String[] YOUR_PHONE_NUMBE17 ={ "Your Phone number","Your Phone number","Your Phone number","Your Phone number",};

	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		final int LANG = ctx.getLangIndex();
		// The empty action posts the form back to the URL that served it.
		out.print("<form method=post id='contact_sales_form' class=\"form-horizontal\" action=''>");
		if(!Validator.empty(validation_error)){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		if(!Validator.empty(success_message)){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		}
		// Every field repeats this pattern: fetch its error first, add has-error when it is
		// non-empty, then write the label, the escaped value, and a help-block only if an error
		// exists.
		out.print("<div class='form-group row ");String _errName = _err_(ctx, "name");
		if(!Validator.empty(_errName))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
		out.print(YOUR_NAME[LANG]);out.print("\n</label><div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(name));
		out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");if(!Validator.empty(_errName)){
		out.print("<p class=\"help-block\">");out.print(Misc.html(_errName));out.print("</p>");}out.print("</div></div>");out.print("<div class='form-group row ");String _errPhone = _err_(ctx, "phone");
		if(!Validator.empty(_errPhone))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_phone\">");
		out.print(YOUR_PHONE_NUMBE17[LANG]);out.print("\n</label><div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(phone));
		out.print("\" name=\"phone\" id=\"id_phone\" class=\" form-control\" />");if(!Validator.empty(_errPhone)){
		out.print("<p class=\"help-block\">");out.print(Misc.html(_errPhone));out.print("</p>");}out.print("</div></div>");out.print("<div class='form-group row ");String _errEmail = _err_(ctx, "email");
		if(!Validator.empty(_errEmail))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
		out.print(YOU_EMAIL[LANG]);out.print("\n</label><div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(email));
		out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");if(!Validator.empty(_errEmail)){
		out.print("<p class=\"help-block\">");out.print(Misc.html(_errEmail));out.print("</p>");}out.print("</div></div>");out.print("<div class='form-group row ");String _errState = _err_(ctx, "state");
		if(!Validator.empty(_errState))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_state\">");
		out.print(STATE_PROVINCE[LANG]);out.print("\n</label><div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(state));
		out.print("\" name=\"state\" id=\"id_state\" class=\" form-control\" />");if(!Validator.empty(_errState)){
		out.print("<p class=\"help-block\">");out.print(Misc.html(_errState));out.print("</p>");}out.print("</div></div>");out.print("<div class='form-group row ");String _errProduct = _err_(ctx, "product");
		if(!Validator.empty(_errProduct))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_product\">");
		out.print(PRODUCTS[LANG]);out.print("\n</label><div class=\"col-md-10\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(product));
		out.print("\" name=\"product\" id=\"id_product\" class=\" form-control\" />");if(!Validator.empty(_errProduct)){
		out.print("<p class=\"help-block\">");out.print(Misc.html(_errProduct));out.print("</p>");}out.print("</div></div>");out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>");
		out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SUBMIT[LANG]);
		out.print("</button> </div></div>");
		// Util.ts output is placed inside the form, before its closing tag.
		out.print("\n");out.print(Util.ts(ctx));
		out.print("</form>");
	}
	/**
	 * Reloads each label array from the I18N bundles, falling back to the English default for that
	 * key.
	 */
	public static void init(I18N[] lang){
		PRODUCTS = I18N.Default.getStrings(lang, "PRODUCTS", "Products");
		STATE_PROVINCE = I18N.Default.getStrings(lang, "STATE_PROVINCE", "State/Province");
		SUBMIT = I18N.Default.getStrings(lang, "SUBMIT", "Submit");
		YOU_EMAIL = I18N.Default.getStrings(lang, "YOU_EMAIL", "You Email");
		YOUR_NAME = I18N.Default.getStrings(lang, "YOUR_NAME", "Your Name");
		YOUR_PHONE_NUMBE17 = I18N.Default.getStrings(lang, "YOUR_PHONE_NUMBE17", "Your Phone number");
	}
	/**
	 * Always copies all six parameters, whereas GetInstance below copies them only when
	 * Util.isSubmit(req) holds.
	 */
	public static ContactSalesForm getInstance(HttpServletRequest req) {
		ContactSalesForm ui = new ContactSalesForm();
		ui.btn_submit=req.getParameter("btn_submit");
		ui.email=req.getParameter("email");
		ui.name=req.getParameter("name");
		ui.phone=req.getParameter("phone");
		ui.product=req.getParameter("product");
		ui.state=req.getParameter("state");
		return ui;
	}
	
	public static ContactSalesForm GetInstance(HttpServletRequest req) {
		ContactSalesForm ui = new ContactSalesForm();
		if(Util.isSubmit(req)){
			ui.btn_submit=req.getParameter("btn_submit");
			ui.email=req.getParameter("email");
			ui.name=req.getParameter("name");
			ui.phone=req.getParameter("phone");
			ui.product=req.getParameter("product");
			ui.state=req.getParameter("state");
		}
		return ui;
	}public static void COPY(ContactSalesForm src, ContactSalesForm dst) {
	dst.validation_error = src.validation_error;
	dst.success_message = src.success_message;
	dst.name=src.name;dst.phone=src.phone;dst.email=src.email;dst.state=src.state;dst.product=src.product;dst.btn_submit=src.btn_submit;
}public String toString() {
	StringBuilder sb = new StringBuilder(100);
	sb.append("btn_submit=").append(btn_submit).append("\n");sb.append("email=").append(email).append("\n");sb.append("name=").append(name).append("\n");sb.append("phone=").append(phone).append("\n");sb.append("product=").append(product).append("\n");sb.append("state=").append(state).append("\n");
	return sb.toString();
}
	/**
	 * Renders through Renderer.Util; on an exception it returns "ERROR : " plus the message
	 * instead of throwing.
	 */
	public String asString() {
		try { return Renderer.Util.toString(this);} catch (Exception e) { return "ERROR : " + e.getMessage();}
	}
	/**
	 * Prints toString of an empty form, so every value shows as null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ContactSalesForm().toString());
	}
	
}
