package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
* ACE Admin Template: Footer
*/
public class Template_jalterel_footer extends mm.app.ui.Template_unify_footer implements mm.servlet.Renderer
{
  public Template_jalterel_footer() { }

  public void render(PrintWriter out, ApplicationContext context)
  throws IOException
  {
    // The notice comes from the inherited nav map under footer_copyright_notice when nav is set
    // and holds that key. Otherwise, including when nav is null, it falls back to context.msg with
    // the same key.
    String copyright_notice = (nav == null) ? null : (String) nav.get("footer_copyright_notice");
    if (copyright_notice == null) copyright_notice = context.msg("footer_copyright_notice");

    out.print("<div class=\"footer\"><div class=\"footer-inner\"><div class=\"footer-content\"><span class=\"bigger-120\">\n");
// The notice is printed without Misc.html, so any markup in the message reaches the page
// unchanged.
out.print( copyright_notice );
out.print("\n</span>\n&nbsp; &nbsp;\n<span class=\"action-buttons\"><a href=\"#\"><i class=\"ace-icon fa fa-twitter-square light-blue bigger-150\"></i></a><a href=\"#\"><i class=\"ace-icon fa fa-facebook-square text-primary bigger-150\"></i></a><a href=\"#\"><i class=\"ace-icon fa fa-rss-square orange bigger-150\"></i></a></span></div></div></div>");
  }

  /**
   * Built once when the class loads and returned by both factory methods, whatever request is
   * passed in.
   */
  public static final Template_jalterel_footer _INSTANCE_ = new Template_jalterel_footer();

  public static Template_jalterel_footer getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static Template_jalterel_footer GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(Template_jalterel_footer src, Template_jalterel_footer dst)
  {
  }

  public String asString()
  {
    try { return Renderer.Util.toString(this); }
    catch(Exception ex) { return "ERROR : " + ex.getMessage(); }
  }

  public static void main( String[] args)
  throws Exception
  {
    System.out.println( new Template_jalterel_footer().toString());
  }
}
