/*
 * Renders a question-and-answer page as one POST form, in this order: the step marker and hidden
 * fields, the title and optional description, a table of items already collected for the current
 * step's list, the step's own elements, the submit buttons, and any extra renderers found in the
 * context. render drives that order. show__list_values passes the page's state to the static
 * list_values, which builds per-row links inline when the step's configurator starts with "list_",
 * and through item__actions otherwise. Localised button labels live in static arrays that init
 * replaces and that item__actions indexes by the context's language index. Both static getters
 * return one shared instance.
 */
package bootstrap.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.ValueUtils;
import jalvilia.components.Project;
import jalvilia.controllers.qa.Interview;
import jalvilia.util.Security;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import qa.AbstractPageTemplate;
import qa.Element;
import qa.elements.Hidden;

import sd.components.Entity;
import sd.dd.Values;
import sd.qa.SectionDataModel;

public class PageTemplate extends AbstractPageTemplate implements Renderer, ScriptProvider{
    /**
     * Returns the context's "sid" string when it is non-empty, otherwise the project's own sid. A
     * null context goes straight to the project, so project must not be null whenever that
     * fallback is reached. list_values uses the result as the docset parameter of its inline links
     * and as the id it passes to item__actions.
     */
    public static String get_sid (ApplicationContext context, Project project) {
        String sid = context == null ? null : context.getString ("sid");

        if (!Validator.empty (sid)) return sid;

        return project.getSid ();
    }

    // labels per language, replaced in init (I18N[])
    public static String[]  EDIT = { "Edit", "Edit", "Edit", "Edit" };
    /**
     * item__actions reads each label array as ARRAY[langIndex], so every array needs an entry for
     * each language index the context can report. The defaults cover indexes 0 to 3; init swaps in
     * whatever arrays I18N.Default.getStrings returns.
     */
    public static String[]  MOVE_DOWN = { "Move Down", "Move Down", "Move Down", "Move Down" };
    public static String[]  MOVE_UP = { "Move up", "Move up", "Move up", "Move up" };
    public static String[]  REMOVE = { "Remove", "Remove", "Remove", "Remove" };

/**
 * Writes the whole form top to bottom. Hidden fields come right after the opening tag so they are
 * submitted with the form. The list table sits above the editing fieldset, and the buttons and
 * extra renderers follow it. After the closing tag, this object registers itself as the context's
 * script provider.
 */
public void render (PrintWriter writer, ApplicationContext context) throws IOException {
        int langIndex = context.getLangIndex ();
        
writer.print("<FORM id=\"qa_form\" class=\"sky-form qa_form\" method=\"POST\" ");
        // The action attribute is written only when the template supplies a link, prefixed with
        // the application context path and a slash. Without the attribute, the browser posts back
        // to the page's own URL.
        if (!Validator.empty (template.getActionLink (context))) {writer.print("action=\"");
            writer.print(ApplicationConfig.getContext ());
            writer.print("/");
            writer.print(Misc.html(template.getActionLink (context)));
            writer.print("\"");}
// The current step is sent back in the hidden __step_ field, escaped with Misc.html like the other
// data values in this form.
writer.print("><input type=hidden name=\"__step_\" value=\"");
        writer.print(Misc.html(this.getStep ()));
        writer.print("\">");
        // The hidden request parameters and the security token are printed inside the form, so
        // every submit sends them back.
        ValueUtils.hidden_params (writer, context.request ());
        Security.show_secure_token (writer, context);
        
        // Qa variables in the title and description are substituted against the context before
        // printing. The description box is written only when the substituted text is non-empty.
        String title = Configs.replace_qa_variables (qa, this.getTitle (), context);
        String description = Configs.replace_qa_variables (qa, this.getDescription (), context);
        
        
        
writer.print("<header>");
        writer.print(title);
        writer.print("</header>");
        
         if (!Validator.empty (description)) {
writer.print("<div class=\"alert alert-info\">\n");
        writer.print(description);
        writer.print("\n</div>");}
        
        
        // Items already collected for the step's list are shown above the editing fieldset, with
        // row links enabled.
        this.show__list_values (writer, context);
        
// The id_edit_start anchor is the fragment target of the edit links built in list_values and
// item__actions, so following one of those links scrolls to the fields.
writer.print("<fieldset><a id='id_edit_start'></a>");
        // When a content renderer is set, it replaces rendering of the individual elements.
        if (this.content != null) {this.content.render (writer, context);}
        else {
                          for (Element el: this.elements) {el.render (writer, context);}}
writer.print("</fieldset>");
        
        
        // "v".equals tolerates a missing _mode_ value; only the exact value "v" suppresses the
        // submit buttons.
        if (!"v".equals (context.getString ("_mode_"))) show__submit_buttons (writer, context);
        
        // EXTRA_RENDERERS is an optional context entry. Each element is cast to Renderer, so any
        // other object in the collection raises ClassCastException partway through the form. The
        // extra renderers print after the buttons and before the Renderer.Util.ts output and the
        // closing tag.
        Collection c__EXTRA_RENDERERS = (Collection) context.get ("EXTRA_RENDERERS");
        
if (!Validator.empty (c__EXTRA_RENDERERS)) for (Iterator c__EXTRA_RENDERERS_itr = c__EXTRA_RENDERERS.iterator (); c__EXTRA_RENDERERS_itr.hasNext ();) {Renderer renderer__EXTRA_RENDERERS = (Renderer) c__EXTRA_RENDERERS_itr.next ();
renderer__EXTRA_RENDERERS.render (writer, context);}
writer.print(Renderer.Util.ts (context));
writer.print("</form>");

context.registerScriptProvider (this);

}

/**
 * Replaces the four label arrays with per-language strings looked up by key, each with an English
 * fallback. It must run before rendering for item__actions to show translated labels.
 */
public static void init (I18N[] i18ns) {
        EDIT = I18N.Default.getStrings (i18ns, "EDIT", "Edit");
        MOVE_DOWN = I18N.Default.getStrings (i18ns, "MOVE_DOWN", "Move Down");
        MOVE_UP = I18N.Default.getStrings (i18ns, "MOVE_UP", "Move up");
        REMOVE = I18N.Default.getStrings (i18ns, "REMOVE", "Remove");
    }

    /**
     * Emits the list's add or save button, then a FOOTER holding the done checkbox and the main
     * submit button. Interview.is_editing on the request decides the first button's name and
     * label. Example: a step with list "items" that is not being edited gets a button named
     * __more, valued with the step id and labelled "Add ", and the footer gets the done checkbox
     * and a __done button.
     */
    public void show__submit_buttons (PrintWriter writer, ApplicationContext context) throws IOException {
        int langIndex = context.getLangIndex ();
        
        SectionDataModel currentStep = this.qa.getCurrentStep ();
        Values values = this.qa.getValues ();
        
        boolean edit = Interview.is_editing (context.request ());
        
        String text = "";

        String prompt = currentStep.getOption ("add_new_text");

        // Steps without a list get no add button, only the save button in the footer.
        if (!Validator.empty (currentStep.getList ())) {
writer.print("<p style=\"padding-left:30px\"><button name='");
        writer.print(Misc.html(edit ? "__edit" : "__more"));
        writer.print("' value=\"");
        writer.print(currentStep.getId ());
        writer.print("\" type=\"submit\" class=\"btn btn-info btn-primary\">");
        writer.print(Misc.html(edit ? "Save" : "Add"));
        writer.print(" ");
        writer.print(Misc.html(text));
        writer.print("</button></p>");}
writer.print("<FOOTER>");
        
        show__done_check (writer, context, currentStep, values);
        
        // and buttons
        
        if (!Validator.empty (currentStep.getList ())) {
// List steps submit __done with the step id. Other steps submit __save, labelled by the step's
// save_text option, or by "Save and Continue" when that option is empty.
writer.print("<button type=\"submit\" name=\"__done\" value=\"");
        writer.print(currentStep.getId ());
        writer.print("\" class=\"btn btn-primary\" >Complete and Move to Next Section</button>");}
        else {
            String label = currentStep.getOption ("save_text");

            if (Validator.empty (label)) label = "Save and Continue";
writer.print("<button type=\"submit\" name=\"__save\" class=\"btn btn-primary\" >");
        writer.print(Misc.html(label));
        writer.print("</button>");}
writer.print("</FOOTER>");
        
    }
    
     /**
      * Writes nothing when the step has neither a list nor a done_text option; a list step without
      * done_text gets the default sentence. The checkbox name is "__done_" plus the step id, so
      * step 3 gives __done_3, and the same key is looked up in values to restore the checked
      * state.
      */
     public void show__done_check (PrintWriter writer, ApplicationContext context, SectionDataModel currentStep, Values values) throws IOException {
        int langIndex = context.getLangIndex ();
        
        String text = currentStep.getOption ("done_text");
                 
        if (Validator.empty (currentStep.getList ()) && Validator.empty (text)) return;
        
        if (Validator.empty (text)) text = "I am done with this section";
        
        

writer.print("<section><label class=\"checkbox\"><input type=\"checkbox\" id='check_all_done' value=\"true\" name=\"__done_");
        writer.print(currentStep.getId ());
        writer.print("\" ");
        // The == test matches only the Boolean.TRUE instance, which autoboxed true and
        // Boolean.valueOf(true) both yield. A stored String "true" leaves the box unchecked.
        if (Boolean.TRUE == values.get ("__done_" + currentStep.getId ())) {writer.print("CHECKED");}
        writer.print("> <i></i> ");
        writer.print(text);
        writer.print("\n</label></section>");
    }
    
    
    /**
     * Instance wrapper that calls the static list_values with this page's project, current step,
     * values and elements, with links turned on.
     */
    public void show__list_values (PrintWriter writer, ApplicationContext context) throws IOException {
         int langIndex = context.getLangIndex ();
         
         this.list_values (writer, context, qa.getProject (), this.qa.getCurrentStep (), qa.getValues (), this.elements, true); 
    }
    
    /**
     * Static, so the table can be rendered from explicit arguments without a page instance. The
     * step's list option names the key in values whose collection holds the rows. Nothing is
     * written when values or the list name is null, when the collection is empty, or when project
     * is null.
     */
    public static void list_values (PrintWriter writer, ApplicationContext context, Project project, SectionDataModel currentStep, Values values, LinkedList<Element> elements, boolean with_links) throws IOException {
        int langIndex = context.getLangIndex ();
        
        String list = currentStep.getList ();
        String configurator = currentStep.getConfigurator ();
        
        Collection<Values> c_items = values == null || list == null? null : (Collection<Values>) values.get (list);
        
        if (project == null || Validator.empty  (c_items)) return;        
        
writer.print("<div style=\"padding:5px\"><table class=\"table table-bordered table-striped table-hover\" style=\"margin:0\"><thead>");
        // values header
        
        LinkedList<Element> values_ordered = ValueUtils.get_visible_elements (currentStep, elements);
        
        // Header cells come from the step's visible elements. Hidden elements get no column, here
        // or in the rows, which keeps the headers and cells aligned.
        for (Element el: values_ordered) {
            if (el instanceof Hidden) continue;
writer.print("<th>\n");
        writer.print(Misc.html(el.getName ()));
        writer.print("\n</th>");}
        
        // With links on, an extra empty header is added over the action column that each row fills
        // below.
        if (with_links) 
writer.print("<th></th>");
writer.print("</thead><tbody>");
        
        // index is the zero-based row position put into every edit, remove and move link; the
        // third row sends index=2. It advances once per row, after that row's links are written.
        int index = 0;

        for (Iterator<Values> entries_itr = c_items.iterator (); entries_itr.hasNext ();) {
            Values entry = entries_itr.next (); // is values
writer.print("<tr>");
            // An Entity row is printed as one escaped cell built from the entry's own string form,
            // not as one cell per element, so that row has fewer cells than the header.
            if (entry instanceof Entity) {
writer.print("<td>" + Misc.html(entry) + "</td>");
            }
            else {
                for (Element el: values_ordered) {
                    if (el instanceof Hidden) continue;
                    
        writer.print("<td>");
        writer.print(Misc.html(el.getShowValue (entry)));
        writer.print("</td>");}
            }
            
            // links 
            
            
            if (with_links) {
writer.print("<td>");
        // indexOf == 0 means the configurator starts with "list_". Such steps get inline links to
        // the user's edit_data and remove_data asset pages, keyed by the row's "id" entry, the sid
        // from get_sid, the pid, the step, the index and the list. Any other configurator, or
        // none, goes to item__actions, which receives the sid as its id argument and the project
        // uid as its doc_set argument.
        if (configurator != null && configurator.indexOf ("list_") == 0) {
writer.print("<div class=\"btn-group\"><a class=\"btn btn-default\" href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/user/");
        writer.print(project.getUid ());
        writer.print("/edit_data/asset?id=");
        writer.print(Misc.html(entry.get ("id")));
        writer.print("&uid=");
        writer.print(project.getUid ());
        writer.print("&docset=");
        writer.print(Misc.html(get_sid (context, project)));
        writer.print("&pid=");
        writer.print(project.getPid ());
        writer.print("&step=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("#id_edit_start\"><i class=\"fa fa-edit\"></i>Edit</a>");
        if (!Validator.empty (currentStep.getList ())) {
writer.print("<button class=\"btn btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><i class=\"fa fa-cog\"></i></button><ul class=\"dropdown-menu\" role=menu><li><a href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/user/");
        writer.print(project.getUid ());
        writer.print("/remove_data/asset?id=");
        writer.print(Misc.html(entry.get ("id")));
        writer.print("&uid=");
        writer.print(project.getUid ());
        writer.print("&docset=");
        writer.print(Misc.html(get_sid (context, project)));
        writer.print("&pid=");
        writer.print(project.getPid ());
        writer.print("&step=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("\"><i class=\"icon-times\"></i>Remove</a></li></ul>");}
writer.print("</div>");
        }
        else item__actions (writer, context, project, currentStep, get_sid (context, project), project.getUid (), index, 1);
        
writer.print("</td>");
            }
writer.print("</tr>");
            index ++;
        }
writer.print("</table>");
        
        // The add-new button is type="button", so clicking it does not submit the form. It is left
        // out while an item is being edited, and when the step has no add_new_text option.
        String add_text = currentStep.getOption ("add_new_text");
        
        if (!Interview.is_editing (context.request ()) && !Validator.empty (add_text))   {
writer.print("&nbsp;<button style='margin-top:5px' id=\"add_new_item_btn\" class=\"btn btn-warning\" type=\"button\">");
        writer.print(Misc.html(add_text));
        writer.print("</button>");}
writer.print("</div>");
    
    }

    /**
     * One shared instance: both getters ignore the request and return it, so anything stored on it
     * is seen by every caller.
     */
    public static final PageTemplate _INSTANCE_ = new PageTemplate ();
    public static PageTemplate getInstance (HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static PageTemplate GetInstance (HttpServletRequest request) {
        return _INSTANCE_;
    }
    
    public static void COPY (PageTemplate from, PageTemplate to) {}

    public void __scripts (PrintWriter writer, ApplicationContext context) throws IOException {
        int langIndex = context.getLangIndex ();
        
        
    }

public void xxxxxxxxxx__scripts (PrintWriter writer, ApplicationContext context) throws IOException {
        int langIndex = context.getLangIndex ();
        
        
        Project project = this.qa.getProject ();
        
        
     if (this.qa.getCurrentStep () == null) return;   
        
     // load modals in modal
writer.print("<div class=\"modal fade\" id=\"add_note_popup\"><div class=\"modal-dialog\"><div class=\"modal-content\"><form method=post class=\"form-horizontal\" id=\"add_note_form\" action='");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/user/\"+");
        writer.print(project.getUid ());
        writer.print("+\"/project/");
        writer.print(project.getPid ());
        writer.print("/notes/add/note'><input type=hidden id=\"id_add_note_var\" name=\"add_note_var\" value=\"\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\">×</button><h3 id=\"id_add_note_header\">Add Note</h3></div><div class=\"modal-body\"></div><div class=\"modal-footer\"><a href=\"#\" class=\"btn\" data-dismiss=\"modal\">Close</a><button class=\"btn btn-primary\" type=\"submit\" name=\"submit\" id=\"submit_note_form\">Add Note</button></div>\n");writer.print(Renderer.Util.ts (context));
writer.print("</form></div></div></div><script>\n$(function(){\nfunction add_note(id, name, note){\n$(\"#id_add_note_var\").val(id);\n$(\"#id_add_note_header\").html(\"Add Note About \"+name);\nif(note)$(\"#id_add_note_content\").val(note);\n$.post($(\"#add_note_form\").attr('action'), $(\"#add_note_form\").serialize(), function (data) {\n$(\"#add_note_popup .modal-body\").html(data);\n$(\"#add_note_popup\").modal();\n})\n}\n$('#add_note_form').on('submit', function(e){\n$.post($(\"#add_note_form\").attr('action'), $(\"#add_note_form\").serialize(), function (data){\n$(\"#add_note_popup .modal-body\").html(data);\n})\nreturn false;\n})\n$(\".add_note_link\").click(function(e){\ne.preventDefault();\nadd_note(\"\", \"\", \"\");\n})\n})\n</script>");
     }

    /**
     * Builds row actions around the url "p/{pid}/i/{id}". With pid 7 and id "abc", the edit link
     * is the context path plus "/p/7/i/abc?__op=edit_item&op=edit_item&__step_=…", ending in
     * #id_edit_start. The id also fills the remove and move paths and their docset parameter.
     * Labels are taken from the static arrays at the context's language index.
     */
    public static void item__actions (PrintWriter writer, ApplicationContext context, Project project, SectionDataModel currentStep, String id, String doc_set, int index, int rowcount) throws IOException {
        int langIndex = context.getLangIndex ();
        
        project.getPid ();
        String url = "p/" + project.getPid () + "/i/" + id;
        
        
        // An item_actions option equal to "all" selects a button group with a dropdown for remove,
        // move up and move down. Any other value gives only edit and a confirming remove.
        if ("all".equals (currentStep.getOption ("item_actions"))) {
            
            
        
        
writer.print("<div class=\"btn-group\"><a class=\"btn btn-default\" href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/");
        writer.print(Misc.html(url));
        writer.print("?__op=edit_item&op=edit_item&__step_=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("#id_edit_start\"><i class=\"fa fa-edit\"></i> ");
        writer.print(EDIT[langIndex]);
        writer.print("</a>");
        // The dropdown is written only when the step names a list; otherwise the group holds the
        // edit link alone.
        if (!Validator.empty (currentStep.getList ())) {
writer.print("<a class=\"btn btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu\"><li><a href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/project/");
        writer.print(project.getPid ());
        writer.print("/remove_value/i/");
        writer.print(Misc.html(id));
        writer.print("?pid=");
        writer.print(project.getPid ());
        writer.print("&docset=");
        writer.print(Misc.html(id));
        writer.print("&__step_=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("\"><i class=\"fa fa-times\"></i> ");
        writer.print(REMOVE[langIndex]);
        writer.print("</a></li><li><a href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/project/");
        writer.print(project.getPid ());
        writer.print("/move_value/i/");
        writer.print(Misc.html(id));
        writer.print("?pid=");
        writer.print(project.getPid ());
        writer.print("&docset=");
        writer.print(Misc.html(id));
        writer.print("&__step_=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        // The two move links share the move_value path and differ only in dir=up or dir=down.
        writer.print("&dir=up\"><i class=\"fa fa-arrow-up\"></i> ");
        writer.print(MOVE_UP[langIndex]);
        writer.print("</a></li><li><a href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/project/");
        writer.print(project.getPid ());
        writer.print("/move_value/i/");
        writer.print(Misc.html(id));
        writer.print("?pid=");
        writer.print(project.getPid ());
        writer.print("&docset=");
        writer.print(Misc.html(id));
        writer.print("&__step_=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("&dir=down\"><i class=\"fa fa-arrow-down\"></i> ");
        writer.print(MOVE_DOWN[langIndex]);
        writer.print("</a></li></ul>");}
writer.print("</div>");
        }
        else {
// Compact form: the remove link runs a JavaScript confirm, and the link is followed only when the
// user accepts.
writer.print("<a class=\"btn btn-sm btn-default\" href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/");
        writer.print(Misc.html(url));
        writer.print("?__op=edit_item&op=edit_item&__step_=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("#id_edit_start\"><i class=\"fa fa-edit\"></i> ");
        writer.print(EDIT[langIndex]);
        writer.print("</a>\n&nbsp;\n<a class=\"btn btn-xs btn-default\" href=\"");
        writer.print(ApplicationConfig.getContext ());
        writer.print("/project/");
        writer.print(project.getPid ());
        writer.print("/remove_value/i/");
        writer.print(Misc.html(id));
        writer.print("?pid=");
        writer.print(project.getPid ());
        writer.print("&docset=");
        writer.print(Misc.html(id));
        writer.print("&__step_=");
        writer.print(currentStep.getId ());
        writer.print("&index=");
        writer.print(Misc.html(index));
        writer.print("&list=");
        writer.print(Misc.html(currentStep.getList ()));
        writer.print("\" onclick=\"return confirm('Are you sure about removing this item')\"><i class=\"fa fa-times\"></i></a>");}
        
    }
    
    /**
     * Renders through Renderer.Util.toString and turns any Exception into an "ERROR : " string
     * carrying its message, so callers get text rather than a thrown exception.
     */
    public String asString () {
            try {
                return Renderer.Util.toString (this);
            } catch (Exception exc) {
                return "ERROR : " +exc.getMessage ();
            }
        }
    
    /**
     * Prints the toString of a fresh instance to standard output.
     */
    public static void main (String args[]) throws Exception {
            System.out.println (new PageTemplate ().toString ());
           
    }
}
