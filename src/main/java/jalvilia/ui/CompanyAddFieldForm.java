/*
 * Builds and binds a two-field key/value form. A factory copies the key, value and btn_submit
 * request parameters into a new instance. A caller may then set validation_error, success_message
 * and _ERRORS_, and render writes the form with server-side error highlighting, followed by a
 * jQuery Validate script requiring both fields. Labels come from static arrays indexed by the
 * context's language index, which init replaces from I18N sources. The names key and value and the
 * id add_field_form tie together the markup, the parameter reads and the client rules, so renaming
 * one requires renaming the others.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class CompanyAddFieldForm  implements Renderer  {

	public String validation_error;
	public String success_message;

	public String key;
	public String value;

	public String btn_submit;

	 
	/**
	 * Spring binding errors consulted by _err_ for each field's message. The field is transient,
	 * so Java serialization skips it, and COPY does not carry it over either.
	 */
	public transient Errors _ERRORS_; 
	
	private final String _err_(ApplicationContext ctx, String field){
	    return Support.error(ctx, _ERRORS_, field);
    }
	public String getKey() {
   	 return key;
   	 }
   public void setKey(String value) {
   	 this.key = value;
   	 }
    public String getValue() {
   	 return value;
   	 }
   public void setValue(String value) {
   	 this.value = value;
   	 }

	/**
	 * The default arrays hold four entries each. Before init replaces them, a language index
	 * outside 0 to 3 makes render throw ArrayIndexOutOfBoundsException.
	 */
	public static String FIELD_KEY[] = new String[]{"Field Key","Field Key","Field Key","Field Key"};
	public static String FIELD_VALUE[] = new String[]{"Field Value","Field Value","Field Value","Field Value"};
	public static String SUBMIT[] = new String[]{"Submit","Submit","Submit","Submit"};

	
	 
	 
	 
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {

	  final int l = ctx.getLangIndex();
			  	
		
		// The empty action posts back to the current URL. The id must match the selector in
		// js_validate_only, or the client rules bind to nothing.
		out.write("<form method=post id='add_field_form' class=\"form-horizontal\" action=''>");
		
		// Each status panel is printed only when its message is non-empty, above the fields. Both
		// panels can appear together.
		if(!Validator.empty(this.validation_error )){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(this.validation_error));out.print("</div></div>");
		}
		
		if(!Validator.empty(this.success_message )){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(this.success_message));out.print("</div></div>");
		}
		{ 
// input field
		out.print("<div class='form-group row ");final String _errors_key = _err_(ctx, "key");if(!Validator.empty( _errors_key  )){out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_key\">");out.print(FIELD_KEY[l]);out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");out.print(Misc.html(key));out.print("\" name=\"key\" id=\"id_key\" class=\" form-control\" />");if(!Validator.empty( _errors_key  )){out.print("<p class=\"help-block\">");out.print(Misc.html( _errors_key ));out.print("</p>");}out.print("</div></div>");
		}
		
		
		 
		
		{ 
// input field
		out.print("<div class='form-group row ");final String _errors_value = _err_(ctx, "value");if(!Validator.empty( _errors_value  )){out.print("has-error");}out.print("'><label class=\"col-md-2 control-label\" for=\"id_value\">");out.print(FIELD_VALUE[l]);out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");out.print(Misc.html(value));out.print("\" name=\"value\" id=\"id_value\" class=\" form-control\" />");if(!Validator.empty( _errors_value  )){out.print("<p class=\"help-block\">");out.print(Misc.html( _errors_value ));out.print("</p>");}out.print("</div></div>");
		}
		
		
		 

		 
		 
		// The output of Util.ts(ctx) goes inside the form, just before it closes. The validation
		// script is written after the closing tag.
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(SUBMIT[l]);out.print("</button> </div></div>\n");out.print(Util.ts(ctx));out.print("</form>"); 
		js_validate(out,ctx);
	 

	}

	 /**
	  * Replaces all three label arrays from the given I18N sources, passing the English text as
	  * the default. Run it before rendering so the labels follow the language index.
	  */
	 public static void init(I18N[] i18ns){
		 FIELD_KEY = I18N.Default.getStrings(i18ns, "FIELD_KEY", "Field Key");
		 FIELD_VALUE = I18N.Default.getStrings(i18ns, "FIELD_VALUE", "Field Value");
		 SUBMIT = I18N.Default.getStrings(i18ns, "SUBMIT", "Submit");
	 }

 /**
  * Reads the three parameters unconditionally. Absent parameters come back null from getParameter,
  * so on a first visit key and value are null.
  */
 public static CompanyAddFieldForm getInstance(javax.servlet.http.HttpServletRequest req){  
	 CompanyAddFieldForm form = new CompanyAddFieldForm();
	  form.btn_submit = req.getParameter("btn_submit");
		  form.key = req.getParameter("key"); // key
		    	
		  form.value = req.getParameter("value"); // value
		    	
		 
	 return form;
 }
 
 
 
 /**
  * Like getInstance, but binds the parameters only when Util.isSubmit(req) is true. Otherwise
  * every field of the new form stays null.
  */
 public static CompanyAddFieldForm GetInstance(javax.servlet.http.HttpServletRequest req){
	 
	 
	 CompanyAddFieldForm form = new CompanyAddFieldForm();
	  if(Util.isSubmit(req)){
	    form.btn_submit = req.getParameter("btn_submit");
		  form.key = req.getParameter("key"); // key
		    	
		  form.value = req.getParameter("value"); // value
		    	
		  }
	 
	 
	 return form;
	}


/**
 * Copies the five string fields but not _ERRORS_. The target therefore keeps its own binding
 * errors.
 */
public static void COPY(CompanyAddFieldForm from, CompanyAddFieldForm to){

to.validation_error = from.validation_error;
to.success_message = from.success_message;
to.key = from.key;
to.value = from.value;
to.btn_submit = from.btn_submit;

}

/**
 * Lists only btn_submit, key and value, each as name=value followed by a newline. With key a,
 * value b and no button, the three lines are btn_submit=null, key=a and value=b.
 */
@Override
public String toString(){ StringBuilder sb = new StringBuilder();

sb.append("btn_submit=" ).append( btn_submit).append("\n");
sb.append("key=" ).append( key).append("\n");
sb.append("value=" ).append( value).append("\n");

return sb.toString();

}

/**
 * Wraps js_validate_only in a script tag and a jQuery document-ready callback, so the rules bind
 * once the form element exists.
 */
public void js_validate(final PrintWriter out,final ApplicationContext ctx) throws IOException{

 ctx.getLangIndex();

out.write("<script>\n$(function(){\n");js_validate_only(out,ctx);out.write("})\n</script>");
}

/**
 * Static, so other renderers can embed these rules inside their own script block. The rules
 * require key and value. Highlighting toggles has-error on the enclosing form-group, matching the
 * server-side markup. The submit handler disables every submit button on the page before
 * submitting, blocking a second click.
 */
public static void js_validate_only(final PrintWriter out,final ApplicationContext ctx) throws IOException{

 ctx.getLangIndex();

out.write("$('#add_field_form').validate({\nrules:{key:{required:true},value:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
}


/**
 * Delegates to Util.toString. Any exception becomes the text "ERROR : " plus the exception
 * message.
 */
public String asString(){  try{ return Util.toString(this);  }catch(Exception exp){ return "ERROR : " + exp.getMessage();}}

public static void main(String args[]) throws Exception{

System.out.println(""+new CompanyAddFieldForm() );

}





}
