/*
 * Declares one method through which implementers write output to a writer, given the application
 * context.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

public interface ScriptProvider
{

public void __scripts(PrintWriter _w, ApplicationContext appctx)   throws IOException;

}
