/*
 * Writes a fixed sidebar block of blog tag links as HTML to the writer it is given, without
 * reading the context or any language index. Both static factories hand out one shared instance,
 * and because the class has no fields, that instance carries no state between requests.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Block_BlogTags  implements Renderer {
/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
// The whole block is one concatenated literal, so every tag link points to "#" and the headline is
// never translated.
w.print("\n" +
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
"</ul>\n" +
"");
}//render(PrintWriter,ApplicationContext)

    /**Returns an instance of Block_BlogTags
    */
public static final Block_BlogTags _INSTANCE_ = new Block_BlogTags();
/**
 * The request is ignored, and each call returns the same instance.
 */
public static Block_BlogTags getInstance(HttpServletRequest Request) { return _INSTANCE_; }
public static Block_BlogTags GetInstance(HttpServletRequest Request) { return _INSTANCE_; }

    /**Copies source Block_BlogTags to target Block_BlogTags
    */
public static void COPY(Block_BlogTags Source, Block_BlogTags Target) {
}//COPY(Block_BlogTags,Block_BlogTags)
/**
 * Always returns an empty string, so main prints an empty line.
 */
public String toString() { return "" ; }

    /**String representation of this
    */
public String asString() {
    try {
	// Any exception from Util.toString is turned into a returned text result instead of
	// propagating to the caller.
	return Util.toString(this);
    } catch (Exception E) {
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    System.out.println((new Block_BlogTags()).toString());
}//main()
}
