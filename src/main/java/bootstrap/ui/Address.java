/*
 * Renders a table of labelled text inputs for an element, with one row for each child of the
 * "person" node in Config.LEGAL_ENTITIES. render passes this instance to the static address
 * method, and address can also be called directly for any Element. Each row's label and input
 * share one id, built from the element id and the child id. A single shared instance is handed out
 * whatever request is passed in.
 */
package bootstrap.ui;

import jalvilia.util.Config;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.tree.TreeNode;

import qa.Element;

public class Address extends    qa.elements.Address 
       implements Renderer
{

  
  /**
   * Output comes from address, with this element supplying the id prefix for every field.
   */
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {

    address(out, _ctx_,  this) ;
  }




    /**
     * Both lookup methods return this one instance and ignore the request argument.
     */
    public static final Address _INSTANCE_ = new 
         Address() ;

    public static Address 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static Address
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(Address nd, Address to) { }
  
    public static void address(PrintWriter out, ApplicationContext _ctx_, Element _el) throws IOException {

      // Each child of this node becomes one form row, in the order getChildren returns them.
      TreeNode x_def = Config.LEGAL_ENTITIES.getChild("person");

      out.print("<table cellspacing=\"0\" cellpadding=\"3\" border=\"0\" style=\"width:100%;\">") ;

      for (TreeNode x : x_def.getChildren() ) {
        // Example: element id "addr" and child id "city" give "addr_city". The label's for
        // attribute and the input id are both "id_addr_city", so they stay linked, while the
        // submitted name is "addr_city" without the prefix.
        final String x_id = _el.getId() + "_" + x.getID(); 
        out.print("<tr>");
          out.print("<td style=\"width:20%;font-weight:bold;\">");
            out.print("<label for=\"id_");
            out.print(Misc.html(x_id));
            out.print("\">");
            out.print(Misc.html(x.getName()));
            out.print("</label>");
          out.print("</td>");
        
          out.print("<td valign=\"top\">");
            out.print("<input id=\"id_");
              out.print(Misc.html(x_id));
            out.print("\" name=\"");
              out.print(Misc.html(x_id));

            // The value attribute is always empty, so no stored data is filled back into the
            // inputs.
            out.print("\" type=\"text\" size=\"30\" value=\"\" class=\"open\">"); 
          out.print("</td>");
  
        out.print("</tr>");	
      }

      out.print("</table>");

    }


    /**
     * Returns the rendered markup, or "ERROR : " plus the exception message instead of throwing.
     */
    public String asString() {
      try {

         return 
            Renderer.Util.toString(this) ;
      }
      catch (Exception ex) {
              return "ERROR : " + ex.getMessage() ; 
      }
    }
   

    public static void main(String[] args) 
        throws Exception
    {

       System.out.println(new Address().toString());

    }


}
