/*
 * Renders a Choice as one checkbox inside a sky-forms label of class checkbox, captioned with the
 * element's name and written between Item.start and Item.end.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class BooleanCheckbox extends qa.elements.Choice implements Renderer
{
  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    Item.start(out, app, this);
    out.print("<label class=\"checkbox\"><input type=\"checkbox\" ");
    INS(out);
    out.print("><i></i>");
    out.print(Misc.html(getName()));
    out.print("</label>");
    Item.end(out, app, this);
  }
}
