/*
 * Renders and binds the forgot-password form that posts to the context path plus
 * /login/forgot_password. getInstance and GetInstance copy the request parameters email,
 * send_to_email, submit and uid into a new instance. Before calling render, the caller may set
 * validation_error, success_message and the Spring Errors object. Render shows those messages,
 * marks fields that have errors, shows the send-to field only to administrators, and ends with a
 * jQuery Validate script. Labels come from static per-language arrays that init replaces with
 * translations.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.Errors;

public class ForgotPasswordForm implements Renderer {

public String validation_error;
	
	public String success_message;
	
/**
 * Server-side bean validation rejects a null or empty address; the client-side script separately
 * enforces required and email format.
 */
@NotEmpty
	public String email;
	
/**
 * Bound from the request whatever the user's role, but rendered as an input only for
 * administrators.
 */
public String send_to_email;
	
/**
 * Round-trips through a hidden input, so the value set before render is posted back on submit.
 */
public String uid;
	
public String submit;
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getSend_to_email() {
		return send_to_email;
	}
	
	public void setSend_to_email(String send_to_email) {
		this.send_to_email = send_to_email;
	}
	
	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	/**
	 * Set by the caller after validation; it is transient, so it is left out of Java serialization
	 * of the form.
	 */
	public transient Errors _ERRORS_;
	
	/**
	 * Looks up the message for one field name through Support.error, using the current context and
	 * _ERRORS_.
	 */
	private final String _err_(ApplicationContext _context, String field) {
		return Support.error(_context, _ERRORS_, field);
	}

public static String[] EMAIL = {
	"Email",
	"Email",
	"Email",
	"Email"};

public static String[] ENTER_YOUR_EMAIL74 = {
	"Enter your email address and we'll send you a link to reset your password.",
	"Enter your email address and we'll send you a link to reset your password.",
	"Enter your email address and we'll send you a link to reset your password.",
	"Enter your email address and we'll send you a link to reset your password."};

public static String[] SEND_TO_EMAIL = {
	"Send to Email",
	"Send to Email",
	"Send to Email",
	"Send to Email"};

public static String[] SUBMIT_REQUEST = {
	"Submit Request",
	"Submit Request",
	"Submit Request",
	"Submit Request"};

public void render(PrintWriter 	_out,    
                  ApplicationContext	_context) throws IOException {
	int langIndex = _context.getLangIndex();
_out.print("<div class=\"page-header\"><h3>Forgot Password</h3></div><form method=post id='forgot_password_form' class=\"form-horizontal bordered\" action='");
_out.print(ApplicationConfig.getContext());
_out.print("/login/forgot_password'>");
// The two panels are independent, so both appear if both messages are set.
if (!Validator.empty(validation_error)) {
_out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
_out.print(Misc.html(validation_error));
_out.print("</div></div>");
}
if (!Validator.empty(success_message)) {
_out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
_out.print(Misc.html(success_message));
_out.print("</div></div>");
}

    			String _err_email_ = null;

    			// A non-empty message adds has-error to the row and prints the message under the
    			// help text.
    			_err_email_ = _err_(_context, "email");

    			

_out.print("<div class='form-group row ");
if (!mm.util.Validator.empty(_err_email_)){ _out.print("has-error"); }
_out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
_out.print(EMAIL[langIndex]);
_out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
_out.print(Misc.html(email));
_out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" /><p class=\"help-block\">");
_out.print(ENTER_YOUR_EMAIL74[langIndex]);
_out.print("</p>");
if (!mm.util.Validator.empty(_err_email_)) {
_out.print("<p class=\"help-block\">");
_out.print(Misc.html(_err_email_));
_out.print("</p>");
}
_out.print("</div></div>");
// only administrators may send the reset link to another address
if (Permissions.isAdmin(_context.getLogin())) {
_out.print("<div class='form-group row ");
    
    			String _err_send_to_email_ = null;

    			// The error for send_to_email is looked up only inside the admin branch, so
    			// non-admins never see it.
    			_err_send_to_email_ = _err_(_context, "send_to_email");

    			

if (!mm.util.Validator.empty(_err_send_to_email_)){ _out.print("has-error"); }
_out.print("'><label class=\"col-sm-3 control-label\" for=\"id_send_to_email\">");
_out.print(SEND_TO_EMAIL[langIndex]);
_out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
_out.print(Misc.html(send_to_email));
_out.print("\" name=\"send_to_email\" id=\"id_send_to_email\" class=\" form-control\" />");
if (!mm.util.Validator.empty(_err_send_to_email_)) {
_out.print("<p class=\"help-block\">");
_out.print(Misc.html(_err_send_to_email_));
_out.print("</p>");
}
_out.print("</div></div>");
}
_out.print("<input type=\"hidden\" id=\"id_uid\" name=\"uid\" value=\"");
_out.print(Misc.html(uid));
_out.print("\"/><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
_out.print(SUBMIT_REQUEST[langIndex]);
_out.print("</button> </div></div>\n");
_out.print(mm.servlet.Renderer.Util.ts(_context));
_out.print("</form>");
js_validate(_out, _context);
}

public static void init(I18N[] langs) {
	EMAIL = I18N.Default.getStrings(langs, "EMAIL", "Email");
	ENTER_YOUR_EMAIL74 = I18N.Default.getStrings(langs, "ENTER_YOUR_EMAIL74", "Enter your email address and we'll send you a link to reset your password.");
	SEND_TO_EMAIL = I18N.Default.getStrings(langs, "SEND_TO_EMAIL", "Send to Email");
	SUBMIT_REQUEST = I18N.Default.getStrings(langs, "SUBMIT_REQUEST", "Submit Request");
}


/**
 * Reads all four parameters unconditionally; absent ones become null, and the two message fields
 * stay null.
 */
public static ForgotPasswordForm getInstance(HttpServletRequest req) {

	ForgotPasswordForm _ForgotPasswordForm_ = new ForgotPasswordForm();


	_ForgotPasswordForm_.setEmail(req.getParameter("email"));




	_ForgotPasswordForm_.setSend_to_email(req.getParameter("send_to_email"));




	_ForgotPasswordForm_.submit = req.getParameter("submit");




	_ForgotPasswordForm_.setUid(req.getParameter("uid"));


	return _ForgotPasswordForm_;
}

	public static ForgotPasswordForm GetInstance(HttpServletRequest req) {

	ForgotPasswordForm _ForgotPasswordForm_ = new ForgotPasswordForm();
	
	// Parameters are bound only when Util.isSubmit(req) is true; otherwise the instance stays
	// empty, as needed for a first display.
	if (Util.isSubmit(req)) {
		
		_ForgotPasswordForm_.setEmail(req.getParameter("email"));
		
		
		
		
		_ForgotPasswordForm_.setSend_to_email(req.getParameter("send_to_email"));
		
		
		
		

		_ForgotPasswordForm_.submit = req.getParameter("submit");
		
		

		_ForgotPasswordForm_.setUid(req.getParameter("uid"));
		
		
	}
		
		return _ForgotPasswordForm_;
	}

/**
 * Copies the six public fields by reference; _ERRORS_ is not copied.
 */
public static void COPY(ForgotPasswordForm from, ForgotPasswordForm to) {
to.validation_error = from.validation_error;
to.success_message = from.success_message;
to.email = from.email;
to.send_to_email = from.send_to_email;
to.uid = from.uid;
to.submit = from.submit;
}

/**
 * Lists the four request-bound fields, one per line; an unset field prints as "null", for example
 * "email=null\n".
 */
public String toString() {
	String _STRING_ = "";
	_STRING_ += "email=" + email+"\n";
_STRING_ += "send_to_email=" + send_to_email+"\n";
_STRING_ += "submit=" + submit+"\n";
_STRING_ += "uid=" + uid+"\n";
	
	
	
			 return _STRING_;
}
/**
 * Wraps the rules in a jQuery ready handler, so they attach once the DOM has loaded.
 */
public void js_validate(PrintWriter 	_out,
			                   ApplicationContext	_context)
			              throws IOException {
		_context.getLangIndex();
		_out.print("<script>\n$(function(){\n");
    	js_validate_only(_out, _context);
		_out.print("})\n</script>");
	}
	
	/**
	 * Emits only the validate call, with no script tag, so it can be embedded in another script
	 * block.
	 */
	public static void js_validate_only(PrintWriter 	_out,
			                   ApplicationContext	_context)
			              throws IOException {
		_context.getLangIndex();
		

// Invalid fields get has-error on their enclosing form-group, and the error span goes after the
// input or after its input-group wrapper. On a valid submit, every submit element on the page is
// disabled before form.submit(), which blocks a second post.
_out.print("$('#forgot_password_form').validate({\nrules:{email:{email:true,required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
}
		
/**
 * Any exception during rendering becomes "ERROR : " plus its message, instead of propagating.
 */
public String asString() {
			try {
return mm.servlet.Renderer.Util.toString(this);
            } catch (Exception e) {
                 return "ERROR : " + e.getMessage();
            }
	}
	
/**
 * Prints toString of a blank instance: four lines, each ending in "=null".
 */
public static void main(String[] args) throws java.lang.Exception{
                            System.out.println((new ForgotPasswordForm()).toString());
				}
			

}
