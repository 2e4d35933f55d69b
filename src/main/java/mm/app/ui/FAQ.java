/*
 * Renders a list of question-and-answer pairs as a Bootstrap accordion. As a BreadcrumbProvider,
 * it also renders a header with a link to the FAQ page and a contact button. Callers set list, and
 * optionally active, on a fresh instance from getInstance or GetInstance. render reads s2 of each
 * SSS as the question and s3 as the answer. init loads both header strings from a bundle, and
 * initDefaultI18N puts back the built-in defaults.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.tree.TreeNode;
import mm.util.v.SSS;

public class FAQ implements Renderer, BreadcrumbProvider
{
    public java.util.ArrayList<SSS> list;

    public TreeNode topic;

    /**
     * The 1-based number of the panel that starts open. The default 1 opens the first; 0 or a
     * value above the list size leaves every panel closed.
     */
    public int active = 1;

    public static String[] CONTACT_US = {"Contact us", "Contact us", "Contact us", "Contact us"};
    
    public static String[] FREQUENTLY_ASKED26 = {"常见问题", "常见问题", "常见问题", "常见问题"};

    public void render(PrintWriter out, mm.application.ApplicationContext ctx)
            throws IOException
    {
        ctx.getLangIndex();
        
out.print(
"<div class=\"panel-group acc-v1 margin-bottom-40\" id=\"accordion\">");
// list must be non-null, as size() is called on it. An empty list yields only the outer accordion
// div.
int len = this.list.size();
// Numbering runs from 1 to match the visible numbers and active, while get(i - 1) maps back to the
// 0-based list. With three entries, the ids are collapse_1 to collapse_3.
for (int i = 1; i <= len; i++)
{
SSS sss = this.list.get(i - 1);
// Each toggle's href #collapse_i must match the id of the panel written below it. data-parent
// makes opening one panel close the others.
out.print("<div class=\"panel panel-default\"><div class=\"panel-heading\"><h4 class=\"panel-title\"><a class=\"accordion-toggle\" data-toggle=\"collapse\" data-parent=\"#accordion\" href=\"#collapse_");
out.print(mm.util.Misc.html(Integer.valueOf(i)));
out.print("\">\n");
out.print(mm.util.Misc.html(Integer.valueOf(i)));
out.print(". ");
out.print(sss.s2);
out.print("\n</a></h4></div>"
);
out.print("<div id=\"collapse_");
out.print(mm.util.Misc.html(Integer.valueOf(i)));
out.print("\" class=\"panel-collapse collapse ");
// The Bootstrap class "in" shows this panel open when the page loads.
if (i == this.active)
{
    out.print("in");
}
out.print("\">"
);
out.print("<div class=\"panel-body\">\n");
out.print(sss.s3);
out.print(
"\n</div></div></div>");
}
out.print("</div>"
);

    }

    public static void init(I18N[] bundle)
    {
        CONTACT_US = I18N.Default.getStrings(bundle, "CONTACT_US", "Contact us");
        FREQUENTLY_ASKED26 = I18N.Default.getStrings(bundle, "FREQUENTLY_ASKED26", "常见问题");
    }
    public static void initDefaultI18N()
    {
        CONTACT_US = new String[]{"Contact us", "Contact us", "Contact us", "Contact us"};
        FREQUENTLY_ASKED26 = new String[]{"常见问题", "常见问题", "常见问题", "常见问题"};
    }

    public static FAQ getInstance(HttpServletRequest request)
    {
        FAQ v = new FAQ();

        return v;
    }

    public static FAQ GetInstance(HttpServletRequest request)
    {
        FAQ v = new FAQ();

        return v;
    }

    /**
     * Copies the list reference, so both objects share one list.
     */
    public static void COPY(FAQ src, FAQ dst)
    {
        dst.list = src.list;
        dst.topic = src.topic;
        dst.active = src.active;
    }

    public String toString()
    {
        return "";
    }
    /**
     * Writes the FAQ title linking to /faq and a contact button linking to /contact, both under
     * the context path, with texts for the current language index.
     */
    public void __breadcrumbs(PrintWriter out, mm.application.ApplicationContext ctx)
            throws IOException
    {
        int language = ctx.getLangIndex();

out.print(
"<a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/faq\"><h1 class=\"pull-left\">");
out.print(FREQUENTLY_ASKED26[language]);
out.print("</h1></a><a class=\"btn btn-default btn-warning btn-sm pull-right\" style=\"margin-top:10px;\" href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/contact\">");
out.print(CONTACT_US[language]);
out.print("</a>"
);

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
        System.out.println(new FAQ().toString());
    }
}
