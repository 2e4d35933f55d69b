/*
 * Renders the member list of a group admin page, with Add Member and Add Admin buttons above a
 * table of user names. The inherited group supplies the admin URL for both buttons, and the caller
 * fills users before rendering.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.controllers.forum.GroupAdmin;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * List members and links to add a new member or admin
 *
 */
public class GroupAdminMembers extends GroupAdminUI implements Renderer {

	public Collection<User>	users;


	/**
	 * The two button links share the prefix of context path plus GroupAdmin.home_url(group). They
	 * differ only in the last segment, /add/member versus /add/admin.
	 */
	public void content(PrintWriter writer,ApplicationContext ctx)throws IOException{
		writer.print("<a href='");
		writer.print(ApplicationConfig.getContext());
		writer.print("/");
		writer.print(Misc.html(GroupAdmin.home_url(group)));
		writer.print("/add/member' class='btn btn-primary'>Add Member</a>"
				+ "<a href='");
		writer.print(ApplicationConfig.getContext());
		writer.print("/");
		writer.print(Misc.html(GroupAdmin.home_url(group)));
		writer.print("/add/admin' class='btn btn-default'>Add Admin</a>"
				+ "<div class=\"card-block table-responsive g-pa-15\">"
				+ "<table class=\"table u-table--v1 mb-0\">"
				+ "<thead>"
				+ "<tr class=\"g-col-border-top-0\">"
				+ "<th>#</th>"
				+ "<th>First Name</th>"
				+ "<th>Status</th>"
				+ "</tr>"
				+ "</thead>"
				+ "<tbody>");
		// users must be non-null here. Each row shows only the user's name, passed through
		// Misc.html, and a Delete label.
		for(User user : users){
			writer.print("<tr><th scope=\"row\">1</th>"
					+ "<td>");
			writer.print( Misc.html(user.getName()));
			writer.print("</td><td><a href=\"#\"><span class=\"u-label u-label-danger g-color-white u-label-with-icon\"><i class=\"fa fa-trash-o\"></i>\n"
					+ "Delete\n"
					+ "</span></a></td></tr>");
		}
		writer.print("</tbody></table></div>");
	}
	public static GroupAdminMembers getInstance(HttpServletRequest req){ return new GroupAdminMembers(); }
	public static GroupAdminMembers GetInstance(HttpServletRequest req){ return new GroupAdminMembers(); }
	/**
	 * Copies only users; the inherited group and content stay as they are on dest.
	 */
	public static void COPY(GroupAdminMembers src, GroupAdminMembers dest){ dest.users = src.users; }


	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	public static void main(String[] arguments)throws Exception{
		System.out.println(new GroupAdminMembers().toString());
	}
}
