/*
 * Holds and renders a one-field upload form: a textarea for content and a submit button, posted
 * back to the current URL. getInstance or GetInstance builds an instance from a request. The
 * caller may then set validation_error, success_message and _ERRORS_, and render writes the form
 * with message panels and per-field errors taken from those fields. The labels live in static
 * arrays indexed by the context's language index, and init swaps them for bundle values, so it
 * must run before rendering for bundle text to appear.
 */
package mm.app.ui;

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

public class ShopUploadForm implements Renderer {

    /**
     * Shown in a danger panel above the field when Validator.empty reports it non-empty;
     * success_message gets a success panel the same way, and both panels appear if both are set.
     */
    public String validation_error;
    public String success_message;

    public String content;
    public String submit;
    public String getContent () { return content;}
    public void setContent (String v) { content=v;}
    /**
     * Binding errors read by _err_ for per-field messages; being transient, it is left out of Java
     * serialization of the form.
     */
    public transient Errors _ERRORS_;
    private final String _err_ (ApplicationContext context, String key) {
        return Support.error(context, _ERRORS_, key);
    }
    /**
     * Label text per language index; the defaults hold four identical entries until init replaces
     * them.
     */
    public static String[] INFO = new String[] { 
            "Info",
            "Info",
            "Info",
            "Info",
    };

    public static String[] SUBMIT = new String[] { 
            "Submit",
            "Submit",
            "Submit",
            "Submit",
    };

    @Override
    public void render(PrintWriter writer, mm.application.ApplicationContext context) throws IOException {
        int i_lang = context.getLangIndex();
        String id__;
        writer.print("<form method=post id='shop_upload_form' class=\"form-horizontal bordered\" action=\'\'>");
        if (!Validator.empty(validation_error)) {
            writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            writer.print(Misc.html(validation_error));
            writer.print("</div></div>");
        }
        if (!Validator.empty(success_message)) {
            writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            writer.print(Misc.html(success_message));
            writer.print("</div></div>");
        }
        writer.print("<div class=\'form-group row ");
        id__ = "content";
        // This one lookup decides two things below: the has-error class on the group and the
        // help-block paragraph under the textarea.
        String _FIELD_ERROR__ = _err_(context, id__);
        if (!Validator.empty(_FIELD_ERROR__)) {
            writer.print("has-error");
        }
        writer.print("\'><label class=\"col-sm-3 control-label\" for=\"id_content\">");
        writer.print(INFO[i_lang]);
        writer.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_content\" name=\"content\" class=\" form-control\" >");
        writer.print(Misc.html(content));
        writer.print("</textarea>");
        if (!Validator.empty(_FIELD_ERROR__)) {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_FIELD_ERROR__));
            writer.print("</p>");
        }
        writer.print("</div></div><div class=\'form-group\'><div class=\'offset-sm-3 col-sm-9\'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
        writer.print(SUBMIT[i_lang]);
        writer.print("</button> </div></div>\n");
        // Renderer.Util.ts output is written just before the closing tag, so it stays inside the
        // form.
        writer.print(mm.servlet.Renderer.Util.ts(context));
        writer.print("</form>");
    }

    public static void init (mm.util.I18N[] bundles__) {
        INFO = mm.util.I18N.Default.getStrings(bundles__, "INFO", "Info");
        SUBMIT = mm.util.I18N.Default.getStrings(bundles__, "SUBMIT", "Submit");
    }


    /**
     * Copies both request parameters unconditionally; a parameter missing from the request leaves
     * its field null.
     */
    public static ShopUploadForm getInstance(HttpServletRequest request__) {
        ShopUploadForm __instance = new ShopUploadForm();
        __instance.content = request__.getParameter("content");
        __instance.submit = request__.getParameter("submit");
        return __instance;
    }

    /**
     * Reads the parameters only when Renderer.Util.isSubmit accepts the request; otherwise content
     * and submit stay null.
     */
    public static ShopUploadForm GetInstance(HttpServletRequest request__) {
        ShopUploadForm __instance = new ShopUploadForm();
        if (mm.servlet.Renderer.Util.isSubmit(request__)) {
            __instance.content = request__.getParameter("content");
            __instance.submit = request__.getParameter("submit");
        }
        return __instance;
    }

    /**
     * Assigns each of the four public fields from v to v2; the transient _ERRORS_ is not copied.
     */
    public static void COPY (ShopUploadForm v, ShopUploadForm v2) {
        v2.validation_error = v.validation_error;
        v2.success_message = v.success_message;
        v2.content = v.content;
        v2.submit = v.submit;
    }

    @Override
    public String toString () {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("content=").append(content).append("\n");
        strBuff.append("submit=").append(submit).append("\n");
        return strBuff.toString();
    }
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    /**
     * For a fresh instance this prints content=null and submit=null on separate lines, since
     * StringBuffer appends a null String as the text null.
     */
    public static void main(String args[]) throws Exception {
        System.out.println((new ShopUploadForm()).toString());
    }

}
