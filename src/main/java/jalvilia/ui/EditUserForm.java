/*
 * Holds and renders the HTML form for editing a user's name and email, carrying the record id in a
 * hidden input. Request parameters reach an instance through getInstance or GetInstance, and the
 * caller adds messages and _ERRORS_. render then writes a complete form with id edit_user_form,
 * message panels, two validated text fields, an Update button and the Renderer.Util.ts output.
 * init replaces the static label tables, indexed by the context's language index, for all
 * instances.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class EditUserForm implements Renderer {
    public String validation_error;
    public String success_message;
    public String id;
    public String name;
    public String email;
    public String btn_submit;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Transient, and left unset by the factories and COPY; render reads the name and email
     * messages from it through _err_.
     */
    transient public Errors _ERRORS_;
    private final String _err_(ApplicationContext ac, String name) {
        return Support.error(ac, _ERRORS_, name);
    }
    /**
     * Four defaults per table, looked up at ac.getLangIndex(); indexes past 3 throw
     * ArrayIndexOutOfBoundsException until init installs other arrays.
     */
    public static String[] EMAIL = 
    {   "Email", 
        "Email", 
        "Email", 
        "Email"};

    public static String[] UPDATE = 
    {   "Update", 
        "Update", 
        "Update", 
        "Update"};

    public static String[] USER_NAME = 
    {   "User Name", 
        "User Name", 
        "User Name", 
        "User Name"};

    /**
     * Every value and message is passed through Misc.html before printing, and each label comes
     * from its table slot at the current language index.
     */
    public void render(PrintWriter _out, ApplicationContext ac) throws IOException {

        int _L_I_N_G_ = ac.getLangIndex();
        _out.print        ("<form method=post id='edit_user_form' class=\"form-horizontal\" action=''>");
        if (!Validator.empty(validation_error)) {
        _out.print            ("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
        _out.print        (Misc.html(validation_error));
        _out.print            ("</div></div>");
        }
        if (!Validator.empty(success_message)) {
        _out.print            ("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
        _out.print        (Misc.html(success_message));
        _out.print            ("</div></div>");
        }
        // The hidden id input posts the record id back with the form, so getInstance can fill id
        // on submit.
        _out.print        ("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");
        _out.print        (Misc.html(id));
        _out.print        ("\"/><div class='form-group row ");
    
        // One lookup serves both the has-error class and the help block; an empty message leaves
        // the class as 'form-group row '.
        String _TMPSS_5 = // adjust error CSS
        _err_(ac, "name");
        if (!Validator.empty(_TMPSS_5)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
        _out.print        (USER_NAME[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textfield: name - name
        _out.print        ("</label><div class=\"col-md-10\" >");
        _out.print        ("<input type=\"text\" value=\"");
        _out.print        (Misc.html(name));
        _out.print        ("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
        if (!Validator.empty(_TMPSS_5)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_5));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group row ");
    
        // Email follows the same pattern, with its own message under the key email.
        String _TMPSS_6 = // adjust error CSS
        _err_(ac, "email");
        if (!Validator.empty(_TMPSS_6)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
        _out.print        (EMAIL[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textfield: email - email
        _out.print        ("</label><div class=\"col-md-10\" >");
        _out.print        ("<input type=\"text\" value=\"");
        _out.print        (Misc.html(email));
        _out.print        ("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
        if (!Validator.empty(_TMPSS_6)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_6));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        _out.print        (UPDATE[_L_I_N_G_]);
        _out.print        ("</button> </div></div>\n");
        _out.print (Renderer.Util.ts(ac));
        _out.print        ("</form>");
    }

    /**
     * Replaces the three tables from the bundle under keys matching their names, passing the
     * built-in English label as the third argument.
     */
    public static void init(I18N[] bundle) {
        EMAIL = I18N.Default.getStrings(bundle, "EMAIL", "Email");
        UPDATE = I18N.Default.getStrings(bundle, "UPDATE", "Update");
        USER_NAME = I18N.Default.getStrings(bundle, "USER_NAME", "User Name");
    }

    /**
     * Reads btn_submit, email, id and name regardless of request type; absent parameters give
     * null.
     */
    public static EditUserForm getInstance(HttpServletRequest request) {
        EditUserForm _INST_ = new EditUserForm();
        _INST_.btn_submit     = request.getParameter("btn_submit");
        _INST_.email          = request.getParameter("email");
        _INST_.id             = request.getParameter("id");
        _INST_.name           = request.getParameter("name");
        return _INST_;
    }

    /**
     * Reads the same four parameters only when Renderer.Util.isSubmit(request) returns true;
     * otherwise all stay null.
     */
    public static EditUserForm GetInstance(HttpServletRequest request) {
        EditUserForm _INST_ = new EditUserForm();
        if (Renderer.Util.isSubmit(request)) {
            _INST_.btn_submit     = request.getParameter("btn_submit");
            _INST_.email          = request.getParameter("email");
            _INST_.id             = request.getParameter("id");
            _INST_.name           = request.getParameter("name");
        }
        return _INST_;
    }

    /**
     * Copies messages and fields by reference, but not _ERRORS_.
     */
    public static void COPY(EditUserForm _SRC_, EditUserForm _DST_) {
        _DST_.validation_error = _SRC_.validation_error;
        _DST_.success_message = _SRC_.success_message;
        _DST_.id              = _SRC_.id;
        _DST_.name            = _SRC_.name;
        _DST_.email           = _SRC_.email;
        _DST_.btn_submit      = _SRC_.btn_submit;
    }

    /**
     * Prints btn_submit, email, id and name in that order as name=value lines; the messages are
     * left out.
     */
    public String toString() {
        StringBuilder _BS_ = new StringBuilder(); 
        _BS_.append ("btn_submit").append("=").append(btn_submit).append("\n");
        _BS_.append ("email").append("=").append(email).append("\n");
        _BS_.append ("id").append("=").append(id).append("\n");
        _BS_.append ("name").append("=").append(name).append("\n");
        return _BS_.toString();
    }


    /**
     * Returns ERROR : plus the exception message when Renderer.Util.toString throws.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        }
        catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    /**
     * A fresh instance prints four lines, each ending in =null.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new EditUserForm().toString());
    }

}
