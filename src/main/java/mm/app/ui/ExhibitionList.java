/*
 * Renders events as exhibitions. It inherits the events field from EventList and replaces content
 * with a variant. The variant's empty-state message is THERE_IS_NO_EXHI31, and its title links
 * leave out the prefix. Both factories return one static shared instance, so events set on it by
 * one caller are what the next render sees until replaced. COPY copies nothing, leaving the
 * inherited events and prefix untouched.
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

public class ExhibitionList extends EventList implements Renderer
{
    public static String[] THERE_IS_NO_EXHI31 = {"There is no exhibitions yet ...", "There is no exhibitions yet ...", "There is no exhibitions yet ...", "There is no exhibitions yet ..."};

    public void content(PrintWriter out, mm.application.ApplicationContext ctx)
            throws IOException
    {
        int language = ctx.getLangIndex();

// Uses the same empty check as EventList; only the localized message differs.
if (mm.util.Validator.empty(this.events)) {
out.print(
"<div class=\"alert alert-warning\">");
out.print(THERE_IS_NO_EXHI31[language]);
out.print("</div>");
return;
}
for (Event e: this.events)
{
// Columns use col-sm-6 where EventList uses col-md-6, so the two halves sit side by side from the
// small Bootstrap breakpoint upward.
out.print(
"<div class=\"row portfolio-item margin-bottom-50\"><div class=\"col-sm-6 md-margin-bottom-40\"><h2><a href=\"");
// Links are context + "/event/" + id, so prefix plays no part here. With context "/app" and id 7,
// this gives /app/event/7.
out.print(mm.application.ApplicationConfig.getContext());
out.print("/event/");
out.print(e.getId());
out.print(
"\">");
out.print(mm.util.Misc.html(e.getName()));
out.print("</a></h2><p>");
out.print(mm.util.Misc.html(e.getDescription()));
out.print("</p><div class=\"row portfolio-item1\"><ul class=\"list-unstyled\"><li><i class=\"fa fa-calendar\"></i> ");
out.print(mm.util.Misc.html(Formats.format_date(e.getStartDate())));
out.print(" - ");
out.print(mm.util.Misc.html(Formats.format_date(e.getEndDate())));
out.print("</li><li><i class=\"fa fa-comments\"></i> 24 Hours Support</li></ul></div><buton type=\"button\" class=\"btn-u btn-u-large\">VISIT THE PROJECT</button></div><div class=\"col-sm-6\"><div class=\"carousel slide carousel-v1\" id=\"myCarousel\"><div class=\"carousel-inner\"><div class=\"item active\"><img alt=\"\" src=\"");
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
        THERE_IS_NO_EXHI31 = I18N.Default.getStrings(bundle, "THERE_IS_NO_EXHI31", "There is no exhibitions yet ...");
    }

    /**
     * Created once when the class loads. Every caller of getInstance and GetInstance gets this
     * same object and shares its fields.
     */
    public static final ExhibitionList _INSTANCE_ = new ExhibitionList();

    public static ExhibitionList getInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }

    public static ExhibitionList GetInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }

    public static void COPY(ExhibitionList src, ExhibitionList dst)
    {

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
        System.out.println(new ExhibitionList().toString());
    }
}
