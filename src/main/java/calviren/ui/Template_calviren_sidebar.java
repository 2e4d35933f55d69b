/*
 * Writes the left navigation menu from a NavLinks tree, plus optional extra flat links and content
 * blocks above and below the menu. The two-argument render passes the inherited nav to the
 * three-argument one, which prints each top-level link through show_link. show_link recurses into
 * sublinks, marking the active branch and naming list levels up to the third. getInstance and
 * GetInstance create a new object per call, and COPY carries content over between instances.
 */
package calviren.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

public class Template_calviren_sidebar extends mm.app.ui.TemplateSidebar
implements Renderer {



@Override
public void render(PrintWriter out,
                   ApplicationContext ctx) throws IOException 
{

render(out, ctx, nav);



  // Runs even when the menu was skipped for an empty nav, since that early return happens inside
  // the three-argument render.
  if (!Validator.empty(bottom_content))
    bottom_content.render(out, ctx);

  }


public static Template_calviren_sidebar getInstance(javax.servlet.http.HttpServletRequest request) { return new Template_calviren_sidebar(); }
public static Template_calviren_sidebar GetInstance(javax.servlet.http.HttpServletRequest request) { return new Template_calviren_sidebar(); }

/**
 * Copies only the two content references, so both instances then share the same content objects;
 * nav on dst is left unchanged.
 */
public static void COPY(Template_calviren_sidebar src, Template_calviren_sidebar dst) 
{
dst.top_content = src.top_content;
dst.bottom_content = src.bottom_content;


}

public void render(PrintWriter out,
                   ApplicationContext ctx,
                   mm.util.nav.NavLinks nav) throws IOException 
{

// An empty nav produces no output here, not even the top_content header.
if (mm.util.nav.NavLinks.empty(nav)) return;


out.print("<nav class=\"navbar-default navbar-static-side\" role=\"navigation\"><div class=\"sidebar-collapse\"><ul class=\"nav metismenu\" id=\"side-menu\">");
if (!Validator.empty(top_content)) {
  out.print("<li class=\"nav-header\">\n");
  top_content.render(out, ctx);
  out.print("\n</li>");
  }


   {
   int linkCount = nav.links.length;
   for (int i  = 0 ; i < linkCount ;i++ ) {
      // A top-level link is active when its index equals nav.current; a current value matching no
      // index leaves every link inactive.
      show_link(out, ctx, nav.links[i], 1, nav.current == i ) ;
      }
   }


   // additional flat links rendered after the main menu
   Collection more_links = (Collection)nav.get("EXTRA_LINKS");
   if (more_links != null)
     {
     Iterator iterator  =  more_links.iterator() ;
     while (iterator.hasNext())
         {
         // Each EXTRA_LINKS entry must be a Link or the cast throws ClassCastException; a missing
         // LI_TYPE falls back to landing_link as the li class.
         Link link = (Link)iterator.next() ;
         Object li_type = link.get("LI_TYPE");
         if (li_type == null) li_type="landing_link";
            out.print("<li class=\""); out.print(Misc.html(li_type)); out.print("\">");
            out.print("<a href=\""); out.print(Misc.html(link.href)); out.print("\" style='color:white'>");
            if (link.clazz != null) {
              out.print("<i class=\"menu-icon fa fa-"); out.print(Misc.html(link.clazz)); out.print("\"></i>");
              out.print(" ");
              }
            out.print("<span class=\"nav-label\">"); out.print(Misc.html(link.text)); out.print("</span>");
          out.print("</a></li>");
          }


     }
out.print("</ul></div></nav>");

   }

public void show_link(PrintWriter out, ApplicationContext ctx, Link link
                             , int level, boolean active) throws IOException  
{
NavLinks sublinks = link.subLinks;
Link[] subs = sublinks == null ? null : sublinks.links;

out.print("<li "); out.print(class2html(active ? "active" : "")); out.print(">");


{
out.print("<a href=\""); out.print(Misc.html(link.href)); out.print("\">");
if (link.clazz != null) {
out.print("<i class=\"menu-icon fa fa-"); out.print(Misc.html(link.clazz)); out.print("\"></i>");
out.print(" ");
}
out.print("<span class=\"nav-label\">"); out.print(Misc.html(link.text)); out.print("</span>");
if (!Validator.empty(subs)) {
out.print("<span class=\"fa arrow\"></span>");
}
out.print("</a>");

if (!Validator.empty(subs)) {

// level is a local copy, so the increment only affects this nested list and its descendants.
// Starting from 1, children get nav-second-level, grandchildren nav-third-level, and lists nested
// deeper get an empty level class.
level++;
String sclass = "";
if (level == 2) sclass = "nav-second-level" ;
if (level == 3) sclass = "nav-third-level" ;

// The in class is added only under an active link, so the active branch's list is marked open
// while the others only carry collapse.
out.print("<ul class=\"nav "); out.print(Misc.html(sclass)); out.print(" collapse "); out.print(Misc.html(active ? "in" : "")); out.print("\">");
 
  for (int i = 0; i < subs.length; i++) {
  // A child is active when its index equals sublinks.current.
  show_link(out, ctx, subs[i], level, (sublinks.current == i));
  }

out.print("</ul>");
}
}


out.print("</li>");
}

public String asString() {
  try {
   return Renderer.Util.toString(this);
  } catch (Exception e) {
    return "ERROR : " + e.getMessage();
  }
}

  public static void main(String[] args) throws Exception {
    Template_calviren_sidebar xyz = new Template_calviren_sidebar();
    System.out.println(xyz.toString());
  }


}
