/*
 * Renders a contact picker: an HTML select filled from the current user's contacts, plus a button
 * that opens an add-contact modal dialog. render writes an optional label, the select in one of
 * two styles chosen by the use_mdb option, and the button. It then builds the modal markup into a
 * string through __show_modal, stores it in modal_content and registers this instance as a script
 * provider, whose __scripts prints that string. render must run before __scripts on the same
 * instance, and the button's data-target and the modal's id both end in getId() so that they
 * match.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import fd.ep.controllers.UserContacts;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ContactDropdown extends  qa.elements.ContactDropdown implements Renderer , ScriptProvider  {

    @Override
    public boolean needWrapper() {
        return false;
    }
    /**
     * Holds the modal HTML built by the latest render call, and stays null until render has run.
     * __scripts prints it and COPY carries it to another instance.
     */
    public String modal_content;

    
    /**
     * Ignores the qa argument and loads the contacts of the user held by the current
     * ApplicationContext, looked up by that user's uid.
     */
    @Override
    public Collection get_contact_list(QA qa) throws Exception {
        return UserContacts.get_contact_list(ApplicationContext.get()
                .getUser().getUid());
    }

    @Override
    public void render(PrintWriter out, ApplicationContext context)
            throws IOException {

        // The constant comes first in the equals call, so a missing show_label option (null) just
        // skips the label instead of throwing.
        if ("top".equals(var.getOption("show_label"))) {
            // QA variables in the name are replaced before it is escaped, and the label's for
            // attribute uses html_id() so that it points at the select.
            String name = Configs.replace_qa_variables(this._get_qa(), getName(), context);
            out.print("<label class=\"mb-0 grey-text\" for=\"");
            out.print(html_id());
            out.print("\">");
           
            out.print(Misc.html(name));
            out.print("</label>");

        }

        // Only a use_mdb value of exactly "true" picks the mdb-select markup. Any other value, or
        // no value, falls to the browser-default select wrapped in an input group.
        if ("true".equals(var.getOption("use_mdb"))) {

            out.print("<SELECT ");
            INS(out);
            if (isMultiSelect()) {
                out.print("MULTIPLE size=");
                out.print(Misc.html(getMultipleSize()));
                out.print(" ");
            }

            out.print("class=\"mdb-select md-form\">");

           

            String nl = getNullLabel();
            String nv = getNullValue();
            // The placeholder option is written only for a single select with a non-null null
            // label, and in this branch it is disabled. For example, a null label "Choose" with
            // null value "" gives <option value="" disabled>Choose</option>.
            if (nl != null) {

                if (!isMultiSelect()) {
                    out.print("<option value=\"");
                    out.print(Misc.html(nv));
                    out.print("\" disabled>");
                    out.print(Misc.html(nl));
                    out.print("</option>");
                }

            }

            for (Field field : getOptions()) {
                boolean selected = isSelected(field);
                // Every option value must be an sd.components.Entity, or the cast throws
                // ClassCastException. The option's value is the entity id and its text is the
                // escaped entity name.
                sd.components.Entity v = (sd.components.Entity) field.getValue();
                out.print("<OPTION value=\"");
                out.print(v.id());
                out.print("\" ");
                if (selected) {
                    out.print("SELECTED");
                }
                out.print(">");
                out.print(Misc.html(v.name()));
                out.print("</OPTION>");
            }

            out.print("</SELECT>");

            out.print("<label class=\"mdb-main-label\">");
            out.print(Misc.html(getName()));
            out.print("</label>");

            // The target "#modal_add_contact_form_" plus getId() must equal the id that
            // __show_modal writes, or the button opens nothing.
            out.print(
                    "<a href=javascript:void() data-toggle=\"modal\" data-target=\"#modal_add_contact_form_");
            out.print(getId());
            out.print("\" ");
            out.print(
                    "class=\"btn-save btn btn-primary btn-sm\">Add Contact</a>");

        } else {
            // In this branch the select and the add button share one input-group div, which is
            // closed at the end of the string printed after the button.
            out.print(
                    "<div class=\"md-form input-group\"><SELECT ");
            INS(out);
            if (isMultiSelect()) {
                out.print("MULTIPLE size=");
                out.print(Misc.html(getMultipleSize()));
                out.print(" ");
            }
            out.print("class=\"browser-default custom-select\">");

            String nl = getNullLabel();
            String nv = getNullValue();
            if (nl != null) {

                // Unlike the mdb branch, the placeholder option here is not disabled, so the user
                // can choose it again.
                if (!isMultiSelect()) {
                    out.print("<option value=\"");
                    out.print(Misc.html(nv));
                    out.print("\" >");
                    out.print(Misc.html(nl));
                    out.print("</option>");
                }

            }

            for (Field field : getOptions()) {
                boolean selected = isSelected(field);
                sd.components.Entity v = (sd.components.Entity) field.getValue();
                out.print("<OPTION value=\"");
                out.print(v.id());
                out.print("\" ");
                if (selected) {
                    out.print("SELECTED");
                }
                out.print(">");
                out.print(Misc.html(v.name()));
                out.print("</OPTION>");
            }

            out.print("</SELECT>");

            out.print("<div class=\"input-group-append\"><span class=\"input-group-text md-addon\">" +
                    "<a href=javascript:void() style='padding:3px' data-toggle=\"modal\" data-target=\"#modal_add_contact_form_");
            out.print(getId());
            out.print("\" ");
            out.print(
                    "class=\"btn btn-blue-grey btn-sm\"><i class=\"fa fa-plus\"></i></a></span></div></div>");

        }
        

        // modal
        StringWriter sw = new StringWriter();
        // The modal is written to a buffer rather than to out, so it is not placed inline with the
        // select; it is handed to the context through the script provider instead.
        PrintWriter pw = new PrintWriter(sw);
        __show_modal(pw, context);
        pw.close();
        sw.close();
        modal_content = sw.toString();
        // Registering hands this instance to the context as a script provider; its __scripts
        // prints the buffered modal_content.
        context.registerScriptProvider(this);
    }
    
    
    

    

    /**
     * Both factories ignore the request and return a new instance each time, so every instance
     * keeps its own modal_content.
     */
    public static ContactDropdown getInstance(HttpServletRequest r) {
        return new ContactDropdown();
    }

    public static ContactDropdown GetInstance(HttpServletRequest r) {
        return new ContactDropdown();
    }

    /**
     * Copies only modal_content from a to b.
     */
    public static void COPY(ContactDropdown a,ContactDropdown b) {
        b.modal_content = a.modal_content;
    }
    
    

    @Override
    public void __scripts(PrintWriter w, ApplicationContext context)
            throws IOException {
        w.println(modal_content);

    }

    /**
     * Wraps the add-contact form in a modal shell. The title comes from the add_title option, or
     * "Add Contact" when it is empty. The form body is written by UserContacts, and a script
     * follows that resets the form whenever the modal closes.
     */
    public void __show_modal(PrintWriter out, ApplicationContext context) throws IOException {

        String aggr = var.getOption("contact_type");

        String add_title = var.getOption("add_title");

        String relationship_types = var.getOption("relationship_types");

        if (Validator.empty(add_title)) {
            add_title = "Add Contact";
        }

        out.print("<div class=\"modal fade\" id=\"modal_add_contact_form_");
        out.print(getId());
        out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">");
        out.print("<div class=\"modal-dialog modal-lg\" role=\"document\">");
        out.print("<div class=\"modal-content\">");
        out.print("<div class=\"modal-header text-center\">");
        out.print(
                "<h4 class=\"modal-title w-100 font-weight-bold\">\n");
        out.print(Misc.html(add_title));
        out.print("\n</h4>");
        out.print("<button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\">");
        out.print("<span aria-hidden=\"true\">&times;</span>");
        out.print("</button>");
        out.print("</div>");
        out.print("<div class=\"modal-body mx-3\">");

        // Passes getId() and the contact_type and relationship_types options through, so the form
        // body is written by UserContacts inside the modal body.
        UserContacts.show_modal_add_contact(out, context, getId(),aggr,relationship_types);

        out.print("</div>"); // end modal body
        out.print("</div>"); // end modal content
        out.print("</div>"); // end modal dialog
        out.print("</div>"); // end modal

        // hidden.bs.modal fires after the modal has closed. The selector
        // "#modal_add_contact_form_<id> FORM" finds the form inside it, and [0].reset() clears its
        // fields so that the next opening starts empty.
        out.print("<script>\n");

        out.print("$('#modal_add_contact_form_");
        out.print(getId());
        out.print("').on('hidden.bs.modal', function (e) {\n");
        out.print("$('#modal_add_contact_form_");
        out.print(getId());
        out.print(" FORM')[0].reset()");

        out.print("\n})\n");
        out.print("</script>");

    }
    
    /**
     * Renders through Renderer.Util.toString and turns any exception into "ERROR : " plus its
     * message instead of throwing.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        }catch(Exception x) {
            return "ERROR : " + x.getMessage();
        }
    }

    /**
     * Prints the toString of a new, unrendered instance.
     */
    public static void main(String[] args) throws Exception{
        System.out.println(new ContactDropdown().toString());
    }

}
