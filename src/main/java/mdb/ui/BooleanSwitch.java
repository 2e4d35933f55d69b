/*
 * Renders a yes/no element as a toggle switch: a row with the escaped name in an 8-column cell and
 * a checkbox in a 4-column cell. render registers the instance as a script provider. __scripts
 * then emits a jQuery call to bootstrapSwitch on the element found by "#" plus html_id, which
 * reads the data attributes written here.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class BooleanSwitch extends qa.elements.Choice implements Renderer, ScriptProvider
{
  public BooleanSwitch()
  {
    super();
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    boolean isChecked  = false;
    out.print("<DIV class='row md-form'><div class=\"col-8\">\n");
    out.print(Misc.html(getName()));
    out.print("\n</div><div class=\"col-4\"><");
    out.print("input type=\"checkbox\" ");
    INS(out);
    // These data attributes set the switch colours and its "Yes" and "No" captions for
    // bootstrapSwitch.
    out.print("data-toggle=\"switch\" data-on-color=\"secondary\" data-off-color=\"default\" data-on-text=\"Yes\" data-off-text=\"No\" ");
    out.print(Misc.html(isChecked ? "checked" : ""));
    out.print(" ></div></DIV>");
    app.registerScriptProvider(this);
  }

  public static final BooleanSwitch _INSTANCE_ = new BooleanSwitch();
  public static BooleanSwitch getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static BooleanSwitch GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(BooleanSwitch from, BooleanSwitch to)
  {
  }

  public void __scripts(PrintWriter out, ApplicationContext app) throws IOException
  {
    // The script finds the input by the id html_id(), so it only takes effect if the markup
    // written by INS carries that same id.
    out.print("<script>\n$(\"#");
    out.print(html_id());
    out.print("\").bootstrapSwitch();\n</script>");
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
    BooleanSwitch obj = new BooleanSwitch();
    System.out.println(obj.toString());
  }
}
