/*
 * Renders and carries a multipart upload form with one file field and a Convert button, as a
 * Renderer that prints its HTML straight to a PrintWriter. getInstance or GetInstance fill a new
 * form from request parameters. A caller may then set validation_error, success_message and
 * _ERRORS_ before render prints the form. Label and button text come from the static per-language
 * arrays, indexed by the context's language index. init replaces those arrays with localized
 * strings, so it must run before render for translations to appear.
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

public class TestConvertForm implements Renderer {

	/**
	 * Shown in a danger panel above the fields when not empty. Neither factory method sets it.
	 */
	public String validation_error;
	public String success_message;

	public String file;
	public String getFile() { return file; }
	public void setFile(String x) { file = x; }

	public String btn_submit;

	/**
	 * Transient, so Java serialization skips it. Neither factory fills it, so it stays null unless
	 * a caller assigns it after validation.
	 */
	public transient Errors _ERRORS_;	
        /**
         * Gets the message for one field key from _ERRORS_ through Support.error. render treats an
         * empty result as "no error" for that field.
         */
        private final String _err_(ApplicationContext lc, String key) { 
          return Support.error(lc, _ERRORS_, key);
        }

	/**
	 * Holds one label per language, read at lc.getLangIndex(). The four identical defaults apply
	 * until init swaps in the array from I18N.
	 */
	public static String[] CONVERT = new String[]{"Convert","Convert","Convert","Convert"};
	public static String[] FILE = new String[]{"File","File","File","File"};
	
	
	public void render(PrintWriter out, ApplicationContext lc) throws IOException {
           int lang = lc.getLangIndex();
           out.print("<form method=post id='test_convert_form' enctype=\"multipart/form-data\" action=''>");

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



            // The class attribute stays open until the error lookup has decided whether has-error
            // joins form-group row. Only then is the closing quote printed.
            out.print("<div class='form-group row ");
            String _err = _err_(lc,"file");
            if (! Validator.empty(_err)) {
                out.print("has-error");
            }
            out.print("'>");
            out.print("<label class=\"col-md-2 control-label\" for=\"id_file\">");
	    out.print(FILE[lang]);
            out.print("\n</label><div class=\"col-md-10\" >");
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
            out.print(CONVERT[lang]);
            out.print("</button> </div></div>\n");
            // Whatever Renderer.Util.ts returns for this context goes inside the form, just before
            // it closes, so it is posted along with the fields.
            out.print(Renderer.Util.ts(lc));
            out.print("</form>");
        }
        
        public static void init(I18N[] i18n) {
	    CONVERT = I18N.Default.getStrings(i18n, "CONVERT", "Convert");
	    FILE = I18N.Default.getStrings(i18n, "FILE", "File");


        }

	/**
	 * Reads both parameters unconditionally. A parameter missing from the request leaves its field
	 * null.
	 */
	public static TestConvertForm getInstance(HttpServletRequest request) {
           TestConvertForm form = new TestConvertForm();
	   ////// btn_submit TYPE : Submit
	   form.btn_submit = request.getParameter("btn_submit");
	   ////// file TYPE : File
	   form.file = request.getParameter("file");
		return form;
	}

	public static TestConvertForm GetInstance(HttpServletRequest request) {
           TestConvertForm form = new TestConvertForm();
		// Only a request that Renderer.Util.isSubmit accepts is read. Otherwise the form comes
		// back with every field null and renders blank.
		if (Renderer.Util.isSubmit(request)) {
	   ////// btn_submit TYPE : Submit
		   form.btn_submit = request.getParameter("btn_submit");
	   ////// file TYPE : File
		   form.file = request.getParameter("file");
                }
		return form;
	}
        
        /**
         * Copies both messages and both fields but not _ERRORS_, so field errors stay with the
         * source form.
         */
        public static void COPY(TestConvertForm from, TestConvertForm to) {
                to.validation_error = from.validation_error;
                to.success_message = from.success_message;
	        // file
	        to.file = from.file;
		// btn_submit
		to.btn_submit = from.btn_submit;
        }

	/**
	 * Lists only btn_submit and file, one name=value pair per line. The messages are left out.
	 */
	public String toString() {
           StringBuilder buf = new StringBuilder();
	   ////// btn_submit TYPE : Submit
           buf.append("btn_submit=").append(btn_submit).append("\n");
	   ////// file TYPE : File
           buf.append("file=").append(file).append("\n");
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
	  System.out.println(new TestConvertForm().toString());
        }  
}
