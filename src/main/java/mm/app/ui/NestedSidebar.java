/*
 * Renders a Bootstrap-style sidebar list from the navlinks field. render walks each top-level
 * Link: an entry with subLinks becomes a collapsible group whose children are drawn by
 * link_item_content, while a plain entry goes straight to link_item_content. navlinks must be set,
 * directly or through COPY, before render, because render reads navlinks.links and
 * navlinks.current without a null check.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

public class
  NestedSidebar
  implements Renderer
{
   public
  NavLinks
  navlinks
;
  /**
   * Writes the body of one link. An optional badge span goes before the anchor, and an optional
   * Font Awesome icon goes inside it ahead of the text; for icon "home" the class becomes "fa
   * fa-home". Href, text, badge and icon are printed as given, not through Misc.html.
   */
  public
  void
  link_item_content
  (PrintWriter $OUT,ApplicationContext $CONTEXT,Link
   item
  )
   throws IOException
  {
    Object $badge;
    if (($badge=item.get("badge"))!=null)
    {
      $OUT.print("<span class=\"badge badge-u\">");
      $OUT.print($badge);
      $OUT.print("</span>");
    }
    $OUT.print("<a href=\"");
    $OUT.print(item.href);
    $OUT.print("\">");
    Object $icon;
    if (($icon=item.get("icon"))!=null)
    {
      $OUT.print("<i class=\"fa fa-");
      $OUT.print($icon);
      $OUT.print("\"></i>");
    }
    $OUT.print(item.text);
    $OUT.print("\n</a>");
  }
  ;public static
  void
  COPY
  (NestedSidebar $FROM,NestedSidebar $TO)
  {
    $TO.navlinks=$FROM.navlinks;
  }
  public static
  NestedSidebar
  getInstance
  (HttpServletRequest $REQUEST)
  {
    NestedSidebar $o=new NestedSidebar();
    return $o;
  }
  public static
  NestedSidebar
  GetInstance
  (HttpServletRequest $REQUEST)
  {
    NestedSidebar $TEMPLATE=new NestedSidebar();
    return $TEMPLATE;
  }
  public static
  void
  main
  (String... $ARGV) throws Exception
  {
    System.out.println(new NestedSidebar().toString());
  }
  public
  void
  render
  (PrintWriter $OUT,ApplicationContext $CONTEXT)
   throws IOException
  {
    // The id sidebar-nav is the data-parent that every collapse anchor names, so Bootstrap treats
    // the groups as one accordion in which opening one group closes the others.
    $OUT.print("<ul class=\"list-group sidebar-nav-v1\" id=\"sidebar-nav\">");
    for (int $i=0;$i<navlinks.links.length;++$i)
    {
      Link $item=navlinks.links[$i];
      NavLinks
      $subnav=$item.subLinks;
      String $toggle=$item==null?"in":"";
      $OUT.print("<li class=\"list-group-item ");
      if ($subnav!=null) $OUT.print("list-toggle");
      // Only the top-level entry whose index equals navlinks.current is marked; sub-entries never
      // get the active class.
      if ($i==navlinks.current) $OUT.print(" active");
      $OUT.print("\">");
      if ($subnav!=null)
      {
        $OUT.print("<a data-toggle=\"collapse\" data-parent=\"#sidebar-nav\" href=\"#collapse-");
        // The same subnav id forms both the anchor target and the id of the nested list, which is
        // how the toggle finds the list it opens.
        $OUT.print(Misc.html($subnav.id));
        $OUT.print("\">");
        $OUT.print($item.text);
        $OUT.print("</a><ul id=\"collapse-");
        $OUT.print(Misc.html($subnav.id));
        $OUT.print("\" class=\"collapse ");
        $OUT.print($toggle);
        $OUT.print("\">");
        for (int $j=0;$j<$subnav.links.length;++$j)
        {
          Link
          $subitem=$subnav.links[$j];
          $OUT.print("<li>");
          link_item_content($OUT,$CONTEXT,$subitem);
          $OUT.print("</li>");
        }
        $OUT.print("</ul>");
      }
      else
      {
        link_item_content($OUT,$CONTEXT,$item);
      }
      $OUT.print("</li>");
    }
    $OUT.print("</ul>");
  }
  public
  String
  toString
  ()
  {
    // Returns an empty string, so main prints only a blank line; asString is the method that goes
    // through Renderer.Util.
    return "";
  }
  public
  String
  asString
  ()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch(Exception $e)
    {
      return "ERROR : "+$e.getMessage();
    }
  }
}
