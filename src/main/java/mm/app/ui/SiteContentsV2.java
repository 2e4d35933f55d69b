/*
 * An alternative story list that keeps SiteContents' fields and layout but overrides content with
 * a client-style row per story. Each row shows the title and body through Misc.html, with no links
 * and no edit button. It emits no stylesheet link and reads neither prefix nor type.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class SiteContentsV2 extends SiteContents implements Renderer {
  public void content (PrintWriter out, ApplicationContext ctx) throws IOException {
    // A null story list prints nothing.
    if(this.stories !=null){
      for(Story story:this.stories){
        out.print("<div class=\"row clients-page\"><div class=\"col-lg-2 col-md-3 col-sm-4 col-xs-6 \"><img alt=\"\" class=\"img-responsive hover-effect\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/assets/img/clients/cisco.png\"></div><div class=\"col-lg-10 col-md-9 col-sm-8 col-xs-6\"><h3>");
        out.print(Misc.html(story.getTitle()));
        out.print("</h3><ul class=\"list-inline\"><li><i class=\"fa fa-map-marker color-green\"></i> USA</li><li><i class=\"fa fa-globe color-green\"></i> <a href=\"#\" class=\"linked\">http://www.example.com</a></li><li><i class=\"fa fa-briefcase color-green\"></i> Web Design &amp; Development</li></ul><p>");
        out.print(Misc.html(story.getContent()));
        out.print("</p></div></div>");
      }
    }
  }
  /**
   * A shared instance created at class load. The factories below return new objects instead of it.
   */
  public static final SiteContentsV2 _INSTANCE_ = new SiteContentsV2();
  
  public static SiteContentsV2 getInstance (HttpServletRequest req) {
    return new SiteContentsV2();
  }
  public static SiteContentsV2 GetInstance (HttpServletRequest req) {
    return new SiteContentsV2();
  }
  /**
   * Copies nothing, so the stories, prefix and type that y inherits from SiteContents keep their
   * current values.
   */
  public static void COPY(SiteContentsV2 x, SiteContentsV2 y){
  }
  public String asString(){
    try{
      return Renderer.Util.toString(this);
    } catch(Exception ex){
      return "ERROR : " + ex.getMessage();
    }
  }
  public static void main(String[] args)throws Exception{
    SiteContentsV2 p = new SiteContentsV2();
    System.out.println(p.toString());
  }
}
