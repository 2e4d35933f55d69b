/*
 * Renders a client contact's home page: a widget titled Recent Project whose body
 * ProjectListUI.list__projects builds from the projects field, plus a two-item breadcrumb. The
 * breadcrumb links are built from the contact's company id and person id, and it shows the
 * contact's image and name. render only passes projects along, while __breadcrumbs dereferences
 * contact, so contact must be set before breadcrumbs are written.
 */
package jalvilia.ui;

import jalvilia.components.ContactPerson;
import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class CompanyClientHomePage implements Renderer,BreadcrumbProvider
{
   public ContactPerson contact;
   public Collection<Project> projects;
   public CompanyClientHomePage()
   {
   }

   @Override
   public void render(PrintWriter out,ApplicationContext ctx) throws IOException
   {
      out.print("<div class=\"col-xs-12 col-sm-9\">");
      {
         out.print("<div class=\"space-12\"></div>");


         out.print("<div class=\"widget-box transparent\">");
         {
            out.print("<div class=\"widget-header widget-header-small\">");
            {
               out.print("<h4 class=\"widget-title blue smaller\">");
               {
                  out.print("<i class=\"ace-icon fa fa-file orange\"></i>");
                  out.print("\n");
                  {
                     out.print("Recent Project");
                  }
                  out.print("\n");
               }
               out.print("</h4>");

            }
            out.print("</div>");

            out.print("<div class=\"widget-body\">");
            {
               out.print("<div class=\"space-10\"></div>");

               {
                   // How a null or empty collection is shown is decided by ProjectListUI, not
                   // here.
                   ProjectListUI.list__projects(out, ctx, projects);
               }

            }
            out.print("</div>");
         }
         out.print("</div>");
      }
      out.print("</div>");
   }

   public static CompanyClientHomePage getInstance(HttpServletRequest req)

   {
      return new CompanyClientHomePage();
   }

   public static CompanyClientHomePage GetInstance(HttpServletRequest req)

   {
      return new CompanyClientHomePage();
   }

   /**
    * Copies both references, so the two objects then share the same ContactPerson and collection.
    */
   public static void COPY(CompanyClientHomePage src,CompanyClientHomePage dst)
   {
      dst.contact = src.contact;dst.projects = src.projects;
   }


   @Override
   public String toString()
   {
      return "";
   }

   @Override
   public void __breadcrumbs(PrintWriter out,ApplicationContext ctx) throws IOException
   {
      // home icon / contact person

      out.print("<ul class=\"breadcrumb\">");
      {
         out.print("<li>");
         {
            // The home icon links to the contacts list of the contact's company; with context /app
            // and cid 5 this is /app/company/5/admin/contacts.
            out.print("<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/company/");
            out.print(contact.getCid());
            out.print("/admin/contacts\">");


            {
               out.print("<i class=\"ace-icon fa fa-home home-icon\"></i>");
            }
            out.print("</a>");
         }
         out.print("</li>");

         out.print("<li class=\"active\">");
         {
            // The active item links to the contact's own page,
            // /company/{cid}/admin/contact/person/{id}, using the same cid as the home link.
            out.print("<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/company/");
            out.print(contact.getCid());
            out.print("/admin/contact/person/");
            out.print(contact.getId());
            out.print("\"");
            {
               // The image URL from UI.img(contact) goes into a single-quoted src, and the inline
               // style sizes it to 20 × 20 pixels beside the name.
               out.print("> <img src='"); out.print(UI.img(contact)); out.print("' style='width:20px;height:20px'/> ");
               out.print(Misc.html(contact.getName()));
            }
            out.print("</a>");
         }
         out.print("</li>");
      }
      out.print("</ul>");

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

   /**
    * Prints toString(), which returns an empty string, so the output is a blank line.
    */
   public static void main(String []args) throws Exception
   {
      System.out.println(new CompanyClientHomePage().toString());
   }
}
