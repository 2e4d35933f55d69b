/*
 * Renders a form for changing the quantity of one order item and binds its values to and from a
 * request. The item value rides in a hidden input, the quantity is picked from a fixed list of 1
 * to 10, and per-field errors come from the attached Spring Errors through _err_. getInstance or
 * GetInstance build the object from request parameters, and render labels the list from QUANTITY
 * for the context's language, which init can replace.
 */
package mm.app.ui;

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

public class EditOrderItemForm implements Renderer {

	public String validation_error;
	public String success_message;

	public String item;
	public String quantity;
	public String btn_submit;
	/**
	 * Spring errors looked up by field name through _err_; transient so Java serialization skips
	 * it, and COPY does not carry it.
	 */
	public transient Errors _ERRORS_;

	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	private final String _err_(ApplicationContext cxt, String s) { return Support.error(cxt, this._ERRORS_, s); }

	/**
	 * Indexed by cxt.getLangIndex(); the built-in array has four entries, so an index outside 0 to
	 * 3 throws unless init supplied a longer array.
	 */
	public static String[] QUANTITY = { "Quantity", "Quantity", "Quantity", "Quantity" };

	@Override
	public void render(PrintWriter out, ApplicationContext cxt) throws IOException {
		int LANGNUM = cxt.getLangIndex();
		//Render Method
		out.print("<form method=post id='edit_order_item_form' class=\"form-horizontal bordered\" action=''>");
		if(! Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		if(! Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		}
		// item has no visible control; echoing it as a hidden input lets the update post carry it
		// back.
		out.print("<input type=\"hidden\" id=\"id_item\" name=\"item\" value=\"");
		out.print(Misc.html(item));
		out.print("\"/>");
		// The class attribute stays open so has-error can be inserted before the quote closes.
		out.print("<div class='form-group row ");
		String ERROR_TEXT = null;
		ERROR_TEXT = _err_(cxt, "quantity");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("has-error");
		}
		out.print("'>");
		out.print("<label class=\"col-sm-3 control-label\" for=\"id_quantity\">");
		out.print(QUANTITY[LANGNUM]);
		out.print("\n</label><div class=\"col-sm-9\" >");
		// Selection marks the option whose value equals quantity exactly: for "3" the third option
		// gets SELECTED, while null, "03" or "11" match none and the browser shows the first
		// option, 1.
		out.print("<select id=\"id_quantity\" value=\"");
		out.print(Misc.html(quantity));
		out.print("\" name=\"quantity\" class=\"input-mini form-control\" ><option value=\"1\" ");
		if("1".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">1</option><option value=\"2\" ");
		if("2".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">2</option><option value=\"3\" ");
		if("3".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">3</option><option value=\"4\" ");
		if("4".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">4</option><option value=\"5\" ");
		if("5".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">5</option><option value=\"6\" ");
		if("6".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">6</option><option value=\"7\" ");
		if("7".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">7</option><option value=\"8\" ");
		if("8".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">8</option><option value=\"9\" ");
		if("9".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">9</option><option value=\"10\" ");
		if("10".equals(quantity)) {
			out.print("SELECTED");
		}
		out.print(">10</option></select>");
		if(! Validator.empty(ERROR_TEXT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(ERROR_TEXT));
			out.print("</p>");
		}
		// Update and Cancel both submit the form and differ by button name, update or cancel, each
		// with value btn_submit.
		out.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"update\" >Update</button>&nbsp;<button class=\"btn btn-default\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"cancel\" >Cancel</button></div></div>\n");
		out.print(Renderer.Util.ts(cxt));
		out.print("</form>");
	}

	/**
	 * Replaces the static QUANTITY labels for every instance from the I18N sources, with Quantity
	 * as the default argument.
	 */
	public static void init(I18N[] i18ns) {
		QUANTITY = I18N.Default.getStrings(i18ns, "QUANTITY", "Quantity");
	}

	public static EditOrderItemForm getInstance(HttpServletRequest request) {
		EditOrderItemForm object = new EditOrderItemForm();
		object.btn_submit = request.getParameter("btn_submit");
		object.item = request.getParameter("item");
		object.quantity = request.getParameter("quantity");
		return object;
	}

	/**
	 * Reads parameters only when Renderer.Util.isSubmit accepts the request; otherwise every field
	 * of the returned form is null.
	 */
	public static EditOrderItemForm GetInstance(HttpServletRequest request) {
		EditOrderItemForm object = new EditOrderItemForm();
		if (Renderer.Util.isSubmit(request)) {
			object.btn_submit = request.getParameter("btn_submit");
			object.item = request.getParameter("item");
			object.quantity = request.getParameter("quantity");
		}
		return object;
	}

	/**
	 * Copies messages and request fields from itemA to itemB, overwriting itemB even with nulls;
	 * _ERRORS_ is left as it was.
	 */
	public static void COPY(EditOrderItemForm itemA, EditOrderItemForm itemB) {
		itemB.validation_error = itemA.validation_error;
		itemB.success_message = itemA.success_message;
		itemB.item = itemA.item;
		itemB.quantity = itemA.quantity;
		itemB.btn_submit = itemA.btn_submit;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("btn_submit=").append(btn_submit).append("\nitem=").append(item).append("\nquantity=")
				.append(quantity).append("\n");
		return out.toString();
	}

	/**
	 * Any exception from Renderer.Util.toString becomes a string starting with ERROR : and its
	 * message.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch(Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new EditOrderItemForm().toString());
	}

}
