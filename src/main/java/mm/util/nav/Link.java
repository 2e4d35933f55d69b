package mm.util.nav;

import java.util.HashMap;
import java.util.Map;

/** One navigation link: href and text, an optional id, CSS class, sub-menu and extra attributes. */
public class Link {
    public String id, href, text, clazz;
    public NavLinks subLinks;

    /**
     * Created on the first set. get returns null both for a key never set and for one set to null.
     */
    private Map<String, Object> attrs;

    public Link() {
    }

    public Link(String href, String text) {
        this.href = href;
        this.text = text;
    }

    /** An extra attribute ("icon", "prefix", "type", "is_active"...), or null. */
    public Object get(String k) {
        return attrs == null ? null : attrs.get(k);
    }

    public void set(String k, Object v) {
        if (attrs == null) attrs = new HashMap<String, Object>();
        attrs.put(k, v);
    }
}
