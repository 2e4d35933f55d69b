/*
 * Renders the information panel for a project and its current task. It shows the task's action
 * buttons, then either the QA lock toggle for the project's attorney or, for anyone else, a
 * questionnaire link when the task is a questionnaire. project comes from ProjectUI and must be
 * set before content runs, because it is dereferenced unconditionally. task and client_info may be
 * null.
 */
package jalvilia.ui;

import jalvilia.components.Task;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

import net.sf.json.JSONObject;

import sd.tasks.Tasks;
import sd.tasks.Type;

public class ProjectInfo extends ProjectUI implements Renderer{
	public Task task;
	public JSONObject client_info;
	public transient Renderer ui=Renderer.NULL;
	
	
	public void content(PrintWriter $out$,ApplicationContext $context$)throws IOException { 
		ApplicationUser $login$=($context$.getLogin());
		
		String op=$context$.getString("op");
		ApplicationUser client=Services.getUser(project.getUid());
		// Only the project's attorney gets the QA lock toggle; anyone else gets the questionnaire
		// link on a questionnaire task.
		boolean is_attorney=$login$.getUid().equals(project.getAttorney());
		
		// When task is null, all three lookups are skipped. That leaves no action buttons, and
		// ttype stays null, so a non-attorney sees no questionnaire link.
		NavLinks actions=task==null?null:Tasks.getActions(task);
		Renderer detail=task==null?null:TaskElement.getDetailRenderer(task,$login$);
		Type ttype=task==null?null:Type.getType(task.getType());
		
		
		
		
		$out$.print("<p>");
		boolean first=true;
		// Buttons appear only when there are links and the task status is not "done". Only the
		// first link gets btn-primary; with three links, for example, the first is primary and the
		// other two are plain btn.
		if(actions!=null && !Validator.empty(actions.links) && !"done".equals(task.getStatus())){
			for(Link x:actions.links){
		$out$.print("<a class=\"btn ");
		if(first)$out$.print("btn-primary");
		$out$.print("\" href=\"");
		$out$.print(ApplicationConfig.getContext());
		$out$.print("/");
		$out$.print(Misc.html(x.href));
		$out$.print("\">");
		$out$.print(Misc.html(x.text));
		$out$.print("</a>");
		
		$out$.print("</li>");
				first=false;
			}//for
		}//if
		$out$.print("</p>");
		if(is_attorney){
			$out$.print("<p>");
	
	// The project's lock_qa value must equal the string "true" to offer unlocking. Any other
	// value, null included, offers "QA Finalized". Both links carry only a query string, so the
	// current page receives the op.
	if("true".equals(project.GET("lock_qa"))){
		$out$.print("<a class=\"btn btn-warning\" href=\"?op=unlock_qa\">Unlock QA </a>");
	}else{
		$out$.print("<a class=\"btn btn-warning\" href=\"?op=lock_qa\">QA Finalized</a>");
	}
	$out$.print("</p>");
		}else{
			$out$.print("<p>");
			if(ttype == sd.tasks.Type.QUESTIONNAIRE){
		$out$.print("<a href=\"");
		$out$.print(ApplicationConfig.getContext());
		$out$.print("/interview/");
		$out$.print(project.getSid());
		$out$.print("?pid=");
		$out$.print(project.getPid());
		$out$.print("\" class=\"btn\"><i class=\"icon-pencil\"></i>Questionnaire</a>");
			}//if
			$out$.print("</p>");
		}//if

	if(client_info!=null){
	$out$.print("{\\sd.views.Intake.toHtml(client_info)}\n");
	}
	
	}//content
	
	/**
	 * Create a new instance of this class. 
	 */
	public static ProjectInfo getInstance(HttpServletRequest $request$){		
		// Both factory methods ignore the request and return an empty instance, leaving task,
		// client_info and project to be set by the caller.
		ProjectInfo $form$ = new ProjectInfo();
		return $form$ ;
	}
	
	/**
	 * Create a new instance of this class. 
	 */
	public static ProjectInfo GetInstance(HttpServletRequest $request$){		
		ProjectInfo $form$ = new ProjectInfo();
		
		return $form$ ;
	}
	
	/**
	 * Make a copy of the specified \v{fm0} into \v{fm1}. 
	 */ 
	public static void COPY(ProjectInfo fm0,ProjectInfo fm1){				
		// Copies only the three fields declared in this class. Fields inherited from ProjectUI,
		// such as project, are not copied, and ui is shared by reference.
		fm1.task=fm0.task;
		fm1.client_info=fm0.client_info;
		fm1.ui=fm0.ui;
	}
	
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}
	
	/**
	 * Just for testing. 
	 */
	public static void main(String[] args)throws Exception{
		System.out.println(new ProjectInfo().toString());
	}
}//ProjectInfo
