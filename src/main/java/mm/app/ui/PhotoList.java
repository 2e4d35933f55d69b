/*
 * Renders a profile tab bar followed by a thumbnail gallery of photos, each linking to its big
 * image for a fancybox lightbox. Tab labels come from static per-language arrays indexed by
 * ctx.getLangIndex(). With no photos, render prints a warning and returns early, so neither the
 * fancybox stylesheet nor the script provider registration happens. Otherwise, after the gallery
 * markup, it registers itself as a script provider. Its __scripts then prints the fancybox script
 * and an App.initFancybox call on document ready.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Media;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.Customizable;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class PhotoList extends CustomizableRenderer implements Renderer, ScriptProvider, Customizable {
	/**
	 * Media items to show; empty or null produces the warning box instead of a gallery.
	 */
	public List<Media> photos;
	
	public static String[] ABOUT = {"About" , "About" , "About" , "About"};
	public static String[] FOLLOWERS = {"Followers" , "Followers" , "Followers" , "Followers"};
	public static String[] HOME = {"Home" , "Home" , "Home" , "Home"};
	public static String[] PORTFOLIO = {"Portfolio" , "Portfolio" , "Portfolio" , "Portfolio"};
	public static String[] THERE_IS_NOT_ANY26 = {"There is not any photo yet" , "There is not any photo yet" , "There is not any photo yet" , "There is not any photo yet"};
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		int langIndex = ctx.getLangIndex();
		out.print("<div class=\"margin-bottom-20\"><ul class=\"nav nav-tabs\"><li><a href=\"#profile\" data-toggle=\"tab\">");
		out.print(HOME[langIndex]);
out.print("</a></li><li class=\"active\"><a href=\"#home\" data-toggle=\"tab\">");
		out.print(PORTFOLIO[langIndex]);
out.print("</a></li><li><a href=\"#profile\" data-toggle=\"tab\">");
		out.print(ABOUT[langIndex]);
out.print("</a></li><li><a href=\"#messages\" data-toggle=\"tab\">");
		out.print(FOLLOWERS[langIndex]);
out.print("</a></li><li><a href=\"#settings\" data-toggle=\"tab\">Settings</a></li></ul></div>");
// Returning here skips registerScriptProvider, so pages without photos get no fancybox script.
if (Validator.empty(photos)) {
out.print("<div class=\"alert alert-warning fade in margin-bottom-40\"><h4>");
		out.print(THERE_IS_NOT_ANY26[langIndex]);
out.print("</h4></div>");
return;}
out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/fancybox/source/jquery.fancybox.css\"><div class=\"gallery-page\"><div class=\"row margin-bottom-20\">");
// Each photo id is HTML-escaped and used twice: "/img/<id>/big.jpg" as the lightbox target and
// "/img/<id>/icon.jpg" as the thumbnail.
for (Media photo : photos){
out.print("<div class=\"col-md-3 col-sm-6\"><a href=\"");
		out.print(ApplicationConfig.getContext());
out.print("/img/");
		out.print(Misc.html(photo.getId()));
out.print("/big.jpg\" title=\"Project Title\" data-rel=\"fancybox-button\" class=\"thumbnail fancybox-button zoomer\"><span class=\"overlay-zoom\"><img class=\"img-responsive\" src=\"");
		out.print(ApplicationConfig.getContext());
out.print("/img/");
		out.print(Misc.html(photo.getId()));
out.print("/icon.jpg\" alt=\"\"><span class=\"zoom-icon\"></span></span></a></div>");
}
out.print("</div></div>");
// Registered only after the gallery markup is printed, tying the script output to a non-empty
// gallery.
ctx.registerScriptProvider(this);
;}
	/**
	 * Replaces the default label arrays with per-language strings looked up under the same
	 * constant names.
	 */
	public static void init(I18N[] i18ns) {
		ABOUT = I18N.Default.getStrings(i18ns, "ABOUT", "About");
		FOLLOWERS = I18N.Default.getStrings(i18ns, "FOLLOWERS", "Followers");
		HOME = I18N.Default.getStrings(i18ns, "HOME", "Home");
		PORTFOLIO = I18N.Default.getStrings(i18ns, "PORTFOLIO", "Portfolio");
		THERE_IS_NOT_ANY26 = I18N.Default.getStrings(i18ns, "THERE_IS_NOT_ANY26", "There is not any photo yet");
	}
	/**
	 * The request is not read; both factories return an instance with photos unset, so the caller
	 * must assign photos before rendering.
	 */
	public static PhotoList getInstance(HttpServletRequest request) {
		PhotoList f = new PhotoList();
		return f;
	}
	public static PhotoList GetInstance(HttpServletRequest request) {
		PhotoList f = new PhotoList();
		return f;
	}
	/**
	 * Shares the same list reference rather than copying elements.
	 */
	public static void COPY(PhotoList from, PhotoList to) {
		to.photos = from.photos;
	}
	/**
	 * Emits the fancybox library from the static host, then initialises it once the document is
	 * ready.
	 */
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.getLangIndex();
		out.print("<script type=\"text/javascript\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/fancybox/source/jquery.fancybox.pack.js\"></script><script type=\"text/javascript\">\njQuery(document).ready(function() {\nApp.initFancybox();\n});\n</script>");
;}
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}catch (Exception exp) {
			return "ERROR : " + exp.getMessage();
		}
	}
	public static void main(String[] args) throws Exception {
		System.out.println(new PhotoList().toString());
	}
}
