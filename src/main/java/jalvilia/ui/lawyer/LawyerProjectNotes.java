/*
 * Writes a fixed HTML fragment that shows notes in a social-feed layout: one grid row split into
 * two half-width columns. The left column holds two feed boxes with the avatar inside each box.
 * The right column holds a heading card and then three boxes whose avatar sits outside the box.
 * render prints one string literal per call straight into the caller's PrintWriter, so the output
 * is those strings joined in call order, and the open and close tags must stay balanced across the
 * whole method. The static factories give a new instance per call, COPY makes two instances share
 * one notes collection, and asString hands text conversion to Util and turns any Exception into an
 * error string.
 */
package jalvilia.ui.lawyer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Implements Renderer, and render below is where all of its HTML is produced; the rest of the
 * class only creates, copies or converts instances.
 */
public class LawyerProjectNotes extends LawyerProjectUI implements Renderer{

	/**
	 * Public and mutable, and null until something assigns it, because reference fields default to
	 * null; COPY shares this reference rather than duplicating the collection.
	 */
	public Collection<Comment> notes;

	/**
	 * The caller owns out and must flush or close it, since nothing here does either;
	 * PrintWriter.print never throws IOException, so write failures only show up later through
	 * out.checkError().
	 */
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Opens the grid row that the final print closes; every div between must stay balanced, or
		// the page markup after this fragment would end up nested inside it.
		out.print("<div class=\"row\">");
		
		// Left half-width column, closed right before the right column opens.
		out.print("<div class=\"col-lg-6\">");

		// First left-column post, built in this order: action dropdown, avatar with name and time,
		// body text, button group, then a footer with comments and an input box; this div is
		// closed after the footer.
		out.print("<div class=\"social-feed-box\">");
		// The dropdown floats right, and its only Config entry uses href="#", which just jumps to
		// the top of the page.
		out.print("<div class=\"pull-right social-action dropdown\">");
		out.print("<button data-toggle=\"dropdown\" class=\"dropdown-toggle btn-white\">");
		out.print("<i class=\"fa fa-angle-down\">");
		out.print("</i>");
		out.print("</button>");
		out.print("<ul class=\"dropdown-menu m-t-xs\">");
		out.print("<li>");
		out.print("<a href=\"#\">");
		out.print("Config");
		out.print("</a>");
		out.print("</li>");
		out.print("</ul>");
		out.print("</div>");
		out.print("<div class=\"social-avatar\">");
		// An empty href points at the current document, so clicking the avatar reloads the same
		// URL.
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a1.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		// The newlines around the name collapse to single spaces in HTML, so they affect only the
		// source text and not the layout.
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("<small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-body\">");
		out.print("<p>");
		// The paragraph is split across four prints, and each fragment starts with "\n"; HTML
		// turns that newline into the space between "their" and "default", so removing the leading
		// newline would join words together.
		out.print("\nMany desktop publishing packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text, and a search for 'lorem ipsum' will uncover many web sites still");
		out.print("\nin their infancy. Packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text.");
		out.print("\n</p>");
		// Three small buttons; each icon element is printed empty because the icon font draws the
		// glyph from its fa-* class.
		out.print("<div class=\"btn-group\">");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" Like this!");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-comments\">");
		out.print("</i>");
		out.print(" Comment");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-share\">");
		out.print("</i>");
		out.print(" Share");
		out.print("</button>");
		out.print("</div>");
		out.print("</div>");
		// The footer holds comment blocks, each with an avatar floated left and a media-body
		// beside it, and ends with a block that contains only the text input.
		out.print("<div class=\"social-footer\">");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a1.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nInternet tend to repeat predefined chunks as necessary, making this the first true generator on the Internet. It uses a dictionary of over 200 Latin words.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		// The like count is part of the literal text and is not computed from any data.
		out.print(" 26 Like this!");
		out.print("</a>");
		// The " -" separates the like link from the date that follows; the trailing newline is
		// only whitespace.
		out.print(" -\n");
		out.print("<small class=\"text-muted\">12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a2.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 11 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">10.07.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a3.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		// Open and close tags are printed with nothing between them, so the textarea starts empty
		// and shows its placeholder; any character printed between them would become its initial
		// content.
		out.print("<textarea class=\"form-control\" placeholder=\"Write comment...\">");
		out.print("</textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");



		// Second left-column post, same structure as the first, but with a second paragraph and a
		// gallery image before the buttons and three comments instead of two; it closes after its
		// footer.
		out.print("<div class=\"social-feed-box\">");
		out.print("<div class=\"pull-right social-action dropdown\">");
		out.print("<button data-toggle=\"dropdown\" class=\"dropdown-toggle btn-white\">");
		out.print("<i class=\"fa fa-angle-down\">");
		out.print("</i>");
		out.print("</button>");
		out.print("<ul class=\"dropdown-menu m-t-xs\">");
		out.print("<li>");
		out.print("<a href=\"#\">");
		out.print("Config");
		out.print("</a>");
		out.print("</li>");
		out.print("</ul>");
		out.print("</div>");
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a6.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("<small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-body\">");
		out.print("<p>");
		out.print("\nMany desktop publishing packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text, and a search for 'lorem ipsum' will uncover many web sites still");
		out.print("\nin their infancy. Packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text.");
		out.print("\n</p>");
		out.print("<p>");
		out.print("\nLorem Ipsum as their");
		out.print("\ndefault model text, and a search for 'lorem ipsum' will uncover many web sites still");
		out.print("\nin their infancy. Packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text.");
		out.print("\n</p>");
		// img-responsive scales the image down to the width of its container instead of letting it
		// overflow the half-width column.
		out.print("<img src=\"img/gallery/11.jpg\" class=\"img-responsive\">");
		out.print("<div class=\"btn-group\">");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" Like this!");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-comments\">");
		out.print("</i>");
		out.print(" Comment");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-share\">");
		out.print("</i>");
		out.print(" Share");
		out.print("</button>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-footer\">");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a1.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nInternet tend to repeat predefined chunks as necessary, making this the first true generator on the Internet. It uses a dictionary of over 200 Latin words.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 26 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a2.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 11 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">10.07.2014</small>");
		out.print("</div>");
		out.print("</div>");
		// Third comment in this footer, which makes this post's comment list one longer than the
		// first post's.
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a8.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 11 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">10.07.2014</small>");
		out.print("</div>");
		out.print("</div>");
		// The input block always comes after the comments, so new comments would appear above
		// where the user types.
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a3.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<textarea class=\"form-control\" placeholder=\"Write comment...\">");
		out.print("</textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");

		// Closes the left column; the right column must open only after this, or it would nest
		// inside the left half.
		out.print("</div>");
		// Right half-width column, closed by the second-to-last print.
		out.print("<div class=\"col-lg-6\">");
		// Heading card with a centered title and subtitle and no post content, placed above the
		// separated-avatar posts.
		out.print("<div class=\"ibox \">");
		out.print("<div class=\"ibox-content text-center\">");
		out.print("<h3 class=\"m-b-xxs\">");
		out.print("Social feed style 2");
		out.print("</h3>");
		out.print("<small>");
		out.print("News block with separate avatar picture");
		out.print("</small>");
		out.print("</div>");
		out.print("</div>");
		// In the separated style the avatar has its own div before the feed box instead of sitting
		// inside it, so the inner social-avatar block below holds only the name link and the time;
		// this wrapper is closed after the box.
		out.print("<div class=\"social-feed-separated\">");
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"\">");
		out.print("<img alt=\"image\" src=\"img/a5.jpg\">");
		out.print("</a>");
		out.print("</div>");
		out.print("<div class=\"social-feed-box\">");
		out.print("<div class=\"pull-right social-action dropdown\">");
		out.print("<button data-toggle=\"dropdown\" class=\"dropdown-toggle btn-white\">");
		out.print("<i class=\"fa fa-angle-down\">");
		out.print("</i>");
		out.print("</button>");
		out.print("<ul class=\"dropdown-menu m-t-xs\">");
		out.print("<li>");
		out.print("<a href=\"#\">");
		out.print("Config");
		out.print("</a>");
		out.print("</li>");
		out.print("</ul>");
		out.print("</div>");
		// Unlike the left column, this social-avatar contains no image, because the picture was
		// already printed outside the box.
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("<small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small>");
		out.print("</div>");
		out.print("<div class=\"social-body\">");
		out.print("<p>");
		out.print("\nMany desktop publishing packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text, and a search for 'lorem ipsum' will uncover many web sites still");
		out.print("\nin their infancy. Packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text.");
		out.print("\n</p>");
		// This post places a single gallery image after its paragraph and before the buttons.
		out.print("<img src=\"img/gallery/9.jpg\" class=\"img-responsive\">");
		out.print("<div class=\"btn-group\">");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" Like this!");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-comments\">");
		out.print("</i>");
		out.print(" Comment");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-share\">");
		out.print("</i>");
		out.print(" Share");
		out.print("</button>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-footer\">");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a3.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nInternet tend to repeat predefined chunks as necessary, making this the first true generator on the Internet. It uses a dictionary of over 200 Latin words.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 26 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a4.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 11 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">10.07.2014</small>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a7.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 11 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">10.07.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a8.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<textarea class=\"form-control\" placeholder=\"Write comment...\">");
		out.print("</textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");

		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a6.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nInternet tend to repeat predefined chunks as necessary, making this the first true generator on the Internet. It uses a dictionary of over 200 Latin words.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 26 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a7.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of over 200 Latin words.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 26 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		// Comment input for this post; after it the footer, the feed box and the separated wrapper
		// close in that order.
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a3.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<textarea class=\"form-control\" placeholder=\"Write comment...\">");
		out.print("</textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		// Second separated post: a shorter paragraph, no image, two comments and an input, closed
		// after its footer and box.
		out.print("<div class=\"social-feed-separated\">");
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"\">");
		out.print("<img alt=\"image\" src=\"img/a8.jpg\">");
		out.print("</a>");
		out.print("</div>");
		out.print("<div class=\"social-feed-box\">");
		out.print("<div class=\"pull-right social-action dropdown\">");
		out.print("<button data-toggle=\"dropdown\" class=\"dropdown-toggle btn-white\">");
		out.print("<i class=\"fa fa-angle-down\">");
		out.print("</i>");
		out.print("</button>");
		out.print("<ul class=\"dropdown-menu m-t-xs\">");
		out.print("<li>");
		out.print("<a href=\"#\">");
		out.print("Config");
		out.print("</a>");
		out.print("</li>");
		out.print("</ul>");
		out.print("</div>");
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("<small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small>");
		out.print("</div>");
		out.print("<div class=\"social-body\">");
		out.print("<p>");
		out.print("\nMany desktop publishing packages and web page editors now use Lorem Ipsum as their");
		out.print("\ndefault model text, and a search for 'lorem ipsum' will uncover many web sites still");
		// The paragraph ends here, earlier than in the other posts, so this box is shorter than
		// its neighbours.
		out.print("\nin their infancy.");
		out.print("\n</p>");
		out.print("<div class=\"btn-group\">");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" Like this!");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-comments\">");
		out.print("</i>");
		out.print(" Comment");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-share\">");
		out.print("</i>");
		out.print(" Share");
		out.print("</button>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-footer\">");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a3.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nInternet tend to repeat predefined chunks as necessary, making this the first true generator on the Internet. It uses a dictionary of over 200 Latin words.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 26 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">12.06.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a1.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("\nMaking this the first true generator on the Internet. It uses a dictionary of.\n");
		out.print("<br>");
		out.print("<a href=\"#\" class=\"small\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" 11 Like this!");
		out.print("</a>");
		out.print(" -\n");
		out.print("<small class=\"text-muted\">10.07.2014</small>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a4.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<textarea class=\"form-control\" placeholder=\"Write comment...\">");
		out.print("</textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");


		// Third separated post: one short paragraph, and a footer that holds only the comment
		// input with no earlier comments.
		out.print("<div class=\"social-feed-separated\">");
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"\">");
		out.print("<img alt=\"image\" src=\"img/a2.jpg\">");
		out.print("</a>");
		out.print("</div>");
		out.print("<div class=\"social-feed-box\">");
		out.print("<div class=\"pull-right social-action dropdown\">");
		out.print("<button data-toggle=\"dropdown\" class=\"dropdown-toggle btn-white\">");
		out.print("<i class=\"fa fa-angle-down\">");
		out.print("</i>");
		out.print("</button>");
		out.print("<ul class=\"dropdown-menu m-t-xs\">");
		out.print("<li>");
		out.print("<a href=\"#\">");
		out.print("Config");
		out.print("</a>");
		out.print("</li>");
		out.print("</ul>");
		out.print("</div>");
		out.print("<div class=\"social-avatar\">");
		out.print("<a href=\"#\">");
		out.print("\nAndrew Williams\n");
		out.print("</a>");
		out.print("<small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small>");
		out.print("</div>");
		out.print("<div class=\"social-body\">");
		out.print("<p>");
		out.print("\nText, and a search for 'lorem ipsum' will uncover many web sites still");
		out.print("\nin their infancy.");
		out.print("\n</p>");
		out.print("<div class=\"btn-group\">");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-thumbs-up\">");
		out.print("</i>");
		out.print(" Like this!");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-comments\">");
		out.print("</i>");
		out.print(" Comment");
		out.print("</button>");
		out.print("<button class=\"btn btn-white btn-xs\">");
		out.print("<i class=\"fa fa-share\">");
		out.print("</i>");
		out.print(" Share");
		out.print("</button>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"social-footer\">");
		out.print("<div class=\"social-comment\">");
		out.print("<a href=\"\" class=\"pull-left\">");
		out.print("<img alt=\"image\" src=\"img/a4.jpg\">");
		out.print("</a>");
		out.print("<div class=\"media-body\">");
		out.print("<textarea class=\"form-control\" placeholder=\"Write comment...\">");
		out.print("</textarea>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");

		// Closes the right column opened after the left one.
		out.print("</div>");

		// Closes the row opened at the start of render; it must stay last so that both columns sit
		// inside the row.
		out.print("</div>");

	}

	/**
	 * Returns a new instance on every call, so no state is shared between callers and notes starts
	 * as null until it is assigned.
	 */
	static public LawyerProjectNotes getInstance(HttpServletRequest req) {
		return new LawyerProjectNotes();
	}

	/**
	 * Same body as getInstance; the two spellings are interchangeable and each call gives an
	 * independent instance.
	 */
	static public LawyerProjectNotes GetInstance(HttpServletRequest req) {
		return new LawyerProjectNotes();
	}

	/**
	 * Copies only the notes reference, so afterwards src and dst point to the same collection
	 * object and a change made through one is visible through the other, while assigning a new
	 * collection to either field later leaves the other alone. Other state is not touched, and a
	 * null src or dst throws NullPointerException when its field is accessed.
	 */
	static public void COPY(LawyerProjectNotes src, LawyerProjectNotes dst) {
		dst.notes = src.notes;
	}

	/**
	 * Hands the conversion to Util.toString with this instance; any Exception it throws becomes
	 * "ERROR : " plus its message, and a null message gives "ERROR : null" through string
	 * concatenation. Throwables that are not Exceptions are not caught and propagate to the
	 * caller.
	 */
	public String asString() {
		try {
			return Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}


	/**
	 * Prints the toString of a new instance, which is Object's unless a superclass overrides it;
	 * render and asString are not called, so this produces no HTML.
	 */
	public static void main(String[] args)throws Exception {
		System.out.println(new LawyerProjectNotes().toString());
	}
}
