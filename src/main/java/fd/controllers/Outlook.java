package fd.controllers;

import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Project;
import jalvilia.services.Services;

import fd.ui.SearchClientForm;
import fd.ui.ms.ProjectContactEmail;

import java.util.Collection;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.util.Validator;

/**
 * Client look-ups and e-mail addressing of the firm's console.
 */
public class Outlook {

	/**
	 * Null stays null.
	 */
	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	/**
	 * Clients of the form's company whose first or last name contains the searched name ("first
	 * last" matches both names); all clients when no name is given.
	 */
	public static Collection<ContactPerson> search_contacts_by_name(SearchClientForm form, ApplicationContext context, int limit, int offset) {
		ContactPersonDAO dao = Services.contactPersonDAO();
		String cid = form.company.getCid();
		String name = trim(form.name);
		if (Validator.empty(name)) return dao.getByCid(cid, limit, offset);
		// The name has been trimmed, so any space lies past position 0. It splits at the first
		// space: "Ann Lee Smith" gives first "Ann" and last "Lee Smith", and the whole name is
		// passed too.
		int sp = name.indexOf(' ');
		if (sp > 0) {
			return dao.getContactsByNames(name, name.substring(0, sp), name.substring(sp + 1).trim(), cid, limit, offset);
		}
		// A single word is wrapped in % for a contains match.
		return dao.getContactsByName("%" + name + "%", cid, limit, offset);
	}

	/** the project of the request and the e-mail of its contact, else of its client */
	public static void init(ApplicationContext context, ProjectContactEmail pce) {
		// The project must not be null; getContact is called on it without a check.
		Project project = Services.getProject(context);
		pce.project = project;
		// The contact is looked up only when the project names one. Without a contact email the
		// owner's email is used, and null when the owner is not found.
		ContactPerson cp = Validator.empty(project.getContact()) ? null : Services.contactPersonDAO().findByPK(project.getContact());
		if (cp != null && !Validator.empty(cp.getEmail())) {
			pce.to_address = cp.getEmail();
			return;
		}
		User u = mm.app.services.Services.getUser(project.getUid());
		pce.to_address = u == null ? null : u.getEmail();
	}

	/** the console of the request ("admin" or "account"), which links keep */
	public static String get_mode(ApplicationContext context) {
		// Value of the "admin" parameter, defaulting to "admin".
		String mode = context.getString("admin");
		return Validator.empty(mode) ? "admin" : mode;
	}
}
