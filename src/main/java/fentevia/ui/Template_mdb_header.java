/*
 * Writes the page header HTML straight to a PrintWriter: a fixed side navigation panel with a logo
 * and a collapsible menu, followed by either a top_info renderer or a built-in top bar. render
 * drives the output and calls show__link for each entry in this.nav.links; that method prints
 * either a single menu item or a tree of sub-items. When top_info is null, render falls back to
 * show__nav_bar. Per-request values come from the ApplicationContext, and one shared instance
 * serves every request.
 */
package fentevia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.TemplateHeader;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;


/**
 * Top Menu : Render nav class!
 */
public class Template_mdb_header extends TemplateHeader implements Renderer
{

/**
 * Prints the tags in nesting order: header, then the slide-out div, the outer ul, the logo li, and
 * the li holding the accordion ul. The closing strings further down must stay matched to these
 * openings.
 */
public void render(PrintWriter out, ApplicationContext context)
  throws IOException
  {

    out.print("<header>");

    out.print("<div id=\"slide-out\" class=\"side-nav sn-bg-4 mdb-sidenav fixed\">");
    out.print("<ul class=\"custom-scrollbar list-unstyled\" style=\"max-height:100vh; padding-bottom:90px\">");
        
    out.print("<li class=\"logo-sn waves-effect py-3\">"
        +  "<div class=\"text-center\">");
    
  String logo = context.getString("LOGO_HTML");
    
  // An empty LOGO_HTML value falls back to a fixed external logo link. A non-empty value is
  // printed as given, so it must already be complete HTML.
  if (Validator.empty(logo))
        out.print("<a class=\"pl-0\" href=\"https://www.company.example/\" target=_blank><img src=\"https://www.company.example/wp-content/uploads/2018/12/logo.png\" style=\"width: 150px;\"></a>");
    else
        out.print(logo);
    
    out.print("</div>"
        +  "</li>");
      
    out.print("<li>"
        +  "<ul class=\"collapsible collapsible-accordion\">");
    
    for(Link link : this.nav.links)
    {
      // A link whose id starts with _NAVLINK_ is replaced by the Link stored in the context under
      // that id. If the context holds nothing there, link becomes null and the entry is skipped
      // instead of printed.
      if (link.id != null && link.id.startsWith("_NAVLINK_"))
        {
        link = (Link)context.get(link.id);
        }
        
    if (link != null)
		show__link(out, context, link);
    }

    
    // Closes the accordion ul, its li and the outer ul, then adds the dimming mask before closing
    // the slide-out div, so the mask sits inside the side panel.
    out.print("</ul>"
            + "</li>"
            + "</ul>"
    // Screen dim
            + "<div class=\"sidenav-bg mask-strong\"></div>"
        + "</div>");
        
    // A top_info renderer replaces the built-in bar, so only one of the two is ever printed.
    if(this.top_info != null)
      this.top_info.render(out, context);
    else
        show__nav_bar(out, context);    
    
    out.print("</header>");

}

/**
 * Both getInstance and GetInstance return this one object whatever the request. Every caller
 * therefore shares it, along with anything held in its nav and top_info fields.
 */
public static final Template_mdb_header _INSTANCE_ = new Template_mdb_header();


public static void COPY(Template_mdb_header __I__, Template_mdb_header cc)
{   
}


public static Template_mdb_header getInstance(HttpServletRequest req){	return _INSTANCE_; } 

public static Template_mdb_header GetInstance(HttpServletRequest req){	return _INSTANCE_; } 




/** Menus  **/

public void show__link(PrintWriter out, ApplicationContext context, Link link)
  throws IOException
  {
	// Only a Boolean TRUE under is_active counts. A missing value, or a string such as "true",
	// leaves the item inactive.
	boolean is_active = Boolean.TRUE.equals(link.get("is_active"));
        
        // When CAN_HIDE_HREF is not Boolean TRUE, no sub-link is ever greyed out, whatever the
        // checks below decide.
        boolean hide_link_href_if_unaccessible = Boolean.TRUE.equals(context.get("CAN_HIDE_HREF"));
    
   // An active parent gets display:block, so its collapsible body starts open.
   if (link.subLinks != null) // Is treeview (subnav)
        {
            out.print("<li class=\"menu-item menu-item-type-custom menu-item-object-custom menu-item-has-children\">"
                + "<a class=\"collapsible-header waves-effect arrow-r " + Misc.html(is_active ? "active" : "") + "\">" +
                "<i class=\"w-fa fas fa-" + Misc.html(link.clazz) + "\"></i>" + Misc.html(link.text) + "<i class=\"fas fa-angle-down rotate-icon\"></i></a>"+
                "<div class=\"collapsible-body\" " + (is_active ? "style=\"display:block\"" : "")+ ">" +
                    "<ul class=\"sub-menu\">"
            );
            
            
            // This scan finds active_limit, the index of the first active sub-link, or 0 when none
            // is active. It also finds green_limit, the highest index up to and including that one
            // whose text contains green-text after its first character. A green_limit of -1 means
            // none was found, which keeps index 0 visible below.
            int active_limit = 0;
            int green_limit = -1;
            for(int p=0; p < link.subLinks.links.length; p++)
            {	Link plink = link.subLinks.links[p]; 
                if (plink.text.indexOf("green-text") > 0 && p > green_limit)
                    green_limit = p;
                
                if (Boolean.TRUE.equals(plink.get("is_active")))
                {	active_limit = p;
                    break;
                }
            }
            
            // A non-empty admin_sp switches off the rule that keeps every sub-link up to
            // active_limit visible, so all "/q/" sub-links become candidates for hiding.
            String sp = context.getString("admin_sp");
            boolean IS_UNDERSP = !Validator.empty(sp);
             
            
            for(int i=0; i < link.subLinks.links.length; i++)
                {
                Link slink = link.subLinks.links[i];
                // Grey out "/q/" links past the active one, unless under an admin SP
                boolean hide_sublink = hide_link_href_if_unaccessible && !(!IS_UNDERSP && i <= active_limit) && slink.href.indexOf("/q/") >= 0;
                
                // Green-marked entries, and the entry right after green_limit, are always shown.
                // Example: five "/q/" sub-links, CAN_HIDE_HREF true, no admin_sp, green text at
                // index 1 and the active item at index 2. That gives green_limit 1 and
                // active_limit 2, so indices 0 to 2 print as links and indices 3 and 4 print grey
                // with href #.
                if (slink.text.indexOf("green-text") > 0 || i == green_limit + 1)
                    hide_sublink = false;
                
                boolean sub_is_active = Boolean.TRUE.equals(slink.get("is_active"));
              
                out.print("<li class=\"menu-item menu-item-type-custom menu-item-object-custom " + Misc.html(sub_is_active ? "current-menu-item" : "") + "\">");
                
                // A hidden sub-link keeps its text but points to #. The text is printed without
                // Misc.html in both branches, so any markup it holds, such as a green-text class,
                // reaches the page as is.
                if (hide_sublink)
                        out.print("<a href=\"#\"><span class='grey-text'>" + slink.text + "</span></a>");
                    else
                        out.print("<a href=\"" + Misc.html(slink.href) + "\" class=\"waves-effect\">" + slink.text + "</a>");
                        
                out.print("</li>");
                }
            out.print("</ul>" + // submenu
                  "</div>" +
         "</li>");
          // Out TreeView                        
        } 
   else // Single Link Menu
       {
       // A leaf item uses the far icon set where tree items use fas, and its text goes through
       // Misc.html.
       out.print("<li class=\"menu-item menu-item-type-custom menu-item-object-custom " + Misc.html(is_active ? "active" : "") + "\">" + 
            "<a href=\"" + Misc.html(link.href) + "\" class=\"collapsible-header waves-effect\"><i class=\"w-fa far fa-" + Misc.html(link.clazz) + "\"></i>" + Misc.html(link.text) + "</a>"
        + "</li>");
        }
        
    return;
  } 
                    
        
/**
 * Prints a top bar whose content never depends on the context. Its menu button uses
 * data-activates="slide-out", which ties it to the id of the side panel that render prints.
 */
public void show__nav_bar(PrintWriter out, ApplicationContext context)
  throws IOException
  {
  
        out.print("<nav class=\"navbar fixed-top navbar-expand-lg scrolling-navbar double-nav\">"
            + "<div class=\"float-left\">"
                 + "<a href=\"#\" data-activates=\"slide-out\" class=\"button-collapse\"><i class=\"fas fa-bars\"></i></a>"
            + "</div>"
            + "<div class=\"mr-auto pl-2\">"
                 + "<span class=\"d-none d-md-inline-block\"><a class=\"btn btn-info btn-sm my-0 white-text\" href=\"..\" role=\"button\"><span class=\"d-none d-lg-inline-block mr-1\"> Life Plan</span><i class=\"fas fa-home\"></i></a></span>"
            + "</div>"
            // Right
            + "<ul class=\"nav navbar-nav nav-flex-icons ml-auto\">"
            + "<li class=\"nav-item dropdown notifications-nav\">"
                + "<a class=\"nav-link dropdown-toggle waves-effect\" id=\"navbarDropdownMenuLink\" data-toggle=\"dropdown\"\n"
                    + "aria-haspopup=\"true\" aria-expanded=\"false\">"
                    + "<span class=\"badge red\">3</span> <i class=\"fas fa-bell\"></i>"
                    + "<span class=\"d-none d-md-inline-block\">Notifications</span>"
                + "</a>"
                + "<div class=\"dropdown-menu dropdown-primary\" aria-labelledby=\"navbarDropdownMenuLink\">"
                    + "<a class=\"dropdown-item\" href=\"#\">"
                        + "<i class=\"far fa-money-bill-alt mr-2\" aria-hidden=\"true\"></i>"
                        + "<span>New order received</span>"
                        + "<span class=\"float-right\">"
                            + "<i class=\"far fa-clock\" aria-hidden=\"true\"></i> 13 min"
                        + "</span>"
                    + "</a>"
                    + "<a class=\"dropdown-item\" href=\"#\">"
                        + "<i class=\"far fa-money-bill-alt mr-2\" aria-hidden=\"true\"></i>"
                        + "<span>New order received</span>"
                        + "<span class=\"float-right\">"
                            + "<i class=\"far fa-clock\" aria-hidden=\"true\"></i> 33 min"
                        + "</span>"
                    + "</a>"
                    + "<a class=\"dropdown-item\" href=\"#\">"
                        + "<i class=\"fas fa-chart-line mr-2\" aria-hidden=\"true\"></i>"
                        + "<span>Your campaign is about to end</span>"
                        + "<span class=\"float-right\">"
                            + "<i class=\"far fa-clock\" aria-hidden=\"true\"></i> 53 min"
                        + "</span>"
                    + "</a>"
                + "</div>"
            + "</li>"
            + "<li class=\"nav-item\">"
                 + "<a class=\"nav-link waves-effect\"><i class=\"fas fa-envelope\"></i> <span class=\"clearfix d-none d-sm-inline-block\">Contact</span></a>"
            + "</li>"
            + "<li class=\"nav-item\">"
                 + "<a class=\"nav-link waves-effect\"><i class=\"far fa-comments\"></i> <span class=\"clearfix d-none d-sm-inline-block\">Support</span></a>"
            + "</li>"
            + "<li class=\"nav-item dropdown\">"
                + "<a class=\"nav-link dropdown-toggle waves-effect\" href=\"#\" id=\"userDropdown\" data-toggle=\"dropdown\"\n"
                    + "aria-haspopup=\"true\" aria-expanded=\"false\">"
                     + "<i class=\"fas fa-user\"></i> <span class=\"clearfix d-none d-sm-inline-block\">Profile</span>"
                 + "</a>"
                + "<div class=\"dropdown-menu dropdown-menu-right\" aria-labelledby=\"userDropdown\">"
                    + "<a class=\"dropdown-item\" href=\"#\">Log Out</a>"
                    + "<a class=\"dropdown-item\" href=\"#\">My account</a>"
                + "</div>"
            + "</li>"
            + "</ul>"
        + "</nav>");

    return;
  }


 /**
  * Renders into a string through Renderer.Util.toString. Any exception becomes text starting with
  * "ERROR : " instead of being thrown, so callers must not assume the result is HTML.
  */
 public String asString(){try { return Renderer.Util.toString(this); } catch(Exception e) { return "ERROR : " + e.getMessage(); } }

public static void main(String[] args) throws Exception
{ System.out.println((new Template_mdb_header())); }

}
