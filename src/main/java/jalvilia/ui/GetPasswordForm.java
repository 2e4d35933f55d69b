/*
 * Builds and renders an HTML password set-up form with three password fields, server-side error
 * highlighting and a matching jQuery Validate script. An instance is filled from request
 * parameters by getInstance or GetInstance, and the caller attaches validation results through
 * _ERRORS_. render then writes the message panels, the fields from form, and the script from
 * js_validate. Labels come from static arrays indexed by the context's language index, and init
 * replaces them with localized strings.
 */
package jalvilia.ui;

import jalvilia.controllers.qa.Intake;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.Size;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class GetPasswordForm extends Intake.PasswordModal implements Renderer {

	/**
	 * When non-empty, render shows this in a red panel, escaped with Misc.html.
	 */
	public String validation_error;

	/**
	 * When non-empty, render shows this in a green panel, escaped the same way.
	 */
	public String success_message;

	@Size(min = 6)
	public String password;

	@Size(min = 6)
	public String new_password;

	@Size(min = 6)
	public String c_new_password;

	/**
	 * form queries this once per field through _err_, so it must be assigned before form runs.
	 * COPY does not carry it over.
	 */
	public transient Errors _ERRORS_;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNew_password() {
		return new_password;
	}

	public void setNew_password(String new_password) {
		this.new_password = new_password;
	}

	public String getC_new_password() {
		return c_new_password;
	}

	public void setC_new_password(String c_new_password) {
		this.c_new_password = c_new_password;
	}

	/**
	 * Looks up the error message for one field name in _ERRORS_ through Support.error.
	 */
	private final String _err_(ApplicationContext context, String field) {
		return Support.error(context, _ERRORS_, field);
	}

	/**
	 * These defaults hold four entries, so the language index must be 0 to 3 until init replaces
	 * the arrays.
	 */
	public static String[] __A_HREF___LOGIN96 = {"<A href='/login/forgot_password'>Forgot your password ? Click here to reset your password. </a>",
			"<A href='/login/forgot_password'>Forgot your password ? Click here to reset your password. </a>",
			"<A href='/login/forgot_password'>Forgot your password ? Click here to reset your password. </a>",
			"<A href='/login/forgot_password'>Forgot your password ? Click here to reset your password. </a>"};
	public static String[] PASSWORD = {"Password", "Password", "Password", "Password"};
	public static String[] REPEAT_PASSWORD = {"Repeat Password", "Repeat Password", "Repeat Password",
			"Repeat Password"};

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {

		context.getLangIndex();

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

		form(out, context);
		js_validate(out, context);
	}

	/**
	 * Replaces each label array with strings looked up under the array's own name, with the
	 * English text as the fallback.
	 */
	public static void init(I18N[] loc) {

		__A_HREF___LOGIN96=I18N.Default.getStrings(loc, "__A_HREF___LOGIN96", "<A href='/login/forgot_password'>Forgot your password ? Click here to reset your password. </a>");
		PASSWORD=I18N.Default.getStrings(loc, "PASSWORD", "Password");
		REPEAT_PASSWORD=I18N.Default.getStrings(loc, "REPEAT_PASSWORD", "Repeat Password");
	}

	/**
	 * Copies all three password parameters every time, so any parameter missing from the request
	 * becomes null.
	 */
	public static GetPasswordForm getInstance(HttpServletRequest request) {

		GetPasswordForm getPasswordForm=new GetPasswordForm();


		getPasswordForm.c_new_password=request.getParameter("c_new_password");
		getPasswordForm.new_password=request.getParameter("new_password");
		getPasswordForm.password=request.getParameter("password");


		return getPasswordForm;
	}

	/**
	 * Fills the fields only when Util.isSubmit reports a submission. On a first display, the
	 * passwords stay null.
	 */
	public static GetPasswordForm GetInstance(HttpServletRequest request) {

		GetPasswordForm getPasswordForm=new GetPasswordForm();

		if (Util.isSubmit(request)) {

		getPasswordForm.c_new_password=request.getParameter("c_new_password");
		getPasswordForm.new_password=request.getParameter("new_password");
		getPasswordForm.password=request.getParameter("password");

		}

		return getPasswordForm;
	}

	/**
	 * Copies both messages and the three passwords from frm1 onto frm2, overwriting frm2's values.
	 */
	public static void COPY(GetPasswordForm frm1, GetPasswordForm frm2) {

		frm2.validation_error = frm1.validation_error;
		frm2.success_message = frm1.success_message;
		frm2.password = frm1.password;
		frm2.new_password = frm1.new_password;
		frm2.c_new_password = frm1.c_new_password;
	}

		@Override
		public void form(PrintWriter out, ApplicationContext context) throws IOException {

		int lang_index = context.getLangIndex();
	out.print("<p class='alerr alert-info'>In order to protect your confidential information you will need to set up a password to complete your form online. </p><p id='id_password_error' class='alert alert-danger' style='display:none'></p><div class='form-group row ");
	// The message is fetched once and used twice: it adds the has-error class to the row and is
	// shown as an escaped help block below the input.
	String password_error_msg = _err_(context, "password");
		if (!Validator.empty(password_error_msg))
			out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_password\">");
	out.print( PASSWORD[lang_index]);
	out.print("\n");
	// The input has no value attribute, so a re-rendered form never echoes a submitted password
	// back to the page.
	out.print("</label><div class=\"col-md-10\" ><input type=\"password\" name=\"password\" id=\"id_password\" class=\" form-control\" /><p class=\"help-block\">");
	out.print( __A_HREF___LOGIN96[lang_index]);
	out.print("</p>");
		if (!Validator.empty(password_error_msg)) {
	out.print("<p class=\"help-block\">");
	out.print(Misc.html( password_error_msg));
	out.print("</p>");
		}
	out.print("</div></div><div class='form-group row ");
	String new_password_error_msg = _err_(context, "new_password");
		if (!Validator.empty(new_password_error_msg))
			out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_new_password\">");
	out.print( PASSWORD[lang_index]);
	out.print("\n");
	out.print("</label><div class=\"col-md-10\" ><input type=\"password\" name=\"new_password\" id=\"id_new_password\" class=\" form-control\" />");
		if (!Validator.empty(new_password_error_msg)) {
	out.print("<p class=\"help-block\">");
	out.print(Misc.html( new_password_error_msg));
	out.print("</p>");
		}
	out.print("</div></div><div class='form-group row ");
	String c_new_password_error_msg = _err_(context, "c_new_password");
		if (!Validator.empty(c_new_password_error_msg))
			out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_c_new_password\">");
	out.print( REPEAT_PASSWORD[lang_index]);
	out.print("\n");
	out.print("</label><div class=\"col-md-10\" ><input type=\"password\" name=\"c_new_password\" id=\"id_c_new_password\" class=\" form-control\" />");
		if (!Validator.empty(c_new_password_error_msg)) {
	out.print("<p class=\"help-block\">");
	out.print(Misc.html( c_new_password_error_msg));
	out.print("</p>");
		}
	out.print("</div></div>");

	}

		@Override
		public void js_validate(PrintWriter out, ApplicationContext context) throws IOException {

		context.getLangIndex();
	// Wraps the rules in a jQuery ready handler so they attach once the document has loaded.
	out.print("<script>\n$(function(){\n");
		    js_validate_only(out, context);
	out.print("})\n</script>");
	}

		/**
		 * Emits only the validate call, without a script tag, so it can be placed inside another
		 * script block. The selector needs an element with id get_password_form, which form does
		 * not write. The handlers toggle has-error on the field's form-group and place error spans
		 * after the input. The submit handler disables every submit button before submitting,
		 * which blocks a second submission.
		 */
		public static void js_validate_only(PrintWriter out, ApplicationContext context) throws IOException {

		context.getLangIndex();
	// the repeated password must match the new password
	out.print("$('#get_password_form').validate({\nrules:{password:{required:true,minlength:6},new_password:{required:true,minlength:6},c_new_password:{required:true,equalTo:\"#id_new_password\",minlength:6}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}

		/**
		 * Returns Util.toString of this form, or "ERROR : " followed by the exception message if
		 * that call throws, so the method itself never throws.
		 */
		public String asString(){
		try{
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}

	/**
	 * Prints the toString of a blank instance, with every field still null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new GetPasswordForm().toString());
	}

}
