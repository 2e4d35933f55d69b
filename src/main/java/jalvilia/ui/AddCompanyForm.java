/*
 * Collects the fields of a new firm from a submitted request and prints them back as a horizontal
 * form. Each input row and the states and tags block come from EditCompanyForm's static helpers,
 * so both forms share their markup and per-field error display. Outside a submit, GetInstance
 * leaves every field null, and render then prints empty inputs. The states and tags block always
 * starts empty, because no values are passed to it.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * The form that creates a law firm (Admin.add_company): name and id, description, states and tags,
 * contacts and social pages. A taken or invalid id comes back as the context value id.error.
 */
public class AddCompanyForm implements Renderer {
	/**
	 * Each field is filled from the request parameter of the same name, so a missing parameter
	 * leaves it null.
	 */
	public String name, id, description, website, timezone, contact_person, contact_email, contact_phone, facebook, twitter, btn_submit;
	/**
	 * GetInstance does not set this; the caller must assign it before render, because row reads
	 * each field's error from it.
	 */
	transient public Errors _ERRORS_;
	/**
	 * validation_error and success_message each print as a panel above the inputs, and only when
	 * not empty.
	 */
	public String validation_error;
	public String success_message;

	public void render(PrintWriter out, ApplicationContext ac) throws IOException {
		out.print("<form method=post id='add_company_form' class=\"form-horizontal\" action=''>");
		if (!Validator.empty(validation_error)) { out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); out.print(Misc.html(validation_error)); out.print("</div></div>"); }
		if (!Validator.empty(success_message)) { out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); out.print(Misc.html(success_message)); out.print("</div></div>"); }
		row(out, ac, "name", "Name", name, false);
		row(out, ac, "id", "Id", id, false);
		row(out, ac, "description", "Description", description, true);
		// The three nulls give a state select with nothing preselected, and tag groups that hold
		// only a blank text box each.
		EditCompanyForm.states_and_tags(out, null, null, null);
		row(out, ac, "website", "Website", website, false);
		row(out, ac, "timezone", "Time zone", timezone, false);
		row(out, ac, "contact_person", "Contact person", contact_person, false);
		row(out, ac, "contact_email", "Contact email", contact_email, false);
		row(out, ac, "contact_phone", "Contact phone", contact_phone, false);
		row(out, ac, "facebook", "Facebook", facebook, false);
		row(out, ac, "twitter", "Twitter", twitter, false);
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >Submit</button> </div></div>\n");
		// The output of Renderer.Util.ts is printed inside the form, so it is posted along with
		// the fields.
		out.print(Renderer.Util.ts(ac));
		out.print("</form>");
	}

	/**
	 * Binds this form's _ERRORS_ to the shared row, so callers pass only the field name, label,
	 * value and textarea flag.
	 */
	private void row(PrintWriter out, ApplicationContext ac, String n, String label, String v, boolean area) throws IOException {
		EditCompanyForm.row(out, ac, _ERRORS_, n, label, v, area);
	}

	public static AddCompanyForm GetInstance(HttpServletRequest r) {
		AddCompanyForm f = new AddCompanyForm();
		// The fields are read only on a submit; a first GET gives an all-null form.
		if (Renderer.Util.isSubmit(r)) {
			f.btn_submit = r.getParameter("btn_submit");
			f.name = r.getParameter("name");
			f.id = r.getParameter("id");
			f.description = r.getParameter("description");
			f.website = r.getParameter("website");
			f.timezone = r.getParameter("timezone");
			f.contact_person = r.getParameter("contact_person");
			f.contact_email = r.getParameter("contact_email");
			f.contact_phone = r.getParameter("contact_phone");
			f.facebook = r.getParameter("facebook");
			f.twitter = r.getParameter("twitter");
		}
		return f;
	}

	/**
	 * Lists the ten data fields one per line, leaving out btn_submit and both messages.
	 */
	public String toString() {
		return "name=" + name + "\n" + "id=" + id + "\n" + "description=" + description + "\n" + "website=" + website + "\n" + "timezone=" + timezone + "\n" + "contact_person=" + contact_person + "\n" + "contact_email=" + contact_email + "\n" + "contact_phone=" + contact_phone + "\n" + "facebook=" + facebook + "\n" + "twitter=" + twitter + "\n";
	}
}
