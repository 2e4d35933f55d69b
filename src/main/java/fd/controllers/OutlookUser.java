package fd.controllers;

import jalvilia.components.ContactPerson;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.controllers.qa.Interview;

import mm.application.ApplicationContext;

public class OutlookUser {

	/**
	 * A new project (matter) of the contact on the docset, with its state, intake number and area
	 * of law; pid null gives a new id.
	 */
	public static Project add_project(ApplicationContext context, String name, String note, ContactPerson contact,
			String state, String ref_num, String aol, Docset docset, String pid, String billable) {
		// These keys are set in the context before Interview.new_project is called, so they are
		// present while the project is made.
		context.set("_NEW_PROJECT_UID_", contact.getUid());
		context.set("_NEW_PROJECT_STATE_", state);
		context.set("_NEW_PROJECT_INTAKE_ID_", ref_num);
		context.set("_NEW_PROJECT_AOL_", aol);
		context.set("_BILLABLE_", billable);
		return Interview.new_project(context, docset, pid, name, note, contact, null);
	}
}
