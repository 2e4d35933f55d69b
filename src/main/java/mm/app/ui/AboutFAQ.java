/*
 * Renders a fixed heading with a support mail link into the response writer, and carries the
 * shared-instance, string-conversion and entry-point members that every page renderer in this
 * package repeats.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutFAQ implements Renderer {
  

  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // Nothing here reads the context, so every request gets identical output.
    writer.print("<h4 style=\"color:black\"><a href=\"mailto:support@grocer.example\">support@grocer.example</a></h4>");
  }
  
  public static final AboutFAQ _INSTANCE_ = new AboutFAQ();
  /**
   * The request is ignored, so any request, including null, yields the one shared instance.
   */
  public static AboutFAQ getInstance(HttpServletRequest request) { return _INSTANCE_; }
  public static AboutFAQ GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  public static void COPY(AboutFAQ from, AboutFAQ to) {
  }
  
  @Override
  public String toString() {
    return "";
  }
  
  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }
  
  public static void main(String[] args) throws Exception {
    System.out.println(new AboutFAQ().toString());
  }
  
}
