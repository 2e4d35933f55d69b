/*
 * Builds HTML fragments and URLs for pages: image paths with placeholder fallbacks, select option
 * lists from config arrays, option trees and state or country lists, date tooltips, price and unit
 * labels, and language-tagged text. Many link, renderer and navigation methods delegate to one
 * UIComponents instance that _cs creates lazily and keeps in a static field. Page-level scripts
 * and styles go into insertion-ordered sets stored in the ApplicationContext by addJS and addCSS,
 * and misc_js and misc_css later write those sets out. Anything added to a context after its
 * writer has run for that page is not written. A static cache of featured footer stories is shared
 * by every request.
 */
package mm.app.ui;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemList;
import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.components.Story;
import mm.app.components.User;
import mm.app.services.Services;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers for rendering UI fragments (links, images, options) and for
 * collecting extra scripts and styles of a page.
 */
public class UI {

	static Logger LOG = LoggerFactory.getLogger(UI.class);

	public static String link_products(ApplicationContext context) {
		return _cs(context).link_products(context);
	}

	/**
	 * Passes no context, so if UI_COMPONENTS is still unset it is obtained through
	 * ApplicationContext.Singleton instead of from a request context.
	 */
	public static String link(Shop shop) {
		return _cs().link(shop);
	}

	public static String link(ApplicationUser user) {
		return _cs().link(user);
	}

	public static String link(Product product) {
		return _cs().link(product);
	}

	public static String link_add_item(ApplicationContext context) {
		return _cs(context).link_add_item(context);
	}

	public static String link_edit_item(ApplicationContext context) {
		return _cs(context).link_edit_item(context);
	}

	public static final Map<String, String> STANDALONE_LAYOUT = Misc.from("plan:alone");

	/**
	 * Set on the first _cs call and reused by every delegating method from then on. Whether that
	 * first call passed a context decides how the instance was obtained.
	 */
	private static UIComponents UI_COMPONENTS;

	/**
	 * Uses only the first entry of a "||"-separated image list. For example, "a1||b2" with size
	 * "icon" gives CONTEXT + "/img/a1/icon.jpg". An empty value gives the static no-picture image.
	 */
	public static String img(String i, String size) {
		if (Validator.empty(i)) {
			return ApplicationConfig.STATIC_HOST + "/css/img/no_pic.jpg";
		}
		// \Q and \E quote the pipes so they match literally instead of acting as regex
		// alternation. Input without "||" yields the whole string as fs[0].
		String[] fs = i.split("\\Q||\\E");
		return ApplicationConfig.CONTEXT + "/img/" + fs[0] + "/" + size + ".jpg";
	}

	public static final String img(Shop shop) {
		return img(shop, "icon");
	}

	public static String img(Shop shop, String size) {
		if (shop == null) {
			return ApplicationConfig.STATIC_HOST + "/css/img/no_pic.jpg";
		}
		if (!Validator.empty(shop.getImg())) {
			return ApplicationConfig.CONTEXT + "/img/" + shop.getImg() + "/" + size + ".jpg";
		}
		// A shop without its own image gets one of six placeholder pictures, chosen by the last
		// character of the sid. c % 6 + 1 is always in 1..6; a sid ending in '7' (char code 55)
		// gives 55 % 6 + 1 = 2, so dinner2.png. The sid must be non-null and non-empty here.
		char c = shop.getSid().charAt(shop.getSid().length() - 1);
		return ApplicationConfig.STATIC_HOST + "/css/img/dinner" + (c % 6 + 1) + ".png";
	}

	public static final String img(ApplicationUser u) {
		return img(u, "icon");
	}

	/**
	 * Unlike the ApplicationUser overload, a user of type "g" without an image gets the group
	 * default picture instead of the user default.
	 */
	public static final String img(User u, String size) {
		if (u == null) {
			return ApplicationConfig.DEFAULT_USER_IMG;
		}
		if (!Validator.empty(u.getImg())) {
			return ApplicationConfig.CONTEXT + "/img/" + u.getImg() + "/" + size + ".jpg";
		}
		if ("g".equals(u.getType())) {
			return ApplicationConfig.DEFAULT_GROUP_IMG;
		}
		return ApplicationConfig.DEFAULT_USER_IMG;
	}

	public static String img(ApplicationUser u, String size) {
		if (u == null) {
			return ApplicationConfig.DEFAULT_USER_IMG;
		}
		if (!Validator.empty(u.getImg())) {
			return ApplicationConfig.CONTEXT + "/img/" + u.getImg() + "/" + size + ".jpg";
		}
		return ApplicationConfig.DEFAULT_USER_IMG;
	}

	/**
	 * Returns the logged-in user's uid. Otherwise it creates a "tmp_" id and stores it in the
	 * login info of the request. While getLogin returns null, each call creates a new id.
	 */
	public static String get_login_uid(ApplicationContext context) {
		ApplicationUser u = context.getLogin();
		if (u != null) {
			return u.getUid();
		}

		String uid = "tmp_" + ApplicationUtil.uuid();
		mm.spring.UI.set_login_info(context.request(), "uid", uid);
		return uid;
	}

	public static void lang_options(PrintWriter w, String lang) throws IOException {
		w.print(lang_options(lang));
	}

	/**
	 * Joins region and country with " , ", for example "Ontario , Canada". Either part may be
	 * missing, in which case no separator is added. A null user gives "".
	 */
	public static String user_address(User user) {
		if (user == null) {
			return "";
		}
		String region = (String) user.GET("REGION");
		String country = (String) user.GET("COUNTRY");
		StringBuilder sb = new StringBuilder();
		if (!Validator.empty(region)) {
			sb.append(region);
		}
		if (!Validator.empty(country)) {
			if (sb.length() > 0) {
				sb.append(" , ");
			}
			sb.append(country);
		}
		return sb.toString();
	}

	public static String ts(Date c_ts_dt, TimeZone tz) {
		if (c_ts_dt == null) {
			return "";
		}
		// The tooltip shows the full formatted text. The visible day is everything before the
		// first space, and it stays empty if there is no space after position 0.
		String pub_ts = Formats.format_web_datetime(c_ts_dt, tz);
		String[] dts = pub_ts.split("/");
		int idx = pub_ts.indexOf(" ");
		String day = "";
		if (idx > 0) {
			day = pub_ts.substring(0, idx);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<div data-toggle='tooltip' class='tip-top date_ts' data-original-title='").append(pub_ts)
				.append("'>").append(day).append("</span>" + "</div>");
		return sb.toString();

	}

	/**
	 * LANGUAGES and LANGUAGE_DESCS are parallel arrays read with the same index, so the
	 * descriptions array must be at least as long. The option value is written unquoted.
	 */
	public static String lang_options(String final_lang) throws IOException {
		StringBuilder sb = new StringBuilder(1024);
		for (int i = 0; i < ApplicationConfig.LANGUAGES.length; i++) {
			String lang = ApplicationConfig.LANGUAGES[i];
			String lang_desc = ApplicationConfig.LANGUAGE_DESCS[i];

			sb.append("<option value=" + lang);
			if (lang.equals(final_lang)) {
				sb.append(" SELECTED ");
			}
			sb.append(">");
			sb.append(lang_desc);
			sb.append("</option>");
		}
		return sb.toString();
	}

	public static String page_url(String url, int page) {
		// A "?" at index 0 is treated as absent, so "?a=1" becomes "?a=1?page=N" rather than using
		// "&".
		if (url.indexOf("?") > 0) {
			return url + "&page=" + page; // TODO, sub page=\d
		}
		return url + "?page=" + page; // TODO, sub page=\d
	}

	/**
	 * Captures star now and calls Blocks.star_input only when the renderer is rendered, with the
	 * context supplied at that point.
	 */
	public static Renderer star_input(final String star) {
		return new Renderer() {
			@Override
			public void render(PrintWriter pw, ApplicationContext ctxt) throws IOException {
				new Blocks();
				Blocks.star_input(pw, ctxt, star);
			}
		};
	}

	/**
	 * An empty unit defaults to "each". For example, price 2.5 with unit "lb" gives
	 * CURRENCY_SYMBOL + format_money(2.5) + "/lb".
	 */
	public static String unit_price(String unit, double price) {
		if (Validator.empty(unit)) {
			unit = "each";
		}
		String number = Formats.format_money(price);
		return Config.CURRENCY_SYMBOL + number + "/" + unit;
	}

	/**
	 * "each" and null both count as no unit. Counts of 1 or less stay singular and keep the space,
	 * so 1 with no unit gives "1 " and 1 "lb" gives "1 lb". Larger counts append "s", so 3 "lb"
	 * gives "3 lbs", while 3 "each" gives just "3".
	 */
	public static String units(String itemUnit, int units) {
		if ("each".equals(itemUnit) || itemUnit == null) {
			itemUnit = "";
		}
		if (units <= 1) {
			return units + " " + itemUnit;
		}

		if (Validator.empty(itemUnit)) {
			return Integer.toString(units);
		}
		return units + " " + itemUnit + "s";
	}

	/**
	 * Exact membership test that skips null entries. An empty array or an empty state always
	 * returns false.
	 */
	private static boolean eqs(String[] states, String state) {

		if (Validator.empty(states) || Validator.empty(state)) {
			return false;
		}
		for (String s : states) {
			if (s == null) {
				continue;
			}
			if (s.equals(state)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each config row is [value, label], and the row whose value equals shop_type is marked
	 * selected. A null option table prints nothing.
	 */
	public static void shop_type_options(PrintWriter out, String shop_type) throws IOException {
		if (Config.SHOP_TYPE_OPTIONS == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (String[] r : Config.SHOP_TYPE_OPTIONS) {
			sb.append("<option value=").append(r[0]);
			if (r[0].equals(shop_type)) {
				sb.append(" selected");
			}
			sb.append(">").append(r[1]).append("</option>");
		}
		out.print(sb);
	}

	/**
	 * Looks up path in the options.txt tree. It returns null and logs when the path is missing or
	 * has no children, so callers can iterate getChildren without another check.
	 */
	public static TreeNode options_node(String path) {
		TreeNode opts = null;
		try {
			opts = ApplicationConfig.getTreeNode("options.txt", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TreeNode data = opts.getChild(path);
		if (data == null || data.getChildren() == null) {
			LOG.error("Can not find options for : " + path);
			return null;
		}
		return data;
	}

	/**
	 * Writes one option per child node. The option value is the node id, and the label is
	 * localized through name, so a Chinese locale shows name-zh when it is present.
	 */
	public static void options(PrintWriter out, ApplicationContext ctxt, String path, String defVal) {
		TreeNode data = options_node(path);
		if (data == null) {
			return;
		}

		for (TreeNode node : data.getChildren()) {
			out.print("<option value='");
			out.print(node.getID());
			out.print("'");
			if (node.getID().equals(defVal)) {
				out.print(" SELECTED=1");
			}
			out.print(">");
			out.print(name(ctxt, node));
			out.print("</option>");
		}
	}

	/**
	 * Turns a stored option id back into its display name. A null value gives "", and an id not
	 * found among the options, or a missing options path, returns the value unchanged.
	 */
	public static String options_value(ApplicationContext ctxt, String path, String val) {
		if (val == null) {
			return "";
		}
		TreeNode data = options_node(path);
		if (data == null) {
			return val;
		}
		for (TreeNode node : data.getChildren()) {
			if (node.getID().equals(val)) {
				return name(ctxt, node);
			}
		}
		return val;

	}

	/**
	 * The single state is passed as an include, and forceUS is true, so the full US list is
	 * written with that state selected.
	 */
	public static void state_option(Writer out, String st) throws IOException {
		state_options(out, new String[] { st }, null, null, true);
	}

	public static void state_option(Writer out, String st, String value) throws IOException {
		state_options(out, new String[] { st }, value, null, true);
	}

	public static void state_options(Writer out, String[] excludeVals) throws IOException {
		state_options(out, excludeVals, null, null, false);
	}

	/**
	 * In excludes, "*" adds the US state list and "**" adds both the US and Canadian lists. Any
	 * other excludes entry is written first as its own option and then skipped from those lists,
	 * so it appears once at the top. For example, excludes {"NY","*"} with includes {"CA"} gives
	 * NY first, then the other US states with CA selected.
	 */
	public static void state_options(Writer out, String[] includes, String defVal, String[] excludes, boolean forceUS)
			throws IOException {

		StringBuilder sb = new StringBuilder();
		if (defVal != null) {
			// A non-null defVal becomes a leading option with an empty value, labeled with defVal.
			sb.append("<option value='").append("'>").append(defVal).append("</option>");
		}
		boolean us = false, ca = false;
		if (excludes != null) {
			for (String state : excludes) {
				if ("*".equals(state)) {
					us = true;
				} else if ("**".equals(state)) {
					us = true;
					ca = true;
				} else {
					sb.append("<option").append(eqs(includes, state) ? " SELECTED>" : ">").append(state)
							.append("</option>");
					continue;
				}
			}
		}
		if (forceUS || us) {
			for (String state : Config.US_STATES) {
				if (eqs(excludes, state)) {
					continue;
				}
				sb.append("<option").append(eqs(includes, state) ? " SELECTED>" : ">").append(state).append("</option>");
			}
		}
		if (ca) {
			for (String state : Config.CA_STATES) {
				if (eqs(excludes, state)) {
					continue;
				}
				sb.append("<option").append(eqs(includes, state) ? " SELECTED>" : ">").append(state).append("</option>");
			}
		}

		out.write(sb.toString());
	}

	/**
	 * Writes the big countries first, in their listed order, followed by the remaining COUNTRIES
	 * keys in the map's iteration order, skipping any in BIG_COUNTRIES. Selection ignores case.
	 */
	public static void country_options(Writer out, String country) throws IOException {

		StringBuilder sb = new StringBuilder();
		for (String key : Config.BIG_COUNTRIES_LIST) {
			boolean sel = key.equalsIgnoreCase(country);
			sb.append("<option").append(sel ? " SELECTED>" : ">").append(key).append("</option>");
		}
		for (Map.Entry<String, String> e : Config.COUNTRIES.entrySet()) {
			String key = e.getKey();
			if (Config.BIG_COUNTRIES.contains(key)) {
				continue;
			}
			boolean sel = key.equalsIgnoreCase(country);
			sb.append("<option").append(sel ? " SELECTED>" : ">").append(key).append("</option>");
		}

		out.write(sb.toString());
	}

	/**
	 * Each group row is [value, label]. A row is selected when its value appears in final_groups,
	 * and null or empty final_groups selects nothing.
	 */
	static String options(String[][] groups, String[] final_groups) {
		StringBuilder sb = new StringBuilder(1024);
		for (String[] result : groups) {
			sb.append("<option value=" + result[0]);
			boolean found = false;
			if (!Validator.empty(final_groups)) {
				for (String g : final_groups) {
					if (g.equals(result[0])) {
						found = true;
						break;
					}
				}
			}
			if (found) {
				sb.append(" SELECTED ");
			}
			sb.append(">");
			sb.append(result[1]);
			sb.append("</option>");
		}
		return sb.toString();
	}

	/**
	 * The line holds fields separated by " , ". An empty line yields a single empty option so the
	 * select still has content.
	 */
	public static String options(String line, String final_group) {
		if (Validator.empty(line)) {
			return "<option></option>";
		}
		String[] fields = line.split(" , ");
		return options(fields, final_group);
	}

	/**
	 * Each field is "key:label" split at the first colon and trimmed, or else a bare key used as
	 * both value and label; for example "s: Small" gives value s and label Small. final_group is a
	 * " , "-separated list of selected keys.
	 */
	public static String options(String[] fields, String final_group) {

		String[] final_groups = Validator.empty(final_group) ? null : final_group.split(" , ");
		StringBuilder sb = new StringBuilder(1024);
		for (String f : fields) {
			String key = f, val = f;
			int idx = f.indexOf(":");
			if (idx >= 0) {
				key = f.substring(0, idx).trim();
				val = f.substring(idx + 1).trim();
			}
			sb.append("<option value=" + key);
			boolean found = false;
			if (!Validator.empty(final_groups)) {
				for (String g : final_groups) {
					if (g.equals(key)) {
						found = true;
						break;
					}
				}
			}
			if (found) {
				sb.append(" SELECTED ");
			}
			sb.append(">");
			sb.append(val);
			sb.append("</option>");
		}
		return sb.toString();
	}

	/**
	 * Maps comma-separated ids to their group rows, kept in id order. An id with no match is
	 * dropped, and only the first matching row per id is taken.
	 */
	private static Collection<String[]> str_vals(String[][] groups, String str) {
		String[] ids = str.split(",");

		Collection<String[]> the_ret = new LinkedList<String[]>();
		for (int j = 0; j < ids.length; j++) {

			for (int i = 0; i < groups.length; i++) {
				if (groups[i][0].equals(ids[j])) {
					the_ret.add(groups[i]);
					break;
				}
			}
		}

		return the_ret;
	}

	/**
	 * Joins the label (second element) of each row with ",", for example rows [a,Red],[b,Blue]
	 * give "Red,Blue".
	 */
	public static String join_vals(Collection<String[]> cs) {
		StringBuilder sb = new StringBuilder();
		for (String[] ss : cs) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(ss[1]);
		}
		return sb.toString();
	}

	/**
	 * Each line is HTML-escaped and followed by <BR>, including the last one, so "a\nb" writes
	 * "a<BR>b<BR>". split drops trailing empty lines.
	 */
	public static void br_txt(Writer out, String txt) throws IOException {
		if (Validator.empty(txt)) {
			return;
		}
		String[] fs = txt.split("\\n");
		for (String f : fs) {
			out.write(StringEscapeUtils.escapeHtml(f));
			out.write("<BR>");
		}
	}

	public static Renderer nothing() {
		return Renderer.NULL;
	}

	/**
	 * For a Chinese locale a non-empty name-zh wins; otherwise the node's plain name is used.
	 */
	public static String name(ApplicationContext ctxt, TreeNode node) {

		Locale locale = ctxt.getLocale();

		System.out.println("locale=" + locale);

		if ("zh".equals(locale.getLanguage())) {
			String zn = node.getString("name-zh");
			if (!Validator.empty(zn)) {
				return zn;
			}
		}
		return node.getName();
	}

	/**
	 * Same rule as name, for any attribute: key + "-zh" for a Chinese locale when non-empty, else
	 * the attribute key itself.
	 */
	public static String str(ApplicationContext ctxt, TreeNode node, String key) {

		Locale locale = ctxt.getLocale();

		if ("zh".equals(locale.getLanguage())) {
			String zn = node.getString(key + "-zh");
			if (!Validator.empty(zn)) {
				return zn;
			}
		}
		return node.getString(key);
	}

	/**
	 * The provider lives in the context under "MODAL_ALERT_UI", so it is visible only to code
	 * sharing that context.
	 */
	public static void setModalAlertUI(ApplicationContext ctxt, ModalProvider modalProvider) {
		ctxt.set("MODAL_ALERT_UI", modalProvider);
	}

	public static ModalProvider getModalAlertUI(ApplicationContext ctxt) {
		Object object = ctxt.get("MODAL_ALERT_UI");
		if (object == null) {
			return null;
		}
		// Anything else stored under this key fails this cast with a ClassCastException.
		return (ModalProvider) object;
	}

	/**
	 * Walks the category tree depth-first, adding each node's i18n strings before those of its
	 * children.
	 */
	public static void getI18NStrings(Collection<String> strings, TreeNode category) {
		strings.addAll(category.getI18NStrings());
		if (category.getChildren() != null) {
			for (TreeNode child : category.getChildren()) {
				getI18NStrings(strings, child);
			}
		}
	}

	/**
	 * argv[0] is the tree file to read and argv[1] the output file. Each distinct non-null string
	 * is written as "text=" on its own line, in HashSet order, which is unspecified.
	 */
	public static void main(String[] argv) throws IOException {
		FileInputStream fin = new FileInputStream(argv[0]);
		TreeNode root = ApplicationConfig.getTreeNode(fin, null, argv[0]);
		Collection<String> strings = new HashSet<String>();
		getI18NStrings(strings, root);

		fin.close();

		FileOutputStream fout = new FileOutputStream(argv[1]);
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(fout));
		for (String f : strings) {
			if (f == null) {
				continue;
			}
			pw.println(f + "=");
		}

		pw.close();
	}

	/**
	 * Text may carry variants tagged "===lang". For "Hi===frSalut===deHallo" and lang "fr": c=2,
	 * the text starts at 7, c2=12, giving "Salut". A missing language falls back to the part
	 * before the first "===", here "Hi". A variant tag at position 0 is not matched.
	 */
	public static String i18n(String text, int idx) {

		if (Validator.empty(text)) {
			return "";
		}
		String txt = text.trim();
		int jdx = txt.indexOf("===");
		if (jdx < 0) {
			return txt;
		}
		String lang = ApplicationConfig.LANGUAGES[idx];
		int c = txt.indexOf("===" + lang);
		if (c > 0) {
			int c2 = txt.indexOf("===", c + 5);
			if (c2 < 0) {
				return txt.substring(c + 3 + lang.length());
			}
			return txt.substring(c + 3 + lang.length(), c2);
		}
		return txt.substring(0, jdx);
	}

	private static final UIComponents _cs() {
		return _cs(null);
	}

	/**
	 * Creates the shared instance only once. Later calls return the cached one and ignore the
	 * context they pass.
	 */
	public static final UIComponents _cs(ApplicationContext context) {
		if (UI_COMPONENTS == null) {
			if (context == null) {
				UI_COMPONENTS = ApplicationContext.Singleton(UIComponents.class);
			} else {
				UI_COMPONENTS = context.singleton(UIComponents.class);
			}
		}
		return UI_COMPONENTS;
	}

	public static Renderer get_admin_overview_renderer(ApplicationContext context) {
		return _cs(context).get_admin_overview_renderer(context);
	}

	/**
	 * Renderer used when nothing else matched (the home page).
	 */
	public static Renderer get_home_page_renderer(ApplicationContext p_ctxt) {
		return _cs(p_ctxt).get_home_page_renderer(p_ctxt);
	}

	public static Renderer get_fallback_page_renderer(ApplicationContext context) {
		return _cs(context).get_fallback_page_renderer(context);
	}

	public static String getAccountHomeRedirectLink(ApplicationContext context) {
		return _cs(context).getAccountHomeRedirectLink(context);
	}

	public static Collection<Link> getAdminLinks(ApplicationContext context) {
		return _cs(context).getAdminLinks(context);
	}

	public static String client_setup(ApplicationContext p_ctxt, JSONObject client_params) {
		return _cs(p_ctxt).client_setup(p_ctxt, client_params);
	}

	public static String js_customize_ui(ApplicationContext context) {
		return _cs(context).js_customize_ui(context);
	}

	public static void add_client_setup(ApplicationContext ctxt, String c) {
		add_client_setup(ctxt, c, null);
	}

	/**
	 * keyVals are read as key/value pairs, and an odd trailing key is ignored: ("a","1","b") adds
	 * only a=1. The "js" and "c" entries are put first, so a pair using those keys replaces them.
	 */
	public static void add_client_setup(ApplicationContext ctxt, String c, String msg, String... keyVals) {
		JSONObject json = new JSONObject();
		json.put("js", msg);
		json.put("c", c);
		for (int i = 0; i < keyVals.length / 2; i++) {
			json.put(keyVals[2 * i], keyVals[2 * i + 1]);
		}
		ctxt.add_client_setup_data(json);
	}

	public static List<Story> get_recent_blogs(ApplicationContext context, int iNumber) {
		return _cs(context).get_recent_blogs(context, iNumber);
	}

	/**
	 * Parses the fixed navigation ids and their v flags into a new JSONArray on every call.
	 */
	public static JSONArray getSiteOptions(String for_modal) {
		return JSONArray
				.fromObject("[{id:'topnav_news',v:0}, {id:'topnav_about',v:1},"
						+ "{id:'topnav_press',v:0},{id:'topnav_blogs',v:0}, "
						+ "{id:'topnav_events',v:0}, {id:'topnav_exhibitions',v:0}, "
						+ "{id:'topnav_artists',v:0},]");
	}

	public static TreeNode getCategories(ApplicationContext ctxt, String activeFilter) throws IOException {
		return Config.getCategories(ctxt, activeFilter);
	}

	/**
	 * The order of preference is the "_WM_TXT_" path from the context, then the logged-in user's
	 * link, then the bare company host.
	 */
	public static String get_water_mark(ApplicationContext p_ctxt) {
		String path = p_ctxt.getString("_WM_TXT_");
		if (!Validator.empty(path)) {
			return "http://" + Config.COMPANY_HOST + "/" + path;
		}
		ApplicationUser u = p_ctxt.getLogin();
		if (u != null) {
			return "http://" + Config.COMPANY_HOST + "/" + UI.link(u);
		}
		return "http://" + Config.COMPANY_HOST;
	}

	public static Customizer getCustomizer(ApplicationContext context) {
		return context.singleton(Customizer.class);
	}

	public static Link[] getThemeCSS(ApplicationContext context) {
		return _cs(context).getThemeCSS(context);
	}

	public static Link[] getFooterLinks(ApplicationContext context) {
		return _cs(context).getFooterLinks(context);
	}

	public static Link[] getSocialLinks(ApplicationContext p_ctxt) {
		return _cs(p_ctxt).getSocialLinks(p_ctxt);
	}

	/**
	 * Searches the whole category tree, loaded with the "all" filter and no context, recursively
	 * for the given id.
	 */
	public static TreeNode get_category(String category) {
		TreeNode the_category = null;
		try {
			the_category = UI.getCategories(null, "all");
		} catch (Exception e) {
			LOG.error("Error loading categories", e);
		}
		return the_category.getChildRecursive(category);
	}

	/**
	 * Sets a public field by name through reflection; getField also finds inherited public fields.
	 * Any failure is logged and not thrown.
	 */
	private static void set_value(Object jPage, String the_field, Object value) {
		try {
			Field field = jPage.getClass().getField(the_field);
			if (field != null) {
				field.set(jPage, value);
			} else {
				LOG.warn("There is no field :" + the_field);
			}
		} catch (Exception ex) {
			LOG.error("Error setting " + the_field + " for " + jPage.getClass());
		}
	}

	/**
	 * A node whose path size is 3 is treated as a sub-category, with its parent as the category.
	 * Size 4 fills sub_sub_category, sub_category and category from the node, its parent and its
	 * grandparent. Any other size sets only category. An unknown id leaves jPage untouched.
	 */
	public static void set_ui_category(Object jPage, String category) {
		TreeNode node = get_category(category);
		if (node == null) {
			return;
		}
		set_value(jPage, "category", node.getID());
		if (node != null && node.getPath().size() == 3) {
			set_value(jPage, "sub_category", node.getID());
			set_value(jPage, "category", node.getParent().getID());
		} else if (node != null && node.getPath().size() == 4) {
			set_value(jPage, "sub_sub_category", node.getID());
			set_value(jPage, "sub_category", node.getParent().getID());
			set_value(jPage, "category", node.getParent().getParent().getID());
		}
	}

	/**
	 * Precedence is the category3 parameter, then category2, then the category argument, and
	 * finally the category request parameter.
	 */
	public static String get_ui_category(HttpServletRequest req, String category) {
		String the_category = req.getParameter("category3");
		if (Validator.empty(the_category)) {
			the_category = req.getParameter("category2");
		}
		if (Validator.empty(the_category)) {
			the_category = category;
		}
		if (Validator.empty(the_category)) {
			the_category = req.getParameter("category");
		}
		return the_category;
	}

	public static JSONArray getOptions(String for_modal) {
		return JSONArray
				.fromObject("[{id:'topnav_news',v:0}, {id:'topnav_about',v:1},"
						+ "{id:'topnav_press',v:0},{id:'topnav_blogs',v:0}, "
						+ "{id:'topnav_events',v:0}, {id:'topnav_exhibitions',v:0}, "
						+ "{id:'topnav_artists',v:0},]");
	}

	/* set of strings kept in the context under key, created on demand */
	private static final Set<String> __vals(String key, ApplicationContext p_ctxt, boolean create) {
		Object value = p_ctxt.get(key);
		if (value != null) {
			return (Set<String>) value;
		}
		if (!create) {
			return null;
		}
		Set<String> set = new LinkedHashSet<String>();
		p_ctxt.set(key, set);
		return set;
	}

	public static void addLoadJS(ApplicationContext ctxt, String js) {
		StringBuilder sb = new StringBuilder();
		// Runs the code once the DOM is ready, so jQuery must be on the page before the collected
		// scripts are written.
		sb.append("jQuery(document).ready(function(){");
		sb.append(js);
		sb.append("})");

		addJS(ctxt, sb.toString());
	}

	public static void addJS(ApplicationContext p_ctxt, String js) { // collected js is written out by misc_js
		// Text already starting with <script is stored as is, and anything else is wrapped. An
		// identical snippet added twice is written only once.
		if (!js.startsWith("<script")) {
			js = "<script type='text/javascript'>" + js + "</script>";
		}
		__vals("__misc_js__", p_ctxt, true).add(js);
	}

	public static void addScript(ApplicationContext ctxt, String js_src) {
		// Absolute ("://") and protocol-relative ("//") sources are kept as is; any other path
		// gets STATIC_HOST prefixed, so "js/a.js" becomes STATIC_HOST + "/js/a.js".
		if (js_src.indexOf("://") < 0 && !js_src.startsWith("//")) {
			js_src = ApplicationConfig.STATIC_HOST + "/" + js_src;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<script type='text/javascript' src='").append(js_src).append("'>").append("</script>");
		addJS(ctxt, sb.toString());
	}

	public static void addCSS(ApplicationContext p_ctxt, String css) { // collected css is written out by misc_css
		// a <link> or <style> tag is kept as is,
		// anything else is enclosed in <style> </style>
		if (!css.startsWith("<link") && !css.startsWith("<style")) {
			css = "<style>" + css + "</style>";
		}
		__vals("__misc_css__", p_ctxt, true).add(css);
	}

	public static void addStyle(ApplicationContext ctxt, String css_src) {
		// Uses the same URL rule as addScript, so a relative path is served from STATIC_HOST.
		if (css_src.indexOf("://") < 0 && !css_src.startsWith("//")) {
			css_src = ApplicationConfig.STATIC_HOST + "/" + css_src;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<link rel='stylesheet' href='").append(css_src).append("'>");
		addCSS(ctxt, sb.toString());
	}

	public static void misc_js(PrintWriter pw, ApplicationContext p_ctxt) throws IOException { // writes the js added
																								// by addJS
		Set<String> set = __vals("__misc_js__", p_ctxt, false);
		if (set == null) {
			return;
		}
		for (String js : set) {
			pw.print(js);
		}
	}

	public static void misc_css(PrintWriter pw, ApplicationContext p_ctxt) throws IOException { // writes the css added
																								// by addCSS
		Set<String> set = __vals("__misc_css__", p_ctxt, false);
		if (set == null) {
			return;
		}
		for (String css : set) {
			pw.print(css);
		}
	}

	/**
	 * Shared by all requests and loaded on first access. It stays cached until
	 * reset_featured_footer_blogs fetches it again.
	 */
	private static Collection<Story> featured_footer_blogs = null;

	public static void reset_featured_footer_blogs() {
		// Replaces the cached collection with a fresh read from featuredDAO for "admin_blog".
		featured_footer_blogs = Services.featuredDAO().getStoryList("admin_blog", 3, 0);
	}

	public static Collection<Story> getFeaturedFooterBlogs() {
		if (featured_footer_blogs == null) {
			reset_featured_footer_blogs();
		}
		return featured_footer_blogs;
	}

	public static boolean show_list_purchase(ItemList itemList) {
		return false;
	}

	public static boolean show_item_quantity() {
		return true;
	}

	/**
	 * Renders the first image of the product at icon size through img, which also supplies the
	 * no-picture fallback.
	 */
	public static final String product_img(String pid) {
		Product p = null;
		try {
			p = Services.getProduct(pid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return img(p.getImages(), "icon");
	}

	public static String order_status(String status) {
		return status;
	}

	public static String hid(Product product) {
		return product.getPid();
	}

	public static String[] getImgs(Product product) {
		if (product == null) {
			return null;
		}
		return getImgs(product.getImages());
	}

	/**
	 * An empty list gives null. A value without any "|" becomes a one-element array, and anything
	 * else is split by ApplicationUtil.split11.
	 */
	public static String[] getImgs(String imgList) {
		if (Validator.empty(imgList)) {
			return null;
		}
		if (imgList.indexOf("|") < 0) {
			return new String[] { imgList };
		}

		return ApplicationUtil.split11(imgList);
	}

}
