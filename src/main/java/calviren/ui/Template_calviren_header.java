/*
 * Writes the fixed top navigation bar: a menu toggle button, a search form, a welcome text,
 * message and alert dropdowns and a log-out link. render makes sure the inherited nav holder
 * exists, then prints the markup in three pieces. The output of Renderer.Util.ts goes inside the
 * search form. The label arrays start as four copies of an English text until init replaces them,
 * and one shared instance serves every caller of getInstance and GetInstance.
 */
package calviren.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.nav.NavLinks;

public class Template_calviren_header extends mm.app.ui.TemplateHeader
implements mm.servlet.Renderer 
{



   @Override
   public void render(PrintWriter out,
                      ApplicationContext ctx) throws IOException 
   {
   int $LANG$ = ctx.getLangIndex();

   // nav is not declared in this class, so it is the field inherited from TemplateHeader; when it
   // is null a new empty NavLinks is stored there, and because the instance is shared that object
   // stays for later calls.
   if (nav == null)
      nav = new NavLinks();

   String logo_name                 = (String)nav.get("logo_name");
   NavLinks tasks_nav         = (NavLinks)nav.get("tasks_nav");
   NavLinks notifications_nav = (NavLinks)nav.get("notifications_nav");
   NavLinks messages_nav      = (NavLinks)nav.get("messages_nav");

   // The form has no method attribute, so browsers send the top-search field to
   // search_results.html as a query string with GET.
   out.print("<div class=\"row border-bottom\"><nav class=\"navbar navbar-static-top\" role=\"navigation\" style=\"margin-bottom: 0\"><div class=\"navbar-header\"><a class=\"navbar-minimalize minimalize-styl-2 btn btn-primary \" href=\"#\"><i class=\"fa fa-bars\"></i> </a><form role=\"search\" class=\"navbar-form-custom\" action=\"search_results.html\"><div class=\"form-group\"><input type=\"text\" placeholder=\"Search for something...\" class=\"form-control\" name=\"top-search\" id=\"top-search\"></div>\n");
   // Whatever Renderer.Util.ts returns for this context is written between the search input and
   // the closing form tag.
   out.print(Renderer.Util.ts(ctx));
   // The rest of the bar is literal text: the message and alert counts, their entries and the link
   // targets do not depend on ctx or nav, so changing them means editing this string.
   out.print("</form></div><ul class=\"nav navbar-top-links navbar-right\"><li><span class=\"m-r-sm text-muted welcome-message\">Welcome to INSPINIA+ Admin Theme.</span></li><li class=\"dropdown\"><a class=\"dropdown-toggle count-info\" data-toggle=\"dropdown\" href=\"#\"><i class=\"fa fa-envelope\"></i> <span class=\"label label-warning\">16</span></a><ul class=\"dropdown-menu dropdown-messages\"><li><div class=\"dropdown-messages-box\"><a class=\"dropdown-item float-left\" href=\"profile.html\"><img alt=\"image\" class=\"rounded-circle\" src=\"img/a7.jpg\"></a><div class=\"media-body\"><small class=\"float-right\">46h ago</small><strong>Mike Loreipsum</strong> started following <strong>Monica Smith</strong>. <br><small class=\"text-muted\">3 days ago at 7:58 pm - 10.06.2014</small></div></div></li><li class=\"dropdown-divider\"></li><li><div class=\"dropdown-messages-box\"><a class=\"dropdown-item float-left\" href=\"profile.html\"><img alt=\"image\" class=\"rounded-circle\" src=\"img/a4.jpg\"></a><div class=\"media-body \"><small class=\"float-right text-navy\">5h ago</small><strong>Chris Johnatan Overtunk</strong> started following <strong>Monica Smith</strong>. <br><small class=\"text-muted\">Yesterday 1:21 pm - 11.06.2014</small></div></div></li><li class=\"dropdown-divider\"></li><li><div class=\"dropdown-messages-box\"><a class=\"dropdown-item float-left\" href=\"profile.html\"><img alt=\"image\" class=\"rounded-circle\" src=\"img/profile.jpg\"></a><div class=\"media-body \"><small class=\"float-right\">23h ago</small><strong>Monica Smith</strong> love <strong>Kim Smith</strong>. <br><small class=\"text-muted\">2 days ago at 2:30 am - 11.06.2014</small></div></div></li><li class=\"dropdown-divider\"></li><li><div class=\"text-center link-block\"><a href=\"mailbox.html\" class=\"dropdown-item\"><i class=\"fa fa-envelope\"></i> <strong>Read All Messages</strong></a></div></li></ul></li><li class=\"dropdown\"><a class=\"dropdown-toggle count-info\" data-toggle=\"dropdown\" href=\"#\"><i class=\"fa fa-bell\"></i> <span class=\"label label-primary\">8</span></a><ul class=\"dropdown-menu dropdown-alerts\"><li><a href=\"mailbox.html\"><div><i class=\"fa fa-envelope fa-fw\"></i> You have 16 messages\n<span class=\"float-right text-muted small\">4 minutes ago</span></div></a></li><li class=\"dropdown-divider\"></li><li><a href=\"profile.html\"><div><i class=\"fa fa-twitter fa-fw\"></i> 3 New Followers\n<span class=\"float-right text-muted small\">12 minutes ago</span></div></a></li><li class=\"dropdown-divider\"></li><li><a href=\"grid_options.html\"><div><i class=\"fa fa-upload fa-fw\"></i> Server Rebooted\n<span class=\"float-right text-muted small\">4 minutes ago</span></div></a></li><li class=\"dropdown-divider\"></li><li><div class=\"text-center link-block\"><a href=\"notifications.html\"><strong>See All Alerts</strong><i class=\"fa fa-angle-right\"></i></a></div></li></ul></li><li><a href=\"login.html\"><i class=\"fa fa-sign-out\"></i> Log out\n</a></li></ul></nav></div>");

   String body_classes = ctx.getThemeProperty("body.class");
   boolean b1 = body_classes != null 
                 && body_classes.indexOf("fixed-nav") < 0 ? false : true;
   }


  /**
   * Each array has four positions, and until init runs all four hold the same English text.
   */
  public static String[] CHANGE_PASSWORD = new String[] { "Change Password", "Change Password", "Change Password", "Change Password" }; // CHANGE_PASSWORD
  public static String[] LOGOUT = new String[] { "Logout", "Logout", "Logout", "Logout" }; // LOGOUT
  public static String[] PROFILE = new String[] { "Profile", "Profile", "Profile", "Profile" }; // PROFILE

  /**
   * Replaces the three public static arrays with what I18N.Default.getStrings returns for each
   * key, with the English text as default; the new arrays are seen by every user of the class, not
   * by one instance.
   */
  public static void init(mm.util.I18N[] $L$)
  {
    CHANGE_PASSWORD = mm.util.I18N.Default.getStrings($L$, "CHANGE_PASSWORD", "Change Password");
    LOGOUT = mm.util.I18N.Default.getStrings($L$, "LOGOUT", "Logout");
    PROFILE = mm.util.I18N.Default.getStrings($L$, "PROFILE", "Profile");
  }

/**
 * Created at class load; both lookup methods ignore the request and return this object, so the nav
 * field set in render is shared by all callers.
 */
public static final Template_calviren_header _INSTANCE_ = new Template_calviren_header();
public static Template_calviren_header getInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }
public static Template_calviren_header GetInstance(javax.servlet.http.HttpServletRequest request) { return _INSTANCE_; }

public static void COPY(Template_calviren_header src, Template_calviren_header dst) 
{
}

/**
 * Any exception from Renderer.Util.toString becomes a string of ERROR : plus its message, so
 * callers get text instead of a thrown error.
 */
public String asString() {
  try {
   return Renderer.Util.toString(this);
  } catch (Exception e) {
    return "ERROR : " + e.getMessage();
  }
}

  /**
   * Prints toString of a fresh instance; render is not called here.
   */
  public static void main(String[] args) throws Exception {
    Template_calviren_header xyz = new Template_calviren_header();
    System.out.println(xyz.toString());
  }


}
