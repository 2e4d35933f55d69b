/*
 * Imports a company's setup from a SharePoint-style or GitHub source folder. It stores the raw
 * config text, creates or updates docsets from a docsets tree, loads templates and site content,
 * and saves folder listings as the draft-file and marketing-email lists. Text files are parsed
 * into TreeNode trees by DocsetService, and each child node drives one docset or one content item.
 * Most per-item failures are logged and skipped, so an import can finish partway done.
 */
package jalvilia.services;

import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.components.Docset;
import jalvilia.components.EmailTemplateDAO;
import jalvilia.components.TemplateDAO;
import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.inject.Inject;

import mm.app.services.UploadService;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.eclipse.egit.github.core.Repository;
import org.eclipse.egit.github.core.service.ContentsService;
import org.eclipse.egit.github.core.service.RepositoryService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("jalvilia.companyService")
public class CompanyService
{
	static Logger	LOG	= LoggerFactory.getLogger(CompanyService.class);

	@Inject private CompanyDAO	companyDAO;
	@Inject private TemplateDAO	templateDAO;
	@Inject private EmailTemplateDAO	emailTemplateDAO;

	@Inject private UploadService	uploadService;

	/**
	 * Stores config.txt, then imports email, mail and sms templates and content, each step in its
	 * own try, so one failing step does not stop the next. Only reading or parsing config.txt
	 * fails the whole call. It returns the parsed config.
	 */
	public TreeNode import_sp(final Company company, final Import_SP.SPServiceProvider sp_config, final String sp_folder, final ApplicationContext ctx) throws Exception
	{
		final String config_text = Import_SP.get_content(sp_config.getSPService(), sp_folder, "config.txt");
		this.set_config(company, config_text);
		final TreeNode config = DocsetService.tree(config_text, "");
		try
		{
			Import_SP.import_email_templates(sp_config, sp_folder, company.getCid(), "", ctx);
		}
		catch (final Exception e)
		{
			LOG.error("Failed to import email templates", e);
		}
		try
		{
			Import_SP.import_mail_templates(sp_config, sp_folder, company.getCid(), "", ctx);
		}
		catch (final Exception e)
		{
			LOG.error("Failed to import mail templates", e);
		}
		try
		{
			Import_SP.import_sms_templates(sp_config, sp_folder, company.getCid(), "", ctx);
		}
		catch (final Exception e)
		{
			LOG.error("Failed to import sms templates", e);
		}
		try
		{
			this.import_contents(company, sp_config, sp_folder, ctx);
		}
		catch (final Exception e)
		{
			LOG.error("Failed to import contents", e);
		}
		return config;
	}

	/**
	 * Top-level nodes become parent docsets and their direct children become child docsets. Deeper
	 * nodes are not imported. Gives null when docsets.txt is empty or has no children.
	 */
	public TreeNode import_docsets(final Company company, final Import_SP.SPServiceProvider sp_config, final String sp_folder, final ApplicationContext ctx) throws Exception
	{
		final String config_text = Import_SP.get_content(sp_config.getSPService(), sp_folder, "docsets.txt");
		if (Validator.empty(config_text))
			return null;

		final TreeNode config = DocsetService.tree(config_text, "");
		if (Validator.empty(config.getChildren()))
			return null;

		for (final TreeNode child : config.getChildren())
			try
			{
				// An exception in a group stops only that group. Docsets already saved stay saved,
				// and the loop goes on to the next top-level node.
				final Docset parent = this._import_docset(child, null, company, sp_config, sp_folder, ctx);
				final TreeNode[] children = child.getChildren();
				if (!Validator.empty(children))
					for (final TreeNode c : children)
						this._import_docset(c, parent, company, sp_config, sp_folder, ctx);
			}
			catch (final Exception e2)
			{
				LOG.error("Faied to import docset " + child, e2);
			}
		return config;

	}

	/**
	 * Finds the docset by company id and node ID. A force_uuid overrides that lookup: a docset
	 * with that uuid must belong to this company, and if none exists a new docset is created with
	 * that uuid even when the ID lookup matched. The node's fields are copied on, the SP_CONFIG
	 * JSON is built, and the docset is inserted or updated before its own SP import runs.
	 */
	private Docset _import_docset(final TreeNode cfg, final Docset parent, final Company company, final Import_SP.SPServiceProvider sp_config, final String sp_folder, final ApplicationContext ctx) throws Exception
	{
		Docset docset = Services.docsetDAO().findByPKId(company.getCid(), cfg.getID());

		boolean new_docset = false;
		String uuid = cfg.getString("force_uuid");
		if (!Validator.empty(uuid))
		{
			docset = Services.docsetDAO().findByPKUUID(uuid);
			// Stops one company from taking over a docset owned by another company.
			if (docset != null && !docset.getCid().equals(company.getCid()))
				throw new RuntimeException("Can not use this uuid. ALready used by another company");
		}
		if (docset == null)
		{
			new_docset = true;
			docset = new Docset();

			// A new docset keeps the forced uuid if one was given and otherwise gets a fresh one.
			// sid and cid are set only at creation.
			if (Validator.empty(uuid))
				uuid = ApplicationUtil.uuid();
			docset.setUuid(uuid);
			docset.setSid(cfg.getID());
			docset.setCid(company.getCid());
		}

		docset.setName(cfg.getName());
		if (parent != null)
			docset.setParent(parent.getUuid());
		String pdt = cfg.getString("project_data_type");
		if (!Validator.empty(pdt))
			docset.setType(pdt);
		// Tags, description and workflow are overwritten on each import, even when the node gives
		// no value for them.
		docset.setTags(cfg.getString("tags"));
		docset.setDescription(cfg.getString("description"));
		docset.setWorkflow(cfg.getString("workflow"));

		final String host_base = cfg.getString("host_base", true);

		final String SP_CONFIG = cfg.getString("SP_CONFIG");
		// Starts from the node's SP_CONFIG JSON, then lets individual keys such as host and the
		// folder paths override it.
		JSONObject sp_json = null;
		if (!Validator.empty(SP_CONFIG))
			sp_json = JSONObject.fromObject(SP_CONFIG);
		else
			sp_json = new JSONObject();
		final String host = cfg.getString("host", true);
		if (!Validator.empty(host))
			sp_json.put("host", host);
		final String config_folder = cfg.getString("config_folder");
		if (!Validator.empty(config_folder))
			sp_json.put("config_folder", config_folder);

		// A default config folder is used only when neither SP_CONFIG nor the node gives one. For
		// example, with host_base H and node ID d1 it becomes H/sites/fairdoc/configurations/d1.
		if (Validator.empty(sp_json.optString("config_folder", null)))
		{
			sp_json.put("config_folder", host_base + "/sites/fairdoc/configurations/" + cfg.getID());
		}

		String docset_folder = cfg.getString("docset_folder", true);
		if (!Validator.empty(docset_folder))
			sp_json.put("docset_folder", docset_folder);

		String user_folder = cfg.getString("user_folder", true);
		if (!Validator.empty(user_folder))
			sp_json.put("user_folder", user_folder);

		String project_folder = cfg.getString("project_folder", true);
		if (!Validator.empty(project_folder))
			sp_json.put("project_folder", project_folder);

		docset.SET("SP_CONFIG", sp_json);

		// new_docset decides insert or update, so a forced uuid that matched nothing always
		// inserts.
		if (new_docset)
			Services.docsetDAO().insert(docset);
		else
			Services.docsetDAO().update(docset);

		// Runs after saving, so the docset already has its uuid and SP_CONFIG stored when its own
		// import runs.
		CompanyAdminDocset.import_sp(company, docset, ctx);

		return docset;

	}

	/**
	 * Splits the URL at the first /sites/ or, failing that, /teams/. Both markers are 7 characters
	 * long, so searching from i + 8 finds the slash after the site name. For example,
	 * h/sites/abc/docs gives site URL h/sites/abc and folder /sites/abc/docs. The URL must have a
	 * slash after the site name.
	 */
	public void import_draft_file_list(final Company company, final JSONObject sp_object, final String sp_url, final ApplicationContext ctx) throws Exception
	{
		if (sp_url == null)
			return;

		int i = sp_url.indexOf("/sites/");
		if (i < 0)
			i = sp_url.indexOf("/teams/");

		final String sp_site_url = sp_url.substring(0, sp_url.indexOf("/", i + 8));
		final String config_folder = sp_url.substring(i);

		final Import_SP.SPServiceProvider sp = Import_SP.getSPSP(sp_object, sp_site_url);
		this.import_draft_file_list(company, sp, sp_site_url, config_folder, ctx);
	}

	/**
	 * Renders the folder tree as text, adds header lines holding the site URL and folder, and
	 * stores the result as the company's draft file list.
	 */
	private void import_draft_file_list(final Company company, final Import_SP.SPServiceProvider sp, final String sp_site_url, final String sp_dir, final ApplicationContext ctx) throws Exception
	{
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		Import_SP.show_tree(sp_dir, pw, sp);
		pw.close();
		final String text = "@sp_site_url=" + sp_site_url + "\n@sp_dir=" + sp_dir + "\n\n" + sw.toString();
		this.companyDAO.set_draft_file_list(company.getCid(), text);
	}

	/**
	 * Parses the URL the same way as import_draft_file_list.
	 */
	public void import_marketing_email_list(final Company company, final JSONObject sp_object, final String sp_url, final ApplicationContext ctx) throws Exception
	{
		if (sp_url == null)
			return;

		int i = sp_url.indexOf("/sites/");
		if (i < 0)
			i = sp_url.indexOf("/teams/");

		final String sp_site_url = sp_url.substring(0, sp_url.indexOf("/", i + 8));
		final String config_folder = sp_url.substring(i);

		final Import_SP.SPServiceProvider sp = Import_SP.getSPSP(sp_object, sp_site_url);
		this.import_marketing_email_list(company, sp, sp_site_url, config_folder, ctx);
	}

	/**
	 * Builds the same header and tree text but stores it as the marketing email list.
	 */
	private void import_marketing_email_list(final Company company, final Import_SP.SPServiceProvider sp, final String sp_site_url, final String sp_dir, final ApplicationContext ctx) throws Exception
	{
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		Import_SP.show_tree(sp_dir, pw, sp);
		pw.close();
		final String text = "@sp_site_url=" + sp_site_url + "\n@sp_dir=" + sp_dir + "\n\n" + sw.toString();
		this.companyDAO.set_marketing_email_list(company.getCid(), text);
	}

	/**
	 * GitHub version of the config and template import. There is no per-step try here, so any
	 * failure propagates to the caller.
	 */
	public void import_github(final Company company, final ContentsService cs, final RepositoryService rs, final Repository repo, final String git_folder, final ApplicationContext ctx) throws IOException
	{
		final String config_text = Import_GIT.get_content(cs, rs, repo, git_folder, "config.txt");
		this.set_config(company, config_text);
		DocsetService.tree(config_text, "");
		Import_GIT.import_email_templates(cs, rs, repo, git_folder, company.getCid(), "", ctx);
		Import_GIT.import_mail_templates(cs, rs, repo, git_folder, company.getCid(), "", ctx);
	}

	/**
	 * Parses the stored config text with tree_no_null, so the caller gets a tree even when no
	 * config has been stored.
	 */
	public TreeNode parseConfig(final String company_id) throws IOException
	{
		return DocsetService.tree_no_null(this.get_config(company_id), "");
	}

	private String get_config(final String company_id)
	{
		return this.companyDAO.get_configs(company_id);
	}

	private void set_config(final Company company, final String configs)
	{
		final String cid = company.getCid();
		// Empty text leaves any config already stored in place.
		if (!Validator.empty(configs))
			this.companyDAO.set_configs(cid, configs);
	}

	/**
	 * Each child of content_config.txt names one item. Media items are uploaded and their photo id
	 * stored as a site property keyed by the node name. Other items store the file's text as a
	 * site property keyed by the node ID. A missing config file ends the import quietly.
	 */
	private void import_contents(final Company company, final Import_SP.SPServiceProvider sp, final String sp_folder, final ApplicationContext ctx) throws Exception
	{
		final String config_text = Import_SP.get_content(sp.getSPService(), sp_folder, "content_config.txt");
		if (config_text == null)
			return;
		System.out.println("CONTENT=" + config_text);
		final TreeNode config = DocsetService.tree(config_text, "");
		final TreeNode[] contents = config == null ? null : config.getChildren();
		if (contents == null)
			return;
		for (final TreeNode content : contents)
		{
			try
			{

				// Defaults: folder contents and file ID.txt. For example, node intro with no
				// settings reads contents/intro.txt.
				String content_folder = content.getString("folder", true);
				if (Validator.empty(content_folder))
					content_folder = "contents";
				String content_file = content.getString("file");
				if (Validator.empty(content_file))
					content_file = content.getID() + ".txt";

				LOG.info("import content : " + sp_folder + "/" + content_folder + " " + content_file);

				if ("media".equals(content.getType()))
				{
					final File media_file = Import_SP.get_tmp_file(sp.getSPService(), sp_folder + "/" + content_folder, content_file);
					// These context values are set before the upload so that add_photo can read
					// them. The media id is built from the company id and the node ID.
					ctx.set("FILE_STRATEGY", "DEFAULT");
					ctx.set("_MEDIA_ID_", "content_" + company.getCid() + "_" + content.getID());
					final String photo_id = this.uploadService.add_photo(company.getCid(), media_file, "SiteMedia", content.getID(), content.getName(), ctx, null, content_file).getId();
					mm.app.services.Services.setSiteProperty(company.getCid(), content.getName(), photo_id);
					// The downloaded temp file is removed once the upload and the property write
					// have finished.
					Misc.delete(media_file);
				}
				else
				{
					final String text = Import_SP.get_content(sp.getSPService(), sp_folder + "/" + content_folder, content_file);
					mm.app.services.Services.setSiteProperty(company.getCid(), content.getID(), text);
				}

			}
			catch (final Exception e)
			{
				// A failed item is logged and the loop moves on to the next content node.
				LOG.error("Errro importing " + content, e);
			}
		}
	}

}
