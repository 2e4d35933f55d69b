/*
 * Models and renders a horizontal form for changing a password, with old, new and confirmation
 * fields and two submit buttons. A handler fills it from the request with getInstance or
 * GetInstance, may set validation_error, success_message and _ERRORS_, and then calls render. Each
 * field row follows the same steps: look up its error by field name, add has-error to the row if
 * there is one, print the localized label and the password input, then print the error as help
 * text. init replaces the static label arrays for every instance.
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

public class ChangePasswordForm implements Renderer{
	public String  validation_error
	,success_message
	,old_password
	,new_password
	,new_password2
	,btn_submit
	;
	
public String getOld_password() {
	return old_password;
}
public void setOld_password(String old_password) {
	this.old_password = old_password;
}
public String getNew_password() {
	return new_password;
}
public void setNew_password(String new_password) {
	this.new_password = new_password;
}
public String getNew_password2() {
	return new_password2;
}
public void setNew_password2(String new_password2) {
	this.new_password2 = new_password2;
}


	/**
	 * Field errors read through _err_; the names render passes must match the input names, or an
	 * error will not attach to its row.
	 */
	public transient Errors _ERRORS_;

	/**
	 * Delegates to Support.error with this form's errors, so _ERRORS_ must be set before render
	 * for field errors to show.
	 */
	private final  String _err_(ApplicationContext ctx,String name) {
		return Support.error(ctx, _ERRORS_, name);
	}

	/**
	 * Four default labels per array, indexed by ctx.getLangIndex(); the key strings in init repeat
	 * each array's name, so renaming one means renaming both.
	 */
	public static String  CONFIRM_NEW_PASS20[] ={"Confirm new Password","Confirm new Password","Confirm new Password","Confirm new Password"};
	public static String  NEW_PASSWORD[] ={"New Password","New Password","New Password","New Password"};
	public static String  OLD_PASSWORD[] ={"Old Password","Old Password","Old Password","Old Password"};
	
	public void render(PrintWriter  out, ApplicationContext ctx)
      throws IOException {
	    int __idx = ctx.getLangIndex();
		out.print("<form method=post id='change_password_form' class=\"form-horizontal\" action=''>");
// Both panels print in one render when both messages are set, with validation_error first.
if(!Validator.empty(validation_error)){
	out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
	out.print(Misc.html(validation_error));
	out.print("</div></div>");
}
if(!Validator.empty(success_message)){
	out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
	out.print(Misc.html(success_message));
	out.print("</div></div>");
}
out.print("<div class='form-group row ");
{String _errMSG_ = _err_(ctx,"old_password");
if(!Validator.empty(_errMSG_)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_old_password\">");
out.print(OLD_PASSWORD[__idx]);
// No value attribute is written, so typed passwords are not echoed back after a failed submit and
// the user must retype all three.
out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"old_password\" id=\"id_old_password\" class=\" form-control\"");
out.print(" />");
if(!Validator.empty(_errMSG_)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_errMSG_));
out.print("</p>");
}

		}
out.print("</div></div><div class='form-group row ");
{String _errMSG_ = _err_(ctx,"new_password");
if(!Validator.empty(_errMSG_)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_new_password\">");
out.print(NEW_PASSWORD[__idx]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"new_password\" id=\"id_new_password\" class=\" form-control\"");
out.print(" />");
if(!Validator.empty(_errMSG_)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_errMSG_));
out.print("</p>");
}

		}
out.print("</div></div><div class='form-group row ");
{String _errMSG_ = _err_(ctx,"new_password2");
if(!Validator.empty(_errMSG_)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_new_password2\">");
out.print(CONFIRM_NEW_PASS20[__idx]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"new_password2\" id=\"id_new_password2\" class=\" form-control\"");
out.print(" />");
if(!Validator.empty(_errMSG_)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_errMSG_));
out.print("</p>");
}

		}
// Only the clicked button's name is sent with the submission, so the presence of save or cancel
// shows which one was pressed; both labels here are fixed English text.
out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"save\" >save</button>&nbsp;<button class=\"btn btn-default\" type=\"submit\" id=\"id_btn_submit\" value=\"btn_submit\" name=\"cancel\" >cancel</button></div></div>\n");
out.print(Renderer.Util.ts(ctx));
out.print("</form>");
}


 public static void init(I18N[] DATA){
	 CONFIRM_NEW_PASS20 = I18N.Default.getStrings(DATA, "CONFIRM_NEW_PASS20", "Confirm new Password");
	 NEW_PASSWORD = I18N.Default.getStrings(DATA, "NEW_PASSWORD", "New Password");
	 OLD_PASSWORD = I18N.Default.getStrings(DATA, "OLD_PASSWORD", "Old Password");
 }

 
 /**
  * Reads btn_submit and all three passwords whatever the request method; absent parameters leave
  * nulls.
  */
 public static ChangePasswordForm getInstance(HttpServletRequest request) {
		ChangePasswordForm __form__ = new ChangePasswordForm();
		__form__.btn_submit = request.getParameter("btn_submit");
		__form__.new_password = request.getParameter("new_password");
		__form__.new_password2 = request.getParameter("new_password2");
		__form__.old_password = request.getParameter("old_password");

		return __form__;
	}
	public static ChangePasswordForm GetInstance(HttpServletRequest request) {
		ChangePasswordForm __form__ = new ChangePasswordForm();
		// When isSubmit returns false the form stays blank.
		if (Renderer.Util.isSubmit(request)) {
			__form__.btn_submit = request.getParameter("btn_submit");
			__form__.new_password = request.getParameter("new_password");
			__form__.new_password2 = request.getParameter("new_password2");
			__form__.old_password = request.getParameter("old_password");

		}
		return __form__;
	}

	/**
	 * Copies every field except _ERRORS_.
	 */
	public static void COPY(ChangePasswordForm source, ChangePasswordForm target) {
target.validation_error =source.validation_error;
target.success_message =source.success_message;
target.old_password =source.old_password;
target.new_password =source.new_password;
target.new_password2 =source.new_password2;
target.btn_submit =source.btn_submit;

	}

    /**
     * Lists btn_submit and the three password fields with their raw values; the messages are left
     * out.
     */
    public String toString(){
		return "btn_submit=" + btn_submit + "\n" 	//
+ "new_password=" + new_password + "\n" 	//
+ "new_password2=" + new_password2 + "\n" 	//
+ "old_password=" + old_password + "\n" 	//
;		
}
/**
 * Exceptions from Renderer.Util.toString become an "ERROR : " string, so this never throws.
 */
public String asString() {
  try {
    return Renderer.Util.toString(this);
  } catch (Exception  e) {
    return "ERROR : " + e.getMessage();
  } 
}

public static void main(String args[]) throws Exception  {
  System.out.println(new ChangePasswordForm().toString());
}

}
