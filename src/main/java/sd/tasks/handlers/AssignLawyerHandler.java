/*
 * Assigns a lawyer. Without a submit, it shows an AssignLawyerForm filled with the docset's firm
 * id and the task's rendered details. On submit, it creates a LAWYER_REVIEW_QA task for the chosen
 * attorney as a child of this task and marks this task done. Both renderer classes are null, so
 * the reminder and element renderers come out as the "Error" placeholder.
 */
package sd.tasks.handlers;

import jalvilia.ui.AssignLawyerForm;
import jalvilia.ui.TaskElement;

import java.io.IOException;

import mm.app.components.Share;
import mm.servlet.Renderer;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

public class AssignLawyerHandler extends TaskHandler {
	@Override
	public Class getRemindRendererClass() {
		return null;
	}

	@Override
	public Class getElementRendererClass() {
		return null;
	}

	@Override
	public HandleResult handleAction(String action) throws IOException {

		AssignLawyerForm form = AssignLawyerForm.getInstance(context.request());
		form.cid = docset.getCid();
		form.description = Renderer.Util.toString(TaskElement.getDetailRenderer(task, login));

		if (!context.isSubmit()) {
			// This result only displays the form: with no status and no new task, the task is left
			// open.
			return new HandleResult(null, null, null).setRenderer(form);
		}
		String status = "done";
		String message = "";
		Share share = new Share();
		share.setSid(project.getPid());
		share.setType("LAWYER_REVIEW");
		share.setFrom_uid(project.getUid());
		share.setTo_uid(form.attorney);
		share.SET("TASK", task.getTid());
		share.SET("CREATOR", login.getUid());

		// The attorney becomes the new task's assignee and the login its submitter. addTask's
		// uniqueness check returns any existing review task for that attorney and project instead
		// of creating a second one.
		new_task = Tasks.addTask(Type.LAWYER_REVIEW_QA, project.getPid(),
				form.attorney, login.getUid(), null, task.getTid(), null);

		message = "Assigned lawyers ";

		return new HandleResult(status, message, new_task);
	}
}
