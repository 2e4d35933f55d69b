/*
 * Renders a block of nested form elements inside one div whose id is "id_" plus the step's id.
 * Each child goes to PageTemplate.show__element in the order of elements. When isDisplayInline is
 * true the div is plain; otherwise it gets a light left border, margin and padding, so the block
 * appears indented.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import qa.Element;

public class BlockElement extends qa.BlockElement implements Renderer
{
  public BlockElement()
  {
    super();
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    boolean inline = isDisplayInline();
    if (inline)
      out.print("<div id=\"id_");
    else
      out.print("<DIV class=\"border-left border-light ml-3 mt-3 px-3\" id=\"id_");
    out.print(step.getId());
    out.print("\">");
    // An empty elements list still yields an empty div carrying the id.
    for (Element elem : elements)
    {
      PageTemplate.show__element(out, app, elem);
    }
    if (inline)
      out.print("</div>");
    else
      out.print("</DIV>");
  }

  public static final BlockElement _INSTANCE_ = new BlockElement();
  public static BlockElement getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static BlockElement GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(BlockElement from, BlockElement to)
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
    BlockElement obj = new BlockElement();
    System.out.println(obj.toString());
  }
}
