/*
 * Renders the company-site page header as HTML onto a PrintWriter, using the Company that Services
 * looks up for the current request. It draws an optional top bar, then either the site's own
 * header markup or a default logo banner, then a Bootstrap navigation bar. All visible labels come
 * from static per-language arrays indexed by the context's language index, so init must fill them
 * for every language index that render may see. The top bar is skipped on login pages, and the
 * navigation bar is skipped there and for admin contexts.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Template_unify_header;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyHeader extends Template_unify_header implements Renderer
{
	/**
	 * Each label array holds one entry per language index. The English defaults have four entries,
	 * so until init replaces them a language index of 4 or more makes render throw
	 * ArrayIndexOutOfBoundsException.
	 */
	static public  String[] ABOUT = { "About", "About", "About", "About",  } ;
static public  String[] ARTICLES = { "Articles", "Articles", "Articles", "Articles",  } ;
static public  String[] ATTORNEYS = { "Attorneys", "Attorneys", "Attorneys", "Attorneys",  } ;
static public  String[] CASE_RESULTS = { "Case Results", "Case Results", "Case Results", "Case Results",  } ;
static public  String[] CONTACT = { "Contact", "Contact", "Contact", "Contact",  } ;
static public  String[] CONTENTS = { "Contents", "Contents", "Contents", "Contents",  } ;
static public  String[] DOCUMENTS = { "Documents", "Documents", "Documents", "Documents",  } ;
static public  String[] FAQS = { "FAQs", "FAQs", "FAQs", "FAQs",  } ;
static public  String[] HOME = { "Home", "Home", "Home", "Home",  } ;
static public  String[] NEWS = { "News", "News", "News", "News",  } ;
static public  String[] PRACTICE_AREAS = { "Practice Areas", "Practice Areas", "Practice Areas", "Practice Areas",  } ;
static public  String[] TOGGLE_NAVIGATIO17 = { "Toggle navigation", "Toggle navigation", "Toggle navigation", "Toggle navigation",  } ;



	/**
	 * Copied by COPY; render takes its company id from the Company that Services returns, through
	 * a local variable of the same name.
	 */
	public String cid ;
	public CompanyHeader(){}
    @Override
    public void render(PrintWriter out,ApplicationContext env) throws IOException{        
        // Used as the index into every label array below; for example, lang 2 selects HOME[2].
        int lang = env.getLangIndex() ;
        Company comp = Services.getCompany(env);
        System.out.println("@@@@CompanyHeader " + comp) ;
        String cid = comp.getCid() ;
        // When this property is non-empty, it is printed as is in place of the default banner, so
        // the bgcolor and logo-file settings do not affect that banner.
        String site_header = mm.app.services.Services.getSiteProperty(cid,"site.header");
        String bgcolor = mm.app.services.Services.getSiteProperty(cid,"site.header.bgcolor");
        if( Validator.empty(bgcolor)) bgcolor = "white" ;
        // the login page gets neither the top bar nor the navigation bar
        boolean is_login = env.getRequestUri().endsWith("login") ;
        out.print("<div class=\"header\">");
        if( !is_login){
            // These values must be set on the superclass's nav before topbar runs so that it can
            // read them. The image path is relative and not prefixed with the application context;
            // for example, a site.logo.file of "abc" gives "img/abc/icon.jpg".
            nav.set("logo_href","company/" + comp.getHcid()) ;
            nav.set("logo_img","img/" + mm.app.services.Services.getSiteProperty(cid,"site.logo.file") + "/icon.jpg") ;
            topbar(out,env, ExtraHeader._INSTANCE_,nav);
        }
        if( !Validator.empty(site_header)){
            out.print(site_header);
        }else{        
        // The default banner links to the company by getHcid, while the navigation links below use
        // cid. Both the colour and the logo file are passed through Misc.html before output.
        out.print("<div style=\"background-color:") ; out.print(Misc.html(bgcolor)) ; out.print("\" class=\"hidden-xs\">" + 
            "<div class=\"container\">"  + 
            "<div class=\"row\">" + 
            "<div class=\"col-xs-12 hidden-sm hidden-xs\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(comp.getHcid()) ; out.print("\"><img class=\"img-responsive\" src='") ; out.print(ApplicationConfig.getContext()) ; out.print("/img/") ; out.print(Misc.html(mm.app.services.Services.getSiteProperty(cid,"site.logo.file"))) ; out.print("/icon.jpg'></a></div>" +  
            "</div>" + 
            "</div>" + 
            "</div>");

        }
        // "admin".equals is null-tolerant, so a missing "admin" value still shows the navigation.
        // Only the exact string "admin" hides it.
        if ( !"admin".equals(env.getString("admin")) && !is_login ){
            out.print("<div class=\"navbar navbar-default\" role=\"navigation\">" + 
                "<div class=\"container\">" + 
                "<div class=\"navbar-header\">" + 
                "<button type=\"button\" class=\"navbar-toggle\" data-toggle=\"collapse\" data-target=\".navbar-responsive-collapse\">" + 
                "<span class=\"sr-only\">") ; out.print(TOGGLE_NAVIGATIO17[lang]) ; out.print("</span>" + 
                "<span class=\"fa fa-bars\"></span>" + 
                "</button>" + 
                "<a class=\"navbar-brand visible-xs\" href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("\"><i class=\"fa fa-home\"></i> ") ; out.print(HOME[lang]) ; out.print("\n" + 
                "</a>" + 
                "</div>" + 
                "<div class=\"collapse navbar-collapse navbar-responsive-collapse\">" + 
                "<ul class=\"nav navbar-nav\">" + 
                "<li class=\"visible-lg\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("\"><i class=\"fa fa-home\"></i> ") ; out.print(HOME[lang]) ; out.print("</a></li>" + 
                "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/practices\">") ; out.print(PRACTICE_AREAS[lang]) ; out.print("</a></li>" + 
                "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/lawyers\">") ; out.print(ATTORNEYS[lang]) ; out.print("</a></li>");
                // The five content links appear only when the site has at least one property under
                // "site.content.". Each link is written twice: as visible-lg items for large
                // screens, and inside a hidden-lg "Contents" dropdown for smaller ones.
                if( !Validator.empty(mm.app.services.Services.getSitePropertiesByPrefix(cid,"site.content."))){
                out.print("<li class=\"visible-lg\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/news\">") ; out.print(NEWS[lang]) ; out.print("</a></li>" + 
                    "<li class=\"visible-lg\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/articles\">") ; out.print(ARTICLES[lang]) ; out.print("</a></li>" + 
                    "<li class=\"visible-lg\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/cases\">") ; out.print(CASE_RESULTS[lang]) ; out.print("</a></li>" + 
                    "<li class=\"visible-lg\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/faqs\">") ; out.print(FAQS[lang]) ; out.print("</a></li>" + 
                    "<li class=\"visible-lg\"><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/about\">") ; out.print(ABOUT[lang]) ; out.print("</a></li>" + 
                    "<li class=\"dropdown hidden-lg\">" + 
                    "<a href=\"#\" class=\"dropdown-toggle\" data-toggle=\"dropdown\"><i class=\"fa fa-book\"></i> ") ; out.print(CONTENTS[lang]) ; out.print(" </a>" + 
                    "<ul class=\"dropdown-menu\">" + 
                    "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/news\">") ; out.print(NEWS[lang]) ; out.print("</a></li>" + 
                    "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/articles\">") ; out.print(ARTICLES[lang]) ; out.print("</a></li>" + 
                    "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/cases\">") ; out.print(CASE_RESULTS[lang]) ; out.print("</a></li>" + 
                    "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/faqs\">") ; out.print(FAQS[lang]) ; out.print("</a></li>" + 
                    "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/about\">") ; out.print(ABOUT[lang]) ; out.print("</a></li>" + 
                    "</ul>" + 
                    "</li>");
                }
                // The Documents and Contact links are always part of the navigation, whether or
                // not the content links are shown.
                out.print("<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/documents\"><i class=\"fa fa-download\"></i> ") ; out.print(DOCUMENTS[lang]) ; out.print("</a></li>" + 
                "<li><a href=\"") ; out.print(ApplicationConfig.getContext()) ; out.print("/company/") ; out.print(Misc.html(cid)) ; out.print("/contact\"><i class=\"fa fa-envelope-o\"></i> ") ; out.print(CONTACT[lang]) ; out.print("</a></li>" + 
                "</ul>" + 
                "</div>" + 
                "</div>" + 
                "</div>");
        }
        // Closes the header div opened at the start, on every path through the method.
        out.print("</div>");
    }
   /**
    * Replaces all twelve static label arrays with lookups in the given bundles, using the English
    * text as the fallback. Because the arrays are static, this affects every instance, and it
    * should run before any render.
    */
   public static void init(I18N[] bundles) {
        ABOUT = I18N.Default.getStrings(bundles,"ABOUT","About") ;
ARTICLES = I18N.Default.getStrings(bundles,"ARTICLES","Articles") ;
ATTORNEYS = I18N.Default.getStrings(bundles,"ATTORNEYS","Attorneys") ;
CASE_RESULTS = I18N.Default.getStrings(bundles,"CASE_RESULTS","Case Results") ;
CONTACT = I18N.Default.getStrings(bundles,"CONTACT","Contact") ;
CONTENTS = I18N.Default.getStrings(bundles,"CONTENTS","Contents") ;
DOCUMENTS = I18N.Default.getStrings(bundles,"DOCUMENTS","Documents") ;
FAQS = I18N.Default.getStrings(bundles,"FAQS","FAQs") ;
HOME = I18N.Default.getStrings(bundles,"HOME","Home") ;
NEWS = I18N.Default.getStrings(bundles,"NEWS","News") ;
PRACTICE_AREAS = I18N.Default.getStrings(bundles,"PRACTICE_AREAS","Practice Areas") ;
TOGGLE_NAVIGATIO17 = I18N.Default.getStrings(bundles,"TOGGLE_NAVIGATIO17","Toggle navigation") ;
   }
  /**
   * Ignores the request and returns a new header with cid left null; GetInstance behaves the same
   * way.
   */
  public static CompanyHeader getInstance(HttpServletRequest req) { 
        return new CompanyHeader() ;
		}

        public static CompanyHeader GetInstance(HttpServletRequest req) { 
		CompanyHeader dto = new CompanyHeader() ;
	
        	return dto ;
		}

	/**
	 * Copies only cid, the one instance field declared in this class.
	 */
	public static void COPY(CompanyHeader from,CompanyHeader to){
										        to.cid = from.cid ;
								}		

    @Override
    public String asString() {
        try{
            return Util.toString(this) ;
        }catch( Exception ex){
           return "ERROR : " + ex.getMessage(); 
        }
    }

	public static void main(String[] args) throws Exception {

        System.out.println(new CompanyHeader().toString()) ;
	}
    
}
