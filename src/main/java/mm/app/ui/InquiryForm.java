/*
 * Builds and renders a contact form that posts back to the current URL. It carries a message and,
 * for visitors with no login, an email address. getInstance or GetInstance turn a request into an
 * instance; a caller may then set validation_error, success_message and _ERRORS_. render then
 * prints the banners, the fields with their per-field errors, the submit button and a client-side
 * jQuery validation script. Labels come from static per-language arrays that init can replace and
 * that render indexes by the context's language index.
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

public class InquiryForm
implements Renderer
{
	/**
	 * Banner texts shown above the fields when non-empty; they are never read from the request.
	 */
	public String 	validation_error;
	public String 	success_message;
	public String 	message;	
	public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
	public String 	email;
	public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
	public String 	submit;
	
	
	/**
	 * Field errors looked up by _err_; it is transient, so Java serialization skips it.
	 */
	public transient Errors _ERRORS_;
	private final String _err_( ApplicationContext context,String field)
	{
		return Support.error(context,_ERRORS_,field);
	}
	
	/**
	 * Label tables indexed by language. The defaults have four entries, so a language index
	 * outside 0 to 3 throws ArrayIndexOutOfBoundsException unless init has replaced them.
	 */
	public static String INQUIRY[]={	"Inquiry", "Inquiry", "Inquiry", "Inquiry", };
	public static String EMAIL[]={	"email", "email", "email", "email", };
	public static String MESSAGE[]={	"message", "message", "message", "message", };
	
	/**
	 * Prints the error and success panels, then the fields via form, then the submit button
	 * labelled for the current language. The output of Renderer.Util.ts goes inside the form. The
	 * validation script is written after the closing form tag and finds the form by its
	 * inquiry_form id.
	 */
	public void render(PrintWriter __out,
	mm.application.ApplicationContext context) throws IOException
	
	{
	{
		int LANG_ID=context.getLangIndex();
		
		__out.print("<form method=post id='inquiry_form' class=\"form-horizontal bordered\" action=''>");
		if ( !Validator.empty(validation_error) ) {
		__out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
		__out.print(Misc.html( validation_error ));
		__out.print("</div></div>");
		}
		if ( !Validator.empty(success_message) ) {
		__out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
		__out.print(Misc.html( success_message ));
		__out.print("</div></div>");
		}
		form(__out,context);
		__out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
		__out.print(INQUIRY[ LANG_ID ]);
		__out.print("</button> </div></div>\n");
		__out.print(Renderer.Util.ts(context));
		__out.print("</form>");
		js_validate(__out,context);
	}
	}
	
	/**
	 * Replaces the label tables with strings from the given I18N sources, passing each key and its
	 * English default to I18N.Default.getStrings. Call it before rendering so the labels cover
	 * every language index in use.
	 */
	public static void init( I18N[] I18Ns )
	{
		INQUIRY = I18N.Default.getStrings( I18Ns, "INQUIRY", "Inquiry" );
		EMAIL = I18N.Default.getStrings( I18Ns, "EMAIL", "email" );
		MESSAGE = I18N.Default.getStrings( I18Ns, "MESSAGE", "message" );
	}
	
	/**
	 * Reads the form fields from the request.
	 */
	public static InquiryForm getInstance(HttpServletRequest request) {
		// Parameters missing from the request become null; the banners and errors stay unset.
		InquiryForm data = new InquiryForm();
		data.email=request.getParameter( "email" );
		data.message=request.getParameter( "message" );
		data.submit=request.getParameter( "submit" );
		return data;
	}
	
	/**
	 * Reads the fields only when Renderer.Util.isSubmit reports a submission. Otherwise every
	 * field stays null, so a first visit renders an empty form.
	 */
	public static InquiryForm GetInstance(HttpServletRequest request) {
		InquiryForm data = new InquiryForm();
		if ( Renderer.Util.isSubmit(request) ) {
			data.email=request.getParameter( "email" );
			data.message=request.getParameter( "message" );
			data.submit=request.getParameter( "submit" );
		}
		return data;
	}
	
	/**
	 * Copies every field except _ERRORS_, which keeps the value it already had on the target.
	 */
	public static void COPY(InquiryForm from, InquiryForm to) {
		to.validation_error= from.validation_error;
		to.success_message= from.success_message;
		to.message= from.message;
		to.email= from.email;
		to.submit= from.submit;
	}
	
	/**
	 * Lists only the request-backed fields, leaving out the banners and errors.
	 */
	public String toString() {
		return "email="+email
+ "\nmessage="+message
+ "\nsubmit="+submit
+ "\n"
;
	}
	
	/**
	 * Writes the field rows. A row gets the has-error class and an escaped help-block when _err_
	 * returns text for its field. The current value is escaped back into the control, so input
	 * survives a failed submit. The email row appears only when context.getLogin() is null, so a
	 * signed-in user posts no email parameter.
	 */
	public void form(PrintWriter __out,
	mm.application.ApplicationContext context) throws IOException
	{
		int LANG_ID=context.getLangIndex();
		__out.print("<div class='form-group row ");
		String error=_err_( context, "message" );
		if ( !Validator.empty(error) ) { __out.print("has-error"); }
		__out.print("'><label class=\"col-sm-3 control-label\" for=\"id_message\">");
		__out.print(MESSAGE[ LANG_ID ]);
		__out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_message\" name=\"message\" class=\"input-xxlarge form-control\" >");
		__out.print(Misc.html( message ));
		__out.print("</textarea>");
		if ( !Validator.empty(error) ) { __out.print("<p class=\"help-block\">"); __out.print(Misc.html(error)); __out.print("</p>"); }
		__out.print("</div></div>"); 
		if ( context.getLogin() == null ) {
		__out.print("<div class='form-group row ");
		error=_err_( context, "email" );
		if ( !Validator.empty(error) ) { __out.print("has-error"); }
		__out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
		__out.print(EMAIL[ LANG_ID ]);
		__out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
		__out.print(Misc.html( email ));
		__out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
		if ( !Validator.empty(error) ) { __out.print("<p class=\"help-block\">"); __out.print(Misc.html(error)); __out.print("</p>"); }
		__out.print("</div></div>"); 
		}
	}	
	
	/**
	 * Wraps js_validate_only in a jQuery ready handler inside its own script tag.
	 */
	public void js_validate(PrintWriter out,
	mm.application.ApplicationContext context) throws IOException
	{
		context.getLangIndex();
		out.print("<script>\n$(function(){\n");
		js_validate_only(out,context);
		out.print("})\n</script>");
		
	}	
	
	/**
	 * Emits only the validate call, so it can be placed inside another ready handler. The rules
	 * require email and style the enclosing .form-group the same way as the server-side errors. On
	 * a valid submit it disables every submit control on the page before submitting, which blocks
	 * a second click.
	 */
	public static void js_validate_only(PrintWriter out,
		mm.application.ApplicationContext context) throws IOException
	{
		context.getLangIndex();
		out.print("$('#inquiry_form').validate({\nrules:{email:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}
	
	
	/*
	 * debug code to test the renderer
	 */ 
	public String asString()
	{
		try
		{
			// Renders into a string via Renderer.Util.toString and returns an ERROR text instead
			// of throwing.
			return Renderer.Util.toString(this);
		}
		catch ( Exception e )
		{
			return "ERROR : " + e.getMessage();
		}
	}
	public static void main( String args[] ) throws Exception
	{
		// Prints the toString of an empty form, so every field shows as null.
		System.out.println(
				new InquiryForm().toString()
				);
	}
}
