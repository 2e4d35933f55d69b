/*
 * Holds a single file-upload field and writes a multipart form for replacing a document. Instances
 * come from getInstance or GetInstance and may be given messages and an Errors object. render
 * prints the form and marks the file field with has-error and a help block when _err_ finds a
 * message for it. The FILE and REPLACE label arrays are indexed by language and replaced by init.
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

public class ReplaceDocumentForm implements Renderer {

    public String validation_error;
    public String success_message;
    public String file;
    public String btn_submit;
    /**
     * This field is transient and COPY leaves it out, so it must be set on the instance that
     * renders.
     */
    public transient Errors _ERRORS_;
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
    /**
     * Looks up the message for one field name in _ERRORS_ through Support.error; an empty result
     * leaves the field unmarked.
     */
    private final String _err_(ApplicationContext ctx, String field) {
        return Support.error(ctx, _ERRORS_, field);
    }

	/**
	 * Each array has four default entries, so a language index outside 0–3 fails until init
	 * replaces them.
	 */
	public static String[] FILE = { "File", "File", "File", "File" };
	public static String[] REPLACE = { "Replace", "Replace", "Replace", "Replace" };

    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        
        final int lang = ctx.getLangIndex();
        
        // multipart/form-data is what lets the browser send the chosen file's contents. The action
        // is a query string built from mm.spring.UI.csrf_action(ctx).
        out.print("<form method=post id='replace_doc_form' enctype=\"multipart/form-data\" action='?");
        out.print(mm.spring.UI.csrf_action(ctx));
        out.print("'>");
        
        if (!Validator.empty(validation_error)) {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print(Misc.html(validation_error));
            out.print("</div></div>");
        }
        
        if (!Validator.empty(success_message)) {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print(Misc.html(success_message));
            out.print("</div></div>");
        }
        
        out.print("<div class='form-group row ");
        String error = _err_(ctx, "file");
        if (!Validator.empty(error)) {
            out.print("has-error");
        }
        out.print("'><label class=\"col-md-2 control-label\" for=\"id_file\">");
        out.print(FILE[lang]);
        // A file input cannot be pre-filled, so unlike a text field no earlier value is echoed
        // back.
        out.print("\n</label><div class=\"col-md-10\" ><input type=\"file\" id=id_file\nname=\"file\" />");
            if (!Validator.empty(error)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(error));
                out.print("</p>");
            }
        out.print("</div></div>");


        out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        out.print(REPLACE[lang]);
        out.print("</button> </div></div>\n");
        // The output of Renderer.Util.ts is placed inside the form, so it is posted along with the
        // file.
        out.print(Renderer.Util.ts(ctx));
        out.print("</form>");
    }

	/**
	 * Swaps both label arrays for the per-language strings found under their keys, with the
	 * English text as fallback. The change is shared by every instance.
	 */
	public static void init(I18N[] properties) {
		FILE = I18N.Default.getStrings(properties, "FILE", "File");
		REPLACE = I18N.Default.getStrings(properties, "REPLACE", "Replace");
	}

    /**
     * Takes btn_submit and file straight from the request parameters, whether or not the request
     * is a submission.
     */
    public static ReplaceDocumentForm getInstance(HttpServletRequest request) {
        ReplaceDocumentForm form = new ReplaceDocumentForm();
        form.btn_submit    = request.getParameter("btn_submit");
        form.file          = request.getParameter("file");
        return form;
    }

    /**
     * Leaves both fields null unless Renderer.Util.isSubmit accepts the request.
     */
    public static ReplaceDocumentForm GetInstance(HttpServletRequest request) {
        ReplaceDocumentForm form = new ReplaceDocumentForm();
        if (Renderer.Util.isSubmit(request)) {
            form.btn_submit    = request.getParameter("btn_submit");
            form.file          = request.getParameter("file");
        }
        return form;
    }

    /**
     * Copies the four string fields from f1 to f2; f2 keeps its own _ERRORS_.
     */
    public static void COPY(ReplaceDocumentForm f1, ReplaceDocumentForm f2) {
        f2.validation_error = f1.validation_error;
        f2.success_message = f1.success_message;
        f2.file = f1.file;
        f2.btn_submit = f1.btn_submit;
    }

    public String toString() {
        return (new StringBuffer())
            .append("btn_submit=")
                .append(btn_submit)
                .append("\nfile=")
                .append(file)
                .append("\n").toString();
    }

    /**
     * Any exception from Renderer.Util.toString is returned as ERROR : plus its message.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception {
        System.out.println((new ReplaceDocumentForm()).toString());
    }

}
