/*
 * Renders a discussion page: the escaped title and body of a story, then its comments as a reply
 * tree, then a "leave a comment" block. The flat comment list is rebuilt into a tree with
 * CommentTree.build. Each top-level node goes to comment(TreeNode), which unwraps it and calls
 * comment(Comment, children). That method recurses for replies, nesting each one inside its
 * parent's body. The labels are static arrays indexed by the context's language index and shared
 * by every instance, and init replaces them from I18N bundles.
 */
package jalvilia.ui.discussion;

import jalvilia.ui.lawyer.LawyerAccountUI;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Story;
import mm.app.components.User;
import mm.app.services.Services;
import mm.app.ui.Formats;
import mm.app.ui.UI;
import mm.app.util.CommentTree;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

@SuppressWarnings({ "all" })
public class DiscussionUI extends LawyerAccountUI implements Renderer {
	// Source of the page heading and body text; render uses it directly, so it must be set before
	// rendering.
	public Story discussion;

	// Flat collection of comments; the reply structure is rebuilt from it each time the page
	// renders.
	public Collection<Comment> comments;

	// Optional form printed under the "leave a comment" heading; when it is null, only the heading
	// appears.
	public Renderer form;

	// Overrides the base render, so this page never goes through the wrapper or the message
	// alerts; the title and the description are escaped, followed by the real comment tree.
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		@SuppressWarnings("unused")
		int i = context.getLangIndex();
		out.print("<div class=\"row animated fadeInUp\"><div class=\"col-lg-12\"><div class=\"ibox\"><div class=\"ibox-content\"><h2>");
		out.print(Misc.html(discussion.getTitle()));
		out.print("</h2><p>");
		out.print(Misc.html(discussion.getContent()));
		out.print("</p><h2>Comments:</h2>");
		comments(out, context, comments, form);
		out.print("</div></div></div></div>");
	}

	// Default English labels, one entry per language index (four), in place until init loads
	// translations.
	public static String[] A_MOMENT_AGO = { "A moment ago", "A moment ago", "A moment ago", "A moment ago" };

	public static String[] LEAVE_A_COMMENT = { "Leave a Comment", "Leave a Comment", "Leave a Comment", "Leave a Comment" };

	public static String[] REPLY = { "Reply", "Reply", "Reply", "Reply" };

	// Each label falls back to the English text given here when the bundles lack the key; because
	// these are statics, the new arrays apply to every page.
	public static void init(I18N[] s) {
		A_MOMENT_AGO = I18N.Default.getStrings(s, "A_MOMENT_AGO", "A moment ago");
		LEAVE_A_COMMENT = I18N.Default.getStrings(s, "LEAVE_A_COMMENT", "Leave a Comment");
		REPLY = I18N.Default.getStrings(s, "REPLY", "Reply");
	}

	// The request is ignored and all fields start null, so callers must set discussion and
	// comments before rendering.
	public static DiscussionUI getInstance(HttpServletRequest request) {
		return new DiscussionUI();
	}

	/** ==See getInstance(HttpServletRequest) */
	public static DiscussionUI GetInstance(HttpServletRequest request) {
		return new DiscussionUI();
	}

	// Copies only the three fields declared here, sharing the same references; inherited fields
	// such as user and company are left as they were.
	public static void COPY(DiscussionUI from, DiscussionUI t) {
		t.discussion = from.discussion;
		t.comments = from.comments;
		t.form = from.form;
	}

	/**
	 * Renders the comment tree followed by the "leave a comment" block with the given form.
	 */
	public static void comments(PrintWriter out, ApplicationContext context, Collection<Comment> list, Renderer form)
			throws IOException {
		int i = context.getLangIndex();
		comment_list(out, context, list);
		{
			out.print("<hr /><div class=\"post-comment\" id=\"comment\"><h3 class=\"color-green\">");
			out.print(LEAVE_A_COMMENT[i]);
			out.print("</h3>");
			if (form != null) {
				form.render(out, context);
			}
			out.print("</div>");
		}
	}

	/**
	 * Renders the top-level comments of the tree built from the list.
	 */
	public static void comment_list(PrintWriter out, ApplicationContext context, Collection<Comment> list)
			throws IOException {
		int i = context.getLangIndex();
		{
			// The root node is fetched with a null key, and its children are what this method
			// treats as top-level comments, each carrying its own replies.
			CommentTree tree = CommentTree.build(list);
			TreeNode node = tree.getNode(null);
			TreeNode list1[] = node.getChildren();
			for (TreeNode c : list1) {
				comment(out, context, c);
			}
		}
	}

	public static void comment(PrintWriter out, ApplicationContext context, TreeNode c) throws IOException {
		int i = context.getLangIndex();
		// Passes the node's children on so the overload can recurse into the replies.
		comment(out, context, (Comment) c.getValue(), c.getChildren());
	}

	/**
	 * Renders one comment and, nested inside it, its replies.
	 */
	public static void comment(PrintWriter out, ApplicationContext context, Comment c, TreeNode[] children)
			throws IOException {
		int i = context.getLangIndex();
		{
			// The author is looked up once for each comment rendered and feeds both the profile
			// link and the avatar image.
			User user = Services.getUser(c.getSubmitBy());
			{
				// The element id gives each comment an anchor, e.g. comment 42 becomes cmt-42.
				out.print("<div class=\"media\" id='cmt-");
				out.print(c.getId());
				out.print("'><a class=\"pull-left\" href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(UI.link(user));
				out.print("\"><img class=\"media-object\" src=\"");
				out.print(UI.img(user));
				out.print("\" alt=\"\" /></a><div class=\"media-body\">");
				// Without a title, the time and reply link sit at the right of the content
				// paragraph; with a title, they go in the heading and the content follows in its
				// own paragraph.
				if (Validator.empty(c.getTitle())) {
					out.print("<p>\n");
					out.print(Misc.html(c.getContent()));
					out.print("\n<span class=\"pull-right\"> ");
					// A null submit date prints the localized "a moment ago" label instead of a
					// relative time.
					if (c.getSubmitDate() == null) {
						out.print(A_MOMENT_AGO[i]);
						out.print(" ");
					} else {
						out.print(Misc.html(Formats.format_time_diff(c.getSubmitDate())));
						out.print(" ");
					}
					// The reply link reloads the page with ?reply=<id> and jumps to the #comment
					// block that comments writes; data-cid repeats the id for scripts.
					out.print("/ <a href=\"?reply=");
					out.print(c.getId());
					out.print("#comment\" class=\"cmt-reply\" data-cid='");
					out.print(c.getId());
					out.print("'>");
					out.print(REPLY[i]);
					out.print("</a></span></p>");
				} else {
					out.print("<h4 class=\"media-heading\">");
					out.print(Misc.html(c.getTitle()));
					out.print(" <span> ");
					if (c.getSubmitDate() == null) {
						out.print(A_MOMENT_AGO[i]);
						out.print(" ");
					} else {
						out.print(Misc.html(Formats.format_time_diff(c.getSubmitDate())));
						out.print(" ");
					}
					out.print("/ <a href=\"?reply=");
					out.print(c.getId());
					out.print("#comment\" class=\"cmt-reply\" data-cid='");
					out.print(c.getId());
					out.print("'>");
					out.print(REPLY[i]);
					out.print("</a></span></h4><p>");
					{
						out.print(Misc.html(c.getContent()));
					}
					out.print("</p>");
				}
				// Replies are printed before this comment's divs close, each preceded by an hr, so
				// every reply level nests one div deeper.
				if (!Validator.empty(children)) {
					for (TreeNode c1 : children) {
						out.print("<hr/>");
						comment(out, context, c1);
					}
				}
				out.print("</div></div>");
			}
		}
	}

	@Override
	public String asString() {
		// Any exception during rendering becomes an "ERROR : " string instead of propagating.
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new DiscussionUI().toString());
	}
}
