/*
 * Base for page headers, holding navigation links and a separate top-information renderer.
 */
package mm.app.ui;

import mm.servlet.Renderer;
import mm.util.nav.NavLinks;

public abstract class TemplateHeader implements Renderer
{
	public NavLinks nav;
	
	public Renderer top_info;
}
