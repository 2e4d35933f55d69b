/*
 * Lists a project's email messages, and for admins or lawyers adds a Dispatch Lawyer link and
 * per-message actions. content delegates the listing to Messages.messages, then registers the
 * instance so __scripts can add the modal and add-message form wiring. scripts is static so the
 * contacts page can emit the same message-form script.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Email;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ProjectCommunications extends ProjectUI implements Renderer
{
    public Collection<Email> messages;
    /**
     * Passed through to Messages.messages along with the messages.
     */
    public Collection<String> bounced_emails;

    public void content(PrintWriter out, ApplicationContext app) throws IOException {
        final String [][] ACTIONS = { { "Edit", "pencil" }, { "Archive", "briefcase" }, { "Remove", "trash" } };


    String op = app.getString("op");
    boolean is_admin_or_lawyer = is_admin_or_lawyer(app);
    // Stays null for other users, so Messages receives no actions. Admins and lawyers get Edit,
    // Archive and Remove, each paired with an icon name.
    String[][] actions = null;
if(is_admin_or_lawyer){
                out.print("<a class=\"btn btn-\" href=\"");out.print(ApplicationConfig.getContext());out.print("/company/");out.print(project.getCid());out.print("/admin/project/");out.print(project.getPid());out.print("/dispatch_lawyer\">\n" +
                "Dispatch Lawyer\n" +
                "</a>");
    actions = ACTIONS;
}

        // Passes a fixed US/Eastern time zone, so message times do not follow the viewer's zone.
        new Messages().messages(out,app,TimeZone.getTimeZone("US/Eastern"), messages,actions,false, true, bounced_emails, null);
        app.registerScriptProvider(this);
    }
    public static ProjectCommunications getInstance(HttpServletRequest req) {
        return new ProjectCommunications();
    }

    public static ProjectCommunications GetInstance(HttpServletRequest req) {
        return new ProjectCommunications();
    }

    public static void COPY(ProjectCommunications src, ProjectCommunications tgt) {
        tgt.messages = src.messages;
        tgt.bounced_emails = src.bounced_emails;
    }
    public void __scripts(PrintWriter out, ApplicationContext app) throws IOException {
    modal__scripts(out, app);
    scripts(out, app);
    }
    /**
     * On each opening of the shared modal, binds ajaxForm with options to #add_msg_form and
     * attaches AddMessageForm validation. The options object is not defined in this method.
     */
    public static void   scripts(PrintWriter out, ApplicationContext app) throws IOException {

        out.print("<script>\n" +
        "$(function(){\n");
        jqform__scripts(out, app, "message");
        out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n" +
        "$('#add_msg_form').ajaxForm(options);\n");
        AddMessageForm.js_validate_only(out, app);
        out.print("})\n" +
        "})\n" +
        "</script>");
    }
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }

    public static void main(String [] args) throws Exception {
        System.out.println((new ProjectCommunications()).toString());
    }
}
