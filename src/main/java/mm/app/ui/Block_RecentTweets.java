/*
 * Writes a fixed "Latest Tweets" HTML block to the writer. It reads nothing from the context, so
 * the content is the same for every request and language. Both factories return one shared
 * instance, and toString is overridden to return an empty string.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Block_RecentTweets  implements Renderer {
/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
// Emits four identical tweet entries, each with a handle link, body text, a link and a time label,
// all written as literal text rather than fetched data.
w.print("\n" +
"<div class=\"blog-twitter margin-bottom-30\">" +
"<div class=\"headline headline-md\"><h2>Latest Tweets</h2></div>" +
"<div class=\"blog-twitter-inner\">" +
"<i class=\"fa fa-twitter\"></i>" +
"<a href=\"#\">@htmlstream</a>\n" +
"At vero eos et accusamus et iusto odio dignissimos.\n" +
"<a href=\"#\">http://t.co/sBav7dm</a>" +
"<span>5 hours ago</span>" +
"</div>" +
"<div class=\"blog-twitter-inner\">" +
"<i class=\"fa fa-twitter\"></i>" +
"<a href=\"#\">@htmlstream</a>\n" +
"At vero eos et accusamus et iusto odio dignissimos.\n" +
"<a href=\"#\">http://t.co/sBav7dm</a>" +
"<span>5 hours ago</span>" +
"</div>" +
"<div class=\"blog-twitter-inner\">" +
"<i class=\"fa fa-twitter\"></i>" +
"<a href=\"#\">@htmlstream</a>\n" +
"At vero eos et accusamus et iusto odio dignissimos.\n" +
"<a href=\"#\">http://t.co/sBav7dm</a>" +
"<span>5 hours ago</span>" +
"</div>" +
"<div class=\"blog-twitter-inner\">" +
"<i class=\"fa fa-twitter\"></i>" +
"<a href=\"#\">@htmlstream</a>\n" +
"At vero eos et accusamus et iusto odio dignissimos.\n" +
"<a href=\"#\">http://t.co/sBav7dm</a>" +
"<span>5 hours ago</span>" +
"</div>" +
"</div>\n" +
"");
}//render(PrintWriter,ApplicationContext)

    /**Returns an instance of Block_RecentTweets
    */
public static final Block_RecentTweets _INSTANCE_ = new Block_RecentTweets();
/**
 * The request argument is ignored.
 */
public static Block_RecentTweets getInstance(HttpServletRequest Request) { return _INSTANCE_; }
public static Block_RecentTweets GetInstance(HttpServletRequest Request) { return _INSTANCE_; }

    /**Copies source Block_RecentTweets to target Block_RecentTweets
    */
public static void COPY(Block_RecentTweets Source, Block_RecentTweets Target) {
}//COPY(Block_RecentTweets,Block_RecentTweets)
/**
 * Makes main print only an empty line.
 */
public String toString() { return "" ; }

    /**String representation of this
    */
public String asString() {
    try {
	return Util.toString(this);
    } catch (Exception E) {
	// Errors from Util.toString come back as a returned "ERROR : " string rather than as an
	// exception.
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    System.out.println((new Block_RecentTweets()).toString());
}//main()
}
