/*
 * Renders one link asking for documents to be prepared, the same for every viewer, pointing at the
 * user's project page. The path is built from the inherited user's huid and project's pid, so
 * neither may be null when render runs.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class TE_lawyer_prepare_document extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<a href=\"http://www.lexora.example/user/");
		out.print(user.getHuid());
		out.print("/project/");
		out.print(project.getPid());
		out.print("\">Please prepare documents </a>");
	}

	public static final TE_lawyer_prepare_document _INSTANCE_ = new TE_lawyer_prepare_document();

	/**
	 * Both getters ignore the request and hand back the one shared instance.
	 */
	public static TE_lawyer_prepare_document getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TE_lawyer_prepare_document GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TE_lawyer_prepare_document src, TE_lawyer_prepare_document dest) {
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TE_lawyer_prepare_document().toString());
	}
}
