/*
 * Holds, binds and renders the edit-profile form for a user's details: a hidden uid, an optional
 * short id and email, then name, phone, fax and an about text. A controller builds it from the
 * request with getInstance or GetInstance and may set show_huid, show_email, the messages and
 * _ERRORS_. It then calls render, which writes Bootstrap-styled HTML and ends by calling
 * js_validate to emit a jQuery Validate script. Labels come from static per-language string arrays
 * indexed by the context's language index, and the static init replaces them for every instance.
 */
package mm.app.ui;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class EditProfileAboutForm implements Renderer{
 /**
  * Shown in a red panel above the fields when non-empty; no factory reads it from the request, so
  * only server code sets it, as with success_message.
  */
 public String  validation_error;
 public String  success_message;
 /**
  * Both flags default to false and no factory sets them, so the short id and email groups stay out
  * of the HTML unless the caller turns them on before render.
  */
 public boolean show_huid;
 public boolean show_email;

  /**
   * Written back into a hidden input; the client-side remote checks also send it, next to the huid
   * or email being checked.
   */
  public String  uid;
  public String  huid;
  public String  email;
  public String  name;
  public String  phone;
  public String  fax;
  public String  about;
  /**
   * Holds the submit button's value when save was pressed; it has no accessors and render never
   * writes it back.
   */
  public String  save;
    
 
  /**
   * Field errors consulted by _err_ during render; transient, so Java serialization skips it, and
   * COPY does not carry it over.
   */
  public transient Errors _ERRORS_;
   public String getUid() { return uid; } 
   public void   setUid(String v) { uid=v; } 
   public String getHuid() { return huid; } 
   public void   setHuid(String v) { huid=v; } 
   public String getEmail() { return email; } 
   public void   setEmail(String v) { email=v; } 
   public String getName() { return name; } 
   public void   setName(String v) { name=v; } 
   public String getPhone() { return phone; } 
   public void   setPhone(String v) { phone=v; } 
   public String getFax() { return fax; } 
   public void   setFax(String v) { fax=v; } 
   public String getAbout() { return about; } 
   public void   setAbout(String v) { about=v; } 
   /**
    * Returns the message for one field name. render calls it once per shown field and uses a
    * non-empty result both to add has-error to the group and to print a help-block paragraph.
    */
   private final String _err_(ApplicationContext r,String s){  return mm.spring.Support.error(r,_ERRORS_,s);}
       
  public EditProfileAboutForm(){} 



  /**
   * Each label array starts with four identical defaults, one slot per language index; render
   * reads slot getLangIndex(), so an index above 3 throws ArrayIndexOutOfBoundsException unless
   * init has installed longer arrays.
   */
  public static String ABOUT_ME[]= { "About Me" , "About Me" , "About Me" , "About Me" };

  public static String EMAIL[]= { "Email" , "Email" , "Email" , "Email" };

  /**
   * Used only inside the generated script as a remote-check message, never in the HTML fields; the
   * same holds for ID_IS_ALREADY_BE23.
   */
  public static String EMAIL_HAS_ALREAD27[]= { "Email has already been used" ,
  "Email has already been used" , "Email has already been used" ,
  "Email has already been used" };

  public static String FAX_NUMBER[]= { "FAX Number" , "FAX Number" , "FAX Number" , "FAX Number" };

  public static String FULL_NAME[]= { "Full Name" , "Full Name" , "Full Name" , "Full Name" };

  public static String ID_IS_ALREADY_BE23[]= { "Id is already been used" , "Id is already been used" ,
  "Id is already been used" , "Id is already been used" };

  public static String PHONE_NUMBER[]= { "Phone Number" , "Phone Number" , "Phone Number" , "Phone Number" };

  public static String SHORT_USER_ID[]= { "Short User Id" , "Short User Id" , "Short User Id" , "Short User Id" };

  public static String SOMETHING_ABOUT_18[]= { "Something about me" , "Something about me" ,
  "Something about me" , "Something about me" };

  public static String YOUR_NAME[]= { "Your Name" , "Your Name" , "Your Name" , "Your Name" };

     /**
      * Writes the whole form in one pass: header, optional error and success panels, hidden uid,
      * field groups, two buttons, the Renderer.Util.ts(r) output, the closing tag and then the
      * validation script.
      */
     public void render(java.io.PrintWriter _out_, ApplicationContext r) throws java.io.IOException
 { int _i = r.getLangIndex();

   // action='' posts back to the page's own URL.
   _out_.print("<div class=\"page-header\"><h4>Edit Profile</h4></div><form method=post id='edit_profile_form' class=\"form-horizontal\" action=''>"); 
 if (!Validator.empty(validation_error)){
 _out_.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">" );
 _out_.print(Misc.html(validation_error)); _out_.print("</div></div>"); }
 if (!Validator.empty(success_message)){
 _out_.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">" );
 _out_.print(Misc.html(success_message)); _out_.print("</div></div>"); }
 // Keeps the account id across the post; the remote checks read it through the id_uid element id.
 _out_.print("<input type=\"hidden\" id=\"id_uid\" name=\"uid\" value=\"");
 _out_.print(Misc.html(uid)); _out_.print("\"/>");
 // Each field group repeats one pattern: error lookup, has-error class, label, input holding the
 // current value, optional help-block.
 if (show_huid){ _out_.print("<div class='form-group row ");
 final String _e0 = _err_(r,"huid");
 if (!Validator.empty(_e0)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_huid\">");
   _out_.print(SHORT_USER_ID[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
 _out_.print(Misc.html(huid));
 _out_.print("\" name=\"huid\" id=\"id_huid\" class=\" form-control\" />");
 if (!Validator.empty(_e0)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e0));_out_.print("</p>");} _out_.print("</div></div>"); }
 if (show_email){ _out_.print("<div class='form-group row ");
 final String _e1 = _err_(r,"email");
 if (!Validator.empty(_e1)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
   _out_.print(EMAIL[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
 _out_.print(Misc.html(email));
 _out_.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
 if (!Validator.empty(_e1)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e1));_out_.print("</p>");} _out_.print("</div></div>"); } _out_.print("<div class='form-group row ");
 final String _e2 = _err_(r,"name");
 if (!Validator.empty(_e2)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_name\">");
   _out_.print(YOUR_NAME[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
 _out_.print(Misc.html(name));
 // The name field takes its label and placeholder from different arrays, YOUR_NAME and FULL_NAME;
 // phone and fax reuse one array for both.
 _out_.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" placeholder=\"");
   _out_.print(FULL_NAME[_i]);_out_.print("\" />");
 if (!Validator.empty(_e2)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e2));_out_.print("</p>");}  _out_.print("</div></div><div class='form-group row ");
 final String _e3 = _err_(r,"phone");
 if (!Validator.empty(_e3)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_phone\">");
   _out_.print(PHONE_NUMBER[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
 _out_.print(Misc.html(phone));
 _out_.print("\" name=\"phone\" id=\"id_phone\" class=\" form-control\" placeholder=\"");
   _out_.print(PHONE_NUMBER[_i]);_out_.print("\" />");
 if (!Validator.empty(_e3)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e3));_out_.print("</p>");}  _out_.print("</div></div><div class='form-group row ");
 final String _e4 = _err_(r,"fax");
 if (!Validator.empty(_e4)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_fax\">");
   _out_.print(FAX_NUMBER[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
 _out_.print(Misc.html(fax));
 _out_.print("\" name=\"fax\" id=\"id_fax\" class=\" form-control\" placeholder=\"");
   _out_.print(FAX_NUMBER[_i]);_out_.print("\" />");
 if (!Validator.empty(_e4)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e4));_out_.print("</p>");}  _out_.print("</div></div><div class='form-group row ");
 final String _e5 = _err_(r,"about");
 if (!Validator.empty(_e5)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_about\">");
   // The about text goes between the textarea tags rather than into a value attribute, because
   // that is how a textarea takes its content.
   _out_.print(ABOUT_ME[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_about\" name=\"about\" class=\"input-xlarge form-control\" placeholder=\"");
   _out_.print(SOMETHING_ABOUT_18[_i]);_out_.print("\" >");
 _out_.print(Misc.html(about));
 _out_.print("</textarea>");
 // Only save submits; cancel is type button, so pressing it sends nothing by itself.
 if (!Validator.empty(_e5)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e5));_out_.print("</p>");}  _out_.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"save\" >save</button>&nbsp;<button class=\"btn btn-default\" type=\"button\" id=\"id_save\" value=\"save\" name=\"cancel\" >cancel</button></div></div>\n");
 _out_.print(Renderer.Util.ts(r));  _out_.print("</form>"); js_validate(_out_,r); }

 

	/**
	 * Replaces every label array with I18N.Default.getStrings for its key, passing the English
	 * default. Since the arrays are static, a call changes every form rendered afterwards, so it
	 * belongs before any render.
	 */
	public static void init(I18N loc[])
	{

    ABOUT_ME=I18N.Default.getStrings(loc,"ABOUT_ME","About Me");

    EMAIL=I18N.Default.getStrings(loc,"EMAIL","Email");

    EMAIL_HAS_ALREAD27=I18N.Default.getStrings(loc,"EMAIL_HAS_ALREAD27","Email has already been used");

    FAX_NUMBER=I18N.Default.getStrings(loc,"FAX_NUMBER","FAX Number");

    FULL_NAME=I18N.Default.getStrings(loc,"FULL_NAME","Full Name");

    ID_IS_ALREADY_BE23=I18N.Default.getStrings(loc,"ID_IS_ALREADY_BE23","Id is already been used");

    PHONE_NUMBER=I18N.Default.getStrings(loc,"PHONE_NUMBER","Phone Number");

    SHORT_USER_ID=I18N.Default.getStrings(loc,"SHORT_USER_ID","Short User Id");

    SOMETHING_ABOUT_18=I18N.Default.getStrings(loc,"SOMETHING_ABOUT_18","Something about me");

    YOUR_NAME=I18N.Default.getStrings(loc,"YOUR_NAME","Your Name");

    

	}
 

 

    
           
 /**
  * Copies every bound parameter unconditionally; getParameter returns null for an absent
  * parameter, so on a plain GET all fields are null.
  */
 public static EditProfileAboutForm getInstance(javax.servlet.http.HttpServletRequest r){
  EditProfileAboutForm _o = new EditProfileAboutForm();
  _o.about =  r.getParameter("about");
    _o.email =  r.getParameter("email");
    _o.fax =  r.getParameter("fax");
    _o.huid =  r.getParameter("huid");
    _o.name =  r.getParameter("name");
    _o.phone =  r.getParameter("phone");
    _o.save =  r.getParameter("save");
    _o.uid =  r.getParameter("uid");
  return _o; }
 // Reads the request parameters only when the form was submitted
 public static EditProfileAboutForm GetInstance(javax.servlet.http.HttpServletRequest r){ EditProfileAboutForm _o = new EditProfileAboutForm();
 // When isSubmit is false the form comes back with every field null, ready for the caller to fill
 // from stored data.
 if (Renderer.Util.isSubmit(r)){
    _o.about =  r.getParameter("about");
    _o.email =  r.getParameter("email");
    _o.fax =  r.getParameter("fax");
    _o.huid =  r.getParameter("huid");
    _o.name =  r.getParameter("name");
    _o.phone =  r.getParameter("phone");
    _o.save =  r.getParameter("save");
    _o.uid =  r.getParameter("uid");}
     return _o;} /* GetInstance */
    
/**
 * Shallow copy of every state field from s to c, flags and messages included; the strings are
 * shared references.
 */
public static void COPY(EditProfileAboutForm s,EditProfileAboutForm c){  c.validation_error =  s.validation_error;  c.success_message =  s.success_message;  
  c.show_huid =  s.show_huid;  
  c.show_email =  s.show_email;  

  c.uid =  s.uid;  
  c.huid =  s.huid;  
  c.email =  s.email;  
  c.name =  s.name;  
  c.phone =  s.phone;  
  c.fax =  s.fax;  
  c.about =  s.about;  
  c.save =  s.save;  
}

 

 


 /**
  * Lists only the request-bound fields, alphabetically, one name=value per line, with null printed
  * as the text null.
  */
 public String toString(){
  StringBuilder sb = new StringBuilder(128);   

  sb.append("about=");   sb.append(about) ;   sb.append("\n"); 
  sb.append("email=");   sb.append(email) ;   sb.append("\n"); 
  sb.append("fax=");   sb.append(fax) ;   sb.append("\n"); 
  sb.append("huid=");   sb.append(huid) ;   sb.append("\n"); 
  sb.append("name=");   sb.append(name) ;   sb.append("\n"); 
  sb.append("phone=");   sb.append(phone) ;   sb.append("\n"); 
  sb.append("save=");   sb.append(save) ;   sb.append("\n"); 
  sb.append("uid=");   sb.append(uid) ;   sb.append("\n"); 

  return sb.toString();} 


	

	
	 

  /**
   * Wraps js_validate_only in a script tag and a jQuery ready handler, so the rules attach once
   * the DOM is built.
   */
  public void js_validate(java.io.PrintWriter _out_,ApplicationContext r) throws java.io.IOException { r.getLangIndex();
      _out_.print("<script>\n$(function(){\n");   js_validate_only(_out_,r);
_out_.print("})\n</script>"); }
  /**
   * Static, so it can emit the rules without an instance; it writes only the validate() call, for
   * pages that supply their own wrapper.
   */
  public static void js_validate_only(java.io.PrintWriter _out_,ApplicationContext r) throws java.io.IOException { int _i = r.getLangIndex();
      _out_.print("$('#edit_profile_form').validate({\n");
// huid must be 6 to 20 characters and email a well-formed address. Each also gets a remote GET
// check under the application context path, which sends the hidden uid value alongside the field.
_out_.print("rules:{huid:{rangelength:[6,20],remote:{url:\""); _out_.print(mm.application.ApplicationConfig.getContext());
_out_.print("/ajax/valid/account/huid\",type:\"GET\",data:{uid:function(){return $(\"#id_uid\").val() }}}},email:{email:true,remote:{url:\""); _out_.print(mm.application.ApplicationConfig.getContext());
_out_.print("/ajax/valid/account/email\",type:\"GET\",data:{uid:function(){return $(\"#id_uid\").val() }}}}},\n");
// A failed remote check shows the localized already-used text for the current language index.
_out_.print("messages:{huid:{remote:\""); _out_.print(ID_IS_ALREADY_BE23[_i]);
_out_.print("\"},email:{remote:\""); _out_.print(EMAIL_HAS_ALREAD27[_i]);
_out_.print("\"}},\n");
_out_.print("highlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\n");
_out_.print("unhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\n");
_out_.print("errorElement: 'span',\n");
_out_.print("errorClass: 'help-block',\n");
_out_.print("errorPlacement: function(error, element) {\n");
_out_.print("if(element.parent('.input-group').length) {\n");
_out_.print("error.insertAfter(element.parent());\n");
_out_.print("} else {\n");
_out_.print("error.insertAfter(element);\n");
_out_.print("}\n");
_out_.print("},\n");
// On a valid submit every submit button is disabled before the native form.submit() call, which
// blocks a second post from repeated clicks.
_out_.print("submitHandler: function(form) {\n");
_out_.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
_out_.print("form.submit();\n"); 
_out_.print("}\n"); 
_out_.print("})\n");  }

 /**
  * Returns ERROR : plus the exception message if Renderer.Util.toString throws, so callers always
  * get a string.
  */
 public String asString()
  { try { return Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); } }

   /**
    * Prints the toString of an empty form, so each field shows as null.
    */
   public static void main(String args[]) throws Exception
   {
    System.out.println(new EditProfileAboutForm().toString());
   } /* main */ 

      
	
}
