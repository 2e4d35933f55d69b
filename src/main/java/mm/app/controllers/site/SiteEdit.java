/*
 * Web controller for editing a site's stored properties and attributes; every handler first calls
 * allowed and most then resolve the site id. The form handlers render the current value on GET
 * and, on submit, write the new value and redirect to the editor home. Plain properties go through
 * mm.app.services.Services.getSiteProperty and setSiteProperty, keyed by site id and property
 * name, while attributes go through an AttrProvider. Subclasses reuse the same handlers under
 * other URLs by overriding the protected hooks for access, site id, site type, home URL and
 * providers; here those hooks describe the overall admin site.
 */
package mm.app.controllers.site;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.MediaDAO;
import mm.app.components.SitePropertyDAO;
import mm.app.services.UploadService;
import mm.app.ui.CKEditor;
import mm.app.ui.EditSiteFileForm;
import mm.app.ui.EditSiteImgsForm;
import mm.app.ui.EditTextForm;
import mm.app.ui.SiteContentList;
import mm.app.ui.SiteEditor;
import mm.app.ui.SiteOptionsEditor;
import mm.app.ui.SiteThemeEditor;
import mm.app.ui.StyleSwitcher;
import mm.app.ui.UI;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("mm.site.siteEdit")
@RequestMapping("admin/edit/site")
public class SiteEdit {
	static Logger LOG = LoggerFactory.getLogger(SiteEdit.class);
	@Inject
	private UploadService uploadService;
	@Inject
	private MediaDAO mediaDAO;
	@Inject
	private SitePropertyDAO sitePropertyDAO;

	/**
	 * Either returns true or throws AccessDeniedException, so in the handlers below a denied user
	 * reaches the caller as that exception.
	 */
	protected boolean allowed(ApplicationContext context) {
		if (Permissions.isAdmin(context.getLogin())) {
			return true;
		}
		throw new AccessDeniedException("Not Permitted");
	}

	protected String get_edit_site_home_url(ApplicationContext context) {
		return "admin/edit/site";
	}

	protected String get_site_id(ApplicationContext context) {
		return "";
	}

	/**
	 * The site type picks both the settings config file and the context key that edit_theme fills
	 * with the site id.
	 */
	protected String get_site_type(ApplicationContext context) {
		LOG.info("Get Site stype");
		return "overall";
	}

	/**
	 * Callers set values with setAttr and then call save; ShopProvider and UserProvider persist
	 * only inside save.
	 */
	public static interface AttrProvider {
		public String getAttr(String name);

		public void setAttr(String name, String value);

		public void save();
	}

	public static interface AttrEditUrlProvider {
		public String getEditUrl(String type, String name);
	}

	/**
	 * Builds the link for one attribute editor, for example type text and name title give
	 * admin/edit/site/text/title.
	 */
	protected AttrEditUrlProvider getAttrEditUrlProvider(ApplicationContext context) {
		return new AttrEditUrlProvider() {
			public String getEditUrl(String type, String name) {
				return "admin/edit/site/" + type + "/" + name;
			}
		};
	}

	/**
	 * No attribute store exists for the overall site, so edit_site_attr and edit_site_settings
	 * answer Not implemented here.
	 */
	protected AttrProvider getAttrProvider(ApplicationContext context) {
		return null;
	}

	/**
	 * Resolves the same config file as edit_site_settings, e.g. edit_site.overall.conf for this
	 * class.
	 */
	protected TreeNode getAttrConfig(ApplicationContext context) throws IOException {
		String type = get_site_type(context);
		return ApplicationConfig.getTreeNode("edit_site." + type + ".conf", null);
	}

	@RequestMapping("imgs/{property_name:.+}")
	public Renderer edit_site_imgs(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		EditSiteImgsForm ret = context.getInstance(EditSiteImgsForm.class);
		// The media key is derived from site and property: site s1 and property logo give xid
		// s1_logo, and the images are looked up under s1_logo__imgs.
		ret.xid = (site + "_" + prop);
		if (!context.isSubmit()) {
			ret.files_imgs = mediaDAO.getMedia(ret.xid + "__imgs");
			return ret;
		}
		// On submit the form's imgs value, not the media list, becomes the property value.
		mm.app.services.Services.setSiteProperty(site, prop, ret.imgs);
		return context.redirect(get_edit_site_home_url(context));
	}

	@RequestMapping(value = { "file/{property_name:.+}" }, method = { RequestMethod.GET })
	public Renderer edit_site_file(ApplicationContext context) throws IOException {
		if (!allowed(context)) {
			return null;
		}
		EditSiteFileForm esff = new EditSiteFileForm();

		esff.id = context.request().getParameter("id");
		return esff;
	}

	@RequestMapping(value = { "file/{property_name:.+}" }, method = { RequestMethod.POST })
	public Renderer edit_site_file_post(ApplicationContext context, @RequestParam("file") MultipartFile file, MultipartHttpServletRequest req) throws Exception {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		// The multipart request replaces the context's request so that the id parameter below is
		// read from the upload form.
		context.set_request(req);
		String id = context.request().getParameter("id");
		if (!Validator.empty(id)) {
			// A given id makes the existing media record available under _MEDIA_ in the context
			// that is later passed to add_photo.
			context.set("_MEDIA_", mediaDAO.findByPKId(id));
		}

		// An empty upload leaves the property unchanged and only redirects.
		if (!file.isEmpty()) {
			File tmp = File.createTempFile("tmp_upload_", ".tmp");
			file.transferTo(tmp);
			LOG.info("Site=" + site + "  prop=" + prop);
			// These context flags are set before add_photo because it receives the context.
			context.set("FORCE_SCALE", Boolean.TRUE);
			context.set("SCALED_ICON_HEIGHT", "120");
			context.set("FILE_STRATEGY", "DEFAULT");

			// The property stores the id of the new media record, not the file or its name.
			mm.app.services.Services.setSiteProperty(site, prop,
					uploadService.add_photo(site, tmp, "img", prop, "Site Image", context, null,
							file.getOriginalFilename()).getId());
			// The temporary copy is removed once the upload service has processed it.
			Misc.delete(tmp);
		}
		return context.redirect(get_edit_site_home_url(context));
	}

	@RequestMapping("html/{property_name:.+}")
	public Renderer edit_site_text(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		CKEditor ret = context.getInstance(CKEditor.class);
		if (!context.isSubmit()) {
			ret.name = "content";
			ret.content = mm.app.services.Services.getSiteProperty(site, prop);
			return ret;
		}
		mm.app.services.Services.setSiteProperty(site, prop, ret.content);
		return context.redirect(get_edit_site_home_url(context));
	}

	@RequestMapping({ "edit/theme", "edit/{utype:user|artist|designer}/theme" })
	public Renderer edit_theme(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		// Routes with a utype segment are account pages and the others admin pages; the admin
		// variable records which.
		context.set("admin", context.getString("utype") != null ? "account" : "admin");
		if ("update".equals(context.request().getParameter("op"))) {
			return update_theme(context);
		}
		StyleSwitcher sw = new StyleSwitcher();
		sw.content = context.getInstance(SiteThemeEditor.class);
		// Exposes the site id under a key named after the site type, e.g. overall or user.
		context.set(get_site_type(context), get_site_id(context));
		return sw;
	}

	private boolean _update_theme(JSONObject themeConfig, String key, ApplicationContext context) {
		String site = get_site_id(context);
		// The request parameter has the same name as the config key it sets.
		String pattern = context.request().getParameter(key);
		if (!Validator.empty(pattern)) {
			themeConfig.put(key, pattern);
			// The whole merged config is rewritten as one JSON string under theme.config, so keys
			// stored earlier are kept.
			mm.app.services.Services.setSiteProperty(site, "theme.config", themeConfig.toString());
			return true;
		}
		return false;
	}

	private Renderer update_theme(ApplicationContext context) {
		String site = get_site_id(context);
		String config = mm.app.services.Services.getSiteProperty(site, "theme.config");
		// Starts from the stored config so that only the changed key differs; an empty or missing
		// value starts a new object.
		JSONObject themeConfig = Validator.empty(config) ? new JSONObject() : JSONObject.fromObject(config);
		// Only the first theme parameter present in the request is stored
		if (_update_theme(themeConfig, "pattern", context)) {

		} else if (_update_theme(themeConfig, "bg", context)) {

		} else if (_update_theme(themeConfig, "boxed", context)) {

		} else if (_update_theme(themeConfig, "color", context)) {

		}
		return null;
	}

	/**
	 * Fills in option defaults: for each option whose id has no value in jsv, its v field is
	 * copied in when present. Example: options [{id:a,v:1},{id:b}] with jsv {a:2} give {a:2},
	 * since a already has a value and b has no default. A null or JSON-null jsv starts as an empty
	 * object; the passed object is modified and returned.
	 */
	public static JSONObject get_options(JSONObject jsv, JSONArray os) {

		if ((jsv == null) || (jsv.isNullObject())) {
			jsv = new JSONObject();
		}
		int len = os.size();
		for (int i = 0; i < len; i++) {
			JSONObject v = os.getJSONObject(i);
			String id = v.getString("id");
			Object vo = jsv.optString(id, null);
			if (vo == null) {
				vo = v.optString("v", null);
				if (vo != null) {
					jsv.put(id, vo);
				}
			}
		}
		return jsv;
	}

	@RequestMapping("selections/{property_name:.+}")
	public Renderer edit_site_selections(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		SiteOptionsEditor ret = context.getInstance(SiteOptionsEditor.class);
		ret.options = UI.getSiteOptions(prop);
		if (!context.isSubmit()) {
			// Stored values are merged with the option defaults so that every option that has a
			// default shows a value.
			ret.value = JSONObject.fromObject(mm.app.services.Services.getSiteProperty(site, prop));
			ret.value = get_options(ret.value, ret.options);
			LOG.info("Site=" + site + "  prop=" + prop + " " + ret.value);
			return ret;
		}

		// On submit the value is rebuilt from scratch: each option's choice comes from the
		// select_<id> request parameter, and stored keys that are not in the option list are
		// dropped.
		ret.value = new JSONObject();
		int len = ret.options.size();
		for (int i = 0; i < len; i++) {
			JSONObject v = ret.options.getJSONObject(i);
			String id = v.getString("id");
			Object vo = v.optString("v", null);
			String val = context.request().getParameter("select_" + id);
			ret.value.put(id, val);
		}
		mm.app.services.Services.setSiteProperty(site, prop, ret.value.toString());
		return context.redirect(get_edit_site_home_url(context));
	}

	@RequestMapping("{type:string|text}/{property_name:.+}")
	public Renderer edit_site_string(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		EditTextForm ret = context.getInstance(EditTextForm.class);
		if (!context.isSubmit()) {
			LOG.info("Site=" + site + "  prop=" + prop);
			ret.content = mm.app.services.Services.getSiteProperty(site, prop);
			return ret;
		}
		mm.app.services.Services.setSiteProperty(site, prop, ret.content);
		return context.redirect(get_edit_site_home_url(context));
	}

	@RequestMapping("{type:blocks}/{property_name:.+}")
	public Renderer edit_site_blocks(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		EditTextForm ret = context.getInstance(EditTextForm.class);
		if (!context.isSubmit()) {
			LOG.info("Site=" + site + "  prop=" + prop);
			ret.content = mm.app.services.Services.getSiteProperty(site, prop);
			return ret;
		}
		mm.app.services.Services.setSiteProperty(site, prop, ret.content);
		return context.redirect(get_edit_site_home_url(context));
	}


	@RequestMapping("attr/{property_name:.+}")
	public Renderer edit_site_attr(ApplicationContext context) {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);
		String prop = context.getString("property_name");
		AttrProvider provider = getAttrProvider(context);
		if (provider == null) {
			// Shown instead of the form when the subclass offers no attribute store.
			return new Renderer.Str("Not implemented");
		}

		EditTextForm ret = context.getInstance(EditTextForm.class);
		if (!context.isSubmit()) {
			ret.content = provider.getAttr(prop);
			return ret;
		}
		// Setting comes before saving so that the new value is in the record before it is
		// persisted.
		provider.setAttr(prop, ret.content);
		provider.save();
		return context.redirect(get_edit_site_home_url(context));
	}

	@RequestMapping("")
	public Renderer edit_site_overview(ApplicationContext context) throws IOException {
		if (!allowed(context)) {
			return null;
		}
		String site = get_site_id(context);

		SiteContentList ret = new SiteContentList();
		ret.home_url = get_edit_site_home_url(context);
		// Lists the site's stored properties as found by sitePropertyDAO.
		ret.site_properties = sitePropertyDAO.findBySite(site);
		return ret;
	}

	@RequestMapping("settings")
	public Renderer edit_site_settings(ApplicationContext context) throws IOException {
		if (!allowed(context)) {
			return null;
		}
		String type = get_site_type(context);
		AttrProvider provider = getAttrProvider(context);
		if (provider == null) {
			return new Renderer.Str("Not implemented");
		}

		SiteEditor esf = new SiteEditor();
		esf.site_id = get_site_id(context);
		LOG.info("edit_site." + type + ".conf");
		// The site type picks the config file, e.g. edit_site.user.conf when get_site_type returns
		// user.
		esf.config = ApplicationConfig.getTreeNode("edit_site." + type + ".conf", null);
		esf.provider = provider;
		esf.url_provider = getAttrEditUrlProvider(context);
		return esf;
	}

}
