/*
 * Renders a multipart upload form with a file input, a name field and a description textarea, and
 * reads the posted text values back into a new instance. The form posts to an absolute path built
 * from the application context, either add_photo_admin_link or the current page, with the CSRF
 * value added as a query string. Field errors come from the Spring Errors in _ERRORS_, and label
 * text from static four-slot language arrays that init or initDefaultI18N replace.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.app.components.Shop;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

@SuppressWarnings("unused")
public class AddPhotoForm implements Renderer
{
    public String getFile()
    {
        return file;
    }
    public void setFile(final String file)
    {
        this.file = file;
    }
    public String getName()
    {
        return name;
    }
    public void setName(final String name)
    {
        this.name = name;
    }
    public String getDescription()
    {
        return description;
    }
    public void setDescription(final String description)
    {
        this.description = description;
    }
    /**
     * Reads one property's message from _ERRORS_ through Support.error; each field's message
     * drives both its has-error class and its help block.
     */
    private final String _err_(final ApplicationContext context, final String prop)
    {
        return Support.error(context, _ERRORS_, prop);
    }
    public String validation_error;
    public String success_message;
    public Shop shop;
    public Product product;
    public String file;
    public String name;
    public String description;
    public String btn_submit;
    /**
     * Transient and not handled by COPY, so it must be set on the rendering instance.
     */
    public transient Errors _ERRORS_;
    /** i18n
     $PHOTO_TITLE="图片标题";
     */
    public static String[] PHOTO_TITLE = new String[4];
    /** i18n
     $PHOTO_DESCRIPTIO17="图片描述";
     */
    public static String[] PHOTO_DESCRIPTIO17 = new String[4];
    /** i18n
     $IMAGE="Image";
     */
    public static String[] IMAGE = new String[4];
    /** i18n
     $UPLOAD="Upload";
     */
    public static String[] UPLOAD = new String[4];
    /**
     * Path relative to the application context, with no leading slash, because render writes the
     * slash itself; for example "admin/photo" yields the context followed by /admin/photo.
     */
    public String add_photo_admin_link;
    /**
     * Puts the built-in text in all four slots, so language indexes 0 to 3 are valid before init
     * or initDefaultI18N run.
     */
    static
    {
        PHOTO_TITLE[0]="图片标题";
        PHOTO_TITLE[1]="图片标题";
        PHOTO_TITLE[2]="图片标题";
        PHOTO_TITLE[3]="图片标题";
        PHOTO_DESCRIPTIO17[0]="图片描述";
        PHOTO_DESCRIPTIO17[1]="图片描述";
        PHOTO_DESCRIPTIO17[2]="图片描述";
        PHOTO_DESCRIPTIO17[3]="图片描述";
        IMAGE[0]="Image";
        IMAGE[1]="Image";
        IMAGE[2]="Image";
        IMAGE[3]="Image";
        UPLOAD[0]="Upload";
        UPLOAD[1]="Upload";
        UPLOAD[2]="Upload";
        UPLOAD[3]="Upload";
    }


    @Override
    public void render(final PrintWriter writer, final ApplicationContext context) throws IOException
    {
        // Selects the label text; with the four-entry defaults, only 0 to 3 are in range.
        final int _l_=context.getLangIndex();
        // The multipart enctype is required for the file input to send the file's contents rather
        // than only its name.
        writer.print("<form method=post id='add_photo_form' enctype=\"multipart/form-data\" class=\"form-horizontal\" action='");
        writer.print(ApplicationConfig.getContext());
        writer.print("/");
        // If add_photo_admin_link is null or empty, the form posts back to its own page. The
        // CSRF token goes in the query string, since the parameters of a multipart body may not be
        // readable before the request is parsed.
        writer.print(Misc.html(Validator.empty(add_photo_admin_link) ? context.request().getRequestURI().substring(context.request().getContextPath().length() + 1) : add_photo_admin_link));
        // Starts the query string that carries the CSRF value from mm.spring.UI.csrf_action.
        writer.print("?");
        writer.print(mm.spring.UI.csrf_action(context));
        writer.print("'>");
        if(!Validator.empty(validation_error))
        {
            writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            writer.print(Misc.html(validation_error));
            writer.print("</div></div>");
        }
        if(!Validator.empty(success_message))
        {
            writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            writer.print(Misc.html(success_message));
            writer.print("</div></div>");
        }
        writer.print("<div class='form-group row ");
        // The file field's error is read from _ERRORS_ like the others, even though the input
        // below carries no value.
        final String _v_file = _err_(context, "file");
        if (!Validator.empty(_v_file))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        writer.print("<label class=\"col-sm-3 control-label\" for=\"id_file\">");
        writer.print(IMAGE[_l_]);
        writer.print("\n");
        writer.print("</label><div class=\"col-sm-9\" >");
        // A file input is written without a value attribute, since browsers do not prefill it;
        // after a failed post the user must choose the file again.
        writer.print("<input type=\"file\" id=id_file");
        writer.print("\nname=\"file\" />");
        if(!Validator.empty(_v_file))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_file));
            writer.print("</p>");
        }
        writer.print("</div></div>");
        writer.print("<div class='form-group row ");
        final String _v_name = _err_(context, "name");
        if (!Validator.empty(_v_name))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        writer.print("<label class=\"col-sm-3 control-label\" for=\"id_name\">");
        writer.print(PHOTO_TITLE[_l_]);
        writer.print("\n");
        writer.print("</label><div class=\"col-sm-9\" >");
        writer.print("<input type=\"text\" value=\"");
        writer.print(Misc.html(name));
        writer.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
        if(!Validator.empty(_v_name))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_name));
            writer.print("</p>");
        }
        writer.print("</div></div>");
        writer.print("<div class='form-group row ");
        final String _v_description = _err_(context, "description");
        if (!Validator.empty(_v_description))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        writer.print("<label class=\"col-sm-3 control-label\" for=\"id_description\">");
        writer.print(PHOTO_DESCRIPTIO17[_l_]);
        writer.print("\n");
        writer.print("</label><div class=\"col-sm-9\" >");
        writer.print("<textarea id=\"id_description\" name=\"description\" class=\"input-xlarge form-control\" >");
        writer.print(Misc.html(description));
        writer.print("</textarea>");
        if(!Validator.empty(_v_description))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_description));
            writer.print("</p>");
        }
        writer.print("</div></div>");
        // The three-column offset lines the button up with the inputs, which sit in col-sm-9
        // beside col-sm-3 labels.
        writer.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'>");
        writer.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        writer.print(UPLOAD[_l_]);
        writer.print("</button>");
        writer.print(" </div>");
        writer.print("</div>");
        writer.print("\n");
        // Written inside the form, before it closes.
        writer.print(Renderer.Util.ts(context));
        writer.print("</form>");
    }
    /**
     * Replaces each array with the result of I18N.Default.getStrings, passing the same default
     * text as the static block as the fallback.
     */
    public static void init(final I18N[] i18n)
    {
        PHOTO_TITLE= I18N.Default.getStrings(i18n, "PHOTO_TITLE", "图片标题");
        PHOTO_DESCRIPTIO17= I18N.Default.getStrings(i18n, "PHOTO_DESCRIPTIO17", "图片描述");
        IMAGE= I18N.Default.getStrings(i18n, "IMAGE", "Image");
        UPLOAD= I18N.Default.getStrings(i18n, "UPLOAD", "Upload");
    }
    /**
     * Resets all four arrays to new four-slot arrays of built-in text, discarding whatever init
     * loaded.
     */
    public static void initDefaultI18N()
    {
        PHOTO_TITLE = new String[]{"图片标题", "图片标题", "图片标题", "图片标题"};
        PHOTO_DESCRIPTIO17 = new String[]{"图片描述", "图片描述", "图片描述", "图片描述"};
        IMAGE = new String[]{"Image", "Image", "Image", "Image"};
        UPLOAD = new String[]{"Upload", "Upload", "Upload", "Upload"};
    }
    /**
     * Reads every parameter unconditionally, so absent ones leave null; file is read as an
     * ordinary parameter, not as an uploaded part.
     */
    public static AddPhotoForm getInstance(final HttpServletRequest request)
    {
        final AddPhotoForm object=new AddPhotoForm();
        object.btn_submit = request.getParameter("btn_submit");
        object.description = request.getParameter("description");
        object.file = request.getParameter("file");
        object.name = request.getParameter("name");
        return object;
    }
    /**
     * Binds the parameters only when Renderer.Util.isSubmit accepts the request, so a plain
     * display gives an object with null request fields.
     */
    public static AddPhotoForm GetInstance(final HttpServletRequest request)
    {
        final AddPhotoForm object=new AddPhotoForm();
        if(Renderer.Util.isSubmit(request))
        {
            object.btn_submit = request.getParameter("btn_submit");
            object.description = request.getParameter("description");
            object.file = request.getParameter("file");
            object.name = request.getParameter("name");
        }
        return object;
    }
    /**
     * Copies the display state, shop, product and add_photo_admin_link along with the request
     * fields, but not _ERRORS_.
     */
    public static void COPY(final AddPhotoForm src, final AddPhotoForm dst)
    {
        dst.validation_error = src.validation_error;
        dst.success_message = src.success_message;
        dst.shop = src.shop;
        dst.product = src.product;
        dst.file = src.file;
        dst.name = src.name;
        dst.description = src.description;
        dst.btn_submit = src.btn_submit;
        dst.add_photo_admin_link = src.add_photo_admin_link;
    }
    @Override
	public String toString()
    {
        // Lists only the four request-bound fields, in alphabetical order.
        return "btn_submit="+ btn_submit + "\n" + "description="+ description + "\n" + "file="+ file + "\n" + "name="+ name + "\n";
    }
    /**
     * Delegates to Renderer.Util.toString, turning any exception into the text "ERROR : " plus its
     * message.
     */
    public String asString()
    {
        try
        {
            return Renderer.Util.toString(this);
        }
        catch(Exception exception)
        {
            return "ERROR : "+exception.getMessage();
        }
    }
    /**
     * Prints toString of a fresh instance, in which all four fields show null.
     */
    public static void main(String[] arguments) throws Exception
    {
        final AddPhotoForm object=new AddPhotoForm();
        System.out.println(object.toString());
    }
}
