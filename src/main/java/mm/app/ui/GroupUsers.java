/*
 * Renders a company's users as a grid of cards, plus a page heading with an add button shown to
 * administrators. render passes the users field to the static users method with a null link, so no
 * per-card button appears. users__by_row is a separate static layout that gives each user a row
 * with photo, name link and description. The label arrays hold one entry per language index, and
 * init replaces them from I18N sources.
 */
package mm.app.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

public class GroupUsers implements Renderer, BreadcrumbProvider {

	/**
	 * Read only by __breadcrumbs, and only on the administrator branch.
	 */
	public Company company;
	public List<User> users;

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int lang_index = context.getLangIndex();
		GroupUsers.this.users(out, context, GroupUsers.this.users, null);
    }
    
	/**
	 * The defaults hold four entries, so lang_index must be 0 to 3 until init replaces the arrays
	 * with whatever getStrings returns.
	 */
	public static String[] ADD_ATTORNEY = new String[] { "Add attorney", "Add attorney", "Add attorney", "Add attorney" };
	public static String[] ATTORNEYS = new String[] { "Attorneys", "Attorneys", "Attorneys", "Attorneys" };

	public static void init(I18N[] languages) {
		ADD_ATTORNEY = I18N.Default.getStrings(languages, "ADD_ATTORNEY", "Add attorney");
		ATTORNEYS = I18N.Default.getStrings(languages, "ATTORNEYS", "Attorneys");
	}

	public static GroupUsers getInstance(HttpServletRequest request) { return new GroupUsers(); }

	public static GroupUsers GetInstance(HttpServletRequest request) { return new GroupUsers(); }

	public static void COPY(GroupUsers _original, GroupUsers _new) {
		_new.company = _original.company;
		_new.users = _original.users;
	}

	public String toString() { return ""; }

	/**
	 * Returns before writing anything when Validator.empty reports the list empty, so no empty row
	 * div is emitted.
	 */
	public static void users(PrintWriter out, ApplicationContext context, List<User> users, Link link) throws IOException {
		int lang_index = context.getLangIndex();
		if (Validator.empty(users)) return;
	out.print("<div class=\"row team margin-bottom-20\">");

	for (User user : users) {
	out.print("<div class=\"col-md-3 col-sm-4 col-xs-6\"><div class=\"thumbnail-style\"><h3>");
	out.print(Misc.html(user.getName()));
	out.print("</h3><p>");
	out.print(Misc.html(user.getEmail()));
	out.print("</p>");
	// With a link, the button URL is context + "/" + link.href + uid. For href "user/" and uid 42
	// this gives "<context>/user/42", so href is expected to end with its own separator.
	if (link!=null) {
	out.print("<a class=\"btn btn-default btn-warning\" href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/");
	out.print(link.href);
	out.print(user.getUid());
	out.print("\">");
	out.print(Misc.html(link.text));
	out.print("</a>");
	}
	out.print("</div></div>");
	}
	out.print("</div>");
}

	@Override
	public void __breadcrumbs(PrintWriter out, ApplicationContext context) throws IOException {
		int lang_index = context.getLangIndex();

	out.print("<h1 class=\"pull-left\">");
	out.print(ATTORNEYS[lang_index]);
	out.print("\n");
	// The admin check reads the login from the static ApplicationContext.get() rather than the
	// context parameter. For cid 7 the button points to "<context>/company/7/admin/add/lawyer".
	if (Permissions.isAdmin(ApplicationContext.get().getLogin())) {
	out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/company/");
	out.print(company.getCid());
	out.print("/admin/add/lawyer\">");
	out.print(ADD_ATTORNEY[lang_index]);
	out.print("</a>");
	}
	out.print("</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"index.html\">Home</a></li><li class=\"active\">FAQs</li></ul>");
}


	public static void users__by_row(PrintWriter out, ApplicationContext context, List<User> users) throws IOException {
		int lang_index = context.getLangIndex();

	// A null list renders nothing, and an empty one also renders nothing because the loop never
	// runs.
	if (users!=null) {
	for (User user : users) {
	// The relative path built from the huid is escaped with Misc.html before it is placed after
	// the context prefix in both the image link and the name link.
	String url = "user/"+user.getHuid();
	out.print("<div class=\"row team margin-bottom-20\"><div class=\"col-md-3 col-sm-4 col-xs-6\"><div class=\"thumbnail-style\"><A href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/");
	out.print(Misc.html(url));
	out.print("\"><img alt=\"\" src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/img/team/1.jpg\" class=\"img-responsive\"></A><h3><a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/");
	out.print(Misc.html(url));
	out.print("\">");
	out.print(Misc.html(user.getName()));
	out.print("</a> <small>Chief Executive Officer</small></h3><ul class=\"social-icons\"><li><a href=\"#\" data-original-title=\"Facebook\" class=\"rounded-x social_facebook\"></a></li><li><a href=\"#\" data-original-title=\"Twitter\" class=\"rounded-x social_twitter\"></a></li><li><a href=\"#\" data-original-title=\"Google Plus\" class=\"rounded-x social_googleplus\"></a></li><li><a href=\"#\" data-original-title=\"Linkedin\" class=\"rounded-x social_linkedin\"></a></li></ul><div class=\"clearfix\"></div></div></div><div class=\"col-md-9 col-sm-8 col-xs-6\">\n");
	out.print(Misc.html(user.getDescription()));
	out.print("\n</div></div>");
	}
	}
}


	
    /**
     * Renders through Renderer.Util.toString and returns "ERROR : " plus the exception message
     * instead of throwing.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(GroupUsers.this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] v) throws Exception {
        System.out.println(new GroupUsers().toString());
    }
}
