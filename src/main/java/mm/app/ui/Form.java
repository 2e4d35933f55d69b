package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Base of the forms that can be shown alone (render) or inside a modal or another page, which
 * write only the fields (form) and their client-side validation (js_validate) into their own
 * FORM element posting to getActionURL().
 */
public abstract class Form implements Renderer {

	/**
	 * Relative to the context path; empty by default.
	 */
	protected String actionURL = "";
	protected String id;
	protected String title = "";
	protected String submitLabel = "Submit";

	/** Writes the form's fields, without the FORM element. */
	public abstract void form(PrintWriter out, ApplicationContext context) throws IOException;

	/** Writes the client-side validation of the fields; none by default. */
	public void js_validate(PrintWriter out, ApplicationContext context) throws IOException {
	}

	/** The URL the form posts to, relative to the context path. */
	public String getActionURL() {
		return actionURL;
	}

	public void setActionURL(String actionURL) {
		this.actionURL = actionURL;
	}

	/** The id of the FORM element; by default the class name in lower case. */
	public String getId() {
		// The default for AddAddressForm is "addaddressform".
		return id == null ? getClass().getSimpleName().toLowerCase() : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Subclasses may override this instead of setting submitLabel; AddAddressForm returns "Save".
	 */
	public String getSubmitLabel() {
		return submitLabel;
	}

	public void setSubmitLabel(String submitLabel) {
		this.submitLabel = submitLabel;
	}
}
