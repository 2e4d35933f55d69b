/*
 * Renders a multipart upload form that sends a hidden name value together with a chosen file, and
 * reads name, file and the button value back from a request. The instance comes from getInstance
 * or GetInstance, and the caller sets name so the hidden field carries it. render writes the
 * messages, the hidden name, the file group, an Edit Content submit button and the
 * Renderer.Util.ts output.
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

public class EditContentForm implements Renderer {
	public String validation_error, success_message;

	/**
	 * Written only into the hidden input, so the user cannot change it on the form; the caller
	 * must set it before render.
	 */
	public String   name;

	public String   file;

	public String   btn_submit;

	public String getName(){ return name; }
	public void setName(String val){ name = val; }

	public String getFile(){ return file; }
	public void setFile(String val){ file = val; }

	/**
	 * Only the path file is looked up, so errors recorded for name are never shown.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx, String path){ return Support.error(ctx, _ERRORS_, path); }
	public EditContentForm(){
	}
	/**
	 * Four default entries each; keep the language index within 0 to 3 unless init supplies other
	 * arrays.
	 */
	public static String[] EDIT_CONTENT = { 
			"Edit Content", 
			"Edit Content", 
			"Edit Content", 
			"Edit Content", 
	};
	public static String[] FILE = { 
			"File", 
			"File", 
			"File", 
			"File", 
	};

	/**
	 * Uses multipart/form-data so the browser sends the chosen file's content with the post.
	 */
	public void render(final PrintWriter out, final ApplicationContext ctx) throws IOException {		final int lang = ctx.getLangIndex();
		out.print("<form method=post id='edit_content_form' enctype=\"multipart/form-data\" action=''>");

		if (! Validator.empty(validation_error)){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(validation_error)); out.print("</div></div>"); 
		}

		if (! Validator.empty(success_message)){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(success_message)); 
			out.print("</div></div>"); 
		}

		// Written before the file group and outside any form-group div, so it posts the name as
		// given without showing it.
		out.print("<input type=\"hidden\" id=\"id_name\" name=\"name\" value=\"");
		out.print(Misc.html(name));
		out.print("\"/>");
		if (true) {
			String err = _err_(ctx, "file");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_file\">"); 
			out.print(FILE[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			// Nothing from the file field is written back, so a re-rendered form always starts
			// with no file chosen.
			out.print("<input type=\"file\" id=id_file\nname=\"file\" />");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>"); 
		out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(EDIT_CONTENT[lang]);
		out.print("</button> ");
		out.print("</div></div>"); 
		out.print("\n");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	/* @I18N */
	public static void init(I18N[] i18n){
		// Reassigns the two shared label arrays for every instance, with the English text as the
		// default.
		EDIT_CONTENT = I18N.Default.getStrings(i18n, "EDIT_CONTENT", "Edit Content");
		FILE = I18N.Default.getStrings(i18n, "FILE", "File");
	}


	/* @Factory */
	public static EditContentForm getInstance(HttpServletRequest req){
		// Reads name, file and btn_submit with getParameter regardless of request type; absent
		// ones stay null.
		EditContentForm obj = new EditContentForm();
		obj.btn_submit = req.getParameter("btn_submit");
		obj.file = req.getParameter("file");
		obj.name = req.getParameter("name");
		return obj;
	}

	/**
	 * Fields stay null unless Renderer.Util.isSubmit accepts the request.
	 */
	public static EditContentForm GetInstance(HttpServletRequest req){
		EditContentForm obj = new EditContentForm();
		if (Renderer.Util.isSubmit(req)){
			obj.btn_submit = req.getParameter("btn_submit");
			obj.file = req.getParameter("file");
			obj.name = req.getParameter("name");
		}
		return obj;
	}

	/**
	 * Copies every field except _ERRORS_ from src into tgt.
	 */
	public static void COPY(EditContentForm src, EditContentForm tgt){
		tgt.validation_error = src.validation_error;
		tgt.success_message = src.success_message;
		tgt.name = src.name;
		tgt.file = src.file;
		tgt.btn_submit = src.btn_submit;
	}

	/**
	 * Prints btn_submit, file and name as name=value lines, with absent values shown as null.
	 */
	public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("btn_submit").append("=").append(btn_submit);
		buf.append("\n");
		buf.append("file").append("=").append(file);
		buf.append("\n");
		buf.append("name").append("=").append(name);
		buf.append("\n");
		return buf.toString();
	}

	public String asString(){
		try { return Renderer.Util.toString(this); }catch(Exception ex){ return "ERROR : " + ex.getMessage(); }
	}

	/**
	 * On a fresh instance this prints three lines, each ending in =null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println((new EditContentForm()).toString());
	}
}
