/*
 * Handles a project's communications page under a company admin path. The page handler first sends
 * the op2 value to the add, archive, remove or edit handler; otherwise it lists the project's
 * emails and bounced addresses. Adding works in two passes. The first request writes a prefilled
 * modal form, and a submit stores the email through _add_msg with a recipient row for each
 * selected entry. Recipients come from the toList parameter, or from contact when toList is empty.
 */
package jalvilia.controllers.projects;

import jalvilia.components.Project;
import jalvilia.components.SendgridEventDAO;
import jalvilia.services.Services;
import jalvilia.ui.AddMessageForm;
import jalvilia.ui.ProjectCommunications;
import jalvilia.ui.ProjectUI;

import java.io.IOException;
import java.io.PrintWriter;

import javax.inject.Inject;

import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.EmailUser;
import mm.app.components.EmailUserDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("docs.communications")
@RequestMapping({ "/{sp:company}/{company}/{admin:admin}/project/{pid}/communications" })
public class Communications
{
  static Logger LOG = LoggerFactory.getLogger(Communications.class);

  @Inject
  private EmailDAO emailDAO;

  @Inject
  private EmailUserDAO emailUserDAO;

  @Inject
  private SendgridEventDAO sendgridEventDAO;

  @RequestMapping({""})
  public Renderer project_communications(ApplicationContext context)
    throws IOException
  {
    // The op2 values are checked in the order add, archive, remove, edit, and any other value
    // shows the list.
    String op = context.getString("op2");
    if ("add".equals(op))
      return add_communication(context);
    if ("archive".equals(op))
      return archive_communication(context);
    if ("remove".equals(op))
      return remove_communication(context);
    if ("edit".equals(op)) {
      return edit_communication(context);
    }

    ProjectCommunications p = new ProjectCommunications();

    p.project = Services.getProject(context);

    int page = ApplicationUtil.getPage(context.request());
    int pageSize = 2000;
    // With 2000 messages per page, page 1 reads from offset 0 and page 3 from offset 4000.
    p.messages = this.emailDAO.getEmails4Project(p.project.getPid(), pageSize, (page - 1) * pageSize);
    // Bounced addresses are fetched for the whole project, with no paging.
    p.bounced_emails = this.sendgridEventDAO.getBouncedEmails4Project(p.project.getPid());

    return p;
  }

  @RequestMapping(value={"add/{type:email|message}"}, method={RequestMethod.GET, RequestMethod.POST})
  public Renderer add_communication(ApplicationContext context)
    throws IOException
  {
    Project project = Services.getProject(context);

    AddMessageForm form = AddMessageForm.getInstance(context.request());
    form.toSelected = context.request().getParameterValues("toList");

    form.pid = project.getPid();
    PrintWriter writer = context.response().getWriter();
    if (Validator.empty(form.toSelected)) {
      // contact is the fallback recipient parameter, used only when toList gave nothing.
      form.toSelected = context.request().getParameterValues("contact");
    }
    if (!context.isSubmit()) {
      if (project != null) {
        // The subject and content name the project and link to its access page, and they are
        // filled only on the first pass.
        form.subject = ("Your Inkwell Project : " + project.getName());
        form.cont = ("<a href='https://www.inkwell.example/project/" + form.pid + "/access'>" + project.getName() + "</a>");
      }
      // The form always posts to the add/email path, whichever type the first request used.
      form.setActionURL("company/" + context.getString("company") + "/admin/project/" + context.getString("pid") + "/communications/add/email");
      form.setTitle("Send Email Message");
      form.setId("add_msg_form");
      form.setSubmitLabel("Send");
      ProjectUI.modal__form(writer, context, form);
      return null;
    }
    // email is true only when the message parameter equals email.
    boolean email = "email".equals(context.getString("message"));
    // The logged-in uid serves as both the from value and the creator passed to _add_msg.
    String from = context.GetLogin().getUid();

    try
    {
      // form.mtype is passed through as the stored message type.
      _add_msg(form.subject, form.cont, form.toSelected, from, context.GetLogin().getUid(), form.mtype, email, form.pid, "");
      String[][] b = { { "Archive", "briefcase" }, { "Delete", "trash" } };
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
      writer.print("error");
      writer.close();
      return null;
    }

    // On success, nothing is written back to the response.
    return null;
  }

  public Renderer edit_communication(ApplicationContext context)
    throws IOException
  {
    return null;
  }

  public Renderer archive_communication(ApplicationContext context) throws IOException
  {
    return null;
  }

  public Renderer remove_communication(ApplicationContext context) throws IOException
  {
    String pid = context.getString("pid");
    String id = context.request().getParameter("id");

    return null;
  }

  // Stores the message and one recipient row per entry, plus a row for the sender.
  private Email _add_msg(String subject, String cont, String[] list, String fromAdds, String uid, String type, boolean email, String pid, String via)
    throws Exception
  {
    Email m = new Email();
    m.setEmailId(ApplicationUtil.uuid());
    // Falls back to uid when no from address is given.
    m.setFromAddress(Validator.empty(fromAdds) ? uid : fromAdds);
    m.setRef_pid(pid);
    m.setSubject(subject);
    m.setContent(cont);
    m.setType(type);
    m.setCreatedBy(uid);

    StringBuilder buf = new StringBuilder();
    // Joins the raw entries, prefixes included, into a comma-separated list; for example, PERSON-a
    // and ORG-b give PERSON-a,ORG-b.
    for (String s : list) {
      if (buf.length() > 0) buf.append(",");
      buf.append(s);
    }

    m.setToList(buf.toString());
    this.emailDAO.insert(m);

    if (!Validator.empty(list)) {
      for (String s : list) {
        EmailUser mu = new EmailUser();
        mu.setEmailId(m.getEmailId());
        // The prefix sets the recipient type and is stripped before the id is stored, so PERSON-a
        // is saved as uid a with utype PERSON. An entry with neither prefix keeps its full text
        // and gets no utype.
        if (s.startsWith("PERSON-")) {
          mu.setUtype("PERSON");
          s = s.substring("PERSON-".length());
        } else if (s.startsWith("ORG-")) {
          mu.setUtype("ORG");
          s = s.substring("ORG-".length());
        }
        mu.setUid(s);
        // Each insert is caught on its own, so one failed recipient row does not stop the others
        // or undo the email already stored.
        try {
          this.emailUserDAO.insert(mu);
        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      // The sender's own row is added once, after the recipients, and only when the list is
      // non-empty.
      EmailUser mu = new EmailUser();
      mu.setEmailId(m.getEmailId());
      mu.setUid(m.getCreatedBy());
      mu.setUtype("SELF");
      try {
        this.emailUserDAO.insert(mu);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    return m;
  }
}
