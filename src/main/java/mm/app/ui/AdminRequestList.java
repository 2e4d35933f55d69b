package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import mm.app.components.Email;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * The admin's list of pending user-type requests; each links to
 * admin/request/utype/message/{id}, where it is approved or refused.
 */
public class AdminRequestList implements Renderer {

	public List<Email> emails;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<div class=\"headline\"><h3>User type requests</h3></div>");
		// The base path "admin/request/utype" is the one the request links hang off.
		Messages.messages(out, ctx, emails, null, "admin/request/utype", null);
	}
}
