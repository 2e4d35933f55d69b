/*
 * Builds the HTML for an admin view of one client's profile and writes it straight to the response
 * writer. A left column shows the user's picture, name and a mail link, and a right column shows
 * editable name and email rows, headed widgets for projects, rates and recent activity, and a map
 * container. The user and events fields must be filled before render is called. Widget titles come
 * from static per-language arrays that init replaces. render registers the object with the
 * context, and __scripts prints the map styles and scripts that the #map div needs.
 */
package jalvilia.ui.client;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ActionEvent;
import mm.app.components.User;
import mm.app.ui.ScriptProvider;
import mm.app.ui.UI;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class AdminClientProfileHome
implements Renderer , ScriptProvider
{
	/**
	 * Must be non-null before render, which calls its getters without a check; getHuid feeds the
	 * picture link and getUid feeds the edit link.
	 */
	public User user;
	/**
	 * Each element becomes one row in the activity feed; when Validator.empty reports it empty,
	 * the feed box is printed with no rows.
	 */
	public Collection<ActionEvent> events;
	public Collection<Project> projects;
	
	@Override
	public void render(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		// Index into PROJECTS, RATES and RECENT_ACTIVITIE17; the default arrays have four entries,
		// so before init only indices 0 to 3 are in range.
		int index = ctx.getLangIndex();
		out.print("<style>\n"+
".profile-info-name {width:200px;}\n"+
"</style>");
		out.print("<div class=\"user-profile row\" id=\"user-profile-1\"><div class=\"col-xs-12 col-sm-3 center\"><div>");
		out.print("<span class=\"profile-picture\"><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/user/");
		out.print(user.getHuid());
		out.print("\"><img src=\"");
		out.print(UI.img(user));
		out.print("\" alt=\"\" class=\"editable img-responsive editable-click editable-empty\" id=\"avatar\"></img></a></span><div class=\"space-4\"></div>");
		out.print("<div class=\"width-80 label label-info label-xlg arrowed-in arrowed-in-right\"><div class=\"inline position-relative\">");
		out.print("<a data-toggle=\"dropdown\" class=\"user-title-label dropdown-toggle\" href=\"#\">");
		out.print("<i class=\"ace-icon fa fa-circle light-green\"></i>\n"+
"&nbsp;\n"+
"<span class=\"white\">");
		out.print(Misc.html(user.getName()));
		out.print("</span></a><ul class=\"align-left dropdown-menu dropdown-caret dropdown-lighter\"><li class=\"dropdown-header\"> Change Status "+
"</li><li><a href=\"#\"><i class=\"ace-icon fa fa-circle green\"></i>\n"+
"&nbsp;\n"+
"<span class=\"green\">Available</span></a></li><li><a href=\"#\"><i class=\"ace-icon fa fa-circle red\"></i>\n"+
"&nbsp;\n"+
"<span class=\"red\">Busy</span></a></li><li><a href=\"#\"><i class=\"ace-icon fa fa-circle grey\"></i>\n"+
"&nbsp;\n"+
"<span class=\"grey\">Invisible</span></a></li></ul></div></div></div><div class=\"space-6\"></div><div class=\"profile-contact-info\">");
		out.print("<div class=\"profile-contact-links align-left\"><a class=\"btn btn-link\" href=\"");
		out.print("mailto:");
		out.print(Misc.html(user.getEmail()));
		out.print("\"");
		out.print(">"
+"<i class=\"ace-icon fa fa-envelope bigger-120 pink\"></i>\n"+
"Send a message\n"+
"</a></div><div class=\"space-6\"></div></div><div class=\"hr hr12 dotted\"></div><div class=\"widget-box transparent\" style=\"text-align:left\"><div class=\"widget-body\"><div class=\"widget-main padding-8\"></div></div></div><div class=\"hr hr16 dotted\"></div></div><div class=\"col-xs-12 col-sm-9\"><div class=\"space-12\"></div><div class=\"profile-user-info profile-user-info-striped\"><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Name </div><div class=\"profile-info-value\">");
		out.print("<span id=\"signup\" class=\"editable editable-click\">");
		out.print("<a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		// The edit link comes from the request's company and type strings plus the uid, e.g.
		// company "c1", type "t1" and uid 7 give context + "/company/c1/admin/t1/7/edit/attrs".
		out.print(Misc.html(ctx.getString("company")));
		out.print("/admin/");
		out.print(Misc.html(ctx.getString("type")));
		out.print("/");
		out.print(user.getUid());
		out.print("/edit/attrs\"><i class=\"fa fa-edit\"></i>\n");
		out.print(Misc.html(user.getName()));
		out.print("\n"+
"</a></span>");
		out.print("</div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Email Address </div><div class=\"profile-info-value\">");
		out.print("<span id=\"signup\" class=\"editable editable-click\">");
		out.print(Misc.html(user.getEmail()));
		out.print(" </span>");
		out.print("</div></div></div><div class=\"space-20\"></div><div class=\"widget-box transparent\"><div class=\"widget-header widget-header-small\"><h4 class=\"widget-title blue smaller\"><i class=\"ace-icon fa fa-table orange\"></i>\n");
		// The projects and rates widgets print only a header and toolbar; their bodies stay empty.
		out.print(PROJECTS[index]);
		out.print("\n"+
"</h4><div class=\"widget-toolbar action-buttons\">");
		out.print("<a data-action=\"reload\" href=\"#\"");
		out.print("><i class=\"ace-icon fa fa-refresh blue\"></i></a>\n"+
"&nbsp;\n");
		out.print("<a class=\"pink\" href=\"#\"");
		out.print("><i class=\"ace-icon fa fa-trash-o\"></i></a>"+
"</div></div><div class=\"widget-body\"><div class=\"widget-main padding-8\"></div></div></div><div class=\"space-20\"></div><div class=\"widget-box transparent\"><div class=\"widget-header widget-header-small\"><h4 class=\"widget-title blue smaller\"><i class=\"ace-icon fa fa-money orange\"></i>\n");
		out.print(RATES[index]);
		out.print("\n"+
"</h4><div class=\"widget-toolbar action-buttons\">");
		out.print("<a data-action=\"reload\" href=\"#\"");
		out.print("><i class=\"ace-icon fa fa-refresh blue\"></i></a>\n"+
"&nbsp;\n");
		out.print("<a class=\"pink\" href=\"#\"");
		out.print("><i class=\"ace-icon fa fa-trash-o\"></i></a>"+
"</div></div><div class=\"widget-body\"><div class=\"widget-main padding-8\"></div></div></div><div class=\"space-20\"></div><div class=\"widget-box transparent\"><div class=\"widget-header widget-header-small\"><h4 class=\"widget-title blue smaller\"><i class=\"ace-icon fa fa-rss orange\"></i>\n");
		out.print(RECENT_ACTIVITIE17[index]);
		out.print("\n"+
"</h4><div class=\"widget-toolbar action-buttons\">");
		out.print("<a data-action=\"reload\" href=\"#\"");
		out.print("><i class=\"ace-icon fa fa-refresh blue\"></i></a>\n"+
"&nbsp;\n");
		out.print("<a class=\"pink\" href=\"#\"");
		out.print("><i class=\"ace-icon fa fa-trash-o\"></i></a>"+
"</div></div><div class=\"widget-body\"><div class=\"widget-main padding-8\"><div class=\"profile-feed ace-scroll scroll-active\" id=\"profile-feed-1\" style=\"position: relative;\"><div class=\"scroll-track\" style=\"display: block; height: 200px;\"><div class=\"scroll-bar\" style=\"height: 62px; top: 0px;\"></div></div><div class=\"scroll-content\" style=\"max-height: 200px;\">");

// Only the description varies per row; the avatar image, the name and the time text are the same
// fixed markup for every event.
if(!Validator.empty(events))
	for(ActionEvent event : events )
	{

		out.print("<div class=\"profile-activity clearfix\"><div><img src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/ace-admin/assets/avatars/avatar5.png\" alt=\"Alex Doe's avatar\" class=\"pull-left\"><a href=\"#\" class=\"user\"> Alex Doe </a>\n");
		out.print(Misc.html(event.getDescription()));
		out.print("\n"+
"<a href=\"#\">Take a look</a><div class=\"time\"><i class=\"ace-icon fa fa-clock-o bigger-110\"></i>\n"+
"an hour ago\n"+
"</div></div><div class=\"tools action-buttons\"><a class=\"blue\" href=\"#\"><i class=\"ace-icon fa fa-pencil bigger-125\"></i></a><a class=\"red\" href=\"#\"><i class=\"ace-icon fa fa-times bigger-125\"></i></a></div></div>");
	}

		out.print("</div></div></div></div></div><div class=\"hr hr2 hr-double\"></div><div class=\"space-6\"></div><div class=\"center\"><div id=\"map\" class=\"map margin-bottom-50\"></div></div></div></div>");
		// Registration comes after all markup is printed, so the #map element already exists when
		// the scripts from __scripts run.
		ctx.registerScriptProvider(this);
	}

	/**
	 * Defaults in effect until init runs; every slot holds the same English label.
	 */
	public static String[] PROJECTS = {"Projects","Projects","Projects","Projects"};
	public static String[] RATES = {"Rates","Rates","Rates","Rates"};
	public static String[] RECENT_ACTIVITIE17 = {"Recent Activities","Recent Activities","Recent Activities","Recent Activities"};

	/**
	 * Replaces each label array with per-language strings looked up by key, with the English text
	 * as fallback; it must run before render, or the defaults are used.
	 */
	public static void init(I18N[] languages)
	{
		PROJECTS = I18N.Default.getStrings(languages,"PROJECTS","Projects");
		RATES = I18N.Default.getStrings(languages,"RATES","Rates");
		RECENT_ACTIVITIE17 = I18N.Default.getStrings(languages,"RECENT_ACTIVITIE17","Recent Activities");
}
	/**
	 * Both factories ignore the request and return an empty instance, so the caller must set user,
	 * events and projects.
	 */
	public static AdminClientProfileHome getInstance(HttpServletRequest req)
	{

		return new AdminClientProfileHome();
	}
	public static AdminClientProfileHome GetInstance(HttpServletRequest req)
	{

		return new AdminClientProfileHome();
	}
	/**
	 * Copies references only, so o2 shares the same user and collections as o1.
	 */
	public static void COPY(AdminClientProfileHome o1, AdminClientProfileHome o2)
	{
		o2.user = o1.user;
		o2.events = o1.events;
		o2.projects=o1.projects;
	}

	/**
	 * Returns an empty string, so main prints a blank line; asString gives the rendered markup
	 * instead.
	 */
	public String toString()
	{
		return "";
	}

	public void __scripts(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		ctx.getLangIndex();
		// Sets the map box sizes, then loads the Maps API, the gmap plugin from the static host
		// and the select2 stylesheet and script.
		out.print("<style>\n"+
".map {\n"+
"border-bottom: 1px solid #eee;\n"+
"border-top: 1px solid #eee;\n"+
"height: 350px;\n"+
"width: 100%;\n"+
"}\n"+
".map-box {\n"+
"height: 250px;\n"+
"}\n"+
".map-box-space {\n"+
"margin-top: 15px;\n"+
"}\n"+
"</style>"+
"<script type=\"text/javascript\" src=\"//maps.google.com/maps/api/js?sensor=true\"></script>"+
"<script type=\"text/javascript\" src=\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/gmap/gmap.js\"></script>"+
"<link href=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.1/select2.min.css\" rel=\"stylesheet\" type=\"text/css\"/>"+
"<script src=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.1/select2.min.js\" type=\"text/javascript\" language=\"javascript\"></script>"+
"<script>\n"+
"$(function(){\n"+
"});\n"+
"</script>");
	}

	public String asString()
	{
		try
		{
			// Any exception while rendering is turned into an "ERROR : " string rather than
			// thrown.
			return Renderer.Util.toString(this);
		}
		catch(Exception e)
		{
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] args)
		throws Exception
	{
		System.out.println((new AdminClientProfileHome()).toString());
	}
}// end of AdminClientProfileHome.java
