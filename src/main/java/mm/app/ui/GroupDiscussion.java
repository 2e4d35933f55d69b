/*
 * Renders one discussion page: the story's title and body, its comments with each author's name,
 * and a comment form. The inherited GroupUI layout leads to the call to content, and the caller
 * sets discussion and, optionally, comments. Signed-out visitors get a disabled text box and a
 * sign-in link pointing back to the comment URL. Signed-in users instead get a named textarea and
 * a submit button that post to that same URL.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Story;
import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class GroupDiscussion extends GroupUI implements Renderer{

	/**
	 * Required: content reads its title and body and builds both form URLs from it, so a null
	 * value fails at the title.
	 */
	public Story discussion;
	/**
	 * May be null, in which case the comment list is skipped and only the discussion and the form
	 * appear.
	 */
	public Collection<Comment>	comments;

	public void content(PrintWriter writer,ApplicationContext ctx)throws IOException{
		writer.print("<div class=\"row\"><div class=\"col-lg-12 g-mb-60\"><div class=\"mb-4\">"
				+ "<h2 class=\"h3 text-uppercase mb-3\">");
		writer.print( Misc.html(discussion.getTitle()));
		writer.print("</h2><div class=\"g-width-60 g-height-1 g-bg-black\"></div>"
				+ "</div><div class=\"mb-5\"><p>\n");
		writer.print( Misc.html(discussion.getContent()));
		writer.print("\n</p>"
				+ "</div><a class=\"btn btn-xl u-btn-outline-black g-font-size-default mr-2\" href=\"#\">Explore more</a>"
				+ "<a class=\"btn btn-xl u-btn-primary g-font-size-default\" href=\"#\">Purchase Now</a></div>"
				+ "</div>");
		if(comments!=null)
			for(Comment comment : comments){
				// The author is looked up through Services once per comment, so n comments mean n
				// lookups. The result is read for its name, so every submitter must resolve to a
				// user.
				final User user = Services.getUser(comment.getSubmitBy());
				writer.print("<div class=\"media g-mb-30\">"
				+ "<img class=\"d-flex g-width-50 g-height-50 rounded-circle g-mt-3 g-mr-20\" src=\"../../assets/img-temp/100x100/img7.jpg\" alt=\"Image Description\">"
				+ "<div class=\"media-body u-shadow-v22 g-bg-secondary g-pa-30\">"
				+ "<div class=\"g-mb-15\">"
				+ "<h5 class=\"d-flex justify-content-between align-items-center h5 g-color-gray-dark-v1 mb-0\">"
				+ "<span class=\"d-block g-mr-10\">");
				writer.print( Misc.html(user.getName()));
				writer.print("</span>"
				+ "<a class=\"u-tags-v1 g-font-size-12 g-brd-around g-brd-gray-light-v4 g -bg-primary--hover g-brd-primary--hover g-color-black-opacity-0_8 g-color-white--hover rounded g-py-6 g-px-15\""
				+ " href=\"#\">Author</a>"
				+ "</h5>"
				+ "<span class=\"g-color-gray-dark-v4 g-font-size-12\">2 days ago</span>"
				+ "</div>"
				+ "<p>\n");
				writer.print( Misc.html(comment.getContent()));
				writer.print("\n</p>"
				+ "<ul class=\"list-inline d-sm-flex my-0\">"
				+ "<li class=\"list-inline-item g-mr-20\">"
				+ "<a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\">"
				+ "<i class=\"icon-like g-pos-rel g-top-1 g-mr-3\"></i>\n"
				+ "214\n"
				+ "</a>"
				+ "</li>"
				+ "<li class=\"list-inline-item g-mr-20\">"
				+ "<a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\">"
				+ "<i class=\"icon-dislike g-pos-rel g-top-1 g-mr-3\"></i>\n"
				+ "18\n"
				+ "</a>"
				+ "</li>"
				+ "<li class=\"list-inline-item ml-auto\">"
				+ "<a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\">"
				+ "<i class=\"icon-note g-pos-rel g-top-1 g-mr-3\"></i>\n"
				+ "Reply\n"
				+ "</a>"
				+ "</li>"
				+ "</ul>"
				+ "</div>"
				+ "</div>");
			}
		writer.print("<form method='POST' action='");
		writer.print(ApplicationConfig.getContext());
		writer.print("/");
		// The fully qualified controller name is needed because the simple name GroupDiscussion
		// refers to this UI class. The form posts to the context path, a slash, the controller's
		// home_url for the discussion, then /add/comment.
		writer.print(Misc.html(mm.app.controllers.forum.GroupDiscussion.home_url(discussion)));
		writer.print("/add/comment'>");
		// A null login means the visitor is not signed in; this is the only place the form's two
		// variants are chosen.
		if (ctx.getLogin() == null){
			writer.print("<div class=\"g-mb-30\">"
				+ "<textarea class=\"form-control g-bg-secondary g-brd-gray-light-v4 g-brd-primary--focus g-resize-none rounded-3 g-py-13 g-px-15\" rows=\"5\" placeholder=\"Your message...\" disabled=\"\"></textarea>"
				+ "</div>"
				+ "<div class=\"d-flex align-items-center\">"
				+ "<a class=\"btn u-btn-primary g-font-weight-600 g-font-size-12 text-uppercase g-py-12 g-px-25 mr-4\" href='");
			writer.print(ApplicationConfig.getContext());
			writer.print("/login?page=");
			// The page parameter carries the comment path without the context prefix. With context
			// /app, the link becomes /app/login?page=<home_url>/add/comment.
			writer.print(Misc.html(mm.app.controllers.forum.GroupDiscussion.home_url(discussion)));
			writer.print("/add/comment'>Signin</a>"
				+ "<p class=\"g-font-size-13 mb-0\">Sign in to write a comment</p>"
				+ "</div>");
		}else{
			// Only this branch names the textarea "content", so only signed-in submissions send a
			// content parameter.
			writer.print("<div class=\"g-mb-30\">"
				+ "<textarea class=\"form-control g-bg-secondary g-brd-gray-light-v4 g-brd-primary--focus g-resize-none rounded-3 g-py-13 g-px-15\" rows=\"5\" placeholder=\"Your message...\" name=\"content\"></textarea>"
				+ "</div>"
				+ "<div class=\"d-flex align-items-center\">"
				+ "<button class=\"btn u-btn-primary g-font-weight-600 g-font-size-12 text-uppercase g-py-12 g-px-25 mr-4\" type=\"submit\" role=\"button\">Submit</button>"
				+ "</div>");
		}
		// Written inside the form before it closes, in both the signed-in and the signed-out
		// branch.
		writer.print( Renderer.Util.ts(ctx));
		writer.print("</form>\n");
	}

	public static GroupDiscussion getInstance(HttpServletRequest req){ return new GroupDiscussion(); }
	public static GroupDiscussion GetInstance(HttpServletRequest req){ return new GroupDiscussion(); }
	/**
	 * Copies discussion and comments only; fields inherited from GroupUI are not copied.
	 */
	public static void COPY(GroupDiscussion src, GroupDiscussion dest){
		dest.discussion = src.discussion;
		dest.comments	= src.comments;
	}

	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	public static void main(String[] arguments)throws Exception{
		System.out.println(new GroupDiscussion().toString());
	}
}
