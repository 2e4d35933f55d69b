/*
 * Builds the HTML form for uploading a replacement file for the record named by id, and rebuilds
 * that form from request parameters. A controller gets an instance from getInstance or GetInstance
 * and may set validation_error, success_message and _ERRORS_. It then calls render, which writes
 * the header, the message panels, the hidden id, the file input, the Save button and the Util.ts
 * output, and ends with the client-side script from js_validate. The static label arrays are
 * shared by every instance and are indexed by the language index of the ApplicationContext.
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

public class EditSiteFileForm implements Renderer {
    /**
     * Shown in a red panel at the top of the form when non-empty; it is set by the caller and
     * never read from the request.
     */
    public String validation_error;
    /**
     * Shown in a green panel below any error panel; like validation_error, it is only set by the
     * caller.
     */
    public String success_message;
    public String id;
    public String file;
    public String submit;

    public String getId() {
        return id;
    }

    public void setId(String v) {
        id = v;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String v) {
        file = v;
    }

    /**
     * Asks Support.error for the message stored under one field name in _ERRORS_; render treats an
     * empty result as no error for that field.
     */
    private final String _err_(ApplicationContext app, String key) {
        return Support.error(app, _ERRORS_, key);
    }

    /**
     * Transient, so Java serialization skips it; COPY does not carry it over either, so a copied
     * form shows no field errors until this is set again.
     */
    public transient Errors _ERRORS_;

    /**
     * One label per language slot, read as FILE[lang]; the default has four entries, so before
     * init an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static String[] FILE = {
        "File", "File", "File", "File"
    };
    public static String[] SAVE = {
        "Save", "Save", "Save", "Save"
    };

    public void render(PrintWriter out, ApplicationContext app) throws IOException {
        int lang = app.getLangIndex();
        // The form posts multipart data, which a file input needs in order to send the file
        // contents; the action is '?' followed by whatever mm.spring.UI.csrf_action returns.
        out.print("<div class=\"page-header\"><h4>Edit File</h4></div><form method=post id='edit_site_file_form' class=\"form-horizontal\" enctype=\"multipart/form-data\" action='?");
        out.print(mm.spring.UI.csrf_action(app));
        out.print("'>");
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
        // id
        if (!Validator.empty(id)) {
        // The hidden id is written only when non-empty, so a form without an id posts no id
        // parameter and getInstance then reads null.
        out.print("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");
        out.print(Misc.html(id));
        out.print("\"/>");
        }
        // file
        out.print("<div class='form-group row ");
        // A non-empty message adds has-error to the group and a help-block under the input; the
        // script from js_validate toggles the same class in the browser.
        String file_error = _err_(app, "file");
        if (!Validator.empty(file_error)) out.print("has-error");
        out.print("'><label class=\"col-sm-3 control-label\" for=\"id_file\">");
        out.print(FILE[lang]);
        out.print("\n</label><div class=\"col-sm-9\" ><input type=\"file\" id=id_file\nname=\"file\" />");
        if (!Validator.empty(file_error)) {
        out.print("<p class=\"help-block\">");
        out.print(Misc.html(file_error));
        out.print("</p>");
        }
        out.print("</div></div>");
        // SUBMIT
        out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
        out.print(SAVE[lang]);
        out.print("</button> </div></div>\n");
        // The Util.ts output goes inside the form, after the button, so whatever it writes is
        // posted with the fields.
        out.print(Util.ts(app));
        out.print("</form>");
        js_validate(out, app);
    }

    /**
     * Replaces both label arrays with strings taken from i18ns, with the English text as the
     * default; because the arrays are static, this changes the labels of every instance.
     */
    public static void init(I18N[] i18ns) {
        FILE = I18N.Default.getStrings(i18ns, "FILE", "File");
        SAVE = I18N.Default.getStrings(i18ns, "SAVE", "Save");
    }

    // GET INSTANCE //
    public static EditSiteFileForm getInstance(HttpServletRequest req) {
        // Copies the three parameters unconditionally, so absent ones stay null; messages and
        // _ERRORS_ are left for the caller to fill.
        EditSiteFileForm form = new EditSiteFileForm();
        form.file = req.getParameter("file");
        form.id = req.getParameter("id");
        form.submit = req.getParameter("submit");
        return form;
    }

    public static EditSiteFileForm GetInstance(HttpServletRequest req) {
        EditSiteFileForm form = new EditSiteFileForm();
        // Unlike getInstance, reads the parameters only when Util.isSubmit(req) is true; otherwise
        // every field of the returned form is null.
        if (Util.isSubmit(req)) {
        form.file = req.getParameter("file");
        form.id = req.getParameter("id");
        form.submit = req.getParameter("submit");
        }
        return form;
    }

    // COPY INSTANCE //
    public static void COPY(EditSiteFileForm a, EditSiteFileForm b) {
        // Copies references field by field from a into b; _ERRORS_ is not copied.
        b.validation_error = a.validation_error;
        b.success_message = a.success_message;
        b.id = a.id;
        b.file = a.file;
        b.submit = a.submit;
    }

    @Override
    public String toString() {
        // Lists only the request-bound fields, one name=value per line; a null field prints as the
        // text null, so a form holding only id 7 gives file=null, id=7, submit=null.
        StringBuilder out = new StringBuilder();
        out.append("file");
        out.append('=');
        out.append(file);
        out.append('\n');
        out.append("id");
        out.append('=');
        out.append(id);
        out.append('\n');
        out.append("submit");
        out.append('=');
        out.append(submit);
        out.append('\n');
        return out.toString();
    }

    public void js_validate(PrintWriter out, ApplicationContext app) throws IOException {
        app.getLangIndex();
        out.print("<script>\n");
        out.print("$(function(){\n");
        js_validate_only(out, app);
        out.print("})\n");
        out.print("</script>");
    }

    public static void js_validate_only(PrintWriter out, ApplicationContext app) throws IOException {
        app.getLangIndex();
        out.print("$('#edit_site_file_form').validate({\n");
        out.print("rules:{file:{accept:\"image/*\"}},\n");
        out.print("highlight: function(element) {\n");
        // highlight and unhighlight toggle the same has-error class that render sets from server
        // errors, so both kinds of error look alike.
        out.print("$(element).closest('.form-group').addClass('has-error');\n");
        out.print("},\n");
        out.print("unhighlight: function(element) {\n");
        out.print("$(element).closest('.form-group').removeClass('has-error');\n");
        out.print("},\n");
        out.print("errorElement: 'span',\n");
        out.print("errorClass: 'help-block',\n");
        // An error goes after the input, or after its .input-group wrapper when there is one, so
        // it does not land inside an add-on group.
        out.print("errorPlacement: function(error, element) {\n");
        out.print("if(element.parent('.input-group').length) {\n");
        out.print("error.insertAfter(element.parent());\n");
        out.print("} else {\n");
        out.print("error.insertAfter(element);\n");
        out.print("}\n");
        out.print("},\n");
        out.print("submitHandler: function(form) {\n");
        // Disables every submit button on the page before posting, so a second click cannot send
        // the form twice; calling submit on the DOM form posts it without running the validate
        // handler again.
        out.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
        out.print("form.submit();\n");
        out.print("}\n");
        out.print("})\n");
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
        // Prints the toString of a new form, in which every field is null.
        System.out.println((new EditSiteFileForm()).toString());
    }
}
