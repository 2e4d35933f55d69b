/*
 * Writes a hidden input carrying the element's current value, then whatever INS writes, then
 * closes the tag. Both static lookups ignore the request and return the one shared instance, and
 * asString turns any rendering exception into an error text instead of throwing.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class Hidden extends qa.elements.Hidden implements Renderer {

  

  @Override
  public void render(PrintWriter __out, ApplicationContext __ctx) throws IOException {
    
    Object value = getCurrentValue();
    
    __out.print("<input type=\"hidden\" value=\"");
    // A null current value gives an empty value attribute rather than the text null.
    __out.print(Misc.html(value == null ? "" : value.toString()));
    __out.print("\" ");
    INS(__out);
    __out.print(">");
  }

  
  

  public static final Hidden _INSTANCE_ = new Hidden();

  public static Hidden getInstance(HttpServletRequest request) {
      return _INSTANCE_;
  }

  public static Hidden GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(Hidden s, Hidden d) {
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
    Hidden t = new Hidden();
    System.out.println(t.toString());
  }
}
