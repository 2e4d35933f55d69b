/*
 * Renders one checkbox or radio input for each option of a choice element, each followed by the
 * option's display text. In PDF view the Item start and end wrapper, the label wrappers and the
 * styling icons are left out, leaving bare inputs and text. When the element is not inline, each
 * option sits in its own section. Both lookup methods return one shared instance.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class Choice extends    qa.elements.Choice 
       implements Renderer
{

  
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {

    // Read once so the Item.start and Item.end calls are both made or both skipped.
    final boolean is_pdf_view = is_pdf_view(_ctx_) ;

    if (! is_pdf_view) {
        Item.start(out, _ctx_, this);
    }

    // A single isCheckbox flag picks the input type for every option in the group.
    final String type = isCheckbox() ?
                              "checkbox" : "radio" ;
    final boolean is_inline = isInline() ;  

		out.print("<div class=\"row\"><div class=\"col col-12\">");

    for (Field opt : getOptions()) {

        // Checked state is worked out per option, so any number of checkboxes can start checked.
        final boolean is_selected = isSelected(opt) ;

        if (! is_inline)
            out.print("<section>"); 

        if (!is_pdf_view) { 
            out.print("<label class=\"");
            out.print(Misc.html(type));
            out.print("\">");
        }

        out.print("<input type=\"");
            out.print(Misc.html(type));
            out.print("\" id=\"");
          out.print(opt.getId()) ;
          out.print("\" name=\"");
            // The name comes from the option key; under HTML rules, radio inputs that share a name
            // form one group where only one can be selected.
            out.print(Misc.html(opt.getKey()));
          out.print("\" value=\"");
            out.print(Misc.html(opt.getValueAsString()));
          out.print("\" ");
          // Writes either the CHECKED attribute or nothing.
          out.print(Misc.html(is_selected ? "CHECKED" : ""));
          out.print(">"); 
          if (!is_pdf_view) {

            // The empty icon element is styling only; radios also get the rounded-x class.
            out.print("<i ");
             if (!isCheckbox()) {
               out.print("class=\"rounded-x\"");
             }
            out.print("></i>");
          }
          // The text sits inside the label, so clicking it toggles the input when labels are
          // present.
          out.print(opt.getValueAsDisplay()) ;

          out.print("\n") ;

        if (! is_pdf_view)
            out.print("</label>");
        if (! is_inline)
            out.print("</section>"); 

    }

    	// Closes the row and column divs opened before the loop.
    	out.print("</div>");
        out.print("</div>");

    if (! is_pdf_view) { 
        Item.end(out, _ctx_, this);
    }
  }




    public static final Choice _INSTANCE_ = new 
         Choice() ;

    public static Choice 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static Choice
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(Choice nd, Choice to) { }

    public String asString() {
      try {

         return 
            Renderer.Util.toString(this) ;
      }
      catch (Exception ex) {
              return "ERROR : " + ex.getMessage() ; 
      }
    }
   

    /**
     * Prints the default toString of a new instance.
     */
    public static void main(String[] args) 
        throws Exception
    {

       System.out.println(new Choice().toString());

    }


}
