/*
 * Defines the bean and HTML renderer for a sign-in form whose identity field is named "key" and
 * labelled with the EMAIL text; it posts to the context path plus "/login". A hidden "page" field
 * is written back with the form so it returns on submit. Request parameters enter through
 * getInstance or GetInstance. render marks each group from the Spring errors in _ERRORS_ via
 * _err_. The five label arrays are static and indexed by the context's language index. init swaps
 * them for all instances.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public class LoginFormDefault implements mm.servlet.Renderer {
	/**
	 * validation_error and success_message are set by callers, not by the request; submit has no
	 * accessors and is filled only by the factory methods and COPY.
	 */
	public String validation_error, success_message, page, key, password, persistent, submit;
	/**
	 * transient keeps the Spring errors object out of serialization; only _err_ reads it.
	 */
	public transient org.springframework.validation.Errors _ERRORS_;

	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPersistent() {
		return persistent;
	}
	public void setPersistent(String persistent) {
		this.persistent = persistent;
	}
	// convenience for calling _err_(c,fieldName) instead of mm.spring.Support.error(c,_ERRORS_,fieldName)
	private final String _err_(mm.application.ApplicationContext c,String fieldName) {
		return mm.spring.Support.error(c,_ERRORS_,fieldName);
	}

	/**
	 * Looks up five labels by key with English fallbacks; SIGN_IN and LOGIN label two separate
	 * submit buttons in render.
	 */
	public static void init( mm.util.I18N[] nst ) {
		EMAIL = mm.util.I18N.Default.getStrings(nst,"EMAIL","Email");
		FORGOT_YOUR_PASS22 = mm.util.I18N.Default.getStrings(nst,"FORGOT_YOUR_PASS22","Forgot your password ?");
		LOGIN = mm.util.I18N.Default.getStrings(nst,"LOGIN","Login");
		PASSWORD = mm.util.I18N.Default.getStrings(nst,"PASSWORD","Password");
		SIGN_IN = mm.util.I18N.Default.getStrings(nst,"SIGN_IN","Sign In");
	}

	/**
	 * Four identical English slots per label: any language index from 0 to 3 works, and a higher
	 * one throws unless init supplied longer arrays.
	 */
	public static String[] EMAIL = new String[]{"Email","Email","Email","Email"},
	FORGOT_YOUR_PASS22 = new String[]{"Forgot your password ?","Forgot your password ?","Forgot your password ?","Forgot your password ?"},
	LOGIN = new String[]{"Login","Login","Login","Login"},
	PASSWORD = new String[]{"Password","Password","Password","Password"},
	SIGN_IN = new String[]{"Sign In","Sign In","Sign In","Sign In"};

	@Override
	public void render(PrintWriter out, mm.application.ApplicationContext c) throws IOException {
		int l = c.getLangIndex();
		out.print("<form method=post id='");
		out.print("login_form");
		out.print("' class=\"form-horizontal bordered\" action='");
		out.print(mm.application.ApplicationConfig.getContext());
		// The action is the context path plus "/login"; with context "/app" the form posts to
		// "/app/login".
		out.print("/login'>");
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
		// The hidden page value is echoed escaped, so whatever page the request carried is posted
		// back with the credentials.
		out.print("<input type=\"hidden\" id=\"id_page\" name=\"page\" value=\"");
		out.print(mm.util.Misc.html(page));
		out.print("\"/><div class='form-group row ");
		String keyError = _err_(c,"key");
		if (!mm.util.Validator.empty(keyError)) {
			out.print("has-error");
		};
		// Labels here have an empty class and inputs are not wrapped in a column div, so each
		// field stacks under its label.
		out.print("'><label class=\"\" for=\"");
		out.print("id_key");
		out.print("\">");
		out.print(EMAIL[l]);
		out.print("\n</label><input type=\"");
		out.print("text");
		out.print("\" value=\"");
		// The typed key is restored escaped after a failed submit; the password input gets no
		// value attribute, so it always renders empty.
		out.print(mm.util.Misc.html(key));
		out.print("\" name=\"key\" id=\"id_key\" class=\"");
		out.print(" ");
		out.print("form-control");
		out.print("\" />");
		if (!mm.util.Validator.empty(keyError)) {
			out.print("<p class=\"help-block\">");
			out.print(mm.util.Misc.html(keyError));
			out.print("</p>");
		};
		out.print("</div><div class='form-group row ");
		String passwordError = _err_(c,"password");
		if (!mm.util.Validator.empty(passwordError)) {
			out.print("has-error");
		};
		out.print("'><label class=\"\" for=\"");
		out.print("id_password");
		out.print("\">");
		out.print(PASSWORD[l]);
		out.print("\n</label><input type=\"");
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
		out.print("</div><div class='form-group row ");
		String persistentError = _err_(c,"persistent");
		if (!mm.util.Validator.empty(persistentError)) {
			out.print("has-error");
		};
		// The box submits "Persistent" when ticked; the CHECKED test compares case-sensitively
		// against that exact value, and an unticked box leaves persistent null.
		out.print("'><div class=\"form-check form-check-inline\"><input type=\"checkbox\" name=\"persistent\" id=persistent value=\"Persistent\" ");
		if ("Persistent".equals(persistent)) {
			out.print("CHECKED ");
		};
		out.print("> Stay signed in\n<label class=\"form-check-label\" for=\"");
		out.print("id_persistent");
		out.print("\"></label></div>");
		if (!mm.util.Validator.empty(persistentError)) {
			out.print("<p class=\"help-block\">");
			out.print(mm.util.Misc.html(persistentError));
			out.print("</p>");
		};
		// The first button is named "submit" and has no value attribute, so using it sends submit
		// as an empty string. The second button is named "btn_submit", which no factory method
		// reads, so after using it submit stays null.
		out.print("</div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"");
		out.print("btn");
		out.print(" ");
		out.print("btn-default");
		out.print("\" type=\"");
		out.print("submit");
		out.print("\" name=\"submit\" >");
		out.print(SIGN_IN[l]);
		out.print("</button> </div></div><div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\"><button name=\"btn_submit\" type=\"submit\" class=\"btn btn-default btn-u btn-u-green\">");
		out.print(LOGIN[l]);
		out.print("</button> <a href=\"");
		out.print(mm.application.ApplicationConfig.getContext());
		out.print("/login/forgot_password\"> ");
		out.print(FORGOT_YOUR_PASS22[l]);
		out.print("</a></div></div>\n");
		out.print(mm.servlet.Renderer.Util.ts(c));
		out.print("</form>");
	}
	/**
	 * Reads all five parameters unconditionally; absent ones become null.
	 */
	public static mm.app.ui.LoginFormDefault getInstance(HttpServletRequest request) {
		mm.app.ui.LoginFormDefault result = new mm.app.ui.LoginFormDefault();
		result.key = (request.getParameter("key"));
		result.page = (request.getParameter("page"));
		result.password = (request.getParameter("password"));
		result.persistent = (request.getParameter("persistent"));
		result.submit = (request.getParameter("submit"));
		return result;
	}
	/**
	 * Reads parameters only when Renderer.Util.isSubmit accepts the request; otherwise every field
	 * stays null and the form renders blank.
	 */
	public static mm.app.ui.LoginFormDefault GetInstance(HttpServletRequest request) {
		mm.app.ui.LoginFormDefault result = new mm.app.ui.LoginFormDefault();
		if (mm.servlet.Renderer.Util.isSubmit(request)) {
			result.key = (request.getParameter("key"));
			result.page = (request.getParameter("page"));
			result.password = (request.getParameter("password"));
			result.persistent = (request.getParameter("persistent"));
			result.submit = (request.getParameter("submit"));
		}
		return result;
	}

	/**
	 * Copies references to all seven value fields; the Spring errors object is not carried over.
	 */
	public static void COPY(mm.app.ui.LoginFormDefault src,mm.app.ui.LoginFormDefault dest) {
		dest.validation_error = (src.validation_error);
		dest.success_message = (src.success_message);
		dest.page = (src.page);
		dest.key = (src.key);
		dest.password = (src.password);
		dest.persistent = (src.persistent);
		dest.submit = (src.submit);
	}

	/**
	 * Shows the five request-backed fields one per line; the two message fields are left out.
	 */
	public String toString() {
		return "key="+key+"\npage="+page+"\npassword="+password+"\npersistent="+persistent+"\nsubmit="+submit+"\n";
	}
	/**
	 * Any exception from the shared Util.toString becomes an "ERROR : " string rather than
	 * escaping.
	 */
	public String asString() {
		try {
			return mm.servlet.Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints an empty instance, giving "null" for key, page, password, persistent and submit.
	 */
	public static void main(String [] args) throws Exception {
		mm.app.ui.LoginFormDefault x = new mm.app.ui.LoginFormDefault();
		System.out.println(x.toString());
	}


}
