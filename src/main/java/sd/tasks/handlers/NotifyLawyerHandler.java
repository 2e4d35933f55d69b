package sd.tasks.handlers;

import jalvilia.ui.TE_notify_lawyer;

import java.io.IOException;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

public class NotifyLawyerHandler extends TaskHandler {
	@Override
	public Class getRemindRendererClass() {
		return TE_notify_lawyer.class;
	}

	@Override
	public Class getElementRendererClass() {
		return TE_notify_lawyer.class;
	}

	@Override
	public String[] getActions() {
		return new String[] { "Notify Lawyer" };
	}

	@Override
	public HandleResult handleAction(String action) throws IOException {

		// The task has no parent, so finishing it never closes another task. The submitter is the
		// user who notified the lawyer.
		new_task = Tasks.addTask(Type.LAWYER_REVIEW_QA, project.getPid(),
				project.getAttorney(),
				login.getUid(), null,
				null, null);
		String status = "done";
		String message = "Lawyer notified";
		return new HandleResult(status, message, new_task);
	}
}
