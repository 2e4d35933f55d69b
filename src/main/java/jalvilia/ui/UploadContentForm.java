/*
 * Renders and carries a multipart form with a single-line text field named name, shown under the
 * URL label, a file field and an Add Content button. It is a Renderer that prints HTML straight to
 * a PrintWriter. getInstance or GetInstance fill a new form from request parameters. A caller may
 * then set validation_error, success_message and _ERRORS_ so that render shows messages and
 * per-field errors. Labels come from static per-language arrays indexed by the context's language
 * index, and init replaces them with localized strings, so it has to run first for translations to
 * appear.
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

public class UploadContentForm implements Renderer {

	/**
	 * Shown in a danger panel above the fields when not empty. Neither factory method sets it.
	 */
	public String validation_error;
	public String success_message;

	public String name;
	public String getName() { return name; }
	public void setName(String x) { name = x; }
	public String file;
	public String getFile() { return file; }
	public void setFile(String x) { file = x; }

	public String btn_submit;

	/**
	 * Transient, so Java serialization skips it. It stays null unless a caller assigns the
	 * validation result.
	 */
	public transient Errors _ERRORS_;	
        /**
         * Gets the message for one field key from _ERRORS_ through Support.error. An empty result
         * means that field shows no error.
         */
        private final String _err_(ApplicationContext lc, String key) { 
          return Support.error(lc, _ERRORS_, key);
        }

	/**
	 * Each array holds one label per language, read at lc.getLangIndex(). The identical defaults
	 * apply until init replaces them.
	 */
	public static String[] ADD_CONTENT = new String[]{"Add Content","Add Content","Add Content","Add Content"};
	public static String[] FILE = new String[]{"File","File","File","File"};
	public static String[] URL = new String[]{"URL","URL","URL","URL"};
	
	
	public void render(PrintWriter out, ApplicationContext lc) throws IOException {
           int lang = lc.getLangIndex();
           out.print("<form method=post id='add_content_form' enctype=\"multipart/form-data\" action=''>");

            ////// SHOW VALIDATION ERRORS
            if (!Validator.empty(validation_error)) {
                out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
                out.print(Misc.html(validation_error));
                out.print("</div></div>");
            }

             ////// SHOW SUCCESSFUL MESSAGE
            if (!Validator.empty(success_message)) {
                out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
                out.print(Misc.html(success_message));
                out.print("</div></div>");
            }



            out.print("<div class='form-group row ");
            // Errors for this field are looked up under the key "name", even though its label
            // shows the URL text.
            String _err = _err_(lc,"name");
            if (! Validator.empty(_err)) {
                out.print("has-error");
            }
            out.print("'>");
            out.print("<label class=\"col-md-2 control-label\" for=\"id_name\">");
	    out.print(URL[lang]);
            out.print("\n</label><div class=\"col-md-10\" >");
            out.print("<input type=\"text\" value=\"");
	    // The current value is written back into the input, so a form re-rendered after a failed
	    // submit keeps what the user typed.
	    out.print(Misc.html(name));
            out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
            if (! Validator.empty(_err)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(_err));
                out.print("</p>");
            }
            out.print("</div></div>");



            out.print("<div class='form-group row ");
            // The same variable is reassigned for the file key, so each row's has-error class and
            // help block reflect only that field's error.
            _err = _err_(lc,"file");
            if (! Validator.empty(_err)) {
                out.print("has-error");
            }
            out.print("'>");
            out.print("<label class=\"col-md-2 control-label\" for=\"id_file\">");
	    out.print(FILE[lang]);
            out.print("\n</label><div class=\"col-md-10\" >");
            // A file input carries no value attribute, so a chosen file is not kept when the form
            // is shown again.
            out.print("<input type=\"file\" id=id_file\nname=\"file\" />");
            if (! Validator.empty(_err)) {
                out.print("<p class=\"help-block\">");
                out.print(Misc.html(_err));
                out.print("</p>");
            }
            out.print("</div></div>");



            //// offset button
            out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>");
	    out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
            out.print(ADD_CONTENT[lang]);
            out.print("</button> </div></div>\n");
            out.print(Renderer.Util.ts(lc));
            out.print("</form>");
        }
        
        public static void init(I18N[] i18n) {
	    ADD_CONTENT = I18N.Default.getStrings(i18n, "ADD_CONTENT", "Add Content");
	    FILE = I18N.Default.getStrings(i18n, "FILE", "File");
	    URL = I18N.Default.getStrings(i18n, "URL", "URL");
        }

	/**
	 * Reads all three parameters unconditionally. A parameter missing from the request leaves its
	 * field null.
	 */
	public static UploadContentForm getInstance(HttpServletRequest request) {
           UploadContentForm form = new UploadContentForm();
	   ////// btn_submit TYPE : Submit
	   form.btn_submit = request.getParameter("btn_submit");
	   ////// file TYPE : File
	   form.file = request.getParameter("file");
	   ////// name TYPE : SingleLine
	   form.name = request.getParameter("name");
		return form;
	}

	public static UploadContentForm GetInstance(HttpServletRequest request) {
           UploadContentForm form = new UploadContentForm();
		// Only a request that Renderer.Util.isSubmit accepts is read. Otherwise every field stays
		// null and the form renders empty.
		if (Renderer.Util.isSubmit(request)) {
	   ////// btn_submit TYPE : Submit
		   form.btn_submit = request.getParameter("btn_submit");
	   ////// file TYPE : File
		   form.file = request.getParameter("file");
	   ////// name TYPE : SingleLine
		   form.name = request.getParameter("name");
                }
		return form;
	}
        
        /**
         * Copies both messages and all three fields but not _ERRORS_, so field errors stay with
         * the source form.
         */
        public static void COPY(UploadContentForm from, UploadContentForm to) {
                to.validation_error = from.validation_error;
                to.success_message = from.success_message;
	        // name
	        to.name = from.name;
	        // file
	        to.file = from.file;
		// btn_submit
		to.btn_submit = from.btn_submit;
        }

	/**
	 * Lists btn_submit, file and name as name=value lines. The messages are left out.
	 */
	public String toString() {
           StringBuilder buf = new StringBuilder();
	   ////// btn_submit TYPE : Submit
           buf.append("btn_submit=").append(btn_submit).append("\n");
	   ////// file TYPE : File
           buf.append("file=").append(file).append("\n");
	   ////// name TYPE : SingleLine
           buf.append("name=").append(name).append("\n");
           return buf.toString();
        }

	/**
	 * Renders the form to a String through Renderer.Util.toString. Any exception becomes "ERROR :
	 * " plus its message instead of propagating.
	 */
	public String asString() {
	  try {
            return Renderer.Util.toString(this);
	  } catch(Exception e) {
            return "ERROR : " + e.getMessage();
	  }
        }
       
	public static void main(String[] args) throws Exception {
	  System.out.println(new UploadContentForm().toString());
        }  
}
