/*
 * Renders the client's profile page as HTML into the given writer. render opens a row, lets the
 * static sidebar method write the left column with the current user's avatar, and then writes one
 * fixed block for the right column. That block holds six counters, profile information rows, a
 * recent-activity feed and a "View more activities" button. Only the avatar depends on the
 * request, through context.getUser, so the rest of the page is identical for every user.
 * getInstance and GetInstance hand out one shared instance, and asString and main return or print
 * text forms of the object.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.UI;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

 /**
  * The parent is named by its full name because the simple name ProfileHome here refers to this
  * class itself. Code in this package that says ProfileHome gets this subclass.
  */
 public class ProfileHome extends mm.app.ui.ProfileHome implements Renderer {

  /**
   * Writes the whole page in one pass and does not flush or close the writer.
   */
  @Override
  public void render(PrintWriter out, ApplicationContext context) throws IOException {

		// The user is read once and passed to sidebar, and it is the only per-request input to the
		// page.
		ApplicationUser user = context.getUser();
		
		// Opens the row that holds both columns. Its closing tag sits at the end of the fixed
		// block below, so the two must be edited together.
		out.print("<div id=\"user-profile-1\" class=\"user-profile row\">");

		// The sidebar is written first so its col-sm-3 column sits left of the col-sm-9 column
		// that follows. Together they fill the 12-column grid (3 + 9 = 12).
		sidebar(out, context, user);

		// Literal markup that is not built from the user or the context: the counters, info rows
		// and activity entries are all fixed text. Its avatar images use relative src paths, which
		// resolve against the current page's URL. The sidebar image is different, because its URL
		// comes from UI.img.
		out.print("<div class=\"col-xs-12 col-sm-9\"><div class=\"center\"><span class=\"btn btn-app btn-sm btn-light no-hover\"><span class=\"line-height-1 bigger-170 blue\"> 1,411 </span><br /><span class=\"line-height-1 smaller-90\"> Views </span></span><span class=\"btn btn-app btn-sm btn-yellow no-hover\"><span class=\"line-height-1 bigger-170\"> 32 </span><br /><span class=\"line-height-1 smaller-90\"> Followers </span></span><span class=\"btn btn-app btn-sm btn-pink no-hover\"><span class=\"line-height-1 bigger-170\"> 4 </span><br /><span class=\"line-height-1 smaller-90\"> Projects </span></span><span class=\"btn btn-app btn-sm btn-grey no-hover\"><span class=\"line-height-1 bigger-170\"> 23 </span><br /><span class=\"line-height-1 smaller-90\"> Reviews </span></span><span class=\"btn btn-app btn-sm btn-success no-hover\"><span class=\"line-height-1 bigger-170\"> 7 </span><br /><span class=\"line-height-1 smaller-90\"> Albums </span></span><span class=\"btn btn-app btn-sm btn-primary no-hover\"><span class=\"line-height-1 bigger-170\"> 55 </span><br /><span class=\"line-height-1 smaller-90\"> Contacts </span></span></div><div class=\"space-12\"></div><div class=\"profile-user-info profile-user-info-striped\"><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Username </div><div class=\"profile-info-value\"><span class=\"editable\" id=\"username\">alexdoe</span></div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Location </div><div class=\"profile-info-value\"><i class=\"fa fa-map-marker light-orange bigger-110\"></i><span class=\"editable\" id=\"country\">Netherlands</span><span class=\"editable\" id=\"city\">Amsterdam</span></div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Age </div><div class=\"profile-info-value\"><span class=\"editable\" id=\"age\">38</span></div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Joined </div><div class=\"profile-info-value\"><span class=\"editable\" id=\"signup\">2010/06/20</span></div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Last Online </div><div class=\"profile-info-value\"><span class=\"editable\" id=\"login\">3 hours ago</span></div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> About Me </div><div class=\"profile-info-value\"><span class=\"editable\" id=\"about\">Editable as WYSIWYG</span></div></div></div><div class=\"space-20\"></div><div class=\"widget-box transparent\"><div class=\"widget-header widget-header-small\"><h4 class=\"widget-title blue smaller\"><i class=\"ace-icon fa fa-rss orange\"></i>\nRecent Activities\n</h4><div class=\"widget-toolbar action-buttons\"><a href=\"#\" data-action=\"reload\"><i class=\"ace-icon fa fa-refresh blue\"></i></a>\n&nbsp;\n<a href=\"#\" class=\"pink\"><i class=\"ace-icon fa fa-trash-o\"></i></a></div></div><div class=\"widget-body\"><div class=\"widget-main padding-8\"><div id=\"profile-feed-1\" class=\"profile-feed\"><div class=\"profile-activity clearfix\"><div><img class=\"pull-left\" alt=\"Alex Doe's avatar\" src=\"dist/avatars/avatar5.png\" /><a class=\"user\" href=\"#\"> Alex Doe </a>\nchanged his profile photo.\n<a href=\"#\">Take a look</a><div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\nan hour ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><img class=\"pull-left\" alt=\"Susan Smith's avatar\" src=\"dist/avatars/avatar1.png\" /><a class=\"user\" href=\"#\"> Susan Smith </a>\nis now friends with Alex Doe.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n2 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><i class=\"pull-left thumbicon fa fa-check btn-success no-hover\"></i><a class=\"user\" href=\"#\"> Alex Doe </a>\njoined\n<a href=\"#\">Country Music</a>\ngroup.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n5 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><i class=\"pull-left thumbicon fa fa-picture-o btn-info no-hover\"></i><a class=\"user\" href=\"#\"> Alex Doe </a>\nuploaded a new photo.\n<a href=\"#\">Take a look</a><div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n5 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><img class=\"pull-left\" alt=\"David Palms's avatar\" src=\"dist/avatars/avatar4.png\" /><a class=\"user\" href=\"#\"> David Palms </a>\nleft a comment on Alex's wall.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n8 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><i class=\"pull-left thumbicon fa fa-pencil-square-o btn-pink no-hover\"></i><a class=\"user\" href=\"#\"> Alex Doe </a>\npublished a new blog post.\n<a href=\"#\">Read now</a><div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n11 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><img class=\"pull-left\" alt=\"Alex Doe's avatar\" src=\"dist/avatars/avatar5.png\" /><a class=\"user\" href=\"#\"> Alex Doe </a>\nupgraded his skills.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n12 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><i class=\"pull-left thumbicon fa fa-key btn-info no-hover\"></i><a class=\"user\" href=\"#\"> Alex Doe </a>\nlogged in.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n12 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><i class=\"pull-left thumbicon fa fa-power-off btn-inverse no-hover\"></i><a class=\"user\" href=\"#\"> Alex Doe </a>\nlogged out.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n16 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div><div class=\"profile-activity clearfix\"><div><i class=\"pull-left thumbicon fa fa-key btn-info no-hover\"></i><a class=\"user\" href=\"#\"> Alex Doe </a>\nlogged in.\n<div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n16 hours ago\n</div></div><div class=\"tools action-buttons\"><a href=\"#\" class=\"blue\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a href=\"#\" class=\"red\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div></div></div></div></div><div class=\"hr hr2 hr-double\"></div><div class=\"space-6\"></div><div class=\"center\"><button type=\"button\" class=\"btn btn-sm btn-primary btn-white btn-round\"><i class=\"ace-icon fa fa-rss bigger-150 middle orange2\"></i><span class=\"bigger-110\">View more activities</span><i class=\"icon-on-right ace-icon fa fa-arrow-right\"></i></button></div></div></div>");
  
  
  }

// begin copy code
public ProfileHome() {
		
}

// CODE : ProfileHome members

		// this is a singleton
		final static public ProfileHome _INSTANCE_ = new ProfileHome();
		/**
		 * Ignores the request and returns the one instance created when the class loads, so every
		 * caller shares it and no field is set on it here.
		 */
		public static ProfileHome getInstance(HttpServletRequest request) {
			return _INSTANCE_;
		}
		/**
		 * Behaves the same as getInstance and returns the shared instance for any request.
		 */
		public static ProfileHome GetInstance(HttpServletRequest request) {
			return _INSTANCE_;
		}

		// END CODE


public static void COPY(ProfileHome src, ProfileHome dest) {
		// CODE : ProfileHome COPY
		// END CODE
}

/**
 * Static, so it can write the left column without an instance. It opens and closes only its own
 * divs and leaves the enclosing row to the caller.
 */
public static void sidebar(PrintWriter out, ApplicationContext context, ApplicationUser user) throws IOException {
		// CODE : ProfileHome sidebar
		out.print("<div class=\"col-xs-12 col-sm-3 center\"><div>");
		out.print("<span class=\"profile-picture\"><img id=\"avatar\" class=\"editable img-responsive\" src=\"");
		// The only dynamic value on the page, the avatar URL that UI.img returns for this user.
		out.print(UI.img(user));
		out.print("\" /></span>");
		out.print("<div class=\"space-4\"></div>");
		// Closes the inner div, adds spacing and a dotted rule, then closes the column div opened
		// at the start of the method.
		out.print("</div><div class=\"space-6\"></div><div class=\"hr hr16 dotted\"></div></div>");
		// END CODE
}
// end copy code
		public String asString() {
			// Rendering errors are returned as an "ERROR : " string with the exception message
			// instead of being thrown.
			try {
				return Renderer.Util.toString(this);
			} catch (Exception e) {
				return "ERROR : " + e.getMessage();
			}
		}

		/**
		 * Prints the toString of a fresh instance without calling render, so no page HTML is
		 * produced.
		 */
		public static void main(String[] args) throws Exception {
			System.out.println(new ProfileHome().toString());
		}
		}
