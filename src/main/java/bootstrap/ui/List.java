/*
 * Renders a list element between Item.start and Item.end: an empty table with id list_ plus the
 * variable id, then each child element rendered in turn inside a div. After writing, it registers
 * itself with the context as a script provider, though its __scripts writes nothing. Both static
 * lookups return one shared instance.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import qa.Element;

public class List extends qa.elements.List implements Renderer,ScriptProvider {

  

  @Override
  public void render(PrintWriter __out, ApplicationContext __ctx) throws IOException {
    
    Item.start(__out, __ctx, this);
    
    __out.print("<table class='table' id=\"list_");
    __out.print(var.getId());
    __out.print("\"><thead><tr></tr></thead><tbody></tbody></table><div class=''>");
    // Children are written after the table, not into its rows, in the order getElements gives
    // them.
    for (Element e : getElements()) {
      e.render(__out, __ctx);
    }
    __out.print("</div>");
    Item.end(__out, __ctx, this);
    __ctx.registerScriptProvider(this);
  }

  
  

  public static final List _INSTANCE_ = new List();

  public static List getInstance(HttpServletRequest request) {
      return _INSTANCE_;
  }

  public static List GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(List s, List d) {
  }

  public String asString()
  {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String[] args) throws Exception {
    List t = new List();
    System.out.println(t.toString());
  }
  
  @Override
  public void __scripts(PrintWriter p, ApplicationContext ctx) throws IOException {
    
  }
}
