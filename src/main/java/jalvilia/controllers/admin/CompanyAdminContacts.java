/*
 * Serves the company admin's contacts pages, with some handlers also reachable under a project
 * path. It lists contact persons (paged or searched by name) and organizations, shows add and edit
 * modals on GET, and creates or updates records on submit. It also edits a person's JSON
 * attributes and manages the login account behind a contact: login email, first password, and
 * moving projects to another user. Several handlers write an HTML fragment straight to the
 * response writer and return null instead of a Renderer. The public static helpers take their DAOs
 * as arguments, so they work without an instance of this controller.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.ContactOrganization;
import jalvilia.components.ContactOrganizationDAO;
import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectContact;
import jalvilia.components.ProjectContactDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.ui.AddContactForm;
import jalvilia.ui.AddOrganizationForm;
import jalvilia.ui.AddPersonForm;
import jalvilia.ui.CompanyEditContactForm;
import jalvilia.ui.CompanyMigrateProjectsForm;
import jalvilia.ui.ContactOrganizationList;
import jalvilia.ui.ContactPersonList;
import jalvilia.ui.EditContactAttrsForm;
import jalvilia.ui.ProjectContacts;
import jalvilia.ui.ProjectUI;

import fd.controllers.Outlook;
import fd.ui.SearchClientForm;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;

import mm.app.components.ChangePasswordDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.security.SecurityUtils;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The mapping captures the company segment as the "company" variable, which the handlers read to
 * choose action URLs and run permission checks.
 */
@Controller(value = "docs.companyAdminContacts")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/contacts")
public class CompanyAdminContacts {

	@Inject
	private UserDAO userDAO;

	@Inject
	private ProjectDAO projectDAO;

	@Inject
	private ContactPersonDAO contactPersonDAO;

	@Inject
	private ContactOrganizationDAO contactOrganizationDAO;

	@Inject
	private ProjectContactDAO projectContactDAO;

	@Inject
	private DocsetDAO docsetDAO;

	/**
	 * Hashes the password in set_new_password and is handed to createAccountByEmail when a person
	 * is added without an existing account.
	 */
	@Inject
	private PasswordEncoder passwordEncoder;
	
	@Inject
	private ChangePasswordDAO changePasswordDAO;
	
	/**
	 * Static so that the static helpers merge_users and createAccountByEmail can log through it.
	 */
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminContacts.class);
	/**
	 * Serves the bare path and the /person and /organization paths. When no admin company
	 * resolves, it falls back to the contacts of the current project. Organizations are listed
	 * whole, with no paging. Persons are paged 20 per page unless a search was submitted.
	 */
	@RequestMapping(value = { "", "{type:person|organization}" })
	public Renderer project_contacts(ApplicationContext CTX)
			throws IOException {

		Company cp = CompanyAdmin.getCompany4Admin(CTX);

		if (cp == null) {
			ProjectContacts P = new ProjectContacts();
			P.project = Services.getProject(CTX);
			P.contacts = projectContactDAO.findByPid(P.project.getPid());
			return P;
		}

		if ("organization".equals(CTX.getString("type"))) {
			ContactOrganizationList q = new ContactOrganizationList();
			q.contacts = contactOrganizationDAO.findByCid(cp.getCid());
			return q;
		} else {
			ContactPersonList q = CTX.getInstance(ContactPersonList.class);
			q.company = cp;
			int page_number = ApplicationUtil.getPage(CTX.request());
			q.items_per_page = 20;
			int m = 20;
			// A submitted search returns at most m (20) matches from offset 0 and sets no paging
			// fields, so the results show as one page.
			if (CTX.isSubmit()) {
				SearchClientForm B = (SearchClientForm) CTX
						.getInstance(SearchClientForm.class);
				B.company = cp;
				q.contacts = Outlook.search_contacts_by_name(B, CTX, m, 0);
				q.docsets = docsetDAO.getDocsets(cp.getCid(), "status!='deleted' AND parent is null ");
				return q;
			}
			int rows = contactPersonDAO.countByCid(cp.getCid());
			// Converts the page number into a row offset, so page 3 gives 20 * 2 = 40.
			q.start_item = m * (page_number -1);
			// Ceiling division: 45 rows give 2 + 1 = 3 pages, and 40 rows give exactly 2.
			q.total_pages = rows / m + ((rows % m == 0) ? 0 : 1);
			q.contacts = contactPersonDAO.getByCid(cp.getCid(), m, q.start_item);
			q.docsets = docsetDAO.getDocsets(cp.getCid(), "status!='deleted' AND parent is null ");
			// Relative path of this listing, matching the class mapping, so it can build paging
			// links.
			q.base_url = "company/"+cp.getHcid()+"/admin/contacts";

			return q;
		}
	}

	/**
	 * Links an existing contact to the current project. GET writes the modal form, and submit
	 * inserts the link and writes the rendered contact row.
	 */
	@RequestMapping("add/contact")
	public Renderer add_contact(ApplicationContext context)
			throws IOException {
		final PrintWriter W = context.response().getWriter();
		final AddContactForm F = AddContactForm.getInstance(context.request());
		Project project = Services.getProject(context);
		F.cid = project.getCid();

		// The modal is written directly to the response, and returning null means no further view
		// is rendered.
		if (!context.isSubmit()) {
			F.setActionURL("project/" + context.getString("pid")
					+ "/contacts/add/contact");
			F.setTitle("Add Contact");
			F.setId("add_contact_form");
			F.setSubmitLabel("Add");
			ProjectUI.modal__form(W, context, F);
			return null;
		}
		
		if (project != null) {
			try {
				ProjectContact pc = _xxxx_add_contact(F, project, context.GetLogin().getUid());
				// Render newly created latest contact.
				ProjectContacts P = new ProjectContacts();
				P.contact(W, context, project, pc, true);
				return null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when there is no project or the insert threw, so the client receives the literal
		// text "error".
		W.print("error");
		W.close();
		return null;
	}

	/**
	 * Creates an organization at company level, or under a project and optionally linked to it.
	 * The presence of the company path variable decides which URL the form posts back to.
	 */
	@RequestMapping("add/contact/organization")
	public Renderer add_contact_organization(ApplicationContext ctx)
			throws IOException {
		final PrintWriter W = ctx.response().getWriter();
		final AddOrganizationForm F = AddOrganizationForm.getInstance(ctx.request());
		// When op is "contact_organizations", only the organization record is created and no
		// project link is made.
		F.add_contact = !"contact_organizations".equals(ctx.getString("op"));
		String cid = ctx.getString("company");
		if (!ctx.isSubmit()) {
			F.setActionURL(cid == null ?
					"project/" + ctx.getString("pid") + "/contacts/add/contact/organization"
					:"company/"+cid+"/admin/contacts/add/contact/organization");
			F.setTitle("Add Contact Organization");
			F.setSubmitLabel("Add Organization");
			F.setId("add_contact_organization_form");
			ProjectUI.modal__form(W, ctx, F);
			return null;
		} else {
			Project project = Services.getProject(ctx);
			// Without a project the organization belongs to the company in the path. Exceptions
			// from this branch are not caught here, unlike the project branch.
			if (project == null) {
				ContactOrganization C = _add_organization(F, cid, ctx.GetLogin().getUid());
				ContactOrganizationList q = new ContactOrganizationList();
				q.contact(W, ctx, C, true);
				return null;
			} else {
				try {
					ProjectContact pc = _add_organization_contact(F, project, ctx.GetLogin().getUid());
					ProjectContacts P = new ProjectContacts();
					P.contact(W, ctx, project, pc, true);
					return null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		W.print("error");
		W.close();
		return null;
	}

	/**
	 * Same flow as add_contact_organization, but for persons. A person may also bring a new login
	 * account, which _add_person creates.
	 */
	@RequestMapping("add/contact/person")
	public Renderer add_contact_person(ApplicationContext context)
			throws IOException {
		final PrintWriter W = context.response().getWriter();
		final AddPersonForm F = AddPersonForm.getInstance(context.request());
		// When op is "contact_persons", the person is created without a project link.
		F.add_contact = !"contact_persons".equals(context.getString("op"));
		String cid = context.getString("company");
		if (!context.isSubmit()) {
			F.setActionURL(cid == null
				? "project/" + context.getString("pid")
					+ "/contacts/add/contact/person"
				:"company/"+cid+"/admin/contacts/add/contact/person");
			F.setTitle("Add Contact Person");
			F.setId("add_contact_person_form");
			F.setSubmitLabel("Add Person");
			ProjectUI.modal__form(W, context, F);
			return null;
		} else {
			Project P = Services.getProject(context);
			if (P == null) {
				ContactPerson C = _add_person(context, F, cid, context.GetLogin().getUid(), null);
				ContactPersonList q = new ContactPersonList();
				q.contact(W, context, C, true);
				return null;
			} else {
				try {
					ProjectContact pc = _xxx_add_person_contact(F, P, context.GetLogin().getUid());
					ProjectContacts D = new ProjectContacts();
					D.contact(W, context, P, pc, true);
					return null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		W.print("error");
		W.close();
		return null;
	}

	/**
	 * Edits an existing person through the same AddPersonForm used for adding. Submit goes through
	 * _add_person with the loaded contact, so the record is updated rather than inserted.
	 */
	@RequestMapping("edit/contact/person/{contact_id}")
	public Renderer edit_contact_person(ApplicationContext context)
			throws IOException {
		final Company q = CompanyAdmin.getCompany4Admin(context);
		final PrintWriter W = context.response().getWriter();
		final AddPersonForm F = AddPersonForm.getInstance(context.request());
		F.add_contact = !"contact_persons".equals(context.getString("op"));
		
		final String cid = context.getString("company");
		ContactPerson contact = contactPersonDAO.findByPK(context.getString("contact_id"));
		// The company check runs only when the request came through the company path (cid set):
		// the admin's company must own the contact. Requests through the project path skip it.
		if (cid != null && (q == null || !q.getCid().equals(contact.getCid()))) {
			return new Renderer.Str("Not allowed");
		}
		if (!context.isSubmit()) {
			_person2form(contact, F);
			
			// The contact id is appended so the POST reaches this same mapping.
			F.setActionURL((cid == null ? "project/" + context.getString("pid") + "/contacts/edit/contact/person"
				:"company/"+cid+"/admin/contacts/edit/contact/person")
				+"/" + contact.getId());
			F.setTitle("Edit Contact Person");
			F.setId("add_contact_person_form");
			F.setSubmitLabel("Edit Person");
			ProjectUI.modal__form(W, context, F);
			return null;
		} else {
			Project P = Services.getProject(context);
			if (P == null) {
				ContactPerson C = _add_person(context, F, cid, context.GetLogin().getUid(), contact);
				ContactPersonList t = new ContactPersonList();
				t.contact(W, context, C, true);
				return null;
			} else {
				try {
					// Under a project, the project's company id becomes the contact's cid instead
					// of the path variable.
					ContactPerson C = _add_person(context, F, P.getCid(), context.GetLogin().getUid(), contact);
					ContactPersonList t = new ContactPersonList();
					t.contact(W, context, C, true);
					return null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		W.print("error");
		W.close();
		return null;
	}

	/**
	 * Shows and saves a person's free-form JSON attributes. An empty value is shown and stored as
	 * "{}" so the form always holds parseable JSON.
	 */
	@RequestMapping(value = "edit/contact/person/{contact_id}/attrs", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer edit_contact_person_attrs(ApplicationContext CTX)
			throws IOException {

		final Company q = CompanyAdmin.getCompany4Admin(CTX);
		ContactPerson contact = contactPersonDAO.findByPK(CTX.getString("contact_id"));
		// Unlike the other edit handler, this always requires an admin company that owns the
		// contact.
		if (q == null || !q.getCid().equals(contact.getCid())) {
			return new Renderer.Str("Not allowed");
		}
		EditContactAttrsForm form = CTX.getInstance(EditContactAttrsForm.class);
		if (!CTX.isSubmit()) {
			form.attrs = contact.getAttrs();
			if(Validator.empty(form.attrs)) form.attrs = "{}";
			return form;
		}
		try {
			if(Validator.empty(form.attrs)) form.attrs = "{}";
			// Parsing and re-serializing normalizes the stored text. Any exception in this block,
			// including one from the update, is reported as "Invalid JSON format".
			JSONObject json  = JSONObject.fromObject(form.attrs);
			
			contact.setAttrs(json.toString());
			// Update the database
			contactPersonDAO.updateAttrs(contact);
			form.success_message = "Updated ";
		} catch (Exception e) {
			form.validation_error = "Invalid JSON format";
		}

		return form;
	}

	/**
	 * Dispatches on the "op" parameter. An unknown op, or a known op whose precondition fails,
	 * just redisplays the form without a message.
	 */
	@RequestMapping("manage/contact/{contact_id}")
	public Renderer edit_contact(ApplicationContext CTX)
			throws Exception {
		final Company q = CompanyAdmin.getCompany4Admin(CTX);
		CompanyEditContactForm form = (CompanyEditContactForm) CTX
				.getInstance(CompanyEditContactForm.class);
		
		form.contact = contactPersonDAO.findByPK(CTX.getString("contact_id"));
		form.user = mm.app.services.Services.getUser(form.contact.getUid());
		if (!form.contact.getCid().equals(q.getCid())) {
			return new Renderer.Str("Not allowed");
		}
		if (!CTX.isSubmit())
			return form;
		String op = CTX.request().getParameter("op");
		// Looks up the target user by the submitted email. If none exists, the migration form is
		// returned with user2 null and nothing changes. Otherwise the merge runs and the form
		// built beforehand is returned, listing the projects as they were before the merge.
		if ("migrate_projects".equals(op)) {
			User u2 = mm.app.services.Services
					.getUser(form.email);
			LOG.info("@@@user2=" + form.email+"="+u2);
			CompanyMigrateProjectsForm A = _get_migration_form(form, u2);
			if (u2 == null) {
				return A;
			}
			CompanyAdminContacts.merge_users(userDAO, contactPersonDAO, projectDAO, A.user, A.contact, A.user2, A.contact2,
					A.projects, q.getCid());
			// Load migration status.
			return A;
		}

		if ("set_login_email".equals(op)) {
			// Only accounts whose email is missing, or lacks an "@" after the first character
			// (indexOf below 1), may get a login email here. An email already owned by another
			// user switches to the migration form instead.
			if (form.user.getEmail() == null || form.user.getEmail().indexOf("@")<1) {
				User u2 = mm.app.services.Services
						.getUser(form.email);
				if (u2 != null) {
					return _get_migration_form(form, u2);
				}
				form.user.setEmail(form.email);
				userDAO.updateEmail(form.user);
				form.contact.setEmail(form.email);
				contactPersonDAO.updateEmail(form.contact);
				form.success_message = "Email updated";
				return form;
			}
		}

		if ("set_new_password".equals(op)) {
			// Only accounts still carrying the "NONE" marker, which createAccountByEmail stores
			// when no password is given, can receive a first password this way.
			if ("NONE".equals(form.user.getPassword())) {
				final String pass = CTX.request().getParameter("password");
				LOG.info("set new password");
				form.user.setPassword(passwordEncoder.encode(pass));
				userDAO.changePasswordByUid(form.user.getUid(),
						form.user.getPassword());
				form.success_message = "Password updated";
				return form;
			}
		}

		return form;
	}

	/**
	 * Collects the source user, contact and projects next to the target user's. The target's
	 * contact is looked up within the same company and may be null.
	 */
	private CompanyMigrateProjectsForm _get_migration_form(
			CompanyEditContactForm form, User u2) {
		CompanyMigrateProjectsForm A = new CompanyMigrateProjectsForm();
		A.contact = form.contact;
		A.user = form.user;
		A.email = form.email;
		A.user2 = u2;
		A.projects = projectDAO.findByUid(form.user.getUid());

		if (u2 != null) {
			A.contact2 = contactPersonDAO.findByPKUidCid(A.user2.getUid(),
					form.contact.getCid());
			A.projects2 = projectDAO.findByUid(u2.getUid());
		}
		return A;
	}

	/**
	 * Retires the source user and moves its company contact and given projects to user2. Steps run
	 * in order: prefix the source user's email and uid with "OLD_", move user2's existing contact
	 * aside, repoint the source contact to user2, then reassign the projects.
	 */
	public static void merge_users(UserDAO userDAO, ContactPersonDAO contactPersonDAO, ProjectDAO projectDAO,
			User user, ContactPerson contact, User user2, ContactPerson contact2, Collection<Project> projects, String cid) {
		LOG.info("@@@@Rremove imported user " + user + " ");
		// The email is prefixed only when "@" sits at index 2 or later, so "ab@x" becomes
		// "OLD_ab@x" while "a@x" is left alone.
		if(user.getEmail() != null && user.getEmail().indexOf("@")>1){
			LOG.info("@@@@Set email OLD_"+user.getEmail());
			userDAO.setEmail(user.getUid(), "OLD_" + user.getEmail());
		}
		LOG.info("@@@Set uid OLD_"+user.getUid());
		userDAO.set_uid_OLD(user.getUid(), "OLD_" + user.getUid());
		// Contact ids in this class are built as uid + "_" + cid, so user2's existing contact
		// likely already holds the id given to the source contact below. Renaming it first with
		// OLD_ values frees that id.
		if (contact2 != null) {
			LOG.info("@@@REMOVE CONTACT  " + contact2);
			contactPersonDAO.set_migrated_IDS(contact2.getId(), "OLD_"
					+ contact.getId(), "OLD_" + contact.getUid(), "OLD_" + cid,
					"OLD_" + contact2.getEmail());
		} else{
			LOG.info("@@@@ No Contact2 yet.");
		}

		LOG.info("@@@ SET CONTACT  " + contact2 + "===> user2 " + user2 + " contact="+contact);

		// The source contact takes the id user2uid_cid, user2's uid and email, and the company id,
		// so the contact now represents user2 in this company.
		contactPersonDAO.set_migrated_IDS(contact.getId(), user2.getUid() + "_"
				+ cid, user2.getUid(), cid, user2.getEmail());

		if (Validator.empty(projects)) {
			LOG.info("@@@No project to migrate");
		} else {
			for (Project P : projects) {
				LOG.info("@@@ SET PROJECTA " + P.getPid() + " uid=" + P.getUid()
						+ " => " + user2.getUid());
				projectDAO.setUid(P.getPid(), user2.getUid());
			}
		}
	}

	/**
	 * Builds and inserts a User. A null context skips every override read from it: _NEW_UID_,
	 * _NEW_USER_NAME_, _USE_EXISTING_EMAIL_, _MODULES_, _SUPPORT_CLOUD_DOCUMENTS_ and
	 * _NEW_USER_ATTRS_. Returns null when the insert hits a duplicate key.
	 */
	public static User createAccountByEmail(
			ApplicationContext context,
			String email, String last_name, String first_name, String password,
			PasswordEncoder enc, UserDAO DA, boolean autologin) {
		try {
			User u = new User();
			String __NEW_UID = context == null ? null : (String) context
					.getString("_NEW_UID_");
			if (__NEW_UID == null)
				__NEW_UID = ApplicationUtil.uuid();
			u.setUid(__NEW_UID); // UUID
			// Let's use same UUID for user name.

			String username = context == null ? null : (String) context
					.getString("_NEW_USER_NAME_");
			if (username == null)
				username = u.getUid();
			u.setUsername(username);
			
			// An empty password stores the literal "NONE" instead of a hash, which
			// set_new_password later checks for.
			u.setPassword(Validator.empty(password) ? "NONE" : enc
					.encode(password));
					
			
			u.setFirstname(first_name);
			u.setLastname(last_name);
			
			// An empty email gets a per-uid placeholder, so each account still has a distinct
			// email value.
			if (Validator.empty(email))
				email = "unknown_email_" + u.getUid();
			else{
				//check whether existing email (unverified email) is okay. if okay, then modify email adding +[uid]
				if(context != null && "1".equals(context.getString("_USE_EXISTING_EMAIL_"))){
					// Tags the email with the new uid before the "@", so "a@b" with uid "u1"
					// becomes "a+u1@b" and no longer collides with the existing account.
					int i = email.indexOf("@");
					email = email.substring(0, i)+"+"+__NEW_UID+email.substring(i);
					LOG.info("Create account using exisiting email : "+email);
				}
			}
			
			String m = context == null ? null : context.getString("_MODULES_");
			// Cloud documents are disabled only when the context holds Boolean.FALSE. A missing
			// key, any other value, or a null context leaves them allowed.
			boolean allowSharedDocuments = context == null || !Boolean.FALSE.equals(context.get("_SUPPORT_CLOUD_DOCUMENTS_"));
			if (!allowSharedDocuments) {
				u.SET("support_cloud_documents", "false");
			}

			u.setModules(m);

			u.setEmail(email);

			Map attrs = context == null ? null : (Map) context.get("_NEW_USER_ATTRS_");
			// Extra attributes from the context are copied onto the user, with each key cast to
			// String.
			if (attrs != null) {
				for (Object k : attrs.keySet()) {
					u.SET((String)k, attrs.get(k));
				}
			}
			u.setCreated_on(new Timestamp(System.currentTimeMillis()));

			DA.insert(u);
			// Authenticates the new user in the security context only when the caller asks.
			// _add_person always passes false.
			if(autologin) SecurityUtils.context_auth(u);
			return u;
		} catch (DuplicateKeyException e) {
			LOG.error("Duplicate key ", e);
			return null;
		}
	}

	/**
	 * Phone slots map as 1 = cell, 2 = home, 3 = work, and _form2person uses the same mapping in
	 * reverse.
	 */
	private static void _person2form(ContactPerson P, AddPersonForm F){
		F.last_name = P.getLast_name();
		F.first_name = P.getFirst_name();
		F.address_city = P.getCity();
		F.address_state = P.getState();
		F.address_street = P.getAddress();
		F.address_county = P.getCounty();
		F.address_zip_code = P.getZipcode();
		F.email = P.getEmail();
		F.tags = P.getTags();
		F.work_phone = P.getPhone_number_3();
		F.home_phone = P.getPhone_number_2();
		F.cell_phone = P.getPhone_number_1();
	}
	
	private static void _form2person(AddPersonForm F, ContactPerson P) {
		P.setLast_name(F.last_name);
		P.setFirst_name(F.first_name);
		P.setCity(F.address_city);
		P.setState(F.address_state);
		P.setTags(F.tags);
		P.setAddress(F.address_street);
		P.setCounty(F.address_county);
		// Country is not on the form and is always set to "us".
		P.setCountry("us");
		P.setZipcode(F.address_zip_code);
		P.setEmail(F.email);
		P.setPhone_number_3(F.work_phone);
		P.setPhone_number_2(F.home_phone);
		P.setPhone_number_1(F.cell_phone);
	}

	/**
	 * Creates the contact when the contact argument is null, and updates it otherwise. A non-empty
	 * form email takes precedence over the contact's current user, so an edit can relink the
	 * contact to whichever account owns that email. With no matching account, one is created
	 * without a password and without login.
	 */
	private ContactPerson _add_person(ApplicationContext context, AddPersonForm F, String pkContactCid, String uid, ContactPerson contact) throws IOException {
		User user = null;
		if(contact != null){
			user = mm.app.services.Services.getUser(contact.getUid());
		}
		//Check exisinting email address
		if(!Validator.empty(F.email)){
			user = mm.app.services.Services.getUser(F.email);
		}
		
		if (user == null) {
			String password = null;
			String last_name = F.last_name;
			String first_name = F.first_name;
			user = createAccountByEmail(context, F.email, last_name, first_name, password, passwordEncoder, userDAO, false);				
		}

		boolean add_contact = false;
		if(contact == null){
			add_contact = true;
			contact = new ContactPerson();
			// New contact ids combine user and company, e.g. "u1_c1", which add_contact_to_company
			// and merge_users also rely on.
			contact.setId(user.getUid() + "_" + pkContactCid);
		}
		contact.setCid(pkContactCid);
		contact.setUid(user.getUid());
		_form2person(F, contact);
		// createdBy is overwritten with the acting user on updates as well as inserts.
		contact.setCreatedBy(uid);
		if(add_contact){
			contactPersonDAO.insert(contact);
		}else{
			contactPersonDAO.update(contact);
		}
		return contact;
	}

	private ProjectContact _xxx_add_person_contact(AddPersonForm F,
			Project project, String uid) throws IOException {
		// A null context makes createAccountByEmail generate a fresh uid and ignore the request's
		// override keys.
		ContactPerson contact = _add_person(null, F, project.getCid(), uid, null);
		if (!F.add_contact)
			return null; // 할일이 없다.
		ProjectContact pc = new ProjectContact();
		pc.setPid(project.getPid());
		pc.setContact_id(contact.getId());
		pc.setType("PERSON");
		pc.setCreatedBy(uid);
		projectContactDAO.insert(pc);
		return pc;
	}

	private ContactOrganization _add_organization(AddOrganizationForm F,
			String pkContactCid, String uid) throws IOException {
		ContactOrganization contact = new ContactOrganization();
		// Organizations get a random id, so submitting the same form twice creates two records.
		contact.setId(ApplicationUtil.uuid());
		contact.setCid(pkContactCid);
		contact.setName(F.name);
		contact.setCity(F.address_city);
		contact.setState(F.address_state);
		contact.setAddress(F.address_street);
		contact.setCounty(F.address_county);
		contact.setCountry("us");
		contact.setZipcode(F.address_zip_code);
		contact.setEmail(F.email);
		contact.setCreatedBy(uid);
		contactOrganizationDAO.insert(contact);
		return contact;
	}

	private ProjectContact _add_organization_contact(
			AddOrganizationForm F, Project project, String uid) throws IOException {
		ContactOrganization contact = _add_organization(F, project.getCid(), uid);
		if (!F.add_contact)
			return null; // 할일이 없다.
		ProjectContact pc = new ProjectContact();
		pc.setPid(project.getPid());
		pc.setContact_id(contact.getId());
		pc.setType("ORG");
		pc.setCreatedBy(uid);
		projectContactDAO.insert(pc);
		return pc;
	}

	
	/**
	 * F.uid encodes "<type>-<contact id>" and is split at the first hyphen, e.g. "PERSON-u1_c1"
	 * gives type "PERSON" and contact id "u1_c1". The types written elsewhere in this class are
	 * "PERSON" and "ORG".
	 */
	private ProjectContact _xxxx_add_contact(AddContactForm F,
			Project project, String uid) throws IOException {

		ProjectContact pc = new ProjectContact();
		pc.setPid(project.getPid());
		pc.setRole(F.relationship);
		int i = F.uid.indexOf("-");
		pc.setType(F.uid.substring(0, i));
		pc.setContact_id(F.uid.substring(i + 1));
		pc.setCreatedBy(uid);
		projectContactDAO.insert(pc);
		return pc;
	}
	
	
	/**
	 * Returns the user's existing contact in the company if there is one, so repeated calls add
	 * nothing. Otherwise it builds a contact from the user's name, email and phone.
	 */
	public static ContactPerson add_contact_to_company(String cid, User U2,ContactPersonDAO contactPersonDAO) {
		ContactPerson count = contactPersonDAO.findByPKUidCid(U2.getUid(), cid);
		if (count != null) {
			return count;
		}
		ContactPerson contact = new ContactPerson();
		contact.setId(U2.getUid() + "_" + cid);
		contact.setCid(cid);
		contact.setUid(U2.getUid());

		String name = U2.getName();
		String fn = name;
		String ln = "";
		// Splits at the first space, or the first tab if there is no space: "Ann Lee Smith" gives
		// first name "Ann" and last name "Lee Smith". A name with no separator, or one starting
		// with it, stays whole as the first name.
		int i = name.indexOf(" ");
		if (i < 0)
			i = name.indexOf("\t");
		if (i > 0) {
			fn = name.substring(0, i).trim();
			ln = name.substring(i + 1).trim();
		}

		contact.setLast_name(ln);
		contact.setFirst_name(fn);
		contact.setEmail(U2.getEmail());
		contact.setPhone_number_1(U2.getPhone());
		
		String _u = "";
		// createdBy comes from the login bound to the current request context, and is empty when
		// nobody is logged in.
		ApplicationUser L = ApplicationContext.get().getLogin();
		if(L != null) _u = L.getUid();
		
		contact.setCreatedBy(_u);

		// An insert failure is only printed, and the unsaved contact is still returned.
		try {
			contactPersonDAO.insert(contact);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contact;
	}

}
