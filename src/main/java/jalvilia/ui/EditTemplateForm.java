/*
 * Renders an HTML form for editing a record's title, description and output file name, with the
 * record id carried in a hidden input. A controller builds an instance with getInstance or
 * GetInstance from request parameters, sets the messages and _ERRORS_ as needed, and calls render,
 * which writes the form followed by a script block from js_validate. That script finds the form by
 * the id that render writes, so the id in render and the selector in js_validate_only must match.
 * Label arrays hold defaults that init replaces, and render indexes them with the context language
 * index.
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

public class EditTemplateForm implements Renderer {
	

	public EditTemplateForm () {};
	public String validation_error;
	public String success_message;
	public String id,
	title,
	description,
	output_file_name,
	btn_submit
	;
	/**
	 * Binding errors for the per-field lookups done by _err_; transient, and not carried over by
	 * COPY.
	 */
	transient public Errors _ERRORS_; 
		
	public String getId() {return id;}
	public void setId(String val) {id = val;}
	public String getTitle() {return title;}
	public void setTitle(String val) {title = val;}
	public String getDescription() {return description;}
	public void setDescription(String val) {description = val;}
	public String getOutput_file_name() {return output_file_name;}
	public void setOutput_file_name(String val) {output_file_name = val;}
		
	private final String _err_ (ApplicationContext context, String field) { return Support.error(context, _ERRORS_, field); }
	
	/**
	 * Four-entry defaults, so the language index must be between 0 and 3 unless init has replaced
	 * the arrays.
	 */
	public static String[] 
	DESCRIPTION = {"Description","Description","Description","Description"}
	, OUTPUT_FILE_NAME = {"Output File Name","Output File Name","Output File Name","Output File Name"}
	, SAVE = {"Save","Save","Save","Save"}
	, TITLE = {"Title","Title","Title","Title"}
	;
	
	public void render (final PrintWriter out, ApplicationContext context) 
		throws IOException 
	{
		int lang_index = context.getLangIndex();
		
		out.print ("<form method=post");
		out.print (" id='edit_template_form'");
		out.print (" class=\"form-horizontal\"");
		out.print (" action=''");
		out.print (">");
		
		if (!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");	
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		
		if (!Validator.empty(success_message)) {
			out.print ("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print (Misc.html(success_message)); 
			out.print ("</div></div>");
		}
		// The id travels in a hidden input so the posted form says which record it edits; it gets
		// no label, no error lookup and no client-side rule.
		out.print("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");
		out.print(Misc.html(id));
		out.print("\"/>");
		out.print("<div class='form-group row ");
		String ____error = _err_(context, "title");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_title\">");
		out.print(TITLE[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(title));
		out.print("\" name=\"title\" id=\"id_title\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "description");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_description\">");
		out.print(DESCRIPTION[lang_index]);
		// The description is a textarea, so its value is written as text between the tags rather
		// than in a value attribute.
		out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\"");
		out.print(" class=\" form-control\"");
		out.print(" >");
		out.print(Misc.html(description));
		out.print("</textarea>");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "output_file_name");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_output_file_name\">");
		out.print(OUTPUT_FILE_NAME[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(output_file_name));
		out.print("\" name=\"output_file_name\" id=\"id_output_file_name\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SAVE[lang_index]);
		out.print("</button> </div></div>\n");
		out.print(Util.ts(context));
		out.print("</form>");
		
		// The script follows the form in the page, and its $(function(){...}) wrapper delays the
		// validate call until the document is ready.
		js_validate(out, context);
	}
	/**
	 * Wraps js_validate_only in a script tag and a jQuery ready handler; callers that already
	 * supply such a wrapper can call js_validate_only alone.
	 */
	public void js_validate (PrintWriter out, ApplicationContext context) throws IOException {
		context.getLangIndex();
		out.print ("<script>\n$(function(){\n");
		js_validate_only(out, context);
		out.print ("})\n</script>");
	}
		
	/**
	 * Makes title and output_file_name required in the browser. An invalid field's form-group gets
	 * has-error, and the message goes in a span.help-block placed after the input, or after its
	 * .input-group parent if it has one. On a valid submit it disables every submit button on the
	 * page before submitting, so a second click cannot post again. These checks run only in the
	 * browser; server-side errors still arrive through _ERRORS_.
	 */
	public static void js_validate_only (PrintWriter out, ApplicationContext context) throws IOException {
		context.getLangIndex();
		out.print("$('#edit_template_form').validate({\nrules:{title:{required:true},output_file_name:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}
		
	/**
	 * Replaces the static label arrays from the bundles, with the English text as each default;
	 * this affects every instance.
	 */
	public static void init(I18N[] bundles) {	
		DESCRIPTION = I18N.Default.getStrings(bundles, "DESCRIPTION", "Description");
		OUTPUT_FILE_NAME = I18N.Default.getStrings(bundles, "OUTPUT_FILE_NAME", "Output File Name");
		SAVE = I18N.Default.getStrings(bundles, "SAVE", "Save");
		TITLE = I18N.Default.getStrings(bundles, "TITLE", "Title");
	}
	
	/**
	 * Reads every parameter unconditionally; a missing one leaves its field null.
	 */
	public static EditTemplateForm getInstance(HttpServletRequest request) {
		EditTemplateForm form = new EditTemplateForm();
		form.btn_submit = request.getParameter("btn_submit");
		form.description = request.getParameter("description");
		form.id = request.getParameter("id");
		form.output_file_name = request.getParameter("output_file_name");
		form.title = request.getParameter("title");
		return form;
	}
	/**
	 * Reads the parameters only when Renderer.Util.isSubmit accepts the request; otherwise all
	 * fields of the returned form stay null.
	 */
	public static EditTemplateForm GetInstance(HttpServletRequest request) {
		EditTemplateForm form = new EditTemplateForm();
		if (Renderer.Util.isSubmit(request)) {
			form.btn_submit = request.getParameter("btn_submit");
			form.description = request.getParameter("description");
			form.id = request.getParameter("id");
			form.output_file_name = request.getParameter("output_file_name");
			form.title = request.getParameter("title");
		}
		return form;
	}
	
	/**
	 * Copies the messages and every field reference; _ERRORS_ stays with the target.
	 */
	public static void COPY(EditTemplateForm from, EditTemplateForm to) {
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.id = from.id;
		to.title = from.title;
		to.description = from.description;
		to.output_file_name = from.output_file_name;
		to.btn_submit = from.btn_submit;
	}
	
	/**
	 * One name=value line per request field in alphabetical order, with nulls printed as null and
	 * the messages left out.
	 */
	public String toString() {
			return 
			"btn_submit=" + btn_submit + "\n" +
			"description=" + description + "\n" +
			"id=" + id + "\n" +
			"output_file_name=" + output_file_name + "\n" +
			"title=" + title + "\n" +
			""
			;	
	}
 	/**
 	 * Any exception from Renderer.Util.toString becomes the text ERROR : followed by its message.
 	 */
 	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}
	
	/**
	 * Prints an empty form, so every value shows as null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new EditTemplateForm().toString());
	
	}
	
}
