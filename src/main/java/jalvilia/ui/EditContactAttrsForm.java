/*
 * Renders a single-textarea form for the attrs value, labelled as attributes JSON, and reads attrs
 * and the submit button value back from a request. The instance comes from getInstance or
 * GetInstance, and the caller sets the messages and _ERRORS_. render then writes the messages, the
 * textarea, a primary Submit button and the Renderer.Util.ts output.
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

public class EditContactAttrsForm implements Renderer {
	/**
	 * Each message is shown only when non-empty, errors in a danger panel and success in a success
	 * panel, above the textarea.
	 */
	public String validation_error, success_message;

	public String   attrs;

	public String   btn_submit;

	public String getAttrs(){ return attrs; }
	public void setAttrs(String val){ attrs = val; }

	/**
	 * Consulted under the path attrs only; COPY leaves it behind, so it must be set on the
	 * instance passed to render.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx, String path){ return Support.error(ctx, _ERRORS_, path); }
	public EditContactAttrsForm(){
	}
	/**
	 * Four identical defaults indexed by the language index; init may swap in arrays of another
	 * length.
	 */
	public static String[] ATTRIBUTES_JSON = { 
			"Attributes JSON", 
			"Attributes JSON", 
			"Attributes JSON", 
			"Attributes JSON", 
	};
	public static String[] SUBMIT = { 
			"Submit", 
			"Submit", 
			"Submit", 
			"Submit", 
	};

	public void render(final PrintWriter out, final ApplicationContext ctx) throws IOException {		final int lang = ctx.getLangIndex();
		out.print("<form method=post id='edit_contact_attrs_form' class=\"form-horizontal\" action=''>");

		if (! Validator.empty(validation_error)){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(validation_error)); out.print("</div></div>"); 
		}

		if (! Validator.empty(success_message)){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); 
			out.print(Misc.html(success_message)); 
			out.print("</div></div>"); 
		}

		// If _err_ returns text for attrs, the group gets has-error and the text appears in a
		// help-block below the textarea.
		if (true) {
			String err = _err_(ctx, "attrs");
			out.print("<div class='form-group row "); 
			if (! Validator.empty(err)) {
				out.print("has-error");  
			}
			out.print("'>"); 
			out.print("<label class=\"col-md-2 control-label\" for=\"id_attrs\">"); 
			out.print(ATTRIBUTES_JSON[lang]);
			out.print("\n</label>"); 

			out.print("<div class=\"col-md-10\" >"); 
			out.print("<textarea id=\"id_attrs\" name=\"attrs\" class=\" form-control\" >");
			out.print(Misc.html(attrs));
			out.print("</textarea>");
			if (! Validator.empty(err)) {
				out.print("<p class=\"help-block\">"); 
				out.print(Misc.html(err)); out.print("</p>"); 
			}

			out.print("</div>"); 
			out.print("</div>"); 
		}

		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>"); 
		out.print("<button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SUBMIT[lang]);
		out.print("</button> ");
		out.print("</div></div>"); 
		out.print("\n");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	/* @I18N */
	public static void init(I18N[] i18n){
		// Overwrites both shared label arrays, so every form rendered afterwards uses the
		// looked-up strings.
		ATTRIBUTES_JSON = I18N.Default.getStrings(i18n, "ATTRIBUTES_JSON", "Attributes JSON");
		SUBMIT = I18N.Default.getStrings(i18n, "SUBMIT", "Submit");
	}


	/* @Factory */
	public static EditContactAttrsForm getInstance(HttpServletRequest req){
		EditContactAttrsForm obj = new EditContactAttrsForm();
		obj.attrs = req.getParameter("attrs");
		obj.btn_submit = req.getParameter("btn_submit");
		return obj;
	}

	/**
	 * Reads attrs and btn_submit only when Renderer.Util.isSubmit accepts the request; otherwise
	 * both stay null.
	 */
	public static EditContactAttrsForm GetInstance(HttpServletRequest req){
		EditContactAttrsForm obj = new EditContactAttrsForm();
		if (Renderer.Util.isSubmit(req)){
			obj.attrs = req.getParameter("attrs");
			obj.btn_submit = req.getParameter("btn_submit");
		}
		return obj;
	}

	/**
	 * Copies every field except _ERRORS_ from src into tgt.
	 */
	public static void COPY(EditContactAttrsForm src, EditContactAttrsForm tgt){
		tgt.validation_error = src.validation_error;
		tgt.success_message = src.success_message;
		tgt.attrs = src.attrs;
		tgt.btn_submit = src.btn_submit;
	}

	/**
	 * Gives two lines, attrs=... and btn_submit=..., with null printed for an absent value.
	 */
	public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("attrs").append("=").append(attrs);
		buf.append("\n");
		buf.append("btn_submit").append("=").append(btn_submit);
		buf.append("\n");
		return buf.toString();
	}

	public String asString(){
		try { return Renderer.Util.toString(this); }catch(Exception ex){ return "ERROR : " + ex.getMessage(); }
	}

	/**
	 * On a fresh instance this prints attrs=null and btn_submit=null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println((new EditContactAttrsForm()).toString());
	}
}
