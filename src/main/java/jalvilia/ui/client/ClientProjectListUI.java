/*
 * Renders the client's list of matters as a heading and a card holding a table with one row per
 * Project. Each row shows the project's last-update time in its company's timezone and a link to
 * the project page. Callers set the public projects field, or share it from another instance
 * through COPY, before calling render. Render passes the list to the static list__projects, which
 * writes nothing when the list is empty, and then registers the instance as a script provider
 * whose __scripts writes nothing. getLayout supplies a shared layout map.
 */
package jalvilia.ui.client;

import jalvilia.components.Company;
import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.app.ui.UI;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ClientProjectListUI  implements Renderer, ScriptProvider, LayoutProvider {
   /**
    * Returns the static _LAYOUT map, the same object for every instance.
    */
   public Map<String, String> getLayout(ApplicationContext _context) {
      return _LAYOUT ;
   }
   public void render(PrintWriter out, ApplicationContext _context) throws IOException {
      List<Project> projects = this.projects;
      // The condition is always true, so the whole block runs on every call.
      if(true){
         out .print ( "<div class=\"row mb-1\">" ) ;
         {
            out .print ( "<div class=\"col-md-9\">" ) ;
            {
               out .print ( "<h4 class=\"h4-responsive mb-4\">Your Matters</h4>" ) ;
            }
            out .print ( "</div>" ) ;
            out .print ( "<div class=\"col-md-3\"></div>" ) ;
         }
         out .print ( "</div>" ) ;
         out .print ( "<div class=\"row\">" ) ;
         {
            out .print ( "<div class=\"col-md-12 mb-1\">" ) ;
            {
               out .print ( "<div class=\"tab-content card\">" ) ;
               {
                  ClientProjectListUI.list__projects(out, _context, projects);
               }
               out .print ( "</div>" ) ;
            }
            out .print ( "</div>" ) ;
         }
         out .print ( "</div>" ) ;
         // Runs only after all the markup has been written; the registered __scripts method below
         // writes nothing.
         _context. registerScriptProvider(this) ;
      }
   }
   public static ClientProjectListUI GetInstance(HttpServletRequest _request) {
      // Each call builds a new instance, so projects stays null until the caller sets it.
      return new ClientProjectListUI() ;
   }
   public static ClientProjectListUI getInstance(HttpServletRequest _request) {
      return new ClientProjectListUI() ;
   }
   /**
    * Copies the list reference, not its elements, so both instances see the same list.
    */
   public static void COPY(ClientProjectListUI _copy_from, ClientProjectListUI _this) {
      _this. projects = _copy_from. projects ;
   }
   public String toString() {
      return "" ;
   }
   public static void list__projects(PrintWriter out, ApplicationContext _context, 
   Collection<Project> projects) throws IOException {
      // When Validator.empty reports no projects, neither the table nor its header is written,
      // which leaves the card empty.
      if(Validator.empty(projects)){
         return ;
      }
      out .print ( "<table class=\"table\">" ) ;
      {
         out .print ( "<thead>" ) ;
         {
            out .print ( "<tr>" ) ;
            {
               out .print ( "<th>Date</th>" ) ;
               out .print ( "<th>Matter</th>" ) ;
               out .print ( "<th></th>" ) ;
            }
            out .print ( "</tr>" ) ;
         }
         out .print ( "</thead>" ) ;
         out .print ( "<tbody>" ) ;
         {
            for(Project project : projects){
               String name = project.getName ( ) ;
               // Relative project path: with cid 7, uid 3 and pid 42 it is
               // company/7/user/3/account/project/42. It is later prefixed by the application
               // context and a slash.
               String link = "company/" + project.getCid ( ) + "/user/" + project.getUid ( ) + "/account/project/" + project.getPid ( ) ;
               // One company lookup per row. Its timezone formats the date cell, so the lookup
               // must return a company.
               Company company = Services.getCompany(project. getCid()) ;
               // The row id is tr- followed by the pid, for example tr-42.
               out .print ( "<tr id=\"tr-" ) ;
               out .print (   project.getPid ( )                  ) ;
               out .print ( "\">" ) ;
               {
                  out .print ( "<th scope=\"row\">" ) ;
                  out .print ( '\n' ) ;
                  out .print (   UI. ts(project.getLastUpdateDate(), company.getTimezone())                  ) ;
                  out .print ( '\n' ) ;
                  out .print ( "</th>" ) ;
                  out .print ( "<td>" ) ;
                  {
                     out .print ( "<a href=\"" ) ;
                     out .print (   ApplicationConfig. getContext()                  ) ;
                     out .print ( "/" ) ;
                     out .print (   link                  ) ;
                     out .print ( "\">" ) ;
                     out .print ( '\n' ) ;
                     out .print (   Misc. html(name)                  ) ;
                     out .print ( '\n' ) ;
                     out .print ( "</a>" ) ;
                  }
                  out .print ( "</td>" ) ;
                  // Empty cell matching the blank third header column.
                  out .print ( "<td>" ) ;
                  out .print ( "</td>" ) ;
               }
               out .print ( "</tr>" ) ;
            }
         }
         out .print ( "</tbody>" ) ;
      }
      out .print ( "</table>" ) ;
   }
   public static void main(String __args__[]) throws Exception {
      System.out.println(new ClientProjectListUI() .toString()) ;
   }
   public ClientProjectListUI() {
   }

   public List<Project> projects;
   /**
    * Built once by Misc.from and shared by every instance through getLayout.
    */
   public static Map<String, String> _LAYOUT = Misc.from("plan:nobox") ;
   public void __scripts(PrintWriter out, ApplicationContext _context) throws IOException {
   }
   /**
    * Same fallback as the other renderers: any failure comes back as ERROR : followed by the
    * exception message.
    */
   public String asString() {
      try{
         return Renderer.Util.toString(this) ;
      }catch(Exception e){
         return "ERROR : " + e.getMessage() ;
      }
   }
}
