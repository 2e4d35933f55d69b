/*
 * Renders a POST form with id add_docset_form that submits to action for a document set: name, id
 * and parent text fields, hidden cid and did, a description textarea, practice and industry tag
 * inputs and an Add button. Status panels come first, and a field row gets has-error with a help
 * block when _err_ finds a message for it in _ERRORS_. Labels come from static per-language arrays
 * at cx.getLangIndex(), which init replaces from catalogs. The request fills btn_submit, cid,
 * description, did, id, name and parent through getInstance or GetInstance; action, the tag
 * strings and states come from assignment or COPY, and render never writes states into the page.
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

public class AddDocsetForm implements Renderer {

  /**
   * Returns the message for one field from _ERRORS_; an empty result leaves the row without
   * has-error or help block.
   */
  private final String _err_(ApplicationContext ctx, String field) { 
       return Support.error(ctx, _ERRORS_, field);
  }

  /**
   * Label arrays hold one entry per language slot; getLangIndex must return an index inside
   * whatever array is current, four entries for the built-in defaults.
   */
  public static String [] ADD = new String [] { "Add", "Add", "Add", "Add" };
  public static String [] DESCRIPTION = new String [] { "Description", "Description", "Description", "Description" };
  public static String [] DOCUMENT_SET_ID = new String [] { "Document Set ID", "Document Set ID", "Document Set ID", "Document Set ID" };
  /**
   * DOCUMENT_SET_NAM17 is also the catalog key init looks up, so renaming the field or the key
   * alone loses the translated label.
   */
  public static String [] DOCUMENT_SET_NAM17 = new String [] { "Document Set Name", "Document Set Name", "Document Set Name", "Document Set Name" };
  public static String [] PARENT = new String [] { "parent", "parent", "parent", "parent" };
  /**
   * Writes the opening form tag, the panels, the field rows in a fixed order, the tag widgets, the
   * button and the ts output, then closes the form.
   */
  public void render(PrintWriter out, ApplicationContext cx) throws IOException {
  int idx = cx.getLangIndex();

    out.print("<form method=post id='add_docset_form' class=\"form-horizontal\" action='");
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

    // Each row leaves its class attribute open so has-error can be inserted before the label write
    // closes it.
    out.print("<div class='form-group row ");

    String err_name = _err_(cx, "name");
    if(!Validator.empty(err_name)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
    out.print(DOCUMENT_SET_NAM17[idx]);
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
    out.print(DOCUMENT_SET_ID[idx]);
    out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
    out.print(Misc.html(id));
    out.print("\" name=\"id\" id=\"id_id\" class=\" form-control\" />");
    if(!Validator.empty(err_id)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_id));
      out.print("</p>");
    }
    // cid and did are both carried as hidden fields so they post back and reach the cid and did
    // fields on the next request.
    out.print("</div></div><input type=\"hidden\" id=\"id_cid\" name=\"cid\" value=\"");
    out.print(Misc.html(cid));
    out.print("\"/><input type=\"hidden\" id=\"id_did\" name=\"did\" value=\"");
    out.print(Misc.html(did));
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
    out.print("</div></div><div class='form-group row ");

    // parent is a plain text field with its own error lookup, read back from the parent request
    // parameter.
    String err_parent = _err_(cx, "parent");
    if(!Validator.empty(err_parent)) {
      out.print("has-error");
    }
    out.print("'><label class=\"col-md-2 control-label\" for=\"id_parent\">");
    out.print(PARENT[idx]);
    out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
    out.print(Misc.html(parent));
    out.print("\" name=\"parent\" id=\"id_parent\" class=\" form-control\" />");
    if(!Validator.empty(err_parent)) {
      out.print("<p class=\"help-block\">");
      out.print(Misc.html(err_parent));
      out.print("</p>");
    }
    out.print("</div></div>");
    // Both tag widgets are built from the current tag strings and write their own markup; no error
    // lookup is made for them here.
    UI.practice_tag_input(practice_tags).render(out, cx);
    UI.industry_tag_input(industry_tags).render(out, cx);
    // The button is named btn_submit, so its value comes back into btn_submit when the request is
    // read.
    out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
    out.print(ADD[idx]);
    out.print("</button> </div></div>\n");
    // Output of Renderer.Util.ts(cx) is written before the closing tag so it lies inside the form.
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

  /* Document Set Name */
  public String name;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  /* Document Set ID */
  public String id;

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  /* extra fields */
  public String cid;

  public String getCid() { return cid; }
  public void setCid(String cid) { this.cid = cid; }

  /**
   * Set from the did request parameter and written back only through the hidden input.
   */
  public String did;

  public String getDid() { return did; }
  public void setDid(String did) { this.did = did; }

  /* Description */
  public String description;

  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }

  /* parent */
  public String parent;

  public String getParent() { return parent; }
  public void setParent(String parent) { this.parent = parent; }

  /** send button */
  public String btn_submit;
  /* action link to which this form should be submitted */
  public String action;
  /**
   * Transient and not copied by COPY; render reads it once per field row through _err_, so set it
   * beforehand for messages to show.
   */
  public transient Errors _ERRORS_;

  /**
   * Replaces all five shared label arrays at once, giving the English text as the default for each
   * key.
   */
  public static void init(I18N [] catalogs) {
    ADD = I18N.Default.getStrings(catalogs, "ADD", "Add");
    DESCRIPTION = I18N.Default.getStrings(catalogs, "DESCRIPTION", "Description");
    DOCUMENT_SET_ID = I18N.Default.getStrings(catalogs, "DOCUMENT_SET_ID", "Document Set ID");
    DOCUMENT_SET_NAM17 = I18N.Default.getStrings(catalogs, "DOCUMENT_SET_NAM17", "Document Set Name");
    PARENT = I18N.Default.getStrings(catalogs, "PARENT", "parent");
  }

  /**
   * Reads the seven request-bound fields without checking for a submit; any absent parameter
   * leaves its field null.
   */
  public static AddDocsetForm getInstance(HttpServletRequest rq) {
    AddDocsetForm form = new AddDocsetForm(); 
    form.btn_submit = rq.getParameter("btn_submit");
    form.cid = rq.getParameter("cid");
    form.description = rq.getParameter("description");
    form.did = rq.getParameter("did");
    form.id = rq.getParameter("id");
    form.name = rq.getParameter("name");
    form.parent = rq.getParameter("parent");
    return form;
  }

  /**
   * Copy submitted parameters to form, if the form has been submitted
   */
  public static AddDocsetForm GetInstance(HttpServletRequest rq) {
    AddDocsetForm form = new AddDocsetForm(); 
    if(!Renderer.Util.isSubmit(rq)) return form;
    form.btn_submit = rq.getParameter("btn_submit");
    form.cid = rq.getParameter("cid");
    form.description = rq.getParameter("description");
    form.did = rq.getParameter("did");
    form.id = rq.getParameter("id");
    form.name = rq.getParameter("name");
    form.parent = rq.getParameter("parent");
    return form;
  }

  /**
   * Copies every public field by reference, including states, the tag strings and action; _ERRORS_
   * on trg is left as it was.
   */
  public static void COPY(AddDocsetForm src, AddDocsetForm trg) { 
    trg.validation_error = src.validation_error; 
    trg.success_message = src.success_message; 
    trg.practice_tags = src.practice_tags; 
    trg.industry_tags = src.industry_tags; 
    trg.states = src.states; 
    trg.name = src.name; 
    trg.id = src.id; 
    trg.cid = src.cid; 
    trg.did = src.did; 
    trg.description = src.description; 
    trg.parent = src.parent; 
    trg.btn_submit = src.btn_submit; 
    trg.action = src.action; 
  }

  public AddDocsetForm() { }

  /**
   * Emits only the seven request-bound fields as name=value lines; a null field appends as the
   * text null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("btn_submit").append("=").append(btn_submit).append("\n");
    sb.append("cid").append("=").append(cid).append("\n");
    sb.append("description").append("=").append(description).append("\n");
    sb.append("did").append("=").append(did).append("\n");
    sb.append("id").append("=").append(id).append("\n");
    sb.append("name").append("=").append(name).append("\n");
    sb.append("parent").append("=").append(parent).append("\n");
    return sb.toString();
  }

  /**
   * Any Exception from Renderer.Util.toString comes back as ERROR : plus its message rather than
   * being thrown.
   */
  public String asString() { 
     try {
        return Renderer.Util.toString(this);
     } catch(Exception e) { 
        return new StringBuilder("ERROR : ").append(e.getMessage()).toString();
     }
  }

  /**
   * Prints the toString output of a blank instance, all seven values null.
   */
  public static void main(String[] args) throws Exception {
    System.out.println(new AddDocsetForm().toString());
  }

}
