/*
 * Renders a modal form for editing a user's first, middle and last name and emits the jQuery
 * script that posts it by AJAX. The three public fields are filled either by getInstance, which
 * always reads the request parameters, or by GetInstance, which reads them only when
 * Renderer.Util.isSubmit says the request is a submit. render passes each field through Misc.html
 * into the inputs' value attributes, then registers the form with the ApplicationContext as a
 * ScriptProvider. On click, the script validates the form, posts it serialized to the name
 * endpoint and, on a reply, updates #id_user_name and shows a toastr message.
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

public class UserAccountSettingsUI_EditName_Form implements Renderer,  ModalProvider , ScriptProvider {

    /**
     * Each name field holds the raw request value as read, and is null when its parameter is
     * absent.
     */
    public String user_first_name;
    public String user_last_name;
    public String user_middle_name;

    public UserAccountSettingsUI_EditName_Form () {

    }

    /**
     * __scripts builds its submit_, spinner_ and _form selectors from this id, so the page
     * elements must follow the same naming.
     */
    public @Override String getModalId () {
        return "edit_name_modal";
    }

    public @Override Link[] getButtons () {
        return null;
    }

    public @Override boolean isVisible () {
        return false;
    }

    public @Override String getTitle (ApplicationContext ac) {
        return "Edit Name";
    }

    public @Override boolean isClosable (ApplicationContext ac) {
        return true;
    }


    public @Override void render (PrintWriter out, ApplicationContext ac)
            throws IOException {

        out.print ("<div class=\"form-row\">");
        // The input names match the parameters the factories read, so a serialized post comes back
        // into the same fields. First and last name carry required, so checkValidity blocks the
        // post while either is empty. Middle name has no required attribute and may stay blank.
        out.print ("<div class=\"col\"><div class=\"md-form\">" +
                "<input type=\"text\" id=\"id_user_first_name\" name=\"user_first_name\" value=\"");
        // Each stored value reaches the value attribute only through Misc.html.
        out.print (Misc.html (user_first_name));
        out.print ("\" class=\"form-control\" required><label for=\"id_user_first_name\">First name</label>" +
                "<div class=\"invalid-feedback\">First name is required</div></div></div>" +
                "<div class=\"md-form mb-5\"><input type=\"text\" id=\"id_mid_name\" name=\"user_middle_name\" " +
                "value=\"");
        out.print (Misc.html (user_middle_name));
        out.print ("\" class=\"form-control\"><label for=\"id_mid_name\">Middle Name</label></div>" +
                "<div class=\"col\"><div class=\"md-form\"><input type=\"text\" id=\"id_user_last_name\" " +
                "name=\"user_last_name\" value=\"");
        out.print (Misc.html (user_last_name));
        out.print ("\" class=\"form-control\" required><label for=\"id_user_last_name\">Last name</label>" +
                "<div class=\"invalid-feedback\">Last name is required</div></div></div></div>");

        // Registers this instance as a ScriptProvider after the inputs are written, linking
        // __scripts to this modal.
        ac.registerScriptProvider (this);

    }


    /**
     * Reads all three parameters however the request arrived; a parameter that is not present
     * leaves its field null.
     */
    public static UserAccountSettingsUI_EditName_Form getInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditName_Form f = new UserAccountSettingsUI_EditName_Form ();
        f.user_first_name = request.getParameter ("user_first_name");
        f.user_last_name = request.getParameter ("user_last_name");
        f.user_middle_name = request.getParameter ("user_middle_name");
        return f;
    }


    /**
     * Reads the parameters only when Renderer.Util.isSubmit(request) is true. Otherwise all three
     * fields stay null and render shows an empty form.
     */
    public static UserAccountSettingsUI_EditName_Form GetInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditName_Form f = new UserAccountSettingsUI_EditName_Form ();

        if (Renderer.Util.isSubmit (request)) {
            f.user_first_name = request.getParameter ("user_first_name");
            f.user_last_name = request.getParameter ("user_last_name");
            f.user_middle_name = request.getParameter ("user_middle_name");
        }

        return f;
    }


    /**
     * Copies the three references from one form to the other. Both arguments must be non-null, or
     * a NullPointerException is thrown.
     */
    public static void COPY (UserAccountSettingsUI_EditName_Form from, UserAccountSettingsUI_EditName_Form to) {
        to.user_first_name = from.user_first_name;
        to.user_middle_name = from.user_middle_name;
        to.user_last_name = from.user_last_name;

    }

    /**
     * Writes one name=value line per field. StringBuilder.append prints "null" for a missing
     * value, so an empty form gives three lines ending in =null.
     */
    public @Override String toString () {
        StringBuilder s = new StringBuilder ();

        s.append ("user_first_name=").append (user_first_name).append ("\n");
        s.append ("user_last_name=").append (user_last_name).append ("\n");
        s.append ("user_middle_name=").append (user_middle_name).append ("\n");


        return s.toString ();
    }

    public @Override void __scripts (PrintWriter out, ApplicationContext ac) throws IOException {

        out.print ("<script>");
        // The endpoint is home_url(ac) plus /ajax/edit/name. When written into the script, it
        // passes through Misc.html and gets the application context and '/' in front.
        String url = UserAccountSettings.home_url(ac) + "/ajax/edit/name" ;
        // On document ready, the script binds a click handler to the submit button. It defines
        // success and error handlers that both re-enable and show the button and hide the spinner.
        out.print ("$(function () {\n"
                + "var submit_btn = $(\"#submit_");
        out.print (getModalId ());
        out.print ("\");\n"
                + "function handle_success(data,status,xhr){\n"
                + "console.log(\"success \"+data.success_msg);\n"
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
        // On success the modal is hidden and #id_user_name gets data.user_name as HTML. A truthy
        // data.success_msg shows a success toast; anything else shows a warning. So a successful
        // HTTP reply without success_msg is still reported as "Can not update name".
        out.print ("\").modal('hide');\n"
                + "$(\"#id_user_name\").html(data.user_name);\n"
                + "if(data.success_msg){\n"
                + "toastr.success('Name updated');\n"
                + "}else{\n"
                + "toastr.warning('Can not update name');\n"
                + "}\n"
                + "}\n"
                + "function handle_error(xhr,status,error){\n"
                + "console.log(\"error \"+error);\n"
                + "$(\"#submit_");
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
                + "console.log(\"CLICKED\");\n"
                + "//stop submit the form, we will post it manually.\n"
                + "event.preventDefault();\n"
                + "event.stopPropagation();\n"
                + "var form = $('#");
        // The handler stops the default submit and looks up the form by getModalId() plus "_form".
        // If the browser's validity check fails, it adds was-validated and returns without
        // posting.
        out.print (getModalId ());
        out.print ("_form')[0];\n"
                + "if(!form.checkValidity()){\n"
                + "form.classList.add('was-validated');\n"
                + "return;\n"
                + "}\n"
                + "// disabled the submit button\n"
                + "$(\"#submit_");
        // These three steps lock the button and show the spinner; both handlers reverse them, so
        // they have to change together.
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
        // The URL is the context, '/', and the Misc.html form of url, in that order.
        out.print (ApplicationConfig.getContext ());
        out.print ("/");
        out.print (Misc.html (url));
        // The data is the form's fields serialized as a URL-encoded string, sent under the input
        // names user_first_name, user_middle_name and user_last_name.
        out.print ("\",\n"
                + "data: $('#");
        out.print (getModalId ());
        out.print ("_form').serialize(),\n"
                + "// it prevent jQuery form transforming the data into a query string\n"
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
     * Wraps Renderer.Util.toString; any exception becomes "ERROR : " plus its message instead of
     * propagating.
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
     * Prints the toString of a fresh form, i.e. three lines each ending in =null.
     */
    public static void main (String[] args)
            throws Exception {
        System.out.println (new UserAccountSettingsUI_EditName_Form ().toString ());
    }

}
