/*
 * Renders an HTML edit form with a single multi-line setup field and a Save button, and creates
 * form instances from request parameters. The expected sequence is to build or copy the form,
 * optionally set _ERRORS_ with Spring validation results, then call render. Render combines the
 * public fields, the per-field error looked up through Support and the static labels picked by the
 * context's language index into one form element.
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

public class EditDocsetSetupForm implements Renderer {

	/**
	 * Printed in a danger panel when non-empty; it is set by calling code, never taken from the
	 * request.
	 */
	public String validation_error;

	public String success_message;

	/**
	 * Value of the setup textarea, read from the request parameter "setup" and echoed back by
	 * render.
	 */
	public String setup;

	/**
	 * Submit button parameter as received; render ignores it, while toString and COPY carry it.
	 */
	public String btn_submit;

	public String getSetup()
	{
		return setup;
	}
	
	public void setSetup(String setup)
	{
		this.setup=setup;
	}
	
    /**
     * Spring Errors consulted by _err_ for the "setup" field; not copied by COPY, so it has to be
     * attached to the instance being rendered.
     */
    public transient Errors _ERRORS_;
    
    private final String _err_(ApplicationContext context, String property)
    {
    	return Support.error(context, _ERRORS_, property);
    }

	// Labels indexed by language; init replaces them
	public static String SAVE[]={"Save","Save","Save","Save"};
	
	public static String SETUP[]={"Setup","Setup","Setup","Setup"};
	
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException
	{
		// Every label array is indexed with this value; the defaults have four entries, so only 0
		// to 3 work until init supplies other arrays.
		int li=context.getLangIndex();
		
		out.print("<form method=post id='edit_docset_setup_form' class=\"form-horizontal\" action=''>");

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
		// The single-quoted class value stays open until the next print, which lets "has-error" be
		// added to it when the field has an error.
		out.print("<div class='form-group row ");
        error=_err_(context,"setup");
        if (!Validator.empty(error))
        {
        	out.print("has-error");
         }
		
    	out.print("'><label class=\"col-md-2 control-label\" for=\"id_setup\">");
		out.print(SETUP[li]);
    	out.print("\n</label>");
		out.print("<div class=\"col-md-10\" >");
		out.print("<textarea id=\"id_setup\" name=\"setup\" class=\" form-control\" ");
		out.print(">");
		out.print(Misc.html(setup));
		out.print("</textarea>");

		// When an error exists it is printed a second way, as a help-block paragraph under the
		// textarea.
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
	 * Swaps the static SAVE and SETUP arrays for all instances, looking up "SAVE" and "SETUP" with
	 * English fallbacks.
	 */
	public static void init(I18N arr[])
	{
		SAVE=I18N.Default.getStrings(arr, "SAVE", "Save");
		SETUP=I18N.Default.getStrings(arr, "SETUP", "Setup");
	}

	/**
	 * Copies the parameters without checking for a submit, so a missing parameter gives a null
	 * field.
	 */
	public static EditDocsetSetupForm getInstance(HttpServletRequest request)
	{
		EditDocsetSetupForm form=new EditDocsetSetupForm();
		form.btn_submit=request.getParameter("btn_submit");
		form.setup=request.getParameter("setup");
		return form;
	}
	
	/**
	 * Only fills the fields when Renderer.Util.isSubmit accepts the request; on any other request
	 * the returned form has all fields null.
	 */
	public static EditDocsetSetupForm GetInstance(HttpServletRequest request)
	{
		EditDocsetSetupForm form=new EditDocsetSetupForm();
		if (Renderer.Util.isSubmit(request))
		{
			form.btn_submit=request.getParameter("btn_submit");
			form.setup=request.getParameter("setup");
		}
		return form;
	}
	
	/**
	 * Direction is from me to form; only the four string fields move and _ERRORS_ is untouched.
	 */
	public static void COPY(EditDocsetSetupForm me, EditDocsetSetupForm form)
	{
		form.validation_error=me.validation_error;
		form.success_message=me.success_message;
		form.setup=me.setup;
		form.btn_submit=me.btn_submit;
		
	}
	
	/**
	 * Covers btn_submit and setup only; an empty form prints both as null, one per line.
	 */
	@Override
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
		sb.append("btn_submit="+btn_submit).append("\n");
		sb.append("setup="+setup).append("\n");
		return sb.toString();
	}
	
	/**
	 * Exceptions from Renderer.Util.toString are caught and returned as "ERROR : " followed by the
	 * message.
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
		EditDocsetSetupForm form=new EditDocsetSetupForm();
		System.out.println(form.toString());
	}

}
