/*
 * Prints a fixed list of profile section names, one per line with an hr divider, and does not read
 * the user field. It then registers itself as a script provider. __scripts wires
 * #search_by_email_form and #search_by_name_form to ajaxForm so each response replaces
 * #search_user_content, requires search_user_value through jQuery validate, and appends
 * AddUserForm.js_validate_only inside the same script block.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class CompanyEditUser
  implements
    Renderer,
  ScriptProvider
{
  public User user;

public void render(PrintWriter __out, ApplicationContext application) throws IOException {

  
// Plain text with newlines; browsers collapse them, so these names run together on one line unless
// surrounding markup preserves whitespace.
__out.print("Practice Area\nContact Information\nAbout Me\nReference\n>>Client Reviews\n>>Peer Endorsements\nResume\nLicence\nWork Experience\nEducation\nAwards\nAssociations\n<hr>\nPortfolio\nContributions\nCases\nPublications\nSpeaking Engagements\n");

   application.registerScriptProvider(this);
}
public static CompanyEditUser getInstance(HttpServletRequest __R__) {
  return new CompanyEditUser();
}
public static CompanyEditUser GetInstance(HttpServletRequest __R__) {
  CompanyEditUser m = new CompanyEditUser();
  return  m;
}

/**
 * Copies only the user reference.
 */
public static void COPY(CompanyEditUser source, CompanyEditUser target) {
  target.user = source.user;
}

public String toString() {
  StringBuilder sb = new StringBuilder();
return sb.toString();
}

public void __scripts(PrintWriter __out, ApplicationContext application) throws IOException {
  
// showRequest returns true so the ajax submit goes ahead; both forms share one options object and
// so one response handler.
__out.print("<script>\n$(function(){\nfunction showRequest(formData, jqForm, options) {\nvar queryString = $.param(formData);\n//alert('About to submit: \\n\\n' + queryString);\nreturn true;\n}\nfunction showResponse(responseText, statusText){\n$(\"#search_user_content\").html(responseText);\n}\nvar options = {\nbeforeSubmit: showRequest,\nsuccess: showResponse, // post-submit callback\n};\n$('#search_by_email_form').ajaxForm(options);\n$('#search_by_name_form').ajaxForm(options);\n});\n$(function(){\n$('#search_by_email_form').validate({\nrules:{search_user_value:{required:true}},\n})\n$('#search_by_name_form').validate({\nrules:{search_user_value:{required:true}},\n})\n});\n");

  // Written before the closing tag so the validation code lands in the same script element.
  jalvilia.ui.AddUserForm.js_validate_only(__out, application);

  
__out.print("</script>");

}
public String asString() {
  try {
    return Util.toString(this);
  } catch(Exception e) {
    return "ERROR : " + e.getMessage();
  }
}
public static void main(String[] args) throws Exception {
  System.out.println((new CompanyEditUser()).toString());
}
}
