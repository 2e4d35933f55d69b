/*
 * Holds the fields of a password reset form, an email and a new password entered twice, and writes
 * them as HTML. A form comes from getInstance or GetInstance and may be given validation_error,
 * success_message and an Errors object. render prints each field with a has-error class and a help
 * block when _err_ returns a message for its name. Labels come from static arrays indexed by the
 * context's language index, which init replaces from I18N properties.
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

public class ResetPasswordForm implements Renderer {

    public String validation_error;
    public String success_message;
    /**
     * uuid is neither read from the request nor rendered; only COPY carries it.
     */
    public String uuid;
    public String email;
    public String new_password;
    public String new_password2;
    public String btn_submit;
    /**
     * Per-field errors keyed by email, new_password and new_password2. The field is transient and
     * COPY does not copy it.
     */
    public transient Errors _ERRORS_;
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getNew_password2() {
        return new_password2;
    }

    public void setNew_password2(String new_password2) {
        this.new_password2 = new_password2;
    }
    /**
     * Asks Support.error for the message on one field in _ERRORS_; an empty result means the field
     * is shown without has-error.
     */
    private final String _err_(ApplicationContext ctx, String field) {
        return Support.error(ctx, _ERRORS_, field);
    }

	/**
	 * Each array has four defaults, so a language index of 4 or higher throws
	 * ArrayIndexOutOfBoundsException until init replaces them.
	 */
	public static String[] CONFIRM_NEW_PASS20 = { "Confirm new Password", "Confirm new Password", "Confirm new Password", "Confirm new Password" };
	public static String[] NEW_PASSWORD = { "New Password", "New Password", "New Password", "New Password" };
	public static String[] RESET = { "Reset", "Reset", "Reset", "Reset" };
	public static String[] YOUR_EMAIL_ADDRE18 = { "Your email address", "Your email address", "Your email address", "Your email address" };

    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        
        final int lang = ctx.getLangIndex();
        
        // An empty action posts back to the current page.
        out.print("<form method=post id='reset_password_form' class=\"form-horizontal\" action=''>");
        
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
        
        // The class attribute stays open until after the error check, so has-error can be added
        // inside it.
        out.print("<div class='form-group row ");
        String error = _err_(ctx, "email");
        if (!Validator.empty(error)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
        out.print(YOUR_EMAIL_ADDRE18[lang]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        // Only email is echoed back, escaped by Misc.html; the two password inputs below always
        // render empty.
        out.print(Misc.html(email));
        out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
            if (!Validator.empty(error)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(error));
                out.print("</p>");
            }
        out.print("</div></div>");
        out.print("<div class='form-group row ");
        // The key passed here must match the input name below and the parameter read in
        // getInstance. Renaming only one of them breaks either the error display or the binding.
        String new_passwordError = _err_(ctx, "new_password");
        if (!Validator.empty(new_passwordError)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_new_password\">");
        out.print(NEW_PASSWORD[lang]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"new_password\" id=\"id_new_password\" class=\" form-control\" />");
            if (!Validator.empty(new_passwordError)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(new_passwordError));
                out.print("</p>");
            }
        out.print("</div></div>");
        out.print("<div class='form-group row ");
        // The same rule applies here: new_password2 must stay identical in the error key, the
        // input name and getInstance.
        String new_password2Error = _err_(ctx, "new_password2");
        if (!Validator.empty(new_password2Error)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_new_password2\">");
        out.print(CONFIRM_NEW_PASS20[lang]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"new_password2\" id=\"id_new_password2\" class=\" form-control\" />");
            if (!Validator.empty(new_password2Error)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(new_password2Error));
                out.print("</p>");
            }
        out.print("</div></div>");


        out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(RESET[lang]);
        out.print("</button> </div></div>\n");
        // The output of Renderer.Util.ts is placed inside the form before it closes, so it travels
        // with the post.
        out.print(Renderer.Util.ts(ctx));
        out.print("</form>");
    }

	/**
	 * Replaces each label array with the per-language strings that I18N.Default.getStrings finds
	 * under its key, falling back to the English text. The arrays are shared by every instance.
	 */
	public static void init(I18N[] properties) {
		CONFIRM_NEW_PASS20 = I18N.Default.getStrings(properties, "CONFIRM_NEW_PASS20", "Confirm new Password");
		NEW_PASSWORD = I18N.Default.getStrings(properties, "NEW_PASSWORD", "New Password");
		RESET = I18N.Default.getStrings(properties, "RESET", "Reset");
		YOUR_EMAIL_ADDRE18 = I18N.Default.getStrings(properties, "YOUR_EMAIL_ADDRE18", "Your email address");
	}

    /**
     * Reads the four posted fields unconditionally; any that are absent come back null.
     */
    public static ResetPasswordForm getInstance(HttpServletRequest request) {
        ResetPasswordForm form = new ResetPasswordForm();
        form.btn_submit    = request.getParameter("btn_submit");
        form.email         = request.getParameter("email");
        form.new_password  = request.getParameter("new_password");
        form.new_password2 = request.getParameter("new_password2");
        return form;
    }

    /**
     * Reads the parameters only when Renderer.Util.isSubmit accepts the request; otherwise every
     * field stays null.
     */
    public static ResetPasswordForm GetInstance(HttpServletRequest request) {
        ResetPasswordForm form = new ResetPasswordForm();
        if (Renderer.Util.isSubmit(request)) {
            form.btn_submit    = request.getParameter("btn_submit");
            form.email         = request.getParameter("email");
            form.new_password  = request.getParameter("new_password");
            form.new_password2 = request.getParameter("new_password2");
        }
        return form;
    }

    /**
     * Copies every string field from f1 to f2, uuid included, but not _ERRORS_.
     */
    public static void COPY(ResetPasswordForm f1, ResetPasswordForm f2) {
        f2.validation_error = f1.validation_error;
        f2.success_message = f1.success_message;
        f2.uuid = f1.uuid;
        f2.email = f1.email;
        f2.new_password = f1.new_password;
        f2.new_password2 = f1.new_password2;
        f2.btn_submit = f1.btn_submit;
    }

    /**
     * Writes one name=value line for each field read from the request; a null field shows as null.
     */
    public String toString() {
        return (new StringBuffer())
            .append("btn_submit=")
                .append(btn_submit)
                .append("\nemail=")
                .append(email)
                .append("\nnew_password=")
                .append(new_password)
                .append("\nnew_password2=")
                .append(new_password2)
                .append("\n").toString();
    }

    /**
     * Returns ERROR : and the exception message when Renderer.Util.toString throws.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    /**
     * Prints the toString of an empty form, where every value reads null.
     */
    public static void main(String[] args) throws Exception {
        System.out.println((new ResetPasswordForm()).toString());
    }

}
