/*
 * Renders the top navigation bar from the inherited nav map and the current context. The bar holds
 * a brand label, optional task, notification and message dropdowns, and a user menu with profile,
 * change-password and logout links followed by any admin links. Menu labels come from static
 * per-language arrays indexed by the context's language index, and init replaces those arrays from
 * I18N resources, so translated labels need init to run before rendering. Both factories return
 * one shared instance, and render reads its per-request data from nav and context.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.UI;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

/**
* ACE Admin Template: Header
*/
public class Template_jalterel_header extends mm.app.ui.Template_unify_header implements mm.servlet.Renderer
{
  public Template_jalterel_header() { }

  public void render(PrintWriter out, ApplicationContext context)
  throws IOException
  {
    // li indexes CHANGE_PASSWORD, LOGOUT and PROFILE, so it must fall within their length. With
    // the default four-entry arrays that means 0 to 3; for example, li 1 prints PROFILE[1].
    int li = context.getLangIndex();

    // nav is dereferenced directly here, so it must be non-null before render is called. Each
    // dropdown entry is only tested for presence further down.
    String logo_name = (String) nav.get("logo_name");
    NavLinks tasks_nav = (NavLinks) nav.get("tasks_nav");
    NavLinks notifications_nav = (NavLinks) nav.get("notifications_nav");
    NavLinks messages_nav = (NavLinks) nav.get("messages_nav");


    out.print("<div id=\"navbar\" class=\"navbar navbar-default\"><div class=\"navbar-container\" id=\"navbar-container\"><button type=\"button\" class=\"navbar-toggle menu-toggler pull-left\" id=\"menu-toggler\" data-target=\"#sidebar\"><span class=\"sr-only\">Toggle sidebar</span><span class=\"icon-bar\"></span><span class=\"icon-bar\"></span><span class=\"icon-bar\"></span></button><div class=\"navbar-header pull-left\"><a href=\"#\" class=\"navbar-brand\"><small><i class=\"fa fa-dashboard\"></i>\n");
out.print(mm.util.Misc.html(logo_name));
out.print("\n</small></a></div><div class=\"navbar-buttons navbar-header pull-right\" role=\"navigation\"><ul class=\"nav ace-nav\">");
// Each of the three dropdowns depends only on whether its NavLinks entry exists. The badges,
// counts and items inside are fixed markup and do not read the NavLinks contents.
if(tasks_nav != null) {
out.print("<li class=\"grey\"><a data-toggle=\"dropdown\" class=\"dropdown-toggle\" href=\"#\"><i class=\"ace-icon fa fa-tasks\"></i><span class=\"badge badge-grey\">4</span></a><ul class=\"dropdown-menu-right dropdown-navbar dropdown-menu dropdown-caret dropdown-close\"><li class=\"dropdown-header\"><i class=\"ace-icon fa fa-check\"></i>\n4 Tasks to complete\n</li><li><a href=\"#\"><div class=\"clearfix\"><span class=\"pull-left\">Unit Testing</span><span class=\"pull-right\">15%</span></div><div class=\"progress progress-mini\"><div style=\"width:15%\" class=\"progress-bar progress-bar-warning\"></div></div></a></li><li class=\"dropdown-footer\"><a href=\"#\">\nSee tasks with details\n<i class=\"ace-icon fa fa-arrow-right\"></i></a></li></ul></li>");
}
if(notifications_nav != null) {
out.print("<li class=\"purple\"><a data-toggle=\"dropdown\" class=\"dropdown-toggle\" href=\"#\"><i class=\"ace-icon fa fa-bell icon-animated-bell\"></i><span class=\"badge badge-important\">8</span></a><ul class=\"dropdown-menu-right dropdown-navbar navbar-pink dropdown-menu dropdown-caret dropdown-close\"><li class=\"dropdown-header\"><i class=\"ace-icon fa fa-exclamation-triangle\"></i>\n8 Notifications\n</li><li><a href=\"#\"><div class=\"clearfix\"><span class=\"pull-left\"><i class=\"btn btn-xs no-hover btn-pink fa fa-comment\"></i>\nNew Comments\n</span><span class=\"pull-right badge badge-info\">+12</span></div></a></li><li class=\"dropdown-footer\"><a href=\"#\">\nSee all notifications\n<i class=\"ace-icon fa fa-arrow-right\"></i></a></li></ul></li>");
}
if(messages_nav != null) {
out.print("<li class=\"green\"><a data-toggle=\"dropdown\" class=\"dropdown-toggle\" href=\"#\"><i class=\"ace-icon fa fa-envelope icon-animated-vertical\"></i><span class=\"badge badge-success\">5</span></a><ul class=\"dropdown-menu-right dropdown-navbar dropdown-menu dropdown-caret dropdown-close\"><li class=\"dropdown-header\"><i class=\"ace-icon fa fa-envelope-o\"></i>\n5 Messages\n</li><li class=\"dropdown-content\"><ul class=\"dropdown-menu dropdown-navbar\"><li><a href=\"#\"><img src=\"");
out.print(mm.application.ApplicationConfig.getStaticHost());
out.print("/ace-admin/assets/avatars/avatar.png\" class=\"msg-photo\" alt=\"Alex's Avatar\" /><span class=\"msg-body\"><span class=\"msg-title\"><span class=\"blue\">Alex:</span>\nCiao sociis natoque penatibus et auctor ...\n</span><span class=\"msg-time\"><i class=\"ace-icon fa fa-clock-o\"></i><span>a moment ago</span></span></span></a></li></ul></li><li class=\"dropdown-footer\"><a href=\"inbox.html\">\nSee all messages\n<i class=\"ace-icon fa fa-arrow-right\"></i></a></li></ul></li>");
}
out.print("<li class=\"light-blue\"><a data-toggle=\"dropdown\" href=\"#\" class=\"dropdown-toggle\"><img class=\"nav-user-photo\" src=\"");
out.print(mm.application.ApplicationConfig.getStaticHost());
out.print("/ace-admin/assets/avatars/user.jpg\" alt=\"Jason's Photo\" />");
// The welcome text and the escaped user name appear only when there is a logged-in user; the
// avatar image is printed either way.
if (context.getLogin() != null) {
out.print("<span class=\"user-info\"><small>Welcome,</small>\n");
out.print(mm.util.Misc.html(context.getLogin().getName()));
out.print("\n</span>");
}
out.print("<i class=\"ace-icon fa fa-caret-down\"></i></a><ul class=\"user-menu dropdown-menu-right dropdown-menu dropdown-yellow dropdown-caret dropdown-close\"><li><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/profile\"><i class=\"ace-icon fa fa-user\"></i>\n");
// Labels are printed without escaping, so values loaded by init reach the page as written.
out.print(PROFILE[li]);
out.print("\n</a><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/login/change/password\"><i class=\"ace-icon fa fa-key\"></i>\n");
out.print(CHANGE_PASSWORD[li]);
out.print("\n</a></li><li class=\"divider\"></li><li><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/logout\" class=\"log_out\"><i class=\"ace-icon fa fa-power-off\"></i>\n");
out.print(LOGOUT[li]);
out.print("\n</a></li>");

// A divider is added before the admin links only when the collection is non-empty. Each link's
// href, optional icon class and text are escaped before printing.
Collection admin_links = UI.getAdminLinks(context);
if (!Validator.empty(admin_links))
{
  out.print("<li class=\"divider\"></li>");
  for(Iterator it = admin_links.iterator(); it.hasNext(); )
  {
    // The raw Collection is expected to hold Link objects; an element of any other type makes this
    // cast throw.
    Link link = (Link) it.next();
    String link_class = link.clazz;
    out.print("<li><a href=\"");
out.print(mm.util.Misc.html(link.href));
out.print("\">");
// An empty clazz leaves out the icon element and prints only the text.
if (!Validator.empty(link_class)){
out.print("<i class=\"fa fa-");
// The class value is appended to the fa- prefix, so clazz "cog" yields class "fa fa-cog".
out.print(mm.util.Misc.html(link_class));
out.print("\"></i>");
}
out.print(mm.util.Misc.html(link.text));
out.print("</a></li>");
  }
}

// Closes the user menu, the button list and the navbar containers opened above.
out.print("</ul></li></ul></div></div></div>");

  }

  /**
   * Default labels, one per language slot. The arrays are public and non-final, so init can swap
   * in translated arrays.
   */
  public static String[] CHANGE_PASSWORD = new String[]{"Change Password", "Change Password", "Change Password", "Change Password"};
  public static String[] LOGOUT = new String[]{"Logout", "Logout", "Logout", "Logout"};
  public static String[] PROFILE = new String[]{"Profile", "Profile", "Profile", "Profile"};

  /**
   * Each array is replaced by the I18N lookup for its key, with the English text as fallback, so
   * the array length afterwards is whatever getStrings returns.
   */
  public static void init( mm.util.I18N[] i18n)
  {
    CHANGE_PASSWORD = mm.util.I18N.Default.getStrings( i18n, "CHANGE_PASSWORD", "Change Password");
    LOGOUT = mm.util.I18N.Default.getStrings( i18n, "LOGOUT", "Logout");
    PROFILE = mm.util.I18N.Default.getStrings( i18n, "PROFILE", "Profile");
  }

  public static final Template_jalterel_header _INSTANCE_ = new Template_jalterel_header();

  public static Template_jalterel_header getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static Template_jalterel_header GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(Template_jalterel_header src, Template_jalterel_header dst)
  {
  }

  public String asString()
  {
    try { return Renderer.Util.toString(this); }
    catch(Exception ex) { return "ERROR : " + ex.getMessage(); }
  }

  public static void main( String[] args)
  throws Exception
  {
    System.out.println( new Template_jalterel_header().toString());
  }
}
