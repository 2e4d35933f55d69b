/*
 * Form bean and HTML renderer for adding or editing a discussion post with a title and content.
 * Request values enter through getInstance or GetInstance, and a controller can then attach
 * errors, messages and an existing story. render writes the form, followed by a jQuery validate
 * script from js_validate. Labels come from static per-language arrays that init replaces from
 * I18N data, and render indexes them with the context's language index.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class EditDiscussionForm implements mm.servlet.Renderer{
    /**
     * Shown in a red panel at the top of the form when non-empty; success_message gets a green
     * panel the same way.
     */
    public String validation_error;
    public String success_message;

    /**
     * Null means a new post, so render shows the add button; when it is set, the save button is
     * shown instead.
     */
    public Story story;

	public String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String _title) {
		this.title = _title;
	}
	
	public String content;
	public String getContent() {
		return content;
	}
	public void setContent(String _content) {
		this.content = _content;
	}
	
    public String btn_add;
    public String btn_save;
    
    
    /**
     * Field errors looked up by field name through _err_; transient, so Java serialization skips
     * it, and COPY does not carry it either.
     */
    public transient Errors _ERRORS_;
    private final String _err_(ApplicationContext context,String key) {
        return Support.error(context, _ERRORS_, key);
    }	

	/**
	 * Default tables hold four copies of the English text, one per language slot, so getLangIndex
	 * must return 0 to 3 until init swaps in I18N tables.
	 */
	public  static String ADD_CONTENT[]= { "Add Content","Add Content","Add Content","Add Content" };
	public  static String CONTENT[]= { "Content","Content","Content","Content" };
	public  static String SAVE_CHANGES[]= { "Save Changes","Save Changes","Save Changes","Save Changes" };
	public  static String TITLE[]= { "Title","Title","Title","Title" };

	public void render(PrintWriter out,ApplicationContext context) throws IOException
	{
		int i = context.getLangIndex();
		
		out.print("<form method=post id='add_discussion_form' class=\"form-horizontal bordered\" action=''>");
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
		// TITLE
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		// A non-empty error adds has-error to this group's class and prints the message as a help
		// block under the input; the content field repeats the same pattern.
		String error_TITLE=_err_(context,"title");
		if (!Validator.empty(error_TITLE)) {
			out.print("has-error");
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_title\">");
		out.print(TITLE[i]);
		out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\""); 
		// The stored value is written back through Misc.html, so a re-shown form keeps what the
		// user typed.
		out.print(Misc.html(title)); 
		out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />"); 
		if(!Validator.empty(error_TITLE)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_TITLE));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// CONTENT
		//----------------------------------------------		
		out.print("<div class='form-group row ");
		String error_CONTENT=_err_(context,"content");
		if (!Validator.empty(error_CONTENT)) {
			out.print("has-error");
		}
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_content\">");
		out.print(CONTENT[i]);
		out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_content\" name=\"content\" class=\" form-control\" >"); 
		out.print(Misc.html(content)); 
		out.print("</textarea>"); 
		if(!Validator.empty(error_CONTENT)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(error_CONTENT));
			out.print("</p>");
		}
		out.print("</div></div>");
		
		//----------------------------------------------
		// BUTTONS
		//----------------------------------------------
		if(story==null) {
			out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_add\" >"); 
			out.print(ADD_CONTENT[i]);
			out.print("</button> </div></div>");
		} 

		if(story!=null) {
			out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_save\" >"); 
			out.print(SAVE_CHANGES[i]);
			out.print("</button> </div></div>");
		} 

		// Adds the markup from Renderer.Util.ts just before the form closes.
		out.print(Renderer.Util.ts(context));		
		out.print("</form>");
		js_validate(out,context);
	}
	
	
	/**
	 * Replaces all four label tables; each key falls back to the given English text through
	 * I18N.Default.getStrings.
	 */
	static public void init(I18N[] i18n)
	{
		ADD_CONTENT=I18N.Default.getStrings(i18n,"ADD_CONTENT","Add Content");
		CONTENT=I18N.Default.getStrings(i18n,"CONTENT","Content");
		SAVE_CHANGES=I18N.Default.getStrings(i18n,"SAVE_CHANGES","Save Changes");
		TITLE=I18N.Default.getStrings(i18n,"TITLE","Title");
	}

	/**
	 * Reads every parameter unconditionally; any parameter missing from the request leaves its
	 * field null.
	 */
	public static EditDiscussionForm getInstance(HttpServletRequest request)
	{
		EditDiscussionForm form=new EditDiscussionForm();
		form.btn_add=request.getParameter("btn_add");
		form.btn_save=request.getParameter("btn_save");
		form.content=request.getParameter("content");
		form.title=request.getParameter("title");
		return form;
	}	
	
	/**
	 * Like getInstance, but it reads parameters only when Renderer.Util.isSubmit accepts the
	 * request, so a first visit yields an empty form.
	 */
	static public EditDiscussionForm GetInstance(HttpServletRequest request)
	{
		EditDiscussionForm form=new EditDiscussionForm();
		if(Renderer.Util.isSubmit(request))
		{
			form.btn_add=request.getParameter("btn_add");
			form.btn_save=request.getParameter("btn_save");
			form.content=request.getParameter("content");
			form.title=request.getParameter("title");
		}
		return form;
	}	
	/**
	 * Copies the messages, story and field values; _ERRORS_ is not copied.
	 */
	public static void COPY(EditDiscussionForm from,EditDiscussionForm to)
	{
		to.validation_error=from.validation_error;
		to.success_message=from.success_message;

		to.story=from.story;

		to.title=from.title;
		to.content=from.content;
	    to.btn_add=from.btn_add;
	    to.btn_save=from.btn_save;

	}
	

	/**
	 * Lists the request fields in alphabetical order as one "name=value" per line; a null field
	 * prints as "null".
	 */
	public String toString()
	{
		StringBuilder str=new StringBuilder();
		str.append("btn_add").append('=').append(btn_add).append('\n');
		str.append("btn_save").append('=').append(btn_save).append('\n');
		str.append("content").append('=').append(content).append('\n');
		str.append("title").append('=').append(title).append('\n');
		return str.toString();
	}
	
	public void js_validate(PrintWriter out,ApplicationContext context) throws IOException
	{
		context.getLangIndex();
		out.print("<script>\n$(function(){\n");
		js_validate_only(out,context);
		out.print("})\n");
		out.print("</script>");
	}
	/**
	 * Emits only the validate call, without script tags, so it can be embedded in another ready
	 * handler. The title field is required and needs at least 8 characters, and on a valid submit
	 * every submit button on the page is disabled before the form posts.
	 */
	public static void js_validate_only(PrintWriter out,ApplicationContext context) throws IOException
	{
		context.getLangIndex();

		out.print("$('#add_discussion_form').validate({\nrules:{title:{required:true,minlength:8}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
		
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
		// For an empty form this prints "btn_add=null", "btn_save=null", "content=null" and
		// "title=null" on separate lines.
		EditDiscussionForm form=new EditDiscussionForm();
		System.out.println(form.toString());

	}
}
