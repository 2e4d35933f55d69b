/*
 * Renders the detail view of one event as a definition list: name, description, start and end
 * time, and an address block. The caller sets event, and optionally edit_link, remove_link and
 * timezone, on an instance from getInstance or GetInstance before content runs. event must be
 * non-null, since every section reads from it. Each address line and the phone appear only when
 * Validator.empty says the value is not empty.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Event;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

public class EventUI extends mm.app.ui.BaseContentUI implements Renderer
{
    public Event event;

    /**
     * When set, edit_link replaces the event name in the Name row, and remove_link is added after
     * it. Both hrefs are relative to the context path.
     */
    public Link edit_link;
    public Link remove_link;
    public java.util.TimeZone timezone;

    public static String[] PHONE = {"Phone", "Phone", "Phone", "Phone"};

    public void content(PrintWriter out, mm.application.ApplicationContext ctx)
            throws IOException
    {
        int language = ctx.getLangIndex();

out.print(
"<dl class=\"dl-horizontal\"><dt>Name</dt><dd><strong>");
// The bold part of the Name row is the event type. The name itself follows as plain text only when
// there is no edit link.
out.print(mm.util.Misc.html(this.event.getType()));
out.print(" </strong>");
if (this.edit_link != null)
{
out.print("<a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/");
// href, clazz and text are printed as given, without Misc.html, so callers must supply them ready
// for HTML.
out.print(this.edit_link.href);
out.print("\" class='");
out.print(this.edit_link.clazz);
out.print("'>");
out.print(this.edit_link.text);
out.print("</a>");
}else{
out.print(mm.util.Misc.html(this.event.getName())); 
out.print(
"\n");
}
if (this.remove_link != null)
{
// The space separates the remove link from whatever the name cell already holds.
out.print(' ');

out.print("<a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/");
out.print(this.remove_link.href);
out.print("\" class='");
out.print(this.remove_link.clazz);
out.print("'>");
out.print(this.remove_link.text);
out.print("</a>");
}
out.print(
"</dd><dt>Description</dt><dd>\n");
out.print(mm.util.Misc.html(this.event.getDescription()));
out.print("\n</dd><dt>Time</dt><dd>\n");
// Times use format_web_datetime in the given time zone (null: the server's), unlike the date-only
// format of the list views.
out.print(mm.util.Misc.html(Formats.format_web_datetime(this.event.getStartDate(), this.timezone)));
out.print("\n-\n");
out.print(mm.util.Misc.html(Formats.format_web_datetime(this.event.getEndDate(), this.timezone)));
out.print(
"\n</dd><dt>Location</dt><dd><address>");
if (!mm.util.Validator.empty(this.event.getAddress_location()))
{
out.print("<strong>");
out.print(mm.util.Misc.html(this.event.getAddress_location()));
out.print("</strong><br>");
}
if (!mm.util.Validator.empty(this.event.getAddress_street()))
{
out.print(mm.util.Misc.html(this.event.getAddress_street()));
out.print("<br>");
}
if (!mm.util.Validator.empty(this.event.getAddress_city()))
{
out.print(mm.util.Misc.html(this.event.getAddress_city()));
out.print("<br>");
}
if (!mm.util.Validator.empty(this.event.getAddress_phone()))
{
// The phone gets a short P: label whose tooltip is the localized PHONE text for the current
// language index.
out.print("<abbr title=\"");
out.print(PHONE[language]);
out.print("\">P:</abbr> ");
out.print(mm.util.Misc.html(this.event.getAddress_phone()));
out.print(
"\n");
}
out.print("</address></dd></dl>"
);
    }

    public static void init(I18N[] bundle)
    {
        PHONE = I18N.Default.getStrings(bundle, "PHONE", "Phone");
    }

    public static EventUI getInstance(HttpServletRequest request)
    {
        EventUI v = new EventUI();

        return v;
    }

    public static EventUI GetInstance(HttpServletRequest request)
    {
        EventUI v = new EventUI();

        return v;
    }

    /**
     * Copies references, so dst then shares the same event, links and time zone as src.
     */
    public static void COPY(EventUI src, EventUI dst)
    {
        dst.event = src.event;
        dst.edit_link = src.edit_link;
        dst.remove_link = src.remove_link;
        dst.timezone = src.timezone;
    }

    public String asString()
    {
        try
        {
            return Util.toString(this);
        }
        catch (java.lang.Exception ex)
        {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args)
            throws java.lang.Exception
    {
        System.out.println(new EventUI().toString());
    }
}
