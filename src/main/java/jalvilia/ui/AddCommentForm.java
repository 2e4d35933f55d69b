/*
 * Builds and renders a comment form that has a single textarea and a hidden reply_id, and attaches
 * client-side validation to it. Request parameters come in through getInstance or GetInstance.
 * render prints the form with the server-side messages and field error, then calls js_validate,
 * which wraps js_validate_only in a jQuery ready handler. Both the server markup and the script
 * add has-error to the enclosing form-group and place help-block text after the control. The
 * script finds the form by its edit_note_form id, so that id and the selector must change
 * together.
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

public class AddCommentForm implements Renderer {
	public String validation_error ;
	public String success_message ;
	/**
	 * Posted back through a hidden input and read from the request; the form never shows or edits
	 * it.
	 */
	public String reply_id ;
	public String comment ;
	public String btn_submit ;
	public transient Errors _ERRORS_ ;
	public String getReply_id(){ return reply_id;}
	public void setReply_id(String reply_id){ this.reply_id = reply_id; }
	public String getComment(){ return comment;}
	public void setComment(String comment){ this.comment = comment; }
	/**
	 * Reads one field's message from _ERRORS_ via Support.error; render uses it only for comment.
	 */
	private final String _err_(ApplicationContext ctx, String field){
		return Support.error(ctx, _ERRORS_, field);
	}
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException  {
		int langIndex = ctx.getLangIndex();
		// The form posts to action_url, and its id edit_note_form is the selector js_validate_only
		// binds to.
		out.print("<form method=post id='edit_note_form' class=\"form-horizontal\" action='");out.print(Misc.html(action_url));out.print("'>");
		if ( !Validator.empty(validation_error) ) {
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(validation_error));out.print("</div></div>");
}
		if ( !Validator.empty(success_message) ) {
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(success_message));out.print("</div></div>");
}
		out.print("<input type=\"hidden\" id=\"id_");out.print("reply_id");out.print("\" name=\"");out.print("reply_id");out.print("\" value=\"");out.print(Misc.html(reply_id));out.print("\"/>" + 
				"");
		String commentError = _err_(ctx, "comment");
		// The placeholder text also depends on the language index and comes from
		// PLEASE_LEAVE_A_C47[langIndex]. A langIndex outside 0 to 3 overruns the built-in arrays.
		out.print("<div class='form-group row ");if ( !Validator.empty(commentError) ) {out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_");out.print("comment");out.print("\">");out.print(YOUR_COMMENT[langIndex]);out.print("\n" + 
				"</label><div class=\"col-md-10\" ><textarea id=\"id_");out.print("comment");out.print("\" name=\"");out.print("comment");out.print("\" class=\" form-control\" placeholder=\"");out.print(PLEASE_LEAVE_A_C47[langIndex]);out.print("\" rows='4' cols='40' style='width:90%'>");out.print(Misc.html(comment));out.print("</textarea>");
		if ( !Validator.empty(commentError) ) {
out.print("<p class=\"help-block\">");out.print(Misc.html(commentError));out.print("</p>");
}
		out.print("</div></div>" + 
				"");
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(ADD_COMMENT[langIndex]);out.print("</button> </div></div>\n" + 
				"");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
		// The script is printed after the closing form tag and runs from a ready handler, so the
		// form exists by the time validate is attached.
		js_validate(out, ctx);
	}
	/**
	 * One label per language index; the built-in four entries are identical until init replaces
	 * them.
	 */
	public static String[] ADD_COMMENT = new String[]{"Add Comment",
			"Add Comment",
			"Add Comment",
			"Add Comment",
			};
	public static String[] PLEASE_LEAVE_A_C47 = new String[]{"Please leave a comment if you get any questions",
			"Please leave a comment if you get any questions",
			"Please leave a comment if you get any questions",
			"Please leave a comment if you get any questions",
			};
	public static String[] YOUR_COMMENT = new String[]{"Your Comment",
			"Your Comment",
			"Your Comment",
			"Your Comment",
			};
	/**
	 * Replaces all three text arrays from the I18N sources, passing each key with the same text as
	 * its built-in entries.
	 */
	public static void init(I18N[] ns){
		ADD_COMMENT = I18N.Default.getStrings(ns, "ADD_COMMENT", "Add Comment");
		PLEASE_LEAVE_A_C47 = I18N.Default.getStrings(ns, "PLEASE_LEAVE_A_C47", "Please leave a comment if you get any questions");
		YOUR_COMMENT = I18N.Default.getStrings(ns, "YOUR_COMMENT", "Your Comment");
	}
	/**
	 * Copies btn_submit, comment and reply_id with no check; absent parameters leave null.
	 */
	public static AddCommentForm getInstance(HttpServletRequest request){
		AddCommentForm f = new AddCommentForm();
		f.btn_submit = request.getParameter("btn_submit") ;
		f.comment = request.getParameter("comment") ;
		f.reply_id = request.getParameter("reply_id") ;
		return f;
	}
	/**
	 * Only a request that Renderer.Util.isSubmit accepts has its parameters read; any other yields
	 * an instance with null fields.
	 */
	public static AddCommentForm GetInstance(HttpServletRequest request){
		AddCommentForm f = new AddCommentForm();
		if (Renderer.Util.isSubmit(request)){
			f.btn_submit = request.getParameter("btn_submit") ;
			f.comment = request.getParameter("comment") ;
			f.reply_id = request.getParameter("reply_id") ;
		}
		return f;
	}
	/**
	 * Copies the messages, values and action_url, but not _ERRORS_.
	 */
	public static void COPY(AddCommentForm src, AddCommentForm dst){
		dst.validation_error = src.validation_error ;
		dst.success_message = src.success_message ;
		dst.reply_id = src.reply_id ;
		dst.comment = src.comment ;
		dst.btn_submit = src.btn_submit ;
		dst.action_url = src.action_url ;
	}
	public String action_url ;
	/**
	 * Prints only the three request fields, one per line, with null shown as the word null.
	 */
	public String toString() {
		return ("btn_submit=" + btn_submit + "\n" +
		"comment=" + comment + "\n" +
		"reply_id=" + reply_id + "\n");
	}
	/**
	 * Wraps the rules in a script tag and a jQuery ready function, so the validate call runs after
	 * the page has loaded.
	 */
	public void js_validate(PrintWriter out, ApplicationContext ctx) throws IOException{
		ctx.getLangIndex();
		out.print("<script>\n" + 
				"$(function(){\n" + 
				"");
		js_validate_only(out, ctx);
		out.print("})\n" + 
				"</script>");
	}
	/**
	 * Emits no script tag, so its output only works inside a script where jQuery and the validate
	 * plugin are loaded. The one rule makes comment required, so an empty textarea stops the post
	 * in the browser. Once the form is valid, submitHandler disables every submit button on the
	 * page, not just this form's, and then submits, so a second click cannot post the form again.
	 */
	public static void js_validate_only(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.getLangIndex();
		out.print("$('#edit_note_form').validate({\n" + 
				"rules:{comment:{required:true}},\n" + 
				"highlight: function(element) {\n" + 
				"$(element).closest('.form-group').addClass('has-error');\n" + 
				"},\n" + 
				"unhighlight: function(element) {\n" + 
				"$(element).closest('.form-group').removeClass('has-error');\n" + 
				"},\n" + 
				"errorElement: 'span',\n" + 
				"errorClass: 'help-block',\n" + 
				"errorPlacement: function(error, element) {\n" + 
				"if(element.parent('.input-group').length) {\n" + 
				"error.insertAfter(element.parent());\n" + 
				"} else {\n" + 
				"error.insertAfter(element);\n" + 
				"}\n" + 
				"},\n" + 
				"submitHandler: function(form) {\n" + 
				"$(\"[type='submit']\").attr(\"disabled\", true);\n" + 
				"form.submit();\n" + 
				"}\n" + 
				"})\n" + 
				"");
	}
	/**
	 * Turns a failure in Renderer.Util.toString into an ERROR string that carries the exception
	 * message.
	 */
	public String asString() {
		try{
			return Renderer.Util.toString(this);
		} catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}
	
	/**
	 * Prints a fresh form's toString, in which btn_submit, comment and reply_id are null.
	 */
	public static void main(String ...args) throws Exception {
		System.out.println(new AddCommentForm().toString());
	}
}
