/*
 * Renders and binds a multipart upload form with a single file input for replacing a photo. render
 * posts to the application context plus replace_photo_admin_link, with the CSRF query from
 * mm.spring.UI appended. It shows danger and success panels for a non-empty validation_error or
 * success_message, and marks the file group with the matching Spring field error. No factory here
 * fills the link, the messages or _ERRORS_, so they must be set before render. getInstance always
 * binds btn_submit and file from request parameters, while GetInstance binds them only when
 * Util.isSubmit(request) is true.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class ReplacePhotoForm implements Renderer
{
/**
 * Both messages are shown only when Validator.empty reports them non-empty, and they are
 * HTML-escaped in their panels.
 */
public String validation_error;
public String success_message;
    public String file;
    public String getFile() { return this.file; }

    public void setFile(String v) {  this.file = v; }

/**
 * Returns whatever Support.error yields for the named attribute from _ERRORS_. render treats an
 * empty result as no error for that field.
 */
private final String _err_(ApplicationContext ctx,String attr)
{
    return Support.error(ctx,_ERRORS_,attr );
}

    
    public String btn_submit;
    /**
     * Transient and not copied by COPY, so a copied form renders without field errors unless this
     * is set again.
     */
    public transient Errors _ERRORS_;
    public static String[] IMAGE={"Image","Image","Image","Image"};
    public static String[] UPLOAD={"Upload","Upload","Upload","Upload"};
    /**
     * Appended after the context and a "/" and HTML-escaped. A null value is passed straight to
     * Misc.html.
     */
    public String replace_photo_admin_link; 
    public void render(PrintWriter output, ApplicationContext ctx) throws IOException
    {
        int lang = ctx.getLangIndex();
        {
            {
                output.print("<form method=post id='replace_photo_form' enctype=\"multipart/form-data\" class=\"form-horizontal\" action='");
                output.print(ApplicationConfig.getContext());
                output.print("/");
                output.print(Misc.html(replace_photo_admin_link)); 
                output.print("?");
                // The CSRF query string goes after "?" in the action URL because this is a
                // multipart form.
                output.print(mm.spring.UI.csrf_action(ctx)); /*csrf*/
                output.print("'>");
                if (!Validator.empty(this.validation_error)) 
                {
                    output.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
                    output.print(Misc.html(validation_error));
                    output.print("</div></div>");
                }
                if (!Validator.empty(this.success_message)) 
                {
                    output.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
                    output.print(Misc.html(success_message));
                    output.print("</div></div>");
                }
                {
                    final String ERR;
                    {
                        {
                            {
                                {
                                    {
                                        {
                                            // ERR is computed before the group div is printed, so
                                            // one lookup decides both the has-error class and the
                                            // help block below.
                                            ERR = _err_(ctx,"file");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    output.print("<div class='form-group row ");
                    {
                        {
                            if (!Validator.empty(ERR)) {
                                output.print("has-error");
                            }
                            output.print("'><label class=\"col-sm-3 control-label\" for=\"id_file\">");
                            output.print(IMAGE[lang]);
                            // A file input needs the multipart enctype set on the form tag above,
                            // or the browser will not send the file content.
                            output.print("\n</label><div class=\"col-sm-9\" ><input type=\"file\" id=id_file\nname=\"file\" />");
                            if (!Validator.empty(ERR)) {
                                output.print("<p class=\"help-block\">");
                                output.print(Misc.html(ERR));
                                output.print("</p>");
                            }
                            output.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
                            output.print(UPLOAD[lang]);
                            output.print("</button> </div></div>\n");
                            output.print(Renderer.Util.ts(ctx));
                            output.print("</form>");
                        }
                    }
                }
            }
        }
    }
    public static void init(mm.util.I18N[] X)
    {
        IMAGE=mm.util.I18N.Default.getStrings(X,"IMAGE","Image");
        UPLOAD=mm.util.I18N.Default.getStrings(X,"UPLOAD","Upload");
    }
    public static ReplacePhotoForm getInstance(HttpServletRequest request)
    {
        ReplacePhotoForm T = new ReplacePhotoForm(); 
        // Binds unconditionally, so a first visit with no parameters leaves btn_submit and file
        // null.
        T.btn_submit = request.getParameter("btn_submit"); 
        T.setFile(request.getParameter("file")); 
        return T;
    }
    public static ReplacePhotoForm GetInstance(HttpServletRequest request)
    {
        ReplacePhotoForm T; 
        {
            T = new ReplacePhotoForm(); 
            // Binding happens only for a submitted request. Otherwise the instance keeps all null
            // fields and the form renders empty.
            if (Util.isSubmit(request))
            {
                {
                    T.btn_submit = request.getParameter("btn_submit"); 
                    T.setFile(request.getParameter("file")); 
                }
            }
        }
        return T;
    }
    public static void COPY(ReplacePhotoForm src,ReplacePhotoForm tgt)
    {
        // Copies the messages, the link and the bound fields, but not _ERRORS_.
        tgt.validation_error = src.validation_error;
        tgt.success_message = src.success_message;
        tgt.file = src.file;
        tgt.btn_submit = src.btn_submit;
        tgt.replace_photo_admin_link = src.replace_photo_admin_link;
    }
    public String toString()
    {
        // Lists only the two request-bound fields. For a fresh instance this gives
        // "btn_submit=null\nfile=null\n".
        return "" +  "btn_submit=" + btn_submit  + "\n" + "file=" + file  + "\n" + "";
    }
    public String asString()
    {try{return Util.toString(this);}catch(Exception err){return "ERROR : "+err.getMessage();}}
    public static void main(String[] args)throws Exception
    {
        System.out.println(new ReplacePhotoForm().toString());
    }

}
