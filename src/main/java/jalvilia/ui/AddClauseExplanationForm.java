/*
 * Holds the fields of a form for adding an explanation to a clause and writes that form as
 * Bootstrap-styled HTML. A request becomes an instance through getInstance or GetInstance. The
 * caller may then set validation_error, success_message, action and _ERRORS_. render prints the
 * form and reads each field's error through _err_, so a rejected submission is shown again with
 * its entered values and messages. Label text comes from static per-language arrays indexed by the
 * context's language index, and init replaces those arrays from I18N sources, so it has to run
 * before render for the labels to be translated.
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

public class AddClauseExplanationForm implements Renderer {
	/**
	 * Shown in a danger panel at the top of the form when not empty; neither getInstance nor
	 * GetInstance fills it.
	 */
	public String validation_error ;
	public String success_message ;
	/**
	 * Clause identifier that makes the round trip as a hidden input rather than as an editable
	 * field.
	 */
	public String cid ;
	public String name ;
	public String lang ;
	public String explanation ;
	public String btn_submit ;
	/**
	 * Field errors consulted by _err_ during render. Being transient keeps it out of Java
	 * serialization, and COPY does not carry it over, so a copied form needs it set again to show
	 * field errors.
	 */
	public transient Errors _ERRORS_ ;
	public String getCid(){ return cid;}
	public void setCid(String cid){ this.cid = cid; }
	public String getName(){ return name;}
	public void setName(String name){ this.name = name; }
	public String getLang(){ return lang;}
	public void setLang(String lang){ this.lang = lang; }
	public String getExplanation(){ return explanation;}
	public void setExplanation(String explanation){ this.explanation = explanation; }
	/**
	 * Looks up the message for one field name in _ERRORS_ through Support.error. render calls it
	 * once per visible field and treats a result that Validator.empty accepts as no error.
	 */
	private final String _err_(ApplicationContext ctx, String field){
		return Support.error(ctx, _ERRORS_, field);
	}
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException  {
		// Must be 0 to 3 for the built-in four-entry label arrays, or the first label lookup
		// throws ArrayIndexOutOfBoundsException. After init, the valid range is the length of
		// whatever getStrings returned.
		int langIndex = ctx.getLangIndex();
		// The action, both messages, every field value and every field error pass through
		// Misc.html before they are printed.
		out.print("<form method=post id='add_clause_explanation_form' class=\"form-horizontal\" action='");out.print(Misc.html(action));out.print("'>");
		if ( !Validator.empty(validation_error) ) {
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(validation_error));out.print("</div></div>");
}
		if ( !Validator.empty(success_message) ) {
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(success_message));out.print("</div></div>");
}
		// cid is written back as a hidden input so that the clause id is posted again when the
		// form is redisplayed and resubmitted.
		out.print("<input type=\"hidden\" id=\"id_");out.print("cid");out.print("\" name=\"");out.print("cid");out.print("\" value=\"");out.print(Misc.html(cid));out.print("\"/>" + 
				"");
		String nameError = _err_(ctx, "name");
		// Each visible field follows the same pattern. has-error is added to the group when its
		// error is not empty, the label's for attribute matches the id_ prefixed control id, and
		// the error text follows the control as a help-block.
		out.print("<div class='form-group row ");if ( !Validator.empty(nameError) ) {out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_");out.print("name");out.print("\">");out.print(CLAUSE_NAME[langIndex]);out.print("\n" + 
				"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");out.print(Misc.html(name));out.print("\" name=\"name\" id=\"id_");out.print("name");out.print("\" class=\" form-control\" />");
		if ( !Validator.empty(nameError) ) {
out.print("<p class=\"help-block\">");out.print(Misc.html(nameError));out.print("</p>");
}
		out.print("</div></div>" + 
				"");
		String langError = _err_(ctx, "lang");
		// The options come from UI.lang_options, which receives the current lang. The select's
		// value attribute also carries lang.
		out.print("<div class='form-group row ");if ( !Validator.empty(langError) ) {out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_");out.print("lang");out.print("\">");out.print(LANGUAGE[langIndex]);out.print("\n" + 
				"</label><div class=\"col-md-10\" ><select id=\"id_");out.print("lang");out.print("\" value=\"");out.print(Misc.html(lang));out.print("\" name=\"lang\" class=\" form-control\" >");UI.lang_options(out, lang);out.print("</select>");
		if ( !Validator.empty(langError) ) {
out.print("<p class=\"help-block\">");out.print(Misc.html(langError));out.print("</p>");
}
		out.print("</div></div>" + 
				"");
		String explanationError = _err_(ctx, "explanation");
		out.print("<div class='form-group row ");if ( !Validator.empty(explanationError) ) {out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_");out.print("explanation");out.print("\">");out.print(EXPLANANTION[langIndex]);out.print("\n" + 
				"</label><div class=\"col-md-10\" ><textarea id=\"id_");out.print("explanation");out.print("\" name=\"");out.print("explanation");out.print("\" class=\" form-control\" >");out.print(Misc.html(explanation));out.print("</textarea>");
		if ( !Validator.empty(explanationError) ) {
out.print("<p class=\"help-block\">");out.print(Misc.html(explanationError));out.print("</p>");
}
		out.print("</div></div>" + 
				"");
		// Because the button is named btn_submit, pressing it posts a btn_submit parameter that
		// getInstance and GetInstance read back.
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(ADD[langIndex]);out.print("</button> </div></div>\n" + 
				"");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}
	/**
	 * Label arrays hold one entry per language index. Until init replaces them, the four built-in
	 * entries are identical.
	 */
	public static String[] ADD = new String[]{"Add",
			"Add",
			"Add",
			"Add",
			};
	public static String[] CLAUSE_NAME = new String[]{"Clause Name",
			"Clause Name",
			"Clause Name",
			"Clause Name",
			};
	public static String[] EXPLANANTION = new String[]{"Explanantion",
			"Explanantion",
			"Explanantion",
			"Explanantion",
			};
	public static String[] LANGUAGE = new String[]{"Language",
			"Language",
			"Language",
			"Language",
			};
	/**
	 * Replaces all four label arrays from the given I18N sources. Each call passes a key and the
	 * same text as that array's built-in entries.
	 */
	public static void init(I18N[] ns){
		ADD = I18N.Default.getStrings(ns, "ADD", "Add");
		CLAUSE_NAME = I18N.Default.getStrings(ns, "CLAUSE_NAME", "Clause Name");
		EXPLANANTION = I18N.Default.getStrings(ns, "EXPLANANTION", "Explanantion");
		LANGUAGE = I18N.Default.getStrings(ns, "LANGUAGE", "Language");
	}
	/**
	 * Copies the five request parameters unconditionally; any parameter that is absent leaves its
	 * field null.
	 */
	public static AddClauseExplanationForm getInstance(HttpServletRequest request){
		AddClauseExplanationForm f = new AddClauseExplanationForm();
		f.btn_submit = request.getParameter("btn_submit") ;
		f.cid = request.getParameter("cid") ;
		f.explanation = request.getParameter("explanation") ;
		f.lang = request.getParameter("lang") ;
		f.name = request.getParameter("name") ;
		return f;
	}
	/**
	 * Reads the parameters only when Renderer.Util.isSubmit accepts the request. Otherwise every
	 * field stays null, which renders as an empty form.
	 */
	public static AddClauseExplanationForm GetInstance(HttpServletRequest request){
		AddClauseExplanationForm f = new AddClauseExplanationForm();
		if (Renderer.Util.isSubmit(request)){
			f.btn_submit = request.getParameter("btn_submit") ;
			f.cid = request.getParameter("cid") ;
			f.explanation = request.getParameter("explanation") ;
			f.lang = request.getParameter("lang") ;
			f.name = request.getParameter("name") ;
		}
		return f;
	}
	/**
	 * Copies every field except _ERRORS_ from src to dst, including both messages and action.
	 */
	public static void COPY(AddClauseExplanationForm src, AddClauseExplanationForm dst){
		dst.validation_error = src.validation_error ;
		dst.success_message = src.success_message ;
		dst.cid = src.cid ;
		dst.name = src.name ;
		dst.lang = src.lang ;
		dst.explanation = src.explanation ;
		dst.btn_submit = src.btn_submit ;
		dst.action = src.action ;
	}
	public String action ;
	/**
	 * Lists only the request-backed fields in alphabetical order, without the messages or action;
	 * null fields print as the word null.
	 */
	public String toString() {
		return ("btn_submit=" + btn_submit + "\n" +
		"cid=" + cid + "\n" +
		"explanation=" + explanation + "\n" +
		"lang=" + lang + "\n" +
		"name=" + name + "\n");
	}
	/**
	 * Returns the exception message with an ERROR prefix instead of throwing when
	 * Renderer.Util.toString fails.
	 */
	public String asString() {
		try{
			return Renderer.Util.toString(this);
		} catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}
	
	/**
	 * Prints toString of a fresh instance, where all five listed values are null.
	 */
	public static void main(String ...args) throws Exception {
		System.out.println(new AddClauseExplanationForm().toString());
	}
}
