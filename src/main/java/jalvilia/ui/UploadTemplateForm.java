/*
 * Renders the horizontal multipart form that uploads a template file, and rebuilds the form from
 * request parameters. The caller fills validation_error and success_message and may attach Spring
 * Errors in _ERRORS_, then calls render. render prints the message panels, the file field with its
 * error state and a localized submit button. The form carries no hidden field, so getInstance and
 * GetInstance read only btn_submit and file.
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
  <form method=post id='add_template_form'
  enctype="multipart/form-data"
  class="form-horizontal"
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

  <div class='form-group row ${not _err_(context, "file").isEmpty() ? "has-error" : ""}'>
  <label class="col-md-2 control-label" for="id_file">${i18n(context, "OUTPUT_FILE_NAME")}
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
  <button class="btn btn-default" type="submit" name="btn_submit" >${i18n(context, "ADD_TEMPLATE")}</button>
  </div>
  </div>
  ${csrf_input(context)}
  </form>
**/

// ------------------------------------- EXPORTABLE DOCUMENTATION --
@SuppressWarnings({"unchecked"})
public class UploadTemplateForm implements Renderer {

    // Shown in danger or success panels only when non-empty; neither is ever filled from the
    // request.
    public String	 validation_error;
    public String	 success_message;
    public String	 file;
    public String	 btn_submit;

    public transient Errors _ERRORS_;

    public String getFile(){ return this.file; }
    public void setFile(String value){ this.file = value; }

    // Returns the message that Support.error finds for the field in _ERRORS_; render treats an
    // empty result as no error.
    private final String _err_(ApplicationContext context, String field){
	return Support.error(context, _ERRORS_, field); 
    }

	/*/* @@TRANSLATION KEYWORDS */
	public static String[] ADD_TEMPLATE = {
			"Add Template"
			, "Add Template"
			, "Add Template"
			, "Add Template"
	};
	// These are the default four-entry label tables; render indexes them by the context's
	// language, so the index must fall within their length.
	public static String[] OUTPUT_FILE_NAME = {
			"Output File Name"
			, "Output File Name"
			, "Output File Name"
			, "Output File Name"
	};

    // Output order follows the template: message panels, then the file group, then the submit
    // group, then the Renderer.Util.ts markup before the form closes.
    public void render(PrintWriter _out, ApplicationContext context) throws IOException{
    	int li = context.getLangIndex();
	_out.print("<form method=post id='add_template_form' enctype=\"multipart/form-data\" class=\"form-horizontal\" action='?");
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
	_out.print("<div class='form-group row ");
	// Fetched once so that the has-error class and the help block below come from the same lookup.
	String $err_ = _err_(context, "file");
	if (!Validator.empty($err_)) _out.print("has-error");
	_out.print("'>");
	_out.print("<label class=\"col-md-2 control-label\" for=\"id_file\">");
	_out.print(OUTPUT_FILE_NAME[li]);
	_out.print("\n</label>");
	_out.print("<div class=\"col-md-10\" >");
	_out.print("<input type=\"file\" id=id_file\nname=\"file\" />");
	if (!Validator.empty($err_)) { _out.print("<p class=\"help-block\">");
	_out.print(Misc.html($err_));
	_out.print("</p>"); }
	_out.print("</div></div>");
	_out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>");
	_out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	_out.print(ADD_TEMPLATE[li]);
	_out.print("</button>");
	_out.print(" </div></div>\n");
	_out.print(Renderer.Util.ts(context));
	_out.print("</form>");
    }

    // Swaps in label tables built from the given messages, with the English strings as defaults;
    // because the tables are static, every later render uses them.
    public static void init(I18N[] messages){
    	  ADD_TEMPLATE = I18N.Default.getStrings(messages, "ADD_TEMPLATE", "Add Template");
    	  OUTPUT_FILE_NAME = I18N.Default.getStrings(messages, "OUTPUT_FILE_NAME", "Output File Name");
    }

    public static UploadTemplateForm getInstance(HttpServletRequest request){
	UploadTemplateForm x = new UploadTemplateForm();
	x.btn_submit = request.getParameter("btn_submit");
	x.file = request.getParameter("file");
	return x;
    }


    // Reads parameters only if Renderer.Util.isSubmit(request) is true, so a request that is not a
    // submit yields a form whose fields are all null.
    public static UploadTemplateForm GetInstance(HttpServletRequest request){
	UploadTemplateForm x = new UploadTemplateForm();
	if (Renderer.Util.isSubmit(request)){
	    x.btn_submit = request.getParameter("btn_submit");
	    x.file = request.getParameter("file");
	}
	return x;
    }

    // Copies each field from x into d by reference; d keeps its own _ERRORS_.
    public static void COPY(UploadTemplateForm x, UploadTemplateForm d) {
	d.validation_error = x.validation_error;
	d.success_message = x.success_message;
	d.file = x.file;
	d.btn_submit = x.btn_submit;
    }

    // Lists only the request-bound fields; a fresh instance gives "btn_submit=null\nfile=null\n",
    // which is what main prints.
    public String toString(){
	return "btn_submit="+this.btn_submit+"\nfile="+this.file+"\n";
    }
    // Falls back to "ERROR : " plus the exception message instead of throwing.
    public String asString(){ try{ return Renderer.Util.toString(this); } catch(Exception e){ return "ERROR : " + e.getMessage(); } }
    public static void main(String[] args) throws Exception{  System.out.println(new UploadTemplateForm().toString()); }
}
