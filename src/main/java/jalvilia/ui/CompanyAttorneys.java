/*
 * Lists users as cards for a company's attorneys page and writes that page's heading. render
 * passes the users field to the static users helper with no button; users prints one row of cards
 * with name and email and, when a Link is given, a per-user button whose URL ends in the user's
 * uid. users__by_row is a second static layout that gives each user a full row with an image, a
 * profile link built from the huid, and the description. __breadcrumbs writes the localized title,
 * an add link shown only to admins, and a breadcrumb list.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

/**
 * Page for Company Attorneys
 */

public class CompanyAttorneys implements Renderer,BreadcrumbProvider
{
   /**
    * Labels indexed by ctx.getLangIndex() in __breadcrumbs; the four defaults cover indices 0 to 3
    * until init replaces them.
    */
   public static String []ADD_ATTORNEY = {"Add attorney","Add attorney","Add attorney","Add attorney"};
   public static String []ATTORNEYS = {"Attorneys","Attorneys","Attorneys","Attorneys"};

   /**
    * Read only by __breadcrumbs, and only when the login is an admin, to build the add-lawyer
    * link; it must be non-null for admins.
    */
   public Company company;
   public List<User> users;

   public CompanyAttorneys()
   {
   }

   @Override
   public void render(PrintWriter out,ApplicationContext ctx) throws IOException
   {

      ctx.getLangIndex();


      // A null Link means the cards carry no button.
      users(out,ctx,users,null);
   }

   public static void init(I18N [] i18n)
   {
      ADD_ATTORNEY = I18N.Default.getStrings(i18n,"ADD_ATTORNEY","Add attorney");
      ATTORNEYS = I18N.Default.getStrings(i18n,"ATTORNEYS","Attorneys");
   }

   public static CompanyAttorneys getInstance(HttpServletRequest req)

   {
      return new CompanyAttorneys();
   }

   public static CompanyAttorneys GetInstance(HttpServletRequest req)

   {
      return new CompanyAttorneys();
   }

   public static void COPY(CompanyAttorneys src,CompanyAttorneys dst)
   {
      dst.company = src.company;dst.users = src.users;
   }


   @Override
   public String toString()
   {
      return "";
   }

    public static void users(PrintWriter out,ApplicationContext ctx,List<User> users,Link btn) throws IOException {
        ctx.getLangIndex();
        // For an empty list nothing is written, not even the wrapping row div; otherwise every
        // user goes into that one row of cards.
        if(Validator.empty(users))
            return;

        out.print("<div class=\"row team margin-bottom-20\">");
        for(User u:users)
        {
            out.print("<div class=\"col-md-3 col-sm-4 col-xs-6\">");
            {
                out.print("<div class=\"thumbnail-style\">");
                {
                    out.print("<h3>");
                    out.print(Misc.html(u.getName()));
                    out.print("</h3>");

                    out.print("<p>");
                    out.print(Misc.html(u.getEmail()));
                    out.print("</p>");

                    if (null != btn)
                    {
                       out.print("<a class=\"btn btn-default btn-warning\" href=\"");
                       out.print(ApplicationConfig.getContext());
                       out.print("/");
                       // btn.href is joined to the uid with no separator, so it must end in its
                       // own slash: with context /app, href x/ and uid 7 the link is /app/x/7.
                       out.print(btn.href);out.print(u.getUid());
                       out.print("\">");
                       out.print(Misc.html(btn.text));
                       out.print("</a>");
                    }

                }
                out.print("</div>");
            }
            out.print("</div>");

        }
        out.print("</div>");

    }

   @Override
   public void __breadcrumbs(PrintWriter out,ApplicationContext ctx) throws IOException
   {
      int lang_index = ctx.getLangIndex();

      {
          out.print("<h1 class=\"pull-left\">");
          out.print(ATTORNEYS[lang_index]);
          out.print("\n");

          // Admin status comes from the static ApplicationContext.get(), not from the ctx
          // argument.
          if (Permissions.isAdmin(ApplicationContext.get().getLogin()))
          {
              out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
              out.print(ApplicationConfig.getContext());
              out.print("/company/");
              out.print(company.getCid());
              out.print("/admin/add/lawyer\">");
              out.print(ADD_ATTORNEY[lang_index]);
              out.print("</a>");

          }

          out.print("</h1>");

          out.print("<ul class=\"pull-right breadcrumb\">");
          {
             out.print("<li>");
             {
                out.print("<a href=\"index.html\">");
                {
                   out.print("Home");
                }
                out.print("</a></li>");


                out.print("<li class=\"active\">");
                out.print("FAQs");
                out.print("</li>");

             }
             out.print("</ul>");
          }
      }
   }

    public static void users__by_row(PrintWriter out,ApplicationContext ctx,List<User> users)
            throws IOException
    {
        ctx.getLangIndex();
        // Only null returns early; an empty list simply runs the loop zero times and writes
        // nothing.
        if (null == users)
            return;

        for(User u:users)
        {
            // Profile path is built from the huid, not the uid that the card buttons use; with
            // huid ab12 and context /app the links point to /app/user/ab12.
            String link = "user/" + u.getHuid();


            out.print("<div class=\"row team margin-bottom-20\">");
            {
                out.print("<div class=\"col-md-3 col-sm-4 col-xs-6\">");
                {
                    out.print("<div class=\"thumbnail-style\">");
                    {
                        out.print("<A href=\"");
                        out.print(ApplicationConfig.getContext());
                        out.print("/");
                        out.print(Misc.html(link));
                        out.print("\">");
                        out.print("<img alt=\"\" src=\"");
                        // The image URL is the static host followed by a fixed asset path, so
                        // every user shows the same picture.
                        out.print(ApplicationConfig.getStaticHost() );

                        out.print("/assets/img/team/1.jpg\" class=\"img-responsive\">");

                        out.print("</A>");


                        out.print("<h3><a href=\"");
                        out.print(ApplicationConfig.getContext());
                        out.print("/");
                        out.print(Misc.html(link));
                        out.print("\">");
                        out.print(Misc.html(u.getName()));
                        out.print("</a> <small>Chief Executive Officer</small></h3>");

                        out.print("<ul class=\"social-icons\">");
                        {
                            out.print("<li><a href=\"#\" data-original-title=\"Facebook\" class=\"rounded-x social_facebook\"></a></li>");
                            out.print("<li><a href=\"#\" data-original-title=\"Twitter\" class=\"rounded-x social_twitter\"></a></li>");
                            out.print("<li><a href=\"#\" data-original-title=\"Google Plus\" class=\"rounded-x social_googleplus\"></a></li>");
                            out.print("<li><a href=\"#\" data-original-title=\"Linkedin\" class=\"rounded-x social_linkedin\"></a></li>");
                        }
                        out.print("</ul>");

                        out.print("<div class=\"clearfix\"></div>");
                    }
                    out.print("</div>");
                }
                out.print("</div>");

                out.print("<div class=\"col-md-9 col-sm-8 col-xs-6\">");
                {
                    out.print("\n");
                    // The description fills the remaining nine grid columns beside the 3-column
                    // card at medium widths.
                    out.print(Misc.html(u.getDescription()));
                    out.print("\n");
                }
                out.print("</div>");
            }
            out.print("</div>");



        }


    }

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

   public static void main(String []args) throws Exception
   {
      System.out.println(new CompanyAttorneys().toString());
   }
}
