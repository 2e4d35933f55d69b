package fd.ep.ui;

import jalvilia.cfg.QA;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

import sd.components.Entity;

/**
 * The contacts of the interview's client as the answers of an estate planning contacts step
 * (ProjectValues, by name through TemplateUtils.CallTool); the step and the QA come in the
 * context as _STEP_ and _QA_.
 */
public class ContactListView implements Renderer {

	/**
	 * The context argument is not used.
	 */
	public ContactListView(sd.dd.ApplicationContext context) {
	}

	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		QA qa = ctx.get("_QA_");
		out.print("<ul style=\"list-style-type: none;\">");
		try {
			// Exceptions from building the list come out as IOException, the only checked
			// exception render may throw.
			for (Entity e : qa.ensure_contacts_list()) {
				out.print("<li><strong>");
				out.print(Misc.html(e.name()));
				out.print("</strong>");
				// The relationship is printed only when the contact has one.
				Object rel = e.get("relationship");
				if (rel != null) {
					out.print(" <i>");
					out.print(Misc.html(rel.toString()));
					out.print("</i>");
				}
				out.print("</li>");
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		out.print("</ul>");
	}
}
