/*
 * Emits the fixed three-step explanation of ordering, preparation and delivery as one literal HTML
 * fragment written to the caller's writer. The rest of the class matches the other page renderers:
 * one shared instance, two accessors that ignore the request, and an asString that reports
 * failures as text.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutHow implements Renderer {
  

  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // The step numbers are plain text in the literal, so reordering the steps means editing the
    // digits by hand; &mdash; and &amp; are pre-encoded because nothing escapes the output.
    writer.print("<p>Harvest Crate is bringing local groceries right to you. Order online from the\nbest local farmers &amp; foodmakers, and your groceries will be picked and\nprepped to order. We’ll aggregate, pack and deliver your goods to your\ndoor&mdash;or you can pick them up free at lots of convenient locations</p><h4 style=\"color:black\">1. You shop direct</h4><p>Order from your local farmers &amp; foodmakers on Harvest Crate</p><ul><li>Browse lots of tasty options from the best producers</li><li>See who grew or made your food and buy direct from them</li><li>Subscribe to items you buy regularly</li></ul><h4 style=\"color:black\">2. Farmers harvest, foodmakers make</h4><p>Your goods are picked and prepped to order</p><ul><li>Locally-grown produce is picked riper and arrives tastier</li><li>Ordering ahead guarantees freshness&mdash;nothing’s sitting around</li><li>Farmers &amp; foodmakers reduce waste by knowing exactly how much to make</li></ul><h4 style=\"color:black\">3. We deliver</h4><p>Choose delivery or a convenient pickup</p><ul><li>Lots of free pickup spots around the city</li><li>Busy? We also do home delivery</li></ul>");
  }
  
  public static final AboutHow _INSTANCE_ = new AboutHow();
  public static AboutHow getInstance(HttpServletRequest request) { return _INSTANCE_; }
  public static AboutHow GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  public static void COPY(AboutHow from, AboutHow to) {
  }
  
  @Override
  public String toString() {
    return "";
  }
  
  public String asString() {
    // Errors raised while rendering are caught here and returned as an "ERROR : " string, so
    // callers of asString never see an exception.
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }
  
  public static void main(String[] args) throws Exception {
    System.out.println(new AboutHow().toString());
  }
  
}
