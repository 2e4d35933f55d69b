/*
 * Stores and reads uploaded media in a SharePoint folder for each project, and falls back to the
 * inherited file strategy whenever no SharePoint location applies. The nested Info gathers a
 * project's company, docset and user and reads their SP_CONFIG objects, where docset values win
 * over company values. From these it resolves the project's folder URL and builds the SharePoint
 * service for that folder's site. save_file writes a file under the folder and records its URL in
 * the media's sp_config, which getInputStream and removeFile later read back through media_url.
 */
package fd.util;

import com.independentsoft.share.File;
import com.independentsoft.share.Folder;
import com.independentsoft.share.Service;

import jalvilia.cfg.QA;
import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.services.Import_SP;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import mm.app.components.Media;
import mm.app.components.User;
import mm.app.controllers.Errors;
import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.application.ApplicationContext;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SharePoint twin of jalvilia.util.S3FileStrategy: keeps uploaded files in the project's
 * SharePoint folder. The company attr SP_CONFIG (a docset's SP_CONFIG overrides it) holds
 * u, p and project_folder, the absolute URL of the folder that holds one folder per project,
 * named by the project's intake number, else by its pid.
 */
public class SPFileStrategy extends UploadService.DefaultFileStrategy {
	static Logger LOG = LoggerFactory.getLogger(SPFileStrategy.class);

	@Override
	public InputStream getInputStream(Media media) throws Exception
	{
		String url = media_url(media);
		// Media whose sp_config has no url are read by the inherited strategy.
		if (url == null) return super.getInputStream(media);
		try
		{
			// Info is built from the media alone, so the project comes from the part of the media
			// sid before the first dot.
			return Info.getInfo(media, null, null).getSPService().getFileStream(url);
		}
		catch (Exception e)
		{
			// A failed SharePoint read is logged and saved under "SP.GET", then the inherited
			// strategy is tried, so callers never see the SharePoint exception itself.
			String message = "Error getInputStream media=" + media + " url=" + url;
			LOG.error(message, e);
			Errors.save_errors(null, message, "SP.GET", media.getId(), e);
			return super.getInputStream(media);
		}
	}

	@Override
	public boolean removeFile(String mediaSid) throws Exception {
		Media data = Services.mediaDAO().findByPKId(mediaSid);
		String url = data == null ? null : media_url(data);
		// Only media with a recorded url go to SharePoint. An unknown sid, or media without a url,
		// is handled by the inherited removeFile. True is returned once recycleFile returns
		// without throwing.
		if (url == null) return super.removeFile(mediaSid);
		Info.getInfo(data, null, null).getSPService().recycleFile(url);
		return true;
	}

	@Override
	public boolean exists_dir(ApplicationContext p_context)
	{
		Docset docset = (Docset) p_context.get("_DOCSET_");
		Project project = (Project) p_context.get("_PROJECT_");
		String intake_number = (String) p_context.get("intake_number");

		LOG.info("Check Exists state=" + p_context.get("intake_state") + " case=" + intake_number);
		Info si = new Info(project, null, docset, null, p_context);
		String base = si.getString("project_folder");
		// The folder is checked only when both a project_folder setting and an intake_number in
		// the context exist. The folder tested is project_folder/intake_number, not the project's
		// stored folder.
		if (Validator.empty(base) || Validator.empty(intake_number)) return false;
		try
		{
			si.getSPService().getFiles(si.sp_abs_dir_url(base + "/" + intake_number));
			return true;
		}
		catch (Exception e)
		{
			// Any failure to list the folder, a missing folder included, counts as not existing.
			return false;
		}
	}

	@Override
	public String get_sp_config(ApplicationContext p_context)
	{
		Project project = (Project) p_context.get("_PROJECT_");
		Company company = (Company) p_context.get("_COMPANY_");
		Docset docset = (Docset) p_context.get("_DOCSET_");
		User user = (User) p_context.get("_USER_OBJ_");

		String folder = new Info(project, company, docset, user, p_context).getSPFolder();
		// Gives {"folder": url} for the project's folder, or an empty string when no folder
		// resolves.
		if (folder == null) return "";
		JSONObject o = new JSONObject();
		o.put("folder", folder);
		return o.toString();
	}

	@Override
	public void save_file(final Media media,
		final String sQuestionNode,
		final java.io.File savedFile,
		final String sQuestion,
		final String sTitle,
		final String sDescription,
		final ApplicationContext p_context,
		final String p_file_type,
		final String p_original_file_name) throws IOException
	{
		Info info = Info.getInfo(media, null, p_context);
		String dir = info.sp_abs_dir_url(info.getSPFolder());
		// dir is the server-relative path of the project folder and ends with "/". It is null when
		// no folder resolves, in which case the inherited save is used.
		if (dir == null)
		{
			super.save_file(media, sQuestionNode, savedFile, sQuestion, sTitle, sDescription, p_context, p_file_type, p_original_file_name);
			return;
		}
		String sub = media.getFile_dir();
		// For example, dir "/sites/law/Cases/123/", file_dir "to_client" and name "a.pdf" give
		// "/sites/law/Cases/123/to_client/a.pdf".
		String url = dir + (Validator.empty(sub) ? "" : sub + "/") + p_original_file_name;
		InputStream in = new FileInputStream(savedFile);
		try
		{
			info.getSPService().createFile(url, in, true);
		}
		finally
		{
			// Closing in finally releases the file even when createFile throws.
			in.close();
		}
		JSONObject o = new JSONObject();
		o.put("url", url);
		// Recording the url is what later makes getInputStream and removeFile use SharePoint for
		// this media.
		media.setSp_config(o.toString());
		Services.mediaDAO().updateSp_config(media);
	}

	private static String media_url(Media media)
	{
		if (Validator.empty(media.getSp_config())) return null;
		String url = JSONObject.fromObject(media.getSp_config()).optString("url", "");
		// Null when sp_config is empty, or when its url is missing or empty.
		return url.length() == 0 ? null : url;
	}

	public static JSONObject getCompanySPConfig(final Company p_company) {
		if (p_company == null) return null;
		return (JSONObject) p_company.GET("SP_CONFIG");
	}

	private static JSONObject getDocsetSPConfig(final Docset p_docset) {
		if (p_docset == null) return null;
		return (JSONObject) p_docset.GET("SP_CONFIG");
	}

	/** the value of key in spt when it has one, else in json, else def */
	public static String getString(JSONObject json, JSONObject spt, String key, String def) {
		// Empty values count as absent, so an empty docset value does not hide a company value.
		// For example, spt {u:""} and json {u:"a"} give "a".
		if (spt != null && !Validator.empty(spt.optString(key, null))) return spt.optString(key);
		if (json != null && !Validator.empty(json.optString(key, null))) return json.optString(key);
		return def;
	}

	/** files of the project's folder, null when it has none */
	public static List<File> getFiles(Company company, Docset docset, User user, Project project) throws Exception {
		Info info = new Info(project, company, docset, user, null);
		String dir = info.sp_abs_dir_url(info.getSPFolder());
		if (dir == null) return null;
		try
		{
			return info.getSPService().getFiles(dir);
		}
		catch (FileNotFoundException e)
		{
			// A missing folder gives null; other errors propagate.
			return null;
		}
	}

	/** folders below the project's folder "from_client" or "to_client", null when it has none */
	public static List<Folder> getFolders(Company company, Docset docset, User user, Project project, String from_to_client) throws Exception {
		Info info = new Info(project, company, docset, user, null);
		String dir = info.sp_abs_dir_url(info.getSPFolder());
		if (dir == null) return null;
		try
		{
			// dir already ends with "/", so from_to_client is appended directly, as in
			// "/sites/law/Cases/123/" + "to_client".
			return info.getSPService().getFolders(dir + from_to_client);
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
	}

	/** the site of a folder URL: up to the segment after /sites/ (or /teams/), else the host */
	static String site_url(String url) {
		int pos = url.indexOf("/sites/");
		if (pos < 0) pos = url.indexOf("/teams/");
		if (pos >= 0)
		{
			int end = url.indexOf("/", pos + 8);
			return end < 0 ? url : url.substring(0, end);
		}
		int host = url.indexOf("//");
		int end = url.indexOf("/", host < 0 ? 0 : host + 2);
		return end < 0 ? url : url.substring(0, end);
	}

	public static class Info {

		private Project project;
		private Company company;
		private Docset docset;
		private User user;

		private JSONObject company_cfg, docset_cfg;

		public static Info getInfo(Media media, Project project, ApplicationContext p_context)
		{
			// The project comes from the argument first, then from the context's _PROJECT_, then
			// from the media sid before its first dot. For example, sid "P17.3" looks up project
			// "P17". A sid with no dot, or one starting with a dot, leaves the project null.
			if (project == null && p_context != null) project = (Project) p_context.get("_PROJECT_");
			String sid = project == null ? media.getSid() : null;
			if (sid != null && sid.indexOf(".") > 0)
			{
				project = jalvilia.services.Services.getProject(sid.substring(0, sid.indexOf(".")));
			}
			Docset docset = p_context == null ? null : (Docset) p_context.get("_DOCSET_");
			return new Info(project, null, docset, null, p_context);
		}

		public Info(Project p_project, Company p_company, Docset p_docset, User p_user, ApplicationContext p_context)
		{
			project = p_project;
			company = p_company;
			docset = p_docset;
			user = p_user;

			// Missing pieces come from the project: the docset from its sid, else the company's
			// default docset, and the company and user from its cid and uid. Without a project
			// they stay as given.
			if (docset == null && project != null) docset = jalvilia.services.Services.getDocset(project.getSid());
			if (docset == null && project != null) docset = QA.get_default_docset(project.getCid());
			if (company == null && project != null) company = jalvilia.services.Services.getCompany(project.getCid());
			if (user == null && project != null && project.getUid() != null) user = Services.getUser(project.getUid());

			// The SP_CONFIG objects are read once here, so later changes to the company or docset
			// are not seen by this Info.
			company_cfg = getCompanySPConfig(company);
			docset_cfg = getDocsetSPConfig(docset);
		}

		String getString(String key)
		{
			return SPFileStrategy.getString(company_cfg, docset_cfg, key, null);
		}

		/** absolute URL of the project's folder, null without a project folder setting */
		public String getSPFolder()
		{
			if (project == null) return null;
			// A folder stored in the project's own sp_config wins over everything else.
			if (!Validator.empty(project.getSp_config()))
			{
				String f = JSONObject.fromObject(project.getSp_config()).optString("folder", "");
				if (f.length() > 0) return f;
			}
			String base = getString("project_folder");
			if (Validator.empty(base)) return null;
			// Otherwise the folder is project_folder plus the intake id, or the pid when the
			// intake id is empty. For example, ".../Cases" with intake "123" gives
			// ".../Cases/123".
			String name = Validator.empty(project.getIntake_id()) ? project.getPid() : project.getIntake_id();
			return base + "/" + name;
		}

		/** server-relative URL of the folder, ending with "/"; null for null */
		public String sp_abs_dir_url(String folder)
		{
			if (folder == null) return null;
			int host = folder.indexOf("//");
			String path = folder;
			if (host >= 0)
			{
				int end = folder.indexOf("/", host + 2);
				path = end < 0 ? "/" : folder.substring(end);
			}
			return path.endsWith("/") ? path : path + "/";
		}

		public Service getSPService()
		{
			String folder = getSPFolder();
			// Without a project folder, the config_folder setting supplies the URL whose site the
			// service connects to.
			if (folder == null) folder = getString("config_folder");
			if (folder == null) return null;
			JSONObject cfg = company_cfg == null ? new JSONObject() : JSONObject.fromObject(company_cfg);
			// Docset keys override company keys in the config handed to Import_SP.getSPSP.
			if (docset_cfg != null) cfg.putAll(docset_cfg);
			return Import_SP.getSPSP(cfg, site_url(folder)).getSPService();
		}

		/** the document library that is the project's folder, null when the folder is not one */
		public com.independentsoft.share.List getList(Service service) throws Exception
		{
			String folder = getSPFolder();
			if (folder == null || service == null) return null;
			String dir = sp_abs_dir_url(folder);
			String site = sp_abs_dir_url(site_url(folder));
			// With site "/sites/law/" and dir "/sites/law/Cases/", the name is "Cases". A folder
			// deeper than one segment, or the site itself, gives null.
			String name = dir.substring(site.length(), dir.length() - 1);
			if (name.length() == 0 || name.indexOf('/') >= 0) return null;
			for (com.independentsoft.share.List l : service.getLists())
			{
				if (name.equals(l.getTitle())) return l;
			}
			return null;
		}
	}
}
