/*
 * Renders the header for one contact person, made of the escaped full name and a three-tab bar,
 * and then hands the page body to the content renderer. Each tab key is the label lowercased with
 * spaces replaced by underscores, so "Projects" becomes "projects". The tab whose key equals op is
 * marked active, and each tab links to the person URL followed by that key.
 */
package jalvilia.ui;

import jalvilia.components.ContactPerson;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ContactPersonUI implements Renderer {
	
	public ContactPerson data;
	public String op;
	
	/**
	 * Body written after the tabs; defaults to Renderer's NULL, and is transient.
	 */
	public transient Renderer content = NULL;

	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		final String[] tabs = {"Projects","Notes","Communications",};
		
		out.print("<div class=\"page-header\"><h4>");
		// data must be set before render, since its name, company id and id are read here.
		out.print(Misc.html(data.getFirst_name()));out.print(" ");out.print(Misc.html(data.getLast_name()));out.print(" ");
		out.print("</h4></div>");
		out.print("<ul class=\"nav nav-tabs\">");
		
		for(int i=0;i<tabs.length;i++){
			String tab = tabs[i].toLowerCase().replace(' ', '_');
			out.print("<li ");
			// An op of null or an unknown value leaves every tab inactive.
			if(tab.equals(op))out.print("class=\"active\"");
			out.print("><a href=\"");out.print(ApplicationConfig.getContext());
			out.print("/company/");out.print(data.getCid());out.print("/admin/contact/person/");out.print(data.getId());out.print("/");
			out.print(Misc.html(tab));
			out.print("\">");
			out.print(Misc.html(tabs[i]));
			out.print("</a></li>");
		}
		out.print("</ul>\n");
		
		content.render(out, ctx);
	}
	/**
	 * Neither factory reads the request; both return an empty instance.
	 */
	public static ContactPersonUI getInstance(HttpServletRequest req) {
		ContactPersonUI ui = new ContactPersonUI();
		return ui;
	}
	
	public static ContactPersonUI GetInstance(HttpServletRequest req) {
		ContactPersonUI ui = new ContactPersonUI();
		return ui;
	}public static void COPY(ContactPersonUI src, ContactPersonUI dst) {
	dst.data = src.data;
	dst.op = src.op;
	dst.content = src.content;
}public String toString() {
	StringBuilder sb = new StringBuilder(100);
	return sb.toString();
}
	public String asString() {
		try { return Renderer.Util.toString(this);} catch (Exception e) { return "ERROR : " + e.getMessage();}
	}
	public static void main(String[] args) throws Exception {
		System.out.println(new ContactPersonUI().toString());
	}
	
}
