/*
 * Renders a select whose options are plain strings, with an optional label and a placeholder
 * option, and registers itself so that __scripts can turn the select into a Select2 widget. The
 * Select2 script finds the element by html_id(), the same id that the label's for attribute uses.
 * Both factories return one shared static instance.
 */
package mdb.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ContactNameDropdown extends  qa.elements.ContactNameDropdown implements Renderer , ScriptProvider  {

    @Override
    public boolean needWrapper() {
        return false;
    }

    @Override
    public void render(PrintWriter out, ApplicationContext context)
            throws IOException {

        // The label is shown unless show_label is exactly "false", so a missing option still shows
        // it.
        if (!"false".equals(var.getOption("show_label"))) {
            out.print("<label class=\"mb-0 grey-text" + "\" for=\"");
            out.print(html_id());
            out.print("\">");
            String name = getName();
            out.print(Misc.html(name));
            out.print("</label>");
        }

        out.print("<SELECT ");
        INS(out);
        if (isMultiSelect()) {
            out.print("MULTIPLE size=");
            out.print(Misc.html(getMultipleSize()));
            out.print(" ");
        }

        out.print("class=\"browser-default custom-select\">");

        String nl = getNullLabel();
        String nv = getNullValue();
        // The placeholder option is written only for a single select whose null label is non-null,
        // and it uses the escaped null value as its value.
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
            // Every option value must be a String. Because these OPTION tags have no value
            // attribute, HTML submits the option's text as its value.
            String v = (String) f.getValue();
            out.print("<OPTION ");
            if (selected) {
                out.print("SELECTED");
            }
            out.print(">");
            out.print(Misc.html(v));
            out.print("</OPTION>");
        }

        out.print("</SELECT>");

        // Registering lets the context call __scripts, which writes the Select2 setup for this
        // select.
        context.registerScriptProvider(this);
    }

    /**
     * The single instance shared by both factories.
     */
    public static final ContactNameDropdown _INSTANCE_ = new ContactNameDropdown();

 

    public static ContactNameDropdown getInstance(HttpServletRequest r) {

        return _INSTANCE_;
    }

    public static ContactNameDropdown GetInstance(HttpServletRequest r) {

        return _INSTANCE_;
    }

    public static void COPY(ContactNameDropdown a, ContactNameDropdown b) {

    }

    /**
     * Writes a script only when isSelect2() is true. On DOM ready the script calls select2 on "#"
     * plus html_id() with the escaped placeholder. Otherwise it writes nothing.
     */
    @Override
    public void __scripts(PrintWriter w, ApplicationContext context)
            throws IOException {

        if (isSelect2()) {

            w.print("<script>\n");
            w.print("$(function(){\n");
            w.print("$(\"#");
            w.print(html_id());
            w.print("\").select2({\n");

            w.print("placeholder: \"");
            w.print(Misc.html(getPlaceholder()));
            w.print("\"\n");

            w.print("});\n});\n</script>");
        }

        return;
    }

   
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        }catch(Exception x) {
            return "ERROR : " + x.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception{
        System.out.println(new ContactNameDropdown().toString());
    }

}
