/*
 * Builds an HTML form for editing a single config.txt path and reads the posted values back from a
 * servlet request. A handler gets a form from getInstance or GetInstance. It may attach Spring
 * Errors in _ERRORS_ and set validation_error or success_message, then calls render. render writes
 * the form with inline field errors and the Renderer.Util.ts output, followed by a jQuery Validate
 * script for the path field. All instances share the static label arrays, which are indexed by the
 * context's language index; init swaps them for I18N lookups.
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

/**
 * Every field is public and mutable; one instance carries one request's input plus the messages to
 * show with it.
 */
public class EditGithubConfigForm  implements Renderer  {
	
	//------------------------------------------------
	public String validation_error;

	/**
	 * Each message is shown as a panel above the fields when non-empty; both can appear at once,
	 * the danger panel first.
	 */
	public String success_message;
	//------------------------------------------------
	public String path;
	public String getPath(){return path;}
	public void setPath(String path_){this.path=path_;}
	//------------------------------------------------
	public String btn_submit;
	/**
	 * Transient, so Java serialisation skips it; _err_ looks it up per field name, and a non-empty
	 * result marks that field's group with has-error and adds a help block.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx,String name) {return Support.error(ctx,_ERRORS_,name);}	
	//------------------------------------------------to string
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("btn_submit="); sb.append(this.btn_submit); sb.append("\n");
		sb.append("path="); sb.append(this.path); sb.append("\n");
		return sb.toString();
	}
	//------------------------------------------------i18n multi lang
	public static String[] CONFIG_TXT_PATH = new String[]{"config.txt path","config.txt path","config.txt path","config.txt path",};
	/**
	 * Each array holds one label per language, indexed by ctx.getLangIndex(); the defaults have
	 * four entries, so an index of 4 or more throws ArrayIndexOutOfBoundsException unless init has
	 * installed longer arrays.
	 */
	public static String[] SUBMIT = new String[]{"Submit","Submit","Submit","Submit",};
	//------------------------------------------------render as HTML
	@Override
	public void render(PrintWriter out,ApplicationContext ctx) throws IOException{
		int loc = ctx.getLangIndex();

		// An empty action posts back to the current page URL.
		out.print("<form method=post id='edit_github_config_form' class=\"form-horizontal\" action=''>");
	if (!Validator.empty(validation_error)) {
		out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
		out.print(Misc.html(validation_error));
		out.print("</div></div>");
	}
	if (!Validator.empty(success_message)){
		out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
		out.print(Misc.html(success_message));
		out.print("</div></div>");
	}
	//----------------------------------
	out.print("<div class='form-group row ");

	// Fetched once and used twice: for the has-error class on the group and for the help block
	// under the input.
	String err_path = _err_(ctx,"path");

	if(!Validator.empty(err_path)) out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_path\">");
	out.print(CONFIG_TXT_PATH[loc]);out.print("\n");
	out.print("</label><div class=\"col-md-10\" >");
	
	out.print("<input type=\"text\" value=\"");
		// Redisplays the submitted path, so a rejected entry keeps the user's text.
		out.print(Misc.html(path));
	out.print("\" name=\"path\" id=\"id_path\" class=\" form-control\" />");

	if(!Validator.empty(err_path)) { out.print("<p class=\"help-block\">");out.print(Misc.html(err_path));out.print("</p>"); }
	
	out.print("</div></div>");
	//----------------------------------

	out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >");
	out.print(SUBMIT[loc]);
	out.print("</button> </div></div>\n");
		
		// Printed inside the form, just before it closes; the validation script is written after
		// the closing tag.
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
		
		//render js validate
		this.js_validate(out,ctx);
	}
	
	public static void init(I18N[] i18ns) {
		// Both arrays are replaced wholesale; the last argument is the fallback text given to
		// getStrings.
		SUBMIT = I18N.Default.getStrings(i18ns,"SUBMIT","Submit");	
		CONFIG_TXT_PATH = I18N.Default.getStrings(i18ns,"CONFIG_TXT_PATH","config.txt path");	
	}
	//------------------------------------------------getInstance
	public static EditGithubConfigForm getInstance(HttpServletRequest req) {
		// Reads parameters whether or not the request is a submit; an absent parameter makes
		// getParameter return null, so that field stays null.
		EditGithubConfigForm form = new EditGithubConfigForm();
		form.btn_submit = req.getParameter("btn_submit");
		form.path = req.getParameter("path");
		return form;
	}

	public static EditGithubConfigForm GetInstance(HttpServletRequest req) {
		EditGithubConfigForm form = new EditGithubConfigForm();

		// Parameters are read only when Renderer.Util.isSubmit says so; otherwise a blank form
		// with every field null is returned.
		if (Renderer.Util.isSubmit(req)) {
			form.btn_submit = req.getParameter("btn_submit");
			form.path = req.getParameter("path");
		}
		return form;
	}

	/**
	 * Copies the messages and input but not _ERRORS_, so field errors held by in are not carried
	 * over to out.
	 */
	public static void COPY(final EditGithubConfigForm in,final EditGithubConfigForm out) {
		out.validation_error	=in.validation_error;
		out.success_message = in.success_message;
		out.path = in.path;
		out.btn_submit = in.btn_submit;
	}
	
	//------------------------------------------------javascript validation
	public void js_validate(PrintWriter out,ApplicationContext ctx) throws IOException {
		// Wraps the rules in a jQuery ready handler so they attach once the form element exists.
		ctx.getLangIndex();
		out.print("<script>\n$(function(){\n");
		js_validate_only(out,ctx);
		out.print("})\n</script>");
	}
	/**
	 * Static and without the script wrapper, so a caller can emit these rules inside its own
	 * script block.
	 */
	public static void js_validate_only(PrintWriter out,ApplicationContext ctx) throws IOException {
		ctx.getLangIndex();
		out.print("$('#edit_github_config_form').validate({\n");
		out.print("rules:");
		out.print("{");
		
			out.print("path:");
			out.print("{");
out.print("required:true,");
// Client-side rule: path is required and needs at least 20 characters, so a 19-character path is
// stopped in the browser before it is posted.
out.print("minlength:20");

			out.print("}");
		
		out.print("}");out.print(",\n");

out.print("highlight: function(element) {\n");
// Uses the same has-error class as the server-side render, so client and server errors look alike.
out.print("$(element).closest('.form-group').addClass('has-error');\n},\n");
out.print("unhighlight: function(element) {\n");
out.print("$(element).closest('.form-group').removeClass('has-error');\n},\n");
out.print("errorElement: 'span',\n");
out.print("errorClass: 'help-block',\n");
out.print("errorPlacement: function(error, element) {\n");
// An input inside an .input-group gets its message after the wrapper rather than inside the group.
out.print("if(element.parent('.input-group').length) {\n");
out.print("error.insertAfter(element.parent());\n");
out.print("} else {\n");
out.print("error.insertAfter(element);\n");
out.print("}\n},\n");
out.print("submitHandler: function(form) {\n");
// Disables every submit element on the page, not only this form's, before posting, so repeated
// clicks do not send the form twice.
out.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
out.print("form.submit();\n}\n})\n");
	}

	//------------------------------------------------render
	public String asString() {try { return Renderer.Util.toString(this);} catch(Exception ei_){return "ERROR : " + ei_.getMessage();} }
	//------------------------------------------------main
	public static void main(String[] args) throws Exception {
		// Prints a blank form: "btn_submit=null" and "path=null", each on its own line.
		System.out.println(new EditGithubConfigForm().toString());
	}

}
