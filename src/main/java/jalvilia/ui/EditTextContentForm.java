/*
 * Builds, fills and renders a one-field HTML form for editing a block of text. A request becomes
 * an instance through getInstance or GetInstance. The caller may then set the two message strings
 * and _ERRORS_, and render writes the form, taking its button label from the static SAVE table at
 * the context's language index. init swaps in strings from an I18N bundle for every instance at
 * once, so localized labels appear only after it has run.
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

public class EditTextContentForm implements Renderer {
    public String validation_error;
    public String success_message;
    public String content;
    public String btn_submit;

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Transient, and filled by neither factory nor COPY, so the caller has to assign it before
     * render for _err_ to look up the field message through Support.error.
     */
    transient public Errors _ERRORS_;
    private final String _err_(ApplicationContext ac, String name) {
        return Support.error(ac, _ERRORS_, name);
    }
    /**
     * One label per language index; with these four defaults, an index outside 0 to 3 makes render
     * throw ArrayIndexOutOfBoundsException.
     */
    public static String[] SAVE = 
    {   "Save", 
        "Save", 
        "Save", 
        "Save"};

    public void render(PrintWriter _out, ApplicationContext ac) throws IOException {

        int _L_I_N_G_ = ac.getLangIndex();
        _out.print        ("<form method=post id='edit_text_form' class=\"form-horizontal\" action=''>");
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
        _out.print        ("<div class='form-group row ");
    
        // The message is fetched once and used twice, so the has-error class and the help block
        // below always agree; with a non-empty message the div opens as class='form-group row
        // has-error'.
        String _TMPSS_1 = // adjust error CSS
        _err_(ac, "content");
        if (!Validator.empty(_TMPSS_1)) {
        _out.print            ("has-error");
        }
        _out.print        ("'><label class=\"col-md-2 control-label\" for=\"id_content\"></label><div class=\"col-md-10\" ><textarea id=\"id_content\" name=\"content\" class=\" form-control\" rows=\"50\">");
        _out.print        (Misc.html(content));
        _out.print        ("</textarea>");
        if (!Validator.empty(_TMPSS_1)) {
        _out.print        ("<p class=\"help-block\">");
        _out.print        (Misc.html(_TMPSS_1));
        _out.print        ("</p>");
        }
        _out.print        ("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        _out.print        (SAVE[_L_I_N_G_]);
        _out.print        ("</button> </div></div>\n");
        _out.print (Renderer.Util.ts(ac));
        _out.print        ("</form>");
    }

    public static void init(I18N[] bundle) {
        SAVE = I18N.Default.getStrings(bundle, "SAVE", "Save");
    }

    /**
     * Copies parameters unconditionally; a parameter absent from the request leaves its field
     * null, since getParameter returns null for it.
     */
    public static EditTextContentForm getInstance(HttpServletRequest request) {
        EditTextContentForm _INST_ = new EditTextContentForm();
        _INST_.btn_submit     = request.getParameter("btn_submit");
        _INST_.content        = request.getParameter("content");
        return _INST_;
    }

    /**
     * Same as getInstance, but reads nothing unless Renderer.Util.isSubmit(request) returns true;
     * otherwise the instance keeps all fields null.
     */
    public static EditTextContentForm GetInstance(HttpServletRequest request) {
        EditTextContentForm _INST_ = new EditTextContentForm();
        if (Renderer.Util.isSubmit(request)) {
            _INST_.btn_submit     = request.getParameter("btn_submit");
            _INST_.content        = request.getParameter("content");
        }
        return _INST_;
    }

    /**
     * Copies field references one by one; _ERRORS_ on the destination is left as it was.
     */
    public static void COPY(EditTextContentForm _SRC_, EditTextContentForm _DST_) {
        _DST_.validation_error = _SRC_.validation_error;
        _DST_.success_message = _SRC_.success_message;
        _DST_.content         = _SRC_.content;
        _DST_.btn_submit      = _SRC_.btn_submit;
    }

    /**
     * Lists only btn_submit and content, one name=value line each, and leaves out the messages.
     */
    public String toString() {
        StringBuilder _BS_ = new StringBuilder(); 
        _BS_.append ("btn_submit").append("=").append(btn_submit).append("\n");
        _BS_.append ("content").append("=").append(content).append("\n");
        return _BS_.toString();
    }


    public String asString() {
        try {
            return Renderer.Util.toString(this);
        }
        catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    /**
     * A fresh instance prints btn_submit=null and content=null, because StringBuilder appends a
     * null String as the text null.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new EditTextContentForm().toString());
    }

}
