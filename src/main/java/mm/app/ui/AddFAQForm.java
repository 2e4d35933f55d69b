/*
 * Renders a horizontal form with a title input and a content textarea for a FAQ entry, and reads
 * the posted values back into a new instance. The caller sets story to choose the mode: without a
 * story the form shows a button named btn_add, with one a button named btn_save, so the handler
 * can tell the two actions apart by which button parameter arrives. Field errors come from the
 * Spring Errors held in _ERRORS_, and label text from static language arrays indexed by the
 * context's language.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

@SuppressWarnings("unused")
public class AddFAQForm implements Renderer
{
    public String getTitle()
    {
        return title;
    }
    public void setTitle(final String title)
    {
        this.title = title;
    }
    public String getContent()
    {
        return content;
    }
    public void setContent(final String content)
    {
        this.content = content;
    }
    /**
     * Fetches one property's error message from _ERRORS_ via Support.error; each field's result is
     * used for both the has-error class and the help text.
     */
    private final String _err_(final ApplicationContext context, final String prop)
    {
        return Support.error(context, _ERRORS_, prop);
    }
    public String validation_error;
    public String success_message;
    /**
     * Never read from the request; only render checks it, to pick which submit button to show.
     */
    public Story story;
    public String title;
    public String content;
    /**
     * Only one of these two gets a value on submit, since render writes only one of the two
     * buttons.
     */
    public String btn_add;
    public String btn_save;
    /**
     * Transient, and left out of COPY, so it has to be assigned on the instance that renders.
     */
    public transient Errors _ERRORS_;
    /** i18n
     $TITLE="Title";
     */
    public static String[] TITLE = new String[4];
    /** i18n
     $CONTENT="Content";
     */
    public static String[] CONTENT = new String[4];
    /** i18n
     $ADD_CONTENT="Add Content";
     */
    public static String[] ADD_CONTENT = new String[4];
    /** i18n
     $SAVE_CHANGES="Save Changes";
     */
    public static String[] SAVE_CHANGES = new String[4];
    /**
     * Fills all four language slots with the same text, so indexes 0 to 3 are valid before init
     * runs.
     */
    static
    {
        TITLE[0]="Title";
        TITLE[1]="Title";
        TITLE[2]="Title";
        TITLE[3]="Title";
        CONTENT[0]="Content";
        CONTENT[1]="Content";
        CONTENT[2]="Content";
        CONTENT[3]="Content";
        ADD_CONTENT[0]="Add Content";
        ADD_CONTENT[1]="Add Content";
        ADD_CONTENT[2]="Add Content";
        ADD_CONTENT[3]="Add Content";
        SAVE_CHANGES[0]="Save Changes";
        SAVE_CHANGES[1]="Save Changes";
        SAVE_CHANGES[2]="Save Changes";
        SAVE_CHANGES[3]="Save Changes";
    }


    @Override
    public void render(final PrintWriter writer, final ApplicationContext context) throws IOException
    {
        // Used to index the label arrays; the four-slot defaults allow only 0 to 3.
        final int _l_=context.getLangIndex();
        writer.print("<form method=post id='add_faq_form' class=\"form-horizontal bordered\" action=''>");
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
        // The class attribute spans three prints, with has-error added only when the title has an
        // error message.
        writer.print("<div class='form-group row ");
        final String _v_title = _err_(context, "title");
        if (!Validator.empty(_v_title))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        // Label and control use a three and nine column split, and the buttons below are offset by
        // three columns to line up with the controls.
        writer.print("<label class=\"col-sm-3 control-label\" for=\"id_title\">");
        writer.print(TITLE[_l_]);
        writer.print("\n");
        writer.print("</label><div class=\"col-sm-9\" >");
        writer.print("<input type=\"text\" value=\"");
        writer.print(Misc.html(title));
        writer.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
        if(!Validator.empty(_v_title))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_title));
            writer.print("</p>");
        }
        writer.print("</div></div>");
        writer.print("<div class='form-group row ");
        // Looked up once and reused, so the class marker and help text always agree.
        final String _v_content = _err_(context, "content");
        if (!Validator.empty(_v_content))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        writer.print("<label class=\"col-sm-3 control-label\" for=\"id_content\">");
        writer.print(CONTENT[_l_]);
        writer.print("\n");
        writer.print("</label><div class=\"col-sm-9\" >");
        writer.print("<textarea id=\"id_content\" name=\"content\" class=\" form-control\" >");
        writer.print(Misc.html(content));
        writer.print("</textarea>");
        if(!Validator.empty(_v_content))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_content));
            writer.print("</p>");
        }
        writer.print("</div></div>");
        // These two conditions are opposites, so exactly one button is rendered: btn_add for a new
        // entry, or btn_save when a story is set.
        if(story == null)
        {
            writer.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'>");
            writer.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_add\" >");
            writer.print(ADD_CONTENT[_l_]);
            writer.print("</button>");
            writer.print(" </div>");
            writer.print("</div>");
        }
        if(story != null)
        {
            writer.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'>");
            writer.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_save\" >");
            writer.print(SAVE_CHANGES[_l_]);
            writer.print("</button>");
            writer.print(" </div>");
            writer.print("</div>");
        }
        // Written inside the form, just before it closes.
        writer.print(Renderer.Util.ts(context));
        writer.print("</form>");
        // Unlike the blog form, this call comes after the closing form tag; it gets the textarea
        // id id_content written above.
        CKEditor.script(writer,context,"id_content");
    }
    /**
     * Swaps each array for the result of I18N.Default.getStrings, with the built-in English text
     * as the fallback.
     */
    public static void init(final I18N[] i18n)
    {
        TITLE= I18N.Default.getStrings(i18n, "TITLE", "Title");
        CONTENT= I18N.Default.getStrings(i18n, "CONTENT", "Content");
        ADD_CONTENT= I18N.Default.getStrings(i18n, "ADD_CONTENT", "Add Content");
        SAVE_CHANGES= I18N.Default.getStrings(i18n, "SAVE_CHANGES", "Save Changes");
    }
    /**
     * Reads both button parameters and the two fields unconditionally; any parameter that is
     * absent leaves its field null.
     */
    public static AddFAQForm getInstance(final HttpServletRequest request)
    {
        final AddFAQForm object=new AddFAQForm();
        object.btn_add = request.getParameter("btn_add");
        object.btn_save = request.getParameter("btn_save");
        object.content = request.getParameter("content");
        object.title = request.getParameter("title");
        return object;
    }
    /**
     * Binds parameters only when Renderer.Util.isSubmit accepts the request; otherwise all request
     * fields stay null.
     */
    public static AddFAQForm GetInstance(final HttpServletRequest request)
    {
        final AddFAQForm object=new AddFAQForm();
        if(Renderer.Util.isSubmit(request))
        {
            object.btn_add = request.getParameter("btn_add");
            object.btn_save = request.getParameter("btn_save");
            object.content = request.getParameter("content");
            object.title = request.getParameter("title");
        }
        return object;
    }
    /**
     * Copies story and the display messages along with the request fields, but not _ERRORS_.
     */
    public static void COPY(final AddFAQForm src, final AddFAQForm dst)
    {
        dst.validation_error = src.validation_error;
        dst.success_message = src.success_message;
        dst.story = src.story;
        dst.title = src.title;
        dst.content = src.content;
        dst.btn_add = src.btn_add;
        dst.btn_save = src.btn_save;
    }
    @Override
	public String toString()
    {
        // Shows only the request-bound fields in alphabetical order, leaving out story and the
        // messages.
        return "btn_add="+ btn_add + "\n" + "btn_save="+ btn_save + "\n" + "content="+ content + "\n" + "title="+ title + "\n";
    }

    /**
     * Returns the Renderer.Util.toString output, or "ERROR : " plus the exception message if that
     * call fails.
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
     * Prints toString of a blank instance, in which each field is null.
     */
    public static void main(String[] arguments) throws Exception
    {
        final AddFAQForm object=new AddFAQForm();
        System.out.println(object.toString());
    }
}
