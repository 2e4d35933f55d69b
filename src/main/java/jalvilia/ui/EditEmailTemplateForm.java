/*
 * Renders the edit form for an email template: a text id with a fixed hint line, a text title and
 * a 40-row content textarea, followed by a jQuery Validation script for the same form. Controllers
 * build the form from request parameters through getInstance or GetInstance, or copy one with
 * COPY, may attach Spring Errors to _ERRORS_, and then call render. Errors found on the server
 * mark the field's form-group with has-error and print a help-block under the field. The emitted
 * script adds and removes that same has-error class in the browser and places its messages as
 * help-block spans, so both error paths look alike.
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

public class EditEmailTemplateForm implements Renderer {

	/**
	 * Non-empty text appears in a danger panel at the top of the form; no factory method reads it
	 * from the request.
	 */
	public String validation_error;

	public String success_message;

	/**
	 * Template id typed by the user; the browser rules require 8 to 64 characters, with no
	 * matching check on the server side in this class.
	 */
	public String id;

	public String title;

	public String content;

	/**
	 * Submit button parameter as received; only toString and COPY use it.
	 */
	public String btn_submit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Spring validation errors per field, read through _err_ for "id", "title" and "content"; COPY
	 * leaves it alone.
	 */
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext context, String property) {
		return Support.error(context, _ERRORS_, property);
	}

	// Labels indexed by language; init replaces them
	public static String A_SHORT_DESCRIPT36[] = { "A short descriptive ID for the email",
			"A short descriptive ID for the email", "A short descriptive ID for the email",
			"A short descriptive ID for the email" };

	public static String SAVE[] = { "Save", "Save", "Save", "Save" };

	public static String TEMPLATE_ID[] = { "Template Id", "Template Id", "Template Id", "Template Id" };

	public static String TEMPLATE_TITLE[] = { "Template Title", "Template Title", "Template Title",
			"Template Title" };

	@Override
	public void render(java.io.PrintWriter out, mm.application.ApplicationContext context) throws java.io.IOException {
		// Selects one entry from every label array; with the default four-entry arrays only 0 to 3
		// are valid.
		int li = context.getLangIndex();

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
			// The class attribute opened here is closed by the following print, so a field with an
			// error gets class='form-group row has-error'.
			out.print("<div class='form-group row ");
			error = _err_(context, "id");
			if (!Validator.empty(error)) {
				out.print("has-error");
			}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_id\">");
			out.print(TEMPLATE_ID[li]);
			out.print("\n</label>");
			out.print("<div class=\"col-md-10\" >");
			out.print("<input type=\"text\" value=\"");
			out.print(Misc.html(id));
			out.print("\" name=\"id\" id=\"id_id\" class=\" form-control\" ");
			// The hint paragraph is printed on every render, and any error follows it as a second
			// help-block, so an invalid id shows the hint first and the message below.
			out.print("/><p class=\"help-block\">");
			out.print(A_SHORT_DESCRIPT36[li]);

			out.print("</p>");
			// Server-side message for the id field, shown in addition to the hint.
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
			out.print(TEMPLATE_TITLE[li]);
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

		{
			String error = null;
			out.print("<div class='form-group row ");
			error = _err_(context, "content");
			if (!Validator.empty(error)) {
				out.print("has-error");
			}

			// the content field has no label text
			out.print("'><label class=\"col-md-2 control-label\" for=\"id_content\">");

			out.print("</label>");
			out.print("<div class=\"col-md-10\" >");
			out.print("<textarea id=\"id_content\" name=\"content\" class=\" form-control\" ");
			// Forty visible rows for the template body; the other fields are single-line inputs.
			out.print("rows=\"40\"");
			out.print(">");
			out.print(Misc.html(content));
			out.print("</textarea>");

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

		// The script is printed after the closing form tag; it reaches the form through its id,
		// not through nesting.
		js_validate(out, context);

	}

	/**
	 * Replaces the four static label arrays for every instance from the I18N sources, with the
	 * English texts as fallbacks.
	 */
	public static void init(I18N arr[]) {
		A_SHORT_DESCRIPT36 = I18N.Default.getStrings(arr, "A_SHORT_DESCRIPT36", "A short descriptive ID for the email");
		SAVE = I18N.Default.getStrings(arr, "SAVE", "Save");
		TEMPLATE_ID = I18N.Default.getStrings(arr, "TEMPLATE_ID", "Template Id");
		TEMPLATE_TITLE = I18N.Default.getStrings(arr, "TEMPLATE_TITLE", "Template Title");
	}

	/**
	 * Reads every parameter unconditionally; absent parameters leave their fields null.
	 */
	public static EditEmailTemplateForm getInstance(HttpServletRequest request) {
		EditEmailTemplateForm form = new EditEmailTemplateForm();
		form.btn_submit = request.getParameter("btn_submit");
		form.content = request.getParameter("content");
		form.id = request.getParameter("id");
		form.title = request.getParameter("title");
		return form;
	}

	/**
	 * Fills the fields only when Renderer.Util.isSubmit accepts the request; otherwise the
	 * returned form has all fields null.
	 */
	public static EditEmailTemplateForm GetInstance(HttpServletRequest request) {
		EditEmailTemplateForm form = new EditEmailTemplateForm();
		if (Renderer.Util.isSubmit(request)) {
			form.btn_submit = request.getParameter("btn_submit");
			form.content = request.getParameter("content");
			form.id = request.getParameter("id");
			form.title = request.getParameter("title");
		}
		return form;
	}

	/**
	 * Copies from me into form the six string fields; _ERRORS_ on form is kept.
	 */
	public static void COPY(EditEmailTemplateForm me, EditEmailTemplateForm form) {
		form.validation_error = me.validation_error;
		form.success_message = me.success_message;
		form.id = me.id;
		form.title = me.title;
		form.content = me.content;
		form.btn_submit = me.btn_submit;

	}

	/**
	 * Prints the request-backed fields in alphabetical order and leaves out the two messages.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("btn_submit=" + btn_submit).append("\n");
		sb.append("content=" + content).append("\n");
		sb.append("id=" + id).append("\n");
		sb.append("title=" + title).append("\n");
		return sb.toString();
	}

	/**
	 * Wraps the validation setup in a script element and a jQuery ready handler, so it runs once
	 * the page has loaded.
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

		// The selector must match the id printed by render, otherwise the rules attach to nothing.
		out.print("$('#edit_email_template_form').validate({\n");
		// An id of "welcome" has 7 characters and fails minlength 8; title and content only have
		// to be non-empty.
		out.print("rules:{id:{required:true,minlength:8,maxlength:64},title:{required:true},content:{required:true}},\n");
		// Mirrors the server-side markup: the enclosing form-group gets has-error while a field is
		// invalid and loses it once fixed.
		out.print("highlight: function(element) {\n");
		out.print("$(element).closest('.form-group').addClass('has-error');\n");
		out.print("},\n");
		out.print("unhighlight: function(element) {\n");
		out.print("$(element).closest('.form-group').removeClass('has-error');\n");
		out.print("},\n");
		out.print("errorElement: 'span',\n");
		out.print("errorClass: 'help-block',\n");
		// None of the fields here sit in an .input-group, so each message is inserted directly
		// after its input or textarea.
		out.print("errorPlacement: function(error, element) {\n");
		out.print("if(element.parent('.input-group').length) {\n");
		out.print("error.insertAfter(element.parent());\n");
		out.print("} else {\n");
		out.print("error.insertAfter(element);\n");
		out.print("}\n");
		out.print("},\n");
		// After the rules pass, every submit button on the page is disabled before the native
		// submit, so a second click cannot send the form again.
		out.print("submitHandler: function(form) {\n");
		out.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
		out.print("form.submit();\n");
		out.print("}\n");
		out.print("})\n");
	}

	/**
	 * Exceptions from Renderer.Util.toString are returned as text starting with "ERROR : " instead
	 * of propagating.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	/**
	 * Prints an empty form, where every listed field shows as null.
	 */
	public static void main(String[] arg) throws Exception {
		EditEmailTemplateForm form = new EditEmailTemplateForm();
		System.out.println(form.toString());
	}

}
