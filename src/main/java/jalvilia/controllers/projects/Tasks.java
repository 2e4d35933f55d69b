/*
 * Serves a project's task pages: it lists a company's tasks split by done status, lists one
 * project's tasks, shows and processes an add-task form, hands task actions to another handler,
 * and shows a single task. Each handler reads path variables and the login from the
 * ApplicationContext and loads or stores tasks through the injected TaskDAO. It then returns a
 * renderer object, a redirect or JSON.
 */
package jalvilia.controllers.projects;

import jalvilia.components.Project;
import jalvilia.components.Task;
import jalvilia.components.TaskDAO;
import jalvilia.services.Services;
import jalvilia.ui.AddTaskForm;
import jalvilia.ui.ProjectInfo;
import jalvilia.ui.ProjectTasks;
import jalvilia.ui.ProjectUI;
import jalvilia.ui.TaskElement;
import jalvilia.ui.TaskList;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.TimeZone;

import javax.inject.Inject;

import mm.app.ui.Formats;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("pm.tasks")
public class Tasks {

  @Inject
  private TaskDAO taskDAO;

  static Logger LOG = LoggerFactory.getLogger(Tasks.class);

  @RequestMapping("/{sp:company}/{company}/{admin:admin}/tasks")
  public Renderer admin_tasks(ApplicationContext context) throws IOException {
    ApplicationUser user = context.GetLogin();
    TaskList tasks = new TaskList();
    // Only the exact value "done" selects finished tasks. A missing or different parameter lists
    // every task whose status is not 'done'. The second DAO argument is condition text, not a
    // plain status value.
    if ("done".equals(context.request().getParameter("done"))) {
      tasks.tasks = taskDAO.getTasksByCid(Services.getCompany(context).getCid(), "status ='done'");
    }
    else {
      tasks.tasks = taskDAO.getTasksByCid(Services.getCompany(context).getCid(), "status !='done'");
    }

    return tasks;
  }

  @RequestMapping({"{sp:company}/{company}/{admin:admin}/project/{pid}/add/task", "project/{pid}/add/task"})
  public Renderer add_task(ApplicationContext context) throws IOException {

    PrintWriter out = context.response().getWriter();
    ApplicationUser user = context.GetLogin();
    AddTaskForm form = context.getInstance(AddTaskForm.class);
    // A first, non-submitted request writes the modal form straight to the response writer and
    // returns null, so no renderer follows. The form posts back to this same route, which then
    // takes the creation path below.
    if (!context.isSubmit()) {
      form.setActionURL("project/"+context.getString("pid")+"/add/task");
      form.setTitle("Add Task");
      form.setId("add_task_form");
      form.setSubmitLabel("Add");

      ProjectUI.modal__form(out, context, form);

      return null;
    }

    Project project = Services.getProject(context);
    Task task = new Task();
    // The task gets a fresh uuid as its id. Project and company ids come from the loaded project,
    // the submitter comes from the login, and type, note, owner and times come from the form.
    task.setTid(ApplicationUtil.uuid());
    task.setPid(project.getPid());
    task.setCid(project.getCid());
    task.setSubmitBy(user.getUid());
    task.setType(form.task_type);
    task.setNote(form.task_name);
    task.setUid(form.task_owner);
    // Start and end text are parsed in the timezone of the project's company, not the user's.
    TimeZone tz = Services.getCompany(context, project.getCid()).getTimezone();
    task.setStartTime(Formats.parse_web_datetime(form.task_start, tz));
    task.setEndTime(Formats.parse_web_datetime(form.task_end, tz));

    taskDAO.insert(task);
    // The redirect target is the short route mapped to project_tasks below.
    return context.redirect("project/" + project.getPid() + "/tasks");
  }

  @RequestMapping({"{sp:company}/{company}/{admin:admin}/project/{pid}/tasks", "project/{pid}/tasks", "pm/project/{pid}/tasks"})
  public Renderer project_tasks(ApplicationContext context) throws IOException {

    ProjectTasks tasks = new ProjectTasks();

    tasks.project = Services.getProject(context);
    // The condition "true" applies no status filter, so the project's tasks of every status are
    // listed.
    tasks.tasks = taskDAO.getTasksByPid(tasks.project.getPid(), "true");

    return tasks;
  }


  @RequestMapping("task/{task}/action/{action}")
  public Renderer task_action(ApplicationContext context) throws Exception {
    String tid = context.getString("task");
    String action = context.getString("action");
    Task task = taskDAO.getTaskByTid(tid);

    LOG.info("Task=" + tid + "  ACTION=" + action);

    return sd.tasks.Tasks.handleAction(context, task, action);
  }

  @RequestMapping("task/{task}/remind")
  @ResponseBody
  public JSONObject remind(ApplicationContext context) throws Exception {
    String tid = context.getString("task");
    Task task = taskDAO.getTaskByTid(tid);
    // The reminder renderer is built for the task owner's user record. The reply is an empty JSON
    // object in every case.
    TaskElement.getRemindRenderer(task, mm.app.services.Services.getUser(task.getUid()));

    return new JSONObject();
  }

  @RequestMapping("task/{task}")
  public Renderer task_ui(ApplicationContext context) throws Exception {
    ApplicationUser user = context.GetLogin();

    ProjectInfo info = new ProjectInfo();

    String tid = context.getString("task");

    info.task = taskDAO.getTaskByTid(tid);

    String task_type = info.task.getType();

    // Storing the task's pid in the context comes before Services.getProject, since this route has
    // no {pid} path variable for it to use.
    context.set("pid", info.task.getPid());

    info.project = Services.getProject(context);

    if ("DOCUMENT_READY".equals(task_type)) {
      String url;


      // Project owners get the user documents page, with the task type passed on as a query
      // parameter.
      url = "user/" + user.getHuid() + "/project/" + info.task.getPid() + "/documents?task_type="+task_type;

      // users other than the project owner are sent to the manager view
      if (!user.getUid().equals(info.project.getUid())) {
        url = "pm/project/" + info.task.getPid() + "/documents";
      }

      return context.redirect(url);
    }

    // For any other task type, the context's user and company are set to the project's owner and
    // company before the task page renders.
    context.set("user", info.project.getUid());
    context.set("company", info.project.getCid());

    return info;
  }
}
