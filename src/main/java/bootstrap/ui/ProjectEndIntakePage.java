/*
 * Writes a fixed thank-you panel confirming receipt; nothing is read from the context.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/**
 * Shown at the end of the intake.
 */
public class ProjectEndIntakePage extends qa.pages.ProjectEndIntakePage
{
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-body\"><h3>Thank you</h3><p>We have received your information.</p></div></div>");
  }
}
