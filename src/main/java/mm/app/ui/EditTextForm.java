/*
 * Renders a single-textarea form for editing a block of content, and rebuilds it from the content
 * and submit request parameters. render writes the message panels, a textarea holding the current
 * content with any content error from _ERRORS_, the Update button and the Util.ts output, then
 * closes the form without any script.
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

public class EditTextForm implements Renderer {
    public String validation_error;
    public String success_message;
    /**
     * Passed through Misc.html and written between the textarea tags, so a posted value reappears
     * as the text's starting value when the form is shown again.
     */
    public String content;
    public String submit;

    public String getContent() {
        return content;
    }

    public void setContent(String v) {
        content = v;
    }

    /**
     * Asks Support.error for the message stored under one field name in _ERRORS_; an empty result
     * means no error is shown.
     */
    private final String _err_(ApplicationContext app, String key) {
        return Support.error(app, _ERRORS_, key);
    }

    /**
     * Transient, so Java serialization skips it, and COPY does not carry it over.
     */
    public transient Errors _ERRORS_;

    /**
     * Four default labels indexed by the language index; init replaces each array as a whole.
     */
    public static String[] CONTENT = {
        "Content", "Content", "Content", "Content"
    };
    public static String[] UPDATE = {
        "Update", "Update", "Update", "Update"
    };

    public void render(PrintWriter out, ApplicationContext app) throws IOException {
        int lang = app.getLangIndex();
        // action='' posts back to the current URL.
        out.print("<form method=post id='edit_text_form' class=\"form-horizontal bordered\" action=''>");
        // validation_error
        if (!Validator.empty(validation_error)) {
        out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
        out.print(Misc.html(validation_error));
        out.print("</div></div>");
        }
        // success_message
        if (!Validator.empty(success_message)) {
        out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
        out.print(Misc.html(success_message));
        out.print("</div></div>");
        }
        // content
        out.print("<div class='form-group row ");
        // A non-empty message adds has-error to the group and a help-block under the textarea.
        String content_error = _err_(app, "content");
        if (!Validator.empty(content_error)) out.print("has-error");
        out.print("'><label class=\"col-sm-3 control-label\" for=\"id_content\">");
        out.print(CONTENT[lang]);
        out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_content\" name=\"content\" class=\" form-control\" >");
        out.print(Misc.html(content));
        out.print("</textarea>");
        if (!Validator.empty(content_error)) {
        out.print("<p class=\"help-block\">");
        out.print(Misc.html(content_error));
        out.print("</p>");
        }
        out.print("</div></div>");
        // SUBMIT
        out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
        out.print(UPDATE[lang]);
        out.print("</button> </div></div>\n");
        // The Util.ts output goes inside the form, after the button, so it is posted with the
        // fields.
        out.print(Util.ts(app));
        out.print("</form>");
    }

    public static void init(I18N[] i18ns) {
        CONTENT = I18N.Default.getStrings(i18ns, "CONTENT", "Content");
        UPDATE = I18N.Default.getStrings(i18ns, "UPDATE", "Update");
    }

    // GET INSTANCE //
    public static EditTextForm getInstance(HttpServletRequest req) {
        EditTextForm form = new EditTextForm();
        // Both parameters are read unconditionally; absent ones stay null.
        form.content = req.getParameter("content");
        form.submit = req.getParameter("submit");
        return form;
    }

    public static EditTextForm GetInstance(HttpServletRequest req) {
        EditTextForm form = new EditTextForm();
        // The parameters are read only when Util.isSubmit(req) is true; otherwise content and
        // submit stay null.
        if (Util.isSubmit(req)) {
        form.content = req.getParameter("content");
        form.submit = req.getParameter("submit");
        }
        return form;
    }

    // COPY INSTANCE //
    public static void COPY(EditTextForm a, EditTextForm b) {
        // Copies references field by field from a into b; _ERRORS_ is not copied.
        b.validation_error = a.validation_error;
        b.success_message = a.success_message;
        b.content = a.content;
        b.submit = a.submit;
    }

    @Override
    public String toString() {
        // content Hi with no submit gives content=Hi and submit=null on two lines; content with
        // line breaks spans more lines.
        StringBuilder out = new StringBuilder();
        out.append("content");
        out.append('=');
        out.append(content);
        out.append('\n');
        out.append("submit");
        out.append('=');
        out.append(submit);
        out.append('\n');
        return out.toString();
    }

    public String asString() {
        try {
            // Any Exception from Util.toString becomes a text starting with ERROR : instead of
            // being thrown.
            return Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        // Prints the toString of a new form, in which both fields are null.
        System.out.println((new EditTextForm()).toString());
    }
}
