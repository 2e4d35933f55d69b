/*
 * Renders a project's task list behind an "Add Task" button, along with the script that adds newly
 * created tasks to that list. The button text and error message come from per-language arrays
 * indexed by the context's language index, and init can replace those arrays. content delegates
 * the list itself to TaskList and registers this object as a script provider for __scripts.
 */
package jalvilia.ui;

import jalvilia.components.Task;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class ProjectTasks extends ProjectUI implements Renderer {
/**
 * Each array starts with four entries, so a language index outside 0 to 3 fails until init
 * supplies a longer array.
 */
public static String[] ADD_TASK = {"Add Task", "Add Task", "Add Task", "Add Task"};
public static String[] ERROR_ADDING_TAS17 = {"Error adding task", "Error adding task", "Error adding task", "Error adding task"};
	public Collection<Task> tasks;

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
        int _langIndex = context.getLangIndex();
        

	out.print("<p><a class=\"btn btn-sm btn-default\" href=\"");
	
	out.print(ApplicationConfig.getContext());
	out.print("/project/");
	out.print(project.getPid());
	out.print("/add/task\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-gear\"></i> ");
	
	out.print(ADD_TASK[_langIndex]);
	out.print("</a></p>");
        // The task list is rendered by a TaskList that shares this object's collection reference.
        TaskList tl = new TaskList();
tl.tasks = tasks;
tl.render(out, context);
context.registerScriptProvider(this);
        
	}
/**
 * Replaces both arrays with strings looked up by key, passing the English text as the default
 * argument.
 */
public static void init(I18N[] langs) {
ADD_TASK = I18N.Default.getStrings(langs, "ADD_TASK", "Add Task");
ERROR_ADDING_TAS17 = I18N.Default.getStrings(langs, "ERROR_ADDING_TAS17", "Error adding task");
}
public static ProjectTasks getInstance(HttpServletRequest request)
{
	return new ProjectTasks();
}

public static ProjectTasks GetInstance(HttpServletRequest request)
{
	return new ProjectTasks();
}

/**
 * Only the tasks reference is copied; the inherited project field is left unchanged.
 */
public static void COPY(ProjectTasks o, ProjectTasks f)
{
f.tasks = o.tasks;
}

/**
 * The response handler treats the exact text "error" as failure and shows the localized alert. Any
 * other text is prepended as rows to #task_list, or alerted as "Task Added" when no list exists.
 * In both cases every modal with class 'in' is hidden. The form is bound on each shown event of
 * the shared modal, with validate_jqForm run before submitting.
 */
@Override
public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
        int _langIndex = context.getLangIndex();
        

	modal__scripts(out, context);
	out.print("<script>\n"
			+ "$(function(){\n"
			+ "function showResponse(responseText, statusText){\n"
			+ "if(\"error\" == responseText){\n"
			+ "alert(\"");
	
	out.print(ERROR_ADDING_TAS17[_langIndex]);
	out.print("\");\n"
			+ "$(\".modal\").each(function(index){\n"
			+ "if($(this).hasClass('in'))$(this).modal(\"hide\");\n"
			+ "})\n"
			+ "return;\n"
			+ "}\n"
			+ "var table=$(\"#task_list\");\n"
			+ "if(table.length){\n"
			+ "$(\"#task_list > tbody\").prepend(responseText);\n"
			+ "}else{\n"
			+ "alert(\"Task Added\");\n"
			+ "}\n"
			+ "$(\".modal\").each(function(index){\n"
			+ "if($(this).hasClass('in'))$(this).modal(\"hide\");\n"
			+ "})\n"
			+ "}\n"
			+ "var options = {\n"
			+ "beforeSubmit: validate_jqForm,\n"
			+ "success: showResponse,\n"
			+ "clearForm: true,\n"
			+ "}\n"
			+ "$('#modal-singleton').on('shown.bs.modal', function(e){\n"
			+ "$('#add_task_form').ajaxForm(options);\n"
			+ "");
	AddTaskForm.js_validate_only(out, context);
	out.print("})\n"
			+ "})\n"
			+ "</script>");
}

public String asString()
{
	try {
	    return Renderer.Util.toString(this);
	} catch (Exception e) {
	return "ERROR : "+e.getMessage();
	}

}

	public static void main(String[] args) throws Exception {

		System.out.println((new ProjectTasks()).toString());		
	}
}
