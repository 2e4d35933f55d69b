/*
 * Serves a site's FAQ, news, article, blog and press stories, its about and contact pages, and the
 * admin pages that add, edit and remove stories. Subclasses supply the site id and URL prefix
 * through get_id and get_prefix, and bind the public methods to routes. Listings read twenty
 * stories per page from StoryDAO. The about, contents and content pages attach sidebar blocks
 * built from JSON site properties keyed "sidebar.<key>.cfg", where each entry names a class that
 * is created by reflection and then customized from the request context.
 */
package mm.app.controllers.site;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.ui.AddFAQForm;
import mm.app.ui.AdminSiteContents;
import mm.app.ui.SiteAbout;
import mm.app.ui.SiteContactUs;
import mm.app.ui.SiteContentUI;
import mm.app.ui.SiteContents;
import mm.app.ui.SiteFAQs;
import mm.app.ui.UI;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.ui.Customizable;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.site.customContents")
@RequestMapping("")

public abstract class CustomContents {
	static Logger LOG = LoggerFactory.getLogger(CustomContents.class);
	@Inject protected StoryDAO storyDAO;
	@Inject protected EmailDAO emailDAO;
	/**
	 * Returns the site id that scopes the story listings and the ownership checks in edit_content
	 * and remove_content.
	 */
	protected abstract String get_id(ApplicationContext c);
	/**
	 * Returns the URL prefix used in rendered links and in the admin redirects.
	 */
	protected abstract String get_prefix(ApplicationContext c);
	/**
	 * Turns a plural route type into the singular form stored on stories by dropping the last
	 * character, e.g. "faqs" gives "faq" and "articles" gives "article"; "news" and "press" are
	 * the same in both forms and pass through unchanged.
	 */
	protected String getTypeSingle(String type) {
		if (!"news".equals(type) && !"press".equals(type))
			return type.substring(0, type.length()-1);
		else
			return type;
	}
	/**
	 * Inverse of getTypeSingle, used for redirects: "blog" gives "blogs", while "news" and "press"
	 * are returned as they are.
	 */
	protected String getTypePlural(String type) {
		if (!"news".equals(type) && !"press".equals(type))
			return type+"s";
		else
			return type;
	}
	protected List<Story> get_site_stories(String site,  String type,  int limit, int start) {
		return storyDAO.getSiteStories(site, type, limit, start);
	}
	
	
	public Renderer faqs(ApplicationContext c) {
		String id = get_id(c);
		SiteFAQs faqs = new SiteFAQs();
		int page = ApplicationUtil.getPage(c.request());
		int limit = 20; 
		// The offset is limit*(page-1), so page 1 starts at 0 and page 3 starts at 40.
		faqs.stories = get_site_stories(id, "faq", limit, limit*(page-1));
		faqs.prefix = get_prefix(c);
		return faqs;
	}
	
	public  Renderer about(ApplicationContext c) {
		String id = get_id(c);
		SiteAbout about = new SiteAbout();
		// The about text is a plain site property; the sidebar key "about" reads property
		// "sidebar.about.cfg".
		about.content = mm.app.services.Services.getSiteProperty(id, "about.content");
		about.sidebar_blocks = get_sidebar_blocks(c, "about");
		return about;
	}
	
	
	public Renderer contents(ApplicationContext c) {
		String id = get_id(c);
		// The route gives the plural type, which is singularized to match stored stories, e.g.
		// "blogs" gives "blog"; the sidebar below then reads "sidebar.blog.list.cfg".
		String type = getTypeSingle(c.getString("type"));
		// The renderer is obtained from the UI component for this context, unlike admin_contents,
		// which creates its own.
		SiteContents contents = UI._cs(c).getSiteContents(c, type);
		int page = ApplicationUtil.getPage(c.request());
		int limit = 20; 
		int start = limit*(page-1);
		contents.prefix = get_prefix(c);
		LOG.info("PREFIX =========================== "+contents.prefix);
		contents.type = type;
		contents.stories = get_site_stories(id, type, limit, start);
		contents.sidebar_blocks = get_sidebar_blocks(c, type+".list");
		LOG.info("PREFIX == "+contents.prefix+"  stories= "+contents.stories.size());
		return contents;
	}
	
	
	/**
	 * Same paging as contents, but with a plain AdminSiteContents and no sidebar.
	 */
	public  Renderer admin_contents(ApplicationContext c) {
		String type = getTypeSingle(c.getString("type"));
		AdminSiteContents contents = new AdminSiteContents();
		int page = ApplicationUtil.getPage(c.request());
		int limit = 20; 
		int start = limit*(page-1);
		contents.prefix = get_prefix(c);
		contents.type = type;
		contents.stories = get_site_stories(get_id(c), type, limit, start);
		return contents;
	}
	
	/**
	 * Loads the story by the "id" path value and builds its sidebar from the story's type and sid.
	 */
	public  Renderer content(ApplicationContext c) {
		SiteContentUI contents = new SiteContentUI();
		contents.story = storyDAO.findByPKSid(c.getString("id"));
		contents.sidebar_blocks = get_sidebar_blocks(c, contents.story);
		return contents;
	}
	
	/**
	 * A request that isn't a submit returns the empty form. A submit creates a story on this site
	 * whose sid and hsid are the same fresh uuid, takes title and content from the form, and
	 * records the logged-in user's uid as submitter.
	 */
	public  Renderer add_content(ApplicationContext c) throws IOException {
		ApplicationUser remoteUser = c.GetLogin();
		String site = get_id(c);
		String type = c.getString("type");
		AddFAQForm form = c.getInstance(AddFAQForm.class);
		if (!c.isSubmit()) {
			return form;
		}
		Story story = new Story();
		story.setType(type);
		story.setSite(site);
		story.setSid(ApplicationUtil.uuid());
		story.setHsid(story.getSid());
		story.setTitle(form.title);
		story.setContent(form.content);
		story.setSubmitBy(remoteUser.getUid());
		storyDAO.insert(story);
		// Redirects to the admin list for the type, e.g. prefix "shop/x", admin "admin" and type
		// "blog" give "shop/x/admin/blogs".
		return c.redirect(get_prefix(c)+"/"+c.getString("admin")+"/"+getTypePlural(type));
	}
	
	public  Renderer edit_content(ApplicationContext c) throws IOException {
		String site = get_id(c);
		String type = c.getString("type");
		c.GetLogin();
		AddFAQForm form = c.getInstance(AddFAQForm.class);
		String key =  c.getString("id");
		Story story = storyDAO.findByPKSid(key);
		// A story that belongs to another site gives a null renderer and is left unchanged.
		if (!story.getSite().equals(site))
			return null;
		form.story = story;
		// Without a submit the form is filled from the stored story; on submit the form's title
		// and content overwrite the story and the last-update time is set to now before the
		// update.
		if (!c.isSubmit()) {
			form.title = story.getTitle();
			form.content = story.getContent();
			return form;
		}
		story.setTitle(form.title);
		story.setContent(form.content);
		story.setLastUpdateDate(new Timestamp(System.currentTimeMillis()));
		storyDAO.update(story);
		return c.redirect(get_prefix(c)+"/"+c.getString("admin")+"/"+getTypePlural(type));
	}
	
	public  Renderer remove_content(ApplicationContext c) throws IOException {
		String site = get_id(c);
		String type = c.getString("type");
		c.GetLogin();
		String story_id =  c.getString("id");
		Story story = storyDAO.findByPKSid(story_id);
		// Same ownership check as edit_content: a story is removed only when its site equals
		// get_id.
		if (!story.getSite().equals(site))
			return null;
		storyDAO.remove(story);
		return c.redirect(get_prefix(c)+"/"+c.getString("admin")+"/"+getTypePlural(type));
	}
	




	/**
	 * Returns the contact page for every request; on a submit it first stores a CONTACT email that
	 * refers to the site id and uses the "content" parameter as its body.
	 */
	public  Renderer contact_us(ApplicationContext c) throws IOException {
		String id = get_id(c);
		SiteContactUs ui = c.getInstance(SiteContactUs.class);
		if (c.isSubmit()) {
			HttpServletRequest request = c.request();
			ApplicationUser remoteUser = c.getLogin();
			Email email = new Email();
			email.setEmailId(ApplicationUtil.uuid());
			email.setType("CONTACT");
			email.setToList("");
			email.setContent(request.getParameter("content"));
			email.setSubject("Contact");
			email.setRef_pid(id);
			// A logged-in sender is recorded by uid. Otherwise the form's email is used, wrapped
			// with the name when one is given (name N and email E give "N<E>"), and createdBy is
			// left empty.
			if (remoteUser!=null) {
				email.setFromAddress(remoteUser.getUid());
				email.setCreatedBy(remoteUser.getUid());
			} else {
				String e = request.getParameter("email");
				String name = request.getParameter("name");
				if (!Validator.empty(name)) 
					e = name + "<"+e+">";
				email.setFromAddress(e);
				email.setCreatedBy("");
			}
			emailDAO.insert(email);
			// Set only after the insert returns, so an exception from the insert leaves the page
			// unrendered.
			ui.is_sent = true;
		}

		
		// Contact details are read from site properties on every request, whether or not it is a
		// submit.
		ui.contact_address = mm.app.services.Services.getSiteProperty(id, "contact_address");
		ui.contact_email = mm.app.services.Services.getSiteProperty(id, "contact_email");
		ui.contact_phone = mm.app.services.Services.getSiteProperty(id, "contact_phone");
		ui.contact_url = mm.app.services.Services.getSiteProperty(id, "contact_url");
		ui.business_hours = null;
		return ui;
	}


	
	protected Collection<Renderer> get_sidebar_blocks(ApplicationContext c, String page) {
		return get_sidebar_blocks(get_id(c), c, page);
	}
	
	/**
	 * Reads two configs for a story, one keyed by its type ("sidebar.<type>.cfg") and one by its
	 * sid ("sidebar.<sid>.cfg"). The type's blocks come first, then the story's own; either config
	 * may be absent.
	 */
	protected Collection<Renderer> get_sidebar_blocks(ApplicationContext c, Story story) {
		String type = story.getType();
		String site = get_id(c);
		String key = "sidebar."+type+".cfg";
		String key_story = "sidebar."+story.getSid()+".cfg";
		String json = mm.app.services.Services.getSiteProperty(site, key);
		String json_story = mm.app.services.Services.getSiteProperty(site, key_story);
		LOG.info("Get sidebar "+site+"  "+key+"=>"+json);
		List<Renderer> blocks = new LinkedList<Renderer>();
		_add_blocks(json, c, blocks);
		_add_blocks(json_story, c, blocks);
		return blocks;
	}
	
	
	/**
	 * Puts the site id in the context as "_ID_", where block customization can read it; key
	 * "blog.list" reads property "sidebar.blog.list.cfg".
	 */
	public static  Collection<Renderer> get_sidebar_blocks(String site, ApplicationContext c, String key) {
		c.set("_ID_", site);
		String json = mm.app.services.Services.getSiteProperty(site, "sidebar."+key+".cfg");
		List<Renderer> blocks = new LinkedList<Renderer>();
		_add_blocks(json, c, blocks);
		return blocks;
	}
	
	/**
	 * An empty config yields no blocks. Otherwise the text must parse as a JSON array of objects,
	 * and each object becomes one block; a block whose creation throws is logged and skipped, so
	 * the remaining blocks still load.
	 */
	private static void _add_blocks(String json, ApplicationContext c, Collection<Renderer> blocks) {
		if (Validator.empty(json))
			return;
		JSONArray js_ar = JSONArray.fromObject(json);
		int len = js_ar.size();
		for (int i=0; i<len; i++) {
				JSONObject jo = js_ar.getJSONObject(i);
				try {
					Renderer r = get_renderer_block(c, jo);
					blocks.add(r);
				} catch (Exception ex) {
					LOG.warn("Not able to add block :"+jo, ex);
				}
		}
	}

	/**
	 * The object's "type" field holds a fully qualified class name, loaded with Class.forName.
	 */
	protected static Class get_renderer_class(ApplicationContext c, JSONObject jo) throws Exception {
			return Class.forName(jo.getString("type"));
	}

	/**
	 * Puts the block's JSON into the shared context as "_BLOCK_CFG_", overwriting the previous
	 * block's, and sets "_TYPE_" to "shop". It then creates the class through its no-argument
	 * constructor and lets it configure itself. A class that isn't Customizable or Renderer throws
	 * ClassCastException, which _add_blocks catches.
	 */
	protected  static Renderer get_renderer_block(ApplicationContext c, JSONObject jo) throws Exception {
			c.set("_BLOCK_CFG_", jo);
			c.set("_TYPE_", "shop");
			Object blk = get_renderer_class(c, jo).newInstance();
			((Customizable)blk).customize(c);
			LOG.info("Created Renderer "+jo+" "+blk);
			return (Renderer)blk;
	}


}
