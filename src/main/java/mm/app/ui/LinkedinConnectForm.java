/*
 * Holds the state of a one-button form that posts to /connect/linkedin under the application
 * context, and renders it as HTML. getInstance or GetInstance builds an instance from a request by
 * filling btn_submit and scope. The caller may then set validation_error or success_message before
 * render writes them. The button label comes from the static BTN_SUBMIT array, indexed by the
 * context's language index.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class LinkedinConnectForm implements Renderer {

    public String validation_error;
    public String success_message;
    public String scope;
    public String btn_submit;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Validation errors bound to this form. It is transient, so Java serialization skips it, and
     * it is read through _err_ via Support.error.
     */
    public transient Errors _ERRORS_;

    private final String _err_(ApplicationContext A, String _key_) {
        return Support.error(A, _ERRORS_, _key_);
    }

    /**
     * One label per language index, four entries until init swaps in the array returned by I18N.
     * render indexes it directly, so the language index must be within its length.
     */
    public static String[] BTN_SUBMIT = new String[]{"btn_submit", "btn_submit", "btn_submit", "btn_submit"};

    public void render(PrintWriter out, ApplicationContext A) throws IOException {
        int langId = A.getLangIndex();
        out.print("<form method=post id='linkedin_form' class=\"form-horizontal bordered\" action='");
        out.print(ApplicationConfig.getContext());
        out.print("/connect/linkedin'>");

        // Each message panel is written only when its text is not empty per Validator.empty, so a
        // fresh instance renders just the hidden field and the button.
        if (!Validator.empty(validation_error)) {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print(Misc.html(validation_error));
            out.print("</div></div>");
        }
        if (!Validator.empty(success_message)) {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print(Misc.html(success_message));
            out.print("</div></div>");
        }
        // The scope value read by getInstance is sent back to the server through this hidden field
        // on the next submit.
        out.print("<input type=\"hidden\" id=\"id_scope\" name=\"scope\" value=\"");
        out.print(Misc.html(scope));
        out.print("\"/><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(BTN_SUBMIT[langId]);
        out.print("</button> </div></div>\n");
        out.print(Util.ts(A));
        out.print("</form>");
    }

    public static void init(I18N[] rb) {
        BTN_SUBMIT = I18N.Default.getStrings(rb, "BTN_SUBMIT", "btn_submit");
    }

    public static LinkedinConnectForm getInstance(HttpServletRequest request) {
        LinkedinConnectForm s = new LinkedinConnectForm();
        s.btn_submit = request.getParameter("btn_submit");
        s.scope = request.getParameter("scope");
        return s;
    }

    /**
     * Unlike getInstance, this reads parameters only when Util.isSubmit accepts the request.
     * Otherwise btn_submit and scope stay null.
     */
    public static LinkedinConnectForm GetInstance(HttpServletRequest request) {
        LinkedinConnectForm s = new LinkedinConnectForm();
        if (Util.isSubmit(request)) {
            s.btn_submit = request.getParameter("btn_submit");
            s.scope = request.getParameter("scope");
        }
        return s;
    }

    /**
     * Copies all four fields, including both messages, whereas toString prints only btn_submit and
     * scope.
     */
    public static void COPY(LinkedinConnectForm source, LinkedinConnectForm target) {
        target.validation_error = source.validation_error;
        target.success_message = source.success_message;
        target.scope = source.scope;
        target.btn_submit = source.btn_submit;
    }

    public String toString() {
        return "btn_submit=" + btn_submit + "\nscope=" + scope + "\n";
    }

    /**
     * Never throws: any exception from Util.toString becomes a string starting "ERROR : " followed
     * by its message.
     */
    public String asString() {
        try {
            return Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new LinkedinConnectForm().toString());
    }
}
