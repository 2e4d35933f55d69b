/*
 * Writes a three-row HTML table describing one client task. The rows hold the task title linking
 * into the client's project area, the matter name linking to its management page, and the client
 * name linking to the client's management page. Every link takes its company segment from the
 * task, while the user and project segments come from the client or the project. The caller fills
 * task, project and client before calling render, which uses each without a null check.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ClientProjectTaskDetails  implements Renderer {
   /**
    * All three links take the company segment from task.getCid, never from the project, so task
    * and project are expected to belong to the same company.
    */
   public void render(PrintWriter out, ApplicationContext _context) throws IOException {
      ClientTask task = this.task;
      Project project = this.project;
      ApplicationUser client = this.client;
      if(true){
         out .print ( "<TABLE>" ) ;
         {
            out .print ( "<TR>" ) ;
            {
               out .print ( "<th>Task Name</th>" ) ;
               out .print ( "<td>" ) ;
               {
                  // With task company 7, client 3 and project 42, the first link path is
                  // company/7/user/3/account/project/42; the anchor text is the task title passed
                  // through Misc.html.
                  out .print ( "<a href=\"https://app.casefiles.example/company/" ) ;
                  out .print (   task.getCid ( )                  ) ;
                  out .print ( "/user/" ) ;
                  out .print (   client.getUid ( )                  ) ;
                  out .print ( "/account/project/" ) ;
                  out .print (   project.getPid ( )                  ) ;
                  out .print ( "\">" ) ;
                  out .print (   Misc. html(task.getTitle ( ))                  ) ;
                  out .print ( "</a>" ) ;
               }
               out .print ( "</td>" ) ;
            }
            out .print ( "</TR>" ) ;
            out .print ( "<TR>" ) ;
            {
               out .print ( "<th>Matter</th>" ) ;
               out .print ( "<td>" ) ;
               {
                  // The matter link uses the project's uid under manage/user; for example, company
                  // 7, project owner 5 and project 42 give company/7/manage/user/5/project/42.
                  out .print ( "<a href=\"https://app.casefiles.example/company/" ) ;
                  out .print (   task.getCid ( )                  ) ;
                  out .print ( "/manage/user/" ) ;
                  out .print (   project.getUid ( )                  ) ;
                  out .print ( "/project/" ) ;
                  out .print (   project.getPid ( )                  ) ;
                  out .print ( "\">" ) ;
                  out .print (   Misc. html(project.getName ( ))                  ) ;
                  out .print ( "</a>" ) ;
               }
               out .print ( "</td>" ) ;
            }
            out .print ( "</TR>" ) ;
            out .print ( "<TR>" ) ;
            {
               out .print ( "<th>Client</th>" ) ;
               out .print ( "<td>" ) ;
               {
                  // The client link stops at the user, for example company/7/manage/user/3, and is
                  // labelled with the client's name.
                  out .print ( "<a href=\"https://app.casefiles.example/company/" ) ;
                  out .print (   task.getCid ( )                  ) ;
                  out .print ( "/manage/user/" ) ;
                  out .print (   client.getUid ( )                  ) ;
                  out .print ( "\">" ) ;
                  out .print (   Misc. html(client.getName ( ))                  ) ;
                  out .print ( "</a>" ) ;
               }
               out .print ( "</td>" ) ;
            }
            out .print ( "</TR>" ) ;
         }
         out .print ( "</TABLE>" ) ;
      }
   }
   public static ClientProjectTaskDetails GetInstance(HttpServletRequest _request) {
      return new ClientProjectTaskDetails() ;
   }
   public static ClientProjectTaskDetails getInstance(HttpServletRequest _request) {
      return new ClientProjectTaskDetails() ;
   }
   /**
    * Copies references only; the task, project and client objects are shared with the source
    * instance.
    */
   public static void COPY(ClientProjectTaskDetails _copy_from, ClientProjectTaskDetails _this) {
      _this. task            = _copy_from. task ;
      _this. project         = _copy_from. project ;
      _this. client          = _copy_from. client ;
   }
   public String toString() {
      return "" ;
   }
   /**
    * Public fields, null after construction by either accessor, that the caller fills before
    * calling render.
    */
   public ClientTask task;
   public Project project;
   public ApplicationUser client;
   public String asString() {
      try{
         return Renderer.Util.toString(this) ;
      }catch(Exception e){
         return "ERROR : " + e.getMessage() ;
      }
   }
   /**
    * Prints the empty toString of a new instance, so only a line break appears.
    */
   public static void main(String __args__[]) throws Exception {
      System.out.println(new ClientProjectTaskDetails() .toString()) ;
   }
}
