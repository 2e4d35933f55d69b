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
	public String name, id, description, website, timezone, contact_person, contact_email, contact_phone, facebook, twitter, btn_submit;
	transient public Errors _ERRORS_;
	public String validation_error;
	public String success_message;

	private String _err_(ApplicationContext ac, String n) { return mm.spring.Support.error(ac, _ERRORS_, n); }

	public void render(PrintWriter out, ApplicationContext ac) throws IOException {
		out.print("<form method=post id='add_company_form' class=\"form-horizontal\" action=''>");
		if (!Validator.empty(validation_error)) { out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); out.print(Misc.html(validation_error)); out.print("</div></div>"); }
		if (!Validator.empty(success_message)) { out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); out.print(Misc.html(success_message)); out.print("</div></div>"); }
		row(out, ac, "name", "Name", name, false);
		row(out, ac, "id", "Id", id, false);
		row(out, ac, "description", "Description", description, true);
		EditCompanyForm.states_and_tags(out, null, null, null);
		row(out, ac, "website", "Website", website, false);
		row(out, ac, "timezone", "Time zone", timezone, false);
		row(out, ac, "contact_person", "Contact person", contact_person, false);
		row(out, ac, "contact_email", "Contact email", contact_email, false);
		row(out, ac, "contact_phone", "Contact phone", contact_phone, false);
		row(out, ac, "facebook", "Facebook", facebook, false);
		row(out, ac, "twitter", "Twitter", twitter, false);
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >Submit</button> </div></div>\n");
		out.print(Renderer.Util.ts(ac));
		out.print("</form>");
	}

	/**
	 * One labelled input (or textarea) named n; the field's error, if any, shows below it.
	 */
	private void row(PrintWriter out, ApplicationContext ac, String n, String label, String v, boolean area) throws IOException {
		String err = _err_(ac, n);
		if (Validator.empty(err)) err = ac.getString(n + ".error");
		out.print("<div class='form-group row "); if (!Validator.empty(err)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_" + n + "\">"); out.print(label); out.print("</label><div class=\"col-md-10\" >");
		if (area) { out.print("<textarea id=\"id_" + n + "\" name=\"" + n + "\" class=\" form-control\" >"); out.print(Misc.html(v)); out.print("</textarea>"); }
		else { out.print("<input type=\"text\" value=\""); out.print(Misc.html(v)); out.print("\" name=\"" + n + "\" id=\"id_" + n + "\" class=\" form-control\" />"); }
		if (!Validator.empty(err)) { out.print("<p class=\"help-block\">"); out.print(Misc.html(err)); out.print("</p>"); }
		out.print("</div></div>");
	}

	public static AddCompanyForm getInstance(HttpServletRequest r) {
		AddCompanyForm f = new AddCompanyForm();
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
		return f;
	}

	public static AddCompanyForm GetInstance(HttpServletRequest r) {
		AddCompanyForm f = new AddCompanyForm();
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

	public static void COPY(AddCompanyForm f0, AddCompanyForm f1) {
		f1.validation_error = f0.validation_error;
		f1.success_message = f0.success_message;
		f1.btn_submit = f0.btn_submit;
		f1.name = f0.name;
		f1.id = f0.id;
		f1.description = f0.description;
		f1.website = f0.website;
		f1.timezone = f0.timezone;
		f1.contact_person = f0.contact_person;
		f1.contact_email = f0.contact_email;
		f1.contact_phone = f0.contact_phone;
		f1.facebook = f0.facebook;
		f1.twitter = f0.twitter;
	}

	public String toString() {
		return "name=" + name + "\n" + "id=" + id + "\n" + "description=" + description + "\n" + "website=" + website + "\n" + "timezone=" + timezone + "\n" + "contact_person=" + contact_person + "\n" + "contact_email=" + contact_email + "\n" + "contact_phone=" + contact_phone + "\n" + "facebook=" + facebook + "\n" + "twitter=" + twitter + "\n";
	}

	public String asString() {
		try { return Renderer.Util.toString(this); }
		catch(Exception x) { return "ERROR : " + x.getMessage(); }
	}
}
