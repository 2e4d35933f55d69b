/*
 * Renders an address entry form for an element as a full-width table. The table has one labelled,
 * empty text input per child of the "person" node under Config.LEGAL_ENTITIES. The static address
 * method does the work, so render passes this element and other code can pass any Element.
 * getInstance and GetInstance return the one shared instance whatever the request.
 */
package mdb.ui;

import jalvilia.util.Config;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.tree.TreeNode;

import qa.Element;

public class Address extends qa.elements.Address implements Renderer
{
  public Address()
  {
    super();
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    address(out, app, this);
  }

  public static final Address _INSTANCE_ = new Address();
  public static Address getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static Address GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(Address from, Address to)
  {
  }

  /**
   * Each input's name derives from the element id and the child node id, with "id_" in front for
   * its id. For example, element "a1" with node "zip" gives name "a1_zip" and id "id_a1_zip",
   * which the label's for attribute matches.
   */
  public static void address(PrintWriter out, ApplicationContext app, Element element)
    throws IOException
  {
    TreeNode person = Config.LEGAL_ENTITIES.getChild("person");
    out.print("<table cellspacing=\"0\" cellpadding=\"3\" border=\"0\" style=\"width:100%;\">");
    for (TreeNode node : person.getChildren())
    {
      String k = element.getId() + "_" + node.getID();
      out.print("<tr><td style=\"width:20%;font-weight:bold;\"><label for=\"id_");
      out.print(Misc.html(k));
      out.print("\">");
      out.print(Misc.html(node.getName()));
      out.print("</label></td><td valign=\"top\"><input id=\"id_");
      out.print(Misc.html(k));
      out.print("\" name=\"");
      out.print(Misc.html(k));
      out.print("\" type=\"text\" size=\"30\" value=\"\" class=\"open\"></td></tr>");
    }
    out.print("</table>");
  }

  /**
   * A rendering exception is turned into an "ERROR : " string with the exception message rather
   * than thrown.
   */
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

  /**
   * Prints toString of a fresh instance, not the rendered asString output.
   */
  public static void main(String[] args) throws Exception
  {
    Address obj = new Address();
    System.out.println(obj.toString());
  }
}
