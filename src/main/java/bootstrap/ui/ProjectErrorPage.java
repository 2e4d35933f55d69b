/*
 * Writes a fixed error panel asking the client to retry later or contact the attorney.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * Tells the client that the questionnaire could not go on.
 */
public class ProjectErrorPage extends qa.pages.ProjectErrorPage
{
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-body\"><h3>Sorry</h3><p>Something went wrong with this questionnaire. Please try again later or contact your attorney.</p></div></div>");
  }
}
