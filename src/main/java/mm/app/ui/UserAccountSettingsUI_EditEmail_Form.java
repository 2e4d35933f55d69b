/*
 * Renders the email field of the edit-email dialog and the browser script that saves it without a
 * page reload. render writes an email input filled with user_email and registers the form with the
 * context, which is what makes __scripts available to be called. The script binds to the submit_
 * and spinner_ elements and the _form form named from getModalId(), so the wrapper written by a
 * caller such as modal__form must use that same id. On submit it posts the serialized form to the
 * account home URL plus /ajax/edit/email and expects a JSON reply.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.controllers.UserAccountSettings;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.nav.Link;

public class UserAccountSettingsUI_EditEmail_Form implements Renderer, ModalProvider, ScriptProvider{
public String user_email;

/**
 * The fixed id links the dialog, its form, button and spinner to the script, so only one such
 * dialog can work on a page.
 */
public 
	String getModalId(){
		return "edit_email_modal";
	}
	public 
	boolean isVisible(){
		return false;
	}
	/**
	 * Returns null rather than an empty array, so any caller must check for null.
	 */
	public
        Link[] getButtons(){
		return null;
	}
	public
	String getTitle(ApplicationContext context){
		return "Edit Email";
	}
	public 
	boolean isClosable(ApplicationContext context){
		return true;
	}
public
	void render(PrintWriter writer, ApplicationContext context) throws java.io.IOException{
		writer.print("<div class=\"md-form mb-5\"><i class=\"fas fa-email prefix grey-text\"></i><input type=\"email\" value=\""); writer.print(Misc.html(user_email)); writer.print("\" name=\"user_email\" id='id_user_email' class=\"form-control validate\"><label data-error=\"wrong\" data-success=\"\" for=\"id_user_email\">Your Email</label></div>");
		// The context learns of this form only once render has run, so scripts follow rendering.
		context.registerScriptProvider(this);
	}

          /**
           * getInstance always reads user_email from the request, while GetInstance reads it only
           * when Renderer.Util.isSubmit(req) is true and otherwise leaves it null.
           */
          public static UserAccountSettingsUI_EditEmail_Form getInstance(HttpServletRequest req){
            UserAccountSettingsUI_EditEmail_Form obj = new UserAccountSettingsUI_EditEmail_Form();
          obj.user_email = req.getParameter("user_email");
            return obj;
          }
          public static UserAccountSettingsUI_EditEmail_Form GetInstance(HttpServletRequest req){
            UserAccountSettingsUI_EditEmail_Form obj = new UserAccountSettingsUI_EditEmail_Form();
            if(Renderer.Util.isSubmit(req)){
          obj.user_email = req.getParameter("user_email");
            }
            return obj;
          }
          public static void COPY(UserAccountSettingsUI_EditEmail_Form f,UserAccountSettingsUI_EditEmail_Form to){
          to.user_email = f.user_email;
          }
          public String toString(){
return "user_email="+user_email+"\n";
          }
public
	void __scripts(PrintWriter writer, ApplicationContext context) throws java.io.IOException{
		writer.print("<script>");
		// The post URL is the application context, a slash, then this path; a home_url of
		// "account" gives "<context>/account/ajax/edit/email".
		String submit_url = UserAccountSettings.home_url(context) + "/ajax/edit/email";
		// On click the script stops the normal submit. An invalid form only gets the was-validated
		// class. Otherwise the button is disabled and hidden, the spinner is shown, and the form
		// is posted with a 600000 ms (ten-minute) timeout. Both handlers bring the button back and
		// hide the spinner. Only success also hides the dialog and writes data.user_email into
		// #id_user_email. It then shows a toastr warning when error_msg is set, or a success
		// message when success_msg is set.
		writer.print("$(function () {\nvar submit_btn = $(\"#submit_"); writer.print(getModalId()); writer.print("\");\nfunction handle_success(data,status,xhr){\nconsole.log(\"Err = \"+data.error_msg + \" \" + data.user_email);\n$(\"#submit_"); writer.print(getModalId()); writer.print("\").prop(\"disabled\", false);\n$(\"#submit_"); writer.print(getModalId()); writer.print("\").show();\n$(\"#spinner_"); writer.print(getModalId()); writer.print("\").hide();\n$(\"#"); writer.print(getModalId()); writer.print("\").modal('hide');\n$(\"#id_user_email\").html(data.user_email);\nif(data.error_msg){\ntoastr.warning('Can not update email',data.error_msg);\n}else if(data.success_msg){\ntoastr.success('Email updated', data.success_msg);\n}\n}\nfunction handle_error(xhr,status,error){\nconsole.log(error);\n$(\"#submit_"); writer.print(getModalId()); writer.print("\").prop(\"disabled\", false);\n$(\"#submit_"); writer.print(getModalId()); writer.print("\").show();\n$(\"#spinner_"); writer.print(getModalId()); writer.print("\").hide();\n}\nsubmit_btn.click(function (event) {\n//stop submit the form, we will post it manually.\nevent.preventDefault();\nevent.stopPropagation();\nvar form = $('#"); writer.print(getModalId()); writer.print("_form')[0];\nif(!form.checkValidity()){\nform.classList.add('was-validated');\nreturn;\n}\n// disabled the submit button\n$(\"#submit_"); writer.print(getModalId()); writer.print("\").prop(\"disabled\", true);\n$(\"#submit_"); writer.print(getModalId()); writer.print("\").hide();\n$(\"#spinner_"); writer.print(getModalId()); writer.print("\").show();\n$.ajax({\ntype: \"POST\",\nurl: \""); writer.print(ApplicationConfig.getContext()); writer.print("/"); writer.print(Misc.html(submit_url)); writer.print("\",\ndata: $('#"); writer.print(getModalId()); writer.print("_form').serialize(),\ncache: false,\ndataType:'JSON',\ntimeout: 600000,\nsuccess:handle_success,\nerror: handle_error,\n});\n});\n});\n</script>");
}
/**
 * An exception during rendering is returned as "ERROR : " plus its message.
 */
public
  String asString(){
    try{
      return Renderer.Util.toString(this);
    }catch(Exception e){
      return "ERROR : "+e.getMessage();
    }
  }

/**
 * The new form has no email set, so this prints "user_email=null".
 */
public static void main(String[] args)
    throws Exception{
    System.out.println(new UserAccountSettingsUI_EditEmail_Form().toString());
    }
}
