/*
 * Writes a company case-results page whose body is fixed markup: a stylesheet link and a vertical
 * timeline of six entries, each with a time label, an icon and a content panel holding text,
 * images or progress bars. No field or request value enters render's output. During rendering only
 * __breadcrumbs reads the company field, and only for admins. __breadcrumbs writes the localized
 * heading, an admin-only Add Case link and a fixed breadcrumb list.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class CompanyCases implements Renderer,BreadcrumbProvider
{
   /**
    * Heading label read by __breadcrumbs at ctx.getLangIndex(); the four defaults cover indices 0
    * to 3 until init swaps in localized strings.
    */
   public static String[] CASE_RESULTS = {"Case Results","Case Results","Case Results","Case Results"};

   /**
    * Read only in __breadcrumbs when the login is an admin, so it must be non-null for admins;
    * render never touches it.
    */
   public Company company;
   public CompanyCases()
   {
   }

   @Override
   public void render(PrintWriter out,ApplicationContext ctx) throws IOException
   {

      ctx.getLangIndex();

      // The stylesheet URL is prefixed with ApplicationConfig.getStaticHost(), while the img src
      // values further down are bare relative paths and so resolve against the page's own URL.
      out.print("<link rel=\"stylesheet\" href=\"");out.print(ApplicationConfig.getStaticHost());out.print("/assets/css/pages/feature_timeline2.css\">");
      {
          // Every li below repeats one structure in this order: a time element with two spans, an
          // icon element, then a cbp_tmlabel panel; a new entry should keep that order to lay out
          // like its neighbours.
          out.print("<ul class=\"timeline-v2\">");
          {
              out.print("<li>");
              {
                out.print("<time class=\"cbp_tmtime\" datetime=\"\">");
                {
                  out.print("<span>4/1/08</span> <span>January</span>");
                }
                out.print("</time>");

                out.print("<i class=\"cbp_tmicon rounded-x hidden-xs\"></i>");

                out.print("<div class=\"cbp_tmlabel\">");
                {
                  out.print("<h2>Our first step</h2>");
                  // Grid row where col-md-4 for the image plus col-md-8 for the text gives 4 + 8 =
                  // 12 columns, filling the row at medium widths and above.
                  out.print("<div class=\"row\">");
                  {
                      out.print("<div class=\"col-md-4\">");
                      {
                        out.print("<img class=\"img-responsive\" src=\"assets/img/job/high-rated-job-3.1.jpg\" alt=\"\">");
                        out.print("<div class=\"md-margin-bottom-20\"></div>");
                      }
                      out.print("</div>");

                      out.print("<div class=\"col-md-8\">");
                      {
                        // Text is printed as literal HTML with no escaping call, so any <, > or &
                        // added here must already be written as entities.
                        out.print("<p>Winter purslane courgette pumpkin quandong komatsuna fennel green bean cucumber watercress. Pea sprouts wattle seed rutabaga okra yarrow cress avocado grape.</p>");
                        out.print("<p>Cabbage lentil cucumber chickpea sorrel gram garbanzo plantain lotus root bok choy squash cress potato.</p>");
                      }
                      out.print("</div>");
                  }
                  out.print("</div>");
                }
                out.print("</div>");
              }
              out.print("</li>");

              out.print("<li>");
              {
                out.print("<time class=\"cbp_tmtime\" datetime=\"\">");
                {
                  out.print("<span>7/2/09</span> <span>February</span>");
                }
                out.print("</time>");

                out.print("<i class=\"cbp_tmicon rounded-x hidden-xs\"></i>");

                out.print("<div class=\"cbp_tmlabel\">");
                {
                  out.print("<h2>First achievements</h2>");
                  out.print("<p>Caulie dandelion maize lentil collard greens radish arugula sweet pepper water spinach kombu courgette lettuce. Celery coriander bitterleaf epazote radicchio shallot winter purslane collard greens spring onion squash lentil. Artichoke salad bamboo shoot black-eyed pea brussels sprout garlic kohlrabi.</p>");

                  out.print("<div class=\"row\">");
                  {
                      // Two col-sm-6 columns (6 + 6 = 12) split the check-mark lists evenly from
                      // small widths up.
                      out.print("<div class=\"col-sm-6\">");
                      {
                          out.print("<ul class=\"list-unstyled\">");
                          {
                              // Each item pairs a green check icon with one line of text; both
                              // columns hold four items.
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Donec id elit non mi porta gravida</li>");
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Corporate and Creative</li>");
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Responsive Bootstrap Template</li>");
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Corporate and Creative</li>");
                          }
                          out.print("</ul>");
                      }
                      out.print("</div>");

                      out.print("<div class=\"col-sm-6\">");
                      {
                          out.print("<ul class=\"list-unstyled\">");
                          {
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Donec id elit non mi porta gravida</li>");
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Corporate and Creative</li>");
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Responsive Bootstrap Template</li>");
                              out.print("<li><i class=\"fa fa-check color-green\"></i> Corporate and Creative</li>");
                          }
                          out.print("</ul>");
                      }
                      out.print("</div>");
                  }
                  out.print("</div>");
                }
                out.print("</div>");
              }
              out.print("</li>");

              // This entry has only a heading and a paragraph, with no grid inside the panel.
              out.print("<li>");
              {
                out.print("<time class=\"cbp_tmtime\" datetime=\"\">");
                {
                  out.print("<span>28/6/12</span> <span>May</span>");
                }
                out.print("</time>");

                out.print("<i class=\"cbp_tmicon rounded-x hidden-xs\"></i>");

                out.print("<div class=\"cbp_tmlabel\">");
                {
                  out.print("<h2>Difficulties</h2>");
                  out.print("<p>Parsley amaranth tigernut silver beet maize fennel spinach. Ricebean black-eyed pea maize scallion green bean spinach cabbage j\u00edcama bell pepper carrot onion corn plantain garbanzo. Sierra leone bologi komatsuna celery peanut swiss chard silver beet squash dandelion maize chicory burdock tatsoi dulse radish wakame beetroot.</p>");
                }
                out.print("</div>");
              }
              out.print("</li>");

              out.print("<li>");
              {
                out.print("<time class=\"cbp_tmtime\" datetime=\"\">");
                {
                  out.print("<span>11/3/10</span> <span>March</span>");
                }
                out.print("</time>");

                out.print("<i class=\"cbp_tmicon rounded-x hidden-xs\"></i>");

                out.print("<div class=\"cbp_tmlabel\">");
                {
                  out.print("<h2>Our Popularity</h2>");
                  out.print("<p>Parsnip lotus root celery yarrow seakale tomato collard greens tigernut epazote ricebean melon tomatillo soybean chicory broccoli beet greens peanut salad. Lotus root burdock bell pepper chickweed shallot groundnut pea sprouts welsh onion wattle seed pea salsify turnip scallion peanut arugula bamboo shoot onion swiss chard.</p>");

                  // Spacer that separates the paragraph from the progress-bar grid.
                  out.print("<div class=\"margin-bottom-20\"></div>");

                  out.print("<div class=\"row\">");
                  {
                      out.print("<div class=\"col-sm-6\">");
                      {
                          out.print("<div class=\"progress-bar-text\">");
                          {
                              // &amp; is already an entity because these literals go out
                              // unescaped, so the browser shows a single ampersand.
                              out.print("<p class=\"text-left\">HTML &amp; CSS</p>");
                              // Each bar states its percentage in three places: this label,
                              // aria-valuenow and the inline width. For this bar all three are 91,
                              // so it is drawn across 91% of its track and reports 91 within the 0
                              // to 100 range; changing one without the others makes them disagree.
                              out.print("<p class=\"text-right\">91%</p>");

                              out.print("<div class=\"progress progress-u progress-xs\">");
                              {
                                // The colour comes from the progress-bar-u-* suffix, which runs
                                // success, info, danger and warning across the four bars in order.
                                out.print("<div class=\"progress-bar progress-bar-u progress-bar-u-success\" role=\"progressbar\" aria-valuenow=\"91\" aria-valuemin=\"0\" aria-valuemax=\"100\" style=\"width: 91%\">");out.print("</div>");
                              }
                              out.print("</div>");
                          }
                          out.print("</div>");

                          out.print("<div class=\"progress-bar-text\">");
                          {
                              out.print("<p class=\"text-left\">Web Animation</p>");
                              out.print("<p class=\"text-right\">55%</p>");

                              out.print("<div class=\"progress progress-u progress-xs\">");
                              {
                                  // The braces around the closing tag only form a Java block and
                                  // change nothing in the output.
                                  out.print("<div class=\"progress-bar progress-bar-u progress-bar-u-info\" role=\"progressbar\" aria-valuenow=\"55\" aria-valuemin=\"0\" aria-valuemax=\"100\" style=\"width: 55%\">");{out.print("</div>");}
                              }
                              out.print("</div>");
                          }
                          out.print("</div>");
                      }
                      out.print("</div>");

                      // Second half of the 6 + 6 grid, holding two more bars that follow the same
                      // three-place percentage rule, with 67 and 73.
                      out.print("<div class=\"col-sm-6\">");
                      {
                          out.print("<div class=\"progress-bar-text\">");
                          {
                              out.print("<p class=\"text-left\">Web Design</p>");
                              out.print("<p class=\"text-right\">67%</p>");

                              out.print("<div class=\"progress progress-u progress-xs\">");
                              {
                                  out.print("<div class=\"progress-bar progress-bar-u progress-bar-u-danger\" role=\"progressbar\" aria-valuenow=\"67\" aria-valuemin=\"0\" aria-valuemax=\"100\" style=\"width: 67%\">");out.print("</div>");
                              }
                              out.print("</div>");
                          }
                          out.print("</div>");

                          out.print("<div class=\"progress-bar-text\">");
                          {
                              out.print("<p class=\"text-left\">PHP &amp; Javascript</p>");
                              out.print("<p class=\"text-right\">73%</p>");

                              out.print("<div class=\"progress progress-u progress-xs\">");
                              {
                                out.print("<div class=\"progress-bar progress-bar-u progress-bar-u-warning\" role=\"progressbar\" aria-valuenow=\"73\" aria-valuemin=\"0\" aria-valuemax=\"100\" style=\"width: 73%\">");out.print("</div>");

                              }
                              out.print("</div>");
                          }
                          out.print("</div>");
                      }
                      out.print("</div>");
                  }
                  out.print("</div>");
                }
                out.print("</div>");
              }
              out.print("</li>");

              out.print("<li>");
              {
                out.print("<time class=\"cbp_tmtime\" datetime=\"\">");
                {
                  out.print("<span>2/4/11</span> <span>April</span>");
                }
                out.print("</time>");

                out.print("<i class=\"cbp_tmicon rounded-x hidden-xs\"></i>");

                out.print("<div class=\"cbp_tmlabel\">");
                {
                  out.print("<h2>Back to the past</h2>");
                  // Like the third entry, a heading plus one paragraph and no grid.
                  out.print("<p>Peanut gourd nori welsh onion rock melon mustard j\u00edcama. Desert raisin amaranth kombu aubergine kale seakale brussels sprout pea. Black-eyed pea celtuce bamboo shoot salad kohlrabi leek squash prairie turnip catsear rock melon chard taro broccoli turnip greens. Fennel quandong potato watercress ricebean swiss chard garbanzo. Endive daikon brussels sprout lotus root silver beet epazote melon shallot.</p>");
                }
                out.print("</div>");
              }
              out.print("</li>");

              out.print("<li>");
              {
                out.print("<time class=\"cbp_tmtime\" datetime=\"\">");
                {
                  out.print("<span>18/7/13</span> <span>June</span>");
                }
                out.print("</time>");

                out.print("<i class=\"cbp_tmicon rounded-x hidden-xs\"></i>");

                out.print("<div class=\"cbp_tmlabel\">");
                {
                  out.print("<h2>Unify in recent years</h2>");
                  out.print("<p>Caulie dandelion maize lentil collard greens radish arugula sweet pepper water spinach kombu courgette lettuce. Celery coriander bitterleaf epazote radicchio shallot winter purslane collard greens spring onion squash lentil. Artichoke salad bamboo shoot black-eyed pea brussels sprout garlic kohlrabi.</p>");
                  out.print("<p>Bitterleaf celery coriander epazote radicchio shallot winter purslane collard greens spring onion squash lentil. Artichoke salad bamboo shoot black-eyed pea brussels sprout.</p>");

                  out.print("<div class=\"margin-bottom-20\"></div>");

                  // Three col-md-4 images fill 3 × 4 = 12 columns from medium widths up; below
                  // that col-xs-6 gives each half the width, so the third image wraps onto a
                  // second line.
                  out.print("<div class=\"row\">");
                  {
                      out.print("<div class=\"col-md-4 col-xs-6\">");
                      {
                        out.print("<img class=\"img-responsive md-margin-bottom-10\" src=\"assets/img/job/high-rated-job-3.3.jpg\" alt=\"\">");
                      }
                      out.print("</div>");

                      out.print("<div class=\"col-md-4 col-xs-6\">");
                      {
                        out.print("<img class=\"img-responsive md-margin-bottom-10\" src=\"assets/img/job/high-rated-job-5.1.jpg\" alt=\"\">");
                      }
                      out.print("</div>");

                      out.print("<div class=\"col-md-4 col-xs-6\">");
                      {
                        out.print("<img class=\"img-responsive md-margin-bottom-10\" src=\"assets/img/job/high-rated-job-5.3.jpg\" alt=\"\">");
                      }
                      out.print("</div>");
                  }
                  out.print("</div>");
                }
                out.print("</div>");
              }
              out.print("</li>");
          }
          out.print("</ul>");
      }
   }

   /**
    * Replaces the heading labels, passing the English text as the key's default; __breadcrumbs
    * reads the array on every call.
    */
   public static void init(I18N [] i18n)
   {
      CASE_RESULTS = I18N.Default.getStrings(i18n,"CASE_RESULTS","Case Results");
   }

   /**
    * Ignores the request and returns a fresh instance with a null company; GetInstance below does
    * the same.
    */
   public static CompanyCases getInstance(HttpServletRequest req)

   {
      return new CompanyCases();
   }

   public static CompanyCases GetInstance(HttpServletRequest req)

   {
      return new CompanyCases();
   }

   /**
    * Copies the reference, so both objects then share one Company.
    */
   public static void COPY(CompanyCases src,CompanyCases dst)
   {
      dst.company = src.company;
   }


   /**
    * Returns an empty string rather than the page; asString goes through Renderer.Util.toString
    * instead.
    */
   @Override
   public String toString()
   {
      return "";
   }

   @Override
   public void __breadcrumbs(PrintWriter out,ApplicationContext ctx) throws IOException
   {
      int lang_index = ctx.getLangIndex();

      {
          out.print("<h1 class=\"pull-left\">");
          out.print(CASE_RESULTS[lang_index]);
          out.print("\n");

          // Admin status comes from the static ApplicationContext.get(), not from ctx; only this
          // branch reads company, building /company/{cid}/admin/add/case, so with cid 5 the link
          // ends in /company/5/admin/add/case.
          if (Permissions.isAdmin(ApplicationContext.get().getLogin()))
          {
              out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
              out.print(ApplicationConfig.getContext());
              out.print("/company/");
              out.print(company.getCid());
              // The Add Case text is fixed English, unlike the heading, which comes from
              // CASE_RESULTS.
              out.print("/admin/add/case\">Add Case</a>");

          }

          out.print("</h1>");

          out.print("<ul class=\"pull-right breadcrumb\">");
          {
             out.print("<li>");
             {
                // The Home link is the relative index.html, with no ApplicationConfig.getContext()
                // prefix.
                out.print("<a href=\"index.html\">");
                {
                   out.print("Home");
                }
                out.print("</a>");
             }
             out.print("</li>");

             out.print("<li><a href=\"\">");out.print("Pages");out.print("</a></li>");

             out.print("<li class=\"active\">");
             out.print("Clients");
             out.print("</li>");
          }
          out.print("</ul>");
      }
   }

   /**
    * Any exception from Renderer.Util.toString comes back as an "ERROR : " string with its message
    * instead of propagating.
    */
   public String asString()
   {
      try
      {
        return Renderer.Util.toString(this);
      }
      catch(Exception e)
      {
        return "ERROR : " + e.getMessage();
      }
   }

   /**
    * Prints toString(), which is empty, so the output is a blank line.
    */
   public static void main(String []args) throws Exception
   {
      System.out.println(new CompanyCases().toString());
   }
}
