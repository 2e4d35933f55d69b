/*
 * Renders an edit form for an email template's name and title as two text inputs and a Save
 * button, then emits a jQuery Validation script that requires both fields. Instances come from
 * request parameters through getInstance or GetInstance, or from another instance via COPY.
 * Calling code may set _ERRORS_ with Spring validation results before render. Server-side errors
 * set has-error on the field's form-group and print a help-block under the field; the browser
 * script uses the same class and placement.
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

public class EditEmailTemplateNameForm implements Renderer {

	/**
	 * Shown at the top in a danger panel when non-empty; set by calling code, not from the
	 * request.
	 */
	public String validation_error;

	public String success_message;

	/**
	 * Value of the name input, read from the "name" parameter and echoed back by render.
	 */
	public String name;

	public String title;

	/**
	 * Submit button parameter as received; only toString and COPY touch it.
	 */
	public String btn_submit;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Spring Errors looked up through _err_ for "name" and "title"; COPY does not copy it.
	 */
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext context, String property) {
		return Support.error(context, _ERRORS_, property);
	}

	// Labels indexed by language; init replaces them
	public static String NAME[] = { "Name", "Name", "Name", "Name" };

	public static String SAVE[] = { "Save", "Save", "Save", "Save" };

	public static String TITLE[] = { "Title", "Title", "Title", "Title" };

	@Override
	public void render(java.io.PrintWriter out, mm.application.ApplicationContext context) throws java.io.IOException {
		// Index into all three label arrays; with the default four-entry arrays it must be 0 to 3.
		int li = context.getLangIndex();

		// This id is the selector that js_validate_only uses, so both must change together.
		out.print("<form method=post id='edit_email_template_form' class=\"form-horizontal\" action=''>");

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

		{
			String error = null;
			// The quoted class value opened here is only closed by the print after the error
			// check, so "has-error" ends up inside it.
			out.print("<div class='form-group row ");
			error = _err_(context, "name");
			if (!Validator.empty(error)) {
				out.print("has-error");
			}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
			out.print(NAME[li]);
			out.print("\n</label>");
			out.print("<div class=\"col-md-10\" >");
			out.print("<input type=\"text\" value=\"");
			out.print(Misc.html(name));
			out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" ");
			out.print("/>");
			// The server-side error sits right after the input, the same spot where the browser
			// script places its own messages.
			if (!Validator.empty(error)) {
				out.print("<p class=\"help-block\">");
				out.print(Misc.html(error));
				out.print("</p>");
			}

			out.print("</div></div>");
		}

		{
			String error = null;
			out.print("<div class='form-group row ");
			error = _err_(context, "title");
			if (!Validator.empty(error)) {
				out.print("has-error");
			}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">");
			out.print(TITLE[li]);
			out.print("\n</label>");
			out.print("<div class=\"col-md-10\" >");
			out.print("<input type=\"text\" value=\"");
			out.print(Misc.html(title));
			out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" ");
			out.print("/>");
			if (!Validator.empty(error)) {
				out.print("<p class=\"help-block\">");
				out.print(Misc.html(error));
				out.print("</p>");
			}

			out.print("</div></div>");
		}

		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>");
		out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SAVE[li]);

		out.print("</button> </div></div>\n");

		out.print(Renderer.Util.ts(context));
		out.print("</form>");

		// Emitted after the closing form tag; it finds the form by its id.
		js_validate(out, context);

	}

	/**
	 * Replaces the NAME, SAVE and TITLE arrays for all instances, with the English words as
	 * fallbacks.
	 */
	public static void init(I18N arr[]) {
		NAME = I18N.Default.getStrings(arr, "NAME", "Name");
		SAVE = I18N.Default.getStrings(arr, "SAVE", "Save");
		TITLE = I18N.Default.getStrings(arr, "TITLE", "Title");
	}

	/**
	 * Reads all parameters without a submit check; an absent parameter gives a null field.
	 */
	public static EditEmailTemplateNameForm getInstance(HttpServletRequest request) {
		EditEmailTemplateNameForm form = new EditEmailTemplateNameForm();
		form.btn_submit = request.getParameter("btn_submit");
		form.name = request.getParameter("name");
		form.title = request.getParameter("title");
		return form;
	}

	/**
	 * Reads the parameters only when Renderer.Util.isSubmit accepts the request; otherwise name,
	 * title and btn_submit stay null.
	 */
	public static EditEmailTemplateNameForm GetInstance(HttpServletRequest request) {
		EditEmailTemplateNameForm form = new EditEmailTemplateNameForm();
		if (Renderer.Util.isSubmit(request)) {
			form.btn_submit = request.getParameter("btn_submit");
			form.name = request.getParameter("name");
			form.title = request.getParameter("title");
		}
		return form;
	}

	/**
	 * Copies five string fields from me into form; _ERRORS_ on form stays as it was.
	 */
	public static void COPY(EditEmailTemplateNameForm me, EditEmailTemplateNameForm form) {
		form.validation_error = me.validation_error;
		form.success_message = me.success_message;
		form.name = me.name;
		form.title = me.title;
		form.btn_submit = me.btn_submit;

	}

	/**
	 * Prints the request-backed fields only, omitting the two messages.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("btn_submit=" + btn_submit).append("\n");
		sb.append("name=" + name).append("\n");
		sb.append("title=" + title).append("\n");
		return sb.toString();
	}

	/**
	 * Puts the validation setup inside a script element and a jQuery ready handler.
	 */
	public void js_validate(java.io.PrintWriter out, mm.application.ApplicationContext context) throws java.io.IOException {
		context.getLangIndex();

		out.print("<script>\n");
		out.print("$(function(){\n");
		js_validate_only(out, context);
		out.print("})\n");
		out.print("</script>");
	}

	// jQuery validation setup for the form, without the surrounding script tag
	public static void js_validate_only(java.io.PrintWriter out, mm.application.ApplicationContext context) throws java.io.IOException {
		context.getLangIndex();

		// Both rules only require a non-empty value; there are no length limits.
		out.print("$('#edit_email_template_form').validate({\n");
		out.print("rules:{name:{required:true},title:{required:true}},\n");
		out.print("highlight: function(element) {\n");
		out.print("$(element).closest('.form-group').addClass('has-error');\n");
		out.print("},\n");
		out.print("unhighlight: function(element) {\n");
		out.print("$(element).closest('.form-group').removeClass('has-error');\n");
		out.print("},\n");
		out.print("errorElement: 'span',\n");
		out.print("errorClass: 'help-block',\n");
		out.print("errorPlacement: function(error, element) {\n");
		out.print("if(element.parent('.input-group').length) {\n");
		out.print("error.insertAfter(element.parent());\n");
		out.print("} else {\n");
		out.print("error.insertAfter(element);\n");
		out.print("}\n");
		out.print("},\n");
		// When validation passes, every submit button on the page is disabled before the native
		// submit, so the form cannot be sent twice from one page.
		out.print("submitHandler: function(form) {\n");
		out.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
		out.print("form.submit();\n");
		out.print("}\n");
		out.print("})\n");
	}

	/**
	 * On any exception from Renderer.Util.toString, returns "ERROR : " and the message rather than
	 * throwing.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] arg) throws Exception {
		EditEmailTemplateNameForm form = new EditEmailTemplateNameForm();
		System.out.println(form.toString());
	}

}
