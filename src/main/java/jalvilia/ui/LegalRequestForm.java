/*
 * Renders and binds the form for opening a legal request. It has a hidden id, a text title, a
 * textarea for contact info, a text field naming the other party, a textarea summary and a hidden
 * forms_used value, and it posts back to the current URL. A handler fills an instance from request
 * parameters with getInstance or GetInstance and may attach messages and Spring Errors. It then
 * calls render, which writes each field's label, its current value and, when _ERRORS_ has a
 * message for that field name, a has-error class and help block. init replaces the static label
 * arrays shared by all instances; render indexes them with the context's language index.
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

public class LegalRequestForm implements Renderer {
	public String validation_error;
	public String success_message;
	public String id;
	public String title;
	public String contact_info;
	public String other_party;
	public String description;
	public String forms_used;
	public String btn_submit;
	/**
	 * Binding errors looked up by field name in render; not copied by COPY and skipped by Java
	 * serialization.
	 */
	public transient Errors _ERRORS_;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getContact_info() {
		return contact_info;
	}
	
	public void setContact_info(String contact_info) {
		this.contact_info = contact_info;
	}
	
	public String getOther_party() {
		return other_party;
	}
	
	public void setOther_party(String other_party) {
		this.other_party = other_party;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getForms_used() {
		return forms_used;
	}
	
	public void setForms_used(String forms_used) {
		this.forms_used = forms_used;
	}
	
	/**
	 * Keys passed here are the request parameter names (title, contact_info, other_party,
	 * description), so errors must be registered under those exact names to show beside the right
	 * input.
	 */
	private final String _err_(ApplicationContext context, String name) {
		return Support.error(context, _ERRORS_, name);
	}
	
	/**
	 * Before init each label array has four identical English entries, so only language indexes 0
	 * to 3 are valid until it is replaced.
	 */
	public static String[] CONTACT_INFO_FOR27 = {"Contact info for individual","Contact info for individual","Contact info for individual","Contact info for individual",};
	public static String[] MESSAGE_TITLE = {"Message Title","Message Title","Message Title","Message Title",};
	public static String[] NAME_S__OF_OTHER51 = {"Name(s) of other party(ies) in agreement or dispute","Name(s) of other party(ies) in agreement or dispute","Name(s) of other party(ies) in agreement or dispute","Name(s) of other party(ies) in agreement or dispute",};
	public static String[] SUBMIT = {"Submit","Submit","Submit","Submit",};
	public static String[] SUMMARY_OF_INITI25 = {"Summary of initial matter","Summary of initial matter","Summary of initial matter","Summary of initial matter",};
	
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int l = context.getLangIndex();
		// An empty action submits to the page's own URL, so the same handler that rendered the
		// form receives the post.
		out.print("<form method=post id='legal_request_form' class=\"form-horizontal\" action=''>");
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
		// Each form-group's class attribute stays open across prints so that "has-error" can be
		// inserted just before the closing quote.
		out.print("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");out.print(Misc.html(id));out.print("\"/><div class='form-group row ");
		String id_title_error = _err_(context, "title");
		if(!Validator.empty(id_title_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">");
		out.print(MESSAGE_TITLE[l]);
		out.print("\n");
		// Title is a single-line input, so its value goes in the value attribute, whereas
		// contact_info and description below are textareas with the value as element content.
		out.print("</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(title));
		out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
		if(!Validator.empty(id_title_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_title_error));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group row ");
		String id_contact_info_error = _err_(context, "contact_info");
		if(!Validator.empty(id_contact_info_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_contact_info\">");
		out.print(CONTACT_INFO_FOR27[l]);
		out.print("\n");
		// Contact info is written between the textarea tags, so any line breaks in it round-trip
		// on the next post.
		out.print("</label><div class=\"col-md-10\" ><textarea id=\"id_contact_info\" name=\"contact_info\" class=\" form-control\" >");out.print(Misc.html(contact_info));out.print("</textarea>");
		if(!Validator.empty(id_contact_info_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_contact_info_error));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group row ");
		String id_other_party_error = _err_(context, "other_party");
		if(!Validator.empty(id_other_party_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_other_party\">");
		out.print(NAME_S__OF_OTHER51[l]);
		out.print("\n");
		out.print("</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(other_party));
		// The input's id is "id_other_party", matching the label's for attribute, while its name
		// stays "other_party" so getInstance reads it back.
		out.print("\" name=\"other_party\" id=\"id_other_party\" class=\" form-control\" />");
		if(!Validator.empty(id_other_party_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_other_party_error));
			out.print("</p>");
		}
		out.print("</div></div><div class='form-group row ");
		String id_description_error = _err_(context, "description");
		if(!Validator.empty(id_description_error)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
		// The label for the description field reads as a summary of the initial matter; the
		// parameter and error key are still "description".
		out.print(SUMMARY_OF_INITI25[l]);
		out.print("\n");
		out.print("</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");out.print(Misc.html(description));out.print("</textarea>");
		if(!Validator.empty(id_description_error)) {
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(id_description_error));
			out.print("</p>");
		}
		// forms_used has no visible input; it round-trips through this hidden field, so its value
		// is only what the handler set before render or what the previous post sent.
		out.print("</div></div><input type=\"hidden\" id=\"id_forms_used\" name=\"forms_used\" value=\"");out.print(Misc.html(forms_used));out.print("\"/><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SUBMIT[l]);
		out.print("</button> </div></div>\n");
		// Written inside the form just before it closes, after all fields and the submit button.
		out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	/**
	 * Each getStrings call falls back to the English text given as its last argument; the key
	 * strings must match the array names for the translations to be found.
	 */
	public static void init(I18N[] i18n) {
		CONTACT_INFO_FOR27 = I18N.Default.getStrings(i18n, "CONTACT_INFO_FOR27", "Contact info for individual");
		MESSAGE_TITLE = I18N.Default.getStrings(i18n, "MESSAGE_TITLE", "Message Title");
		NAME_S__OF_OTHER51 = I18N.Default.getStrings(i18n, "NAME_S__OF_OTHER51", "Name(s) of other party(ies) in agreement or dispute");
		SUBMIT = I18N.Default.getStrings(i18n, "SUBMIT", "Submit");
		SUMMARY_OF_INITI25 = I18N.Default.getStrings(i18n, "SUMMARY_OF_INITI25", "Summary of initial matter");
	}

	/**
	 * Reads every parameter unconditionally; fields missing from the request become null.
	 */
	public static LegalRequestForm getInstance(HttpServletRequest request){
		LegalRequestForm object = new LegalRequestForm();
		object.btn_submit = request.getParameter("btn_submit");
		object.contact_info = request.getParameter("contact_info");
		object.description = request.getParameter("description");
		object.forms_used = request.getParameter("forms_used");
		object.id = request.getParameter("id");
		object.other_party = request.getParameter("other_party");
		object.title = request.getParameter("title");
		return object;
	}
	
	/**
	 * Same parameters as getInstance but only when Renderer.Util.isSubmit is true; otherwise the
	 * returned form has every field null.
	 */
	public static LegalRequestForm GetInstance(HttpServletRequest request){
		LegalRequestForm object = new LegalRequestForm();
		if(Renderer.Util.isSubmit(request)) {
			object.btn_submit = request.getParameter("btn_submit");
			object.contact_info = request.getParameter("contact_info");
			object.description = request.getParameter("description");
			object.forms_used = request.getParameter("forms_used");
			object.id = request.getParameter("id");
			object.other_party = request.getParameter("other_party");
			object.title = request.getParameter("title");
		}
		return object;
	}

	/**
	 * Carries both messages and every bound value, including the hidden id and forms_used;
	 * _ERRORS_ is left as the target had it.
	 */
	public static void COPY(LegalRequestForm from, LegalRequestForm to) {
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.id = from.id;
		to.title = from.title;
		to.contact_info = from.contact_info;
		to.other_party = from.other_party;
		to.description = from.description;
		to.forms_used = from.forms_used;
		to.btn_submit = from.btn_submit;
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("btn_submit").append("=").append(btn_submit).append("\n");
		buf.append("contact_info").append("=").append(contact_info).append("\n");
		buf.append("description").append("=").append(description).append("\n");
		buf.append("forms_used").append("=").append(forms_used).append("\n");
		buf.append("id").append("=").append(id).append("\n");
		buf.append("other_party").append("=").append(other_party).append("\n");
		buf.append("title").append("=").append(title).append("\n");
		return buf.toString();
	}
	
	/**
	 * Returns "ERROR : " plus the exception message instead of propagating a failure from
	 * Renderer.Util.toString.
	 */
	public String asString() {
		try { return Renderer.Util.toString(this); } 
		catch(Exception e) { return "ERROR : " + e.getMessage(); }
	}
	
	/**
	 * Prints a freshly built form, so each of the seven lines shows the value "null".
	 */
	public static void main(String [] args) throws Exception {
		System.out.println(new LegalRequestForm().toString());
	}
}
