/*
 * Renders an HTML edit form with one multi-line script field and a Save button, and builds
 * instances of it from request parameters. A controller fills the public fields through
 * getInstance, GetInstance or COPY, may attach Spring Errors to _ERRORS_, and then calls render.
 * Render reads those fields, the per-field error and the static label arrays, choosing labels by
 * the context's language index.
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

public class EditDocsetScriptForm implements Renderer {

	/**
	 * Shown in a danger panel above the field when non-empty; none of the factory methods fill it
	 * from the request.
	 */
	public String validation_error;

	public String success_message;

	/**
	 * Text of the textarea: read from the request parameter "script" and written back into the
	 * textarea by render.
	 */
	public String script;

	/**
	 * Raw value of the submit button parameter; render does not read it, only toString and COPY
	 * use it.
	 */
	public String btn_submit;

	public String getScript()
	{
		return script;
	}
	
	public void setScript(String script)
	{
		this.script=script;
	}

	
    /**
     * Spring validation errors that _err_ looks up by field name; COPY does not copy it, so it
     * must be set on the instance that is rendered.
     */
    public transient Errors _ERRORS_;
    
    private final String _err_(ApplicationContext context, String property)
    {
    	return Support.error(context, _ERRORS_, property);
    }

	// Labels indexed by language; init replaces them
	public static String SAVE[]={"Save","Save","Save","Save"};
	
	public static String SCRIPT[]={"script","script","script","script"};
	
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException
	{
		// Index into every label array; with the four-entry defaults it must be 0 to 3, or the
		// lookups throw.
		int li=context.getLangIndex();
		
		out.print("<form method=post id='edit_docset_script_form' class=\"form-horizontal\" action=''>");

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

		{String error=null;
		// The class attribute opens here and closes with the next print, so "has-error" lands
		// inside it: with an error present the div reads class='form-group row has-error'.
		out.print("<div class='form-group row ");
        error=_err_(context,"script");
        if (!Validator.empty(error))
        {
        	out.print("has-error");
         }
		
    	out.print("'><label class=\"col-md-2 control-label\" for=\"id_script\">");
		out.print(SCRIPT[li]);
    	out.print("\n</label>");
		out.print("<div class=\"col-md-10\" >");
		out.print("<textarea id=\"id_script\" name=\"script\" class=\" form-control\" ");
		out.print(">");
		out.print(Misc.html(script));
		out.print("</textarea>");

		// The error text for the field is printed below the textarea, still inside the col-md-10
		// div.
		if (!Validator.empty(error))
		{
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
		
	}
	
	/**
	 * Replaces both static label arrays for every instance, using the keys "SAVE" and "SCRIPT"
	 * with the English words as fallbacks; the arrays returned here decide which language indexes
	 * render accepts.
	 */
	public static void init(I18N arr[])
	{
		SAVE=I18N.Default.getStrings(arr, "SAVE", "Save");
		SCRIPT=I18N.Default.getStrings(arr, "SCRIPT", "script");
	}

	/**
	 * Reads both parameters unconditionally, so an absent parameter leaves its field null; the
	 * messages and _ERRORS_ stay unset.
	 */
	public static EditDocsetScriptForm getInstance(HttpServletRequest request)
	{
		EditDocsetScriptForm form=new EditDocsetScriptForm();
		form.btn_submit=request.getParameter("btn_submit");
		form.script=request.getParameter("script");
		return form;
	}
	
	/**
	 * Unlike getInstance, reads the parameters only when Renderer.Util.isSubmit accepts the
	 * request; otherwise every field of the returned form is null.
	 */
	public static EditDocsetScriptForm GetInstance(HttpServletRequest request)
	{
		EditDocsetScriptForm form=new EditDocsetScriptForm();
		if (Renderer.Util.isSubmit(request))
		{
			form.btn_submit=request.getParameter("btn_submit");
			form.script=request.getParameter("script");
		}
		return form;
	}
	
	/**
	 * Copies from me into form, the four string fields only; _ERRORS_ on form keeps its own value.
	 */
	public static void COPY(EditDocsetScriptForm me, EditDocsetScriptForm form)
	{
		form.validation_error=me.validation_error;
		form.success_message=me.success_message;
		form.script=me.script;
		form.btn_submit=me.btn_submit;
		
	}
	
	/**
	 * Lists only the request-backed fields and leaves out the messages; a fresh form gives
	 * "btn_submit=null" and "script=null", each on its own line.
	 */
	@Override
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
		sb.append("btn_submit="+btn_submit).append("\n");
		sb.append("script="+script).append("\n");
		return sb.toString();
	}
	
	/**
	 * Any exception from Renderer.Util.toString becomes a returned string "ERROR : " plus its
	 * message instead of being thrown.
	 */
	public String asString()
	{
		try {
			return Renderer.Util.toString(this);
		}
		catch(Exception e)
		{
			return "ERROR : "+e.getMessage();
		}
	}
	
	public static void main(String[] arg) throws Exception
	{
		EditDocsetScriptForm form=new EditDocsetScriptForm();
		System.out.println(form.toString());
	}

}
