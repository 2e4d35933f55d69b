/*
 * Renders an HTML form for creating or editing a collection. The form has ID, title and
 * description fields, plus optional error and success panels above them. Label text comes from
 * static per-language string arrays, indexed by the context's language index; init can replace
 * these arrays from resource bundles. getInstance and GetInstance fill a new object from request
 * parameters, and render then writes the header, the message panels, the fields (through form) and
 * a trailing fragment from Util.ts. Per-field messages are looked up in _ERRORS_ through
 * Support.error.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;

import org.springframework.validation.Errors;

public class CreateListForm implements Renderer {
  public String validation_error;
  public String success_message;
  public String type;
  public String is_private;
  /**
   * When true, form skips the ID group, so only title and description are editable.
   */
  public boolean is_edit;
  public String hsid;
  public String title;
  public String description;
  public String save;
  public String getHsid(){ return hsid; }
  public void setHsid(String v){ hsid=v; }
  public String getTitle(){ return title; }
  public void setTitle(String v){ title=v; }
  public String getDescription(){ return description; }
  public void setDescription(String v){ description=v; }
  /**
   * Marked transient, so Java serialization skips it; _err_ passes it to Support.error for each
   * field lookup.
   */
  public transient Errors _ERRORS_;
  private final String _err_( ApplicationContext context, final String param )
  { return Support.error( context, _ERRORS_, param );
  }
  /**
   * Holds one entry per language index. A langIndex at or past the array length makes render throw
   * ArrayIndexOutOfBoundsException.
   */
  public static String[] CREATE_NEW_COLLE21 = { "Create new collection","Create new collection",
  "Create new collection",
  "Create new collection"
};
public static String[] DESCRIPTION = { "Description","Description",
  "Description",
  "Description"
};
public static String[] ID = { "ID","ID",
  "ID",
  "ID"
};
public static String[] TITLE = { "Title","Title",
  "Title",
  "Title"
};
  @Override
  public void render( PrintWriter out, ApplicationContext context ) throws IOException {
  // Read once, and the same index selects every label on the page.
  final int langIndex = context.getLangIndex();
  out.print( "<div class=\"page-header\"><h4>");
  {
    out.print( CREATE_NEW_COLLE21[langIndex] );
  }
  out.print( "</h4></div><form method=post id='create_list_form' class=\"form-horizontal bordered\" action=''>" );
  {
    // Each panel is written only for non-empty text, which is passed through Misc.html before
    // output.
    if ( !( mm.util.Validator.empty( validation_error ) ) )
    {
      out.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">" );
      {
        out.print( mm.util.Misc.html( validation_error ) );
      }
      out.print( "</div></div>" );
    }
  }
  {
    if ( !( mm.util.Validator.empty( success_message ) ) )
    {
      out.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">" );
      {
        out.print( mm.util.Misc.html( success_message ) );
      }
      out.print( "</div></div>" );
    }
  }
  {
    form( out, context );
  }
  {
    // Written inside the form, before the closing tag.
    out.print( Util.ts( context ) );
  }
  out.print( "</form>" );
  }
  /**
   * Reassigns the shared static arrays, so the change affects every instance. It must run before
   * rendering for bundle text to appear. The third argument of each call gives the default text.
   */
  public static void init(mm.util.I18N[] bundles) {
CREATE_NEW_COLLE21=mm.util.I18N.Default.getStrings(bundles, "CREATE_NEW_COLLE21", "Create new collection");
DESCRIPTION=mm.util.I18N.Default.getStrings(bundles, "DESCRIPTION", "Description");
ID=mm.util.I18N.Default.getStrings(bundles, "ID", "ID");
TITLE=mm.util.I18N.Default.getStrings(bundles, "TITLE", "Title");
  }
  /**
   * Copies the four request fields whether or not the request is a submit. An absent parameter
   * leaves its field null, because getParameter returns null for it. The message fields and
   * is_edit keep their defaults.
   */
  public static CreateListForm getInstance(HttpServletRequest request){
    CreateListForm ret = new CreateListForm();
    ret.description=request.getParameter("description");
    ret.hsid=request.getParameter("hsid");
    ret.save=request.getParameter("save");
    ret.title=request.getParameter("title");
    return ret;
  }
  /**
   * Copies the parameters only when Renderer.Util.isSubmit is true. Otherwise every field stays
   * null, so the form renders empty.
   */
  public static CreateListForm GetInstance(HttpServletRequest request){
    CreateListForm ret = new CreateListForm();
    if (Renderer.Util.isSubmit(request)) {
      ret.description=request.getParameter("description");
      ret.hsid=request.getParameter("hsid");
      ret.save=request.getParameter("save");
      ret.title=request.getParameter("title");
    }
    return ret;
  }
  /**
   * Copies all nine public data fields by reference but not _ERRORS_, so TARGET keeps its own
   * errors.
   */
  public static void COPY(CreateListForm SOURCE, CreateListForm TARGET){
    TARGET.validation_error=SOURCE.validation_error;
    TARGET.success_message=SOURCE.success_message;
    TARGET.type=SOURCE.type;
    TARGET.is_private=SOURCE.is_private;
    TARGET.is_edit=SOURCE.is_edit;
    TARGET.hsid=SOURCE.hsid;
    TARGET.title=SOURCE.title;
    TARGET.description=SOURCE.description;
    TARGET.save=SOURCE.save;
  }
  public void form( PrintWriter out, ApplicationContext context ) throws IOException {
final int langIndex = context.getLangIndex();
    // The ID group is printed only when creating, when is_edit is false.
    if ( !is_edit )
    {
      out.print( "<div class='form-group row " );
    {
      // A non-empty message for "hsid" adds the has-error class to the group and appends a help
      // block under the input.
      final String errorMessage = _err_( context, "hsid" );
      if ( !( mm.util.Validator.empty( errorMessage ) ) )
      {
        out.print( "has-error" );
      }
      out.print( "'><label class=\"col-sm-3 control-label\" for=\"id_hsid\">" );
      out.print(ID[langIndex]);
      out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"" );
      out.print( mm.util.Misc.html( hsid ) );
      out.print( "\" name=\"hsid\" id=\"id_hsid\" class=\" form-control\" />" );
      if ( !( mm.util.Validator.empty( errorMessage ) ) ) {
      out.print( "<p class=\"help-block\">" );
      out.print( mm.util.Misc.html(errorMessage) );
      out.print( "</p>" );
      }
    }
    out.print( "</div></div>" );
    }
    out.print( "<div class='form-group row " );
    {
      final String errorMessage = _err_( context, "title" );
      if ( !( mm.util.Validator.empty( errorMessage ) ) )
      {
        out.print( "has-error" );
      }
      out.print( "'><label class=\"col-sm-3 control-label\" for=\"id_title\">" );
      out.print(TITLE[langIndex]);
      out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"" );
      out.print( mm.util.Misc.html( title ) );
      out.print( "\" name=\"title\" id=\"id_title\" class=\" form-control\" />" );
      if ( !( mm.util.Validator.empty( errorMessage ) ) ) {
      out.print( "<p class=\"help-block\">" );
      out.print( mm.util.Misc.html(errorMessage) );
      out.print( "</p>" );
      }
    }
    // One print both closes the title group and opens the description group.
    out.print( "</div></div><div class='form-group row " );
    {
      final String errorMessage = _err_( context, "description" );
      if ( !( mm.util.Validator.empty( errorMessage ) ) )
      {
        out.print( "has-error" );
      }
      out.print( "'><label class=\"col-sm-3 control-label\" for=\"id_description\">" );
      out.print(DESCRIPTION[langIndex]);
      out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_description\" name=\"description\" class=\"input-xlarge form-control\" >" );
      out.print( mm.util.Misc.html( description ) );
      out.print( "</textarea>" );
      if ( !( mm.util.Validator.empty( errorMessage ) ) ) {
      out.print( "<p class=\"help-block\">" );
      out.print( mm.util.Misc.html(errorMessage) );
      out.print( "</p>" );
      }
    }
    // The browser submits only the clicked button's name, so a "save" or "cancel" parameter tells
    // which button was pressed. The Save and Cancel labels are fixed and do not come from the
    // language arrays.
    out.print( "</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"save\" >Save</button>&nbsp;<button class=\"btn btn-default\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"cancel\" >Cancel</button></div></div>" );
  }
  /**
   * Delegates to Util.toString and turns any exception into "ERROR : " followed by its message
   * instead of throwing.
   */
  public String asString(){
    try{
      return Util.toString(this);
    }catch(Exception e){ return "ERROR : "+e.getMessage(); }
  }
  @java.lang.Override
  public java.lang.String toString(){return "description="+description+"\nhsid="+hsid+"\nsave="+save+"\ntitle="+title+"\n";}
  /**
   * Prints an empty instance, so each of the four fields shows as null.
   */
  public static void main(String[] args) throws Exception {
   System.out.println(new CreateListForm().toString());
  }
}
