/*
 * Base page for lawyer-account screens, serving as renderer, layout, script and breadcrumb
 * provider. render first registers the page as a script provider. If a delegate renderer is set,
 * for example through wrap, render prints it inside a panel. Otherwise it prints the message
 * alerts and then calls the overridable content hook. Each alert is read from a request parameter
 * first and then from a context value. Breadcrumbs come from bc_links through the template.
 */
package jalvilia.ui.lawyer;

import jalvilia.components.Company;

import calviren.ui.Template_calviren;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.ui.BreadcrumbProvider;
import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.NavLinks;

/**
 * UI Components for Lawyers.
 */
@SuppressWarnings({ "all" })
public class LawyerAccountUI implements Renderer, LayoutProvider, ScriptProvider, BreadcrumbProvider {
	public User user;

	// When non-null, render shows this renderer inside the panel instead of the page's own
	// content, and the message alerts are skipped.
	public Renderer content;

	// Breadcrumb links handed to the template by __breadcrumbs.
	public NavLinks bc_links;

	// Company the page is about; subclasses pass it on, as the home page does to show_projects.
	public Company company;

	// A single static map shared by every instance and subclass; getLayout returns this same
	// object, so a change to it affects all pages.
	public static Map<String, String> _LAYOUT = Misc.from("plan:nobox");

	public Map<String, String> getLayout(ApplicationContext context) {
		return _LAYOUT;
	}

	/**
	 * Renders the wrapped renderer if one is set, otherwise the messages and this page's own content.
	 */
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Registration comes before both branches, so it happens whichever path runs.
		ctx.registerScriptProvider(this);
		if (content != null) {
			wrap__renderer(out, ctx, content);
		} else {
			wrap__content(out, ctx, this);
		}
	}

	// Creates a delegating page: with content set, render takes the wrap__renderer path.
	public static LawyerAccountUI wrap(Renderer c, NavLinks bl) {
		LawyerAccountUI t = new LawyerAccountUI();
		{
			t.content = c;
			t.bc_links = bl;
		}
		return t;
	}

	// The default body only registers the script provider; subclasses override it to write their
	// markup.
	public void content(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.registerScriptProvider(this);
	}

	public static LawyerAccountUI getInstance(HttpServletRequest request) {
		return new LawyerAccountUI();
	}

	/** ==See getInstance(HttpServletRequest) */
	public static LawyerAccountUI GetInstance(HttpServletRequest request) {
		return new LawyerAccountUI();
	}

	// Shallow copy of all four fields; the copy shares the same objects.
	public static void COPY(LawyerAccountUI from, LawyerAccountUI t) {
		t.user = from.user;
		t.content = from.content;
		t.bc_links = from.bc_links;
		t.company = from.company;
	}

	@Override
	public String toString() {
		return "";
	}

	// The page contributes no scripts of its own.
	public void __scripts(PrintWriter out, ApplicationContext c) throws IOException {
	}

	public void __breadcrumbs(PrintWriter out, ApplicationContext c) throws IOException {
		// Delegates to the template with bc_links and a fixed false flag.
		Template_calviren.__breadcrumbs(out, c, bc_links, false);
	}

	public void wrap__renderer(PrintWriter out, ApplicationContext c, Renderer renderer) throws IOException {
		{
			out.print("<div class=\"row animated fadeInRight\"><div class=\"row\"><div class=\"col-lg-12\"><div class=\"ibox\"><div class=\"ibox-content\">");
			renderer.render(out, c);
			out.print("</div></div></div></div></div>");
		}
	}

	public void wrap__content(PrintWriter out, ApplicationContext c, LawyerAccountUI page) throws IOException {
		{
			// Alerts are written before the content, so messages appear above the page body.
			context__msgs(out, c);
			{
				page.content(out, c);
			}
		}
	}

	/**
	 * Shows a dismissible alert of type t with the message from the request parameter
	 * or, failing that, the context value called name; shows nothing if both are empty.
	 */
	public static void alert__msg(PrintWriter out, ApplicationContext c, String name, String t) throws IOException {
		{
			// The request parameter takes precedence; the context value is used only when the
			// parameter is empty.
			String msg = c.request().getParameter(name);
			if (Validator.empty(msg)) {
				msg = c.getString(name);
			}
			if (Validator.empty(msg)) {
				return;
			}
			{
				out.print("<div class=\"alert alert-");
				out.print(Misc.html(t));
				out.print(" alert-dismissible\" role=\"alert\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button>\n");
				out.print(Misc.html(msg));
				out.print("\n</div>");
			}
		}
	}

	public static void context__msgs(PrintWriter out, ApplicationContext c) throws IOException {
		// Each call is independent, so up to three alerts can appear, always in the order error,
		// success, info.
		alert__msg(out, c, "error_msg", "danger");
		alert__msg(out, c, "success_msg", "success");
		alert__msg(out, c, "info_msg", "info");
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new LawyerAccountUI().toString());
	}
}
