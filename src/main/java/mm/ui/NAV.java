package mm.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;
import mm.util.tree.TreeNode;

/**
 * The named navigations of the site, read from the configuration file nav.txt: each node of depth 1
 * is a navigation (id = its name, name = its title, attributes = its settings such as logo_href),
 * its children are the links (id:text, @href, @class = icon or CSS class, other attributes kept on
 * the link) and their children the sub-links. An href is relative to the context, and {name} in it
 * is filled from the request context (ApplicationContext.getString).
 */
public class NAV {

    /**
     * Matches {name}; group 1 is the name looked up with getString. An unclosed "{" is left as
     * plain text.
     */
    private static final Pattern VAR = Pattern.compile("\\{([^}]+)\\}");

    public static NavLinks nav_page(ApplicationContext c, String n) {
        return nav(c, n);
    }

    public static NavLinks nav_sidebar(ApplicationContext c, String n) {
        return nav(c, n);
    }

    /** The navigation of that name for this request, the link that matches the request as current; null when unknown. */
    private static NavLinks nav(ApplicationContext c, String n) {
        TreeNode root = ApplicationConfig.getTreeNode("nav.txt", null);
        // A missing nav.txt, a null name and an unknown name all give null.
        TreeNode t = root == null || n == null ? null : root.getChild(n);
        if (t == null) return null;
        NavLinks nl = links(c, t);
        String uri = c.getRequestUri();
        int best = -1;
        for (int i = 0; i < nl.links.length; i++) {
            String h = nl.links[i].href;
            // The longest matching href wins. With hrefs /ctx/ and /ctx/docs, the request
            // /ctx/docs/a marks /ctx/docs current. On equal length the first link is kept.
            if (h != null && uri.startsWith(h) && (best < 0 || h.length() > nl.links[best].href.length())) best = i;
        }
        // Stays -1 when no top-level href is a prefix of the request URI. Sub-links never get a
        // current link chosen here.
        nl.current = best;
        return nl;
    }

    @SuppressWarnings("unchecked")
    private static NavLinks links(ApplicationContext c, TreeNode t) {
        NavLinks nl = new NavLinks();
        nl.id = t.getID();
        nl.title = c.i18n(t.getName());
        // Navigation settings are filled but, unlike link hrefs, not given the context prefix.
        for (String k : (Iterable<String>) t.keySet()) nl.set(k, fill(c, t.getString(k)));
        List<Link> l = new ArrayList<Link>();
        for (TreeNode n : t.getChildren()) {
            Link link = new Link(href(c, n.getString("href")), c.i18n(n.getName()));
            link.id = n.getID();
            link.clazz = n.getString("class");
            // Every attribute, href and class included, is also set on the link, filled but not
            // prefixed.
            for (String a : (Iterable<String>) n.keySet()) link.set(a, fill(c, n.getString(a)));
            // Recursion: each level of sub-links gets its own NavLinks.
            if (n.getChildren().length > 0) link.subLinks = links(c, n);
            l.add(link);
        }
        nl.links = l.toArray(new Link[l.size()]);
        return nl;
    }

    private static String href(ApplicationContext c, String h) {
        if (h == null) return null;
        h = fill(c, h);
        // Absolute URLs, fragments and javascript: links stay as they are. Anything else gets the
        // context: "/docs" with context "/mm" gives "/mm/docs".
        if (h.indexOf("://") >= 0 || h.startsWith("#") || h.startsWith("javascript:")) return h;
        return ApplicationConfig.getContext() + "/" + (h.startsWith("/") ? h.substring(1) : h);
    }

    private static String fill(ApplicationContext c, String s) {
        // Strings without "{" skip the regex.
        if (s == null || s.indexOf('{') < 0) return s;
        Matcher m = VAR.matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String v = c.getString(m.group(1));
            // quoteReplacement keeps "$" and "\" in values literal. An unknown name becomes "".
            m.appendReplacement(b, Matcher.quoteReplacement(v == null ? "" : v));
        }
        m.appendTail(b);
        return b.toString();
    }
}
