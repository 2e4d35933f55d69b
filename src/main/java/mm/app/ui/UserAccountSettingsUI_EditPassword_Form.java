/*
 * Renders a modal form with current, new and confirm password inputs and emits the jQuery script
 * that posts them by AJAX to the password endpoint. The three fields are filled from request
 * parameters by getInstance, or by GetInstance only on a submit. render passes each field through
 * Misc.html into the value attributes, then registers the form as a ScriptProvider. On click, the
 * script checks the browser validity of the form and posts it serialized. When the request
 * succeeds, it hides the modal and shows a toastr warning carrying error_msg or a success toast
 * carrying success_msg.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.controllers.UserAccountSettings;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.nav.Link;

public class UserAccountSettingsUI_EditPassword_Form implements Renderer,  ModalProvider , ScriptProvider {

    /**
     * Each field name matches an input name and request parameter one to one, which is what lets
     * the factories and the serialized post line up.
     */
    public String confirm_password;
    public String cur_password;
    public String new_password;

    public UserAccountSettingsUI_EditPassword_Form () {

    }

    /**
     * The id prefixes and suffixes built in __scripts (submit_, spinner_, _form) all derive from
     * this value.
     */
    public @Override String getModalId () {
        return "edit_passwd_modal";
    }

    public @Override Link[] getButtons () {
        return null;
    }

    public @Override boolean isVisible () {
        return false;
    }

    public @Override String getTitle (ApplicationContext ac) {
        return "Change Password";
    }

    public @Override boolean isClosable (ApplicationContext ac) {
        return true;
    }


    public @Override void render (PrintWriter out, ApplicationContext ac)
            throws IOException {

        // The alert div with class server-error is written hidden via display:none and holds no
        // text when rendered.
        out.print ("<div class=\"alert alert-danger server-error\" role=\"alert\" style='display:none'></div>" +
                "<div class=\"md-form mb-5\"><input type=\"password\" name='cur_password' value=\"");
        out.print (Misc.html (cur_password));
        // All three password inputs are required, so checkValidity blocks the post until each has
        // a value. The invalid-feedback texts appear only once the script adds was-validated.
        out.print ("\" id=\"id_cur_password\" class=\"form-control\" required>" +
                "<label for=\"id_cur_password\">Current password</label>" +
                "<div class=\"invalid-feedback\">Please provide current password</div></div>" +
                "<div class=\"md-form mb-5\">" +
                "<input type=\"password\" name=\"new_password\" value='");
        out.print (Misc.html (new_password));
        out.print ("' id=\"id_new_password\" class=\"form-control\" required>" +
                "<label for=\"id_new_password\">Your new password</label>" +
                "<div class=\"invalid-feedback\">Please provide a new password</div></div>" +
                "<div class=\"md-form mb-5\"><input type=\"password\" name=\"confirm_password\" value=\"");
        out.print (Misc.html (confirm_password));
        out.print ("\" id=\"id_confirm_password\" class=\"form-control\" required>" +
                "<label for=\"id_confirm_password\">Confirm Password</label>" +
                "<div class=\"invalid-feedback\">Please confirm new password</div></div>");

        // Registers this instance as a ScriptProvider after the markup, linking __scripts to this
        // modal.
        ac.registerScriptProvider (this);

    }


    /**
     * Reads all three parameters unconditionally; any that are absent leave their field null.
     */
    public static UserAccountSettingsUI_EditPassword_Form getInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditPassword_Form f = new UserAccountSettingsUI_EditPassword_Form ();
        f.confirm_password = request.getParameter ("confirm_password");
        f.cur_password = request.getParameter ("cur_password");
        f.new_password = request.getParameter ("new_password");
        return f;
    }


    /**
     * Fills the fields only when Renderer.Util.isSubmit(request) is true. Otherwise they all stay
     * null and render shows empty inputs.
     */
    public static UserAccountSettingsUI_EditPassword_Form GetInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditPassword_Form f = new UserAccountSettingsUI_EditPassword_Form ();

        if (Renderer.Util.isSubmit (request)) {
            f.confirm_password = request.getParameter ("confirm_password");
            f.cur_password = request.getParameter ("cur_password");
            f.new_password = request.getParameter ("new_password");
        }

        return f;
    }


    /**
     * Copies all three references, in a different order from the declarations. Both arguments must
     * be non-null.
     */
    public static void COPY (UserAccountSettingsUI_EditPassword_Form from, UserAccountSettingsUI_EditPassword_Form to) {
        to.cur_password = from.cur_password;
        to.new_password = from.new_password;
        to.confirm_password = from.confirm_password;

    }

    /**
     * Writes one name=value line per field in declaration order, printing "null" for a missing
     * value.
     */
    public @Override String toString () {
        StringBuilder s = new StringBuilder ();

        s.append ("confirm_password=").append (confirm_password).append ("\n");
        s.append ("cur_password=").append (cur_password).append ("\n");
        s.append ("new_password=").append (new_password).append ("\n");


        return s.toString ();
    }

    public @Override void __scripts (PrintWriter out, ApplicationContext ac) throws IOException {

        out.print ("<script>");
        // The endpoint is home_url(ac) plus /ajax/edit/password. Like the other URLs here, it is
        // later passed through Misc.html and prefixed with the context and '/'.
        String url = UserAccountSettings.home_url(ac) + "/ajax/edit/password" ;
        out.print ("$(function () {\n"
                + "var submit_btn = $(\"#submit_");
        out.print (getModalId ());
        out.print ("\");\n"
                + "function handle_success(data,status,xhr){\n"
                + "console.log(\"success err = \"+data.error_msg);\n"
                + "$(\"#submit_");
        out.print (getModalId ());
        out.print ("\").prop(\"disabled\", false);\n"
                + "$(\"#submit_");
        out.print (getModalId ());
        out.print ("\").show();\n"
                + "$(\"#spinner_");
        out.print (getModalId ());
        out.print ("\").hide();\n"
                + "$(\"#");
        out.print (getModalId ());
        // Every successful HTTP reply hides the modal. data.error_msg takes precedence: if both
        // messages are set, only the warning shows. If neither is set, no toast appears at all.
        out.print ("\").modal('hide');\n"
                + "if(data.error_msg){\n"
                + "toastr.warning('Password not updated',data.error_msg);\n"
                + "}else if(data.success_msg){\n"
                + "toastr.success('Password updated', data.success_msg);\n"
                + "}\n"
                + "}\n"
                + "function handle_error(xhr,status,error){\n"
                + "console.log(error);\n"
                + "$(\"#submit_");
        // The error handler only restores the button and spinner; it leaves the modal open so the
        // user can retry.
        out.print (getModalId ());
        out.print ("\").prop(\"disabled\", false);\n"
                + "$(\"#submit_");
        out.print (getModalId ());
        out.print ("\").show();\n"
                + "$(\"#spinner_");
        out.print (getModalId ());
        out.print ("\").hide();\n"
                + "}\n"
                + "submit_btn.click(function (event) {\n"
                + "//stop submit the form, we will post it manually.\n"
                + "event.preventDefault();\n"
                + "event.stopPropagation();\n"
                + "var form = $('#");
        // The handler stops the default submit, fetches the form by getModalId() plus "_form", and
        // returns without posting if the validity check fails.
        out.print (getModalId ());
        out.print ("_form')[0];\n"
                + "if(!form.checkValidity()){\n"
                + "form.classList.add('was-validated');\n"
                + "return;\n"
                + "}\n"
                + "$(\"#submit_");
        // Locks the button and shows the spinner; both handlers reverse exactly these steps.
        out.print (getModalId ());
        out.print ("\").prop(\"disabled\", true);\n"
                + "$(\"#submit_");
        out.print (getModalId ());
        out.print ("\").hide();\n"
                + "$(\"#spinner_");
        out.print (getModalId ());
        out.print ("\").show();\n"
                + "$.ajax({\n"
                + "type: \"POST\",\n"
                + "url: \"");
        // The URL is the context, '/', and the Misc.html form of url.
        out.print (ApplicationConfig.getContext ());
        out.print ("/");
        out.print (Misc.html (url));
        // Sends the form serialized as a URL-encoded string under the names cur_password,
        // new_password and confirm_password.
        out.print ("\",\n"
                + "data: $('#");
        out.print (getModalId ());
        out.print ("_form').serialize(),\n"
                + "cache: false,\n"
                + "timeout: 600000,\n"
                + "success:handle_success,\n"
                + "error: handle_error,\n"
                + "});\n"
                + "});\n"
                + "});\n"
                + "</script>");

    }

    /**
     * Wraps Renderer.Util.toString; any exception becomes "ERROR : " plus its message.
     */
    public String asString () {
        try {
            return Renderer.Util.toString(this);
        }
        catch (Exception e) {
            return "ERROR : " + e.getMessage ();
        }
    }

    /**
     * Prints the three lines of toString for a fresh form, each ending in =null.
     */
    public static void main (String[] args)
            throws Exception {
        System.out.println (new UserAccountSettingsUI_EditPassword_Form ().toString ());
    }

}
