/*
 * Lets a page template choose its sidebar, header and footer classes. The static helpers fetch the
 * template stored under the context key _UI_TEMPLATE_OBJECT_ and pass it, together with the
 * context, to the object returned by UI._cs. Whatever is stored under that key must be a Template
 * or the cast throws.
 */
package mm.app.ui;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/** Supplies the sidebar, header and footer classes that frame a page; the active template is read from the context. */
public interface Template
{
	@SuppressWarnings("rawtypes")
	public Class<? extends TemplateSidebar> getSidebarClass(ApplicationContext context);
	public Class<? extends TemplateHeader> getHeaderClass(ApplicationContext context);
	public Class<? extends TemplateFooter> getFooterClass(ApplicationContext context);
	

	public static Renderer getSidebar(ApplicationContext context)
	{
		Template template=(Template)context.get("_UI_TEMPLATE_OBJECT_");
		return UI._cs(context).getSidebar(template, context);
	}
	
	public static Renderer getFooter(ApplicationContext context)
	{
		Template template=(Template)context.get("_UI_TEMPLATE_OBJECT_");
		return UI._cs(context).getFooter(template, context);
	}
	
	public static Renderer getHeader(ApplicationContext context)
	{
		Template template=(Template)context.get("_UI_TEMPLATE_OBJECT_");
		return UI._cs(context).getHeader(template, context);
	}
}
