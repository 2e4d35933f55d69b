/*
 * Renders an admin table of groups as HTML, writing straight to the given PrintWriter. getInstance
 * and GetInstance both ignore the request and leave groups null, so callers must set groups,
 * directly or through COPY, before render, because the loop has no null check. Each User in groups
 * becomes one table row whose name cell links to GroupAdmin.home_url; the other cells hold fixed
 * markup that is the same in every row. asString renders through Renderer.Util and turns any
 * exception into an "ERROR : " string, while toString returns an empty string.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.controllers.forum.GroupAdmin;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ForumAdminHome implements Renderer {
	/**
	 * Users shown as groups; this must be non-null when render runs.
	 */
	public Collection<User>	groups;
	public ForumAdminHome() {
	}

	@Override
	public void render(PrintWriter __out, ApplicationContext ctx) throws IOException {
		__out.print("<a href=\"");
		// Links start with the application context path from ApplicationConfig.
		__out.print(ApplicationConfig.getContext());
		__out.print("/forum/admin/add/group\"");
		__out.print(" class=\"btn btn-primary\"");
		__out.print(">Add Group</a>");
		__out.print("<div class=\"table-responsive\"><table class=\"table table-bordered u-table--v2\">");
		__out.print("<thead class=\"text-uppercase g-letter-spacing-1\"><tr><th class=\"g-font-weight-300 g-color-black\">Name</th><th class=\"g-font-weight-300 g-color-black g-min-width-200\">About Folks</th><th class=\"g-font-weight-300 g-color-black\">Stats</th><th class=\"g-font-weight-300 g-color-black\">Contacts</th><th class=\"g-font-weight-300 g-color-black text-nowrap\">Work Rate</th><th class=\"g-font-weight-300 g-color-black\">Actions</th></tr></thead><tbody>");
		// One row per user, in the collection's iteration order.
		for (final User g:groups) {
			String url = GroupAdmin.home_url(g);
			__out.print("<tr>");
			__out.print("<td class=\"align-middle text-nowrap\">");
			__out.print("<div class=\"media\"><img class=\"d-flex g-width-40 g-height-40 rounded-circle g-mr-10\" src=\"../../assets/img-temp/100x100/img7.jpg\" alt=\"Image Description\"><div class=\"media-body align-self-center\">");
			__out.print("<h5 class=\"h6 align-self-center g-font-weight-600 g-color-purple mb-0\"><a href=\"");
			__out.print(ApplicationConfig.getContext());
			__out.print("/");
			// Both the URL and the first name pass through Misc.html before they are written into
			// the href and the link text.
			__out.print(Misc.html(url));__out.print("\">");__out.print("\n");__out.print(Misc.html(g.getFirstname()));__out.print("\n");__out.print("</a></h5>");
			__out.print("<span class=\"g-font-size-12\">Marketing</span></div></div>");
			__out.print("</td>");
			// From here to the end of the row every cell is fixed text, identical for each group.
			__out.print("<td class=\"align-middle\"></td><td class=\"align-middle text-center\"><span class=\"js-peity-chart\" data-peity-type=\"bar\" data-fill=\"['rgba(99, 99, 255, .3)', 'rgba(255, 99, 132, .8)', 'rgba(54, 162, 235, .6)']\" data-max=\"10\">");
			__out.print("5,3,9,6,5,9,7,3,5,2");__out.print("\n");__out.print("</span></td>");
			__out.print("<td class=\"align-middle text-nowrap\"><span class=\"d-block g-mb-5\"><i class=\"icon-phone g-font-size-16 g-color-gray-dark-v5 g-pos-rel g-top-2 g-mr-5\"></i>");
			__out.print("\n");__out.print("+1 4768 97655");__out.print("\n");__out.print("</span>");
			__out.print("<span class=\"d-block\"><i class=\"icon-envelope g-font-size-16 g-color-gray-dark-v5 g-pos-rel g-top-2 g-mr-5\"></i>");
			__out.print("\n");__out.print("contact@lenovo.com");__out.print("\n");__out.print("</span></td>");
			__out.print("<td class=\"align-middle text-center\"><span class=\"u-label g-bg-purple g-rounded-20 g-px-10\">$25 / hr</span></td>");
			__out.print("<td class=\"align-middle text-nowrap text-center\"><a class=\"g-color-gray-dark-v5 g-text-underline--none--hover g-pa-5\" href=\"#\" data-toggle=\"tooltip\" data-placement=\"top\" data-original-title=\"Edit\"><i class=\"icon-pencil g-font-size-18 g-mr-7\"></i></a>");
			__out.print("<a class=\"g-color-gray-dark-v5 g-text-underline--none--hover g-pa-5\" href=\"#\" data-toggle=\"tooltip\" data-placement=\"top\" data-original-title=\"Delete\"><i class=\"icon-trash g-font-size-18 g-mr-7\"></i></a><a class=\"g-color-gray-dark-v5 g-text-underline--none--hover g-pa-5\" href=\"#\" data-toggle=\"tooltip\" data-placement=\"top\" data-original-title=\"Print\"><i class=\"icon-printer g-font-size-18 g-mr-7\"></i></a></td>");
			__out.print("</tr>");
		}
		__out.print("</tbody>");
		__out.print("</table></div>");
		__out.print("\n");
	}

	/**
	 * Returns a fresh instance with groups unset; the request is not read.
	 */
	public static ForumAdminHome getInstance(HttpServletRequest request) {
		final ForumAdminHome _ret = new ForumAdminHome();
		return _ret;
	}

	public static ForumAdminHome GetInstance(HttpServletRequest request) {
		final ForumAdminHome _ret = new ForumAdminHome();
		return _ret;
	}

	/**
	 * Copies only the collection reference, so both instances then share the same collection.
	 */
	public static void COPY(ForumAdminHome src, ForumAdminHome trg) {
		trg.groups = src.groups;
	}

	@Override
	public String toString() {
		return "";
	}

	/**
	 * Renders the full HTML into a string; a failure is returned as text instead of being thrown.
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
		System.out.println(new ForumAdminHome().toString());
	}

}
