package jalvilia.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * The deny form of LegalRequestDenyForm, for staff declining a new matter request (NewProjectHandler).
 */
public class DeclineRequestForm extends LegalRequestDenyForm {
	public static DeclineRequestForm getInstance(HttpServletRequest request){
		DeclineRequestForm object = new DeclineRequestForm();
		// COPY carries the parent's parse of the request onto this subclass.
		COPY(LegalRequestDenyForm.getInstance(request), object);
		return object;
	}
}
