/*
 * Renders a group of child elements, inside a fieldset with this element's html_id() unless it is
 * set to display inline. The QA receives this entity's values by push before the children render
 * and removes them by pop afterwards. Both factories return one shared static instance.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import qa.Element;

public class Entity extends qa.elements.Entity implements Renderer {

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		boolean section = !isDisplayInline();

		if (section) {
			out.print("<fieldset class=\"inner_step\" id=\"");
			out.print(html_id());
			out.print("\">");
		}

		// The push before the loop and the pop after it surround every child render, so each child
		// sees this entity's current values.
		_get_qa().push_current_values(this);
		for (Element element : elements) {
			element.render(out, context);
		}
		_get_qa().pop_current_values();

		if (section) {
			out.print("</fieldset>");

		}

	}

	public static final Entity _INSTANCE_ = new Entity();

	public static Entity getInstance(HttpServletRequest r) {
		return _INSTANCE_;
	}

	public static Entity GetInstance(HttpServletRequest r) {
		return _INSTANCE_;
	}

	public static void COPY(Entity a, Entity b) {

	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception x) {
			return "ERROR : " + x.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new Entity().toString());
	}

}
