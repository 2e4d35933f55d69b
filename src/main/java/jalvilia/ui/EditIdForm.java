/*
 * Renders a one-field form that takes a token in the id field and posts it with a Kill Token
 * button, and rebuilds the form from a request. A handler builds it with getInstance or
 * GetInstance, may set _ERRORS_ and the message fields, and then calls render. render prints the
 * panels, the field with any error, the button and the Renderer.Util.ts output. Unlike
 * EditGithubConfigForm, it writes no client-side validation script.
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
 * The field is named id but labelled with TOKEN, so the posted parameter is id even though the
 * user sees Token.
 */
public class EditIdForm  implements Renderer  {
	
	//------------------------------------------------
	public String validation_error;

	public String success_message;
	//------------------------------------------------
	public String id;
	public String getId(){return id;}
	public void setId(String id_){this.id=id_;}
	//------------------------------------------------
	public String btn_submit;
	/**
	 * Transient, so serialisation skips it; read through _err_ for the id field only.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx,String name) {return Support.error(ctx,_ERRORS_,name);}	
	//------------------------------------------------to string
	@Override
	public String toString() {
		// Only btn_submit and id appear; the messages are left out.
		StringBuilder sb = new StringBuilder();
		sb.append("btn_submit="); sb.append(this.btn_submit); sb.append("\n");
		sb.append("id="); sb.append(this.id); sb.append("\n");
		return sb.toString();
	}
	//------------------------------------------------i18n multi lang
	public static String[] TOKEN = new String[]{"Token","Token","Token","Token",};
	/**
	 * Indexed by ctx.getLangIndex(); the defaults hold four entries, so a larger index fails
	 * unless init has supplied longer arrays.
	 */
	public static String[] KILL_TOKEN = new String[]{"Kill Token","Kill Token","Kill Token","Kill Token",};
	//------------------------------------------------render as HTML
	@Override
	public void render(PrintWriter out,ApplicationContext ctx) throws IOException{
		int loc = ctx.getLangIndex();

		// An empty action posts back to the current page URL.
		out.print("<form method=post id='edit_id_form' class=\"form-horizontal\" action=''>");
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

	// A non-empty error both adds has-error to the group and prints an escaped help block under
	// the input.
	String err_id = _err_(ctx,"id");

	if(!Validator.empty(err_id)) out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_id\">");
	out.print(TOKEN[loc]);out.print("\n");
	out.print("</label><div class=\"col-md-10\" >");
	
	out.print("<input type=\"text\" value=\"");
		out.print(Misc.html(id));
	out.print("\" name=\"id\" id=\"id_id\" class=\" form-control\" />");

	if(!Validator.empty(err_id)) { out.print("<p class=\"help-block\">");out.print(Misc.html(err_id));out.print("</p>"); }
	
	out.print("</div></div>");
	//----------------------------------

	out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	// The submit button's name is btn_submit, so its parameter is present only when this button
	// submits the form.
	out.print(KILL_TOKEN[loc]);
	out.print("</button> </div></div>\n");
		
		// Written inside the form just before it closes.
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}
	
	public static void init(I18N[] i18ns) {
		// Replaces both label arrays; the last argument is the fallback passed to getStrings.
		KILL_TOKEN = I18N.Default.getStrings(i18ns,"KILL_TOKEN","Kill Token");	
		TOKEN = I18N.Default.getStrings(i18ns,"TOKEN","Token");	
	}
	//------------------------------------------------getInstance
	public static EditIdForm getInstance(HttpServletRequest req) {
		// Reads parameters unconditionally; absent parameters leave fields null.
		EditIdForm form = new EditIdForm();
		form.btn_submit = req.getParameter("btn_submit");
		form.id = req.getParameter("id");
		return form;
	}

	public static EditIdForm GetInstance(HttpServletRequest req) {
		EditIdForm form = new EditIdForm();

		// Reads parameters only on a submit as judged by Renderer.Util.isSubmit; otherwise it
		// returns a blank form.
		if (Renderer.Util.isSubmit(req)) {
			form.btn_submit = req.getParameter("btn_submit");
			form.id = req.getParameter("id");
		}
		return form;
	}

	/**
	 * _ERRORS_ is not copied, so out keeps whatever errors it already had.
	 */
	public static void COPY(final EditIdForm in,final EditIdForm out) {
		out.validation_error	=in.validation_error;
		out.success_message = in.success_message;
		out.id = in.id;
		out.btn_submit = in.btn_submit;
	}
	
	//------------------------------------------------render
	public String asString() {try { return Renderer.Util.toString(this);} catch(Exception ei_){return "ERROR : " + ei_.getMessage();} }
	//------------------------------------------------main
	public static void main(String[] args) throws Exception {
		// Prints "btn_submit=null" and "id=null" for a blank form.
		System.out.println(new EditIdForm().toString());
	}

}
