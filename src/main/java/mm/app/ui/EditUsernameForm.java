/*
 * Renders a form for changing a username and holds its data. getInstance or GetInstance builds an
 * instance from a request. The caller may then set messages, the previous values and Spring
 * validation errors. render writes the HTML form and then a jQuery validation script. Field errors
 * come from the _ERRORS_ object through _err_, and render looks them up under the key "huid". The
 * script asks the server whether the new name is available, using old_huid and old_uid read from
 * the context, not from this object's fields.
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

public class EditUsernameForm implements Renderer
{
    public String validation_error;
    public String success_message;
    public String  old_huid;
    public String  old_uid;
    public String  huid;
    public String  submit;

    public String getHuid()
    {
        return this.huid;
    }

    public void setHuid(String huid)
    {
        this.huid = huid;
    }

    /**
     * The caller sets this before render when field errors should show. COPY does not copy it.
     */
    public transient Errors _ERRORS_;

    private final String _err_(ApplicationContext ctx, String name)
    {
        return Support.error(ctx, this._ERRORS_, name);
    }

    /**
     * Holds one entry per language index. render picks SUBMIT[ctx.getLangIndex()], so the index
     * must lie within the array, 0 to 3 for these defaults. init replaces both arrays from the
     * bundle.
     */
    public static String[] SUBMIT = {"Submit", "Submit", "Submit", "Submit"};

    public static String[] USERNAME = {"Username", "Username",
            "Username", "Username"};

    public void render(PrintWriter out, ApplicationContext ctx)
            throws IOException
    {
        int language = ctx.getLangIndex();
        // The script from js_validate_only selects the id edit_huid_form, so the two must change
        // together. The empty action posts the form back to the current URL.
        out.print("<form method=post id='edit_huid_form' class=\"form-horizontal bordered\" action=''>");
        if (!mm.util.Validator.empty(this.validation_error))
        {
            out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
            out.print(mm.util.Misc.html(this.validation_error));
            out.print("</div></div>");
        }
        if (!mm.util.Validator.empty(this.success_message))
        {
            out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
            out.print(mm.util.Misc.html(this.success_message));
            out.print("</div></div>");
        }
        out.print("<div class='form-group row ");
        // The error text is looked up once and used twice: to add has-error to the row and to
        // print the help block under the input.
        String error_0 = _err_(ctx, "huid");
        if (!mm.util.Validator.empty(error_0))
        {
            out.print("has-error");
        }
        out.print("'><label class=\"col-sm-3 control-label\" for=\"id_huid\">");
        out.print(USERNAME[language]);
        out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
        out.print(mm.util.Misc.html(this.huid));
        out.print("\" name=\"huid\" id=\"id_huid\" class=\" form-control\" />");
        if (!mm.util.Validator.empty(error_0))
        {
            out.print("<p class=\"help-block\">");
            out.print(mm.util.Misc.html(error_0));
            out.print("</p>");
        }
        out.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
        out.print(SUBMIT[language]);
        out.print("</button> </div></div>\n");
        // Whatever Util.ts(ctx) writes sits inside the form, so any input it produces is submitted
        // along with huid.
        out.print(Util.ts(ctx));
        out.print("</form>");
        this.js_validate(out, ctx);
    }

    public static void init(I18N[] bundle)
    {
        SUBMIT = I18N.Default.getStrings(bundle, "SUBMIT", "Submit");
        USERNAME = I18N.Default.getStrings(bundle, "USERNAME", "Username");
    }

    /**
     * Reads huid and submit on every call, so both are null when the request lacks those
     * parameters.
     */
    public static EditUsernameForm getInstance(HttpServletRequest request)
    {
        EditUsernameForm v = new EditUsernameForm();
        
        v.huid = request.getParameter("huid");
        
        v.submit = request.getParameter("submit");
        
        return v;
    }

    /**
     * Reads the parameters only when Util.isSubmit accepts the request. Otherwise it returns an
     * instance with every field null, as for a first display of the form.
     */
    public static EditUsernameForm GetInstance(HttpServletRequest request)
    {
        EditUsernameForm v = new EditUsernameForm();
        if (Util.isSubmit(request))
        {
            v.huid = request.getParameter("huid");
            
            v.submit = request.getParameter("submit");
            
        }
        return v;
    }

    /**
     * Copies the six string fields by assignment. _ERRORS_ is left as it was in dst.
     */
    public static void COPY(EditUsernameForm src, EditUsernameForm dst)
    {
        dst.validation_error = src.validation_error;
        dst.success_message = src.success_message;
        dst.old_huid = src.old_huid;
        dst.old_uid = src.old_uid;
        dst.huid = src.huid;
        dst.submit = src.submit;
    }

    /**
     * Only huid and submit appear. A fresh instance gives "huid=null\nsubmit=null\n", which is
     * what main prints.
     */
    public String toString()
    {
        return "huid=" + this.huid + "\n" + "submit=" + this.submit + "\n";
    }

    public void js_validate(PrintWriter out, ApplicationContext ctx)
            throws IOException
    {
        ctx.getLangIndex();
        out.print("<script>\n$(function(){\n");
        js_validate_only(out, ctx);
        out.print("})\n</script>");
    }

    public static void js_validate_only(PrintWriter out, ApplicationContext ctx)
            throws IOException
    {
        ctx.getLangIndex();
        // The remote rule makes the jQuery Validate plugin send the typed huid to this URL. old
        // and uid come from ctx.getString, so the caller must put old_huid and old_uid into the
        // context.
        out.print("$('#edit_huid_form').validate({\nrules:{huid:{remote:\"");
        out.print(mm.application.ApplicationConfig.getContext());
        out.print("/ajax/avaialble/username?old=");
        out.print(mm.util.Misc.html(ctx.getString("old_huid")));
        out.print("&uid=");
        out.print(mm.util.Misc.html(ctx.getString("old_uid")));
        // submitHandler disables every submit button on the page before submitting, so a second
        // click cannot post the form again.
        out.print("\"}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
    }

    /**
     * Any exception from Util.toString becomes the text "ERROR : " plus its message instead of
     * propagating.
     */
    public String asString()
    {
        try
        {
            return Util.toString(this);
        }
        catch (java.lang.Exception ex)
        {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args)
            throws java.lang.Exception
    {
        System.out.println(new EditUsernameForm().toString());
    }
}
