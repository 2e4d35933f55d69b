/*
 * Handles a task that asks a user to review a quote. It supplies the renderer classes and action
 * names. handleAction reads the bill id from the task's JSON value and routes to accepting, to the
 * engagement letter page, or to declining. Accepting needs a stored signed engagement letter, may
 * replace the bill's processing fee from a coupon, and pays the bill. Declining shows a form until
 * it is submitted, then marks the project declined and opens a follow-up task. The inherited task,
 * project, context, login and new_task fields hold the state these steps share.
 */
package sd.tasks.handlers;

import jalvilia.components.Bill;
import jalvilia.services.Services;
import jalvilia.ui.BillDetail;
import jalvilia.ui.DeclineQuoteForm;
import jalvilia.ui.TE_review_quote;
import jalvilia.ui.TR_review_quote;
import jalvilia.util.Config;
import jalvilia.util.ProjectStatus;

import java.io.IOException;

import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;
import sd.tasks.Tasks;
import sd.tasks.Type;

public class ReviewQuoteHandler extends TaskHandler {

    @Override
    public Class getRemindRendererClass() {
        return TR_review_quote.class;
    }

    @Override
    public Class getElementRendererClass() {
        return TE_review_quote.class;
    }

    @Override
    public String[] getActions() {
        return new String[]{"Accept", "Decline"};
    }

    @Override
    public HandleResult handleAction(String action) throws IOException {

        // The task value must be a JSON object with a BILL key, which holds the bill id to load.
        JSONObject obj_value = JSONObject.fromObject(task.getValue());
        Bill bill = Services.getBill(obj_value.getString("BILL"));

        // Action matching is case-sensitive, and any value other than these three lowercase
        // strings falls through to a null result.
        if ("accept".equals(action)) {
            return accept(bill);
        } else if ("quote".equals(action)) {
            // Redirects to the engagement letter page, carrying this task's id as the task query
            // parameter.
            return new HandleResult(null, null, null)
                    .setRedirect("sign_engagement_letter/" + project.getPid() + "?task=" + task.getTid());
        } else if ("decline".equals(action)) {
            return decline(bill);
        }

        return null;
    }

    private HandleResult accept(Bill bill) throws IOException {

        // The engagement letter must be signed before the quote can be accepted
        if (Validator.empty(Services.getDocumentContent(project.getPid(), "SIGNED_ENGAGEMENT_LETTER"))) {
            HandleResult result = new HandleResult("new", "Need to sign engagement letter", new_task);
            result.setRedirect("sign_engagement_letter/" + project.getPid() + "?task=" + task.getTid());
            return result;
        }

        context.request().getParameter("op");
        String coupon = context.request().getParameter("coupon");

        float processing_fee = bill.getProcessing_fee();

        // The fee is replaced only when the coupon's configured fee differs: a bill fee of 5 with
        // a coupon fee of 3 becomes 3, while 5 and 5 leaves it unchanged.
        if (!Validator.empty(coupon)) {
            float new_processing_fee = Config.getProcessFee("", coupon);
            if (new_processing_fee != processing_fee) {
                bill.setProcessing_fee(new_processing_fee);
            }
        }

        // Payment uses the bill's ask amount, an empty JSON array and the PAID status.
        Services.payBill(bill.getId(), bill.getAsk_amount(), new JSONArray().toString(), "PAID");

        HandleResult result = new HandleResult("done", "Accepted Quote", new_task);
        result.setRedirect("company/" + project.getCid() + "/user/" + project.getUid() + "/account/project/" + project.getPid());
        return result;
    }

    private HandleResult quote(Bill bill) throws IOException {
        return null;
    }

    private HandleResult decline(Bill data) throws IOException {
        DeclineQuoteForm form = DeclineQuoteForm.getInstance(context.request());
        BillDetail instance = new BillDetail();
        instance.data = data;
        form.description = instance.asString();

        // The first request only renders the form with the bill's details, and the project status
        // changes only on submission.
        if (!context.isSubmit()) {
            return new HandleResult(null, null, null).setRenderer(form);
        }

        String forUserId = data.getCreatedBy();
        String message = "Declined Quote";
        String type = "done";

        Services.setProjectStatus(project.getPid(), ProjectStatus.QUOTE_DECLINED.toString());
        // The REQUEST_DECLINED task is addressed to the bill's creator, comes from the logged-in
        // user and carries this task's id.
        new_task = Tasks.addTask(Type.REQUEST_DECLINED, project.getPid(), forUserId, login.getUid(), null, task.getTid(), null);

        return new HandleResult(type, message, new_task);
    }
}
