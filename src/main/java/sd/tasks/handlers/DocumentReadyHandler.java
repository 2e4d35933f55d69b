/*
 * Handles document-ready tasks. The accept_document action shows an AcceptDocumentForm and, once
 * it is submitted, marks the project ACCEPTED and this task done. Any other action, such as
 * view_document, redirects to the project's documents page filtered by task type.
 */
package sd.tasks.handlers;

import jalvilia.services.Services;
import jalvilia.ui.AcceptDocumentForm;
import jalvilia.ui.TE_document_ready;
import jalvilia.ui.TR_document_ready;
import jalvilia.util.ProjectStatus;

import java.io.IOException;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;

public class DocumentReadyHandler extends TaskHandler {

	@Override
	public Class getRemindRendererClass() {
		return TR_document_ready.class;
	}

	@Override
	public Class getElementRendererClass() {
		return TE_document_ready.class;
	}

	
	@Override
	public String[] getActions() {
		return new String[] {  "View Document",  "Accept Document" };
	}

	@Override
	public HandleResult handleAction(String action) throws IOException {

		
		
		if("accept_document".equals(action)) {
			return accept_document();
		}
		// With a null status, Tasks.handleAction writes no status, so viewing the documents does
		// not finish the task.
		HandleResult result= new HandleResult(null, null, null);
		result.setRedirect("user/"+project.getUid()
				+"/project/"+project.getPid()+"/documents?task_type=DOCUMENT_READY");
		return result;
	}
	

	
	private HandleResult accept_document() throws IOException {
		String status = "done";
		String message = "";

		
		AcceptDocumentForm form = AcceptDocumentForm.getInstance(context.request());
		form.project = project;
		// This only displays the form; the project and the task are unchanged until the form is
		// submitted.
		if (!context.isSubmit()) {
			return new HandleResult(null, null, null).setRenderer(form);
		}
		
		
		Services.setProjectStatus(project.getPid(), ProjectStatus.ACCEPTED.toString());
		HandleResult result= new HandleResult(status, message, null);
		result.setRedirect("user/"+project.getUid()+"/project/"+project.getPid()+"/documents");
		return result;		
		
	}
	
}
