/*
 * Wraps email body content as renderers that write to a PrintWriter. Str prints a fixed string,
 * Renderer delegates to another renderer, and asString captures the output as text.
 */
package mm.app.emails;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EmailContent implements mm.servlet.Renderer {
	static Logger LOG = LoggerFactory.getLogger(EmailContent.class);
	
	public static class Str extends EmailContent{
		private String str;

		public Str(String str) {
			this.str = str;
		}

		@Override
		public void render(PrintWriter out, ApplicationContext context) {
			out.print(str);
		}
		
		
		
	}
	protected Email email;

	/**
	 * The email is assigned before setup_contents runs, so an overriding hook can already read it.
	 */
	public void init(Email email, ApplicationContext sctx) {
		this.email = email;
		setup_contents(sctx);
	}
	
	@SuppressWarnings("unused")
	protected void setup_contents(ApplicationContext context) {
	}

	/**
	 * Any rendering exception is logged and returned as "ERROR : " plus its message instead of
	 * propagating.
	 */
	public String asString(ApplicationContext context) {
		try {
			return  mm.servlet.Renderer.Util.toString(this, context);
		} catch(Exception ex) {
			LOG.error("not able to create string", ex);
			return "ERROR : " +ex.getMessage();
		}
	}
	public static class Renderer extends EmailContent {
		public Renderer(mm.servlet.Renderer ui) {
			this.ui = ui;
		}
		private mm.servlet.Renderer ui;

		@Override
		public void render(PrintWriter out, ApplicationContext context) throws IOException {
			ui.render(out, context);
		}

	}

}
