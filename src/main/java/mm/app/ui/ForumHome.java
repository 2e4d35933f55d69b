/*
 * Renders a forum home section that lists groups as cards, writing HTML straight to the
 * PrintWriter. Unlike the admin table it accepts a null groups collection and then writes only the
 * header, an empty row and the closing link. Each card links the group's first name to
 * Groups.home_url under the application context path; the rest of the card is fixed text repeated
 * for every group. getInstance and GetInstance leave groups unset, so callers assign it or use
 * COPY before render.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ForumHome implements Renderer {
	/**
	 * Users shown as cards; may be null, in which case no cards are written.
	 */
	public Collection<User>	groups;
	public ForumHome() {
	}

	@Override
	public void render(PrintWriter __out, ApplicationContext ctx) throws IOException {
		// The Add Group button is written ahead of the section whether or not groups is set, and
		// it points at the admin path.
		__out.print("<a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/forum/admin/add/group\"");
		__out.print(" class=\"btn btn-primary\"");
		__out.print(">Add Group</a>");
		__out.print("<section class=\"g-py-100\">");
		__out.print("<div class=\"container\"><header class=\"text-center g-width-60x--md mx-auto g-mb-50\"><h2 class=\"h1 g-color-gray-dark-v1 g-font-weight-300\">Recent Jobs</h2><p class=\"lead\">Ut fringilla lectus tellusimp imperdiet molestie. Nullam elementum tincidunt massa, a pulvinar leo ultricies ut.</p></header><div class=\"row g-mb-30\">");
		// The null check keeps render from failing when groups was never assigned.
		if (groups!=null) {
		for (final User g:groups) {
			__out.print("<div class=\"col-lg-4 g-mb-30 g-mb-0--lg\"><article class=\"u-shadow-v11 rounded g-pa-25\"><h2 class=\"h4 g-mb-15\"><a class=\"u-link-v5 g-color-gray-dark-v1 g-color-primary--hover\" href=\"");
			__out.print(ApplicationConfig.getContext());
			__out.print("/");
			// The URL passes through Misc.html before it becomes the href, and the first name
			// below does too.
			__out.print(Misc.html(mm.app.controllers.forum.Groups.home_url(g)));
			__out.print("\">");__out.print("\n");__out.print(Misc.html(g.getFirstname()));__out.print("\n");__out.print("</a></h2>");
			// Everything after the title link in a card is fixed markup, identical for each group.
			__out.print("<ul class=\"list-inline d-flex justify-content-between g-mb-15\"><li class=\"list-inline-item g-mr-20\"><img class=\"g-height-25 g-width-25 rounded-circle g-mr-5\" src=\"../../assets/img-temp/100x100/img1.jpg\" alt=\"Image Description\"> <a class=\"u-link-v5 g-color-main g-color-primary--hover\" href=\"#\">Htmlstream</a></li><li class=\"list-inline-item\"><span class=\"js-rating d-block g-color-primary\" data-rating=\"5\"></span></li></ul>");
			__out.print("<p class=\"g-mb-15\">Nullam elementum tincidunt massa, a pulvinar leo ultricies ut. Ut fringilla lectus tellusimp imperdiet molestie est volutpat at, sed viverra cursus nibh.</p>");
			__out.print("<ul class=\"list-unstyled\"><li class=\"media g-mb-10\">");
			__out.print("<span class=\"d-block g-color-gray-dark-v5 g-width-110\"><i class=\"icon-wallet g-pos-rel g-top-1 g-mr-5\"></i> Sallery:");__out.print("\n");__out.print("</span>");
			__out.print("<span class=\"media-body\">$4000 - $5000</span></li>");
			__out.print("<li class=\"media g-mb-10\"><span class=\"d-block g-color-gray-dark-v5 g-width-110\"><i class=\"icon-calendar g-pos-rel g-top-1 g-mr-5\"></i> Date:");__out.print("\n");__out.print("</span>");
			__out.print("<span class=\"media-body\">3 July, 2017</span></li>");
			__out.print("<li class=\"media g-mb-10\"><span class=\"d-block g-color-gray-dark-v5 g-width-110\"><i class=\"icon-user g-pos-rel g-top-1 g-mr-5\"></i> Skills:");__out.print("\n");__out.print("</span>");
			__out.print("<span class=\"media-body\">Photoshop, Sketch</span></li>");
			__out.print("<li class=\"media\"><span class=\"d-block g-color-gray-dark-v5 g-width-110\"><i class=\"icon-location-pin g-pos-rel g-top-1 g-mr-5\"></i> Location:");__out.print("\n");__out.print("</span>");
			__out.print("<span class=\"media-body\">London, UK</span></li></ul><hr class=\"g-brd-gray-light-v4\"><ul class=\"list-inline d-flex justify-content-between mb-0\"><li class=\"list-inline-item\"><a class=\"u-tags-v1 g-font-size-12 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-3 g-px-8\" href=\"#\">Part-Time</a></li>");
			__out.print("<li class=\"list-inline-item\"><a href=\"#\">See Details</a></li></ul></article></div>");
		}
		}
		// Closes the card row, container and section, then adds a fixed link that leads nowhere.
		__out.print("</div><div class=\"text-center\"><a class=\"btn btn-xl u-btn-outline-primary text-uppercase g-font-weight-600 g-font-size-12\" href=\"#\">View More Jobs</a></div></div></section>");
		__out.print("\n");
	}

	/**
	 * Returns a fresh instance with groups unset; the request is not read.
	 */
	public static ForumHome getInstance(HttpServletRequest request) {
		final ForumHome _ret = new ForumHome();
		return _ret;
	}

	public static ForumHome GetInstance(HttpServletRequest request) {
		final ForumHome _ret = new ForumHome();
		return _ret;
	}

	/**
	 * Copies only the collection reference, so both instances then share the same collection.
	 */
	public static void COPY(ForumHome src, ForumHome trg) {
		trg.groups = src.groups;
	}

	@Override
	public String toString() {
		return "";
	}

	/**
	 * Renders the full HTML into a string; a failure is returned as "ERROR : " plus the message.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * toString always returns an empty string, so this prints a blank line.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ForumHome().toString());
	}

}
