/*
 * Handles a new-client request. approve adds the submitting user to the firm group named
 * COM-USER-<cid> and opens a NEW_PROJECT task for the login as a child of this task. disapprove
 * marks the task done and returns no follow-up task.
 */
package sd.tasks.handlers;

import jalvilia.ui.TE_new_client;
import jalvilia.ui.TR_new_client;

import java.io.IOException;

import mm.app.components.GroupMember;
import mm.app.services.Services;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

public class NewClientHandler  extends TaskHandler{
	@Override
	public Class getRemindRendererClass() {
		return TR_new_client.class;
	}
	@Override
	public Class getElementRendererClass() {
		return TE_new_client.class;
	}
	@Override
	public String[] getActions() {
		return new String[] { "Approve", "Disapprove" };
	}

	@Override
	public HandleResult handleAction(String action) throws IOException {
		if("approve".equals(action)){
			// The status stays null so that Tasks.handleAction sets in_progress for the returned
			// child task.
			String status = null;
			String message = "";

			
			String gid = "COM-USER-" + docset.getCid();
			// The client joins the firm's user group unless already a member.
			GroupMember gm = new GroupMember();
			gm.setGid(gid);
			gm.setUid(user.getUid());
			gm.setRole("");
			// An existsByKey result below 1 counts as "not a member", so approving again adds no
			// second membership.
			if (Services.groupMemberDAO().existsByKey(gid, user.getUid()) < 1)
				Services.groupMemberDAO().insert(gm);

			
			
			// The login becomes the assignee and the client becomes the submitter of the new
			// project task.
			new_task = Tasks.addTask(Type.NEW_PROJECT, project.getPid(), login.getUid(), user.getUid(),null, task.getTid(), null);
			message = "Approved "+user.getName();
			return new HandleResult(status, message, new_task);
		}else if("disapprove".equals(action)){
			String status = "done";
			String message ="Disapproved";
			
			return new HandleResult(status, message, null);
		}
		// Unknown actions return null, which Tasks.handleAction answers with 404.
		return null;		
	}
}
