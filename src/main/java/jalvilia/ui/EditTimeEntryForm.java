/*
 * Holds and renders a time-entry editor: hidden activity, task and project ids, a name, a price,
 * total time and a note, plus two date pickers. getInstance or GetInstance copy request parameters
 * into a new instance. The caller sets isEdit, price_error, _ERRORS_ and the messages, then render
 * prints any message panels and hands the field markup to form. No enclosing form element, submit
 * button or Renderer.Util.ts output is written here. Labels come from static per-language tables
 * that init replaces from an I18N bundle.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class EditTimeEntryForm extends Form implements Renderer {
    public String validation_error;
    public String success_message;
    /**
     * Never read from the request; when true, form adds the hidden activity_id input, so the
     * activity id is posted back only in edit mode.
     */
    public boolean isEdit;
    public String activity_id;
    public String task_id;
    public String project_id;
    public String name;
    public String total_time;
    public String note;

    public String getActivity_id() {
        return activity_id;
    }
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
    public String getTask_id() {
        return task_id;
    }
    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
    public String getProject_id() {
        return project_id;
    }
    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTotal_time() {
        return total_time;
    }
    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Transient, and not set by either factory or COPY; the caller assigns it so _err_ can fetch
     * messages for name, total_time and note.
     */
    transient public Errors _ERRORS_;
    private final String _err_(ApplicationContext ac, String name) {
        return Support.error(ac, _ERRORS_, name);
    }
    /**
     * These label tables hold four defaults each and are indexed by ac.getLangIndex(), so an index
     * of 4 or more throws unless init has installed longer arrays.
     */
    public static String[] NOTE = 
    {   "Note", 
        "Note", 
        "Note", 
        "Note"};

    public static String[] PRICE = 
    {   "Price", 
        "Price", 
        "Price", 
        "Price"};

    public static String[] TASK_NAME = 
    {   "Task Name", 
        "Task Name", 
        "Task Name", 
        "Task Name"};

    public static String[] TOTAL_TIME = 
    {   "Total Time", 
        "Total Time", 
        "Total Time", 
        "Total Time"};

    /**
     * price is filled from the request, but price_error is set only by callers or COPY; it, not
     * _ERRORS_, drives the price group's error styling and help text.
     */
    public String price;
    public String price_error;

    /**
     * Writes the success and error panels first, then the fields through form; since form is
     * public, a caller can use it alone to skip the panels.
     */
    public void render(PrintWriter _out, ApplicationContext ac) throws IOException {

        int _L_I_N_G_ = ac.getLangIndex();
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
        form(_out, ac);
    }

    /**
     * Replaces all four label tables from the bundle; the third argument of each call repeats the
     * built-in English label.
     */
    public static void init(I18N[] bundle) {
        NOTE = I18N.Default.getStrings(bundle, "NOTE", "Note");
        PRICE = I18N.Default.getStrings(bundle, "PRICE", "Price");
        TASK_NAME = I18N.Default.getStrings(bundle, "TASK_NAME", "Task Name");
        TOTAL_TIME = I18N.Default.getStrings(bundle, "TOTAL_TIME", "Total Time");
    }

    /**
     * Reads seven parameters but not isEdit or price_error; when isEdit was false at render time
     * no activity_id input was sent, so activity_id ends up null.
     */
    public static EditTimeEntryForm getInstance(HttpServletRequest request) {
        EditTimeEntryForm _INST_ = new EditTimeEntryForm();
        _INST_.activity_id    = request.getParameter("activity_id");
        _INST_.name           = request.getParameter("name");
        _INST_.note           = request.getParameter("note");
        _INST_.price          = request.getParameter("price");
        _INST_.project_id     = request.getParameter("project_id");
        _INST_.task_id        = request.getParameter("task_id");
        _INST_.total_time     = request.getParameter("total_time");
        return _INST_;
    }

    /**
     * Like getInstance, but every field stays null unless Renderer.Util.isSubmit(request) returns
     * true.
     */
    public static EditTimeEntryForm GetInstance(HttpServletRequest request) {
        EditTimeEntryForm _INST_ = new EditTimeEntryForm();
        if (Renderer.Util.isSubmit(request)) {
            _INST_.activity_id    = request.getParameter("activity_id");
            _INST_.name           = request.getParameter("name");
            _INST_.note           = request.getParameter("note");
            _INST_.price          = request.getParameter("price");
            _INST_.project_id     = request.getParameter("project_id");
            _INST_.task_id        = request.getParameter("task_id");
            _INST_.total_time     = request.getParameter("total_time");
        }
        return _INST_;
    }

    /**
     * Unlike the factories, it also carries isEdit and price_error across; _ERRORS_ is not copied.
     */
    public static void COPY(EditTimeEntryForm _SRC_, EditTimeEntryForm _DST_) {
        _DST_.validation_error = _SRC_.validation_error;
        _DST_.success_message = _SRC_.success_message;
        _DST_.isEdit = _SRC_.isEdit;
        _DST_.activity_id     = _SRC_.activity_id;
        _DST_.task_id         = _SRC_.task_id;
        _DST_.project_id      = _SRC_.project_id;
        _DST_.name            = _SRC_.name;
        _DST_.total_time      = _SRC_.total_time;
        _DST_.note            = _SRC_.note;
        _DST_.price           = _SRC_.price;
        _DST_.price_error     = _SRC_.price_error;
    }



    /**
     * Returns Renderer.Util.toString of this form, or the text ERROR : followed by the exception
     * message if that call throws.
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
     * Prints toString of a fresh instance; this class defines no toString, so the output comes
     * from its superclass.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new EditTimeEntryForm().toString());
    }

    /**
     * Emits the hidden ids, then name, price, the two date pickers, total time and note, in that
     * order; every label is read at the same language index.
     */
    public void form(java.io.PrintWriter _out, ApplicationContext ac) throws IOException {
        int _L_I_N_G_ = ac.getLangIndex();
        if (isEdit) {
        _out.print            ("<input type=\"hidden\" id=\"id_activity_id\" name=\"activity_id\" value=\"");
        _out.print        (Misc.html(activity_id));
        _out.print            ("\"/>");
        }
        _out.print        ("<input type=\"hidden\" id=\"id_task_id\" name=\"task_id\" value=\"");
        _out.print        (Misc.html(task_id));
        _out.print        ("\"/><input type=\"hidden\" id=\"id_project_id\" name=\"project_id\" value=\"");
        _out.print        (Misc.html(project_id));
        _out.print        ("\"/><div class='form-group row ");
    
        // Fetched once, so the has-error class and the help block below come from the same
        // message.
        String _TMPSS_2 = // adjust error CSS
        _err_(ac, "name");
        if (!Validator.empty(_TMPSS_2)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
        _out.print        (TASK_NAME[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textfield: name - name
        _out.print        ("</label><div class=\"col-md-10\" >");
        _out.print        ("<input type=\"text\" value=\"");
        _out.print        (Misc.html(name));
        _out.print        ("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
        if (!Validator.empty(_TMPSS_2)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_2));
        _out.print        ("</p>");
        }
        // The price group uses control-group and error classes and price_error instead of _err_;
        // for example, price_error "Must be a number" opens it as class='control-group error' and
        // repeats the text in a help block.
        _out.print        ("</div></div><div class='control-group ");
        if (!Validator.empty(price_error)) {
        _out.print        ("error");
        }
        _out.print        ("'><label class=\"control-label\" for=\"price\">");
        _out.print        (PRICE[_L_I_N_G_]);
        _out.print        ("</label><div class=\"controls\"> <div class=\"input-prepend \"> <span class=\"add-on\">$</span>");
        _out.print        ("<input type=\"text\" value=\"");
        _out.print        (Misc.html(price));
        _out.print        ("\" name=\"price\" id=\"price\" class=\"input-mini\" />");
        _out.print        (" </div>");
        if (!Validator.empty(price_error)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(price_error));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div>");
        // These inputs carry no name or value attribute, so browsers do not submit them as
        // parameters and no field of this class feeds or receives them; only the wrapper ids
        // datetimepicker_start and datetimepicker_end identify them.
        _out.print        ("<div class=\"container\"><div class='col-xs-5'>");
        _out.print        (" <div class=\"form-group\"> <div class='input-group date' id='datetimepicker_start'>");
        _out.print        (" <input type='text' placeholder=\"Start Time\" class=\"form-control\" />");
        _out.print        (" <span class=\"input-group-addon\"><i class=\"fa fa-calendar\"></i></span>");
        _out.print        (" </div> </div></div><div class='col-xs-5'>");
        _out.print        (" <div class=\"form-group\"> <div class='input-group date' id='datetimepicker_end'>");
        _out.print        (" <input type='text' placeholder=\"End Time\" class=\"form-control\" />");
        _out.print        (" <span class=\"input-group-addon\"><i class=\"fa fa-calendar\"></i></span>");
        _out.print        (" </div> </div></div></div>");
        _out.print        ("<div class='form-group row ");
    
        // total_time follows the same fetch-once pattern against _ERRORS_, under the key
        // total_time.
        String _TMPSS_3 = // adjust error CSS
        _err_(ac, "total_time");
        if (!Validator.empty(_TMPSS_3)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_total_time\">");
        _out.print        (TOTAL_TIME[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textfield: total_time - total_time
        _out.print        ("</label><div class=\"col-md-10\" >");
        _out.print        ("<input type=\"text\" value=\"");
        _out.print        (Misc.html(total_time));
        _out.print        ("\" name=\"total_time\" id=\"id_total_time\" class=\" form-control\" />");
        if (!Validator.empty(_TMPSS_3)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_3));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group row ");
    
        String _TMPSS_4 = // adjust error CSS
        _err_(ac, "note");
        if (!Validator.empty(_TMPSS_4)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_note\">");
        _out.print        (NOTE[_L_I_N_G_]);
        _out.print        ("\n");
    
        // textarea: note - note
        _out.print        ("</label><div class=\"col-md-10\" >");
        // The note textarea gets a fixed inline width of 80% on top of the form-control class.
        _out.print        ("<textarea id=\"id_note\" name=\"note\" class=\" form-control\" style=width:80%>");
        _out.print        (Misc.html(note));
        _out.print        ("</textarea>");
        if (!Validator.empty(_TMPSS_4)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_4));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div>");
    }

}
