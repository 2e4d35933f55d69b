/*
 * Supplies the reminder and element renderer classes for questionnaire tasks. getActions still
 * offers the inherited "Accept", but any action that is posted returns null.
 */
package sd.tasks.handlers;

import jalvilia.ui.TE_questionnaire;
import jalvilia.ui.TR_questionnaire;

import java.io.IOException;

import sd.tasks.HandleResult;
import sd.tasks.TaskHandler;

public class QuestionnaireHandler  extends TaskHandler{
	@Override
	public Class getRemindRendererClass() {
		return TR_questionnaire.class;
	}
	@Override
	public Class getElementRendererClass() {
		return TE_questionnaire.class;
	}

	/**
	 * This type has no actions: null, which Tasks.handleAction answers with 404.
	 */
	@Override
	public HandleResult handleAction(String action) throws IOException {
		return null;
	}
}
