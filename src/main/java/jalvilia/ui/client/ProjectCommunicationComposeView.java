/*
 * Renders the compose form for a project message by passing the inherited project, the reply
 * parent, the subject and the body to ClientCommunicationComposeView.form, with admin off and the
 * form expanded. Either static factory builds an instance from request parameters. The capitalized
 * one reads them only when Util.isSubmit reports a submission, so a first visit gives null fields.
 * COPY carries the three text fields to another instance.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ProjectCommunicationComposeView extends ProjectUI implements Renderer{

	/**
	 * Optional if the user is replying to a message. This will be NULL if
	 * this is a new message.
	 */
	public String parent_id;
	public String subject;
	public String body_content;

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		ClientCommunicationComposeView.form(out, context, 
				/* admin  */false,
				/* project */ project, 
				/* expand */ true,
				/* parent_id */ parent_id, 
				/* subject */ subject, 
				/* body_content */ body_content);

		// Registers this view for the page's script pass; __scripts here writes nothing.
		context.registerScriptProvider(this);
	}

	public static ProjectCommunicationComposeView getInstance(HttpServletRequest request) {
		ProjectCommunicationComposeView ui = new ProjectCommunicationComposeView();

		// Reads parameters whether or not the form was submitted, so a parameter that is absent
		// leaves its field null.
		ui.body_content = request.getParameter("body_content");

		ui.parent_id = request.getParameter("parent_id");

		ui.subject = request.getParameter("subject");

		return ui;
	}


	public static ProjectCommunicationComposeView GetInstance(HttpServletRequest request) {
		ProjectCommunicationComposeView ui = new ProjectCommunicationComposeView();

		if(Util.isSubmit(request)){
			ui.body_content = request.getParameter("body_content");

			ui.parent_id = request.getParameter("parent_id");

			ui.subject = request.getParameter("subject");
		}

		return ui;
	}

	/**
	 * Copies only the three text fields; the inherited project is left as it is on dest.
	 */
	public static void COPY(ProjectCommunicationComposeView src, ProjectCommunicationComposeView dest) {
		dest.parent_id = src.parent_id;
		dest.subject = src.subject;
		dest.body_content = src.body_content;
	}

	@Override 
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
	}

	@Override
	public String asString() {
		// Returns an error text with the exception message instead of throwing, so callers that
		// log the view never fail.
		try{
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectCommunicationComposeView().toString());
	}
}
