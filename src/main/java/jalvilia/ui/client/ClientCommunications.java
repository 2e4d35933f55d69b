/*
 * Renders a message list: an optional toolbar, an Add Message link, and one table row per message
 * that links to its page. Each row shows the subject, the creator's name, the relative age and the
 * date. The URL base comes from the project controller when a project is given and from the
 * general communications controller otherwise. content always asks for the toolbar and passes no
 * project.
 */
package jalvilia.ui.client;

import jalvilia.components.Project;
import jalvilia.controllers.client.ClientProjectCommunications;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Message;
import mm.app.components.User;
import mm.app.services.Services;
import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ClientCommunications extends ClientCommunicationUI implements Renderer {

	/**
	 * Rendered by content. When null or empty, the table has no rows.
	 */
	public Collection<Message> messages;

	@Override
	public void content(PrintWriter pw, ApplicationContext context) throws IOException {
		// A null project selects the general communications home URL for every link.
		form(pw, context, true, null, messages);
	}

	public static ClientCommunications getInstance(HttpServletRequest request) {
		return new ClientCommunications();
	}

	public static ClientCommunications GetInstance(HttpServletRequest request) {
		return new ClientCommunications();
	}

	public static void COPY(ClientCommunications from, ClientCommunications to) {
		to.messages = from.messages;
	}

	public static void form(PrintWriter out, ApplicationContext context, boolean show_btns, Project project, Collection<Message> messages) throws IOException {
		// The project is tested only for null here. Its value decides the URL base of the Add
		// Message link and of every message link.
		String home_url = project == null ? jalvilia.controllers.client.ClientCommunications.home_url(context) : ClientProjectCommunications.home_url(context);

		// The toolbar is static markup written only when show_btns is true.
		if (show_btns) {
			out.print("<div class=\"mail-box-header\">" + "<div class=\"mail-tools tooltip-demo m-t-md\">" + "<div class=\"btn-group float-right\"><button class=\"btn btn-white btn-sm\"><i class=\"fa fa-arrow-left\"></i>"
					+ "</button><button class=\"btn btn-white btn-sm\"><i class=\"fa fa-arrow-right\"></i>" + "</button></div><button class=\"btn btn-white btn-sm\" data-toggle=\"tooltip\" data-placement=\"left\""
					+ " title=\"Refresh inbox\"><i class=\"fa fa-refresh\"></i> Refresh</button><button class=\"btn btn-white btn-sm\" data-toggle=\"tooltip\" data-placement=\"top\""
					+ " title=\"Mark as read\"><i class=\"fa fa-eye\"></i> </button><button class=\"btn btn-white btn-sm\" data-toggle=\"tooltip\" data-placement=\"top\""
					+ " title=\"Move to trash\"><i class=\"fa fa-trash-o\"></i> </button>" + "</div>" + "</div>");
		}
		out.print("<a class=\"btn btn-sm btn-info float-right\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(home_url);
		out.print("/add/message\"> Add Message </a>"
				+ "<table class=\"table table-hover table-forum text-center\"><tbody>");
		// An empty or null collection still produces an empty table with its tbody.
		if (!Validator.empty(messages)) {
			for (Message message : messages) {
				// The creator lookup may return null for an unknown creator; the name is then
				// left blank.
				User user = Services.getUser(message.getCreatedBy());
				out.print("<tr><td class=\"text-left\"><a class=\"font-weight-bold blue-text\" href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(home_url);
				out.print("/message/");
				// Each link ends in the message id, for example "/app/<home_url>/message/12".
				out.print(message.getId());
				out.print("\">");
				out.print(Misc.html(message.getSubject()));
				out.print(
						"</a><div><strong>");
				out.print(Misc.html(user == null ? "" : user.getName()));
				out.print("</strong>" + "<span class=\"badge blue mx-1\"></span><span> ");
				// The relative age is written only when the created date is set; otherwise the
				// span is left blank.
				out.print(message.getCreatedDate() == null ? "" : Misc.html(Formats.format_time_diff(message.getCreatedDate())));
				out.print("</span>" + "</div></td>" + "<td class=\"text-right mail-date\">\n");
				out.print(Misc.html(Formats.format_date(message.getCreatedDate())));
				out.print("\n" + "</td>" + "</tr>");
			}
		}
		out.print("</tbody></table>");
	}

	@Override
	public String asString() {
		try {
			// Returns the rendered page, or "ERROR : " plus the exception message when rendering
			// throws.
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new ClientCommunications().toString());
	}

}
