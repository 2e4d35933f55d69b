/*
 * Serves the company admin pages for docsets, email and postal mail templates, and the SP, GitHub
 * and misc configuration stored on the company. Email templates live in two places. One is a
 * database row with content, kept through the email template DAO. The other is an SP copy: a
 * `<tid>.html` file under the config folder's email_templates folder, plus an index file
 * email_templates.txt whose lines read "tid:title". Every SP path is derived from the company's
 * config_folder by cutting at "/sites/", and the service is built for the site part of that URL.
 * Config edits change attributes on the Company with SET and last only once companyDAO.updateAttrs
 * is called.
 */
package jalvilia.controllers.admin;

import com.independentsoft.share.Service;

import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.EmailTemplate;
import jalvilia.components.EmailTemplateDAO;
import jalvilia.components.PostalMailTemplate;
import jalvilia.components.PostalMailTemplateDAO;
import jalvilia.services.CompanyService;
import jalvilia.services.Import_SP;
import jalvilia.services.Services;
import jalvilia.ui.AddDocsetForm;
import jalvilia.ui.CompanyEmailTemplates;
import jalvilia.ui.CompanyMailTemplates;
import jalvilia.ui.DocsetList;
import jalvilia.ui.EditEmailTemplateForm;
import jalvilia.ui.EditEmailTemplateNameForm;
import jalvilia.ui.EditGithubConfigForm;
import jalvilia.ui.EditMiscConfigForm;
import jalvilia.ui.EditSPConfigForm;
import jalvilia.ui.EditTextContentForm;
import jalvilia.ui.UI;
import jalvilia.util.Permissions;

import fd.util.SPFileStrategy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import mm.app.components.User;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.companyAdminConfigs")
@RequestMapping("/{sp:company}/{company}/{admin:admin}")
public class CompanyAdminConfigs
{
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminConfigs.class);
	
	/**
	 * Persists the attributes changed through Company.SET; the config handlers call updateAttrs
	 * after setting them.
	 */
	@Inject
	private CompanyDAO companyDAO;
	
	@Inject
	private CompanyService companyService;
	
	@Inject
	private DocsetDAO docsetDAO;
	
	@Inject
	private EmailTemplateDAO emailTemplateDAO;
	
	@Inject
	private PostalMailTemplateDAO postalMailTemplateDAO;

	
	@RequestMapping(value = { "docsets" })
	public Renderer admin_docsets(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		// Paging is fixed: page 0 with size 1000 gives start 0, so only the first 1000 docsets
		// whose status is not 'deleted' are listed.
		int page = 0;

		int size = 1000;

		int start = size * page;

		DocsetList list = new DocsetList();
		list.cid = company.getCid();
		list.docsets = docsetDAO.getDocsets(company.getCid(), "status!='deleted'", size, start);

		return list;
	}

	@RequestMapping(value = "email_templates")
	public Renderer email_templates(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		// optString returns an empty string when config_folder is absent, so the listed directory
		// then becomes just "/email_templates".
		String sp_config_folder = sp_config.optString("config_folder");

		CompanyEmailTemplates list = ac.getInstance(CompanyEmailTemplates.class);
		list.company = company;
		// An empty sid selects the company-wide templates, matching the empty sid given to
		// templates created by add_email_template.
		list.templates = emailTemplateDAO.findByCidSid(company.getCid(), "");
		list.sp_config_dir = sp_config_folder + "/email_templates";
		return list;
	}

	@RequestMapping(value = { "email_templates/add" })
	public Renderer add_email_template(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);

		EditEmailTemplateForm f = ac.getInstance(EditEmailTemplateForm.class);
		if (!ac.isSubmit())
			return f;

		String id = f.id;

		// The SP index is read before validation, so an unreachable SP aborts the request with an
		// exception even for an invalid id. The duplicate check compares the raw id with the tids
		// already listed in that index.
		String co = get_templates_config_from_sp(company);
		Set<String> ids = get_template_ids(co);

		if (Validator.empty(id))
		{
			f.validation_error = "Please specify a id";
			return f;
		}
		if (ids.contains(id))
		{
			f.validation_error = "Please use a different id";
			return f;
		}

		String tid = ApplicationUtil.toID(id);

		EmailTemplate p = new EmailTemplate();
		// Primary keys are the company id, four underscores and the tid;
		// find_company_email_template relies on this prefix to reject templates of other
		// companies.
		p.setId(company.getCid() + "____" + tid);
		p.setName(f.title);
		p.setTitle(f.title);
		p.setCid(company.getCid());
		p.setSid("");
		p.setTid(tid);
		p.setCreator(ac.getLogin().getUid());

		// The database row and content are written first and stay even if the SP steps below fail.
		emailTemplateDAO.insert(p);
		emailTemplateDAO.setContent(p.getId(), f.content);

		// Appends an index line such as "welcome:Welcome  @title=Welcome" for tid welcome and
		// title Welcome; get_template_ids and remove_tid read the text before the first colon as
		// the tid.
		co = co + "\n" + tid + ":" + f.title + "  @title=" + f.title;

		// The index and the html file are written to SP before the DAO records the sync; any
		// failure is only logged and the user is still redirected.
		try
		{
			save_templates_config_to_sp(company, co);
			save_to_sp(company, p, f.content);
			emailTemplateDAO.sync_to_sp(p.getId());
		}
		catch (Exception e)
		{
			LOG.error("Can not sync to sp", e);
		}

		return ac.redirect("company/" + company.getHcid() + "/admin/email_templates");
	}

	/**
	 * Rebuilds the index without the lines whose tid matches. Comment lines starting with #, empty
	 * lines and lines with no colon after the first character are kept. Each kept line gets a
	 * trailing newline, so "a:A\nb:B" with tid "a" becomes "b:B\n".
	 */
	private static String remove_tid(String co, String tid)
	{
		StringBuilder sb = new StringBuilder();

		String[] lines = co.split("\n");
		for (String line : lines)
		{
			if (line.startsWith("#") || Validator.empty(line))
			{
				sb.append(line).append("\n");
				continue;
			}

			line.trim();

			String line_tid = null;
			int pos = line.indexOf(":");
			if (pos > 0)
			{
				line_tid = line.substring(0, pos).trim();

				if (!line_tid.equals(tid))
					sb.append(line).append("\n");
			}
			else
			{
				sb.append(line).append("\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Collects the trimmed text before the first colon of each non-comment, non-empty line; "#
	 * x\nfoo : Foo\nbar" yields {"foo"}, since a line without a colon, or with one at index 0,
	 * adds nothing.
	 */
	private static Set<String> get_template_ids(String co)
	{
		Set<String> ids = new HashSet();

		String[] lines = co.split("\n");
		for (String line : lines)
		{
			if (line.startsWith("#") || Validator.empty(line))
				continue;

			line.trim();
			int pos = line.indexOf(":");
			if (pos > 0)
			{
				ids.add(line.substring(0, pos).trim());
			}
		}

		return ids;
	}

	/**
	 * Returns null both for an unknown id and for a template whose id lacks this company's
	 * "cid____" prefix, so callers treat other companies' templates as not found. String.valueOf
	 * turns a null id into "null", which fails the prefix check.
	 */
	private EmailTemplate find_company_email_template(Company company, String id)
	{
		EmailTemplate template = emailTemplateDAO.findByPK(id);
		if (template == null || !String.valueOf(template.getId()).startsWith(company.getCid() + "____"))
			return null;
		return template;
	}

	@RequestMapping(value = { "email_template/{id}/edit" })
	public Renderer edit_email_template(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		EditTextContentForm f = ac.getInstance(EditTextContentForm.class);
		EmailTemplate template = find_company_email_template(company, ac.getString("id"));
		if (template == null)
			return new Renderer.Str("Not found email template");

		// A GET shows the stored content; a submit saves it to the database first and then pushes
		// the same text to SP, where failures are only logged.
		if (!ac.isSubmit())
		{
			f.content = emailTemplateDAO.getContent(template.getId());
			return f;
		}
		else
		{
			emailTemplateDAO.setContent(template.getId(), f.content);
			try
			{
				save_to_sp(company, template, f.content);
				emailTemplateDAO.sync_to_sp(template.getId());
			}
			catch (Exception e)
			{
				LOG.error("Can not sync to sp", e);
			}
		}
		return ac.redirect("company/" + company.getHcid() + "/admin/email_templates");
	}

	@RequestMapping(value = { "email_template/{id}/edit/name" })
	public Renderer edit_email_template_name(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);

		EmailTemplate template = find_company_email_template(company, ac.getString("id"));

		EditEmailTemplateNameForm f = ac.getInstance(EditEmailTemplateNameForm.class);
		if (template == null)
		{
			f.validation_error = "Not found email template";
			return f;
		}

		if (!ac.isSubmit())
		{
			f.name = template.getName();
			f.title = template.getTitle();
			return f;
		}

		// Both fields are required even though the message names only the title.
		if (Validator.empty(f.title) || Validator.empty(f.name))
		{
			f.validation_error = "Need title";
			return f;
		}

		template.setName(f.name);
		template.setTitle(f.title);
		// Only the database row changes; the SP index line keeps its old title.
		emailTemplateDAO.update(template);
		return ac.redirect("company/" + company.getHcid() + "/admin/email_templates");
	}

	@RequestMapping(value = { "email_template/{id}/delete" })
	public Renderer delete_email_template(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);

		EmailTemplate template = find_company_email_template(company, ac.getString("id"));
		if (template == null)
			return new Renderer.Str("Not found email template");

		// The SP index is rewritten before the database row is removed and the html file recycled.
		// None of these steps is caught, so an SP failure here stops the delete before the row is
		// removed, while a failure in remove_file leaves the row already gone.
		String co = get_templates_config_from_sp(company);
		co = remove_tid(co, template.getTid());
		save_templates_config_to_sp(company, co);

		emailTemplateDAO.remove(template);

		remove_file(company, template);

		return ac.redirect("company/" + company.getHcid() + "/admin/email_templates");
	}

	@RequestMapping(value = { "email_template/{id}/sync_to_sp" })
	public Renderer sync_email_template_to_sp(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		EmailTemplate template = find_company_email_template(company, ac.getString("id"));
		if (template == null)
			return new Renderer.Str("Not found email template");
		// Pushes the database content to the SP html file, then lets the DAO record the sync;
		// unlike add and edit, failures propagate to the caller.
		save_to_sp(company, template, emailTemplateDAO.getContent(template.getId()));
		emailTemplateDAO.sync_to_sp(template.getId());
		return ac.redirect("company/" + company.getHcid() + "/admin/email_templates");
	}

	@RequestMapping(value = { "email_template/{id}/sync_from_sp" })
	public Renderer sync_email_template_from_sp(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		EmailTemplate template = find_company_email_template(company, ac.getString("id"));
		if (template == null)
			return new Renderer.Str("Not found email template");
		// Overwrites the database content with the text of the SP html file through the DAO.
		String content = get_from_sp(company, template);
		emailTemplateDAO.sync_from_sp(template.getId(), content);
		return ac.redirect("company/" + company.getHcid() + "/admin/email_templates");
	}

	private void save_templates_config_to_sp(Company company, String content) throws Exception
	{
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		String sp_config_folder = sp_config.optString("config_folder");

		// indexOf returns -1 when config_folder has no "/sites/", and substring(-1) then throws
		// StringIndexOutOfBoundsException; the same holds for every SP helper below.
		String root = sp_config_folder.substring(sp_config_folder.indexOf("/sites/"));
		String url = root + "/email_templates.txt";

		Service sps = get_sp_service(company);
		InputStream is = new ByteArrayInputStream(content.getBytes("UTF-8"));
		sps.createFile(url, is, true);
		is.close();
	}

	/**
	 * Returns the index text, or an empty string when get_content gives null, so remove_tid and
	 * get_template_ids never receive null.
	 */
	private String get_templates_config_from_sp(Company company) throws Exception
	{
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		String sp_config_folder = sp_config.optString("config_folder");

		String root_folder = sp_config_folder.substring(sp_config_folder.indexOf("/sites/"));
		String sub_folder = "email_templates.txt";

		Service sps = get_sp_service(company);

		String co = Import_SP.get_content(sps, root_folder, sub_folder);
		return co == null ? "" : co;
	}

	/**
	 * Writes one template's content to email_templates/<tid>.html under the same root; get_from_sp
	 * and remove_file use this same path.
	 */
	private void save_to_sp(Company company, EmailTemplate template, String content) throws Exception
	{
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		String sp_config_folder = sp_config.optString("config_folder");

		String root = sp_config_folder.substring(sp_config_folder.indexOf("/sites/"));
		String url = root + "/email_templates/" + template.getTid() + ".html";

		Service sps = get_sp_service(company);
		InputStream is = new ByteArrayInputStream(content.getBytes("UTF-8"));
		sps.createFile(url, is, true);
		is.close();
	}

	private String get_from_sp(Company company, EmailTemplate template) throws Exception
	{
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		String sp_config_folder = sp_config.optString("config_folder");

		String root_folder = sp_config_folder.substring(sp_config_folder.indexOf("/sites/"));
		String sub_folder = "email_templates/" + template.getTid() + ".html";

		Service sps = get_sp_service(company);

		return Import_SP.get_content(sps, root_folder, sub_folder);
	}

	/**
	 * Calls recycleFile on the path that save_to_sp writes, e.g.
	 * "/sites/abc/Config/email_templates/welcome.html".
	 */
	private void remove_file(Company company, EmailTemplate template) throws Exception
	{
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		String sp_config_folder = sp_config.optString("config_folder");

		String root = sp_config_folder.substring(sp_config_folder.indexOf("/sites/"));
		String rel = "email_templates/" + template.getTid() + ".html";

		get_sp_service(company).recycleFile(root + "/" + rel);
	}

	private Service get_sp_service(Company company) throws Exception
	{
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		String sp_config_folder = sp_config.optString("config_folder");

		String context_sp_site = sp_config_folder.substring(0, sp_config_folder.indexOf("/", sp_config_folder.indexOf("/sites/") + 8));
		Import_SP.SPServiceProvider spsp = Import_SP.getSPSP(sp_config, context_sp_site);
		return spsp.getSPService();
	}

	
	@RequestMapping(value = "mail_templates")
	public Renderer mail_templates(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		CompanyMailTemplates list = ac.getInstance(CompanyMailTemplates.class);
		// Lists company-wide postal mail templates (empty sid); unlike email templates these have
		// no SP copy.
		list.templates = postalMailTemplateDAO.findByCidSid(company.getCid(), "");
		return list;
	}
	
	@RequestMapping(value = { "mail_template/{id}/edit" })
	public Renderer edit_mail_template(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		EditTextContentForm f = ac.getInstance(EditTextContentForm.class);
		PostalMailTemplate template = postalMailTemplateDAO.findByPK(ac.getString("id"));
		// Ownership is checked by comparing cids, not by an id prefix as for email templates; a
		// submit saves content to the database only.
		if (template == null || !company.getCid().equals(template.getCid()))
			return new Renderer.Str("Not found mail template");

		if (!ac.isSubmit())
		{
			f.content = postalMailTemplateDAO.getContent(template.getId());
			return f;
		}
		else
		{
			postalMailTemplateDAO.setContent(template.getId(), f.content);
		}
		return ac.redirect("company/" + company.getHcid() + "/admin/mail_templates");
	}
	
	@RequestMapping(value = { "/remove/docset/{id}" })
	public Renderer remove_docset(ApplicationContext ac) throws IOException
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		// Allowed when the login passes either Permissions.isAdmin or check_super_admin; otherwise
		// a text reply is returned and nothing is removed.
		if (!Permissions.isAdmin(ac.getLogin()) && !Permissions.check_super_admin(ac))
			return new Renderer.Str("Dangerous Operation.  Only allowed for super admin !!!");

		String id = ac.getString("id");
		// The docset is looked up by its UUID, the value add_docset generates with
		// ApplicationUtil.uuid.
		Docset docset = docsetDAO.findByPKUUID(id);

		Services.docsetService().remove_docset(docset);

		return ac.redirect("company/" + company.getHcid() + "/admin/docsets");

	}
	@RequestMapping(value = { "/add/docset" })
	public Renderer add_docset(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		ac.GetLogin();

		AddDocsetForm f = ac.getInstance(AddDocsetForm.class);
		f.cid = company.getCid();

		if (!ac.isSubmit())
			return f;

		Docset p = new Docset();

		// The id is derived by CompanyAdmin.get_id from the typed id and name; an empty result is
		// rejected before any Docset field is set.
		f.id = CompanyAdmin.get_id(f.id, f.name);
		if (Validator.empty(f.id))
		{
			f.validation_error = "Please specify a proper id or name";
			return f;
		}

		// The trimmed id becomes the sid and a fresh UUID is assigned; the type parameter defaults
		// to an empty string when absent.
		p.setName(f.name.trim());
		p.setCid(f.cid);
		p.setSid(f.id.trim());
		p.setDescription(f.description);
		p.setUuid(ApplicationUtil.uuid());
		p.setTags(UI.tags(ac.request()));

		String doc_para = ac.request().getParameter("type");
		p.setType(doc_para == null ? "" : doc_para);

		doc_para = ac.request().getParameter("contact_uid");
		User contact = null;
		if (doc_para != null)
		{
		}
		if (contact != null)
		{
			p.setContact_uid(contact.getUid());
		}

		// Any insert failure is reported as a non-unique ID and the form is shown again with the
		// entered values.
		try
		{
			docsetDAO.insert(p);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LOG.error("Can not create document", e);
			f.validation_error = "Fail to create Document set. Please provide a unique ID";
			return f;
		}
		return ac.redirect(CompanyAdminDocset._docset_url(p));
	}

	
	@RequestMapping(value = { "{op:edit|edit_only}/sp_config" })
	public Renderer edit_sp_config(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);
		// A company without SP config starts from an empty object, so the form shows empty fields.
		if (sp_config == null)
			sp_config = new JSONObject();

		EditSPConfigForm f = ac.getInstance(EditSPConfigForm.class);

		// The password is never copied into the form, so a GET leaves it empty and the next submit
		// writes whatever is typed into "p".
		if (!ac.isSubmit())
		{
			f.host = sp_config.optString("host", "");
			f.username = sp_config.optString("u", "");

			f.docset_folder = sp_config.optString("docset_folder", "");
			f.user_folder = sp_config.optString("user_folder", "");
			f.project_folder = sp_config.optString("project_folder", "");
			f.config_folder = sp_config.optString("config_folder", "");
			f.calendar_sp_site = sp_config.optString("calendar_sp_site", "");

			return f;
		}

		sp_config.put("host", f.host == null ? null : f.host.trim());
		sp_config.put("u", f.username == null ? null : f.username.trim());
		sp_config.put("p", f.password == null ? null : f.password.trim());

		// Each optional folder is stored when given and removed when blank, so clearing a field
		// drops the key rather than saving an empty string.
		if (!Validator.empty(f.docset_folder))
			sp_config.put("docset_folder", f.docset_folder.trim());
		else
			sp_config.remove("docset_folder");

		if (!Validator.empty(f.user_folder))
			sp_config.put("user_folder", f.user_folder.trim());
		else
			sp_config.remove("user_folder");

		if (!Validator.empty(f.project_folder))
			sp_config.put("project_folder", f.project_folder);
		else
			sp_config.remove("project_folder");

		if (!Validator.empty(f.config_folder))
			sp_config.put("config_folder", f.config_folder.trim());
		else
			sp_config.remove("config_folder");

		if (!Validator.empty(f.calendar_sp_site))
			sp_config.put("calendar_sp_site", f.calendar_sp_site.trim());
		else
			sp_config.remove("calendar_sp_site");

		// A blank host drops the whole SP config from the company, folders included.
		if (!Validator.empty(f.host))
			company.SET("SP_CONFIG", sp_config);
		else
			company.SET("SP_CONFIG", null);

		// With op "edit", config.txt from SP is merged in and the full import runs; "edit_only"
		// skips both. Either failure returns the form with the error message before updateAttrs,
		// so this method then does not persist the new config.
		if ("edit".equals(ac.getString("op")))
		{
			try
			{
				update_misc_configs(company, sp_config);
			}
			catch (Exception e)
			{
				LOG.error("Error for misc_confnig", e);
				f.validation_error = e.getMessage();
				return f;
			}

			try
			{
				admin_update_config(ac);
			}
			catch (Exception e)
			{
				LOG.error("Error for Mail templates", e);
				f.validation_error = e.getMessage();
				return f;
			}
		}
		companyDAO.updateAttrs(company);
		return ac.redirect("company/" + company.getCid() + "/admin");
	}

	@RequestMapping(value = { "edit/sp_config/site" })
	public Renderer edit_sp_config_site(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		JSONObject config = SPFileStrategy.getCompanySPConfig(company);
		if (config == null)
			config = new JSONObject();
		EditSPConfigForm f = ac.getInstance(EditSPConfigForm.class);

		if (!ac.isSubmit())
		{
			f.host = config.optString("host", "");
			return f;
		}

		// Only host is replaced and other keys keep their values; f.host must be non-null on
		// submit since it is trimmed without a check.
		config.put("host", f.host.trim());
		company.SET("SP_CONFIG", config);
		companyDAO.updateAttrs(company);
		return ac.redirect("company/" + company.getCid() + "/admin");
	}

	/**
	 * Imports the firm's config and templates from GitHub: the form's path names the repository
	 * and its folder (owner/repository/folder).
	 */
	@RequestMapping(value = { "import/github" })
	public Renderer import_github(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);
		EditGithubConfigForm f = ac.getInstance(EditGithubConfigForm.class);
		if (!ac.isSubmit())
			return f;
		// The import runs before the redirect, and its exceptions propagate since the method
		// declares throws Exception.
		CompanyAdminDocset.import_github(company, null, f.path, ac);
		return ac.redirect("company/" + company.getCid() + "/admin");
	}
	
	@RequestMapping(value = { "/edit/misc_config" })
	public Renderer edit_misc_config(ApplicationContext ac)
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);

		JSONObject config = (JSONObject) company.GET("MISC_CONFIG");
		if (config == null)
			config = new JSONObject();

		EditMiscConfigForm f = ac.getInstance(EditMiscConfigForm.class);

		if (!ac.isSubmit())
		{
			f.config = config.toString();
			return f;
		}

		// Input that is empty or shorter than three characters clears MISC_CONFIG, so "{}" (two
		// characters) removes the config rather than storing an empty object.
		if (!Validator.empty(f.config) && f.config.length() >= 3)
		{
			try
			{
				// Parsing happens before SET, so malformed JSON leaves the stored config unchanged
				// and returns the form with the exception text.
				config = JSONObject.fromObject(f.config);
				company.SET("MISC_CONFIG", config);
				companyDAO.updateAttrs(company);
			}
			catch (Exception e)
			{
				f.validation_error = "Malformed JSON string : " + e;
				return f;
			}
		}
		else
		{
			company.SET("MISC_CONFIG", null);
			companyDAO.updateAttrs(company);
		}

		return ac.redirect("company/" + company.getHcid() + "/admin");
	}

	/**
	 * Reads config.txt from the config folder with the stored u and p, parses it into a TreeNode,
	 * copies each sp_configs child into sp_config as ID to name, then rebuilds MISC_CONFIG in
	 * memory; nothing here calls updateAttrs.
	 */
	private void update_misc_configs(Company company, JSONObject sp_config) throws Exception
	{
		String sp_config_folder = sp_config.optString("config_folder");
		String u = sp_config.optString("u", "");
		String p = sp_config.optString("p", "");
		int pos = sp_config_folder.indexOf("/sites/");
		// Same site derivation as get_sp_service, but the Service is built here directly from u
		// and p instead of through Import_SP.
		String site = sp_config_folder.substring(0, sp_config_folder.indexOf("/", pos + 8));
		String url = sp_config_folder.substring(pos);
		url += "/config.txt";

		LOG.info(sp_config_folder + " site=" + site + " u=" + u + " url=" + url);

		Service sps = new Service(site, u, p);

		InputStream is = sps.getFileStream(url);

		TreeNode tn = ApplicationConfig.getTreeNode(is, null, null);

		TreeNode sp_configs = tn.getChild("sp_configs");
		TreeNode[] sp_configs_list = (sp_configs == null ? null : sp_configs.getChildren());
		if (!Validator.empty(sp_configs_list))
		{
			for (TreeNode tn1 : sp_configs_list)
			{
				// Keys from config.txt overwrite same-named keys already in sp_config.
				sp_config.put(tn1.getID(), tn1.getName());
			}
		}

		set_misc_cfg_no_db(company, tn);
	}

	/**
	 * Builds a fresh MISC_CONFIG that keeps only the four XERO keys from the old one, each
	 * defaulting to an empty string. It then adds every misc_configs child as ID to name, which
	 * wins over a kept XERO key with the same ID. With no misc_configs children it returns early
	 * and the old config stays as it was. The caller must persist.
	 */
	private void set_misc_cfg_no_db(Company company, TreeNode tn)
	{
		JSONObject config = new JSONObject();

		JSONObject old_config = (JSONObject) company.GET("MISC_CONFIG");
		if (old_config != null)
		{
			config.put("XERO_consumer_key", old_config.optString("XERO_consumer_key", ""));
			config.put("XERO_consumer_secret", old_config.optString("XERO_consumer_secret", ""));
			config.put("XERO_sales_account", old_config.optString("XERO_sales_account", ""));
			config.put("XERO_trust_account", old_config.optString("XERO_trust_account", ""));
		}

		TreeNode misc_configs = tn.getChild("misc_configs");
		TreeNode[] misc_configs_list = (misc_configs == null ? null : misc_configs.getChildren());
		if (Validator.empty(misc_configs_list))
			return;

		for (TreeNode tn1 : misc_configs_list)
		{
			config.put(tn1.getID(), tn1.getName());
		}
		LOG.info("Misc_config keys=" + config.keySet());
		company.SET("MISC_CONFIG", config);
	}

	/**
	 * Serves three routes and is also called from edit_sp_config; it imports the SP config tree
	 * through companyService, then runs the optional steps the tree names.
	 */
	@RequestMapping(value = { "add/mail_templates","{op:update}/config","{op:update}/config/{option:all}" })
	public Renderer admin_update_config(ApplicationContext ac) throws Exception
	{
		Company company = CompanyAdmin.getCompany4Admin(ac);

		JSONObject sp_config = SPFileStrategy.getCompanySPConfig(company);

		String sp_config_folder = sp_config.optString("config_folder");

		int pos = sp_config_folder.indexOf("/sites/");
		String site = sp_config_folder.substring(0, sp_config_folder.indexOf("/", pos + 8));
		// url is the server-relative folder from "/sites/" on, while site is the absolute site
		// URL, as in get_sp_service.
		String url = sp_config_folder.substring(pos);

		Import_SP.SPServiceProvider spsp = Import_SP.getSPSP(sp_config, site);

		LOG.info("==============");
		TreeNode root = companyService.import_sp(company, spsp, url, ac);

		LOG.info("==============" + root);
		
		String sp_df_dir = root.getString("draft_file_list_sp_url");

		LOG.info("sp_df_dir=" + sp_df_dir);

		// Each optional import runs only when the tree gives a non-empty value for its key; an
		// empty value skips it silently.
		if (!Validator.empty(sp_df_dir))
		{
			companyService.import_draft_file_list(company, sp_config, sp_df_dir, ac);
		}
		
		String marketing_email_dir = root.getString("marketing_email_list_sp_url");
		LOG.info("==============" + marketing_email_dir);
		if (!Validator.empty(marketing_email_dir))
		{
			companyService.import_marketing_email_list(company, sp_config, marketing_email_dir, ac);
		}
		
		String call_url = root.getString("update_config_init_call");
		if (!Validator.empty(call_url))
			Misc.call(call_url, ac);

		// With option all, as on the update/config/all route, MISC_CONFIG is rebuilt from the
		// imported tree and persisted, and docsets are imported after the attributes are saved.
		if ("all".equals(ac.getString("option")))
		{
			set_misc_cfg_no_db(company, root);
			companyDAO.updateAttrs(company);
			companyService.import_docsets(company, spsp, url, ac);

		}

		// Returns plain text, so when called from edit_sp_config the result is discarded and only
		// exceptions matter.
		return new Renderer.Str("Done");
	}

}
