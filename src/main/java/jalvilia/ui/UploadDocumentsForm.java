/*
 * Renders a multipart upload form with a file picker, a hidden sid field and one submit button,
 * and rebuilds form objects from a request. The caller sets validation_error, success_message and
 * sid, and may attach Spring Errors in _ERRORS_, before calling content. content then prints the
 * message panels, the field-level error and labels chosen by the context's language index.
 * getInstance and GetInstance fill sid, file and btn_submit from request parameters; GetInstance
 * does so only on a submitted request.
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

/*
  <form method=post id='upload_docs_form'
  enctype="multipart/form-data"
  action='?${csrf_action(context)}'>

  <if not validation_error.isEmpty()>
  <div class="panel panel-danger">
  <div class="panel-heading">
  ${=html(validation_error)}
  </div>
  </div>
  </if>

  <if not success_message.isEmpty()>
  <div class="panel panel-success">
  <div class="panel-heading">
  ${=html(success_message)}
  </div>
  </div>
  </if>
  <input type="hidden" id="id_sid" name="sid" value="${=html(sid)}"/>

  <div class='form-group row ${not _err_(context, "file").isEmpty() ? "has-error" : ""}'>
  <label class="col-md-2 control-label" for="id_file">${i18n(context, "FILE")}
  </label>
  <div class="col-md-10" >
  <input type="file" id=id_file
  name="file" /><if not _err_(context, 'file').isEmpty()>
  <p class="help-block">
  ${=html(_err_(context, 'file'))}
  </p>
  </if>
  </div>
  </div>
  <div class='form-group'>
  <div class='offset-md-2 col-md-10'>
  <button class="btn btn-default" type="submit" name="btn_submit" >${i18n(context, "UPLOAD")}</button>
  </div>
  </div>
  ${csrf_input(context)}
  </form>
**/

// ------------------------------------- EXPORTABLE DOCUMENTATION --
@SuppressWarnings({"unchecked"})
public class UploadDocumentsForm extends jalvilia.ui.client.ProjectUI implements Renderer {

    // Shown in a red or green panel only when non-empty; neither message is read from the request
    // by the factory methods.
    public String	 validation_error;
    public String	 success_message;
    public String	 sid;
    public String	 file;
    public String	 btn_submit;

    // Holds the field errors looked up when rendering; it is transient, so Java serialization
    // skips it, and COPY does not carry it over.
    public transient Errors _ERRORS_;

    public String getSid(){ return this.sid; }
    public void setSid(String value){ this.sid = value; }

    public String getFile(){ return this.file; }
    public void setFile(String value){ this.file = value; }

    private final String _err_(ApplicationContext context, String field){
	return Support.error(context, _ERRORS_, field); 
    }

	/*/* @@TRANSLATION KEYWORDS */
	public static String[] FILE = {
			"File"
			, "File"
			, "File"
			, "File"
	};
	// The label tables are indexed by language index; the defaults hold four entries, so content
	// needs an index from 0 to 3 unless init has replaced them.
	public static String[] UPLOAD = {
			"Upload"
			, "Upload"
			, "Upload"
			, "Upload"
	};

    public void content(PrintWriter _out, ApplicationContext context) throws IOException{
    	// Selects the label entry for this request, so an index of 0 prints FILE[0] and UPLOAD[0].
    	int li = context.getLangIndex();
	_out.print("<form method=post id='upload_docs_form' enctype=\"multipart/form-data\" action='?");
	// Appended to the action's query string, so the post goes back to the current page with
	// whatever csrf_action returns.
	_out.print(mm.spring.UI.csrf_action(context));
	_out.print("'>");
	if (!Validator.empty(validation_error)) {
	    _out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
	    _out.print(Misc.html(validation_error));
	    _out.print("</div></div>");
	}
	if (!Validator.empty(success_message)) {
	    _out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
	    _out.print(Misc.html(success_message));
	    _out.print("</div></div>");
	}
	// Echoes sid back so the next post carries the same value; it is printed through Misc.html, as
	// the template's =html marks.
	_out.print("<input type=\"hidden\" id=\"id_sid\" name=\"sid\" value=\"");
	_out.print(Misc.html(sid));
	_out.print("\"/>");
	_out.print("<div class='form-group row ");
	// Fetched once and reused for both the has-error class and the help text below, so the two
	// always agree.
	String $err_ = _err_(context, "file");
	if (!Validator.empty($err_)) _out.print("has-error");
	_out.print("'>");
	_out.print("<label class=\"col-md-2 control-label\" for=\"id_file\">");
	_out.print(FILE[li]);
	_out.print("\n</label>");
	_out.print("<div class=\"col-md-10\" >");
	_out.print("<input type=\"file\" id=id_file\nname=\"file\" />");
	if (!Validator.empty($err_)) { _out.print("<p class=\"help-block\">");
	_out.print(Misc.html($err_));
	_out.print("</p>"); }
	_out.print("</div></div>");
	_out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>");
	_out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	_out.print(UPLOAD[li]);
	_out.print("</button>");
	_out.print(" </div></div>\n");
	// Printed where the template places csrf_input, just before the form closes.
	_out.print(Renderer.Util.ts(context));
	_out.print("</form>");
    }

    // Replaces both static label tables from the given messages, with "File" and "Upload" passed
    // as defaults; every later content call sees the new arrays.
    public static void init(I18N[] messages){
    	  FILE = I18N.Default.getStrings(messages, "FILE", "File");
    	  UPLOAD = I18N.Default.getStrings(messages, "UPLOAD", "Upload");
    }

    public static UploadDocumentsForm getInstance(HttpServletRequest request){
	UploadDocumentsForm x = new UploadDocumentsForm();
	x.btn_submit = request.getParameter("btn_submit");
	x.file = request.getParameter("file");
	x.sid = request.getParameter("sid");
	return x;
    }


    // Unlike getInstance, this copies parameters only when Renderer.Util.isSubmit reports a
    // submit; otherwise every field stays null.
    public static UploadDocumentsForm GetInstance(HttpServletRequest request){
	UploadDocumentsForm x = new UploadDocumentsForm();
	if (Renderer.Util.isSubmit(request)){
	    x.btn_submit = request.getParameter("btn_submit");
	    x.file = request.getParameter("file");
	    x.sid = request.getParameter("sid");
	}
	return x;
    }

    // Assigns each data field from x to dst, so both share the same String references; dst keeps
    // its own _ERRORS_.
    public static void COPY(UploadDocumentsForm x, UploadDocumentsForm dst) {
	dst.validation_error = x.validation_error;
	dst.success_message = x.success_message;
	dst.sid = x.sid;
	dst.file = x.file;
	dst.btn_submit = x.btn_submit;
    }

    // Never throws: any exception from Renderer.Util.toString becomes "ERROR : " followed by its
    // message.
    public String asString(){ try{ return Renderer.Util.toString(this); } catch(Exception e){ return "ERROR : " + e.getMessage(); } }
    public static void main(String[] args) throws Exception{  System.out.println(new UploadDocumentsForm().toString()); }
}
