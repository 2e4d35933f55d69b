/*
 * Renders a list element as HTML. Item.start and Item.end bracket an empty table and a div, and
 * the div holds each child element rendered in order. After the markup, the element registers
 * itself as a script provider. Both lookup methods ignore the request and return the shared
 * _INSTANCE_.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import qa.Element;

public class List extends qa.elements.List implements Renderer, ScriptProvider {

	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {

		Item.start(out, context, this);
		
		// The table id is "list_" plus the variable id, so id 7 gives list_7. Its head and body
		// stay empty here.
		out.print("<table class='table' id=\"list_");
		out.print(var.getId());
		out.print("\"><thead><tr></tr></thead><tbody></tbody></table><div class=''>");
		
		for (Element element : getElements()) {
			element.render(out, context);
		}
		out.print("</div>");
		
		Item.end(out, context, this);
		// Registration happens after the markup so that __scripts can be called later for this
		// element. Here __scripts writes nothing.
		context.registerScriptProvider(this);
	}

	public static final List _INSTANCE_ = new List();
	public static List getInstance(HttpServletRequest request) {return _INSTANCE_;}
	public static List GetInstance(HttpServletRequest request) {return _INSTANCE_;}
	/**
	 * COPY copies no state, because List keeps none of its own.
	 */
	public static void COPY(List o1, List o2) {}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext context)
			throws IOException {
	
		
	}


	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new List().toString());
	}


}
