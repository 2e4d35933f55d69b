package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/** 
 * Waiting for lawyer to be assigned to the project
 */
public class TE_assign_lawyer extends TaskElement implements Renderer {


/**
 * Links to the project documents that still need a lawyer
 **/
public void render(PrintWriter out, ApplicationContext context)
      throws IOException {
    // The link is built from user and project, so both must be set before render is called, or it
    // throws NullPointerException. The ids are inserted without escaping.
    out.print("<a href=\"http://www.portal.example/user/");out.print(user.getHuid());out.print("/project/");out.print(project.getPid());out.print("\">Documents </a> need to assign lawyer to start to work on");
}



//A singleton
public static final TE_assign_lawyer _INSTANCE_ = new TE_assign_lawyer();  
/**
 * Returns a new instance for each call, so the user and project inherited from TaskElement that
 * are set on it are not seen by other callers.
 */
public static TE_assign_lawyer getInstance(final HttpServletRequest req) {
  return new TE_assign_lawyer();
  }
public static TE_assign_lawyer GetInstance(final HttpServletRequest req) {
  return new TE_assign_lawyer();
  }
/**
 * Nothing is copied, so inherited user and project are not transferred.
 */
public static void COPY(final TE_assign_lawyer from, TE_assign_lawyer to) {

  }

/**
 * Rendering failures are returned as an "ERROR : " string instead of being thrown.
 */
public String asString() {
  try {
    return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
      }
  }
public static void main(final String[] args) throws Exception {
  System.out.println(new TE_assign_lawyer().toString());
  }

}
