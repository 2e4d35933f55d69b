/*
 * Renders the calviren new-user registration form, which posts name, email, password, repeat
 * password and a terms checkbox to the /signup path. Error and success panels come from the
 * inherited SignupForm fields. After writing its markup, render registers the form as a script
 * provider on the context. The context can then call __scripts, which goes through js_validate to
 * the superclass's validation script.
 */
package calviren.ui;

public class Template_calviren_SignupForm extends mm.app.ui.SignupForm implements mm.servlet.Renderer, mm.app.ui.ScriptProvider
{


    public void render(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {
/*vrender-b*/
writer.print("<h4 class=\"header green lighter bigger\"><i class=\"fa fa-users blue\"></i>\nNew User Registration\n</h4><p> Enter your details to begin: </p>");
// Each panel shows only when its message is non-empty, and both can show at once.
if(!mm.util.Validator.empty(validation_error)){
writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
writer.print(mm.util.Misc.html(validation_error));
writer.print("</div></div>");
}
if(!mm.util.Validator.empty(success_message)){
writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
writer.print(mm.util.Misc.html(success_message));
writer.print("</div></div>");
}
writer.print("<form method=\"POST\"" +
                 " action=\"");
writer.print(mm.application.ApplicationConfig.getContext());
// The inputs carry no value attributes, so a re-rendered form always starts blank, even after a
// failed submit.
writer.print("/signup\" id=\"signup_form\"><div class=\"form-group row\"><label for=\"full_name\" class=\"col-sm-2 col-form-label col-form-label\">Your name</label><div class=\"col-sm-10\"><input type=\"text\"" +
                 " name=\"full_name\" class=\"form-control\" placeholder=\"Your name\" /></div></div><div class=\"form-group row\"><label for=\"full_name\" class=\"col-sm-2 col-form-label col-form-label\">Email</label><div class=\"col-sm-10\"><input type=\"email\" name=\"email\" class=\"form-control\"" +
                 " placeholder=\"Email\" /></div></div><div class=\"form-group row\"><label for=\"full_name\" class=\"col-sm-2 col-form-label col-form-label\">Password</label><div class=\"col-sm-10\"><input id=\"id_password\" type=\"password\" name=\"password\"" +
                 " class=\"form-control\" placeholder=\"Password\" /></div></div><div class=\"form-group row\"><label for=\"full_name\" class=\"col-sm-2 col-form-label col-form-label\">Verify Password</label><div class=\"col-sm-10\"><input id=\"id_c_password\"" +
                 " type=\"password\" name=\"c_password\" class=\"form-control\" placeholder=\"Repeat password\" /></div></div><div class=\"form-group row\"><div class=\"col-sm-2\"></div><div class=\"col-sm-10\"><input class=\"form-check-input\" type=\"checkbox\" id=\"agree_check\">" +
                 "<label class=\"form-check-label\" for=\"agree_check\">\nI accept the\n<a href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/tos\" target=\"_blank\">User Agreement</a></label></div></div><button type=\"submit\" class=\"width-65 pull-right btn btn-sm btn-success\"><span class=\"bigger-110\">Register</span><i class=\"fa fa-arrow-right icon-on-right\"></i></button>\n");
// The output of Util.ts(context) is written inside the form, so it is posted along with the other
// fields.
writer.print(mm.servlet.Renderer.Util.ts(context));
writer.print("</form><div class=\"toolbar center\"><a href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/login\" class=\"back-to-login-link\"><i class=\"fa fa-arrow-left\"></i>\nBack to login\n</a></div>");
/*vrender-e*/
        context.registerScriptProvider(this);
    }

    /*vget-b*/
    public static Template_calviren_SignupForm getInstance(javax.servlet.http.HttpServletRequest request){ return new Template_calviren_SignupForm(); }
    /**
     * Both factories return a new, empty instance and never read the request.
     */
    public static Template_calviren_SignupForm GetInstance(javax.servlet.http.HttpServletRequest request){ return new Template_calviren_SignupForm(); }
    /*vget-e*/
    /*vcpy-b*/
    public static void COPY(Template_calviren_SignupForm _from,Template_calviren_SignupForm _to){
        // Only the two messages are copied; the class declares no other state.
        _to.validation_error = _from.validation_error ;
        _to.success_message = _from.success_message ;
    }
    /*vcpy-e*/
    /*vscripts-b*/
    public void __scripts(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {
        // This is the method the context calls back after registration; it just runs js_validate
        // with the same writer and context.
        js_validate(writer,context);
    }
    /*vscripts-e*/
    /*vjavascript-b*/
    public void js_validate(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {
        // Passes straight to the superclass script, so subclasses can override this method to add
        // or replace validation.
        super.js_validate(writer, context);
    }
    /*vjavascript-e*/
    /*vstring-b*/
    public String asString(){
        try { return mm.servlet.Renderer.Util.toString(this); }
        catch(Exception exception){ return "ERROR : " + exception.getMessage(); }
    }
    /*vstring-e*/
    /*vmain-b*/
    public static void main(String[] args)
        throws Exception
    {
        System.out.println(new Template_calviren_SignupForm().toString());
    }
    /*vmain-e*/
}
