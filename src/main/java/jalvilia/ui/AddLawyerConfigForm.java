/*
 * Holds the text fields of a lawyer profile form and writes them back out as a Bootstrap-styled
 * HTML form. getInstance or GetInstance turns a request into an instance. During render, each
 * field's error text is looked up in the Spring Errors object assigned to _ERRORS_, and labels
 * come from static arrays that init fills per language and render indexes by the context's
 * language index. States and practices are not read from the request here; they reach render only
 * through the public fields and are drawn by UI and Blocks helpers. The label arrays are static,
 * so init changes the labels for every instance rendered afterwards.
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

public class AddLawyerConfigForm implements mm.servlet.Renderer 
{
    /**
     * uid, docs, short_description, intro, description and btn_submit hold raw request strings, or
     * null when the parameter was absent. The two message fields are never bound from the request
     * and show as panels only when non-empty.
     */
    public java.lang.String validation_error, success_message, states, practices, uid, docs, short_description, intro, description, btn_submit;
    
     public java.lang.String getUid() {
        return uid;
    }
    public void setUid(java.lang.String uid) {
        this.uid = uid;
    }
    public java.lang.String getDocs() {
        return docs;
    }
    public void setDocs(java.lang.String docs) {
        this.docs = docs;
    }
    public java.lang.String getShort_description() {
        return short_description;
    }
    public void setShort_description(java.lang.String short_description) {
        this.short_description = short_description;
    }
    public java.lang.String getIntro() {
        return intro;
    }
    public void setIntro(java.lang.String intro) {
        this.intro = intro;
    }
    public java.lang.String getDescription() {
        return description;
    }
    public void setDescription(java.lang.String description) {
        this.description = description;
    }
    
    /**
     * Per-field binding errors; transient, so Java serialization skips it. Neither factory sets it
     * and COPY does not carry it over, so it must be assigned on each instance that should show
     * field errors.
     */
    transient public Errors _ERRORS_;
    /**
     * Returns the message for field key k via Support.error; render treats an empty result as no
     * error for that field.
     */
    private final String _err_(ApplicationContext ac, String k) 
    {
        return Support.error(ac, _ERRORS_, k);
    }

    /**
     * Fallback labels with one slot per language index 0 to 3. render reads LABEL[lang_dx], so
     * with these defaults a language index of 4 or more throws ArrayIndexOutOfBoundsException.
     */
    public static String[] DOCUMENTS = new String[] { "Documents", "Documents", "Documents", "Documents" };
    public static String[] LONG_DESCRIPTION = new String[] { "Long Description", "Long Description", "Long Description", "Long Description" };
    public static String[] SHORT_INTRO = new String[] { "Short Intro", "Short Intro", "Short Intro", "Short Intro" };
    public static String[] SHORT_SUMMARY = new String[] { "Short Summary", "Short Summary", "Short Summary", "Short Summary" };
    public static String[] STATES = new String[] { "States", "States", "States", "States" };
    public static String[] SUBMIT = new String[] { "Submit", "Submit", "Submit", "Submit" };
    public static String[] USER_ID = new String[] { "User ID", "User ID", "User ID", "User ID" };
    
    /**
     * Replaces each label array with the strings I18N.Default finds under the key across the
     * resources, passing the English text as fallback. The arrays are reassigned, not edited in
     * place, so call this before rendering.
     */
    public static void init(I18N[] resources)
    {
        DOCUMENTS = I18N.Default.getStrings(resources, "DOCUMENTS", "Documents");
        LONG_DESCRIPTION = I18N.Default.getStrings(resources, "LONG_DESCRIPTION", "Long Description");
        SHORT_INTRO = I18N.Default.getStrings(resources, "SHORT_INTRO", "Short Intro");
        SHORT_SUMMARY = I18N.Default.getStrings(resources, "SHORT_SUMMARY", "Short Summary");
        STATES = I18N.Default.getStrings(resources, "STATES", "States");
        SUBMIT = I18N.Default.getStrings(resources, "SUBMIT", "Submit");
        USER_ID = I18N.Default.getStrings(resources, "USER_ID", "User ID");
    }

    /**
     * Binds the request-backed fields without checking for a submit, so on a plain GET every one
     * of them is null; states, practices and both messages stay null either way.
     */
    public static AddLawyerConfigForm getInstance(HttpServletRequest request) 
    {
        AddLawyerConfigForm f = new AddLawyerConfigForm();
            f.btn_submit = request.getParameter("btn_submit");
    f.description = request.getParameter("description");
    f.docs = request.getParameter("docs");
    f.intro = request.getParameter("intro");
    f.short_description = request.getParameter("short_description");
    f.uid = request.getParameter("uid");

        return f;
    }
    
          /**
           * Same as getInstance, but it binds only when Renderer.Util.isSubmit accepts the
           * request; otherwise every field of the returned form stays null.
           */
          public static AddLawyerConfigForm GetInstance(HttpServletRequest request) 
    {
        AddLawyerConfigForm f = new AddLawyerConfigForm();
        if (Renderer.Util.isSubmit(request)) 
        {
            f.btn_submit = request.getParameter("btn_submit");
    f.description = request.getParameter("description");
    f.docs = request.getParameter("docs");
    f.intro = request.getParameter("intro");
    f.short_description = request.getParameter("short_description");
    f.uid = request.getParameter("uid");

        }
        return f;
    }
    
    /**
     * Copies all ten field references from src into f, overwriting what f held; _ERRORS_ is not
     * copied.
     */
    public static void COPY(AddLawyerConfigForm src, AddLawyerConfigForm f) 
    {
        f.validation_error = src.validation_error;
        f.success_message = src.success_message;
        f.states = src.states;
        f.practices = src.practices;
        f.uid = src.uid;
        f.docs = src.docs;
        f.short_description = src.short_description;
        f.intro = src.intro;
        f.description = src.description;
        f.btn_submit = src.btn_submit;
    }
    
     /**
      * Lists only the six request-bound fields, one name=value per line, and prints null as the
      * text null; the messages, states and practices are left out.
      */
     @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("btn_submit=").append(btn_submit).append("\n");
        sb.append("description=").append(description).append("\n");
        sb.append("docs=").append(docs).append("\n");
        sb.append("intro=").append(intro).append("\n");
        sb.append("short_description=").append(short_description).append("\n");
        sb.append("uid=").append(uid).append("\n");

        return sb.toString();
    }

    /**
     * Delegates to Renderer.Util.toString and turns any exception into the text ERROR : followed
     * by the exception message, so callers never see it thrown.
     */
    public String asString() 
    {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }   
    
    /**
     * Prints toString of a fresh form, which shows all six names with the value null.
     */
    public static void main(String[] args) throws Exception{System.out.println(new AddLawyerConfigForm().toString());}
    
 /*
* METHODS TO RENDER THE FORM -------------------------------------------------*/
    public AddLawyerConfigForm() {}

    /**
     * Writes the whole form in a fixed order: message panels, one labelled group per field, the
     * submit button, the Renderer.Util.ts output and the closing tag. Each group opens its class
     * attribute with a single quote, so has-error can be appended before the quote is closed.
     */
    @Override
    public void render(PrintWriter out, ApplicationContext ac) throws IOException 
    {
        int lang_dx = ac.getLangIndex();
        // An empty action posts back to the page's own URL; AddLawyerForm's output uses the same
        // form id.
        out.print("<form method=post id='add_lawyer_form' class=\"form-horizontal\" action=''>");
        // Reused for every group and reassigned before each read, so one field's error never shows
        // under the next.
        String _errs_1_;
        if (!Validator.empty(validation_error)) 
        {
    out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
    out.print(Misc.html(validation_error));
    out.print("</div></div>");
        }
        if (!Validator.empty(success_message)) 
        {
    out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
    out.print(Misc.html(success_message));
    out.print("</div></div>");
        }
        out.print("<div class='form-group row ");
        _errs_1_ = _err_(ac, "uid");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_uid\">");
        out.print(USER_ID[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        out.print(Misc.html(uid));
        out.print("\" name=\"uid\" id=\"id_uid\" class=\" form-control\" />");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        out.print("</div></div>");
        // The practices group is written entirely by UI.practice_tag_input; this method looks up
        // no error for it.
        UI.practice_tag_input(practices).render(out, ac);
        out.print("<div class='form-group row ");
        // Errors for this group are looked up under the key state, not states.
        _errs_1_ = _err_(ac, "state");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_state\">");
        out.print(STATES[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" >");
        // Blocks.states_control writes the state input itself from the states value, so this
        // method does no escaping of that value.
        jalvilia.ui.Blocks.states_control(out, ac, states);
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        out.print("</div></div><div class='form-group row ");
        _errs_1_ = _err_(ac, "docs");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_docs\">");
        out.print(DOCUMENTS[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_docs\" name=\"docs\" class=\" form-control\" >");
        out.print(Misc.html(docs));
        out.print("</textarea>");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        out.print("</div></div><div class='form-group row ");
        _errs_1_ = _err_(ac, "short_description");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_short_description\">");
        out.print(SHORT_SUMMARY[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_short_description\" name=\"short_description\" class=\" form-control\" >");
        out.print(Misc.html(short_description));
        out.print("</textarea>");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        out.print("</div></div><div class='form-group row ");
        _errs_1_ = _err_(ac, "intro");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_intro\">");
        out.print(SHORT_INTRO[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_intro\" name=\"intro\" class=\" form-control\" >");
        out.print(Misc.html(intro));
        out.print("</textarea>");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        out.print("</div></div><div class='form-group row ");
        _errs_1_ = _err_(ac, "description");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
        out.print(LONG_DESCRIPTION[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\"input-xxlarge form-control\" >");
        out.print(Misc.html(description));
        out.print("</textarea>");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        // The button has a name but no value, so when it sends the form btn_submit arrives as an
        // empty string; a form sent any other way leaves it null.
        out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(SUBMIT[lang_dx]);
        out.print("</button> </div></div>\n");
        // The Renderer.Util.ts output sits inside the form element, so any inputs it writes are
        // posted with the others.
        out.print(Renderer.Util.ts(ac));
        out.print("</form>");
    }
}
