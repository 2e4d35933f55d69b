/*
 * Handles a new project request. decline_request shows a DeclineRequestForm; on submit it marks
 * the project DECLINED and opens a REQUEST_DECLINED task for the owner. Any other action runs
 * send_quote, which shows a SendQuoteForm. On submit, send_quote stores an attorney-fee bill,
 * opens a REVIEW_QUOTE task for the owner that points to the bill, marks the project SENT_QUOTE
 * and redirects to the engagement-letter editor. Both paths finish this task and make the new task
 * its child.
 */
package sd.tasks.handlers;

import jalvilia.components.Bill;
import jalvilia.services.Services;
import jalvilia.ui.DeclineRequestForm;
import jalvilia.ui.SendQuoteForm;
import jalvilia.ui.TE_new_project;
import jalvilia.ui.TR_new_project;
import jalvilia.util.Config;
import jalvilia.util.ProjectStatus;

import java.io.IOException;

import mm.util.Validator;

import net.sf.json.JSONObject;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

public class NewProjectHandler extends TaskHandler {
	@Override
	public Class getRemindRendererClass() {
		return TR_new_project.class;
	}
	@Override
	public Class getElementRendererClass() {
		return TE_new_project.class;
	}
	@Override
	public String[] getActions() {
		return new String[] { "Send Quote", "Decline Request" };
	}
	
	@Override
	public HandleResult handleAction(String action) throws IOException {
		
		// Anything other than decline_request, including an unknown action, is treated as
		// send_quote, so this handler never returns null.
		if ("decline_request".equals(action)) {

			return decline_request();
		} else {

			return send_quote();
		}

	}
	private HandleResult decline_request() throws IOException {
		String status = "done";
		String message = "";
		DeclineRequestForm form = DeclineRequestForm.getInstance(context.request());

		// This only displays the form: nothing is written and the task stays open.
		if (!context.isSubmit()) {
			return new HandleResult(null, null, null).setRenderer(form);
		}
		
		JSONObject info = new JSONObject();
		
		Services.setProjectStatus(project.getPid(), ProjectStatus.DECLINED.toString());
		new_task = Tasks.addTask(Type.REQUEST_DECLINED, 
				project.getPid(), 
				project.getUid(),
				login.getUid(), 
				info, 
				task.getTid(), 
				null
				);
		
		return new HandleResult(status, message, new_task);
		
		
	}
	
	
	private HandleResult send_quote() throws IOException {
		// Each selected service is prefixed with a slash, so "a" and "b" give "/a/b"; when none
		// are selected the result is an empty string.
		String[] service = context.request().getParameterValues("service");

		StringBuilder sb = new StringBuilder();
		if (!Validator.empty(service)) {
			for (String s : service) {
				sb.append("/").append(s);
			}
		}
		SendQuoteForm form = SendQuoteForm.getInstance(context.request());
		form.cid = docset.getCid();
		form.description = "";
		
		JSONObject info = new JSONObject();
		info.put("attorney", project.getAttorney());
		info.put("documents", sb.toString());
		
		form.client_info = info;
		form.client_name = form.client_info.optString("client_name", "");
		form.spouse_name = form.client_info.optString("spouse_name", "");
		
		if (!context.isSubmit()) {
			return new HandleResult(null, null, null).setRenderer(form);

		}

		// The price must parse as a float. A null price throws NullPointerException and a
		// non-numeric one throws NumberFormatException; neither is caught here.
		float price = Float.parseFloat(form.price);
		
		Bill bill = new Bill();
		// The bill id is the project id, so a project has one quote bill and resending a quote
		// overwrites it.
		bill.setId(project.getPid());
		bill.setTid("");
		bill.setPid(project.getPid());
		bill.setCreatedBy(login.getUid());
		bill.setCompany(docset.getCid());
		bill.setPayto(login.getUid());

		bill.setProcessing_fee(Config.getProcessFee("", null));
		bill.setAsk_amount(price);
		bill.setType("");
		bill.setName("Attorney Fee");
		bill.setDescription(form.note);
		bill.SET("client_info", info.toString());
		// Update comes first; insert runs only when the update touched no row.
		if (Services.billDAO().update(bill) == 0) Services.billDAO().insert(bill);

		String status = "done";
		String message = "Quote Sent ";
		JSONObject value = new JSONObject();
		// The review task's value carries the bill id, so the next step can find the bill.
		value.put("BILL",bill.getId());
		

		new_task = Tasks.addTask(Type.REVIEW_QUOTE, project.getPid(),
				project.getUid(), login.getUid(), value, task.getTid(), null);

		
		
		Services.setProjectStatus(project.getPid(), ProjectStatus.SENT_QUOTE.toString());
		HandleResult result = new HandleResult(status, message, new_task);
		result.setRedirect("edit_engagement_letter/"+project.getPid());
		return result ;

	}

}
