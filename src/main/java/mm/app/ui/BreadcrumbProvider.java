/*
 * Callback that writes breadcrumb markup for a request context to a writer.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

public interface BreadcrumbProvider {
	public void __breadcrumbs(PrintWriter __JAVA_OUT,ApplicationContext context) throws IOException;
}
