/*
 * Gives renderers a customize step that passes the context and the renderer itself to
 * UI.getCustomizer(context).
 */
package mm.app.ui;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.Customizable;

public abstract class CustomizableRenderer
	implements Customizable, Renderer {

	@Override
	public void customize(ApplicationContext context) {
		UI.getCustomizer(context).customize(context, this);
	}
}
