/*
 * Renders a list of events as portfolio rows. Each row has a linked title, a description, a date
 * range and a fixed image carousel; a warning panel appears instead when there are no events. As a
 * BaseContentUI, it supplies content(). The caller fills events and prefix after getInstance or
 * GetInstance, both of which return a fresh, empty instance. ExhibitionList extends this class and
 * replaces content with its own layout.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Event;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class EventList extends mm.app.ui.BaseContentUI implements Renderer
{
    /**
     * Set by the caller. content stops after the warning panel when Validator.empty reports it
     * empty.
     */
    public Collection<Event> events;

    public static String[] THERE_IS_NO_EVEN26 = {"There is no events yet ...", "There is no events yet ...", "There is no events yet ...", "There is no events yet ..."};
    
    /**
     * Path segment placed between the context path and /event/ in each title link.
     */
    public String prefix;

    public void content(PrintWriter out, mm.application.ApplicationContext ctx)
            throws IOException
    {
        int language = ctx.getLangIndex();

// The early return keeps the row markup out of the page. The message is picked by language index
// from THERE_IS_NO_EVEN26.
if (mm.util.Validator.empty(this.events)) {
out.print(
"<div class=\"alert alert-warning\">");
out.print(THERE_IS_NO_EVEN26[language]);
out.print("</div>");
return;
}
for (Event e: this.events)
{
Services.getShop(e.getCid());
 
out.print(
"<div class=\"row portfolio-item margin-bottom-50\"><div class=\"col-md-6 md-margin-bottom-40\"><h2><a href=\"");
// Builds the link as context + "/" + prefix + "/event/" + id. With context "/app", prefix "shop"
// and id 7, it is /app/shop/event/7.
out.print(mm.application.ApplicationConfig.getContext());
out.print("/");
out.print(mm.util.Misc.html(this.prefix));
out.print("/event/");
out.print(e.getId()
);
out.print("\">");
out.print(mm.util.Misc.html(e.getName()));
out.print("</a></h2><p>");
out.print(mm.util.Misc.html(e.getDescription()));
out.print("</p><div class=\"row portfolio-item1\"><ul class=\"list-unstyled\"><li><i class=\"fa fa-calendar\"></i> ");
// Formats.format_date shows the dates only, whereas EventUI prints date and time with
// format_web_datetime.
out.print(mm.util.Misc.html(Formats.format_date(e.getStartDate())));
out.print(" - ");
out.print(mm.util.Misc.html(Formats.format_date(e.getEndDate())));
out.print("</li><li><i class=\"fa fa-comments\"></i> 24 Hours Support</li></ul></div><buton type=\"button\" class=\"btn-u btn-u-large\">VISIT THE PROJECT</button></div><div class=\"col-md-6\"><div class=\"carousel slide carousel-v1\" id=\"myCarousel\"><div class=\"carousel-inner\"><div class=\"item active\"><img alt=\"\" src=\"");
out.print(mm.application.ApplicationConfig.getStaticHost());
out.print("/assets/img/main/12.jpg\"><div class=\"carousel-caption\"><p>Facilisis odio, dapibus ac justo acilisis gestinas.</p></div></div><div class=\"item\"><img alt=\"\" src=\"");
out.print(mm.application.ApplicationConfig.getStaticHost());
out.print("/assets/img/main/13.jpg\"><div class=\"carousel-caption\"><p>Cras justo odio, dapibus ac facilisis into egestas.</p></div></div><div class=\"item\"><img alt=\"\" src=\"");
out.print(mm.application.ApplicationConfig.getStaticHost());
out.print("/assets/img/main/11.jpg\"><div class=\"carousel-caption\"><p>Justo cras odio apibus ac afilisis lingestas de.</p></div></div></div><div class=\"carousel-arrow\"><a data-slide=\"prev\" href=\"#myCarousel\" class=\"left carousel-control\"><i class=\"fa fa-angle-left\"></i></a><a data-slide=\"next\" href=\"#myCarousel\" class=\"right carousel-control\"><i class=\"fa fa-angle-right\"></i></a></div></div></div></div>"
);
}

    }

    public static void init(I18N[] bundle)
    {
        THERE_IS_NO_EVEN26 = I18N.Default.getStrings(bundle, "THERE_IS_NO_EVEN26", "There is no events yet ...");
    }

    /**
     * Neither factory reads anything from the request.
     */
    public static EventList getInstance(HttpServletRequest request)
    {
        EventList v = new EventList();

        return v;
    }
    public static EventList GetInstance(HttpServletRequest request)
    {
        EventList v = new EventList();

        return v;
    }

    /**
     * Assigns references, so dst shares the same events collection as src.
     */
    public static void COPY(EventList src, EventList dst)
    {
        dst.events = src.events;
        dst.prefix = src.prefix;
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
        System.out.println(new EventList().toString());
    }
}
