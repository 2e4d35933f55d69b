/*
 * Renders a change-password form and carries its submitted values. The factories copy the three
 * password parameters and the save button value from the request; callers then set _ERRORS_,
 * validation_error or success_message before render. render prints the two messages as panels
 * above the fields. For each field it asks Support.error for a message through _err_, and when one
 * exists it marks the group has-error and adds help text. Labels come from language-indexed arrays
 * that init replaces.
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

public class ChangePasswordForm implements Renderer {
	/**
	 * Each message is printed HTML-escaped and only when Validator.empty reports it non-empty;
	 * both panels can appear at once.
	 */
	public String validation_error;
	public String success_message;
	/**
	 * Bean accessors for the three password fields; the factories bypass them and assign the
	 * public fields directly.
	 */
	public String getOld_password() {
		return old_password;
	}
	public void setOld_password(String old_password) {
		this.old_password = old_password;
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
	public String old_password;
	public String new_password;

	public String new_password2;

	/**
	 * Holds the submit button's value, "save", when the form was posted with that button;
	 * getParameter yields null otherwise.
	 */
	public String save;


	
	/**
	 * Transient, so Java serialization of the form leaves it out; only _err_ reads it, during
	 * render.
	 */
	public transient Errors _ERRORS_;

	/**
	 * field must equal the name the errors were recorded under, here old_password, new_password or
	 * new_password2, or no message is found for that group.
	 */
	private final String _err_(ApplicationContext aContext, String field) {
		Errors errs = _ERRORS_;
		return Support.error(aContext, errs, field);
	}


	public void render(PrintWriter out,ApplicationContext aContext) throws IOException {
		int lang = aContext.getLangIndex();
		out.print("<form method=post id='change_password_form' class=\"form-horizontal bordered\" action=''>");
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
		out.print("<div class='form-group row ");
		String err_old;
		// The lookup happens while the class attribute is still open, so a message yields
		// class='form-group row has-error' on the group.
		err_old = _err_(aContext, "old_password");
		if (!Validator.empty(err_old)) {
			out.print("has-error");	
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_old_password\">");
		out.print(OLD_PASSWORD[lang]);out.print("\n</label><div class=\"col-sm-9\" >");
		// Password inputs carry no value attribute, so the user retypes all three fields after a
		// failed submit.
		out.print("<input type=\"password\" name=\"old_password\" id=\"id_old_password\" class=\" form-control\" />");
		if (!Validator.empty(err_old)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(err_old));
			out.print("</p>");	
		}
		out.print("</div></div>");
		
		out.print("<div class='form-group row ");
		String err_new;
		err_new = _err_(aContext, "new_password");
		if (!Validator.empty(err_new)) {
			out.print("has-error");	
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_new_password\">");
		out.print(NEW_PASSWORD[lang]);out.print("\n</label><div class=\"col-sm-9\" >");
		out.print("<input type=\"password\" name=\"new_password\" id=\"id_new_password\" class=\" form-control\" />");
		if (!Validator.empty(err_new)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(err_new));
			out.print("</p>");	
		}
		out.print("</div></div>");

		out.print("<div class='form-group row ");
		String err_new2;
		err_new2 = _err_(aContext, "new_password2");
		if (!Validator.empty(err_new2)) {
			out.print("has-error");	
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_new_password2\">");
		out.print(CONFIRM_NEW_PASS20[lang]);out.print("\n</label><div class=\"col-sm-9\" >");
		out.print("<input type=\"password\" name=\"new_password2\" id=\"id_new_password2\" class=\" form-control\" />");
		if (!Validator.empty(err_new2)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(err_new2));
			out.print("</p>");	
		}
		out.print("</div></div>");





		out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'>");
		out.print("<button class=\"btn btn-primary\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"save\" >");
		// The captions "save" and "cancel" are fixed text, not taken from the label arrays.
		out.print("save");
		out.print("</button>&nbsp;");
		// type="button" keeps this button from submitting the form, so pressing it sends nothing
		// to the server by itself.
		out.print("<button class=\"btn btn-default\" type=\"button\" id=\"id_save\" value=\"save\" name=\"cancel\" >");
		out.print("cancel");
		out.print("</button>");		
		
		out.print("</div></div>\n");

		// Placed inside the form, so the Renderer.Util.ts output is posted with the fields.
		out.print(Renderer.Util.ts(aContext));
		out.print("</form>");
	}

	public static String[] CONFIRM_NEW_PASS20 = new String[]{
		"Confirm new Password",
		"Confirm new Password",
		"Confirm new Password",
		"Confirm new Password",
		};

	public static String[] NEW_PASSWORD = new String[]{
		"New Password",
		"New Password",
		"New Password",
		"New Password",
		};

	public static String[] OLD_PASSWORD = new String[]{
		"Old Password",
		"Old Password",
		"Old Password",
		"Old Password",
		};

	/**
	 * Rebuilds the three label arrays from the I18N sources, passing each key with its English
	 * text; run it before rendering with language indexes beyond the four built-in entries.
	 */
	public static void init(I18N[] i18n) {
		CONFIRM_NEW_PASS20= I18N.Default.getStrings(i18n,"CONFIRM_NEW_PASS20","Confirm new Password");
		NEW_PASSWORD= I18N.Default.getStrings(i18n,"NEW_PASSWORD","New Password");
		OLD_PASSWORD= I18N.Default.getStrings(i18n,"OLD_PASSWORD","Old Password");
	}

	public static ChangePasswordForm getInstance(HttpServletRequest aRequest) {
		ChangePasswordForm form = new ChangePasswordForm();
		form.new_password = aRequest.getParameter("new_password");
		form.new_password2 = aRequest.getParameter("new_password2");
		form.old_password = aRequest.getParameter("old_password");
		form.save = aRequest.getParameter("save");
		return form;
	}

	/**
	 * Unlike getInstance, reads the parameters only when Renderer.Util.isSubmit accepts the
	 * request; otherwise every field stays null.
	 */
	public static ChangePasswordForm GetInstance(HttpServletRequest aRequest) {
		ChangePasswordForm form = new ChangePasswordForm();
		if (Renderer.Util.isSubmit(aRequest)) {
			form.new_password = aRequest.getParameter("new_password");
			form.new_password2 = aRequest.getParameter("new_password2");
			form.old_password = aRequest.getParameter("old_password");
			form.save = aRequest.getParameter("save");
		}
		return form;
	}
	public ChangePasswordForm() {
	}	

	/**
	 * Copies the messages and request fields but not _ERRORS_, so the target keeps its own error
	 * state.
	 */
	public static void COPY(ChangePasswordForm aSource,ChangePasswordForm aTarget) {
		aTarget.validation_error = aSource.validation_error;
		aTarget.success_message = aSource.success_message;
		aTarget.old_password = aSource.old_password;
		aTarget.new_password = aSource.new_password;
		aTarget.new_password2 = aSource.new_password2;
		aTarget.save = aSource.save;
	}

	/**
	 * Lists the four request-bound fields, password values included; the two messages are left
	 * out.
	 */
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("new_password");b.append("=");b.append(this.new_password);b.append("\n");
		b.append("new_password2");b.append("=");b.append(this.new_password2);b.append("\n");
		b.append("old_password");b.append("=");b.append(this.old_password);b.append("\n");
		b.append("save");b.append("=");b.append(this.save);b.append("\n");
		return b.toString();
	}

        public String asString() {
                try {
                        return Renderer.Util.toString(this);
                } catch (Exception e) {
                        return "ERROR : " + e.getMessage();
                }
        }

        public static void main(String args[]) throws Exception {
                System.out.println(new ChangePasswordForm().toString());
        }
}
