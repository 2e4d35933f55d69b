/*
 * Renders a yes/no element as a single checkbox labelled with the element's name, reusing the
 * choice base class without listing its options. needWrapper returns false, and render writes the
 * whole form-check group itself.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class BooleanCheckbox extends qa.elements.Choice implements Renderer
{
  public BooleanCheckbox()
  {
    super();
  }

  public boolean needWrapper()
  {
    return false;
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    out.print("<div class=\"form-check\"><input type=\"checkbox\" class=\"form-check-input\" ");
    // INS writes the element's attributes inside the open input tag. The label's for attribute
    // uses html_id, so clicking the text toggles the box when the input carries that id.
    INS(out);
    out.print("><label class=\"form-check-label\" for=\"");
    out.print(html_id());
    out.print("\">");
    out.print(Misc.html(getName()));
    out.print("</label></div>");
  }

  public static final BooleanCheckbox _INSTANCE_ = new BooleanCheckbox();
  public static BooleanCheckbox getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static BooleanCheckbox GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(BooleanCheckbox from, BooleanCheckbox to)
  {
  }

  public String asString()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch (Exception ex)
    {
      return "ERROR : " + ex.getMessage();
    }

  }

  public static void main(String[] args) throws Exception
  {
    BooleanCheckbox obj = new BooleanCheckbox();
    System.out.println(obj.toString());
  }
}
