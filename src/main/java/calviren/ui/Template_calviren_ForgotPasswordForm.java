/*
 * Builds the forgot-password page for the calviren UI on top of the inherited ForgotPasswordForm
 * state. The page holds an email form that posts to the /login/forgot_password path under the
 * application context, plus optional error and success panels. An extra send-to field appears only
 * for admin logins. The static factories build a fresh instance per request and fill only uid from
 * the request parameters. COPY moves the message and uid state between two instances.
 */
package calviren.ui;

public class Template_calviren_ForgotPasswordForm extends mm.app.ui.ForgotPasswordForm implements mm.servlet.Renderer, mm.app.ui.LayoutProvider
{
    /**
     * Static map built from a single spec string; getLayout hands back this same shared map for
     * every context.
     */
    public static java.util.Map<String, String> _LAYOUT = mm.util.Misc.from("plan:only");

    public java.util.Map<String, String> getLayout(mm.application.ApplicationContext context)
    {
        return _LAYOUT;
    }


    public void render(java.io.PrintWriter writer, mm.application.ApplicationContext context)
        throws java.io.IOException
    {

writer.print("<div class=\"passwordBox animated fadeInDown\"><div class=\"row\"><div class=\"col-md-12\"><div class=\"ibox-content\"><h2 class=\"font-bold\">Forgot password</h2><p>\nEnter your email to receive instructions\n</p><div class=\"row\"><div class=\"col-lg-12\">");
// The error and success panels are checked on their own, so both can appear together, and neither
// appears when its text is empty.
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
writer.print("<form method=\"POST\" class=\"m-t\" role=\"form\"" +
                 " action=\"");
writer.print(mm.application.ApplicationConfig.getContext());
// The hidden uid field echoes the inherited uid back, so it is posted again along with the email
// on submit.
writer.print("/login/forgot_password\"><input type=hidden name=uid value=\"");
writer.print(mm.util.Misc.html(uid));
writer.print("\"><div class=\"form-group\"><input type=\"email\" name=\"email\" value=\"");
writer.print(mm.util.Misc.html(email));
writer.print("\" class=\"form-control\"" +
                 " placeholder=\"Email address\" required=\"\"></div>");
// Only an admin login gets the second address field; for other users no send_to_email parameter is
// rendered at all.
if(mm.app.util.Permissions.isAdmin(context.getLogin())){
writer.print("<div class=\"form-group\"><input type=\"email\" class=\"form-control\"" +
                 " placeholder=\"Send to Email\" name=\"send_to_email\" value=\"");
writer.print(mm.util.Misc.html(send_to_email));
writer.print("\" /></div>");
}
writer.print("<button type=\"submit\" class=\"btn btn-primary block full-width m-b\">Send Instruction</button><a href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/login\"><small>Back to Login</small></a>\n");
writer.print(mm.servlet.Renderer.Util.ts(context));
writer.print("</form></div></div></div></div></div><hr/><div class=\"row\"><div class=\"col-md-6\"><a href=\"https://www.samplefirm.example\">Sample Firm</a></div><div class=\"col-md-6 text-right\"><small>&copy; 2019. All rights reserved</small></div></div></div>");


    }

    /*vlet-b*/
    public static Template_calviren_ForgotPasswordForm getInstance(javax.servlet.http.HttpServletRequest request){
        Template_calviren_ForgotPasswordForm _self=new Template_calviren_ForgotPasswordForm();
        // getInstance always reads uid from the request, whether or not the request is a submit.
        _self.uid = request.getParameter("uid");
        return _self;
    }
    /*vlet-e*/
    /*vget-b*/
    public static Template_calviren_ForgotPasswordForm GetInstance(javax.servlet.http.HttpServletRequest request){
        Template_calviren_ForgotPasswordForm _self=new Template_calviren_ForgotPasswordForm();
        // GetInstance reads uid only when isSubmit reports a submit; otherwise uid keeps the value
        // it has after construction.
        if(mm.servlet.Renderer.Util.isSubmit(request)){
            _self.uid = request.getParameter("uid");
        }
        return _self;
    }
    /*vget-e*/
    /*vcpy-b*/
    public static void COPY(Template_calviren_ForgotPasswordForm _from,Template_calviren_ForgotPasswordForm _to){
        // Copies only the two messages and uid; email and send_to_email are not carried over.
        _to.validation_error = _from.validation_error ;
        _to.success_message = _from.success_message ;
        _to.uid = _from.uid ;
    }
    /*vcpy-e*/
    /*vstring-b*/
    public String asString(){
        // Any exception from the shared toString helper becomes an "ERROR : " string, so asString
        // itself never throws.
        try { return mm.servlet.Renderer.Util.toString(this); }
        catch(Exception exception){ return "ERROR : " + exception.getMessage(); }
    }
    /*vstring-e*/
    /*vmain-b*/
    public static void main(String[] args)
        throws Exception
    {
        System.out.println(new Template_calviren_ForgotPasswordForm().toString());
    }
    /*vmain-e*/
}
