/*
 * Contract for components that write style markup, given a writer and the application context.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

public interface StyleProvider {
  public void __styles(PrintWriter out, ApplicationContext ctx) throws IOException;
}
