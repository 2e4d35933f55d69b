/*
 * Renders and binds a form for editing a client request's title and optional description, with
 * read-only questions shown when a request is attached. getInstance copies the title, description
 * and btn_edit request parameters into a new instance; GetInstance does the same only when
 * Renderer.Util.isSubmit accepts the request, otherwise it returns an empty form. render prints
 * status panels, the fields with any per-field Spring error, the update and cancel buttons, and
 * then a jQuery Validate script. _ERRORS_ is read through _err_ during render.
 */
package jalvilia.ui;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProject;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class ProjectEditClientRequestForm  implements Renderer {


	/**
	 * Shown in a red panel above the fields when non-empty; HTML-escaped.
	 */
	public String validation_error ;

	/**
	 * Shown in a green panel when non-empty; HTML-escaped.
	 */
	public String success_message ;

	/**
	 * When null, the questions group and its error are left out entirely.
	 */
	public ClientTask request ;

	public String title ;

	public String getTitle(){
	    return title;
	}

	  public void setTitle(String v){
	    this.title = v ;
	  }


	public String description ;

	public String getDescription(){
	    return description;
	}

	  public void setDescription(String v){
	    this.description = v ;
	  }


	/**
	 * Looks up the message for one field name in _ERRORS_; the result decides both the has-error
	 * class and the help text.
	 */
	private final String _err_(final ApplicationContext context , final String name)
	{
	  return Support.error(context,_ERRORS_ ,name);
	}


	public String btn_edit ;

	/**
	 * Transient, so it is skipped by Java serialization and must be assigned again before render
	 * on a deserialized instance.
	 */
	transient public Errors _ERRORS_ ;


	/**
	 * Each array is indexed by the context's language index, starting with four identical English
	 * entries until init supplies translations.
	 */
	public static String[]   OPTIONAL_HELP_TE18          = {"Optional Help Text","Optional Help Text","Optional Help Text","Optional Help Text"};


	public static String[]   QUESTION_SERIES_21          = {"Question Series Title","Question Series Title","Question Series Title","Question Series Title"};


	public static String[]   QUESTIONS                 = {"Questions","Questions","Questions","Questions"};


	public void render(PrintWriter out , ApplicationContext __context__) throws IOException{

		final int li = __context__.getLangIndex();
		// The form id add_request_form is the selector that js_validate_only binds to; changing
		// one requires changing the other.
		out.print("<form method=post id='add_request_form' class=\"form-horizontal\" action=''>");

		if(! Validator.empty(validation_error))
		{

		  out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");

		  out.print(Misc.html(validation_error));

		  out.print("</div></div>");

		}

		if(! Validator.empty(success_message))
		{

		  out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");

		  out.print(Misc.html(success_message));

		  out.print("</div></div>");

		}



		// field : Title
		out.print("<div class='form-group row "); final String title_err = _err_(__context__ , "title") ; if( ! Validator.empty(title_err))out.print("has-error"); out.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">"); out.print(QUESTION_SERIES_21[li]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(title));
		out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
		if( ! Validator.empty(title_err)){
		  out.print("<p class=\"help-block\">"); out.print(Misc.html(title_err)); out.print("</p>");
		}
		out.print("</div></div>");


		// field : Description
		out.print("<div class='form-group row "); final String description_err = _err_(__context__ , "description") ; if( ! Validator.empty(description_err))out.print("has-error"); out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">"); out.print(OPTIONAL_HELP_TE18[li]);
		out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
		out.print(Misc.html(description));
		out.print("</textarea>");
		if( ! Validator.empty(description_err)){
		  out.print("<p class=\"help-block\">"); out.print(Misc.html(description_err)); out.print("</p>");
		}
		out.print("</div></div>");


		// field : Questions

		if(request != null)
		{

			out.print("<div class='form-group row "); final String questions_err = _err_(__context__ , "questions") ; if( ! Validator.empty(questions_err))out.print("has-error"); out.print("'><label class=\"col-md-2 control-label\" for=\"id_questions\">"); out.print(QUESTIONS[li]);
			out.print("\n</label><div class=\"col-md-10\" >");

			// The questions markup comes from Blocks and is not posted back by this form; only
			// title and description are read from the request.
			Blocks.show_request_questions( out ,__context__,request);

			if( ! Validator.empty(questions_err)){
			  out.print("<p class=\"help-block\">"); out.print(Misc.html(questions_err)); out.print("</p>");
			}
			out.print("</div></div>");

		}

		// The update and cancel buttons are left out when the op parameter is "add"; a missing op
		// still shows them.
		if(! "add".equals(__context__.getString("op")))
		{

		  out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_edit\" value=\"btn_edit\" name=\"edit\" >Update Question Series</button>&nbsp;<a href=\""); out.print(ApplicationConfig.getContext()); out.print("/"); out.print(Misc.html(ClientProject.home_url( __context__ )));
		  out.print("/tasks\" class=\"btn btn-default\" id=\"id_btn_edit\" >cancel</a></div></div>");

		}




		// Renderer.Util.ts output is placed inside the form so it is submitted with the fields.
		out.print(Renderer.Util.ts(__context__));out.print("</form>");
		js_validate( out  , __context__);
	}

	public static void init(final I18N[] resources)
	{
		OPTIONAL_HELP_TE18 = I18N.Default.getStrings( resources,"OPTIONAL_HELP_TE18","Optional Help Text");
		QUESTION_SERIES_21 = I18N.Default.getStrings( resources,"QUESTION_SERIES_21","Question Series Title");
		QUESTIONS = I18N.Default.getStrings( resources,"QUESTIONS","Questions");
	}


	/**
	 * Reads parameters regardless of submission, so fields left out of the request are set to
	 * null.
	 */
	public static ProjectEditClientRequestForm getInstance(final HttpServletRequest request)
	{

		final ProjectEditClientRequestForm ui = new ProjectEditClientRequestForm();

		ui.btn_edit = request.getParameter("btn_edit");

		ui.description = request.getParameter("description");

		ui.title = request.getParameter("title");

		return ui;
	}

	public static ProjectEditClientRequestForm GetInstance(final HttpServletRequest request)
	{

		final ProjectEditClientRequestForm ui = new ProjectEditClientRequestForm();

		// Return if not a submit request
		if(! Renderer.Util.isSubmit(request)) return ui;

		ui.btn_edit = request.getParameter("btn_edit");

		ui.description = request.getParameter("description");

		ui.title = request.getParameter("title");

		return ui;
	}

	/**
	 * Copies every field except _ERRORS_; the request reference is shared, not duplicated.
	 */
	public static void COPY(ProjectEditClientRequestForm from,ProjectEditClientRequestForm to)
	{
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.request = from.request;
		to.title = from.title;
		to.description = from.description;
		to.btn_edit = from.btn_edit;
	}

	/**
	 * Only the three request-bound fields appear, one name=value pair per line.
	 */
	public String toString(){
		StringBuilder __builder__ = new StringBuilder().append( "btn_edit").append("=").append(btn_edit).append("\n").append("description").append("=").append(description).append("\n").append("title").append("=").append(title).append("\n");
		return __builder__.toString();
	}


	/**
	 * Wrapping in $(function(){...}) delays binding until the DOM is ready, so the form is found
	 * even though the script follows it.
	 */
	public void js_validate(PrintWriter out , ApplicationContext __context__) throws IOException {

		final int li = __context__.getLangIndex();
		out.print("<script>\n$(function(){\n");
		js_validate_only( out  , __context__);
		out.print("})\n</script>");
	}


	/**
	 * Static and unwrapped so the same validate call can be embedded in another script block. Only
	 * title is required on the client. highlight and unhighlight toggle the same has-error class
	 * the server uses. Errors go after an input-group wrapper if present. submitHandler disables
	 * every submit button before submitting, which blocks double submission.
	 */
	public static void js_validate_only(PrintWriter out , ApplicationContext __context__) throws IOException {

		final int li = __context__.getLangIndex();
		out.print("$('#add_request_form').validate({\nrules:{title:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}

	/**
	 * Any exception from rendering is turned into an "ERROR : " string instead of being thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " +e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		ProjectEditClientRequestForm s = new ProjectEditClientRequestForm();
		System.out.println(s.toString());
	}

}
