/*
 * Builds the HTML for a note comment form and the jQuery Validate script that checks it in the
 * browser. A caller fills an instance from the request with getInstance or GetInstance, may set
 * validation_error, success_message and _ERRORS_, then calls render. render writes the form tag,
 * any message panels, the fields from form(), the output of Renderer.Util.ts, the closing tag and
 * then the script from js_validate. The label arrays are shared statics that init replaces with
 * per-language strings, and every render picks one entry with ctx.getLangIndex().
 */
package jalvilia.ui;

import jalvilia.controllers.projects.Notes;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * Overrides getId and setId so that code working through the Notes.NoteModal type reads and writes
 * the id field declared here.
 */
public class AddNoteForm extends Notes.NoteModal implements Renderer 
{
 /**
  * Shown in a red panel above the fields when non-empty. Neither factory reads it from the
  * request, so it must be set after construction.
  */
 public String validation_error;
 /**
  * Shown in a green panel after the error panel when non-empty. Like validation_error, only code
  * outside the factories sets it.
  */
 public String success_message;
 public String comment; 
 public String id; 
 
 public String getComment()
 {
  return this.comment; 
 }
 public void setComment(String comment )
 {
  this.comment = comment; 
 }
 @Override
 public String getId()
 {
  return this.id; 
 }
 @Override
 public void setId(String id )
 {
  this.id = id; 
 }
 /**
  * Looks up the message for one field in _ERRORS_ through mm.spring.Support.error. form() treats
  * an empty result as no error for that field.
  */
 private final String __err_(ApplicationContext ctx, String field) { return mm.spring.Support.error(ctx, _ERRORS_, field); }
 /**
  * Transient, so Java serialization leaves it out. COPY does not carry it over either, so a copied
  * form shows no field errors until this is set again.
  */
 public transient  Errors _ERRORS_; 
 /**
  * Placeholder text with one entry per language index. These built-in defaults have four entries,
  * so before init runs, ctx.getLangIndex() must return 0 to 3.
  */
 public static String[] PLEASE_LEAVE_A_C47  = new String[] { "Please leave a comment if you get any questions" ,"Please leave a comment if you get any questions" ,"Please leave a comment if you get any questions" ,"Please leave a comment if you get any questions" };
 public static String[] YOUR_COMMENT  = new String[] { "Your Comment" ,"Your Comment" ,"Your Comment" ,"Your Comment" };
 @Override
 public void render(PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
  ctx.getLangIndex();
  // Must match the selector '#edit_note_form' written by js_validate_only, or the validation
  // script binds to nothing.
  String form_id  = "edit_note_form";
  writer.print( "<form method=post "); 
   writer.print( "id='"); writer.print( form_id ); writer.print( "' ");; 
   writer.print( "class=\"form-horizontal\" "); 
   writer.print( "action=''>"); 
  // Both panels pass their text through Misc.html before printing, and they print in a fixed
  // order: error first, then success.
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
  writer.print( Renderer.Util.ts(ctx)); 
  writer.print( "</form>"); 
  js_validate   ( writer,  ctx );
 }
 /**
  * Swaps each label array for the strings that I18N.Default.getStrings returns for the key, with
  * the English text as the fallback. Because the arrays are static, this changes every instance at
  * once.
  */
 public static void init  ( I18N[] langList)
 {
  PLEASE_LEAVE_A_C47  = I18N.Default. getStrings  ( langList, "PLEASE_LEAVE_A_C47", "Please leave a comment if you get any questions" );
  YOUR_COMMENT  = I18N.Default. getStrings  ( langList, "YOUR_COMMENT", "Your Comment" );
 }
 /**
  * Copies comment and id from the request on any request, GET included. A parameter that is absent
  * leaves its field null.
  */
 public static AddNoteForm getInstance( HttpServletRequest request)
 {
  AddNoteForm __INSTANCE__ = new AddNoteForm(); 
  __INSTANCE__.comment  = request.getParameter("comment");
  __INSTANCE__.id  = request.getParameter("id");
  return __INSTANCE__; 
 }
 // Reads the request parameters only when the request is a form submit.
 public static AddNoteForm GetInstance( HttpServletRequest req)
 {
  AddNoteForm __INSTANCE__ = new AddNoteForm(); 
  if ( Renderer.Util.isSubmit(req) )
  {
   __INSTANCE__.comment  = req.getParameter("comment");
   __INSTANCE__.id  = req.getParameter("id");
  }
  return __INSTANCE__; 
 }
 /**
  * Copies the messages and both fields. _ERRORS_ stays as it was on the target.
  */
 public static void COPY( AddNoteForm from,  AddNoteForm to)
 {
  to.validation_error  = from.validation_error;
  to.success_message  = from.success_message;
  to.comment  = from.comment;
  to.id  = from.id;
 }
 @Override
 public  void form  ( PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
  // Picks the label and placeholder text for the current language, so it must be a valid index
  // into both arrays.
  int idx = ctx.getLangIndex();
  writer.print( "<div class='form-group row "); 
  String err_text_comment = __err_(ctx, "comment");
  // Bootstrap styles the whole row red when the field has a server-side error. The class string
  // stays open until the closing quote below.
  if ( !Validator.empty(err_text_comment)) writer.print( "has-error"); 
   writer.print( "'>"); 
   writer.print( "<label "); 
    writer.print( "class=\"col-md-2 control-label\" "); 
    writer.print( "for=\"id_comment\""); 
    writer.print( ">"); 
   writer.print( YOUR_COMMENT[ idx] ); 
   writer.print("\n"); 
   writer.print( "</label>"); 
   writer.print( "<div "); 
    writer.print( "class=\"col-md-10\" "); 
    writer.print( ">"); 
   writer.print( "<textarea "); 
    writer.print( "id=\"id_comment\" "); 
    writer.print( "name=\"comment\" "); 
    writer.print( "class=\" form-control\" "); 
    writer.print( "placeholder=\""); writer.print( PLEASE_LEAVE_A_C47[ idx] ); writer.print( "\" "); 
    writer.print( "rows='4' "); 
    writer.print( "cols='40' "); 
    writer.print( "style='width:90%'"); 
   writer.print( ">" ); 
   // Puts the current comment back into the textarea, so a user whose submit was rejected keeps
   // the text they typed.
   writer.print( mm.util.Misc.html(comment) ); 
    writer.print( "</textarea>"); 
  if ( !Validator.empty(err_text_comment)) {
   writer.print( "<p class=\"help-block\">"); 
   writer.print( mm.util.Misc.html(err_text_comment) ); 
   writer.print( "</p>"); 
  }
 ; 
  writer.print( "</div>"); 
  writer.print( "</div>"); 
  // Posts the note id back as parameter "id", which getInstance and GetInstance read on the next
  // request.
  writer.print( "<input type=\"hidden\" "); 
   writer.print( "id=\"id_id\" "); 
   writer.print( "name=\"id\" "); 
   writer.print( "value=\""); writer.print( mm.util.Misc.html(id) ); writer.print( "\"/>"); 
 }
 @Override
 public  void js_validate  ( PrintWriter writer,  ApplicationContext ctx) throws IOException
 {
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
  writer.print( "$('#edit_note_form').validate("); 
  writer.print( "{\n"); 
  // The only rule is that comment is required. A blank textarea blocks the submit in the browser,
  // while other checks must come back through _ERRORS_.
  writer.print( "rules:{comment:{required:true}},\n"); 
  writer.print( "highlight: function(element) {\n"); 
  writer.print( "$(element).closest('.form-group').addClass('has-error');\n"); 
  writer.print( "},\n"); 
  writer.print( "unhighlight: function(element) {\n"); 
  writer.print( "$(element).closest('.form-group').removeClass('has-error');\n"); 
  writer.print( "},\n"); 
  writer.print( "errorElement: 'span',\n"); 
  writer.print( "errorClass: 'help-block',\n"); 
  writer.print( "errorPlacement: function(error, element) {\n"); 
  // An input inside a Bootstrap .input-group gets its message after the group wrapper, so the text
  // does not break the joined add-on layout.
  writer.print( "if(element.parent('.input-group').length) {\n"); 
  writer.print( "error.insertAfter(element.parent());\n"); 
  writer.print( "} else {\n"); 
  writer.print( "error.insertAfter(element);\n"); 
  writer.print( "}\n"); 
  writer.print( "},\n"); 
  writer.print( "submitHandler: function(form) {\n"); 
  // Disables every submit button on the page, not just this form's, and then submits. A second
  // click therefore cannot send the form twice.
  writer.print( "$(\"[type='submit']\").attr(\"disabled\", true);\n"); 
  writer.print( "form.submit();\n"); 
  writer.print( "}\n"); 
  writer.print( "})\n"); 
 }
 /**
  * Renders the form into a string through Renderer.Util.toString. Any exception becomes the text
  * "ERROR : " plus its message instead of being thrown.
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
  System.out.println( (new AddNoteForm()).toString() ); 
 }
}
