/*
 * Renders the 403 page: a short notice and a link to home at the context path.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * The page of HTTP error 403.
 */
public class Code_403 implements Renderer {

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Set before the body; once the response is committed, setStatus no longer has an effect.
		ctx.response().setStatus(403);
		out.print("<div class=\"alert alert-warning\"><h3>403</h3><p>You are not allowed to see this page.</p><p><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/\">Home</a></p></div>");
	}
}
