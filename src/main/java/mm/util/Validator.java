package mm.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

import mm.servlet.Renderer;

/** Empty checks and the e-mail syntax check. */
public class Validator {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

    /** null, "" and blank strings are empty. */
    public static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** null, blank strings, empty arrays, collections and maps, and Renderer.NULL are empty. */
    public static boolean empty(Object o) {
        if (o == null || o == Renderer.NULL) return true;
        if (o instanceof CharSequence) return empty(o.toString());
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        // Numbers, including 0, and Boolean false are never empty.
        return false;
    }

    /** A syntactically valid address: local part, "@", a domain with a dot. */
    public static boolean okEmail(String s) {
        // Surrounding whitespace is trimmed before matching; null is never valid.
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
