/*
 * Renders the sign-up page and its browser-side checks. render writes the error and success
 * panels, then a FORM posting to {context}/signup with four inputs from a table, a Register button
 * and a link back to login, and registers itself so __scripts adds the checks. getInstance reads
 * back only name and e-mail.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * The sign-up form: name, e-mail, password and its repetition, posted to /signup (the skins'
 * Template_*_SignupForm draw it their own way).
 */
public class SignupForm implements Renderer, ScriptProvider {

	/**
	 * submit is never filled here; the Register button carries name="submit" into the post.
	 */
	public String validation_error, success_message, full_name, email, password, c_password, submit;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<div class=\"page-header\"><h3>Sign up</h3></div>");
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
		out.print("<form method=\"POST\" class=\"form-horizontal bordered\" id=\"signup_form\" action=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/signup\">");
		// Each row is {parameter name, input type, label}; only full_name and email get a value,
		// so the password fields are always empty when the form is shown again.
		String[][] fields = { { "full_name", "text", "Your name" }, { "email", "email", "Email" },
				{ "password", "password", "Password" }, { "c_password", "password", "Verify Password" } };
		for (String[] f : fields) {
			out.print("<div class=\"form-group row\"><label class=\"col-sm-3 control-label\" for=\"id_" + f[0] + "\">" + f[2]
					+ "</label><div class=\"col-sm-9\"><input type=\"" + f[1] + "\" name=\"" + f[0] + "\" id=\"id_" + f[0]
					+ "\" class=\"form-control\"" + ("full_name".equals(f[0]) ? " value=\"" + Misc.html(full_name) + "\""
							: "email".equals(f[0]) ? " value=\"" + Misc.html(email) + "\"" : "")
					+ "/></div></div>");
		}
		out.print("<div class=\"form-group\"><div class=\"col-sm-offset-3 col-sm-9\"><button type=\"submit\" name=\"submit\" class=\"btn btn-primary\">Register</button> <a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/login\">Back to login</a></div></div>");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
		// Registered with ctx, so the checks come through __scripts instead of inside the form
		// markup.
		ctx.registerScriptProvider(this);
	}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		js_validate(out, ctx);
	}

	/**
	 * Checks in the browser that an e-mail is given and that both passwords are equal.
	 */
	public void js_validate(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Runs on submit: a blank e-mail or differing passwords show an alert and return false,
		// which cancels the post; the name is not checked here.
		out.print("<script>$(function(){$('#signup_form').submit(function(){"
				+ "if(!$(this).find('[name=email]').val()){alert('Please enter your email address');return false;}"
				+ "if($(this).find('[name=password]').val()!=$(this).find('[name=c_password]').val()){alert('Please verify the password');return false;}"
				+ "return true;});});</script>");
	}

	/**
	 * The passwords are not read, matching render, which never shows them again.
	 */
	public static SignupForm getInstance(HttpServletRequest r) {
		SignupForm f = new SignupForm();
		f.full_name = r.getParameter("full_name");
		f.email = r.getParameter("email");
		return f;
	}
}
