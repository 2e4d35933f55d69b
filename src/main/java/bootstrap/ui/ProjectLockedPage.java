package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * Tells the client that the project is locked and the attorney must be contacted.
 */
public class ProjectLockedPage extends qa.pages.ProjectLockedPage
{
  /**
   * Fixed text only; the page does not show the project or who locked it.
   */
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-body\"><h3>Locked</h3><p>This project has been locked. Please contact your attorney to proceed.</p></div></div>");
  }
}
