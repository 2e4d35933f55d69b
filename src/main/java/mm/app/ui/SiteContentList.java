/*
 * Renders site properties as a table of name, value and an action menu. The menu's three links
 * open the property's editor under home_url in the text, string or html path segment. The caller
 * sets site_properties and home_url before render.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.SiteProperty;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class SiteContentList implements Renderer {
  public Collection<SiteProperty> site_properties;
  public String home_url;
  
  public void render (PrintWriter out, ApplicationContext ctx) throws IOException {
    out.print("<table class=\"table table-bordered table-striped\"><thead><th class=\"date_cell\">Name</th><th>Value</th><th>Action</th></thead><tbody>");
    // site_properties must be set before render, because a null collection throws
    // NullPointerException in this loop.
    for(SiteProperty prop : this.site_properties){
      out.print("<tr><td>");
      out.print(Misc.html(prop.getName()));
      out.print("</td><td>");
      out.print(Misc.html(prop.getValue()));
      // Links are built as context, slash, home_url, mode, name. With context "/app", home_url
      // "site" and name "footer", the main button points to /app/site/text/footer.
      out.print("</td><td><div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(Misc.html(this.home_url));
      out.print("/text/");
      out.print(Misc.html(prop.getName()));
      // The dropdown offers the same property under the string and html modes.
      out.print("\"><i class=\"fa fa-edit\"></i></a><a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"></a><div class=\"dropdown-menu\"><A class=\"dropdown-item\" href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(Misc.html(this.home_url));
      out.print("/string/");
      out.print(Misc.html(prop.getName()));
      out.print("\"> Edit as string </A><A class=\"dropdown-item\" href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(Misc.html(this.home_url));
      out.print("/html/");
      out.print(Misc.html(prop.getName()));
      out.print("\"> Edit as html </A></div></div></td></tr>");
    }
    out.print("</tbody></table>");
  }
  public static SiteContentList getInstance (HttpServletRequest req) {
    SiteContentList obj = new SiteContentList();
    return obj;
  }
  public static SiteContentList GetInstance (HttpServletRequest req) {
    SiteContentList obj = new SiteContentList();
    return obj;
  }
  /**
   * Shares the collection reference rather than copying its elements.
   */
  public static void COPY(SiteContentList x, SiteContentList y){
    y.site_properties = x.site_properties;
    y.home_url = x.home_url;
  }
  /**
   * Returns an empty string. asString returns the rendered table or an "ERROR : " message.
   */
  public String toString(){
    return "";
  }
  public String asString(){
    try{
      return Renderer.Util.toString(this);
    } catch(Exception ex){
      return "ERROR : " + ex.getMessage();
    }
  }
  public static void main(String[] args)throws Exception{
    SiteContentList p = new SiteContentList();
    System.out.println(p.toString());
  }
}
