/*
 * Renders the fields of an organization form (name, contact email, phone and address parts) with
 * Bootstrap markup, together with a jQuery Validate script for them. The flow mirrors the other
 * generated forms: a factory fills the public fields from request parameters, a caller may set the
 * message fields and _ERRORS_, and render writes the panels, the field groups from form() and the
 * script from js_validate. render writes no form element of its own, so the script's selector
 * depends on markup that the caller wraps around this output. The label arrays are static and
 * shared, and init sets them from language files.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Form;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * Extends mm.app.ui.Form and overrides its form and js_validate hooks. Each field uses the same
 * name for the Java field, the request parameter, the input name and the id suffix, and _ERRORS_
 * keys on that name too.
 */
public class AddOrganizationForm extends Form implements Renderer 
{
 public String validation_error;
 public String success_message;
 /**
  * Copied by COPY but set by neither factory and never rendered, so its value comes only from code
  * that assigns it directly.
  */
 public boolean add_contact; 
 public String name; 
 public String email; 
 public String work_phone; 
 public String address_street; 
 public String address_county; 
 public String address_state; 
 public String address_city; 
 public String address_zip_code; 
 /**
  * Read from the request and copied, but form() writes no input for it. A value arrives only from
  * a request or a caller that sets it.
  */
 public String address_country; 
 public String getName()
 {
  return this.name; 
 }
 public void setName(String name )
 {
  this.name = name; 
 }
 public String getEmail()
 {
  return this.email; 
 }
 public void setEmail(String email )
 {
  this.email = email; 
 }
 public String getWork_phone()
 {
  return this.work_phone; 
 }
 public void setWork_phone(String work_phone )
 {
  this.work_phone = work_phone; 
 }
 public String getAddress_street()
 {
  return this.address_street; 
 }
 public void setAddress_street(String address_street )
 {
  this.address_street = address_street; 
 }
 public String getAddress_county()
 {
  return this.address_county; 
 }
 public void setAddress_county(String address_county )
 {
  this.address_county = address_county; 
 }
 public String getAddress_state()
 {
  return this.address_state; 
 }
 public void setAddress_state(String address_state )
 {
  this.address_state = address_state; 
 }
 public String getAddress_city()
 {
  return this.address_city; 
 }
 public void setAddress_city(String address_city )
 {
  this.address_city = address_city; 
 }
 public String getAddress_zip_code()
 {
  return this.address_zip_code; 
 }
 public void setAddress_zip_code(String address_zip_code )
 {
  this.address_zip_code = address_zip_code; 
 }
 public String getAddress_country()
 {
  return this.address_country; 
 }
 public void setAddress_country(String address_country )
 {
  this.address_country = address_country; 
 }
 /**
  * Returns the _ERRORS_ message for the named field through mm.spring.Support.error. An empty
  * result means the field gets no has-error class and no help text.
  */
 private final String __err_(ApplicationContext ctx, String field) { return mm.spring.Support.error(ctx, _ERRORS_, field); }
 /**
  * Transient and left out by COPY, so a form built with COPY shows no field errors until this is
  * set.
  */
 public transient  Errors _ERRORS_; 
 /**
  * Each label array has four default entries, one per language index, and is indexed by
  * ctx.getLangIndex() in form(). init may replace it with an array of another length.
  */
 public static String[] CITY  = new String[] { "City" ,"City" ,"City" ,"City" };
 public static String[] CONTACT_EMAIL  = new String[] { "Contact Email" ,"Contact Email" ,"Contact Email" ,"Contact Email" };
 /**
  * form() does not print COUNTRY, because there is no country input.
  */
 public static String[] COUNTRY  = new String[] { "Country" ,"Country" ,"Country" ,"Country" };
 public static String[] COUNTY  = new String[] { "County" ,"County" ,"County" ,"County" };
 public static String[] NAME  = new String[] { "Name" ,"Name" ,"Name" ,"Name" };
 public static String[] PHONE_NUMBER  = new String[] { "Phone Number" ,"Phone Number" ,"Phone Number" ,"Phone Number" };
 public static String[] STATE  = new String[] { "State" ,"State" ,"State" ,"State" };
 public static String[] STREET_ADDRESS  = new String[] { "Street Address" ,"Street Address" ,"Street Address" ,"Street Address" };
 public static String[] ZIP_CODE  = new String[] { "Zip Code" ,"Zip Code" ,"Zip Code" ,"Zip Code" };
 @Override
 public void render(PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
  // Prints the messages and fields without a surrounding form tag. The caller must supply the form
  // element with id add_contact_organization_form, and its submit button, for the script to bind.
  ctx.getLangIndex();
  // Each panel prints only when its message is non-empty, with the error panel before the success
  // panel.
  if ( !Validator.empty(validation_error)) {
  writer.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); 
   writer.print( mm.util.Misc.html(validation_error) ); 
   writer.print( "</div></div>"); 
  }
 ; 
  if ( !Validator.empty(success_message)) {
  writer.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">"); 
   writer.print( mm.util.Misc.html(success_message) ); 
   writer.print( "</div></div>"); 
  }
 ; 
  form   ( writer,  ctx );
  // The script comes right after the fields. It waits for document ready, so the enclosing form
  // must be in the page by then.
  js_validate   ( writer,  ctx );
 }
 /**
  * Replaces each static label array with per-language strings, keyed by the array's name and
  * falling back to the English text. Every instance sees the change.
  */
 public static void init  ( I18N[] langList)
 {
  CITY  = I18N.Default. getStrings  ( langList, "CITY", "City" );
  CONTACT_EMAIL  = I18N.Default. getStrings  ( langList, "CONTACT_EMAIL", "Contact Email" );
  COUNTRY  = I18N.Default. getStrings  ( langList, "COUNTRY", "Country" );
  COUNTY  = I18N.Default. getStrings  ( langList, "COUNTY", "County" );
  NAME  = I18N.Default. getStrings  ( langList, "NAME", "Name" );
  PHONE_NUMBER  = I18N.Default. getStrings  ( langList, "PHONE_NUMBER", "Phone Number" );
  STATE  = I18N.Default. getStrings  ( langList, "STATE", "State" );
  STREET_ADDRESS  = I18N.Default. getStrings  ( langList, "STREET_ADDRESS", "Street Address" );
  ZIP_CODE  = I18N.Default. getStrings  ( langList, "ZIP_CODE", "Zip Code" );
 }
 /**
  * Reads all nine text fields on any request, GET included. A missing parameter leaves its field
  * null; add_contact is not read.
  */
 public static AddOrganizationForm getInstance( HttpServletRequest request)
 {
  AddOrganizationForm __INSTANCE__ = new AddOrganizationForm(); 
  __INSTANCE__.address_city  = request.getParameter("address_city");
  __INSTANCE__.address_country  = request.getParameter("address_country");
  __INSTANCE__.address_county  = request.getParameter("address_county");
  __INSTANCE__.address_state  = request.getParameter("address_state");
  __INSTANCE__.address_street  = request.getParameter("address_street");
  __INSTANCE__.address_zip_code  = request.getParameter("address_zip_code");
  __INSTANCE__.email  = request.getParameter("email");
  __INSTANCE__.name  = request.getParameter("name");
  __INSTANCE__.work_phone  = request.getParameter("work_phone");
  return __INSTANCE__; 
 }
 // Reads the request parameters only when the request is a form submit.
 public static AddOrganizationForm GetInstance( HttpServletRequest req)
 {
  AddOrganizationForm __INSTANCE__ = new AddOrganizationForm(); 
  if ( Renderer.Util.isSubmit(req) )
  {
   __INSTANCE__.address_city  = req.getParameter("address_city");
   __INSTANCE__.address_country  = req.getParameter("address_country");
   __INSTANCE__.address_county  = req.getParameter("address_county");
   __INSTANCE__.address_state  = req.getParameter("address_state");
   __INSTANCE__.address_street  = req.getParameter("address_street");
   __INSTANCE__.address_zip_code  = req.getParameter("address_zip_code");
   __INSTANCE__.email  = req.getParameter("email");
   __INSTANCE__.name  = req.getParameter("name");
   __INSTANCE__.work_phone  = req.getParameter("work_phone");
  }
  return __INSTANCE__; 
 }
 /**
  * Copies both messages, add_contact and all nine text fields. _ERRORS_ stays as it was on the
  * target.
  */
 public static void COPY( AddOrganizationForm from,  AddOrganizationForm to)
 {
  to.validation_error  = from.validation_error;
  to.success_message  = from.success_message;
  to.add_contact  = from.add_contact;
  to.name  = from.name;
  to.email  = from.email;
  to.work_phone  = from.work_phone;
  to.address_street  = from.address_street;
  to.address_county  = from.address_county;
  to.address_state  = from.address_state;
  to.address_city  = from.address_city;
  to.address_zip_code  = from.address_zip_code;
  to.address_country  = from.address_country;
 }
 @Override
 public  void form  ( PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
  // One language index serves every label below. It must lie within the length of each array.
  int idx = ctx.getLangIndex();
  // Every group below follows one pattern. A row div gains has-error when _ERRORS_ has a message
  // for the field, a label in a 4-column cell points at the input id, a text input in an 8-column
  // cell is filled with the current value, and the error text goes in a help-block paragraph.
  writer.print( "<div class='form-group row "); 
  String err_text_name = __err_(ctx, "name");
  if ( !Validator.empty(err_text_name)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_name\""); 
    writer.print( ">"); 
   writer.print( NAME[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    // Echoes the current name through Misc.html, so a rejected submit shows what the user entered.
    writer.print( "value=\""); writer.print( mm.util.Misc.html(name) ); writer.print( "\" "); 
    writer.print( "name=\"name\" "); 
    writer.print( "id=\"id_name\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_name)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_name) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // Email has no client-side rule, so its format is checked only where _ERRORS_ gets filled.
  String err_text_email = __err_(ctx, "email");
  if ( !Validator.empty(err_text_email)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_email\""); 
    writer.print( ">"); 
   writer.print( CONTACT_EMAIL[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(email) ); writer.print( "\" "); 
    writer.print( "name=\"email\" "); 
    writer.print( "id=\"id_email\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_email)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_email) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // work_phone is the only field with a rule in js_validate_only, so the browser can block a
  // submit over this input alone.
  String err_text_work_phone = __err_(ctx, "work_phone");
  if ( !Validator.empty(err_text_work_phone)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_work_phone\""); 
    writer.print( ">"); 
   writer.print( PHONE_NUMBER[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(work_phone) ); writer.print( "\" "); 
    writer.print( "name=\"work_phone\" "); 
    writer.print( "id=\"id_work_phone\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_work_phone)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_work_phone) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // The address groups start here and use the same layout. Street, county, state, city and zip
  // code come in that order, and country is left out.
  String err_text_address_street = __err_(ctx, "address_street");
  if ( !Validator.empty(err_text_address_street)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_address_street\""); 
    writer.print( ">"); 
   writer.print( STREET_ADDRESS[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(address_street) ); writer.print( "\" "); 
    writer.print( "name=\"address_street\" "); 
    writer.print( "id=\"id_address_street\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_address_street)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_address_street) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // County has no client-side rule. Any text passes the browser and can only be rejected through
  // _ERRORS_.
  String err_text_address_county = __err_(ctx, "address_county");
  if ( !Validator.empty(err_text_address_county)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_address_county\""); 
    writer.print( ">"); 
   writer.print( COUNTY[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(address_county) ); writer.print( "\" "); 
    writer.print( "name=\"address_county\" "); 
    writer.print( "id=\"id_address_county\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_address_county)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_address_county) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // State is a plain text input. Nothing limits it to a fixed list of values.
  String err_text_address_state = __err_(ctx, "address_state");
  if ( !Validator.empty(err_text_address_state)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_address_state\""); 
    writer.print( ">"); 
   writer.print( STATE[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(address_state) ); writer.print( "\" "); 
    writer.print( "name=\"address_state\" "); 
    writer.print( "id=\"id_address_state\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_address_state)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_address_state) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // City uses the CITY label at the shared language index, like every other group.
  String err_text_address_city = __err_(ctx, "address_city");
  if ( !Validator.empty(err_text_address_city)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_address_city\""); 
    writer.print( ">"); 
   writer.print( CITY[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(address_city) ); writer.print( "\" "); 
    writer.print( "name=\"address_city\" "); 
    writer.print( "id=\"id_address_city\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_address_city)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_address_city) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  writer.print( "<div class='form-group row "); 
  // Zip code is free text with no format rule in the script.
  String err_text_address_zip_code = __err_(ctx, "address_zip_code");
  if ( !Validator.empty(err_text_address_zip_code)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-4 control-label\" "); 
    writer.print( "for=\"id_address_zip_code\""); 
    writer.print( ">"); 
   writer.print( ZIP_CODE[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-8\" "); 
    writer.print( ">"); 
   writer.print( "<input type=\"text\" "); 
    writer.print( "value=\""); writer.print( mm.util.Misc.html(address_zip_code) ); writer.print( "\" "); 
    writer.print( "name=\"address_zip_code\" "); 
    writer.print( "id=\"id_address_zip_code\" "); 
    writer.print( "class=\" form-control\" "); 
   writer.print( "/>"); 
  if ( !Validator.empty(err_text_address_zip_code)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_address_zip_code) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  // Closing the last group ends the output. No submit button or hidden field is written here.
  writer.print( "</div>"); 
 }
 @Override
 public  void js_validate  ( PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
  // Wraps the rules in a script tag and a jQuery document-ready callback, so the script runs only
  // after the page has loaded.
  ctx.getLangIndex();
  writer.print( "<script>\n");; 
  writer.print( "$(function(){\n"); 
  js_validate_only   ( writer,  ctx );
  writer.print( "})\n"); 
  writer.print( "</script>"); 
 }
 public static void js_validate_only  ( PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
  ctx.getLangIndex();
  // Must match the id of the form element that the caller wraps around render's output, because
  // this class writes none.
  writer.print( "$('#add_contact_organization_form').validate("); 
  writer.print( "{\n"); 
  // phoneUS is not a core jQuery Validation method; it comes from the plugin's additional methods,
  // which must be loaded for the rule to work. That method accepts blank input, and no field is
  // required, so an empty form passes.
  writer.print( "rules:{work_phone:{phoneUS:true}},\n"); 
  writer.print( "highlight: function(element) {\n"); 
  writer.print( "$(element).closest('.form-group').addClass('has-error');\n"); 
  writer.print( "},\n"); 
  writer.print( "unhighlight: function(element) {\n"); 
  writer.print( "$(element).closest('.form-group').removeClass('has-error');\n"); 
  writer.print( "},\n"); 
  writer.print( "errorElement: 'span',\n"); 
  writer.print( "errorClass: 'help-block',\n"); 
  // Puts the message after the .input-group wrapper when an input has one, and otherwise right
  // after the input. This keeps the message outside the grouped controls.
  writer.print( "errorPlacement: function(error, element) {\n"); 
  writer.print( "if(element.parent('.input-group').length) {\n"); 
  writer.print( "error.insertAfter(element.parent());\n"); 
  writer.print( "} else {\n"); 
  writer.print( "error.insertAfter(element);\n"); 
  writer.print( "}\n"); 
  writer.print( "},\n"); 
  writer.print( "submitHandler: function(form) {\n"); 
  // Disables every submit button on the page before submitting, so repeated clicks cannot send the
  // form more than once.
  writer.print( "$(\"[type='submit']\").attr(\"disabled\", true);\n"); 
  writer.print( "form.submit();\n"); 
  writer.print( "}\n"); 
  writer.print( "})\n"); 
 }
 /**
  * Renders into a string through Renderer.Util.toString. Any exception becomes "ERROR : " plus its
  * message instead of being thrown.
  */
 public String asString()
 {
  try {
   return Renderer.Util.toString(this);
  }
  catch ( Exception ex)
  {
   return "ERROR : " + ex.getMessage(); 
  }
 }
 public static void main( String[] args) throws Exception 
 {
  // Prints toString(), not asString(), of an empty form.
  System.out.println( (new AddOrganizationForm()).toString() ); 
 }
}
