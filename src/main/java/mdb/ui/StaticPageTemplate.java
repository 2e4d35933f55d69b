/*
 * Renders a static page's content followed by a footer with one Continue button: on the last page
 * it links to the interview, otherwise to the next static page.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class StaticPageTemplate extends qa.StaticPageTemplate implements Renderer {

  public void render(PrintWriter out, ApplicationContext context) throws IOException {
    // content may be null, in which case only the footer is printed.
    if (content != null) {
      content.render(out, context);
    }

    out.print("<footer>");
    if (isLastPage()) {
      String message = context.getString("continue_msg");
      out.print("<a href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(getInterviewURL(context));
      out.print("\"");
      out.print(" class=\"btn btn-primary\"> ");
      // When Validator.empty reports continue_msg as empty, the fixed label Continue to questions
      // is used instead.
      if(!Validator.empty(message)) {
        out.print(message);
      } else {
        out.print("Continue to questions");
      }
      out.print("</a>");
    } else {
      // The link is context path, slash, base URL, /page/, then the escaped next page name; for
      // example context /app, base s and next page 2 give /app/s/page/2.
      out.print("<a href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(getBaseURL(context));
      out.print("/page/");
      out.print(Misc.html(getNextPage()));
      out.print("\"");
      out.print(" class=\"btn btn-primary\">");
      out.print("Continue");
      out.print("</a>");
    }
    out.print("</footer>");
  }

  public static final StaticPageTemplate _INSTANCE_ = new StaticPageTemplate();

  public static StaticPageTemplate getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static StaticPageTemplate GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(StaticPageTemplate source, StaticPageTemplate target) {
  }

  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String args[]) throws Exception {
    System.out.println(new StaticPageTemplate().toString());
  }

}
