/*
 * Renders a form for a user's name and email, posting to a path built from the application context
 * and the action field. Callers fill an instance with getInstance or GetInstance, may set the
 * messages, _ERRORS_ and action, and then call render. render writes no script, so the page must
 * call the static js_validate itself to get client-side rules. Labels come from static
 * per-language arrays that init replaces for every instance.
 */
package jalvilia.ui;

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

public class AddUserForm implements Renderer{
	public String validation_error;

	public String success_message;

	public String name;
	public String getName(){ return this.name; }
    public void setName(java.lang.String name){ this.name=name; }

	public String email;
	public String getEmail(){ return this.email; }
    public void setEmail(java.lang.String email){ this.email=email; }

	public String btn_submit;

	public transient Errors _ERRORS_;

	/**
	 * Looks up this field's error text from _ERRORS_ through Support.error. A non-empty result
	 * marks the group has-error and is shown under the input.
	 */
	private final String _err_(ApplicationContext ctx,String field){
		return Support.error(ctx,_ERRORS_,field);
	}
/*
Variables are placed in alphebetical order
*/
	public static String EMAIL[]={"Email","Email","Email","Email"};
	public static String NAME[]={"Name","Name","Name","Name"};
	public static String SUBMIT[]={"Submit","Submit","Submit","Submit"};

	/**
	 * This is never read from the request, so it must be set by code or through COPY. Left null,
	 * it reaches Misc.html, and what that prints decides the posted path.
	 */
	public String action;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx)throws IOException{
	final int langIndex=ctx.getLangIndex();
// For example, a context of "/app" and an action of "users/add" give action='/app/users/add'. Only
// the action part passes through Misc.html. The id add_lawyer_form must match the selector in
// js_validate_only.
out.print("<form method=post id='add_lawyer_form' class=\"form-horizontal\" action='");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(Misc.html(action));
out.print("'>");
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
// "has-error" is appended while the single-quoted class attribute is still open; the next print
// closes it.
out.print("<div class='form-group row ");
	final String err_name=_err_(ctx,"name");
	if( ! Validator.empty(err_name) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
out.print(NAME[langIndex]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(name));
out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
	if( ! Validator.empty(err_name) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_name));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group row ");
	final String err_email=_err_(ctx,"email");
	if( ! Validator.empty(err_email) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
out.print(EMAIL[langIndex]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(email));
out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
	if( ! Validator.empty(err_email) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_email));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
out.print(SUBMIT[langIndex]);
out.print("</button> </div></div>\n");
// Renderer.Util.ts output sits inside the form, so it is submitted with the fields.
out.print(Renderer.Util.ts(ctx));
out.print("</form>");
	}

	public static void init(I18N[] messages){
		EMAIL=I18N.Default.getStrings(messages,"EMAIL","Email");
		NAME=I18N.Default.getStrings(messages,"NAME","Name");
		SUBMIT=I18N.Default.getStrings(messages,"SUBMIT","Submit");
	}
	/**
	 * Copies the parameters unconditionally; missing names become null.
	 */
	public static AddUserForm getInstance(HttpServletRequest request){
		AddUserForm instance=new AddUserForm();
		instance.btn_submit=request.getParameter("btn_submit");
		instance.email=request.getParameter("email");
		instance.name=request.getParameter("name");
		return instance;
	}
	/**
	 * Copies the parameters only when Renderer.Util.isSubmit(request) is true, otherwise all
	 * fields stay null.
	 */
	public static AddUserForm GetInstance(HttpServletRequest request){
		final AddUserForm instance=new AddUserForm();
		if( Renderer.Util.isSubmit(request) ){
			instance.btn_submit=request.getParameter("btn_submit");
			instance.email=request.getParameter("email");
			instance.name=request.getParameter("name");
		}
		return instance;
	}
	/**
	 * Unlike toString, this also carries action and both messages.
	 */
	public static void COPY(AddUserForm src,AddUserForm dest){
		dest.validation_error=src.validation_error;
		dest.success_message=src.success_message;
		dest.name=src.name;
		dest.email=src.email;
		dest.btn_submit=src.btn_submit;
		dest.action=src.action;
	}
	@Override
	public String toString(){
		StringBuilder str=new StringBuilder();
		str.append("btn_submit="+(this.btn_submit)+"\n");
		str.append("email="+(this.email)+"\n");
		str.append("name="+(this.name)+"\n");
		return str.toString();
	}

	/**
	 * Wraps the rules in a script tag and a jQuery ready callback so they bind once the page has
	 * loaded.
	 */
	public static void js_validate(final PrintWriter out,final ApplicationContext ctx)throws IOException{
ctx.getLangIndex();
out.print("<script>\n$(function(){\n");
	js_validate_only(out,ctx);
out.print("})\n</script>");
	}

	public static void js_validate_only(final PrintWriter out,final ApplicationContext ctx)throws IOException{
ctx.getLangIndex();
// Both name and email are only checked as required; no email format rule is set. submitHandler
// disables all submit buttons before posting, which blocks a double submission.
out.print("$('#add_lawyer_form').validate({\nrules:{name:{required:true},email:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
	}
	/**
	 * An exception from Renderer.Util.toString comes back as "ERROR : " plus its message instead
	 * of being thrown.
	 */
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception xxx){
			 return "ERROR : "+xxx.getMessage();
		}
	}
	public static void main(String args[])throws Exception{
		System.out.println( new AddUserForm().toString() );
	}
}
