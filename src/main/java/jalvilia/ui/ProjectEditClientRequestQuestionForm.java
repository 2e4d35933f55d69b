/*
 * Builds the HTML form for adding or editing a question on a client task, together with its jQuery
 * validation script. A caller fills the field values from request parameters through getInstance
 * or GetInstance, or sets them directly. It also sets validation_error, success_message, is_series
 * and request, and then calls render. render writes four labelled fields, marks each one with
 * has-error when _err_ returns a message for it, and prints one button row chosen from the op
 * parameter and is_series. It then writes the validation script and calls the question scripts.
 * init replaces the label arrays with localised ones; until it runs, the four-entry defaults are
 * used.
 */
package jalvilia.ui;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProject;
import jalvilia.controllers.client.ClientProjectTasks;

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

public class ProjectEditClientRequestQuestionForm implements Renderer{
	public String title;
	public String type;
	public String options;
	public String description;

	public String getTitle(){
		return title;
	}

	public void setTitle(String value){
		title=value;
	}
	public String getType(){
		return type;
	}

	public void setType(String value){
		type=value;
	}
	public String getOptions(){
		return options;
	}

	public void setOptions(String value){
		options=value;
	}
	public String getDescription(){
		return description;
	}

	public void setDescription(String value){
		description=value;
	}


	/**
	 * Error holder set by the caller before render. _err_ passes it and the field name to
	 * Support.error, and render treats an empty result as "no error for this field".
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext $context$,String $field$){
		return Support.error($context$,_ERRORS_,$field$);
	}
	public String btn_edit;
	public String btn_edit_series;
	public String btn_save;
	public String btn_save_series;

	/**
	 * Label tables indexed by the context's language index. The defaults hold four entries, so
	 * render fails with an ArrayIndexOutOfBoundsException for any index outside 0 to 3 unless init
	 * has replaced them with arrays long enough.
	 */
	public static String[] OPTIONAL_HELP_TE18={
		"Optional Help Text",
		"Optional Help Text",
		"Optional Help Text",
		"Optional Help Text"
	};
	public static String[] OPTIONS={
		"Options",
		"Options",
		"Options",
		"Options"
	};
	public static String[] QUESTION_TITLE={
		"Question Title",
		"Question Title",
		"Question Title",
		"Question Title"
	};
	public static String[] QUESTION_TYPE={
		"Question Type",
		"Question Type",
		"Question Type",
		"Question Type"
	};
	public String validation_error;
	public String success_message;
	public boolean is_series;
	public ClientTask request;

	/**
	 * Writes the whole form in one pass: the message panels, then the title, type, options and
	 * description groups, then one button row. Each group follows the same pattern of an error
	 * lookup, an optional has-error class, the label, the control and an optional help block.
	 */
	public void render(PrintWriter $out$,ApplicationContext $context$)throws IOException{
		int $lang$=$context$.getLangIndex();
		// The id here must match the selector written by js_validate_only, or the client-side
		// validation never attaches to this form.
		$out$.print("<form method=post id='add_request_question_form' class=\"form-horizontal\" action=''>");
		if(!Validator.empty(validation_error)){
			$out$.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			$out$.print(Misc.html(validation_error));
			$out$.print("</div></div>");
		}//if
		if(!Validator.empty(success_message)){
			$out$.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			$out$.print(Misc.html(success_message));
			$out$.print("</div></div>");
		}//if
		$out$.print("<div class='form-group row ");
		// _f$ is reused for each field in turn. When it is empty, neither the has-error class nor
		// the help-block paragraph is printed for that group.
		String _f$=_err_($context$,"title");
		if(!Validator.empty(_f$))$out$.print("has-error");
		$out$.print("'>");
		$out$.print("<label class=\"col-md-2 control-label\" for=\"id_title\">");
		$out$.print(QUESTION_TITLE[$lang$]);
		$out$.print("\n</label>");
		$out$.print("<div class=\"col-md-10\" >");
		$out$.print("<input type=\"text\" value=\"");
		$out$.print(Misc.html(title));
		$out$.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
		if(!Validator.empty(_f$)){
			$out$.print("<p class=\"help-block\">");
			$out$.print(Misc.html(_f$));
			$out$.print("</p>");
		}//if
		$out$.print("</div>");//end div
		$out$.print("</div>");
		$out$.print("<div class='form-group row ");
		_f$=_err_($context$,"type");
		if(!Validator.empty(_f$))$out$.print("has-error");
		$out$.print("'>");
		$out$.print("<label class=\"col-md-2 control-label\" for=\"id_type\">");
		$out$.print(QUESTION_TYPE[$lang$]);
		$out$.print("\n</label>");
		$out$.print("<div class=\"col-md-10\" >");
		$out$.print("<select id=\"id_type\" value=\"");
		$out$.print(Misc.html(type));
		$out$.print("\" name=\"type\" class=\" form-control\" style=width:10em>");
		// The option elements are produced by ClientProjectTasks.question_type_options, which
		// receives the current type value.
		ClientProjectTasks.question_type_options($out$, type );
		$out$.print("</select>");
		if(!Validator.empty(_f$)){
			$out$.print("<p class=\"help-block\">");
			$out$.print(Misc.html(_f$));
			$out$.print("</p>");
		}//if
		$out$.print("</div>");//end div
		$out$.print("</div>");
		$out$.print("<div class='form-group row ");
		_f$=_err_($context$,"options");
		if(!Validator.empty(_f$))$out$.print("has-error");
		$out$.print("'>");
		$out$.print("<label class=\"col-md-2 control-label\" for=\"id_options\">");
		$out$.print(OPTIONS[$lang$]);
		$out$.print("\n</label>");
		$out$.print("<div class=\"col-md-10\" >");
		$out$.print("<input type=\"text\" value=\"");
		$out$.print(Misc.html(options));
		$out$.print("\" name=\"options\" id=\"id_options\" class=\" form-control\" data-role='tagsinput'/>");
		if(!Validator.empty(_f$)){
			$out$.print("<p class=\"help-block\">");
			$out$.print(Misc.html(_f$));
			$out$.print("</p>");
		}//if
		$out$.print("</div>");//end div
		$out$.print("</div>");
		$out$.print("<div class='form-group row ");
		_f$=_err_($context$,"description");
		if(!Validator.empty(_f$))$out$.print("has-error");
		$out$.print("'>");
		$out$.print("<label class=\"col-md-2 control-label\" for=\"id_description\">");
		$out$.print(OPTIONAL_HELP_TE18[$lang$]);
		$out$.print("\n</label>");
		$out$.print("<div class=\"col-md-10\" >");
		$out$.print("<textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
		$out$.print(Misc.html(description));
		$out$.print("</textarea>");
		if(!Validator.empty(_f$)){
			$out$.print("<p class=\"help-block\">");
			$out$.print(Misc.html(_f$));
			$out$.print("</p>");
		}//if
		$out$.print("</div>");//end div
		$out$.print("</div>");
		// Four blocks cover every combination of op being "add" (anything else, including a
		// missing op, counts as not "add") and is_series, so exactly one button row is printed.
		// For example, op=edit with is_series=false gives "Update Question" and a cancel link back
		// to the project's /tasks page.
		if("add".equals($context$.getString("op")) && !is_series){
		$out$.print("<div class='form-group'>");
		$out$.print("<div class='offset-md-2 col-md-10'>");
		$out$.print("<button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_save\" value=\"btn_save\" name=\"save\" >Add Question</button>");
		$out$.print("&nbsp;");

		$out$.print("<a href=\"");
		$out$.print(ApplicationConfig.getContext());
		$out$.print("/");
		$out$.print(Misc.html(ClientProject.home_url($context$)));
		$out$.print("/tasks\" class=\"btn btn-default\" id=\"id_btn_save\" >cancel</a>");
		$out$.print("</div>");//end div
		$out$.print("</div>");//end div
		}//if
		if(!"add".equals($context$.getString("op")) && !is_series){
		$out$.print("<div class='form-group'>");
		$out$.print("<div class='offset-md-2 col-md-10'>");
		$out$.print("<button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_edit\" value=\"btn_edit\" name=\"edit\" >Update Question</button>");
		$out$.print("&nbsp;");

		$out$.print("<a href=\"");
		$out$.print(ApplicationConfig.getContext());
		$out$.print("/");
		$out$.print(Misc.html(ClientProject.home_url($context$)));
		$out$.print("/tasks\" class=\"btn btn-default\" id=\"id_btn_edit\" >cancel</a>");
		$out$.print("</div>");//end div
		$out$.print("</div>");//end div
		}//if
		// The two series rows build their cancel link from request.getId(), so request must be
		// non-null whenever is_series is true, or render throws a NullPointerException here.
		if("add".equals($context$.getString("op")) && is_series){
		$out$.print("<div class='form-group'>");
		$out$.print("<div class='offset-md-2 col-md-10'>");
		$out$.print("<button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_save_series\" value=\"btn_save_series\" name=\"save\" >Add Question</button>");
		$out$.print("&nbsp;");

		$out$.print("<a href=\"");
		$out$.print(ApplicationConfig.getContext());
		$out$.print("/");
		$out$.print(Misc.html(ClientProject.home_url($context$)));
		$out$.print("/task/");
		$out$.print(request.getId());
		$out$.print("/edit");
		$out$.print("\" class=\"btn btn-default\" id=\"id_btn_save_series\" >cancel</a>");
		$out$.print("</div>");//end div
		$out$.print("</div>");//end div
		}//if
		if(!"add".equals($context$.getString("op")) && is_series){
		$out$.print("<div class='form-group'>");
		$out$.print("<div class='offset-md-2 col-md-10'>");
		$out$.print("<button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_edit_series\" value=\"btn_edit_series\" name=\"edit\" >Update Question</button>");
		$out$.print("&nbsp;");

		$out$.print("<a href=\"");
		$out$.print(ApplicationConfig.getContext());
		$out$.print("/");
		$out$.print(Misc.html(ClientProject.home_url($context$)));
		$out$.print("/task/");
		$out$.print(request.getId());
		$out$.print("/edit");
		$out$.print("\" class=\"btn btn-default\" id=\"id_btn_edit_series\" >cancel</a>");
		$out$.print("</div>");//end div
		$out$.print("</div>");//end div
		}//if
		$out$.print(Renderer.Util.ts($context$));
		$out$.print("</form>");
		js_validate($out$,$context$);	ClientProjectTasks.add_question_scripts(null,$context$);
	}//render

	/**
	 * <P>Set the values of text fields that have been localized.</P>
	 */
	public static void init(I18N[] $i18n$){
		// Replaces each label table with the strings looked up under its key, passing the English
		// text as the default. Call this before rendering in another language.
		OPTIONAL_HELP_TE18=I18N.Default.getStrings($i18n$,"OPTIONAL_HELP_TE18","Optional Help Text");
		OPTIONS=I18N.Default.getStrings($i18n$,"OPTIONS","Options");
		QUESTION_TITLE=I18N.Default.getStrings($i18n$,"QUESTION_TITLE","Question Title");
		QUESTION_TYPE=I18N.Default.getStrings($i18n$,"QUESTION_TYPE","Question Type");
	}

	/**
	 * <P>Create an instance of this class containing the form values from
	 * the specified request.</P>
	 */
	public static ProjectEditClientRequestQuestionForm getInstance(HttpServletRequest $request$){
		// Reads all eight request parameters without checking whether the request is a submit, so
		// any missing parameter leaves its field null. validation_error, success_message,
		// is_series and request stay at their defaults.
		ProjectEditClientRequestQuestionForm $form$ = new ProjectEditClientRequestQuestionForm();
		$form$.btn_edit=$request$.getParameter("btn_edit");
		$form$.btn_edit_series=$request$.getParameter("btn_edit_series");
		$form$.btn_save=$request$.getParameter("btn_save");
		$form$.btn_save_series=$request$.getParameter("btn_save_series");
		$form$.description=$request$.getParameter("description");
		$form$.options=$request$.getParameter("options");
		$form$.title=$request$.getParameter("title");
		$form$.type=$request$.getParameter("type");
		return $form$ ;
	}

	/**
	 * <P>Create an instance of this class and fill in its field values
	 * only if the specified request is a submit.</P>
	 */
	public static ProjectEditClientRequestQuestionForm GetInstance(
		HttpServletRequest $request$
	){
		ProjectEditClientRequestQuestionForm $form$ = new ProjectEditClientRequestQuestionForm();
		// On a request that is not a submit, every field stays null, and render then shows an
		// empty form.
		if(Renderer.Util.isSubmit($request$)){
			$form$.btn_edit=$request$.getParameter("btn_edit");
			$form$.btn_edit_series=$request$.getParameter("btn_edit_series");
			$form$.btn_save=$request$.getParameter("btn_save");
			$form$.btn_save_series=$request$.getParameter("btn_save_series");
			$form$.description=$request$.getParameter("description");
			$form$.options=$request$.getParameter("options");
			$form$.title=$request$.getParameter("title");
			$form$.type=$request$.getParameter("type");
		}//if
		return $form$ ;
	}

	/**
	 * <P>Make a copy of the specified form.</P>
	 */
	public static void COPY(ProjectEditClientRequestQuestionForm fm0,ProjectEditClientRequestQuestionForm fm1){
		// Copies field by field from fm0 into fm1, including the message, series and request
		// fields that the factory methods never set. request is assigned by reference, so both
		// forms share one ClientTask. _ERRORS_ is not copied.
		fm1.validation_error=fm0.validation_error;
		fm1.success_message=fm0.success_message;
		fm1.is_series=fm0.is_series;
		fm1.request=fm0.request;
		fm1.title=fm0.title;
		fm1.type=fm0.type;
		fm1.options=fm0.options;
		fm1.description=fm0.description;
		fm1.btn_save=fm0.btn_save;
		fm1.btn_edit=fm0.btn_edit;
		fm1.btn_save_series=fm0.btn_save_series;
		fm1.btn_edit_series=fm0.btn_edit_series;
	}

	/**
	 * <P>Return a String representation of the field values of this object.</p>
	 */
	public String toString(){
		// Lists only the eight request-bound fields, one "name=value" per line. Java's
		// StringBuilder writes an unset field as "null".
		StringBuilder $buf$=new StringBuilder();
		$buf$.append("btn_edit=").append(btn_edit).append("\n");
		$buf$.append("btn_edit_series=").append(btn_edit_series).append("\n");
		$buf$.append("btn_save=").append(btn_save).append("\n");
		$buf$.append("btn_save_series=").append(btn_save_series).append("\n");
		$buf$.append("description=").append(description).append("\n");
		$buf$.append("options=").append(options).append("\n");
		$buf$.append("title=").append(title).append("\n");
		$buf$.append("type=").append(type).append("\n");
		return $buf$.toString();
	}


	/**
	 * Wraps the rules from js_validate_only in a script tag and a jQuery ready handler, so they
	 * run once the page has loaded. The static js_validate_only lets other pages embed the same
	 * rules inside their own script.
	 */
	public void js_validate( PrintWriter $out$,ApplicationContext $context$)throws IOException {
		int $lang$=$context$.getLangIndex();
		$out$.print("<script>\n");
		$out$.print("$(function(){\n");
		js_validate_only($out$, $context$);
		$out$.print("})\n");
		$out$.print("</script>");
	}//js_validate

	public static void js_validate_only(PrintWriter $out$,ApplicationContext $context$)throws IOException {
		int $lang$=$context$.getLangIndex();
		$out$.print("$('#add_request_question_form').validate({\n");
		$out$.print("rules:{");
		// Only title is required on the client. Type, options and description are submitted
		// without any client-side check.
		$out$.print("title:{required:true}");
		$out$.print("},\n");// end rules
		$out$.print("highlight: function(element) {\n");
		// Uses the same has-error class that render sets from server errors, and places messages
		// as help-block spans, so client and server errors look alike.
		$out$.print("$(element).closest('.form-group').addClass('has-error');\n");
		$out$.print("},\n");
		$out$.print("unhighlight: function(element) {\n");
		$out$.print("$(element).closest('.form-group').removeClass('has-error');\n");
		$out$.print("},\n");
		$out$.print("errorElement: 'span',\n");
  		$out$.print("errorClass: 'help-block',\n");
  		$out$.print("errorPlacement: function(error, element) {\n");
		$out$.print("if(element.parent('.input-group').length) {\n");
      	$out$.print("error.insertAfter(element.parent());\n");
    	$out$.print("} else {\n");
      	$out$.print("error.insertAfter(element);\n");
    	$out$.print("}\n");
  		$out$.print("},\n");
  		$out$.print("submitHandler: function(form) {\n");
  		// Disables every submit button on the page (the selector is not limited to this form),
  		// then calls the DOM's native form.submit(). A native submit does not fire the submit
  		// event again, so validation does not loop.
  		$out$.print( "$(\"[type='submit']\").attr(\"disabled\", true);\n");
		$out$.print("form.submit();\n");
          $out$.print("}\n");
		$out$.print("})\n");//end validate

	}//js_validate_only


	public String asString(){
		try{
			// Returns an "ERROR : " message string instead of throwing when rendering to a string
			// fails.
			return Renderer.Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}

	/**
	 * <P>TEST.</P>
	 */
	public static void main(String[] args)throws Exception{
		// Prints toString of a new form, in which all eight listed fields are "null".
		System.out.println(new ProjectEditClientRequestQuestionForm().toString());
	}

}//ProjectEditClientRequestQuestionForm
