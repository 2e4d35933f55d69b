/*
 * Holds the fields of a sign-up form and writes the form as HTML. A form object is built from
 * request parameters by getInstance or GetInstance. It may then be given validation_error,
 * success_message and an Errors object in _ERRORS_. render prints the form from those values and
 * looks up each field's message through _err_. Label texts come from static arrays indexed by the
 * context's language index, and init replaces them from I18N properties. COPY, toString and
 * asString carry or show the field values.
 */
package jalvilia.ui;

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

public class RegisterForm implements Renderer {

    /**
     * Shown above the fields in a danger panel when not empty; it is never read from the request.
     */
    public String validation_error;
    /**
     * Shown in a success panel; the two checks in render are independent, so both panels can
     * appear at once.
     */
    public String success_message;
    /**
     * code and role are neither read from the request nor rendered; only COPY carries them.
     */
    public String code;
    public String role;
    public String page;
    public String email;
    public String huid;
    public String fullName;
    public String password;
    public String verifypass;
    public String btn_submit;
    /**
     * Per-field errors read by _err_. The field is transient and COPY leaves it out, so it has to
     * be set on the same instance that renders.
     */
    public transient Errors _ERRORS_;
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifypass() {
        return verifypass;
    }

    public void setVerifypass(String verifypass) {
        this.verifypass = verifypass;
    }
    /**
     * Returns the message that Support.error gives for one field name from _ERRORS_; render treats
     * an empty result as no error.
     */
    private final String _err_(ApplicationContext ctx, String field) {
        return Support.error(ctx, _ERRORS_, field);
    }

	/**
	 * Each label array holds one entry per language index, four by default. Until init replaces
	 * the arrays, rendering with a language index outside 0–3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] EMAIL = { "Email", "Email", "Email", "Email" };
	public static String[] ENTER_YOUR_FIRST53 = { "Enter your first and last name. Maximum 35 characters", "Enter your first and last name. Maximum 35 characters", "Enter your first and last name. Maximum 35 characters", "Enter your first and last name. Maximum 35 characters" };
	public static String[] FULL_NAME = { "Full Name", "Full Name", "Full Name", "Full Name" };
	public static String[] PASSWORD = { "Password", "Password", "Password", "Password" };
	public static String[] REPEAT_PASSWORD = { "Repeat Password", "Repeat Password", "Repeat Password", "Repeat Password" };
	public static String[] SIGNUP = { "signup", "signup", "signup", "signup" };

    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        
        // Every label lookup below uses this index; for example, lang 2 prints EMAIL[2].
        final int lang = ctx.getLangIndex();
        
        // An empty action posts the form back to the current URL.
        out.print("<form method=post id='register_form' class=\"form-horizontal\" action=''>");
        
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
        
        // The page value is echoed in a hidden input so the next post sends it back, where
        // getInstance reads it again.
        out.print("<input type=\"hidden\" id=\"id_page\" name=\"page\" value=\"");
        out.print(Misc.html(page));
        out.print("\"/>");
        // The class attribute is left open so has-error can be appended when the field has a
        // message; the closing quote is printed on the next print call.
        out.print("<div class='form-group row ");
        String error = _err_(ctx, "email");
        if (!Validator.empty(error)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
        out.print(EMAIL[lang]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        // Values typed by the user pass through Misc.html, while label strings from the arrays are
        // printed as they are.
        out.print(Misc.html(email));
        out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
            if (!Validator.empty(error)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(error));
                out.print("</p>");
            }
        out.print("</div></div>");

        // huid round-trips as a hidden input, the same way page does.
        out.print("<input type=\"hidden\" id=\"id_huid\" name=\"huid\" value=\"");
        out.print(Misc.html(huid));
        out.print("\"/>");
        out.print("<div class='form-group row ");
        String fullNameError = _err_(ctx, "fullName");
        if (!Validator.empty(fullNameError)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_fullName\">");
        out.print(FULL_NAME[lang]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        out.print(Misc.html(fullName));
        // The name hint is always shown; when there is an error message, it follows the hint as a
        // second help block.
        out.print("\" name=\"fullName\" id=\"id_fullName\" class=\" form-control\" /><p class=\"help-block\">");
        out.print(ENTER_YOUR_FIRST53[lang]);
        out.print("</p>");
            if (!Validator.empty(fullNameError)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(fullNameError));
                out.print("</p>");
            }
        out.print("</div></div>");
        out.print("<div class='form-group row ");
        String passwordError = _err_(ctx, "password");
        if (!Validator.empty(passwordError)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_password\">");
        out.print(PASSWORD[lang]);
        // The password inputs carry no value attribute. After a failed post the user types both
        // passwords again, while email and full name are kept.
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"password\" id=\"id_password\" class=\" form-control\" />");
            if (!Validator.empty(passwordError)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(passwordError));
                out.print("</p>");
            }
        out.print("</div></div>");
        out.print("<div class='form-group row ");
        String verifypassError = _err_(ctx, "verifypass");
        if (!Validator.empty(verifypassError)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_verifypass\">");
        out.print(REPEAT_PASSWORD[lang]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"verifypass\" id=\"id_verifypass\" class=\" form-control\" />");
            if (!Validator.empty(verifypassError)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(verifypassError));
                out.print("</p>");
            }
        out.print("</div></div>");


        out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(SIGNUP[lang]);
        // The terms and privacy links are built from ApplicationConfig.getContext() followed by
        // /tos and /privacy.
        out.print("</button> </div></div>\nBy clicking signup, I agree to the Acme.example <a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/tos\" target=\"_blank\">Terms of Use</a> and <a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/privacy\" target=\"_blank\">Privacy Policy</a>\n");
        // Whatever Renderer.Util.ts returns for this context is written inside the form just
        // before it closes, so it is posted with the other fields.
        out.print(Renderer.Util.ts(ctx));
        out.print("</form>");
    }

	/**
	 * Replaces each label array with the one I18N.Default.getStrings builds from properties under
	 * that key, using the English text as fallback. The arrays are static, so the change applies
	 * to every form of this class.
	 */
	public static void init(I18N[] properties) {
		EMAIL = I18N.Default.getStrings(properties, "EMAIL", "Email");
		ENTER_YOUR_FIRST53 = I18N.Default.getStrings(properties, "ENTER_YOUR_FIRST53", "Enter your first and last name. Maximum 35 characters");
		FULL_NAME = I18N.Default.getStrings(properties, "FULL_NAME", "Full Name");
		PASSWORD = I18N.Default.getStrings(properties, "PASSWORD", "Password");
		REPEAT_PASSWORD = I18N.Default.getStrings(properties, "REPEAT_PASSWORD", "Repeat Password");
		SIGNUP = I18N.Default.getStrings(properties, "SIGNUP", "signup");
	}

    /**
     * Reads every posted field whether or not the request is a submission; missing parameters stay
     * null.
     */
    public static RegisterForm getInstance(HttpServletRequest request) {
        RegisterForm form = new RegisterForm();
        form.btn_submit    = request.getParameter("btn_submit");
        form.email = request.getParameter("email");
        form.fullName      = request.getParameter("fullName");
        form.huid          = request.getParameter("huid");
        form.page          = request.getParameter("page");
        form.password      = request.getParameter("password");
        form.verifypass    = request.getParameter("verifypass");
        return form;
    }

    /**
     * Unlike getInstance, fills the fields only when Renderer.Util.isSubmit accepts the request. A
     * request it rejects yields a form with every field null.
     */
    public static RegisterForm GetInstance(HttpServletRequest request) {
        RegisterForm form = new RegisterForm();
        if (Renderer.Util.isSubmit(request)) {
            form.btn_submit    = request.getParameter("btn_submit");
            form.email = request.getParameter("email");
            form.fullName      = request.getParameter("fullName");
            form.huid          = request.getParameter("huid");
            form.page          = request.getParameter("page");
            form.password      = request.getParameter("password");
            form.verifypass    = request.getParameter("verifypass");
        }
        return form;
    }

    /**
     * Copies each string field from f1 to f2, including code and role, but not _ERRORS_.
     */
    public static void COPY(RegisterForm f1, RegisterForm f2) {
        f2.validation_error = f1.validation_error;
        f2.success_message = f1.success_message;
        f2.code = f1.code;
        f2.role = f1.role;
        f2.page = f1.page;
        f2.email = f1.email;
        f2.huid = f1.huid;
        f2.fullName = f1.fullName;
        f2.password = f1.password;
        f2.verifypass = f1.verifypass;
        f2.btn_submit = f1.btn_submit;
    }

    /**
     * Lists only the fields read from the request, one name=value per line; a null field prints as
     * null.
     */
    public String toString() {
        return (new StringBuffer())
            .append("btn_submit=")
                .append(btn_submit)
                .append("\nemail=")
                .append(email)
                .append("\nfullName=")
                .append(fullName)
                .append("\nhuid=")
                .append(huid)
                .append("\npage=")
                .append(page)
                .append("\npassword=")
                .append(password)
                .append("\nverifypass=")
                .append(verifypass)
                .append("\n").toString();
    }

    /**
     * Renders this form through Renderer.Util.toString. Any exception is returned as ERROR :
     * followed by its message instead of being thrown.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    /**
     * For a fresh form this prints btn_submit=null, email=null and so on, one line per field.
     */
    public static void main(String[] args) throws Exception {
        System.out.println((new RegisterForm()).toString());
    }

}
