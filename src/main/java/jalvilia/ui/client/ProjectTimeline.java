/*
 * Renders a timeline of nine fixed items as HTML: each item has an icon, a time, an optional
 * relative age, a heading and a paragraph. The output is not built from project data or request
 * parameters. One static instance serves every caller through both factory methods, and COPY has
 * nothing to transfer because the class declares no fields.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ProjectTimeline extends ProjectUI implements Renderer {

  /**
   * Ignores ctx and writes the same markup on every call; the first item carries a numeric series
   * as plain comma-separated text inside an updating-chart span with a data-diameter of 40.
   */
  public void content(PrintWriter out, ApplicationContext ctx) throws IOException {
    out.print("<div class=\"inspinia-timeline\"><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-briefcase\"></i>\n6:00 am\n<br/><small class=\"text-navy\">2 hour ago</small></div><div class=\"col-xs-7 content no-top-border\"><p class=\"m-b-xs\"><strong>Meeting</strong></p><p>Conference on the sales results for the previous year. Monica please examine sales trends in marketing and products. Below please find the current status of the\nsale.</p><p><span data-diameter=\"40\" class=\"updating-chart\">5,3,9,6,5,9,7,3,5,2,5,3,9,6,5,9,4,7,3,2,9,8,7,4,5,1,2,9,5,4,7,2,7,7,3,5,2</span></p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-file-text\"></i>\n7:00 am\n<br/><small class=\"text-navy\">3 hour ago</small></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Send documents to Mike</strong></p><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since.</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-coffee\"></i>\n8:00 am\n<br/></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Coffee Break</strong></p><p>\nGo to shop and find some products.\nLorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's.\n</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-phone\"></i>\n11:00 am\n<br/><small class=\"text-navy\">21 hour ago</small></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Phone with Jeronimo</strong></p><p>\nLorem Ipsum has been the industry's standard dummy text ever since.\n</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-user-md\"></i>\n09:00 pm\n<br/><small>21 hour ago</small></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Go to the doctor dr Smith</strong></p><p>\nFind some issue and go to doctor.\n</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-user-md\"></i>\n11:10 pm\n</div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Chat with Sandra</strong></p><p>\nLorem Ipsum has been the industry's standard dummy text ever since.\n</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-comments\"></i>\n12:50 pm\n<br/><small class=\"text-navy\">48 hour ago</small></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Chat with Monica and Sandra</strong></p><p>\nWeb sites still in their infancy. Various versions have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\n</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-phone\"></i>\n08:50 pm\n<br/><small class=\"text-navy\">68 hour ago</small></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Phone to James</strong></p><p>\nVarious versions have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\n</p></div></div></div><div class=\"timeline-item\"><div class=\"row\"><div class=\"col-xs-3 date\"><i class=\"fa fa-file-text\"></i>\n7:00 am\n<br/><small class=\"text-navy\">3 hour ago</small></div><div class=\"col-xs-7 content\"><p class=\"m-b-xs\"><strong>Send documents to Mike</strong></p><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since.</p></div></div></div></div>");

  }

  /********************************************* [STATIC] ************************************************************************/
  public final static ProjectTimeline _INSTANCE_ = new ProjectTimeline();

  public static ProjectTimeline getInstance(HttpServletRequest req) {
    // Returns the same object for every request because content reads no instance state.
    return _INSTANCE_;
  }

  public static ProjectTimeline GetInstance(HttpServletRequest req) {
    // Behaves the same as getInstance and returns the shared instance.
    return _INSTANCE_;
  }

  /**
   * The body is empty because the class declares no fields to copy from source to target.
   */
  public static void COPY(ProjectTimeline source, ProjectTimeline target) {

  }

  public String asString() {
    try {
      // A failure while formatting is returned as an "ERROR : " string instead of being thrown.
      return Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String[] args) throws Exception {
    // Prints the default toString of a newly created object, not of the shared instance.
    System.out.println(new ProjectTimeline().toString());
  }
}
