/*
 * Shows the contact linked to this element inside the Item start and end markup. When no entity is
 * linked it shows an Add button instead. The button's link asks the __contacts step to add a
 * contact with a given relationship. show_entity prints an entity's name, address lines and
 * formatted cell phone as an address block. It adds an Edit link only when a target step id is
 * given. The Add and Edit links both carry the current page model's id as target__step_, together
 * with no_nav=1.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Formats;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class ContactDisplay extends    qa.elements.ContactDisplay 
       implements Renderer
{

  
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {
    
    Item.start(out, _ctx_, this); 
        
    // The id of the page model this element belongs to, sent in the Add and Edit links.
    final String target_step_id = _get_page_model().getId() ;

    final sd.components.Entity entity = get_entity() ; 

    if (entity == null) {
        // Defaults to "related". A non-empty relationship in the extra_data option replaces it:
        // {"relationship":"spouse"} sends add_relationship=spouse. A missing or empty value keeps
        // "related".
        String relationship = "related";
        final JSONObject extra = var._get_option_js("extra_data");
        // A missing extra_data option gives a null relationship, so the default stays.
        final String _relationship = extra == null ? null : (String)extra.get("relationship") ;
         
        if (! Validator.empty(_relationship)) { 
           relationship =  _relationship ; 
        }

        out.print("<a class='btn btn-xs btn-default' href=\"?");
        // __params takes the query parameters as alternating name and value arguments.
        out.print(__params(_ctx_, "add_relationship", relationship, 
               "op", "add", "__step_", "__contacts", 
               "target__step_", target_step_id, 
               "no_nav", "1")); 
        out.print("\"><i class='fa fa-edit'></i> Add </a>"); 
    }
    else {
      show_entity(out, _ctx_, entity, target_step_id);
    }
        
    Item.end(out, _ctx_, this); 
  
  }




    public static final ContactDisplay _INSTANCE_ = new 
         ContactDisplay() ;

    public static ContactDisplay 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static ContactDisplay
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(ContactDisplay nd, ContactDisplay to) { }
  
           
    /**
     * Static so it can be called for any entity. Passing a null target_step_id leaves out the Edit
     * button.
     */
    public static void show_entity(final PrintWriter out, final ApplicationContext _ctx_, 
          final sd.components.Entity entity,
          final String target_step_id) 
           throws IOException {

           // All four address fields and the phone are read as strings from the entity's keyed
           // values.
           final String street = (String) entity.get("address_street") ;
           final String state = (String) entity.get("address_state") ;
           final String city = (String) entity.get("address_city") ;
           final String zip_code = (String) entity.get("address_zip_code") ;
           final String cell_phone = (String) entity.get("cell_phone") ; 

           out.print("<address style=\"border:1px solid #ddd;padding:6px\"><strong> ");   
        
		   out.print(Misc.html(entity.name()));
           out.print(" </strong>");

           // The Edit link names the entity by id, so the __contacts step opens that contact.
           if (target_step_id !=null ) {
             out.print("<a class='btn btn-xs btn-default' href=\"?");
             out.print(__params(_ctx_, "__step_", "__contacts", "entity", entity.id(), 
                                "target__step_", target_step_id, "no_nav", "1"));   
             out.print("\"><i class='fa fa-edit'></i> Edit </a>"); 
           } 
           out.print("<br>");
           // The street line is written only when the street is non-empty.
           if (! Validator.empty(street)) {
             out.print(Misc.html(street));  
             out.print(" <br>");
           }
           // This line is written when at least one of city, state or zip code is non-empty. It
           // always includes the comma and the space, even if some parts are empty.
           if (!Validator.empty(city) || !Validator.empty(state) || !Validator.empty(zip_code)) {
             out.print(Misc.html(city));
             out.print(", ");
             out.print(Misc.html(state));
             out.print(" "); 
             out.print(Misc.html(zip_code)); 
             out.print("<br>");
           } 
           if ( !Validator.empty(cell_phone)) {
              out.print("<abbr title=\"Phone\"><i class='fa fa-mobile'></i>: </abbr> ") ; 
              // The number is formatted first and then HTML-escaped.
              out.print(Misc.html(Formats.format_phone_number(cell_phone))); 
              out.print("<br>");
           }
                
        out.print("</address>"); 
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

       System.out.println(new ContactDisplay().toString());

    }


}
