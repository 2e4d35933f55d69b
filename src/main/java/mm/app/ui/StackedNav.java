/*
 * Renders a vertical pill navigation list between optional top and bottom renderers. The
 * two-argument render prints the top content, then the nav links, then the bottom content. Each
 * surrounding block is followed by a newline only when it is non-empty. The three-argument render
 * turns a NavLinks into list items and marks the current one as active.
 */
package mm.app.ui;

/**
 * Renders a stacked nav
 */
public class StackedNav extends   mm.ui.Parameters.Renderer.Base   implements  mm.servlet.Renderer, mm.util.nav.NavLinks.Wrapper {
    public mm.util.nav.NavLinks nav;
    /**
     * Both content slots default to the shared NULL renderer rather than to null.
     */
    public transient  mm.servlet.Renderer  bottom_content = mm.servlet.Renderer.NULL;
    public transient  mm.servlet.Renderer  top_content = mm.servlet.Renderer.NULL;
    @Override
    public void render(java.io.PrintWriter out, mm.application.ApplicationContext $)  throws java.io.IOException{
        if(!mm.util.Validator.empty(top_content)) {
            top_content.render(out, $);
            out.print("\n");
        }
        render(out, $, nav);
        if(!mm.util.Validator.empty(bottom_content)) {
            bottom_content.render(out, $);
            out.print("\n");
        }
    }

    /**
     * Both factories ignore the request and return a fresh instance whose nav is null.
     */
    public static StackedNav getInstance(javax.servlet.http.HttpServletRequest request)  {
        StackedNav form = new  StackedNav();
        return form;
    }
    public static StackedNav GetInstance(javax.servlet.http.HttpServletRequest request)  {
        StackedNav form = new StackedNav();
        return form;
    }

    /**
     * Both instances end up sharing the same nav and renderer objects; nothing is duplicated.
     */
    public static void COPY(StackedNav from, StackedNav to) {
        to.nav = from.nav;
        to.top_content = from.top_content;
        to.bottom_content = from.bottom_content;
    }

    public void render(java.io.PrintWriter out, mm.application.ApplicationContext $, mm.util.nav.NavLinks links)  throws java.io.IOException{
        // When the links are empty nothing is written, not even the style block.
        if(mm.util.nav.NavLinks.empty(links)) return;
        out.print("<style>\n.nav-pills > li > span {\ncolor: #bbbbbb;\ndisplay: block;\nborder-radius: 5px 5px 5px 5px;\nmargin-bottom: 2px;\nmargin-top: 2px;\npadding-bottom: 8px;\npadding-top: 8px;\nline-height: 14px;\nmargin-right: 2px;\npadding-left: 12px;\npadding-right: 12px;\n}\n</style><ul class=\"nav nav-pills nav-stacked\">");
        for(int i=0, n=links.links.length; i < n; ++i) {
            mm.util.nav.Link link = links.links[i];
            mm.util.nav.NavLinks sub_links = link.subLinks;
            out.print("<li ");
            // Only the entry whose index equals links.current gets the active class. For example,
            // with current set to 1 the second item is active and every other item gets
            // class2html(null).
            out.print(class2html(links.current == i? "active": null));
            out.print("><a href=\"");
            out.print(mm.util.Misc.html(link.href));
            out.print("\">");
            out.print(mm.util.Misc.html(link.text));
            out.print("</a></li>");
        }
        out.print("</ul>");
    }
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    public static void main(String args[]) throws Exception {
        System.out.println(new StackedNav().toString());
    }
}
