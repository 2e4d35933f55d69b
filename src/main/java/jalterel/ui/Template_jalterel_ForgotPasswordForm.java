/*
 * Renders the forgot-password box as an HTML form that posts an email to /login/forgot_password
 * under the application context; for admins it also posts a send-to address. Inherited fields
 * carry state into render: validation_error and success_message become alert paragraphs, and uid,
 * email and send_to_email prefill the inputs. The two static factories build the form from a
 * request and differ only in when they take uid from it.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ForgotPasswordForm;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Template_jalterel_ForgotPasswordForm extends ForgotPasswordForm implements Renderer
{
    public Template_jalterel_ForgotPasswordForm() {}
    
    @Override
    public void render(PrintWriter out, ApplicationContext context) throws IOException
    {
        out.print("<div id=\"forgot-box\" class=\"forgot-box widget-box no-border visible\">");
        out.print("<div class=\"widget-body\">");
        out.print("<div class=\"widget-main\">");
        out.print("<h4 class=\"header red lighter bigger\">");
        out.print("<i class=\"ace-icon fa fa-key\"></i>");
        out.print("\nRetrieve Password\n");
        out.print("</h4>");
        out.print("<div class=\"space-6\"></div>");
        out.print("<p>\n");
        out.print("Enter your email to receive instructions\n");
        out.print("</p>");
        // The error and success alerts are independent, so both may show at once; empty values
        // write nothing.
        if (!Validator.empty( validation_error)) {
            out.print("<p class='alert alert-danger'>");
            out.print( Misc.html( validation_error));
            out.print( "</p>");
        }
        if (!Validator.empty( success_message)) {
            out.print("<p class='alert alert-success'>");
            out.print( Misc.html( success_message));
            out.print( "</p>");
        }
        out.print("<form method=\"POST\" action=\"");
        out.print( ApplicationConfig.getContext() );
        out.print("/login/forgot_password\">");
        // uid travels in a hidden field so the POST carries it back.
        out.print("<input type=hidden name=uid value=\"");
        out.print( Misc.html( uid));
        out.print("\">");
        out.print("<fieldset>");
        out.print("<label class=\"block clearfix\">");
        out.print("<span class=\"block input-icon input-icon-right\">");
        out.print("<input type=\"email\" class=\"form-control\" placeholder=\"Email\" name=\"email\""+" value=\"");
        out.print( Misc.html( email));
        out.print("\" />");
        out.print("<i class=\"ace-icon fa fa-envelope\"></i>");
        out.print("</span>");
        out.print("</label>");
        // The send_to_email field appears only when Permissions.isAdmin accepts the current login;
        // other users' forms have no such field.
        if ( Permissions.isAdmin(context.getLogin()) )
        {
            out.print("<label class=\"block clearfix\">");
            out.print("<span class=\"block input-icon input-icon-right\">");
            out.print("<input type=\"email\" class=\"form-control\" placeholder=\"Send to Email\" name=\"send_to_email\""+" value=\"");
            out.print( Misc.html( send_to_email));
            out.print("\" />");
            out.print("<i class=\"ace-icon fa fa-envelope\"></i>");
            out.print("</span>");
            out.print("</label>");
        }
        out.print("<div class=\"clearfix\">");
        out.print("<button type=\"submit\" class=\"width-35 pull-right btn btn-sm btn-danger\">"+
                     "<i class=\"ace-icon fa fa-lightbulb-o\"></i>"+
                     "<span class=\"bigger-110\">Send Me!</span>"+
                     "</button>");
        out.print("</div>");
        out.print("</fieldset>");
        out.print("\n");
        // The output of Renderer.Util.ts goes inside the form, after the fieldset, so it is posted
        // along with the fields.
        out.print( Renderer.Util.ts( context ));
        out.print("</form>");
        out.print("</div>");

        out.print("<div class=\"toolbar center\">");
        out.print("<a href=\"");
        out.print( ApplicationConfig.getContext() );
        out.print("/login\" class=\"back-to-login-link\">\n"+
                     "Back to login\n"+
                     "<i class=\"ace-icon fa fa-arrow-right\"></i>"+
                     "</a>");
        out.print("</div>");

        out.print("</div>");
        out.print("</div>");
    }
    
    /**
     * uid is always read from the request parameter, and is null when that parameter is absent.
     */
    public static Template_jalterel_ForgotPasswordForm getInstance(HttpServletRequest request)
    {
        Template_jalterel_ForgotPasswordForm obj = new Template_jalterel_ForgotPasswordForm();
        obj.uid = request.getParameter("uid");
        return obj;
    }
    
    /**
     * Unlike getInstance, uid is taken only when Renderer.Util.isSubmit reports a submit;
     * otherwise it stays unset.
     */
    public static Template_jalterel_ForgotPasswordForm GetInstance(HttpServletRequest request)
    {
        Template_jalterel_ForgotPasswordForm obj = new Template_jalterel_ForgotPasswordForm();
        if ( Renderer.Util.isSubmit(request) )
            obj.uid = request.getParameter("uid");
        return obj;
    }
    
    /**
     * Copies the two messages and uid; email and send_to_email are left as they were in dest.
     */
    public static void COPY(Template_jalterel_ForgotPasswordForm src, Template_jalterel_ForgotPasswordForm dest)
    {
        dest.validation_error = src.validation_error;
        dest.success_message  = src.success_message;        dest.uid                = src.uid;
    }

    @Override
    public String asString() {
        try { return Renderer.Util.toString(this); }
        catch(Exception e) {return "ERROR : "+e.getMessage();}
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new Template_jalterel_ForgotPasswordForm().toString());
    }
}
