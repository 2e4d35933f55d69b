/*
 * Creates tasks and runs their actions. addTask reuses or builds a task for a type, project and
 * user, fills it in and stores it. handleAction checks permission, delegates to the handler for
 * the task's type, records the returned status and child link, and picks the response.
 * set_status_children also closes a parent task once its children are done. getActions turns a
 * handler's labels into permitted links whose last path segment is the form that handlers compare
 * against.
 */
package sd.tasks;

import jalvilia.components.Project;
import jalvilia.components.Task;
import jalvilia.services.Services;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.ServletException;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tasks {
	static Logger LOG = LoggerFactory.getLogger(Tasks.class);

	/**
	 * Looks up the project by id, and always checks uniqueness and asks for email.
	 */
	public static Task addTask(Type type, String pid, String uid,
			String submitBy, JSONObject value, String parent, String children)
			throws IOException {
		return addTask(type, Services.getProject(pid), uid, submitBy, value,
				parent, children, true, true);

	}

	public static Task addTask(Type type, Project project, String uid,
			String submitBy, JSONObject value, String parent, String children,
			boolean check_unique, boolean send_email) throws IOException {

		String pid = project.getPid();
		Task task = Services.getTask(type.toString(), pid, uid);

		// When check_unique is set, an existing task for this type, project and user is returned
		// untouched. Without it, the existing task's fields are overwritten and stored again under
		// its old tid.
		if (task == null) {
			task = new Task();
			task.setTid(ApplicationUtil.uuid());
			task.setPid(pid);
			task.setUid(uid);
			task.setCid(project.getCid());
		} else if (check_unique) {
			return task;
		}

		task.setParent(parent);
		task.setChildren(children);
		task.setSubmitBy(submitBy);
		task.setType(type.toString());
		task.setValue(value == null ? "" : value.toString());

		try {
			// Insert failures are logged and reported to the caller as an IOException.
			Services.insertTask(task);
		} catch (Exception e) {
			LOG.error("Can not insert " + task, e);
			throw new IOException("Can not insert " + task, e);
		}

		if (send_email) {

			// The flag is true only when the assignee uid equals the project owner's uid; a null
			// uid counts as false.
			send_email(task, uid != null && uid.equals(project.getUid()));
		}
		return task;
	}

	public static void send_email(Task task, boolean sent_to_client)
			throws IOException {
		Type.getType(task.getType());
	}

	public static Renderer handleAction(ApplicationContext context, Task task,
			String action) throws IOException, ServletException {
		// Permission is checked before any handler is created, so a refused action writes nothing.
		if (!Permissions.canAction(context.GetLogin(), task, action)) {
			return context.redirect("code/403");
		}

		TaskHandler handler = TaskHandler.newHandler(task);
		// context has to be set before handleAction, because handlers read the request and submit
		// state through it.
		handler.context = context;
		HandleResult result = handler.handleAction(action);
		// null: the task's type has no such action
		if (result == null) {
			return context.redirect("code/404");
		}
		String children = handler.task.getChildren();
		// A follow-up task is appended to this task's comma-separated children. If the handler
		// gave no status, the task is marked in_progress.
		if (result.new_task != null) {
			if (result.status == null) {
				result.status = "in_progress";
			}
			children = _join(children, result.new_task.getTid());
		}

		// This also runs for form-only results whose fields are all null. In that case no status
		// is written, but any existing children are written back unchanged.
		set_status_children(task, result.status, children);

		// A renderer takes precedence over a redirect, and a redirect over the default task list.
		if (result.renderer != null) {
			return result.renderer;
		}
		if (!Validator.empty(result.redirect)) {
			return context.redirect(result.redirect);
		}
		// Default landing is the login's task list at the task's firm with status and message in
		// the query; message is URL-encoded, so a null message makes handleAction fail here.
		return context.redirect("company/" + task.getCid() + "/user/" + handler.login.getUid()
				+ "/account/tasks?task=" + task.getTid() + "&status=" + result.status
				+ "&message=" + URLEncoder.encode(result.message));
	}

	/**
	 * Joins with a comma and drops an empty side: ("", "b") gives "b", and ("a", "b") gives "a,b".
	 */
	private static String _join(String first, String second) {
		if (Validator.empty(first)) {
			return second;
		}
		if (Validator.empty(second)) {
			return first;
		}
		return first + "," + second;

	}

	private static void set_status_children(Task task, String status,
			String children) throws IOException {
		// Children are set on the task and stored here; empty never clears them.
		if (!Validator.empty(children)) {
			task.setChildren(children);
			Services.setTaskChildren(task);
		}

		// "done" goes through its own service call; any other non-empty status string is stored as
		// it is.
		if (!Validator.empty(status)) {
			if ("done".equals(status)) {
				Services.setTaskDone(task.getTid());
			} else {
				Services.setTaskStatus(task.getTid(), status);
			}
		}

		// a finished task closes its parent once all siblings are done too
		if ("done".equals(status) && !Validator.empty(task.getParent())) {
			Task parent_task = Services.getTask(task.getParent());

			children = parent_task.getChildren();
			// A parent with no recorded children stays open.
			if (Validator.empty(children)) {
				return;
			}
			boolean all_done = true;
			// When the parent's only child is this task, the loop is skipped and all_done stays
			// true.
			if (!children.equals(task.getTid())) {
				// Child ids that no longer load are ignored. The first child that is not done
				// keeps the parent open and ends the scan.
				for (String t : children.split(",")) {
					Task child = Services.getTask(t);

					if (child != null) {
						if (!"done".equals(child.getStatus())) {
							all_done = false;
							break;
						}
					}
				}
			}

			if (all_done) {
				Services.setTaskDone(parent_task.getTid());
			}

		}

	}

	/**
	 * Returns null both when the handler lists no actions and when the viewer is allowed none of
	 * them, so callers must handle null.
	 */
	public static NavLinks getActions(Task task) {
		TaskHandler handler = task.getHandler();
		String actions[] = handler.getActions();

		if (Validator.empty(actions)) {
			return null;
		}
		ApplicationUser viewer = ApplicationContext.get().getLogin();

		NavLinks links = new NavLinks();

		Collection<Link> c = new LinkedList<Link>();
		for (int i = 0; i < actions.length; i++) {
			if (!Permissions.canAction(viewer, task, actions[i])) {
				continue;
			}

			Link link = new Link();
			link.text = actions[i];
			// "Accept Document" becomes task/<tid>/action/accept_document, which is the string
			// DocumentReadyHandler compares against.
			link.href = "task/" + task.getTid() + "/action/"
					+ actions[i].toLowerCase().replace(' ', '_');
			c.add(link);
		}
		if (Validator.empty(c)) {
			return null;
		}

		links.links = new Link[c.size()];
		c.toArray(links.links);

		return links;
	}
}
