/*
 * Renders a navigation dropdown as one HTML list item whose toggle shows Config.COMPANY_HOST and
 * whose menu lists the given navigation links. The two-argument render looks up the links and
 * passes them to the three-argument render, which writes all the markup. Both factory methods
 * ignore the request and return one shared instance.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.NAV;
import mm.ui.Parameters;
import mm.util.Misc;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

public class ExtraHeader  extends Parameters.Renderer.Base implements Renderer, NavLinks.Wrapper {


	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// The links come from NAV.nav_sidebar under the key "top_header_nav".
		render(out, context, NAV.nav_sidebar(context, "top_header_nav"));
	}


/**
 * Sharing one instance across requests works here because the class declares no instance fields of
 * its own, which is also why COPY has nothing to copy.
 */
public static final ExtraHeader _INSTANCE_ = new ExtraHeader();
public static ExtraHeader getInstance(HttpServletRequest request) {
return _INSTANCE_;
}
public static ExtraHeader GetInstance(HttpServletRequest request) {
return _INSTANCE_;
}
public static void COPY(jalvilia.ui.ExtraHeader src, jalvilia.ui.ExtraHeader dst) {
}

public  void render(java.io.PrintWriter out, ApplicationContext context, NavLinks nlinks) throws java.io.IOException {
out.print( "<li class=\"jalvilia-home\" style=\"padding-bottom:0\"><a data-toggle=\"dropdown\" class=\"dropdown-toggle\" role=\"button\" href=\"#\" id=\"drop_extra_home\"><i class=\"fa fa-legal\" style=\"color:red\"></i> ");
{out.print( Misc.html(Config.COMPANY_HOST));}
{out.print( " <b class=\"caret\"></b></a><ul aria-labelledby=\"drop_extra_home\" role=\"menu\" class=\"dropdown-menu\">");
// With a null links array the menu is written empty, but the opening and closing markup are still
// written.
if (nlinks.links != null) {
int l = nlinks.links.length;
for(int _i = 0; _i < l; _i++) {
Link _link = nlinks.links[_i];
{out.print( "<li ");
{out.print( class2html((nlinks.current == _i) ? "active" : null));}
{out.print( "><a href=\"");
{out.print( Misc.html(_link.href));}
{out.print( "\">");
{out.print( Misc.html(_link.text));}
{out.print( "</a></li>");}}}}}}
{out.print( "</ul></li>");}}
}


	public String asString() {
		// Any exception while rendering is returned as an "ERROR : " string instead of being
		// thrown.
		try { return mm.servlet.Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); }
	}
 
	public static void main(String[] args) throws Exception {
		System.out.println(new jalvilia.ui.ExtraHeader().toString());
	}
}
