/*
 * Spring controller for one company's admin pages under /company/{company}/admin. Most handlers
 * first resolve the company through getCompany4Admin, which rejects logins that are not its admin.
 * On a plain request they return a form or UI object for rendering. On a submit they write through
 * a DAO and redirect to a listing page. Company settings live in attributes read with GET and
 * written with SET: custom fields are a JSON object stored as a string, and personals are a JSON
 * array of key/uid objects under "_PERSONALS". The clause handlers share company_clause, which
 * finds a clause by the request's name or answers 404.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Clause;
import jalvilia.components.ClauseDAO;
import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.DataValue;
import jalvilia.components.DataValueDAO;
import jalvilia.components.Department;
import jalvilia.components.DepartmentDAO;
import jalvilia.components.IntakeDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.ui.AddClauseExplanationForm;
import jalvilia.ui.AddClauseForm;
import jalvilia.ui.AddDepartmentForm;
import jalvilia.ui.ClauseListUI;
import jalvilia.ui.ClauseUI;
import jalvilia.ui.CompanyAddFieldForm;
import jalvilia.ui.CompanyAddPersonal;
import jalvilia.ui.CompanyCustomFields;
import jalvilia.ui.CompanyCustomPersonals;
import jalvilia.ui.CompanyDepartments;
import jalvilia.ui.EditClauseForm;
import jalvilia.ui.EditCompanyForm;
import jalvilia.ui.EditDepartmentForm;
import jalvilia.ui.EditIdForm;
import jalvilia.ui.IntakeListUI;
import jalvilia.ui.UI;
import jalvilia.ui.interfaces.CompanyProfileOverview;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.sql.Timestamp;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.CommentDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.security.SecurityUtils;
import mm.app.ui.AskSocialEmailForm;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.spring.HttpStatus_404_Exception;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The {sp:company} and {admin:admin} segments only match the literal words, so the {company}
 * segment in between is the variable part of every route here.
 */
@Controller("docs.companyAdmin")
@RequestMapping("/{sp:company}/{company}/{admin:admin}")
public class CompanyAdmin {
	/**
	 * Shared with no other class; used to log the role of a login refused admin access.
	 */
	static Logger LOG = LoggerFactory.getLogger(CompanyAdmin.class);

	@Inject
	private UserDAO userDAO;
	
	@Inject
	private IntakeDAO intakeDAO;

	@Inject
	private CompanyDAO companyDAO;
	
	@Inject
	private CommentDAO commentDAO;
	
	@Inject
	private ProjectDAO projectDAO;
	
	@Inject
	private DataValueDAO dataValueDAO;
	
	@Inject
	private ContactPersonDAO contactPersonDAO;

	@Inject
	private ClauseDAO clauseDAO;

	@Inject
	private DepartmentDAO departmentDAO;
	/**
	 * returns null if there is no company; throws if the login is not its admin
	 */
	public static Company getCompany4Admin(ApplicationContext context) {

		Company cp = Services.getCompany(context);
		// With no company there is no permission check, and the caller gets null.
		if (cp == null)  return null;
		
		ApplicationUser me = context.GetLogin();
		// Spring Security's AccessDeniedException ends the request before the calling handler
		// reads or writes anything further.
		if (Permissions.isAdmin(me, cp) == false) {
			LOG.warn(me.getRole() + "  does not have " + cp.getCid() + "_admin !!!!!!!!!!!!!!!!!!");
			throw new AccessDeniedException("NotAllowed");
		}
		
		return cp;
	}


	@RequestMapping("")
	public Renderer overview(final ApplicationContext context) {
		
		return (Renderer) context.getInstance(CompanyProfileOverview.class);
	}


	@RequestMapping(value="edit", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_company(final ApplicationContext context) throws IOException {
		// On a submit, the form's fields carry the posted values, which are copied onto the
		// company below.
		EditCompanyForm f = context.getInstance(EditCompanyForm.class);
		Company cp = getCompany4Admin(context);

		f.company = cp; // for template use 
		
		// A GET (not a submit) pre-fills the form from the stored company and returns without
		// saving.
		if (context.isSubmit() == false) {			
			f.description = cp.getDescription();
			f.practice_tags = UI.tags("practice", cp.getTags());
			f.industry_tags = UI.tags("industry", cp.getTags());
			// The "states" attribute is cast to String inside a try, so a value of another type
			// leaves f.states unset instead of failing the page.
			try {  
				f.states = (String) cp.GET("states");
			} catch(Exception ignore) { };
			f.website = (String) cp.GET("website");
			f.timezone = cp.getTimezoneString();
			
			f.contact_person = (String) cp.GET("contact_person");
			f.contact_email = (String) cp.GET("contact_email");
			f.contact_phone = (String) cp.GET("contact_phone");
			f.contact_fax = (String) cp.GET("contact_fax");
			f.address = (String) cp.GET("address");
			
			f.facebook = (String) cp.GET("facebook");
			f.twitter = (String) cp.GET("twitter");
			f.logo_url = (String) cp.GET("logo_url");

			f.s3_bucket = (String) cp.GET("s3_bucket");
			
			f.name = cp.getName();

			return f;
		}

		
		// process STATES tags
		String states[] = context.request().getParameterValues("state");
		if (states != null) {
			StringBuilder sb = new StringBuilder();
			for (String s : states) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append(s);
			}
			cp.SET("states", sb.toString());
		}
	
		
		cp.setName(f.name);
	
		
		cp.setDescription(f.description);
		// Tags are rebuilt from the whole request and replace the previous tags.
		cp.setTags(UI.tags(context.request()) );

		cp.SET("website", f.website);
		
		// Timezone is written as a plain attribute, though it is read back through
		// getTimezoneString.
		cp.SET("timezone", f.timezone);
		
		cp.SET("contact_person", f.contact_person);
		cp.SET("contact_phone", f.contact_phone);
		cp.SET("contact_email", f.contact_email);
		cp.SET("contact_fax", f.contact_fax);
		cp.SET("address", f.address);
		
		cp.SET("facebook", f.facebook);
		cp.SET("twitter", f.twitter);
		
		cp.SET("s3_bucket", f.s3_bucket);
		cp.SET("logo_url", f.logo_url);
			
		// All changes above are persisted in this single update. The redirect uses the hcid, not
		// the cid.
		companyDAO.update(cp);
		return context.redirect("company/" + cp.getHcid());
	}
	
	@RequestMapping("fields")
	public Renderer fields(ApplicationContext context) throws IOException {

		CompanyCustomFields e = context.getInstance(CompanyCustomFields.class);
		Company cp = getCompany4Admin(context);
		e.fields = cp.getCustom_fields();
		return e;
	}
	
	@RequestMapping("remove/field/{field_id}")	
	public Renderer remove_field(ApplicationContext context) throws IOException {
		
		String field_id = context.getString("field_id");
		
		Company cp = getCompany4Admin(context);
		JSONObject fields = cp.getCustom_fields();
		// Removing a key that is not present leaves the object unchanged, so the page still
		// redirects normally.
		fields.remove(field_id);
		// The whole remaining object is written back as a JSON string, keyed by cid.
		companyDAO.set_custom_fields(cp.getCid(), fields.toString());
		return context.redirect("company/" + cp.getCid() + "/admin/fields");
	}
	
	@RequestMapping("add/field")
	public Renderer add_field(ApplicationContext context) throws IOException {
		CompanyAddFieldForm f = context.getInstance(CompanyAddFieldForm.class);
		Company cp = getCompany4Admin(context);
		// Fields are read afresh from the DAO as a string, not from the company object.
		String fs = companyDAO.get_custom_fields(cp.getCid());
		JSONObject fields = JSONObject.fromObject(fs);
		// A GET, or a submit with an empty key or value, just shows the form again with no error
		// message.
		if (context.isSubmit() == false || Validator.empty(f.key) || Validator.empty(f.value))
			return f;

		
		// No stored fields yet means starting from an empty object.
		if (fields == null || fields.isNullObject())
			fields = new JSONObject();

		// A key already present, as entered, is rejected with a message instead of being
		// overwritten.
		if (fields.opt(f.key) != null) {// key duplicated
			f.validation_error = "Field already exists";
			return f;
		}
		
		// The stored key is normalised with toID after trimming, and the value is trimmed.
		String key = ApplicationUtil.toID(f.key.trim());
		fields.put(key, f.value.trim());
		
		companyDAO.set_custom_fields(cp.getCid(), fields.toString());
		return context.redirect("company/" + cp.getCid() + "/admin/fields");
	}
	
	@RequestMapping("personals")
	public Renderer personals(ApplicationContext context) throws IOException {
		CompanyCustomPersonals e = context.getInstance(CompanyCustomPersonals.class);
		Company cp = getCompany4Admin(context);
		
		// The JSON array of {key, uid} objects added by add_personal; it may be null when none
		// were ever added.
		JSONArray personals = (JSONArray) cp.GET("_PERSONALS");

		e.personals = personals;
		return e;
	}
	
	@RequestMapping("remove/personal/{key}")	
	public Renderer remove_personal(ApplicationContext context) throws IOException {
		
		String key = context.getString("key");
		
		Company cp = getCompany4Admin(context);
		
		JSONArray personals = (JSONArray) cp.GET("_PERSONALS");
		// A missing array becomes an empty one, so the SET below always stores an array.
		if (personals == null) {
			personals = new JSONArray();
		}
		
		if (Validator.empty(personals) == false) {
			int idx = -1;
			// Only the first entry whose "key" matches is removed; later entries with the same key
			// stay.
			for (int i = 0, s = personals.size(); i < s; ++i) {
				JSONObject p = personals.getJSONObject(i);
				if (key.equals(p.optString("key"))) {
					idx = i;
					break;
				}
			}
			
			if (idx >= 0)
				personals.remove(idx);
		}
		cp.SET("_PERSONALS", personals);
		// updateAttrs persists the changed attribute set.
		companyDAO.updateAttrs(cp);
		
		return context.redirect("company/" + cp.getCid() + "/admin/personals");
	}
	
	@RequestMapping("add/personal")
	public Renderer add_personal(ApplicationContext context) throws IOException {
		Company cp = getCompany4Admin(context);
	
		HttpServletRequest req = context .request();
		// "op" picks the action: "search_by_email" returns matching users, "add_uid" appends a
		// personal, and anything else shows the blank form.
		String op = req.getParameter("op");
		String key = req.getParameter("key");
		
		if ("search_by_email".equals(op))
			return search_user_by_email_ajax(context);

		
		CompanyAddPersonal f = context.getInstance(CompanyAddPersonal.class);
		f.cid = cp.getCid();
		
		if ("add_uid".equals(op) == false) {
			return f;
		}
		
    	User who = mm.app.services.Services.getUser(req.getParameter("uid"));
    	// An unknown uid just shows the form again, without an error.
    	if (who == null)
    		return f;
    	
		
		JSONArray personals = (JSONArray) cp.GET("_PERSONALS");
		if (personals == null) {
			personals = new JSONArray();
		}

		// Entries are appended without a duplicate check, so one key can map to several uids.
		JSONObject p = new JSONObject();
		p.put("key", key);
		p.put("uid", who.getUid());
		personals.add(p);
		cp.SET("_PERSONALS", personals);
		companyDAO.updateAttrs(cp);
	
		return context.redirect("company/" + cp.getCid() + "/admin/personals");
	}
	
    private final Renderer search_user_by_email_ajax(final ApplicationContext context) throws IOException {
    	Company cp = getCompany4Admin(context);

    	HttpServletRequest req = context .request();
    	String query = req.getParameter("search_user_query");
    	String key = req.getParameter("key");

    	// Base link for each search result, carrying op=add_uid and the chosen key, and ending in
    	// "uid=" for show_users to use.
    	String url = "company/" + cp.getHcid() + "/admin/add/personal?op=add_uid&key=" + key + "&uid="; 
    	// The query is matched as a prefix ("query%"), returning at most 20 users from offset 0.
    	return CompanyAdminUsers.show_users(context, userDAO.searchByEmail(query + "%", 20, 0), url);
    }
    
	/**
	 * Derives an id from title via toID, falling back to toID of the second argument when that is
	 * empty. add_department passes the form's id and name.
	 */
	public static String get_id(String title, String email) {
		String key = ApplicationUtil.toID(title);
		if (Validator.empty(key))
			key = ApplicationUtil.toID(email);
		return key;
	}
	
	@RequestMapping("sudo")
	public Renderer admin_sudo(final ApplicationContext context) {
		AskSocialEmailForm f = context.getInstance(AskSocialEmailForm.class);
		
		if (context.isSubmit() == false)
			return f;
		
		// The user is looked up by the trimmed email before the company or admin check is made.
		User u = mm.app.services.Services.getUser(f.email.trim());
		if (u == null) {
			f.validation_error = "No such user";
			return f;
		}
		
			
		Company cp = getCompany4Admin(context);
		// The checks run in order: not an admin of this company, a contact person of this company,
		// and a client of only one company. The first failure is returned as a form error.
		if (Permissions.isAdmin(u, cp)) {
			f.validation_error = "Can not sudo an admin";
			return f;
		}
		
		if (contactPersonDAO.findByPKUidCid(u.getUid(), cp.getCid()) == null) {
			f.validation_error = "User is not a client yet. " + u.getName() + " " + u.getEmail();
			return f;
		}
		
		if (contactPersonDAO.countByUid(u.getUid()) > 1) {
			f.validation_error = "User is client for multiple firm.  Can not sudo.";
			return f;
		}
		

		// Switches the current security context to the chosen user, so the admin continues as that
		// client.
		SecurityUtils.context_auth(u);
		return context.redirect("profile");
	}
	
	@RequestMapping("intakes")
	public Renderer admin_intakes(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		IntakeListUI intakeUI = new IntakeListUI();
		// Only the first 10 intakes are shown, from offset 0, with no paging.
		intakeUI.intakes = intakeDAO.getByCid(cp.getCid(), 10, 0);
		return intakeUI;
	}
	
	@RequestMapping("disable_token")
	public Renderer admin_disable_token(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		EditIdForm f = context.getInstance(EditIdForm.class);
		if (context.isSubmit() == false || Validator.empty(f.id))
			return f;
		
		// Each submit inserts a new DataValue record with a fresh uuid, the submitting user and
		// the entered id as data, typed DISABLED_SECURE_TOKEN.
		DataValue dv = new DataValue();
		dv.setCid(cp.getCid());
		dv.setSubmitBy(context.getLogin().getUid());
		dv.setId(ApplicationUtil.uuid());
		dv.setData(f.id);
		dv.setType("DISABLED_SECURE_TOKEN");
		dataValueDAO.insert(dv);
		
		return context.redirect("company/" + cp.getCid() + "/admin");
	}

	/**
	 * The firm's clauses: a firm's clause has the firm's cid as its uid and its cid.
	 */
	@RequestMapping("clauses")
	public Renderer clauses(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		ClauseListUI ui = context.getInstance(ClauseListUI.class);
		ui.clauses = clauseDAO.getCompanyClauses(cp.getCid());
		return ui;
	}

	@RequestMapping("clause")
	public Renderer clause(final ApplicationContext context) {
		ClauseUI ui = context.getInstance(ClauseUI.class);
		ui.data = company_clause(context);
		return ui;
	}

	@RequestMapping("add/clause")
	public Renderer add_clause(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		AddClauseForm f = context.getInstance(AddClauseForm.class);
		if (context.isSubmit() == false)
			return f;
		// The name is trimmed and must be non-empty and not already used as a key in this company.
		if (Validator.empty(f.name) || clauseDAO.existsByKey(cp.getCid(), f.name.trim()) > 0) {
			f.validation_error = "Please provide a new clause name";
			return f;
		}
		// The company's cid is passed as both the first and third argument, with the login as
		// creator and the current time.
		clauseDAO.create(cp.getCid(), f.name.trim(), cp.getCid(), f.explanation, null, null, context.getLogin().getUid(), new Timestamp(System.currentTimeMillis()), null, null, null);
		return context.redirect("company/" + cp.getCid() + "/admin/clauses");
	}

	/**
	 * The clause's explanation and content; its name is its key.
	 */
	@RequestMapping("edit/clause")
	public Renderer edit_clause(final ApplicationContext context) {
		Clause clause = company_clause(context);
		EditClauseForm f = context.getInstance(EditClauseForm.class);
		f.isEdit = true;
		if (context.isSubmit() == false) {
			// f.edit keeps the original name to mark the form as an edit.
			f.edit = clause.getName();
			f.name = clause.getName();
			f.explanation = clause.getExplanation();
			f.cont = clause.getContent();
			return f;
		}
		// The update is keyed by the stored cid and name, so only content and explanation change;
		// a name edited in the form is not applied.
		clauseDAO.setCompanyClause(clause.getCid(), clause.getName(), f.cont, f.explanation, context.getLogin().getUid());
		return context.redirect("company/" + clause.getCid() + "/admin/clauses");
	}

	/**
	 * The clause's explanation in another language (its attribute "explanation_" + lang), which
	 * the clause page shows in that language.
	 */
	@RequestMapping("add/clause/explanation")
	public Renderer add_clause_explanation(final ApplicationContext context) {
		Clause clause = company_clause(context);
		AddClauseExplanationForm f = context.getInstance(AddClauseExplanationForm.class);
		if (context.isSubmit() == false) {
			f.cid = clause.getCid();
			f.name = clause.getName();
			return f;
		}
		// The language code from the form picks the attribute, for example lang "fr" stores
		// "explanation_fr".
		clause.SET("explanation_" + f.lang, f.explanation);
		clauseDAO.update(clause);
		return context.redirect("company/" + clause.getCid() + "/admin/clauses");
	}

	@RequestMapping("remove/clause")
	public Renderer remove_clause(final ApplicationContext context) {
		Clause clause = company_clause(context);
		clauseDAO.remove(clause);
		return context.redirect("company/" + clause.getCid() + "/admin/clauses");
	}

	/**
	 * The firm's clause named by the request's name; a 404 when the firm has none such.
	 */
	private Clause company_clause(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		// The clause name comes from the "name" request parameter and is looked up within this
		// company only.
		Clause clause = clauseDAO.getCompanyClause(cp.getCid(), context.getString("name"));
		if (clause == null)
			throw new HttpStatus_404_Exception();
		return clause;
	}

	@RequestMapping("departments")
	public Renderer departments(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		CompanyDepartments ui = context.getInstance(CompanyDepartments.class);
		ui.company = cp;
		ui.departments = departmentDAO.getDepartments(cp.getCid());
		return ui;
	}

	@RequestMapping("add/department")
	public Renderer add_department(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		AddDepartmentForm f = context.getInstance(AddDepartmentForm.class);
		f.cid = cp.getCid();
		if (context.isSubmit() == false)
			return f;
		// The id is taken from f.id, or from f.name when that yields an empty id. An empty or
		// existing id is rejected.
		String did = get_id(f.id, f.name);
		if (Validator.empty(did) || departmentDAO.existsByKey(cp.getCid(), did) > 0) {
			f.validation_error = "Please provide a new department id";
			return f;
		}
		// Department tags are taken with UI.tags(request, "state"), the same call edit_department
		// uses.
		departmentDAO.create(cp.getCid(), did, f.name, f.description, null, null, new Timestamp(System.currentTimeMillis()), null, null, UI.tags(context.request(), "state"), null);
		return context.redirect("company/" + cp.getCid() + "/admin/departments");
	}

	@RequestMapping("edit/department/{did}")
	public Renderer edit_department(final ApplicationContext context) {
		Company cp = getCompany4Admin(context);
		// The department is found by this company's cid and the path's did, so another company's
		// department answers 404.
		Department d = departmentDAO.findByPKId(cp.getCid(), context.getString("did"));
		if (d == null)
			throw new HttpStatus_404_Exception();
		EditDepartmentForm f = context.getInstance(EditDepartmentForm.class);
		if (context.isSubmit() == false) {
			f.cid = d.getCid();
			f.did = d.getDid();
			f.name = d.getName();
			f.description = d.getDescription();
			f.practice_tags = UI.tags("practice", d.getTags());
			f.industry_tags = UI.tags("industry", d.getTags());
			f.states = UI.tags("state", d.getTags());
			return f;
		}
		d.setName(f.name);
		d.setDescription(f.description);
		// Name, description and tags are replaced; the cid and did stay as stored.
		d.setTags(UI.tags(context.request(), "state"));
		departmentDAO.update(d);
		return context.redirect("company/" + cp.getCid() + "/admin/departments");
	}
}
