/*
 * Supplies the reminder and element renderer classes for tasks of type REQUEST_DECLINED.
 * getActions still lists the inherited "Accept", but this handler does not carry out any action.
 */
package sd.tasks.handlers;

import jalvilia.ui.TE_request_declined;
import jalvilia.ui.TR_request_declined;

import java.io.IOException;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;

public class RequestDeclinedQuoteHandler  extends TaskHandler{
	@Override
	public Class getRemindRendererClass() {
		return TR_request_declined.class;
	}
	@Override
	public Class getElementRendererClass() {
		return TE_request_declined.class;
	}
	
		/**
		 * This type has no actions: null, which Tasks.handleAction answers with 404.
		 */
		@Override
		public HandleResult handleAction(String action) throws IOException {
			return null;
		}
}
