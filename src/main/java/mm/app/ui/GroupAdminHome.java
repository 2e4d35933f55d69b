/*
 * Group admin landing page that adds nothing of its own: content writes nothing, so render shows
 * only the inherited tab nav and messages. Both factories return one shared instance, so any field
 * set on it, such as group, is seen by every caller.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class GroupAdminHome extends GroupAdminUI implements Renderer {
	public void content(PrintWriter writer,ApplicationContext ctx)throws IOException{
	}

	public static final GroupAdminHome	_INSTANCE_	= new GroupAdminHome();
	public static GroupAdminHome getInstance(HttpServletRequest req){ return _INSTANCE_; }
	public static GroupAdminHome GetInstance(HttpServletRequest req){ return _INSTANCE_; }
	public static void COPY(GroupAdminHome src, GroupAdminHome dest){  }

	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	public static void main(String[] arguments)throws Exception{
		System.out.println(new GroupAdminHome().toString());
	}
}
