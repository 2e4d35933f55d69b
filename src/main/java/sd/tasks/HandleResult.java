/*
 * Carries one task action's outcome back to Tasks.handleAction, which reads the fields directly:
 * the status and message for the task and the landing page, an optional follow-up task, and an
 * optional renderer or redirect. Each setter returns the same object so calls can be chained.
 */
package sd.tasks;

import jalvilia.components.Task;

import mm.servlet.Renderer;

public class HandleResult {
	String status;
	String message;
	Task new_task;
	Renderer renderer;
	String redirect;

	public HandleResult(String status, String message, Task new_task) {
		this.status = status;
		this.message = message;
		this.new_task = new_task;
	}

	public HandleResult setRenderer(Renderer renderer) {
		this.renderer = renderer;
		return this;
	}

	public HandleResult setRedirect(String redirect) {
		this.redirect = redirect;
		return this;
	}

	public String toString() {
		return "status=" + status + " message=" + message + " new_task="
				+ new_task + " renderer=" + renderer;
	}

}
