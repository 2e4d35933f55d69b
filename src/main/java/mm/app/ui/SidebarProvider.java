/*
 * Contract for objects that write sidebar markup to a writer for a context.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

public interface SidebarProvider {

    public void __sidebar(PrintWriter writer, mm.application.ApplicationContext context) throws IOException;
}
