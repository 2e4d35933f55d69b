/*
 * Renders a Choice as one checkbox inside a label, captioned with the element's name and written
 * between Item.start and Item.end.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Yes/No toggle: a checkbox drawn as a sky-forms toggle.
 */
public class BooleanSwitch extends qa.elements.Choice implements Renderer
{
  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    Item.start(out, app, this);
    // Apart from the label class toggle, this markup is the same as BooleanCheckbox's.
    out.print("<label class=\"toggle\"><input type=\"checkbox\" ");
    INS(out);
    out.print("><i></i>");
    out.print(Misc.html(getName()));
    out.print("</label>");
    Item.end(out, app, this);
  }
}
