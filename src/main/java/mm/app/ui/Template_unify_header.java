/*
 * Renders the site header in two parts: a top bar, then the main navigation bar. The top bar holds
 * the logo, an optional extra renderer, a language switcher, links described in JSON, and the
 * login, logout, signup, profile and admin entries. The navigation bar is built from nav.links,
 * shows category dropdowns, and can add a search form. render(out, ctx) wraps topbar and the
 * three-argument render in a div of class "header". Both read their settings from the inherited
 * nav field under keys such as "logo_href", "logo_img", "links", "language" and "search_url".
 * getInstance returns a fresh object on each call, so nav and extra, which COPY transfers, must be
 * set before rendering.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.UIUtil;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class Template_unify_header extends TemplateHeader implements Renderer, NavLinks.Wrapper {

	/**
	 * Passed to topbar as its right-hand renderer. When Validator.empty reports it non-empty, it
	 * is printed first in the login bar, followed by a divider.
	 */
	public Renderer extra = null;

	/**
	 * Label arrays are indexed by ctx.getLangIndex(), so each must hold an entry for every
	 * language index in use; the built-in arrays hold 4.
	 */
	public static String[] LANGUAGES = new String[] { "Languages",
			"Languages",
			"Languages",
			"Languages",
	};
	public static String[] LOG_IN = new String[] { "Log in",
			"Log in",
			"Log in",
			"Log in",
	};
	public static String[] LOG_OUT = new String[] { "Log out",
			"Log out",
			"Log out",
			"Log out",
	};
	public static String[] MY_ACCOUNT = new String[] { "My Account",
			"My Account",
			"My Account",
			"My Account",
	};
	public static String[] SIGNUP = new String[] { "Signup",
			"Signup",
			"Signup",
			"Signup",
	};

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {

		ctx.getLangIndex();

		out.print("<div class=\"header\">");

		topbar(out, ctx, extra, nav);

		// This call dereferences nav, so a header rendered this way needs a non-null nav, although
		// topbar alone accepts null.
		render(out, ctx, nav);

		out.print("</div>");

	}

	public static void init(I18N[] is) {

		LANGUAGES = I18N.Default.getStrings(is, "LANGUAGES", "Languages");

		LOG_IN = I18N.Default.getStrings(is, "LOG_IN", "Log in");

		LOG_OUT = I18N.Default.getStrings(is, "LOG_OUT", "Log out");

		MY_ACCOUNT = I18N.Default.getStrings(is, "MY_ACCOUNT", "My Account");

		SIGNUP = I18N.Default.getStrings(is, "SIGNUP", "Signup");

	}

	static public Template_unify_header getInstance(HttpServletRequest req) {
		return new Template_unify_header();
	}

	static public Template_unify_header GetInstance(HttpServletRequest req) {
		return new Template_unify_header();
	}

	static public void COPY(Template_unify_header from, Template_unify_header to) {

		to.nav = from.nav;

		to.extra = from.extra;

	}

	static public void topbar(PrintWriter out, ApplicationContext ctx, Renderer right, NavLinks nav) throws IOException {

		final int lang = ctx.getLangIndex();

		final String cl2 = ctx.getLocale().getLanguage();

		// "links" is a JSON array string. An empty or missing value yields no configured links.
		final String tjson = nav == null ? null : (String) nav.get("links");

		final JSONArray ja = Validator.empty(tjson) ? null : JSONArray.fromObject(tjson);

		out.print("<div class=\"container\">");

		// With "logo_href" set, the logo points to context/logo_href; otherwise it points to the
		// context root. Both branches fall back to assets/img/logo.png on the static host when
		// "logo_img" is empty, so static host "s" with no logo_img gives "s/assets/img/logo.png".
		if (nav != null && nav.get("logo_href") != null) {

			String logoI = (String) nav.get("logo_img");

			if (Validator.empty(logoI))
				logoI = "assets/img/logo.png";

			out.print("<a class=\"logo\" href=\"");

			out.print(ApplicationConfig.getContext());

			out.print("/");

			out.print(Misc.html((String) nav.get("logo_href")));

			out.print("\"><img src=\"");

			out.print(ApplicationConfig.getStaticHost());

			out.print("/");

			out.print(Misc.html(logoI));

			out.print("\" alt=\"Logo\"></a>");

		} else {

			String logoI = "assets/img/logo.png";

			String logoImg = nav == null ? null : (String) nav.get("logo_img");

			if (!Validator.empty(logoImg))
				logoI = logoImg;

			out.print("<a class=\"logo\" href=\"");

			out.print(ApplicationConfig.getContext());

			out.print("/\"><img src=\"");

			out.print(ApplicationConfig.getStaticHost());

			out.print("/");

			out.print(Misc.html(logoI));

			out.print("\" alt=\"Logo\"></a>");

		}

		out.print("<div class=\"topbar\"><ul class=\"loginbar pull-right\">");

		if (!Validator.empty(right)) {

			right.render(out, ctx);

			out.print("<li class=\"topbar-devider\"></li>");

		}

		// The switcher appears only for a non-null nav whose "language" is not "none". An entry is
		// marked active by comparing the locale's language code with "en" or "zh", so any other
		// locale leaves both unmarked.
		if (nav != null)
			if (!"none".equals(nav.get("language"))) {

				out.print("<li><i class=\"fa fa-globe\"></i> <a>");

				out.print(LANGUAGES[lang]);

				out.print("</a><ul class=\"languages\"><li ");

				if ("en".equals(cl2))
					out.print("class=\"active\"");

				// The switch links carry only the set_locale query, so they target the current
				// path.
				out.print("><a href=\"?set_locale=en_US\">English ");

				if ("en".equals(cl2))

					out.print("<i class=\"fa fa-check\"></i>");

				out.print("</a></li><li ");

				if ("zh".equals(cl2))
					out.print("class=\"active\"");

				out.print("><a href=\"?set_locale=zh_CN\">中文 ");

				if ("zh".equals(cl2))

					out.print("<i class=\"fa fa-check\"></i>");

				out.print("</a></li></ul></li><li class=\"topbar-devider\"></li>");

			}

		if (ja != null) {

			final int size = ja.size();

			for (int i = 0; i < size; i++) {

				final JSONObject j = ja.getJSONObject(i);

				// A missing icon becomes null here, and no icon element is printed for it. Because
				// getString is used for "url" and "text", an element lacking either one makes
				// json-lib throw.
				final String xicon = j.optString("icon", null);

				final String xurl = j.getString("url");

				final String label = j.getString("text");

				out.print("<li> ");

				out.print(xicon == null ? "" : "<i class='fa fa-" + xicon + "'></i>");

				out.print(" <a href=\"");

				out.print(ApplicationConfig.getContext());

				out.print("/");

				out.print(Misc.html(xurl));

				out.print("\"> ");

				// The label goes through ctx.i18n rather than Misc.html, so the JSON "text" can
				// act as a message key.
				out.print(ctx.i18n(label));

				out.print(" </a> </li><li class=\"topbar-devider\"></li>");

			}

		}

		// The account entries are appended inside the same list, after the configured links.
		top_profile_nav(out, ctx);

		out.print("</ul></div><button type=\"button\" class=\"navbar-toggle\" data-toggle=\"collapse\" data-target=\".navbar-responsive-collapse\"><span class=\"sr-only\">Toggle navigation</span><span class=\"fa fa-bars\"></span></button></div>");

	}

	/**
	 * Prints the login, logout, signup and profile entries on every call; they differ only in
	 * their need_logout or need_login class. Admin links follow. The "login" and "logout" client
	 * setups are then registered through UI.add_client_setup.
	 */
	static public void top_profile_nav(PrintWriter out, ApplicationContext ctx) throws IOException {

		final int lang = ctx.getLangIndex();

		out.print("<li><a class=\"need_logout\" href=\"");

		out.print(ApplicationConfig.getContext());

		out.print("/login\"><i class=\"fa fa-sign-in\"></i> ");

		out.print(LOG_IN[lang]);

		// Logout is a link wrapped in a POST form aimed at context/logout, and the output of
		// Renderer.Util.ts(ctx) is placed inside that form.
		out.print("</a> </li><li><FORM method=\"post\" action=\"");

		out.print(ApplicationConfig.getContext());

		out.print("/logout\" style=\"display:inline\"><a href=\"");

		out.print(ApplicationConfig.getContext());

		out.print("/logout\" class=\"log_out need_login\"><i class=\"fa fa-sign-out\"></i> ");

		out.print(LOG_OUT[lang]);

		out.print("</a>\n");

		out.print(Renderer.Util.ts(ctx));

		out.print("</form></li><li class=\"topbar-devider\"></li><li><a class=\"need_logout\" href=\"");

		out.print(ApplicationConfig.getContext());

		out.print("/signup\"><i class=\"fa fa-user\"></i> ");

		out.print(SIGNUP[lang]);

		out.print("</a></li><li><a class=\"need_login\" href=\"");

		out.print(ApplicationConfig.getContext());

		out.print("/profile\"><i class=\"fa fa-user\"></i> ");

		out.print(MY_ACCOUNT[lang]);

		out.print("</a></li>");

		// Admin hrefs are printed as given, with no context path prefix, unlike the footer and
		// top-bar links. A link's clazz, when non-empty, names the fa- icon.
		final Collection<Link> ls = UI.getAdminLinks(ctx);

		if (!Validator.empty(ls)) {

			for (Link l : ls) {

				final String icon = l.clazz;
				
				out.print("<li><a href=\"");

				out.print(Misc.html(l.href));

				out.print("\">");

				if (!Validator.empty(icon)) {

					out.print("<i class=\"fa fa-");

					out.print(Misc.html(icon));

					out.print("\"></i>");
				}

				out.print(Misc.html(l.text));

				out.print("</a></li>");
			}

		}

		UI.add_client_setup(ctx, "login");

		UI.add_client_setup(ctx, "logout");

	}

	/**
	 * For each nav link, a "categories" value for which UI.getCategories returns a root produces a
	 * dropdown; otherwise the link is printed as a plain item. The link at nav.current is marked
	 * active, and any index that matches no link marks none.
	 */
	public void render(PrintWriter out, ApplicationContext ctx, NavLinks nav) throws IOException {

		ctx.getLangIndex();

		String logoI = "css/img/Logo.png";

		String logoImg = (String) nav.get("logo_img");

		if (!Validator.empty(logoImg))
			logoI = logoImg;

		String psurl = (String) nav.get("search_url");

		out.print("<div class=\"collapse navbar-collapse mega-menu navbar-responsive-collapse\" role=\"navigation\"><div class=\"container\"><ul class=\"nav navbar-nav\">");

		for (int i = 0, size = nav.links.length; i < size; i++) {

			final Link l = nav.links[i];

			TreeNode root = null;

			final String categories = (String) l.get("categories");

			if (categories != null) {

				root = UI.getCategories(ctx, categories);

			}

			if (root != null) {

				__show_categories(out, ctx, root, l, nav.current == i);

			} else {

				out.print("<li ");

				// Passing null when the link is not current lets class2html decide what, if
				// anything, to print.
				out.print(UIUtil.class2html(nav.current == i ? "active" : null));

				out.print("><a href=\"");

				out.print(Misc.html(l.href));

				out.print("\">");

				if (l.clazz != null) {

					out.print("<i class=\"fa fa-");

					out.print(Misc.html(l.clazz));

					out.print("\"></i>");

				}

				out.print("&nbsp;");

				out.print(Misc.html(l.text));

				out.print(" </a></li>");
			}

		}

		// The search form is added only when search_url is non-empty. It posts the typed term as
		// "q" to the context path plus that url.
		if (!Validator.empty(psurl)) {

			out.print("<li><i class=\"search fa fa-search search-btn\"></i><div class=\"search-open\"><div class=\"input-group animated fadeInDown\"><FORM method=POST action=\"");

			out.print(ApplicationConfig.getContext());

			out.print("/");

			out.print(Misc.html(psurl));

			out.print("\"><input type=\"text\" name=\"q\" class=\"form-control\" placeholder=\"Search\"><span class=\"input-group-btn\"><button class=\"btn-u\" type=\"submit\">Go</button></span>\n");

			out.print(Renderer.Util.ts(ctx));

			out.print("</form></div></div></li>");

		}

		out.print("</ul></div></div>");

	}

	/**
	 * Prints a dropdown toggle labelled by the link. Each child of root is printed through
	 * show_category as a top-level node, using the link's "prefix". When "extra_link" is set, a
	 * divider and a link to context/extra_link labelled "extra_link_name" are added.
	 */
	public void __show_categories(PrintWriter out, ApplicationContext ctx, TreeNode root, Link l, boolean active)
			throws IOException {

		ctx.getLangIndex();

		final String prefix = (String) l.get("prefix");

		final String ex = (String) l.get("extra_link");

		final String exName = (String) l.get("extra_link_name");

		out.print("<li class=\"dropdown ");

		out.print(Misc.html(active ? "active" : ""));

		out.print("\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">");

		if (l.clazz != null) {

			out.print("<i class=\"fa fa-");

			out.print(Misc.html(l.clazz));

			out.print("\"></i>");

		}

		out.print("&nbsp; ");

		out.print(Misc.html(l.text));

		out.print("\n</a><ul class=\"dropdown-menu\">");

		final TreeNode[] ts = root.getChildren();

		for (TreeNode t : ts)
			show_category(out, ctx, prefix, t, true);

		if (ex != null) {
			out.print("<li class=\"divider\"></li><li><a href=\"");

			out.print(ApplicationConfig.getContext());

			out.print("/");

			out.print(ex);

			out.print("\">");

			out.print(exName);

			out.print("</a></li>");
		}

		out.print("</ul></li>");

	}

	/**
	 * Only a top-level node with children becomes a submenu. Deeper nodes are printed as flat
	 * links, so the menu is at most two levels deep. Each link points to context/prefix/node id, and
	 * a submenu's links to context/prefix/parent id/node id, the category path the items pages take.
	 */
	public void show_category(PrintWriter out, ApplicationContext ctx, String prefix, TreeNode root, boolean top)
			throws IOException {

		ctx.getLangIndex();

		final TreeNode[] ts = root.getChildren();

		if (top && ts != null && ts.length > 0) {

			out.print("<li class=\"dropdown-submenu\"><a href=\"");

			out.print(ApplicationConfig.getContext());

			out.print("/");

			out.print(Misc.html(prefix));

			out.print("/");

			out.print(root.getID());

			out.print("\">");

			out.print(UI.name(ctx, root));

			out.print("</a><ul class=\"dropdown-menu\">");

			// Children extend the prefix with this node's id, so prefix "items", parent id 3 and
			// child id 7 give the link context/items/3/7.
			for (TreeNode t : ts)
				show_category(out, ctx, prefix + "/" + root.getID(), t, false);

			out.print("</ul></li>");

		} else {

			out.print("<li><a href=\"");

			out.print(ApplicationConfig.getContext());

			out.print("/");

			out.print(Misc.html(prefix));

			out.print("/");

			out.print(root.getID());

			out.print("\">");

			out.print(UI.name(ctx, root));

			out.print("</a></li>");

		}

	}

	public String asString() {
		try {
			// Rendering errors come back as an "ERROR : " string holding the exception message
			// instead of propagating.
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {

		// Prints toString() rather than asString().
		System.out.println(new Template_unify_header().toString());

	}

}
