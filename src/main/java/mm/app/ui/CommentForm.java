/*
 * Holds the state of a comment form, fills it from request parameters and writes it out as an HTML
 * form. A request handler builds an instance with getInstance or GetInstance, sets the display
 * fields (action, show_title, messages) and may attach binding errors in _ERRORS_. render then
 * prints the form, looking up each field's error through _err_. The static label arrays are shared
 * by every instance and indexed by the context's language index. init replaces them from I18N
 * sources, so it has to run before render for translated labels to appear.
 */
package mm.app.ui;

import static mm.util.Misc.html;
import static mm.util.Validator.empty;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;

import org.springframework.validation.Errors;

public class CommentForm implements Renderer

{ 
  /** values */
 
   public String validation_error;
   /**
    * Together with validation_error above, this is shown by render as a red or green panel above
    * the fields when not empty; both panels appear if both are set.
    */
   public String success_message;
   /**
    * Appended after whatever ApplicationConfig.getContext() returns and a slash to build the
    * form's action URL; for example, context /app and action comment/save give /app/comment/save.
    */
   public String action;
   public boolean show_title;
   public String reply;
   public String title;
   public String content;
   /**
    * Holds the submit button's request parameter; it is copied from the request but render does
    * not read it.
    */
   public String btn_submit;

  // SETTERS AND GETTERS
   public String getReply() {return reply;}
   public void setReply(String reply) {this.reply = reply;}
   public String getTitle() {return title;}
   public void setTitle(String title) {this.title = title;}
   public String getContent() {return content;}
   public void setContent(String content) {this.content = content;}

   // SUPPORT FOR DATABINDING

/** errors */
   public transient Errors _ERRORS_;
   /**
    * Returns the message Support.error derives from _ERRORS_ for one field. render treats an empty
    * result as no error, and that choice decides whether the has-error class and a help-block
    * paragraph are printed.
    */
   private final String _err_(ApplicationContext aContext,String aField) {return Support.error(aContext,_ERRORS_,aField);}

   // RENDERER
   /** texts */
  public static String[] COMMENT={"Comment","Comment","Comment","Comment"};
  public static String[] COMMENT_TITLE={"Comment title","Comment title","Comment title","Comment title"};
  public static String[] YOUR_COMMENT={"Your comment","Your comment","Your comment","Your comment"};
 
  
  /** do rendering  */
  public void render(PrintWriter out, ApplicationContext aContext) throws IOException
  { 
    // Index into the label arrays; it must stay below their length, which is four until init
    // replaces them.
    final int li = aContext.getLangIndex();
    out.print("<form method=post id='comment_form' class=\"\" action='"); out.print( ApplicationConfig.getContext()); out.print("/");out.print(html(action)); out.print("'>");
 
     if(!empty(validation_error)) {out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); out.print(html(validation_error));out.print("</div></div>");}
     if(!empty(success_message)) {out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); out.print(html(success_message));out.print("</div></div>");}
    // form parameters
   out.print("<input type=\"hidden\" id=\"id_reply\" name=\"reply\" value=\""); out.print(html(reply));out.print("\"/>");
     // title
  if(show_title) { out.print("<div class='form-group row ");String fm_1_err=_err_(aContext,"title"); if(!empty(fm_1_err))out.print("has-error");out.print("'>");
   // The title group is printed only when show_title is set, so with it false a submitted title is
   // neither shown nor sent back on the next submit.
   out.print("<input type=\"text\" value=\""); out.print(html(title));out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" placeholder=\"");out.print(COMMENT_TITLE[li]);out.print("\" />");
      if(!empty(fm_1_err)) { out.print("<p class=\"help-block\">");out.print(html(fm_1_err));out.print("</p>");}
    out.print("</div>"); }
  // The content group is always printed, unlike the title group, and it gets the same error
  // marking keyed on the content field.
  out.print("<div class='form-group row ");String fm_2_err=_err_(aContext,"content"); if(!empty(fm_2_err))out.print("has-error");out.print("'>");
   out.print("<textarea id=\"id_content\" name=\"content\" class=\" form-control\" placeholder=\"");out.print(YOUR_COMMENT[li]);out.print("\" >");out.print(html(content));out.print("</textarea>");
      if(!empty(fm_2_err)) { out.print("<p class=\"help-block\">");out.print(html(fm_2_err));out.print("</p>");}
    out.print("</div>");
    // submit button   
    out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
      out.print(COMMENT[li]);out.print("</button> </div></div>\n");
    // form end
    out.print(Util.ts(aContext));out.print("</form>");} 
 
  public static void init(I18N[] aI18Ns)
  {
      // Each array is replaced wholesale, using the given English text as the default. Because the
      // fields are static, this changes the labels of every form at once.
      COMMENT=  I18N.Default.getStrings(aI18Ns,"COMMENT","Comment");
      COMMENT_TITLE=  I18N.Default.getStrings(aI18Ns,"COMMENT_TITLE","Comment title");
      YOUR_COMMENT=  I18N.Default.getStrings(aI18Ns,"YOUR_COMMENT","Your comment");
  }

  /** create instace with values from parameters */
      public static CommentForm getInstance(HttpServletRequest aRequest)
    { CommentForm aForm=new CommentForm();
    // Reads all four parameters without checking for a submit; a parameter absent from the request
    // leaves its field null.
    aForm.btn_submit=aRequest.getParameter("btn_submit");
    aForm.content=aRequest.getParameter("content");
    aForm.reply=aRequest.getParameter("reply");
    aForm.title=aRequest.getParameter("title");
    return aForm;}
  /**  create instance only in case of form submit */
    public static CommentForm GetInstance(HttpServletRequest aRequest)
    {  CommentForm aForm=new  CommentForm();
    // Unlike getInstance, the fields stay null unless Renderer.Util.isSubmit accepts the request,
    // so a plain first page load yields an empty form.
    if(Renderer.Util.isSubmit(aRequest))
      {
    aForm.btn_submit=aRequest.getParameter("btn_submit");
    aForm.content=aRequest.getParameter("content");
    aForm.reply=aRequest.getParameter("reply");
    aForm.title=aRequest.getParameter("title");
      }
    return aForm;}
    /**
     * Copies all eight public fields as references. _ERRORS_ is not copied, so the target keeps
     * its own binding errors.
     */
    public static void COPY( CommentForm aSource,CommentForm aTarget)
    {
       aTarget.validation_error=aSource.validation_error;
       aTarget.success_message=aSource.success_message;
       aTarget.action=aSource.action;
       aTarget.show_title=aSource.show_title;
       aTarget.reply=aSource.reply;
       aTarget.title=aSource.title;
       aTarget.content=aSource.content;
       aTarget.btn_submit=aSource.btn_submit;
    }
    /**
     * Lists only the four request-backed fields, one per line; a fresh instance prints lines such
     * as btn_submit=null.
     */
    public String toString()
    {
    return
        ("btn_submit="+ this.btn_submit)+ "\n"+
        ("content="+ this.content)+ "\n"+
        ("reply="+ this.reply)+ "\n"+
        ("title="+ this.title)+"\n"
     ;
    }
    /**
     * Any exception from Renderer.Util.toString is turned into an ERROR text instead of being
     * thrown.
     */
    public String asString()
    {  try{ return Renderer.Util.toString(this);} catch(Exception ex) {return "ERROR : "+ex.getMessage();}
    }
    public static void main(String[] aArgs) throws Exception
    { System.out.println( new CommentForm().toString());}
}
