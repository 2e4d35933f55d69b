/*
 * Form bean and HTML renderer for creating a group with an id, name, statement, about text and an
 * open-to-public checkbox. Request values enter through getInstance or GetInstance, and a
 * controller can then attach field errors and messages. render writes the form with per-field
 * error markup, and js_validate appends a jQuery validate script. Field labels come from static
 * per-language arrays that init replaces from I18N data, and render indexes them with the
 * context's language index.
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

public class EditGroupForm implements mm.servlet.Renderer{
    /**
     * Shown in a red panel above the fields when non-empty; success_message gets a green panel the
     * same way.
     */
    public String validation_error;
    public String success_message;

	public String gid;
	public String getGid() {
		return gid;
	}
	public void setGid(String _gid) {
		this.gid = _gid;
	}
	
	public String name;
	public String getName() {
		return name;
	}
	public void setName(String _name) {
		this.name = _name;
	}
	
	public String statement;
	public String getStatement() {
		return statement;
	}
	public void setStatement(String _statement) {
		this.statement = _statement;
	}
	
	public String about;
	public String getAbout() {
		return about;
	}
	public void setAbout(String _about) {
		this.about = _about;
	}
	
	/**
	 * Raw checkbox value: render checks the box only when it equals "true" exactly. An unticked
	 * box sends no parameter, so the field reads back as null and the box renders unchecked.
	 */
	public String is_open;
	public String getIs_open() {
		return is_open;
	}
	public void setIs_open(String _is_open) {
		this.is_open = _is_open;
	}
	
    /**
     * Value of the single submit button, present only when that button was used to post.
     */
    public String submit;
    
    
    /**
     * Field errors looked up by field name through _err_; transient, so Java serialization skips
     * it, and COPY does not carry it.
     */
    public transient Errors _ERRORS_;
    private final String _err_(ApplicationContext context,String key) {
        return Support.error(context, _ERRORS_, key);
    }	

	/**
	 * Default tables hold four copies of the English text, one per language slot, so getLangIndex
	 * must return 0 to 3 until init swaps in I18N tables.
	 */
	public  static String ABOUT[]= { "About","About","About","About" };
	public  static String CREATE_GROUP[]= { "Create Group","Create Group","Create Group","Create Group" };
	public  static String GROUP_ID[]= { "Group ID","Group ID","Group ID","Group ID" };
	public  static String NAME[]= { "Name","Name","Name","Name" };
	public  static String STATEMENT[]= { "Statement","Statement","Statement","Statement" };

	public void render(PrintWriter out,ApplicationContext context) throws IOException
	{
		// Index into every label table below; the same value selects the language for all labels
		// in one render.
		int i = context.getLangIndex();
		
		out.print("<form method=post id='edit_group_form' class=\"form-horizontal bordered\" action=''>");
		if(!Validator.empty(validation_error)){
			  out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			  out.print(Misc.html(validation_error));
			  out.print("</div></div>");
		}
		if(!Validator.empty(success_message)){
			  out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			  out.print(Misc.html(success_message));
			  out.print("</div></div>");
		}
		
		//----------------------------------------------
		// GID
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		// Each field follows the same pattern: a non-empty error adds has-error to the group class
		// and prints the message as a help block under the input.
		String error_GID=_err_(context,"gid");
		if (!Validator.empty(error_GID)) {
			out.print("has-error");
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_gid\">");
		out.print(GROUP_ID[i]);
		out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\""); 
		// Values are written back through Misc.html, so a form re-shown after an error keeps what
		// the user entered.
		out.print(Misc.html(gid)); 
		out.print("\" name=\"gid\" id=\"id_gid\" class=\" form-control\" />"); 
		if(!Validator.empty(error_GID)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_GID));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// NAME
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		String error_NAME=_err_(context,"name");
		if (!Validator.empty(error_NAME)) {
			out.print("has-error");
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_name\">");
		out.print(NAME[i]);
		out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\""); 
		out.print(Misc.html(name)); 
		out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />"); 
		if(!Validator.empty(error_NAME)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_NAME));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// STATEMENT
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		String error_STATEMENT=_err_(context,"statement");
		if (!Validator.empty(error_STATEMENT)) {
			out.print("has-error");
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_statement\">");
		out.print(STATEMENT[i]);
		// statement and about are textareas, so their value goes between the tags rather than into
		// a value attribute.
		out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_statement\" name=\"statement\" class=\" form-control\" >"); 
		out.print(Misc.html(statement)); 
		out.print("</textarea>"); 
		if(!Validator.empty(error_STATEMENT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_STATEMENT));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// ABOUT
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		String error_ABOUT=_err_(context,"about");
		if (!Validator.empty(error_ABOUT)) {
			out.print("has-error");
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_about\">");
		out.print(ABOUT[i]);
		out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_about\" name=\"about\" class=\" form-control\" >"); 
		out.print(Misc.html(about)); 
		out.print("</textarea>"); 
		if(!Validator.empty(error_ABOUT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_ABOUT));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// IS_OPEN
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		String error_IS_OPEN=_err_(context,"is_open");
		if (!Validator.empty(error_IS_OPEN)) {
			out.print("has-error");
		}
		// The checkbox always submits "true" when ticked, which is the only value the CHECKED test
		// below accepts.
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_is_open\"></label><div class=\"col-sm-9\" ><div class=\"form-check form-check-inline\"><input type=\"checkbox\" name=\"is_open\" id=is_open value=\"true\" "); 
		//--------------------------------------------
		// CHECKBOX
		//--------------------
		if("true".equals(is_open)) {
			out.print("CHECKED ");
		}
		// This caption is fixed text and is not drawn from the label tables, so init does not
		// change it.
		out.print("> Open to Public"); 
		out.print("\n<label class=\"form-check-label\" for=\"id_is_open\"></label>"); 
		out.print("</div>"); 
		if(!Validator.empty(error_IS_OPEN)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_IS_OPEN));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// SUBMIT
		//----------------------------------------------
		out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >"); 
		out.print(CREATE_GROUP[i]);
		out.print("</button> </div></div>");
		
		out.print("\n");
		// Adds the markup from Renderer.Util.ts just before the form closes.
		out.print(Renderer.Util.ts(context));		
		out.print("</form>");
		js_validate(out,context);
	}
	
	
	/**
	 * Replaces all five label tables; each key falls back to the given English text through
	 * I18N.Default.getStrings.
	 */
	static public void init(I18N[] i18n)
	{
		ABOUT=I18N.Default.getStrings(i18n,"ABOUT","About");
		CREATE_GROUP=I18N.Default.getStrings(i18n,"CREATE_GROUP","Create Group");
		GROUP_ID=I18N.Default.getStrings(i18n,"GROUP_ID","Group ID");
		NAME=I18N.Default.getStrings(i18n,"NAME","Name");
		STATEMENT=I18N.Default.getStrings(i18n,"STATEMENT","Statement");
	}

	/**
	 * Reads every parameter unconditionally; a parameter missing from the request, such as an
	 * unticked is_open, leaves its field null.
	 */
	public static EditGroupForm getInstance(HttpServletRequest request)
	{
		EditGroupForm form=new EditGroupForm();
		form.about=request.getParameter("about");
		form.gid=request.getParameter("gid");
		form.is_open=request.getParameter("is_open");
		form.name=request.getParameter("name");
		form.statement=request.getParameter("statement");
		form.submit=request.getParameter("submit");
		return form;
	}	
	
	/**
	 * Like getInstance, but it reads parameters only when Renderer.Util.isSubmit accepts the
	 * request, so a first visit yields an empty form.
	 */
	static public EditGroupForm GetInstance(HttpServletRequest request)
	{
		EditGroupForm form=new EditGroupForm();
		if(Renderer.Util.isSubmit(request))
		{
			form.about=request.getParameter("about");
			form.gid=request.getParameter("gid");
			form.is_open=request.getParameter("is_open");
			form.name=request.getParameter("name");
			form.statement=request.getParameter("statement");
			form.submit=request.getParameter("submit");
		}
		return form;
	}	
	/**
	 * Copies the messages and all field values; _ERRORS_ is not copied.
	 */
	public static void COPY(EditGroupForm from,EditGroupForm to)
	{
		to.validation_error=from.validation_error;
		to.success_message=from.success_message;

		to.gid=from.gid;
		to.name=from.name;
		to.statement=from.statement;
		to.about=from.about;
		to.is_open=from.is_open;
	    to.submit=from.submit;
	}
	

	/**
	 * Lists the request fields in alphabetical order as one "name=value" per line; a null field
	 * prints as "null", for example "is_open=null" when the box was unticked.
	 */
	public String toString()
	{
		StringBuilder str=new StringBuilder();
		str.append("about").append('=').append(about).append('\n');
		str.append("gid").append('=').append(gid).append('\n');
		str.append("is_open").append('=').append(is_open).append('\n');
		str.append("name").append('=').append(name).append('\n');
		str.append("statement").append('=').append(statement).append('\n');
		str.append("submit").append('=').append(submit).append('\n');
		return str.toString();
	}
	
	/**
	 * Wraps the rules from js_validate_only in a script tag and a jQuery ready handler, so they
	 * are bound once the page has loaded.
	 */
	public void js_validate(PrintWriter out,ApplicationContext context) throws IOException
	{
		context.getLangIndex();
		out.print("<script>\n$(function(){\n");
		js_validate_only(out,context);
		out.print("})\n");
		out.print("</script>");
	}
	/**
	 * Emits only the validate call, without script tags. gid and name are both required and need
	 * at least 6 characters; on a valid submit every submit button on the page is disabled before
	 * the form posts.
	 */
	public static void js_validate_only(PrintWriter out,ApplicationContext context) throws IOException
	{
		context.getLangIndex();

		out.print("$('#edit_group_form').validate({\nrules:{gid:{required:true,minlength:6},name:{required:true,minlength:6}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");

	}

	/**
	 * Renders the form to a string; any exception is turned into "ERROR : " plus its message
	 * instead of being thrown.
	 */
	public String asString()	
	{
		try
		{
			return Renderer.Util.toString(this);
		}
		catch(Exception err)
		{
			return "ERROR : "+err.getMessage();
		}
	}

	public static void main(String args[]) throws Exception
	{		
		// For an empty form toString prints six lines, each field followed by "=null".
		EditGroupForm form=new EditGroupForm();
		System.out.println(form.toString());

	}
}
