/*
 * Renders the editing form for an activity's name, preceded by a danger panel for validation_error
 * and a success panel for success_message when either is non-empty. The form method writes hidden
 * task and project ids, the activity id only in edit mode, and a name field whose error text comes
 * from the Spring Errors held in _ERRORS_. Both factories fill activity_id, name, project_id and
 * task_id from same-named request parameters, GetInstance only on a submit; COPY copies every
 * field except _ERRORS_.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public  class EditActivityForm extends Form implements Renderer {
  public String validation_error;
  public String success_message;
  /**
   * When true, form adds the hidden activity_id field so that a submit carries the activity's id;
   * when false the id is left out.
   */
  public boolean isEdit;
  public String activity_id;
  public String task_id;
  public String project_id;
  public String name;
  /**
   * Transient Spring binding errors, looked up per field path by _err_; COPY does not carry them
   * over.
   */
  public transient Errors _ERRORS_;
public String getActivity_id() {
    return  activity_id;
}
public void setActivity_id(final String _activity_id){
    this.activity_id =  _activity_id ;
}
public String getTask_id() {
    return  task_id;
}
public void setTask_id(final String _task_id){
    this.task_id =  _task_id ;
}
public String getProject_id() {
    return  project_id;
}
public void setProject_id(final String _project_id){
    this.project_id =  _project_id ;
}
public String getName() {
    return  name;
}
public void setName(final String _name){
    this.name =  _name ;
}
/**
 * Asks Support.error for the message on one field path such as "name" using the held Errors;
 * callers treat an empty result as no error.
 */
private final String _err_(final ApplicationContext context,final String path){
	return Support.error(context,this._ERRORS_,path);
}
/**
 * One label per language index; init swaps in translated text.
 */
public static String TASK_NAME[] = {"Task Name","Task Name","Task Name","Task Name"};
public void render(final PrintWriter out,final ApplicationContext context) throws IOException {
    final int _I_18N_ = context.getLangIndex();
  if(!Validator.empty(validation_error)){
  out.print("<div class=\"panel panel-danger\">");
  out.print("<div class=\"panel-heading\">");
  out.print(Misc.html(validation_error));
  out.print("</div>");
  out.print("</div>");
  }
  if(!Validator.empty(success_message)){
  out.print("<div class=\"panel panel-success\">");
  out.print("<div class=\"panel-heading\">");
  out.print(Misc.html(success_message));
  out.print("</div>");
  out.print("</div>");
  }
// The panels are written first, so messages appear above the fields; form writes no form tag
// itself, leaving the enclosing element to the caller.
form(out,context);
}
	public static void init(final I18N ri18n[]){
		TASK_NAME = I18N.Default.getStrings(ri18n,"TASK_NAME","Task Name");
	}
	public static EditActivityForm getInstance (final HttpServletRequest request){
	final EditActivityForm instance = new EditActivityForm() ;
      instance.activity_id = request.getParameter("activity_id");
      instance.name = request.getParameter("name");
      instance.project_id = request.getParameter("project_id");
      instance.task_id = request.getParameter("task_id");
		return instance;	
	}
	/**
	 * Unlike getInstance, this leaves every field null unless Renderer.Util.isSubmit accepts the
	 * request, so a non-submit request renders empty inputs.
	 */
	public static EditActivityForm GetInstance(final HttpServletRequest request){
	final EditActivityForm instance = new EditActivityForm() ;
    if (Renderer.Util.isSubmit(request)) {
        instance.activity_id = request.getParameter("activity_id");
        instance.name = request.getParameter("name");
        instance.project_id = request.getParameter("project_id");
        instance.task_id = request.getParameter("task_id");
  	} 
		return instance;	
	}
  public static void COPY(final EditActivityForm from,final EditActivityForm to){
    to.validation_error = from.validation_error;  
    to.success_message = from.success_message;  
    to.isEdit = from.isEdit;  
    to.activity_id = from.activity_id;  
    to.task_id = from.task_id;  
    to.project_id = from.project_id;  
    to.name = from.name;  
  }
public void form(final PrintWriter out, final ApplicationContext context) throws IOException{
  final int _I_18N_ = context.getLangIndex();
  if(this.isEdit){
  out.print("<input type=\"hidden\" id=\"id_activity_id\" name=\"activity_id\" value=\"");
  out.print(Misc.html(activity_id));
  out.print("\"/>");
}
  out.print("<input type=\"hidden\" id=\"id_task_id\" name=\"task_id\" value=\"");
  out.print(Misc.html(task_id));
  out.print("\"/><input type=\"hidden\" id=\"id_project_id\" name=\"project_id\" value=\"");
  out.print(Misc.html(project_id));
  // The form-group class gains has-error when the name field has an error; the same looked-up
  // message also drives the help block below the input.
  out.print("\"/><div class='form-group row ");
  final String name_error = _err_(context,"name");
if(!Validator.empty(name_error)){
  out.print("has-error");
}
  out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
  out.print(TASK_NAME[_I_18N_]);
  out.print("\n");
  out.print("</label>");
  out.print("<div class=\"col-md-10\" >");
  out.print("<input type=\"text\" value=\"");
  out.print(Misc.html(name));
  out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
if(!Validator.empty(name_error)){
  out.print("<p class=\"help-block\">");
  out.print(Misc.html(name_error));
  out.print("</p>");
}
  out.print("</div>");
  out.print("</div>");
}

public String asString() {
   try{
     return Renderer.Util.toString(this);
    }catch(final Exception err){
       return "ERROR : " + err.getMessage();
   }
}
	public static void main(final String[] args) throws Exception{
		final EditActivityForm unmarshals=  new EditActivityForm();
		System.out.println(unmarshals.toString());
	}
}
