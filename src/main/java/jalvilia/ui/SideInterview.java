/*
 * Writes a fixed block of sidebar help text made of three headed question-and-answer sections. It
 * reads no fields and no request data, so one shared _INSTANCE_ serves every caller. Both factory
 * methods return that instance without looking at the request.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Interview sidebar info.
 */
public class SideInterview implements Renderer {
	
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// The newline characters written between the sections only affect the HTML source layout.
		// Line breaks in the page come from the br tags inside the text.
		out.print("<h6>Why is Quillmark better?</h6>");
		out.print("\n");
		out.print("You can get affordable access to attorneys through one simple and easy online site.");
		out.print("\n");
		out.print("<h6>How does this work?</h6>");
		out.print("\n");
		out.print("Complete a series of questions, pay the fully refundable Quillmark fee and submit your info to an attorney for review and cost bid for legal advice and documents.<br>");
		out.print("\n");
		out.print("You can use the Quillmark questionnaire to complete the all the necessary questions for an attorney to provide you an estate plan and save the data to your user account and to a PDF for FREE.");
		out.print("\n");
		out.print("<h6>How much information will I need to provide?</h6>");
		out.print("\n");
		out.print("The more information you provide, the better able the attorney can understand your needs and requirements. Most importantly, complete Personal, relationship and personal representatives as well as the names of the people you want to inherit your property and any special gifts you want to make.<br>");
		out.print("\n");
		out.print("You can work on different sections or work from beginning to end.<br>");
		out.print("\n");
		out.print("You do not need any legal or official information.");
	}
	
	/**
	 * render keeps no per-call data in fields, so concurrent requests can all use this one
	 * instance.
	 */
	public static final SideInterview _INSTANCE_=new SideInterview();
	public static SideInterview getInstance(HttpServletRequest request){return _INSTANCE_;}
	public static SideInterview GetInstance(HttpServletRequest request) {return _INSTANCE_;}
	
	/** Copy source form to target for all attributes. */
	public static void COPY(SideInterview _SRC_, SideInterview _TGT_){
	}	
	
	/** Return the bean attributes and their values. */
	public String toString() {
		// The class has no attributes, so the result is always the empty string.
		String result="";
		return result;
	}		
	/**
	 * Returns "ERROR : " plus the exception message if Renderer.Util.toString throws an Exception.
	 */
	public String asString(){
		try{return Renderer.Util.toString(this);}
		catch(Exception e) { return "ERROR : "+e.getMessage();}
	}
	
	/**
	 * Prints an empty line, because toString returns an empty string.
	 */
	public static void main(String[] args)throws Exception{
		System.out.println(new SideInterview());
	}
}//class
