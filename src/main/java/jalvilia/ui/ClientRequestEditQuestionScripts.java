/*
 * Supplies page scripts for a question-editing form. Rendering writes no markup; it only registers
 * the shared instance with the context as a script provider. `__scripts` then emits the tags-input
 * styles and script, plus a handler that shows or hides the options field depending on the chosen
 * type.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ClientRequestEditQuestionScripts implements Renderer, ScriptProvider{

	
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.registerScriptProvider(this);

	}
	
	

 /**
  * One shared instance serves every request. The class has no fields, so sharing it carries no
  * per-request state, and COPY has nothing to copy.
  */
 public static final ClientRequestEditQuestionScripts _INSTANCE_ = new ClientRequestEditQuestionScripts();
	
	public static ClientRequestEditQuestionScripts getInstance(HttpServletRequest req){
		return _INSTANCE_;
	}

	public static ClientRequestEditQuestionScripts GetInstance(HttpServletRequest req){
		return _INSTANCE_;
		
	}
	
	public static void COPY(ClientRequestEditQuestionScripts from, ClientRequestEditQuestionScripts to){
  }
	
	@Override
	public String toString(){
	  StringBuilder sb = new StringBuilder();	  
	  return sb.toString( );
	}
	
	

	
	
	@Override
	public void __scripts(PrintWriter out, ApplicationContext ctx)
			throws IOException {
	
		    	// The change handler shows the ancestors of #id_options up to .form-group only
		    	// when #id_type equals 'options'. Calling change() once on load makes the initial
		    	// visibility match the preselected type.
		    	out.write("<link href=\"//cdnjs.cloudflare.com/ajax/libs/bootstrap-tagsinput/0.8.0/bootstrap-tagsinput-typeahead.css\" rel=\"stylesheet\"><link href=\"//cdnjs.cloudflare.com/ajax/libs/bootstrap-tagsinput/0.8.0/bootstrap-tagsinput.css\" rel=\"stylesheet\"><script src='//cdnjs.cloudflare.com/ajax/libs/bootstrap-tagsinput/0.8.0/bootstrap-tagsinput.js'></script><script>\n$(function(){\n$('#id_type').change(function(){\nif($('#id_type').val() == 'options'){\n$('#id_options').parentsUntil('.form-group').show();\n}else{\n$('#id_options').parentsUntil('.form-group').hide();\n}\n})\n$('#id_type').change();\n})\n</script>");
		

	}

public String asString(){  try{ return Util.toString(this);  }catch(Exception exp){ return "ERROR : " + exp.getMessage();}}

public static void main(String args[]) throws Exception{

System.out.println(""+new ClientRequestEditQuestionScripts() );

}

	
}
