/*
 * Holds a department id and a list of user ids and renders them as a two-field Bootstrap form that
 * posts back to its own URL. Request values are bound by getInstance or GetInstance, field errors
 * come from the Spring Errors object in _ERRORS_ through _err_, and labels come from static
 * per-language arrays that init can replace.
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

public class AddLawyerForm implements mm.servlet.Renderer 
{
    /**
     * did and uids hold raw request strings, or null when absent. The two messages are never bound
     * from the request and appear as panels only when non-empty.
     */
    public java.lang.String validation_error, success_message, did, uids, btn_submit;
    
     public java.lang.String getDid() {
        return did;
    }
    public void setDid(java.lang.String did) {
        this.did = did;
    }
    public java.lang.String getUids() {
        return uids;
    }
    public void setUids(java.lang.String uids) {
        this.uids = uids;
    }
    
    /**
     * Neither factory sets it and COPY does not carry it, so it stays null until assigned.
     */
    transient public Errors _ERRORS_;
    private final String _err_(ApplicationContext ac, String k) 
    {
        return Support.error(ac, _ERRORS_, k);
    }

    /**
     * The defaults hold four slots, so a language index above 3 fails with these arrays unless
     * init has replaced them.
     */
    public static String[] DEPARTMENT = new String[] { "Department", "Department", "Department", "Department" };
    public static String[] SUBMIT = new String[] { "Submit", "Submit", "Submit", "Submit" };
    public static String[] USERS = new String[] { "Users", "Users", "Users", "Users" };
    
    /**
     * Each array is swapped for the I18N lookup of its key, with the English text as fallback.
     */
    public static void init(I18N[] resources)
    {
        DEPARTMENT = I18N.Default.getStrings(resources, "DEPARTMENT", "Department");
        SUBMIT = I18N.Default.getStrings(resources, "SUBMIT", "Submit");
        USERS = I18N.Default.getStrings(resources, "USERS", "Users");
    }

    /**
     * Binds without checking for a submit, so a GET yields a form whose three bound fields are
     * null.
     */
    public static AddLawyerForm getInstance(HttpServletRequest request) 
    {
        AddLawyerForm f = new AddLawyerForm();
            f.btn_submit = request.getParameter("btn_submit");
    f.did = request.getParameter("did");
    f.uids = request.getParameter("uids");

        return f;
    }
    
          /**
           * Binds only when Renderer.Util.isSubmit accepts the request; otherwise all fields stay
           * null.
           */
          public static AddLawyerForm GetInstance(HttpServletRequest request) 
    {
        AddLawyerForm f = new AddLawyerForm();
        if (Renderer.Util.isSubmit(request)) 
        {
            f.btn_submit = request.getParameter("btn_submit");
    f.did = request.getParameter("did");
    f.uids = request.getParameter("uids");

        }
        return f;
    }
    
    /**
     * Copies five field references into f; f keeps its own _ERRORS_.
     */
    public static void COPY(AddLawyerForm src, AddLawyerForm f) 
    {
        f.validation_error = src.validation_error;
        f.success_message = src.success_message;
        f.did = src.did;
        f.uids = src.uids;
        f.btn_submit = src.btn_submit;
    }
    
     /**
      * Leaves out the two message fields.
      */
     @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("btn_submit=").append(btn_submit).append("\n");
        sb.append("did=").append(did).append("\n");
        sb.append("uids=").append(uids).append("\n");

        return sb.toString();
    }

    /**
     * Any exception from Renderer.Util.toString becomes the text ERROR : plus its message.
     */
    public String asString() 
    {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }   
    
    public static void main(String[] args) throws Exception{System.out.println(new AddLawyerForm().toString());}
    
 /*
* METHODS TO RENDER THE FORM -------------------------------------------------*/
    public AddLawyerForm() {}

    @Override
    public void render(PrintWriter out, ApplicationContext ac) throws IOException 
    {
        int lang_dx = ac.getLangIndex();
        // Uses the same form id as AddLawyerConfigForm, so a script selecting add_lawyer_form
        // matches either form.
        out.print("<form method=post id='add_lawyer_form' class=\"form-horizontal\" action=''>");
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
        _errs_1_ = _err_(ac, "did");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_did\">");
        out.print(DEPARTMENT[lang_dx]);
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
        out.print(Misc.html(did));
        out.print("\" name=\"did\" id=\"id_did\" class=\" form-control\" />");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        out.print("</div></div><div class='form-group row ");
        _errs_1_ = _err_(ac, "uids");
        if (!Validator.empty(_errs_1_)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_uids\">");
        out.print(USERS[lang_dx]);
        // uids is edited in a textarea, so a list spread over several lines survives the round
        // trip; its escaped text goes between the tags rather than in an attribute.
        out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_uids\" name=\"uids\" class=\" form-control\" >");
        out.print(Misc.html(uids));
        out.print("</textarea>");
        if (!Validator.empty(_errs_1_)) {
            out.print("<p class=\"help-block\">");
            out.print(Misc.html(_errs_1_));
            out.print("</p>");
        }
        // With no value attribute, the clicking button posts btn_submit as an empty string.
        out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(SUBMIT[lang_dx]);
        out.print("</button> </div></div>\n");
        out.print(Renderer.Util.ts(ac));
        out.print("</form>");
    }
}
