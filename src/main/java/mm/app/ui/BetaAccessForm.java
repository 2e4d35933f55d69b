/*
 * Renders a form with an email field, an access-code field and a submit button, and carries those
 * values between the request and the page. Instances come from getInstance or GetInstance. The
 * caller may then attach _ERRORS_ and the two message fields. render writes each field with its
 * escaped value, localized label and any field error. The static label arrays are indexed by the
 * context's language index and replaced by init from I18N bundles.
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

public class BetaAccessForm implements Renderer {

	/**
	 * Form-level error shown in a red panel above the fields when Validator.empty does not report
	 * it empty.
	 */
	public String validation_error;
	public String success_message;
	
	public String email;
	
	public String getEmail()
	{
		return this.email;
	}

	public void setEmail(String value)
	{
		this.email = value;
	}

	public String access_code;
	
	public String getAccess_code()
	{
		return this.access_code;
	}

	public void setAccess_code(String value)
	{
		this.access_code = value;
	}

	/**
	 * Holds the submit button's parameter. It has no accessor and is never written back into the
	 * page; it is only read from the request and copied.
	 */
	public String btn_submit;
	/**
	 * Errors supplied by the caller before render; _err_ queries it with the keys "email" and
	 * "access_code", which match the input names. COPY does not carry it over.
	 */
	transient public Errors _ERRORS_;            
	private final String _err_(ApplicationContext context, String fieldName) {            
		return Support.error(context, _ERRORS_,  fieldName);      
	}       


        /**
         * Labels the submit button. The four default entries cover language indexes 0 to 3 until
         * init replaces them.
         */
        public static String[] UPLOAD = {
                "Upload",
                "Upload",
                "Upload",
                "Upload"
            }
            ;


        public static String[] ACCESS_CODE = {
                "access_code",
                "access_code",
                "access_code",
                "access_code"
            }
            ;


        public static String[] EMAIL = {
                "email",
                "email",
                "email",
                "email"
            }
            ;


	@Override
	public void render(PrintWriter out, ApplicationContext context) 
	throws IOException
	{
	        int i = context.getLangIndex();            
		
                // The empty action posts back to the current page URL.
                out.print("<form method=post id='beta_access_form' class=\"form-horizontal bordered\" action=''>");
		/* VALIDATION ERROR */
		if (!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		} 
		/* SUCCESS MESSAGE */
		if (!Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		} 
		
                // email 
                out.print("<div class='form-group row ");
                // The class attribute is still open, so has-error is appended whenever
                // Support.error returns text for email; that text is then shown escaped below the
                // input.
                String email_err = _err_(context,"email"); 
                if (!Validator.empty(email_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">"); 
                out.print(EMAIL[i]);
                out.print("\n</label><div class=\"col-sm-9\" >");
                
                out.print("<input type=\"text\" value=\"");    
                out.print(Misc.html(email));
                out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");                                                                          
                if (!Validator.empty(email_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(email_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // access_code 
                out.print("<div class='form-group row ");
                // Same pattern as the email block, keyed by "access_code".
                String access_code_err = _err_(context,"access_code"); 
                if (!Validator.empty(access_code_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_access_code\">"); 
                out.print(ACCESS_CODE[i]);
                out.print("\n</label><div class=\"col-sm-9\" >");
                
                out.print("<input type=\"text\" value=\"");    
                out.print(Misc.html(access_code));
                out.print("\" name=\"access_code\" id=\"id_access_code\" class=\" form-control\" />");                                                                          
                if (!Validator.empty(access_code_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(access_code_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
		//btn_submit
		out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(UPLOAD[i]);
		out.print("</button> </div></div>");
		
                out.print("\n");
		
                // Written inside the form just before it closes, so anything it emits belongs to
                // this form.
                out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}

/**
 * Swaps in localized label arrays from I18N.Default.getStrings, each with its English fallback.
 * This changes shared static state used by every later render.
 */
public static void init(I18N i18n[]) { 

UPLOAD = I18N.Default.getStrings(i18n, "UPLOAD", "Upload");


ACCESS_CODE = I18N.Default.getStrings(i18n, "ACCESS_CODE", "access_code");


EMAIL = I18N.Default.getStrings(i18n, "EMAIL", "email");

} 


	/**
	 * Reads all three parameters unconditionally; absent parameters leave their fields null.
	 */
	public static BetaAccessForm getInstance(HttpServletRequest request) {
		
		BetaAccessForm _INSTANCE_ = new BetaAccessForm();
		
                _INSTANCE_.access_code = request.getParameter("access_code");
                _INSTANCE_.btn_submit = request.getParameter("btn_submit");
                _INSTANCE_.email = request.getParameter("email");
                
		return _INSTANCE_;
	}


	/**
	 * Reads parameters only when Renderer.Util.isSubmit reports a submission, so a plain page view
	 * gets an empty form.
	 */
	public static BetaAccessForm GetInstance(HttpServletRequest request) {
		
		BetaAccessForm _INSTANCE_ = new BetaAccessForm();
		
		if (Renderer.Util.isSubmit(request)) {      		
                        _INSTANCE_.access_code = request.getParameter("access_code");
                        _INSTANCE_.btn_submit = request.getParameter("btn_submit");
                        _INSTANCE_.email = request.getParameter("email");
                        
                }
		
		return _INSTANCE_;
	}


	/**
	 * Copies the messages, both inputs and btn_submit by reference, but not _ERRORS_.
	 */
	public static void COPY(BetaAccessForm $src, BetaAccessForm $dst) {
                $dst.validation_error = $src.validation_error; 
                $dst.success_message = $src.success_message; 
                $dst.email = $src.email;
                $dst.access_code = $src.access_code;
                $dst.btn_submit = $src.btn_submit;
	} 


	/**
	 * Three lines in alphabetical order; null values print as the text null, and the messages are
	 * omitted.
	 */
	@Override
	public String toString() {
                StringBuilder _str_ = new StringBuilder();
                _str_.append("access_code="); 
                _str_.append(this.access_code); 
                _str_.append('\n');
                _str_.append("btn_submit="); 
                _str_.append(this.btn_submit); 
                _str_.append('\n');
                _str_.append("email="); 
                _str_.append(this.email); 
                _str_.append('\n');
		return _str_.toString();
	}

	/**
	 * Returns "ERROR : " plus the exception message instead of propagating a failure from
	 * Renderer.Util.toString.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return new StringBuilder().append("ERROR : ")
						  .append(e.getMessage())
						  .toString();
		}
	}

	/**
	 * Prints toString of an unfilled form, so each of the three lines ends in =null.
	 */
	public static void main(String args[]) throws Exception {
		System.out.println(new BetaAccessForm().toString());
	}

}
