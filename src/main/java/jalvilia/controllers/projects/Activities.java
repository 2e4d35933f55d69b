/*
 * Manages a project's activities, which are stored as action events keyed by the project pid, and
 * the billing time entries under each activity. Handlers answer on both the plain and the
 * user-prefixed project paths. Each form handler works in two passes. Without a submit, it writes
 * a modal form straight to the response. On submit, it resolves the project and, for edits and
 * entries, checks that the stored event belongs to that project before changing anything. Results
 * go out as HTML fragments or the word error, and the handlers return null because the response
 * has already been written.
 */
package jalvilia.controllers.projects;

import jalvilia.components.Project;
import jalvilia.services.Services;
import jalvilia.ui.EditActivityForm;
import jalvilia.ui.EditTimeEntryForm;
import jalvilia.ui.ProjectActivities;
import jalvilia.ui.ProjectUI;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;

import javax.inject.Inject;

import mm.app.components.ActionEvent;
import mm.app.components.ActionEventDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping({"{utype:user}/{user}/project/{pid}/activities", "project/{pid}/activities"})
@Controller("pm.activities")
public class Activities
{
  static Logger LOG = LoggerFactory.getLogger(jalvilia.controllers.projects.Activities.class);

  @Inject
  private ActionEventDAO actionEventDAO;

  @RequestMapping({""})
  public Renderer project_activities(ApplicationContext context)
  {
    ProjectActivities p = new ProjectActivities();
    p.project = Services.getProject(context);
    // Loads the action events recorded under the project's pid.
    p.entries = actionEventDAO.findByPid(p.project.getPid());
    return p;
  }

  @RequestMapping({"add/activity"})
  public Renderer add_activity(ApplicationContext context)
    throws IOException
  {
    EditActivityForm form = context.getInstance(EditActivityForm.class);

    PrintWriter writer = context.response().getWriter();
    if (!context.isSubmit()) {
      // The action URL posts back to this same handler, so the second request takes the submit
      // branch below.
      form.setActionURL("project/" + context.getString("pid") + "/activities/add/activity");
      form.setTitle("Add Acrivity");
      form.setId("add_activity_form");
      form.setSubmitLabel("Add");
      ProjectUI.modal__form(writer, context, form);
      // The modal has already been written to the response, so there is nothing left to render.
      return null;
    }

    Project project = Services.getProject(context);
    if (project != null) {
      try {
        ActionEvent e = _add_activity(form, project, context.getLogin());
        // On success, the new activity row is written as a fragment built from the stored event.
        new ProjectActivities().activity(writer, context, e, project.getPid(), true);
        return null;
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    writer.print("error");
    writer.close();
    return null;
  }

  private ActionEvent _add_activity(EditActivityForm form, Project project, ApplicationUser user)
  {
    // The project's owner uid is used as both the event's sid and its uid, while createdBy records
    // the logged-in user.
    String uid = project.getUid();
    ActionEvent e = new ActionEvent();
    e.setEid(mm.application.ApplicationUtil.uuid());
    e.setSid(uid);
    // The stype and op are fixed codes, so every activity added here is stored under the same
    // pair.
    e.setStype("RAD");
    e.setOp("ENABLE_RAD_LAWYER");
    e.setUid(uid);
    e.setCid(project.getCid());
    e.setPid(project.getPid());
    e.setDescription(form.name);
    e.setCreatedBy(user.getUid());

    this.actionEventDAO.insert(e);
    return e;
  }

  @RequestMapping({"edit/activity/{id}"})
  public Renderer edit_activity(ApplicationContext context)
    throws IOException
  {
    ActionEvent e = actionEventDAO.findByPKEid(context.getString("id"));

    PrintWriter writer = context.response().getWriter();
    if (!context.isSubmit()) {
      EditActivityForm form = context.getInstance(EditActivityForm.class);

      form.setActionURL("project/" + context.getString("pid") + "/activities/edit/activity/" + context.getString("id"));
      form.setTitle("Edit Activity");
      form.setId("add_activity_form");
      form.setSubmitLabel("Edit");
      ProjectUI.modal__form(writer, context, form);
      writer.close();
      return null;
    }

    Project project = Services.getProject(context);
    // Comparing pids stops an event id that belongs to one project from being edited through
    // another project's URL.
    if (project != null && e != null && project.getPid() != null && project.getPid().equals(e.getPid())) {
      e = _edit_activity(context, e);
      this.actionEventDAO.update(e);
      try {
        // The marker names the row to replace, tr followed by the eid, ahead of the new row
        // fragment.
        writer.print("<!--REPLACE_ID=tr" + e.getEid() + "-->");
        new ProjectActivities().activity(writer, context, e, project.getPid(), true);
        return null;
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
    }
    writer.print("error");
    writer.close();
    return null;
  }

  private static ActionEvent _edit_activity(ApplicationContext context, ActionEvent e) {
    // Only the description changes, and it is read from the raw name request parameter.
    e.setDescription(context.request().getParameter("name"));
    return e;
  }

  @RequestMapping({"activity/{id}/billing/add/entry"})
  public Renderer add_entry(ApplicationContext context)
    throws IOException
  {
    EditTimeEntryForm form = context.getInstance(EditTimeEntryForm.class);

    PrintWriter writer = context.response().getWriter();
    if (!context.isSubmit()) {
      form.project_id = context.getString("pid");
      form.setActionURL("project/" + context.getString("pid") + "/activities/activity/" + context.getString("id") + "/billing/add/entry");
      form.setTitle("Add Billing Entry");
      form.setId("add_entry_form");
      form.setSubmitLabel("Add");
      ProjectUI.modal__form(writer, context, form);
      writer.close();
      return null;
    }

    ActionEvent e = actionEventDAO.findByPKEid(context.getString("id"));
    Project project = Services.getProject(context);
    // The same ownership check as in edit: the activity must carry this project's pid before an
    // entry is attached to it.
    if (project != null && e != null && project.getPid() != null && project.getPid().equals(e.getPid())) {
      try {
        String uid = context.getLogin().getUid();
        // Links the entry to the project pid, the activity eid and the project cid. total_time and
        // price are parsed as floats, so a non-numeric value throws and falls through to the error
        // output. The logged-in uid is passed twice and the current time once; the other arguments
        // are nulls and zeros.
        mm.app.services.Services.timeEntryDAO().create(ApplicationUtil.uuid(), project.getPid(), e.getEid(), uid, null, project.getCid(), Float.parseFloat(form.total_time), 0, Float.parseFloat(form.price), 0, form.name, form.note, null, 0, null, null, null, null, null, uid, new Timestamp(System.currentTimeMillis()), null, null, 0, null, null, null, null, null, null, null);
        // Unlike the other submit branches, this one redirects to the activity list instead of
        // writing a fragment.
        return context.redirect("project/" + project.getPid() + "/activities");
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
    }
    writer.print("error");
    writer.close();
    return null;
  }

  @RequestMapping({"remove/entry/{id}"})
  public Renderer remove_entry(ApplicationContext context)
    throws IOException
  {
    ActionEvent e = actionEventDAO.findByPKEid(context.getString("id"));
    Project project = Services.getProject(context);
    PrintWriter writer = context.response().getWriter();
    // Prints OK only when the event belongs to this project and removeByKey reports exactly one
    // row. A missing project, an unknown id or any other count prints error. The && chain
    // short-circuits, so nothing is removed unless the ownership check passes.
    writer.print(project != null && e != null && project.getPid() != null && project.getPid().equals(e.getPid()) && actionEventDAO.removeByKey(e.getEid()) == 1 ? "OK" : "error");
    writer.close();
    return null;
  }
}
