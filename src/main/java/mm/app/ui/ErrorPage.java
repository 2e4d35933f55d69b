/*
 * Renders a fixed, localized error notice followed by the error_id request parameter. One shared
 * instance serves every request, and both factory methods return it.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class ErrorPage implements Renderer
{
    /**
     * Holds one message per language index, chosen in render by ctx.getLangIndex(). init replaces
     * it from the bundle.
     */
    public static String[] WE_HAVE_ENCOUNTE51 = {"We have encountered an error. We will look into it.", "We have encountered an error. We will look into it.", "We have encountered an error. We will look into it.", "We have encountered an error. We will look into it."};

    public void render(PrintWriter out, mm.application.ApplicationContext ctx)
            throws IOException
    {
        int language = ctx.getLangIndex();

out.print(
"<div><p>");
out.print(WE_HAVE_ENCOUNTE51[language]);
out.print("<p></div><p class=\"alert alert-danger\">error-id: ");
// The id is read from the current request on each render, not stored in the object, so a missing
// parameter reaches Misc.html as null.
out.print(mm.util.Misc.html(ctx.request().getParameter("error_id")));
out.print("</p>"
);
    }

    public static void init(I18N[] bundle)
    {
        WE_HAVE_ENCOUNTE51 = I18N.Default.getStrings(bundle, "WE_HAVE_ENCOUNTE51", "We have encountered an error. We will look into it.");
    }

    /**
     * The class has no fields, so one instance can serve every caller. That is why COPY is empty
     * and toString returns an empty string.
     */
    public static final ErrorPage _INSTANCE_ = new ErrorPage();

    public static ErrorPage getInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }
    public static ErrorPage GetInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }

    public static void COPY(ErrorPage src, ErrorPage dst)
    {

    }

    public String toString()
    {
        return "";
    }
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
        System.out.println(new ErrorPage().toString());
    }
}
