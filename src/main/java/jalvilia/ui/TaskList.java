/*
 * Renders a table of tasks for the signed-in viewer, one row per entry in the public tasks field.
 * Each row shows the task's note, or the name of its sd.tasks.Type when the note is empty, then a
 * link to the project's tasks page under its company. It continues with whatever renderer the
 * task's handler picks for the viewer, then the status and the due date. Callers fill tasks before
 * render, and GetInstance returns a fresh, empty list each time.
 */
package jalvilia.ui;

import jalvilia.components.Task;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Table of tasks (id task_list, which the add-task script of ProjectTasks fills): the task's name
 * (its type when it has none), its matter, the task's message for the viewer, status and due date.
 */
public class TaskList implements Renderer {
	/**
	 * Set by the caller before render; when Validator.empty reports it empty, only the header row
	 * and an empty tbody are written.
	 */
	public Collection<Task> tasks;

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<table class=\"table table-hover\" id=\"task_list\"><thead><tr><th>Task</th><th>Project</th><th></th><th>Status</th><th>Due</th></tr></thead><tbody>");
		if (!Validator.empty(tasks)) {
			for (Task task : tasks) {
				out.print("<tr><td>");
				// The note wins when present; otherwise the task's type name fills the cell.
				out.print(Misc.html(Validator.empty(task.getNote()) ? sd.tasks.Type.getType(task.getType()).getName() : task.getNote()));
				out.print("</td><td><a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/company/");
				out.print(Misc.html(task.getCid()));
				out.print("/admin/project/");
				out.print(Misc.html(task.getPid()));
				out.print("/tasks\">");
				out.print(Misc.html(Services.getProject(task.getPid()).getName()));
				out.print("</a></td><td>");
				// The task's handler chooses this renderer for the viewer, so this cell's markup
				// differs by task type.
				TaskElement.getDetailRenderer(task, context.getLogin()).render(out, context);
				out.print("</td><td>");
				out.print(Misc.html(task.getStatus()));
				out.print("</td><td>");
				// A null due date leaves the cell empty instead of printing null.
				if (task.getDueDate() != null) out.print(Misc.html(task.getDueDate().toString()));
				out.print("</td></tr>");
			}
		}
		out.print("</tbody></table>");
	}

	public static TaskList GetInstance(HttpServletRequest req) {
		return new TaskList();
	}
}
