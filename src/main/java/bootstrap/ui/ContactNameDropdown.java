/*
 * Renders a select list of contact names inside the Item start and end markup, with an optional
 * leading null option. During render the instance registers itself as a script provider. When the
 * select2 option is on, __scripts later writes the select2 setup for this list. Both lookup
 * methods return one shared instance.
 */
package bootstrap.ui;

import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ContactNameDropdown extends    qa.elements.ContactNameDropdown 
       implements Renderer,
          ScriptProvider
{

  
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {

    Item.start(out, _ctx_, this); 
    out.print("<SELECT ");
    // INS is called while the SELECT tag is still open, before its closing '>' is written below.
    INS(out);
           
    if (isMultiSelect()) {
      // In multi-select mode the list shows getMultipleSize rows and takes the full height.
      out.print("MULTIPLE size="); out.print(Misc.html(getMultipleSize())); out.print(" ") ;
      out.print("style=\"height:100%\" ");
    }
    out.print(">");
    final String null_label = getNullLabel() ;
    final String null_value = getNullValue() ;

    // The null option appears only for single selects with a null label; choosing it submits the
    // null value.
    if (null_label != null && !isMultiSelect()) {
      out.print("<option value=\"");
        out.print(Misc.html(null_value));
      out.print("\">"); 
        out.print(Misc.html(null_label)) ;
      out.print("</option>") ;
    }

    for (Field opt : getOptions()) {

       final boolean is_selected = isSelected(opt) ;

       // Every option's value must be a String, or this cast fails.
       final String contact_name = (String) opt.getValue() ; 

       // No value attribute is written, so under HTML rules the browser submits the option text,
       // which is the escaped name itself.
       out.print("<OPTION "); 
       if (is_selected) out.print("SELECTED");
       out.print(">");
       out.print(Misc.html(contact_name));
       out.print("</OPTION>") ;
    }
    out.print("</SELECT>") ; 
    // The empty icon element is added only for plain single selects.
    if (! (isSelect2() || isMultiSelect()) ) {
      out.print("<i></i>"); 
       
   }

   Item.end(out, _ctx_, this); 

   // Registration lets the context call __scripts later for this instance.
   _ctx_.registerScriptProvider(this) ;
     
  
  }




    public static final ContactNameDropdown _INSTANCE_ = new 
         ContactNameDropdown() ;

    public static ContactNameDropdown 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static ContactNameDropdown
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(ContactNameDropdown nd, ContactNameDropdown to) { }

    /**
     * When select2 is on, writes a jQuery ready handler that turns this select into a select2
     * control. For example, html_id "n1" and placeholder "Name" give
     * $("#n1").select2({placeholder: "Name"}).
     */
    public void __scripts(PrintWriter out, mm.application.ApplicationContext _ctx_) 
       throws IOException  {

       if (isSelect2()) {

          final String script = 
            "<script>\n" +
           "$(function(){\n" +
             "$(\"#" +  html_id() + "\").select2({\n" + 
                 "placeholder: \"" + Misc.html(getPlaceholder()) + "\"\n" + 
              "});\n" +
          "});\n" +
        "</script>";

        out.print(script);  
       }

    }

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

       System.out.println(new ContactNameDropdown().toString());

    }


}
