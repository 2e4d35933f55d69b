/*
 * Holds a firm's profile fields, fills them from a submitted request in GetInstance, and prints
 * them as a horizontal form in render. The static row and states_and_tags helpers are shared with
 * AddCompanyForm. States and tags are comma-separated strings that the caller sets, because
 * GetInstance reads neither. Each row shows a field error first from the Spring Errors and
 * otherwise from a context string, and only when one is found.
 */
package jalvilia.ui;

import jalvilia.components.Company;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * The firm profile form of the firm admin console (CompanyAdmin.edit_company): name, description,
 * states and tags, contacts, social pages, logo and the S3 bucket for its files.
 */
public class EditCompanyForm implements Renderer {
	public Company company;
	/**
	 * Comma-separated values; "CA,NY" gives two preselected states in render. The caller must set
	 * states and both tag fields.
	 */
	public String practice_tags;
	public String industry_tags;
	public String states;
	/**
	 * Filled by GetInstance from the parameters of the same name; any missing parameter stays
	 * null.
	 */
	public String name, description, website, timezone, contact_person, contact_email, contact_phone, contact_fax, address, facebook, twitter, logo_url, s3_bucket, btn_submit;
	transient public Errors _ERRORS_;
	public String validation_error;
	public String success_message;

	public void render(PrintWriter out, ApplicationContext ac) throws IOException {
		out.print("<form method=post id='edit_company_form' class=\"form-horizontal\" action=''>");
		if (!Validator.empty(validation_error)) { out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); out.print(Misc.html(validation_error)); out.print("</div></div>"); }
		if (!Validator.empty(success_message)) { out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); out.print(Misc.html(success_message)); out.print("</div></div>"); }
		row(out, ac, "name", "Name", name, false);
		row(out, ac, "description", "Description", description, true);
		states_and_tags(out, states, practice_tags, industry_tags);
		row(out, ac, "website", "Website", website, false);
		row(out, ac, "timezone", "Time zone", timezone, false);
		row(out, ac, "contact_person", "Contact person", contact_person, false);
		row(out, ac, "contact_email", "Contact email", contact_email, false);
		row(out, ac, "contact_phone", "Contact phone", contact_phone, false);
		row(out, ac, "contact_fax", "Contact fax", contact_fax, false);
		row(out, ac, "address", "Address", address, true);
		row(out, ac, "facebook", "Facebook", facebook, false);
		row(out, ac, "twitter", "Twitter", twitter, false);
		row(out, ac, "logo_url", "Logo URL", logo_url, false);
		row(out, ac, "s3_bucket", "S3 bucket", s3_bucket, false);
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >Submit</button> </div></div>\n");
		out.print(Renderer.Util.ts(ac));
		out.print("</form>");
	}

	/**
	 * Uses this form's _ERRORS_, which the caller must assign before render.
	 */
	private void row(PrintWriter out, ApplicationContext ac, String n, String label, String v, boolean area) throws IOException {
		row(out, ac, _ERRORS_, n, label, v, area);
	}

	/**
	 * One labelled input (or textarea) named n; the field's error, if any, shows below it.
	 */
	static void row(PrintWriter out, ApplicationContext ac, Errors errors, String n, String label, String v, boolean area) throws IOException {
		// A field error in the Spring Errors comes first. Only if it is empty does the context
		// string named after the field apply, for example "id.error" for n = "id".
		String err = mm.spring.Support.error(ac, errors, n);
		if (Validator.empty(err)) err = ac.getString(n + ".error");
		// Any error found adds the has-error class to the group and a help block under the input.
		out.print("<div class='form-group row "); if (!Validator.empty(err)) out.print("has-error");
		out.print("'><label class=\"col-md-2 control-label\" for=\"id_" + n + "\">"); out.print(label); out.print("</label><div class=\"col-md-10\" >");
		// The value goes through Misc.html in both the textarea and the input branch. The label is
		// printed unchanged, so callers pass fixed text.
		if (area) { out.print("<textarea id=\"id_" + n + "\" name=\"" + n + "\" class=\" form-control\" >"); out.print(Misc.html(v)); out.print("</textarea>"); }
		else { out.print("<input type=\"text\" value=\""); out.print(Misc.html(v)); out.print("\" name=\"" + n + "\" id=\"id_" + n + "\" class=\" form-control\" />"); }
		if (!Validator.empty(err)) { out.print("<p class=\"help-block\">"); out.print(Misc.html(err)); out.print("</p>"); }
		out.print("</div></div>");
	}

	/**
	 * The firm's states (a multiple select named "state") and its practice and industry tags: one
	 * checked box per tag it has, plus a box to type a new one, all under the parameter names that
	 * UI.tags(HttpServletRequest) reads.
	 */
	public static void states_and_tags(PrintWriter out, String states, String practice_tags, String industry_tags) throws IOException {
		out.print("<div class='form-group row'><label class=\"col-md-2 control-label\" for=\"id_state\">States</label><div class=\"col-md-10\" ><select multiple name=\"state\" id=\"id_state\" class=\" form-control\">");
		// An empty states string passes null, which preselects nothing. "CA,NY" passes
		// {"CA","NY"}. The split does not trim, so "CA, NY" yields " NY".
		mm.app.ui.UI.state_options(out, Validator.empty(states) ? null : states.split(","), null, null, true);
		out.print("</select></div></div>");
		tags(out, "practice_tags", "Practice areas", practice_tags);
		tags(out, "industry_tags", "Industries", industry_tags);
	}

	/**
	 * Every current tag prints as a checked box, and all the boxes share name n with the trailing
	 * text box. On submit the still-checked tags and the typed text arrive as several values of n.
	 * For example, "tax,ip" gives two boxes plus one empty text input. Unchecking a box drops that
	 * tag. The split does not trim, so "tax, ip" yields " ip".
	 */
	private static void tags(PrintWriter out, String n, String label, String tags) throws IOException {
		out.print("<div class='form-group row'><label class=\"col-md-2 control-label\">"); out.print(label); out.print("</label><div class=\"col-md-10\" >");
		if (!Validator.empty(tags)) for (String t : tags.split(",")) {
			out.print("<label class=\"checkbox-inline\"><input type=\"checkbox\" checked name=\"" + n + "\" value=\""); out.print(Misc.html(t)); out.print("\"/> "); out.print(Misc.html(t)); out.print("</label>");
		}
		out.print("<input type=\"text\" name=\"" + n + "\" class=\" form-control\" />");
		out.print("</div></div>");
	}

	public static EditCompanyForm GetInstance(HttpServletRequest r) {
		EditCompanyForm f = new EditCompanyForm();
		// Fields are read only on a submit. Otherwise every field stays null and render prints
		// empty inputs.
		if (Renderer.Util.isSubmit(r)) {
			f.btn_submit = r.getParameter("btn_submit");
			f.name = r.getParameter("name");
			f.description = r.getParameter("description");
			f.website = r.getParameter("website");
			f.timezone = r.getParameter("timezone");
			f.contact_person = r.getParameter("contact_person");
			f.contact_email = r.getParameter("contact_email");
			f.contact_phone = r.getParameter("contact_phone");
			f.contact_fax = r.getParameter("contact_fax");
			f.address = r.getParameter("address");
			f.facebook = r.getParameter("facebook");
			f.twitter = r.getParameter("twitter");
			f.logo_url = r.getParameter("logo_url");
			f.s3_bucket = r.getParameter("s3_bucket");
		}
		return f;
	}

	/**
	 * Lists the thirteen data fields one per line, without btn_submit, the messages, the tags or
	 * the states.
	 */
	public String toString() {
		return "name=" + name + "\n" + "description=" + description + "\n" + "website=" + website + "\n" + "timezone=" + timezone + "\n" + "contact_person=" + contact_person + "\n" + "contact_email=" + contact_email + "\n" + "contact_phone=" + contact_phone + "\n" + "contact_fax=" + contact_fax + "\n" + "address=" + address + "\n" + "facebook=" + facebook + "\n" + "twitter=" + twitter + "\n" + "logo_url=" + logo_url + "\n" + "s3_bucket=" + s3_bucket + "\n";
	}
}
