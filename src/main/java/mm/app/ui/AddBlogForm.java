/*
 * Renders the HTML form for adding a blog entry and reads the posted values back into a new
 * instance of the same class. A controller builds the object from the request with getInstance or
 * GetInstance, then sets validation_error, success_message, is_admin and _ERRORS_ before calling
 * render. render writes the title input, the content textarea, the hidden sid and subject fields,
 * an hsid field for admins only and the submit button, then appends the jQuery validation script
 * from js_validate. Label and placeholder text come from static per-language arrays indexed by the
 * context's language index, which init may replace.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

@SuppressWarnings("unused")
public class AddBlogForm implements Renderer
{
    /**
     * Bean accessors for the request-bound fields; the public fields can also be used directly,
     * and render reads the fields rather than these getters.
     */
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
    public String getSid()
    {
        return sid;
    }
    public void setSid(final String sid)
    {
        this.sid = sid;
    }
    public String getHsid()
    {
        return hsid;
    }
    public void setHsid(final String hsid)
    {
        this.hsid = hsid;
    }
    public String getSubject()
    {
        return subject;
    }
    public void setSubject(final String subject)
    {
        this.subject = subject;
    }
    /**
     * Looks up the error text for one property in _ERRORS_ through Support.error; render calls it
     * once per field and uses the result both to add the has-error class and to print the help
     * block.
     */
    private final String _err_(final ApplicationContext context, final String prop)
    {
        return Support.error(context, _ERRORS_, prop);
    }
    /**
     * Set by the caller, not read from the request; each one is shown in its own panel only when
     * Validator.empty says it holds text.
     */
    public String validation_error;
    public String success_message;
    /**
     * Controls whether the hsid field is rendered; when false the browser submits no hsid
     * parameter, so the reading methods leave hsid null.
     */
    public boolean is_admin;
    public String title;
    public String content;
    /**
     * sid and subject are carried through hidden inputs, so their values return unchanged when the
     * form is posted again.
     */
    public String sid;
    public String hsid;
    public String subject;
    /**
     * Filled only from the request, so a non-null value shows the form was submitted with its
     * button.
     */
    public String btn_submit;
    /**
     * Transient, and not copied by COPY, so each instance must have its Errors set before render
     * if field errors are to show.
     */
    public transient Errors _ERRORS_;
    /** i18n
     $BLOG_TITLE="Blog title";
     */
    public static String[] BLOG_TITLE = new String[4];
    /** i18n
     $CONTENT="Content";
     */
    public static String[] CONTENT = new String[4];
    /** i18n
     $A_SHORT_ID="A short ID";
     */
    public static String[] A_SHORT_ID = new String[4];
    /** i18n
     $SUBMIT="Submit";
     */
    public static String[] SUBMIT = new String[4];
    /**
     * Puts the same default text in all four slots, so any language index from 0 to 3 works before
     * init runs.
     */
    static
    {
        BLOG_TITLE[0]="Blog title";
        BLOG_TITLE[1]="Blog title";
        BLOG_TITLE[2]="Blog title";
        BLOG_TITLE[3]="Blog title";
        CONTENT[0]="Content";
        CONTENT[1]="Content";
        CONTENT[2]="Content";
        CONTENT[3]="Content";
        A_SHORT_ID[0]="A short ID";
        A_SHORT_ID[1]="A short ID";
        A_SHORT_ID[2]="A short ID";
        A_SHORT_ID[3]="A short ID";
        SUBMIT[0]="Submit";
        SUBMIT[1]="Submit";
        SUBMIT[2]="Submit";
        SUBMIT[3]="Submit";
    }


    @Override
    public void render(final PrintWriter writer, final ApplicationContext context) throws IOException
    {
        // Index into the label arrays; with the four-slot defaults, a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        final int _l_=context.getLangIndex();
        writer.print("<form method=post id='add_blog_form' class=\"\" action=''>");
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
        // The class attribute is written in pieces: the opening quote here, an optional has-error,
        // then the closing quote, so these three prints must stay in order.
        writer.print("<div class='form-group row ");
        final String _v_title = _err_(context, "title");
        if (!Validator.empty(_v_title))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        writer.print("<input type=\"text\" value=\"");
        writer.print(Misc.html(title));
        writer.print("\" name=\"title\" id=\"id_title\" class=\" form-control\"");
        writer.print(" placeholder=\"");
        writer.print(BLOG_TITLE[_l_]);
        writer.print("\" />");
        if(!Validator.empty(_v_title))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_title));
            writer.print("</p>");
        }
        writer.print("</div>");
        writer.print("<div class='form-group row ");
        final String _v_content = _err_(context, "content");
        if (!Validator.empty(_v_content))
        {
            writer.print("has-error");
        }
        writer.print("'>");
        writer.print("<textarea id=\"id_content\" name=\"content\" class=\" form-control\"");
        writer.print(" placeholder=\"");
        writer.print(CONTENT[_l_]);
        writer.print("\"");
        writer.print(" >");
        writer.print(Misc.html(content));
        writer.print("</textarea>");
        if(!Validator.empty(_v_content))
        {
            writer.print("<p class=\"help-block\">");
            writer.print(Misc.html(_v_content));
            writer.print("</p>");
        }
        writer.print("</div>");
        // The id id_sid is what the remote hsid check in js_validate_only reads to send the sid
        // along.
        writer.print("<input type=\"hidden\" id=\"id_sid\" name=\"sid\" value=\"");
        writer.print(Misc.html(sid));
        writer.print("\"/>");
        // Only admins see the hsid input; its error lookup also happens only inside this branch.
        if(is_admin)
        {
            writer.print("<div class='form-group row ");
            final String _v_hsid = _err_(context, "hsid");
            if (!Validator.empty(_v_hsid))
            {
                writer.print("has-error");
            }
            writer.print("'>");
            writer.print("<label class=\"\" for=\"id_hsid\">");
            writer.print(A_SHORT_ID[_l_]);
            writer.print("\n");
            writer.print("</label>");
            writer.print("<input type=\"text\" value=\"");
            writer.print(Misc.html(hsid));
            writer.print("\" name=\"hsid\" id=\"id_hsid\" class=\" form-control\" />");
            if(!Validator.empty(_v_hsid))
            {
                writer.print("<p class=\"help-block\">");
                writer.print(Misc.html(_v_hsid));
                writer.print("</p>");
            }
            writer.print("</div>");
        }
        // Given the textarea id, which must match the id_content written above.
        CKEditor.script(writer,context,"id_content");
        writer.print("<input type=\"hidden\" id=\"id_subject\" name=\"subject\" value=\"");
        writer.print(Misc.html(subject));
        writer.print("\"/>");
        writer.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'>");
        writer.print("<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
        writer.print(SUBMIT[_l_]);
        writer.print("</button>");
        writer.print(" </div>");
        writer.print("</div>");
        writer.print("\n");
        // Written inside the form element, just before it closes.
        writer.print(Renderer.Util.ts(context));
        writer.print("</form>");
        // Emitted after the closing form tag; the script selects the form by the id add_blog_form
        // written at the start.
        js_validate(writer,context);
    }
    /**
     * Replaces each array with the result of I18N.Default.getStrings, passing the same English
     * text used in the static block as the fallback.
     */
    public static void init(final I18N[] i18n)
    {
        BLOG_TITLE= I18N.Default.getStrings(i18n, "BLOG_TITLE", "Blog title");
        CONTENT= I18N.Default.getStrings(i18n, "CONTENT", "Content");
        A_SHORT_ID= I18N.Default.getStrings(i18n, "A_SHORT_ID", "A short ID");
        SUBMIT= I18N.Default.getStrings(i18n, "SUBMIT", "Submit");
    }
    /**
     * Reads every parameter whether or not the form was submitted; any missing parameter leaves
     * its field null.
     */
    public static AddBlogForm getInstance(final HttpServletRequest request)
    {
        final AddBlogForm object=new AddBlogForm();
        object.btn_submit = request.getParameter("btn_submit");
        object.content = request.getParameter("content");
        object.hsid = request.getParameter("hsid");
        object.sid = request.getParameter("sid");
        object.subject = request.getParameter("subject");
        object.title = request.getParameter("title");
        return object;
    }
    /**
     * Reads parameters only when Renderer.Util.isSubmit accepts the request; otherwise every
     * request field stays null, which suits a first, empty display.
     */
    public static AddBlogForm GetInstance(final HttpServletRequest request)
    {
        final AddBlogForm object=new AddBlogForm();
        if(Renderer.Util.isSubmit(request))
        {
            object.btn_submit = request.getParameter("btn_submit");
            object.content = request.getParameter("content");
            object.hsid = request.getParameter("hsid");
            object.sid = request.getParameter("sid");
            object.subject = request.getParameter("subject");
            object.title = request.getParameter("title");
        }
        return object;
    }
    /**
     * Copies the display state and request fields but not _ERRORS_.
     */
    public static void COPY(final AddBlogForm src, final AddBlogForm dst)
    {
        dst.validation_error = src.validation_error;
        dst.success_message = src.success_message;
        dst.is_admin = src.is_admin;
        dst.title = src.title;
        dst.content = src.content;
        dst.sid = src.sid;
        dst.hsid = src.hsid;
        dst.subject = src.subject;
        dst.btn_submit = src.btn_submit;
    }
    @Override
	public String toString()
    {
        // Lists only the request-bound fields, in alphabetical order of name; for a fresh object
        // each value prints as null.
        return "btn_submit="+ btn_submit + "\n" + "content="+ content + "\n" + "hsid="+ hsid + "\n" + "sid="+ sid + "\n" + "subject="+ subject + "\n" + "title="+ title + "\n";
    }
    /**
     * Wraps js_validate_only in a script tag and a jQuery ready handler, so the rules are attached
     * once the page has loaded.
     */
    public void js_validate(final PrintWriter writer, final ApplicationContext context) throws IOException
    {
        context.getLangIndex();
        writer.print("<script>\n$(function(){\n");
        js_validate_only(writer,context);
        writer.print("})\n</script>");
    }
    /**
     * Writes only the jQuery Validation setup, without a script tag, so a caller can place it
     * inside its own script block.
     */
    public static void js_validate_only(final PrintWriter writer, final ApplicationContext context) throws IOException
    {
        context.getLangIndex();
        // Title is limited to 250 characters; hsid is checked remotely by a GET to the application
        // context plus /ajax/valid/story_hsid, which also sends the current value of #id_sid.
        writer.print("$('#add_blog_form').validate({\nrules:{title:{maxlength:250},hsid:{remote:{url:\"");
        writer.print(ApplicationConfig.getContext());
        // highlight and unhighlight toggle the same has-error class that render adds on the server
        // side, and submitHandler disables every submit button before submitting, so a second
        // click sends nothing.
        writer.print("/ajax/valid/story_hsid\",type:\"GET\",data:{sid: function(){return $(\"#id_sid\").val() }}}}},\nmessages:{hsid:{remote:jQuery.validator.format(\"{0} is already in use\")}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
    }
    /**
     * Delegates to Renderer.Util.toString and returns "ERROR : " plus the message if it throws, so
     * callers never get an exception from here.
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
     * Prints the toString of an empty instance, so every listed field shows as null.
     */
    public static void main(String[] arguments) throws Exception
    {
        final AddBlogForm object=new AddBlogForm();
        System.out.println(object.toString());
    }
}
