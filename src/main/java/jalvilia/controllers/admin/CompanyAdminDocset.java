/*
 * Spring controller for one docset of a firm under
 * /{sp:company}/{company}/{admin:admin}/docset/{docset}. Every handler first calls admin_docset,
 * which resolves the docset by uuid or by id and returns a 404 unless it belongs to the firm given
 * by CompanyAdmin.getCompany4Admin. Template handlers then call get_template, which returns a 404
 * when the template is not of that docset. Form handlers follow one pattern: a first visit returns
 * the form filled from storage, and a submit writes through DocsetDAO, TemplateDAO or the upload
 * service's setBlob, then redirects to home_url. File responses go through send and return null.
 * The public static helpers are usable without a request.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Template;
import jalvilia.components.TemplateDAO;
import jalvilia.services.DocsetService;
import jalvilia.services.Export_ZIP;
import jalvilia.services.Import_ZIP;
import jalvilia.services.Import_GIT;
import jalvilia.services.Import_SP;
import jalvilia.services.Services;
import jalvilia.ui.AddSubDocsetForm;
import jalvilia.ui.AddTemplateForm;
import jalvilia.ui.CompanyTemplates;
import jalvilia.ui.DocsetModelEditor;
import jalvilia.ui.EditConfigForm;
import jalvilia.ui.EditDocsetForm;
import jalvilia.ui.EditDocsetScriptForm;
import jalvilia.ui.EditDocsetSetupForm;
import jalvilia.ui.EditGithubConfigForm;
import jalvilia.ui.EditTemplateForm;
import jalvilia.ui.EditVariableForm;
import jalvilia.ui.UI;
import jalvilia.ui.UploadTemplateForm;

import fd.util.SPFileStrategy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.application.IDGenerator;
import mm.servlet.Renderer;
import mm.spring.HttpStatus_404_Exception;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.eclipse.egit.github.core.Repository;
import org.eclipse.egit.github.core.client.GitHubClient;
import org.eclipse.egit.github.core.service.ContentsService;
import org.eclipse.egit.github.core.service.RepositoryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

import sd.dd.Variable;
import sd.qa.DataModel;
import sd.qa.DataModelProvider;

/**
 * Administration of one docset of a firm: its name and description, its templates, its
 * questionnaire model and its content config. The page of the docset itself (the same URL
 * without a sub-path) is Companies.docset.
 */
@Controller("docs.companyAdminDocset")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/docset/{docset}")
public class CompanyAdminDocset
{
	/**
	 * Used by import_sp to warn when no SharePoint config folder is configured.
	 */
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminDocset.class);

	@Inject private DocsetDAO docsetDAO;
	@Inject private TemplateDAO templateDAO;

	@RequestMapping("edit")
	public Renderer edit(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		EditDocsetForm f = context.getInstance(EditDocsetForm.class);
		f.docset = docset;
		// A first visit returns the form filled from the docset; SUBMIT_DISCLAIM comes from the
		// docset's attribute store through GET, not from a column.
		if (!context.isSubmit())
		{
			f.id = docset.getSid();
			f.name = docset.getName();
			f.description = docset.getDescription();
			f.parent = docset.getParent();
			f.submit_disclaim = (String) docset.GET("SUBMIT_DISCLAIM");
			return f;
		}
		docset.setName(f.name);
		docset.setDescription(f.description);
		// A blank parent is stored as null, so clearing the field detaches the docset from any
		// parent.
		docset.setParent(Validator.empty(f.parent) ? null : f.parent);
		docset.SET("SUBMIT_DISCLAIM", f.submit_disclaim);
		// Name, description, parent and SUBMIT_DISCLAIM are saved together in one update.
		docsetDAO.update(docset);
		return context.redirect(home_url(docset));
	}

	@RequestMapping("templates")
	public Renderer templates(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		Company company = Services.getCompany(context);
		CompanyTemplates ui = context.getInstance(CompanyTemplates.class);
		ui.company = company;
		// Templates are selected by the docset's uuid (uusid), the same link get_template checks.
		ui.templates = templateDAO.findByUusid(docset.getUuid());
		return ui;
	}

	/**
	 * A new template of the docset; {type} (pdf, spreadsheet, anx) is its output type. Its file
	 * is uploaded afterwards.
	 */
	@RequestMapping("add/template/{type}")
	public Renderer add_template(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		AddTemplateForm f = context.getInstance(AddTemplateForm.class);
		if (!context.isSubmit()) return f;
		// Requires a tid and looks it up with the same key the new Template gets on the next line,
		// so a duplicate is rejected with a message before insert.
		if (Validator.empty(f.tid) || templateDAO.findByPKId(docset.getCid(), "", docset.getSid(), f.tid) != null)
		{
			f.validation_error = "Please provide a new template id";
			return f;
		}
		Template t = new Template(docset.getCid(), "", docset.getSid(), f.tid);
		t.setUusid(docset.getUuid());
		// The new uutid is what get_template, the blob updates and download later use to find this
		// template.
		t.setUutid(ApplicationUtil.uuid());
		t.setType(context.getString("type"));
		// Defaults, e.g. tid nda with type pdf and blank fields: title "Template nda", output file
		// "nda.pdf".
		t.setTitle(Validator.empty(f.title) ? "Template " + f.tid : f.title);
		t.setDescription(f.description);
		t.setOutput_file_name(Validator.empty(f.output_file_name) ? f.tid + "." + context.getString("type") : f.output_file_name);
		t.setCreator(context.getLogin().getUid());
		templateDAO.insert(t);
		return context.redirect(home_url(docset) + "/templates");
	}

	@RequestMapping("edit/template/{tid}")
	public Renderer edit_template(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		Template t = get_template(context, docset);
		EditTemplateForm f = context.getInstance(EditTemplateForm.class);
		if (!context.isSubmit())
		{
			f.id = t.getUutid();
			f.title = t.getTitle();
			f.description = t.getDescription();
			f.output_file_name = t.getOutput_file_name();
			return f;
		}
		// The template's current sp_link and sp_version are passed back, so only title,
		// description and output file name come from the form.
		templateDAO.setTitleDescriptionFilename(t.getUutid(), f.title, f.description, f.output_file_name, t.getSp_link(), t.getSp_version());
		return context.redirect(home_url(docset) + "/templates");
	}

	/**
	 * The setup text of a template (its setup column).
	 */
	@RequestMapping("edit/template/{tid}/setup/text")
	public Renderer edit_template_setup(ApplicationContext context) throws Exception
	{
		Docset docset = admin_docset(context);
		Template t = get_template(context, docset);
		EditDocsetSetupForm f = context.getInstance(EditDocsetSetupForm.class);
		if (!context.isSubmit())
		{
			// A template with no setup shows as empty text; closeQuietly also accepts a null
			// stream.
			InputStream in = Services.getTemplateSetup(t.getUutid());
			f.setup = in == null ? "" : IOUtils.toString(in, "UTF-8");
			IOUtils.closeQuietly(in);
			return f;
		}
		// A null setup is stored as an empty blob; the length is the UTF-8 byte count, not the
		// character count (é counts as 2).
		byte[] b = (f.setup == null ? "" : f.setup).getBytes("UTF-8");
		mm.app.services.Services.uploadService().setBlob("UPDATE Template SET setup=? WHERE uutid=?", t.getUutid(), new ByteArrayInputStream(b), b.length);
		return context.redirect(home_url(docset) + "/templates");
	}

	/**
	 * The config of a (pdf) template (its configs column), as text.
	 */
	@RequestMapping("edit/template/{tid}/config")
	public Renderer edit_template_config(ApplicationContext context) throws Exception
	{
		Docset docset = admin_docset(context);
		Template t = get_template(context, docset);
		DocsetModelEditor f = context.getInstance(DocsetModelEditor.class);
		if (!context.isSubmit())
		{
			InputStream in = Services.getTemplateConfigs(t.getUutid());
			// Same read-and-fill pattern as the setup text, using the configs column.
			f.tree = in == null ? "" : IOUtils.toString(in, "UTF-8");
			IOUtils.closeQuietly(in);
			return f;
		}
		// Stored as UTF-8 bytes with their byte length, like the setup text.
		byte[] b = (f.tree == null ? "" : f.tree).getBytes("UTF-8");
		mm.app.services.Services.uploadService().setBlob("UPDATE Template SET configs=? WHERE uutid=?", t.getUutid(), new ByteArrayInputStream(b), b.length);
		return context.redirect(home_url(docset) + "/templates");
	}

	@RequestMapping(value = "upload/template/{tid}", method = RequestMethod.GET)
	public Renderer upload_template(ApplicationContext context) throws IOException
	{
		// Checks access and that the template exists before showing the form, so a wrong tid gives
		// a 404 on GET as well.
		get_template(context, admin_docset(context));
		return context.getInstance(UploadTemplateForm.class);
	}

	/**
	 * Stores the uploaded file as the template's content and its name as the input file name.
	 */
	@RequestMapping(value = "upload/template/{tid}", method = RequestMethod.POST)
	public Renderer upload_template(ApplicationContext context, @RequestParam("file") MultipartFile file) throws Exception
	{
		Docset docset = admin_docset(context);
		Template t = get_template(context, docset);
		// An empty upload returns the form with a message and leaves the stored content unchanged.
		if (file.isEmpty())
		{
			UploadTemplateForm f = context.getInstance(UploadTemplateForm.class);
			f.validation_error = "Please choose a file";
			return f;
		}
		// The upload is copied to a temporary file because setBlob is given a File here; the file
		// is deleted after the blob is written.
		File tmp = File.createTempFile("tmp_upload_", ".tmp");
		file.transferTo(tmp);
		mm.app.services.Services.uploadService().setBlob("UPDATE Template SET content=? WHERE uutid=?", t.getUutid(), tmp);
		tmp.delete();
		// The original file name is kept and later sent by download_template as the attachment
		// name.
		t.setInput_file_name(file.getOriginalFilename());
		templateDAO.updateInput_file_name(t);
		return context.redirect(home_url(docset) + "/templates");
	}

	private Docset admin_docset(ApplicationContext context)
	{
		return admin_docset(context, docsetDAO);
	}

	/**
	 * The docset of the request, for an admin of the firm it belongs to.
	 */
	static Docset admin_docset(ApplicationContext context, DocsetDAO docsetDAO)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		Docset docset = getDocset(context, true, docsetDAO);
		// A docset of another firm gives a 404, the same as one that does not exist.
		if (!docset.getCid().equals(company.getCid())) throw new HttpStatus_404_Exception();
		return docset;
	}

	/**
	 * The template {tid} (its uutid) of the docset; a 404 when the docset has none such.
	 */
	private Template get_template(ApplicationContext context, Docset docset)
	{
		Template t = templateDAO.findByPKUUTID(context.getString("tid"));
		// A missing template and one of another docset both give a 404, so a uutid from elsewhere
		// cannot be reached through this docset's URL.
		if (t == null || !docset.getUuid().equals(t.getUusid())) throw new HttpStatus_404_Exception();
		return t;
	}

	/**
	 * The uploaded file of a template of the docset.
	 */
	@RequestMapping("download/template/{tid}")
	public Renderer download_template(ApplicationContext context) throws Exception
	{
		Docset docset = admin_docset(context);
		Template t = get_template(context, docset);
		InputStream in = Services.getTemplateInput(t.getUutid());
		// A template with no uploaded content gives a 404 instead of an empty file.
		if (in == null) throw new HttpStatus_404_Exception();
		send(context, in, "application/octet-stream", t.getInput_file_name());
		// The response is already written, so null tells the caller there is nothing to render.
		return null;
	}

	private static void send(ApplicationContext context, InputStream in, String type, String name) throws IOException
	{
		HttpServletResponse response = context.response();
		response.setHeader("Content-Type", type);
		// The name goes in quotes into Content-Disposition so the browser saves the file under it.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + name + "\"");
		OutputStream out = response.getOutputStream();
		IOUtils.copy(in, out);
		// Both streams are closed after the copy, ending the response.
		IOUtils.closeQuietly(in);
		IOUtils.closeQuietly(out);
	}

	/**
	 * The docset as a ZIP (Export_ZIP), the form that import/zip reads.
	 */
	@RequestMapping("export/zip")
	public Renderer export_zip(ApplicationContext context) throws Exception
	{
		Docset docset = admin_docset(context);
		// Export_ZIP writes the archive to a file, which is streamed as <sid>.zip and then
		// deleted.
		File zip = new Export_ZIP(Services.docsetService()).export_docset(docset);
		send(context, new FileInputStream(zip), "application/zip", docset.getSid() + ".zip");
		zip.delete();
		return null;
	}

	@RequestMapping(value = "import/zip", method = RequestMethod.GET)
	public Renderer import_zip(ApplicationContext context) throws IOException
	{
		// The GET only checks access and reuses the upload form for choosing the ZIP.
		admin_docset(context);
		return context.getInstance(UploadTemplateForm.class);
	}

	/**
	 * Imports the uploaded ZIP (Import_ZIP: config.txt, templates, model, contents) into the docset.
	 */
	@RequestMapping(value = "import/zip", method = RequestMethod.POST)
	public Renderer import_zip(ApplicationContext context, @RequestParam("file") MultipartFile file) throws Exception
	{
		Docset docset = admin_docset(context);
		File tmp = File.createTempFile("tmp_upload_", ".zip");
		file.transferTo(tmp);
		// The request context is passed on to the import; afterwards the temporary ZIP is removed.
		new Import_ZIP(Services.docsetService()).import_docset(docset, tmp, context);
		tmp.delete();
		return context.redirect(home_url(docset));
	}

	/**
	 * The questionnaire model as text (the qa_model.txt form); it is stored as the model's JSON.
	 */
	@RequestMapping("edit/model")
	public Renderer edit_model(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		Company company = Services.getCompany(context);
		DocsetModelEditor ui = context.getInstance(DocsetModelEditor.class);
		if (!context.isSubmit())
		{
			// The stored model is shown through its toString, the text form that tree2model reads
			// back.
			ui.tree = Services.getQAModel(docset.getUuid()).toString();
			return ui;
		}
		// Parsed with the firm so that includes resolve against its docsets, then saved as JSON.
		docsetDAO.set_qa_model(docset.getUuid(), tree2model(ui.tree, company).toJS().toString());
		return context.redirect(home_url(docset));
	}

	/**
	 * The docset's contents (contents.html: its parts and its content config).
	 */
	@RequestMapping("edit/content_config")
	public Renderer edit_content_config(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		DocsetModelEditor ui = context.getInstance(DocsetModelEditor.class);
		if (!context.isSubmit())
		{
			// The contents text is shown and saved as it is, with no parsing.
			ui.tree = docsetDAO.get_contents(docset.getUuid());
			return ui;
		}
		docsetDAO.set_contents(docset.getUuid(), ui.tree);
		return context.redirect(home_url(docset));
	}

	/**
	 * The docset's script (docs_script.js).
	 */
	@RequestMapping("edit/script")
	public Renderer edit_script(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		EditDocsetScriptForm f = context.getInstance(EditDocsetScriptForm.class);
		if (!context.isSubmit())
		{
			f.script = docsetDAO.getScript(docset.getUuid());
			return f;
		}
		docsetDAO.set_script(docset.getUuid(), f.script);
		return context.redirect(home_url(docset));
	}

	/**
	 * The docset's config (config.txt) as the form's model, beside its id and its script.
	 */
	@RequestMapping("config")
	public Renderer edit_config(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		EditConfigForm f = context.getInstance(EditConfigForm.class);
		if (!context.isSubmit())
		{
			f.id = docset.getSid();
			f.model = docsetDAO.get_configs(docset.getUuid());
			f.script = docsetDAO.getScript(docset.getUuid());
			return f;
		}
		// Config and script are both written on every submit, so a blank script field clears the
		// script.
		docsetDAO.set_configs(docset.getUuid(), f.model);
		docsetDAO.set_script(docset.getUuid(), f.script);
		return context.redirect(home_url(docset));
	}

	/**
	 * A docset of the same firm whose parent is this docset.
	 */
	@RequestMapping("add/subdocset")
	public Renderer add_subdocset(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		AddSubDocsetForm f = context.getInstance(AddSubDocsetForm.class);
		if (!context.isSubmit()) return f;
		// The id is derived by CompanyAdmin.get_id from the form's id and name, and must be unused
		// within this firm.
		String sid = CompanyAdmin.get_id(f.sid, f.name);
		if (Validator.empty(sid) || docsetDAO.findByPKId(docset.getCid(), sid) != null)
		{
			f.validation_error = "Please provide a new document set id";
			return f;
		}
		Docset d = new Docset();
		d.setUuid(ApplicationUtil.uuid());
		d.setCid(docset.getCid());
		d.setSid(sid);
		// The name defaults to the id, otherwise it is trimmed.
		d.setName(Validator.empty(f.name) ? sid : f.name.trim());
		d.setDescription(f.description);
		// Tags are read from the request parameter state through UI.tags.
		d.setTags(UI.tags(context.request(), "state"));
		// Links the new docset to this one by uuid; the redirect then goes to the new docset's
		// page.
		d.setParent(docset.getUuid());
		docsetDAO.insert(d);
		return context.redirect(home_url(d));
	}

	/**
	 * The name, description and type of the variable {vid} of the docset's questionnaire model.
	 */
	@RequestMapping("edit/variable/{vid}")
	public Renderer edit_variable(ApplicationContext context) throws IOException
	{
		Docset docset = admin_docset(context);
		DataModel model = Services.getQAModel(docset.getUuid());
		// A vid that is not in the model gives a 404.
		Variable v = model.getVariable(context.getString("vid"));
		if (v == null) throw new HttpStatus_404_Exception();
		EditVariableForm f = context.getInstance(EditVariableForm.class);
		if (!context.isSubmit())
		{
			f.id = v.getId();
			f.name = v.getName();
			f.description = v.getDescription();
			f.type = v.getType().toString();
			return f;
		}
		v.setName(f.name);
		v.setDescription(f.description);
		// The edited variable is a member of model, so writing the whole model back as JSON on the
		// next line persists the change.
		v.setType(f.type);
		docsetDAO.set_qa_model(docset.getUuid(), model.toJS().toString());
		return context.redirect(home_url(docset));
	}

	/**
	 * The docset named by the request's {docset}, its uuid or its id within the firm; with
	 * required, a missing docset is a 404.
	 */
	public static Docset getDocset(ApplicationContext context, boolean required, DocsetDAO docsetDAO)
	{
		String key = context.getString("docset");
		// The key is tried first as a uuid.
		Docset docset = Validator.empty(key) ? null : docsetDAO.findByPKUUID(key);
		// Only a non-empty key that IDGenerator.isId rejects falls back to a lookup by id within
		// the request's firm, e.g. /docset/nda: no uuid nda, so findByPKId(cid, "nda").
		if (docset == null && !Validator.empty(key) && !IDGenerator.isId(key))
		{
			Company company = Services.getCompany(context);
			if (company != null) docset = docsetDAO.findByPKId(company.getCid(), key);
		}
		// With required false, a missing docset is returned as null for the caller to handle.
		if (docset == null && required) throw new HttpStatus_404_Exception();
		return docset;
	}

	/**
	 * The docset's public page.
	 */
	public static String _docset_url(Docset docset)
	{
		// E.g. cid c1 and uuid u1 give company/c1/docset/u1.
		return "company/" + docset.getCid() + "/docset/" + docset.getUuid();
	}

	/**
	 * The docset's page in the firm admin console; its admin pages are below it.
	 */
	public static String home_url(Docset docset)
	{
		// E.g. cid c1 and uuid u1 give company/c1/admin/docset/u1; the admin handlers append their
		// sub-paths to it.
		return "company/" + docset.getCid() + "/admin/docset/" + docset.getUuid();
	}

	public static String home_url(ApplicationContext context)
	{
		// Built from the raw path values, so the URL keeps whichever form, uuid or id, the request
		// used.
		return "company/" + context.getString("company") + "/admin/docset/" + context.getString("docset");
	}

	/**
	 * Builds a questionnaire model from its text; an include of another model names a docset of
	 * the same firm.
	 */
	public static DataModel tree2model(String text, final Company company) throws IOException
	{
		TreeNode tree = DocsetService.tree(text, "");
		// Text that yields no tree gives an empty model rather than an error.
		if (tree == null) return new DataModel();
		// Without a firm there is no provider, so included models are not looked up.
		DataModelProvider provider = company == null ? null : new DataModelProvider()
		{
			public DataModel getModel(String id)
			{
				// An included id is looked up only among docsets of the same firm; an unknown id
				// yields null.
				Docset d = Services.docsetDAO().findByPKId(company.getCid(), id);
				return d == null ? null : Services.getQAModel(d.getUuid());
			}
		};
		return DataModel.getModel(tree, null, provider);
	}

	/**
	 * Imports the docset's files (config, templates, model, contents...) from its SharePoint
	 * configuration folder, the config_folder of the docset's SP_CONFIG over the firm's.
	 */
	public static void import_sp(Company company, Docset docset, ApplicationContext context) throws Exception
	{
		JSONObject sp = new JSONObject();
		JSONObject company_sp = SPFileStrategy.getCompanySPConfig(company);
		// Firm settings go in first, so the docset's SP_CONFIG keys override them through putAll.
		if (company_sp != null) sp.putAll(company_sp);
		Object docset_sp = docset.GET("SP_CONFIG");
		// SP_CONFIG is used only when it is a JSON object.
		if (docset_sp instanceof JSONObject) sp.putAll((JSONObject) docset_sp);
		String url = sp.optString("config_folder", null);
		// With no config folder the import only logs a warning and returns, importing nothing.
		if (Validator.empty(url))
		{
			LOG.warn("No SharePoint config folder for docset " + docset.getUuid());
			return;
		}
		int i = url.indexOf("/sites/");
		if (i < 0) i = url.indexOf("/teams/");
		String site = url.substring(0, url.indexOf("/", i + 8));
		Import_SP.SPServiceProvider spsp = Import_SP.getSPSP(sp, site);
		// The folder is passed as a path from /sites/ or /teams/ onward, relative to the site.
		new Import_SP(Services.docsetService(), spsp).import_sp(spsp, docset, url.substring(i), context);
	}

	/**
	 * Imports the docset's files from GitHub: the form's path names the repository and its folder
	 * (owner/repository/folder).
	 */
	@RequestMapping("import/github")
	public Renderer import_github(ApplicationContext context) throws Exception
	{
		Docset docset = admin_docset(context);
		EditGithubConfigForm f = context.getInstance(EditGithubConfigForm.class);
		if (!context.isSubmit()) return f;
		// A null firm selects the docset branch of the static import_github.
		import_github(null, docset, f.path, context);
		return context.redirect(home_url(docset));
	}

	/**
	 * Imports from the GitHub of the settings GITHUB_URL and GITHUB_TOKEN the folder that path
	 * names (owner/repository/folder): into the docset, or without a docset the firm's config and
	 * templates.
	 */
	public static void import_github(Company company, Docset docset, String path, ApplicationContext context) throws Exception
	{
		// Host, port and protocol come from GITHUB_URL, and the token from GITHUB_TOKEN.
		URL url = new URL(mm.app.services.Services.getEnv("GITHUB_URL"));
		GitHubClient client = new GitHubClient(url.getHost(), url.getPort(), url.getProtocol());
		client.setOAuth2Token(mm.app.services.Services.getEnv("GITHUB_TOKEN"));
		// Split into at most three parts, so acme/docs/legal/nda gives owner acme, repository docs
		// and folder legal/nda; the path must hold at least owner/repository.
		String[] p = path.trim().split("/", 3);
		RepositoryService rs = new RepositoryService(client);
		Repository repo = rs.getRepository(p[0], p[1]);
		// With only owner/repository the folder is "", the repository root.
		String folder = p.length > 2 ? p[2] : "";
		// Without a docset the firm's config and templates are imported through the company
		// service; with one, Import_GIT imports into the docset.
		if (docset == null) Services.companyService().import_github(company, new ContentsService(client), rs, repo, folder, context);
		else new Import_GIT(Services.docsetService()).import_github(docset, new ContentsService(client), rs, repo, folder, context);
	}
}
