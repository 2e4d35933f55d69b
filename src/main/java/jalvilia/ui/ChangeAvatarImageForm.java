/*
 * Models and renders a multipart upload form with one file field, plus optional error and success
 * panels. A request handler builds it from request parameters with getInstance or GetInstance, may
 * set validation_error, success_message and _ERRORS_, and then calls render. render picks labels
 * by the context's language index and marks the field with any error looked up through _ERRORS_.
 * init swaps the static label arrays for translated ones, which affects every instance.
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

public class ChangeAvatarImageForm implements Renderer{
	public String  validation_error
	,success_message
	,file
	,btn_submit
	;
	
public String getFile() {
	return file;
}
public void setFile(String file) {
	this.file = file;
}

	/**
	 * Field errors read by _err_ during render; the caller must assign them before render if field
	 * errors should appear.
	 */
	public transient Errors _ERRORS_;

	private final  String _err_(ApplicationContext ctx,String name) {
		return Support.error(ctx, _ERRORS_, name);
	}

	/**
	 * Default labels, one per language slot; render indexes them with ctx.getLangIndex(), so an
	 * index past the array's end throws ArrayIndexOutOfBoundsException.
	 */
	public static String  AVATAR_IMAGE[] ={"Avatar Image","Avatar Image","Avatar Image","Avatar Image"};
	public static String  UPLOAD[] ={"Upload","Upload","Upload","Upload"};
	
	public void render(PrintWriter  out, ApplicationContext ctx)
      throws IOException {
	    int __idx = ctx.getLangIndex();
		// multipart/form-data is needed for the browser to send the file's contents; the empty
		// action posts back to the current URL.
		out.print("<form method=post id='change_avatar_form' enctype=\"multipart/form-data\" class=\"uniForm\" action=''>");
if(!Validator.empty(validation_error)){
	out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
	out.print(Misc.html(validation_error));
	out.print("</div></div>");
}
if(!Validator.empty(success_message)){
	out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
	out.print(Misc.html(success_message));
	out.print("</div></div>");
}
out.print("<div class='form-group row ");
{String _errMSG_ = _err_(ctx,"file");
if(!Validator.empty(_errMSG_)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_file\">");
out.print(AVATAR_IMAGE[__idx]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"file\" id=id_file\nname=\"file\" />");
if(!Validator.empty(_errMSG_)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_errMSG_));
out.print("</p>");
}

		}
out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
out.print(UPLOAD[__idx]);
out.print("</button> </div></div>\n");
out.print(Renderer.Util.ts(ctx));
out.print("</form>");
}


 public static void init(I18N[] DATA){
	 AVATAR_IMAGE = I18N.Default.getStrings(DATA, "AVATAR_IMAGE", "Avatar Image");
	 UPLOAD = I18N.Default.getStrings(DATA, "UPLOAD", "Upload");
 }

 
 public static ChangeAvatarImageForm getInstance(HttpServletRequest request) {
		ChangeAvatarImageForm __form__ = new ChangeAvatarImageForm();
		// Copies parameters unconditionally, so a first display without them yields null fields;
		// GetInstance reads them only after a submit.
		__form__.btn_submit = request.getParameter("btn_submit");
		__form__.file = request.getParameter("file");

		return __form__;
	}
	public static ChangeAvatarImageForm GetInstance(HttpServletRequest request) {
		ChangeAvatarImageForm __form__ = new ChangeAvatarImageForm();
		// When isSubmit returns false every field stays null, giving a blank form.
		if (Renderer.Util.isSubmit(request)) {
			__form__.btn_submit = request.getParameter("btn_submit");
			__form__.file = request.getParameter("file");

		}
		return __form__;
	}

	/**
	 * Copies every field except _ERRORS_, including the two messages that the factories never set.
	 */
	public static void COPY(ChangeAvatarImageForm source, ChangeAvatarImageForm target) {
target.validation_error =source.validation_error;
target.success_message =source.success_message;
target.file =source.file;
target.btn_submit =source.btn_submit;

	}

    /**
     * Only the request-bound fields appear; the messages are left out.
     */
    public String toString(){
		return "btn_submit=" + btn_submit + "\n" 	//
+ "file=" + file + "\n" 	//
;		
}
/**
 * Exceptions from Renderer.Util.toString become an "ERROR : " string, so this never throws.
 */
public String asString() {
  try {
    return Renderer.Util.toString(this);
  } catch (Exception  e) {
    return "ERROR : " + e.getMessage();
  } 
}

public static void main(String args[]) throws Exception  {
  System.out.println(new ChangeAvatarImageForm().toString());
}

}
