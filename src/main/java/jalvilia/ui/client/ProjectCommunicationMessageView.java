/*
 * Shows one message with its comments by handing both fields to ClientCommunicationEmailView.form.
 * Neither factory reads the request, so the caller must set message and comments before content
 * runs.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Message;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ProjectCommunicationMessageView extends ProjectUI implements Renderer{

	public Message message;
	public List<Comment> comments;

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		ClientCommunicationEmailView.form(out, context, message, comments);
	}

	/**
	 * Returns an empty view; the request is ignored here and in GetInstance.
	 */
	public static ProjectCommunicationMessageView getInstance(HttpServletRequest request) {
		ProjectCommunicationMessageView ui = new ProjectCommunicationMessageView();

		return ui;
	}


	public static ProjectCommunicationMessageView GetInstance(HttpServletRequest request) {
		ProjectCommunicationMessageView ui = new ProjectCommunicationMessageView();

		return ui;
	}

	/**
	 * Assigns the same Message and list references, so a change to the list through one instance
	 * shows in the other.
	 */
	public static void COPY(ProjectCommunicationMessageView src, ProjectCommunicationMessageView dest) {
		dest.message = src.message;
		dest.comments = src.comments;
	}

	@Override
	public String asString() {
		try{
			// Falls back to an error text carrying the exception message if Util.toString throws.
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectCommunicationMessageView().toString());
	}
}
