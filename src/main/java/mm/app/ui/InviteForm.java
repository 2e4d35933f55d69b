/*
 * Builds and renders an invitation form with an email address, a subject, a message and a
 * read-only extra message, posting to the URL held in action. getInstance or GetInstance fill the
 * request fields. A caller sets action, any banners and _ERRORS_ before render, which writes each
 * row with its label for the current language, its escaped value and its field error. The label
 * tables start with English defaults and init replaces them from I18N sources. Unlike the inquiry
 * form, no client-side validation script is emitted.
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

public class InviteForm
implements Renderer
{
	/**
	 * Banner texts set by the caller, shown above the fields only when non-empty.
	 */
	public String 	validation_error;
	public String 	success_message;
	public String 	email;	
	public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
	public String 	subject;	
	public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
	public String 	message;	
	public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
	/**
	 * Content of the disabled Additional message box. Browsers leave disabled controls out of a
	 * submission, so the value read from the request is normally null and the box shows whatever
	 * the caller set.
	 */
	public String 	text2;	
	public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
	public String 	submit;
	
	
	/**
	 * Per-field errors read through _err_; it is transient, so Java serialization skips it.
	 */
	public transient Errors _ERRORS_;
	private final String _err_( ApplicationContext context,String field)
	{
		return Support.error(context,_ERRORS_,field);
	}
	
	/**
	 * Label tables indexed by the context's language index; the four default entries allow indices
	 * 0 to 3 until init replaces them.
	 */
	public static String ADDITIONAL_MESSA18[]={	"Additional message", "Additional message", "Additional message", "Additional message", };
	public static String EMAIL_ADDRESS[]={	"Email address", "Email address", "Email address", "Email address", };
	public static String EMAIL_SUBJECT[]={	"Email subject", "Email subject", "Email subject", "Email subject", };
	public static String SEND_INVITATIONS[]={	"Send Invitations", "Send Invitations", "Send Invitations", "Send Invitations", };
	public static String YOUR_MESSAGE[]={	"Your message", "Your message", "Your message", "Your message", };
	/**
	 * Target URL for the form's action attribute. It is not read from the request, so the caller
	 * sets it, and it is escaped when printed. An empty action posts back to the current page.
	 */
	public String action;
	
	
	
	
	
	
	/**
	 * Writes the form in a fixed order: the banners, then the email, subject, message and text2
	 * rows, then the submit button and the Renderer.Util.ts output. Each row reassigns the shared
	 * error variable from _err_ for its own field before adding has-error and an escaped
	 * help-block. A message for one field therefore never appears under another.
	 */
	public void render(PrintWriter __out,
	mm.application.ApplicationContext context) throws IOException
	
	{
	{
		int LANG_ID=context.getLangIndex();
		
		__out.print("<form method=post id='invite_form' class=\"form-horizontal bordered\" action='");
		__out.print(Misc.html( action ));
		__out.print("'>");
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
		__out.print("<div class='form-group row ");
		String error=_err_( context, "email" );
		if ( !Validator.empty(error) ) { __out.print("has-error"); }
		__out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
		__out.print(EMAIL_ADDRESS[ LANG_ID ]);
		__out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
		__out.print(Misc.html( email ));
		__out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
		if ( !Validator.empty(error) ) { __out.print("<p class=\"help-block\">"); __out.print(Misc.html(error)); __out.print("</p>"); }
		__out.print("</div></div>");
		__out.print("<div class='form-group row ");
		error=_err_( context, "subject" );
		if ( !Validator.empty(error) ) { __out.print("has-error"); }
		__out.print("'><label class=\"col-sm-3 control-label\" for=\"id_subject\">");
		__out.print(EMAIL_SUBJECT[ LANG_ID ]);
		__out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
		__out.print(Misc.html( subject ));
		__out.print("\" name=\"subject\" id=\"id_subject\" class=\" form-control\" />");
		if ( !Validator.empty(error) ) { __out.print("<p class=\"help-block\">"); __out.print(Misc.html(error)); __out.print("</p>"); }
		__out.print("</div></div>");
		__out.print("<div class='form-group row ");
		error=_err_( context, "message" );
		if ( !Validator.empty(error) ) { __out.print("has-error"); }
		__out.print("'><label class=\"col-sm-3 control-label\" for=\"id_message\">");
		__out.print(YOUR_MESSAGE[ LANG_ID ]);
		__out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_message\" name=\"message\" class=\" form-control\" >");
		__out.print(Misc.html( message ));
		__out.print("</textarea>");
		if ( !Validator.empty(error) ) { __out.print("<p class=\"help-block\">"); __out.print(Misc.html(error)); __out.print("</p>"); }
		__out.print("</div></div>");
		__out.print("<div class='form-group row ");
		error=_err_( context, "text2" );
		if ( !Validator.empty(error) ) { __out.print("has-error"); }
		__out.print("'><label class=\"col-sm-3 control-label\" for=\"id_text2\">");
		__out.print(ADDITIONAL_MESSA18[ LANG_ID ]);
		// rows 4 and cols 40 size the box, and the disabled attribute keeps it read-only.
		__out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_text2\" name=\"text2\" class=\" form-control\" rows=\"4\" cols=\"40\" disabled=\"true\">");
		__out.print(Misc.html( text2 ));
		__out.print("</textarea>");
		if ( !Validator.empty(error) ) { __out.print("<p class=\"help-block\">"); __out.print(Misc.html(error)); __out.print("</p>"); }
		__out.print("</div></div>");
		__out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
		__out.print(SEND_INVITATIONS[ LANG_ID ]);
		__out.print("</button> </div></div>\n");
		__out.print(Renderer.Util.ts(context));
		__out.print("</form>");
	}
	}
	
	public static void init( I18N[] I18Ns )
	{
		// Replaces every label table with the strings I18N.Default.getStrings returns for its key,
		// falling back to the English text. The keys equal the field names, ADDITIONAL_MESSA18
		// included.
		ADDITIONAL_MESSA18 = I18N.Default.getStrings( I18Ns, "ADDITIONAL_MESSA18", "Additional message" );
		EMAIL_ADDRESS = I18N.Default.getStrings( I18Ns, "EMAIL_ADDRESS", "Email address" );
		EMAIL_SUBJECT = I18N.Default.getStrings( I18Ns, "EMAIL_SUBJECT", "Email subject" );
		SEND_INVITATIONS = I18N.Default.getStrings( I18Ns, "SEND_INVITATIONS", "Send Invitations" );
		YOUR_MESSAGE = I18N.Default.getStrings( I18Ns, "YOUR_MESSAGE", "Your message" );
	}
	
	/**
	 * Reads the form fields from the request.
	 */
	public static InviteForm getInstance(HttpServletRequest request) {
		// Reads all five request fields unconditionally; absent parameters become null, and action
		// and the banners stay null.
		InviteForm data = new InviteForm();
		data.email=request.getParameter( "email" );
		data.message=request.getParameter( "message" );
		data.subject=request.getParameter( "subject" );
		data.submit=request.getParameter( "submit" );
		data.text2=request.getParameter( "text2" );
		return data;
	}
	
	/**
	 * Same as getInstance, but only when Renderer.Util.isSubmit reports a submission. On a plain
	 * page load every field is null and the form renders blank.
	 */
	public static InviteForm GetInstance(HttpServletRequest request) {
		InviteForm data = new InviteForm();
		if ( Renderer.Util.isSubmit(request) ) {
			data.email=request.getParameter( "email" );
			data.message=request.getParameter( "message" );
			data.subject=request.getParameter( "subject" );
			data.submit=request.getParameter( "submit" );
			data.text2=request.getParameter( "text2" );
		}
		return data;
	}
	
	/**
	 * Copies every field, action included, but not _ERRORS_.
	 */
	public static void COPY(InviteForm from, InviteForm to) {
		to.validation_error= from.validation_error;
		to.success_message= from.success_message;
		to.email= from.email;
		to.subject= from.subject;
		to.message= from.message;
		to.text2= from.text2;
		to.submit= from.submit;
		to.action= from.action;
	}
	
	/**
	 * Shows the request-backed fields only; action, the banners and the errors are left out.
	 */
	public String toString() {
		return "email="+email
+ "\nmessage="+message
+ "\nsubject="+subject
+ "\nsubmit="+submit
+ "\ntext2="+text2
+ "\n"
;
	}
	
	/*
	 * debug code to test the renderer
	 */ 
	public String asString()
	{
		try
		{
			// Debug rendering: returns the HTML from Renderer.Util.toString, or an ERROR text with
			// the exception message.
			return Renderer.Util.toString(this);
		}
		catch ( Exception e )
		{
			return "ERROR : " + e.getMessage();
		}
	}
	public static void main( String args[] ) throws Exception
	{
		// Prints the toString of an empty form, so each field reads null.
		System.out.println(
				new InviteForm().toString()
				);
	}
}
