/*
 * Renders the 403 and 404 error pages. Each handler returns the matching page object from the
 * request context; the global error handler redirects to the 403 path.
 */
package mm.app.controllers;

import mm.app.ui.Code_403;
import mm.app.ui.Code_404;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.error_pages")
public class ErrorPages {
	static Logger LOG = LoggerFactory.getLogger(ErrorPages.class);
	@RequestMapping("/errors/404.html")
	public Renderer handle_404(ApplicationContext ctx) { 
		return ctx.getInstance(Code_404.class);
	}
	
	@RequestMapping("/errors/403.html")
	public Renderer handle_403(ApplicationContext ctx) { 
		return ctx.getInstance(Code_403.class);
	}
}
