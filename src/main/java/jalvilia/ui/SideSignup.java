/*
 * Writes a small signup form that posts to the application's /signup path and carries the current
 * "page" request parameter along as a hidden field. render reads the request through the context
 * on each call and stores nothing in fields. One shared _INSTANCE_ is therefore returned by both
 * factory methods, whatever request they are given.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Sidebar signup.
 */
public class SideSignup implements Renderer {
	
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// A missing page parameter is replaced with an empty string, so Misc.html always receives
		// a non-null value and the hidden field is written as empty.
		String page= context.request().getParameter("page");
		if(page==null) page="";
		out.print("<form action=");
		out.print('"');
		// The action is the context path followed by "/signup"; for example, a context "/app"
		// gives "/app/signup".
		out.print(ApplicationConfig.getContext());
		out.print("/signup");
		out.print('"');
		out.print(" method=");
		out.print('"');
		out.print("post");
		out.print('"');
		out.print('>');
		out.print("<fieldset>");
		out.print("<legend>Do not have an account yet ?</legend>");
		out.print("<input type=");
		out.print('"');
		out.print("hidden");
		out.print('"');
		out.print(" name=");
		out.print('"');
		out.print("page");
		out.print('"');
		out.print(" value=");
		out.print('"');
out.print(Misc.html(page));
		out.print('"');
		out.print('/');
		out.print('>');
		out.print("<div class=");
		out.print('"');
		out.print("control-group");
		out.print('"');
		out.print('>');
		out.print("<div class=");
		out.print('"');
		out.print("controls");
		out.print('"');
		out.print('>');
		out.print("<button name=");
		out.print('"');
		out.print("btn_submit");
		out.print('"');
		out.print(" type=");
		out.print('"');
		out.print("submit");
		out.print('"');
		out.print(" class=");
		out.print('"');
		out.print("btn ");
		out.print('"');
		out.print(">Signup</button>");
		out.print("</div>");
		out.print("</div>");
		out.print("</fieldset>");
		out.print("\n");
// The output of Renderer.Util.ts(context) is written inside the form, just before it closes.
out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	/**
	 * Sharing this instance keeps no request data, because page is a local variable of render.
	 */
	public static final SideSignup _INSTANCE_=new SideSignup();
	public static SideSignup getInstance(HttpServletRequest request){return _INSTANCE_;}
	public static SideSignup GetInstance(HttpServletRequest request) {return _INSTANCE_;}
	
	/** Copy source form to target for all attributes. */
	public static void COPY(SideSignup _SRC_, SideSignup _TGT_){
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
	
	public static void main(String[] args)throws Exception{
		System.out.println(new SideSignup());
	}
}//class
