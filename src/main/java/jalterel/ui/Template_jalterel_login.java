/*
 * Renders a complete HTML login page around a pluggable content renderer. The page has head links,
 * a logo chosen from the current company's site settings, and the content in the centered
 * container. These are followed by jQuery, the jQuery Validate scripts, a Chinese message file
 * when the locale language is zh, and shared setup script. Each getInstance call creates a new
 * instance, and COPY carries the content renderer across.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
* ACE Admin Template: Login Template
*/

public class Template_jalterel_login implements mm.servlet.Renderer
{
  /**
   * Transient, so Java serialization leaves it out. It defaults to Renderer.NULL, which lets
   * render call it with no null check even when no content was set.
   */
  public transient Renderer content = Renderer.NULL;

  public Template_jalterel_login() { }

  public void render(PrintWriter out, ApplicationContext context)
  throws IOException
  {   
    out.print("<!DOCTYPE html>");
    // Without a company, the default static logo path stays in place. With one, the logo is read
    // from the company's site.logo.file property. A value that IDGenerator.isId accepts becomes
    // img/<value>/icon.jpg, and any other value is used as given.
    jalvilia.components.Company c = jalvilia.services.Services.getCompany(context);
    String key = "";
    String title = "Fair Document ";
    String logo = "STATIC/assets/img/logo.png";
    if (c != null){
    key = "company/" + c.getHcid();
    c.getName();
    logo = mm.app.services.Services.getSiteProperty(c.getCid(), "site.logo.file");
    if (mm.application.IDGenerator.isId(logo)){
      logo = "img/"+ logo+ "/icon.jpg";
    }
    }
    out.print("<html lang=\"en\"><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\" /><meta charset=\"utf-8\" /><title>Login Page - FairDocument Company</title><meta name=\"description\" content=\"User login page\" />");
    Template_jalterel.links_head( out, context);
    // The logo src uses single quotes, and logo is escaped before printing, so a configured value
    // containing a quote cannot break the attribute.
    out.print("</head><body class=\"login-layout light-login\"><div class=\"main-container\"><div class=\"main-content\"><div class=\"row\"><div class=\"col-sm-10 col-sm-offset-1\"><div class=\"login-container\"><div class=\"center\"><img class=\"img-responsive\" src='");
out.print( ApplicationConfig.getContext());
out.print("/");
out.print( mm.util.Misc.html( logo));
out.print("'></div><div class=\"space-6\"></div><div class=\"position-relative\">\n");
// The content renderer writes inside the position-relative container, between the logo and the
// closing layout tags.
content.render( out, context);
out.print("\n</div></div></div></div></div></div>");
    Template_jalterel.links_jquery( out, context);
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.14.0/jquery.validate.min.js\"></script><script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.14.0/additional-methods.min.js\"></script>");
// Only the language code is compared, so every zh locale, whatever its country, loads the Chinese
// validator messages after the plugin scripts.
if( context.getLocale().getLanguage().equals("zh")) { out.print("<script type=\"text/javascript\" src=\"");
out.print(mm.application.ApplicationConfig.getStaticHost());
out.print("/assets/js/validator.messages_zh.js\"></script>"); }
    mm.app.ui.Template_unify.__setup_js(out,context);
    out.print("</body></html>");
  }

  public static Template_jalterel_login getInstance(HttpServletRequest request)
  {
    return new Template_jalterel_login();
  }

  public static Template_jalterel_login GetInstance(HttpServletRequest request)
  {
    return new Template_jalterel_login();
  }

  public static void COPY( Template_jalterel_login src, Template_jalterel_login dst)
  {
    dst.content = src.content;
  }

  /**
   * Returns an empty string, so main prints a blank line; asString is the method that goes through
   * rendering.
   */
  public String toString()
  {
    return "";
  }

  public void __js(PrintWriter out, ApplicationContext context)
  throws IOException {
// The script makes a .toolbar link with data-target hide the visible widget box and show its
// target. It also wires three buttons that switch the body between the login-layout class
// variants.
out.print("<script type=\"text/javascript\">\njQuery(function($) {\n$(document).on('click', '.toolbar a[data-target]', function(e) {\ne.preventDefault();\nvar target = $(this).data('target');\n$('.widget-box.visible').removeClass('visible');//hide others\n$(target).addClass('visible');//show target\n});\n});\n//you don't need this, just used for changing background\njQuery(function($) {\n$('#btn-login-dark').on('click', function(e) {\n$('body').attr('class', 'login-layout');\n$('#id-text2').attr('class', 'white');\n$('#id-company-text').attr('class', 'blue');\ne.preventDefault();\n});\n$('#btn-login-light').on('click', function(e) {\n$('body').attr('class', 'login-layout light-login');\n$('#id-text2').attr('class', 'grey');\n$('#id-company-text').attr('class', 'blue');\ne.preventDefault();\n});\n$('#btn-login-blur').on('click', function(e) {\n$('body').attr('class', 'login-layout blur-login');\n$('#id-text2').attr('class', 'white');\n$('#id-company-text').attr('class', 'light-blue');\ne.preventDefault();\n});\n});\n</script>");
}

  public String asString()
  {
    try { return Renderer.Util.toString(this); }
    catch(Exception ex) { return "ERROR : " + ex.getMessage(); }
  }

  public static void main( String[] args)
  throws Exception
  {
    System.out.println( new Template_jalterel_login().toString());
  }
}
