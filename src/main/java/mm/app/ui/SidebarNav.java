/*
 * Renders a sidebar as optional top content, then a list of navigation links, then optional bottom
 * content, in that order. The link list comes from the inherited nav field and is written by the
 * three-argument render. That method marks the current link active and moves the sub-links of a
 * special entry into paragraphs after the list.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

public class SidebarNav extends TemplateSidebar implements Renderer,NavLinks.Wrapper {

    @Override
    public void render(PrintWriter writer, mm.application.ApplicationContext context) throws IOException {
        if (!Validator.empty(top_content)) {
            top_content.render(writer, context);
            writer.print("\n");
        }
        // Delegates to the overload below, which writes nothing when NavLinks.empty reports the
        // nav empty.
        render(writer, context, nav);
        if (!Validator.empty(bottom_content)) {
            bottom_content.render(writer, context);
            writer.print("\n");
        }
    }


    /**
     * Both factories ignore the request and return a new instance whose nav and content fields are
     * not set here.
     */
    public static SidebarNav getInstance(HttpServletRequest request__) {
        SidebarNav __instance = new SidebarNav();
        return __instance;
    }

    public static SidebarNav GetInstance(HttpServletRequest request__) {
        SidebarNav __instance = new SidebarNav();
        return __instance;
    }

    public static void COPY (SidebarNav v, SidebarNav v2) {
        v2.nav = v.nav;
        v2.top_content = v.top_content;
        v2.bottom_content = v.bottom_content;
    }

    public void render(PrintWriter writer__, mm.application.ApplicationContext context, NavLinks nav) throws IOException {
        if (NavLinks.empty(nav)){
            return;
        }
        writer__.print("<ul class=\"list-group sidebar-nav-v1 margin-bottom-40\">");
        // Holds the sub-links of the last _extra_ entry seen; a later _extra_ entry replaces an
        // earlier one.
        NavLinks subnav = null;
        int len__ = nav.links.length;
        for (int i__=0; i__<len__; i__ ++) {
            mm.util.nav.Link link = nav.links[i__];
            NavLinks subnav2 = link.subLinks;
            // a link labelled "_extra_" carries links shown as paragraphs below the list
            if ("_extra_".equals(link.text)) {
                subnav = subnav2;
                continue;
            }
            writer__.print("<li ");
            // nav.current is compared with the raw array index, which counts _extra_ entries too:
            // for links Home, _extra_, About with current 2, About gets the active class.
            writer__.print(class2html(nav.current == i__ ? "active list-group-item" : "list-group-item"));
            writer__.print("><a href=\"");
            writer__.print(Misc.html(link.href));
            writer__.print("\">");
            // The icon element is written only when clazz is non-null, and its value becomes the
            // suffix of the fa- class.
            if (link.clazz != null) {
                writer__.print("<i class=\"fa fa-");
                writer__.print(Misc.html(link.clazz));
                writer__.print("\"></i>");
                writer__.print(" ");
            }
            writer__.print(Misc.html(link.text));
            writer__.print("\n</a></li>");
        }
        writer__.print("</ul>");
        // Extra links are written one level deep only; their own subLinks are not rendered.
        if (subnav!=null) {
            int len2__ = subnav.links.length;
            for (int i__=0; i__<len2__; i__ ++) {
                mm.util.nav.Link link = subnav.links[i__];
                writer__.print("<p><a href=\"");
                writer__.print(Misc.html(link.href));
                writer__.print("\">");
                if (link.clazz != null) {
                    writer__.print("<i class=\"fa fa-");
                    writer__.print(Misc.html(link.clazz));
                    writer__.print("\"></i>");
                    writer__.print(" ");
                }
                writer__.print(Misc.html(link.text));
                writer__.print("</a></p>");
            }
        }
    }

    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String args[]) throws Exception {
        System.out.println((new SidebarNav()).toString());
    }

}
