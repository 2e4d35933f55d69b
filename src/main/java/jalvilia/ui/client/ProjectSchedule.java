/*
 * Writes a schedule page made of an inline stylesheet for an event list, an Upcoming / Past
 * Schedule button group with Upcoming marked active, and a list holding one fixed event. The event
 * has a date block, title, description, three calendar-export labels and one side icon link. The
 * content override prints everything in one call and reads nothing from the context. One static
 * instance is returned to every caller, and asString wraps rendering so that failures come back as
 * text.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ProjectSchedule extends ProjectUI implements Renderer {

    /**
     * Inside time, every span is first hidden; .day and .month are shown again because their
     * selectors carry two classes against the hiding rule's one, while the year and time spans
     * stay hidden. Traced through the single event, only the day number and month name appear in
     * the grey date block. Even-numbered items get a darker date background (grey 180 instead of
     * 190), which only shows once a second event is listed. The first box-shadow is a plain rgb
     * fallback for browsers that drop the rgba line after it.
     */
    @Override
    public void content(PrintWriter writer, ApplicationContext context) throws IOException {
        // The stylesheet is mobile first: below 768px each list item stacks its date block, image
        // and info at full width. From 768px up, each item becomes a 120px-high row. The time and
        // img blocks float left at 120 by 120, and the info fills the rest with 40px of right
        // padding. The social column is placed absolutely in that 40px strip at the top right. The
        // info's link list is pinned to the bottom left, which relies on info being position:
        // relative.
        writer.print("<style type=\"text/css\">\n" +
                ".event-list {\n" +
                "list-style: none;\n" +
                "margin: 0px;\n" +
                "padding: 0px;\n" +
                "}\n" +
                ".event-list > li {\n" +
                "background-color: rgb(255, 255, 255);\n" +
                "box-shadow: 0px 0px 5px rgb(51, 51, 51);\n" +
                "box-shadow: 0px 0px 5px rgba(51, 51, 51, 0.7);\n" +
                "padding: 0px;\n" +
                "margin: 0px 0px 20px;\n" +
                "}\n" +
                ".event-list > li > time {\n" +
                "display: inline-block;\n" +
                "width: 100%;\n" +
                "color: rgb(255, 255, 255);\n" +
                "background-color: rgb(190, 190, 190);\n" +
                "padding: 5px;\n" +
                "text-align: center;\n" +
                "text-transform: uppercase;\n" +
                "}\n" +
                ".event-list > li:nth-child(even) > time {\n" +
                "background-color: rgb(180, 180, 180);\n" +
                "}\n" +
                ".event-list > li > time > span {\n" +
                "display: none;\n" +
                "}\n" +
                ".event-list > li > time > .day {\n" +
                "display: block;\n" +
                "font-size: 56pt;\n" +
                "font-weight: 100;\n" +
                "line-height: 1;\n" +
                "}\n" +
                ".event-list > li time > .month {\n" +
                "display: block;\n" +
                "font-size: 24pt;\n" +
                "font-weight: 900;\n" +
                "line-height: 1;\n" +
                "}\n" +
                ".event-list > li > img {\n" +
                "width: 100%;\n" +
                "}\n" +
                ".event-list > li > .info {\n" +
                "padding-top: 5px;\n" +
                "text-align: center;\n" +
                "}\n" +
                ".event-list > li > .info > .title {\n" +
                "font-size: 17pt;\n" +
                "font-weight: 700;\n" +
                "margin: 0px;\n" +
                "}\n" +
                ".event-list > li > .info > .desc {\n" +
                "font-size: 13pt;\n" +
                "font-weight: 300;\n" +
                "margin: 0px;\n" +
                "}\n" +
                ".event-list > li > .info > ul,\n" +
                ".event-list > li > .social > ul {\n" +
                "display: table;\n" +
                "list-style: none;\n" +
                "margin: 10px 0px 0px;\n" +
                "padding: 0px;\n" +
                "width: 100%;\n" +
                "text-align: center;\n" +
                "}\n" +
                ".event-list > li > .social > ul {\n" +
                "margin: 0px;\n" +
                "}\n" +
                ".event-list > li > .info > ul > li,\n" +
                ".event-list > li > .social > ul > li {\n" +
                "display: table-cell;\n" +
                "cursor: pointer;\n" +
                "color: rgb(30, 30, 30);\n" +
                "font-size: 11pt;\n" +
                "font-weight: 300;\n" +
                "padding: 3px 0px;\n" +
                "}\n" +
                ".event-list > li > .info > ul > li > a {\n" +
                "display: block;\n" +
                "width: 100%;\n" +
                "color: rgb(30, 30, 30);\n" +
                "text-decoration: none;\n" +
                "}\n" +
                ".event-list > li > .social > ul > li {\n" +
                "padding: 0px;\n" +
                "}\n" +
                ".event-list > li > .social > ul > li > a {\n" +
                "padding: 3px 0px;\n" +
                "}\n" +
                ".event-list > li > .info > ul > li:hover,\n" +
                ".event-list > li > .social > ul > li:hover {\n" +
                "color: rgb(30, 30, 30);\n" +
                "background-color: rgb(200, 200, 200);\n" +
                "}\n" +
                ".facebook a,\n" +
                ".twitter a,\n" +
                ".google-plus a {\n" +
                "display: block;\n" +
                "width: 100%;\n" +
                "color: rgb(75, 110, 168) !important;\n" +
                "}\n" +
                ".twitter a {\n" +
                "color: rgb(79, 213, 248) !important;\n" +
                "}\n" +
                ".google-plus a {\n" +
                "color: rgb(221, 75, 57) !important;\n" +
                "}\n" +
                ".facebook:hover a {\n" +
                "color: rgb(255, 255, 255) !important;\n" +
                "background-color: rgb(75, 110, 168) !important;\n" +
                "}\n" +
                ".twitter:hover a {\n" +
                "color: rgb(255, 255, 255) !important;\n" +
                "background-color: rgb(79, 213, 248) !important;\n" +
                "}\n" +
                ".google-plus:hover a {\n" +
                "color: rgb(255, 255, 255) !important;\n" +
                "background-color: rgb(221, 75, 57) !important;\n" +
                "}\n" +
                "@media (min-width: 768px) {\n" +
                ".event-list > li {\n" +
                "position: relative;\n" +
                "display: block;\n" +
                "width: 100%;\n" +
                "height: 120px;\n" +
                "padding: 0px;\n" +
                "}\n" +
                ".event-list > li > time,\n" +
                ".event-list > li > img {\n" +
                "display: inline-block;\n" +
                "}\n" +
                ".event-list > li > time,\n" +
                ".event-list > li > img {\n" +
                "width: 120px;\n" +
                "float: left;\n" +
                "}\n" +
                ".event-list > li > .info {\n" +
                "background-color: rgb(245, 245, 245);\n" +
                "overflow: hidden;\n" +
                "}\n" +
                ".event-list > li > time,\n" +
                ".event-list > li > img {\n" +
                "width: 120px;\n" +
                "height: 120px;\n" +
                "padding: 0px;\n" +
                "margin: 0px;\n" +
                "}\n" +
                ".event-list > li > .info {\n" +
                "position: relative;\n" +
                "height: 120px;\n" +
                "text-align: left;\n" +
                "padding-right: 40px;\n" +
                "}\n" +
                ".event-list > li > .info > .title,\n" +
                ".event-list > li > .info > .desc {\n" +
                "padding: 0px 10px;\n" +
                "}\n" +
                ".event-list > li > .info > ul {\n" +
                "position: absolute;\n" +
                "left: 0px;\n" +
                "bottom: 0px;\n" +
                "}\n" +
                ".event-list > li > .social {\n" +
                "position: absolute;\n" +
                "top: 0px;\n" +
                "right: 0px;\n" +
                "display: block;\n" +
                "width: 40px;\n" +
                "}\n" +
                ".event-list > li > .social > ul {\n" +
                "border-left: 1px solid rgb(230, 230, 230);\n" +
                "}\n" +
                ".event-list > li > .social > ul > li {\n" +
                "display: block;\n" +
                "padding: 0px;\n" +
                "}\n" +
                ".event-list > li > .social > ul > li > a {\n" +
                "display: block;\n" +
                "width: 40px;\n" +
                "padding: 10px 0px 9px;\n" +
                "}\n" +
                "}\n" +
                "</style><div class=\"align-right\"><div class=\"btn-toolbar inline middle no-margin\"><div class=\"btn-group no-margin\" data-toggle=\"buttons\"><label class=\"btn btn-sm btn-yellow active\"><span class=\"bigger-110\">Upcoming</span></label><label class=\"btn btn-sm btn-white\"><span class=\"bigger-110\">Past Schedule</span></label></div></div></div><div class=\"col-xs-12 col-sm-offset-2 col-sm-8\"><ul class=\"event-list\" style=\"margin-top:20px;\"><li><time datetime=\"2014-07-20\"><span class=\"day\">4</span><span class=\"month\">July</span><span class=\"year\">2014</span><span class=\"time\">ALL DAY</span></time><div class=\"info\"><h2 class=\"title\">Title</h2><p class=\"desc\">description</p><ul><li style=\"width:30%;\"><a href=\"#website\"><span class=\"fa fa-google-plus\"></span> Gamil</a></li><li style=\"width:30%;\"><i class=\"fa fa-apple\"></i> iCal</li><li style=\"width:30%;\"><span class=\"fa fa-envelope-o\"></span> Outlook</li></ul></div><div class=\"social\"><ul><li class=\"facebook\" style=\"width:33%;\"><a href=\"#facebook\"><span class=\"fa fa-gears\"></span></a></li></ul></div></li></ul></div>");
    }


    /**
     * Created once when the class loads and shared. The class declares no instance fields of its
     * own, so the shared object carries no per-request data.
     */
    public static final ProjectSchedule _INSTANCE_ = new ProjectSchedule();

    /**
     * Returns the shared instance whatever the request; the argument is not read.
     */
    public static ProjectSchedule getInstance(HttpServletRequest _request) {
        return _INSTANCE_;
    }

    /**
     * Same as getInstance under a capitalised name.
     */
    public static ProjectSchedule GetInstance(HttpServletRequest _request) {
        return _INSTANCE_;
    }

    /**
     * Copies nothing, as this class has no fields to transfer; null arguments have no effect.
     */
    public static void COPY(ProjectSchedule src, ProjectSchedule tar) {
    }

    /**
     * Returns the text Renderer.Util.toString produces for this page, or an error string if that
     * throws an Exception, so callers get a string either way.
     */
    @Override
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception ex) {
            // String concatenation turns a null message into the word null, giving "ERROR : null".
            return "ERROR : " + ex.getMessage();
        }
    }

    /**
     * Prints toString of a new instance, not asString, so it does not render through
     * Renderer.Util.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new ProjectSchedule().toString());
    }
}
