/*
 * Holds and renders a profile-edit form with an identifier, a full name and a description. A
 * caller builds it from request parameters through getInstance or GetInstance, then sets the
 * status messages, the action URL and an Errors object before calling render. render passes every
 * instance value it prints through Misc.html and marks each field that has a binding error. COPY
 * carries state between two form objects, and toString dumps the submitted values. Label texts
 * live in static per-language arrays that init can load from message bundles.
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

 public class   ManageProfileForm implements Renderer {
   

   /**
    * Shown in a danger panel above the fields when non-empty; never filled from the request.
    */
   public String validation_error;
   /**
    * Shown in a success panel, after any validation panel, when non-empty.
    */
   public String success_message;
   /**
    * old_huid and my_uid are neither filled from the request nor read by render; COPY is the only
    * code here that touches them, so the caller sets and reads them.
    */
   public String old_huid;
   
   public String my_uid;
   
   public java.lang.String huid;
   public java.lang.String getHuid() { return huid; } 
   public void setHuid(final java.lang.String value) { this.huid = value; }
   
   
   public java.lang.String fullName;
   public java.lang.String getFullName() { return fullName; } 
   public void setFullName(final java.lang.String value) { this.fullName = value; }
   
   
   public java.lang.String description;
   public java.lang.String getDescription() { return description; } 
   public void setDescription(final java.lang.String value) { this.description = value; }
   
   
   public java.lang.String btn_submit;
   /**
    * Binding errors consulted per field through _err_. The field is transient, so Java
    * serialization skips it, and COPY does not carry it over either.
    */
   public transient Errors _ERRORS_;
   /**
    * Looks up one field's message via Support.error; render treats an empty result as no error for
    * that field.
    */
   private final String _err_(ApplicationContext context, String field){ return Support.error(context, _ERRORS_, field); }

 
   
   /**
    * Output order is fixed: form opening, validation panel, success panel, free message text, then
    * the huid, fullName and description groups and the submit button. If _err_ returns "required"
    * for fullName, that group's class becomes "form-group row has-error". A help-block with the
    * escaped text then follows the name hint.
    */
   public void render(PrintWriter out, ApplicationContext context) throws IOException {
      int lang = context.getLangIndex();
      // Reused by every field group; each group reassigns it from _err_ before testing it, so one
      // group's error never carries into the next.
      String fieldError;
      out.print("<form method=post id='manage_profile_form' class=\"form-horizontal\" action='"); out.print(Misc.html(action)); out.print("'>");
      
      if(!Validator.empty(validation_error)) {
      out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");    out.print(Misc.html(validation_error));    out.print("</div></div>");
      }
      
      if(!Validator.empty(success_message)) {
      out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");    out.print(Misc.html(success_message));    out.print("</div></div>");
      }
      
      // Printed through Misc.html with no wrapper element, directly before the first field group.
      out.print(Misc.html(message));
      
      // The huid label element is empty, so that input has no visible caption.
      out.print("\n<div class='form-group row ");        fieldError = _err_(context, "huid");       if(!Validator.empty(fieldError)) { out.print("has-error"); }        out.print("'><label class=\"col-md-2 control-label\" for=\"id_huid\"></label>");
out.print("<div class=\"col-md-10\" ><input type=\"text\" value=\"");                 out.print(Misc.html(huid));                 out.print("\" name=\"huid\" id=\"id_huid\" class=\" form-control\" />");         if(!Validator.empty(fieldError)) { out.print("<p class=\"help-block\">"); out.print(Misc.html(fieldError)); out.print("</p>"); }       out.print("</div></div>");

out.print("<div class='form-group row ");        fieldError = _err_(context, "fullName");       if(!Validator.empty(fieldError)) { out.print("has-error"); }        out.print("'><label class=\"col-md-2 control-label\" for=\"id_fullName\">");                 out.print(FULL_NAME[lang]);                 out.print("\n</label>");
out.print("<div class=\"col-md-10\" ><input type=\"text\" value=\"");                 out.print(Misc.html(fullName));                 out.print("\" name=\"fullName\" id=\"id_fullName\" class=\" form-control\" /><p class=\"help-block\">");         out.print(ENTER_YOUR_FIRST54[lang]);         out.print("</p>");         if(!Validator.empty(fieldError)) { out.print("<p class=\"help-block\">"); out.print(Misc.html(fieldError)); out.print("</p>"); }       out.print("</div></div>");
out.print("<div class='form-group row ");        fieldError = _err_(context, "description");       if(!Validator.empty(fieldError)) { out.print("has-error"); }        out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");                 out.print(DESCRIPTION[lang]);                 out.print("\n</label>");
// The textarea calls a page-level charLimit function with 255 on both paste and keyup.
out.print("<div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" onpaste=\"charLimit(this, 255)\" onkeyup=\"charLimit(this, 255)\" style='width:70%'>");                 out.print(Misc.html(description));                 out.print("</textarea><p class=\"help-block\">");         out.print(TELL_PEOPLE_A_BI114[lang]);         out.print("</p>");         if(!Validator.empty(fieldError)) { out.print("<p class=\"help-block\">"); out.print(Misc.html(fieldError)); out.print("</p>"); }       out.print("</div></div>");

out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");       out.print(SUBMIT[lang]);       out.print("</button> </div></div>\n");
      out.print(Renderer.Util.ts(context));
      out.print("</form>");
   }

   /**
    * Per-language texts indexed by the context's language index; an index at or beyond an array's
    * length makes render throw ArrayIndexOutOfBoundsException.
    */
   public static String[] ENTER_YOUR_FIRST54 = {"Enter your first and last name. Maximum 35 characters.","Enter your first and last name. Maximum 35 characters.","Enter your first and last name. Maximum 35 characters.","Enter your first and last name. Maximum 35 characters."};
public static String[] FULL_NAME = {"Full Name","Full Name","Full Name","Full Name"};
public static String[] SUBMIT = {"Submit","Submit","Submit","Submit"};
public static String[] TELL_PEOPLE_A_BI114 = {"Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.","Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.","Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.","Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional."};
public static String[] DESCRIPTION = {"description","description","description","description"};
public java.lang.String action;
public java.lang.String message;

/**
 * Swaps each text array for what I18N.Default.getStrings returns for its key, with the English
 * text as fallback. render reads these fields at call time, so only pages rendered afterwards see
 * the new texts.
 */
public static void init(I18N[] messageList){
  ENTER_YOUR_FIRST54=I18N.Default.getStrings(messageList, "ENTER_YOUR_FIRST54", "Enter your first and last name. Maximum 35 characters.");
FULL_NAME=I18N.Default.getStrings(messageList, "FULL_NAME", "Full Name");
SUBMIT=I18N.Default.getStrings(messageList, "SUBMIT", "Submit");
TELL_PEOPLE_A_BI114=I18N.Default.getStrings(messageList, "TELL_PEOPLE_A_BI114", "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.");
DESCRIPTION=I18N.Default.getStrings(messageList, "DESCRIPTION", "description");
}

   
 
   /**
    * Reads the four submitted parameters unconditionally; any parameter absent from the request
    * leaves its field null.
    */
   public static ManageProfileForm getInstance(HttpServletRequest request) {
      ManageProfileForm form = new ManageProfileForm();
      form.btn_submit = request.getParameter("btn_submit");
form.description = request.getParameter("description");
form.fullName = request.getParameter("fullName");
form.huid = request.getParameter("huid");

      return form;
   }
   
   /**
    * Like getInstance, but parameters are read only when Renderer.Util.isSubmit reports a
    * submission; otherwise every field stays null.
    */
   public static ManageProfileForm GetInstance(HttpServletRequest request) {
      ManageProfileForm form = new ManageProfileForm();
      if(Renderer.Util.isSubmit(request)) {
         form.btn_submit = request.getParameter("btn_submit");
form.description = request.getParameter("description");
form.fullName = request.getParameter("fullName");
form.huid = request.getParameter("huid");

      }
      return form;
   }
   
   /**
    * Copies the ten plain fields, status messages and action included, but not _ERRORS_, so the
    * target keeps its own errors.
    */
   public static void COPY(ManageProfileForm from, ManageProfileForm to) {
      to.validation_error = from.validation_error;
to.success_message = from.success_message;
to.old_huid = from.old_huid;
to.my_uid = from.my_uid;
to.huid = from.huid;
to.fullName = from.fullName;
to.description = from.description;
to.btn_submit = from.btn_submit;
to.action = from.action;
to.message = from.message;

   }
   
   /**
    * Lists only the four request-bound fields, one name=value per line, printing null for any that
    * are unset.
    */
   public String toString() {
      StringBuilder sb=new StringBuilder();
      sb.append("btn_submit=");sb.append(btn_submit);sb.append("\n");
sb.append("description=");sb.append(description);sb.append("\n");
sb.append("fullName=");sb.append(fullName);sb.append("\n");
sb.append("huid=");sb.append(huid);sb.append("\n");

      return sb.toString();
   }
   
   /**
    * Returns an "ERROR : " string with the exception message instead of throwing when
    * Renderer.Util.toString fails.
    */
   public String asString()  { try { return Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); } }

   public static void main(String[] args) throws Exception {
      System.out.println(new ManageProfileForm().toString());
   }
}
