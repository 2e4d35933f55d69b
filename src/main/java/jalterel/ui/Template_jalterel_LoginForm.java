/*
 * Renders the login box as an HTML form that posts username, password and a remember_me checkbox
 * to /login/authenticate under the application context, with links to the forgot-password and
 * signup pages. Messages come from two places, each shown as its own panel: the error request
 * parameter read during render, and the inherited validation_error and success_message fields. The
 * show_social_login flag adds a row of social-login icon buttons. Both factories ignore the
 * request and return a fresh form.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LoginForm;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Template_jalterel_LoginForm extends LoginForm implements Renderer {

    /**
     * When true, render adds three social-login icon buttons below the form; they carry no href.
     */
    public boolean show_social_login;
    
    public Template_jalterel_LoginForm() {}
    
    @Override
    public void render(PrintWriter out, ApplicationContext context) throws IOException
    {
        out.print("<div id=\"login-box\" class=\"login-box visible widget-box no-border\">");
        out.print("<div class=\"widget-body\">");
        out.print("<div class=\"widget-main\">");
        out.print("<h4 class=\"header blue lighter bigger\">");
        out.print("<i class=\"ace-icon fa fa-coffee green\"></i>");
        out.print("\nPlease Enter Your Information\n");
        out.print("</h4>");
        out.print("<div class=\"space-6\"></div>");
        // The error parameter is read from the current request on every render, so any request
        // carrying it shows the panel, independently of validation_error.
        String error = context.request().getParameter("error");
        if (!Validator.empty( error)) {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print( Misc.html( error));
            out.print( "</div></div>");
        }
        if (!Validator.empty( validation_error)) {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print( Misc.html( validation_error));
            out.print( "</div></div>");
        }
        if (!Validator.empty( success_message)) {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print( Misc.html( success_message));
            out.print( "</div></div>");
        }
        out.print("<form action=\"");
        out.print( ApplicationConfig.getContext() );
        out.print("/login/authenticate\" method=\"post\">");
        out.print("<fieldset>"+
        "<label class=\"block clearfix\">"+
                     "<span class=\"block input-icon input-icon-right\">"+
                       "<input type=\"text\" class=\"form-control\" placeholder=\"Username\" name=\"username\""+" value=\"");
        // Only username is prefilled; the password input written next never carries a value, so it
        // must be typed again after a failed attempt.
        out.print( Misc.html( username));
        out.print("\" />"+
                       "<i class=\"ace-icon fa fa-user\"></i>"+
                     "</span>"+
                   "</label>"+
        "<label class=\"block clearfix\">"+
                     "<span class=\"block input-icon input-icon-right\">"+
                       "<input type=\"password\" class=\"form-control\" placeholder=\"Password\" name=\"password\" />"+
                       "<i class=\"ace-icon fa fa-lock\"></i>"+
                     "</span>"+
                   "</label>"+
        "<div class=\"space\"></div>"+
        "<div class=\"clearfix\">"+
                     "<label class=\"inline\">"+
                       "<input type=\"checkbox\" class=\"ace\" name=\"remember_me\" />"+
                       "<span class=\"lbl\"> Remember Me</span>"+
                     "</label>"+
        "<button type=\"submit\" class=\"width-35 pull-right btn btn-sm btn-primary\">"+
                       "<i class=\"ace-icon fa fa-key\"></i>"+
                       "<span class=\"bigger-110\">Login</span>"+
                     "</button>"+
                   "</div>"+
        "<div class=\"space-4\"></div>"+
       "</fieldset>");
        out.print("\n");
        // The output of Renderer.Util.ts is placed inside the form, after the fieldset, so it is
        // posted with the credentials.
        out.print( Renderer.Util.ts( context ));
        out.print("</form>");
        if ( show_social_login ) {
        out.print("<div class=\"social-or-login center\">"+
                     "<span class=\"bigger-110\">Or Login Using</span>"+
                   "</div>"+
        "<div class=\"space-6\"></div>"+
        "<div class=\"social-login center\">"+
                   "<a class=\"btn btn-primary\">"+
                     "<i class=\"ace-icon fa fa-facebook\"></i>"+
                   "</a>"+
        "<a class=\"btn btn-info\">"+
                     "<i class=\"ace-icon fa fa-twitter\"></i>"+
                   "</a>"+
        "<a class=\"btn btn-danger\">"+
                     "<i class=\"ace-icon fa fa-google-plus\"></i>"+
                   "</a>"+
        "</div>");
        }

// This first closing div ends widget-main; the toolbar with the two links follows inside
// widget-body, and the last two closing divs end widget-body and login-box.
out.print("</div>"+

    "<div class=\"toolbar clearfix\">"+
               "<div>"+
               "<a href=\"");
        out.print( ApplicationConfig.getContext());
        out.print("/login/forgot_password\" class=\"forgot-password-link\">"+
                   "<i class=\"ace-icon fa fa-arrow-left\"></i>"+
                   "\nI forgot my password\n"+
                 "</a>"+
    
                "</div>"+
    
                "<div>"+
                 "<a href=\"");
out.print( ApplicationConfig.getContext() );
out.print("/signup\" class=\"user-signup-link\">"+
                   "\nI want to register\n"+
                   "<i class=\"ace-icon fa fa-arrow-right\"></i>"+
                 "</a>"+
               "</div>"+
             "</div>"+
    
         "</div>"+

       "</div>");
    }

    /**
     * Both factories ignore the request, so username, the flag and the messages stay unset until a
     * caller fills them or uses COPY.
     */
    public static Template_jalterel_LoginForm getInstance(HttpServletRequest request)
    {
        return new Template_jalterel_LoginForm();
    }
    
    public static Template_jalterel_LoginForm GetInstance(HttpServletRequest request)
    {
        return new Template_jalterel_LoginForm();
    }
    
    /**
     * Copies the social flag and the two messages; username is not copied.
     */
    public static void COPY(Template_jalterel_LoginForm src, Template_jalterel_LoginForm dest)
    {
        dest.show_social_login = src.show_social_login;
        dest.validation_error  = src.validation_error;
        dest.success_message   = src.success_message;
    }

    @Override
    public String asString() {
        try { return Renderer.Util.toString(this); }
        catch(Exception e) {return "ERROR : "+e.getMessage();}
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new Template_jalterel_LoginForm().toString());
    }
}
