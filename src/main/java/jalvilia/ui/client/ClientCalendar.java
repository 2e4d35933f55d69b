/*
 * Renders a calendar placeholder and supplies the script that fills it. render prints an empty div
 * with id calendar and registers the shared instance with the context. __scripts then loads the
 * FullCalendar assets and configures the calendar on that div with a fixed set of sample events.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ClientCalendar
implements Renderer , ScriptProvider
{
	
	@Override
	public void render(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		// The id must match the '#calendar' selector in __scripts, or the calendar script finds no
		// element.
		out.print("<div id='calendar'></div>");
		ctx.registerScriptProvider(this);
	}
	
	/**
	 * One shared instance serves every request; the class holds no fields, so nothing differs
	 * between callers.
	 */
	public static final ClientCalendar _INSTANCE_ = new ClientCalendar();
	
	public static ClientCalendar getInstance(HttpServletRequest req)
	{

		return _INSTANCE_;
	}
	public static ClientCalendar GetInstance(HttpServletRequest req)
	{

		return _INSTANCE_;
	}
	/**
	 * Empty because there is no state to copy.
	 */
	public static void COPY(ClientCalendar o1, ClientCalendar o2)
	{

	}

	public String toString()
	{
		return "";
	}

	public void __scripts(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		// Loads the FullCalendar stylesheet, print stylesheet and script, then on document ready
		// sets month, week, day and list views, clickable day names, editing and a "more" link,
		// and gives it a hard-coded event list.
		out.print("<link href='https://cdnjs.cloudflare.com/ajax/libs/fullcalendar/3.10.0/fullcalendar.min.css' rel='stylesheet' />"+
"<link href='https://cdnjs.cloudflare.com/ajax/libs/fullcalendar/3.10.0/fullcalendar.print.min.css' rel='stylesheet' media='print' />"+
"<script src='https://cdnjs.cloudflare.com/ajax/libs/fullcalendar/3.10.0/fullcalendar.min.js'></script>"+
"<script>\n"+
"$(document).ready(function() {\n"+
"$('#calendar').fullCalendar({\n"+
"header: {\n"+
"left: 'prev,next today',\n"+
"center: 'title',\n"+
"right: 'month,agendaWeek,agendaDay,listWeek'\n"+
"},\n"+
"defaultDate: '2019-01-12',\n"+
"navLinks: true, // can click day/week names to navigate views\n"+
"editable: true,\n"+
"eventLimit: true, // allow \"more\" link when too many events\n"+
"events: [\n"+
"{\n"+
"title: 'All Day Event',\n"+
"start: '2019-01-01',\n"+
"},\n"+
"{\n"+
"title: 'Long Event',\n"+
"start: '2019-01-07',\n"+
"end: '2019-01-10'\n"+
"},\n"+
"{\n"+
"id: 999,\n"+
"title: 'Repeating Event',\n"+
"start: '2019-01-09T16:00:00'\n"+
"},\n"+
"{\n"+
"id: 999,\n"+
"title: 'Repeating Event',\n"+
"start: '2019-01-16T16:00:00'\n"+
"},\n"+
"{\n"+
"title: 'Conference',\n"+
"start: '2019-01-11',\n"+
"end: '2019-01-13'\n"+
"},\n"+
"{\n"+
"title: 'Meeting',\n"+
"start: '2019-01-12T10:30:00',\n"+
"end: '2019-01-12T12:30:00'\n"+
"},\n"+
"{\n"+
"title: 'Lunch',\n"+
"start: '2019-01-12T12:00:00'\n"+
"},\n"+
"{\n"+
"title: 'Meeting',\n"+
"start: '2019-01-12T14:30:00'\n"+
"},\n"+
"{\n"+
"title: 'Happy Hour',\n"+
"start: '2019-01-12T17:30:00'\n"+
"},\n"+
"{\n"+
"title: 'Dinner',\n"+
"start: '2019-01-12T20:00:00'\n"+
"},\n"+
"{\n"+
"title: 'Birthday Party',\n"+
"start: '2019-01-13T07:00:00'\n"+
"},\n"+
"{\n"+
"title: 'Click for Google',\n"+
"url: 'http://google.com/',\n"+
"start: '2019-01-28'\n"+
"}\n"+
"]\n"+
"});\n"+
"});\n"+
"</script>");
	}

	public String asString()
	{
		try
		{
			// Rendering errors come back as an "ERROR : " string instead of an exception.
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
		System.out.println((new ClientCalendar()).toString());
	}
}// end of ClientCalendar.java
