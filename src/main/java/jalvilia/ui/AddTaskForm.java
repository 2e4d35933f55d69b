/*
 * Holds and renders the task form: text inputs for name, type, owner, start and end, a submit
 * button and a client-side rule that only task_name is required. render writes the optional
 * message panels, then form for the five inputs, then the button, then js_validate, whose script
 * targets #add_task_form. Instances come from getInstance or GetInstance, and COPY moves their
 * values between instances. Labels come from static arrays shared by every instance, which init
 * replaces and ctx.getLangIndex indexes. Until init runs, each label shows the raw field name, for
 * example "task_start".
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
 * @macro formClass { sid="add_task_form" }
 */
@SuppressWarnings({"unused","serial"})
public class AddTaskForm extends Form implements Renderer{


	// Shown in a danger panel above the inputs whenever Validator.empty reports it as not empty.
	// success_message works the same way with a success panel, and both can appear together.
	public String validation_error;
	public String success_message;

	/**
	 * @field { required=true }
	 */
	public String task_name;
	// Like task_owner, task_start and task_end, this field stays the raw string from the request.
	// Nothing here parses the dates or checks the owner; each field is only echoed back into its
	// input.
	public String task_type;
	public String task_owner;
	public String task_start;
	public String task_end;
	public String btn_submit;

	public String getTask_name() {
		return task_name;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public String getTask_type() {
		return task_type;
	}
	public void setTask_type(String task_type) {
		this.task_type = task_type;
	}
	public String getTask_owner() {
		return task_owner;
	}
	public void setTask_owner(String task_owner) {
		this.task_owner = task_owner;
	}
	public String getTask_start() {
		return task_start;
	}
	public void setTask_start(String task_start) {
		this.task_start = task_start;
	}
	public String getTask_end() {
		return task_end;
	}
	public void setTask_end(String task_end) {
		this.task_end = task_end;
	}

	// Spring errors that _err_ looks up by field name for each input in form, so they must be
	// assigned before render for errors to show. The field is transient, so Java serialization
	// skips it.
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
		// The button is named btn_submit, so it posts back as the parameter that both request
		// readers copy into btn_submit.
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");out.print(this.SUBMIT[lang]);out.print("</button> </div></div>");
		js_validate(out,ctx);

	}

	// Default label tables with four identical entries each. A language index outside 0..3 throws
	// ArrayIndexOutOfBoundsException until init replaces them.
	public static String[] SUBMIT = new String[]{"Submit" ,"Submit" ,"Submit" ,"Submit"};
	public static String[] TASK_END = new String[]{"task_end" ,"task_end" ,"task_end" ,"task_end"};
	public static String[] TASK_NAME = new String[]{"task_name" ,"task_name" ,"task_name" ,"task_name"};
	public static String[] TASK_OWNER = new String[]{"task_owner" ,"task_owner" ,"task_owner" ,"task_owner"};
	public static String[] TASK_START = new String[]{"task_start" ,"task_start" ,"task_start" ,"task_start"};
	public static String[] TASK_TYPE = new String[]{"task_type" ,"task_type" ,"task_type" ,"task_type"};

	// Reassigns the shared static arrays, so every instance rendered afterwards uses the localized
	// labels. The fallback for each key repeats the default above.
	public static void init(I18N[] langs) {
		SUBMIT = I18N.Default.getStrings( langs , "SUBMIT" , "Submit");
		TASK_END = I18N.Default.getStrings( langs , "TASK_END" , "task_end");
		TASK_NAME = I18N.Default.getStrings( langs , "TASK_NAME" , "task_name");
		TASK_OWNER = I18N.Default.getStrings( langs , "TASK_OWNER" , "task_owner");
		TASK_START = I18N.Default.getStrings( langs , "TASK_START" , "task_start");
		TASK_TYPE = I18N.Default.getStrings( langs , "TASK_TYPE" , "task_type");
	}

	// Always reads all six parameters, even on a plain page load. A parameter absent from the
	// request leaves its field null, because getParameter returns null.
	public static AddTaskForm getInstance(HttpServletRequest request) {
		AddTaskForm o = new AddTaskForm();

			o.btn_submit = request.getParameter( "btn_submit" );
			o.task_end = request.getParameter( "task_end" );
			o.task_name = request.getParameter( "task_name" );
			o.task_owner = request.getParameter( "task_owner" );
			o.task_start = request.getParameter( "task_start" );
			o.task_type = request.getParameter( "task_type" );

		return o;
	}

	// Reads the parameters only when the request is a form submit.
	public static AddTaskForm GetInstance(HttpServletRequest request) {
		AddTaskForm o = new AddTaskForm();
		// When this is false, all six fields stay null, so the form renders blank.
		if( Renderer.Util.isSubmit(request)){

			o.btn_submit = request.getParameter( "btn_submit" );
			o.task_end = request.getParameter( "task_end" );
			o.task_name = request.getParameter( "task_name" );
			o.task_owner = request.getParameter( "task_owner" );
			o.task_start = request.getParameter( "task_start" );
			o.task_type = request.getParameter( "task_type" );

		}
		return o;
	}
	// Assigns every field declared in this class except _ERRORS_ from my to copy. The values are
	// immutable Strings shared by reference, so later reassigning a field on one form leaves the
	// other unchanged.
	public static void COPY( AddTaskForm my , AddTaskForm copy ){

			copy.validation_error = my.validation_error;
			copy.success_message = my.success_message;
			copy.task_name = my.task_name;
			copy.task_type = my.task_type;
			copy.task_owner = my.task_owner;
			copy.task_start = my.task_start;
			copy.task_end = my.task_end;
			copy.btn_submit = my.btn_submit;

	}

	@Override
	public void form(final PrintWriter out, final ApplicationContext ctx) throws IOException {
	// lang selects the label entry for each of the five rows below.
	final int lang = ctx.getLangIndex();

		 {
		 String error = _err_(ctx,"task_name");
		// With the error "required", this opens <div class='form-group row has-error'>, and the
		// help-block paragraph under the input shows the text. With an empty error, the class list
		// ends in a bare space and no paragraph is printed.
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_task_name\">");out.print(this.TASK_NAME[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		// The current value goes through Misc.html before it is placed inside the double-quoted
		// value attribute, so a redisplayed form keeps what the user typed.
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.task_name) );out.print("\" name=\"task_name\" id=\"id_task_name\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"task_type");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_task_type\">");out.print(this.TASK_TYPE[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.task_type) );out.print("\" name=\"task_type\" id=\"id_task_type\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"task_owner");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_task_owner\">");out.print(this.TASK_OWNER[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.task_owner) );out.print("\" name=\"task_owner\" id=\"id_task_owner\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"task_start");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_task_start\">");out.print(this.TASK_START[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.task_start) );out.print("\" name=\"task_start\" id=\"id_task_start\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}
		 {
		 String error = _err_(ctx,"task_end");
		out.print("<div class='form-group row ");if( !Validator.empty(error) ){out.print("has-error");out.print("'>");}else{out.print("'>");};
		out.print("<label class=\"col-md-4 control-label\" for=\"id_task_end\">");out.print(this.TASK_END[lang]);out.print("\n");out.print("</label>");
		out.print("<div class=\"col-md-8\" >");
		out.print("<input type=\"text\" value=\"");out.print(Misc.html(this.task_end) );out.print("\" name=\"task_end\" id=\"id_task_end\" class=\" form-control\" />");
		 if( !Validator.empty(error) ){ out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>"); }
		out.print("</div></div>");
		}

	}


	@Override
	public void js_validate( final PrintWriter out, final ApplicationContext ctx ) throws IOException {
	final int lang = ctx.getLangIndex();
		// The ready wrapper makes the rules attach only once the page has loaded and
		// #add_task_form exists.
		out.print("<script>\n$(function(){\n");
		js_validate_only( out , ctx );
		out.print("})\n</script>");
	}

	public static void js_validate_only( final PrintWriter out, final ApplicationContext ctx ) throws IOException {
	final int lang = ctx.getLangIndex();
		// Configures the jQuery Validate plugin so that task_name is the only required field. A
		// failing field's closest .form-group gets has-error, and the message is a span.help-block
		// placed after the field, or after its .input-group wrapper. On a valid submit, every
		// submit button on the page is disabled before form.submit(), which blocks double posting.
		out.print("$('#add_task_form').validate({\nrules:{task_name:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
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

	// Prints toString of a fresh instance; this class does not override toString.
	public static void main(String[] argv) throws Exception {
		AddTaskForm sample = new AddTaskForm();
		System.out.println(sample.toString());
	}
}
