/*
 * Spring controller for a project's stored answer data. It returns a person or contact entity as
 * JSON, adds and lists notes on a question step, and reorders or removes entries of a list inside
 * the project's data. It also renders all answers as HTML, PDF, DOCX or RTF. Edits follow one
 * path: parse the project's JSON data into sd.dd.Values, change it, then save it with toMinJS and
 * setData before redirecting back to the edit page. Rendering goes through values(), which hands
 * document formats to send_answer_as_doc and everything else to get_value_list_ui.
 */
package jalvilia.controllers.projects;

import jalvilia.cfg.QA;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.controllers.client.ClientAccountData;
import jalvilia.controllers.qa.Pages;
import jalvilia.services.Services;
import jalvilia.ui.ProjectUI;
import jalvilia.ui.ProjectValues;
import jalvilia.ui.ProjectVarComments;
import jalvilia.util.Permissions;
import jalvilia.util.UserValues;
import jalvilia.util.VelocityProjectContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import sd.components.Entity;
import sd.dd.Value;
import sd.qa.DataModel;
import sd.qa.SectionDataModel;
import sd.qa.Setup;
import sd.util.DOCX;
import sd.util.RTF;
import sd.util.Templates;

/**
 * Both the user-scoped path and the plain project path reach the same handlers, and both carry the
 * project id as pid.
 */
@RequestMapping({
  "/{utype:user}/{user}/project/{pid}", "/project/{pid}"
})
@Controller("pm.values")
public class Values {

  static Logger LOG = LoggerFactory.getLogger(Values.class);

  @Inject
  private ProjectDAO projectDAO;

  @Inject
  private DocsetDAO docsetDAO;

  @Inject
  private CommentDAO commentDAO;

  @RequestMapping("v/data/{id}")
  @ResponseBody
  public JSONObject get_value(ApplicationContext context) throws Exception {

    String id = context.getString("id");
    Entity ent = null;
    try {
      QA qa = Pages.get_project_qa(context);
      List a_list = new ArrayList();

      a_list.addAll(qa.ensure_contacts_list());
      // The contacts list is copied in first and get_entity_list then appends the PERSON values,
      // so contacts are searched before person values.
      qa.getValues().get_entity_list(a_list, Value.Type.PERSON);

      if (a_list != null) {
        Iterator<Entity> itr = a_list.iterator();
        while (itr.hasNext()) {
          Entity x = itr.next();
          // The first entity whose id matches wins. A missing id parameter makes this throw, and
          // the catch below absorbs it.
          if (id.equals(x.id())) {
            ent = x;
            break;
          }
        }

      }

    } catch (Exception e) {
      // Any lookup failure is only logged, so the request still completes and falls through with
      // no entity.
      LOG.error("Fail to init ", e);
    }

    // With no match, both js and html stay null, the empty check skips the put, and the response
    // body is null. A match with empty HTML returns just its JSON.
    JSONObject js = ent == null ? null : ent.toJS();
    String html = ent == null ? null : ent.toHTML();

    if (!Validator.empty(html)) {
      js.put("html", html);
    }
    return js;
  }

  @RequestMapping(value = "add_note", method = {
    RequestMethod.GET, RequestMethod.POST
  })
  public Renderer add_note(ApplicationContext context) throws IOException {
    ApplicationUser user = context.GetLogin();
    HttpServletRequest req = context.request();
    String sid = context.getString("sid");
    String ssid = context.getString("ssid");
    String pid = req.getParameter("pid");
    String uid = req.getParameter("uid");
    String mode = req.getParameter("mode");
    String sp = req.getParameter("sp");
    String index = req.getParameter("index");
    String op = req.getParameter("op");
    String name = req.getParameter("add_note_var");
    String step = req.getParameter("step");
    String content = req.getParameter("comment");

    // A missing index becomes 0, while a non-numeric one throws NumberFormatException.
    int idx = Validator.empty(index) ? 0 : Integer.parseInt(index);

    // A note is stored only on a submit with non-empty text. Any other call just lists the
    // existing notes.
    if (context.isSubmit()) {
      if (!Validator.empty(content)) {
        Comment comment = new Comment();
        comment.setId(ApplicationUtil.uuid());
        comment.setSid(pid);
        // Notes are keyed by variable name plus step, for example "income_2". The lookup below
        // must build the same key to find them.
        comment.setTid(name + "_" + step);
        comment.setContent(content);
        comment.setType("QA");
        comment.setSubmitBy(user.getUid());

        commentDAO.insert(comment);
      }
    }

    // The notes are read after the insert, so a newly added note appears in the returned list.
    ProjectVarComments cmt = new ProjectVarComments();
    cmt.comments = commentDAO.getCommentsBySidTid(pid, name + "_" + step);
    return cmt;
  }

  @RequestMapping(value = {
    "move_value", "move_value/i/{sid}"}, method = {
    RequestMethod.GET, RequestMethod.POST
  })
  public Renderer move_value(ApplicationContext context) throws IOException {
    HttpServletRequest req = context.request();
    Project project = Services.getProject(context);
    sd.dd.Values values = sd.dd.Values.fromJS(project.getData());
    String jsonPath = req.getParameter("list");
    // The index parameter is required here. When it is absent, parseInt(null) throws before
    // anything changes.
    int index = Integer.parseInt(req.getParameter("index"));
    String step = req.getParameter("step");
    String dir = req.getParameter("dir");
    // The direction decides the target slot. For index 3, "up" gives 2, and any other value,
    // including none, gives 4.
    int dest = "up".equals(dir) ? index - 1 : index + 1;

    values.moveListValues(jsonPath, index, dest);
    // The whole data set is saved back under the logged-in user's uid.
    projectDAO.setData(project.getPid(), values.toMinJS().toString(), context.GetLogin().getUid());
    String params = ClientAccountData.get_edit_params(req, req.getParameter("docset"), null);
    String sid = context.getString("sid");
    // With a section id, the redirect goes back to that section's page, otherwise to the project
    // page. Both carry the same edit parameters.
    if (!Validator.empty(sid))
      return context.redirect("p/" + project.getPid() + "/i/" + sid + "?" + params);
    else
      return context.redirect("p/" + project.getPid() + "?" + params);
  }

  @RequestMapping(value = {
    "remove_value", "remove_value/i/{sid}"}, method = {
    RequestMethod.GET, RequestMethod.POST
  })
  public Renderer remove_value(ApplicationContext context) throws IOException {

    Project project = Services.getProject(context);
    HttpServletRequest req = context.request();
    remove_value(context, project);

    String params = ClientAccountData.get_edit_params(req, req.getParameter("docset"), null);
    String sid = context.getString("sid");
    if (!Validator.empty(sid))
      return context.redirect("p/" + project.getPid() + "/i/" + sid + "?" + params);
    else
      return context.redirect("p/" + project.getPid() + "?" + params);
  }

  // The list path and index come from the request parameters, and the result is saved under the
  // project owner's uid rather than the caller's.
  public static void remove_value(ApplicationContext context, Project project) {

    HttpServletRequest req = context.request();
    sd.dd.Values values = sd.dd.Values.fromJS(project.getData());
    String jsonPath = req.getParameter("list");
    int index = Integer.parseInt(req.getParameter("index"));
    String step = req.getParameter("step");

    values.removeListValues(jsonPath, index);
    Services.projectDAO().setData(project.getPid(), values.toMinJS().toString(), project.getUid());
  }

  @RequestMapping("data")
  public Renderer data(ApplicationContext context) throws IOException {
    QA qa = Pages.get_project_qa(context);

    ProjectUI ui = new ProjectUI();
    ui.project = qa.getProject();
    ui.content = get_value_list_ui(context, qa, false);

    return ui;
  }

  @RequestMapping({
    "data/{view_type:print|html}", "data/{view_type:print|html}/{sid}"
  })
  public Renderer values(ApplicationContext context)
          throws Exception {
    QA qa = Pages.get_project_qa(context);
    Project project = qa.getProject();
    String sid = context.getString("sid");

    // Without a sid in the path, the project's own sid is used.
    if (sid == null) {
      sid = project.getSid();
    }

    int x = sid.indexOf("__");

    // A "__" after the first character sends the request to the account-scoped print page. For
    // "abc__def", x is 3 and the target ends "/q/<pid>-def/data/print". A "__" at position 0 does
    // not redirect.
    if (x > 0) {
      return context.redirect("user/" + project.getUid()
              + "/account/q/" + project.getPid() + "-" + sid.substring(x + 2)
              + "/data/print"
      );
    }

    String type = "html";
    String template = qa.getConfigs().optString("qa_template", null);

    // the template's file extension decides the output format
    if (template != null) {
      int idx = template.lastIndexOf(".");
      if (idx > 0) {
        // For example, "report.DOCX" gives "docx". A name without a dot, or with only a leading
        // dot, keeps "html".
        type = template.substring(idx + 1).toLowerCase();
      }
    }


    // "doc", "docx" and "rtf" are streamed as a filled document, and every other type falls
    // through to the HTML/PDF path.
    if ("docx".equals(type) || "doc".equals(type) || "rtf".equals(type)) {
      return send_answer_as_doc(context, qa, type);
    }

    Renderer renderer = get_value_list_ui(context, qa, true);

    String sp = null;

    String s_url = "https://www.docsite.example" + ((sp != null && !"fairdoc".equals(sp)) ? "/company/" + sp : "");

    // The print view becomes a PDF through UserValues.pdf, while the html view writes straight to
    // the response.
    if ("print".equals(context.getString("view_type"))) {

      UserValues.pdf(qa, renderer, "report_values_",
              "print.pdf", context, s_url, false
      );
    } else {
      renderer.render(context.response().getWriter(), context);
    }


    // Null is returned because the response body has already been written above.
    return null;
  }

  private static Renderer send_answer_as_doc(ApplicationContext context, QA qa, String type) throws Exception {


    Project project = qa.getProject();

    // The document template is read as a blob from the Docset row matching the QA's docset uuid.
    InputStream in = mm.app.services.Services.getBlob("SELECT qa_template FROM Docset WHERE uuid=?", qa.getDocset().getUuid());
    String name = "rtf".equals(type) ? "print.rtf" : "print.docx";


    // The values are prepared first. A Velocity context is then built from the project's contact
    // person and the QA, and setup binds the values into it before conversion.
    Setup.setupValues(qa);

    VelocityProjectContext c_context = VelocityProjectContext
            .newContext(Services.contactPersonDAO().findByPKUidCid(project.getUid(), project.getCid()), qa);

    qa.getValues().setup(c_context);

    HttpServletResponse response = context.response();
    OutputStream rs = response.getOutputStream();
    // "doc" and "docx" share the DOCX path, the "print.docx" name and the application/msdoc type.
    response.setContentType("rtf".equals(type) ? "application/rtf" : "application/msdoc");
    // The filename* form lets the attachment name be sent encoded.
    response.setHeader("Content-disposition", "attachment; filename*=" + Templates.encode_file_name(name));

    if ("rtf".equals(type)) {
      // The RTF template is read and written as ISO-8859-1 through the RCS renderer, while DOCX
      // streams bytes through the CS renderer.
      new RTF().convert(new InputStreamReader(in, "ISO-8859-1"), new sd.dd.Renderer.RCS(c_context), new OutputStreamWriter(rs, "ISO-8859-1"), null);
    } else {
      DOCX.convert(in, new sd.dd.Renderer.CS(c_context), rs);
    }
    rs.close();
    return null;
  }

  public static Renderer get_value_list_ui(ApplicationContext context, QA qa, boolean is_print) throws IOException {


    String template = Services.get__qa_template(qa.getDocset().getUuid());

    // A non-empty docset template is tried only when printing. If it fails, the error is logged
    // and the standard value list is used instead.
    if (is_print && !Validator.empty(template)) {
      try {
        return get_value_list_ui_from_template(context, qa, template);
      } catch (Exception e) {
        LOG.error("Can not print using template", e);
      }
    }

    ProjectValues values = new ProjectValues();
    values.qa_2 = qa;
    values.current_step = context.request().getParameter("__step_");
    values.is_print = is_print;
    context.set("IS_QA", false);
    DataModel model = qa.getModel();

    // When the model has sections and no step was requested, the first section's id becomes the
    // current step.
    if (!Validator.empty(model.getSections()) && Validator.empty(values.current_step)) {
      values.current_step = ((SectionDataModel) model.getSections().iterator().next()).getId();
    }

    // The list is editable only when not printing and the logged-in user can access the project.
    values.is_editable = !is_print && Permissions.canAccess(context.GetLogin(), qa.getProject());
    return values;
  }

  private static Renderer get_value_list_ui_from_template(ApplicationContext context, QA qa, String template) throws Exception {


    Project project = qa.getProject();

    VelocityProjectContext c_context = VelocityProjectContext
            .newContext(Services.contactPersonDAO().findByPKUidCid(project.getUid(), project.getCid()), qa);

    context.set("IS_QA", false);
    qa.getValues().setup(c_context);

    // The template is rendered to bytes and decoded as UTF-8 once. The returned renderer then just
    // prints that fixed string.
    byte[] ret = Templates.render(new StringReader(template), c_context);
    String content = new String(ret, "UTF-8");

    return
            new Renderer() {
              @Override
              public void render(PrintWriter out, ApplicationContext context) throws IOException {
                out.print(content);
              }
            };

  }
}
