/*
 * Holds and renders a single-file multipart upload form. getInstance or GetInstance load request
 * parameters into the public fields, and a caller may set validation_error, success_message and
 * _ERRORS_ before render writes the form. render writes the message panels, the file input with
 * its field error, and the submit button. Label and button text come from static per-language
 * arrays, and init replaces those arrays for every instance at once.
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

public class GenericUploadForm implements Renderer{

	public String	validation_error;
	public String	success_message;
	public String	file;
	public String	btn_submit;


	public String getFile() {
		return file;
	}

	public void setFile(String s) {
		this.file = s;
	}

	/**
	 * Being transient, this field is left out of Java serialization; render reads it only through
	 * _err_, to get the message for the "file" field.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx, String var){
		return Support.error(ctx, _ERRORS_, var);
	}

	/**
	 * These arrays are indexed by ctx.getLangIndex(), so that index must lie within the array.
	 * With the four defaults this means 0 to 3 until init replaces them.
	 */
	public static String[] IMAGE	= { "Image", "Image", "Image", "Image"};
	public static String[] UPLOAD	= { "Upload", "Upload", "Upload", "Upload"};
	public void render(PrintWriter writer,ApplicationContext ctx)throws IOException{
		int i = ctx.getLangIndex();
		// The action starts with '?', so the form posts back to the current path with only the
		// query produced by mm.spring.UI.csrf_action.
		writer.print("<form method=post id='generic_upload_form' enctype=\"multipart/form-data\" class=\"form-horizontal\" action='?");
		writer.print(mm.spring.UI.csrf_action(ctx));
		writer.print("'>");
		if (!Validator.empty(validation_error)){
			writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			writer.print(Misc.html(validation_error));
			writer.print("</div></div>");
		}
		if (!Validator.empty(success_message)){
			writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			writer.print(Misc.html(success_message));
			writer.print("</div></div>");
		}
		writer.print("<div class='form-group row ");
		// One error string decides both the has-error class here and the help block after the
		// input, so the two appear together or not at all.
		String err = _err_(ctx,"file");
		if (!Validator.empty(err))
		writer.print("has-error");
		writer.print("'><label class=\"col-sm-3 control-label\" for=\"id_file\">");
		writer.print( IMAGE[i]);
		writer.print("\n</label><div class=\"col-sm-9\" ><input type=\"file\" id=id_file\n"
						+ "name=\"file\" />");
		if (!Validator.empty(err)){
			writer.print("<p class=\"help-block\">");
			writer.print(Misc.html(err));
			writer.print("</p>");
		}
		writer.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" "
						+ "type=\"submit\" name=\"btn_submit\" >");
		writer.print( UPLOAD[i]);
		writer.print("</button> </div></div>\n");
		writer.print(Renderer.Util.ts(ctx));
		writer.print("</form>");
	}

	public static void init(I18N[] ns){
			IMAGE	= I18N.Default.getStrings(ns, "IMAGE","Image");
			UPLOAD	= I18N.Default.getStrings(ns, "UPLOAD","Upload");
	}
	/**
	 * This reads both parameters whatever the request. GetInstance below reads them only when
	 * Renderer.Util.isSubmit accepts the request, and otherwise returns an instance with null
	 * fields.
	 */
	public static GenericUploadForm getInstance(HttpServletRequest req){
		final GenericUploadForm ui = new GenericUploadForm();
		ui.btn_submit	= req.getParameter("btn_submit");
		ui.file	= req.getParameter("file");
		return ui;
	}
	public static GenericUploadForm GetInstance(HttpServletRequest req){
		GenericUploadForm ui = new GenericUploadForm();
		if (Renderer.Util.isSubmit(req)){
			ui.btn_submit	= req.getParameter("btn_submit");
			ui.file	= req.getParameter("file");
		} return ui;
	}
	/**
	 * Copies the four string fields but not _ERRORS_, so dest keeps its own errors object.
	 */
	public static void COPY(GenericUploadForm src, GenericUploadForm dest){
		dest.validation_error = src.validation_error;
		dest.success_message = src.success_message;
		dest.file = src.file;
		dest.btn_submit = src.btn_submit;
	}

	/**
	 * Lists only btn_submit and file. For a fresh instance, main prints "btn_submit=null" and
	 * "file=null" on two lines.
	 */
	public String toString(){
		return "btn_submit=" + btn_submit + "\nfile=" + file + "\n" ;
	}

	/**
	 * Any exception from Renderer.Util.toString becomes a string starting with "ERROR : " instead
	 * of propagating.
	 */
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	public static void main(String[] args)throws Exception{
		System.out.println(new GenericUploadForm().toString());
	}

}
