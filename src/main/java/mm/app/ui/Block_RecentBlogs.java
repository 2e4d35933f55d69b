/*
 * Renders a list of recent blog posts from a collection of stories set on a fresh instance. For
 * each story it writes a title link and, when the content holds an image match, a thumbnail that
 * links to the same post. Links are built from the context path, a blog path derived from the
 * optional prefix, and the story's hsid.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.controllers.Blogs;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

public class Block_RecentBlogs  extends CustomizableRenderer implements Renderer {
/**
 * Must be set by the caller, or by COPY, before render; render writes nothing when this collection
 * is empty.
 */
public Collection<Story> stories;
public String prefix;


/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
        int L = Context.getLangIndex();
    // Returning here also skips the surrounding div and the headline, so an empty collection
    // leaves no markup in the page.
    if(Validator.empty( stories )) { return; }
    w.print("<div class=\"posts margin-bottom-40\">" +
            "<div class=\"headline headline-md\"><h2>");w.print(RECENT_POSTS[L] );w.print("</h2></div>");
                for(Story S : stories) {
                Blogs.getSubject(S.getContent());
                // Only the first match is used below, and its s2 value becomes the thumbnail
                // source.
                LinkedList<SS> IMGS = Blogs.vals(Blogs.IMG_PATTERN, S.getContent());
                boolean hasImage = !Validator.empty( IMGS );
                // An empty prefix gives "blog", while prefix "shop/a" gives "shop/a/blog", so a
                // post with hsid h links to the context path + "/shop/a/blog/h".
                String PRE = Validator.empty(prefix) ? "blog" :prefix + "/blog";
                w.print("<dl class=\"dl-horizontal\">" +
                "<dt>");if(hasImage){w.print("<a href=\"");w.print(ApplicationConfig.getContext());w.print("/");w.print( (Misc.html(PRE)) );w.print("/");w.print(S.getHsid());w.print("\"><img src=\"");w.print( (Misc.html(IMGS.getFirst().s2)) );w.print("\" alt=\"\" /></a>");}w.print("</dt>" +
                "<dd><p><a href=\"");w.print(ApplicationConfig.getContext());w.print("/");w.print( (Misc.html(PRE)) );w.print("/");w.print(S.getHsid());w.print("\">");w.print( (Misc.html(S.getTitle())) );w.print("</a></p></dd>" +
                "</dl>");
                }
                w.print("</div>\n" +
                "");
}//render(PrintWriter,ApplicationContext)
public static String[] RECENT_POSTS =  {  "Recent Posts" ,  "Recent Posts" ,  "Recent Posts" ,  "Recent Posts" } ;


public static void init(I18N[] I18Ns) {
RECENT_POSTS = I18N.Default.getStrings(I18Ns,"RECENT_POSTS","Recent Posts");
}//init(I18N[])

    /**Returns an instance of Block_RecentBlogs
    */
public static Block_RecentBlogs getInstance(HttpServletRequest Request) { return new Block_RecentBlogs(); }
/**
 * Returns a new instance on each call, so the stories and prefix set for one render are not shared
 * with other callers.
 */
public static Block_RecentBlogs GetInstance(HttpServletRequest Request) { return new Block_RecentBlogs(); }

    /**Copies source Block_RecentBlogs to target Block_RecentBlogs
    */
public static void COPY(Block_RecentBlogs Source, Block_RecentBlogs Target) {
// Copies references only, so both instances then share the same collection.
Target.stories = Source.stories;
Target.prefix = Source.prefix;
}//COPY(Block_RecentBlogs,Block_RecentBlogs)

    /**String representation of this
    */
public String asString() {
    try {
	return Util.toString(this);
    } catch (Exception E) {
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    System.out.println((new Block_RecentBlogs()).toString());
}//main()
}
