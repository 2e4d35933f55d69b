/*
 * Renders a two-column article page as HTML. The wide main column holds the escaped title,
 * injected content blocks, optional translate and wiki links, tags, related-item cards, comments
 * and a comment form; the narrow side column is built from two injected renderers. Callers fill
 * the public fields and then call render, which passes the same writer and context down through
 * blog_main, related_posts and comments in page order. Each method opens tags that a later print
 * closes, so the call order fixes both the layout and the balance of the tags. The side-block
 * helpers write only fixed markup.
 */
package sylevo.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Template_sylevo_page_content implements Renderer
{
/**
 * Tag strings for the main column. Each one is HTML-escaped, and the list is written only when
 * Validator reports it non-empty.
 */
public Collection<String> tags;
/**
 * Sets how many related-post cards are written, one per element.
 */
public Collection<Story> related_items;
/**
 * Drives the comments section; when it is empty, only an empty wrapper and the comment form are
 * written.
 */
public Collection<Comment> comments;
public String title;
/**
 * The four Renderer slots start as Renderer.NULL so render can call them without checks; setting
 * one to null would make render throw a NullPointerException. Unlike the data fields above, they
 * are transient.
 */
public transient Renderer content = Renderer.NULL;
public transient Renderer content_top_block = Renderer.NULL;
public transient Renderer side_bottom_content = Renderer.NULL;
public transient Renderer side_top_content = Renderer.NULL;
/**
 * Opens the row, writes the main column, then opens the side column and writes the top and bottom
 * side renderers into it. The final literal closes both the side column and the row, so every
 * helper and injected renderer must leave its own tags balanced.
 */
public void render(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<DIV CLASS='row'>");

blog_main(s, ac);
s.print(
"<div class=\"col-md-3\">\n");

side_top_content.render(s, ac);
s.print(
"\n");

side_bottom_content.render(s, ac);

s.print("\n</div></DIV>");
}

 /**
  * Returns a new instance on each call because each page keeps its own title, collections and
  * slots in fields; the request is not used. GetInstance behaves the same way.
  */
 static public Template_sylevo_page_content getInstance(HttpServletRequest request)
{
return new Template_sylevo_page_content();
}

 static public Template_sylevo_page_content GetInstance(HttpServletRequest request)
{
return new Template_sylevo_page_content();
}

/**
 * Copies field references, not contents. After the call, source and target share the same
 * collections and renderer objects, so a change to a collection through one is seen through the
 * other.
 */
public static void COPY(final Template_sylevo_page_content source, final Template_sylevo_page_content target)
{
target.tags = source.tags;
target.related_items = source.related_items;
target.comments = source.comments;
target.title = source.title;
target.content_top_block = source.content_top_block;
target.content = source.content;
target.side_top_content = source.side_top_content;
target.side_bottom_content = source.side_bottom_content;
}

/**
 * Returns an empty string; asString, not this method, produces the rendered markup.
 */
public String toString()
{
return
""
;
}

/**
 * The column div opened here is closed only by the last print, after related_posts and comments
 * have written their markup inside it.
 */
public void blog_main(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"col-md-9\"><div class=\"blog-grid margin-bottom-30\"><h2 class=\"blog-grid-title-lg\">");

// The title is HTML-escaped before output, so any markup characters in it appear as text.
s.print(Misc.html(title));
s.print(
"</h2><div class=\"overflow-h margin-bottom-10\"><ul class=\"blog-grid-info pull-left\"><li>Evan Bartlett</li><li>Mar 6, 2015</li></ul><div class=\"pull-right\"><div class=\"addthis_sharing_toolbox\"></div></div></div><img class=\"img-responsive\" src=\"assets/img/blog/img3.jpg\" alt=\"\"></div>\n");

// The top block goes after the header image and before the main content. Both write to the same
// writer, so whatever they print appears at exactly this point.
content_top_block.render(s, ac);
s.print(
"\n");

content.render(s, ac);
s.print("\n<ul class=\"source-list\">");

// The translate and wiki links appear only when the context has a login, but the surrounding
// source-list ul is written either way. Both links join the context path with the escaped sid
// value; for example, a context path of /app and a sid of 42 give /app/translate/42 and
// /app/wiki/view/42.
if(ac .getLogin()!=null){
s.print(
"<li><a href=\"");

s.print(ApplicationConfig.getContext());
s.print(
"/translate/");

s.print(Misc.html(ac .getString("sid")));
s.print(
"\"><strong>Translate</strong></a></li><li><a href=\"");

s.print(ApplicationConfig.getContext());
s.print(
"/wiki/view/");

s.print(Misc.html(ac .getString("sid")));
s.print(
"\"><strong>WIKI</strong></a></li>");
}
s.print(
"</ul>");


// The whole tag list, heading included, is skipped when there are no tags.
if(!Validator.empty(tags)){
s.print(
"<ul class=\"blog-grid-tags\"><li class=\"head\">Tags</li>");

for(String tag:tags){
s.print(
"<li><a href=\"#\">");

s.print(Misc.html(tag));
s.print(
"</a></li>");
};
s.print(
"</ul>");
}

related_posts(s, ac);

comments(s, ac);
s.print(
"</div>");
}

public void related_posts(PrintWriter s, ApplicationContext ac) throws IOException
{

// Returns before writing anything when there are no related items, so no Related Posts heading
// appears.
if(Validator.empty(related_items)){return;};
s.print(
"<div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Related Posts</h2><div class=\"row margin-bottom-50\">");


// Every story produces the same fixed card, and the loop variable is not read, so only the number
// of stories matters; three stories give three identical cards.
for(Story story:related_items){
s.print(
"<div class=\"col-sm-3 col-xs-6\"><div class=\"blog-thumb-v4\"><img class=\"img-responsive margin-bottom-10\" src=\"assets/img/blog/img41.jpg\" alt=\"\"><h3><a href=\"blog_single.html\">The places you must visit, before you die</a></h3></div></div>");

};
s.print(
"</div></div>");
}

public void comments(PrintWriter s, ApplicationContext ac) throws IOException
{

// With no comments only an empty wrapper is opened, so the comment form is still shown.
if(Validator.empty(comments)){s.print("<div>");}else{
// Opens the section wrapper, which stays open past the else block and is closed by the print after
// it.
s.print(
"<div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Comments (3)</h2>");


// Each comment produces identical fixed markup, and the element itself is not read.
for(Comment comment:comments){
s.print(
"<div class=\"row blog-comments-v2\"><div class=\"commenter\"><img class=\"rounded-x\" src=\"assets/img/team/img1.jpg\" alt=\"\"></div><div class=\"comments-itself\"><h4>\nJorny Alnordussen\n<span>6 hours ago / <a href=\"#\">Reply</a></span></h4><p>Gravida pellentesque urna varius vitae, gravida pellentesque urna varius vitae. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nam viverra euismod..</p></div></div>");
};
}
// Both branches above leave exactly one div open, and this leading close tag ends it before the
// comment form begins.
s.print(
"</div><h2 class=\"title-v4\">Post a Comment</h2><form action=\"assets/php/sky-forms-pro/demo-comment-process.php\" method=\"post\" id=\"sky-form3\" class=\"sky-form comment-style-v2\"><fieldset><div class=\"row sky-space-30\"><div class=\"col-md-6\"><div><input type=\"text\" name=\"name\" id=\"name\" placeholder=\"Name\" class=\"form-control bg-color-light\"></div></div><div class=\"col-md-6\"><div><input type=\"text\" name=\"email\" id=\"email\" placeholder=\"Email\" class=\"form-control bg-color-light\"></div></div></div><div class=\"sky-space-30\"><div><textarea rows=\"8\" name=\"message\" id=\"message\" placeholder=\"Write comment here ...\" class=\"form-control bg-color-light\"></textarea></div></div><p><button type=\"submit\" class=\"btn-u btn-u-default\">Submit</button></p></fieldset><div class=\"message\"><i class=\"rounded-x fa fa-check\"></i><p>Your comment was successfully posted!</p></div>\n");

// Whatever Renderer.Util.ts returns for this context is written inside the form, just before the
// form is closed.
s.print(Renderer.Util.ts(ac));
s.print("</form>");
}

/**
 * Writes fixed blog and social blocks, then calls the four side helpers in a set order that fixes
 * their vertical order on the page. None of these reads fields of this class or the context.
 */
public void blog__side_blocks(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Blog &amp; Comments</h2><div class=\"blog-thumb-v3\"><small><a href=\"#\">Evan Bartlett</a></small><h3><a href=\"#\">Cameron\'s silence on defence is shameful</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small><a href=\"#\">Jonathan Owen</a></small><h3><a href=\"#\">Architects plan to stop skyscrapers from blocking out sunlight</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small><a href=\"#\">Susie Lau</a></small><h3><a href=\"#\">Fashion\'s first selfies: It was a 16th-century German accountant who started the trend for style blogging</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small><a href=\"#\">John Rentoul</a></small><h3><a href=\"#\">How to run a country: A 10 point manifesto for leaders who stand – and want to deliver</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small><a href=\"#\">Richard Garner</a></small><h3><a href=\"#\">Controversial plan to test new primary school pupils infuriates teachers</a></h3></div></div><div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Social</h2><ul class=\"blog-social-shares\"><li><i class=\"rounded-x fb fa fa-facebook\"></i><a class=\"rounded-3x\" href=\"#\">Like</a><span class=\"counter\">31,702</span></li><li><i class=\"rounded-x tw fa fa-twitter\"></i><a class=\"rounded-3x\" href=\"#\">Follow Us</a><span class=\"counter\">164,290</span></li><li><i class=\"rounded-x gp fa fa-google-plus\"></i><a class=\"rounded-3x\" href=\"#\">Add to circle</a><span class=\"counter\">5,425,764</span></li></ul></div>");

blog_side_recent_posts(s, ac);

blog_tab_more_posts(s, ac);

blog_tags(s, ac);

blog_side_twitter_posts(s, ac);
}

/**
 * Writes only fixed markup; the context parameter is not used.
 */
public void blog_side_recent_posts(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Recent News</h2><div class=\"blog-thumb blog-thumb-circle margin-bottom-15\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"assets/img/blog/img1.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Misused words and how to use them correctly</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb blog-thumb-circle margin-bottom-15\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"assets/img/blog/img22.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">8 health benefits and drawbacks of coffee</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb blog-thumb-circle margin-bottom-15\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"assets/img/blog/img2.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">What are the top five books you must read?</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb blog-thumb-circle\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"assets/img/blog/img21.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Stylish things to do, see and buy this week</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div></div>"
);
}

/**
 * Writes a fixed two-tab block whose tab links point at the pane ids declared in the same literal,
 * so both must be changed together.
 */
public void blog_tab_more_posts(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"tab-v5 margin-bottom-50\"><ul class=\"nav nav-tabs\" role=\"tablist\"><li class=\"home active\"><a href=\"#tab-v5-a1\" role=\"tab\" data-toggle=\"tab\">Hi-Tech</a></li><li><a href=\"#tab-v5-a2\" role=\"tab\" data-toggle=\"tab\">Text</a></li></ul><div class=\"tab-content\"><div class=\"tab-pane active\" id=\"tab-v5-a1\"><div class=\"blog-grid margin-bottom-30\"><img class=\"img-responsive\" src=\"assets/img/blog/img45.jpg\" alt=\"\"><h3><a href=\"blog_single.html\">Audio Recorder AR-T7 explained</a></h3><ul class=\"blog-grid-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Donec imperdiet sed eros sed tincidunt.</p></div><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"assets/img/blog/img44.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-video-camera\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Apple iPad review</a></h3></div></div><div class=\"blog-thumb\"><div class=\"blog-thumb-hover\"><img src=\"assets/img/blog/img8.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">The new MacBook Air Impressions!</a></h3></div></div></div><div class=\"tab-pane\" id=\"tab-v5-a2\"><div class=\"blog-thumb-v3\"><small>Mar 6, 2015</small><h3><a href=\"#\">Cameron\'s silence on defence is shameful</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small>Mar 7, 2015</small><h3><a href=\"#\">Architects plan to stop skyscrapers from blocking out sunlight</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small>Mar 9, 2015</small><h3><a href=\"#\">Fashion\'s first selfies: It was a 16th-century German accountant who started the trend for style blogging</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small>Mar 12, 2015</small><h3><a href=\"#\">How to run a country: A 10 point manifesto for leaders who stand – and want to deliver</a></h3></div><hr class=\"hr-xs\"><div class=\"blog-thumb-v3\"><small>Mar 23, 2015</small><h3><a href=\"#\">Controversial plan to test new primary school pupils infuriates teachers</a></h3></div></div></div></div>"
);
}

/**
 * Writes only fixed markup; the context parameter is not used.
 */
public void blog_tags(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Tags</h2><ul class=\"list-inline tags-v3\"><li><a class=\"rounded-3x\" href=\"#\">Web Design</a></li><li><a class=\"rounded-3x\" href=\"#\">Economy</a></li><li><a class=\"rounded-3x\" href=\"#\">Sport</a></li><li><a class=\"rounded-3x\" href=\"#\">Marketing</a></li><li><a class=\"rounded-3x\" href=\"#\">Books</a></li><li><a class=\"rounded-3x\" href=\"#\">Elections</a></li><li><a class=\"rounded-3x\" href=\"#\">Flickr</a></li><li><a class=\"rounded-3x\" href=\"#\">Politics</a></li><li><a class=\"rounded-3x\" href=\"#\">Marketing</a></li><li><a class=\"rounded-3x\" href=\"#\">Web Hosting</a></li><li><a class=\"rounded-3x\" href=\"#\">Art</a></li></ul></div>"
);
}

/**
 * Writes only fixed markup; the context parameter is not used.
 */
public void blog_side_twitter_posts(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"margin-bottom-50\"><h2 class=\"title-v4\">Twitter Posts</h2><ul class=\"twitter-posts\"><li><img class=\"rounded-x\" src=\"assets/img/thumb/img-thumb5.jpg\" alt=\"\"><div class=\"twitter-posts-in\"><strong>Dr.Cafee</strong><span><a href=\"#\">@DrCafee</a></span><span>4h</span><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry.</p><a class=\"link\" href=\"#\">http://bit.ly/1c0UN3Y</a></div></li><li><img class=\"rounded-x\" src=\"assets/img/thumb/img-thumb4.jpg\" alt=\"\"><div class=\"twitter-posts-in\"><strong>Jessi</strong><span><a href=\"#\">@Jessi</a></span><span>5m</span><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry.</p><a class=\"link\" href=\"#\">http://bit.ly/1c0UN3Y</a></div></li><li><img class=\"rounded-x\" src=\"assets/img/thumb/img-thumb6.jpg\" alt=\"\"><div class=\"twitter-posts-in\"><strong>PhotoStudio</strong><span><a href=\"#\">@PS</a></span><span>7h</span><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry.</p><a class=\"link\" href=\"#\">http://bit.ly/1c0UN3Y</a></div></li><li><img class=\"rounded-x\" src=\"assets/img/thumb/img-thumb7.jpg\" alt=\"\"><div class=\"twitter-posts-in\"><strong>Wrapbootstrap</strong><span><a href=\"#\">@Wrapbootstrap</a></span><span>25m</span><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry.</p><a class=\"link\" href=\"#\">http://bit.ly/1c0UN3Y</a></div></li></ul></div>"
);
}

/**
 * Same pattern as other templates: renders through Renderer.Util.toString and returns "ERROR : "
 * followed by the message if any exception is thrown.
 */
public String asString()
{
try {
return Renderer.Util.toString(this);
} catch (Exception e) {
return "ERROR : " + e.getMessage();
}
}

/**
 * Prints toString of a fresh, empty instance, which is the empty string declared above, so the
 * output is a blank line.
 */
public static void main(final String[] args) throws Exception
{
System.out.println(new Template_sylevo_page_content().toString());
}


}
