/*
 * Renders an approval form with a hidden id, a description textarea and a submit button, and reads
 * that form back. getInstance or GetInstance fill id, description and btn_submit from request
 * parameters with the same names render gives the inputs. The caller may set validation_error,
 * success_message and _ERRORS_, and render then writes the form with those messages and any
 * per-field error. The description and submit labels come from static per-language arrays that
 * init replaces for every instance.
 */
package jalvilia.ui;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class LegalRequestApproveForm implements Renderer {
    
    
    public String description;
    public String id;
    public String validation_error;
    public String success_message;
    public String btn_submit; 
    
    /**
     * Spring binding errors, consulted by _err_. The field is transient, so Java serialization
     * skips it, and COPY does not carry it over either.
     */
    public transient Errors _ERRORS_;
    
    /**
     * Return the component id
     */
    public String getId () { 
        return id;
    }
    
    /**
     * Set the component id
     */
    public void setId (final String new_id) {
        id = new_id;
    }
    
    /**
     * Getter description
     */
    public String getDescription () { 
        return description;
    }
    
    /**
     * Setter description
     */
    public void setDescription (final String new_value) {
        description = new_value;
    }
    
    
    /**
     * Report validation error
     */
    private final String _err_ (ApplicationContext ctx, String property) {
        // Returns whatever Support.error yields for one property of _ERRORS_; render treats an
        // empty result as no error.
        return Support.error (ctx, _ERRORS_, property);
    }
    
    
    
    
        
    /**
     * Indexed by the context's language index. The four identical defaults stay in place until
     * init replaces the array.
     */
    public static String[] DESCRIPTION = {"Description","Description","Description","Description"};

    public static String[] SUBMIT = {"Submit","Submit","Submit","Submit"};
        
           
    /**
     * Render the document
     */
    public void render (PrintWriter out, ApplicationContext ctx) 
        throws java.io.IOException {
        
        // Must be a valid index into both DESCRIPTION and SUBMIT. Otherwise the lookup throws
        // after part of the form has already been written.
        final int langIndex = ctx.getLangIndex ();
        
        out.print ("<form method=post id='legal_approve_form' class=\"form-horizontal\" action=''>");
        // The two panels are independent: when both messages are set, both appear, the error panel
        // first.
        if (!Validator.empty (validation_error)) { 
            out.print ("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print (mm.util.Misc.html(validation_error));
            out.print ("</div></div>");
        } 
        if (!Validator.empty (success_message)) { 
            out.print ("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print (mm.util.Misc.html(success_message));
            out.print ("</div></div>");
        }
        // The id travels back in the hidden field named id, so the same value returns with the
        // submission and the factories read it back.
        out.print ("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");
        out.print (mm.util.Misc.html(id));
        out.print ("\"/><div class='form-group row ");
        // Fetched once and reused for both the has-error class and the help text below, so the two
        // always agree.
        String error = _err_ (ctx, "description");
        if (!Validator.empty (error)) {
            out.print ("has-error");
        }
        out.print ("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
        out.print (DESCRIPTION[langIndex]);
        out.print ("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
        out.print (mm.util.Misc.html(description));
        out.print ("</textarea>");
        if (!Validator.empty (error)) {
            out.print ("<p class=\"help-block\">");
            out.print (mm.util.Misc.html (error));
            out.print ("</p>");
        }
        // The button is named btn_submit, so a submission made with it supplies the btn_submit
        // parameter that the factories read.
        out.print ("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print (SUBMIT[langIndex]);
        out.print ("</button> </div></div>\n");
        out.print (Renderer.Util.ts(ctx));
        out.print ("</form>");
        
    }
    
    /**
     * Initialize, translate to supported languages
     */
    public static void init (I18N[] i18n) {
        // The keys DESCRIPTION and SUBMIT fall back to English text, and each returned array has
        // to cover every language index that render will receive.
        DESCRIPTION = I18N.Default.getStrings (i18n, "DESCRIPTION", "Description");
        SUBMIT = I18N.Default.getStrings (i18n, "SUBMIT", "Submit");
    }
    
    /**
     * Create and populate from request
     */
    public static LegalRequestApproveForm getInstance (final HttpServletRequest request) { 
        final LegalRequestApproveForm ref = new LegalRequestApproveForm ();
        // All three parameters are read unconditionally. A parameter absent from the request
        // leaves its field null, because getParameter returns null for it.
        ref.btn_submit = request.getParameter ("btn_submit"); 
        ref.description = request.getParameter ("description");
        ref.id = request.getParameter ("id");
        return ref;
    }
    
    /**
     * Create and populate from request
     */
    public static LegalRequestApproveForm GetInstance (final HttpServletRequest request) {
        final LegalRequestApproveForm ref = new LegalRequestApproveForm ();
        // The parameters are read only when Renderer.Util.isSubmit accepts the request; otherwise
        // every field stays null.
        if (Renderer.Util.isSubmit (request)) {
            ref.btn_submit = request.getParameter ("btn_submit"); 
            ref.description = request.getParameter ("description");     
            ref.id = request.getParameter ("id");
        }
        return ref;
    }

    /**
     * Copy to
     */
    public static void COPY (LegalRequestApproveForm from, LegalRequestApproveForm to) {
        // Copies the two messages and the three form values, but not _ERRORS_.
        to.validation_error = from.validation_error; 
        to.success_message = from.success_message; 
        to.id = from.id;
        to.description = from.description; 
        to.btn_submit = from.btn_submit; 
        
    }
    
    /**
     * Returns string representation
     */
    public String toString () {
        final StringBuilder out = new StringBuilder ();
        // Lists only the three request-backed fields. A fresh instance yields btn_submit=null,
        // description=null and id=null, each on its own line.
        out.append ("btn_submit=").append (btn_submit).append ("\n");
        out.append ("description=").append (description).append ("\n");
        out.append ("id=").append (id).append ("\n");
        return out.toString ();
    }
    
    /** 
     * Returns HTML representation 
     */
    public String asString () { 
        try { 
            return Renderer.Util.toString (this); 
        } catch (Exception ex) { 
            return "ERROR : " + ex.getMessage (); 
        } 
    } 

    /**
     * Test program
     */
    public static void main (String[] argv) 
        throws Exception {
        
        // Prints that three-line dump for an empty instance.
        System.out.println (new LegalRequestApproveForm ().toString ());
    }
}
