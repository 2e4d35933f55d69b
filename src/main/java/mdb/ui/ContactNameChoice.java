/*
 * Renders a set of radio buttons or checkboxes, one per option, where each option's string value
 * is both the submitted value and the visible text. In PDF view it leaves out the Item.start and
 * Item.end calls, the wrapping label and the styling <i> element, so only bare inputs and text
 * remain. Both factories return one shared static instance.
 */
package mdb.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ContactNameChoice extends qa.elements.ContactNameChoice implements Renderer {

    @Override
    public void render(PrintWriter out, ApplicationContext context)
            throws IOException {

        boolean is_pdf = this.is_pdf_view(context);

        if (!is_pdf) {
            Item.start(out, context, this);
        }

        // isCheckbox picks checkbox or radio inputs. A layout that is not inline puts each option
        // in its own section element.
        String itype = isCheckbox() ? "checkbox" : "radio";
        boolean section = !isInline();

        out.print("<div class=\"row\">");
        out.print("<div class=\"col col-12\">");

        for (Field f : getOptions()) {
            boolean selected = isSelected(f);

            // Every option value must be a String, and it is used both as the value attribute and
            // as the label text, so the form submits the same text it shows.
            String label = (String) f.getValue();

            if (section) {
                out.print("<section>");
            }
            if (!is_pdf) {
                out.print("<label class=\"");
                out.print(Misc.html(itype));
                out.print("\">");
            }

            out.print("<input type=\"");
            out.print(Misc.html(itype));
            out.print("\" id=\"");
            out.print(f.getId());
            out.print("\" name=\"");
            // Inputs take their name from the field key, and radio inputs that share a name form
            // one group in which only one can be checked.
            out.print(Misc.html(f.getKey()));
            out.print("\" value=\"");
            out.print(Misc.html(label));
            out.print("\" ");

            out.print(Misc.html(selected ? "CHECKED" : ""));

            out.print(">");
            if (!is_pdf) {

                out.print("<i ");
                // The rounded-x class is added only to the <i> element that follows a radio input.
                if (!isCheckbox()) {
                    out.print("class=\"rounded-x\"");
                }
                out.print("></i>");
            }

            out.print(Misc.html(label));
            out.print("\n");

            if (!is_pdf) {
                out.print("</label>");
            }
            if (section) {
                out.print("</section>");
            }
        }

        out.print("</div></div>");

        if (!is_pdf) {
            Item.end(out, context, this);
        }

    }

    /**
     * One shared instance is returned by both factories, and COPY has no state to move.
     */
    public static final ContactNameChoice _INSTANCE_ = new ContactNameChoice();

  

    public static ContactNameChoice getInstance(HttpServletRequest r) {

        return _INSTANCE_;
    }

    public static ContactNameChoice GetInstance(HttpServletRequest r) {

        return _INSTANCE_;
    }

    public static void COPY(ContactNameChoice a, ContactNameChoice b) {

    }

    
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        }catch(Exception x) {
            return "ERROR : " + x.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception{
        System.out.println(new ContactNameChoice().toString());
    }
}
