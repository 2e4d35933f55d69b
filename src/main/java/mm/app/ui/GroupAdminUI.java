/*
 * Base layout for group admin pages. render draws the admin tab nav, then either a separate
 * content renderer or the subclass's own content. Subclasses override content, and because
 * wrap__content receives this, the overriding method is the one that runs. Alert messages taken
 * from request parameters or context values are printed only on the content path, not when a
 * content renderer is set.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class GroupAdminUI implements mm.servlet.Renderer, BreadcrumbProvider , ScriptProvider {

	/**
	 * Subclasses build their admin links from this group through GroupAdmin.home_url.
	 */
	public User group;
	/**
	 * When set, render delegates to it and skips both context__msgs and this object's content.
	 */
	public Renderer	content;

	public void render(PrintWriter out, ApplicationContext context)throws IOException{
		// Registered before any output so that this object's __scripts is picked up. The base
		// version writes nothing, but subclasses may override it.
		context.registerScriptProvider(this);
		group__top(out,context);
		if(content!=null) wrap__renderer(out,context, content);
		else wrap__content(out,context,this);
	}

	public void content(PrintWriter out,ApplicationContext context)throws IOException{
		context.registerScriptProvider(this);
	}

	public static GroupAdminUI getInstance(HttpServletRequest req){ return new GroupAdminUI(); }
	public static GroupAdminUI GetInstance(HttpServletRequest req){ return new GroupAdminUI(); }
	public static void COPY(GroupAdminUI src, GroupAdminUI dest){ dest.group = src.group;dest.content=src.content; }
	public String toString(){
		return "";
	}

	public void group__top(PrintWriter writer,ApplicationContext ctx)throws IOException{
		// Fetches the tab nav named group_admin_nav, sets its class to mb-1, turns off icon-only
		// mode, then renders it.
		jalvilia.ui.TabNav nav = jalvilia.ui.UI.getTabNav(ctx, "group_admin_nav");
		nav.nav.set("class", "mb-1");
		nav.show_icon_only = false;
		nav.render(writer, ctx);
	}

	public static void alert__msg(PrintWriter writer,ApplicationContext ctx,String var, String theme)throws IOException{
		// A request parameter takes precedence over the context string of the same name, and
		// nothing is written if both are empty. theme becomes the suffix of the alert class, so
		// "danger" gives alert-danger.
		String msg = ctx.request().getParameter(var);
		if (Validator.empty(msg))msg = ctx.getString(var);
		if (Validator.empty(msg))return;
		writer.print("<div class=\"alert alert-");
		writer.print( Misc.html(theme));
		writer.print(" alert-dismissible\" role=\"alert\">" +"<button type=\"button\" class=\"close\" data-dismiss=\"alert\" aria-label=\"Close\">"
				+ "<span aria-hidden=\"true\">&times;</span></button>\n");
		writer.print( Misc.html(msg));
		writer.print("\n</div>");
	}

	public static void context__msgs(PrintWriter writer,ApplicationContext ctx)throws IOException{
		// The order is fixed at error, then success, then info, and each message is shown or
		// skipped independently of the others.
		alert__msg(writer,ctx,"error_msg","danger");
		alert__msg(writer,ctx,"success_msg","success");
		alert__msg(writer,ctx,"info_msg","info");
	}

	public void wrap__content(PrintWriter writer,ApplicationContext ctx, GroupAdminUI arg)throws IOException{
		context__msgs(writer,ctx);
		arg.content(writer,ctx);
	}

	public void wrap__renderer(PrintWriter writer,ApplicationContext ctx, Renderer arg) throws IOException{
		arg.render(writer,ctx);
	}

	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
	}

	public void __breadcrumbs(PrintWriter out, ApplicationContext ctx) throws IOException {

	}

	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	public static void main(String[] arguments)throws Exception{
		System.out.println(new GroupAdminUI().toString());
	}
}
