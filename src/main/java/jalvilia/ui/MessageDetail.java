/*
 * Renders one email as a subject heading, a recipient line and its body. A caller creates the
 * object through either factory, both of which ignore the request. It then sets mail directly or
 * through COPY before calling render.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Email;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class MessageDetail implements Renderer {
   
   public Email mail;

   /**
    * mail must be set first; both factories leave it null, so render would throw
    * NullPointerException.
    */
   public void render(PrintWriter out, ApplicationContext context) throws IOException {
      out.print("<h6>");
      out.print(Misc.html(mail.getSubject()));
      out.print("</h6><p><b>TO:</b>");
      out.print(Misc.html(mail.getToList()));
      out.print("</p><p>\n");
      out.print(mail.getContent());
      out.print("\n</p>");

   }
   

   public static MessageDetail getInstance(HttpServletRequest request) {
      MessageDetail form = new MessageDetail();
     
      return form;
   }
   
   public static MessageDetail GetInstance(HttpServletRequest request) {
      MessageDetail form = new MessageDetail();
      
      return form;
   }
   
   public static void COPY(MessageDetail from, MessageDetail to) {
     to.mail=from.mail;     
   }
   
   /**
    * Always returns an empty string, so main prints a blank line.
    */
   public String toString() {
      StringBuilder sb=new StringBuilder();
      
      return sb.toString();
   }
   
   public String asString()  { try { return Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); } }

   public static void main(String[] args) throws Exception {
      System.out.println(new MessageDetail().toString());
   }
}
