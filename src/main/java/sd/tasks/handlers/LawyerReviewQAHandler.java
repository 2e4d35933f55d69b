/*
 * Handles the lawyer's review task. release_documents marks the project DOCUMENT_RELEASED, creates
 * a DOCUMENT_READY task for the project owner as a child of this task, and finishes this task.
 * Every action then redirects to the project's task list.
 */
package sd.tasks.handlers;

import jalvilia.ui.TE_lawyer_review_qa;
import jalvilia.ui.TR_lawyer_review_qa;
import jalvilia.util.ProjectStatus;

import java.io.IOException;

import mm.app.services.Services;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

public class LawyerReviewQAHandler extends TaskHandler {
	@Override
	public Class getRemindRendererClass() {
		return TR_lawyer_review_qa.class;
	}

	@Override
	public Class getElementRendererClass() {
		return TE_lawyer_review_qa.class;
	}

	@Override
	public String[] getActions() {
		return new String[] { "Release Documents" };
	}

	@Override
	public HandleResult handleAction(String action) throws IOException {
		// Any other action keeps this value, which Tasks.handleAction stores as the task's status
		// string, and returns no follow-up task.
		String status = "Release Documents";
		String message = "";

		if ("release_documents".equals(action)) {
			Services.getUser(project.getUid());
			jalvilia.services.Services.setProjectStatus(project.getPid(), ProjectStatus.DOCUMENT_RELEASED.toString());

			new_task = Tasks.addTask(Type.DOCUMENT_READY, project.getPid(),
					project.getUid(), login.getUid(), null, task.getTid(), null);
			status = "done";
		}

		HandleResult result = new HandleResult(status, message, new_task);
		result.setRedirect("pm/project/" + project.getPid() + "/tasks");
		return result;
	}

}
