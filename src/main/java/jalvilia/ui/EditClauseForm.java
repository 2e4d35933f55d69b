/*
 * Renders an HTML form for adding or editing a clause with the inputs name, explanation and cont,
 * and reads the posted values back into an instance. A request becomes an instance through
 * getInstance or GetInstance. The caller then sets isEdit, the messages and _ERRORS_, and render
 * writes the form with labels picked by the context's language index. In edit mode the form
 * carries a hidden edit value and a Save button named btn_edit; otherwise it shows an Add button
 * named btn_submit.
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

public class EditClauseForm implements Renderer {
	public String validation_error, success_message;

	/**
	 * The factories never set this, so it stays false unless the caller sets it; it controls both
	 * the hidden edit input and which submit button is written.
	 */
	public boolean isEdit;

	public String   edit;

	public String   name;

	public String   explanation;

	public String   cont;

	/**
	 * Hold the posted values of the two submit buttons; render writes only one of them per form,
	 * so after a post the non-null one tells an add from a save.
	 */
	public String   btn_submit;

	public String   btn_edit;

	public String getEdit(){ return edit; }
	public void setEdit(String val){ edit = val; }

	public String getName(){ return name; }
	public void setName(String val){ name = val; }

	public String getExplanation(){ return explanation; }
	public void setExplanation(String val){ explanation = val; }

	public String getCont(){ return cont; }
	public void setCont(String val){ cont = val; }

	/**
	 * Read once per field during render and assigned by no factory, so it must be set on the
	 * instance being rendered; COPY does not carry it across.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx, String path){ return Support.error(ctx, _ERRORS_, path); }
	public EditClauseForm(){
	}
	/**
	 * Each default label array holds four identical entries indexed by ctx.getLangIndex(), so
	 * until init replaces them a language index outside 0 to 3 makes render throw.
	 */
	public static String[] ADD = { 
			"Add", 
			"Add", 
			"Add", 
			"Add", 
	};
	public static String[] CONTENT = { 
			"Content", 
			"Content", 
			"Content", 
			"Content", 
	};
	public static String[] SAVE = { 
			"Save", 
			"Save", 
			"Save", 
			"Save", 
	};
	public static String[] EXPLANATION = { 
			"explanation", 
			"explanation", 
			"explanation", 
			"explanation", 
	};
	public static String[] NAME = { 
			"name", 
			"name", 
			"name", 
			"name", 
	};

	/**
	 * Writes the messages, the optional hidden edit field, three field groups, one button, the
	 * Renderer.Util.ts output and the closing tag. A group whose _err_ lookup returns text gets
	 * has-error and a help-block paragraph.
	 */
	public void render(final PrintWriter out, final ApplicationContext ctx) throws IOException {		final int lang = ctx.getLangIndex();
		out.print("<form method=post id='edit_clause_form' class=\"form-horizontal\" action=''>");

		if (! Validator.empty(validation_error)){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(validation_error)); out.print("</div></div>"); 
		}

		if (! Validator.empty(success_message)){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(success_message)); 
			out.print("</div></div>"); 
		}

		if (isEdit){
			out.print("<input type=\"hidden\" id=\"id_edit\" name=\"edit\" value=\"");
			out.print(Misc.html(edit));
			out.print("\"/>");
		}

		if (true) {
			String err = _err_(ctx, "name");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_name\">"); 
			out.print(NAME[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<input type=\"text\" value=\"");
			out.print(Misc.html(name));
			out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		if (true) {
			String err = _err_(ctx, "explanation");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_explanation\">"); 
			out.print(EXPLANATION[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<textarea id=\"id_explanation\" name=\"explanation\" class=\" form-control\" style=width:80%>");
				out.print(Misc.html(explanation));
			out.print("</textarea>");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		if (true) {
			String err = _err_(ctx, "cont");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_cont\">"); 
			out.print(CONTENT[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<textarea id=\"id_cont\" name=\"cont\" class=\" form-control\" style=width:80%;height:500px>");
				out.print(Misc.html(cont));
			out.print("</textarea>");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		// This block and the next test opposite conditions, so exactly one button appears: Add
		// when isEdit is false, Save when it is true.
		if (! isEdit){
			out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>"); 
			out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
			out.print(ADD[lang]);
			out.print("</button> ");
			out.print("</div></div>"); 
		}

		if (isEdit){
			out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>"); 
			out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_edit\" >");
			out.print(SAVE[lang]);
			out.print("</button> ");
			out.print("</div></div>"); 
		}
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	/* @I18N */
	public static void init(I18N[] i18n){
		// Reassigns the shared static label arrays from I18N.Default.getStrings, with the English
		// text as the default, so the change reaches every instance rendered afterwards.
		ADD = I18N.Default.getStrings(i18n, "ADD", "Add");
		CONTENT = I18N.Default.getStrings(i18n, "CONTENT", "Content");
		SAVE = I18N.Default.getStrings(i18n, "SAVE", "Save");
		EXPLANATION = I18N.Default.getStrings(i18n, "EXPLANATION", "explanation");
		NAME = I18N.Default.getStrings(i18n, "NAME", "name");
	}


	/* @Factory */
	public static EditClauseForm getInstance(HttpServletRequest req){
		EditClauseForm obj = new EditClauseForm();
		obj.btn_edit = req.getParameter("btn_edit");
		obj.btn_submit = req.getParameter("btn_submit");
		obj.cont = req.getParameter("cont");
		obj.edit = req.getParameter("edit");
		obj.explanation = req.getParameter("explanation");
		obj.name = req.getParameter("name");
		return obj;
	}

	/**
	 * Unlike getInstance, reads parameters only when Renderer.Util.isSubmit accepts the request;
	 * otherwise every field stays null, giving a blank form.
	 */
	public static EditClauseForm GetInstance(HttpServletRequest req){
		EditClauseForm obj = new EditClauseForm();
		if (Renderer.Util.isSubmit(req)){
			obj.btn_edit = req.getParameter("btn_edit");
			obj.btn_submit = req.getParameter("btn_submit");
			obj.cont = req.getParameter("cont");
			obj.edit = req.getParameter("edit");
			obj.explanation = req.getParameter("explanation");
			obj.name = req.getParameter("name");
		}
		return obj;
	}

	/**
	 * Copies every field except _ERRORS_, overwriting tgt even with nulls.
	 */
	public static void COPY(EditClauseForm src, EditClauseForm tgt){
		tgt.validation_error = src.validation_error;
		tgt.success_message = src.success_message;
		tgt.isEdit = src.isEdit;
		tgt.edit = src.edit;
		tgt.name = src.name;
		tgt.explanation = src.explanation;
		tgt.cont = src.cont;
		tgt.btn_submit = src.btn_submit;
		tgt.btn_edit = src.btn_edit;
	}

	/**
	 * Prints the six request-bound fields as name=value lines, where a null field shows as null;
	 * isEdit and the messages are omitted.
	 */
	public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("btn_edit").append("=").append(btn_edit);
		buf.append("\n");
		buf.append("btn_submit").append("=").append(btn_submit);
		buf.append("\n");
		buf.append("cont").append("=").append(cont);
		buf.append("\n");
		buf.append("edit").append("=").append(edit);
		buf.append("\n");
		buf.append("explanation").append("=").append(explanation);
		buf.append("\n");
		buf.append("name").append("=").append(name);
		buf.append("\n");
		return buf.toString();
	}

	public String asString(){
		try { return Renderer.Util.toString(this); }catch(Exception ex){ return "ERROR : " + ex.getMessage(); }
	}

	/**
	 * On a fresh instance every value is null, so the first line printed is btn_edit=null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println((new EditClauseForm()).toString());
	}
}
