/*
 * Renders the address fields of the account-settings address modal and sends them by AJAX. render
 * fills the four fields from the user's stored USER_ADDRESS when there is one, writes them as
 * md-form inputs and registers the class, so __scripts adds a click handler. The handler posts the
 * serialized modal form to the settings page's ajax/edit/address URL and puts the returned
 * user_address into #id_user_address. getInstance reads the same four parameters back from that
 * post.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.controllers.UserAccountSettings;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.nav.Link;
import net.sf.json.JSONObject;

/**
 * Modal form for editing the user's address (kept in the user's attrs as USER_ADDRESS). The
 * registered script posts the fields by AJAX to ajax/edit/address and shows the returned
 * user_address in the element with id "id_user_address".
 */
public class UserAccountSettingsUI_EditAddress_Form implements Renderer, ModalProvider, ScriptProvider {

    public String address_street;
    public String address_city;
    public String address_state;
    public String address_zip_code;
    public transient User user;

    /**
     * Also the stem of the ids the script looks up: submit_edit_address_modal for the button and
     * edit_address_modal_form for the form.
     */
    public @Override String getModalId () {
        return "edit_address_modal";
    }

    public @Override Link[] getButtons () {
        return null;
    }

    public @Override boolean isVisible () {
        return false;
    }

    public @Override String getTitle (ApplicationContext ac) {
        return "Edit Address";
    }

    public @Override boolean isClosable (ApplicationContext ac) {
        return true;
    }

    /**
     * The label follows the input inside the md-form div; only the value passes through Misc.html.
     */
    private static void field (PrintWriter out, String name, String label, String value) {
        out.print ("<div class=\"md-form\"><input type=\"text\" id=\"id_" + name + "\" name=\"" + name + "\" value=\"");
        out.print (Misc.html (value));
        out.print ("\" class=\"form-control\"><label for=\"id_" + name + "\">" + label + "</label></div>");
    }

    public @Override void render (PrintWriter out, ApplicationContext ac) throws IOException {
        // A stored address overrides whatever the fields already hold; when USER_ADDRESS is
        // missing or not a JSONObject, the fields stay as they are.
        if (user != null && user.GET ("USER_ADDRESS") instanceof JSONObject) {
            JSONObject a = (JSONObject) user.GET ("USER_ADDRESS");
            // With a null default, a missing key leaves the field null rather than an empty
            // string.
            address_street = a.optString ("street", null);
            address_city = a.optString ("city", null);
            address_state = a.optString ("state", null);
            address_zip_code = a.optString ("zip_code", null);
        }
        field (out, "address_street", "Street", address_street);
        field (out, "address_city", "City", address_city);
        field (out, "address_state", "State", address_state);
        field (out, "address_zip_code", "Zip code", address_zip_code);
        ac.registerScriptProvider (this);
    }

    public static UserAccountSettingsUI_EditAddress_Form getInstance (HttpServletRequest request) {
        UserAccountSettingsUI_EditAddress_Form f = new UserAccountSettingsUI_EditAddress_Form ();
        f.address_street = request.getParameter ("address_street");
        f.address_city = request.getParameter ("address_city");
        f.address_state = request.getParameter ("address_state");
        f.address_zip_code = request.getParameter ("address_zip_code");
        return f;
    }

    /**
     * Lists the four fields, one name=value per line.
     */
    public @Override String toString () {
        return "address_street=" + address_street + "\naddress_city=" + address_city + "\naddress_state="
                + address_state + "\naddress_zip_code=" + address_zip_code + "\n";
    }

    public @Override void __scripts (PrintWriter out, ApplicationContext ac) throws IOException {
        // render writes no FORM or button; the handler finds both by ids built from this modal id.
        String id = getModalId ();
        // preventDefault and stopPropagation keep the browser from submitting the form itself, so
        // only the AJAX POST is sent.
        out.print ("<script>$(function () {\n$(\"#submit_" + id + "\").click(function (event) {\n"
                + "event.preventDefault();\nevent.stopPropagation();\n$.ajax({type: \"POST\", url: \"");
        out.print (ApplicationConfig.getContext ());
        out.print ("/");
        out.print (Misc.html (UserAccountSettings.home_url (ac) + "/ajax/edit/address"));
        // On success the modal closes and the address element is replaced by data.user_address, so
        // the reply has to be an object with that key; on error only a warning is shown and the
        // modal stays open.
        out.print ("\", data: $('#" + id + "_form').serialize(), cache: false,\n"
                + "success: function(data){\n$(\"#" + id + "\").modal('hide');\n"
                + "$(\"#id_user_address\").html(data.user_address);\ntoastr.success('Address updated');\n},\n"
                + "error: function(){ toastr.warning('Can not update address'); }\n});\n});\n});\n</script>");
    }
}
