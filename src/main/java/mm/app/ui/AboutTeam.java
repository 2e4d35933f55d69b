/*
 * Writes a fixed team-biography fragment to the response. Like the other page renderers here, it
 * exposes that output through one shared instance, two accessors that ignore the request, and
 * string helpers.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutTeam implements Renderer {
  

  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // Names and roles are hard-coded in the literal, so changing them requires editing and
    // recompiling this class; the context argument is never read.
    writer.print("<p>Harvest Crate was started in 2012 by <strong>Alex Carter</strong> and <strong>Jordan Reyes</strong>.\nWe’re based in Millbrook, Ohio.</p><p><strong>Alex Carter</strong>,\nCEO and co-founder, was previously the co-founder and CTO of Northwind Labs Inc,\nco-founder and CTO of Clearpath Health Inc.\nHe grew up on a farm and he grows tomato, cucumber and chives in his backyard.\nHe graduated from Stanford University with a Master's degree in Computer Science.\n</p><p><strong>Jordan Reyes</strong>, CTO and co-founder, was previously the co-founder of Clearpath Health Inc.\nBefore getting into technology, she was a 9th generation farmer. She graduated from Stanford University with a Ph.D degree.\n</p><p>Also on the Harvest Crate team: <strong>Marcus</strong> (Oakridge)</p>");
  }
  
  public static final AboutTeam _INSTANCE_ = new AboutTeam();
  public static AboutTeam getInstance(HttpServletRequest request) { return _INSTANCE_; }
  public static AboutTeam GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  public static void COPY(AboutTeam from, AboutTeam to) {
  }
  
  @Override
  public String toString() {
    return "";
  }
  
  public String asString() {
    // A failure inside Renderer.Util.toString is returned as text beginning "ERROR : " rather than
    // propagated.
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }
  
  public static void main(String[] args) throws Exception {
    // Prints toString, which is empty, not the rendered page.
    System.out.println(new AboutTeam().toString());
  }
  
}
