package jalvilia.ui;

import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Staff notice for a new sign-up. It links the user, the docset and the project.
 * The reminder for the task repeats the text of TE_new_client.
 */
public class TR_new_client extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("A new client <a href=\"http://www.lexora.example/user/");
		out.print(user.getHuid());
		out.print("\">");
		// The user and docset names are HTML-escaped because they are free text placed inside the
		// markup.
		out.print(Misc.html(user.getName()));
		out.print("</a> has signed up.\n");
		out.print("The docset is <a href=\"http://www.lexora.example/");
		// The docset path is appended directly after the site root, so it is expected to have no
		// leading slash.
		out.print(Misc.html(CompanyAdminDocset._docset_url(docset)));
		out.print("\">");
		out.print(Misc.html(docset.getName()));
		out.print("</a>.\n");
		out.print("<a href=\"http://www.lexora.example/user/");
		out.print(user.getHuid());
		out.print("/project/");
		out.print(project.getPid());
		out.print("\">The project</a> needs to be reviewed.");
	}

	/**
	 * One shared instance. Both getters return it and ignore the request.
	 */
	public static final TR_new_client _INSTANCE_ = new TR_new_client();

	public static TR_new_client getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_new_client GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_new_client src, TR_new_client dest) {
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
		System.out.println(new TR_new_client().toString());
	}
}
