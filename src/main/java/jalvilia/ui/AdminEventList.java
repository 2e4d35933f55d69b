/*
 * Renders an admin page listing events: a localized "add event" button linking under the company
 * admin home URL, then a bordered table with one row per event, written by event(). The caller
 * fills the public events collection before render, since both factory methods return an empty
 * instance. The button text comes from ADD_EVENT, indexed by the context's language index.
 */
package jalvilia.ui;

import jalvilia.controllers.admin.CompanyAdminEvents;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Event;
import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class AdminEventList implements Renderer
{
	public Collection<Event> events;

	@Override
	public void render(java.io.PrintWriter p, ApplicationContext context)
			throws IOException
	{
		// loc_index must be a valid index into ADD_EVENT, or the array access throws.
		int loc_index = context.getLangIndex();
		p.print("<p>");
		p.print("<a class='btn btn-xs btn-primary' href=\"");
		p.print(ApplicationConfig.getContext());
		p.print("/");
		p.print(CompanyAdminEvents.home_url(context));
		p.print("/add/event\">");
		p.print(ADD_EVENT[loc_index]);
		p.print("</a>");
		p.print("</p>");
		p.print("<table class=\"table table-bordered\" id=\"event_list\"><thead><th>Date</th><th>Name</th><th></th></thead>");
		p.print("<tbody>");
		// A null or empty collection still produces the table, with an empty body.
		if (!Validator.empty(events))
		{
			for (Event e : events)
				event(p, context, e);
		}
		p.print("</tbody>");
		p.print("</table>");
	}

	/**
	 * Per-language labels; init replaces the array, so later renders use the loaded strings.
	 */
	public static String[] ADD_EVENT = { "Add Event", "Add Event",
			"Add Event", "Add Event" };

	public static void init(I18N[] i18n)
	{
		ADD_EVENT = I18N.Default.getStrings(i18n, "ADD_EVENT", "Add Event");
	}

	public static AdminEventList getInstance(HttpServletRequest request)
	{
		return new AdminEventList();
	}

	public static AdminEventList GetInstance(HttpServletRequest request)
	{
		AdminEventList date = new AdminEventList();
		return date;
	}

	public static void COPY(AdminEventList a, AdminEventList b)
	{
		// Copies the reference, so both instances share one collection.
		b.events = a.events;
	}

	public String toString()
	{
		return "";
	}

	/**
	 * Writes one row whose id is "tr" plus the event id, so id 42 gives "tr42". The date and name
	 * are HTML-escaped, and the name links to the event's admin URL.
	 */
	public void event(java.io.PrintWriter p, ApplicationContext context, Event e)
			throws IOException
	{
		int loc_index = context.getLangIndex();
		p.print("<tr id=\"tr");
		p.print(e.getId());
		p.print("\">");
		p.print("<td>");
		p.print(Misc.html(Formats.format_date_long(e.getStartDate())));
		p.print("</td>");
		p.print("<td>");
		p.print("<a href=\"");
		p.print(ApplicationConfig.getContext());
		p.print("/");
		p.print(CompanyAdminEvents.event_url(e));
		p.print("\">");
		p.print(Misc.html(e.getName()));
		p.print("</a>");
		p.print("</td>");
		p.print("</tr>");
	}

	public String asString()
	{
		try
		{
			return Renderer.Util.toString(this);
		}
		catch (Exception ex)
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println(new AdminEventList().toString());
	}

};
