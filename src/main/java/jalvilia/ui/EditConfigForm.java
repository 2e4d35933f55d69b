/*
 * Renders an HTML form with an id text input and two textareas, model and script, and reads the
 * same parameters plus the button values back from a request. getInstance or GetInstance builds an
 * instance from a request. The caller may add messages and _ERRORS_ before render writes the form,
 * with labels picked by the context's language index. Unlike the other edit forms shown, render
 * ignores isEdit and always offers a single Add submit button followed by a separate cancel
 * button.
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

public class EditConfigForm implements Renderer {
	public String validation_error, success_message;

	/**
	 * COPY carries this flag across, but render never reads it, so setting it does not change the
	 * output.
	 */
	public boolean isEdit;

	public String   id;

	public String   model;

	public String   script;

	public String   btn_submit;

	/**
	 * Filled from the request parameter named cancel, the name of the plain button that render
	 * writes after the submit block.
	 */
	public String   cancel;

	public String getId(){ return id; }
	public void setId(String val){ id = val; }

	public String getModel(){ return model; }
	public void setModel(String val){ model = val; }

	public String getScript(){ return script; }
	public void setScript(String val){ script = val; }

	public String getCancel(){ return cancel; }
	public void setCancel(String val){ cancel = val; }

	/**
	 * Set by the caller; each field group passes its own name, e.g. "model", to _err_ to find its
	 * message.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx, String path){ return Support.error(ctx, _ERRORS_, path); }
	public EditConfigForm(){
	}
	/**
	 * The default label arrays have four entries each, so the language index must stay within 0 to
	 * 3 until init supplies other arrays.
	 */
	public static String[] ADD = { 
			"Add", 
			"Add", 
			"Add", 
			"Add", 
	};
	public static String[] ID = { 
			"id", 
			"id", 
			"id", 
			"id", 
	};
	public static String[] MODEL = { 
			"model", 
			"model", 
			"model", 
			"model", 
	};
	public static String[] SCRIPT = { 
			"script", 
			"script", 
			"script", 
			"script", 
	};

	/**
	 * Writes the messages, then the id, model and script groups in that order, then the buttons,
	 * the Renderer.Util.ts output and the closing tag. A group whose lookup returns text gets
	 * has-error and a help-block.
	 */
	public void render(final PrintWriter out, final ApplicationContext ctx) throws IOException {		final int lang = ctx.getLangIndex();
		out.print("<form method=post id='edit_ns_form' class=\"form-horizontal\" action=''>");

		if (! Validator.empty(validation_error)){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(validation_error)); out.print("</div></div>"); 
		}

		if (! Validator.empty(success_message)){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(success_message)); 
			out.print("</div></div>"); 
		}

		if (true) {
			String err = _err_(ctx, "id");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_id\">"); 
			out.print(ID[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<input type=\"text\" value=\"");
			out.print(Misc.html(id));
			out.print("\" name=\"id\" id=\"id_id\" class=\" form-control\" />");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		if (true) {
			String err = _err_(ctx, "model");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_model\">"); 
			out.print(MODEL[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<textarea id=\"id_model\" name=\"model\" class=\" form-control\" >");
			out.print(Misc.html(model));
			out.print("</textarea>");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		if (true) {
			String err = _err_(ctx, "script");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_script\">"); 
			out.print(SCRIPT[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<textarea id=\"id_script\" name=\"script\" class=\" form-control\" >");
			out.print(Misc.html(script));
			out.print("</textarea>");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>"); 
		out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(ADD[lang]);
		out.print("</button> ");
		out.print("</div></div>"); 
		// Of type button rather than submit, and written with an empty label outside the submit
		// block's form-group div.
		out.print("<button type=\"button\" class=\"btn \" name=\"cancel\" ></button>\n");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	/* @I18N */
	public static void init(I18N[] i18n){
		// Replaces the shared label arrays for all instances, falling back to the English text
		// when a key has no translation.
		ADD = I18N.Default.getStrings(i18n, "ADD", "Add");
		ID = I18N.Default.getStrings(i18n, "ID", "id");
		MODEL = I18N.Default.getStrings(i18n, "MODEL", "model");
		SCRIPT = I18N.Default.getStrings(i18n, "SCRIPT", "script");
	}


	/* @Factory */
	public static EditConfigForm getInstance(HttpServletRequest req){
		// Reads all five parameters regardless of request type; any that are absent leave their
		// fields null.
		EditConfigForm obj = new EditConfigForm();
		obj.btn_submit = req.getParameter("btn_submit");
		obj.cancel = req.getParameter("cancel");
		obj.id = req.getParameter("id");
		obj.model = req.getParameter("model");
		obj.script = req.getParameter("script");
		return obj;
	}

	/**
	 * Leaves every field null unless Renderer.Util.isSubmit accepts the request, so a first visit
	 * renders empty inputs.
	 */
	public static EditConfigForm GetInstance(HttpServletRequest req){
		EditConfigForm obj = new EditConfigForm();
		if (Renderer.Util.isSubmit(req)){
			obj.btn_submit = req.getParameter("btn_submit");
			obj.cancel = req.getParameter("cancel");
			obj.id = req.getParameter("id");
			obj.model = req.getParameter("model");
			obj.script = req.getParameter("script");
		}
		return obj;
	}

	/**
	 * Copies every field except _ERRORS_ from src into tgt.
	 */
	public static void COPY(EditConfigForm src, EditConfigForm tgt){
		tgt.validation_error = src.validation_error;
		tgt.success_message = src.success_message;
		tgt.isEdit = src.isEdit;
		tgt.id = src.id;
		tgt.model = src.model;
		tgt.script = src.script;
		tgt.btn_submit = src.btn_submit;
		tgt.cancel = src.cancel;
	}

	/**
	 * One name=value line per request-bound field, in alphabetical order, with absent values
	 * printed as null.
	 */
	public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("btn_submit").append("=").append(btn_submit);
		buf.append("\n");
		buf.append("cancel").append("=").append(cancel);
		buf.append("\n");
		buf.append("id").append("=").append(id);
		buf.append("\n");
		buf.append("model").append("=").append(model);
		buf.append("\n");
		buf.append("script").append("=").append(script);
		buf.append("\n");
		return buf.toString();
	}

	/**
	 * Returns "ERROR : " followed by the exception message instead of letting
	 * Renderer.Util.toString throw.
	 */
	public String asString(){
		try { return Renderer.Util.toString(this); }catch(Exception ex){ return "ERROR : " + ex.getMessage(); }
	}

	public static void main(String[] args) throws Exception {
		System.out.println((new EditConfigForm()).toString());
	}
}
