/*
 * Renders and binds the login form: a hidden page value, a key field and a password field, posted
 * to the application's "/login" path, with a link to "/login/forgot_password". For example, if
 * ApplicationConfig.getContext returns "/app", the form posts to "/app/login" and the link points
 * to "/app/login/forgot_password". A handler fills an instance with getInstance or GetInstance,
 * may set messages and _ERRORS_, then calls render. render adds a has-error class and help text
 * per field from _ERRORS_ and picks labels by the context's language index from static arrays that
 * init replaces for all instances.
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

public class LoginForm implements Renderer {
	public String validation_error;
	public String success_message;
	/**
	 * Sent back unchanged through a hidden input, so whatever the handler stores here is posted
	 * again with the credentials.
	 */
	public String page;
	public String key;
	public String password;
	public String btn_submit;
	/**
	 * Errors looked up under "key" and "password" during render; COPY leaves it untouched.
	 */
	public transient Errors _ERRORS_;
	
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
	
	private final String _err_(ApplicationContext context, String name) {
		return Support.error(context, _ERRORS_, name);
	}
	
	/**
	 * All five label arrays start with four identical entries, so the language index must be 0 to
	 * 3 until init supplies other arrays.
	 */
	public static String[] EMAIL = {"Email","Email","Email","Email",};
	public static String[] FORGOT_YOUR_PASS22 = {"Forgot your password ?","Forgot your password ?","Forgot your password ?","Forgot your password ?",};
	public static String[] LOGIN = {"Login","Login","Login","Login",};
	public static String[] PASSWORD = {"Password","Password","Password","Password",};
	public static String[] USERNAME_OR_EMAI17 = {"Username or Email","Username or Email","Username or Email","Username or Email",};
	
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int l = context.getLangIndex();
		// Unlike the other forms this one posts to a fixed path built from the application
		// context, not to the current URL.
		out.print("<form method=post id='login_form' class=\"form-horizontal bordered \" action='");out.print(ApplicationConfig.getContext());out.print("/login'>");
		if(!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		if(!Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		}
		out.print("<input type=\"hidden\" id=\"id_page\" name=\"page\" value=\"");out.print(Misc.html(page));out.print("\"/><div class='form-group row ");
		String id_key_error = _err_(context, "key");
		if(!Validator.empty(id_key_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_key\">");
		// The key field is labelled with the EMAIL text while its placeholder uses
		// USERNAME_OR_EMAI17.
		out.print(EMAIL[l]);
		out.print("\n");
		out.print("</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(key));
		out.print("\" name=\"key\" id=\"id_key\" class=\" form-control\" placeholder=\"");out.print(USERNAME_OR_EMAI17[l]);out.print("\" />");
		if(!Validator.empty(id_key_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_key_error));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group row ");
		String id_password_error = _err_(context, "password");
		if(!Validator.empty(id_password_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_password\">");
		out.print(PASSWORD[l]);
		out.print("\n");
		// The password input is written without a value attribute, so after a failed post the user
		// must type the password again even though the field holds it.
		out.print("</label><div class=\"col-md-10\" ><input type=\"password\" name=\"password\" id=\"id_password\" class=\" form-control\" />");
		if(!Validator.empty(id_password_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_password_error));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(LOGIN[l]);
		// The forgot-password link sits inside the form after the button and uses the same context
		// prefix as the form action.
		out.print("</button> </div></div><a href=\"");out.print(ApplicationConfig.getContext());out.print("/login/forgot_password\">");
		out.print(FORGOT_YOUR_PASS22[l]);
		out.print("</a>\n");
		out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	public static void init(I18N[] i18n) {
		EMAIL = I18N.Default.getStrings(i18n, "EMAIL", "Email");
		FORGOT_YOUR_PASS22 = I18N.Default.getStrings(i18n, "FORGOT_YOUR_PASS22", "Forgot your password ?");
		LOGIN = I18N.Default.getStrings(i18n, "LOGIN", "Login");
		PASSWORD = I18N.Default.getStrings(i18n, "PASSWORD", "Password");
		USERNAME_OR_EMAI17 = I18N.Default.getStrings(i18n, "USERNAME_OR_EMAI17", "Username or Email");
	}

	/**
	 * Reads btn_submit, key, page and password regardless of request type; absent parameters
	 * become null.
	 */
	public static LoginForm getInstance(HttpServletRequest request){
		LoginForm object = new LoginForm();
		object.btn_submit = request.getParameter("btn_submit");
		object.key = request.getParameter("key");
		object.page = request.getParameter("page");
		object.password = request.getParameter("password");
		return object;
	}
	
	/**
	 * Fills the fields only when Renderer.Util.isSubmit is true; otherwise all four stay null.
	 */
	public static LoginForm GetInstance(HttpServletRequest request){
		LoginForm object = new LoginForm();
		if(Renderer.Util.isSubmit(request)) {
			object.btn_submit = request.getParameter("btn_submit");
			object.key = request.getParameter("key");
			object.page = request.getParameter("page");
			object.password = request.getParameter("password");
		}
		return object;
	}

	/**
	 * Copies the messages and all four bound values, the password included; _ERRORS_ is not
	 * copied.
	 */
	public static void COPY(LoginForm from, LoginForm to) {
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.page = from.page;
		to.key = from.key;
		to.password = from.password;
		to.btn_submit = from.btn_submit;
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("btn_submit").append("=").append(btn_submit).append("\n");
		buf.append("key").append("=").append(key).append("\n");
		buf.append("page").append("=").append(page).append("\n");
		buf.append("password").append("=").append(password).append("\n");
		return buf.toString();
	}
	
	/**
	 * Any exception from Renderer.Util.toString becomes "ERROR : " followed by its message.
	 */
	public String asString() {
		try { return Renderer.Util.toString(this); } 
		catch(Exception e) { return "ERROR : " + e.getMessage(); }
	}
	
	public static void main(String [] args) throws Exception {
		System.out.println(new LoginForm().toString());
	}
}
