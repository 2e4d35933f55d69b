/*
 * Renders a form that posts id and op as escaped hidden fields, then whatever the ckeditor
 * renderer writes, then Renderer.Util.ts(context) before the form closes. The editor body is
 * pluggable: callers assign ckeditor, and COPY passes it across by reference.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public  class DocumentHtmlEditor implements Renderer {
  public String id;
  public String op;
  /**
   * Transient and set to Renderer.NULL in the instance initializer, so render can call it even
   * when no editor was assigned.
   */
  public transient Renderer ckeditor;
{

ckeditor = Renderer.NULL;
}
public void render(final PrintWriter out,final ApplicationContext context) throws IOException {
  out.print("<FORM method=post>");
  out.print("<input type=hidden name=id value=\"");
  out.print(Misc.html(id));
  out.print("\">");
  out.print("<input type=hidden name=op value=\"");
  out.print(Misc.html(op));
  out.print("\">\n");
  // The embedded editor writes between the hidden fields and the closing form tag, so its inputs
  // are submitted together with id and op.
  ckeditor.render(out,context);
  out.print("\n");
out.print( Renderer.Util.ts(context) );
  out.print("</form>");
}
	public static DocumentHtmlEditor getInstance (final HttpServletRequest request){
	final DocumentHtmlEditor instance = new DocumentHtmlEditor() ;
		return instance;	
	}
	public static DocumentHtmlEditor GetInstance(final HttpServletRequest request){
	final DocumentHtmlEditor instance = new DocumentHtmlEditor() ;
		return instance;	
	}
  public static void COPY(final DocumentHtmlEditor from,final DocumentHtmlEditor to){
    to.id = from.id;  
    to.op = from.op;  
    to.ckeditor = from.ckeditor;
  }
	public String toString() {    
	final StringBuffer sb = new StringBuffer(); 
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
		final DocumentHtmlEditor unmarshals=  new DocumentHtmlEditor();
		System.out.println(unmarshals.toString());
	}
}
