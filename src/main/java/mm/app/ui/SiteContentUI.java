/*
 * Shows one story as a blog entry. SiteContentUI supplies CSS class names for the layout inherited
 * from BaseContentUI, and content passes the story's title and body to show_content. show_content
 * lifts the first image found in the body into a block under the title and prints the body without
 * images.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.controllers.Blogs;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

public class SiteContentUI extends BaseContentUI implements Renderer {
  public Story story;
  
  /**
   * These overrides set the row, wide-column and narrow-column classes used by the base layout.
   */
  protected String get_row_extra_class() { return "blog-page blog-item"; }
  protected String get_wide_side_class() { return "col-md-9 md-margin-bottom-60"; }
  protected String get_narrow_side_class() { return "col-md-3 magazine-page"; }
  /**
   * story must be set before this runs.
   */
  public void content (PrintWriter out, ApplicationContext ctx) throws IOException {
    this.show_content(out,ctx, this.story.getTitle(),this.story.getContent());
  }
  public static SiteContentUI getInstance (HttpServletRequest req) {
    SiteContentUI obj = new SiteContentUI();
    return obj;
  }
  public static SiteContentUI GetInstance (HttpServletRequest req) {
    SiteContentUI obj = new SiteContentUI();
    return obj;
  }
  /**
   * Copies only the story reference.
   */
  public static void COPY(SiteContentUI x, SiteContentUI y){
    y.story = x.story;
  }
  public void show_content (PrintWriter out, ApplicationContext ctx, String title, String message) throws IOException {
    // An empty body prints nothing at all, not even the title.
    if(Validator.empty(message)) return;
    
    Blogs.getSubject(message);
    // Collects matches of Blogs.IMG_PATTERN. Only the first match's s2 is used as the top image
    // source.
    LinkedList<SS> imgs = Blogs.vals(Blogs.IMG_PATTERN, message);
    boolean has_image = !Validator.empty(imgs);
    
    //
    // move the images to the top
    //
    out.print("<link rel=\"stylesheet\" href=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/css/pages/blog.css\"><div class=\"blog margin-bottom-40\">");
    if(!Validator.empty(title)){
      out.print("<h2>");
      out.print(Misc.html(title));
      out.print("</h2>");
    }
    if(has_image){
      out.print("<div class=\"blog-img\"><img class=\"img-responsive\" src=\"");
      out.print(Misc.html(imgs.getFirst().s2));
      out.print("\" alt=\"\"></div>");
    }
    // Blogs.removeImg is applied first, and the body is then printed as markup rather than passed
    // through Misc.html.
    message=Blogs.removeImg(message);
    out.print(message);
    out.print("\n</div>");
  }
  public String asString(){
    try{
      return Renderer.Util.toString(this);
    } catch(Exception ex){
      return "ERROR : " + ex.getMessage();
    }
  }
  public static void main(String[] args)throws Exception{
    SiteContentUI p = new SiteContentUI();
    System.out.println(p.toString());
  }
}
