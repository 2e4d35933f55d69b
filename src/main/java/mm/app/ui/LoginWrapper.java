/*
 * Renders a sign-in page shell as HTML around an inner renderer. It prints a stylesheet link and a
 * header block, then whatever the content renderer prints, then a stay-signed-in checkbox, a
 * submit button and a background slideshow script. The one-argument render passes the content
 * field to the three-argument render, so the inner renderer must be set on the field beforehand.
 * Every asset URL is prefixed with ApplicationConfig.getStaticHost().
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.servlet.Wrapper;

public class LoginWrapper implements Renderer, Wrapper
{
  /**
   * Starts as Renderer.NULL rather than null, so render can call it even if no caller assigns one.
   * It is transient, so Java serialization skips it.
   */
  public transient Renderer content = Renderer.NULL;

  public void render(PrintWriter out, ApplicationContext application) throws IOException
  {
    render(out, application, content);
  }

  public static LoginWrapper getInstance( HttpServletRequest request){ return new LoginWrapper(); }
  public static LoginWrapper GetInstance( HttpServletRequest request){ return new LoginWrapper(); }
  /**
   * Copies only the content reference, so both wrappers then share the same inner renderer.
   */
  public static void         COPY( LoginWrapper __base, LoginWrapper __blank)
  {
__blank.content = __base.content;
  }
  /**
   * Returns an empty string; asString is the method that produces the rendered markup.
   */
  public String toString(){ return ""; }

  /**
   * Takes the inner renderer as a parameter, so a caller can wrap any renderer without touching
   * the content field.
   */
  public void render(PrintWriter out, ApplicationContext application, Renderer content)
    throws IOException
  {out.print("<link rel=\"stylesheet\" href=\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/css/pages/page_log_reg_v2.css\"><div class=\"reg-block\"><div class=\"reg-block-header\"><h2>Sign In</h2><ul class=\"social-icons text-center\"><li><a class=\"rounded-x social_facebook\" data-original-title=\"Facebook\" href=\"#\"></a></li><li><a class=\"rounded-x social_twitter\" data-original-title=\"Twitter\" href=\"#\"></a></li><li><a class=\"rounded-x social_googleplus\" data-original-title=\"Google Plus\" href=\"#\"></a></li><li><a class=\"rounded-x social_linkedin\" data-original-title=\"Linkedin\" href=\"#\"></a></li></ul><p>Don't Have Account? Click <a class=\"color-green\" href=\"page_registration1.html\">Sign Up</a> to registration.</p></div>\n");
// The inner output lands inside the reg-block div, after the header and before the hr and the
// submit button. The div closes only after the button.
content.render(out, application);
out.print("\n<hr><label class=\"checkbox\"><input type=\"checkbox\"><p>Always stay signed in</p></label><div class=\"row\"><div class=\"col-md-10 col-md-offset-1\"><button type=\"submit\" class=\"btn-u btn-block\">Log In</button></div></div></div><script type=\"text/javascript\" src=\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/backstretch/jquery.backstretch.min.js\"></script><script type=\"text/javascript\">\n$(function(){\n$.backstretch([\n\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/img/bg/5.jpg\",\n\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/img/bg/4.jpg\",\n], {\nfade: 1000,\nduration: 7000\n});\n})\n</script>");
  }

  /**
   * Any exception from rendering is returned as text prefixed with "ERROR : " instead of being
   * thrown.
   */
  public String asString()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch (Exception ex)
    {
      return "ERROR : " + ex.getMessage();
    }
  }

  public static void main (String[] args) throws Exception
  {
    System.out.println(new LoginWrapper().toString());
  }
}
