package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProjectTasks;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

import net.sf.json.JSONArray;

public class ProjectEditTodoForm implements Renderer{

	/**
	 * The parent request
	 */
	public ClientTask request;

	public boolean show_todo;
	/**
	 * When set, it takes over from request parameters for every item, even those past its end,
	 * which then render empty.
	 */
	public JSONArray todos;
	public String description, title;



	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<form>");
		out.print("<div class=\"md-form\">" + 
				"<input name=\"title\" id='id_title' class=\"form-control\" type=\"text\" value=\"");out.print(Misc.html(title));out.print("\" required>" + 
				"<label for=id_title>Name of task</label>" + 
				"</div>");
		out.print("<div class=\"md-form\">" + 
				"<textarea name=\"description\" id='id_desc' class=\"md-textarea form-control\">");out.print(Misc.html(description));out.print("</textarea>" + 
				"<label for=id_desc>Description</label>" + 
				"</div>");	
		if(show_todo){
			for(int item_i = 1; item_i<=ClientProjectTasks.MAX_TODO_ITEMS;item_i++){
				String v = null;
				if(todos != null){
					if(todos.size() >= item_i)
						v =  todos.getString(item_i-1);
				}else
					v = context.request().getParameter("item"+item_i);
				// A missing value becomes "", so the value attribute never shows null.
				if(v == null)
					v = "";
				out.print("<div class=\"md-form\"><input class=\"form-control\" type=\"text\" id='id_todo_");
				out.print(Misc.html(item_i)); 
				out.print("' name=\"item");
				out.print(Misc.html(item_i));
				out.print("\" value=\"");
				out.print(Misc.html(v));
				out.print("\" ");
				out.print(Misc.html(item_i == 0 ? "required" : ""));
				out.print("><label for=\"id_todo_");out.print(Misc.html(item_i));out.print("\">TODO ");
				out.print(Misc.html(item_i));
				out.print("</label></div>");
			}
		}

		out.print("<div class=\"text-center\"><button class=\"btn btn-primary btn-sm btn-rounded\" type=\"submit\">Save</button><button class=\"btn btn-default btn-sm btn-rounded\" type=\"button\" onclick='window.history.go(-1)'>Cancel</button></div>\n");

		out.print(Util.ts(context) + "</form>");
	}

	public static ProjectEditTodoForm getInstance(HttpServletRequest request) {
		ProjectEditTodoForm ui = new ProjectEditTodoForm();

		ui.description = request.getParameter("description");

		ui.title = request.getParameter("title");

		return ui;
	}


	public static ProjectEditTodoForm GetInstance(HttpServletRequest request) {
		ProjectEditTodoForm ui = new ProjectEditTodoForm();

		if(Util.isSubmit(request)){
			ui.description = request.getParameter("description");

			ui.title = request.getParameter("title");
		}

		return ui;
	}

	public static void COPY(ProjectEditTodoForm src, ProjectEditTodoForm dest) {
		dest.request = src.request;
		dest.show_todo = src.show_todo;
		dest.todos = src.todos;
		dest.title = src.title;
		dest.description = src.description;
	}

	@Override
	public String toString() {
		return "description=" + description + "\n" + "title=" + title + "\n";
	}

	/**
	 * If Util.toString throws, returns an error text with the exception message instead of
	 * failing.
	 */
	public String asString() {
		try{
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectEditTodoForm().toString());
	}
}
