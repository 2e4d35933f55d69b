/*
 * Handles prepare-documents tasks. Whatever action arrives, including its listed "Notify Lawyer"
 * (sent as notify_lawyer), the task is marked done with "Document Prepared" and no follow-up task.
 */
package sd.tasks.handlers;

import jalvilia.ui.TE_lawyer_prepare_document;
import jalvilia.ui.TR_lawyer_prepare_document;

import java.io.IOException;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;

public class LawyerPrepareDocumentHandler extends TaskHandler {
	
	@Override
	public Class getRemindRendererClass() {
		return TR_lawyer_prepare_document.class;
	}

	@Override
	public Class getElementRendererClass() {
		return TE_lawyer_prepare_document.class;
	}

	@Override
	public String[] getActions() {
		return new String[] { "Notify Lawyer" };
	}

	@Override
	public HandleResult handleAction(String action) throws IOException {
		String status = "done";
		String message = "Document Prepared";
		return new HandleResult(status, message, null);
	}

}
