/*
 * Writes a panel listing the client's projects. Each entry links under the application context to
 * /interview/<sid>/p/<pid> and shows the project name.
 */
package bootstrap.ui;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * Lists the client's open projects of this questionnaire, each linking to its interview.
 */
public class ProjectChooserPage extends qa.pages.ProjectChooserPage
{
  public void render(PrintWriter out, ApplicationContext context) throws IOException
  {
    out.print("<div class=\"panel panel-default\"><div class=\"panel-heading\">Continue one of your questionnaires</div><div class=\"list-group\">");
    // A null projects list still produces the empty panel instead of failing.
    if (projects != null) for (Project p : projects)
    {
      out.print("<a class=\"list-group-item\" href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/interview/");
      out.print(Misc.html(p.getSid()));
      out.print("/p/");
      out.print(Misc.html(p.getPid()));
      out.print("\">");
      out.print(Misc.html(p.getName()));
      out.print("</a>");
    }
    out.print("</div></div>");
  }
}
