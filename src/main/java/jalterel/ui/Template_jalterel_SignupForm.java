/*
 * Renders the registration box: an error panel and a success panel built from the inherited
 * validation_error and success_message, then a form that posts to the application context path
 * plus /signup. The form has name, email, password and repeat-password fields. After the markup is
 * written, render registers the instance with the context as a ScriptProvider, and __scripts
 * passes through to the parent's js_validate. Each getInstance call builds a new instance, so the
 * messages live on that object, and COPY moves them from one instance to another.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

/**
* ACE Admin Template: SignupForm
*/
public class Template_jalterel_SignupForm extends mm.app.ui.SignupForm implements mm.servlet.Renderer, mm.app.ui.ScriptProvider
{
  public Template_jalterel_SignupForm() { }

  public void render(PrintWriter out, ApplicationContext context)
  throws IOException
  {

    out.print("<div id=\"signup-box\" class=\"signup-box widget-box no-border visible\"><div class=\"widget-body\"><div class=\"widget-main\"><h4 class=\"header green lighter bigger\"><i class=\"ace-icon fa fa-users blue\"></i>\nNew User Registration\n</h4><div class=\"space-6\"></div><p> Enter your details to begin: </p>");
// Each panel appears only when Validator.empty reports its message non-empty, so both can show at
// once, error first. Messages pass through Misc.html before printing, so their text is escaped
// into the markup.
if (!Validator.empty(this.validation_error)) {
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html(this.validation_error));
out.print("</div></div>");
}
if(!Validator.empty(this.success_message)){
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html(this.success_message));
out.print("</div></div>");
}
out.print("<form method=\"POST\" action=\"");
out.print(mm.application.ApplicationConfig.getContext());
// The password inputs carry the ids id_password and id_c_password for script to target. The terms
// checkbox has no name, so a browser does not include it in the posted fields.
out.print("/signup\" id=\"signup_form\"><fieldset><label class=\"block clearfix\"><span class=\"block input-icon input-icon-right\"><input type=\"text\" name=\"full_name\" class=\"form-control\" placeholder=\"Your name\" /><i class=\"ace-icon fa fa-user\"></i></span></label><label class=\"block clearfix\"><span class=\"block input-icon input-icon-right\"><input type=\"email\" name=\"email\" class=\"form-control\" placeholder=\"Email\" /><i class=\"ace-icon fa fa-envelope\"></i></span></label><label class=\"block clearfix\"><span class=\"block input-icon input-icon-right\"><input id=\"id_password\" type=\"password\" name=\"password\" class=\"form-control\" placeholder=\"Password\" /><i class=\"ace-icon fa fa-lock\"></i></span></label><label class=\"block clearfix\"><span class=\"block input-icon input-icon-right\"><input id=\"id_c_password\" type=\"password\" name=\"c_password\" class=\"form-control\" placeholder=\"Repeat password\" /><i class=\"ace-icon fa fa-retweet\"></i></span></label><label class=\"block\"><input type=\"checkbox\" class=\"ace\" /><span class=\"lbl\">\nI accept the\n<a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/tos\" target=\"_blank\">User Agreement</a></span></label><div class=\"space-24\"></div><div class=\"clearfix\"><button type=\"reset\" class=\"width-30 pull-left btn btn-sm\"><i class=\"ace-icon fa fa-refresh\"></i><span class=\"bigger-110\">Reset</span></button><button type=\"submit\" class=\"width-65 pull-right btn btn-sm btn-success\"><span class=\"bigger-110\">Register</span><i class=\"ace-icon fa fa-arrow-right icon-on-right\"></i></button></div></fieldset>\n");
// The output of Renderer.Util.ts goes inside the form element, before its closing tag, so any
// fields it writes are submitted along with the form.
out.print(Renderer.Util.ts( context));
out.print("</form></div><div class=\"toolbar center\"><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/login\" class=\"back-to-login-link\"><i class=\"ace-icon fa fa-arrow-left\"></i>\nBack to login\n</a></div></div></div>");

    // Registration comes after all the markup is written and hands this instance to the context as
    // a ScriptProvider, the interface that __scripts belongs to.
    context.registerScriptProvider(this);
  }

  public static Template_jalterel_SignupForm getInstance(HttpServletRequest request)
  {
    return new Template_jalterel_SignupForm();
  }

  public static Template_jalterel_SignupForm GetInstance(HttpServletRequest request)
  {
    return new Template_jalterel_SignupForm();
  }

  /**
   * Copies only the two message fields; anything else on dst stays as it was.
   */
  public static void COPY(Template_jalterel_SignupForm src, Template_jalterel_SignupForm dst)
  {
    dst.validation_error = src.validation_error;
    dst.success_message = src.success_message;
  }

  public void __scripts(PrintWriter out, ApplicationContext context)
  throws IOException
  {
    js_validate( out, context);
  }

  public void js_validate(PrintWriter out, ApplicationContext context)
  throws IOException
  {
    super.js_validate( out, context);
  }

  public String asString()
  {
    // An exception from rendering does not propagate; it comes back as a string of "ERROR : "
    // followed by the exception message.
    try { return Renderer.Util.toString(this); }
    catch(Exception ex) { return "ERROR : " + ex.getMessage(); }
  }

  public static void main( String[] args)
  throws Exception
  {
    System.out.println( new Template_jalterel_SignupForm().toString());
  }
}
