/*
 * Renders one message thread: the subject, the author's avatar, name and body, then one block per
 * comment with its author, and finally a reply form. A page sets `message` and `comments` on an
 * instance, and content passes them to the static form. The inherited render wraps that output in
 * the card section. The edit button and modal appear only on comments whose submitter equals the
 * login uid. Subjects, names and contents pass through Misc.html before being written.
 */
package jalvilia.ui.client;

import jalvilia.controllers.client.ClientProjectCommunications;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Message;
import mm.app.components.User;
import mm.app.services.Services;
import mm.app.ui.UI;
import mm.app.ui.UserAccountSettingsUI;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ClientCommunicationEmailView extends ClientCommunicationUI implements Renderer {
	/**
	 * form reads the subject, creator and content from this without checking it, so it must be set
	 * before the page is rendered.
	 */
	public Message message = null;
	/**
	 * When Validator.empty reports this list empty, the whole comments section is left out and
	 * only the message and reply form are drawn.
	 */
	public List<Comment> comments = null;

	@Override
	public void content(PrintWriter pw, ApplicationContext context) throws IOException {
		// Called by the inherited wrap__content, so this output always sits between the card's
		// opening and closing tags.
		form(pw, context, message, comments);
	}

	/**
	 * Both factories ignore the request and return a fresh instance whose fields are still null.
	 */
	public static ClientCommunicationEmailView getInstance(HttpServletRequest request) {
		return new ClientCommunicationEmailView();
	}

	public static ClientCommunicationEmailView GetInstance(HttpServletRequest request) {
		return new ClientCommunicationEmailView();
	}

	/**
	 * Only the references are assigned, so afterwards both views hold the same Message and the
	 * same List object.
	 */
	public static void COPY(ClientCommunicationEmailView from, ClientCommunicationEmailView to) {
		to.message = from.message;
		to.comments = from.comments;
	}

	public static void form(PrintWriter out, ApplicationContext context, Message message, List<Comment> comments) throws IOException {
		out.print("<style>\n" + ".green-border-focus .form-control:focus {\n" + "border: 1px solid #8bc34a;\n" + "box-shadow: 0 0 0 0.2rem rgba(139, 195, 74, .25);\n" + "}\n" + "</style>" + "<div class=\"col-12\">" + "<h4>");
		out.print(Misc.html(message.getSubject()));
		out.print("</h4><section class=\"text-center text-md-left mb-4\"><div class=\"card card-body\"><div class=\"row\">");


		// The creator is looked up by the message's createdBy value, and the same User supplies
		// both the avatar URL and the displayed name.
		User user = Services.getUser(message.getCreatedBy());
		out.print("<div class=\"col-12 col-sm-2 mb-md-0 mb-3\"><img src=\"");
		out.print(UI.img(user));
		out.print("\" class=\"img-fluid rounded-circle\" alt=\"avatar\"></div>" + "<div class=\"col-12 col-sm-10\">" + "<h5 class='user-name font-weight-bold'>");
		out.print(Misc.html(user.getName()));
		out.print("</h5>" + "<p class=\"dark-grey-text article\">\n");
		out.print(Misc.html(message.getContent()));
		out.print("\n" + "</p>" + "</div>" + "</div>" + "</div>" + "</section>");


		if (!Validator.empty(comments)) {
			out.print("<section>" + "<div class=\"comments-list text-center text-md-left\">");

			for (Comment comment : comments) {
				User comment_user = Services.getUser(comment.getSubmitBy());
				out.print("<div class=\"row mb-5\"><div class=\"col-sm-2 col-12 mb-3\">" + "<img src=\"");
				out.print(UI.img(comment_user));
				out.print("\" class=\"avatar rounded-circle z-depth-1-half\" alt=\"Avatar\">" + "</div>" + "<div class=\"col-sm-10 col-12\">" + "<a>" + "<h5 class=\"user-name font-weight-bold\">");
				out.print(Misc.html(comment_user.getName()));
				out.print("</h5></a><div class=\"card-data\"><ul class=\"list-unstyled\"><li class=\"comment-date font-small\"><i class=\"far fa-clock-o\">" + "</i> 05/10/2020</li></ul>"
						+ "</div><p class=\"dark-grey-text article\" id=\"comment_");
				// Gives each comment paragraph its own element id, for example comment 42 becomes
				// comment_42.
				out.print(comment.getId());
				out.print("\">\n");
				out.print(Misc.html(comment.getContent()));
				out.print("\n</p><p>");
				// only the author of a comment gets the edit dialog
				if (comment.getSubmitBy().equals(context.getLogin().getUid())) {
					// The same form object is handed to UserAccountSettingsUI.modal__form and then
					// asked for getModalId below, so the button's data-target matches the modal
					// that was just written.
					ClientCommunicationEditComment_Form comment_form = new ClientCommunicationEditComment_Form();
					comment_form.comment_id = comment.getId();
					comment_form.comment_content = comment.getContent();
					UserAccountSettingsUI.modal__form(out, context, comment_form);
					out.print("<button class='btn-sm btn-light-blue btn-rounded' data-toggle=\"modal\" data-target=\"#");
					out.print(comment_form.getModalId());
					out.print("\"><i class='fa fa-pencil-alt'></i></button>");
				}

				out.print("</p></div></div>");


			}

			out.print("</div></section>");
		}
		// The reply action is built from the context path, the project home URL, the message_id
		// request value and "/reply". For example "/app", "client/p/7" and "12" give
		// "/app/client/p/7/message/12/reply". The id comes from the context, not from
		// message.getId().
		out.print("<hr><section class=\"mb-4 wow fadeIn\" data-wow-delay=\"0.2s\">" + "<h3 class=\"text-muted mt-5\">Write reply</h3><FORM method=POST action='");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(ClientProjectCommunications.home_url(context)));
		out.print("/message/");
		out.print(Misc.html(context.getString("message_id")));
		// The output of Renderer.Util.ts is placed before the closing form tag.
		out.print("/reply'>" + "<div class=\"row\">" + "<div class=\"col-12 mt-1\">" + "<div class=\"form-group green-border-focus rounded-corners shadow-textarea\">" + "<textarea name='body_content' class=\"form-control\" rows=\"5\" placeholder=\"Write your reply here...\"></textarea>" + "</div><div class=\"text-right\"><button type=submit class=\"btn btn-grey btn-sm\">" + "Submit</button>" + "</div></div>\n" + Renderer.Util.ts(context) + "</form></div>" + "</section>" + "</div>");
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
		// Prints the toString of an empty instance.
		System.out.println(new ClientCommunicationEmailView().toString());
	}

}
