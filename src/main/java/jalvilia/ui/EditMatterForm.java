/*
 * Builds a horizontal Bootstrap-style HTML form for a record with a description, three dates,
 * status, area, client, attorney, location, billing and permission fields, and binds it back from
 * the submitted request. A caller fills the public string fields, either by hand or through
 * getInstance or GetInstance, then sets validation_error, success_message, isEdit and _ERRORS_,
 * and calls render. render writes each field as a form group whose label comes from a static
 * per-language array indexed by the context's language number. init replaces those arrays with
 * translated strings. Every input name matches the request parameter that the factory methods read
 * back, so a posted form round-trips into a new bean.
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

/**
 * Holds one form's state in public fields so that the factory methods, COPY and render can read
 * and write them directly; the getters and setters cover only the editable inputs, not the
 * messages, isEdit or the button fields.
 */
public class EditMatterForm implements Renderer {
    /**
     * When non-empty, render shows this text in a red panel above the fields; neither factory
     * method sets it.
     */
    public String validation_error;
    public String success_message;
    /**
     * Chooses which submit button render emits: false (the default) gives the Add button named
     * btn_submit, true gives the Edit button named btn_edit.
     */
    public boolean isEdit;
    public String description;
    public String pending_date;
    public String open_date;
    public String close_date;
    public String status;
    public String area;
    public String client;
    public String attorney;
    public String location;
    public String billable;
    public String matter_client;
    public String sol;
    public String perms;
    public String billing;
    /**
     * Receives the btn_submit parameter, which is present only when the Add button was used to
     * post the form, so a caller can tell which button was pressed.
     */
    public String btn_submit;
    public String btn_edit;
    /**
     * Per-field error source consulted through _err_; it is transient and COPY leaves it alone, so
     * each bean keeps whatever errors were attached to it.
     */
    public transient Errors _ERRORS_;

    public EditMatterForm() {
    }


    public String getDescription() { return description; }
    public void setDescription(String value) { this.description = value; }
    public String getPending_date() { return pending_date; }
    public void setPending_date(String value) { this.pending_date = value; }
    public String getOpen_date() { return open_date; }
    public void setOpen_date(String value) { this.open_date = value; }
    public String getClose_date() { return close_date; }
    public void setClose_date(String value) { this.close_date = value; }
    public String getStatus() { return status; }
    public void setStatus(String value) { this.status = value; }
    public String getArea() { return area; }
    public void setArea(String value) { this.area = value; }
    public String getClient() { return client; }
    public void setClient(String value) { this.client = value; }
    public String getAttorney() { return attorney; }
    public void setAttorney(String value) { this.attorney = value; }
    public String getLocation() { return location; }
    public void setLocation(String value) { this.location = value; }
    public String getBillable() { return billable; }
    public void setBillable(String value) { this.billable = value; }
    public String getMatter_client() { return matter_client; }
    public void setMatter_client(String value) { this.matter_client = value; }
    public String getSol() { return sol; }
    public void setSol(String value) { this.sol = value; }
    public String getPerms() { return perms; }
    public void setPerms(String value) { this.perms = value; }
    public String getBilling() { return billing; }
    public void setBilling(String value) { this.billing = value; }
    /**
     * Looks up the error message for one input name (for example "pending_date") through
     * Support.error, passing the context and this bean's _ERRORS_; render treats an empty result
     * as "no error" for that field.
     */
    private final String _err_(ApplicationContext _CTX_, String n) {
        return Support.error(_CTX_, _ERRORS_, n);
    }



    /**
     * Each label array holds one entry per language and is indexed by _CTX_.getLangIndex() in
     * render, so the index must stay inside the array's bounds or an
     * ArrayIndexOutOfBoundsException is thrown; until init runs, every array holds four identical
     * English strings.
     */
    public static String ADD[] = {"Add", "Add", "Add", "Add"};
    public static String BILLABLE[] = {"Billable", "Billable", "Billable", "Billable"};
    public static String CLIENT[] = {"Client", "Client", "Client", "Client"};
    public static String CLOSE_DATE[] = {"Close Date", "Close Date", "Close Date", "Close Date"};
    public static String DESCRIPTION[] = {"Description", "Description", "Description", "Description"};
    public static String EDIT[] = {"Edit", "Edit", "Edit", "Edit"};
    public static String LOCATION[] = {"Location", "Location", "Location", "Location"};
    public static String OPEN_DATE[] = {"Open Date", "Open Date", "Open Date", "Open Date"};
    public static String PENDING_DATE[] = {"Pending Date", "Pending Date", "Pending Date", "Pending Date"};
    public static String PRACTICE_AREA[] = {"Practice Area", "Practice Area", "Practice Area", "Practice Area"};
    public static String REFERENCE_NUMBER[] = {"Reference Number", "Reference Number", "Reference Number", "Reference Number"};
    public static String RESPONSIBLE_ATTO20[] = {"Responsible Attorney", "Responsible Attorney", "Responsible Attorney", "Responsible Attorney"};
    public static String STATUS[] = {"Status", "Status", "Status", "Status"};
    public static String BILLING[] = {"billing", "billing", "billing", "billing"};
    public static String MATTER_PERMISSIO18[] = {"matter permissions", "matter permissions", "matter permissions", "matter permissions"};
    public static String STATUS_OF_LIMITA21[] = {"status of limitations", "status of limitations", "status of limitations", "status of limitations"};
    /**
     * Writes the whole form in one pass: optional message panels, then one group per field in a
     * fixed order, then one submit button and the output of Renderer.Util.ts. Every field value
     * and error string goes through Misc.html before it is printed; the label arrays are printed
     * as they are.
     */
    public void render(PrintWriter _OUT_, ApplicationContext _CTX_) throws IOException {
        // Read once and reused for every label, so all labels in one rendering come from the same
        // language slot.
        int _LANG_ = _CTX_.getLangIndex();
        // An empty action posts the form back to the URL that served it.
        _OUT_.print("<form method=post id='add_new_matter' class=\"form-horizontal\" action=''>");
        // The red error panel and the green success panel below are independent, so both appear
        // when both messages are set.
        if (!Validator.empty(validation_error)){
            _OUT_.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            _OUT_.print(Misc.html(validation_error));
            _OUT_.print("</div></div>");

        }

        if (!Validator.empty(success_message)){
            _OUT_.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            _OUT_.print(Misc.html(success_message));
            _OUT_.print("</div></div>");

        }

        // The class attribute is opened with a quote that stays open, so the optional has-error
        // class can be written inside it before the closing quote that starts the label markup;
        // each later group starts the same way after closing the previous group's two divs.
        _OUT_.print("<div class='form-group row ");
        // Fetched once per field and reused twice: for the has-error class on the group and for
        // the help-block paragraph under the input. The variable is reassigned for each following
        // field.
        String _E0 = _err_(_CTX_, "description");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
        _OUT_.print(DESCRIPTION[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(description));
        _OUT_.print("\" name=\"description\" id=\"id_description\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "pending_date");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_pending_date\">");
        _OUT_.print(PENDING_DATE[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(pending_date));
        _OUT_.print("\" name=\"pending_date\" id=\"id_pending_date\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "open_date");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_open_date\">");
        _OUT_.print(OPEN_DATE[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(open_date));
        _OUT_.print("\" name=\"open_date\" id=\"id_open_date\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "close_date");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_close_date\">");
        _OUT_.print(CLOSE_DATE[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(close_date));
        _OUT_.print("\" name=\"close_date\" id=\"id_close_date\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "status");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_status\">");
        _OUT_.print(STATUS[_LANG_]);
        // The status, area, attorney, perms and billing groups write an empty select element and
        // place the current value in its value attribute instead of in option elements.
        _OUT_.print("\n</label><div class=\"col-md-10\" ><select id=\"id_status\" value=\"");
        _OUT_.print(Misc.html(status));
        _OUT_.print("\" name=\"status\" class=\" form-control\" ></select>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "area");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_area\">");
        _OUT_.print(PRACTICE_AREA[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><select id=\"id_area\" value=\"");
        _OUT_.print(Misc.html(area));
        _OUT_.print("\" name=\"area\" class=\" form-control\" ></select>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "client");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_client\">");
        // The "client" input carries the REFERENCE_NUMBER label, while the separate
        // "matter_client" input further down carries the CLIENT label.
        _OUT_.print(REFERENCE_NUMBER[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(client));
        _OUT_.print("\" name=\"client\" id=\"id_client\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "attorney");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_attorney\">");
        _OUT_.print(RESPONSIBLE_ATTO20[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><select id=\"id_attorney\" value=\"");
        _OUT_.print(Misc.html(attorney));
        _OUT_.print("\" name=\"attorney\" class=\" form-control\" ></select>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "location");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_location\">");
        _OUT_.print(LOCATION[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(location));
        _OUT_.print("\" name=\"location\" id=\"id_location\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "billable");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_billable\">");
        _OUT_.print(BILLABLE[_LANG_]);
        // The checkbox always submits the literal value "checked". A browser sends the parameter
        // only for a ticked box, so a ticked submission binds billable to "checked" and an
        // unticked one binds it to null.
        _OUT_.print("\n</label><div class=\"col-md-10\" ><div class=\"form-check \"><input class=\"form-check-input\" type=\"checkbox\" name=\"billable\" value=\"checked\" ");
        // Uses "checked".equals rather than billable.equals, so a null field just leaves the box
        // unticked. Round trip: a ticked box posts billable=checked, getInstance stores "checked",
        // and this line prints CHECKED again.
        if ("checked".equals(billable)) _OUT_.print("CHECKED ");
        _OUT_.print("/> ");
        // The BILLABLE label is printed three times: in the left column label, as text after the
        // box, and inside the form-check label.
        _OUT_.print(BILLABLE[_LANG_]);
        _OUT_.print("\n<label class=\"form-check-label\" for=\"id_billable\">");
        _OUT_.print(BILLABLE[_LANG_]);
        _OUT_.print("</label></div>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "matter_client");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_matter_client\">");
        _OUT_.print(CLIENT[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        _OUT_.print(Misc.html(matter_client));
        _OUT_.print("\" name=\"matter_client\" id=\"id_matter_client\" class=\" form-control\" />");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "sol");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_sol\">");
        _OUT_.print(STATUS_OF_LIMITA21[_LANG_]);
        // Follows the same checkbox round trip as billable: the value "checked" is sent only when
        // ticked and is compared null-safely on the next line.
        _OUT_.print("\n</label><div class=\"col-md-10\" ><div class=\"form-check \"><input class=\"form-check-input\" type=\"checkbox\" name=\"sol\" value=\"checked\" ");
        if ("checked".equals(sol)) _OUT_.print("CHECKED ");
        _OUT_.print("/> ");
        _OUT_.print(STATUS_OF_LIMITA21[_LANG_]);
        _OUT_.print("\n<label class=\"form-check-label\" for=\"id_sol\">");
        _OUT_.print(STATUS_OF_LIMITA21[_LANG_]);
        _OUT_.print("</label></div>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "perms");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_perms\">");
        _OUT_.print(MATTER_PERMISSIO18[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><select id=\"id_perms\" value=\"");
        _OUT_.print(Misc.html(perms));
        _OUT_.print("\" name=\"perms\" class=\" form-control\" ></select>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        _OUT_.print("</div></div><div class='form-group row ");
        _E0 = _err_(_CTX_, "billing");
        if (!Validator.empty(_E0)) _OUT_.print("has-error");
        _OUT_.print("'><label class=\"col-md-2 control-label\" for=\"id_billing\">");
        _OUT_.print(BILLING[_LANG_]);
        _OUT_.print("\n</label><div class=\"col-md-10\" ><select id=\"id_billing\" value=\"");
        _OUT_.print(Misc.html(billing));
        _OUT_.print("\" name=\"billing\" class=\" form-control\" ></select>");
        if (!Validator.empty(_E0)){
            _OUT_.print("<p class=\"help-block\">");
            _OUT_.print(Misc.html(_E0));
            _OUT_.print("</p>");
        }

        // Closes the last field group; the submit button row that follows is outside the field
        // groups.
        _OUT_.print("</div></div>");
        // The two conditions are complementary, so exactly one button is written. Its name decides
        // whether btn_submit or btn_edit comes back in the request.
        if (!isEdit){
            _OUT_.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
            _OUT_.print(ADD[_LANG_]);
            _OUT_.print("</button> </div></div>");
        }


        if (isEdit){
            _OUT_.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_edit\" >");
            _OUT_.print(EDIT[_LANG_]);
            _OUT_.print("</button> </div></div>");
        }

        // Printed just before the closing form tag, so whatever Renderer.Util.ts produces for this
        // context is posted with the form fields.
        _OUT_.print(Renderer.Util.ts(_CTX_));
        _OUT_.print("</form>");
    }

    /**
     * Replaces every label array with the strings I18N.Default.getStrings returns for its key,
     * falling back to the English default text. The arrays are static, so the result is shared by
     * every instance and every later render call. The keys are the array names exactly as spelled,
     * including the numbered ones.
     */
    public static void init(I18N[] i18n) {
        ADD = I18N.Default.getStrings(i18n, "ADD", "Add");
        BILLABLE = I18N.Default.getStrings(i18n, "BILLABLE", "Billable");
        CLIENT = I18N.Default.getStrings(i18n, "CLIENT", "Client");
        CLOSE_DATE = I18N.Default.getStrings(i18n, "CLOSE_DATE", "Close Date");
        DESCRIPTION = I18N.Default.getStrings(i18n, "DESCRIPTION", "Description");
        EDIT = I18N.Default.getStrings(i18n, "EDIT", "Edit");
        LOCATION = I18N.Default.getStrings(i18n, "LOCATION", "Location");
        OPEN_DATE = I18N.Default.getStrings(i18n, "OPEN_DATE", "Open Date");
        PENDING_DATE = I18N.Default.getStrings(i18n, "PENDING_DATE", "Pending Date");
        PRACTICE_AREA = I18N.Default.getStrings(i18n, "PRACTICE_AREA", "Practice Area");
        REFERENCE_NUMBER = I18N.Default.getStrings(i18n, "REFERENCE_NUMBER", "Reference Number");
        RESPONSIBLE_ATTO20 = I18N.Default.getStrings(i18n, "RESPONSIBLE_ATTO20", "Responsible Attorney");
        STATUS = I18N.Default.getStrings(i18n, "STATUS", "Status");
        BILLING = I18N.Default.getStrings(i18n, "BILLING", "billing");
        MATTER_PERMISSIO18 = I18N.Default.getStrings(i18n, "MATTER_PERMISSIO18", "matter permissions");
        STATUS_OF_LIMITA21 = I18N.Default.getStrings(i18n, "STATUS_OF_LIMITA21", "status of limitations");
    }

    /**
     * Constructs new bean and populate its fields from servlet request.
     */
    public static EditMatterForm getInstance(HttpServletRequest req) {
        // Reads all sixteen parameters whether or not the request is a submission. Parameters that
        // are absent stay null, and validation_error, success_message, isEdit and _ERRORS_ keep
        // their defaults (null, null, false, null).
        EditMatterForm ret = new EditMatterForm();
        ret.area = req.getParameter("area");
        ret.attorney = req.getParameter("attorney");
        // Null when the box was unticked or the form was never posted; render handles that null as
        // an unticked box.
        ret.billable = req.getParameter("billable");
        ret.billing = req.getParameter("billing");
        // Only the button that was clicked is sent, so at most one of btn_edit and btn_submit is
        // non-null after a browser submit.
        ret.btn_edit = req.getParameter("btn_edit");
        ret.btn_submit = req.getParameter("btn_submit");
        ret.client = req.getParameter("client");
        ret.close_date = req.getParameter("close_date");
        ret.description = req.getParameter("description");
        ret.location = req.getParameter("location");
        ret.matter_client = req.getParameter("matter_client");
        ret.open_date = req.getParameter("open_date");
        ret.pending_date = req.getParameter("pending_date");
        ret.perms = req.getParameter("perms");
        ret.sol = req.getParameter("sol");
        ret.status = req.getParameter("status");
        return ret;
    }

    /**
    * Constructs new bean and populates its fields from servlet request if
    * the request is a form submission.
    */
    public static EditMatterForm GetInstance(HttpServletRequest req) {
        // Unlike getInstance, this only binds the parameters when Renderer.Util.isSubmit(req) is
        // true. On a plain page load it returns a bean whose fields are all null, so render shows
        // an empty form with the Add button.
        EditMatterForm ret = new EditMatterForm();
        if (Renderer.Util.isSubmit(req)) {
            ret.area = req.getParameter("area");
            ret.attorney = req.getParameter("attorney");
            ret.billable = req.getParameter("billable");
            ret.billing = req.getParameter("billing");
            ret.btn_edit = req.getParameter("btn_edit");
            ret.btn_submit = req.getParameter("btn_submit");
            ret.client = req.getParameter("client");
            ret.close_date = req.getParameter("close_date");
            ret.description = req.getParameter("description");
            ret.location = req.getParameter("location");
            ret.matter_client = req.getParameter("matter_client");
            ret.open_date = req.getParameter("open_date");
            ret.pending_date = req.getParameter("pending_date");
            ret.perms = req.getParameter("perms");
            ret.sol = req.getParameter("sol");
            ret.status = req.getParameter("status");
        }
        // The same new bean is returned on both branches, so callers never receive null.
        return ret;
    }

    /**
     * Copies the nineteen state fields from src to dst by reference; the Strings themselves are
     * immutable. _ERRORS_ is not copied, so dst still reports its own field errors when rendered.
     * Neither argument may be null.
     */
    public static void COPY(EditMatterForm src, EditMatterForm dst) {
        dst.validation_error = src.validation_error;
        dst.success_message = src.success_message;
        dst.isEdit = src.isEdit;
        dst.description = src.description;
        dst.pending_date = src.pending_date;
        dst.open_date = src.open_date;
        dst.close_date = src.close_date;
        dst.status = src.status;
        dst.area = src.area;
        dst.client = src.client;
        dst.attorney = src.attorney;
        dst.location = src.location;
        dst.billable = src.billable;
        dst.matter_client = src.matter_client;
        dst.sol = src.sol;
        dst.perms = src.perms;
        dst.billing = src.billing;
        dst.btn_submit = src.btn_submit;
        dst.btn_edit = src.btn_edit;
    }

    /**
     * Lists the sixteen request-bound fields in alphabetical order as name=value lines, each
     * ending in a newline. validation_error, success_message and isEdit are left out. A null field
     * appears as "name=null" because StringBuilder.append writes "null" for a null String.
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("area").append("=").append(this.area).append("\n");
        buf.append("attorney").append("=").append(this.attorney).append("\n");
        buf.append("billable").append("=").append(this.billable).append("\n");
        buf.append("billing").append("=").append(this.billing).append("\n");
        buf.append("btn_edit").append("=").append(this.btn_edit).append("\n");
        buf.append("btn_submit").append("=").append(this.btn_submit).append("\n");
        buf.append("client").append("=").append(this.client).append("\n");
        buf.append("close_date").append("=").append(this.close_date).append("\n");
        buf.append("description").append("=").append(this.description).append("\n");
        buf.append("location").append("=").append(this.location).append("\n");
        buf.append("matter_client").append("=").append(this.matter_client).append("\n");
        buf.append("open_date").append("=").append(this.open_date).append("\n");
        buf.append("pending_date").append("=").append(this.pending_date).append("\n");
        buf.append("perms").append("=").append(this.perms).append("\n");
        buf.append("sol").append("=").append(this.sol).append("\n");
        buf.append("status").append("=").append(this.status).append("\n");
        return buf.toString();
    }

    /**
     * Delegates to Renderer.Util.toString and never throws: any Exception becomes a string
     * instead.
     */
    public String asString() {
         try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            // When the exception has no message this yields "ERROR : null".
            return "ERROR : " + e.getMessage();
        }
    }

    /**
     * Prints the toString of a freshly built bean, so every one of the sixteen lines reads
     * "name=null".
     */
    public static void main(String[] args) throws Exception {
        System.out.println((new EditMatterForm()).toString());
    }
}
