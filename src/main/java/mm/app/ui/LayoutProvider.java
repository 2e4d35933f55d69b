/*
 * Declares a source of named layout settings, looked up per application context.
 */
package mm.app.ui;

import java.util.Map;

import mm.application.ApplicationContext;

public interface LayoutProvider
{
	public Map<String,String> getLayout( ApplicationContext context );
}
