/*
 * Writes a two-column page fragment. The main column holds a stylesheet link, an About heading, a
 * header image and the body of one Story. A sidebar of fixed markup follows it: recent posts, a
 * tabs widget, a photo stream, tags and tweet boxes. Every asset path is prefixed with
 * ApplicationConfig.getStaticHost(), which is fetched again for each asset, so the stylesheet and
 * all images follow that one configured host. The only per-request input is the story field, which
 * callers assign directly or carry over with COPY before calling render; both static factories
 * return an instance with story unset.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Implements Renderer so the framework can have it write its markup to a PrintWriter together with
 * the current ApplicationContext.
 */
public class CompanyContentUI implements Renderer {
	
	/**
	 * Public field filled by the caller; render reads its content once and throws a
	 * NullPointerException if it is still null.
	 */
	public Story story;
	
	/**
	 * Output is produced strictly in print order, so each static-host prefix must be printed
	 * immediately before the relative asset path that follows it, or the attribute value is split
	 * apart. The context parameter is never read.
	 */
	@Override
	public void render(PrintWriter writer,ApplicationContext context) throws IOException {
		writer.print("<link rel=\"stylesheet\" href=\"");
		// Example: if getStaticHost returns /static, this print and the next produce
		// href="/static/assets/css/pages/blog.css".
		writer.print(ApplicationConfig.getStaticHost());
		// Opens the main column's nested divs; they stay open until the print after the story
		// content closes them.
		writer.print("/assets/css/pages/blog.css\">" +
				"<div class=\"row blog-page blog-item\">" +
				"<div class=\"col-md-9 md-margin-bottom-60\"><div class=\"blog margin-bottom-40\">" +
				"<h2><a href=\"blog_item_option1.html\">About</a></h2>" +
				"<div class=\"blog-img\"><img class=\"img-responsive\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/posts/2.jpg\" alt=\"\"></div>\n");
		// The story content is written without any escaping, so any HTML it holds is rendered as
		// markup inside the main column.
		writer.print(story.getContent());
		// Closes the two main-column divs opened before the story and starts the sidebar column,
		// which contains only fixed text and image paths.
		writer.print("\n</div></div>" +
				"<div class=\"col-md-3 magazine-page\"><div class=\"posts margin-bottom-40\">" +
				"<div class=\"headline headline-md\"><h2>Recent Posts</h2></div>" +
				"<dl class=\"dl-horizontal\"><dt><a href=\"#\"><img src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/6.jpg\" alt=\"\" /></a></dt>" +
				"<dd><p><a href=\"#\">Responsive Bootstrap 3 Template placerat idelo alac eratamet.</a></p></dd></dl><dl class=\"dl-horizontal\"><dt><a href=\"#\">" +
				"<img src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/10.jpg\" alt=\"\" /></a></dt><dd>" +
				"<p><a href=\"#\">100+ Amazing Features Layer Slider, Layer Slider, Icons, 60+ Pages etc.</a></p></dd></dl><dl class=\"dl-horizontal\"><dt><a href=\"#\">" +
				"<img src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		// Up to the next host prefix the sidebar text is constant: the third recent post, a
		// two-tab widget whose pane ids home-1 and home-2 must match its data-toggle hrefs, and
		// the start of the photo stream list.
		writer.print("/assets/img/sliders/elastislide/11.jpg\" alt=\"\" /></a></dt><dd>" +
				"<p><a href=\"#\">Developer Friendly Code imperdiet condime ntumi mperdiet condim.</a></p>" +
				"</dd></dl></div><div class=\"headline headline-md\"><h2>Tabs Widget</h2></div>" +
				"<div class=\"tab-v2 margin-bottom-40\"><ul class=\"nav nav-tabs\">" +
				"<li class=\"active\"><a data-toggle=\"tab\" href=\"#home-1\">About Us</a></li>" +
				"<li><a data-toggle=\"tab\" href=\"#home-2\">Quick Links</a></li>" +
				"</ul><div class=\"tab-content\"><div id=\"home-1\" class=\"tab-pane active\">" +
				"<p>Vivamus imperdiet condimentum diam, eget placerat felis consectetur id. Donec eget orci metus, ac ac adipiscing nunc.</p> <p>Pellentesque fermentum, ante ac felis consectetur id. Donec eget orci metusvivamus imperdiet.</p>" +
				"</div><div id=\"home-2\" class=\"tab-pane magazine-sb-categories\">" +
				"<div class=\"row\"><ul class=\"list-unstyled col-xs-6\">" +
				"<li><a href=\"#\">Best Sliders</a></li><li><a href=\"#\">Parralax Page</a></li>" +
				"<li><a href=\"#\">Backgrounds</a></li>" +
				"<li><a href=\"#\">Parralax Slider</a></li>" +
				"<li><a href=\"#\">Responsive</a></li>" +
				"<li><a href=\"#\">800+ Icons</a></li>" +
				"</ul><ul class=\"list-unstyled col-xs-6\">" +
				"<li><a href=\"#\">60+ Pages</a></li>" +
				"<li><a href=\"#\">Layer Slider</a></li>" +
				"<li><a href=\"#\">Bootstrap 3</a></li>" +
				"<li><a href=\"#\">Fixed Header</a></li>" +
				"<li><a href=\"#\">Best Template</a></li>" +
				"<li><a href=\"#\">And Many More</a></li>" +
				"</ul></div></div></div></div>" +
				"<div class=\"headline headline-md\"><h2>Photo Stream</h2></div>" +
				"<ul class=\"list-unstyled blog-photos margin-bottom-30\">" +
				"<li><a href=\"#\">" +
				"<img class=\"hover-effect\" alt=\"\" src=\"");
		// Each photo-stream item repeats one pattern, a host prefix followed by a single
		// elastislide image path, for eight images in all.
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/5.jpg\"></a></li>" +
				"<li><a href=\"#\">" +
				"<img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/6.jpg\"></a></li>" +
				"<li>" +
				"<a href=\"#\">" +
				"<img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/8.jpg\">" +
				"</a></li><li>" +
				"<a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/10.jpg\"></a>" +
				"</li><li>" +
				"<a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/11.jpg\"></a>" +
				"</li><li>" +
				"<a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/1.jpg\"></a>" +
				"</li><li>" +
				"<a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		writer.print("/assets/img/sliders/elastislide/2.jpg\"></a>" +
				"</li><li>" +
				"<a href=\"#\"><img class=\"hover-effect\" alt=\"\" src=\"");
		writer.print(ApplicationConfig.getStaticHost());
		// This last print closes the photo stream, writes the tag list and four identical tweet
		// boxes, and then closes the sidebar and the outer row divs opened in the first print.
		writer.print("/assets/img/sliders/elastislide/7.jpg\"></a>" +
				"</li></ul>" +
				"<div class=\"headline headline-md\"><h2>Blog Tags</h2></div>" +
				"<ul class=\"list-unstyled blog-tags margin-bottom-30\">" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Business</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Music</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Internet</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Money</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Google</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> TV Shows</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Education</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> People</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> People</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Math</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Photos</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Electronics</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Apple</a></li>" +
				"<li><a href=\"#\"><i class=\"fa fa-tags\"></i> Canada</a></li>" +
				"</ul><div class=\"blog-twitter margin-bottom-30\">" +
				"<div class=\"headline headline-md\"><h2>Latest Tweets</h2></div>" +
				"<div class=\"blog-twitter-inner\">" +
				"<i class=\"fa fa-twitter\"></i>" +
				"<a href=\"#\">@htmlstream</a>\n" +
				"At vero eos et accusamus et iusto odio dignissimos.\n" +
				"<a href=\"#\">http://t.co/sBav7dm</a>" +
				"<span>5 hours ago</span>" +
				"</div><div class=\"blog-twitter-inner\">" +
				"<i class=\"fa fa-twitter\"></i>" +
				"<a href=\"#\">@htmlstream</a>\n" +
				"At vero eos et accusamus et iusto odio dignissimos.\n" +
				"<a href=\"#\">http://t.co/sBav7dm</a>" +
				"<span>5 hours ago</span>" +
				"</div><div class=\"blog-twitter-inner\">" +
				"<i class=\"fa fa-twitter\"></i>" +
				"<a href=\"#\">@htmlstream</a>\n" +
				"At vero eos et accusamus et iusto odio dignissimos.\n" +
				"<a href=\"#\">http://t.co/sBav7dm</a>" +
				"<span>5 hours ago</span>" +
				"</div><div class=\"blog-twitter-inner\">" +
				"<i class=\"fa fa-twitter\"></i>" +
				"<a href=\"#\">@htmlstream</a>\n" +
				"At vero eos et accusamus et iusto odio dignissimos.\n" +
				"<a href=\"#\">http://t.co/sBav7dm</a>" +
				"<span>5 hours ago</span>" +
				"</div></div></div></div>");
	}
	

	/**
	 * The request is ignored; each call returns a new instance whose story stays null until it is
	 * assigned.
	 */
	public static CompanyContentUI getInstance(HttpServletRequest $request) {
		return new CompanyContentUI();
	}

	/**
	 * Behaves the same as getInstance, under a capitalised name.
	 */
	public static CompanyContentUI GetInstance(HttpServletRequest $request) {
		return new CompanyContentUI();
	}

	/**
	 * Copies the story reference from $this to $new, so afterwards both instances render the same
	 * Story object.
	 */
	public static void COPY(CompanyContentUI $this,CompanyContentUI $new) {
	$new.story=$this.story;
	}

	/**
	 * Returns an empty string whatever the state; it does not call render.
	 */
	@Override
	public String toString() {
		return "";
	}
	
	/**
	 * Passes this instance to Renderer.Util.toString. Any exception is turned into text starting
	 * with "ERROR : " followed by the exception message, so callers get a string instead of an
	 * exception; a null message shows as the word null.
	 */
	public String asString() {
		try{
		return Renderer.Util.toString(this);
		}catch(Exception $e) {return "ERROR : "+$e.getMessage();}
	}

	/**
	 * Prints the empty toString result, so it writes only a line break; render never runs here.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new CompanyContentUI().toString());
	}

}
