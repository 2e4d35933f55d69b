package jalvilia.ui;

import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.Task;
import jalvilia.services.Services;

import mm.app.components.User;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

/**
 * Base of the task message renderers (TE_* shown on the task, TR_* in reminders). The task
 * handler builds one per view and sets the viewer and the task, which loads the project, its
 * client and its docset.
 */
public abstract class TaskElement implements Renderer {
	protected User user;
	protected Project project;
	protected Docset docset;
	protected Task data;
	protected ApplicationUser viewer;

	public void setViewer(ApplicationUser viewer) {
		this.viewer = viewer;
	}

	/**
	 * When no project is found, user and docset are left as they were, so they stay null on a new
	 * element.
	 */
	public void setTask(Task task) {
		data = task;
		project = Services.getProject(task.getPid());
		if (project != null) {
			user = mm.app.services.Services.getUser(project.getUid());
			docset = Services.getDocset(project.getSid());
		}
	}

	/**
	 * True when the viewer is the client who owns the task's project.
	 */
	protected boolean isClient() {
		// The null checks make this false rather than throw when setViewer or setTask has not
		// supplied a viewer or project.
		return viewer != null && project != null && viewer.getUid().equals(project.getUid());
	}

	public static Renderer getDetailRenderer(Task task, ApplicationUser viewer) {
		return task.getHandler().getElementRenderer(viewer);
	}

	/**
	 * The task's handler decides which renderer is used, both here and for the detail view.
	 */
	public static Renderer getRemindRenderer(Task task, User viewer) {
		return task.getHandler().getRemindRenderer(viewer);
	}
}
