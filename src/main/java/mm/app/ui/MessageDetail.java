/*
 * Renders one Email as HTML: the escaped subject and recipient list, then the content, then a pair
 * of action links for two message types. Unless standalone is set, page_start and page_end from
 * Messages wrap the output, so it sits inside the mailbox sidebar layout. __breadcrumbs also
 * prints nothing when standalone is set. Button labels are static per-language arrays indexed by
 * the context's language index. init replaces them from I18N bundles, and initDefaultI18N restores
 * the built-in four-entry arrays.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Email;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Validator;

public class MessageDetail implements Renderer, ApplicationContext.Setup, BreadcrumbProvider
{
  /**
   * render reads this without a null check, so it must be assigned before rendering.
   */
  public Email mail;
  /**
   * When true, render skips the sidebar layout and __breadcrumbs returns without output.
   */
  public boolean standalone;

  public void setup(ApplicationContext application)
  {
    application.set("BREADCRUMB.CLASS", "breadcrumbs");
  }

  public void render(PrintWriter out, ApplicationContext application) throws IOException
  {
    // Indexes the label arrays. The built-in arrays have four entries, so only indexes 0 to 3 fit
    // them.
    int LANG = application.getLangIndex();
    // Built from the context's "user" value, e.g. "42" gives "user/42/mail", which page_start
    // hands to the sidebar links.
    String path = "user/"+application.getString("user")+"/mail";
    if(!standalone)Messages.page_start(out, application, path);
    out.print("<h6>");
out.print(mm.util.Misc.html(mail.getSubject()));
out.print("</h6><p><b>TO: </b> ");
out.print(mm.util.Misc.html(mail.getToList()));
out.print("</p><p>\n");
out.print(mail.getContent());
out.print("\n</p>");
// Invitation links combine the context path, the referenced project id and the email id. For
// example, context "/app", project 7 and email 15 give "/app/project/7/accept/invitation/15".
if("PROJECT_INVITATION".equals(mail.getType())){out.print("<p><a class=\"btn btn-primary\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/project/");
out.print(mail.getRef_pid());
out.print("/accept/invitation/");
out.print(mail.getEmailId());
out.print("\">");
out.print(ACCEPT_INVITATIO17[LANG]);
out.print("\n</a> <a class=\"btn btn-default\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/project/");
out.print(mail.getRef_pid());
out.print("/decline/invitation/");
out.print(mail.getEmailId());
out.print("\">");
out.print(DECLINE_INVITATI18[LANG]);
out.print("</a></p>");
}
else if("UTYPE_REQUEST".equals(mail.getType())){if(!Validator.empty(mail.getStatus())){out.print("<p class=\"alert alert-info\"> ");
out.print(mm.util.Misc.html(mail.getStatus()));
out.print("</p>");
}


out.print("<p><a class=\"btn btn-primary\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/admin/request/utype/message/");
out.print(mail.getEmailId());
out.print("/approve\">");
out.print(APPROVE_REQUEST[LANG]);
out.print("\n</a> <a class=\"btn btn-default\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/admin/request/utype/message/");
out.print(mail.getEmailId());
out.print("/disapprove\">");
out.print(DISAPPROVE_REQUE18[LANG]);
out.print("</a></p>");
}

if(!standalone)Messages.page_end(out, application);

  }

  /**
   * One entry per language index. The defaults repeat the same text in all four slots.
   */
  public static String[] ACCEPT_INVITATIO17 = {"接受邀请", "接受邀请", "接受邀请", "接受邀请"};
  public static String[] APPROVE_REQUEST = {"批准申请", "批准申请", "批准申请", "批准申请"};
  public static String[] DECLINE_INVITATI18 = {"拒绝邀请", "拒绝邀请", "拒绝邀请", "拒绝邀请"};
  public static String[] DISAPPROVE_REQUE18 = {"拒绝申请", "拒绝申请", "拒绝申请", "拒绝申请"};
  public static String[] MAIL_MESSAGES = {"信箱", "信箱", "信箱", "信箱"};

  /**
   * Each key equals its field name. The third argument is the fallback text that getStrings
   * receives when a bundle lacks the key.
   */
  public static void init(I18N[] bundles) {
    ACCEPT_INVITATIO17 = I18N.Default.getStrings(bundles, "ACCEPT_INVITATIO17", "接受邀请");
    APPROVE_REQUEST = I18N.Default.getStrings(bundles, "APPROVE_REQUEST", "批准申请");
    DECLINE_INVITATI18 = I18N.Default.getStrings(bundles, "DECLINE_INVITATI18", "拒绝邀请");
    DISAPPROVE_REQUE18 = I18N.Default.getStrings(bundles, "DISAPPROVE_REQUE18", "拒绝申请");
    MAIL_MESSAGES = I18N.Default.getStrings(bundles, "MAIL_MESSAGES", "信箱");
  }

  /**
   * Builds fresh arrays instead of refilling the existing ones, so arrays handed out earlier keep
   * their old contents.
   */
  public static void initDefaultI18N() {
    ACCEPT_INVITATIO17 = new String[]{"接受邀请", "接受邀请", "接受邀请", "接受邀请"};
    APPROVE_REQUEST = new String[]{"批准申请", "批准申请", "批准申请", "批准申请"};
    DECLINE_INVITATI18 = new String[]{"拒绝邀请", "拒绝邀请", "拒绝邀请", "拒绝邀请"};
    DISAPPROVE_REQUE18 = new String[]{"拒绝申请", "拒绝申请", "拒绝申请", "拒绝申请"};
    MAIL_MESSAGES = new String[]{"信箱", "信箱", "信箱", "信箱"};
  }

  public static MessageDetail getInstance( HttpServletRequest request){ return new MessageDetail(); }
  public static MessageDetail GetInstance( HttpServletRequest request){ return new MessageDetail(); }
  /**
   * Copies the mail reference and the standalone flag; nothing is deep-copied.
   */
  public static void         COPY( MessageDetail __base, MessageDetail __blank)
  {
__blank.mail = __base.mail;
__blank.standalone = __base.standalone;
  }
  public String toString(){ return ""; }

  /**
   * Returns before reading the user when standalone is set. Otherwise it links to the user's
   * account page and mail list by huid, with the display name escaped.
   */
  public void __breadcrumbs(PrintWriter out, ApplicationContext application) throws IOException{
    int LANG = application.getLangIndex();
if(standalone)return;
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
    System.out.println(new MessageDetail().toString());
  }
}
