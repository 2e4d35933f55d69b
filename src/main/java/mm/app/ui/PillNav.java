/*
 * Renders NavLinks as a Bootstrap pill list, nesting each link's subLinks as an inner list,
 * optionally preceded by an actions renderer. When stacked is false, the output is wrapped in a
 * row div, and an hr follows it if actions is present. stacked also adds "nav-stacked" to every
 * list. A non-empty actions adds "pull-right".
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.Parameters;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

public class PillNav extends Parameters.Renderer.Base implements Renderer, NavLinks.Wrapper {
	public NavLinks nav;
	public Renderer actions;
	public boolean stacked;
	
	/**
	 * Skips output entirely when NavLinks.empty reports no links, so no empty ul is emitted.
	 */
	public void render(PrintWriter out, ApplicationContext ctx, NavLinks links) throws IOException {
		if (!NavLinks.empty(links))ul(out, ctx, links);
	}
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (!stacked)out.print("<div class='row'>");
		if (!Validator.empty(actions)){
			actions.render(out, ctx);
		}
		render(out, ctx, nav);
		if (!stacked){
			out.print("</div>");
			if (!Validator.empty(actions)){
				out.print("<hr>");
			}
		}
	}
	public static PillNav getInstance(HttpServletRequest request) {
		PillNav f = new PillNav();
		return f;
	}
	public static PillNav GetInstance(HttpServletRequest request) {
		PillNav f = new PillNav();
		return f;
	}
	public static void COPY(PillNav from, PillNav to) {
		to.nav = from.nav;
		to.actions = from.actions;
		to.stacked = from.stacked;
	}
	/**
	 * Recursive: nested lists get the same stacked and pull-right classes as the top level.
	 */
	public void ul(PrintWriter out, ApplicationContext ctx, NavLinks links) throws IOException {
		out.print("<ul class=\"nav nav-pills ");
		 if(stacked)out.print("nav-stacked");
		 if (!Validator.empty(actions))out.print(" pull-right");
		out.print("\">");
		 // With current == 1, the second li gets class "active"; other items pass null to
		 // class2html.
		 int max = links.links.length;
		 for (int i = 0; i < max; ++i) {
		 	Link link = links.links[i];
		 	NavLinks subLinks = link.subLinks;
		out.print("<li ");
		out.print(class2html((links.current == i ? "active" : null)));
out.print("><a href=\"");
		out.print(Misc.html(link.href));
out.print("\">");
		 if (link.clazz != null) {
		out.print("<i class=\"fa fa-");
		out.print(Misc.html(link.clazz));
out.print("\"></i>");
		 }
		 if (!Validator.empty(link.text)) {
		out.print("<span>");
		out.print(Misc.html(link.text));
out.print("</span>");
		 }
		out.print("</a>");
		 // Recurses only when subLinks exists and has a non-empty links array.
		 if (subLinks != null && !Validator.empty(subLinks.links)) {
			ul(out, ctx, subLinks);
		}
		out.print("</li>");
		}
		out.print("</ul>");
	}
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}catch (Exception exp) {
			return "ERROR : " + exp.getMessage();
		}
	}
	public static void main(String[] args) throws Exception {
		System.out.println(new PillNav().toString());
	}
}
