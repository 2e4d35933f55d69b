/*
 * Models a two-field form for adding a clause, with a name and an explanation, and renders it as
 * Bootstrap-styled HTML. getInstance or GetInstance fills it from request parameters. The caller
 * may then set the messages, action and _ERRORS_ before render writes the form, so a rejected
 * submission reappears with its values, a danger or success panel, and per-field help text. Labels
 * are picked by the context's language index from static arrays that init can replace.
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

public class AddClauseForm implements Renderer {
	public String validation_error ;
	public String success_message ;
	public String name ;
	public String explanation ;
	public String btn_submit ;
	/**
	 * Transient, so Java serialization skips it, and COPY leaves it out; render reads it only
	 * through _err_.
	 */
	public transient Errors _ERRORS_ ;
	public String getName(){ return name;}
	public void setName(String name){ this.name = name; }
	public String getExplanation(){ return explanation;}
	public void setExplanation(String explanation){ this.explanation = explanation; }
	/**
	 * Asks Support.error for one field's message. render treats a result that Validator.empty
	 * accepts as no error for that field.
	 */
	private final String _err_(ApplicationContext ctx, String field){
		return Support.error(ctx, _ERRORS_, field);
	}
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException  {
		// With the built-in four-entry arrays, this index must lie between 0 and 3 or the first
		// label lookup throws ArrayIndexOutOfBoundsException.
		int langIndex = ctx.getLangIndex();
		// The action and every message, field value and field error are passed through Misc.html
		// before printing.
		out.print("<form method=post id='add_clause_form' class=\"form-horizontal\" action='");out.print(Misc.html(action));out.print("'>");
		if ( !Validator.empty(validation_error) ) {
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(validation_error));out.print("</div></div>");
}
		if ( !Validator.empty(success_message) ) {
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(success_message));out.print("</div></div>");
}
		String nameError = _err_(ctx, "name");
		// A non-empty name error adds has-error to the group and repeats the text as a help-block
		// under the input. The for attribute and the input id share the id_name value.
		out.print("<div class='form-group row ");if ( !Validator.empty(nameError) ) {out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_");out.print("name");out.print("\">");out.print(CLAUSE_NAME[langIndex]);out.print("\n" + 
				"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");out.print(Misc.html(name));out.print("\" name=\"name\" id=\"id_");out.print("name");out.print("\" class=\" form-control\" />");
		if ( !Validator.empty(nameError) ) {
out.print("<p class=\"help-block\">");out.print(Misc.html(nameError));out.print("</p>");
}
		out.print("</div></div>" + 
				"");
		String explanationError = _err_(ctx, "explanation");
		// The explanation is printed between the textarea tags rather than in a value attribute,
		// and it still passes through Misc.html.
		out.print("<div class='form-group row ");if ( !Validator.empty(explanationError) ) {out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_");out.print("explanation");out.print("\">");out.print(EXPLANANTION[langIndex]);out.print("\n" + 
				"</label><div class=\"col-md-10\" ><textarea id=\"id_");out.print("explanation");out.print("\" name=\"");out.print("explanation");out.print("\" class=\" form-control\" >");out.print(Misc.html(explanation));out.print("</textarea>");
		if ( !Validator.empty(explanationError) ) {
out.print("<p class=\"help-block\">");out.print(Misc.html(explanationError));out.print("</p>");
}
		out.print("</div></div>" + 
				"");
		// The button name btn_submit is the parameter that getInstance and GetInstance read back
		// on a post.
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(ADD[langIndex]);out.print("</button> </div></div>\n" + 
				"");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}
	/**
	 * Each array holds one label per language index, and the built-in defaults repeat the same
	 * text four times.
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
	/**
	 * Swaps in all three label arrays from the I18N sources, passing each key with the same text
	 * as its built-in entries.
	 */
	public static void init(I18N[] ns){
		ADD = I18N.Default.getStrings(ns, "ADD", "Add");
		CLAUSE_NAME = I18N.Default.getStrings(ns, "CLAUSE_NAME", "Clause Name");
		EXPLANANTION = I18N.Default.getStrings(ns, "EXPLANANTION", "Explanantion");
	}
	/**
	 * Always reads the three parameters; a parameter that is missing from the request stays null.
	 */
	public static AddClauseForm getInstance(HttpServletRequest request){
		AddClauseForm f = new AddClauseForm();
		f.btn_submit = request.getParameter("btn_submit") ;
		f.explanation = request.getParameter("explanation") ;
		f.name = request.getParameter("name") ;
		return f;
	}
	/**
	 * Fills the fields only when Renderer.Util.isSubmit accepts the request; otherwise it returns
	 * an instance with all fields null.
	 */
	public static AddClauseForm GetInstance(HttpServletRequest request){
		AddClauseForm f = new AddClauseForm();
		if (Renderer.Util.isSubmit(request)){
			f.btn_submit = request.getParameter("btn_submit") ;
			f.explanation = request.getParameter("explanation") ;
			f.name = request.getParameter("name") ;
		}
		return f;
	}
	/**
	 * Copies both messages, the values and action into dst, but not _ERRORS_.
	 */
	public static void COPY(AddClauseForm src, AddClauseForm dst){
		dst.validation_error = src.validation_error ;
		dst.success_message = src.success_message ;
		dst.name = src.name ;
		dst.explanation = src.explanation ;
		dst.btn_submit = src.btn_submit ;
		dst.action = src.action ;
	}
	public String action ;
	/**
	 * Prints btn_submit, explanation and name in that order, one per line.
	 */
	public String toString() {
		return ("btn_submit=" + btn_submit + "\n" +
		"explanation=" + explanation + "\n" +
		"name=" + name + "\n");
	}
	/**
	 * Any exception from Renderer.Util.toString becomes an ERROR string instead of propagating.
	 */
	public String asString() {
		try{
			return Renderer.Util.toString(this);
		} catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}
	
	/**
	 * Prints the toString of a new form, whose fields are all null.
	 */
	public static void main(String ...args) throws Exception {
		System.out.println(new AddClauseForm().toString());
	}
}
