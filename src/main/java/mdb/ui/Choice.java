/*
 * Renders a choice element as a group of radio buttons, or checkboxes when isCheckbox is true,
 * each with its own label. An optional heading label with a help popover comes first. Options come
 * from getOptions and each one's checked state from isSelected. Layout is stacked unless isInline
 * is true; then the boxes share one row and a trailing line break ends it.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.Field;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Choice extends qa.elements.Choice implements Renderer
{
  public Choice()
  {
    super();
  }

  public boolean needWrapper()
  {
    return false;
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    String type = isCheckbox() ? "checkbox" : "radio";
    boolean stacked = !isInline();
    // The heading shows unless show_name is exactly "false". Name and description both get QA
    // variables substituted, and the popover badge appears only when the substituted description
    // is non-empty.
    if (!"false".equals(var.getOption("show_name")))
    {
      String desc = getName();
      desc = Configs.replace_qa_variables(_get_qa(), desc, app);
      String tip = getDescription();
      tip = Configs.replace_qa_variables(_get_qa(), tip, app);
      out.print("<label class=\"mb-0 grey-text\">");
      out.print(Misc.html(desc));
      out.print("\n");
      if (!Validator.empty(tip))
      {
        out.print("&nbsp; <span class=\"badge popover-hover\" data-toggle=\"popover\" data-content=\"");
        out.print(Misc.html(tip));
        out.print("\"><i class=\"fa fa-question\"></i></span>");
      }
      out.print("</label>");
    }
    for (Field field : getOptions())
    {
      boolean s = isSelected(field);
      out.print("<div class=\"form-check ");
      out.print(Misc.html((stacked ? "" : "form-check-inline")));
      out.print("\">");
      out.print("<input type=\"");
      out.print(Misc.html(type));
      out.print("\" class=\"form-check-input\" id=\"");
      out.print(field.getId());
      out.print("\" name=\"");
      // Every input in the group takes its name from its field's key.
      out.print(Misc.html(field.getKey()));
      out.print("\" value=\"");
      out.print(Misc.html(field.getValueAsString()));
      out.print("\" ");
      out.print(Misc.html(s ? "CHECKED" : ""));
      out.print(" ");
      // required goes only on radios. In HTML, required on a radio makes the group need one
      // choice, but on a checkbox it would demand that particular box be ticked.
      out.print(Misc.html(isRequired() && !isCheckbox() ? "required" : ""));
      out.print(">");
      out.print("<label class=\"form-check-label\" for=\"");
      out.print(field.getId());
      out.print("\">");
      out.print(Misc.html(field.getValueAsDisplay()));
      out.print("</label>");
      out.print("</div>");
    }
    // Only the inline layout needs the break, since stacked form-check divs each take their own
    // line.
    out.print((stacked ? "" : "<br>"));
  }

  public static final Choice _INSTANCE_ = new Choice();
  public static Choice getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static Choice GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(Choice from, Choice to)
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
    Choice obj = new Choice();
    System.out.println(obj.toString());
  }
}
