/*
 * Renders only a localized "Edit Theme" heading. It has no per-request fields, so a single shared
 * instance serves every request and COPY has nothing to transfer.
 */
package mm.app.ui;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class SiteThemeEditor implements Renderer
{
    public SiteThemeEditor()
    {
        super();
    }

    public void render( java.io.PrintWriter out, ApplicationContext application ) throws java.io.IOException
    {
        final int li = application.getLangIndex();
        out.print("<h2>");
        out.print(EDIT_THEME[li]);
        out.print("</h2>");
    }

    /**
     * Holds one heading per language index; init replaces the whole array.
     */
    public static String[] EDIT_THEME = { "Edit Theme","Edit Theme","Edit Theme","Edit Theme" };

    public static void init(I18N[] ns)
    {
        EDIT_THEME = I18N.Default.getStrings(ns, "EDIT_THEME", "Edit Theme");
    }

    /**
     * A shared instance that both getInstance and GetInstance return whatever the request holds;
     * this works because render reads no instance state.
     */
    public static final SiteThemeEditor _INSTANCE_ = new SiteThemeEditor();

    public static SiteThemeEditor getInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }

    public static SiteThemeEditor GetInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }

    public static void COPY( SiteThemeEditor src, SiteThemeEditor out )
    {
    }

  public String asString()
  {
    String s;

    try
    {
      s = Renderer.Util.toString(this);
    }
    catch(Exception e)
    {
      s = "ERROR : " + e.getMessage();
    }

    return s;
  }

  public String toString()
  {
    return "";
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println(new SiteThemeEditor().toString());
  }
}
