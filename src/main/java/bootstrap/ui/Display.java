/*
 * Renders a heading and an optional notice for a display-only question element, after substituting
 * question variables into its name and description through Configs.replace_qa_variables.
 */
package bootstrap.ui;

import jalvilia.cfg.Configs;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

@chapi.Entity
public class Display extends qa.elements.Display implements Renderer {
	
	@Override
	public void render(PrintWriter pw, ApplicationContext context)
			throws IOException {
		
		Configs.replace_qa_variables(_get_qa(), getInstruction(), context);
		
		String name = Configs.replace_qa_variables(_get_qa(), getName(), context);
		String description = Configs.replace_qa_variables(_get_qa(), getDescription(), context);
		
		/*** HTML TITLE ***/
		if(name.startsWith("<")){
			pw.println(name);
		}else{
			pw.print("<label class=\"label\"> ");pw.print(Misc.html(name));pw.print(" </label>");
		}
		
		// The notice paragraph appears only when Validator.empty reports the description as
		// non-empty, and its text is always escaped.
		if(!Validator.empty(description)){
			pw.print("<p class='alert alert-info'>");pw.print(Misc.html(description));pw.print("</p>");
		}
		
	}
	
	@SuppressWarnings("all")
	public static final Display _INSTANCE_ = new Display();;
	@SuppressWarnings("all")
	public static Display getInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static Display GetInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static void COPY(Display source, Display target){
	}
	
	@SuppressWarnings("all")
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception ex){
			return "ERROR : " + ex.getMessage();
		}
	}
	
	public static void main(String args[]) throws Exception {
		System.out.println((new Display()).toString());
	}
	
}
