/*
 * Lays out the inherited element list side by side. A null or empty list produces no output, and a
 * single element is rendered bare. Otherwise the elements go into a full-width one-row table with
 * one cell per element. Each cell gets an equal integer share of the width, and every cell after
 * the first gets 20px of left padding.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

import qa.Element;

public class Row extends qa.Row implements Renderer
  {
  @Override
  public void render(PrintWriter out, ApplicationContext context) throws IOException
   {
    if (elements == null || elements.isEmpty())
     return;
    if (elements.size() == 1)
     {
      elements.getFirst().render(out, context);
      return;
     }
    // Integer division truncates, so with 3 elements each cell gets 33% and the shares add up to
    // 99%.
    int width = 100 / elements.size();
    out.print("<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><tr>");
    boolean first = true;
    for (Element elm : elements)
     {
      out.print("<td valign=\"top\" ");
      if (!first)
       out.print("style=\"padding-left:20px\" ");
      out.print("width=\"");
      out.print(Misc.html(width));
      out.print("%\">");
      elm.render(out, context);
      out.print("</td>");
      first = false;
     }
    out.print("</tr></table>");
   }

    public static final Row _INSTANCE_ = new Row();
    public static Row getInstance(HttpServletRequest request){return _INSTANCE_;}
    public static Row GetInstance(HttpServletRequest request){return _INSTANCE_;}
    public static void COPY(Row from, Row to){}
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
public static void main(String args[]) throws Exception
{
	System.out.println(new Row().toString());
}
  }
