/*
 * Base for page sidebars, holding navigation links and renderers for the top and bottom content.
 */
package mm.app.ui;

import mm.servlet.Renderer;
import mm.ui.Parameters;
import mm.util.nav.NavLinks;

public abstract class TemplateSidebar extends Parameters.Renderer.Base implements Renderer, NavLinks.Wrapper
{
	public NavLinks nav;
	public Renderer top_content;
	public Renderer bottom_content;
}
