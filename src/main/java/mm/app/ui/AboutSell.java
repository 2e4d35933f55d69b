/*
 * Renders the seller sign-up page: fixed pitch text, then a contact form that posts to the
 * contact/biz path under the application context, then a script that submits the same form by
 * AJAX. render interleaves fixed literals with three dynamic values, two from
 * ApplicationConfig.getContext() and one from Renderer.Util.ts(context), so the order of the print
 * calls decides where each value lands in the markup.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AboutSell implements Renderer {
  

  @Override
  public void render(PrintWriter writer, ApplicationContext context)
  throws IOException {
    // This literal ends inside the opening quote of the form's action attribute, so the next print
    // must supply the path prefix before the following literal closes the attribute.
    writer.print("<h4 style=\"color:black\">Harvest Crate can help you feed people!</h4><p>\nWe’re building websites &amp; apps to help you sell direct without any\nadministrative hassle, offer really convenient distribution options, and\nfind new great customers who love your food.\n</p><p>Whether you’re in Ohio or anywhere else in the country, we’d love\nto hear from you, so reach out!</p><p>For each type of foodmaker, we support the most successful business models\nthat have been invented out there &ndash; like subscription, a la carte, events,\nand so much more.</p><h4 style=\"color:black\">Interested? We’ll give you a call.</h4><div id=\"contact_success\" class=\"alert alert-success\" style=\"display:none\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\">&times;</button><strong>Thanks !</strong> We will contact you shortly.\n</div><form id=\"contact_us_form\" action=\"");
    // The same prefix is written again into the script's url below, so the plain form post and the
    // AJAX post go to one path.
    writer.print(ApplicationConfig.getContext());
    writer.print("/contact/biz\" method=\"POST\"><div class=\"row-fluid\"><input type=\"text\" placeholder=\"Your name\" name=\"name\" class=\"input-small span5\"> <input type=\"text\" placeholder=\"Your business name\" name=\"business\" class=\"input-small span5\"></div><div class=\"row-fluid\"><input type=\"email\" placeholder=\"Your email address\" name=\"email\" class=\"input-small span5\"> <input type=\"text\" placeholder=\"Your location\" name=\"location\" class=\"input-small span5\"></div><div class=\"row-fluid\"><input type=\"tel\" placeholder=\"Phone #\" name=\"phone\" class=\"input-small span5\"></div><div class=\"row-fluid\"><textarea placeholder=\"Tell us a little bit about your food &amp; how you currently sell it\" rows=\"4\" name=\"message\" class=\"input-small span10\"></textarea></div><div class=\"row-fluid\"><div class=\"span9\"><button type=\"submit\" class=\"btn btn-primary pull-right\">Send</button><div class=\"success-message\"></div></div></div>\n");
    // Whatever ts returns is written inside the form, after the Send button and before </form>, so
    // any form fields in that output are submitted with the form.
    writer.print(Renderer.Util.ts(context));
    // showResponse only reveals the hidden #contact_success alert, and clearForm empties the
    // inputs after a successful post; the ready handler runs once the form above exists.
    writer.print("</form><script>\n$(function(){\nfunction showResponse(responseText, statusText, xhr, form){$(\"#contact_success\").show();}\n$(\"#contact_us_form\").ajaxForm({url:\"");
    writer.print(ApplicationConfig.getContext());
    writer.print("/contact/biz\",dataType:\"json\", clearForm:true, type:\"POST\", success:showResponse});\n})\n</script>");
  }
  
  public static final AboutSell _INSTANCE_ = new AboutSell();
  public static AboutSell getInstance(HttpServletRequest request) { return _INSTANCE_; }
  public static AboutSell GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  public static void COPY(AboutSell from, AboutSell to) {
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
    System.out.println(new AboutSell().toString());
  }
  
}
