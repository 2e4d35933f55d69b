/*
 * Renders a form that posts one textarea holding the escaped tree text and a submit button, with
 * Renderer.Util.ts(context) written inside the form. Both factories fill tree from the request
 * parameter of the same name; GetInstance does so only when the request counts as a submit,
 * otherwise tree stays null.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**************************************************************

@Constructor
DocsetModelEditor(
)
 **************************************************************/
public  class DocsetModelEditor implements Renderer {
  /**
   * Raw text for the textarea; it is escaped by Misc.html only when written out.
   */
  public String tree;
public void render(final PrintWriter out,final ApplicationContext context) throws IOException {
  out.print("<form method=post ><textarea style=\" height: 500px; width:900px\" name=\"tree\">");
  out.print(Misc.html(tree));
  out.print("</textarea><input type=submit>\n");
out.print( Renderer.Util.ts(context) );
  out.print("</form>");
}
	public static DocsetModelEditor getInstance (final HttpServletRequest request){
	final DocsetModelEditor instance = new DocsetModelEditor() ;
      instance.tree = request.getParameter("tree");
		return instance;	
	}
	public static DocsetModelEditor GetInstance(final HttpServletRequest request){
	final DocsetModelEditor instance = new DocsetModelEditor() ;
    if (Renderer.Util.isSubmit(request)) {
        instance.tree = request.getParameter("tree");
  	} 
		return instance;	
	}
  public static void COPY(final DocsetModelEditor from,final DocsetModelEditor to){
    to.tree = from.tree;  
  }
	public String toString() {    
	final StringBuffer sb = new StringBuffer(); 
    	// Gives a dump such as tree=abc followed by a newline; for the blank instance that main
    	// builds it prints tree=null.
    	sb.append("tree=").append(tree).append("\n");
	return sb.toString();
	}
public String asString() {
   try{
     return Renderer.Util.toString(this);
    }catch(final Exception err){
       return "ERROR : " + err.getMessage();
   }
}
	public static void main(final String[] args) throws Exception{
		final DocsetModelEditor unmarshals=  new DocsetModelEditor();
		System.out.println(unmarshals.toString());
	}
}
