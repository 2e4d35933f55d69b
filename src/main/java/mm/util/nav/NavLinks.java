package mm.util.nav;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import mm.application.ApplicationContext;

/** A navigation bar: its links, the index of the active one, a title and extra attributes. */
public class NavLinks {
    public String id, title;
    public Link[] links;
    /**
     * Index into links of the active entry; nothing here keeps it in range.
     */
    public int current;

    private Map<String, Object> attrs;

    /** Draws a NavLinks (tab bars, sidebars, headers). */
    public interface Wrapper {
        void render(PrintWriter out, ApplicationContext c, NavLinks l) throws IOException;
    }

    /** No NavLinks, or one without links. */
    public static boolean empty(NavLinks n) {
        // A null array and a zero-length one both count as empty.
        return n == null || n.links == null || n.links.length == 0;
    }

    /** An extra attribute ("links", "logo_href", "logo_img"...), or null. */
    public Object get(String k) {
        return attrs == null ? null : attrs.get(k);
    }

    public void set(String k, Object v) {
        if (attrs == null) attrs = new HashMap<String, Object>();
        attrs.put(k, v);
    }
}
