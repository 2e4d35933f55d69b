/*
 * Binds and renders the form that uploads a new profile picture for the current user. A controller
 * creates it with getInstance or GetInstance, may set the messages, _ERRORS_ and redirect, and
 * then calls render. render shows the current avatar, a link to a crop popup, a file input and a
 * hidden redirect, and appends a jQuery Validate script that limits the file to images. The form
 * posts as multipart to its own URL with a query string built by mm.spring.UI.csrf_action.
 */
package mm.app.ui;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class EditProfileImgForm implements Renderer{
 public String  validation_error;
 public String  success_message;

  public String  file;
  public String  save;
    
 
  public transient Errors _ERRORS_;
   public String getFile() { return file; } 
   public void   setFile(String v) { file=v; } 
   /**
    * Accessors for redirect, which is declared further down, after init.
    */
   public String getRedirect() { return redirect; } 
   public void   setRedirect(String v) { redirect=v; } 
   private final String _err_(ApplicationContext r,String s){  return mm.spring.Support.error(r,_ERRORS_,s);}
   /**
    * URL-encodes s as UTF-8 and turns each + that URLEncoder writes for a space into %20 for use
    * in a path, e.g. "a b" becomes a+b, then a%20b; null stays null.
    */
   private static String _url_(String s) throws java.io.UnsupportedEncodingException { return s == null ? null : java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20"); }
       
  public EditProfileImgForm(){} 



  /**
   * Four identical defaults indexed by the language index; init replaces the array for every
   * instance.
   */
  public static String PROFILE_PICTURE[]= { "Profile Picture" , "Profile Picture" , "Profile Picture" ,
  "Profile Picture" };

     public void render(java.io.PrintWriter _out_, ApplicationContext r) throws java.io.IOException
 { int _i = r.getLangIndex();

   // multipart/form-data is needed for the browser to send the chosen file's bytes.
   _out_.print("<div class=\"page-header\"><h4>Edit Profile Image</h4></div><form method=post id='edit_profile_img_form' class=\"form-horizontal\" enctype=\"multipart/form-data\" action='?"); _out_.print(mm.spring.UI.csrf_action(r)); _out_.print("'>"); 
 if (!Validator.empty(validation_error)){
 _out_.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">" );
 _out_.print(Misc.html(validation_error)); _out_.print("</div></div>"); }
 if (!Validator.empty(success_message)){
 _out_.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">" );
 // The ?t= millisecond timestamp gives each render a distinct image URL, so the browser fetches
 // the picture again instead of reusing a cached one.
 _out_.print(Misc.html(success_message)); _out_.print("</div></div>"); } _out_.print("<div class=\"form-group\"><div class=\"col-sm-9 col-sm-offset-3\"><img src=\""); _out_.print(UI.img(r.getUser())); _out_.print("?t="); _out_.print(Misc.html(System.currentTimeMillis()));
 _out_.print("\" class=\"img-responsive\" style=\"width:80px\"><a href=\"javascript:void()\" onclick=\"window.open('"); _out_.print(mm.application.ApplicationConfig.getContext());
 _out_.print("/user/");
 // The popup path is built from the encoded user string and ends with avatar directly followed by
 // the user's uid.
 _out_.print(Misc.html(_url_(r.getString("user")))); _out_.print("/account/crop/img/avatar"); _out_.print( (r.getUser()).getUid());
 _out_.print("', 'cropper_window', 'width=1000,height=600,scrollbars=no')\" / >Crop Image</a></div></div><div class='form-group row ");
 final String _e0 = _err_(r,"file");
 if (!Validator.empty(_e0)) _out_.print("has-error");_out_.print("'><label class=\"col-sm-3 control-label\" for=\"id_file\">");
   _out_.print(PROFILE_PICTURE[_i]);; _out_.print("\n</label><div class=\"col-sm-9\" ><input type=\"file\" id=id_file\nname=\"file\" />");
 // Echoes redirect into a hidden input so its value survives the post.
 if (!Validator.empty(_e0)) { _out_.print("<p class=\"help-block\">");_out_.print(Misc.html(_e0));_out_.print("</p>");} _out_.print("</div></div><input type=\"hidden\" id=\"id_redirect\" name=\"redirect\" value=\"");
 _out_.print(Misc.html(redirect));
 _out_.print("\"/><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"save\" >save</button>&nbsp;<button class=\"btn btn-default\" type=\"button\" id=\"id_save\" value=\"save\" name=\"cancel\" >cancel</button></div></div>\n");
 _out_.print(Renderer.Util.ts(r));  _out_.print("</form>"); js_validate(_out_,r); }

 

	public static void init(I18N loc[])
	{

    PROFILE_PICTURE=I18N.Default.getStrings(loc,"PROFILE_PICTURE","Profile Picture");

    

	}
 /**
  * Bound from the redirect parameter by both factories and copied by COPY, like the fields
  * declared above.
  */
 public String redirect; 

 

    
           
 public static EditProfileImgForm getInstance(javax.servlet.http.HttpServletRequest r){
  EditProfileImgForm _o = new EditProfileImgForm();
  _o.file =  r.getParameter("file");
    _o.redirect =  r.getParameter("redirect");
    _o.save =  r.getParameter("save");
  return _o; }
 // Reads the request parameters only when the form was submitted
 public static EditProfileImgForm GetInstance(javax.servlet.http.HttpServletRequest r){ EditProfileImgForm _o = new EditProfileImgForm();
 // When isSubmit is false, file, redirect and save all stay null.
 if (Renderer.Util.isSubmit(r)){
    _o.file =  r.getParameter("file");
    _o.redirect =  r.getParameter("redirect");
    _o.save =  r.getParameter("save");}
     return _o;} /* GetInstance */
    
/**
 * Copies the messages and the three bound fields from s to c; _ERRORS_ is not copied.
 */
public static void COPY(EditProfileImgForm s,EditProfileImgForm c){  c.validation_error =  s.validation_error;  c.success_message =  s.success_message;  

  c.file =  s.file;  
  c.redirect =  s.redirect;  
  c.save =  s.save;  
}

 

 


 public String toString(){
  StringBuilder sb = new StringBuilder(128);   

  sb.append("file=");   sb.append(file) ;   sb.append("\n"); 
  sb.append("redirect=");   sb.append(redirect) ;   sb.append("\n"); 
  sb.append("save=");   sb.append(save) ;   sb.append("\n"); 

  return sb.toString();} 


	

	
	 

  public void js_validate(java.io.PrintWriter _out_,ApplicationContext r) throws java.io.IOException { r.getLangIndex();
      _out_.print("<script>\n$(function(){\n");   js_validate_only(_out_,r);
_out_.print("})\n</script>"); }
  public static void js_validate_only(java.io.PrintWriter _out_,ApplicationContext r) throws java.io.IOException { r.getLangIndex();
      _out_.print("$('#edit_profile_img_form').validate({\n");
// The accept rule checks on the client that the chosen file has an image MIME type.
_out_.print("rules:{file:{accept:\"image/*\"}},\n");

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
// Same guard as the profile form: disable the submit buttons, then submit natively, so repeated
// clicks do not post twice.
_out_.print("submitHandler: function(form) {\n");
_out_.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
_out_.print("form.submit();\n"); 
_out_.print("}\n"); 
_out_.print("})\n");  }

 public String asString()
  { try { return Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); } }

   public static void main(String args[]) throws Exception
   {
    System.out.println(new EditProfileImgForm().toString());
   } /* main */ 

      
	
}
