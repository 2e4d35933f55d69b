/*
 * Renders a group of child elements inside one wrapper. The wrapper is a plain div when the
 * element displays inline, otherwise a fieldset with class inner_step. Its id is "id_" followed by
 * the step's id.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import qa.Element;

public class BlockElement extends    qa.BlockElement 
       implements Renderer
{

  
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {

   // The flag is read once and used for both the opening and the closing tag, so they always
   // match.
   final boolean _display_inline = isDisplayInline() ;

    if (_display_inline) {
	    out.print("<div id=\"id_");
        out.print(step.getId()) ;
        out.print("\">"); 
    }
    else {
	    out.print("<fieldset class=\"inner_step\" id=\"id_");
        out.print(step.getId()) ;
        out.print("\">"); 
    }

    // Each child writes its own markup into the same writer, in list order, between the wrapper
    // tags.
    for (Element el : elements) { 
          el.render(out, _ctx_) ; 
    }  

    if (_display_inline) {
	    out.print("</div>"); }
    else {
      out.print("</fieldset>"); }

  
  }




    public static final BlockElement _INSTANCE_ = new 
         BlockElement() ;

    public static BlockElement 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static BlockElement
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(BlockElement nd, BlockElement to) { }

    /**
     * Returns the rendered markup, or "ERROR : " plus the exception message.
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

       System.out.println(new BlockElement().toString());

    }


}
