/*
 * Renders a full-page login screen: a username and password form, optional message panels, links
 * to password reset and signup, and a script that submits the form over AJAX. The panels are
 * filled from the username, validation_error and success_message fields inherited from LoginForm.
 * getLayout declares the page layout. The caller must set company before render, because the
 * script's redirect is built from its id.
 */
package jalvilia.ui;

import jalvilia.components.Company;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyLoginUI extends mm.app.ui.LoginForm implements Renderer, LayoutProvider {
	/**
	 * A single static map shared by every instance; getLayout returns this same object.
	 */
	public static Map<String, String>	_LAYOUT	= Misc.from("plan:only");
	public Company				company;

	public Map<String, String> getLayout(ApplicationContext context) {
		return _LAYOUT;
	}

	/**
	 * Up to three panels appear, in this order: the request's error parameter, then
	 * validation_error, then success_message, each escaped and each printed only when not empty.
	 */
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<body class=\"gray-bg\"><div class=\"middle-box text-center loginscreen animated fadeInDown\"><div><div><img src=\"https://www.harborlegal.example/wp-content/uploads/2018/12/firm_logo.png\" alt=\"Harbor Legal\" id=\"logo\" style=\"max-width:280px\"></div><form class=\"m-t\" role=\"form\" id=\"login_form\" action=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/login/authenticate\" method=\"post\">");
		String error_string = context.request().getParameter("error");
		if (!Validator.empty(error_string)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(error_string));
			out.print("</div></div>");
		}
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
		out.print("<div class=\"panel panel-danger\" id=\"id_error_msg\" style=\"display:none\"></div><div class=\"form-group\"><input class=\"form-control\" placeholder=\"Username\" required=\"\" name=\"username\" value=\"");
		out.print(Misc.html(username));
		out.print("\"></div><div class=\"form-group\"><input type=\"password\" class=\"form-control\" placeholder=\"Password\" required=\"\" name=\"password\" ></div><div class=\"form-group inline text-left\"><input type=\"checkbox\" class=\"ace\" name=\"remember_me\"><span class=\"lbl\"> Remember Me</span></div><button type=\"submit\" class=\"btn btn-primary block full-width m-b\">Login</button><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/login/forgot_password\"><small>Forgot password?</small></a><p class=\"text-muted text-center\"><small>Do not have an account?</small></p><a class=\"btn btn-sm btn-white btn-block\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/signup\">Create an account</a>\n");
		out.print(Renderer.Util.ts(context));
		// The submit handler returns false, which in jQuery cancels the normal submit, so the
		// form's /login/authenticate action is used only when the script does not run.
		out.print("</form><p class=\"m-t\"> <small>\nLearn more about <a href=\"https://www.harborlegal.example\">Harbor Legal</a> &copy; 2019. All rights reserved.\n</small> </p></div></div><script>\n$(\"#login_form\").submit(function(){\nvar url = \"");
		out.print(ApplicationConfig.getContext());
		// The script reads data.error and data.status from the JSON reply, and writes errors into
		// #id_error_msg, a hidden panel printed above the username field.
		out.print("/login/ajax\";\n$.ajax({type:\"POST\", url:url, data:$(\"#login_form\").serialize(),dataType:'json',success:function(data){\nif(data && data.error){\n$(\"#id_error_msg\").html(\"<div class='panel-heading'>\"+data.error+\"</div>\").show();\n}\nif(data && data.status){\nwindow.location.href='");
		out.print(ApplicationConfig.getContext());
		// When data.status is truthy, the browser goes to context/company/<cid>/client; cid 42
		// gives ".../company/42/client".
		out.print("/company/");
		out.print(company.getCid());
		out.print("/client';\n}\n}\n});\nreturn false;\n})\n</script></body></html>");
	}

	/**
	 * Both factories ignore the request and return a fresh instance with no company set.
	 */
	public static CompanyLoginUI getInstance(HttpServletRequest request) {
		CompanyLoginUI CompanyLoginUI = new CompanyLoginUI();
		return CompanyLoginUI;
	}

	public static CompanyLoginUI GetInstance(HttpServletRequest request) {
		CompanyLoginUI CompanyLoginUI = new CompanyLoginUI();
		return CompanyLoginUI;
	}

	/**
	 * Copies company, validation_error and success_message only; username and other inherited
	 * state on the target stay as they were.
	 */
	public static void COPY(CompanyLoginUI from, CompanyLoginUI to) {
		to.company = from.company;
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints toString, which this class does not override, so the output comes from its superclass
	 * chain.
	 */
	public static void main(String args[]) throws Exception {
		CompanyLoginUI o = new CompanyLoginUI();
		System.out.println(o.toString());
	}
}
