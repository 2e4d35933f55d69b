/*
 * Renders the form for changing the quantity and delivery interval of one subscription item, and
 * rebuilds it from request parameters. The item key travels in a hidden input. Quantity is a
 * select of 1 to 10, and subscription is a select whose values 1, 2 and 4 match the weekly
 * intervals in their labels. render marks as SELECTED the option whose value equals the current
 * field and shows any error for a field found in _ERRORS_. The form has two submit buttons, named
 * update and cancel, so a controller can tell which was clicked by which name is present.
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

public class EditSubscriptionItemForm implements Renderer {
    public String validation_error;
    public String success_message;
    public String item;
    public String quantity;
    public String subscription;
    public String btn_submit;

    public String getItem() {
        return item;
    }

    public void setItem(String v) {
        item = v;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String v) {
        quantity = v;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String v) {
        subscription = v;
    }

    /**
     * Asks Support.error for the message stored under one field name in _ERRORS_; an empty result
     * means no error is shown.
     */
    private final String _err_(ApplicationContext app, String key) {
        return Support.error(app, _ERRORS_, key);
    }

    /**
     * Transient, so Java serialization skips it, and COPY does not carry it over.
     */
    public transient Errors _ERRORS_;

    /**
     * Four default labels indexed by the language index; only these two labels are translatable.
     */
    public static String[] QUANTITY = {
        "Quantity", "Quantity", "Quantity", "Quantity"
    };
    public static String[] SUBSCRIPTION = {
        "Subscription", "Subscription", "Subscription", "Subscription"
    };

    public void render(PrintWriter out, ApplicationContext app) throws IOException {
        int lang = app.getLangIndex();
        // Without an enctype, the fields post as a plain urlencoded body; action='' posts back to
        // the current URL.
        out.print("<form method=post id='edit_subscription_form' class=\"form-horizontal bordered\" action=''>");
        // validation_error
        if (!Validator.empty(validation_error)) {
        out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
        out.print(Misc.html(validation_error));
        out.print("</div></div>");
        }
        // success_message
        if (!Validator.empty(success_message)) {
        out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
        out.print(Misc.html(success_message));
        out.print("</div></div>");
        }
        // item
        out.print("<input type=\"hidden\" id=\"id_item\" name=\"item\" value=\"");
        out.print(Misc.html(item));
        out.print("\"/>");
        // quantity
        out.print("<div class='form-group row ");
        String quantity_error = _err_(app, "quantity");
        if (!Validator.empty(quantity_error)) out.print("has-error");
        out.print("'><label class=\"col-sm-3 control-label\" for=\"id_quantity\">");
        out.print(QUANTITY[lang]);
        out.print("\n</label><div class=\"col-sm-9\" ><select id=\"id_quantity\" value=\"");
        // Which option shows as chosen depends on the SELECTED markers written below, not on this
        // value attribute.
        out.print(Misc.html(quantity));
        out.print("\" name=\"quantity\" class=\"input-mini form-control\" ><option value=\"1\" ");
        // Exact string match: quantity "3" marks option 3; null, "03" or "11" match nothing, and
        // the browser then shows the first option, 1.
        if ("1".equals(quantity)) out.print("SELECTED");
        out.print(">1</option><option value=\"2\" ");
        if ("2".equals(quantity)) out.print("SELECTED");
        out.print(">2</option><option value=\"3\" ");
        if ("3".equals(quantity)) out.print("SELECTED");
        out.print(">3</option><option value=\"4\" ");
        if ("4".equals(quantity)) out.print("SELECTED");
        out.print(">4</option><option value=\"5\" ");
        if ("5".equals(quantity)) out.print("SELECTED");
        out.print(">5</option><option value=\"6\" ");
        if ("6".equals(quantity)) out.print("SELECTED");
        out.print(">6</option><option value=\"7\" ");
        if ("7".equals(quantity)) out.print("SELECTED");
        out.print(">7</option><option value=\"8\" ");
        if ("8".equals(quantity)) out.print("SELECTED");
        out.print(">8</option><option value=\"9\" ");
        if ("9".equals(quantity)) out.print("SELECTED");
        out.print(">9</option><option value=\"10\" ");
        if ("10".equals(quantity)) out.print("SELECTED");
        out.print(">10</option></select>");
        if (!Validator.empty(quantity_error)) {
        out.print("<p class=\"help-block\">");
        out.print(Misc.html(quantity_error));
        out.print("</p>");
        }
        out.print("</div></div>");
        // subscription
        out.print("<div class='form-group row ");
        String subscription_error = _err_(app, "subscription");
        if (!Validator.empty(subscription_error)) out.print("has-error");
        out.print("'><label class=\"col-sm-3 control-label\" for=\"id_subscription\">");
        out.print(SUBSCRIPTION[lang]);
        out.print("\n</label><div class=\"col-sm-9\" ><select id=\"id_subscription\" value=\"");
        out.print(Misc.html(subscription));
        out.print("\" name=\"subscription\" class=\" form-control\" ><option value=\"1\" ");
        // The option values are intervals in weeks: 1, 2 and 4; a subscription of "3" matches
        // nothing, so the first option, every week, shows as chosen.
        if ("1".equals(subscription)) out.print("SELECTED");
        out.print(">Subscribe for Every Week</option><option value=\"2\" ");
        if ("2".equals(subscription)) out.print("SELECTED");
        out.print(">Subscribe for Every 2 Weeks</option><option value=\"4\" ");
        if ("4".equals(subscription)) out.print("SELECTED");
        out.print(">Subscribe for Every 4 Weeks</option></select>");
        if (!Validator.empty(subscription_error)) {
        out.print("<p class=\"help-block\">");
        out.print(Misc.html(subscription_error));
        out.print("</p>");
        }
        out.print("</div></div>");
        // SUBMIT
        out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"update\" >Update</button>&nbsp;<button class=\"btn btn-default\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"cancel\" >Cancel</button></div></div>\n");
        // The Util.ts output goes inside the form, so it is posted with the fields.
        out.print(Util.ts(app));
        out.print("</form>");
    }

    /**
     * Only QUANTITY and SUBSCRIPTION are replaced; the option texts and button labels stay in
     * English.
     */
    public static void init(I18N[] i18ns) {
        QUANTITY = I18N.Default.getStrings(i18ns, "QUANTITY", "Quantity");
        SUBSCRIPTION = I18N.Default.getStrings(i18ns, "SUBSCRIPTION", "Subscription");
    }

    // GET INSTANCE //
    public static EditSubscriptionItemForm getInstance(HttpServletRequest req) {
        EditSubscriptionItemForm form = new EditSubscriptionItemForm();
        // All four fields are read even when absent, in which case they are null.
        form.btn_submit = req.getParameter("btn_submit");
        form.item = req.getParameter("item");
        form.quantity = req.getParameter("quantity");
        form.subscription = req.getParameter("subscription");
        return form;
    }

    public static EditSubscriptionItemForm GetInstance(HttpServletRequest req) {
        EditSubscriptionItemForm form = new EditSubscriptionItemForm();
        // The parameters are read only when Util.isSubmit(req) is true; otherwise every field of
        // the returned form is null.
        if (Util.isSubmit(req)) {
        form.btn_submit = req.getParameter("btn_submit");
        form.item = req.getParameter("item");
        form.quantity = req.getParameter("quantity");
        form.subscription = req.getParameter("subscription");
        }
        return form;
    }

    // COPY INSTANCE //
    public static void COPY(EditSubscriptionItemForm a, EditSubscriptionItemForm b) {
        // Copies references field by field from a into b; _ERRORS_ is not copied.
        b.validation_error = a.validation_error;
        b.success_message = a.success_message;
        b.item = a.item;
        b.quantity = a.quantity;
        b.subscription = a.subscription;
        b.btn_submit = a.btn_submit;
    }

    @Override
    public String toString() {
        // Fields come out in a fixed order, one per line; item A1, quantity 2 and subscription 4
        // with no btn_submit give btn_submit=null, item=A1, quantity=2, subscription=4.
        StringBuilder out = new StringBuilder();
        out.append("btn_submit");
        out.append('=');
        out.append(btn_submit);
        out.append('\n');
        out.append("item");
        out.append('=');
        out.append(item);
        out.append('\n');
        out.append("quantity");
        out.append('=');
        out.append(quantity);
        out.append('\n');
        out.append("subscription");
        out.append('=');
        out.append(subscription);
        out.append('\n');
        return out.toString();
    }

    public String asString() {
        try {
            // Any Exception from Util.toString becomes a text starting with ERROR : instead of
            // being thrown.
            return Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        // Prints the toString of a new form, in which every field is null.
        System.out.println((new EditSubscriptionItemForm()).toString());
    }
}
