package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * Tells the client that the link has expired and a new one is needed.
 */
public class ProjectLinkExpiredPage extends qa.pages.ProjectLinkExpiredPage
{
  /**
   * Fixed text only; the page does not say which link expired or why.
   */
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-body\"><h3>Link expired</h3><p>This link has expired. Please ask for a new link to proceed.</p></div></div>");
  }
}
