/*
 * Renders the account panel for a company contact: names, login email, username and contact email,
 * then optional error and success panels, then up to three POST forms told apart by their hidden
 * op field. The password-change request form is always shown. The set-login-email form appears
 * only when the login email is missing or malformed, and the set-password form only when the
 * stored password is the literal "NONE". The caller must set user and contact; email comes from
 * the request through the factories. render registers this object as a script provider, and its
 * __scripts emits an empty script element.
 */
package jalvilia.ui;

import jalvilia.components.ContactPerson;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyEditContactForm
    implements
    Renderer,
  ScriptProvider
{
  public User user;
  /**
   * Supplies the heading name and contact email; it is read separately from user's login email.
   */
  public ContactPerson contact;
  /**
   * The value re-shown in the new-email input, taken from the request parameter "email".
   */
  public String email;
  public String success_message;
  public String validation_error;

public void render(PrintWriter __out, ApplicationContext application) throws IOException {

  
__out.print("<h3>");

    __out.print(Misc.html(contact.getFirst_name() ));
    
__out.print(" ");

    __out.print(Misc.html(contact.getLast_name() ));
    
__out.print("</h3><p><strong>Login Email</strong> : ");

    __out.print(Misc.html(user.getEmail() ));
    
__out.print(" ");

  
__out.print("<strong>Login Username</strong> : ");

  // Like the other values here, the username is printed with HTML escaping.
  __out.print(Misc.html(user.getHuid() ));
  
__out.print("</p><p><strong>Contact Email</strong> : ");

  __out.print(Misc.html(contact.getEmail() ));
  
__out.print("</p>");

  
  // Error and success panels are independent, so both can appear at once when both messages are
  // set.
  if(!Validator.empty(validation_error)) {

    __out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");

      __out.print(Misc.html(validation_error ));
      
__out.print("</div></div>");

  }
  if(!Validator.empty(success_message)) {

    __out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");

      __out.print(Misc.html(success_message ));
      
__out.print("</div></div>");

  }
    
// The current login email is shown as plain text here, not as an input, so this form submits no
// email value.
__out.print("<FORM method=\"post\" class=\"form-inline\"><input type=hidden name=\"op\" value=\"send_change_password_request\"><div class=\"form-group\"><label>Email address</label>\n");

    
      __out.print(Misc.html(user. getEmail() ));
      
__out.print("\n");

      
__out.print("</div><button type=\"submit\" name=\"send_change_password_request\" class=\"btn btn-default\">Send Change Password Request</button>\n");

      
      __out.print(Util.ts(application));
      
__out.print("</form>");


    if(user.getEmail() == null  ||  user.getEmail().indexOf("@")<1 ) {
      
__out.print("<hr><FORM method=\"post\" class=\"form-inline\"><input type=hidden name=\"op\" value=\"set_login_email\"><div class=\"form-group\"><label for=\"email\">New Email</label> <input type=\"text\" class=\"form-control\" name=\"email\" id=\"email\" value=\"");

      
        // Escaped because it is written into the value attribute, keeping any quotes from ending
        // the attribute.
        __out.print(Misc.html(email ));
        
__out.print("\" placeholder=\"Email\"></div> <button type=\"submit\" name=\"set_login_email\" class=\"btn btn-default\">Change Login Email</button>\n");

        
        __out.print(Util.ts(application));
        
__out.print("</form>");

    }

    // The literal comes first, so a null password simply does not match and the form stays hidden.
    if("NONE".equals(user.getPassword())) {
      
__out.print("<hr><p class=\"alert alert-info\">No password has ever been set up for this user before. </p><FORM method=\"post\" class=\"form-inline\"><input type=hidden name=\"op\" value=\"set_new_password\"><div class=\"form-group\"><label for=\"password\">New Password</label> <input type=\"password\" class=\"form-control\" name=\"password\" id=\"password\" placeholder=\"Password\"></div> <button type=\"submit\" name=\"set_new_password\" class=\"btn btn-default\">Change Password</button>\n");

        
        __out.print(Util.ts(application));
        
__out.print("</form>");

    }

     // Registration happens after all the markup is written, on every render call.
     application.registerScriptProvider(this);
}
/**
 * Reads "email" unconditionally, while GetInstance reads it only when Renderer.Util.isSubmit
 * reports a submission.
 */
public static CompanyEditContactForm getInstance(HttpServletRequest __R__) {
  CompanyEditContactForm m = new CompanyEditContactForm();
        m.email       = __R__.getParameter("email" );
  return  m;
}
public static CompanyEditContactForm GetInstance(HttpServletRequest __R__) {
  CompanyEditContactForm m = new CompanyEditContactForm();
if(Renderer.Util.isSubmit(__R__)) {
          m.email       = __R__.getParameter("email" );
  }
  return  m;
}

/**
 * Shallow copy of all five fields.
 */
public static void COPY(CompanyEditContactForm source, CompanyEditContactForm target) {
  target.user = source.user;
  target.contact = source.contact;
  target.validation_error = source.validation_error;
  target.success_message = source.success_message;
  target.email = source.email;
}

/**
 * Only email is included; user and contact are left out.
 */
public String toString() {
  StringBuilder sb = new StringBuilder();
    sb.append("email=").append(email). append('\n')            ;
return sb.toString();
}

public void __scripts(PrintWriter __out, ApplicationContext application) throws IOException {
  
__out.print("<script></script>");

}
public String asString() {
  try {
    return Util.toString(this);
  } catch(Exception e) {
    return "ERROR : " + e.getMessage();
  }
}
public static void main(String[] args) throws Exception {
  System.out.println((new CompanyEditContactForm()).toString());
}
}
