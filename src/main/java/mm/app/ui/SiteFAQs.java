/*
 * Renders a list of stories as an accordion of collapsible panels, plus a page heading with a
 * breadcrumb trail back to the home page under prefix. Callers set stories and prefix, or copy
 * them from another instance with COPY, before calling render or __breadcrumbs. The heading text
 * comes from the static FAQS array, which init replaces with localized strings and which is
 * indexed by the request's language index. asString captures the rendered markup and turns any
 * exception into an "ERROR : " message.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class SiteFAQs implements Renderer, BreadcrumbProvider
{
    public List<Story> stories;
    public String prefix;

    /**
     * Holds one heading string per language index; init overwrites the whole array, so the
     * defaults apply only until then.
     */
    public static String[] FAQS = { "FAQs", "FAQs", "FAQs", "FAQs" };

    public void render(PrintWriter out, ApplicationContext application) throws IOException
    {
        final int li = application.getLangIndex();
        out.print("<div class=\"headline\"><h2>General Questions</h2></div><" //
                + "div class=\"panel-group acc-v1 margin-bottom-40\" id=\"accordion\">");
        boolean first = true;
        // With stories null, only the empty accordion container is written.
        if (stories != null)
        {
            for (Story s : stories)
            {
                // only the first panel starts expanded
                String collapse = first ? "in" : "";
                first = false;
                out.print("<div class=\"panel panel-default\"><" //
                        + "div class=\"panel-heading\"><h4 class=\"panel-title\"><a class=\"accordion-toggle\" " //
                        + "data-toggle=\"collapse\" data-parent=\"#accordion\" href=\"#collapse");
                // The sid builds both the toggle's target "#collapse"+sid and the panel's id,
                // which is how each toggle finds its panel; for example, sid 7 links href
                // "#collapse7" to id "collapse7".
                out.print(s.getSid());
                out.print("\">\n");
                out.print(Misc.html(s.getTitle()));
                out.print("\n</a></h4></div><div id=\"collapse");
                out.print(s.getSid());
                out.print("\" class=\"panel-collapse collapse ");
                // This is "in" for the first story only, so the panel class ends in "collapse in"
                // for it and "collapse " for the rest.
                out.print(Misc.html(collapse));
                out.print("\"><div class=\"panel-body\">\n");
                out.print(Misc.html(s.getContent()));
                out.print("\n</div></div></div>");
            }
        }
        out.print("</div>");
    }

    public static void init(I18N[] ns)
    {
        FAQS = I18N.Default.getStrings(ns, "FAQS", "FAQs");
    }

    /**
     * The request is ignored and the new instance has null stories and prefix, so the caller must
     * fill them before rendering.
     */
    public static SiteFAQs getInstance(HttpServletRequest request)
    {
        SiteFAQs _INSTANCE_ = new SiteFAQs();
        return _INSTANCE_;
    }

    public static SiteFAQs GetInstance(HttpServletRequest request)
    {
        SiteFAQs _INSTANCE_ = new SiteFAQs();
        return _INSTANCE_;
    }

    /**
     * Copies references only, so both instances share the same stories list afterwards.
     */
    public static void COPY(SiteFAQs src, SiteFAQs out)
    {
        out.stories = src.stories;
        out.prefix = src.prefix;
    }

    public void __breadcrumbs(PrintWriter out, ApplicationContext application) throws IOException
    {
        final int li = application.getLangIndex();
        out.print("<h1 class=\"pull-left\">");
        out.print(FAQS[li]);
        out.print("\n");
        // The "Add FAQ" button is shown only when Permissions.isAdmin accepts the current login.
        if (Permissions.isAdmin(application.getLogin()))
        {
            out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/");
            out.print(Misc.html(prefix));
            out.print("/admin/add/faq\">Add FAQ</a>");
        }
        out.print("</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(Misc.html(prefix));
        out.print("\">Home</a></li><li class=\"active\">FAQs</li></ul>");
    }

  /**
   * Renders this component through Renderer.Util and returns the text; a failure comes back as
   * "ERROR : " plus the exception message instead of being thrown.
   */
  public String asString()
  {
    String s;

    try
    {
      s = Renderer.Util.toString(this);
    }
    catch(Exception e)
    {
      s = "ERROR : " + e.getMessage();
    }

    return s;
  }

  /**
   * Returns an empty string because this component has no bound request fields to list; asString
   * is the way to get the markup.
   */
  public String toString()
  {
    return "";
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println(new SiteFAQs().toString());
  }
}
