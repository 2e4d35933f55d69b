/*
 * UIComponents supplies the renderers, relative link paths and navigation-set names that pages use
 * for their chrome: sidebar, header, footer, content tabs and category menus. Most choices read
 * request parameters from the ApplicationContext (such as "admin", "sp", "utype" and "category"),
 * pick a named nav set through NAV and attach it to a renderer instance that the context creates.
 * Header, footer and sidebar classes come from the Template. Protected hooks such as
 * setup_sidebar, setup_header, sidebar_navname and getFooterNavLinks pass values through or return
 * null here, and a subclass can override them to change the outcome. A separate path turns JSON
 * specs into client scripts by checking short condition names against the login.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mm.app.components.Comment;
import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.components.Story;
import mm.app.services.Services;
import mm.app.util.Config;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.ui.NAV;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UIComponents {

	static Logger LOG = LoggerFactory.getLogger(UIComponents.class);
	
	
	public Renderer get_admin_overview_renderer(ApplicationContext c){
		return c.getInstance(AdminOverviewUI.class);
	}
	
	/**
	 * Returns null here, so callers get no home page renderer unless a subclass overrides this.
	 */
	public Renderer get_home_page_renderer(ApplicationContext c){
		return null;
	}
	
	public Renderer get_fallback_page_renderer(ApplicationContext c){
		return null;
	}
	
	public String link_products(ApplicationContext c) {
		return "items";
	}
	
	public String link_add_item(ApplicationContext c) {
		return "add/item";
	}
	
	public String link_edit_item(ApplicationContext c) {
		return "edit/item";
	}
	
	/**
	 * Relative path "item/<id>", where the id segment comes from UI.hid.
	 */
	public String link(Product p) {
		return "item/" + UI.hid(p);
	}
	
	/**
	 * The shop type becomes the first path segment; an empty type or "personal" falls back to
	 * "shop", so type "store" with hsid "ab1" gives "store/ab1" and a personal shop gives
	 * "shop/ab1".
	 */
	public String link(Shop shop) {
		String shopType = shop.getShop_type();
		if (Validator.empty(shopType) || "personal".equals(shopType)) {
			shopType = "shop";
		}
		return shopType + "/" + shop.getHsid();
	}
	
	/**
	 * An empty user type falls back to "user", giving "user/<huid>".
	 */
	public String link(ApplicationUser user) {
		String type = user.getType();
		if (Validator.empty(type)) {
			type = "user";
		}
		return type + "/" + user.getHuid();
	}
	
	public String getAccountHomeRedirectLink(ApplicationContext c) {
		return null;
	}
	
	/**
	 * Builds a stacked pill nav with one link per top-level category of the "all" category tree,
	 * each pointing at CONTEXT/<isp>/<categoryId> from the request's "isp" parameter.
	 */
	public Renderer category_side(ApplicationContext c) {
		PillNav nav = c.getInstance(PillNav.class);
		nav.stacked = true;
		String location = Config.getLocation(c.request());
		TreeNode tree = Config.getCategories(c, "all");
		String catId = c.getString("category");
		c.getString("sub_category");
		c.getString("sub_sub_category");
		
		NavLinks nl = new NavLinks();
		Collection<Link> l0 = new LinkedList<>();
		
		// With no category tree the loop is skipped and the nav still gets a link array, just of
		// length 0.
		if (tree != null) {
			for (TreeNode c0 : tree.getChildren()) {
				Link l = new Link();
				l.text = c0.getName();
				l.href = ApplicationConfig.CONTEXT + "/" + c.getString("isp") + "/" + c0.getID();
				if (c0.getID().equals(catId)) {
					if (!Validator.empty(Services.countProductsByCategories(catId + "|%", location))) {
						}
					}
				l0.add(l);
				}
		}
		nl.links = new Link[l0.size()];
		l0.toArray(nl.links);
		nav.nav = nl;
		return nav;
	}
	
	/**
	 * Builds a stacked pill nav of only those categories that appear in the current shop's
	 * product-category map, with links of the form CONTEXT/<sp>/<hsid>/<isp>/<categoryId>.
	 */
	public Renderer shop_category_side(ApplicationContext c) throws IOException {
		
		String sp = c.getString("sp");
		String isp = c.getString("isp");
		
		// An empty "sp" defaults to "shop", matching the fallback used by link(Shop).
		if (Validator.empty(sp)) {
			sp = "shop";
		}
		
		PillNav nav = c.getInstance(PillNav.class);
		nav.stacked = true;
		
		Shop shop = Services.get_shop(c);
		String link = ApplicationConfig.CONTEXT + "/" + sp + "/" + shop.getHsid() + "/" + isp;
		
		Map<String, Integer> map = Services.getProductCategories(shop);
		
		String cat = c.getString("category");
		String scat = c.getString("sub_category");
		
		TreeNode tree = Config.getCategories(c, "all");
		
		NavLinks l = new NavLinks();
		Collection<Link> l0 = new LinkedList<>();
		for (TreeNode c0 : tree.getChildren()) {
			Integer count = map.get(c0.getID());
			// Only a missing map entry skips a category; an entry whose count is 0 still produces
			// a link.
			if (count == null) {
				continue;
			}
			
			boolean active = c0.getID().equals(cat);
			
			Link nl = new Link();
			nl.text = c0.getName();
			nl.href = link + "/" + c0.getID();
			
			boolean selected = active && Validator.empty(scat) ;
			
			NavLinks ll = new NavLinks();
			Collection<Link> l1 = new LinkedList<>();
			
			// Second-level categories are filtered against the same count map and get hrefs one
			// segment deeper, .../<categoryId>/<subCategoryId>.
			if (c0.getChildren() != null) {
				for (TreeNode c1 : c0.getChildren()) {
					Integer count1 = map.get(c1.getID());
					if (count1 == null) {
						continue;
					}
					Link nl1 = new Link();
					boolean active2 = c1.getID().equals(scat);
					nl1.href = link + "/" + c0.getID() + "/" + c1.getID();
					nl1.text = c1.getName();
					l1.add(nl1);
					}
			}
			ll.links = new Link[l1.size()];
			l1.toArray(ll.links);
			l0.add(nl);
			}
		l.links = new Link[l0.size()];
		l0.toArray(l.links);
		nav.nav = l;
		return nav;
	}
	
	/**
	 * Resolution order: a renderer cached under "__SIDEBAR__" wins outright, then explicit
	 * NavLinks under "__SIDEBAR_NAV__", then "admin" values "admin" and "account", then sp
	 * "admin", and last the sidebar_navname hook. A null from that hook means no sidebar. Each
	 * uncached branch creates the template's sidebar class and passes its nav through
	 * setup_sidebar.
	 */
	public Renderer getSidebar(Template tpl, ApplicationContext c){
		Object cached = c.get("__SIDEBAR__");
		if(cached != null){
			return (Renderer)cached;
		}
		Class<? extends TemplateSidebar> clazz = getSidebarClass(tpl, c);
		Object o = c.get("__SIDEBAR_NAV__");
		if(o != null && o instanceof NavLinks){
			TemplateSidebar sidebar = c.getInstance(clazz);
			// This branch sets no top_content, unlike the named-nav branches below.
			sidebar.nav = setup_sidebar((NavLinks)o, c, sidebar);
			return sidebar;
		}
		String admin = c.getString("admin");
		LOG.info("ADMIN===" + admin);
		if("admin".equals(admin)){
			TemplateSidebar sidebar = c.getInstance(clazz);
			String nav = getAdminSidebarNavName(c);
			LOG.info("ADMIN===nav === " + nav);
			sidebar.nav = setup_sidebar(NAV.nav_sidebar(c, nav), c, sidebar);
			sidebar.top_content = getSidebarTopContent(c, admin);
			return sidebar;
		}
		if("account".equals(admin)){
			// An account sidebar needs a logged-in user; anonymous requests get null and so no
			// sidebar.
			if(c.getLogin() == null){
				return null;
			}
			TemplateSidebar sidebar = c.getInstance(clazz);
			String nav = get_account_sidebar_nav_name(c);
			sidebar.nav = setup_sidebar(NAV.nav_sidebar(c, nav), c, sidebar);
			sidebar.top_content = getSidebarTopContent(c, admin);
			return sidebar;
		}
		{ // site side-nav
			String sp = c.getString("sp");
			// Reached only when "admin" is neither "admin" nor "account", so the top content is
			// null unless getSidebarTopContent is overridden.
			if("admin".equals(sp)){
				TemplateSidebar sidebar = c.getInstance(clazz);
				String nav = "admin_nav";
				sidebar.nav = setup_sidebar(NAV.nav_sidebar(c, nav), c, sidebar);
				sidebar.top_content = getSidebarTopContent(c, admin);
				return sidebar;
			}
		}
		String sidebar_navname = sidebar_navname(c);
		if(sidebar_navname == null){
			return null;
		}
		TemplateSidebar sidebar = c.getInstance(clazz);
		sidebar.nav = setup_sidebar(NAV.nav_sidebar(c, sidebar_navname), c, sidebar);
		sidebar.top_content = getSidebarTopContent(c, admin);
		return sidebar;
	}
	
	/**
	 * Only the "account" area gets a top block, the context's singleton user-info block.
	 */
	protected Renderer getSidebarTopContent(ApplicationContext c, String admin){
		if("account".equals(admin)){
			return c.singleton(Block_UserInfo.class);
		}
		return null;
	}

	/**
	 * A "utype" of "seller" gives "account_admin_nav_seller"; an empty utype gives plain
	 * "account_admin_nav".
	 */
	protected String get_account_sidebar_nav_name(ApplicationContext c) {
		String nav = "account_admin_nav";
		String utype = c.getString("utype");
		if (!Validator.empty(utype)) {
			nav = "account_admin_nav_" + utype;
		}
		LOG.info("Get sidebar nav : " + nav);
		return nav;
	}
	
	/**
	 * An "sp" of "shop" gives "shop_admin_nav"; an empty sp gives "admin_nav".
	 */
	protected String getAdminSidebarNavName(ApplicationContext c){
		String nav = "admin_nav";
		String spType = c.getString("sp");
		if (!Validator.empty(spType)) {
			nav =  spType + "_admin_nav";
		}
		return nav;
	}
	
	protected String sidebar_navname(ApplicationContext c){
		return null;
	}
	
	public Collection<Renderer> getSidebarBlocks(ApplicationContext c){
		return null;
	}

	
	/**
	 * Reads a JSON array of block specs from the user's site property "<path>.<name>" and builds
	 * one renderer per spec. A spec that fails to build is logged and skipped, so the remaining
	 * blocks still load. Null arguments or an empty property yield null, not an empty collection.
	 */
	@SuppressWarnings("unused")
	private static Collection<Renderer> get_blocks(ApplicationContext c,
			String user, String name, String path) {
		if (user == null || name == null || path == null) {
			return null;
		}
		String jspec = Services.getSiteProperty(user, path + "." + name);
		if (Validator.empty(jspec)) {
			return null;
		}
		Collection<Renderer> rs = new LinkedList<>();
		JSONArray ja = JSONArray.fromObject(jspec);
		int lng = ja.size();
		for (int i = 0; i < lng; i++) {
			JSONObject jo = ja.getJSONObject(i);
			try {
				rs.add(get_block(c, name, path, jo));
			} catch (Exception e) {
				LOG.error("Error init " + path + "." + name + " " + jo, e);
			}
		}
		return rs;
	}
	
	/**
	 * The spec's "class" is loaded by name and built with its no-argument constructor.
	 * ConfigurableRenderer instances then receive the context, name, path and spec. Any failure
	 * propagates to the caller as an exception.
	 */
	private static Renderer get_block(ApplicationContext c, String name,
			String path, JSONObject jo) throws Exception {
		String cls = jo.optString("class", null);
		Renderer r = (Renderer) Class.forName(cls).newInstance();
		if (r instanceof ConfigurableRenderer) {
			((ConfigurableRenderer) r).config(c, name, path, jo);
		}
		return r;
	}
	
	/**
	 * The footer class comes from the template; its nav comes from getFooterNavLinks, which
	 * returns null here.
	 */
	public Renderer getFooter(Template tpl, ApplicationContext c){
		Class<? extends TemplateFooter> clazz = getFooterClass(tpl, c);
		TemplateFooter footer = c.getInstance(clazz);
		footer.nav = getFooterNavLinks(c, footer);
		return footer;
	}

	protected Class<? extends TemplateHeader> getHeaderClass(Template tpl, ApplicationContext c){
		return tpl.getHeaderClass(c);
	}
	
	protected Class<? extends TemplateFooter> getFooterClass(Template tpl, ApplicationContext c){
		return tpl.getFooterClass(c);
	}
	
	protected Class<? extends TemplateSidebar> getSidebarClass(Template tpl, ApplicationContext c){
		return tpl.getSidebarClass(c);
	}
	
	protected NavLinks setup_sidebar(NavLinks nl, ApplicationContext c, TemplateSidebar sidebar) {
		return nl;
	}
	
	protected NavLinks setup_header(NavLinks nl, ApplicationContext c, TemplateHeader header) {
		return nl;
	}
	
	protected Renderer get_header_top_info(ApplicationContext c, String navname){
		return null;
	}
	
	/**
	 * The header nav is looked up by name through NAV.nav_sidebar and passed through setup_header;
	 * top_info comes from a hook that returns null here.
	 */
	public TemplateHeader getHeader(Template tpl, ApplicationContext c, String navname) {
		Class<? extends TemplateHeader> clazz = getHeaderClass(tpl, c);
		TemplateHeader header = c.getInstance(clazz);
		header.nav = setup_header(NAV.nav_sidebar(c, navname), c, header);
		header.top_info = get_header_top_info(c, navname);
		return header;
	}

	protected NavLinks getFooterNavLinks(ApplicationContext c, Renderer footer){
		return null;
	}
	
	protected String header_navname(ApplicationContext c){
		return "top_header_nav";
	}

	/**
	 * Uses the name from header_navname, "top_header_nav" by default.
	 */
	public TemplateHeader getHeader(Template tpl, ApplicationContext c) {
		String navname = header_navname(c);
		return getHeader(tpl, c, navname);
	}
	
	// Site Contents
	public SiteContents getSiteContents(ApplicationContext c, String type) {
		// The type "blog" yields the SiteBlogs instance, and any other type, null included, yields
		// plain SiteContents.
		if ("blog".equals(type)) { return c.getInstance(SiteBlogs.class); }
		return c.getInstance(SiteContents.class);
	}

	public Renderer getContentNav(ApplicationContext c) {
		// Admin tabs take precedence; user tabs are built only when there are no admin tabs.
		Renderer r = getAdminContentNav(c);
		return r != null ? r : getUserContentNav(c);
	}
	
	protected Renderer getAdminContentNav(ApplicationContext c){
		String admin = c.getString("admin");
		// When both "shop" and "site" are present, the shop admin tabs win because they are
		// checked first.
		if(c.getString("shop") != null && "admin".equals(admin)){
			TabNav ntn = c.getInstance(TabNav.class);
			ntn.nav = NAV.nav_page(c, "shop_admin_nav");
			return ntn;
		}
		
		if(c.getString("site") != null && "admin".equals(admin)){
			TabNav ntn = c.getInstance(TabNav.class);
			ntn.nav = NAV.nav_page(c, "site_admin_nav");
			return ntn;
		}
		
		return null;
	}
	
	protected Collection<Link> getAdminLinks(ApplicationContext c){
		return null;
	}
	
	/**
	 * Builds page tabs for a user page. "me" is true when the logged-in uid equals the viewed
	 * user's uid. A non-empty "admin" picks "account_admin_nav_<utype>"; otherwise a utype
	 * "seller" picks "seller_self_nav" on one's own page and "seller_nav" on another's.
	 */
	protected Renderer getUserContentNav(ApplicationContext c) {
		String userId = c.getString("user");
		c.getString("op");
		String admin = c.getString("admin");
		String utype = c.getString("utype");
		boolean me = false;
		if (c.getLogin() != null && c.getUser() != null) {
			me = c.getLogin().getUid().equals(c.getUser().getUid());
		}
		if(userId == null){
			return null;
		}
		String navname = null;
		if (!Validator.empty(admin)) {
			navname = "account_admin_nav_" + utype;
		} else {
			navname = utype + "_" + (me ? "self_" : "") + "nav";
		}
		NavLinks nl = NAV.nav_page(c, navname);
		// A nav set with no links yields null instead of an empty tab bar.
		if (nl != null && !Validator.empty(nl.links)) {
			TabNav ntn = c.getInstance(TabNav.class);
			ntn.nav = nl;
			return ntn;
		}
		return null;

	}
	
	// Returns the client script for a spec: its "js", or a script showing ".need_<c>" elements, if condition "c" holds
	public String client_setup(ApplicationContext c, JSONObject spec) {
		// A "js" without a condition is returned as is. For {"c":"login"} with no "js", a
		// logged-in request gets "$('.need_login').show()" and an anonymous one gets null.
		String js = spec.optString("js", null);
		String cond = spec.optString("c", null);
		if (!Validator.empty(js)) {
			if (Validator.empty(cond)) { return js; }
			if (eval_condition(c, spec, cond)) { return js; }
		} else if (!Validator.empty(cond)) {
			String script = "$('.need_" + cond + "').show()";
			if (eval_condition(c, spec, cond)) { return script; }
		}
		return null;
	}
	
	/**
	 * "user" and "not_user" compare the login uid with the spec's "uid", and "shop_admin" checks
	 * the spec's "sid" through Permissions. Unknown names are logged and count as false, so their
	 * scripts are never emitted.
	 */
	public boolean eval_condition(ApplicationContext c, JSONObject spec,
			String cond) {
		if ("shop_admin".equals(cond)) { return Permissions.isShopAdmin(
				c.getLogin(), spec.optString("sid")); }

		if ("user".equals(cond)) { return (c.getLogin() != null && c
				.getLogin().getUid().equals(spec.optString("uid"))); }

		if ("not_user".equals(cond)) { return (c.getLogin() == null || !c.getLogin()
				.getUid().equals(spec.optString("uid"))); }

		if ("login".equals(cond)) { return c.getLogin() != null; }

		if ("logout".equals(cond)) { return c.getLogin() == null; }

		LOG.error("Do not understand how to eval condition : " + cond);
		return false;
	}
	
	/**
	 * Asks Services for stories of type "blog" for the site id held in the "_ID_" parameter,
	 * passing count through unchanged.
	 */
	public List<Story> get_recent_blogs(ApplicationContext c, int count) {
		return Services
				.get_site_stories(c.getString("_ID_"), "blog", count, 0);
	}
	
	
	/**
	 * Only "designer" users get a script. Their "theme.config" property is inlined as the argument
	 * to customize_theme inside try/catch, so a failing call logs to the console instead of
	 * stopping later page scripts. The empty string rather than null lets callers concatenate the
	 * result.
	 */
	public String js_customize_ui(ApplicationContext c){
		ApplicationUser u = c.getUser();
		if(u == null || !"designer".equals(u.getType())){
			return "";
		}
		String js = Services.getSiteProperty(u.getUid(), "theme.config");
		if(!Validator.empty(js)){
			return "try{customize_theme(" + js +")}catch(err){console.log('Failed to customize theme for user')}";
		}
		return "";
	}
	
	
	/**
	 * Skin stylesheet URL under STATIC_HOST, choosing the dark or light file.
	 */
	protected static final Link _get_skin_theme_link(boolean dark){
		Link lk = new Link();
		lk.href = ApplicationConfig.STATIC_HOST + "/assets/css/theme-skins/" + (dark ? "dark" : "light") + ".css";
		return lk;
	}
	
	/**
	 * Colour stylesheet URL; the fixed id "style_color" gives the link element a known id.
	 */
	protected static final Link _get_color_theme_link(String c){
		Link lk = new Link();
		lk.href = ApplicationConfig.STATIC_HOST + "/assets/css/theme-colors/" + c + ".css";
		lk.id = "style_color";
		return lk;
	}
	
	/**
	 * Built once when the class loads, so every getThemeCSS call returns this same array instance,
	 * and a change made by one caller is seen by all.
	 */
	private static Link[] THEME_CSS = new Link[]{
			  _get_color_theme_link("default"),
		      _get_skin_theme_link(true)
			};
	
	protected Link[] getThemeCSS(ApplicationContext c){
		return THEME_CSS;
	}
	
	/**
	 * Relative hrefs "about", "faq" and "contact", with labels translated through the context.
	 */
	protected Link[] getFooterLinks(ApplicationContext c){
		Link about = new Link("about", c.i18n("About Us"));
		Link faq = new Link("faq", c.i18n("FAQ"));
		Link contact = new Link("contact", c.i18n("Contact Us"));
		
		return new Link[]{about, faq, contact};
		
	}
	
	/**
	 * "social-accounts" holds comma-separated keys, and each trimmed key looks up its href under
	 * "social-link-<key>". The CSS class is the key lower-cased with spaces turned to hyphens, so
	 * " Foo Bar" becomes "foo-bar". An empty setting returns null.
	 */
	protected Link[] getSocialLinks(ApplicationContext c){
		String socials = Services.getEnv("social-accounts");
		if(Validator.empty(socials)){
			return null;
		}
		String[] keys = socials.split(",");
		Link[] links = new Link[keys.length];
		for(int i = 0, l = keys.length; i < l; i++){
			String key = keys[i].trim();
			String href = Services.getEnv("social-link-" + key);
			Link lk = new Link(href, key);
			lk.clazz = key.toLowerCase().replace(' ', '-');
			links[i] = lk;
		}
		return links;
	}
	
	/**
	 * The anonymous renderer captures cmt and calls SiteBlogUI.comment only at render time. Its
	 * render parameter c shadows the outer c, so rendering uses the context passed to render.
	 */
	public Renderer getCommentBlock(ApplicationContext c, Comment cmt){
		return new Renderer() {
			
			@Override
			public void render(PrintWriter p, ApplicationContext c)
					throws IOException {
				SiteBlogUI.comment(p, c, cmt, null);
			}
		};
	}
	
	
}
