/*
 * Renders and binds a one-field form that asks for an email address. getInstance or GetInstance
 * copy the posted email and submit button from the request. A controller can then set
 * validation_error, success_message or _ERRORS_, and render writes the form back with those
 * messages and any field error for email.
 */
package jalvilia.ui;

import java.io.IOException;

import mm.servlet.Renderer;

public class ForgotPasswordForm implements mm.servlet.Renderer {
  public String validation_error,
   success_message,
   email,
   btn_submit;
public String getEmail(){
return email;
}
public void setEmail(String email){
this.email= email;
}
/**
 * _ERRORS_ is transient and is not copied by COPY. _err_ asks mm.spring.Support for the message
 * bound to a field name, and render treats an empty result as no error.
 */
public transient org.springframework.validation.Errors _ERRORS_;private final String _err_(mm.application.ApplicationContext context,String name){return  mm.spring.Support.error(context,_ERRORS_,name);}public static String[] SUBMIT_REQUEST = {"Submit Request","Submit Request","Submit Request","Submit Request"},
YOUR_EMAIL = {"Your Email","Your Email","Your Email","Your Email"};

public void render(java.io.PrintWriter out,mm.application.ApplicationContext context) throws IOException{
final int index=context.getLangIndex();out.print("<form method=post id='forgot_password_form' class=\"form-horizontal\" action=''>");
// Each panel is written only when its text is non-empty and is HTML-escaped through Misc.html, so
// both panels can appear at once.
if(!mm.util.Validator.empty(validation_error)){
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html(validation_error));
out.print("</div></div>");

}
if(!mm.util.Validator.empty(success_message)){
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
out.print(mm.util.Misc.html(success_message));
out.print("</div></div>");

}out.print("<div class='form-group row ");

// The field error is fetched once and used twice: it adds has-error to the group and prints an
// escaped help block under the input.
String e_d_mail=_err_(context,"email");if(!mm.util.Validator.empty(e_d_mail)){

out.print("has-error");

}out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
out.print(YOUR_EMAIL[index]);
out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
// The submitted email is escaped and echoed back, so it does not have to be retyped after a failed
// attempt.
out.print(mm.util.Misc.html(email));
out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
if(!mm.util.Validator.empty(e_d_mail)){
out.print("<p class=\"help-block\">");
out.print(mm.util.Misc.html(e_d_mail));
out.print("</p>");

}out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
out.print(SUBMIT_REQUEST[index]);
out.print("</button> </div></div>\n");

out.print(Renderer.Util.ts(context));

out.print("</form>");
}
 public static void init(mm.util.I18N[] array){
SUBMIT_REQUEST = mm.util.I18N.Default.getStrings(array,"SUBMIT_REQUEST","Submit Request");
YOUR_EMAIL = mm.util.I18N.Default.getStrings(array,"YOUR_EMAIL","Your Email");

}
/**
 * Binds without checking the request, so fields whose parameters are absent stay null. GetInstance
 * binds only when Renderer.Util.isSubmit holds.
 */
public static ForgotPasswordForm getInstance(javax.servlet.http.HttpServletRequest request){
  final ForgotPasswordForm form=new ForgotPasswordForm();

    form.btn_submit=request.getParameter("btn_submit");
form.email=request.getParameter("email");
return form;
}
public static ForgotPasswordForm GetInstance(javax.servlet.http.HttpServletRequest request){
  final ForgotPasswordForm form=new ForgotPasswordForm();
 if(Renderer.Util.isSubmit(request)){
    form.btn_submit=request.getParameter("btn_submit");
form.email=request.getParameter("email");
}
return form;
}
/**
 * Copies all four string fields, messages included, but not _ERRORS_.
 */
public static void COPY(ForgotPasswordForm Source,ForgotPasswordForm Target){
 Target.validation_error=Source.validation_error;
 Target.success_message=Source.success_message;
 Target.email=Source.email;
 Target.btn_submit=Source.btn_submit;
}
/**
 * Lists only the request-bound fields and leaves out both messages.
 */
public String toString(){
 return "btn_submit="+btn_submit+"\nemail="+email+"\n";
}

   public String asString() {try{return Util.toString(this);} catch(Exception e){return "ERROR : "+e.getMessage();}}

 public static void main(String[] args)  throws Exception {
   System.out.println((new ForgotPasswordForm()).toString());
  }// end main
}
