/*
 * Renders the sidebar: optional top content, a menu list built from the inherited nav links,
 * optional bottom content, and a collapse toggle. The three-argument render walks the links in
 * order, marks the current one active, and can pull in a sub-navigation renderer stored in the
 * context. Each getInstance call makes a new instance, and COPY carries the top and bottom content
 * across.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.NavLinks;

/**
* ACE Admin Template: Sidebar
*/
public class Template_jalterel_sidebar extends mm.app.ui.TemplateSidebar implements mm.servlet.Renderer
{
  public Template_jalterel_sidebar() { }

  public void render(PrintWriter out, ApplicationContext context)
  throws IOException
  {
    // Each content block is rendered only when Validator.empty reports it non-empty, and is
    // followed by a newline.
    if (!Validator.empty(top_content)){
    top_content.render(out, context);
out.print("\n"); }
    render(out, context, nav);
    if (!Validator.empty(bottom_content)){
    bottom_content.render(out, context);
out.print("\n"); }
out.print("<div class=\"sidebar-toggle sidebar-collapse\" id=\"sidebar-collapse\"><i class=\"ace-icon fa fa-angle-double-left\" data-icon1=\"ace-icon fa fa-angle-double-left\" data-icon2=\"ace-icon fa fa-angle-double-right\"></i></div>");

  }

  public static Template_jalterel_sidebar getInstance(HttpServletRequest request)
  {
    return new Template_jalterel_sidebar();
  }

  public static Template_jalterel_sidebar GetInstance(HttpServletRequest request)
  {
    return new Template_jalterel_sidebar();
  }

  public static void COPY(Template_jalterel_sidebar src, Template_jalterel_sidebar dst)
  {
    dst.top_content = src.top_content;
    dst.bottom_content = src.bottom_content;
  }

  public void render(PrintWriter out, ApplicationContext context, NavLinks navlinks)
  throws IOException
  {
    // An empty or missing link set prints nothing, not even the list element.
    if (NavLinks.empty(navlinks)) return;
    out.print("<ul class=\"nav nav-list\">");
NavLinks extra_nav = null;
int count=navlinks.links.length;
for (int i = 0; i < count; i ++) {
  mm.util.nav.Link link = navlinks.links[i];
  NavLinks sub_nav = link.subLinks;

  // An entry whose text is "_extra_" is skipped and never shown as a menu item.
  if ("_extra_".equals(link.text)) {
    extra_nav = sub_nav;
    continue;
  }
out.print("<li ");
// navlinks.current holds the index of the active link; for example, a current of 2 gives the third
// entry the active class.
out.print(class2html((navlinks.current == i) ? "active" : ""));
out.print("><a href=\"");
out.print(mm.util.Misc.html(link.href));
out.print("\">");
// Only a null clazz drops the icon; an empty one still prints the icon element with a bare fa-
// class.
if(link.clazz != null){
out.print("<i class=\"menu-icon fa fa-");
out.print(mm.util.Misc.html(link.clazz));
out.print("\"></i>");
out.print(" ");
}
out.print("<span class=\"menu-text\"> ");
out.print(mm.util.Misc.html(link.text));
out.print("</span></a><b class=\"arrow\"></b>");
// A link's _subnav value names a renderer stored in the context under "SUB_NAV." plus that value,
// so "reports" looks up SUB_NAV.reports. When nothing is stored there, the item has no sub menu.
String b_sub = (String) link.get("_subnav");
if (!Validator.empty(b_sub)) {
  Renderer sub_nav_renderer = (Renderer) context.get("SUB_NAV." + b_sub );
  if (sub_nav_renderer != null) sub_nav_renderer.render(out, context);
}
out.print("</li>");
}
out.print("</ul>");

  }

  public String asString()
  {
    try { return Renderer.Util.toString(this); }
    catch(Exception ex) { return "ERROR : " + ex.getMessage(); }
  }

  public static void main( String[] args)
  throws Exception
  {
    System.out.println( new Template_jalterel_sidebar().toString());
  }
}
