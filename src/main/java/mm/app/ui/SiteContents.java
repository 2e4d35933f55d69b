/*
 * Lists stories as boxes, each with a title link, the story body and an edit button that stays
 * hidden until a client-side setup snippet shows it. The caller sets stories, prefix and type, and
 * prefix forms the first path segment of both links. The layout comes from BaseContentUI: content
 * fills the main area and init loads the localized Edit label.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class SiteContents extends BaseContentUI implements Renderer {
  public List<Story> stories;
  public String prefix;
  public String type;
  /**
   * Indexed by ctx.getLangIndex(). init replaces these English defaults.
   */
  static public String[] EDIT = { "Edit", "Edit", "Edit", "Edit" };
  
  protected String get_row_extra_class() { return "blog-page"; }
  public void content (PrintWriter out, ApplicationContext ctx) throws IOException {
    int lang = ctx.getLangIndex();
    out.print("<link rel=\"stylesheet\" href=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/css/pages/blog.css\">");
    // A null list prints only the stylesheet link.
    if(this.stories !=null){
      for(Story story:this.stories){
        out.print("<div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-lg-2 col-md-3 col-sm-4 col-xs-6 funny-boxes-img\"><img alt=\"\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/assets/img/new/img11.jpg\" class=\"img-responsive\"><ul class=\"list-unstyled fa-fixed\"><li><i class=\"fa fa-briefcase\"></i> Dell, Google</li><li><i class=\"fa fa-map-marker\"></i> New York, US</li></ul></div><div class=\"col-lg-10 col-md-9 col-sm-8 col-xs-6\"><h2><a href=\"");
        // The title link path is context/prefix/story type/sid. For example, prefix "news", type
        // "blog" and sid 42 give /app/news/blog/42.
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(Misc.html(this.prefix));
        out.print("/");
        out.print(Misc.html(story.getType()));
        out.print("/");
        out.print(story.getSid());
        out.print("\">");
        out.print(Misc.html(story.getTitle()));
        out.print("</a></h2><ul class=\"list-inline up-ul\"><li><a href=\"#\"><i class=\"fa fa-tag\"></i> Wrapbootstrap</a></li><li><a href=\"#\"><i class=\"fa fa-tag\"></i> Dribbble</a></li></ul><p>");
        // The body is printed as markup, not through Misc.html.
        out.print(story.getContent());
        // The paragraph id edit-<sid> must match the selector in the setup snippet below.
        out.print("</p><p id='edit-");
        out.print(story.getSid());
        out.print("' class=\"need_user\"><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(Misc.html(this.prefix));
        // The edit path uses this page's type field, not the story's own type as the title link
        // does.
        out.print("/admin/edit/");
        out.print(Misc.html(this.type));
        out.print("/");
        out.print(story.getSid());
        out.print("\" class=\"btn btn-sm btn-warning\">");
        out.print(EDIT[lang]);
        out.print("</a></p></div></div></div>");
        
        //
        // edit allowed only by user
        //
        UI.add_client_setup(ctx, "user", "$('#edit-"+story.getSid()+"').show()", "uid", story.getSubmitBy(), "sid",story.getSid());
      }
    }
  }
  /**
   * Must run before rendering to get a localized label. Missing keys fall back to "Edit".
   */
  public static void init(I18N[] l10n){
    EDIT = I18N.Default.getStrings(l10n, "EDIT", "Edit");
  }
  public static SiteContents getInstance (HttpServletRequest req) {
    SiteContents obj = new SiteContents();
    return obj;
  }
  public static SiteContents GetInstance (HttpServletRequest req) {
    SiteContents obj = new SiteContents();
    return obj;
  }
  /**
   * Copies references only, so the story list is shared.
   */
  public static void COPY(SiteContents x, SiteContents y){
    y.stories = x.stories;
    y.prefix = x.prefix;
    y.type = x.type;
  }
  public String asString(){
    try{
      return Renderer.Util.toString(this);
    } catch(Exception ex){
      return "ERROR : " + ex.getMessage();
    }
  }
  public static void main(String[] args)throws Exception{
    SiteContents p = new SiteContents();
    System.out.println(p.toString());
  }
}
