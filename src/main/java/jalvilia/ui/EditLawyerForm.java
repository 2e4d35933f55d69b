/*
 * Renders and reads back a form for editing one lawyer's record: a hidden id, name, email,
 * description, practice and industry tag inputs, and a states control. render prints any messages
 * and then each field group. A group gets has-error when _ERRORS_ holds an error for its name. The
 * tag inputs and the states control are drawn by UI and Blocks helpers. getInstance and
 * GetInstance fill only id, name, email, description and btn_submit from the request.
 * practice_tags, industry_tags and states stay null unless the caller sets them, and COPY moves
 * all fields except _ERRORS_.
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
 * Fields are public and mutable; one instance carries one request's input and messages.
 */
public class EditLawyerForm  implements Renderer  {
	
	//------------------------------------------------
	public String validation_error;

	public String success_message;
	//------------------------------------------------
	public String practice_tags;
	/**
	 * These values go to the UI and Blocks helpers as plain strings; this class never parses them.
	 */
	public String industry_tags;
	public String states;
	/**
	 * Travels as a hidden input, so it is posted back with the form without being shown as an
	 * editable field.
	 */
	public String id;
	public String getId(){return id;}
	public void setId(String id_){this.id=id_;}
	public String name;
	public String getName(){return name;}
	public void setName(String name_){this.name=name_;}
	public String email;
	public String getEmail(){return email;}
	public void setEmail(String email_){this.email=email_;}
	public String description;
	public String getDescription(){return description;}
	public void setDescription(String description_){this.description=description_;}
	public String btn_submit;
	/**
	 * Transient, so serialisation skips it; looked up per field name by _err_.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx,String name) {return Support.error(ctx,_ERRORS_,name);}	
	//------------------------------------------------to string
	@Override
	public String toString() {
		// Lists five fields; the messages, tags and states are left out.
		StringBuilder sb = new StringBuilder();
		sb.append("btn_submit="); sb.append(this.btn_submit); sb.append("\n");
		sb.append("description="); sb.append(this.description); sb.append("\n");
		sb.append("email="); sb.append(this.email); sb.append("\n");
		sb.append("id="); sb.append(this.id); sb.append("\n");
		sb.append("name="); sb.append(this.name); sb.append("\n");
		return sb.toString();
	}
	//------------------------------------------------i18n multi lang
	public static String[] LAWYER_NAME = new String[]{"Lawyer Name","Lawyer Name","Lawyer Name","Lawyer Name",};
	/**
	 * Each array is indexed by ctx.getLangIndex() and holds four defaults until init replaces it;
	 * there is no label array here for the tag inputs.
	 */
	public static String[] EMAIL = new String[]{"Email","Email","Email","Email",};
	public static String[] DESCRIPTION = new String[]{"Description","Description","Description","Description",};
	public static String[] STATES = new String[]{"States","States","States","States",};
	public static String[] UPDATE = new String[]{"Update","Update","Update","Update",};
	//------------------------------------------------render as HTML
	@Override
	public void render(PrintWriter out,ApplicationContext ctx) throws IOException{
		int loc = ctx.getLangIndex();

		// An empty action posts back to the current page URL.
		out.print("<form method=post id='edit_lawyer_form' class=\"form-horizontal\" action=''>");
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
	out.print("<input type=\"hidden\"");
	// The hidden id gets no error lookup, so an error keyed to id would not be shown.
	out.print(" id=\"id_id\" name=\"id\" value=\"");
	out.print(Misc.html(id));
	out.print("\"/>");
	out.print("<div class='form-group row ");

	// Fetched once and used both for the has-error class and for the help block.
	String err_name = _err_(ctx,"name");

	if(!Validator.empty(err_name)) out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
	out.print(LAWYER_NAME[loc]);out.print("\n");
	out.print("</label><div class=\"col-md-10\" >");
	
	out.print("<input type=\"text\" value=\"");
		out.print(Misc.html(name));
	out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");

	if(!Validator.empty(err_name)) { out.print("<p class=\"help-block\">");out.print(Misc.html(err_name));out.print("</p>"); }
	
	out.print("</div></div>");
	//----------------------------------
	out.print("<div class='form-group row ");

	String err_email = _err_(ctx,"email");

	if(!Validator.empty(err_email)) out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
	out.print(EMAIL[loc]);out.print("\n");
	out.print("</label><div class=\"col-md-10\" >");
	
	out.print("<input type=\"text\" value=\"");
		out.print(Misc.html(email));
	out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");

	if(!Validator.empty(err_email)) { out.print("<p class=\"help-block\">");out.print(Misc.html(err_email));out.print("</p>"); }
	
	out.print("</div></div>");
	//----------------------------------
	out.print("<div class='form-group row ");

	String err_description = _err_(ctx,"description");

	if(!Validator.empty(err_description)) out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
	out.print(DESCRIPTION[loc]);out.print("\n");
	out.print("</label><div class=\"col-md-10\" >");
	
	// The text goes between the textarea tags rather than into a value attribute, so line breaks
	// in the description survive redisplay.
	out.print("<textarea");
	out.print(" id=\"id_description\" name=\"description\" class=\" form-control\" >");
	out.print(Misc.html(description));
	out.print("</textarea>");

	if(!Validator.empty(err_description)) { out.print("<p class=\"help-block\">");out.print(Misc.html(err_description));out.print("</p>"); }
	
	// After this group, the practice and industry tag inputs render themselves through UI, with no
	// label or error lookup here.
	out.print("</div></div>");
	//-------------------
	UI.practice_tag_input(practice_tags).render(out,ctx);
	//-------------------
	UI.industry_tag_input(industry_tags).render(out,ctx);
	//----------------------------------
	out.print("<div class='form-group row ");

	// Errors for the states control are keyed by the name states and shown in this group, while
	// the control itself is drawn by Blocks.
	String err_states = _err_(ctx,"states");

	if(!Validator.empty(err_states)) out.print("has-error");
	out.print("'><label class=\"col-md-2 control-label\" for=\"id_states\">");
	out.print(STATES[loc]);out.print("\n");
	out.print("</label><div class=\"col-md-10\" >");
	
	// Receives the context and the current states string to draw the control in place of a text
	// input.
	Blocks.states_control(out,ctx,states);

	if(!Validator.empty(err_states)) { out.print("<p class=\"help-block\">");out.print(Misc.html(err_states));out.print("</p>"); }
	
	out.print("</div></div>");
	//----------------------------------

	out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	// The submit button's name is btn_submit, so its parameter is present only when this button
	// submits the form.
	out.print(UPDATE[loc]);
	out.print("</button> </div></div>\n");
		
		// Written inside the form just before it closes.
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}
	
	/**
	 * Replaces all five label arrays; each call's last argument is the fallback text.
	 */
	public static void init(I18N[] i18ns) {
		DESCRIPTION = I18N.Default.getStrings(i18ns,"DESCRIPTION","Description");	
		EMAIL = I18N.Default.getStrings(i18ns,"EMAIL","Email");	
		LAWYER_NAME = I18N.Default.getStrings(i18ns,"LAWYER_NAME","Lawyer Name");	
		STATES = I18N.Default.getStrings(i18ns,"STATES","States");	
		UPDATE = I18N.Default.getStrings(i18ns,"UPDATE","Update");	
	}
	//------------------------------------------------getInstance
	public static EditLawyerForm getInstance(HttpServletRequest req) {
		// Reads five parameters unconditionally; practice_tags, industry_tags and states are not
		// read and stay null.
		EditLawyerForm form = new EditLawyerForm();
		form.btn_submit = req.getParameter("btn_submit");
		form.description = req.getParameter("description");
		form.email = req.getParameter("email");
		form.id = req.getParameter("id");
		form.name = req.getParameter("name");
		return form;
	}

	public static EditLawyerForm GetInstance(HttpServletRequest req) {
		EditLawyerForm form = new EditLawyerForm();

		// Parameters are read only on a submit as judged by Renderer.Util.isSubmit; otherwise
		// every field stays null.
		if (Renderer.Util.isSubmit(req)) {
			form.btn_submit = req.getParameter("btn_submit");
			form.description = req.getParameter("description");
			form.email = req.getParameter("email");
			form.id = req.getParameter("id");
			form.name = req.getParameter("name");
		}
		return form;
	}

	public static void COPY(final EditLawyerForm in,final EditLawyerForm out) {
		out.validation_error	=in.validation_error;
		out.success_message = in.success_message;
		// Unlike the request readers, COPY carries the tags and states across.
		out.practice_tags = in.practice_tags;
		out.industry_tags = in.industry_tags;
		out.states = in.states;
		out.id = in.id;
		out.name = in.name;
		out.email = in.email;
		out.description = in.description;
		out.btn_submit = in.btn_submit;
	}
	
	//------------------------------------------------render
	public String asString() {try { return Renderer.Util.toString(this);} catch(Exception ei_){return "ERROR : " + ei_.getMessage();} }
	//------------------------------------------------main
	public static void main(String[] args) throws Exception {
		// Prints five lines for a blank form: btn_submit=null, description=null, email=null,
		// id=null and name=null.
		System.out.println(new EditLawyerForm().toString());
	}

}
