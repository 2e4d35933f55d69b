/*
 * Serves company admin pages that list, show, edit, add, remove and bulk-import members of a
 * company's user groups, and manage the company's designated users per user type. Membership is a
 * group row whose gid is "COM-" plus the upper-cased type plus "-" plus the company cid, so type
 * "lawyer" in company c1 maps to "COM-LAWYER-c1". The lawyer and admin types also add or strip a
 * role cid + "_lawyer" or cid + "_admin" in the user's role string. Handlers resolve the company
 * through CompanyAdmin.getCompany4Admin, and the add and import paths both end in the static
 * add_user. For user365, additions are first checked against other companies' user365 groups.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.AddUserTypeForm;
import jalvilia.ui.AdminDesignatedUserList;
import jalvilia.ui.AdminEditUserAttrsForm;
import jalvilia.ui.AdminUserList;
import jalvilia.ui.CompanyAddUser;
import jalvilia.ui.CompanyAttorneys;
import jalvilia.ui.client.AdminClientProfileHome;
import jalvilia.util.Config;
import jalvilia.util.Permissions;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.DesignatedUser;
import mm.app.components.DesignatedUserDAO;
import mm.app.components.GroupDAO;
import mm.app.components.GroupMember;
import mm.app.components.GroupMemberDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.app.ui.GenericUploadForm;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("docs.companyAdminUsers")
@RequestMapping("/{sp:company}/{company}/{admin:admin}")
public class CompanyAdminUsers {
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminUsers.class);

	@Inject
	private UserDAO userDAO;
	@Inject
	private DesignatedUserDAO designatedUserDAO;
	@Inject
	private CompanyDAO companyDAO;
	@Inject
	private GroupDAO groupDAO;
	@Inject
	private GroupMemberDAO groupMemberDAO;
	@Inject
	private ProjectDAO projectDAO;
	@Inject
	private PasswordEncoder passwordEncoder;

	/**
	 * Lists one page of 20 members of the group named by the plural path segment. The segment
	 * loses a trailing "s" and "client" becomes "user", so "clients" and "users" both read
	 * "COM-USER-<cid>" and "super_admins" reads "COM-SUPER_ADMIN-<cid>". For page 3, offset is 40
	 * and start_item is 41.
	 */
	@RequestMapping("{type:users|user365s|clients|admins|lawyers|super_admins}")
	public Renderer admin_users(ApplicationContext context) {
		Company company = CompanyAdmin.getCompany4Admin(context);
		String type = context.getString("type");
		if (type.endsWith("s"))
			type = type.substring(0, type.length() - 1);
		if ("client".equals(type))
			type = "user";
		AdminUserList bean = context.getInstance(AdminUserList.class);

		int page = ApplicationUtil.getPage(context.request());
		int items_per_page = 20;
		int offset = (page - 1) * items_per_page;

		String gid = "COM-" + type.toUpperCase() + "-" + company.getCid();
		String keywords = "";

		bean.admin_link = new Link("company/" + company.getHcid() + "/admin/add/" + type, "Add " + type);
		bean.user_link_prefix = "company/" + company.getHcid() + "/admin/" + type;
		bean.users = userDAO.getUsersForGroup(gid, keywords, items_per_page, offset);
		bean.total_items = userDAO.countUsersForGroup(gid, keywords).intValue();
		bean.start_item = offset + 1;
		bean.items_per_page = items_per_page;
		LOG.info("Total item is " + bean.total_items);
		return bean;
	}

	/**
	 * Shows one user with up to 10000 of their projects in this company, starting at offset 0; the
	 * two "true" flags go to the DAO as given.
	 */
	@RequestMapping("{type:user|client|admin|lawyer}/{uid}")
	public Renderer admin_user_profile(ApplicationContext context) {
		Company company = CompanyAdmin.getCompany4Admin(context);
		String type = context.getString("type");
		if ("client".equals(type))
			type = "user";
		User user = Services.getUser(context.getString("uid"));

		AdminClientProfileHome bean = new AdminClientProfileHome();
		bean.user = user;
		bean.projects = projectDAO.getProjectsByUidCid(user.getUid(), company.getCid(), "true", "true", 10000, 0);
		return bean;
	}

	/**
	 * Turns stored "<br>" tags back into newlines for editing, e.g. "a<br>b" becomes "a\nb";
	 * \Q...\E makes the tag a literal pattern. Null, empty and tag-free text come back unchanged.
	 */
	private static String br2n(String text) {
		if (Validator.empty(text))
			return text;
		if (text.indexOf("<br>") < 0)
			return text;
		return text.replaceAll("\\Q<br>\\E", "\n");
	}

	/**
	 * Inverse of br2n, used before saving: "Partner\nTax" is stored as "Partner<br>Tax"; null,
	 * empty or single-line text is returned as is.
	 */
	private static String n2br(String text) {
		if (Validator.empty(text))
			return text;
		if (text.indexOf("\n") < 0)
			return text;
		return text.replaceAll("\n", "<br>");
	}

	@RequestMapping("{type:user|client|admin|lawyer}/{uid}/edit/attrs")
	public Renderer admin_user_edit_attrs(ApplicationContext context) {
		Company company = CompanyAdmin.getCompany4Admin(context);
		String type = context.getString("type");
		User user = Services.getUser(context.getString("uid"));
		// "client" maps to the USER group here too; the contains test then requires this exact gid
		// among the user's groups, so a null result or a user outside the group sends the admin
		// back to the plural list page.
		String gid = "COM-" + ("client".equals(type) ? "user" : type).toUpperCase() + "-" + company.getCid();
		Collection<String> gids = groupDAO.getGidByPrefix(user.getUid(), gid);
		if (gids == null || !gids.contains(gid))
			return context.redirect("company/" + company.getHcid() + "/admin/" + type + "s");

		AdminEditUserAttrsForm bean = context.getInstance(AdminEditUserAttrsForm.class);
		// On submit, the form values are written, with a multi-line title and address stored as
		// <br> markup, and saved through updateAttrs; the admin then lands on the user's page by
		// huid. Otherwise the form is filled from the stored attributes.
		if (context.isSubmit()) {
			user.SET("TITLE", n2br(bean.title));
			user.SET("EMAIL", bean.email);
			user.SET("PHONE", bean.phone);
			user.SET("FAX", bean.fax);
			user.SET("ADDRESS", n2br(bean.address));
			userDAO.updateAttrs(user);
			return context.redirect("company/" + company.getHcid() + "/admin/" + type + "/" + user.getHuid());
		} else {
			bean.title = br2n((String) user.GET("TITLE"));
			bean.email = (String) user.GET("EMAIL");
			bean.phone = (String) user.GET("PHONE");
			bean.fax = (String) user.GET("FAX");
			bean.address = br2n((String) user.GET("ADDRESS"));
			return bean;
		}
	}

	/**
	 * Removes the user named by the uid request parameter from the company group for the type. For
	 * lawyer and admin, it also strips the matching company role before redirecting to the list
	 * with a URL-encoded "Removed User" message.
	 */
	@RequestMapping(value = "/remove/{type:user|user365|admin|lawyer|super_admin}")
	public Renderer remove_user(ApplicationContext context) throws IOException {
		Company company = CompanyAdmin.getCompany4Admin(context);
		String type = context.getString("type");
		String uid = context.request().getParameter("uid");
		String gid = "COM-" + type.toUpperCase() + "-" + company.getCid();
		String extra_role = null;
		if ("lawyer".equals(type))
			extra_role = company.getCid() + "_lawyer";
		else if ("admin".equals(type))
			extra_role = company.getCid() + "_admin";
		groupDAO.removeMember(gid, uid);
		if(null != extra_role){
			// The user is loaded only when a role must change; the group removal above uses the
			// raw uid parameter.
			User user = Services.getUser(uid);
			final String role = Permissions.removeRole(user.getRole(), extra_role);
			userDAO.setRoleByUid(user.getUid(), role);
		}
		return context.redirect("company/" + company.getHcid() + "/admin/" + type + "s?message="
				+ URLEncoder.encode("Removed User", "UTF-8"));
	}

	@RequestMapping(value = "/add/{type:user|user365|admin|lawyer|super_admin}")
	public Renderer add_user(ApplicationContext context) throws Exception {
		Company company = CompanyAdmin.getCompany4Admin(context);
		String type = context.getString("type");

		// One route serves the whole add page: op search_by_email or search_by_name answers the
		// search box, op add_uid adds the chosen user, and any other op renders the empty form.
		String op = context.request().getParameter("op");
		if ("search_by_email".equals(op))
			return search_user_by_email_ajax(context);
		else if ("search_by_name".equals(op))
			return search_user_by_name_ajax(context);

		CompanyAddUser bean = context.getInstance(CompanyAddUser.class);
		bean.type = type;
		if ("add_uid".equals(op)) {
			User user = Services.getUser(context.request().getParameter("uid"));
			// A user365 member may belong to one company only; if check_user365 names another
			// company, the form is shown again with that message and nothing is added.
			if("user365".equals(type)){
				bean.error_message = check_user365(context, user, company);
				if(null != bean.error_message)
					return bean;
			}
			add_user(user, company, type);
			return context.redirect("company/" + company.getHcid() + "/admin/" + type + "s");
		} else {
			return bean;
		}
	}

	// ====================================================================
	// Designated users
	// ====================================================================
	@RequestMapping(value = "designated_users")
	public Renderer designated_user(ApplicationContext context) throws Exception {
		Company company = CompanyAdmin.getCompany4Admin(context);
		String type = context.getString("type");
		// Lists every designated-user record stored for this company's cid.
		AdminDesignatedUserList bean = context.getInstance(AdminDesignatedUserList.class);
		bean.dusers = designatedUserDAO.findByCid(company.getCid());
		return bean;
	}

	/**
	 * Creates a designated-user type for the company from the submitted name, normalised with
	 * ApplicationUtil.toID, with no uid set yet. A request that is not a submit, or an empty name,
	 * only renders the form again.
	 */
	@RequestMapping(value = "add/designated_user_type")
	public Renderer add_designated_user_type(ApplicationContext context) throws Exception {
		Company company = CompanyAdmin.getCompany4Admin(context);
		AddUserTypeForm bean = context.getInstance(AddUserTypeForm.class);
		if (!context.isSubmit())
			return bean;

		if (Validator.empty(bean.type))
			return bean;

		DesignatedUser du = new DesignatedUser();
		du.setCid(company.getCid());
		du.setUtype(ApplicationUtil.toID(bean.type));
		designatedUserDAO.insert(du);
		return context.redirect("company/" + company.getHcid() + "/admin/designated_users");
	}

	@RequestMapping(value = "{op:edit|add}/{sp:designated_user}/{utype}")
	public Renderer add_designated_user(ApplicationContext context) throws Exception {
		Company company = CompanyAdmin.getCompany4Admin(context);

		CompanyAddUser bean = context.getInstance(CompanyAddUser.class);
		String op = context.request().getParameter("op");
		if ("search_by_email".equals(op))
			return search_user_by_email_ajax(context);
		else if ("search_by_name".equals(op))
			return search_user_by_name_ajax(context);

		if ("add_uid".equals(op)) {
			User user = Services.getUser(context.request().getParameter("uid"));

			DesignatedUser du = new DesignatedUser();
			du.setCid(company.getCid());
			du.setUtype(context.getString("utype"));
			du.setUid(user.getUid());
			// Any exception from insert is swallowed and update is tried with the same record, so
			// one action serves both a new and an already stored designated user.
			try {
				designatedUserDAO.insert(du);
			} catch (Exception e) {
				designatedUserDAO.update(du);
			}
			return context.redirect("company/" + company.getHcid() + "/admin/designated_users");
		} else {
			return bean;
		}
	}

	@RequestMapping(value = "remove/designated_user/{utype}")
	public Renderer remove_designated_user_type(ApplicationContext context) throws Exception {
		Company company = CompanyAdmin.getCompany4Admin(context);
		// Deletes the designated-user record keyed by the company cid and the utype path value.
		designatedUserDAO.removeByKey(company.getCid(), context.getString("utype"));
		return context.redirect("company/" + company.getHcid() + "/admin/designated_users");
	}

	/**
	 * GET shows the generic upload form; the POST handler below receives the CSV.
	 */
	@RequestMapping(value = "import/users/{type:user|user365|admin|lawyer}", method = RequestMethod.GET)
	public Renderer import_users(ApplicationContext context) {
		return new GenericUploadForm();
	}

	@RequestMapping(value = "import/users/{type:user|user365|admin|lawyer}", method = RequestMethod.POST)
	public @ResponseBody String import_users(ApplicationContext context, @RequestParam("file") MultipartFile file,
			MultipartHttpServletRequest r) throws Exception {
		// The multipart request is set on the context before the company and type are read from
		// it.
		context.set_request(r);
		Company company = CompanyAdmin.getCompany4Admin(context);

		File temp_file = File.createTempFile("tmp_upload_", ".tmp");
		file.transferTo(temp_file);
		if("user365".equals(context.getString("type"))){
			String message = check_user365(context, new FileReader(temp_file), company);
				if(null != message)
					return message;
		}
		Reader reader = new FileReader(temp_file);
		int n = 0;
		try {
			n += import_users(context, reader, company, context.getString("type"), passwordEncoder, userDAO);
		} finally {
			// deleteOnExit only schedules removal for JVM exit; the reader is closed here even
			// when import_users throws.
			temp_file.deleteOnExit();
			reader.close();
		}
		return "DONE " + n;
	}

	/**
	 * Parses the CSV with its header row, so columns are found by the names "First Name", "Last
	 * Name" and "Email". Each email is looked up, and the first conflict message from the per-user
	 * check is returned, or null when no row conflicts.
	 */
	private String check_user365(ApplicationContext context, Reader reader, Company company) throws Exception {
		CSVFormat format = CSVFormat.EXCEL.withHeader();
		Iterable<CSVRecord> csv = format.parse(reader);
		Iterator<CSVRecord> it = csv.iterator();
		while (it.hasNext()) {
			CSVRecord row = it.next();

			String firstName = row.get("First Name");
			String lastName = row.get("Last Name");
			String email = row.get("Email");
			User user = Services.getUser(email);

			// Only users that already exist need to be checked
			if(null == user){
				continue;
			}
			String message = check_user365(context, user, company);
			if(null != message){
				return message;
			}
		}
		return null;
	}
	/**
	 * Scans the user's user365 group ids: "COM-USER365-c7" minus its 12-character prefix gives cid
	 * "c7". This company's own group is skipped and any other group yields the message, so the
	 * result is null only when all of them belong to this company.
	 */
	private String check_user365(ApplicationContext context, User user, Company company) {
		Collection<String> groups = groupDAO.getGidByPrefix(user.getUid(), "COM-USER365-%");
		LOG.info("@@@@@ groups  =====  " + groups);
		// Membership in this company's own group is allowed; any other company is an error.
		for (String gid : groups) {
			String cid = gid.substring(12);
				LOG.info("@@@@@ groups  =====  " + cid);
			if(cid.equals(company.getCid()))
				continue ;
			return "User " + user.getName() + " is already user for company " + cid;
		}
		return null;
	}

	private int import_users(ApplicationContext context, Reader reader, Company company, String type,
			PasswordEncoder passwordEncoder, UserDAO userDAO) throws Exception {
		int n = 0;
		CSVFormat format = CSVFormat.EXCEL.withHeader();
		Iterable<CSVRecord> csv = format.parse(reader);
		Iterator<CSVRecord> it = csv.iterator();
		while (it.hasNext()) {
			CSVRecord row = it.next();

			String firstName = row.get("First Name");
			String lastName = row.get("Last Name");
			String email = row.get("Email");

			if (Validator.empty(lastName) || Validator.empty(firstName) || Validator.empty(email))
				continue;

			// The password for new accounts comes from the company's "default_user_password"
			// setting, with the DEFAULT_USER_PASSWORD environment value as fallback.
			String pass = Config.getMiscConfig(company, "default_user_password");
			if (Validator.empty(pass))
				pass = Services.getEnv("DEFAULT_USER_PASSWORD");

			// For cid c1, "Ann" and "Lee" this gives "c1_" + toID("Ann") + "_" + toID("Lee").
			String uname = company.getCid() + "_" + ApplicationUtil.toID(firstName) + "_" + ApplicationUtil.toID(lastName);
			User u = Services.getUser(email);
			// An account already found by email is reused unchanged, and only the group membership
			// below is added.
			if (u != null) {
				LOG.info("@@@@@@@@@@Exists user : uname=" + uname);
			} else {
				LOG.info("@@@@@@@@@@Add user : uname=" + row);
				// For a new account, the name and an attribute map holding the cid are put in the
				// context under _NEW_USER_NAME_ and _NEW_USER_ATTRS_ before createAccountByEmail,
				// which receives the context.
				context.set("_NEW_USER_NAME_", uname);
				Map<Object, Object> attrs = new HashMap<Object, Object>();
				attrs.put("cid", company.getCid());
				context.set("_NEW_USER_ATTRS_", attrs);
				u = CompanyAdminContacts.createAccountByEmail(context, email, lastName, firstName, pass, passwordEncoder, userDAO, false);
			}
			add_user(u, company, type);
			n++;
		}
		reader.close();
		return n;
	}

	/**
	 * Returns the first user designated for the role in the company, or null when the list is
	 * empty.
	 */
	public static User getCompanyRoleUser(Company c, String role) {
		return getCompanyRoleUser(c.getCid(), role);
	}

	public static User getCompanyRoleUser(String cid, String role) {
		List<User> users = Services.designatedUserDAO().getUser(cid, role);
		if (Validator.empty(users))
			return null;
		return users.get(0);
	}

	/**
	 * Adds with an empty member role, using this controller's DAOs.
	 */
	private final void add_user(User u, Company company, String type) {
		add_user(u, company.getCid(), type, userDAO, groupMemberDAO, "");
	}

	/**
	 * Adds the user to group "COM-<TYPE>-<cid>" with user_type as the member role. For lawyer or
	 * admin, it merges cid_lawyer or cid_admin into the user's role with Permissions.combinedRole
	 * and stores it; other types leave the role alone.
	 */
	public static final void add_user(User user, String cid, String type, UserDAO userDAO, GroupMemberDAO groupMemberDAO, String user_type) {
		String extra_role = null;
		if ("lawyer".equals(type))
			extra_role = cid + "_lawyer";
		else if ("admin".equals(type))
			extra_role = cid + "_admin";

		add_group_member("COM-" + type.toUpperCase() + "-" + cid, user.getUid(), user_type, groupMemberDAO);
		if (extra_role != null) {
			final String newRole = Permissions.combinedRole(user.getRole(), extra_role);
			userDAO.setRoleByUid(user.getUid(), newRole);
		}
	}

	/**
	 * Mirror of add_user: leaves the same group and, for lawyer or admin, strips the company role
	 * with Permissions.removeRole.
	 */
	public static final void remove_user(User u, String cid, String type,  UserDAO userDAO,  GroupDAO groupDAO) {
		String extra_role = null;
		if ("lawyer".equals(type))
			extra_role = cid + "_lawyer";
		else if ("admin".equals(type))
			extra_role = cid + "_admin";

		groupDAO.removeMember("COM-" + type.toUpperCase() + "-" + cid, u.getUid());
		if (extra_role != null) {
			final String newRole = Permissions.removeRole(u.getRole(), extra_role);
			userDAO.setRoleByUid(u.getUid(), newRole);
		}
	}

	/**
	 * Answers the email search with up to 20 users whose email starts with the query, since "%" is
	 * appended. Each result links to add_uid for the current type, or to the designated type when
	 * the route's sp is designated_user.
	 */
	private final Renderer search_user_by_email_ajax(ApplicationContext context) throws IOException {
		Company company = CompanyAdmin.getCompany4Admin(context);
		HttpServletRequest r = context.request();
		String type = context.getString("type");
		String query = r.getParameter("search_user_query");

		String url = "company/" + company.getHcid() + "/admin/add/" + type + "?op=add_uid&uid=";
		if ("designated_user".equals(context.getString("sp")))
			url = "company/" + company.getHcid() + "/admin/add/designated_user/" + context.getString("utype") + "?op=add_uid&uid=";
		return show_users(context, userDAO.searchByEmail(query + "%", 20, 0), url);
	}

	/**
	 * Same flow as the email search, but matching a name prefix.
	 */
	private final Renderer search_user_by_name_ajax(ApplicationContext context) throws IOException {
		HttpServletRequest r = context.request();
		String type = context.getString("type");
		Company company = CompanyAdmin.getCompany4Admin(context);
		String query = r.getParameter("search_user_query");
		List<User> users = userDAO.searchByName(query + "%", 20, 0);
		String url = "company/" + company.getHcid() + "/admin/add/" + type + "?op=add_uid&uid=";
		if ("designated_user".equals(context.getString("sp")))
			url = "company/" + company.getHcid() + "/admin/add/designated_user/" + context.getString("utype") + "?op=add_uid&uid=";
		return show_users(context, users, url);
	}

	/**
	 * Writes the list straight to the response writer through CompanyAttorneys.users, with an "Add
	 * User" link built from url, and returns null; the output exists only in the response body.
	 */
	static final Renderer show_users(ApplicationContext context, List<User> list, String url) throws IOException {
		CompanyAttorneys.users(context.response().getWriter(), context, list, new Link(url, "Add User"));
		return null;
	}

	/**
	 * Inserts the member row only when existsByKey finds none, so a repeated add changes nothing
	 * and still returns true. A null role becomes "", and any DAO exception is logged and reported
	 * as false.
	 */
	private static boolean add_group_member(String gid, String uid, String role, GroupMemberDAO groupMemberDAO) {
		GroupMember m = new GroupMember();
		m.setGid(gid);
		m.setUid(uid);
		if (role == null)
			role = "";
		m.setRole(role);
		try {
			if (groupMemberDAO.existsByKey(gid, uid) < 1) {
				groupMemberDAO.insert(m);
			}
			return true;
		} catch (Exception e) {
			LOG.warn("Fail to add group gid=" + gid + " uid=" + uid, e);
			return false;
		}
	}

}
