/*
 * Renders one checkbox or radio input for each option, where each option's value is a contact name
 * string. The name is used as the submitted value and again as the visible text, escaped both
 * times. In PDF view the Item start and end wrapper, the label wrappers and the icons are left
 * out. When the element is not inline, each option gets its own section.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ContactNameChoice extends    qa.elements.ContactNameChoice 
       implements Renderer
{

  
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {

    // Read once so the Item.start and Item.end calls are both made or both skipped.
    final boolean is_pdf_view = is_pdf_view(_ctx_) ;

    if (! is_pdf_view) {
        Item.start(out, _ctx_, this);
    }

    // A single isCheckbox flag picks the input type for every option.
    final String type = isCheckbox() ?
                              "checkbox" : "radio" ;
    final boolean is_inline = isInline() ;  

		out.print("<div class=\"row\"><div class=\"col col-12\">");

    for (Field opt : getOptions()) {

        final boolean is_selected = isSelected(opt) ;
        // Every option's value must be a String, or this cast fails.
        final String contact_name = (String) opt.getValue() ; 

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
            // Options sharing this key form one radio group under HTML rules, so only one name can
            // be chosen.
            out.print(Misc.html(opt.getKey()));
          out.print("\" value=\"");
            out.print(Misc.html(contact_name)); 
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
          // The text sits inside the label, so clicking the name toggles the input when labels are
          // present.
          out.print(Misc.html(contact_name));  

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




    public static final ContactNameChoice _INSTANCE_ = new 
         ContactNameChoice() ;

    public static ContactNameChoice 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static ContactNameChoice
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(ContactNameChoice nd, ContactNameChoice to) { }

    /**
     * Returns the rendered markup, or "ERROR : " plus the exception message.
     */
    public String asString() {
      try {

         return 
            Renderer.Util.toString(this) ;
      }
      catch (Exception ex) {
              return "ERROR : " + ex.getMessage() ; 
      }
    }
   

    public static void main(String[] args) 
        throws Exception
    {

       System.out.println(new ContactNameChoice().toString());

    }


}
