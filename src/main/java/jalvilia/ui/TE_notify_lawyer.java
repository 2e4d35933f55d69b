/*
 * Renders one link to the user's project page, the same for every viewer, saying the full
 * questionnaire is done and the lawyer should be notified. It reads only the inherited user and
 * project fields, whose huid and pid form the link path.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class TE_notify_lawyer extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<a href=\"http://www.lexora.example/user/");
		out.print(user.getHuid());
		out.print("/project/");
		out.print(project.getPid());
		out.print("\">Full Questionnaire is done. Notify Lawyer </a>");
	}

	public static final TE_notify_lawyer _INSTANCE_ = new TE_notify_lawyer();

	/**
	 * The request is ignored; getInstance and GetInstance both return the single shared instance.
	 */
	public static TE_notify_lawyer getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TE_notify_lawyer GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TE_notify_lawyer src, TE_notify_lawyer dest) {
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TE_notify_lawyer().toString());
	}
}
