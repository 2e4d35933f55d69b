/*
 * Renders a row of elements as HTML. A null element collection prints nothing, and a single
 * element is rendered directly. Otherwise the elements go into a full-width, one-row table with
 * one top-aligned cell each. Both factory methods return the same shared instance whatever the
 * request.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

import qa.Element;

public class Row extends qa.Row implements Renderer {

  public void render(PrintWriter out, ApplicationContext context) throws IOException {

    if(elements == null) return ;

    if(elements.size() == 1) {
      elements.getFirst().render(out, context);
      return ;
    }
    int size = elements.size();
    // Integer division truncates, so three elements get 33% each, for 99% in total.
    int width = 100 / size;
    out.print("<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><tr>");
    boolean first = true;
    for(Element e : elements) {
      out.print("<td valign=\"top\" ");
      // The 20px left padding goes on every cell except the first, which keeps the row's left edge
      // flush.
      if(! first) {
        out.print("style=\"padding-left:20px\" ");
      }
      out.print("width=\"");out.print(Misc.html(width));out.print("%\">");
      e.render(out, context);
      out.print("</td>");
      first = false;
    }
    out.print("</tr></table>");

  }

  public final static Row _INSTANCE_ = new Row();

  public static Row getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static Row GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(Row source, Row target) {
  }

  public String asString() {
    try {
      // Rendering failures are returned as message text rather than thrown.
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String args[]) throws Exception {
    System.out.println(new Row().toString());
  }

}
