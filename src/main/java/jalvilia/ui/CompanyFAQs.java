/*
 * Renders a company FAQ page as a Bootstrap accordion of Story entries, each with its title and
 * content escaped, followed by a contacts sidebar read from company settings and fixed business
 * hours. __breadcrumbs prints the translated FAQs heading, an Add FAQ link for admins, and a
 * breadcrumb trail to the company home. The caller must set company, and stories may be null,
 * which yields an empty accordion.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class CompanyFAQs implements Renderer,
                                    BreadcrumbProvider {
  public Company company;
  public List<Story> stories;

  /**
   * Used only by __breadcrumbs; render's headings are fixed English text.
   */
  public static String[] FAQS = new String[] {"FAQs", "FAQs", "FAQs", "FAQs"};

  public void render(final PrintWriter __out,
                     final ApplicationContext application)
      throws IOException {
    int __langIndex__ = application.getLangIndex();
    __out.print("<div class=\"row\"><div class=\"col-md-9\"><div class=\"headline\"><h2>General Questions</h2></div><div class=\"panel-group acc-v1 margin-bottom-40\" id=\"accordion\">");
    // Only the first panel gets the "in" class and starts open: with three stories the classes are
    // "collapse in", "collapse " and "collapse ".
    boolean first = true;
    if(stories != null) {
    for(Story post : stories) {
      String in = first ? "in" : "";
      first = false;
      __out.print("<div class=\"panel panel-default\"><div class=\"panel-heading\"><h4 class=\"panel-title\"><a class=\"accordion-toggle\" data-toggle=\"collapse\" data-parent=\"#accordion\" href=\"#collapse");
       // The sid links the toggle's href #collapse<sid> to the panel's id, so sids must be
       // distinct for each toggle to open its own panel.
       __out.print(post.getSid());
       __out.print("\">\n");
       __out.print(Misc.html(post.getTitle()));
       __out.print("\n</a></h4></div><div id=\"collapse");
       __out.print(post.getSid());
       __out.print("\" class=\"panel-collapse collapse ");
       __out.print(Misc.html(in));
       __out.print("\"><div class=\"panel-body\">\n");
       // Content is escaped, so any markup stored in a story shows up as literal text.
       __out.print(Misc.html(post.getContent()));
       __out.print("\n</div></div></div>");
    }
    }
    // Each contact value comes from company.GET under a "contact." key and is escaped; the links
    // themselves go nowhere ("#").
    __out.print("</div></div><div class=\"col-md-3\"><div class=\"headline\"><h2>Contacts</h2></div><ul class=\"list-unstyled who margin-bottom-30\"><li><a href=\"#\"><i class=\"fa fa-home\"></i> ");
    __out.print(Misc.html(company.GET("contact.address")));
    __out.print("</a></li><li><a href=\"#\"><i class=\"fa fa-envelope-o\"></i> ");
    __out.print(Misc.html(company.GET("contact.email")));
    __out.print("</a></li><li><a href=\"#\"><i class=\"fa fa-phone\"></i> ");
    __out.print(Misc.html(company.GET("contact.phone")));
    __out.print("</a></li><li><a href=\"#\"><i class=\"fa fa-globe\"></i> ");
    __out.print(Misc.html(company.GET("contact.website")));
    // Business hours are hard-coded and the same for every company.
    __out.print("</a></li></ul><div class=\"headline\"><h2>Business Hours</h2></div><ul class=\"list-unstyled margin-bottom-30\"><li><strong>Monday-Friday:</strong> 10am to 8pm</li><li><strong>Saturday:</strong> 11am to 3pm</li><li><strong>Sunday:</strong> Closed</li></ul></div></div>");
  }

  /**
   * Replaces FAQS, falling back to "FAQs" when the key is absent.
   */
  public static void init(final I18N[] bundles) {
    FAQS = I18N.Default.getStrings(bundles, "FAQS", "FAQs");
  }

  public static CompanyFAQs getInstance(final HttpServletRequest __R__) {
    return new CompanyFAQs();
  }

  public static CompanyFAQs GetInstance(final HttpServletRequest __R__) {
    CompanyFAQs m = new CompanyFAQs();
    return m;
  }

  public static void COPY(final CompanyFAQs source,
                          final CompanyFAQs target) {
    target.company = source.company;
    target.stories = source.stories;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.toString();
  }

  public void __breadcrumbs(final PrintWriter __out,
                            final ApplicationContext application)
      throws IOException {
    int __langIndex__ = application.getLangIndex();
    __out.print("<h1 class=\"pull-left\">");
    __out.print(FAQS[__langIndex__]);
    __out.print("\n");
    // This check takes only the login, with no company argument, unlike the documents page.
    if(Permissions.isAdmin(application.getLogin())) {
    __out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
    __out.print(ApplicationConfig.getContext());
    __out.print("/company/");
    __out.print(company.getCid());
    __out.print("/admin/add/faq\">Add FAQ</a>");
    }
    __out.print("</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");
    __out.print(ApplicationConfig.getContext());
    __out.print("/company/");
    __out.print(company.getCid());
    // The last crumb is the fixed text "FAQs", not the translated FAQS label.
    __out.print("\">Home</a></li><li class=\"active\">FAQs</li></ul>");
  }

  public String asString() {
    try {
      return Util.toString(this);
    } catch(Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(final String[] args) throws Exception {
    System.out.println((new CompanyFAQs()).toString());
  }
}
