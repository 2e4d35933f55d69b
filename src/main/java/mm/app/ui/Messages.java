/*
 * Renders a user's mailbox page: a left sidebar of four folder tabs, a table with one row per
 * Email, and a script that archives or deletes rows through AJAX. render wraps the table in
 * page_start and page_end. These are static, so MessageDetail reuses the same layout. After
 * printing, render registers this object as a script provider, and __scripts emits the client
 * script. render and __scripts each rebuild the URL base "user/<user>/mail" from the context's
 * "user" value, and render passes it down to every helper. Labels come from static per-language
 * arrays filled by init or initDefaultI18N.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Email;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Validator;

public class Messages implements Renderer, ApplicationContext.Setup, BreadcrumbProvider, ScriptProvider
{

  /**
   * If null or empty, messages prints only an empty table shell with no header row.
   */
  public Collection<Email> emails;

  public void setup(ApplicationContext application)
  {
    application.set("BREADCRUMB.CLASS", "breadcrumbs");
  }

  public void render(PrintWriter out, ApplicationContext application) throws IOException
  {
    int LANG = application.getLangIndex();
    String path = "user/"+application.getString("user")+"/mail";
    page_start(out, application, path);
    // Each pair is a label and an icon name. The first pair becomes the main button and the rest
    // go into the dropdown. The lowercased label is both the URL segment and the CSS class, such
    // as "message-archive", that the script binds its click handlers to.
    String[][] actions = {{"Archive", "briefcase"},
                          {"Delete", "times"}};
    // Passes a null timezone, so date formatting is left to whatever UI.ts does without one.
    messages(out, application, emails, actions, path, null);
    page_end(out, application);
    application.registerScriptProvider(this);
  }

  public static String[] ARCHIVED = {"Archived", "Archived", "Archived", "Archived"};
  public static String[] ARE_YOU_SURE_ABO39 = {"Are you sure about remove this message?", "Are you sure about remove this message?", "Are you sure about remove this message?", "Are you sure about remove this message?"};
  public static String[] INBOX = {"Inbox", "Inbox", "Inbox", "Inbox"};
  public static String[] MAIL_MESSAGES = {"信箱", "信箱", "信箱", "信箱"};
  public static String[] SENT = {"Sent", "Sent", "Sent", "Sent"};
  public static String[] TRASH = {"Trash", "Trash", "Trash", "Trash"};

  /**
   * Each key equals its field name, with the English text as the fallback handed to getStrings.
   */
  public static void init(I18N[] bundles) {
    ARCHIVED = I18N.Default.getStrings(bundles, "ARCHIVED", "Archived");
    ARE_YOU_SURE_ABO39 = I18N.Default.getStrings(bundles, "ARE_YOU_SURE_ABO39", "Are you sure about remove this message?");
    INBOX = I18N.Default.getStrings(bundles, "INBOX", "Inbox");
    MAIL_MESSAGES = I18N.Default.getStrings(bundles, "MAIL_MESSAGES", "信箱");
    SENT = I18N.Default.getStrings(bundles, "SENT", "Sent");
    TRASH = I18N.Default.getStrings(bundles, "TRASH", "Trash");
  }

  /**
   * Builds fresh four-element arrays, so arrays handed out earlier keep their old contents.
   */
  public static void initDefaultI18N() {
    ARCHIVED = new String[]{"Archived", "Archived", "Archived", "Archived"};
    ARE_YOU_SURE_ABO39 = new String[]{"Are you sure about remove this message?", "Are you sure about remove this message?", "Are you sure about remove this message?", "Are you sure about remove this message?"};
    INBOX = new String[]{"Inbox", "Inbox", "Inbox", "Inbox"};
    MAIL_MESSAGES = new String[]{"信箱", "信箱", "信箱", "信箱"};
    SENT = new String[]{"Sent", "Sent", "Sent", "Sent"};
    TRASH = new String[]{"Trash", "Trash", "Trash", "Trash"};
  }

  public static Messages getInstance( HttpServletRequest request){ return new Messages(); }
  public static Messages GetInstance( HttpServletRequest request){ return new Messages(); }
  public static void         COPY( Messages __base, Messages __blank)
  {
__blank.emails = __base.emails;
  }
  public String toString(){ return ""; }

  /**
   * Opens a row and a right-hand column that page_end closes, so every page_start call needs a
   * matching page_end. The sidebar is printed inside the first column.
   */
  public static void page_start(PrintWriter out, ApplicationContext application, String path) throws IOException{
    int LANG = application.getLangIndex();
out.print("<DIV class=\"row\"><div class=\"col-xs-3 col-sm-2\">");
leftside(out, application, path);
out.print("</div><div class=\"col-xs-9 col-sm-10\">");
}

  /**
   * Tab choice comes from the context's "type" value. "received" or an empty value marks Inbox
   * active, so Inbox is the default. "sent", "archived" and "trash" must match exactly, and any
   * other value leaves no tab active.
   */
  public static void leftside(PrintWriter out, ApplicationContext application, String path) throws IOException{
    int LANG = application.getLangIndex();
    String tab = application.getString("type");
    out.print("<ul class=\"list-group sidebar-nav-v1\" id=\"sidebar-nav\"><li class=\"list-group-item ");
    if("received".equals(tab) || Validator.empty(tab))out.print("active");
out.print("\"><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/messages/received\">");
out.print(INBOX[LANG]);
out.print("</a></li><li class=\"list-group-item ");
    if("sent".equals(tab))out.print("active");
out.print("\"><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/messages/sent\">");
out.print(SENT[LANG]);
out.print("</a></li><li class=\"list-group-item ");
    if("archived".equals(tab))out.print("active");
out.print("\"><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/messages/archived\">");
out.print(ARCHIVED[LANG]);
out.print("</a></li><li class=\"list-group-item ");
    if("trash".equals(tab))out.print("active");
out.print("\"><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/messages/trash\">");
out.print(TRASH[LANG]);
out.print("</a></li></ul>");
}

  /**
   * Shows an escaped success banner when the request has a non-empty "message" parameter. The
   * header row, and its Actions column, appear only when their inputs are non-empty. This matches
   * the per-row check in message, so the column counts agree.
   */
  public static void messages(PrintWriter out, ApplicationContext application, Collection<Email> emails, String[][] actions, String path, TimeZone timezone) throws IOException{
    int LANG = application.getLangIndex();
String message = application.request().getParameter("message");
if(!Validator.empty(message)){out.print("<div class=\"alert alert-success\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\">×</button>\n");
out.print(mm.util.Misc.html(message));
out.print("\n</div>");
}


out.print("<table id=\"message_list\" class=\"table table-bordered table-striped\">");
if(!Validator.empty(emails)){out.print("<thead><tr><th class=\"icon_cell\"></th><th class=\"date_cell\">Date</th><th>Content</th>");
if(!Validator.empty(actions)){out.print("<th>Actions</th>");
}


out.print("</tr></thead>");
}

out.print("<tbody>");
if(!Validator.empty(emails)){for(Email mail : emails){message(out, application, mail, actions, path, timezone);
}


}


out.print("</tbody></table>");
}

  /**
   * The type selects the icon and tooltip: "phone" gives phone/Phone Call, "message" gives
   * edit/Secure Message, and any other value, including null, gives envelope/Email. The row id
   * "msg-<id>" is what the client script removes after a successful action.
   */
  public static void message(PrintWriter out, ApplicationContext application, Email mail, String[][] actions, String path, TimeZone timezone) throws IOException{
    int LANG = application.getLangIndex();
String icon = "envelope";
    String text = "Email";
    if("phone".equals(mail.getType())){icon = "phone";
      text = "Phone Call";
    }
    else if("message".equals(mail.getType())){icon = "edit";
      text = "Secure Message";
    }

out.print("<tr id=\"msg-");
out.print(mail.getEmailId());
out.print("\"><td class=\"icon_cell\"><i class=\"fa fa-");
out.print(mm.util.Misc.html(icon));
out.print(" tip-top\" data-original-title='");
out.print(mm.util.Misc.html(text));
out.print("'></i></td><td class=\"date_cell\">");
out.print(UI.ts(mail.getCreatedDate(), timezone));
out.print("</td><td><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/message/");
out.print(mail.getEmailId());
out.print("\"><strong>");
out.print(mm.util.Misc.html(mail.getSubject()));
out.print("</strong></a><br /><span class=\"body\">");
out.print(mail.getContent());
out.print("</span></td>");
// A non-empty actions array must have at least one entry, and each entry needs a label and an
// icon, because actions[0][0] and actions[0][1] are read directly.
if(!Validator.empty(actions)){out.print("<td><div class=\"btn-group\"><a class=\"btn btn-xs btn-default message-");
out.print(mm.util.Misc.html(actions[0][0].toLowerCase()));
out.print("\" rel=\"");
out.print(mail.getEmailId());
out.print("\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/message/");
out.print(mail.getEmailId());
out.print("/");
out.print(mm.util.Misc.html(actions[0][0].toLowerCase()));
out.print("\"><i class=\"fa fa-");
out.print(mm.util.Misc.html(actions[0][1]));
out.print("\"> ");
out.print(mm.util.Misc.html(actions[0][0]));
out.print("</i></a><a class=\"btn btn-xs btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu\">");
// Starts at 1 because the first action is already the main button. With render's two default
// actions, the dropdown holds only Delete.
for(int k = 1; k < actions.length; k ++ ){String[] action = actions[k];
out.print("<li><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/message/");
out.print(mail.getEmailId());
out.print("/");
out.print(mm.util.Misc.html(action[0].toLowerCase()));
out.print("\" rel=\"");
out.print(mail.getEmailId());
out.print("\" class=\"message-");
out.print(mm.util.Misc.html(action[0].toLowerCase()));
out.print("\"><i class=\"fa fa-");
out.print(mm.util.Misc.html(action[1]));
out.print("\"></i> ");
out.print(mm.util.Misc.html(action[0]));
out.print("</a></li>");
}


out.print("</ul></div></td>");
}

out.print("</tr>");
}

  /**
   * Closes the column and row opened by page_start.
   */
  public static void page_end(PrintWriter out, ApplicationContext application) throws IOException{
    int LANG = application.getLangIndex();
out.print("</div></DIV>");
  }

  /**
   * Unlike MessageDetail, prints without a standalone check and reads the user from the context
   * directly.
   */
  public void __breadcrumbs(PrintWriter out, ApplicationContext application) throws IOException{
    int LANG = application.getLangIndex();
ApplicationUser user = application.getUser();
out.print("<ul class=\"pull-left breadcrumb\"><li><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/user/");
out.print(user.getHuid());
out.print("/account\">");
out.print(mm.util.Misc.html(user.getName()));
out.print("</a></li><li><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/user/");
out.print(user.getHuid());
out.print("/mail/messages\">");
out.print(MAIL_MESSAGES[LANG]);
out.print("</a></li></ul>");
  }

  /**
   * Each click asks for confirmation with the localized text, then POSTs to
   * path/message/<rel>/<action> plus the csrf_action query. For example, archiving email 15 for
   * user 42 under context "/app" posts to "/app/user/42/mail/message/15/archive?...". A JSON reply
   * with an error field shows that error; any other reply removes the row "#msg-<id>".
   */
  public void __scripts(PrintWriter out, ApplicationContext application) throws IOException{
    int LANG = application.getLangIndex();
out.print("<script>");
String path = "user/"+application.getString("user")+"/mail";
out.print("$(function(){\nfunction rm_msg(elt, action){\nvar id = elt.attr(\"rel\");\nif(confirm(\"");
out.print(ARE_YOU_SURE_ABO39[LANG]);
out.print("\")){\n$.ajax({\ntype: \"POST\",\nurl: \"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(path));
out.print("/message/\"+id+\"/\"+action+\"?");
out.print(mm.spring.UI.csrf_action(application));
out.print(" \",\ndataType: \"json\",\ndata:{id:id},\nsuccess: function(data){\nif(data.error)alert(data.error);\nelse {\n$(\"#msg-\"+id).remove();\nalert(\"#msg-\"+id);\n}\n}\n})\n}\n}\n$(\".message-delete\").click(function(){rm_msg($(this),\"delete\");return false;});\n$(\".message-archive\").click(function(){rm_msg($(this),\"archive\");return false;});\n})\n</script>");
  }

  /**
   * Any exception from rendering is returned as text prefixed with "ERROR : " instead of being
   * thrown.
   */
  public String asString()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch (Exception ex)
    {
      return "ERROR : " + ex.getMessage();
    }
  }

  public static void main (String[] args) throws Exception
  {
    System.out.println(new Messages().toString());
  }
}
