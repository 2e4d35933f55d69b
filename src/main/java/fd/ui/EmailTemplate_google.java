package fd.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.app.emails.Email;
import mm.app.emails.EmailTemplate;
import mm.application.ApplicationContext;

/**
 * E-mail template "google" (Email.template_name2class): the content on a white card with a
 * light grey margin, in the plain style of Google's own mails.
 */
public class EmailTemplate_google extends EmailTemplate {

	/**
	 * Nothing to prepare for this template.
	 */
	@Override
	protected void init(Email email, Email.Type type, ApplicationContext context) {
	}

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// The outer div draws the grey margin, and the inner div draws the 600px-wide white card.
		out.print("<div style=\"background-color:#f5f5f5;padding:24px 0;font-family:Roboto,Arial,sans-serif;font-size:14px;line-height:20px;color:#202124\">"
				+ "<div style=\"max-width:600px;margin:0 auto;background-color:#ffffff;border:1px solid #dadce0;border-radius:8px;padding:32px 40px\">");
		render_contents(out, context);
		// Closes the card first, then the margin, in the reverse of the order they were opened.
		out.print("</div></div>");
	}
}
