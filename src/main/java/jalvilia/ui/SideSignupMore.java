/*
 * Writes a fixed heading and a four-item list of reasons to sign up, with no dynamic values. It
 * holds no state, so both factory methods return one shared _INSTANCE_ regardless of the request.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Sidebar signup.
 */
public class SideSignupMore implements Renderer {
	
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<h5>Why you need quillmark.example</h5>");
		out.print("<ul>");
		out.print("<li>Easy way to complete Estate Planning and Wills & Trusts.</li>");
		out.print("<li>Affordable access to attorneys to meet your needs and budget.</li>");
		out.print("<li>Simple tools to have more control over your legal neccesities.</li>");
		out.print("<li>Your information is private, safe and secure.</li>");
		out.print("</ul>");
	}
	
	/**
	 * render reads nothing from fields or the request, so every caller can share this one
	 * instance.
	 */
	public static final SideSignupMore _INSTANCE_=new SideSignupMore();
	public static SideSignupMore getInstance(HttpServletRequest request){return _INSTANCE_;}
	public static SideSignupMore GetInstance(HttpServletRequest request) {return _INSTANCE_;}
	
	/** Copy source form to target for all attributes. */
	public static void COPY(SideSignupMore _SRC_, SideSignupMore _TGT_){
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
		System.out.println(new SideSignupMore());
	}
}//class
