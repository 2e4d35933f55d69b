/*
 * Builds the body of an add-contact form as HTML: a hidden cid, a relationship text field and a
 * uid select whose options come from UI.contact_options, followed by a jQuery validation script.
 * Each field row gets the has-error class and a help block when _err_ finds a message for that
 * field in _ERRORS_. Labels come from static per-language arrays indexed by cx.getLangIndex(), and
 * init replaces those arrays as a whole. The request fills an instance through getInstance or
 * GetInstance, COPY moves state between instances, and render writes it.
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

public class AddContactForm extends Form implements Renderer {

  /**
   * Looks up the message for one field in the Errors held by _ERRORS_; callers treat an empty
   * result as no error for that row.
   */
  private final String _err_(ApplicationContext ctx, String field) { 
       return Support.error(ctx, _ERRORS_, field);
  }

  /**
   * Label tables indexed by language slot; the built-in ones have four entries, so the index from
   * getLangIndex must stay below the length of whatever array init leaves here.
   */
  public static String [] NAME = new String [] { "Name", "Name", "Name", "Name" };
  public static String [] RELATIONSHIP = new String [] { "Relationship", "Relationship", "Relationship", "Relationship" };
  public void form(PrintWriter out, ApplicationContext cx) throws IOException  {
    int idx = cx.getLangIndex();
    out.print("<input type=\"hidden\" id=\"id_cid\" name=\"cid\" value=\"");
    out.print(Misc.html(cid));
    // The class attribute is left open here so has-error can be appended before the next write
    // closes it; each row repeats this open, mark, close order.
    out.print("\"/><div class='form-group row ");

    String err_relationship = _err_(cx, "relationship");
    if(!Validator.empty(err_relationship)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-4 control-label\" for=\"id_relationship\">");
    out.print(RELATIONSHIP[idx]);
    out.print("\n</label><div class=\"col-md-8\" ><input type=\"text\" value=\"");
    out.print(Misc.html(relationship));
    out.print("\" name=\"relationship\" id=\"id_relationship\" class=\" form-control\" />");
    if(!Validator.empty(err_relationship)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_relationship));
      out.print("</p>");
    }
    out.print("</div></div><div class='form-group row ");

    String err_uid = _err_(cx, "uid");
    if(!Validator.empty(err_uid)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-4 control-label\" for=\"id_uid\">");
    out.print(NAME[idx]);
    out.print("\n</label><div class=\"col-md-8\" ><select id=\"id_uid\" value=\"");
    out.print(Misc.html(uid));
    out.print("\" name=\"uid\" class=\" form-control\" >");
    // The options written between the select tags are produced by UI.contact_options from cid and
    // the current uid.
    UI.contact_options(out, cid, uid);
    out.print("</select>");
    if(!Validator.empty(err_uid)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_uid));
      out.print("</p>");
    }
    out.print("</div></div>");
  }

  /**
   * Writes the error panel, then the success panel, then the fields, then the script. No form tag
   * is written here, so the script's #add_contact_form selector only matches if the surrounding
   * page supplies a form with that id.
   */
  public void render(PrintWriter out, ApplicationContext cx) throws IOException {
  cx.getLangIndex();

    if(!Validator.empty(validation_error)) {
      out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
      out.print(Misc.html(validation_error));
      out.print("</div></div>");
    }

    if(!Validator.empty(success_message)) {
      out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
      out.print(Misc.html(success_message));
      out.print("</div></div>");
    }

    this.form(out, cx);
    this.js_validate(out, cx);
  }


  /** validation error if any */
  public String validation_error;
  /** submission success message if any */
  public String success_message;
  /* Relationship */
  public String relationship;

  public String getRelationship() { return relationship; }
  public void setRelationship(String relationship) { this.relationship = relationship; }

  /* Name */
  public String uid;

  public String getUid() { return uid; }
  public void setUid(String uid) { this.uid = uid; }

  /* extra fields */
  public String cid;

  public String getCid() { return cid; }
  public void setCid(String cid) { this.cid = cid; }

  /**
   * Transient, so Java serialization skips it; _err_ reads it for every row, so it must be set
   * before render for field messages to appear.
   */
  public transient Errors _ERRORS_;

  /**
   * Replaces the shared static label arrays for all instances at once; run it before rendering so
   * labels come from the catalogs rather than the English defaults.
   */
  public static void init(I18N [] catalogs) {
    NAME = I18N.Default.getStrings(catalogs, "NAME", "Name");
    RELATIONSHIP = I18N.Default.getStrings(catalogs, "RELATIONSHIP", "Relationship");
  }

  /**
   * Copies cid, relationship and uid whether or not the request is a submit; a missing parameter
   * leaves the field null.
   */
  public static AddContactForm getInstance(HttpServletRequest rq) {
    AddContactForm form = new AddContactForm(); 
    form.cid = rq.getParameter("cid");
    form.relationship = rq.getParameter("relationship");
    form.uid = rq.getParameter("uid");
    return form;
  }

  /**
   * Copy submitted parameters to form, if the form has been submitted
   */
  public static AddContactForm GetInstance(HttpServletRequest rq) {
    AddContactForm form = new AddContactForm(); 
    if(!Renderer.Util.isSubmit(rq)) return form;
    form.cid = rq.getParameter("cid");
    form.relationship = rq.getParameter("relationship");
    form.uid = rq.getParameter("uid");
    return form;
  }

  /**
   * Copies each field reference from src to trg, including both messages; _ERRORS_ is not copied.
   */
  public static void COPY(AddContactForm src, AddContactForm trg) { 
    trg.validation_error = src.validation_error; 
    trg.success_message = src.success_message; 
    trg.cid = src.cid; 
    trg.relationship = src.relationship; 
    trg.uid = src.uid; 
  }

  public AddContactForm() { }

  /**
   * Any Exception from Renderer.Util.toString becomes text starting with ERROR : followed by its
   * message, so callers get a string instead of an exception.
   */
  public String asString() { 
     try {
        return Renderer.Util.toString(this);
     } catch(Exception e) { 
        return new StringBuilder("ERROR : ").append(e.getMessage()).toString();
     }
  }

  public static void js_validate_only(PrintWriter out, ApplicationContext cx) throws IOException {
  cx.getLangIndex();
    // Makes relationship and uid required; on a valid submit the handler disables every element
    // with type=submit on the page before posting, so a second click cannot send the form again.
    out.print("$('#add_contact_form').validate({\nrules:{relationship:{required:true},uid:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
  }
  public void js_validate(PrintWriter out, ApplicationContext cx) throws IOException {
  cx.getLangIndex();
    out.print("<script>\n$(function(){\n");
    js_validate_only(out, cx);
    out.print("})\n</script>");
  }


  public static void main(String[] args) throws Exception {
    System.out.println(new AddContactForm().toString());
  }

}
