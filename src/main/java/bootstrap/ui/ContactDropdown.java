/*
 * Renders a select list of contact entities inside the Item start and end markup. It can include a
 * leading null option, has one option per entity with the entity id as value and its name as text,
 * and can add a manage-contacts link. During render the instance registers itself as a script
 * provider, so the context can later call __scripts. __scripts attaches select2 only when that
 * option is on. Both lookup methods return one shared instance.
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
import mm.util.Validator;
import mm.util.nav.Link;

public class ContactDropdown extends    qa.elements.ContactDropdown 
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

    // The null option appears only for single selects with a null label; its value is the null
    // value, so picking it submits that value.
    if (null_label != null && !isMultiSelect()) {
      out.print("<option value=\"");
        out.print(Misc.html(null_value));
      out.print("\">"); 
        out.print(Misc.html(null_label)) ;
      out.print("</option>") ;
    }

    for (Field opt : getOptions()) {

       final boolean is_selected = isSelected(opt) ;

       // Every option's value must be an entity, or this cast fails.
       final sd.components.Entity cnt = (sd.components.Entity) opt.getValue() ; 

       out.print("<OPTION value=\""); 
          // The entity id is the submitted value, and the name is only the visible text.
          out.print(cnt.id()) ;
       out.print("\" ");
       if (is_selected) out.print("SELECTED");
       out.print(">");
       out.print(Misc.html(cnt.name()));
       out.print("</OPTION>") ;
    }
    out.print("</SELECT>") ; 
    // The empty icon element is added only for plain single selects, not for select2 or
    // multi-select.
    if (! (isSelect2() || isMultiSelect()) ) {
      out.print("<i></i>"); 
       
   }
   // The link is optional; its id and clazz attributes are written only when they are non-empty.
   Link link = get_manage_contacts_link() ; 

   if (link != null) {
      out.print("<a href=\""); out.print(link.href); out.print("\"\n") ;
      if (!Validator.empty(link.id)) { 
          out.println(" id='" + link.id + "' ") ; 
      }
      if (!Validator.empty(link.clazz)) { 
          out.println(" clazz='" + link.clazz + "' ") ; 
      }
      out.print(">") ; out.print(Misc.html(link.text)); out.print("</a> ") ;
   } 
   Item.end(out, _ctx_, this); 

   // Registration lets the context call __scripts later for this instance.
   _ctx_.registerScriptProvider(this) ;
     
  
  }




    public static final ContactDropdown _INSTANCE_ = new 
         ContactDropdown() ;

    public static ContactDropdown 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static ContactDropdown
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(ContactDropdown nd, ContactDropdown to) { }
  

   /**
    * When select2 is on, writes a jQuery ready handler that turns this select into a select2
    * control. Example: html_id "c1" and placeholder "Pick" give $("#c1").select2({placeholder:
    * "Pick"}). The placeholder is HTML-escaped.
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

       System.out.println(new ContactDropdown().toString());

    }


}
