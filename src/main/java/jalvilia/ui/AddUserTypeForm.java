/*
 * Renders a one-field form for a user type name, posting back to the current page through an empty
 * action. A handler builds an instance with getInstance or GetInstance, may set the messages and
 * _ERRORS_, and calls render. Labels come from the SUBMIT and USER_TYPE arrays indexed by the
 * context's language index, which init replaces for all instances. This form writes no client-side
 * validation script.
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

public class AddUserTypeForm implements Renderer{
	public String validation_error;

	public String success_message;

	public String type;
	public String getType(){ return this.type; }
    public void setType(java.lang.String type){ this.type=type; }

	public String btn_submit;

	public transient Errors _ERRORS_;

	/**
	 * Gets the error text for one field from _ERRORS_ through Support.error.
	 */
	private final String _err_(ApplicationContext ctx,String field){
		return Support.error(ctx,_ERRORS_,field);
	}
/*
Variables are placed in alphebetical order
*/
	public static String SUBMIT[]={"Submit","Submit","Submit","Submit"};
	public static String USER_TYPE[]={"User Type","User Type","User Type","User Type"};

	@Override
	public void render(PrintWriter out, ApplicationContext ctx)throws IOException{
	// Must be a valid index into SUBMIT and USER_TYPE, 0 to 3 with the default arrays.
	final int langIndex=ctx.getLangIndex();
out.print("<form method=post id='add_user_type_form' class=\"form-horizontal\" action=''>");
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
// "has-error" is written before the quote closes, giving class='form-group row has-error' when
// type has an error.
out.print("<div class='form-group row ");
	final String err_type=_err_(ctx,"type");
	if( ! Validator.empty(err_type) ){
out.print("has-error");
	}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_type\">");
out.print(USER_TYPE[langIndex]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
// The submitted type is written back into the input after Misc.html, so a rejected value
// reappears.
out.print(Misc.html(type));
out.print("\" name=\"type\" id=\"id_type\" class=\" form-control\" />");
	if( ! Validator.empty(err_type) ){
out.print("<p class=\"help-block\">");
out.print(Misc.html(err_type));
out.print("</p>");
	}
out.print("</div></div>");
out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
out.print(SUBMIT[langIndex]);
out.print("</button> </div></div>\n");
// The Renderer.Util.ts output is posted with the field because it sits inside the form.
out.print(Renderer.Util.ts(ctx));
out.print("</form>");
	}

	/**
	 * Swaps both shared label arrays, with "Submit" and "User Type" as fallback texts.
	 */
	public static void init(I18N[] messages){
		SUBMIT=I18N.Default.getStrings(messages,"SUBMIT","Submit");
		USER_TYPE=I18N.Default.getStrings(messages,"USER_TYPE","User Type");
	}
	/**
	 * Reads both parameters unconditionally; if type is absent, the field is null.
	 */
	public static AddUserTypeForm getInstance(HttpServletRequest request){
		AddUserTypeForm instance=new AddUserTypeForm();
		instance.btn_submit=request.getParameter("btn_submit");
		instance.type=request.getParameter("type");
		return instance;
	}
	/**
	 * Fills the fields only when Renderer.Util.isSubmit(request) is true.
	 */
	public static AddUserTypeForm GetInstance(HttpServletRequest request){
		final AddUserTypeForm instance=new AddUserTypeForm();
		if( Renderer.Util.isSubmit(request) ){
			instance.btn_submit=request.getParameter("btn_submit");
			instance.type=request.getParameter("type");
		}
		return instance;
	}
	/**
	 * _ERRORS_ is not copied, so dest keeps its own field errors.
	 */
	public static void COPY(AddUserTypeForm src,AddUserTypeForm dest){
		dest.validation_error=src.validation_error;
		dest.success_message=src.success_message;
		dest.type=src.type;
		dest.btn_submit=src.btn_submit;
	}
	@Override
	public String toString(){
		// Leaves out the messages; a null field prints as "null".
		StringBuilder str=new StringBuilder();
		str.append("btn_submit="+(this.btn_submit)+"\n");
		str.append("type="+(this.type)+"\n");
		return str.toString();
	}

	/**
	 * Returns "ERROR : " plus the exception message instead of throwing.
	 */
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception xxx){
			 return "ERROR : "+xxx.getMessage();
		}
	}
	public static void main(String args[])throws Exception{
		System.out.println( new AddUserTypeForm().toString() );
	}
}
