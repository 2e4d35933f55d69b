/*
 * Renders the HTML frame of a project page and the small Bootstrap widgets used inside it. render
 * writes a header with the project name, a sidebar navigation, the body content and an empty modal
 * shell. The action-button helpers emit links that load forms into that shared "modal-singleton"
 * dialog. The script helpers emit jQuery code that submits those forms by ajax and puts the
 * server's reply into a list table on the page. Button labels come from static arrays indexed by
 * the context's language index; init swaps them for I18N values and changes them for every
 * instance at once. The project field must be set before render or the xxxx_ methods are called,
 * because they read it without a null check.
 */
package jalvilia.ui;

import jalterel.ui.InboxTab;

import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.services.Services;
import jalvilia.util.Config;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.NAV;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Implements Renderer so the framework can call render, and ScriptProvider so that render can
 * register this instance with the context; its __scripts output comes from __other_js.
 */
public class ProjectUI implements Renderer, ScriptProvider {
    /**
     * Project whose name, ids and docset drive the header and every generated link; project_top
     * and the xxxx_ methods dereference it directly.
     */
    public Project project;
    /**
     * Optional body renderer; when it is null, render falls back to content(), which writes
     * nothing.
     */
    public Renderer content;
    
    /**
     * Order matters: the header and sidebar come first, then the body, and the modal container
     * last, so the page holds the #modal-singleton element that every action link in this class
     * targets.
     */
    public void render(PrintWriter out, ApplicationContext appContext) throws IOException {
        appContext.registerScriptProvider(this);
        project_top(out, appContext);
        if(content != null){
            content.render(out, appContext);
        }else{
            content(out, appContext);
        }
        modal__container(out, appContext, "modal-singleton");
    }

    /**
     * Delegates to Permissions with the current login and this project; project_top uses the
     * answer to choose the nav section and to decide whether sibling docset links are shown.
     */
    public boolean is_admin_or_lawyer(ApplicationContext appContext){
        return Permissions.isAdminOrLawyer(appContext.getLogin(), this.project);
    }

    /**
     * Each label array has four entries, one per language index, all holding the English text
     * until init runs, so indexes 0 to 3 work before translation; any other index makes the
     * helpers throw ArrayIndexOutOfBoundsException.
     */
    public static String[] ADD_ACTIVITY = new String[]{"Add Activity", "Add Activity", "Add Activity", "Add Activity" };
    public static String[] ADD_CONTACT = new String[]{"Add Contact", "Add Contact", "Add Contact", "Add Contact" };
    public static String[] ADD_EXPENSE = new String[]{"Add Expense", "Add Expense", "Add Expense", "Add Expense" };
    public static String[] ADD_NEW_COMPANIE17 = new String[]{"Add New Companies", "Add New Companies", "Add New Companies", "Add New Companies" };
    public static String[] ADD_NEW_PERSON = new String[]{"Add New Person", "Add New Person", "Add New Person", "Add New Person" };
    public static String[] ADD_PHONE_CALL_R21 = new String[]{"Add Phone Call Record", "Add Phone Call Record", "Add Phone Call Record", "Add Phone Call Record" };
    public static String[] ADD_TIME = new String[]{"Add Time", "Add Time", "Add Time", "Add Time" };
    public static String[] EDIT = new String[]{"Edit", "Edit", "Edit", "Edit" };
    public static String[] REMOVE = new String[]{"Remove", "Remove", "Remove", "Remove" };
    public static String[] SEND_EMAIL = new String[]{"Send Email", "Send Email", "Send Email", "Send Email" };
    public static String[] SEND_SECURE_MESS19 = new String[]{"Send Secure Message", "Send Secure Message", "Send Secure Message", "Send Secure Message" };

    /**
     * Default body used when content is null; it only reads the language index, so such a page
     * shows just the header, the sidebar and the empty modal shell.
     */
    public void content(PrintWriter out, ApplicationContext appContext) throws IOException
    {
        final int t_ = appContext.getLangIndex();
    }

    /**
     * Replaces each label array with I18N.Default.getStrings for its key, with the English text as
     * the fallback. The fields are static, so this affects every ProjectUI, and it should run
     * before pages are rendered.
     */
    public static void init(I18N[] i18n){
        ADD_ACTIVITY = I18N.Default.getStrings(i18n, "ADD_ACTIVITY", "Add Activity");
        ADD_CONTACT = I18N.Default.getStrings(i18n, "ADD_CONTACT", "Add Contact");
        ADD_EXPENSE = I18N.Default.getStrings(i18n, "ADD_EXPENSE", "Add Expense");
        ADD_NEW_COMPANIE17 = I18N.Default.getStrings(i18n, "ADD_NEW_COMPANIE17", "Add New Companies");
        ADD_NEW_PERSON = I18N.Default.getStrings(i18n, "ADD_NEW_PERSON", "Add New Person");
        ADD_PHONE_CALL_R21 = I18N.Default.getStrings(i18n, "ADD_PHONE_CALL_R21", "Add Phone Call Record");
        ADD_TIME = I18N.Default.getStrings(i18n, "ADD_TIME", "Add Time");
        EDIT = I18N.Default.getStrings(i18n, "EDIT", "Edit");
        REMOVE = I18N.Default.getStrings(i18n, "REMOVE", "Remove");
        SEND_EMAIL = I18N.Default.getStrings(i18n, "SEND_EMAIL", "Send Email");
        SEND_SECURE_MESS19 = I18N.Default.getStrings(i18n, "SEND_SECURE_MESS19", "Send Secure Message");
    }

    
    /**
     * Ignores the request and returns a new instance whose project and content are null; callers
     * must set project before rendering.
     */
    public static ProjectUI getInstance(HttpServletRequest req)
    {
        return new ProjectUI();
    }
    /**
     * Same behaviour as getInstance, under a capitalised name.
     */
    public static ProjectUI GetInstance(HttpServletRequest req) { return new ProjectUI(); }
    /**
     * Copies the two field references, so both instances then share the same Project and Renderer
     * objects.
     */
    public static void COPY(ProjectUI $one, ProjectUI $other)
    {
        $other.project = $one.project;
        $other.content = $one.content;
    }
    /**
     * Returns an empty string, so main prints only an empty line; asString gives the Util.toString
     * form instead.
     */
    public String toString() { return ""; }
    
    /**
     * Writes the page header and sidebar. It picks a nav section from the role and test flag,
     * looks up the project's docset and its siblings, prints the escaped project name, adds one
     * button per sibling for admins, then renders the sidebar.
     */
    public void project_top(PrintWriter out, ApplicationContext appContext) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        boolean admin = is_admin_or_lawyer(appContext);
        
        
        // Example: an admin or lawyer in a test cid gets "pm_project_nav_test"; any other login
        // outside test gets "user_project_nav".
        String nav_sect = admin?  "pm_project_nav" : "user_project_nav";
        if(Config.isTest(appContext, project.getCid()))
        {
            nav_sect = nav_sect + "_test";
        }
        
        
        // The project's sid must resolve to a docset, since its parent, sid and uuid are read
        // right away.
        Docset issues = Services.docsetDAO().findByPKUUID(project.getSid());
        String root_dsid = issues.getParent();
        boolean rego = issues.getSid().indexOf("estate") >= 0;
        // A docset with no parent is treated as the root itself. With parent P the query lists
        // every docset under P, this one included; with an empty parent and uuid U it lists the
        // docsets under U.
        if(Validator.empty(root_dsid)) root_dsid = issues.getUuid();
        Collection<Docset> projects = Services.docsetDAO().findByParent(root_dsid);

        
        
        
        // InboxTab serves here only as the holder of the sidebar nav built by NAV.nav_sidebar; it
        // is rendered after the header div has closed.
        InboxTab tabs = new InboxTab();
        tabs.nav = NAV.nav_sidebar(appContext, nav_sect);
        
        out.print("<div class=\"page-header\"><h1><small>");
        out.print(Misc.html(project.getName()));
        out.print("</small></h1>");                
        // Sibling links appear only when the login is admin or lawyer and the collection is not
        // empty. Each goes to context + "/p/" + pid + "/i/" + docset uuid, for example
        // "/app/p/42/i/abc".
        if(!Validator.empty(projects) && admin)
        {
            Iterator<Docset> iter = projects.iterator();
            while(iter.hasNext())
            {
                Docset p = iter.next();
                out.print("&nbsp; <a class=\"btn btn-xs btn-default\" href=\"");
                out.print(ApplicationConfig.getContext());
                out.print("/p/");
                out.print(project.getPid());
                out.print("/i/");
                out.print(p.getUuid());
                out.print("\"><i class=\"fa fa-question\"></i> ");
                out.print(Misc.html(p.getName()));
                out.print("</a>");
            }
        }
        out.print("</div>");
        tabs.render(out, appContext);
    }
    
    /**
     * Split button for contacting someone. The main link adds an email, and the dropdown adds a
     * secure message or a phone call. The three hrefs differ only in the last path segment and all
     * carry the contact id as a query parameter, e.g. projectId "7" and contactId "c1" give
     * context + "/project/7/communications/add/call?contact=c1". With data-toggle="modal",
     * Bootstrap 3 loads each href into #modal-singleton.
     */
    public void communication_actions(PrintWriter out, ApplicationContext appContext, String projectId, String contactId, boolean dropdown_only) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        out.print("<div class=\"btn-group\"><a class=\"btn btn-default btn-sm\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/communications/add/email?contact=");
        out.print(Misc.html(contactId));
        out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-envelope\"></i> ");
        out.print(SEND_EMAIL[t_]);
        out.print(" </a><a class=\"btn btn-default dropdown-toggle btn-sm\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu pull-right\"><li><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/communications/add/message?contact=");
        out.print(Misc.html(contactId));
        out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-envelope-o\"></i> ");
        out.print(SEND_SECURE_MESS19[t_]);
        out.print(" </a></li><li><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/communications/add/call?contact=");
        out.print(Misc.html(contactId));
        out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-phone\"></i> ");
        out.print(ADD_PHONE_CALL_R21[t_]);
        out.print(" </a></li></ul></div>");
    }
    
    /**
     * Split button with Add Time as the main link and Add Expense in the dropdown. Both links
     * point at the same "/activities/add/activity" URL, so they open the same form and differ only
     * in label.
     */
    public void bill_actions(PrintWriter out, ApplicationContext appContext, String projectId, String contactId, boolean dropdown_only) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        out.print("<div class=\"btn-group\"><a class=\"btn btn-default btn-sm\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/activities/add/activity\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-envelope\"></i> ");
        out.print(ADD_TIME[t_]);
        out.print(" </a><a class=\"btn btn-default dropdown-toggle btn-sm\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu pull-right\"><li><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/activities/add/activity\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-envelope-o\"></i> ");
        out.print(ADD_EXPENSE[t_]);
        out.print(" </a></li></ul></div>");
    }
    
    /**
     * Single Add Activity button with no dropdown; the contact id is not part of the link.
     */
    public void activity_actions(PrintWriter out, ApplicationContext appContext, String projectId, String contactId, boolean dropdown_only) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        out.print("<div class=\"btn-group\"><a class=\"btn btn-default btn-sm\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/activities/add/activity\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-envelope\"></i> ");
        out.print(ADD_ACTIVITY[t_]);
        out.print(" </a></div>");
    }
    
    /**
     * Edit opens "/activities/edit/activity/" + id in the shared modal. Remove makes no request
     * itself: it calls the page-level JavaScript function remove_activity_entry with the id as a
     * quoted string argument.
     */
    public void edit_activity_actions(PrintWriter out, ApplicationContext appContext, String projectId, String contactId) throws IOException
    {
        final int t_ = appContext.getLangIndex();

        out.print("<div class=\"btn-group\"><a class=\"btn btn-default btn-sm\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/activities/edit/activity/");
        out.print(Misc.html(contactId));
        out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-edit\"></i> ");
        out.print(EDIT[t_]);
        out.print(" </a><a class=\"btn btn-default dropdown-toggle btn-sm\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu pull-right\"><li><a href=\"#\" onclick=\"remove_activity_entry('");
        out.print(Misc.html(contactId));
        out.print("')\"><i class=\"fa fa-trash\"></i> ");
        out.print(REMOVE[t_]);
        out.print("</a></li></ul></div>");
    }

    /**
     * Split button for adding contacts. The main link opens the generic contact form, and the
     * dropdown items append "/organization" or "/person" to the same path to pick the contact
     * type.
     */
    public void contact_actions(PrintWriter out, ApplicationContext appContext, String projectId, String contactId, boolean dropdown_only) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        
        out.print("<div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/contacts/add/contact\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-gear\"></i> ");
        out.print(ADD_CONTACT[t_]);
        out.print("</a><a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu\"><li><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/contacts/add/contact/organization\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-road\"></i> ");
        out.print(ADD_NEW_COMPANIE17[t_]);
        out.print("</a></li><li><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/contacts/add/contact/person\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-user\"></i> ");
        out.print(ADD_NEW_PERSON[t_]);
        out.print("</a></li></ul></div>");

    }

    /**
     * Edit and remove controls for one contact, built like edit_activity_actions, except that
     * Remove calls the page function remove_contact with the escaped id.
     */
    public void edit_contact_actions(PrintWriter out, ApplicationContext appContext, String projectId, String contactId) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        
        out.print("<div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/contacts/edit/contact/");
        out.print(Misc.html(contactId));
        out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-edit\"></i> ");
        out.print(EDIT[t_]);
        out.print("</a><a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu\"><li><a href=\"#\" onclick=\"remove_contact('");
        out.print(Misc.html(contactId));
        out.print("')\"><i class=\"fa fa-trash\"></i> ");
        out.print(REMOVE[t_]);
        out.print("</a></li></ul></div>");        
        
        
    }

    /**
     * The "Add Note" label is hard-coded English rather than taken from a label array, so init
     * does not translate it.
     */
    public void note_actions(PrintWriter out, ApplicationContext appContext, String projectId, String userId, boolean dropdown_only) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        
        out.print("<div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/notes/add/note\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-plus\"></i> Add Note</a></div>");
    }

    /**
     * Edit and remove controls for one note; the id goes into the edit path and into the
     * remove_note call, and both labels are hard-coded English.
     */
    public void edit_note_actions(PrintWriter out, ApplicationContext appContext, String projectId, String userId) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        
        out.print("<div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(Misc.html(projectId));
        out.print("/notes/edit/note/");
        out.print(Misc.html(userId));
        out.print("\" data-target=\"#modal-singleton\" data-toggle=\"modal\"><i class=\"fa fa-edit\"></i> Edit</a><a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu pull-right\"><li><a href=\"#\" onclick=\"remove_note('");
        out.print(Misc.html(userId));
        out.print("')\"><i class=\"fa fa-trash\"></i> Remove</a></li></ul></div>");        
    }
    
    /**
     * Writes a complete form meant to fill the .modal-content of the container: a header with the
     * title and close button, a body from form.form, and a footer with Close and the submit label.
     * It posts to context + "/" + the form's action URL, and Util.ts output is written just before
     * the form closes.
     */
    public static void modal__form(PrintWriter out, ApplicationContext rc, Form form) throws java.io.IOException {
        final int t_ = rc.getLangIndex();
        out.print("<FORM id=\"");
        out.print(form.getId());
        out.print("\" action=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(Misc.html(form.getActionURL()));
        out.print("\" class=\"form-horizontal\" method=\"POST\">");
        out.print("<div class=\"modal-header\"><h5 class=\"modal-title\">");
        out.print(Misc.html(form.getTitle()));
        out.print("</h5><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button></div>");
        out.print("<div class=\"modal-body\">");
        if(form != null) form.form(out, rc);
        out.print("</div>");
        out.print("<div class=\"modal-footer\"><button type=\"button\" class=\"btn btn-default\" data-dismiss=\"modal\">Close</button><button type=\"submit\" class=\"btn btn-primary\">");
        out.print(Misc.html(form.getSubmitLabel()));
        out.print("</button></div>\n");
        out.print(Util.ts(rc));
        out.print("</form>");
    }
    
    /**
     * Empty Bootstrap dialog shell; its inner modal-content is filled when a link with data-target
     * set to this id loads remote content into it.
     */
    public static void modal__container(PrintWriter out, ApplicationContext rc, String id) throws java.io.IOException {
        final int t_ = rc.getLangIndex();
        out.print("<div class=\"modal fade\" id=\"");
        out.print(Misc.html(id));
        out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">");
        out.print("<div class=\"modal-dialog\" role=\"document\"><div class=\"modal-content\">");
        // modal form
        out.print("</div></div></div>");
    }

    /**
     * Called through the ScriptProvider registration made in render; it delegates to __other_js,
     * which writes nothing here, and both methods are public and non-final, so a subclass can
     * override them.
     */
    public void __scripts(PrintWriter out, ApplicationContext rc) throws java.io.IOException {
        final int t_ = rc.getLangIndex();
        __other_js(out, rc);
    }
    
    /**
     * Clearing the 'bs.modal' data when the dialog hides makes Bootstrap 3 create a fresh modal on
     * the next link click, so a different href loads its own form instead of the first one loaded.
     * validate_jqForm is the beforeSubmit hook named by jqform__scripts; returning false from it
     * stops the jQuery Form plugin from submitting.
     */
    public static void modal__scripts(PrintWriter out, ApplicationContext rc) throws java.io.IOException {
        final int t_ = rc.getLangIndex();
        out.print("<script>\n");
        out.print("$('#modal-singleton').on('hidden.bs.modal', function(){\n");
        out.print("$(this).removeData('bs.modal');\n");
        out.print("});\n");
        out.print("function validate_jqForm(formData, jqForm, options) {\n");
        out.print("var form = jqForm[0];\n");
        out.print("var val = $(form).validate().form();\n");
        out.print("return val;\n");
        out.print("}\n");
        out.print("</script>");
    }

    public void __other_js(PrintWriter out, ApplicationContext rc) throws java.io.IOException {
        final int t_ = rc.getLangIndex();
    }

    /**
     * Emits a showResponse function and an options object without script tags, so the caller must
     * wrap them in a script and bind options with ajaxForm. validate_jqForm from modal__scripts
     * must also be on the page. name fills the error and success alerts and the target table id
     * name + "_list".
     */
    public static void jqform__scripts(PrintWriter out, ApplicationContext rc, String name) throws java.io.IOException {
        final int t_ = rc.getLangIndex();
        out.print("function showResponse(responseText, statusText){\n");
        // A reply of exactly "error" shows an alert, hides any open modal and stops, so nothing is
        // added to the table.
        out.print("if(\"error\" == responseText){\n");
        out.print("alert(\"Error adding ");
        out.print(Misc.html(name));
        out.print("\");\n");
        out.print("$(\".modal\").each(function(index){\n");
        out.print("if($(this).hasClass('in'))$(this).modal(\"hide\");\n");
        out.print("})\n");
        out.print("return;\n");
        out.print("}\n");

        // content may have a keyword to indicate a replacement/alternative id
        out.print("if(responseText.indexOf(\"<!--REPLACE_ID=\") >= 0){\n");
        out.print("var p = responseText.indexOf(\"-->\");\n");
        // The marker "<!--REPLACE_ID=" is 15 characters, so the id is read from index 15 up to the
        // first "-->". The marker must therefore open the reply: "<!--REPLACE_ID=row5--><tr>..."
        // replaces #row5 with the whole reply, marker included.
        out.print("var id = responseText.substring(15, p);\n");
        out.print("$(\"#\"+id).replaceWith(responseText);\n");
        out.print("console.log(\"Replace #\"+id);\n");
        out.print("}else{\n");
        out.print("var table=$(\"#");
        out.print(Misc.html(name));
        out.print("_list\");\n");
        // Without a REPLACE_ID marker, the reply is put before the first body row so new entries
        // show at the top, or appended when the body is empty. If no such table exists, only an
        // alert confirms the add.
        out.print("if(table.length){\n");
        out.print("if($(\"#");
        out.print(Misc.html(name));
        out.print("_list > tbody > tr:first\").length > 0) $(\"#");
        out.print(Misc.html(name));
        out.print("_list > tbody > tr:first\").before(responseText);\n");
        out.print("else $(\"#");
        out.print(Misc.html(name));
        out.print("_list > tbody\").append(responseText);\n");
        out.print("}else{\n");
        out.print("alert(\"");
        out.print(Misc.html(name));
        out.print(" Added\");\n");
        out.print("}\n");
        out.print("}\n");
        // Bootstrap 3 marks a visible modal with the class 'in', so this hides whichever dialog is
        // open after a successful reply.
        out.print("$(\".modal\").each(function(index){\n");
        out.print("if($(this).hasClass('in'))$(this).modal(\"hide\");\n");
        out.print("})\n");
        out.print("}\n");
        out.print("var options = {\n");
        out.print("beforeSubmit: validate_jqForm,\n");
        out.print("success: showResponse,\n");
        // clearForm makes the jQuery Form plugin empty the fields after a successful submit, so
        // reopening the cached form starts blank.
        out.print("clearForm: true,\n");
        out.print("}\n");
    }
       
    /**
     * Self-contained expense dialog with its own form and script. The form goes to context +
     * "/project/" + pid + "/activities/add", and its body reads "Loading content..." until filled.
     * It uses the Bootstrap 2 names 'hidden' and 'modal' rather than the 'bs.modal' names in
     * modal__scripts. Its showResponse is empty, so after a submit only clearForm takes effect.
     */
    public void xxxx_modal_expense(PrintWriter out, ApplicationContext appContext) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        
        out.print("<div class=\"modal hide fade\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\" id=\"modal-expense\">");
        out.print("<div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\">x</button>");
        out.print("<h3>Add Expense</h3>");
        out.print("</div>");
        
        out.print("<form action=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/project/");
        out.print(project.getPid());
        out.print("/activities/add\"");
        out.print(" id='edit_expense_form' class=\"form-horizontal\">");
        
        out.print("<div class=\"modal-body\">\nLoading content...\n</div>");
        out.print("<div class=\"modal-footer\">");
        out.print("<a href=\"#\" class=\"btn\" data-dismiss=\"modal\">Close</a>");
        out.print("<button class=\"btn btn-primary\" type=\"submit\">Add</button>");
        out.print("</div>\n");
        out.print(Util.ts(appContext));
        out.print("</form>");
        out.print("</div>");
        
        out.print("<script>\n");
        out.print("$(function() {\n");
        
        out.print("function showRequest(formData, jqForm, options) {\n");
        out.print("var queryString = $.param(formData);\n");
        out.print("//alert('About to submit: \\n\\n' + queryString);\n");
        out.print("return true;\n");
        out.print("}\n");

        out.print("function showResponse(responseText, statusText){\n");
        out.print("}\n");

        out.print("var options = {\n");
        out.print("beforeSubmit: showRequest,\n");
        out.print("success: showResponse, // post-submit callback\n");
        out.print("clearForm: true,\n");
        out.print("};\n");

        out.print("// bind form using 'ajaxForm'\n");
        out.print("$('#edit_expense_form').ajaxForm(options);\n");

        out.print("});\n");

        out.print("$(function(){\n");
        // Client-side validation: the name field is required and price must be numeric; on error
        // the closest .control-group gets the 'error' class, and on success the label reads 'OK!'
        // and the class is removed.
        out.print("$('#edit_expense_form').validate({\n");
        out.print("rules:{name:{required:true},price:{number:true}},\n");
        out.print("highlight: function(label){$(label).closest('.control-group').addClass('error')},\n");
        out.print("success: function(label){\n");
        out.print("label.text('OK!').addClass('valid').closest('.control-group').removeClass('error');\n");
        out.print("}\n");
        out.print("})\n");
        out.print("})\n");
        out.print("$('#modal-expense').on('hidden', function() {\n");
        out.print("$(this).removeData('modal');\n");
        out.print("});\n");
        out.print("</script>");
    }


    
    /**
     * Activity dialog built like xxxx_modal_expense, but it posts under "/pm/project/" and has a
     * full response handler fixed to #activity_list and #modal-activity, much like the one from
     * jqform__scripts without the REPLACE_ID branch.
     */
    public void xxxx_modal_activity(PrintWriter out, ApplicationContext appContext) throws IOException
    {
        final int t_ = appContext.getLangIndex();
        
        out.print("<div class=\"modal hide fade\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\" id=\"modal-activity\">");
        out.print("<div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\">x</button>");
        out.print("<h3>Add Activity</h3>");
        out.print("</div>");
        
        out.print("<form action=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/pm/project/");
        out.print(project.getPid());
        out.print("/activities/add\"");
        out.print(" id='edit_activity_form' class=\"form-horizontal\">");
        
        out.print("<div class=\"modal-body\">\nLoading content...\n</div>");
        out.print("<div class=\"modal-footer\">");
        out.print("<a href=\"#\" class=\"btn\" data-dismiss=\"modal\">Close</a>");
        out.print("<button class=\"btn btn-primary\" type=\"submit\">Add</button>");
        out.print("</div>\n");
        out.print(Util.ts(appContext));
        out.print("</form>");
        out.print("</div>");
        
        out.print("<script>\n");
        out.print("$(function() {\n");
        
        out.print("function showRequest(formData, jqForm, options) {\n");
        out.print("var queryString = $.param(formData);\n");
        out.print("//alert('About to submit: \\n\\n' + queryString);\n");
        out.print("return true;\n");
        out.print("}\n");

        out.print("function showResponse(responseText, statusText){\n");

        // An "error" reply alerts and hides this dialog, leaving the activity table untouched.
        out.print("if(\"error\" == responseText){\n");
        out.print("alert(\"Error adding activity\");\n");
        out.print("$(\"#modal-activity\").modal(\"hide\");\n");
        out.print("return;\n");
        out.print("}\n");

        // A successful reply goes before the first row of #activity_list; when the table has no
        // rows, an alert with the reply and the tbody count shows first, then the reply is
        // appended.
        out.print("var table=$(\"#activity_list\");\n");
        out.print("if(table.length){\n");
        out.print("if($(\"#activity_list > tbody > tr:first\").length > 0) $(\"#activity_list > tbody > tr:first\").before(responseText);\n");
        out.print("else {\n");
        out.print("alert(responseText +\" \"+$(\"#activity_list > tbody\").length);\n");
        out.print("$(\"#activity_list > tbody\").append(responseText);\n");
        out.print("}\n");
        out.print("}else{\n");
        out.print("alert(\"Activity Added\");\n");
        out.print("}\n");
        out.print("$(\"#modal-activity\").modal(\"hide\");\n");
        out.print("}\n");

        out.print("var options = {\n");
        out.print("beforeSubmit: showRequest,\n");
        out.print("success: showResponse, // post-submit callback\n");
        out.print("clearForm: true,\n");
        out.print("};\n");

        out.print("// bind form using 'ajaxForm'\n");
        out.print("$('#edit_activity_form').ajaxForm(options);\n");

        out.print("});\n");

        out.print("$(function(){\n");
        out.print("$('#edit_activity_form').validate({\n");
        out.print("rules:{name:{required:true},price:{number:true}},\n");
        out.print("highlight: function(label){$(label).closest('.control-group').addClass('error')},\n");
        out.print("success: function(label){\n");
        out.print("label.text('OK!').addClass('valid').closest('.control-group').removeClass('error');\n");
        out.print("}\n");
        out.print("})\n");
        out.print("})\n");
        out.print("$('#modal-activity').on('hidden', function() {\n");
        out.print("$(this).removeData('modal');\n");
        out.print("});\n");
        out.print("</script>");
    }    
    
    
    /**
     * Builds a text form of this object through Util.toString; any Exception is caught and
     * returned as "ERROR : " plus its message instead of being thrown.
     */
    public String asString() {
        try
        {
            return Util.toString(this);
        }
        catch(Exception e)
        {
            return "ERROR : " + e.getMessage();
        }
    }
    
    /**
     * Prints the toString of a fresh instance, which is an empty string, so the output is a blank
     * line.
     */
    public static void main(String[] args) throws Exception {
        System.out.println((new ProjectUI()).toString());
    }
    
}
