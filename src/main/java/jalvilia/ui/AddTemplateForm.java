/*
 * Builds the HTML form for adding a template, with fields for title, short ID, description and
 * output file name, and posts it back to the current page. A handler fills an instance from the
 * request with getInstance or GetInstance and may set validation_error, success_message and
 * _ERRORS_. It then calls render, which writes the form and, through js_validate, a jQuery
 * Validation script. Labels come from static per-language arrays indexed by the context's language
 * index, and init replaces those arrays for every instance, so it should run before any rendering.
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

public class AddTemplateForm implements Renderer{
	public String validation_error;

	public String success_message;

	public String title;
	public String getTitle(){ return this.title; }
    public void setTitle(java.lang.String title){ this.title=title; }

	public String tid;
	public String getTid(){ return this.tid; }
    public void setTid(java.lang.String tid){ this.tid=tid; }

	public String description;
	public String getDescription(){ return this.description; }
    public void setDescription(java.lang.String description){ this.description=description; }

	public String output_file_name;
	public String getOutput_file_name(){ return this.output_file_name; }
    public void setOutput_file_name(java.lang.String output_file_name){ this.output_file_name=output_file_name; }

	public String btn_submit;

	/**
	 * Field errors for this form. It is transient, so Java serialization skips it, and COPY does
	 * not carry it over. _err_ passes it with a field name to Support.error, and the result
	 * decides both the has-error class and the help text for that field.
	 */
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext ctx,String field){
		return Support.error(ctx,_ERRORS_,field);
	}
/*
Variables are placed in alphebetical order
*/
	public static String ADD_TEMPLATE[]={"Add Template","Add Template","Add Template","Add Template"};
	/**
	 * Each label array holds one text per language index, four by default. render reads
	 * LABEL[langIndex], so an index past the array length, including after init swaps the arrays,
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String DESCRIPTION[]={"Description","Description","Description","Description"};
	public static String OUTPUT_FILE_NAME[]={"Output File Name","Output File Name","Output File Name","Output File Name"};
	public static String SHORT_ID[]={"Short ID","Short ID","Short ID","Short ID"};
	public static String TITLE[]={"Title","Title","Title","Title"};

	@Override
	public void render(PrintWriter out, ApplicationContext ctx)throws IOException{
	// Read once and used for every label lookup on this call; with the default arrays it must be 0
	// to 3.
	final int langIndex=ctx.getLangIndex();
// An empty action makes the browser post to the page's own URL. The id add_template_form is the
// selector js_validate_only binds to, so the two must change together.
out.print("<form method=post id='add_template_form' class=\"form-horizontal\" action=''>");
	if( ! Validator.empty(validation_error) ){
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
out.print(Misc.html(validation_error));
out.print("</div></div>");
	}
	if( ! Validator.empty(success_message) ){
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
out.print(Misc.html(success_message));
out.print("</div></div>");
	}
// The class attribute is left open in single quotes so "has-error" can be appended, giving
// class='form-group row has-error'; the next print closes the quote. Every field group below
// repeats this order.
out.print("<div class='form-group row ");
	final String err_title=_err_(ctx,"title");
	if( ! Validator.empty(err_title) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">");
out.print(TITLE[langIndex]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
// The submitted title is written back into the value attribute after passing through Misc.html, so
// a rejected form shows again what was typed.
out.print(Misc.html(title));
out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
	if( ! Validator.empty(err_title) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_title));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group row ");
	final String err_tid=_err_(ctx,"tid");
	if( ! Validator.empty(err_tid) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_tid\">");
out.print(SHORT_ID[langIndex]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(tid));
out.print("\" name=\"tid\" id=\"id_tid\" class=\" form-control\" />");
	if( ! Validator.empty(err_tid) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_tid));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group row ");
	final String err_description=_err_(ctx,"description");
	if( ! Validator.empty(err_description) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
out.print(DESCRIPTION[langIndex]);
// The description is a textarea, so its value goes between the tags rather than into a value
// attribute.
out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
out.print(Misc.html(description));
out.print("</textarea>");
	if( ! Validator.empty(err_description) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_description));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group row ");
	final String err_output_file_name=_err_(ctx,"output_file_name");
	if( ! Validator.empty(err_output_file_name) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_output_file_name\">");
out.print(OUTPUT_FILE_NAME[langIndex]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(output_file_name));
out.print("\" name=\"output_file_name\" id=\"id_output_file_name\" class=\" form-control\" />");
	if( ! Validator.empty(err_output_file_name) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_output_file_name));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
out.print(ADD_TEMPLATE[langIndex]);
out.print("</button> </div></div>\n");
// Whatever Renderer.Util.ts returns is written inside the form, so it is posted along with the
// fields.
out.print(Renderer.Util.ts(ctx));
out.print("</form>");
		js_validate(out,ctx);
	}

	/**
	 * Replaces the shared label arrays by looking up each key in the message bundles, with an
	 * English fallback such as "Title". This affects every instance rendered afterwards.
	 */
	public static void init(I18N[] messages){
		ADD_TEMPLATE=I18N.Default.getStrings(messages,"ADD_TEMPLATE","Add Template");
		DESCRIPTION=I18N.Default.getStrings(messages,"DESCRIPTION","Description");
		OUTPUT_FILE_NAME=I18N.Default.getStrings(messages,"OUTPUT_FILE_NAME","Output File Name");
		SHORT_ID=I18N.Default.getStrings(messages,"SHORT_ID","Short ID");
		TITLE=I18N.Default.getStrings(messages,"TITLE","Title");
	}
	/**
	 * Reads all five parameters unconditionally. A name missing from the request leaves its field
	 * null, because getParameter returns null for it.
	 */
	public static AddTemplateForm getInstance(HttpServletRequest request){
		AddTemplateForm instance=new AddTemplateForm();
		instance.btn_submit=request.getParameter("btn_submit");
		instance.description=request.getParameter("description");
		instance.output_file_name=request.getParameter("output_file_name");
		instance.tid=request.getParameter("tid");
		instance.title=request.getParameter("title");
		return instance;
	}
	/**
	 * Reads the same parameters as getInstance, but only when Renderer.Util.isSubmit(request) is
	 * true; otherwise every field stays null and the form renders empty.
	 */
	public static AddTemplateForm GetInstance(HttpServletRequest request){
		final AddTemplateForm instance=new AddTemplateForm();
		if( Renderer.Util.isSubmit(request) ){
			instance.btn_submit=request.getParameter("btn_submit");
			instance.description=request.getParameter("description");
			instance.output_file_name=request.getParameter("output_file_name");
			instance.tid=request.getParameter("tid");
			instance.title=request.getParameter("title");
		}
		return instance;
	}
	/**
	 * dest keeps its own _ERRORS_, since only messages and field values are copied.
	 */
	public static void COPY(AddTemplateForm src,AddTemplateForm dest){
		dest.validation_error=src.validation_error;
		dest.success_message=src.success_message;
		dest.title=src.title;
		dest.tid=src.tid;
		dest.description=src.description;
		dest.output_file_name=src.output_file_name;
		dest.btn_submit=src.btn_submit;
	}
	@Override
	public String toString(){
		StringBuilder str=new StringBuilder();
		str.append("btn_submit="+(this.btn_submit)+"\n");
		str.append("description="+(this.description)+"\n");
		str.append("output_file_name="+(this.output_file_name)+"\n");
		str.append("tid="+(this.tid)+"\n");
		str.append("title="+(this.title)+"\n");
		return str.toString();
	}

	public void js_validate(final PrintWriter out,final ApplicationContext ctx)throws IOException{
ctx.getLangIndex();
out.print("<script>\n$(function(){\n");
	js_validate_only(out,ctx);
out.print("})\n</script>");
	}

	public static void js_validate_only(final PrintWriter out,final ApplicationContext ctx)throws IOException{
ctx.getLangIndex();
// Only tid and output_file_name are required on the client. highlight and unhighlight toggle
// has-error on the enclosing form-group, matching the server-side markup. An error goes after the
// input, or after its input-group wrapper. submitHandler disables every type='submit' element on
// the page before submitting, so a second click cannot post twice.
out.print("$('#add_template_form').validate({\nrules:{tid:{required:true},output_file_name:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}
	public String asString(){
		try{
			// Any exception from Renderer.Util.toString is caught, and the result is "ERROR : "
			// followed by its message instead of a thrown exception.
			return Renderer.Util.toString(this);
		}catch(Exception xxx){
			 return "ERROR : "+xxx.getMessage();
		}
	}
	public static void main(String args[])throws Exception{
		System.out.println( new AddTemplateForm().toString() );
	}
}
