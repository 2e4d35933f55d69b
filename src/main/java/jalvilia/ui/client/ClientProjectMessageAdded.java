/*
 * Writes a two-row HTML table for one newly added message. The first row links to the message in
 * the client's project area, and the second links to the matter's management page, labelled with
 * the project name. The caller sets message, project and client, directly or through COPY, before
 * calling render, which dereferences all three.
 */
package jalvilia.ui.client;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Message;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ClientProjectMessageAdded  implements Renderer {
   /**
    * Needs all three fields set; each is used without a null check.
    */
   public void render(PrintWriter out, ApplicationContext _context) throws IOException {
      Message message = this.message;
      Project project = this.project;
      ApplicationUser client = this.client;
      if(true){
         out .print ( "<TABLE>" ) ;
         {
            out .print ( "<TR>" ) ;
            {
               out .print ( "<th>Message</th>" ) ;
               out .print ( "<td>" ) ;
               {
                  // Path built from pieces: with company 7, client 3, project 42 and message 9 it
                  // ends in company/7/user/3/account/project/42/communications/message/9.
                  out .print ( "<a href=\"https://app.casefiles.example/company/" ) ;
                  out .print (   project.getCid ( )                  ) ;
                  out .print ( "/user/" ) ;
                  out .print (   client.getUid ( )                  ) ;
                  out .print ( "/account/project/" ) ;
                  out .print (   project.getPid ( )                  ) ;
                  out .print ( "/communications/message/" ) ;
                  out .print (   message.getId ( )                  ) ;
                  out .print ( "\">" ) ;
                  out .print ( '\n' ) ;
                  out .print ( "Click here to read message" ) ;
                  out .print ( '\n' ) ;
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
                  // The matter link uses the project's own uid under manage/user rather than the
                  // client's uid, so the two links can name different users.
                  out .print ( "<a href=\"https://app.casefiles.example/company/" ) ;
                  out .print (   project.getCid ( ) )  ;
                  out .print ( "/manage/user/" ) ;
                  out .print (   project.getUid ( )                  ) ;
                  out .print ( "/project/" ) ;
                  out .print (   project.getPid ( )                  ) ;
                  out .print ( "\">" ) ;
                  // The project name passes through Misc.html before it is written as the link
                  // text.
                  out .print (   Misc. html(project.getName ( ))                  ) ;
                  out .print ( "</a>" ) ;
               }
               out .print ( "</td>" ) ;
            }
            out .print ( "</TR>" ) ;
         }
         out .print ( "</TABLE>" ) ;
      }
   }
   /**
    * Returns a fresh instance with all three fields null.
    */
   public static ClientProjectMessageAdded GetInstance(HttpServletRequest _request) {
      return new ClientProjectMessageAdded() ;
   }
   public static ClientProjectMessageAdded getInstance(HttpServletRequest _request) {
      return new ClientProjectMessageAdded() ;
   }
   /**
    * Copies the three references; the objects themselves are shared with the source.
    */
   public static void COPY(ClientProjectMessageAdded _copy_from, ClientProjectMessageAdded _this) {
      _this. message         = _copy_from. message ;
      _this. project         = _copy_from. project ;
      _this. client          = _copy_from. client ;
   }
   public String toString() {
      return "" ;
   }
   public Message message;
   public Project project;
   public ApplicationUser client;
   /**
    * Any failure in Renderer.Util.toString comes back as ERROR : followed by the exception message
    * instead of being thrown.
    */
   public String asString() {
      try{
         return Renderer.Util.toString(this) ;
      }catch(Exception e){
         return "ERROR : " + e.getMessage() ;
      }
   }
   public static void main(String __args__[]) throws Exception {
      System.out.println(new ClientProjectMessageAdded() .toString()) ;
   }
}
