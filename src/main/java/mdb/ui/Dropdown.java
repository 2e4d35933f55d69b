/*
 * Renders a generic select from the field options. Each option's value comes from getValueAsString
 * and its text from getValueAsDisplay, and both are escaped. The two branches differ only in the
 * select's class: browser-default custom-select normally, mdb-select md-form when use_mdb is
 * "true". The element registers as a script provider, but its __scripts writes nothing, and both
 * factories return one shared static instance.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class Dropdown extends qa.elements.Dropdown implements Renderer, ScriptProvider {

    @Override
    public boolean needWrapper() {
        return false;
    }

    @Override
    public void render(PrintWriter out, ApplicationContext context)
            throws IOException {

        // The label is shown unless show_name is exactly "false", and QA variables in the name are
        // replaced before it is escaped.
        if (!"false".equals(var.getOption("show_name"))) {
            String name = Configs.replace_qa_variables(this._get_qa(), getName(), context);
            out.print("<label class=\"mb-0 grey-text" + "\" for=\"");
            out.print(html_id());
            out.print("\">");
            out.print(Misc.html(name));
            out.print("</label>");
        }

        if (!"true".equals(var.getOption("use_mdb"))) { // plain browser select unless use_mdb is "true"

            out.print("<SELECT ");
            INS(out);

            // A multiple select adds MULTIPLE and an escaped size taken from getMultipleSize.
            if (isMultiSelect()) {
                out.print("MULTIPLE size=");
                out.print(Misc.html(getMultipleSize()));
                out.print(" ");
            }

            out.print("class=\"browser-default custom-select\">");

            String nl = getNullLabel();
            String nv = getNullValue();

            // The placeholder is written first and only for a single select. For example, null
            // label "Select" with null value "" gives <option value="">Select</option> before any
            // field option.
            if (nl != null) {
                if (!isMultiSelect()) {

                    out.print("<option value=\"");
                    out.print(Misc.html(nv));
                    out.print("\">");
                    out.print(Misc.html(nl));
                    out.print("</option>");
                }
            }

            for (Field f : getOptions()) {

                // Each field becomes one option, marked SELECTED when isSelected accepts it, so a
                // multiple select can mark several.
                boolean selected = isSelected(f);
                out.print("<OPTION value=\"");
                out.print(Misc.html(f.getValueAsString()));
                out.print("\" ");
                if (selected) {
                    out.print("SELECTED");
                }
                out.print(">");
                out.print(Misc.html(f.getValueAsDisplay()));
                out.print("</OPTION>");
            }

            out.print("</SELECT>");

        } else {
            // This branch writes the same markup as the other one except for the mdb-select
            // md-form class.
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

            if (nl != null) {
                if (!isMultiSelect()) {

                    out.print("<option value=\"");
                    out.print(Misc.html(nv));
                    out.print("\">");
                    out.print(Misc.html(nl));
                    out.print("</option>");
                }
            }

            for (Field f : getOptions()) {

                boolean selected = isSelected(f);
                out.print("<OPTION value=\"");
                out.print(Misc.html(f.getValueAsString()));
                out.print("\" ");
                if (selected) {
                    out.print("SELECTED");
                }
                out.print(">");
                out.print(Misc.html(f.getValueAsDisplay()));
                out.print("</OPTION>");
            }

            out.print("</SELECT>");

        }

        // Registration happens in both branches, but __scripts below adds no output.
        context.registerScriptProvider(this);

    }

    /**
     * Writes nothing, so registering this element adds no script to the page.
     */
    @Override
    public void __scripts(PrintWriter w, ApplicationContext context)
            throws IOException {

    }

    public static final Dropdown _INSTANCE_ = new Dropdown();

    public static Dropdown getInstance(HttpServletRequest r) {
        return _INSTANCE_;
    }

    public static Dropdown GetInstance(HttpServletRequest r) {
        return _INSTANCE_;
    }

    public static void COPY(Dropdown a, Dropdown b) {

    }

    /**
     * Renders through Renderer.Util.toString and turns any exception into "ERROR : " plus its
     * message.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception x) {
            return "ERROR : " + x.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new Dropdown().toString());
    }

}
