/*
 * Base class for the per-type task handlers. newHandler picks the concrete class from the task's
 * stored type, instantiates it reflectively and fills in the task, type, current login, submitting
 * user, project and that project's docset. Tasks.handleAction then sets context and calls
 * handleAction, so subclasses can use all of these fields while handling. Subclasses name the
 * classes for reminder and task-view renderers, which _renderer instantiates and binds to a viewer
 * and the task.
 */
package sd.tasks;

import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.Task;
import jalvilia.ui.TaskElement;

import java.io.IOException;

import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import net.sf.json.JSONObject;

public abstract  class TaskHandler{
	protected ApplicationContext context;
	protected Task task;
	protected Project project;
	protected Docset docset;
	protected User user;
	protected Task new_task;
	protected Type type;
	protected ApplicationUser login;

	public Task getTask() {
		return task;
	}

	public Project getProject() {
		return project;
	}

	public Docset getDocset() {
		return docset;
	}

	public boolean isUnique(JSONObject value) {
		return true;
	}

	/**
	 * Type.getType maps unknown type names to DEFAULT, so an unknown type still gets the general
	 * handler class.
	 */
	public static TaskHandler newHandler(Task task) {
		Type type = Type.getType(task.getType());

		TaskHandler handler = null;
		try {
			handler = (TaskHandler) type.getHandlerClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler is built through its no-argument constructor, so the fields are set directly
		// here; context is left for the caller to set.
		handler.task = task;
		handler.type = type;
		handler.login = ApplicationContext.get().getLogin();
		handler.user = Services.getUser(handler.task.getSubmitBy());
		handler.project = jalvilia.services.Services
				.getProject(handler.task.getPid());
		// The docset is found through the project's sid, so the project lookup has to come first.
		handler.docset = jalvilia.services.Services.getDocset(handler.project
				.getSid());
		return handler;
	}

	public String getTypeName() {
		return type.getName();
	}

	public Type getType() {
		return type;
	}

	public ApplicationUser getLogin() {
		return login;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Labels are shown as links and come back lowercased with spaces turned into underscores, so
	 * handlers compare against that form, e.g. "approve".
	 */
	public String[] getActions() {
		return new String[] { "Accept" };
	}

	public Renderer getRemindRenderer(ApplicationUser viewer) {
		return _renderer(getRemindRendererClass(), viewer);
	}

	public Renderer getElementRenderer(ApplicationUser viewer) {
		return _renderer(getElementRendererClass(), viewer);
	}

	/**
	 * Any failure, including a null class from a subclass or a class that is not a TaskElement,
	 * yields a plain "Error" renderer instead of an exception.
	 */
	private Renderer _renderer(Class c, ApplicationUser viewer) {
		try {
			TaskElement r = (TaskElement) c.newInstance();
			r.setViewer(viewer);
			r.setTask(task);
			return r;
		} catch (Exception e) {
			return new Renderer.Str("Error");
		}
	}

	public abstract Class getRemindRendererClass();

	public abstract Class getElementRendererClass();

	public abstract HandleResult handleAction(String action) throws IOException;

}
