/*
 * Renders a password form that gives access to a project, and binds its fields back from a
 * request. render writes message panels, hidden email and page fields, a password group and, only
 * when is_first is set, a confirm-password group. Otherwise it adds a forgot-password link. It
 * then writes the Renderer.Util.ts output and a jQuery Validation script. Field errors come from
 * _ERRORS_ through _err_; a group with an error gets the has-error class and a help block holding
 * the message. The labels are static per-language arrays that init replaces.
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

// ****************************** FORM ******************************************************************
// Form Fields

public class AccessProjectForm implements Renderer
{

	/**
	 * is_first is never read from the request; the caller sets it, and only COPY carries it
	 * between forms. It chooses between the confirm field and the forgot-password link.
	 */
	public boolean	is_first;

	// Validator Text holder
	public String				validation_error;

	public String				success_message;

	public String	email;


	public String	page;


	public String	password;

	public String	getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String	password_repeat;

	public String	getPassword_repeat()
	{
		return password_repeat;
	}

	public void setPassword_repeat(String password_repeat)
	{
		this.password_repeat = password_repeat;
	}

	public String	btn_submit;

	/**
	 * These are the errors behind _err_, which looks up one message per field key, for example
	 * "password". Being transient, they are left out of serialization, and COPY does not carry
	 * them.
	 */
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext context, String _key_) {
		return Support.error(context, _ERRORS_, _key_);
}

	public String getEmail()
{
	return email;
}

	public void setEmail(String email)
{
	this.email = email;
}

	public String getPage()
{
	return page;
}

	public void setPage(String page)
{
	this.page = page;
}





	// ****************************** SUPPORT SECTION ******************************************************************

	// ===================================================================
	// LABES VALUES
	// ===================================================================

	public static String[] CONFIRM_PASSSWOR17 = { "Confirm Passsword", "Confirm Passsword", "Confirm Passsword", "Confirm Passsword" };
	public static String[] FORGOT_YOUR_PASS22 = { "Forgot your password ?", "Forgot your password ?", "Forgot your password ?", "Forgot your password ?" };
	public static String[] PASSWORD = { "Password", "Password", "Password", "Password" };

	// ===================================================================
	// Render section
	// ===================================================================
	@Override
	public void render(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		final int langIndex = context.getLangIndex();

		

		// field_error is reassigned before each group, so one field's error never shows on the
		// next field.
		String field_error = null;

		writer.print("<div class=\"page-header\"><h3>Access Your Project</h3></div>");
		writer.print("<form method=post id='access_project_form' class=\"form-horizontal\" action=''>");

		if (!Validator.empty(validation_error))
		{
			writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			writer.print(Misc.html(validation_error));
			writer.print("</div></div>");
		}

		if (!Validator.empty(success_message))
		{
			writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			writer.print(Misc.html(success_message));
			writer.print("</div></div>");
		}

		// +++ BEGIN RENDER GROUP +++

		writer.print("<input type=\"hidden\" id=\"id_email\" name=\"email\" value=\"");
		// email and page go out as hidden inputs so that the next POST carries them back into
		// getInstance and GetInstance.
		writer.print(Misc.html(this.email));

		writer.print("\"/>");
		writer.print("<input type=\"hidden\" id=\"id_page\" name=\"page\" value=\"");
		writer.print(Misc.html(this.page));

		writer.print("\"/>");

		// +++ END RENDER GROUP +++

		writer.print("<div class='form-group row ");
		// Looking up the error first lets the has-error class go on the group's opening tag before
		// the input is written.
		field_error = _err_(context, "password");
		if (!Validator.empty(field_error))
		{
			writer.print("has-error");
		}
		writer.print("'>");

		writer.print("<label class=\"col-md-2 control-label\" for=\"id_password\">");
		writer.print(PASSWORD[langIndex]);
		writer.print("\n</label>");

		writer.print("<div class=\"col-md-10\" >");

		// The password input has no value attribute, so after a failed submit the user must type
		// the password again.
		writer.print("<input type=\"password\" name=\"password\" id=\"id_password\" class=\" form-control\" />");
		if (!Validator.empty(field_error))
		{
			writer.print("<p class=\"help-block\">");
			writer.print(Misc.html(field_error));
			writer.print("</p>");
		}
		writer.print("</div></div>");
		// ---------------------------------------------------------------
		// only on first access
		if (is_first)
		{
			// The confirm field is rendered only on first access. Its name must stay
			// password_repeat, because both factory methods and the script rule use that name.
			writer.print("<div class='form-group row ");
			field_error = _err_(context, "password_repeat");
			if (!Validator.empty(field_error))
			{
				writer.print("has-error");
			}
			writer.print("'>");

			writer.print("<label class=\"col-md-2 control-label\" for=\"id_password_repeat\">");
			writer.print(CONFIRM_PASSSWOR17[langIndex]);
			writer.print("\n</label>");

			writer.print("<div class=\"col-md-10\" >");

			writer.print("<input type=\"password\" name=\"password_repeat\" id=\"id_password_repeat\" class=\" form-control\" />");
			if (!Validator.empty(field_error))
			{
				writer.print("<p class=\"help-block\">");
				writer.print(Misc.html(field_error));
				writer.print("</p>");
			}
			writer.print("</div></div>");
		}

		// --------------------------------------------------------------
		writer.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"continue\" >continue</button>&nbsp;<button class=\"btn btn-default\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"cancel\" >cancel</button></div></div>");

		// The buttons above send their own name, continue or cancel, with the value btn_submit.
		// When is_first is false, a link to /login/forgot_password under the context path replaces
		// the confirm field.
		if (!is_first)
		{

			writer.print("<a href=\"");
			writer.print(ApplicationConfig.getContext());
			writer.print("/login/forgot_password\">");
			writer.print(FORGOT_YOUR_PASS22[langIndex]);
			writer.print("</a>");
		}

		writer.print(Renderer.Util.ts(context));
		writer.print("</form>");

		// print JS for validation
		js_validate(writer, context);
	}

	public static void init(I18N[] bundles)
	{
		// Each bundle key matches its constant's name, and the English text is the fallback.
		CONFIRM_PASSSWOR17 = I18N.Default.getStrings(bundles, "CONFIRM_PASSSWOR17", "Confirm Passsword");
		FORGOT_YOUR_PASS22 = I18N.Default.getStrings(bundles, "FORGOT_YOUR_PASS22", "Forgot your password ?");
		PASSWORD = I18N.Default.getStrings(bundles, "PASSWORD", "Password");
	}

	// ===================================================================
	// STATIC
	// ===================================================================
	public static AccessProjectForm getInstance(HttpServletRequest request)
	{
		// All five parameters are read unconditionally; any parameter missing from the request
		// stays null.
		AccessProjectForm form = new AccessProjectForm();

		form.btn_submit = request.getParameter("btn_submit");

		form.email = request.getParameter("email");

		form.page = request.getParameter("page");

		form.password = request.getParameter("password");
		form.password_repeat = request.getParameter("password_repeat");

		return form;
	}

	/**
	 * GetInstance binds the fields only when Renderer.Util.isSubmit accepts the request, so a
	 * first GET yields an empty form.
	 */
	public static AccessProjectForm GetInstance(HttpServletRequest request)
	{
		AccessProjectForm form = new AccessProjectForm();

		if (Renderer.Util.isSubmit(request))
		{
			form.btn_submit = request.getParameter("btn_submit");

			form.email = request.getParameter("email");

			form.page = request.getParameter("page");

			form.password = request.getParameter("password");
			form.password_repeat = request.getParameter("password_repeat");

		}

		return form;
	}

	/**
	 * Unlike the factory methods, COPY also transfers is_first and the two messages.
	 */
	public static void COPY(AccessProjectForm src, AccessProjectForm dst)
	{
		dst.validation_error = src.validation_error;

		dst.success_message = src.success_message;

		dst.is_first = src.is_first;

		dst.email = src.email;

		dst.page = src.page;

		dst.password = src.password;

		dst.password_repeat = src.password_repeat;

		dst.btn_submit = src.btn_submit;

	}

	@Override
	public String toString()
	{
		// Fields bound from the request are listed one per line, as name=value.
		StringBuffer buf = new StringBuffer();

		buf.append("btn_submit=" + btn_submit + "\n");

		buf.append("email=" + email + "\n");

		buf.append("page=" + page + "\n");

		buf.append("password=" + password + "\n");

		buf.append("password_repeat=" + password_repeat + "\n");

		return buf.toString();
	}

	/**
	 * Wrapping the script in $(function(){...}) delays validation setup until the DOM is ready.
	 */
	public void js_validate(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		@SuppressWarnings("unused")
		final int langIndex = context.getLangIndex();

		writer.print("<script>\n$(function(){\n");

		js_validate_only(writer, context);

		writer.print("})\n</script>");

	}

	public static void js_validate_only(PrintWriter writer, ApplicationContext context)
		throws IOException
	{
		@SuppressWarnings("unused")
		final int langIndex = context.getLangIndex();

		// The script validates #access_project_form, the id printed by render, and requires
		// password_repeat to equal #id_password. Error spans with class help-block go after the
		// input, or after its .input-group parent. The closest .form-group gets has-error while
		// the field is invalid. Once the form is valid, every submit button on the page is
		// disabled before submitting, which blocks double submission.
		writer.print("$('#access_project_form').validate({\nrules:{password_repeat:{equalTo:\"#id_password\"}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");

	}

	public String asString()
	{
		try
		{
			// Any exception thrown while formatting becomes an "ERROR : " string instead of
			// propagating.
			return Renderer.Util.toString(this);

		}
		catch (Exception e)
		{
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println((new AccessProjectForm()).toString());
	}

}
