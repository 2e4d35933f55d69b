package fentevia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.TemplateFooter;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Template_mdb_footer extends TemplateFooter implements Renderer{
    public Renderer extra = null;
    /**
     * Emits static markup only; nothing is read from the context.
     */
    @Override public void render(PrintWriter out, ApplicationContext context)  throws IOException {
        out.print("<footer class=\"page-footer pt-0 mt-5\" style=\"background-color: rgba(230,230,230,.8)\">");
        out.print("<div class=\"footer-copyright py-3 text-center\">");
        out.print("<div class=\"container-fluid\">");
        out.print("<a href=\"#\">Example Co</a> &copy; 2020. All rights reserved.\n");
        out.print("</div>");
        out.print("</div>");
        out.print("</footer>\n");
    }
    /**
     * Both factory names ignore the request and return a new footer.
     */
    public static Template_mdb_footer getInstance(HttpServletRequest rq){return new Template_mdb_footer();} public static Template_mdb_footer GetInstance(HttpServletRequest rq){return new Template_mdb_footer();}
/**
 * Copies the inherited nav field and extra by reference.
 */
public static void COPY(Template_mdb_footer mmq_from, Template_mdb_footer mmq_to){ 
    mmq_to.nav = mmq_from.nav;
    mmq_to.extra = mmq_from.extra;
} 
        public String asString(){try { return Renderer.Util.toString(this);}catch(Exception ex){return "ERROR : " + ex.getMessage();}
}public static void main(String[] arg) throws Exception { System.out.println((new Template_mdb_footer()).toString());}
}
