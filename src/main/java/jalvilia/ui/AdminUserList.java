/*
 * Renders an admin list of users with an optional add link, a dismissible message taken from the
 * request, a table and pagination. The caller sets users, admin_link and the paging fields before
 * render, since the factories return a bare instance. When admin_link's href contains "/add/"
 * after its first character, a remove URL is derived from it. Each row then gets a Remove link
 * carrying the user's uid.
 */
package jalvilia.ui;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

public class AdminUserList implements Renderer
{
	public Collection<User> users;
	public Link admin_link;
	/**
	 * Path segment placed before each user's huid in the name link, so the default gives "user/"
	 * followed by the huid.
	 */
	public String user_link_prefix = "user";
	public String base_url;
	public long start_item;
	public long total_items;
	public int items_per_page;

	@Override
	public void render(java.io.PrintWriter p, ApplicationContext context)
			throws IOException
	{
		if (admin_link != null)
		{
			p.print("<div id=\"nestable-menu\"><a class=\"btn btn-sm btn-warning\" href=\"");
			p.print(ApplicationConfig.getContext());
			p.print("/");
			p.print(Misc.html(admin_link.href));
			p.print("\">");
			p.print(Misc.html(admin_link.text));
			p.print("</a></div>");
		}
		String remove_url = null;
		// Example: href "company/add/user" has "/add/" at index 7 and becomes
		// "company/remove/user". An href that starts with "/add/" has index 0 and gets no remove
		// link. replaceAll rewrites every occurrence.
		if (admin_link != null)
			if (admin_link.href.indexOf("/add/") > 0)
			remove_url = admin_link.href.replaceAll("/add/", "/remove/");
		// The message is taken directly from the request's "message" parameter and is HTML-escaped
		// before it is shown.
		String message = context.request().getParameter("message");
		if (!Validator.empty(message))
		{
			p.print("<div class=\"alert alert-success\">");
			p.print("<button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>");
			p.print("\n");
			p.print(Misc.html(message));
			p.print("\n");
			p.print("</div>");
		}
		if (!Validator.empty(users))
		{
			// Checked once, so the Role header and the Role cell in every row stay in step.
			boolean admin = Permissions.isAdmin(context.getLogin());
			p.print("<table class=\"table table-bordered\"><thead><th>Name</th><th>Email</th>");
			if (admin)
				p.print("<th>Role</th>");
			p.print("<th>Action</th></thead>");
			p.print("<tbody>");
			for(User u : users)
			{
				p.print("<tr><td>");
				p.print("<A href=\"");
				p.print(ApplicationConfig.getContext());
				p.print("/");
				p.print(Misc.html(user_link_prefix));
				p.print("/");
				p.print(u.getHuid());
				p.print("\" target=_blank>");
				p.print(Misc.html(u.getName()));
				p.print("</a>");
				p.print("</td><td>");
				p.print(Misc.html(u.getEmail()));
				p.print("</td>");
				if (admin)
				{
					p.print("<td>");
					p.print(Misc.html(u.getRole()));
					p.print("</td>");
				}
				p.print("<td>");
				if (remove_url != null)
				{
					p.print("<a href=\"");
					p.print(ApplicationConfig.getContext());
					p.print("/");
					p.print(Misc.html(remove_url));
					p.print("?uid=");
					p.print(u.getUid());
					p.print("\">");
					p.print("<i class=\"fa fa-times\"></i> Remove</a>");
				}
				p.print("</td>");
				p.print("</tr>");
			}
			p.print("</tbody>");
			p.print("</table>");
		}
		// Called whether or not there are users, so pagination is written even for an empty list.
		mm.app.ui.Blocks.pagination(p, context, base_url, start_item, total_items, items_per_page);
	}

	public static AdminUserList getInstance(HttpServletRequest request)
	{
		return new AdminUserList();
	}

	public static AdminUserList GetInstance(HttpServletRequest request)
	{
		AdminUserList date = new AdminUserList();
		return date;
	}

	public static void COPY(AdminUserList a, AdminUserList b)
	{
		// Shallow copy: users and admin_link are shared between both instances.
		b.users = a.users;
		b.admin_link = a.admin_link;
		b.user_link_prefix = a.user_link_prefix;
		b.base_url = a.base_url;
		b.start_item = a.start_item;
		b.total_items = a.total_items;
		b.items_per_page = a.items_per_page;
	}

	public String toString()
	{
		return "";
	}

	public String asString()
	{
		try
		{
			return Renderer.Util.toString(this);
		}
		catch (Exception ex)
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println(new AdminUserList().toString());
	}

};
