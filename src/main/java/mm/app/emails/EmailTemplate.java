/*
 * Base for email templates that wrap a content renderer plus optional extra text lines. Subclasses
 * receive the email, type and context through init and can call render_contents from their render.
 * getContentAsString renders the whole template with context(), which is null here unless a
 * subclass overrides it.
 */
package mm.app.emails;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedList;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EmailTemplate  implements Renderer{
	static Logger LOG  = LoggerFactory.getLogger(EmailTemplate.class);
	
	protected abstract void init(Email email, Email.Type type, ApplicationContext context);

	protected Renderer content;
	protected Collection<String> extra_msgs;
	
	protected ApplicationContext context() {
		return null;
	}
	/**
	 * Empty messages are dropped and the list is created lazily, so extra_msgs stays null until
	 * the first real message arrives.
	 */
	public void addExtraMessage(String msg) {
		if (Validator.empty(msg)) return;
		if (extra_msgs == null) extra_msgs = new LinkedList<String>();
		extra_msgs.add(msg);
	}
	/**
	 * The content is written first, then each extra message on its own line in the order it was
	 * added.
	 */
	public void render_contents(PrintWriter out, ApplicationContext context) throws IOException {
		if (content != null) content.render(out, context);
		if (extra_msgs != null) {
			for( String msg : extra_msgs) {
				out.println(msg);
			}
		}
	}

	
	public void setContent(Renderer content) {
		this.content = content;
	}
	
	public static class NULL extends EmailTemplate {

		@Override
		protected void init(Email email, Email.Type type, ApplicationContext context) {
		
		}

		@Override
		public void render(PrintWriter out, ApplicationContext context) throws IOException {
			render_contents(out, context);
			
		}
		
	}

	public String getContentAsString() {
		try {
			return Renderer.Util.toString(this, context());
		} catch(Exception ex) {
			ex.printStackTrace();
			LOG.error("Error while rendering content", ex);
			return "ERROR : " + ex.getMessage();
		}
	}
	
	
}
