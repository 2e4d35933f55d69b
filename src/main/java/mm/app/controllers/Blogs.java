/*
 * Serves blog pages: creating, editing, listing, viewing, deleting, publishing and commenting on
 * stories of type "blog". Handlers read path and form values from the ApplicationContext, write
 * through the StoryDAO and CommentDAO, and answer with either a UI renderer or a redirect. A
 * request value "sp" equal to "admin" switches creation and listing into an admin mode with its
 * own group, links and redirect target. The static regex helpers at the end pull ids out of HTML
 * content: link targets for /img/, /shop/, /art/ and /artist/, which the create handler uses to
 * record a story's image ids.
 */
package mm.app.controllers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.app.components.FeaturedDAO;
import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.services.Services;
import mm.app.ui.AddBlogForm;
import mm.app.ui.CommentForm;
import mm.app.ui.SiteBlogUI;
import mm.app.ui.SiteBlogs;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.v.SS;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("mm.blogs")
public class Blogs {
	static Logger LOG = LoggerFactory.getLogger(Blogs.class);
	
	@Inject private StoryDAO storyDAO;
	@Inject private FeaturedDAO featuredDAO;
	@Inject private ProductDAO productDAO;
	@Inject private CommentDAO commentDAO;
	
	@RequestMapping(value="/add/blog", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer add_blog(ApplicationContext ctx) {
		return add_blog(ctx, storyDAO);
	}
	
	/**
	 * Takes the DAO as an argument so the same flow can run with any supplied StoryDAO. A
	 * non-submit request gets the empty form back. On submit a new story is built, stored and
	 * followed by a redirect. Admin stories go to group "_ADMIN_" and redirect to the admin list;
	 * others redirect to their own page.
	 */
	static Renderer add_blog(ApplicationContext ctx, StoryDAO storyDAO) {
		String sp = ctx.getString("sp");
		boolean admin = "admin".equals(sp);
		AddBlogForm form = ctx.getInstance(AddBlogForm.class);
		form.is_admin = admin;
		
		// The login is only dereferenced on submit, where its uid becomes the submitter, so a
		// submit needs a logged-in user.
		ApplicationUser login = ctx.GetLogin();
				
		if(!ctx.isSubmit()) return form;
		
		Story story = new Story();
		story.setSid(ApplicationUtil.uuid());
		story.setTitle(form.title);
		// The public id defaults to the generated sid and is replaced only when the form gives a
		// non-empty one, after Misc.toHid.
		String hsid = story.getSid();
		
		if(!Validator.empty(form.hsid)) hsid = Misc.toHid(form.hsid);
		
		story.setHsid(hsid);
		
		story.setType("blog");
		
		{ //set img ids
			// Image ids are the path segment after "/img/" in each img tag, joined with "||".
			// Content with tags using ".../img/A1/small.jpg" and ".../img/B2/x.png" stores
			// "A1||B2"; no images stores "".
			LinkedList<SS> img = vals(IMG_PATTERN, form.content);
			String imgStr = ids(img);
			story.setImg(imgStr);
		}
				
		if(admin) story.setGid("_ADMIN_");
		
		story.setContent(form.content);
		story.setSubmitBy(login.getUid());
		storyDAO.insert(story);
		
		return ctx.redirect(admin ? "admin/blogs" : "blog/" + story.getHsid());
	}
	
	@RequestMapping(value={"blogs"})
	public Renderer blogs(ApplicationContext ctx) {
		return blogs(ctx, storyDAO);
	}
	
	/**
	 * Pages are 1-based and hold 20 stories each. Page 3 gives offset 20 * 2 = 40. Admins get two
	 * action links, "Add Blogs" listed first, and see either the "admin_blog" featured list, when
	 * the "featured" value is non-empty, or the "_ADMIN_" group's blogs. Everyone else gets every
	 * "blog" story.
	 */
	static Renderer blogs(ApplicationContext ctx, StoryDAO storyDAO) {
		ctx.set("type", "blogs");
		
		String sp = ctx.getString("sp");
		boolean admin = "admin".equals(sp);
		
		SiteBlogs o = ctx.getInstance(SiteBlogs.class);
		
		int page = ApplicationUtil.getPage(ctx.request());
		int page_size = 20;
		int offset = page_size * ( page - 1 );
		
		if(admin) {
			o.admin_links = new LinkedList<Link>();
			Link x = new Link("admin/add/featured/blogs", "Set Featured Blogs");
			Link y = new Link("admin/add/blog", "Add Blogs");
			x.clazz = "btn btn-sm btn-default";
			y.clazz = "btn btn-sm btn-default";
			o.admin_links.add(y);
			o.admin_links.add(x);
			
			boolean featured = !Validator.empty(ctx.getString("featured"));
			
			if(featured) o.stories = Services.featuredDAO().getStoryList("admin_blog", page_size, offset);
			else 
			o.stories = storyDAO.getGroupStories("_ADMIN_", "blog", page_size, offset);
		}
		else 
		o.stories = storyDAO.getStories("blog", page_size, offset);
		
		
		return o;
	}
	
	private Shop getShopFromURL(String url) throws IOException {
		
		//we also support the shop uid as the subject......
		
		int idx = url.indexOf("/shop/");
		if(idx < 0) {
			if(url.indexOf("/") < 0) return Services.getShop(url);//let say, this is a shop_id
			throw new IOException("Invalid shop url");
		}
		
		String shop_id;
		int idx2 = url.indexOf("/", idx + 7);
		if(idx2 < 0) shop_id = url.substring(idx + 6);
		else shop_id = url.substring(idx + 6, idx2);
		
		return Services.getShop(shop_id);
	}

	/**
	 * GET fills the form from the stored story, showing the linked shop's hsid as the subject. On
	 * submit, an unparsable subject re-renders the form with a validation error. An empty subject
	 * keeps the stored one, and any resolved shop's sid replaces it. The hsid is kept unless the
	 * form supplies one, and the redirect uses the hsid that was saved.
	 */
	@RequestMapping(value="/edit/blog/{sid}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_blog(ApplicationContext ctx) {
		AddBlogForm form = ctx.getInstance(AddBlogForm.class);
		String sid = ctx.getString("sid");

		ApplicationUser login = ctx.GetLogin();
		
		String sp = ctx.getString("sp");
		form.is_admin = "admin".equals(sp) || Permissions.isAdmin(login);
		
		Story story = Services.getStory(sid);

		form.sid = story.getSid();
		
		if(!ctx.isSubmit()) {
			Shop shop = Services.getShop(story.getSubject());
			form.hsid = story.getHsid();
			form.title = story.getTitle();
			if(shop != null) form.subject = shop.getHsid();
			form.content = story.getContent();
			return form;
		}
		
		Shop shop = null;
		try {
			if(!Validator.empty(form.subject)) {
				shop = getShopFromURL(form.subject);
			}
			
		}
		catch(IOException e) {
			form.validation_error = "Invalid Shop URL";
			return form;
		}

		
		String subject = shop == null ? story.getSubject() : shop.getSid();
		
		String hsid = story.getHsid();
		
		if(!Validator.empty(form.hsid)) hsid = Misc.toHid(form.hsid);
		
		storyDAO.setTitleContentSubject(story.getSid(), hsid, form.title, form.content, subject);
		
		return ctx.redirect("blog/" + hsid);
	}	
	
	/**
	 * Deletes by the sid path value, then returns to the public blog list.
	 */
	@RequestMapping(value="delete/blog/{sid}")
	public Renderer delete_blog(ApplicationContext ctx) {
		String sid = ctx.getString("sid");
		storyDAO.delete(sid);
		return ctx.redirect("blogs");
	}	
	
	/**
	 * Publishing and unpublishing only set the status string; both return to the blog list.
	 */
	@RequestMapping(value="publish/blog/{sid}")
	public Renderer publish_blog(ApplicationContext ctx) {
		String sid = ctx.getString("sid");
		storyDAO.setStatus(sid, "published");
		return ctx.redirect("blogs");
	}
	
	@RequestMapping(value="unpublish/blog/{sid}")
	public Renderer unpublish_blog(ApplicationContext ctx) {
		String sid = ctx.getString("sid");
		storyDAO.setStatus(sid, "unpublished");
		return ctx.redirect("blogs");
	}

	/**
	 * Two URLs render the same page. The comment form posts to the sibling "/comment" URL, which
	 * the comment handler below serves.
	 */
	@RequestMapping(value={"{type:blog}/{sid}", "{type:blog}/{sid}/comments"})
	public Renderer blog(ApplicationContext ctx) {
		String sid = ctx.getString("sid");
		
		SiteBlogUI o = ctx.getInstance(SiteBlogUI.class);
		
		o.story = Services.getStory(sid);
		o.story.getSubject();
		
		o.comments = commentDAO.getCommentsBySid(sid);
		
		o.form = CommentForm.getInstance(ctx.request());
		o.form.action = "blog/" + sid + "/comment";
		
		return o;
	}
	
	/**
	 * A non-submit request gets a null renderer. On submit, the form's reply value becomes the
	 * parent id, so replies and top-level comments share this path. A logged-in user is required
	 * for the uid, and the redirect jumps to the "#comment" anchor.
	 */
	@RequestMapping(value="{type:blog}/{sid}/comment", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer comment(ApplicationContext ctx) {
		if(!ctx.isSubmit()) return null;
		
		ApplicationUser login = ctx.GetLogin();
		
		CommentForm form = CommentForm.getInstance(ctx.request());
		
		String sid = ctx.getString("sid");
		Comment o = new Comment();
		o.setId(ApplicationUtil.uuid());
		o.setContent(form.content);
		o.setTitle(form.title);
		o.setSid(sid);
		o.setParent(form.reply);
		o.setSubmitBy(login.getUid());
		commentDAO.insert(o);
		return ctx.redirect("blog/" + sid + "#comment");
	}
	
	/**
	 * In each pattern group 1 is the full URL and group 2 is the path segment right after the
	 * keyword. The image pattern runs to the tag's closing ">", so a replace drops the whole tag.
	 * The link patterns stop at the href's closing quote.
	 */
	public static Pattern IMG_PATTERN = Pattern.compile("<img\\s+.*?src=\"(.+?/img/([^/]+)[^\">]*?)\"[^>]*>");
	public static Pattern SHOP_PATTERN = Pattern.compile("<a\\s+.*?href=\"(.+?/shop/([^/]+)[^\">]*?)\"");
	public static Pattern ART_PATTERN = Pattern.compile("<a\\s+.*?href=\"(.+?/art/([^/]+)[^\">]*?)\"");
	public static Pattern ARTIST_PATTERN = Pattern.compile("<a\\s+.*?href=\"(.+?/artist/([^/]+)[^\">]*?)\"");
	
	/**
	 * Skips the regex when the text has no "<img" at all, and returns the input unchanged.
	 */
	public static String  removeImg(String content) {
		if(content.indexOf("<img") < 0) return content;
		Matcher m = IMG_PATTERN.matcher(content);
		return m.replaceAll("");
	}
	
	/**
	 * Joins each entry's s1 (the extracted id) with "||". Null or empty input gives "".
	 */
	public static String ids(LinkedList<SS> sss) {
		if(Validator.empty(sss)) return "";
		StringBuilder sb = new StringBuilder();
		
		for(SS ss : sss) {
			if(sb.length() > 0) sb.append("||");
			sb.append(ss.s1);
		}
		return sb.toString();
	}
	
	/**
	 * Returns null when the text links to no art, shop or artist. Otherwise the JSON holds only
	 * the non-empty keys, each a "||"-joined id list.
	 */
	public static JSONObject getSubject(String s) {
		String art = ids(vals(ART_PATTERN, s));
		String shop = ids(vals(SHOP_PATTERN, s));
		String artist = ids(vals(ARTIST_PATTERN, s));
		
		if(Validator.empty(art) && Validator.empty(shop) && Validator.empty(artist)) return null;
		
		JSONObject o = new JSONObject();
		if(!Validator.empty(art)) o.put("art", art);
		if(!Validator.empty(artist)) o.put("artist", artist);
		if(!Validator.empty(shop)) o.put("shop", shop);
		return o;
	}
	
	/**
	 * Entries come in order of appearance, with s1 as the id segment and s2 as the full URL.
	 * Duplicates are kept, and no match gives an empty list rather than null.
	 */
	public static LinkedList<SS> vals(Pattern p, String s) {
		Matcher m = p.matcher(s);
		LinkedList<SS> ss = new LinkedList<SS>();
		while(m.find()) {
			SS sx = new SS();
			sx.s1 = m.group(2);
			sx.s2 = m.group(1);
			ss.add(sx);
		}
		return ss;
	}
	
	/**
	 * Prints the image and art matches found in a sample HTML fragment, as a quick check of the
	 * patterns.
	 */
	public static void main(String[] args) {
		String s = "<p><a href=\"http://gallery.example/vv/art/0bbbc43cb20000\">aaaaaaa</a>&nbsp;&nbsp; <img alt=\"\" src=\"http://gallery.example/vv/img/0bbbc598ca0001/small.jpg\" style=\"height:74px; width:115px\" /></p>";
		Matcher m = IMG_PATTERN.matcher(s);
		while(m.find()) {
			System.out.println(m.group(2) + "=IMG==" + m.group(1));
		}
		
		m = ART_PATTERN.matcher(s);
		while(m.find()) {
			System.out.println(m.group(2) + "=ART==" + m.group(1));
		}
	}
}
