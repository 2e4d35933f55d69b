/*
 * Renders and binds a one-field form for denying a legal request: a hidden id plus a textarea for
 * the reason, posted back to the current URL because the action attribute is empty. A handler
 * builds an instance from request parameters with getInstance or GetInstance. It may then set
 * validation_error, success_message and _ERRORS_ before calling render. render reads per-field
 * messages from _ERRORS_ through _err_ and picks each label by the context's language index. init
 * swaps the shared static label arrays for translated ones, so it changes the text for every
 * instance at once.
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

public class LegalRequestDenyForm implements Renderer {
	public String validation_error;
	public String success_message;
	public String id;
	public String description;
	public String btn_submit;
	/**
	 * Spring binding errors, read per field name by _err_ during render; transient, so Java
	 * serialization skips it, and COPY does not carry it over.
	 */
	public transient Errors _ERRORS_;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	private final String _err_(ApplicationContext context, String name) {
		return Support.error(context, _ERRORS_, name);
	}
	
	/**
	 * Each default array holds four identical entries, so before init runs the language index must
	 * be 0 to 3; after init the length is whatever I18N.Default.getStrings returns.
	 */
	public static String[] REASON_FOR_DENYI26 = {"Reason for denying request","Reason for denying request","Reason for denying request","Reason for denying request",};
	public static String[] SUBMIT = {"Submit","Submit","Submit","Submit",};
	
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int l = context.getLangIndex();
		out.print("<form method=post id='legal_deny_form' class=\"form-horizontal\" action=''>");
		if(!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		if(!Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		}
		// The form-group's class attribute is left open at the end of this line so that
		// "has-error" can be appended before the following print closes the quote.
		out.print("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");out.print(Misc.html(id));out.print("\"/><div class='form-group row ");
		String id_description_error = _err_(context, "description");
		if(!Validator.empty(id_description_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
		out.print(REASON_FOR_DENYI26[l]);
		out.print("\n");
		out.print("</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");out.print(Misc.html(description));out.print("</textarea>");
		// The same error text drives both the has-error class above and this help block, so both
		// appear together or not at all.
		if(!Validator.empty(id_description_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_description_error));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SUBMIT[l]);
		out.print("</button> </div></div>\n");
		out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	/**
	 * Replaces the static arrays rather than filling them, so references taken before the call
	 * keep the old strings.
	 */
	public static void init(I18N[] i18n) {
		REASON_FOR_DENYI26 = I18N.Default.getStrings(i18n, "REASON_FOR_DENYI26", "Reason for denying request");
		SUBMIT = I18N.Default.getStrings(i18n, "SUBMIT", "Submit");
	}

	/**
	 * Copies the parameters whether or not the request is a submit; servlet getParameter returns
	 * null for any parameter that is absent.
	 */
	public static LegalRequestDenyForm getInstance(HttpServletRequest request){
		LegalRequestDenyForm object = new LegalRequestDenyForm();
		object.btn_submit = request.getParameter("btn_submit");
		object.description = request.getParameter("description");
		object.id = request.getParameter("id");
		return object;
	}
	
	/**
	 * Fills the fields only when Renderer.Util.isSubmit is true for the request; otherwise every
	 * field stays null.
	 */
	public static LegalRequestDenyForm GetInstance(HttpServletRequest request){
		LegalRequestDenyForm object = new LegalRequestDenyForm();
		if(Renderer.Util.isSubmit(request)) {
			object.btn_submit = request.getParameter("btn_submit");
			object.description = request.getParameter("description");
			object.id = request.getParameter("id");
		}
		return object;
	}

	/**
	 * Copies both messages and all bound values but not _ERRORS_, so the target keeps its own
	 * binding errors.
	 */
	public static void COPY(LegalRequestDenyForm from, LegalRequestDenyForm to) {
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.id = from.id;
		to.description = from.description;
		to.btn_submit = from.btn_submit;
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("btn_submit").append("=").append(btn_submit).append("\n");
		buf.append("description").append("=").append(description).append("\n");
		buf.append("id").append("=").append(id).append("\n");
		return buf.toString();
	}
	
	/**
	 * Any exception from Renderer.Util.toString is turned into "ERROR : " followed by its message,
	 * so this never throws.
	 */
	public String asString() {
		try { return Renderer.Util.toString(this); } 
		catch(Exception e) { return "ERROR : " + e.getMessage(); }
	}
	
	public static void main(String [] args) throws Exception {
		System.out.println(new LegalRequestDenyForm().toString());
	}
}
