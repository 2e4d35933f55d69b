/*
 * Renders a group's discussion list for its admin page: an Add Discussion button and a table with
 * one linked row per Story. GroupAdminUI supplies the group whose admin URL prefixes the button
 * link, and the caller fills discussions before rendering.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.controllers.forum.GroupAdmin;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class GroupAdminDiscussions extends GroupAdminUI implements Renderer {

	/**
	 * Must be non-null when content runs, because the for-each loop reads it; an empty collection
	 * yields a table with only its header.
	 */
	public Collection<Story>	discussions;


	public void content(PrintWriter writer,ApplicationContext ctx)throws IOException{
		writer.print("<a href='");
		writer.print(ApplicationConfig.getContext());
		writer.print("/");
		// The link is the context path, a slash, the group's admin home URL, then /add/discussion.
		writer.print(Misc.html(GroupAdmin.home_url(group)));
		writer.print("/add/discussion' class='btn btn-primary'>Add Discussion</a>"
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
		for(Story story : discussions){
			// Each row links to the discussion's own page, which the forum GroupDiscussion
			// controller computes from the story's hsid. This is the controller, not the UI class
			// of the same simple name.
			final String url = mm.app.controllers.forum.GroupDiscussion.home_url(ctx, story.getHsid());
			writer.print("<tr><th scope=\"row\">1</th><td><a href='");
			writer.print(ApplicationConfig.getContext());
			writer.print("/");
			writer.print(Misc.html(url));
			writer.print("'>");
			writer.print( Misc.html(story.getTitle()));
			writer.print("</a></td><td><a href=\"#\"><span class=\"u-label u-label-danger g-color-white u-label-with-icon\"><i class=\"fa fa-trash-o\"></i>\n"
					+ "Delete\n"
					+ "</span></a></td></tr>");
		}
		writer.print("</tbody></table></div>");

	}

	public static GroupAdminDiscussions getInstance(HttpServletRequest req){ return new GroupAdminDiscussions(); }
	public static GroupAdminDiscussions GetInstance(HttpServletRequest req){ return new GroupAdminDiscussions(); }
	/**
	 * Copies only discussions; the inherited group must already be set on dest.
	 */
	public static void COPY(GroupAdminDiscussions src, GroupAdminDiscussions dest){ dest.discussions = src.discussions; }

	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	public static void main(String[] arguments)throws Exception{
		System.out.println(new GroupAdminDiscussions().toString());
	}
}
