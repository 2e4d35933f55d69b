/*
 * Writes a fixed "Social Icons" HTML block listing fourteen network links, all pointing to "#",
 * followed by a clearfix div. Nothing is read from the context, so the headline and labels are
 * untranslated, and both factories return one shared, field-free instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Extends CustomizableRenderer, yet its output is only static text.
 */
public class Block_SocialIcons  extends CustomizableRenderer implements Renderer {
/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
// Each icon is an empty anchor whose class names the network and whose data-original-title holds
// the label. Because the anchors carry no text, what shows on the page depends on the styling
// applied to those classes.
w.print("<div class=\"magazine-sb-social margin-bottom-30\">" +
"<div class=\"headline headline-md\"><h2>Social Icons</h2></div>" +
"<ul class=\"social-icons social-icons-color\">" +
"<li><a class=\"social_rss\" data-original-title=\"Feed\" href=\"#\"></a></li>" +
"<li><a class=\"social_facebook\" data-original-title=\"Facebook\" href=\"#\"></a></li>" +
"<li><a class=\"social_twitter\" data-original-title=\"Twitter\" href=\"#\"></a></li>" +
"<li><a class=\"social_vimeo\" data-original-title=\"Vimeo\" href=\"#\"></a></li>" +
"<li><a class=\"social_googleplus\" data-original-title=\"Goole Plus\" href=\"#\"></a></li>" +
"<li><a class=\"social_pintrest\" data-original-title=\"Pinterest\" href=\"#\"></a></li>" +
"<li><a class=\"social_linkedin\" data-original-title=\"Linkedin\" href=\"#\"></a></li>" +
"<li><a class=\"social_dropbox\" data-original-title=\"Dropbox\" href=\"#\"></a></li>" +
"<li><a class=\"social_picasa\" data-original-title=\"Picasa\" href=\"#\"></a></li>" +
"<li><a class=\"social_spotify\" data-original-title=\"Spotify\" href=\"#\"></a></li>" +
"<li><a class=\"social_jolicloud\" data-original-title=\"Jolicloud\" href=\"#\"></a></li>" +
"<li><a class=\"social_wordpress\" data-original-title=\"Wordpress\" href=\"#\"></a></li>" +
"<li><a class=\"social_github\" data-original-title=\"Github\" href=\"#\"></a></li>" +
"<li><a class=\"social_xing\" data-original-title=\"Xing\" href=\"#\"></a></li>" +
"</ul>" +
"<div class=\"clearfix\"></div>" +
"</div>\n");
}//render(PrintWriter,ApplicationContext)

    /**Returns an instance of Block_SocialIcons
    */
public static final Block_SocialIcons _INSTANCE_ = new Block_SocialIcons();
/**
 * The request is ignored, and the shared instance is returned.
 */
public static Block_SocialIcons getInstance(HttpServletRequest Request) { return _INSTANCE_; }
public static Block_SocialIcons GetInstance(HttpServletRequest Request) { return _INSTANCE_; }

    /**Copies source Block_SocialIcons to target Block_SocialIcons
    */
public static void COPY(Block_SocialIcons Source, Block_SocialIcons Target) {
}//COPY(Block_SocialIcons,Block_SocialIcons)

    /**String representation of this
    */
public String asString() {
    try {
	// Any exception is caught and reported as a string starting with "ERROR : ".
	return Util.toString(this);
    } catch (Exception E) {
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    // Prints the toString inherited through CustomizableRenderer, since this class overrides none.
    System.out.println((new Block_SocialIcons()).toString());
}//main()
}
