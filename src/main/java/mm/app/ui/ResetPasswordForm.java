/*
 * Renders and binds a password-reset form with an email field, a new password and its
 * confirmation. render posts back to the page's own URL through an empty action and shows danger
 * and success panels for non-empty messages. For each field it looks up the Spring field error to
 * add has-error and a help block under the input. Only the email input is refilled from the bound
 * value; both password inputs are always written empty. Both factories bind email, both passwords
 * and submit from request parameters, GetInstance only for a submitted request, and neither sets
 * uuid.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class ResetPasswordForm implements Renderer
{
public String validation_error;
public String success_message;
    /**
     * Neither factory nor render reads or writes uuid; COPY is the only member here that touches
     * it.
     */
    public String uuid;
    public String email;
    public String getEmail() { return this.email; }

    public void setEmail(String v) {  this.email = v; }

    public String new_password;
    public String getNew_password() { return this.new_password; }

    public void setNew_password(String v) {  this.new_password = v; }

    public String new_password2;
    public String getNew_password2() { return this.new_password2; }

    public void setNew_password2(String v) {  this.new_password2 = v; }

private final String _err_(ApplicationContext ctx,String attr)
{
    return Support.error(ctx,_ERRORS_,attr );
}

    
    public String submit;
    public transient Errors _ERRORS_;
    /**
     * The field names double as the translation keys that init passes to I18N.Default.getStrings,
     * so renaming one changes the key looked up.
     */
    public static String[] CONFIRM_NEW_PASS20={"Confirm new Password","Confirm new Password","Confirm new Password","Confirm new Password"};
    public static String[] NEW_PASSWORD={"New Password","New Password","New Password","New Password"};
    public static String[] SUBMIT={"Submit","Submit","Submit","Submit"};
    public static String[] YOUR_EMAIL_ADDRE18={"Your email address","Your email address","Your email address","Your email address"}; 
    public void render(PrintWriter output, ApplicationContext ctx) throws IOException
    {
        int lang = ctx.getLangIndex();
        {
            {
                // An empty action makes the browser post back to the current page URL.
                output.print("<form method=post id='reset_password_form' class=\"form-horizontal bordered\" action=''>");
                if (!Validator.empty(this.validation_error)) 
                {
                    output.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
                    output.print(Misc.html(validation_error));
                    output.print("</div></div>");
                }
                if (!Validator.empty(this.success_message)) 
                {
                    output.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
                    output.print(Misc.html(success_message));
                    output.print("</div></div>");
                }
                {
                    // ERR is declared before the opening div is printed but assigned before any
                    // check reads it. Each field group is its own block, so each can declare a
                    // final ERR of its own.
                    final String ERR;output.print("<div class='form-group row ");
                    {
                        {
                            {
                                {
                                    {
                                        {
                                            // The attribute name must match the Spring Errors
                                            // field name. The three groups use email, new_password
                                            // and new_password2.
                                            ERR = _err_(ctx,"email");
                                        }
                                    }
                                }
                            }
                        }
                        {
                            if (!Validator.empty(ERR)) {
                                output.print("has-error");
                            }
                            output.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
                            output.print(YOUR_EMAIL_ADDRE18[lang]);
                            output.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
                            // The bound email is echoed back HTML-escaped, so a rejected
                            // submission keeps the address. A null email is passed straight to
                            // Misc.html.
                            output.print(Misc.html(email));
                            output.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
                            if (!Validator.empty(ERR)) {
                                output.print("<p class=\"help-block\">");
                                output.print(Misc.html(ERR));
                                output.print("</p>");
                            }
                            output.print("</div></div>");
                        }
                    }
                }
                {
                    final String ERR;output.print("<div class='form-group row ");
                    {
                        {
                            {
                                {
                                    {
                                        {
                                            ERR = _err_(ctx,"new_password");
                                        }
                                    }
                                }
                            }
                        }
                        {
                            if (!Validator.empty(ERR)) {
                                output.print("has-error");
                            }
                            output.print("'><label class=\"col-sm-3 control-label\" for=\"id_new_password\">");
                            output.print(NEW_PASSWORD[lang]);
                            // No value attribute is written, so a submitted password never appears
                            // in the re-rendered page and must be typed again after an error.
                            output.print("\n</label><div class=\"col-sm-9\" ><input type=\"password\" name=\"new_password\" id=\"id_new_password\" class=\" form-control\" />");
                            if (!Validator.empty(ERR)) {
                                output.print("<p class=\"help-block\">");
                                output.print(Misc.html(ERR));
                                output.print("</p>");
                            }
                            output.print("</div></div>");
                        }
                    }
                }
                {
                    final String ERR;output.print("<div class='form-group row ");
                    {
                        {
                            {
                                {
                                    {
                                        {
                                            ERR = _err_(ctx,"new_password2");
                                        }
                                    }
                                }
                            }
                        }
                        {
                            if (!Validator.empty(ERR)) {
                                output.print("has-error");
                            }
                            output.print("'><label class=\"col-sm-3 control-label\" for=\"id_new_password2\">");
                            output.print(CONFIRM_NEW_PASS20[lang]);
                            output.print("\n</label><div class=\"col-sm-9\" ><input type=\"password\" name=\"new_password2\" id=\"id_new_password2\" class=\" form-control\" />");
                            if (!Validator.empty(ERR)) {
                                output.print("<p class=\"help-block\">");
                                output.print(Misc.html(ERR));
                                output.print("</p>");
                            }
                            // The button's name makes the browser send submit as a parameter,
                            // which both factories copy into the submit field.
                            output.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
                            output.print(SUBMIT[lang]);
                            output.print("</button> </div></div>\n");
                            // Renderer.Util.ts(ctx) is written inside the form, just before it
                            // closes, so anything it emits is part of the posted form.
                            output.print(Renderer.Util.ts(ctx));
                            output.print("</form>");
                        }
                    }
                }
            }
        }
    }
    /**
     * Replaces the four label arrays with translated strings, using the English text when a key is
     * missing.
     */
    public static void init(mm.util.I18N[] X)
    {
        CONFIRM_NEW_PASS20=mm.util.I18N.Default.getStrings(X,"CONFIRM_NEW_PASS20","Confirm new Password");
        NEW_PASSWORD=mm.util.I18N.Default.getStrings(X,"NEW_PASSWORD","New Password");
        SUBMIT=mm.util.I18N.Default.getStrings(X,"SUBMIT","Submit");
        YOUR_EMAIL_ADDRE18=mm.util.I18N.Default.getStrings(X,"YOUR_EMAIL_ADDRE18","Your email address");
    }
    /**
     * Reads all four parameters whether or not the request is a submission. Absent parameters
     * leave their fields null.
     */
    public static ResetPasswordForm getInstance(HttpServletRequest request)
    {
        ResetPasswordForm T = new ResetPasswordForm(); 
        T.setEmail(request.getParameter("email")); 
        T.setNew_password(request.getParameter("new_password")); 
        T.setNew_password2(request.getParameter("new_password2")); 
        T.submit = request.getParameter("submit"); 
        return T;
    }
    public static ResetPasswordForm GetInstance(HttpServletRequest request)
    {
        ResetPasswordForm T; 
        {
            T = new ResetPasswordForm(); 
            // When Util.isSubmit(request) is false, every field stays null and render shows an
            // empty form.
            if (Util.isSubmit(request))
            {
                {
                    T.setEmail(request.getParameter("email")); 
                    T.setNew_password(request.getParameter("new_password")); 
                    T.setNew_password2(request.getParameter("new_password2")); 
                    T.submit = request.getParameter("submit"); 
                }
            }
        }
        return T;
    }
    /**
     * Copies every field including uuid and both messages, but not the transient _ERRORS_.
     */
    public static void COPY(ResetPasswordForm src,ResetPasswordForm tgt)
    {
        tgt.validation_error = src.validation_error;
        tgt.success_message = src.success_message;
        tgt.uuid = src.uuid;
        tgt.email = src.email;
        tgt.new_password = src.new_password;
        tgt.new_password2 = src.new_password2;
        tgt.submit = src.submit;
    }
    public String toString()
    {
        // Lists email, new_password, new_password2 and submit on separate lines, leaving out uuid
        // and the messages.
        return "" +  "email=" + email  + "\n" + "new_password=" + new_password  + "\n" + "new_password2=" + new_password2  + "\n" + "submit=" + submit  + "\n" + "";
    }
    public String asString()
    {try{return Util.toString(this);}catch(Exception err){return "ERROR : "+err.getMessage();}}
    public static void main(String[] args)throws Exception
    {
        // Prints the toString of an unbound instance, which shows each of the four fields as null.
        System.out.println(new ResetPasswordForm().toString());
    }

}
