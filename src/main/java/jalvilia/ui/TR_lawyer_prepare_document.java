/*
 * Renders a link to the user's project page, the same for every viewer, saying a lawyer must be
 * assigned to start work on the documents; the output matches TR_assign_lawyer's render. The huid
 * and pid in the path come from the inherited user and project fields.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class TR_lawyer_prepare_document extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<a href=\"http://www.lexora.example/user/");
		out.print(user.getHuid());
		out.print("/project/");
		out.print(project.getPid());
		out.print("\">Documents </a> need to assign lawyer to start to work on");
	}

	public static final TR_lawyer_prepare_document _INSTANCE_ = new TR_lawyer_prepare_document();

	/**
	 * The request argument is unused; both getters hand back _INSTANCE_.
	 */
	public static TR_lawyer_prepare_document getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_lawyer_prepare_document GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_lawyer_prepare_document src, TR_lawyer_prepare_document dest) {
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TR_lawyer_prepare_document().toString());
	}
}
