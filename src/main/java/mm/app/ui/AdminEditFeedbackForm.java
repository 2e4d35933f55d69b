/*
 * Renders and reads back the admin's one-field form that sets a feedback's status. render builds
 * the FORM action from the context path and getActionURL, writes the status input through form()
 * and adds a Save button.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * The admin's form to set the status of a feedback; shown in FeedbackUI's modal or alone.
 */
public class AdminEditFeedbackForm extends Form {

	public String status;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<form method=\"POST\" class=\"form-horizontal\" action=\"");
		// With the empty action URL Form starts with, the target is just the context path plus
		// "/", e.g. "/app/".
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(getActionURL()));
		out.print("\">");
		form(out, ctx);
		out.print("<button class=\"btn btn-primary\" type=\"submit\">Save</button>");
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	@Override
	public void form(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<div class=\"form-group\"><label class=\"col-sm-3 control-label\" for=\"id_status\">Status</label>"
				+ "<div class=\"col-sm-9\"><input type=\"text\" name=\"status\" id=\"id_status\" class=\"form-control\" value=\"");
		out.print(Misc.html(status));
		out.print("\"/></div></div>");
	}

	/**
	 * Only status is read; the action URL is not part of the post.
	 */
	public static AdminEditFeedbackForm getInstance(HttpServletRequest r) {
		AdminEditFeedbackForm f = new AdminEditFeedbackForm();
		f.status = r.getParameter("status");
		return f;
	}
}
