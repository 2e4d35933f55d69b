/*
 * Renders a complete POST form with id add_department_form that submits to action: department name
 * and id text fields, a hidden cid, a description textarea, practice and industry tag inputs, a
 * states control and an Add button. Panels for validation_error and success_message come first,
 * and a field row is marked has-error with a help block when _err_ returns a message for it from
 * _ERRORS_. Labels are read from static per-language arrays at cx.getLangIndex(), which init swaps
 * for catalog strings. getInstance and GetInstance fill only btn_submit, cid, description, id and
 * name from the request; action, practice_tags, industry_tags and states come from assignment or
 * COPY.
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

public class AddDepartmentForm implements Renderer {

  /**
   * Returns the message for one field from _ERRORS_; an empty value means the row renders without
   * error styling or help block.
   */
  private final String _err_(ApplicationContext ctx, String field) { 
       return Support.error(ctx, _ERRORS_, field);
  }

  /**
   * One label per language slot; the four built-in entries hold the same English text until init
   * runs.
   */
  public static String [] ADD = new String [] { "Add", "Add", "Add", "Add" };
  public static String [] DEPARTMENT_ID = new String [] { "Department ID", "Department ID", "Department ID", "Department ID" };
  public static String [] DEPARTMENT_NAME = new String [] { "Department Name", "Department Name", "Department Name", "Department Name" };
  public static String [] DESCRIPTION = new String [] { "Description", "Description", "Description", "Description" };
  public static String [] STATES = new String [] { "States", "States", "States", "States" };
  public void render(PrintWriter out, ApplicationContext cx) throws IOException {
  int idx = cx.getLangIndex();

    // The action URL is passed through Misc.html and placed in a single-quoted attribute, so the
    // form posts wherever action points.
    out.print("<form method=post id='add_department_form' class=\"form-horizontal\" action='");
    out.print(Misc.html(action));
    out.print("'>");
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

    // Each row leaves its class attribute open so has-error can be added, and the label write that
    // follows closes it.
    out.print("<div class='form-group row ");

    String err_name = _err_(cx, "name");
    if(!Validator.empty(err_name)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
    out.print(DEPARTMENT_NAME[idx]);
    out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
    out.print(Misc.html(name));
    out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
    if(!Validator.empty(err_name)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_name));
      out.print("</p>");
    }
    out.print("</div></div><div class='form-group row ");

    String err_id = _err_(cx, "id");
    if(!Validator.empty(err_id)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_id\">");
    out.print(DEPARTMENT_ID[idx]);
    out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
    out.print(Misc.html(id));
    out.print("\" name=\"id\" id=\"id_id\" class=\" form-control\" />");
    if(!Validator.empty(err_id)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_id));
      out.print("</p>");
    }
    // cid travels as a hidden field between the id row and the description row so it posts back
    // with the visible fields.
    out.print("</div></div><input type=\"hidden\" id=\"id_cid\" name=\"cid\" value=\"");
    out.print(Misc.html(cid));
    out.print("\"/><div class='form-group row ");

    String err_description = _err_(cx, "description");
    if(!Validator.empty(err_description)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");
    out.print(DESCRIPTION[idx]);
    out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");
    out.print(Misc.html(description));
    out.print("</textarea>");
    if(!Validator.empty(err_description)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_description));
      out.print("</p>");
    }
    out.print("</div></div>");
    // The practice and industry widgets are built from the current tag strings and write their own
    // markup; no _err_ lookup is made for them here.
    UI.practice_tag_input(practice_tags).render(out, cx);
    UI.industry_tag_input(industry_tags).render(out, cx);
    out.print("<div class='form-group row ");

    String err_states = _err_(cx, "states");
    if(!Validator.empty(err_states)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_states\">");
    out.print(STATES[idx]);
    out.print("\n</label><div class=\"col-md-10\" >");
    // Blocks.states_control writes the control between the label and the help block, given the
    // states string; the label's for attribute only targets it if that control uses id_states.
    Blocks.states_control(out, cx, states);
    if(!Validator.empty(err_states)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_states));
      out.print("</p>");
    }
    // The button is named btn_submit, so its value returns through getInstance or GetInstance.
    out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
    out.print(ADD[idx]);
    out.print("</button> </div></div>\n");
    // Whatever Renderer.Util.ts(cx) writes is placed just before the closing tag, so it stays
    // inside the form.
    out.print(Renderer.Util.ts(cx));
    out.print("</form>");
  }


  /** validation error if any */
  public String validation_error;
  /** submission success message if any */
  public String success_message;
  /* Practice Areas */
  public String practice_tags;

  /* Industries */
  public String industry_tags;

  /* States */
  public String states;

  /* Department Name */
  public String name;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  /* Department ID */
  public String id;

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  /* extra fields */
  public String cid;

  public String getCid() { return cid; }
  public void setCid(String cid) { this.cid = cid; }

  /* Description */
  public String description;

  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }

  /** send button */
  public String btn_submit;
  /* action link to which this form should be submitted */
  public String action;
  /**
   * Transient and left out of COPY, so each instance needs its own Errors set before render if
   * field messages should show.
   */
  public transient Errors _ERRORS_;

  /**
   * Swaps all five label arrays for every instance at once, passing the English text as the
   * default for each catalog key.
   */
  public static void init(I18N [] catalogs) {
    ADD = I18N.Default.getStrings(catalogs, "ADD", "Add");
    DEPARTMENT_ID = I18N.Default.getStrings(catalogs, "DEPARTMENT_ID", "Department ID");
    DEPARTMENT_NAME = I18N.Default.getStrings(catalogs, "DEPARTMENT_NAME", "Department Name");
    DESCRIPTION = I18N.Default.getStrings(catalogs, "DESCRIPTION", "Description");
    STATES = I18N.Default.getStrings(catalogs, "STATES", "States");
  }

  /**
   * Reads the five request-bound fields without checking for a submit; a missing parameter leaves
   * null.
   */
  public static AddDepartmentForm getInstance(HttpServletRequest rq) {
    AddDepartmentForm form = new AddDepartmentForm(); 
    form.btn_submit = rq.getParameter("btn_submit");
    form.cid = rq.getParameter("cid");
    form.description = rq.getParameter("description");
    form.id = rq.getParameter("id");
    form.name = rq.getParameter("name");
    return form;
  }

  /**
   * Copy submitted parameters to form, if the form has been submitted
   */
  public static AddDepartmentForm GetInstance(HttpServletRequest rq) {
    AddDepartmentForm form = new AddDepartmentForm(); 
    if(!Renderer.Util.isSubmit(rq)) return form;
    form.btn_submit = rq.getParameter("btn_submit");
    form.cid = rq.getParameter("cid");
    form.description = rq.getParameter("description");
    form.id = rq.getParameter("id");
    form.name = rq.getParameter("name");
    return form;
  }

  /**
   * Copies every public field by reference, including action, the tag strings and states; trg
   * keeps its own _ERRORS_.
   */
  public static void COPY(AddDepartmentForm src, AddDepartmentForm trg) { 
    trg.validation_error = src.validation_error; 
    trg.success_message = src.success_message; 
    trg.practice_tags = src.practice_tags; 
    trg.industry_tags = src.industry_tags; 
    trg.states = src.states; 
    trg.name = src.name; 
    trg.id = src.id; 
    trg.cid = src.cid; 
    trg.description = src.description; 
    trg.btn_submit = src.btn_submit; 
    trg.action = src.action; 
  }

  public AddDepartmentForm() { }

  /**
   * Lists only the five request-bound fields as name=value lines; a null field appends as the text
   * null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("btn_submit").append("=").append(btn_submit).append("\n");
    sb.append("cid").append("=").append(cid).append("\n");
    sb.append("description").append("=").append(description).append("\n");
    sb.append("id").append("=").append(id).append("\n");
    sb.append("name").append("=").append(name).append("\n");
    return sb.toString();
  }

  /**
   * Turns any Exception from Renderer.Util.toString into ERROR : plus its message instead of
   * throwing.
   */
  public String asString() { 
     try {
        return Renderer.Util.toString(this);
     } catch(Exception e) { 
        return new StringBuilder("ERROR : ").append(e.getMessage()).toString();
     }
  }

  /**
   * Prints the toString lines of a blank instance, where each value shows as null.
   */
  public static void main(String[] args) throws Exception {
    System.out.println(new AddDepartmentForm().toString());
  }

}
