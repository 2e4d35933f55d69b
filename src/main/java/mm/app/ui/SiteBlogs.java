/*
 * Renders a blog listing: an optional paragraph of admin links, then each story from the inherited
 * stories collection as a summary row. Each row has an optional thumbnail, a title link, the
 * shared meta line from SiteBlogUI.blog_actions, body text and a read-more button. The inherited
 * prefix is placed in front of blog in every post link.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.components.User;
import mm.app.controllers.Blogs;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.v.SS;

public class SiteBlogs extends SiteContents implements Renderer {

    public Collection<Link> admin_links;
    @Override
    public void content (PrintWriter writer__ , mm.application.ApplicationContext context) throws IOException {
        int i_lang = context.getLangIndex();
        // Each admin link gets its href appended after the context path and a slash, with clazz as
        // its CSS class and text as its label.
        if (!Validator.empty(admin_links)) {
            writer__.print("<p>");
            for (Link l : admin_links) {
                writer__.print("<a class=\'");
                writer__.print(Misc.html((l.clazz)));
                writer__.print("\' href=\'");
                writer__.print(mm.application.ApplicationConfig.getContext());
                writer__.print("/");
                writer__.print(Misc.html((l.href)));
                writer__.print("\'> ");
                writer__.print(Misc.html((l.text)));
                writer__.print(" </a>");
                writer__.print(" ");
            }
            writer__.print("</p>");
        }
        writer__.print("<link rel=\"stylesheet\" href=\"");
        writer__.print(mm.application.ApplicationConfig.getStaticHost());
        writer__.print("/assets/css/pages/blog.css\"><DIV class=\"col-xs-12\">");
        // Guards the separator so an hr goes only between stories: three stories give two
        // separators.
        boolean b_first__ = true;
        if (!Validator.empty(stories)) {
            for (Story s : stories) {
                if (b_first__) {
                    b_first__ = false;
                } else {
                    writer__.print("<hr class=\"margin-bottom-40\"/>");
                }
                blog(writer__, context, s, prefix);
            }
        }
        writer__.print("</DIV>");
    }

    public static String[] READ_MORE = new String[] { 
            "read more",
            "read more",
            "read more",
            "read more",
    };

    /**
     * Replaces READ_MORE from the bundles; until it runs, the four built-in entries are used.
     */
    public static void init (mm.util.I18N[] bundles__) {
        READ_MORE = mm.util.I18N.Default.getStrings(bundles__, "READ_MORE", "read more");
    }


    /**
     * Both factories ignore the request; admin_links starts null.
     */
    public static SiteBlogs getInstance(HttpServletRequest request__) {
        SiteBlogs __instance = new SiteBlogs();
        return __instance;
    }

    public static SiteBlogs GetInstance(HttpServletRequest request__) {
        SiteBlogs __instance = new SiteBlogs();
        return __instance;
    }

    public static void COPY (SiteBlogs v, SiteBlogs v2) {
        v2.admin_links = v.admin_links;
    }

    /**
     * Writes one summary row. The first IMG_PATTERN match, if any, supplies the thumbnail URL from
     * its s2 part and also narrows the text column.
     */
    public static void blog(PrintWriter writer__,
            mm.application.ApplicationContext context,
            mm.app.components.Story story,
            String prefix
        ) throws IOException {
        int i_lang = context.getLangIndex();
        mm.app.components.User user = Services.getUser((story.getSubmitBy()));
        Object subj__ = Blogs.getSubject(story.getContent());
        LinkedList img_m;
        boolean has_img__;
        String link__;
        img_m = Blogs.vals(Blogs.IMG_PATTERN, (story.getContent()));
        has_img__ = (!Validator.empty(img_m)) ;
        // An empty prefix yields blog, and prefix shop yields shop/blog, so links read
        // <context>/shop/blog/<hsid>.
        link__ = (Validator.empty(prefix) ? "blog" : (prefix + "/blog")) ;
        writer__.print("<div class=\"row blog blog-medium margin-bottom-40\">");
        if (has_img__) {
            writer__.print("<div class=\"col-sm-3 col-xs-4\"><img alt=\"\" src=\"");
            writer__.print(Misc.html((((SS)img_m.getFirst()).s2)));
            writer__.print("\" class=\"img-responsive\"></div>");
        }
        writer__.print("<div class=\"col-sm-");
        // With a thumbnail the text column takes 9 of 12 columns at sm and 8 at xs, beside the
        // image's 3 or 4; without one it spans all 12.
        writer__.print(Misc.html((has_img__ ? 9: 12)));
        writer__.print(" col-xs-");
        writer__.print(Misc.html((has_img__ ? 8: 12)));
        writer__.print(" \"><h2><a href=\"");
        writer__.print(mm.application.ApplicationConfig.getContext());
        writer__.print("/");
        writer__.print(Misc.html((link__)));
        writer__.print("/");
        writer__.print((story.getHsid()));
        writer__.print("\">");
        writer__.print(Misc.html((story.getTitle())));
        writer__.print("</a></h2>");
        // Reuses the post page's meta line, including its comment count lookup and the client
        // setup for the edit link.
        SiteBlogUI.blog_actions(writer__, context, story, user);
        writer__.print("<p>");
        // The printed body is the story content as returned by Blogs.removeImg, while both the
        // title and the read-more button link to the full post.
        writer__.print((Blogs.removeImg((story.getContent()))));
        writer__.print("</p><a class=\"btn-u btn-u-small\" href=\"");
        writer__.print(mm.application.ApplicationConfig.getContext());
        writer__.print("/");
        writer__.print(Misc.html((link__)));
        writer__.print("/");
        writer__.print((story.getHsid()));
        writer__.print("\"><i class=\"fa fa-location-arrow\"></i> ");
        writer__.print(READ_MORE[i_lang]);
        writer__.print("</a></div></div>");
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
        System.out.println((new SiteBlogs()).toString());
    }

}
