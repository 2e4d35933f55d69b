/*
 * Builds an email tied to one QA and its project, choosing default providers. Recipients come from
 * the project's contact person, the title and bcc list from user configuration, the body from a
 * configured block, and the sender from the support address; cc, attachments and template are
 * empty. setup_context adds the project pid, cid and contact id to a shared "_SENDGRID_ARGS_" map
 * in the context, plus an API key. It caches the contact person under "_CONTACT_OBJ_", which
 * get_client_email and the "_SPOUSE_" branch of to_addr reuse. to_addr turns placeholder tokens
 * into real addresses before falling back to the superclass.
 */
package jalvilia.cfg;

import jalvilia.components.Company;
import jalvilia.components.ContactOrganization;
import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.services.Services;
import jalvilia.util.Config;
import jalvilia.util.UserValues;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import mm.app.components.User;
import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.emails.EmailContent;
import mm.app.emails.SystemEmail;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.v.SS;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.emails.ProjectSuccessEmail;

import sd.dd.Values;
import sd.qa.SetupClient;

public class ProjectEmail extends Email {
	/**
	 * Shared by the static nested providers below as well.
	 */
	static Logger LOG = LoggerFactory.getLogger(ProjectEmail.class);
	/**
	 * Most methods call qa.getProject() straight away, so they expect a QA that has a project.
	 */
	private QA qa;

	public QA getQA() {
		return qa;
	}

	public ProjectEmail(EmailConfigs config, QA qa) {
		super(config);
		this.qa = qa;
	}

	@Override
	protected FileLinkProvider getDefaultFileLinkProvider() {
		return NULL_FileLinkProvider;
	}

	@Override
	protected TitleProvider getDefaultTitleProvider() {
		return SystemEmail.UserConfiguredTitleProvider.INSTANCE;
	}

	@Override
	protected AttachmentProvider getDefaultAttachmentProvider() {
		return SystemEmail.NULL_AttachmentProvider;
	}

	@Override
	protected EmailListProvider getDefaultBccListProvider() {
		return SystemEmail.UserConfiguredEmailListProvider.INSTANCE;
	}

	@Override
	protected EmailListProvider getDefaultCcListProvider() {
		return SystemEmail.NULL_EmailListProvider;
	}

	@Override
	protected EmailListProvider getDefaultToListProvider() {
		return USER_EmailListProvider;
	}

	@Override
	protected FromAddressProvider getDefaultFromAddressProvider() {
		return SystemEmail.SUPPORT_FromAddressProvider;
	}

	@Override
	protected EmailContentProvider getDefaultEmailContentProvider() {
		return UserConfiguredEmailContentProvider.INSTANCE;
	}

	@Override
	protected EmailTemplateProvider getDefaultEmailTemplateProvider() {
		return SystemEmail.NULL_EmailTemplateProvider;
	}

	/**
	 * The reference id and cid both come from the project, so each email is tied to its project.
	 */
	@Override
	protected String get_email_ref_id() {
		return qa.getProject().getPid();
	}

	@Override
	protected String get_email_ref_cid() {
		return qa.getProject().getCid();
	}

	/**
	 * Validator.empty decides the fallback, so a missing or empty company setting both lead to the
	 * default key.
	 */
	public static String get_sg_api_key(Company company) {

		String key = Config.getMiscConfig(company, "sg_api_key");
		if (Validator.empty(key)) {
			key = EmailConfigs.defaultSgApiKey();
		}
		return key;
	}

	@Override
	public void setup_context(ApplicationContext context) {
		Project proj = qa.getProject();
		if (proj == null) {
			return;
		}

		// The map lives in the context, so repeated calls add to one shared map instead of
		// replacing it.
		Map sg_args = (Map) context.get("_SENDGRID_ARGS_");
		if (sg_args == null) {
			sg_args = new HashMap();
			context.set("_SENDGRID_ARGS_", sg_args);
		}
		sg_args.put("pid", proj.getPid());
		sg_args.put("cid", proj.getCid());

		// The company from the context is used only if its cid matches the project's; otherwise it
		// is loaded by the project's cid.
		Company company = Services.getCompany(context);
		if (company == null || !company.getCid().equals(proj.getCid())) {
			company = Services.getCompany(proj.getCid());
		}

		context.set("_SG_API_KEY_", get_sg_api_key(company));

		// project's client
		ContactPerson cp = (ContactPerson) context.get("_CONTACT_OBJ_");
		// Only a found contact is cached, so a failed lookup is tried again on the next call.
		if (cp == null) {
			cp = Services.contactPersonDAO().findByPKUidCid(proj.getUid(), proj.getCid());
			if (cp != null) {
				context.set("_CONTACT_OBJ_", cp);
			}
		}

		// contact_id is set only when a contact exists; pid and cid are always set.
		if (cp != null) {
			sg_args.put("contact_id", cp.getId());
		}

	}

	/**
	 * create email address from String. <br/>
	 * support USER_ID, PERSON-xx, ORG-xxxxx, normal email address.
	 */
	public SS as_email_address(String addr) throws IOException {
		// The literal string "null" counts as no address.
		if (addr == null || "null".equals(addr)) {
			return null;
		}

		String name = "";
		String email = addr;

		int start = addr.indexOf("<");
		int end = addr.indexOf(">");

		if (start > 0 && end > start) {
			name = addr.substring(0, start);
			email = addr.substring(start + 1, end);
		}

		// With no "@", the text is taken as an identifier: an "ORG-" or "PERSON-" prefix with a
		// primary key, or else a user id.
		if (email.indexOf("@") < 0) {
			// could be a USER_ID
			// could be an ID for person or org
			if (email.startsWith("ORG-")) {
				// a contact organization
				ContactOrganization org = Services.contactOrganizationDAO().findByPK(
					email.substring("ORG-".length()));
				if (org == null) {
					return null;
				}

				email = org.getEmail();
				// The organization's name replaces any name parsed from the brackets.
				name = org.getName();
			} else if (email.startsWith("PERSON-")) {
				// a contact person
				ContactPerson person = Services.contactPersonDAO().findByPK(
					email.substring("PERSON-".length()));

				if (person == null) {
					return null;
				}

				email = person.getEmail();
				name = person.getFirst_name() + " " + person.getLast_name();
			} else {
				try {
					// A failed lookup, including a null user whose getEmail throws, is logged and
					// gives null. A name from the brackets wins over the user's name.
					User user = mm.app.services.Services.getUser(email);
					email = user.getEmail();
					if (Validator.empty(name)) {
						name = user.getName();
					}
				} catch (Exception e) {
					LOG.error("can not find:" + email, e);
					return null;
				}
			}
		}

		// s1 holds the address and s2 the display name.
		SS ss = new SS();
		ss.s1 = email;
		ss.s2 = name;

		return ss;

	}

	public static String get_client_email(ProjectEmail e, ApplicationContext context) {
		Project proj = null;
		ContactPerson cp = (ContactPerson) context.get("_CONTACT_OBJ_");
		// A contact already cached in the context is reused; the email check applies either way.
		if (cp == null) {
			proj = e.getQA().getProject();
			cp = Services.contactPersonDAO().findByPKUidCid(proj.getUid(), proj.getCid());
			if (cp != null) {
				context.set("_CONTACT_OBJ_", cp);
			}
		}
		if (cp != null) {
			String client_email = cp.getEmail();
			if (client_email != null && client_email.indexOf("unknown") < 0
				&& client_email.indexOf("@") > 0) {
				return client_email;
			}
		}

		// proj is set only when the cache was empty, so the project is read again in the other
		// case.
		return (proj != null ? proj : e.getQA().getProject()).getUid();
	}

	@Override
	protected String to_addr(String to_addr, Type type, ApplicationContext context) {
		// Any empty token gives null before the placeholder checks.
		if (Validator.empty(to_addr)) {
			return null;
		}
		if ("_CLIENT_".equals(to_addr)) {
			// for project
			return get_client_email(this, context);
		} else if ("_SPOUSE_".equals(to_addr)) {
			// for project
			ContactPerson cp = (ContactPerson) context.get("_CONTACT_OBJ_");

			// Resolves and caches the contact the same way setup_context does, then sends to the
			// spouse's email; no contact or no spouse gives null.
			if (cp == null) {
				Project proj = getQA().getProject();
				cp = Services.contactPersonDAO().findByPKUidCid(proj.getUid(), proj.getCid());
				if (cp != null) {
					context.set("_CONTACT_OBJ_", cp);
				}
			}

			if (cp == null) {
				return null;
			} else {
				ContactPerson spouse = SetupClient.get_spouse(cp);
				if (spouse == null) {
					return null;
				} else {
					return spouse.getEmail();
				}
			}
		} else if ("_COMPANY_SUPPORT_".equals(to_addr)) {
			// for qa
			String email = getCompanyProperty(this, "company_support_email");
			LOG.info("_COMPANY_SUPPORT_@@@@@@@@=" + email);
			if (!Validator.empty(email)) {
				return email;
			}

			LOG.warn("Can not found _COMPANY_SUPPORT, use default "
				+ ApplicationConfig.SUPPORT_EMAIL);
			return ApplicationConfig.SUPPORT_EMAIL;
		} else if ("_ATTORNEY_".equals(to_addr)) {
			return qa.getProject().getAttorney();
		} else if (to_addr.startsWith("_P_")) {// a personal
			// The three-character prefix is removed, so "_P_manager" looks up key "manager".
			return get_personal(qa, to_addr.substring(3));
		} else {
			return super.to_addr(to_addr, type, context);
		}
	}

	/**
	 * Looks through the company's "_PERSONALS" JSON array and returns the "uid" of the first entry
	 * whose "key" matches. A matching entry with no "uid" gives an empty string through optString.
	 */
	public static String get_personal(QA qa, String key) {
		if (qa == null || qa.getProject() == null) {
			return null;
		}
		JSONArray array = (JSONArray) Services.getCompany(qa.getProject().getCid()).GET(
			"_PERSONALS");

		if (Validator.empty(array)) {
			return null;
		}

		int size = array.size();
		for (int i = 0; i < size; i++) {
			JSONObject jo = array.getJSONObject(i);
			if (key.equals(jo.optString("key"))) {
				return jo.optString("uid");
			}
		}

		return null;
	}

	/**
	 * Returns exactly one entry, or none without a project. That entry is the uid if there is no
	 * contact or its email fails okEmail, the bare email if either name is empty or has "@", and
	 * otherwise "First Last<email>". It never reads or fills the "_CONTACT_OBJ_" cache.
	 */
	public static EmailListProvider USER_EmailListProvider = new EmailListProvider() {

		public Collection<String> getEmails(String key, Email email, Type type,
			ApplicationContext context) {

			Collection<String> list = new LinkedList<String>();
			QA qa = ((ProjectEmail) email).getQA();

			if (qa == null || qa.getProject() == null) {
				// Returns an empty list here, not null.
				LOG.warn("Should not happen ");
				return list;
			}
			Project proj = qa.getProject();
			ContactPerson cp = Services.contactPersonDAO().findByPKUidCid(proj.getUid(),
				proj.getCid());

			if (cp == null) {
				LOG.warn("Not a contact " + proj);
				list.add(proj.getUid());
			} else {

				String last = cp.getLast_name();
				String first = cp.getFirst_name();
				String client_email = cp.getEmail();

				if (!Validator.okEmail(client_email)) {
					LOG.warn("Not email for contact " + cp);
					list.add(proj.getUid());
					return list;
				}
				if (Validator.empty(last) || Validator.empty(first) || last.indexOf("@") >= 0
					|| first.indexOf("@") >= 0) {
					LOG.warn("Name is not right " + cp);
					list.add(client_email);
					return list;
				} else {
					String user_name = first + " " + last;
					list.add(user_name + "<" + client_email + ">");
				}
			}

			return list;
		}
	};

	/**
	 * A null type makes optString read a setting not tied to an email type; only a null result
	 * falls through to the site property.
	 */
	private static String getCompanyProperty(ProjectEmail email, String key) {
		String ret = email.getConfigs().optString(null, key, null);
		if (ret != null) {
			return ret;
		} else {
			return mm.app.services.Services.getSiteProperty(email.getQA().getProject().getCid(),
				key);
		}
	}

	/**
	 * Only type id "qa_success" gets content, a ProjectSuccessEmail made by the QA; every other
	 * type gives null.
	 */
	private static class DefaultEmailContentProvider implements EmailContentProvider {
		public EmailContent getEmailContent(Email email, Type type, ApplicationContext context) {
			EmailContent ret = null;
			type.getId();
			if ("qa_success".equals(type.getId())) {
				ret = ((ProjectEmail) email).getQA().getInstance(ProjectSuccessEmail.class);
			}
			return ret;
		}
	}

	private static class UserConfiguredEmailContentProvider implements EmailContentProvider {
		static EmailContentProvider INSTANCE = new UserConfiguredEmailContentProvider();

		public EmailContent getEmailContent(Email email, Type type, ApplicationContext context) {
			ProjectEmail pemail = (ProjectEmail) email;
			// If no content is configured, the block name defaults to "content for " plus the
			// type.
			String content = pemail.getConfigs().optString(type, "content", "content for " + type);
			QA qa = pemail.getQA();
			final Renderer renderer = qa.getConfigs().getBlock(qa, content, context);
			// A renderer that is not already EmailContent is wrapped so that rendering goes to it;
			// it is final so the anonymous class can capture it.
			if (renderer instanceof EmailContent) {
				return (EmailContent) renderer;
			} else {
				return new EmailContent() {
					public void render(PrintWriter out, ApplicationContext context)
						throws IOException {
						renderer.render(out, context);
					}
				};
			}
		}
	}

	/**
	 * Attaches a PDF built from the QA's values list. Subclasses can change the file title by
	 * overriding getAnswerFileTitle.
	 */
	public static class AnswerAttacher implements AttachmentProvider {
		protected String getAnswerFileTitle(Email email, Type type, ApplicationContext context) {
			return "request file";
		}

		public static final void attach_answer(Email email, QA qa, ApplicationContext context,
			String pdf_title) throws Exception {
			// attach
			String filename = pdf_title.replace(' ', '_') + ".pdf";

			email.attach(UserValues.pdf_file(qa,
				jalvilia.controllers.projects.Values.get_value_list_ui(context, qa, true),
				"report_values_", context, false), filename, null);
		}

		public void createAttachments(Email email, Type type, ApplicationContext context) {
			Email e = email;
			QA qa = ((ProjectEmail) e).getQA();
			String title = getAnswerFileTitle(email, type, context);
			try {
				attach_answer(e, qa, context, title);
			} catch (Exception ex) {
				// Attachment errors are logged and not rethrown to the caller.
				LOG.error("Error while add attachment", ex);
			}
		}
	}

	/**
	 * Collects the client's and then the spouse's "personal_email" from the QA values, skipping
	 * empty ones.
	 */
	public static class CoupleCcListProvider implements EmailListProvider {

		public Collection<String> getEmails(String key, Email email, Type type,
			ApplicationContext context) {
			QA qa = ((ProjectEmail) email).getQA();
			Values v = qa.getValues();
			Values v_client = (Values) v.get("client");
			Values v_spouse = (Values) v.get("spouse");
			Collection<String> ret = new ArrayList<String>();

			if (v_client != null) {
				String email_personal = (String) v_client.get("personal_email");
				if (!Validator.empty(email_personal)) {
					ret.add(email_personal);
				}
			}

			if (v_spouse != null) {
				String email_personal = (String) v_spouse.get("personal_email");
				if (!Validator.empty(email_personal)) {
					ret.add(email_personal);
				}
			}

			// Returns null, not an empty list, when neither address exists.
			return ret.size() == 0 ? null : ret;
		}
	}
}
