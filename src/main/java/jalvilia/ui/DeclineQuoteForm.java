package jalvilia.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * The deny form of LegalRequestDenyForm, for a client declining a price quote (ReviewQuoteHandler).
 */
public class DeclineQuoteForm extends LegalRequestDenyForm {
	public static DeclineQuoteForm getInstance(HttpServletRequest request){
		DeclineQuoteForm object = new DeclineQuoteForm();
		// COPY carries the parent's parse of the request onto this subclass.
		COPY(LegalRequestDenyForm.getInstance(request), object);
		return object;
	}
}
