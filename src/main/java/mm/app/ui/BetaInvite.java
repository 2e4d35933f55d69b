/*
 * Renders a single-field email page under a localized heading, with an optional page-level error
 * box and an inline email error, posting to the application's /beta/invite path. The caller sets
 * error, emailError and email, and render writes them escaped with Misc.html. The static text
 * arrays are indexed by the context's language index and replaced by init.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class BetaInvite implements Renderer {

	/**
	 * Copied by COPY but never read by render.
	 */
	public boolean success;
        public static String[] BETA_INVITATION = {
                "Beta Invitation",
                "Beta Invitation",
                "Beta Invitation",
                "Beta Invitation"
            }
            ;


        public static String[] PLEASE_ENTER_THE115 = {
                "Please enter the email address you used to create your account, and we will send you a link to reset your password.",
                "Please enter the email address you used to create your account, and we will send you a link to reset your password.",
                "Please enter the email address you used to create your account, and we will send you a link to reset your password.",
                "Please enter the email address you used to create your account, and we will send you a link to reset your password."
            }
            ;


        public static String[] SUBMIT_REQUEST = {
                "Submit Request",
                "Submit Request",
                "Submit Request",
                "Submit Request"
            }
            ;

	public String email;
	/**
	 * Unlike email, these two are never read from the request; the caller must set them before
	 * render for any error output to appear.
	 */
	public String emailError;
	public String error;

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
	        int i = context.getLangIndex();
		
 // The error box is skipped when Validator.empty reports error empty. Its icon path is appended
 // directly to ApplicationConfig.getStaticHost().
 if (!Validator.empty(error) ){ 
                out.print("<div class=\"errorbox clearfix\"><div id=\"hdrerror\"><img src=\"");          
                out.print(ApplicationConfig.getStaticHost());      
                out.print("/img/icon/icon_status_fail_26x26.gif\" width=\"26\" height=\"26\" alt=\"\"><p>");      
                out.print(Misc.html(error));      
                out.print("</p></div></div>");      
}
 out.print("<div id=\"main\"><h1>");
 out.print(BETA_INVITATION[i]);
 out.print("</h1><div class=\"contain containmid\"><form action=\"");
 // The form action is the application context path followed by /beta/invite.
 out.print(ApplicationConfig.getContext());
 out.print("/beta/invite\" method=\"post\" accept-charset=\"UTF-8\"><p class=\"top\"><label for=\"email\">");
 out.print(PLEASE_ENTER_THE115[i]);
 out.print("</label></p><p>");

 // The inline error goes above the input, followed by a line break.
 if (!Validator.empty(this.emailError) ){ 

 out.print("<span class=\"error\" name=\"email\">");
                out.print(Misc.html(emailError));      
                out.print("</span>");
out.print("<br>");
}
 out.print("<input type=\"text\" name=\"email\" value=\"");
 out.print(Misc.html(email));
 // maxlength 128 limits the email length in the browser only.
 out.print("\" id=\"email\" maxlength=\"128\" size=\"24\"></p><input type=\"submit\" name=\"submit\" value=\"");
 out.print(SUBMIT_REQUEST[i]);
 out.print("\">");
 out.print("\n");
 // Placed inside the form, so its output is part of the post.
 out.print(Renderer.Util.ts(context));
 out.print("</form></div></div>");
	}

/**
 * Replaces the three shared text arrays with I18N lookups, each falling back to its English
 * default.
 */
public static void init(I18N i18n[]) { 

BETA_INVITATION = I18N.Default.getStrings(i18n, "BETA_INVITATION", "Beta Invitation");


PLEASE_ENTER_THE115 = I18N.Default.getStrings(i18n, "PLEASE_ENTER_THE115", "Please enter the email address you used to create your account, and we will send you a link to reset your password.");


SUBMIT_REQUEST = I18N.Default.getStrings(i18n, "SUBMIT_REQUEST", "Submit Request");

} 


	public static BetaInvite getInstance(HttpServletRequest request) {
		
		BetaInvite _INSTANCE_ = new BetaInvite();
		
                _INSTANCE_.email = request.getParameter("email");
                
		return _INSTANCE_;
	}


	/**
	 * Reads email only when Renderer.Util.isSubmit reports a submission; otherwise it stays null.
	 */
	public static BetaInvite GetInstance(HttpServletRequest request) {
		
		BetaInvite _INSTANCE_ = new BetaInvite();
		
		if (Renderer.Util.isSubmit(request)) {      		
                        _INSTANCE_.email = request.getParameter("email");
                        
                }
		
		return _INSTANCE_;
	}


	/**
	 * Copies success, both error texts and email by reference.
	 */
	public static void COPY(BetaInvite $src, BetaInvite $dst) {
                $dst.success = $src.success; 
                $dst.error = $src.error; 
                $dst.emailError = $src.emailError;
                $dst.email = $src.email;
	} 


	/**
	 * Reports only email, not success or the error texts.
	 */
	@Override
	public String toString() {
                StringBuilder _str_ = new StringBuilder();
                _str_.append("email="); 
                _str_.append(this.email); 
                _str_.append('\n');
		return _str_.toString();
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return new StringBuilder().append("ERROR : ")
						  .append(e.getMessage())
						  .toString();
		}
	}

	public static void main(String args[]) throws Exception {
		System.out.println(new BetaInvite().toString());
	}

}
