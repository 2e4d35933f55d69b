/*
 * Renders the about page: the breadcrumbs area shows a localized About Us heading, and the body is
 * the content string handed to the inherited show_content. init replaces the heading strings from
 * resource bundles. COPY carries only content, so inherited page fields on the target keep their
 * values.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class SiteAbout extends SiteContentUI implements Renderer {

    public String content;
    @Override
    public void content(PrintWriter writer, mm.application.ApplicationContext context) throws IOException {
        int i_lang = context.getLangIndex();
        // The third argument is passed as null; content is whatever the caller set before
        // rendering, and both factories leave it null.
        show_content(writer, context, null, content);
    }

    public static String[] ABOUT_US = new String[] { 
            "About Us",
            "About Us",
            "About Us",
            "About Us",
    };

    public static void init (mm.util.I18N[] bundles__) {
        ABOUT_US = mm.util.I18N.Default.getStrings(bundles__, "ABOUT_US", "About Us");
    }


    public static SiteAbout getInstance(HttpServletRequest request__) {
        SiteAbout __instance = new SiteAbout();
        return __instance;
    }

    public static SiteAbout GetInstance(HttpServletRequest request__) {
        SiteAbout __instance = new SiteAbout();
        return __instance;
    }

    public static void COPY (SiteAbout v, SiteAbout v2) {
        v2.content = v.content;
    }

    /**
     * Picks the heading by the context's language index, so that index must fall within ABOUT_US.
     */
    @Override
    public void __breadcrumbs(PrintWriter writer__, mm.application.ApplicationContext context) throws IOException {
        int i_lang = context.getLangIndex();
        writer__.print("<h1 class=\"pull-left\">");
        writer__.print(ABOUT_US[i_lang]);
        writer__.print("</h1>");
    }

    @Override
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String args[]) throws Exception {
        System.out.println((new SiteAbout()).toString());
    }

}
