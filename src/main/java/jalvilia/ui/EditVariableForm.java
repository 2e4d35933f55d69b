/*
 * Holds and renders the HTML form for editing a variable's name, description and type, with the
 * record id in a hidden input. getInstance or GetInstance copy the request's five parameters into
 * a new instance, and the caller sets messages and _ERRORS_. render then writes form edit_var_form
 * with message panels, a text field, a textarea, a select, an Update button and the
 * Renderer.Util.ts output. Labels are read from four static per-language tables that init replaces
 * from an I18N bundle.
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

public class EditVariableForm implements Renderer {
    public String validation_error;
    public String success_message;
    public String id;
    public String name;
    public String description;
    public String type;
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
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Transient; the factories and COPY leave it null, so a caller must assign it for render to
     * show messages for name, description and type.
     */
    transient public Errors _ERRORS_;
    private final String _err_(ApplicationContext ac, String name) {
        return Support.error(ac, _ERRORS_, name);
    }
    /**
     * Each table has four defaults indexed by ac.getLangIndex(); for example, index 1 picks the
     * second entry, and index 4 throws with these defaults.
     */
    public static String[] DESCRIPTION = 
    {   "Description", 
        "Description", 
        "Description", 
        "Description"};

    public static String[] NAME = 
    {   "Name", 
        "Name", 
        "Name", 
        "Name"};

    public static String[] TYPE = 
    {   "Type", 
        "Type", 
        "Type", 
        "Type"};

    public static String[] UPDATE = 
    {   "Update", 
        "Update", 
        "Update", 
        "Update"};

    /**
     * The field groups share one shape: fetch the field's message, add has-error when it is
     * non-empty, print the label and control, then show the message as help text.
     */
    public void render(PrintWriter _out, ApplicationContext ac) throws IOException {

        int _L_I_N_G_ = ac.getLangIndex();
        _out.print        ("<form method=post id='edit_var_form' class=\"form-horizontal\" action=''>");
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
        // The hidden id goes out first, so it is posted with every submit of this form.
        _out.print        ("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");
        _out.print        (Misc.html(id));
        _out.print        ("\"/><div class='form-group row ");
    
        String _TMPSS_7 = // adjust error CSS
        _err_(ac, "name");
        if (!Validator.empty(_TMPSS_7)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
        _out.print        (NAME[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textfield: name - name
        _out.print        ("</label><div class=\"col-md-10\" >");
        _out.print        ("<input type=\"text\" value=\"");
        _out.print        (Misc.html(name));
        _out.print        ("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
        if (!Validator.empty(_TMPSS_7)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_7));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group row ");
    
        // Description uses a textarea, so its value goes between the tags rather than into a value
        // attribute.
        String _TMPSS_8 = // adjust error CSS
        _err_(ac, "description");
        if (!Validator.empty(_TMPSS_8)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
        _out.print        (DESCRIPTION[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textarea: description - description
        _out.print        ("</label><div class=\"col-md-10\" >");
        _out.print        ("<textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
        _out.print        (Misc.html(description));
        _out.print        ("</textarea>");
        if (!Validator.empty(_TMPSS_8)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_8));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group row ");
    
        // The same single lookup for type feeds both the class and the help block.
        String _TMPSS_9 = // adjust error CSS
        _err_(ac, "type");
        if (!Validator.empty(_TMPSS_9)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_type\">");
        _out.print        (TYPE[_L_I_N_G_]);
        _out.print        ("\n");
    
        // select: type - type
        _out.print        ("</label><div class=\"col-md-10\" >");
        // The current type is written as a value attribute on the select and is also passed,
        // together with the writer, to UI.type_options between the opening and closing select
        // tags.
        _out.print        ("<select id=\"id_type\" value=\"");
        _out.print        (Misc.html(type));
        _out.print        ("\" name=\"type\" class=\" form-control\" >");
        UI.type_options(_out, type);
        _out.print        ("</select>");
        if (!Validator.empty(_TMPSS_9)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_9));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        _out.print        (UPDATE[_L_I_N_G_]);
        _out.print        ("</button> </div></div>\n");
        _out.print (Renderer.Util.ts(ac));
        _out.print        ("</form>");
    }

    /**
     * Replaces all four tables for every instance at once; labels stay at the built-in English
     * until this runs.
     */
    public static void init(I18N[] bundle) {
        DESCRIPTION = I18N.Default.getStrings(bundle, "DESCRIPTION", "Description");
        NAME = I18N.Default.getStrings(bundle, "NAME", "Name");
        TYPE = I18N.Default.getStrings(bundle, "TYPE", "Type");
        UPDATE = I18N.Default.getStrings(bundle, "UPDATE", "Update");
    }

    /**
     * Reads btn_submit, description, id, name and type unconditionally; each absent parameter
     * becomes null.
     */
    public static EditVariableForm getInstance(HttpServletRequest request) {
        EditVariableForm _INST_ = new EditVariableForm();
        _INST_.btn_submit     = request.getParameter("btn_submit");
        _INST_.description    = request.getParameter("description");
        _INST_.id             = request.getParameter("id");
        _INST_.name           = request.getParameter("name");
        _INST_.type           = request.getParameter("type");
        return _INST_;
    }

    /**
     * Reads the same five parameters only when Renderer.Util.isSubmit(request) returns true;
     * otherwise every field stays null.
     */
    public static EditVariableForm GetInstance(HttpServletRequest request) {
        EditVariableForm _INST_ = new EditVariableForm();
        if (Renderer.Util.isSubmit(request)) {
            _INST_.btn_submit     = request.getParameter("btn_submit");
            _INST_.description    = request.getParameter("description");
            _INST_.id             = request.getParameter("id");
            _INST_.name           = request.getParameter("name");
            _INST_.type           = request.getParameter("type");
        }
        return _INST_;
    }

    /**
     * Copies the two messages and five fields by reference; _ERRORS_ is not copied.
     */
    public static void COPY(EditVariableForm _SRC_, EditVariableForm _DST_) {
        _DST_.validation_error = _SRC_.validation_error;
        _DST_.success_message = _SRC_.success_message;
        _DST_.id              = _SRC_.id;
        _DST_.name            = _SRC_.name;
        _DST_.description     = _SRC_.description;
        _DST_.type            = _SRC_.type;
        _DST_.btn_submit      = _SRC_.btn_submit;
    }

    /**
     * Emits btn_submit, description, id, name and type, in that order, one name=value line each;
     * the messages are omitted.
     */
    public String toString() {
        StringBuilder _BS_ = new StringBuilder(); 
        _BS_.append ("btn_submit").append("=").append(btn_submit).append("\n");
        _BS_.append ("description").append("=").append(description).append("\n");
        _BS_.append ("id").append("=").append(id).append("\n");
        _BS_.append ("name").append("=").append(name).append("\n");
        _BS_.append ("type").append("=").append(type).append("\n");
        return _BS_.toString();
    }


    /**
     * If Renderer.Util.toString throws, returns ERROR : followed by the exception message instead
     * of propagating it.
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
     * Prints five lines for a fresh instance, each value shown as null.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new EditVariableForm().toString());
    }

}
