/*
 * Renders the documents-ready message. A client gets a link to the user's project page followed by
 * login guidance, while anyone else is told the request can be archived. The client text reads the
 * inherited user and project fields for the huid and pid in its links.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class TR_document_ready extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (isClient()) {
			out.print("All documents fully reviewed and approved by attorney.\n");
			out.print("<a href=\"https://www.lexora.example/user/");
			out.print(user.getHuid());
			out.print("/project/");
			out.print(project.getPid());
			out.print("\">Documents </a> are now ready.\n");
			out.print("Please check it out. <br>");
			String pw = null;
			if (pw != null) {
				out.print("Please login using your email and the following password ");
				out.print(Misc.html(pw));
				out.print(".\n");
			} else {
				// The login link points at the same project page as the documents link above and
				// is followed by a link to the forgot-password page.
				out.print("Please login to your account using using <a href=\"https://www.lexora.example/user/");
				out.print(user.getHuid());
				out.print("/project/");
				out.print(project.getPid());
				out.print("\"> this address</a>.\n");
				out.print("<br>\n");
				out.print("If you forgot your password, you can reset you password <a href=\"https://www.lexora.example/login/forgot_password\">here</a>.\n");
			}
		} else {
			out.print("All documents fully review and approved. You can now archive this client request.");
		}
	}

	/**
	 * This is the shared instance returned by both getters, whatever request they get.
	 */
	public static final TR_document_ready _INSTANCE_ = new TR_document_ready();

	public static TR_document_ready getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_document_ready GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_document_ready src, TR_document_ready dest) {
	}

	/**
	 * Render failures come back as "ERROR : " plus the exception message instead of being thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TR_document_ready().toString());
	}
}
