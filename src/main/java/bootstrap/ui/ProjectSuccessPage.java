/*
 * Writes a fixed panel confirming the answers were submitted; nothing is read from the context.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * Tells the client that all answers were received.
 */
public class ProjectSuccessPage extends qa.pages.ProjectSuccessPage
{
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-body\"><h3>Thank you</h3><p>Your answers have been submitted successfully.</p></div></div>");
  }
}
