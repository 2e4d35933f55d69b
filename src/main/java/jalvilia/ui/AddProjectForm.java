/*
 * Holds and renders the project-creation form: a required name text field, a description text
 * area, a submit button and a client-side validation script. A controller fills an instance with
 * getInstance or GetInstance, may set validation_error, success_message and _ERRORS_, and then
 * calls render. render writes the message panels, calls form for the fields, writes the button and
 * ends with js_validate. The label arrays are static and shared by every instance; init swaps them
 * for localized strings, and ctx.getLangIndex picks the entry at render time.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * @macro formClass { sid="add_project_form" }
 */
@SuppressWarnings({"unused","serial"})
public class AddProjectForm extends Form implements Renderer{


	// Shown in a danger panel above the fields whenever Validator.empty reports it as not empty.
	// success_message works the same way with a success panel, and both panels can appear at once.
	public String validation_error;
	public String success_message;

	/**
	 * @field { required=true }
	 * @label { Project Name }
	 * @attributes { format=text css="form-control" }
	 */
	public String name;
	/**
	 * @label {Description }
	 * @attributes { css="form-control" }
	 */
	public String description;
	public String btn_submit;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	// Spring errors that _err_ looks up for each field during form, so they have to be assigned
	// before render. The field is transient, so Java serialization skips it.
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext ctx , String field) {
		return Support.error(ctx, _ERRORS_ , field);
	}



	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		int lang = ctx.getLangIndex();
		if(!Validator.empty(this.validation_error)){
		out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print( Misc.html(this.validation_error));out.print("</div></div>");
		}
		if(!Validator.empty(this.success_message)){
		out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print( Misc.html(this.success_message));out.print("</div></div>");
		}
		form(out,ctx);
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(this.CREATE_NEW_PROJE18[lang]);out.print("</button> </div></div>");
		js_validate(out,ctx);

	}

	// Default label tables with four identical entries, indexed by the language index. Until init
	// replaces them, an index outside 0..3 throws ArrayIndexOutOfBoundsException.
	public static String[] CREATE_NEW_PROJE18 = new String[]{"Create new project" ,"Create new project" ,"Create new project" ,"Create new project"};
	public static String[] DESCRIPTION = new String[]{"Description" ,"Description" ,"Description" ,"Description"};
	public static String[] PROJECT_NAME = new String[]{"Project Name" ,"Project Name" ,"Project Name" ,"Project Name"};

	// Reassigns the shared static arrays, so every instance rendered afterwards uses the new
	// labels.
	public static void init(I18N[] langs) {
		CREATE_NEW_PROJE18 = I18N.Default.getStrings( langs , "CREATE_NEW_PROJE18" , "Create new project");
		DESCRIPTION = I18N.Default.getStrings( langs , "DESCRIPTION" , "Description");
		PROJECT_NAME = I18N.Default.getStrings( langs , "PROJECT_NAME" , "Project Name");
	}

	// Copies the three parameters whether or not the request is a submit. A parameter that is
	// absent leaves its field null, because getParameter returns null for it.
	public static AddProjectForm getInstance(HttpServletRequest request) {
		AddProjectForm o = new AddProjectForm();

			o.btn_submit = request.getParameter( "btn_submit" );
			o.description = request.getParameter( "description" );
			o.name = request.getParameter( "name" );

		return o;
	}

	// Reads the parameters only when the request is a form submit.
	public static AddProjectForm GetInstance(HttpServletRequest request) {
		AddProjectForm o = new AddProjectForm();
		if( Renderer.Util.isSubmit(request)){

			o.btn_submit = request.getParameter( "btn_submit" );
			o.description = request.getParameter( "description" );
			o.name = request.getParameter( "name" );

		}
		return o;
	}
	// Assigns every field declared in this class except _ERRORS_ from my to copy, by reference.
	public static void COPY( AddProjectForm my , AddProjectForm copy ){

			copy.validation_error = my.validation_error;
			copy.success_message = my.success_message;
			copy.name = my.name;
			copy.description = my.description;
			copy.btn_submit = my.btn_submit;

	}

	@Override
	public void form(final PrintWriter out, final ApplicationContext ctx) throws IOException {
	final int lang = ctx.getLangIndex();

		 {
		 String error = _err_(ctx,"name");
		// With the error "required", this opens <div class='form-group row has-error'>, and the
		// help-block paragraph under the input shows the text. With no error, the class list ends
		// in a bare space.
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_name\">");out.print(this.PROJECT_NAME[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.name) );out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"description");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_description\">");out.print(this.DESCRIPTION[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		out.print("<textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");out.print(Misc.html(this.description) );out.print("</textarea>");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}

	}


	@Override
	public void js_validate( final PrintWriter out, final ApplicationContext ctx ) throws IOException {
	final int lang = ctx.getLangIndex();
		out.print("<script>\n$(function(){\n");
		// The ready wrapper attaches the rules only after the page has loaded, when
		// #add_project_form can be found.
		js_validate_only( out , ctx );
		out.print("})\n</script>");
	}

	public static void js_validate_only( final PrintWriter out, final ApplicationContext ctx ) throws IOException {
	final int lang = ctx.getLangIndex();
		// Sets up the jQuery Validate plugin so that name must be filled in. A failing field's
		// enclosing .form-group gets has-error, and the message goes in a span.help-block,
		// matching the server-side markup. On a valid submit, every submit button on the page is
		// disabled before form.submit(), so a second click cannot post twice.
		out.print("$('#add_project_form').validate({\nrules:{name:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}

	// Any exception becomes "ERROR : " plus its message, for example "ERROR : null" when the
	// message is null.
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		AddProjectForm sample = new AddProjectForm();
		System.out.println(sample.toString());
	}
}
