/*
 * Renders a language-aware marketing page for attorneys as HTML, written straight to a
 * PrintWriter, along with the script tags the page needs. render reads the request's language
 * index once from the ApplicationContext. It then interleaves fixed markup with entries from the
 * static string arrays and prefixes each stylesheet, plugin and client-logo URL with
 * ApplicationConfig.getStaticHost(). Finally it registers the instance as a ScriptProvider, so
 * __scripts can supply the slider plugins and their start-up call. The string arrays start as four
 * identical English entries, and init replaces them wholesale from the I18N tables, so
 * translations appear only after init has run.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

/**
 * Plays three roles for the framework: Renderer for the page body, ScriptProvider for the trailing
 * script block, and LayoutProvider for the layout settings map.
 */
public class ForLawyerHomePage implements Renderer, ScriptProvider, LayoutProvider {

	/**
	 * Ignores the context and returns whatever map _LAYOUT refers to at call time, so every
	 * request shares the same instance.
	 */
	public Map<String, String> getLayout(ApplicationContext context) {
		return _LAYOUT;
	}

	/**
	 * Built once when the class loads from the single entry "plan:alone". It is public, static and
	 * not final, so any reassignment changes the layout that every later getLayout call reports.
	 */
	public static Map<String, String> _LAYOUT = Misc.from("plan:alone");
	/**
	 * render does not read this collection. COPY passes the reference from one instance to
	 * another.
	 */
	public Collection<User> users;


	/**
	 * Writes the whole body in one pass, with no loops or branches. The output is fixed markup
	 * except for the language-indexed headings and the static-host prefix on asset URLs.
	 */
	public void render(PrintWriter out, ApplicationContext $$) throws IOException {
		// Read once and used for every array lookup below. The initial arrays hold four entries,
		// so until init replaces them, an index outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException partway through the page, after earlier markup has
		// already been written.
		final int $$l = $$.getLangIndex();
		// The page and layer-slider stylesheets are emitted inline at the top of the body. Both
		// URLs start with the static host, so changing that setting moves them together with the
		// scripts and logos.
		out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/pages/page_job.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/layer_slider/css/layerslider.css\"><div class=\"container content\"><div class=\"title-box\"><div class=\"title-box-text\">");
		// Each heading is printed exactly as stored, with no HTML escaping. A translation
		// containing markup or a bare ampersand, like the one in LEGAL_Q_A, reaches the browser
		// unchanged.
		out.print(GET_CONNECTED__P38[$$l]);
		out.print("</div><p>Creative freedom matters user experience, we minimize the gap between technology and its audience.</p></div><div class=\"row\"><div class=\"col-md-4\"><div class=\"promo-box\"><i class=\"fa fa-bullhorn color-blue\"></i><strong>");
		out.print(ESTABLISH_YOUR_B20[$$l]);
		out.print("</strong><p>Legal offers busy attorneys like you a marketing platform to showcase your expertise, increase your network, and connect with consumers seeking legal services in your area.</p></div></div><div class=\"col-md-4\"><div class=\"promo-box\"><i class=\"fa fa-bolt color-orange\"></i><strong>");
		out.print(GENERATE_MORE_LE19[$$l]);
		out.print("</strong><p>In addition to free marketing products that connect you with prospective new clients, we also offer smart advertising solutions that give you maximum visibility.</p></div></div><div class=\"col-md-4\"><div class=\"promo-box\"><i class=\"fa fa-rocket color-sea\"></i><strong>");
		out.print(CLOSE_MORE_CLIEN18[$$l]);
		out.print("</strong><p>Our easy-to-use tools help you manage your leads from first contact to close, optimize your marketing, and make smarter decisions about your business.</p></div></div></div><div class=\"row tag-box tag-box-v5\"><div class=\"col-md-8\"><span>");
		out.print(IT_ALL_STARTS_WI38[$$l]);
		out.print("</span></div><div class=\"col-md-4\"><p><button class=\"btn-u btn-u-lg btn-u-green\"><i class=\"icon-cloud-download\"></i> ");
		out.print(CLAIM_YOUR_PROFI22[$$l]);
		out.print("</button></p></div></div><div class=\"clearfix margin-bottom-40\"></div><div class=\"headline\"><h2>");
		out.print(TESTIMONINALS[$$l]);
		// The testimonial carousel's image src values are relative paths with no static-host
		// prefix. A browser therefore resolves them against the current page URL rather than the
		// static host used for the other assets.
		out.print("</h2></div><div class=\"row margin-bottom-40\"><div class=\"col-md-6\"><div class=\"tag-box tag-box-v4\"><h2>Consectetur adipiscing elit harum quidem rerum magnaed et quam lacus</h2><p>Et harum quidem rerum facilis est et expedita distinctio lorem ipsum dolor sit amet consectetur adipiscing elit. Ut non libero consectetur adipiscing elit magna. Sed et quam lacus. Fusce condimentum eleifend enim a feugiat. Pellentesque viverra vehicula sem ut volutpat.</p></div></div><div class=\"col-md-6\"><div class=\"carousel slide testimonials testimonials-v1\" id=\"testimonials-1\"><div class=\"carousel-inner\"><div class=\"item active\"><p>Crasjusto ducimus qui cupiditate non provident, similique sunt in culpaid est anditiis praesentium praesentium similqui cupiditate non providenque sunt in culpaid est anditiis prae sentium esentium. At vero eos et accusamus et iusto odio dignissimos ducimus qui blanditiis praesentium voluptatu.</p><div class=\"testimonial-info\"><img alt=\"\" src=\"assets/img/testimonials/img1.jpg\"><span class=\"testimonial-author\">\nAlex Morgan\n<em>Web Developer, Unify Theme.</em></span></div></div><div class=\"item\"><p>Ducimus qui cupiditate non provident, similique sunt in culpaid est anditiis praesentium praesentium similqui cupiditate crasjusto non providenque sunt in culpaid est anditiis prae sentium esentium. At vero eos et accusamus et iusto odio dignissimos ducimus qui blanditii sdignissimos prae sentium...</p><div class=\"testimonial-info\"><img alt=\"\" src=\"assets/img/testimonials/user.jpg\"><span class=\"testimonial-author\">\nUser\n<em>Java Developer, Htmlstream</em></span></div></div><div class=\"item\"><p>Adesjusto ducimus qui cupiditate non provident, similique sunt in culpaid est anditiis praesentium praesentium similqui cupiditate non providenque sunt in culpaid est anditiis prae sentium esentium. At vero eos et accusamus et iusto odio dignissimos ducimus qui blanditiis araesentium...</p><div class=\"testimonial-info\"><img alt=\"\" src=\"assets/img/testimonials/img2.jpg\"><span class=\"testimonial-author\">\nSam Taylor\n<em>Web Designer, Google Inc.</em></span></div></div></div><div class=\"carousel-arrow\"><a data-slide=\"prev\" href=\"#testimonials-1\" class=\"left carousel-control\"><i class=\"fa fa-angle-left\"></i></a><a data-slide=\"next\" href=\"#testimonials-1\" class=\"right carousel-control\"><i class=\"fa fa-angle-right\"></i></a></div></div></div></div><div class=\"headline\" id=\"products\"><h2>");
		out.print(OUR_PRODUCTS[$$l]);
		out.print("</h2></div><div class=\"row\"><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-bell-o\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(PROFILE[$$l]);
		out.print("</h3><p> Free directory listing to showcase your expertise.</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-hdd-o\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(LEGAL_Q_A[$$l]);
		out.print("</h3><p>Largest expert-only forum of its kind on the web.</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-lightbulb-o\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(LEGAL_GUIDES[$$l]);
		out.print("</h3><p>Consumer-oriented guides about legal issues.</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-sort-alpha-asc\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(LEGAL_WEBSITES[$$l]);
		out.print("</h3><p>Performance websites for attorneys</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-thumbs-o-up\"></i><div class=\"info-blocks-in\"><h3> ");
		out.print(LEGAL_MARKETPLAC17[$$l]);
		out.print("</h3><p>Connect with consumers who are ready to hire now.</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-comments-o\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(LEGAL_PRO[$$l]);
		// The "SEO Ready" heading is a literal in the markup and has no string array, so init
		// cannot translate it.
		out.print("</h3><p>Options to upgrade your Legal Profile.</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-code\"></i><div class=\"info-blocks-in\"><h3>SEO Ready</h3><p>At vero eos et accusamus et iusto odio dignissimos ducimus qui blanditiis praesentium voluptatum animi..</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-compress\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(LEGAL_ADVERTISIN17[$$l]);
		out.print("</h3><p>At vero eos et accusamus et iusto odio dignissimos ducimus qui blanditiis praesentium voluptatum animi..</p></div></div><div class=\"col-sm-4 info-blocks\"><i class=\"icon-info-blocks fa fa-html5\"></i><div class=\"info-blocks-in\"><h3>");
		out.print(LEGAL_SOFTWARE_S20[$$l]);
		out.print("</h3><p>Software to manage, optimize and grow your business.</p></div></div></div><div id=\"clients-flexslider\" class=\"flexslider home clients\"><div class=\"headline\"><h2>");
		out.print(OUR_CLIENTS[$$l]);
		// Each client entry is a link holding two images: a grey one, then a colour one marked
		// color-img. Both take the static-host prefix, so adding a client means repeating that
		// pair of prints.
		out.print("</h2></div><ul class=\"slides\"><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/hp_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/hp.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/igneus_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/igneus.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/vadafone_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/vadafone.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/walmart_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/walmart.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/shell_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/shell.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/natural_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/natural.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/aztec_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/aztec.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/gamescast_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/gamescast.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/cisco_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/cisco.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/everyday_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/everyday.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/cocacola_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/cocacola.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/spinworkx_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/spinworkx.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/shell_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/shell.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/natural_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/natural.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/gamescast_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/gamescast.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/everyday_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/everyday.png\" class=\"color-img\" alt=\"\" /></a></li><li><a href=\"#\"><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/spinworkx_grey.png\" alt=\"\" /><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/clients/spinworkx.png\" class=\"color-img\" alt=\"\" /></a></li></ul></div></div>");
		// Called only after all markup has been written, handing this same object to the context
		// as a ScriptProvider. The stylesheet and the flexslider list above rely on the plugins
		// that __scripts loads.
		$$.registerScriptProvider(this);
	}

	/**
	 * Each array below holds one entry per language index, all English until init runs. Every
	 * field is public, static and non-final because init reassigns it wholesale instead of editing
	 * its entries.
	 */
	public static String[] CLAIM_YOUR_PROFI22 = {"Claim your profile now", "Claim your profile now", "Claim your profile now", "Claim your profile now"};

	public static String[] CLOSE_MORE_CLIEN18 = {"Close more clients", "Close more clients", "Close more clients", "Close more clients"};

	public static String[] ESTABLISH_YOUR_B20 = {"Establish your brand", "Establish your brand", "Establish your brand", "Establish your brand"};

	public static String[] GENERATE_MORE_LE19 = {"Generate more leads", "Generate more leads", "Generate more leads", "Generate more leads"};

	public static String[] GET_CONNECTED__P38 = {"Get connected. Provide better service.", "Get connected. Provide better service.", "Get connected. Provide better service.", "Get connected. Provide better service."};

	public static String[] IT_ALL_STARTS_WI38 = {"It all starts with your Legal profile.", "It all starts with your Legal profile.", "It all starts with your Legal profile.", "It all starts with your Legal profile."};

	public static String[] LEGAL_ADVERTISIN17 = {"Legal Advertising", "Legal Advertising", "Legal Advertising", "Legal Advertising"};

	public static String[] LEGAL_GUIDES = {"Legal Guides", "Legal Guides", "Legal Guides", "Legal Guides"};

	public static String[] LEGAL_MARKETPLAC17 = {"Legal Marketplace", "Legal Marketplace", "Legal Marketplace", "Legal Marketplace"};

	public static String[] LEGAL_PRO = {"Legal Pro", "Legal Pro", "Legal Pro", "Legal Pro"};

	public static String[] LEGAL_Q_A = {"Legal Q&A", "Legal Q&A", "Legal Q&A", "Legal Q&A"};

	public static String[] LEGAL_SOFTWARE_S20 = {"Legal Software Suite", "Legal Software Suite", "Legal Software Suite", "Legal Software Suite"};

	public static String[] LEGAL_WEBSITES = {"Legal Websites", "Legal Websites", "Legal Websites", "Legal Websites"};

	public static String[] OUR_CLIENTS = {"Our Clients", "Our Clients", "Our Clients", "Our Clients"};

	public static String[] OUR_PRODUCTS = {"Our products", "Our products", "Our products", "Our products"};

	public static String[] PROFILE = {"Profile ", "Profile ", "Profile ", "Profile "};

	public static String[] TESTIMONINALS = {"Testimoninals", "Testimoninals", "Testimoninals", "Testimoninals"};

	/**
	 * Swaps each array for the result of I18N.Default.getStrings, passing the field's own name as
	 * the lookup key and its English text as the fallback. Because the fields are static, one call
	 * affects every instance and every later render.
	 */
	public static void init(I18N[] $$I18N) {
		// The key string must match the field name exactly. A renamed field with an old key would
		// keep looking up the old entry and falling back to the default text.
		CLAIM_YOUR_PROFI22 = I18N.Default.getStrings($$I18N, "CLAIM_YOUR_PROFI22", "Claim your profile now");
		CLOSE_MORE_CLIEN18 = I18N.Default.getStrings($$I18N, "CLOSE_MORE_CLIEN18", "Close more clients");
		ESTABLISH_YOUR_B20 = I18N.Default.getStrings($$I18N, "ESTABLISH_YOUR_B20", "Establish your brand");
		GENERATE_MORE_LE19 = I18N.Default.getStrings($$I18N, "GENERATE_MORE_LE19", "Generate more leads");
		GET_CONNECTED__P38 = I18N.Default.getStrings($$I18N, "GET_CONNECTED__P38", "Get connected. Provide better service.");
		IT_ALL_STARTS_WI38 = I18N.Default.getStrings($$I18N, "IT_ALL_STARTS_WI38", "It all starts with your Legal profile.");
		LEGAL_ADVERTISIN17 = I18N.Default.getStrings($$I18N, "LEGAL_ADVERTISIN17", "Legal Advertising");
		LEGAL_GUIDES = I18N.Default.getStrings($$I18N, "LEGAL_GUIDES", "Legal Guides");
		LEGAL_MARKETPLAC17 = I18N.Default.getStrings($$I18N, "LEGAL_MARKETPLAC17", "Legal Marketplace");
		LEGAL_PRO = I18N.Default.getStrings($$I18N, "LEGAL_PRO", "Legal Pro");
		LEGAL_Q_A = I18N.Default.getStrings($$I18N, "LEGAL_Q_A", "Legal Q&A");
		LEGAL_SOFTWARE_S20 = I18N.Default.getStrings($$I18N, "LEGAL_SOFTWARE_S20", "Legal Software Suite");
		LEGAL_WEBSITES = I18N.Default.getStrings($$I18N, "LEGAL_WEBSITES", "Legal Websites");
		OUR_CLIENTS = I18N.Default.getStrings($$I18N, "OUR_CLIENTS", "Our Clients");
		OUR_PRODUCTS = I18N.Default.getStrings($$I18N, "OUR_PRODUCTS", "Our products");
		// The trailing space in the default is kept, so the Profile heading renders with a space
		// before its closing tag.
		PROFILE = I18N.Default.getStrings($$I18N, "PROFILE", "Profile ");
		TESTIMONINALS = I18N.Default.getStrings($$I18N, "TESTIMONINALS", "Testimoninals");
	}


	/**
	 * Ignores the request and builds a fresh instance on each call, so no per-request state
	 * carries over between calls.
	 */
	public static ForLawyerHomePage getInstance(HttpServletRequest $$request) {
		return new ForLawyerHomePage();
	}
	/**
	 * Differs from getInstance only in the capital G. It also ignores the request and returns a
	 * new instance.
	 */
	public static ForLawyerHomePage GetInstance(HttpServletRequest $$request) {
		return new ForLawyerHomePage();
	}

	/**
	 * Assigns the reference, so afterwards both instances point at the same users collection and a
	 * change made through one is visible through the other.
	 */
	public static void COPY(ForLawyerHomePage $$src, ForLawyerHomePage $$dst) {
		$$dst.users = $$src.users;
	}

	/**
	 * Returns the empty string, not the rendered markup. Callers wanting the HTML must use
	 * asString instead.
	 */
	public String toString() {
		return "";
	}

	/**
	 * Emits the plugin script tags in dependency order: the flexslider and bxslider plugins, then
	 * the easing and transit helpers the layer slider loads before its transitions and core file,
	 * and finally the page's index.js. Each source URL takes the static host like the stylesheets
	 * in render.
	 */
	public void __scripts(PrintWriter out, ApplicationContext $$) throws IOException {
		final int $$l = $$.getLangIndex();
		out.print("<script type=\"text/javascript\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/flexslider/jquery.flexslider-min.js\"></script><script type=\"text/javascript\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/bxslider/jquery.bxslider.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/layer_slider/jQuery/jquery-easing-1.3.js\" type=\"text/javascript\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/layer_slider/jQuery/jquery-transit-modified.js\" type=\"text/javascript\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/layer_slider/js/layerslider.transitions.js\" type=\"text/javascript\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/layer_slider/js/layerslider.kreaturamedia.jquery.js\" type=\"text/javascript\"></script><script type=\"text/javascript\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		// The inline block runs on document ready, after every tag above has loaded. It starts the
		// sliders, so Index.initLayerSlider needs index.js to come earlier in this output.
		out.print("/assets/js/pages/index.js\"></script><script type=\"text/javascript\">\n$(function() {\nApp.initSliders();\nApp.initBxSlider();\nIndex.initLayerSlider();\n});\n</script>");
	}

	/**
	 * Delegates rendering to Renderer.Util.toString. Any exception is caught and turned into text
	 * starting with "ERROR : ", so callers always get a String. A null exception message yields
	 * "ERROR : null" through string concatenation.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints the result of toString, which is the empty string, so this writes a blank line rather
	 * than the page.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ForLawyerHomePage().toString());
	}

}
