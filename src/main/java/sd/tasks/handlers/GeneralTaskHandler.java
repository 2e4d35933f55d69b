/*
 * Default handler, which also takes tasks whose stored type is unknown. approve creates a
 * NEW_PROJECT task and answers "Approved" with the user's name; disapprove marks the task done.
 */
package sd.tasks.handlers;

import jalvilia.ui.TE_general_task;
import jalvilia.ui.TR_general_task;

import java.io.IOException;

import mm.app.components.GroupMember;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

/**
 * Reminders use TR_general_task and the task view TE_general_task, as in the other handlers.
 */
public class GeneralTaskHandler extends TaskHandler {
    @Override
    public Class getRemindRendererClass() {
	return TR_general_task.class;
    }

    @Override
    public Class getElementRendererClass() {
	return TE_general_task.class;
    }

    @Override
    public String[] getActions() {
	return new String[] { "Approve", "Disapprove" };
    }

    @Override
    public HandleResult handleAction(String action) throws IOException {
	if ("approve".equals(action)) {
	    // The status stays null so that Tasks.handleAction sets in_progress, since a child task is
	    // returned.
	    String status = null;
	    String message = "";

	    String gid = "COM-USER-" + docset.getCid();
	    GroupMember gm = new GroupMember();
	    gm.setGid(gid);
	    gm.setUid(user.getUid());
	    gm.setRole("");

	    // The new task is assigned to the login and recorded as submitted by this task's
	    // submitter, with this task as its parent.
	    new_task = Tasks.addTask(Type.NEW_PROJECT, project.getPid(), login.getUid(), user.getUid(), null, task.getTid(), null);
	    message = "Approved " + user.getName();
	    return new HandleResult(status, message, new_task);
	} else if ("disapprove".equals(action)) {
	    String status = "done";
	    String message = "Disapproved";

	    return new HandleResult(status, message, null);
	}
	// Any other action returns null, which Tasks.handleAction answers with 404.
	return null;
    }
}
