/*
 * Renders the buy-local page as a single static HTML fragment, written in one print call without
 * using the request context. One eagerly created instance is handed out by both accessors, COPY
 * has nothing to copy, and asString converts rendering errors into a text result.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutUs implements Renderer {
  

  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // The literal mixes uppercase <UL> tags with lowercase <li>; HTML tag names are
    // case-insensitive, so browsers treat these as ordinary lists. The figures inside <strong>
    // elements are plain text, not computed.
    writer.print("<h3 style=\"color:black\">About HarvestCrate</h3><p>\nHarvestCrate connects you with local producers, delivering freshly produced local food directly to your doors.\n</p><h3 style=\"color:black\">Buy Local : promote better nutrition and a stronger community</h3><p>\nMost produce in the US is picked <strong style=\"color:black\">4 to 7 days</strong> before being placed on supermarket shelves, and is shipped for an average of <strong style=\"color:black\">1500 miles</strong> before\nbeing sold. And this is when taking into account only US grown products! Those distances are substantially longer when we take into consideration\nproduce imported from Mexico, Asia, Canada, South America, and other places.\n</p><p>\nBuy local and you'll be helping preserve the environment, and you'll be strengthening your community by investing\nyour food dollar close to home. Only <strong style=\"color:black\">18 cents</strong> of every dollar, when buying at a large supermarket, go to the grower.\n<strong style=\"color:black\">82 cents</strong> go to various unnecessary middlemen. Cut them out of the picture and buy your food directly from your local farmer.\n</p><h4 style=\"color:black; padding:1em 0\">Eat a wide variety of fresh, seasonal produce</h4><UL><li>Conventinonal produce at the supermarket has spent time in transit and in storage, while locally grown fruits and vegetables are usually sold very shortly after being harvested</li><li>Fresh, recently harvested local produce often retains more nutrients and flavor</li><li>Different foods are available locally as the seasons change</li><li>Local farmers can grow small crops of varied fruits and vegetables that may not be available in the supermarket</li></UL><h4 style=\"color:black; padding:1em 0\">Support our local economy</h4><UL><li>Food dollars stay within the community and directly benefit local farmers</li><li>Stable local farms are stable local businesses and can produce helathier food for the community</li></UL><h4 style=\"color:black; padding:1em 0\">Support a healthy environment</h4><UL><li>Pollution from large-scale energy intensive food production, packaging, and transport contributes to the negative health issues in humans, sucn as asthma exacerbation</li><li>Locally-sourced food demands less energy, generates less greenhouse gas emissions, and travels fewer miles from farm to plate, further reducing air pollutants and energy demand</li><li>Local agriculture promotes biodiversity and urban greenspace</li></UL>");
  }
  
  /**
   * Static and final, so every caller shares this object; the class holds no per-request data.
   */
  public static final AboutUs _INSTANCE_ = new AboutUs();
  /**
   * Returns the shared instance without reading the request.
   */
  public static AboutUs getInstance(HttpServletRequest request) { return _INSTANCE_; }
  public static AboutUs GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  /**
   * The body is empty: with no fields, both arguments are left unchanged.
   */
  public static void COPY(AboutUs from, AboutUs to) {
  }
  
  /**
   * Always the empty string, independent of the page content.
   */
  @Override
  public String toString() {
    return "";
  }
  
  public String asString() {
    // Delegates to Renderer.Util.toString; an exception there yields "ERROR : " plus its message,
    // which reads "null" when the exception carries none.
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }
  
  public static void main(String[] args) throws Exception {
    // Running this class prints a blank line, since toString of a new instance is empty.
    System.out.println(new AboutUs().toString());
  }
  
}
