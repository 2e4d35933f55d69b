/*
 * Renders a static page: the inherited content, if it is set, followed by a footer holding one
 * primary button. On the last page the button leaves the static pages; on any other page it moves
 * to the next one. Both links are built from the application context path plus a URL from the
 * inherited getters.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class StaticPageTemplate extends qa.StaticPageTemplate implements Renderer
  {
  @Override
  public void render(PrintWriter out, ApplicationContext context) throws IOException
   {
    if (content != null)
     content.render(out, context);
    out.print("<footer>");
    // On the last page the button points at the interview URL. Its label is the context's
    // continue_msg string, or fixed text when that string is empty.
    if (isLastPage())
     {
      String continueMsg = context.getString("continue_msg");
      out.print("<a href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/" + getInterviewURL(context));
      out.print("\" class=\"btn btn-primary\"> ");
      if (!Validator.empty(continueMsg))
       out.print(continueMsg);
      else
       out.print("Continue to questions");
      out.print("</a>");
     }
    else
     {
      out.print("<a href=\"");
      out.print(ApplicationConfig.getContext());
      // On any other page the link is the base URL, then /page/, then the next page value passed
      // through Misc.html.
      out.print("/" + getBaseURL(context));
      out.print("/page/");
      out.print(Misc.html(getNextPage()));
      out.print("\" class=\"btn btn-primary\">Continue</a>");
     }
    out.print("</footer>");
   }

    public static final StaticPageTemplate _INSTANCE_ = new StaticPageTemplate();
    public static StaticPageTemplate getInstance(HttpServletRequest request){return _INSTANCE_;}
    public static StaticPageTemplate GetInstance(HttpServletRequest request){return _INSTANCE_;}
    public static void COPY(StaticPageTemplate from, StaticPageTemplate to){}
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
public static void main(String args[]) throws Exception
{
	System.out.println(new StaticPageTemplate().toString());
}
  }
