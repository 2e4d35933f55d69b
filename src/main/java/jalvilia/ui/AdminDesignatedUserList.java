/*
 * Renders the admin page for designated-user roles: an "Add Role" link, an optional success
 * message, and a table with one row per DesignatedUser showing the role, the assigned user and
 * edit/remove links. Each row resolves its user through Services.getUser by uid. Every link is
 * built from the application context and the "company" value read from the context.
 */
package jalvilia.ui;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.DesignatedUser;
import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AdminDesignatedUserList implements Renderer
{
	/**
	 * Must be set before render; the for-each over it throws NullPointerException when it is null.
	 */
	public Collection<DesignatedUser> dusers;
	public AdminDesignatedUserList ()
	{
	}

	@Override
	public void render(java.io.PrintWriter writer, final ApplicationContext context) throws IOException
	{
writer.print("<div id=\"nestable-menu\"><a class=\"btn btn-sm btn-warning\" href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/company/");
writer.print(mm.util.Misc.html(context.getString("company")));
writer.print("/admin/add/designated_user_type\">\nAdd Role\n</a></div>"); 
// Taken directly from the request's "message" parameter and shown in a dismissible success alert
// only when non-empty.
String message = context.request().getParameter("message");
if(mm.util.Validator.empty(message)){
} else {

writer.print("<div class=\"alert alert-success\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>\n");
writer.print(mm.util.Misc.html(message));
writer.print("\n</div>"); 
}
writer.print("<table class=\"table table-bordered\"><thead><th>Role</th><th>User</th><th>Action</th></thead><tbody>"); 
for(DesignatedUser du : dusers)
{
// A null result means no user was found for the uid; that row then gets a "Set User" link in place
// of the name and email.
User user = Services.getUser (du.getUid());
writer.print("<tr><td>"); 
writer.print(mm.util.Misc.html(du.getUtype()));
writer.print("</td><td>"); 
if(user == null){
writer.print("<a class=\"btn btn-sm btn-primary\" href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/company/");
writer.print(mm.util.Misc.html(context.getString("company")));
writer.print("/admin/add/designated_user/");
writer.print(mm.util.Misc.html(du.getUtype()));
writer.print("\">\nSet User\n</a>"); 
}else{
writer.print(mm.util.Misc.html(user.getName()));
writer.print(" ( "); 
writer.print(mm.util.Misc.html(user.getEmail()));
writer.print(" )\n"); 
}
writer.print("</td>"); 
// Edit and Remove links are written for every row, keyed by the role type, whether or not a user
// is set.
writer.print("<td><a class=\"btn btn-sm btn-default\" href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/company/");
writer.print(mm.util.Misc.html(context.getString("company")));
writer.print("/admin/edit/designated_user/");
writer.print(mm.util.Misc.html(du.getUtype()));
writer.print("\"><i class=\"fa fa-edit\"></i> Edit\n</a><a class=\"btn btn-sm btn-warning ml-2\" href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/company/");
writer.print(mm.util.Misc.html(context.getString("company")));
writer.print("/admin/remove/designated_user/");
writer.print(mm.util.Misc.html(du.getUtype()));
writer.print("\"><i class=\"fa fa-times\"></i> Remove\n</a>"); 
writer.print("</td></tr>"); 
}
writer.print("</tbody></table>"); 
	}

	public static AdminDesignatedUserList getInstance(final HttpServletRequest request)
	{
		AdminDesignatedUserList _obj_ = new AdminDesignatedUserList();
		return _obj_;
	}

	public static AdminDesignatedUserList GetInstance(final HttpServletRequest request)
	{
		AdminDesignatedUserList _obj_ = new AdminDesignatedUserList();
		return _obj_;
	}

	/**
	 * Shares the same collection reference rather than copying its elements.
	 */
	public static void COPY(AdminDesignatedUserList from,AdminDesignatedUserList to)
	{
	 to.dusers = from.dusers;
	}

	/**
	 * Always returns an empty string; the list is not included.
	 */
	public String toString()
	{
		StringBuilder __s = new StringBuilder();
		return __s.toString();
	}

    public String asString()
    {
       try
       {
        return Renderer.Util.toString(this);
       }
       catch(Exception _iox_)
       {
        return "ERROR : "+_iox_.getMessage();
       }
    }
	public static void main(String[] args)throws Exception
	{
		System.out.println(new AdminDesignatedUserList().toString());
	}
}
