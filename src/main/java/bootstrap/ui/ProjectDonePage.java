/*
 * Writes a fixed panel saying the questionnaire is already completed; nothing is read from the
 * context.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * Tells the client that this questionnaire is already completed.
 */
public class ProjectDonePage extends qa.pages.ProjectDonePage
{
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-body\"><h3>Already completed</h3><p>You have already completed this questionnaire.</p></div></div>");
  }
}
