/*
 * Builds and renders an HTML form for entering a contact person's name, email, three phone
 * numbers, address and tags. A request becomes a filled instance through getInstance or
 * GetInstance. The caller may then set the messages, show_submit and the Spring Errors in
 * _ERRORS_. render writes the form markup, the per-field controls from form, and a jQuery
 * validation script. Field labels come from static per-language string arrays indexed by the
 * context's language index, and init can replace them. Server-side errors found in _ERRORS_ mark a
 * field's group with has-error and print the message under that field's control.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class AddPersonForm extends Form implements Renderer {

 /**
  * Message set by the caller, not read from the request; when non-empty, render shows it
  * HTML-escaped in a red panel above the fields.
  */
 public String validation_error;

 /**
  * Message set by the caller, not read from the request; when non-empty, render shows it
  * HTML-escaped in a green panel, after any validation_error panel.
  */
 public String success_message;

 public boolean add_contact;

 /**
  * Controls whether form writes the submit button; it starts false and is never read from the
  * request, so a caller must set it for the button to appear.
  */
 public boolean show_submit;

 public String first_name;

 public String last_name;

 public String email;

 public String work_phone;

 public String home_phone;

 public String cell_phone;

 public String address_street;

 public String address_county;

 public String address_state;

 public String address_city;

 public String address_zip_code;

 public String address_country;

 public String tags;

 /**
  * Filled from the request parameter btn_submit, the name given to the submit button that form
  * writes; it has no getter or setter.
  */
 public String btn_submit;


 /**
  * The bean accessors below use underscore names, so the property names come out as first_name,
  * last_name and so on. These match the field names that form passes to _err_ when it looks up
  * errors.
  */
 public String getFirst_name(){ return first_name; }

 public void setFirst_name(String x){ first_name = x; }

 public String getLast_name(){ return last_name; }

 public void setLast_name(String x){ last_name = x; }

 public String getEmail(){ return email; }

 public void setEmail(String x){ email = x; }

 public String getWork_phone(){ return work_phone; }

 public void setWork_phone(String x){ work_phone = x; }

 public String getHome_phone(){ return home_phone; }

 public void setHome_phone(String x){ home_phone = x; }

 public String getCell_phone(){ return cell_phone; }

 public void setCell_phone(String x){ cell_phone = x; }

 public String getAddress_street(){ return address_street; }

 public void setAddress_street(String x){ address_street = x; }

 public String getAddress_county(){ return address_county; }

 public void setAddress_county(String x){ address_county = x; }

 public String getAddress_state(){ return address_state; }

 public void setAddress_state(String x){ address_state = x; }

 public String getAddress_city(){ return address_city; }

 public void setAddress_city(String x){ address_city = x; }

 public String getAddress_zip_code(){ return address_zip_code; }

 public void setAddress_zip_code(String x){ address_zip_code = x; }

 public String getAddress_country(){ return address_country; }

 public void setAddress_country(String x){ address_country = x; }

 public String getTags(){ return tags; }

 public void setTags(String x){ tags = x; }


 /**
  * Spring binding errors supplied by the caller; transient, so they are left out of Java
  * serialization, and COPY does not carry them over.
  */
 public transient Errors _ERRORS_;

 /**
  * Returns the error text for one field, as resolved by Support.error from the context and
  * _ERRORS_; form treats an empty result as no error for that field.
  */
 private final String _err_(ApplicationContext ctx, String field){
   return Support.error(ctx, _ERRORS_, field);
 }

 /**
  * Each label array holds one entry per language, four by default, all in English until init
  * replaces them; form reads entry [idx], so the context's language index must be below the array
  * length.
  */
 public static String [] ADD_CONTACT = { "Add Contact", "Add Contact", "Add Contact", "Add Contact" };

 public static String [] CELL_PHONE_NUMBE17 = { "Cell Phone Number", "Cell Phone Number", "Cell Phone Number", "Cell Phone Number" };

 public static String [] CITY = { "City", "City", "City", "City" };

 public static String [] CONTACT_EMAIL = { "Contact Email", "Contact Email", "Contact Email", "Contact Email" };

 public static String [] COUNTRY = { "Country", "Country", "Country", "Country" };

 public static String [] COUNTY = { "County", "County", "County", "County" };

 public static String [] FIRST_NAME = { "First Name", "First Name", "First Name", "First Name" };

 public static String [] HOME_PHONE_NUMBE17 = { "Home Phone Number", "Home Phone Number", "Home Phone Number", "Home Phone Number" };

 public static String [] LAST_NAME = { "Last Name", "Last Name", "Last Name", "Last Name" };

 public static String [] STATE = { "State", "State", "State", "State" };

 public static String [] STREET_ADDRESS = { "Street Address", "Street Address", "Street Address", "Street Address" };

 public static String [] TAGS = { "Tags", "Tags", "Tags", "Tags" };

 public static String [] WORK_PHONE_NUMBE17 = { "Work Phone Number", "Work Phone Number", "Work Phone Number", "Work Phone Number" };

 public static String [] ZIP_CODE = { "Zip Code", "Zip Code", "Zip Code", "Zip Code" };

   /**
    * Writes the whole form: the opening tag, the optional message panels, the field groups, the
    * output of Renderer.Util.ts, the closing tag, and then the validation script.
    */
   public void render(PrintWriter out, ApplicationContext $context) throws IOException{

      $context.getLangIndex();
      // The form posts to its own URL (empty action); its id add_contact_person_form is the
      // selector that js_validate_only binds the jQuery validator to.
      out.print("<form method=post id='add_contact_person_form' class=\"form-horizontal\" action=''>");

      // Both panels escape their text with Misc.html before printing, so markup in a message
      // appears as literal text.
      if (!Validator.empty(validation_error)){
      out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
      out.print(Misc.html(validation_error));
      out.print("</div></div>");
      }

      if (!Validator.empty(success_message)){
      out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
      out.print(Misc.html(success_message));
      out.print("</div></div>");
      }




      form(out, $context);



      // Writes whatever Renderer.Util.ts produces for this context, just before the form closes,
      // so that output ends up inside the form.
      out.print(Renderer.Util.ts($context));
      out.print("</form>");



      // The script goes after the closing form tag, so the form element already exists when the
      // script runs, and the script also waits for the document to be ready.
      js_validate(out, $context);
   }




/**
 * Replaces each static label array with the strings I18N.Default looks up for its key, passing the
 * English text as a fallback. These arrays are shared by every instance, so calling this changes
 * labels for all later renders.
 */
public static void init(I18N [] I18Ns){
ADD_CONTACT = I18N.Default.getStrings(I18Ns, "ADD_CONTACT", "Add Contact");
CELL_PHONE_NUMBE17 = I18N.Default.getStrings(I18Ns, "CELL_PHONE_NUMBE17", "Cell Phone Number");
CITY = I18N.Default.getStrings(I18Ns, "CITY", "City");
CONTACT_EMAIL = I18N.Default.getStrings(I18Ns, "CONTACT_EMAIL", "Contact Email");
COUNTRY = I18N.Default.getStrings(I18Ns, "COUNTRY", "Country");
COUNTY = I18N.Default.getStrings(I18Ns, "COUNTY", "County");
FIRST_NAME = I18N.Default.getStrings(I18Ns, "FIRST_NAME", "First Name");
HOME_PHONE_NUMBE17 = I18N.Default.getStrings(I18Ns, "HOME_PHONE_NUMBE17", "Home Phone Number");
LAST_NAME = I18N.Default.getStrings(I18Ns, "LAST_NAME", "Last Name");
STATE = I18N.Default.getStrings(I18Ns, "STATE", "State");
STREET_ADDRESS = I18N.Default.getStrings(I18Ns, "STREET_ADDRESS", "Street Address");
TAGS = I18N.Default.getStrings(I18Ns, "TAGS", "Tags");
WORK_PHONE_NUMBE17 = I18N.Default.getStrings(I18Ns, "WORK_PHONE_NUMBE17", "Work Phone Number");
ZIP_CODE = I18N.Default.getStrings(I18Ns, "ZIP_CODE", "Zip Code");
}


   /**
    * Builds a form from the request parameters whether or not the request is a submit; a parameter
    * that is absent leaves its field as returned by getParameter, which is null.
    */
   public static AddPersonForm getInstance(HttpServletRequest $request){
      AddPersonForm $__form__ = new AddPersonForm();


 $__form__.address_city = $request.getParameter("address_city");
 $__form__.address_country = $request.getParameter("address_country");
 $__form__.address_county = $request.getParameter("address_county");
 // address_state is filled from the parameter named state, not address_state, unlike every other
 // field here, which uses its own name.
 $__form__.address_state = $request.getParameter("state");
 $__form__.address_street = $request.getParameter("address_street");
 $__form__.address_zip_code = $request.getParameter("address_zip_code");
 $__form__.btn_submit = $request.getParameter("btn_submit");
 $__form__.cell_phone = $request.getParameter("cell_phone");
 $__form__.email = $request.getParameter("email");
 $__form__.first_name = $request.getParameter("first_name");
 $__form__.home_phone = $request.getParameter("home_phone");
 $__form__.last_name = $request.getParameter("last_name");
 $__form__.tags = $request.getParameter("tags");
 $__form__.work_phone = $request.getParameter("work_phone");


      return $__form__;
   }

   /**
    * Same as getInstance, except the fields are read only when Renderer.Util.isSubmit says the
    * request is a submit; otherwise every field keeps its default, null for strings and false for
    * booleans.
    */
   public static AddPersonForm GetInstance(HttpServletRequest $request){
      AddPersonForm $__form__ = new AddPersonForm();

      if (Renderer.Util.isSubmit($request)) {

 $__form__.address_city = $request.getParameter("address_city");
 $__form__.address_country = $request.getParameter("address_country");
 $__form__.address_county = $request.getParameter("address_county");
 $__form__.address_state = $request.getParameter("state");
 $__form__.address_street = $request.getParameter("address_street");
 $__form__.address_zip_code = $request.getParameter("address_zip_code");
 $__form__.btn_submit = $request.getParameter("btn_submit");
 $__form__.cell_phone = $request.getParameter("cell_phone");
 $__form__.email = $request.getParameter("email");
 $__form__.first_name = $request.getParameter("first_name");
 $__form__.home_phone = $request.getParameter("home_phone");
 $__form__.last_name = $request.getParameter("last_name");
 $__form__.tags = $request.getParameter("tags");
 $__form__.work_phone = $request.getParameter("work_phone");

      }

      return $__form__;
   }

   /**
    * Copies every value field, including messages and flags, from $src to $trg by reference;
    * _ERRORS_ is not copied, so the target keeps its own errors.
    */
   public static void COPY(AddPersonForm $src, AddPersonForm $trg){


     $trg.validation_error = $src.validation_error;
     $trg.success_message = $src.success_message;
 $trg.add_contact = $src.add_contact;
 $trg.show_submit = $src.show_submit;
     $trg.first_name = $src.first_name;
     $trg.last_name = $src.last_name;
     $trg.email = $src.email;
     $trg.work_phone = $src.work_phone;
     $trg.home_phone = $src.home_phone;
     $trg.cell_phone = $src.cell_phone;
     $trg.address_street = $src.address_street;
     $trg.address_county = $src.address_county;
     $trg.address_state = $src.address_state;
     $trg.address_city = $src.address_city;
     $trg.address_zip_code = $src.address_zip_code;
     $trg.address_country = $src.address_country;
     $trg.tags = $src.tags;
     $trg.btn_submit = $src.btn_submit;


   }

  /**
   * Writes one Bootstrap form-group per field in a fixed order: the label taken from its array at
   * [idx], then the control holding the current value, HTML-escaped, then the error help-block if
   * there is one. The submit button comes last, and only when show_submit is true.
   */
  public void form(PrintWriter out, ApplicationContext $context) throws IOException {
    int idx = $context.getLangIndex();

              // The class attribute is left open with a single quote so the has-error class can be
              // added once the error lookup is done; the quote is closed at the start of the label
              // print.
              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              // The error is fetched once and used twice: to add has-error to the group's class
              // and to print the message after the input.
              String $ERROR = _err_($context, "first_name");
              if (!Validator.empty($ERROR)){
                out.print("has-error");
              }
              // The label's for value, id_first_name, matches the input id written below, which
              // links the label to the input. The same id_ prefix plus the field name is used for
              // every field.
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_first_name\">");
              out.print(FIRST_NAME[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               // The value is escaped so a stored quote or angle bracket cannot end the value
               // attribute early. For example, a name containing a double quote comes out as an
               // entity inside value="...".
               out.print(Misc.html(first_name));
               out.print("\" name=\"first_name\" id=\"id_first_name\" class=\" form-control\" />");

              if (!Validator.empty($ERROR)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR1 = _err_($context, "last_name");
              if (!Validator.empty($ERROR1)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_last_name\">");
              out.print(LAST_NAME[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(last_name));
               out.print("\" name=\"last_name\" id=\"id_last_name\" class=\" form-control\" />");

              if (!Validator.empty($ERROR1)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR1));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR2 = _err_($context, "email");
              if (!Validator.empty($ERROR2)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_email\">");
              out.print(CONTACT_EMAIL[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(email));
               out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");

              if (!Validator.empty($ERROR2)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR2));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR3 = _err_($context, "work_phone");
              if (!Validator.empty($ERROR3)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_work_phone\">");
              out.print(WORK_PHONE_NUMBE17[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(work_phone));
               out.print("\" name=\"work_phone\" id=\"id_work_phone\" class=\" form-control\" />");

              if (!Validator.empty($ERROR3)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR3));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR4 = _err_($context, "home_phone");
              if (!Validator.empty($ERROR4)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_home_phone\">");
              out.print(HOME_PHONE_NUMBE17[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(home_phone));
               out.print("\" name=\"home_phone\" id=\"id_home_phone\" class=\" form-control\" />");

              if (!Validator.empty($ERROR4)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR4));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR5 = _err_($context, "cell_phone");
              if (!Validator.empty($ERROR5)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_cell_phone\">");
              out.print(CELL_PHONE_NUMBE17[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(cell_phone));
               out.print("\" name=\"cell_phone\" id=\"id_cell_phone\" class=\" form-control\" />");

              if (!Validator.empty($ERROR5)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR5));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR6 = _err_($context, "address_street");
              if (!Validator.empty($ERROR6)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_address_street\">");
              out.print(STREET_ADDRESS[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(address_street));
               out.print("\" name=\"address_street\" id=\"id_address_street\" class=\" form-control\" />");

              if (!Validator.empty($ERROR6)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR6));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR7 = _err_($context, "address_county");
              if (!Validator.empty($ERROR7)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_address_county\">");
              out.print(COUNTY[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(address_county));
               out.print("\" name=\"address_county\" id=\"id_address_county\" class=\" form-control\" />");

              if (!Validator.empty($ERROR7)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR7));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR8 = _err_($context, "address_state");
              if (!Validator.empty($ERROR8)){
                out.print("has-error");
              }
              // The state group follows the same pattern as the others, but its control is written
              // by Blocks.states_control instead of a text input.
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_address_state\">");
              out.print(STATE[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" >");
               // Passes the current address_state so the control can show the chosen state; no
               // id_address_state input is written here, so the label's for target depends on what
               // that control writes.
               jalvilia.ui.Blocks.states_control(out, $context , address_state, false);
              if (!Validator.empty($ERROR8)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR8));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR9 = _err_($context, "address_city");
              if (!Validator.empty($ERROR9)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_address_city\">");
              out.print(CITY[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(address_city));
               out.print("\" name=\"address_city\" id=\"id_address_city\" class=\" form-control\" />");

              if (!Validator.empty($ERROR9)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR9));
                out.print("</p>");
              }

              out.print("</div></div>");


              out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR10 = _err_($context, "address_zip_code");
              if (!Validator.empty($ERROR10)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_address_zip_code\">");
              out.print(ZIP_CODE[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(address_zip_code));
               out.print("\" name=\"address_zip_code\" id=\"id_address_zip_code\" class=\" form-control\" />");

              if (!Validator.empty($ERROR10)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR10));
                out.print("</p>");
              }

              out.print("</div></div>");

          out.print("<div class='");
              out.print("form-group");
              out.print(" row ");

              String $ERROR11 = _err_($context, "tags");
              if (!Validator.empty($ERROR11)){
                out.print("has-error");
              }
              out.print("'><label class=\"col-md-4 control-label\" for=\"id_tags\">");
              out.print(TAGS[idx]);
              out.print("\n</label><div class=\"col-md-8\"");
               out.print(" ><input type=\"text\" value=\"");
               out.print(Misc.html(tags));
               out.print("\" name=\"tags\" id=\"id_tags\" class=\" form-control\" />");

              if (!Validator.empty($ERROR11)){
                out.print("<p class=\"help-block\">");
               out.print(Misc.html($ERROR11));
                out.print("</p>");
              }

              out.print("</div></div>");
           // The button is named btn_submit, which is the parameter getInstance reads back into
           // btn_submit; its text is the ADD_CONTACT label for the current language.
           if(show_submit){
          out.print("<div class='form-group'><div class='offset-md-2 col-md-10'>");
          out.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >"); out.print(ADD_CONTACT[idx]); out.print("</button> </div></div>");
        }

  }

 /**
  * Wraps js_validate_only in a jQuery document-ready function inside a script tag; use
  * js_validate_only alone to embed the rules in a script that already exists.
  */
 public void js_validate(PrintWriter out, ApplicationContext $context) throws IOException {
    $context.getLangIndex();
    out.print("<script>\n$(function(){\n");
js_validate_only(out, $context);
    out.print("})\n</script>");
 }


 public static void js_validate_only(PrintWriter out, ApplicationContext $context) throws IOException {
    $context.getLangIndex();
    // Adds phoneUS rules to the three phone fields and moves the has-error class on the closest
    // form-group, the same class the server-side markup uses. Errors are shown as span.help-block
    // after the field, or after its input-group wrapper. On a valid submit it disables every
    // submit-type element on the page, not only this form's, before calling form.submit().
    out.print("$('#add_contact_person_form').validate({\nrules:{work_phone:{phoneUS:true},home_phone:{phoneUS:true},cell_phone:{phoneUS:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
 }


       /**
        * Renders the form to a string through Renderer.Util.toString; any exception is turned into
        * a string starting with "ERROR : " followed by the exception message, so this method never
        * throws.
        */
       public String asString(){
         try{
           return Renderer.Util.toString(this);
         }catch(Exception e){
           return "ERROR : " + e.getMessage();
         }
       }

      /**
       * Prints toString() of a new, empty form, not asString(), so the output is whatever the
       * inherited toString produces rather than the rendered markup.
       */
      public static void main(String [] argv) throws Exception {
         System.out.println(new jalvilia.ui.AddPersonForm().toString());
     }
}
