package jalvilia.cfg;

import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.services.DocsetService;
import jalvilia.services.Services;
import jalvilia.util.Config;
import jalvilia.util.VelocityProjectContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.SS;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.PageTemplate;
import sd.dd.Variable;

/**
 * The configuration of a docset's questionnaire, read by init from the docset's stored config
 * (config.txt) and contents (contents.html with its content config). The config tree holds:
 * attributes (theme, page_theme, qa_template, payment_script, the payment keys, need_signature,
 * save_answer, ...), which fall back to the firm's config; "states", the pages that follow the
 * interview, in order (a custom page has @type=custom and the page name as id); "pages", further
 * pages by id; "interview" and "static_pages", the parts of the interview and of the pages shown
 * before it; and "email_configs". A page node names its parts with the KEY_* attributes.
 */
public class Configs {
	static Logger LOG = LoggerFactory.getLogger(Configs.class);

	public static final String KEY_CONTENT = "content";
	public static final String KEY_HEADER = "header";
	public static final String KEY_FOOTER = "footer";
	public static final String KEY_SIDEBAR = "sidebar";
	public static final String KEY_SIDEBAR_HEADER = "sidebar_header";
	public static final String KEY_SIDEBAR_FOOTER = "sidebar_footer";
	public static final String KEY_PAGE_START_INTAKE = "page_start_intake";
	public static final String KEY_PAGE_END_INTAKE = "page_end_intake";
	public static final String KEY_PAGE_LINK_EXPIRED = "page_link_expired";
	public static final String KEY_PAGE_CHOOSE_PROJECTS = "page_choose_projects";
	public static final String KEY_PAYMENT_PRIVATE_KEY = "payment_private_key";
	public static final String KEY_PAYMENT_PUBLIC_KEY = "payment_public_key";

	/**
	 * The fields start as NULL_NODE, so lookups made before init read an empty node rather than
	 * null.
	 */
	private TreeNode config = DocsetService.NULL_NODE;
	private TreeNode company_config = DocsetService.NULL_NODE;
	private TreeNode content_config = DocsetService.NULL_NODE;
	private Map<String, String> contents = new HashMap<String, String>();

	public Configs() {
	}

	public void init(Docset docset, Project project) throws IOException {
		config = Services.docsetService().parseConfig(docset.getUuid());
		company_config = get_company_configs(docset.getCid());
		// A fresh map, so parts of an earlier docset are not kept.
		contents = new HashMap<String, String>();
		content_config = Services.docsetService().loadContents(docset.getUuid(), contents);
	}

	/**
	 * The firm's config (its config.txt); an empty node when it has none.
	 */
	public static TreeNode get_company_configs(String cid) {
		try {
			return Services.companyService().parseConfig(cid);
		} catch (IOException e) {
			// A config that fails to parse is logged and treated as empty, so the docset still
			// loads.
			LOG.error("Bad config of company " + cid, e);
			return DocsetService.NULL_NODE;
		}
	}

	public String optString(String key, String def) {
		String v = config.getString(key);
		// The docset's own value wins. The firm's value is used only when the docset has none.
		if (v == null) v = company_config.getString(key);
		return v == null ? def : v;
	}

	/**
	 * A value of the content config named by its path, e.g. "page_start_intake/intro" is the
	 * attribute intro of the node page_start_intake.
	 */
	public String optContentString(String path, String def) {
		TreeNode n = content_config;
		String[] p = path.split("/");
		// Walks every segment but the last as a child. A missing node gives def.
		for (int i = 0; n != null && i < p.length - 1; i++) n = n.getChild(p[i]);
		String v = n == null ? null : n.getString(p[p.length - 1]);
		return v == null ? def : v;
	}

	public boolean optContentBool(String path, boolean def) {
		String v = optContentString(path, null);
		// Only "true", in any case and with surrounding spaces ignored, counts as true.
		return v == null ? def : "true".equalsIgnoreCase(v.trim());
	}

	/**
	 * A part of a page: "custom:" and a class name gives that page template; the name of a part
	 * of the contents gives that part; any other text is used as it is. Text is rendered with the
	 * questionnaire's variables. Null for an empty content.
	 */
	public Renderer getBlock(QA qa, String content, ApplicationContext ac) {
		if (Validator.empty(content)) return null;
		if (content.startsWith("custom:")) {
			try {
				// 7 is the length of "custom:". A class that cannot be made, or that is not a
				// PageTemplate, is logged and gives null.
				PageTemplate page = (PageTemplate) Class.forName(content.substring(7).trim()).newInstance();
				page.setQA(qa);
				page.init(ac);
				return page;
			} catch (Exception e) {
				LOG.error("Can not create " + content, e);
				return null;
			}
		}
		String name = content.trim(), dir = config.getString("contents_dir");
		// The name is looked up as it stands, then under contents_dir ("contents" when unset).
		// "intro" becomes "contents/intro".
		if (!contents.containsKey(name)) name = (dir == null ? "contents" : dir) + "/" + name;
		// When no part matches, the untrimmed content is used as the text itself.
		String text = contents.containsKey(name) ? contents.get(name) : content;
		// Variables are filled in once, here. Each render prints the same text.
		final String html = replace_qa_variables(qa, text, ac);
		return new Renderer() {
			public void render(PrintWriter out, ApplicationContext ctx) {
				out.print(html);
			}
		};
	}

	TreeNode[] nodes(String name) {
		TreeNode n = config.getChild(name);
		return n == null ? null : n.getChildren();
	}

	/**
	 * The state node named by id (a custom page: "custom" and the page name, either way round),
	 * or with next the state after it; null when there is none.
	 */
	public TreeNode getStateNode(String id, String type, boolean next) {
		TreeNode[] states = nodes("states");
		if (states == null) return null;
		for (int i = 0; i < states.length; i++) {
			TreeNode n = states[i];
			// A custom state matches either ("custom", name) or (name, "custom").
			boolean is = "custom".equals(n.getType())
				? ("custom".equals(id) && n.getID().equals(type)) || ("custom".equals(type) && n.getID().equals(id))
				: n.getID().equals(id);
			// With next set, the last state gives null.
			if (is) return next ? (i + 1 < states.length ? states[i + 1] : null) : n;
		}
		return null;
	}

	public TreeNode getFirstStateNode() {
		TreeNode[] states = nodes("states");
		return Validator.empty(states) ? null : states[0];
	}

	/**
	 * A page of "pages", else the state of that id.
	 */
	public TreeNode getCustomPage(String id) {
		TreeNode pages = config.getChild("pages");
		TreeNode n = pages == null ? null : pages.getChild(id);
		// Nodes under "pages" win over a state with the same id.
		return n != null ? n : getStateNode(id, null, false);
	}

	public TreeNode getInterviewPage() {
		return config.getChild("interview");
	}

	public TreeNode[] getStaticPages_start() {
		return nodes("static_pages");
	}

	/**
	 * The docset's e-mail configs, else the firm's.
	 */
	public TreeNode getEmailConfigs() {
		TreeNode n = config.getChild("email_configs");
		return n != null ? n : company_config.getChild("email_configs");
	}

	public boolean needSignature(QA qa) {
		return test(qa, "need_signature");
	}

	public boolean needSaveAnswer(QA qa) {
		return test(qa, "save_answer");
	}

	/**
	 * A setting that is "true", "false" or an expression over the answers.
	 */
	private boolean test(QA qa, String key) {
		String v = optString(key, null);
		// An unset setting, or "false", is false without evaluating anything.
		if (Validator.empty(v) || "false".equals(v.trim())) return false;
		if ("true".equals(v.trim())) return true;
		try {
			// Only a result of Boolean.TRUE counts. Evaluation errors are logged and give false.
			return Boolean.TRUE.equals(qa.eval(v));
		} catch (Exception e) {
			LOG.error("Can not evaluate " + key + "=" + v, e);
			return false;
		}
	}

	/**
	 * Package of the theme whose ui classes draw the questionnaire's elements.
	 */
	public String themePackage() {
		return optString("theme", "bootstrap");
	}

	/**
	 * Package of the theme whose ui classes draw the pages and e-mails; only bootstrap has them.
	 */
	public String pageThemePackage() {
		return optString("page_theme", "bootstrap");
	}

	/**
	 * The choices of a variable, from its "options" option ("value:text" pairs, see
	 * Config.name_values), else from the list in its configurator ("radio:[true:Yes , false:No]").
	 */
	public void setup_options(QA qa, Variable var, List<Field> options) {
		String s = var.getOption("options");
		String cf = var.getConfigurator();
		if (Validator.empty(s) && cf != null && cf.indexOf(":[") > 0 && cf.indexOf("]", cf.indexOf(":[")) > 0)
			s = cf.substring(cf.indexOf(":[") + 2, cf.indexOf("]", cf.indexOf(":[")));
		if (Validator.empty(s)) return;
		int i = 0;
		for (SS ss : Config.name_values(s)) {
			// Ids count from 1: "id_<var id>__1", "id_<var id>__2", and so on.
			options.add(new Field.Default(var, ss.s1, "id_" + var.getId() + "__" + (++i), ss.s2, ""));
		}
	}

	/**
	 * Renders the Velocity variables of the questionnaire ($project, $contact, the answers...) in
	 * text; text without any is returned as it is, and so is text that fails to render.
	 */
	public static String replace_qa_variables(QA qa, String text, ApplicationContext ac) {
		// Text with no '$' or '#' skips Velocity. Without a qa, the text comes back unrendered.
		if (qa == null || text == null || (text.indexOf('$') < 0 && text.indexOf('#') < 0)) return text;
		try {
			return VelocityProjectContext.newContext(qa).renderAsString(text);
		} catch (Exception e) {
			LOG.warn("Can not render " + text, e);
			return text;
		}
	}
}
