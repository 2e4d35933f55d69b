/*
 * Renders the body of a modal for choosing a profile image file and emits the jQuery script that
 * uploads it. render writes one required file input, then registers the instance with the
 * ApplicationContext as a ScriptProvider, and __scripts holds the matching client code. That
 * script finds the form whose id is getModalId() plus "_form" and checks its validity. It then
 * posts the form as multipart FormData to the profile-image endpoint, swapping the submit button
 * for a spinner while the request runs. The form has no fields, so both factories return the
 * shared instance, and COPY and toString have nothing to move or print.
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

public class UserAccountSettingsUI_EditImage_Form implements Renderer,  ModalProvider , ScriptProvider {

    public UserAccountSettingsUI_EditImage_Form () {

    }

    /**
     * __scripts builds its selectors from this id (submit_edit_img_modal, spinner_edit_img_modal,
     * edit_img_modal_form), so renaming it changes every element the script looks up.
     */
    public @Override String getModalId () {
        return "edit_img_modal";
    }

    /**
     * Returns null rather than an empty array, so any caller that loops over the result has to
     * check for null first.
     */
    public @Override Link[] getButtons () {
        return null;
    }

    public @Override boolean isVisible () {
        return false;
    }

    public @Override String getTitle (ApplicationContext ac) {
        return "Edit Profile Image";
    }

    public @Override boolean isClosable (ApplicationContext ac) {
        return true;
    }


    public @Override void render (PrintWriter out, ApplicationContext ac)
            throws IOException {

        // The input is named 'file', so the FormData built by the script sends the chosen file
        // under that field name. The required attribute makes form.checkValidity() fail until a
        // file is picked, which reveals the invalid-feedback text.
        out.print ("<div class=\"custom-file\">"
                + "<input type=\"file\" class=\"custom-file-input\" name='file' id=\"inputGroupFile_img\"\n"
                + "aria-describedby=\"inputGroupFileAddon\" required>"
                + "<label class=\"custom-file-label\" for=\"inputGroupFile_img\">Choose Profile Image</label>"
                + "<div class=\"invalid-feedback\">Please select a profile picture</div>"
                + "</div>");

        // Registers this object with the context as a ScriptProvider, which ties __scripts to the
        // page showing the modal. Because getInstance returns the same object for every request,
        // each render registers that one shared instance.
        ac.registerScriptProvider (this);

    }


    // the form holds no state, so one shared instance serves every request
    public static final UserAccountSettingsUI_EditImage_Form _INSTANCE_ = new UserAccountSettingsUI_EditImage_Form ();

    /**
     * Ignores the request and returns the shared _INSTANCE_, because there are no parameters to
     * read into fields.
     */
    public static UserAccountSettingsUI_EditImage_Form getInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditImage_Form f = _INSTANCE_;
        return f;
    }


    /**
     * Behaves like getInstance: nothing is read from the request, so no submit check is made.
     */
    public static UserAccountSettingsUI_EditImage_Form GetInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditImage_Form f = UserAccountSettingsUI_EditImage_Form._INSTANCE_;

        return f;
    }


    /**
     * Does nothing, because the form has no fields to copy.
     */
    public static void COPY (UserAccountSettingsUI_EditImage_Form from, UserAccountSettingsUI_EditImage_Form to) {

    }

    /**
     * Always returns an empty string, because the form has no fields to list.
     */
    public @Override String toString () {
        StringBuilder s = new StringBuilder ();





        return s.toString ();
    }

    public @Override void __scripts (PrintWriter out, ApplicationContext ac) throws IOException {

        out.print ("<script>");
        // The endpoint is home_url(ac) plus /ajax/edit/profile_image. The query string returned by
        // mm.spring.UI.csrf_action(ac) is appended after '?'. Further down, this string passes
        // through Misc.html and is prefixed with the application context and '/'.
        String url = UserAccountSettings.home_url(ac) + "/ajax/edit/profile_image"
                + "?" + mm.spring.UI.csrf_action (ac);
        // The emitted script runs on document ready and defines two handlers. Both re-enable and
        // show the submit button and hide the spinner. Only the success handler also hides the
        // modal and sets the src of #profile_img to data.profile_img from the JSON reply.
        out.print ("$(function () {\n"
                + "var submit_btn = $(\"#submit_");
        out.print (getModalId ());
        out.print ("\");\n"
                + "function handle_success(data,status,xhr){\n"
                + "console.log(\"success \"+data);\n"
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
        out.print ("\").modal('hide');\n"
                + "$(\"#profile_img\").attr(\"src\", data.profile_img);\n"
                + "alert(data.profile_img);\n"
                + "}\n"
                + "function handle_error(xhr,status,error){\n"
                + "console.log(error);\n"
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
                + "//stop submit the form, we will post it manually.\n"
                + "event.preventDefault();\n"
                + "event.stopPropagation();\n"
                + "var form = $('#");
        // The click handler stops the browser's own submit and fetches the raw form element by id.
        // If the constraint check fails, it adds was-validated so the feedback text shows, and
        // returns without posting.
        out.print (getModalId ());
        out.print ("_form')[0];\n"
                + "if(!form.checkValidity()){\n"
                + "form.classList.add('was-validated');\n"
                + "return;\n"
                + "}\n"
                + "// Create an FormData object\n"
                + "var data = new FormData(form);\n"
                + "// If you want to add an extra field for the FormData\n"
                + "// data.append(\"CustomField\", \"This is some extra data, testing\");\n"
                + "// disabled the submit button\n"
                + "$(\"#submit_");
        // Before sending, the button is disabled and hidden and the spinner is shown. Both
        // handlers undo exactly these three steps, so a change here needs the same change in
        // handle_success and handle_error.
        out.print (getModalId ());
        out.print ("\").prop(\"disabled\", true);\n"
                + "$(\"#submit_");
        out.print (getModalId ());
        out.print ("\").hide();\n"
                + "$(\"#spinner_");
        out.print (getModalId ());
        out.print ("\").show();\n"
                + "console.log(\"AJAX\");\n"
                + "$.ajax({\n"
                + "type: \"POST\",\n"
                + "enctype: 'multipart/form-data',\n"
                + "url: \"");
        // The final URL is the context, then '/', then the Misc.html form of url.
        out.print (ApplicationConfig.getContext ());
        out.print ("/");
        out.print (Misc.html (url));
        // processData false and contentType false make jQuery pass the FormData through untouched,
        // letting the browser set the multipart content type and boundary. The timeout of 600000
        // ms is ten minutes.
        out.print ("\",\n"
                + "data: data,\n"
                + "// it prevent jQuery form transforming the data into a query string\n"
                + "processData: false,\n"
                + "contentType: false,\n"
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
     * Delegates to Renderer.Util.toString and turns any exception into "ERROR : " followed by its
     * message, so callers get a string instead of a throw.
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
     * Prints toString() of a fresh instance, which is always an empty line for this form.
     */
    public static void main (String[] args)
            throws Exception {
        System.out.println (new UserAccountSettingsUI_EditImage_Form ().toString ());
    }

}
