/*
 * Renders a client's task page as HTML: two tabs for upcoming and completed tasks, a filter bar on
 * the upcoming tab, and then either a delegated content renderer or a paged table built from the
 * tasks collection. The request parameter "type" picks the active tab and filter.
 * ClientAccount.home_url supplies the path that every link is built on. The company, tasks and
 * content fields must be set before render, and COPY moves them between instances. render
 * registers the object as a ScriptProvider, and __scripts adds the footable and sweetalert assets
 * and starts footable on the table.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.components.Company;
import jalvilia.controllers.client.ClientAccount;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Formats;
import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ClientTasks implements Renderer, ScriptProvider, LayoutProvider {

	/**
	 * getLayout returns this map itself, so every instance and caller shares it, and any change to
	 * it is seen by every later getLayout call.
	 */
	public static Map<String, String> _LAYOUT = Misc.from("plan:nobox");

	/**
	 * Used only for its timezone when each task's submit date is formatted, so it must be non-null
	 * whenever tasks are listed.
	 */
	public Company company;
	public Collection<ClientTask> tasks;
	/**
	 * When non-null, this replaces the task list inside the ibox-content panel, but the tabs and
	 * filter bar are still written around it.
	 */
	public Renderer content;

	@Override
	public Map<String, String> getLayout(ApplicationContext context) {
		return _LAYOUT;
	}

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// Each href is the application context, a slash, this path, and then a suffix such as
		// /tasks or /task/{id}.
		final String path = ClientAccount.home_url(context);

		String period = context.getString("period");
		String type = context.getString("type");

		// Only the exact value "completed" selects the Completed tab. Null or any other value
		// leaves Upcoming active and shows the filter bar.
		boolean completed_tasks = "completed".equals(type) ? true : false;

		// This is true for every type except "overdue" and "week", including null and "completed".
		// For example, type "week" gives false here and lights only the Due This Week button.
		boolean all_tasks = !"overdue".equals(type) && !"week".equals(type);

		out.print("<div class=\"tabs-container\"><ul class=\"nav nav-tabs\" role=\"tablist\">");

		out.print("<li><a class=\"nav-link ");
		out.print(!completed_tasks ? "active" : "");
		out.print("\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(path);
		out.print("/tasks\"> Upcoming Tasks</a></li>");

		out.print("<li><a class=\"nav-link ");
		out.print(Misc.html(completed_tasks ? "active" : ""));
		out.print("\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(path);
		out.print("/tasks/completed\">Completed Tasks</a></li>");
		out.print("</ul>");

		out.print("<div class=\"tab-content\">");
		out.print("<div role=\"tabpanel\" id=\"tab-1\" class=\"tab-pane active\">");
		out.print("<DIV class='ibox'>");

		// The All, Due This Week and Overdue buttons only filter upcoming tasks, so the bar is
		// written only on the Upcoming tab.
		if (!completed_tasks) {
			out.print("<div class=\"ibox-title\">");
			out.print("<h5></h5>");
			out.print("<div class=\"float-right\">");
			out.print("<div class=\"btn-group\">");
			out.print("<A href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(path);
			out.print("/tasks\" class=\"btn btn-xs btn-white ");
			out.print(Misc.html(all_tasks ? "active" : ""));
			out.print("\">All</A>");
			out.print("<A href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(path);
			out.print("/tasks/week\" class=\"btn btn-xs btn-white ");
			out.print(Misc.html("week".equals(type) ? "active" : ""));
			out.print("\">Due This Week</A>");
			out.print("<A href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(path);
			out.print("/tasks/overdue\" class=\"btn btn-xs btn-white ");
			out.print(Misc.html("overdue".equals(type) ? "active" : ""));
			out.print("\">Overdue</A>");
			out.print("</div></div></div>");
		}

		out.print("<div class=\"ibox-content\">");
		// A content renderer takes priority over tasks and writes into the same PrintWriter with
		// the same context.
		if (content != null) {
			content.render(out, context);
		} else {

			// When Validator.empty reports no tasks, an info alert is written instead of an empty
			// table.
			if (Validator.empty(this.tasks)) {
				out.print("<p class='alert alert-info'>There is no tasks</p>");
			} else {
				out.print("<div class=\"project-list\">");
				// The footable class is what the script from __scripts targets, and
				// data-paging-limit asks for 20 rows per page.
				out.print(
						"<table class=\"footable table toggle-arrow-tiny\" data-paging=\"true\" data-paging-limit=\"20\">");
				out.print(
						"<thead><tr><th data-toggle=\"true\">Task</th><th>Due</th><th>Priority</th><th data-hide=\"all\">Company</th>");
				out.print(
						"<th data-hide=\"all\">Completed</th><th data-hide=\"all\">Task</th><th data-hide=\"all\">Date</th><th>Matter</th></tr></thead><tbody>");
				for (ClientTask task : this.tasks) {

					String url = path + "/task/" + task.getId();
					out.print("<tr><td>");
					// The title is escaped with Misc.html before output.
					out.print(Misc.html(task.getTitle()));
					out.print(
							"</td><td class=\"project-completion\"><small>Completion with: 48%</small><div class=\"progress progress-mini\"><div style=\"width: 48%;\" class=\"progress-bar\"></div></div></td>");
					out.print("<td><a class=\"btn btn-xs btn-success\" href=\"");
					out.print(ApplicationConfig.getContext());
					out.print("/");
					out.print(path);
					out.print("/task/");
					out.print(task.getId());
					out.print(
							"\"><span class=\"bigger-110\">\nAnswer Question\n</span><i class=\"ace-icon fa fa-arrow-right icon-on-right\"></i></a></td>");
					out.print("<td>Inceptos Hymenaeos Ltd</td><td><span class=\"pie\">0.52/1.561</span></td>");
					out.print("<td>20%</td>");
					out.print("<td>");
					// The submit date is formatted in the company's timezone and then escaped, so
					// a null company fails here on the first task.
					out.print(Misc.html(Formats.format_web_date(task.getSubmitDate(), company.getTimezone())));
					out.print("</td>");
					out.print("<td><a href=\"#\"><i class=\"fa fa-check text-navy\"></i></a></td></tr>");
				}
				out.print("</tbody><tfoot>");
				out.print(
						"<tr><td colspan=\"5\"><ul class=\"pagination float-right\"></ul></td></tr></tfoot></table></div>");
			}

		}
		// Closes ibox-content, the ibox and the tab pane, and the next line closes tab-content and
		// tabs-container, matching the five divs opened above.
		out.print("</div>");
		out.print("</DIV>");
		out.print("</div>");
		out.print("</div></div>");

		// Registration happens after all markup is written, and on every path through render.
		context.registerScriptProvider(this);

	}

	// begin copy code
	public ClientTasks() {
	}

		/**
		 * Every call returns a fresh instance with null fields, and the request is not read.
		 */
		public static ClientTasks getInstance(HttpServletRequest request) {
			// CODE : ClientTasks getInstance
			return new ClientTasks();
			// END CODE
		}
		public static ClientTasks GetInstance(HttpServletRequest request) {
			// CODE : ClientTasks GetInstance
			return new ClientTasks();
			// END CODE
		}

	// end copy code
	
	// begin copy code
	public static void COPY(ClientTasks src, ClientTasks dest) {
		// CODE : ClientTasks COPY
			dest.company = src.company;
			// These are reference copies, so after COPY both objects share the same tasks
			// collection and content renderer.
			dest.tasks = src.tasks;
			dest.content = src.content;
		// END CODE
	}

/**
 * Returns the empty string whatever the state, so main prints a blank line.
 */
public String toString() {
		// CODE : ClientTasks toString
		return "";
		// END CODE
}
	// end copy code

	@Override
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {

		// The stylesheets come first, and footable.all.min.js loads before the inline script calls
		// $('.footable').footable(). That call needs the plugin and relies on jQuery's $ already
		// being on the page.
		out.print(
				"<link href=\"");
		out.print(
				ApplicationConfig.getStaticHost());
		out.print(
				"/inspinia-admin-29/css/plugins/sweetalert/sweetalert.css\" rel=\"stylesheet\"><link href=\"");
		out.print(
				ApplicationConfig.getStaticHost());
		out.print(
				"/inspinia-admin-29/css/plugins/footable/footable.core.css\" rel=\"stylesheet\"><script src=\"");
		out.print(
				ApplicationConfig.getStaticHost());
		out.print(
				"/inspinia-admin-29/js/plugins/footable/footable.all.min.js\"></script><script src=\"");
		out.print(
				ApplicationConfig.getStaticHost());
		out.print(
				"/inspinia-admin-29/js/plugins/sweetalert/sweetalert.min.js\"></script><script>\n$(function(){\n$('.footable').footable();\n});\n</script>");

	}

	public String asString() {
		try {
			// Any exception is caught and returned as text prefixed with "ERROR : ", so callers
			// never see it thrown.
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new ClientTasks().toString());
	}
}
