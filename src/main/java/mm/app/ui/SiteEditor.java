/*
 * Renders an editing table for site settings described by a config tree. Each child of config
 * becomes a headed table, and each of its children becomes a row. A row's value comes from the
 * attribute provider or from the site property store, and its Edit link comes from the URL
 * provider. So config, site_id and url_provider must be set, and provider too when any item uses
 * attribute storage.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.controllers.site.SiteEdit;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

public class SiteEditor implements Renderer {
  public TreeNode config;
  public String site_id;
  public SiteEdit.AttrEditUrlProvider url_provider;
  public SiteEdit.AttrProvider provider;
  
  public void render (PrintWriter out, ApplicationContext ctx) throws IOException {
    for(TreeNode section : this.config.getChildren()){
      out.print("<h3>");
      out.print(Misc.html(section.getName()));
      out.print("</h3><table class=\"table table-bordered table-striped\"><thead><th class=\"date_cell\">Name</th><th>Value</th><th>Action</th></thead><tbody>");
      for(TreeNode item : section.getChildren()){
        String type = item.getType();
        // Items with no type are edited as strings.
        if(Validator.empty(type)) type="string";
        String store = item.getString("store");
        String value = null;
        // A store of "attr" reads through provider. Any other value, including none, reads
        // Services.getSiteProperty for this site and the item id.
        if("attr".equals(store)){
          value = provider.getAttr(item.getID());
        }
        else {
          value = Services.getSiteProperty(this.site_id, item.getID());
        }
        out.print("<tr><td>");
        out.print(Misc.html(item.getName()));
        out.print("</td><td>");
        out.print(Misc.html(value));
        out.print("</td><td><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        // The provider's URL is printed as returned, after the context and a slash, not passed
        // through Misc.html.
        out.print(this.url_provider.getEditUrl(type, item.getID()));
        out.print("\">Edit</a></td></tr>");
      }
      out.print("</tbody></table>");
    }
  }
  public static SiteEditor getInstance (HttpServletRequest req) {
    SiteEditor obj = new SiteEditor();
    return obj;
  }
  public static SiteEditor GetInstance (HttpServletRequest req) {
    SiteEditor obj = new SiteEditor();
    return obj;
  }
  /**
   * Copies references, so the tree and providers are shared.
   */
  public static void COPY(SiteEditor x, SiteEditor y){
    y.config = x.config;
    y.site_id = x.site_id;
    y.url_provider = x.url_provider;
    y.provider = x.provider;
  }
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
    SiteEditor p = new SiteEditor();
    System.out.println(p.toString());
  }
}
