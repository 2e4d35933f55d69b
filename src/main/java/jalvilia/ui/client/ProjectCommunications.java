/*
 * Lists the project's messages by passing the inherited project and the messages collection to
 * ClientCommunications.form, with admin off. Both factories ignore the request and return a bare
 * instance, so the caller fills messages before rendering.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Message;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * List of all communications related to the given task/project
 */
public class ProjectCommunications extends ProjectUI implements Renderer{

	/**
	 * Messages to list; it stays null until the caller sets it or COPY copies it.
	 */
	public Collection<Message> messages;

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		ClientCommunications.form(out, context, /* admin  */false,
				/* project */project, messages);
	}

	public static ProjectCommunications getInstance(HttpServletRequest request) {
		ProjectCommunications ui = new ProjectCommunications();

		return ui;
	}


	public static ProjectCommunications GetInstance(HttpServletRequest request) {
		ProjectCommunications ui = new ProjectCommunications();

		return ui;
	}

	public static void COPY(ProjectCommunications src, ProjectCommunications dest) {
		// Shares the collection reference rather than copying its elements.
		dest.messages = src.messages;
	}

	@Override
	public String asString() {
		try{
			// An error text with the exception message replaces the string if Util.toString
			// throws.
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectCommunications().toString());
	}
}
