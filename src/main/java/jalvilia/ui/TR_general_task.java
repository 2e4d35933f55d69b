/*
 * Renders a link to the user's project page, the same for every viewer, saying documents need to
 * be prepared. The path comes from the inherited user's huid and project's pid, so both must be
 * set before render.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class TR_general_task extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<a href=\"http://www.lexora.example/user/");
		out.print(user.getHuid());
		out.print("/project/");
		out.print(project.getPid());
		out.print("\">Documents </a> need to be prepared");
	}

	public static final TR_general_task _INSTANCE_ = new TR_general_task();

	public static TR_general_task getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_general_task GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_general_task src, TR_general_task dest) {
	}

	/**
	 * Any exception while rendering to a string is caught and returned as text starting with
	 * "ERROR : ".
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TR_general_task().toString());
	}
}
