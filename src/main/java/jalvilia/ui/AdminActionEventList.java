/*
 * Renders a table of action events, one row per event, showing the date and a link to the event's
 * project in its company's admin area. The caller sets events before calling render. render walks
 * the collection and hands each event to event, which looks up the project through Services and
 * writes the row.
 */
package jalvilia.ui;

import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ActionEvent;
import mm.app.ui.Formats;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class AdminActionEventList implements Renderer
{
	/**
	 * Must be set by the caller; neither factory method reads it from the request.
	 */
	public Collection<ActionEvent> events;
	public AdminActionEventList ()
	{
	}

	@Override
	public void render(java.io.PrintWriter writer, final ApplicationContext context) throws IOException
	{
writer.print("<table class=\"table table-bordered\" id=\"event_list\"><thead><th>Date</th><th>Name</th></thead><tbody>"); 
// When Validator.empty reports the collection empty, only the header and an empty body are
// written.
if(!mm.util.Validator.empty(events)){
    for(ActionEvent ev : events)
    {
        event(writer, context, ev);
    }
}
writer.print("</tbody></table>"); 
	}

	public static AdminActionEventList getInstance(final HttpServletRequest request)
	{
		AdminActionEventList _obj_ = new AdminActionEventList();
		return _obj_;
	}

	public static AdminActionEventList GetInstance(final HttpServletRequest request)
	{
		AdminActionEventList _obj_ = new AdminActionEventList();
		return _obj_;
	}

	public static void COPY(AdminActionEventList from,AdminActionEventList to)
	{
	 to.events = from.events;
	}

	/**
	 * Always returns an empty string, because nothing is appended.
	 */
	public String toString()
	{
		StringBuilder __s = new StringBuilder();
		return __s.toString();
	}

    public String asString()
    {
       try
       {
        return Renderer.Util.toString(this);
       }
       catch(Exception _iox_)
       {
        return "ERROR : "+_iox_.getMessage();
       }
    }
	public static void main(String[] args)throws Exception
	{
		System.out.println(new AdminActionEventList().toString());
	}

    // Writes one table row; events whose project no longer exists are skipped.
    public void event(PrintWriter writer,ApplicationContext context,ActionEvent ev)throws IOException
    {
        Project pr = Services.getProject (ev.getPid());

        if(pr == null)
            return;
        
// The row id is "tr" followed by the event id; for example, eid 42 gives id "tr42".
writer.print("<tr id=\"tr");
writer.print(ev.getEid());
writer.print("\"><td>");
writer.print(mm.util.Misc.html(Formats.format_date_long(ev.getCreatedDate()))); 
// The link path is the application context, then /company/{cid}/admin/project/{pid}, with cid
// taken from the event and pid from the looked-up project.
writer.print("</td><td><a href=\"");
writer.print(mm.application.ApplicationConfig.getContext());
writer.print("/company/");
writer.print(ev.getCid());
writer.print("/admin/project/");
writer.print(pr.getPid());
writer.print("\" class=\"user\"> ");
writer.print(mm.util.Misc.html(pr.getName())); 
writer.print(" ");
writer.print(mm.util.Misc.html(pr.getJurisdiction())); 
writer.print(" ");
writer.print(pr.getIntake_id());
writer.print("</a></td></tr>"); 
    }

}
