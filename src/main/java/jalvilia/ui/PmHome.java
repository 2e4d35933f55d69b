/*
 * Renders a project manager's home page: a profile block for user with links to edit details,
 * change the password and upload an avatar, followed by a Tasks widget and a Projects widget.
 * Tasks are drawn by a TaskList given this page's collection, and projects by the static
 * ProjectListUI.projects with a ShowProjectInfo enricher. Each widget shows an info alert instead
 * when its collection is empty. Callers set user, tasks and projects before render.
 */
package jalvilia.ui;

import jalvilia.components.Project;
import jalvilia.components.Task;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationUser;
import mm.util.Validator;

public class PmHome implements mm.servlet.Renderer {

	public ApplicationUser user;
	
	public Collection<Task> tasks;
	
	public Collection<Project> projects;
	
	public void render(java.io.PrintWriter out,mm.application.ApplicationContext data) throws java.io.IOException {
		// user must be non-null; its huid forms the /user/{huid} prefix of all three profile
		// links.
		String uid = user.getHuid();
		ProjectListUI.ShowProjectInfo enrich = new ProjectListUI.ShowProjectInfo();
		out.print("<div class=\"row-fluid\"><div class=\"span12\"><div class=span2><img src=\"");
		out.print(mm.app.ui.UI.img(user));
		out.print("\"></div><div class=span10><b>");
		out.print(mm.util.Misc.html(user.getName()));
		out.print("</b><ul style=\"list-style:none;padding:0;margin:0;font-size:10px\"><li style=\"line-height:15px\"><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/user/");
		out.print(mm.util.Misc.html(uid));
		out.print("/tag\">Edit profile details</a></li><li style=\"line-height:15px\"><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/user/");
		out.print(mm.util.Misc.html(uid));
		out.print("/change_password\">Change Password</a></li><li style=\"line-height:15px\"><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/user/");
		out.print(mm.util.Misc.html(uid));
		out.print("/change/avatar\">Upload image</a></li></ul></div></div><div class=\"row-fluid\"><div class=\"span12\"><div class=\"widget-box\"><div class=\"widget-title\"><span class=\"icon\"><i class=\"icon-file\"></i></span><h5><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/pm/tasks\">Tasks</a></h5></div><div class=\"widget-content nopadding\">");
		// An empty task collection produces a notice rather than an empty list. Otherwise a new
		// TaskList receives the same collection reference and renders into the same writer, inside
		// this widget.
		if(Validator.empty(tasks)) {
		out.print("<div class=\"alert alert-info\">There is no new tasks.</div>");}
		else {
		TaskList tasklist = new TaskList();
		tasklist.tasks=tasks;
		tasklist.render(out,data);}
		out.print("</div></div></div></div><div class=\"row-fluid\"><div class=\"span12\"><div class=\"widget-box\"><div class=\"widget-title\"><span class=\"icon\"><i class=\"icon-file\"></i></span><h5><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/pm/projects\">Projects</a></h5></div><div class=\"widget-content nopadding\">");
		if(Validator.empty(projects)) {
		out.print("<div class=\"alert alert-info\">There is no new projects.</div>");}
		else {
		new ProjectListUI();
		// The projects are rendered with a null and a false argument as given, and with the
		// ShowProjectInfo created at the start of render.
		ProjectListUI.projects(out, data, projects,null,false,enrich);}
		out.print("</div></div></div></div>");
	}
	
	public PmHome(){}
	public static PmHome getInstance(HttpServletRequest request) {
		return new PmHome();
	}
	   
	public static PmHome GetInstance(HttpServletRequest request){
		return new PmHome();
	}
	
	// copies the fields of $it into $me
	public static void COPY(PmHome $it, PmHome $me){
	 // Only the references are assigned, so both instances share the same user and the same two
	 // collections.
	 $me.user = $it.user;
	 $me.tasks = $it.tasks;
	 $me.projects = $it.projects;
	}

	public String toString(){
		return "";
	}
	
	

	public String asString(){
		try{
			return mm.servlet.Renderer.Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}
	
	
	public static void main(String args[]) throws Exception {
		System.out.println(new PmHome().toString());
	}
	
}
