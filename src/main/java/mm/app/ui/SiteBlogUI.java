/*
 * Renders a single blog post page: title, meta line, an optional product image, the story body,
 * and a threaded comment section followed by the comment form. content drives the page and calls
 * the static helpers, which SiteBlogs also reuses for its list entries. CommentTree arranges the
 * comments into a tree, and they are written recursively, with each reply nested inside its
 * parent's markup. Labels are static arrays indexed by the context's language index and replaced
 * from bundles by init.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Product;
import mm.app.components.Story;
import mm.app.components.User;
import mm.app.controllers.Blogs;
import mm.app.services.Services;
import mm.app.util.CommentTree;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.SS;

public class SiteBlogUI extends SiteContentUI implements Renderer {

    /**
     * Rendered under the comment list when non-null; COPY copies it and comments by reference.
     */
    public CommentForm form;
    public Collection<Comment> comments;
    @Override
    public void content(PrintWriter writer, mm.application.ApplicationContext context) throws IOException {
        int i_lang = context.getLangIndex();
        LinkedList items;
        Product product;
        // Matches of ART_PATTERN in the story body; only the first match is used, and its s1 part
        // is taken as the product id.
        items = Blogs.vals(Blogs.ART_PATTERN, (story.getContent()));
        writer.print("<link rel=\"stylesheet\" href=\"");
        writer.print(mm.application.ApplicationConfig.getStaticHost());
        writer.print("/assets/css/pages/blog.css\"><DIV class=\"blog-page blog-item\"><div class=\"blog margin-bottom-30\">");
        // The author is looked up by submitBy and passed to blog_actions, which reads its name and
        // uid.
        mm.app.components.User user = Services.getUser((story.getSubmitBy()));
        writer.print("<h2>");
        writer.print(Misc.html((story.getTitle())));
        writer.print("</h2><div class=\"blog-post-tags\">");
        blog_actions(writer, context, story, user);
        writer.print("</div>");
        if (!Validator.empty(items)) {
            // The /art/<pid> link and the 600x300 image both come from the looked-up product, not
            // from the match itself.
            product = Services.getProduct((((SS)items.get(0)).s1));
            writer.print("<div class=\"blog-img\"><a href=\"");
            writer.print(mm.application.ApplicationConfig.getContext());
            writer.print("/art/");
            writer.print(product.getPid());
            writer.print("\"><img class=\"img-responsive\" src=\"");
            writer.print(mm.app.ui.UI.img((product.getImages()),"600x300"));
            writer.print("\" /></a></div>");
        }
        writer.print("<p>");
        writer.print((story.getContent()));
        writer.print("</p></div><hr /><h3 class=\"color-green\" id=\"comments\">");
        writer.print(COMMENTS[i_lang]);
        writer.print("</h3>");
        // Writes the thread first and the heading and form after it, so the form sits below the
        // comments.
        comments(writer, context, comments, form);
        writer.print("</DIV>");
    }

    public static String[] A_MOMENT_AGO = new String[] { 
            "A moment ago",
            "A moment ago",
            "A moment ago",
            "A moment ago",
    };

    public static String[] COMMENTS = new String[] { 
            "Comments",
            "Comments",
            "Comments",
            "Comments",
    };

    public static String[] EDIT = new String[] { 
            "Edit",
            "Edit",
            "Edit",
            "Edit",
    };

    public static String[] LEAVE_A_COMMENT = new String[] { 
            "Leave a Comment",
            "Leave a Comment",
            "Leave a Comment",
            "Leave a Comment",
    };

    public static String[] REPLY = new String[] { 
            "Reply",
            "Reply",
            "Reply",
            "Reply",
    };

    /**
     * Replaces all five label arrays from the bundles, passing each key together with its English
     * text.
     */
    public static void init (mm.util.I18N[] bundles__) {
        A_MOMENT_AGO = mm.util.I18N.Default.getStrings(bundles__, "A_MOMENT_AGO", "A moment ago");
        COMMENTS = mm.util.I18N.Default.getStrings(bundles__, "COMMENTS", "Comments");
        EDIT = mm.util.I18N.Default.getStrings(bundles__, "EDIT", "Edit");
        LEAVE_A_COMMENT = mm.util.I18N.Default.getStrings(bundles__, "LEAVE_A_COMMENT", "Leave a Comment");
        REPLY = mm.util.I18N.Default.getStrings(bundles__, "REPLY", "Reply");
    }


    public static SiteBlogUI getInstance(HttpServletRequest request__) {
        SiteBlogUI __instance = new SiteBlogUI();
        return __instance;
    }

    public static SiteBlogUI GetInstance(HttpServletRequest request__) {
        SiteBlogUI __instance = new SiteBlogUI();
        return __instance;
    }

    public static void COPY (SiteBlogUI v, SiteBlogUI v2) {
        v2.form = v.form;
        v2.comments = v.comments;
    }


    /**
     * Writes the meta line shared by the post page and the blog list: submit date via
     * Formats.format, author link, comment count linking to the comments page, and an edit button.
     * Each call fetches the story's comments from the comment DAO only to count them, so a list
     * page makes one lookup per story.
     */
    public static void blog_actions(PrintWriter writer__,
            mm.application.ApplicationContext context,
            mm.app.components.Story story,
            mm.app.components.User user
        ) throws IOException {
        int i_lang = context.getLangIndex();
        writer__.print("<ul class=\"list-unstyled list-inline blog-info\"><li><i class=\"fa fa-calendar\"></i> ");
        writer__.print(Misc.html((Formats.format(context, (story.getSubmitDate())))));
        writer__.print("</li><li><a href=\"");
        writer__.print(mm.application.ApplicationConfig.getContext());
        writer__.print("/");
        writer__.print(mm.app.ui.UI.link((user)));
        writer__.print("\"><i class=\"fa fa-user\"></i> ");
        writer__.print(Misc.html((user.getName())));
        writer__.print("</a></li><li><a href=\"");
        writer__.print(mm.application.ApplicationConfig.getContext());
        writer__.print("/blog/");
        writer__.print((story.getHsid()));
        writer__.print("/comments\"><i class=\"fa fa-comments\"></i> ");
        writer__.print(mm.app.services.Services.commentDAO().getCommentsBySid(story.getHsid()).size());
        // The button's element id uses sid while its URL uses hsid; the client setup below finds
        // the button by that id.
        writer__.print(" Comments</a></li><li><a id=\'edit-");
        writer__.print((story.getSid()));
        writer__.print("\' class=\"need_user btn btn-xs btn-warning\" href=\"");
        writer__.print(mm.application.ApplicationConfig.getContext());
        writer__.print("/edit/blog/");
        writer__.print((story.getHsid()));
        writer__.print("\"><i class=\"fa fa-edit\"></i> ");
        writer__.print(EDIT[i_lang]);
        writer__.print("</a></li></ul>");
        // the edit link is shown on the client once the user is known
        mm.app.ui.UI.add_client_setup(context, "user", "$(\'#edit-" + story.getSid() + "\').show()", "uid", user.getUid(), "sid", story.getSid());
    }

    /**
     * The heading and form sit in the div with id comment, the anchor that every reply link
     * targets.
     */
    public static void comments(PrintWriter writer__,
            mm.application.ApplicationContext context,
            Collection<Comment> comments,
            Renderer form
        ) throws IOException {
        int i_lang = context.getLangIndex();
        comment_list(writer__, context, (comments));
        writer__.print("<hr /><div class=\"post-comment\" id=\"comment\"><h3 class=\"color-green\">");
        writer__.print(LEAVE_A_COMMENT[i_lang]);
        writer__.print("</h3>");
        if (null != form) {
            form.render(writer__, context);
        }
        writer__.print("</div>");
    }

    public static void comment_list(PrintWriter writer__,
            mm.application.ApplicationContext context,
            Collection<Comment> comments
        ) throws IOException {
        int i_lang = context.getLangIndex();
        // The tree node looked up with null serves as the root; its children are the top-level
        // comments, rendered in the order getChildren returns them.
        TreeNode root__ = CommentTree.build(comments).getNode(null);
        TreeNode[] cs =root__.getChildren();
        for (TreeNode n :cs) {
            comment(writer__, context, n);
        }
    }

    /**
     * Unwraps a tree node: its value must be a Comment or the cast throws ClassCastException, and
     * its children are passed on for nesting.
     */
    public static void comment(PrintWriter writer__,
            mm.application.ApplicationContext context,
            TreeNode node
        ) throws IOException {
        int i_lang = context.getLangIndex();
        comment(writer__, context, (Comment)(node.getValue()), node.getChildren());
    }

    /**
     * Writes one comment and, recursively, its replies. The media div opened here gets the id
     * cmt-<id>, and both layouts link ?reply=<id>#comment, repeating the id in data-cid.
     */
    public static void comment(PrintWriter writer__,
            mm.application.ApplicationContext context,
            mm.app.components.Comment comment,
            TreeNode[] children
        ) throws IOException {
        int i_lang = context.getLangIndex();
        mm.app.components.User user = Services.getUser(comment.getSubmitBy());
        writer__.print("<div class=\"media\" id=\'cmt-");
        writer__.print(comment.getId());
        writer__.print("\'><a class=\"pull-left\" href=\"");
        writer__.print(mm.application.ApplicationConfig.getContext());
        writer__.print("/");
        writer__.print(mm.app.ui.UI.link((user)));
        writer__.print("\"><img class=\"media-object\" src=\"");
        writer__.print(mm.app.ui.UI.img((user)));
        writer__.print("\" alt=\"\" /></a><div class=\"media-body\">");
        // Untitled comments put the time and reply link inline after the text; titled ones put
        // them in the heading and the text in a paragraph below.
        if (Validator.empty(comment.getTitle())) {
            writer__.print("<p>\n");
            writer__.print(Misc.html((comment.getContent())));
            writer__.print("\n<span class=\"pull-right\"> ");
            // A null submit date shows the A moment ago label instead of calling
            // Formats.format_time_diff.
            if (null == (comment.getSubmitDate())) {
                writer__.print(A_MOMENT_AGO[i_lang]);
                writer__.print(" ");
            } else {
                writer__.print(Misc.html((Formats.format_time_diff(comment.getSubmitDate()))));
                writer__.print(" ");
            }
            writer__.print("/ <a href=\"?reply=");
            writer__.print(comment.getId());
            writer__.print("#comment\" class=\"cmt-reply\" data-cid=\'");
            writer__.print(comment.getId());
            writer__.print("\'>");
            writer__.print(REPLY[i_lang]);
            writer__.print("</a></span></p>");
        } else {
            writer__.print("<h4 class=\"media-heading\">");
            writer__.print(Misc.html((comment.getTitle())));
            writer__.print(" <span> ");
            if (null == (comment.getSubmitDate())) {
                writer__.print(A_MOMENT_AGO[i_lang]);
                writer__.print(" ");
            } else {
                writer__.print(Misc.html((Formats.format_time_diff(comment.getSubmitDate()))));
                writer__.print(" ");
            }
            writer__.print("/ <a href=\"?reply=");
            writer__.print(comment.getId());
            writer__.print("#comment\" class=\"cmt-reply\" data-cid=\'");
            writer__.print(comment.getId());
            writer__.print("\'>");
            writer__.print(REPLY[i_lang]);
            writer__.print("</a></span></h4><p>");
            writer__.print(Misc.html((comment.getContent())));
            writer__.print("</p>");
        }
        // Replies are written inside the parent's media-body before it closes, each after an hr,
        // so nesting follows tree depth: comment 7 with reply 9 yields the cmt-9 div inside cmt-7.
        if (!Validator.empty(children)) {
            for (TreeNode cn : children) {
                writer__.print("<hr/>");
                comment(writer__, context, cn);
            }
        }
        // Closes media-body and then the media div opened at the top of this method.
        writer__.print("</div></div>");
    }

    @Override
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String args[]) throws Exception {
        System.out.println((new SiteBlogUI()).toString());
    }

}
