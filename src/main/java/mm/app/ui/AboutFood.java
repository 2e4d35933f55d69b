/*
 * Produces the static seller-criteria page as one HTML fragment: render writes a single literal to
 * the writer it is given and does not depend on the request context. Callers reach it through the
 * shared instance returned by either getInstance spelling. The class has no fields, so one object
 * is shared across requests and no request can change state seen by another. asString wraps the
 * common Renderer helper so that rendering failures come back as text instead of exceptions.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutFood implements Renderer {
  

  /**
   * The context parameter is unused, so the output is identical for every request and only the
   * writer's state changes.
   */
  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // The markup is emitted verbatim, and nothing is escaped at runtime. Entities such as &amp;
    // and &ndash; must therefore stay pre-encoded in the literal. The embedded \n characters only
    // affect source layout, since HTML collapses them into whitespace. The /sell link is
    // root-relative and, unlike AboutSell, is not prefixed with the application context path.
    writer.print("<h4 style=\"color:black\">Harvest Crate stands for integrity in the way we feed each other.</h4><p>When you shop on Harvest Crate you can trust that the farmers &amp; foodmakers\nproducing your food are just that &ndash; Harvest Crate. They’re folks living and\nworking in your area who care about quality, sustainability, and the\nwelfare of their communities.</p><p>Want to sell your food on Harvest Crate? Check out the criteria below and <a href=\"/sell\">drop us a line!</a></p><h4 style=\"color:black\">As a farmer or foodmaker on Harvest Crate you must exhibit care for the land,\nyour community, and your food. You must stand by these principles:</h4><ul><li>You serve your local community</li><li>You pay your employees and vendors fair wages and treat them withrespect</li><li>You ensure environmental sustainability, especially by practicing orsupporting sustainable agriculture</li><li>You know your suppliers and their practices</li><li>You’re completely transparent about your practices and ingredients</li></ul><h4 style=\"color:black\">For Farmers</h4><ul><li>You grow your fruits and vegetables organically whenever possible - i.e., without synthetic inputs, including herbicides, pesticides,\nfungicides and fertilizer</li><li>You use the best practices of sustainable agriculture</li></ul><h4 style=\"color:black\">For Ranchers</h4><ul><li>You practice good animal husbandry</li><li>You raise your animals out of confinement or in deeply bedded pens with\nplenty of access to the outdoors</li><li>You raise your animals without gestation crates, hormones, rBGH, sub\ntherapeutic antibiotics, or feed containing animal byproducts</li><li>You feed your cattle grass whenever possible</li><li>You butcher your animals in a State, County or USDA approved facility</li></ul><h4 style=\"color:black\">For Artisans and Cooks</h4><ul><li>You source ingredients as locally as possible, whenever possible.\nSome ingredients (like sugar, spices, coffee beans, etc.) cannot be\nsourced nearby, and that’s OK &ndash; but in all cases you should know\nwhere it comes from and how it was produced. We define local as\nfalling within the parameters of your region’s foodshed.</li><li>You work with the seasons!</li><li>You don’t use artificial ingredients that are typically produced in\nlaboratories (like high-fructose corn syrup or maltodextrin)</li><li>You are completely transparent about your ingredients when you market\nyour goods (especially if they include GMO ingredients)</li><li>You source seafood according to the below guidelines for fishermen</li><li>You use dairy products that are made with milk from animals raised\naccording to the above guidelines for Ranchers</li><li>Your use fresh produce that is grown according to the above guidelines\nfor Farmers</li></ul><h4 style=\"color:black\">For Brewers and Distillers</h4><ul><li>Unfortunately we’re not quite ready to carry alcoholic beverages on Harvest Crate.\nThere is some awesome beer, wine and spirits being made locally\nand with integrity, and some day soon we hope to carry it on Harvest Crate.\nBut for now the legal regulations are a bit too onerous to navigate.\nStay tuned...</li></ul>");
  }
  
  /**
   * Created once during class initialization, so it exists before any getInstance call returns it.
   */
  public static final AboutFood _INSTANCE_ = new AboutFood();
  /**
   * Both accessors ignore their argument and return the same object; they differ only in the
   * capitalization of their names.
   */
  public static AboutFood getInstance(HttpServletRequest request) { return _INSTANCE_; }
  public static AboutFood GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  /**
   * There are no fields, so there is nothing to transfer from one instance to the other and the
   * body is empty.
   */
  public static void COPY(AboutFood from, AboutFood to) {
  }
  
  /**
   * Returns an empty string regardless of the page content; the rendered markup is reached through
   * asString, not here.
   */
  @Override
  public String toString() {
    return "";
  }
  
  /**
   * Any Exception from the helper, checked or unchecked, becomes a string starting with "ERROR :
   * "; when the exception has no message, Java string concatenation yields "ERROR : null".
   */
  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }
  
  /**
   * Uses a fresh instance rather than _INSTANCE_ and prints toString, which is empty, so running
   * this prints one blank line.
   */
  public static void main(String[] args) throws Exception {
    System.out.println(new AboutFood().toString());
  }
  
}
