/*
 * Holds the values of a form for adding or editing a service, fills them from an HTTP request and
 * renders them as a Bootstrap-style HTML form. Request parameters are read by getInstance or
 * GetInstance. The caller sets the other state, such as is_edit, messages, sub categories,
 * uploaded files and _ERRORS_, and render reads all of it. Label text comes from static
 * per-language arrays indexed by the application's language index; init replaces them from I18N
 * sources and initDefaultI18N restores the built-in text.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import org.springframework.validation.Errors;

public class AddServiceForm implements Renderer {
  /**
   * When non-empty, render shows this in a danger panel at the top of the form.
   */
  public String validation_error;

  public String success_message;

  /**
   * Picks which button render emits: false gives btn_submit, true gives btn_edit.
   */
  public boolean is_edit;

  public String sub_category;

  public String sub_sub_category;

  /**
   * Passed to Upload_files.show_files to list the images already attached.
   */
  public Collection<SSS> files_imgs;

  public String xid;

  public String name;

  public String description;

  public String category;

  public String imgs;

  public String btn_submit;

  public String btn_edit;

  /**
   * Per-field error lookups in render go through this via Support.error; COPY and toString skip
   * it.
   */
  public transient Errors _ERRORS_;

  public String getXid() {
    return xid;
  }

  public void setXid(String v) {
    this.xid = v;
  }

  public String getName() {
    return name;
  }

  public void setName(String v) {
    this.name = v;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String v) {
    this.description = v;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String v) {
    this.category = v;
  }

  public String getImgs() {
    return imgs;
  }

  public void setImgs(String v) {
    this.imgs = v;
  }

  private final String _err_(ApplicationContext application, String field) {
    return Support.error(application, _ERRORS_, field);
  }

  /**
   * Each default array holds four entries, so a language index outside 0 to 3 would throw in
   * render unless init supplied longer arrays.
   */
  public static String[] ADD_PICTURE = { "Add Picture", "Add Picture", "Add Picture", "Add Picture" };

  public static String[] ADD_SERVICE = { "添加服务", "添加服务", "添加服务", "添加服务" };

  public static String[] SERVICE_DESCRIPT19 = { "服务简介", "服务简介", "服务简介", "服务简介" };

  public static String[] SERVICE_NAME = { "服务名称", "服务名称", "服务名称", "服务名称" };

  public static String[] UPDATE_SERVICE = { "修改服务", "修改服务", "修改服务", "修改服务" };

  @Override
  public void render(PrintWriter writer, ApplicationContext application) throws IOException {
    // Read once so every label in one render uses the same language.
    final int my_lang = application.getLangIndex();

    // An empty action posts the form back to the URL of the current page.
    writer.print("<form method=post id='add_service_form' class=\"form-horizontal bordered\" action=''>");

    // error
    if (!Validator.empty(validation_error)) {
      writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
      writer.print(Misc.html(validation_error));
      writer.print("</div></div>");
    }

    // success_message
    if (!Validator.empty(success_message)) {
      writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
      writer.print(Misc.html(success_message));
      writer.print("</div></div>");
    }

    // xid
    writer.print("<input type=\"hidden\" id=\"id_xid\" name=\"xid\" value=\"");
    writer.print(Misc.html(xid));
    writer.print("\"/>");

    // name
    writer.print("<div class='form-group row ");
    // Looked up once and reused for both the has-error class and the help text.
    final String nameErr = _err_(application, "name");
    if (!Validator.empty(nameErr))
      writer.print("has-error");
    writer.print("'><label class=\"col-sm-3 control-label\" for=\"id_name\">");
    writer.print(SERVICE_NAME[my_lang]);
    writer.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
    writer.print(Misc.html(name));
    writer.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
    if (!Validator.empty(nameErr)) {
      writer.print("<p class=\"help-block\">");
      writer.print(Misc.html(nameErr));
      writer.print("</p>");
    }
    writer.print("</div></div>");

    // description
    writer.print("<div class='form-group row ");
    final String descriptionErr = _err_(application, "description");
    if (!Validator.empty(descriptionErr))
      writer.print("has-error");
    writer.print("'><label class=\"col-sm-3 control-label\" for=\"id_description\">");
    writer.print(SERVICE_DESCRIPT19[my_lang]);
    writer.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_description\" name=\"description\" class=\"input-large form-control\" >");
    writer.print(Misc.html(description));
    writer.print("</textarea>");
    if (!Validator.empty(descriptionErr)) {
      writer.print("<p class=\"help-block\">");
      writer.print(Misc.html(descriptionErr));
      writer.print("</p>");
    }
    writer.print("</div></div>");

    // category
    Blocks.show_categories(writer, application, category, sub_category, sub_sub_category);

    // imgs
    writer.print("<div class='form-group row ");
    final String imgsErr = _err_(application, "imgs");
    if (!Validator.empty(imgsErr))
      writer.print("has-error");
    writer.print("'><label class=\"col-sm-3 control-label\" for=\"id_imgs\">");
    writer.print(ADD_PICTURE[my_lang]);
    writer.print("\n</label><div class=\"col-sm-9\" >");
    // The upload key joins xid and "__imgs", e.g. xid "42" gives "42__imgs"; a null xid yields
    // "null__imgs".
    Upload_files.show_files(writer, application, files_imgs, xid + "__imgs", "service.imgs", null);
    if (!Validator.empty(imgsErr)) {
      writer.print("<p class=\"help-block\">");
      writer.print(Misc.html(imgsErr));
      writer.print("</p>");
    }
    writer.print("</div></div>");

    // btn_submit
    if (!is_edit) {
      writer.print(
          "<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
      writer.print(ADD_SERVICE[my_lang]);
      writer.print("</button> </div></div>");
    }

    // btn_edit
    if (is_edit) {
      writer.print(
          "<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_edit\" >");
      writer.print(UPDATE_SERVICE[my_lang]);
      writer.print("</button> </div></div>");
    }
    // Util.ts output is placed inside the form, so it is posted along with the fields.
    writer.print(Util.ts(application));
    writer.print("</form>");

    // Written after the closing form tag, once the upload markup above exists in the page.
    Upload_files.show_script(writer, application);

  }

  public static void init(I18N[] i18n) {
    // Each array is replaced in full, with the built-in text given as the fallback for the lookup.
    ADD_PICTURE = I18N.Default.getStrings(i18n, "ADD_PICTURE", "Add Picture");
    ADD_SERVICE = I18N.Default.getStrings(i18n, "ADD_SERVICE", "添加服务");
    SERVICE_DESCRIPT19 = I18N.Default.getStrings(i18n, "SERVICE_DESCRIPT19", "服务简介");
    SERVICE_NAME = I18N.Default.getStrings(i18n, "SERVICE_NAME", "服务名称");
    UPDATE_SERVICE = I18N.Default.getStrings(i18n, "UPDATE_SERVICE", "修改服务");
  }

  public static void initDefaultI18N() {
    ADD_PICTURE = new String[] { "Add Picture", "Add Picture", "Add Picture", "Add Picture" };
    ADD_SERVICE = new String[] { "添加服务", "添加服务", "添加服务", "添加服务" };
    SERVICE_DESCRIPT19 = new String[] { "服务简介", "服务简介", "服务简介", "服务简介" };
    SERVICE_NAME = new String[] { "服务名称", "服务名称", "服务名称", "服务名称" };
    UPDATE_SERVICE = new String[] { "修改服务", "修改服务", "修改服务", "修改服务" };
  }

  /**
   * Reads every parameter unconditionally; absent ones become null, and fields with no request
   * parameter keep their defaults.
   */
  public static AddServiceForm getInstance(final HttpServletRequest r) {
    AddServiceForm o = new AddServiceForm();
    o.btn_edit = r.getParameter("btn_edit");
    o.btn_submit = r.getParameter("btn_submit");
    o.category = r.getParameter("category");
    o.description = r.getParameter("description");
    o.imgs = r.getParameter("imgs");
    o.name = r.getParameter("name");
    o.xid = r.getParameter("xid");
    return o;
  }

  public static AddServiceForm GetInstance(final HttpServletRequest r) {
    AddServiceForm o = new AddServiceForm();
    // Parameters are read only for a submitted request, so a first visit gets a form with all
    // fields null.
    if (Util.isSubmit(r)) {
      o.btn_edit = r.getParameter("btn_edit");
      o.btn_submit = r.getParameter("btn_submit");
      o.category = r.getParameter("category");
      o.description = r.getParameter("description");
      o.imgs = r.getParameter("imgs");
      o.name = r.getParameter("name");
      o.xid = r.getParameter("xid");
    }
    return o;
  }

  /**
   * Copies from A into B by reference, so both forms share one files_imgs collection afterwards;
   * _ERRORS_ is left as it was in B.
   */
  public static void COPY(final AddServiceForm A, final AddServiceForm B) {
    B.validation_error = A.validation_error;
    B.success_message = A.success_message;
    B.is_edit = A.is_edit;
    B.sub_category = A.sub_category;
    B.sub_sub_category = A.sub_sub_category;
    B.files_imgs = A.files_imgs;
    B.xid = A.xid;
    B.name = A.name;
    B.description = A.description;
    B.category = A.category;
    B.imgs = A.imgs;
    B.btn_submit = A.btn_submit;
    B.btn_edit = A.btn_edit;
  }

  @Override
  public String toString() {
    // Lists only the request-backed fields, one name=value line each in alphabetical order, with
    // null printed as "null".
    StringBuilder buff = new StringBuilder();
    buff.append("btn_edit").append('=').append(this.btn_edit).append('\n');
    buff.append("btn_submit").append('=').append(this.btn_submit).append('\n');
    buff.append("category").append('=').append(this.category).append('\n');
    buff.append("description").append('=').append(this.description).append('\n');
    buff.append("imgs").append('=').append(this.imgs).append('\n');
    buff.append("name").append('=').append(this.name).append('\n');
    buff.append("xid").append('=').append(this.xid).append('\n');
    return buff.toString();
  }

  public String asString() {
    try {
      // Any exception from Util.toString becomes an "ERROR : " string instead of propagating.
      return Util.toString(this);
    } catch (Exception ex) {
      return "ERROR : " + ex.getMessage();
    }
  }

  public static void main(String[] args) throws Exception {
    // A new form has no request values, so every printed line ends in "=null".
    AddServiceForm form1 = new AddServiceForm();
    System.out.println(form1.toString());
  }

}
