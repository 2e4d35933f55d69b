/*
 * Renders a document-ready task message as HTML, choosing the text by isClient(). A client gets a
 * link into the project's access page, with the task path as its page parameter. Anyone else gets
 * a plain prompt to archive the request. render reads the inherited data and project fields, so
 * they must be set before it runs.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class TE_document_ready extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (isClient()) {
			// With tid 42 this is "task/42". URLEncoder turns it into "task%2F42", so the slash
			// stays inside the one query value.
			String goto_page = "task/"+data.getTid();

			out.print("All documents fully reviewed and approved by attorney.\n");
			out.print("<a href=\"https://www.lexora.example/project/");
			out.print(project.getPid());
			out.print("/access?page=");
			out.print(Misc.html(URLEncoder.encode(goto_page)));
			out.print("\">Documents </a> are now ready. Please check it out. <br>");
		} else {
			out.print("All documents fully review and approved. You can now archive this client request.");
		}
	}

	public static final TE_document_ready _INSTANCE_ = new TE_document_ready();

	/**
	 * The request is not consulted; every caller shares _INSTANCE_.
	 */
	public static TE_document_ready getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TE_document_ready GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TE_document_ready src, TE_document_ready dest) {
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TE_document_ready().toString());
	}
}
