/*
 * Base for page footers, holding the navigation links they show.
 */
package mm.app.ui;

import mm.servlet.Renderer;
import mm.util.nav.NavLinks;

public abstract class TemplateFooter implements Renderer
{
	public NavLinks nav;
}
