/*
 * Defines the bean and HTML renderer for a username and password sign-in form that posts to the
 * application context path plus "/login/authenticate". getInstance or GetInstance copies request
 * parameters into the public fields. Spring validation then fills _ERRORS_, and render writes the
 * form. Each field group gets "has-error" and a help block when mm.spring.Support.error returns a
 * message for that field name. Labels come from static per-language arrays indexed by
 * c.getLangIndex(). init replaces those arrays for every instance at once.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.validator.constraints.NotEmpty;

public class LoginForm implements mm.servlet.Renderer {
	/**
	 * These two are never read from the request; callers set them, and render shows each non-empty
	 * one HTML-escaped in a danger or success panel above the fields.
	 */
	public String validation_error, success_message;
	/**
	 * Hibernate Validator rejects a null or empty value here; the resulting field error comes back
	 * through _err_(c,"username") and turns the group red with a help block.
	 */
	@NotEmpty
	public String username;
	@NotEmpty
	public String password;
	/**
	 * Holds the raw checkbox parameter: "true" when the box was ticked, null when it was not,
	 * because an unticked checkbox sends no parameter at all.
	 */
	public String remember_me;
	/**
	 * transient keeps the Spring errors object out of Java serialization; it is read only by _err_
	 * and is not copied by COPY.
	 */
	public transient org.springframework.validation.Errors _ERRORS_;

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getRemember_me() {
		return remember_me;
	}
	public void setRemember_me(String remember_me) {
		this.remember_me = remember_me;
	}
	// convenience for calling _err_(c,fieldName) instead of mm.spring.Support.error(c,_ERRORS_,fieldName)
	private final String _err_(mm.application.ApplicationContext c,String fieldName) {
		return mm.spring.Support.error(c,_ERRORS_,fieldName);
	}

	/**
	 * Each label is looked up by key in the given I18N sources with the English text as fallback;
	 * because the fields are static, calling this changes what every LoginForm renders afterwards.
	 */
	public static void init( mm.util.I18N[] nst ) {
		DO_NOT_HAVE_AN_A28 = mm.util.I18N.Default.getStrings(nst,"DO_NOT_HAVE_AN_A28","Do not have an account yet ?");
		FORGOT_YOUR_PASS22 = mm.util.I18N.Default.getStrings(nst,"FORGOT_YOUR_PASS22","Forgot your password ?");
		LOGIN = mm.util.I18N.Default.getStrings(nst,"LOGIN","Login");
		PASSWORD = mm.util.I18N.Default.getStrings(nst,"PASSWORD","Password");
		PLEASE_LOGIN_FIR30 = mm.util.I18N.Default.getStrings(nst,"PLEASE_LOGIN_FIR30","Please login first to continue");
		REGISTER_NOW = mm.util.I18N.Default.getStrings(nst,"REGISTER_NOW","Register Now");
		USER_NAME = mm.util.I18N.Default.getStrings(nst,"USER_NAME","User Name");
	}

	/**
	 * Each default array holds the same English text in four language slots, so until init
	 * supplies longer arrays a language index of 4 or more makes render throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] DO_NOT_HAVE_AN_A28 = new String[]{"Do not have an account yet ?","Do not have an account yet ?","Do not have an account yet ?","Do not have an account yet ?"},
	FORGOT_YOUR_PASS22 = new String[]{"Forgot your password ?","Forgot your password ?","Forgot your password ?","Forgot your password ?"},
	LOGIN = new String[]{"Login","Login","Login","Login"},
	PASSWORD = new String[]{"Password","Password","Password","Password"},
	PLEASE_LOGIN_FIR30 = new String[]{"Please login first to continue","Please login first to continue","Please login first to continue","Please login first to continue"},
	REGISTER_NOW = new String[]{"Register Now","Register Now","Register Now","Register Now"},
	USER_NAME = new String[]{"User Name","User Name","User Name","User Name"};

	@Override
	public void render(PrintWriter out, mm.application.ApplicationContext c) throws IOException {
		int l = c.getLangIndex();
		out.print("<form method=post id='");
		out.print("login_form");
		out.print("' class=\"form-horizontal bordered\" action='");
		// Building the action from the context path keeps the form working under a non-root
		// deployment: if getContext returns "/app", the form posts to "/app/login/authenticate".
		out.print(mm.application.ApplicationConfig.getContext());
		out.print("/login/authenticate'>");
		if (!mm.util.Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(mm.util.Misc.html(validation_error));
			out.print("</div></div>");
		};
		if (!mm.util.Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(mm.util.Misc.html(success_message));
			out.print("</div></div>");
		};
		// A message left by the login flow is shown in one of three ways. An empty message falls
		// back to the localized "please login" prompt. Text starting with "<" is written as-is as
		// markup. Any other text is wrapped in a warning paragraph.
		if (mm.spring.UI.has_login_info(c.request())) {
			String msg = mm.spring.UI.get_login_info(c.request(),"login_msg");
			if (mm.util.Validator.empty(msg))
			{
				out.print("<p class=\"alert alert-warning\"> ");
				out.print(PLEASE_LOGIN_FIR30[l]);
				out.print("</p>");
			} else if (msg.startsWith("<")) {
				out.print(msg);
			} else {
				out.print("<p class=\"alert alert-warning\">");
				out.print(msg);
				out.print("</p> ");
			}
		}
		// An "error=bad_credentials" query parameter adds a fixed English notice that is not taken
		// from the label arrays.
		if  ("bad_credentials".equals(c.request().getParameter("error"))) {
			out.print("Password or User Name Error\n");
		}
		out.print("<div class='form-group row ");
		// The error is fetched once and used twice, first for the "has-error" class and then for
		// the help block below the input.
		String usernameError = _err_(c,"username");
		if (!mm.util.Validator.empty(usernameError)) {
			out.print("has-error");
		};
		out.print("'><label class=\"col-sm-3 control-label\" for=\"");
		out.print("id_username");
		out.print("\">");
		out.print(USER_NAME[l]);
		out.print("\n</label><div class=\"col-sm-9\" ><input type=\"");
		out.print("text");
		out.print("\" value=\"");
		// The typed username is written back escaped so it survives a failed submit; the password
		// input below has no value attribute, so a password is never echoed into the page.
		out.print(mm.util.Misc.html(username));
		out.print("\" name=\"username\" id=\"id_username\" class=\"");
		out.print(" ");
		out.print("form-control");
		out.print("\" />");
		if (!mm.util.Validator.empty(usernameError)) {
			out.print("<p class=\"help-block\">");
			out.print(mm.util.Misc.html(usernameError));
			out.print("</p>");
		};
		out.print("</div></div><div class='form-group row ");
		String passwordError = _err_(c,"password");
		if (!mm.util.Validator.empty(passwordError)) {
			out.print("has-error");
		};
		out.print("'><label class=\"col-sm-3 control-label\" for=\"");
		out.print("id_password");
		out.print("\">");
		out.print(PASSWORD[l]);
		out.print("\n</label><div class=\"col-sm-9\" ><input type=\"");
		out.print("password");
		out.print("\" name=\"password\" id=\"id_password\" class=\"");
		out.print(" ");
		out.print("form-control");
		out.print("\" />");
		if (!mm.util.Validator.empty(passwordError)) {
			out.print("<p class=\"help-block\">");
			out.print(mm.util.Misc.html(passwordError));
			out.print("</p>");
		};
		out.print("</div></div><div class='form-group row ");
		String rememberMeError = _err_(c,"remember_me");
		if (!mm.util.Validator.empty(rememberMeError)) {
			out.print("has-error");
		};
		out.print("'><label class=\"col-sm-3 control-label\" for=\"");
		out.print("id_remember_me");
		// The box submits "true" when ticked, which is exactly the value the CHECKED test below
		// compares against to restore its state.
		out.print("\"></label><div class=\"col-sm-9\" ><div class=\"form-check form-check-inline\"><input type=\"checkbox\" name=\"remember_me\" id=remember_me value=\"true\" ");
		if ("true".equals(remember_me)) {
			out.print("CHECKED ");
		};
		out.print("> Remember Me\n<label class=\"form-check-label\" for=\"");
		out.print("id_remember_me");
		out.print("\"></label></div>");
		if (!mm.util.Validator.empty(rememberMeError)) {
			out.print("<p class=\"help-block\">");
			out.print(mm.util.Misc.html(rememberMeError));
			out.print("</p>");
		};
		out.print("</div></div><div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\"><button name=\"btn_submit\" type=\"submit\" class=\"btn btn-default btn-u btn-u-green\">");
		out.print(LOGIN[l]);
		out.print("</button> <a href=\"");
		out.print(mm.application.ApplicationConfig.getContext());
		out.print("/login/forgot_password\"> ");
		out.print(FORGOT_YOUR_PASS22[l]);
		out.print("</a></div></div><hr><div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\"> ");
		out.print(DO_NOT_HAVE_AN_A28[l]);
		out.print(" <a class=\"underline\" href=\"");
		out.print(mm.application.ApplicationConfig.getContext());
		out.print("/signup\">");
		out.print(REGISTER_NOW[l]);
		out.print("</a></div></div>\n");
		// Whatever Renderer.Util.ts produces for this context is written inside the form, so it is
		// posted along with the fields.
		out.print(mm.servlet.Renderer.Util.ts(c));
		out.print("</form>");
	}
	/**
	 * Copies the three parameters unconditionally; any parameter missing from the request leaves
	 * its field null.
	 */
	public static mm.app.ui.LoginForm getInstance(HttpServletRequest request) {
		mm.app.ui.LoginForm result = new mm.app.ui.LoginForm();
		result.password = (request.getParameter("password"));
		result.remember_me = (request.getParameter("remember_me"));
		result.username = (request.getParameter("username"));
		return result;
	}
	/**
	 * Fills the fields only when Renderer.Util.isSubmit says the request is a submission;
	 * otherwise it returns an empty bean so a first page view shows blank inputs.
	 */
	public static mm.app.ui.LoginForm GetInstance(HttpServletRequest request) {
		mm.app.ui.LoginForm result = new mm.app.ui.LoginForm();
		if (mm.servlet.Renderer.Util.isSubmit(request)) {
			result.password = (request.getParameter("password"));
			result.remember_me = (request.getParameter("remember_me"));
			result.username = (request.getParameter("username"));
		}
		return result;
	}

	/**
	 * Copies references to all five value fields, including both messages; dest keeps its own
	 * _ERRORS_.
	 */
	public static void COPY(mm.app.ui.LoginForm src,mm.app.ui.LoginForm dest) {
		dest.validation_error = (src.validation_error);
		dest.success_message = (src.success_message);
		dest.username = (src.username);
		dest.password = (src.password);
		dest.remember_me = (src.remember_me);
	}

	/**
	 * Lists only the three input fields, one "name=value" per line, with "null" for unset ones.
	 */
	public String toString() {
		return "password="+password+"\nremember_me="+remember_me+"\nusername="+username+"\n";
	}
	/**
	 * Any exception from Renderer.Util.toString is turned into an "ERROR : " string instead of
	 * propagating.
	 */
	public String asString() {
		try {
			return mm.servlet.Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints a fresh instance, so every field shows as null: "password=null", "remember_me=null",
	 * "username=null".
	 */
	public static void main(String [] args) throws Exception {
		mm.app.ui.LoginForm x = new mm.app.ui.LoginForm();
		System.out.println(x.toString());
	}


}
