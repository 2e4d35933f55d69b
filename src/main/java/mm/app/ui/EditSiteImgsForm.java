/*
 * Renders a form whose only field is a picture list drawn by Upload_files.show_files, and rebuilds
 * the form from the imgs and submit request parameters. render reads xid and files_imgs, but
 * neither getInstance nor GetInstance fills them, so the caller must set both before rendering.
 * Once the form is closed, render writes Upload_files.show_script.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import org.springframework.validation.Errors;

public class EditSiteImgsForm implements Renderer {
    public String validation_error;
    public String success_message;
    public String xid;
    /**
     * Passed unchanged to Upload_files.show_files; COPY shares the same Collection object rather
     * than copying its elements.
     */
    public Collection<SSS> files_imgs;
    public String imgs;
    public String submit;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String v) {
        imgs = v;
    }

    private final String _err_(ApplicationContext app, String key) {
        return Support.error(app, _ERRORS_, key);
    }

    public transient Errors _ERRORS_;

    /**
     * Four default entries indexed by the language index; init swaps in the whole translated
     * array.
     */
    public static String[] ADD_PICTURE = {
        "Add Picture", "Add Picture", "Add Picture", "Add Picture"
    };
    public static String[] SAVE = {
        "Save", "Save", "Save", "Save"
    };

    public void render(PrintWriter out, ApplicationContext app) throws IOException {
        int lang = app.getLangIndex();
        // action='' posts back to the current URL.
        out.print("<div class=\"page-header\"><h4>Edit File</h4></div><form method=post id='edit_site_imgs_form' class=\"form-horizontal bordered\" action=''>");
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
        // imgs
        out.print("<div class='form-group row ");
        String imgs_error = _err_(app, "imgs");
        if (!Validator.empty(imgs_error)) out.print("has-error");
        out.print("'><label class=\"col-sm-3 control-label\" for=\"id_imgs\">");
        out.print(ADD_PICTURE[lang]);
        out.print("\n</label><div class=\"col-sm-9\" >");
        // The key is xid plus "__imgs", so xid 42 gives 42__imgs; the text site.imgs is also
        // passed unchanged.
        mm.app.ui.Upload_files.show_files(out, app, files_imgs, xid + "__imgs", "site.imgs", null);
        if (!Validator.empty(imgs_error)) {
        out.print("<p class=\"help-block\">");
        out.print(Misc.html(imgs_error));
        out.print("</p>");
        }
        out.print("</div></div>");
        // SUBMIT
        out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
        out.print(SAVE[lang]);
        out.print("</button> </div></div>\n");
        out.print(Util.ts(app));
        out.print("</form>");
        // The upload script is written once per render, after the closing form tag.
        mm.app.ui.Upload_files.show_script(out, app);
    }

    public static void init(I18N[] i18ns) {
        ADD_PICTURE = I18N.Default.getStrings(i18ns, "ADD_PICTURE", "Add Picture");
        SAVE = I18N.Default.getStrings(i18ns, "SAVE", "Save");
    }

    // GET INSTANCE //
    public static EditSiteImgsForm getInstance(HttpServletRequest req) {
        EditSiteImgsForm form = new EditSiteImgsForm();
        // Only imgs and submit come from the request; xid and files_imgs stay null here.
        form.imgs = req.getParameter("imgs");
        form.submit = req.getParameter("submit");
        return form;
    }

    public static EditSiteImgsForm GetInstance(HttpServletRequest req) {
        EditSiteImgsForm form = new EditSiteImgsForm();
        // The parameters are read only when Util.isSubmit(req) is true; otherwise every field is
        // null.
        if (Util.isSubmit(req)) {
        form.imgs = req.getParameter("imgs");
        form.submit = req.getParameter("submit");
        }
        return form;
    }

    // COPY INSTANCE //
    public static void COPY(EditSiteImgsForm a, EditSiteImgsForm b) {
        // b receives a's references for all six data fields; _ERRORS_ is not copied.
        b.validation_error = a.validation_error;
        b.success_message = a.success_message;
        b.xid = a.xid;
        b.files_imgs = a.files_imgs;
        b.imgs = a.imgs;
        b.submit = a.submit;
    }

    @Override
    public String toString() {
        // xid and files_imgs are left out, so a new form prints imgs=null and submit=null on two
        // lines.
        StringBuilder out = new StringBuilder();
        out.append("imgs");
        out.append('=');
        out.append(imgs);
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
        // Prints the toString of a new form, in which every field is null.
        System.out.println((new EditSiteImgsForm()).toString());
    }
}
