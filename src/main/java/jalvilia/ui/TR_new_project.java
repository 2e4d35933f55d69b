package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * The client sees a fee-paid notice. Staff get the project link plus a hover-tooltip link to its
 * info page, asking for a price quote.
 * The reminder for the task repeats the text of TE_new_project.
 */
public class TR_new_project extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (isClient()) {
			out.print("Consult fee paid. Lexora will contact you shortly.\n");
		} else {
			out.print("<a href=\"http://www.lexora.example/user/");
			out.print(user.getHuid());
			out.print("/project/");
			out.print(project.getPid());
			out.print("\">A new project ");
			out.print(Misc.html(project.getName()));
			out.print(" </a> has been created.\nPlease review the <a href=\"http://www.lexora.example/user/");
			out.print(user.getHuid());
			out.print("/project/");
			out.print(project.getPid());
			// The element id joins "data_" with the pid, for example "data_7", so it stays unique
			// per project on a page listing several tasks.
			out.print("/info\" id=\"data_");
			out.print(project.getPid());
			// The tooltip title repeats the escaped project name and is shown on hover below the
			// link.
			out.print("\" data-placement=\"bottom\" data-trigger=\"hover\" data-original-title=\"");
			out.print(Misc.html(project.getName()));
			out.print("\"><i class=\"icon-hdd\"></i> data</a> and send a price quote to client.\n");
		}
	}

	/**
	 * One shared instance. Both getters return it and ignore the request.
	 */
	public static final TR_new_project _INSTANCE_ = new TR_new_project();

	public static TR_new_project getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_new_project GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_new_project src, TR_new_project dest) {
	}

	/**
	 * Render failures are returned as "ERROR : " text instead of being thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TR_new_project().toString());
	}
}
