package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

public class Template_unify_footer extends TemplateFooter implements Renderer {

public static Template_unify_footer getInstance(HttpServletRequest request) {
  return new Template_unify_footer();
}

public static Template_unify_footer GetInstance(HttpServletRequest request) {
  return new Template_unify_footer();
}

/**
 * Shallow copy: the content renderer and the nav object are shared, not cloned.
 */
public static void COPY(Template_unify_footer src, Template_unify_footer target) {
  target.content = src.content;
  target.footer_class = src.footer_class;
  target.has_top_content = src.has_top_content;
  target.nav = src.nav;
}

public Renderer content;

/**
 * Written HTML-escaped as the class of the outer div.
 */
public String footer_class = "footer-v1";
public boolean has_top_content = true;

/**
 * Hook for the top block. It writes nothing here; render wraps whatever it writes in footer,
 * container and row divs.
 */
public void content(PrintWriter out, ApplicationContext context) throws IOException {
	int lang_index = context.getLangIndex();
}

/**
 * Indexed by language index. Until init runs, each holds four identical English labels.
 */
public static String[] FAQ = new String[]{"FAQ", "FAQ", "FAQ", "FAQ"};
public static String[] FEEDBACK = new String[]{"Feedback", "Feedback", "Feedback", "Feedback"}; 
public static String[] PRIVACY_POLICY = new String[]{"Privacy Policy", "Privacy Policy", "Privacy Policy", "Privacy Policy"};
public static String[] TERMS_OF_SERVICE = new String[]{"Terms of Service", "Terms of Service", "Terms of Service", "Terms of Service"};

/**
 * Each label array is rebuilt from the I18N sources by key, with the English text as fallback;
 * call it before rendering for localized labels.
 */
public static void init(I18N[] i18n) {
	FAQ = I18N.Default.getStrings(i18n, "FAQ", "FAQ");
	FEEDBACK = I18N.Default.getStrings(i18n, "FEEDBACK", "Feedback");
	PRIVACY_POLICY = I18N.Default.getStrings(i18n, "PRIVACY_POLICY", "Privacy Policy");
	TERMS_OF_SERVICE = I18N.Default.getStrings(i18n, "TERMS_OF_SERVICE", "Terms of Service");
}

public void render(PrintWriter out, ApplicationContext context) throws IOException {
    int lang_index = context.getLangIndex();
    out.print("<DIV class=\"");
    out.print(Misc.html(footer_class));
    out.print("\">");
    if(has_top_content) {
    	out.print("<div class=\"footer\"><div class=\"container\"><div class=\"row\">"); content(out, context); out.print("</div></div></div>");
    }
    copyright(out, context);
    out.print("</DIV>");
}

public void copyright(PrintWriter out, ApplicationContext context) throws IOException {
    int lang_index = context.getLangIndex();
    out.print("<div class=\"copyright\"><div class=\"container\"><div class=\"row\"><div class=\"col-lg-6\"><p>\n");
    out.print(context.msg("footer_copyright_notice"));
    out.print("\n");
    boolean first = true;
    // If nav is null or has no links, the four default links are used instead.
    Link[] links = nav == null ? null : nav.links;
    if(Validator.empty(links)) {
    	// Default links are built under ApplicationConfig.getContext() and separated by " | ",
    	// with feedback styled as a primary button.
    	out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/privacy\">");out.print(PRIVACY_POLICY[lang_index]);out.print("</a> | ");
    	out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/tos\">");out.print(TERMS_OF_SERVICE[lang_index]);out.print("</a> | ");
    	out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/faq\">");out.print(FAQ[lang_index]);out.print("</a> | ");
    	out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/feedback\" class=\"btn btn-primary\" style=\"color:white\">");out.print(FEEDBACK[lang_index]);out.print("</a>");
    } else {
    for(Link l : links) {
    	// The separator goes before every link except the first, so three links give "a | b | c".
    	if(!first) out.print(" | ");
    	first = false;
    	out.print("<a href=\"");
    	out.print(l.href);
    	out.print("\" class=\"");
    	out.print(l.clazz);
    	out.print("\">");
    	out.print(l.text);
    	out.print("</a>");
    }
    }
    out.print("</p></div>");
    //social
    Link[] social = UI.getSocialLinks(context);
    // The social column appears only when there are social links. Each href, text (shown as the
    // tooltip title) and icon name is HTML-escaped.
    if(!Validator.empty(social)) {
    out.print("<div class=\"col-md-6\">");
    out.print("<ul class=\"footer-socials list-inline\">");
    for(Link s : social) {
    	out.print("<li><a href=\"");
    	out.print(Misc.html(s.href));	
    	out.print("\" class=\"tooltips\" data-toggle=\"tooltip\" data-placement=\"top\" title=\"\" data-original-title=\"");
    	out.print(Misc.html(s.text));
    	out.print("\"><i class=\"fa fa-");
    	out.print(Misc.html(s.clazz)); //clazz denotes the icon name
    	out.print("\"></i></a></li>");
    }
    out.print("</ul></div>");
    }
    out.print("</div></div></div>");
}

public String asString() {
    // Rendering failures are returned as an "ERROR : " string, not thrown.
    try { return Renderer.Util.toString(this); }
    catch(Exception e) { return "ERROR : " + e.getMessage(); }
}
//////////
// Main
//////////
public static void main(String args[]) throws Exception {
    System.out.println((new Template_unify_footer()).toString());
}

}
