package mm.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.application.ApplicationContext;
import mm.application.IDGenerator;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/** Small helpers used all over the site: escaping, JSON fields, reflection, streams, cookies. */
public class Misc {

    /** HTML-escapes s for text and attribute values; null gives "". */
    public static String html(String s) {
        if (s == null) return "";
        StringBuilder sb = null;
        int n = s.length();
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            String r;
            switch (c) {
            case '&': r = "&amp;"; break;
            case '<': r = "&lt;"; break;
            case '>': r = "&gt;"; break;
            case '"': r = "&quot;"; break;
            case '\'': r = "&#39;"; break;
            default: r = null;
            }
            if (r == null) {
                if (sb != null) sb.append(c);
                continue;
            }
            // The builder is made only at the first character that needs escaping, copying
            // everything before it. A string with nothing to escape is returned as the same
            // object.
            if (sb == null) sb = new StringBuilder(n + 16).append(s, 0, i);
            sb.append(r);
        }
        return sb == null ? s : sb.toString();
    }

    /** html(String.valueOf(o)); null gives "". */
    public static String html(Object o) {
        return o == null ? "" : html(String.valueOf(o));
    }

    /** Whether key is wanted: all keys when fields is null. */
    private static boolean wanted(String[] fields, String key) {
        // Null fields means every key; an empty array means none.
        if (fields == null) return true;
        for (String f : fields) {
            if (key.equals(f)) return true;
        }
        return false;
    }

    /**
     * Puts key and value into json when fields is null or names key. This is the body of every
     * GS.toJSONObject(fields). A null value is left out.
     */
    public static void toJS(JSONObject json, String[] fields, String key, String value) {
        // A null value is left out rather than written as JSON null. The primitive overloads below
        // always write when the key is wanted.
        if (value != null && wanted(fields, key)) json.put(key, value);
    }

    /** Dates are written as milliseconds since 1970 (what fromGS reads back). */
    public static void toJS(JSONObject json, String[] fields, String key, Date value) {
        // Written as a long so that fromGS's Number branch turns it back into a Date.
        if (value != null && wanted(fields, key)) json.put(key, value.getTime());
    }

    public static void toJS(JSONObject json, String[] fields, String key, int value) {
        if (wanted(fields, key)) json.put(key, value);
    }

    public static void toJS(JSONObject json, String[] fields, String key, long value) {
        if (wanted(fields, key)) json.put(key, value);
    }

    public static void toJS(JSONObject json, String[] fields, String key, float value) {
        // Widened to double, so 0.1f is written as 0.10000000149011612. fromGS narrows it back
        // with floatValue.
        if (wanted(fields, key)) json.put(key, (double) value);
    }

    public static void toJS(JSONObject json, String[] fields, String key, double value) {
        if (wanted(fields, key)) json.put(key, value);
    }

    public static void toJS(JSONObject json, String[] fields, String key, boolean value) {
        if (wanted(fields, key)) json.put(key, value);
    }

    /**
     * Calls a public static method named "pkg.Class:method" (anything from a "(" on is ignored,
     * so "pkg.Class:method(arg)" works too; without ":" the last "." splits class and method).
     * A class name alone gives a new instance, made by the constructor taking those arguments.
     * types and args null mean no arguments. The method's own exception is thrown as it is.
     */
    public static Object call(String name, Class[] types, Object[] args) throws Exception {
        String s = name.trim();
        int p = s.indexOf('(');
        // Drops an argument list: "a.B:m(x)" becomes "a.B:m".
        if (p >= 0) s = s.substring(0, p).trim();
        try {
            // Without ":" the name is first tried as a class. Only ClassNotFoundException falls
            // through to the method form; any other failure is thrown.
            if (s.indexOf(':') < 0) return Class.forName(s).getConstructor(types == null ? new Class[0] : types).newInstance(args == null ? new Object[0] : args);
        } catch (ClassNotFoundException e) {
            // not a class: "pkg.Class.method"
        }
        int k = s.indexOf(':');
        // "a.B.m" splits into class a.B and method m.
        if (k < 0) k = s.lastIndexOf('.');
        Class<?> c = Class.forName(s.substring(0, k).trim());
        // getMethod finds only public methods, including inherited ones.
        Method m = c.getMethod(s.substring(k + 1).trim(), types == null ? new Class[0] : types);
        m.setAccessible(true);
        try {
            return m.invoke(null, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own exception. An Error cause stays wrapped in the
            // InvocationTargetException.
            if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
            throw e;
        }
    }

    /** call(name, ...) with the context as the only argument. */
    public static Object call(String name, ApplicationContext c) throws Exception {
        return call(name, new Class[] { ApplicationContext.class }, new Object[] { c });
    }

    /** "plan:only" gives {plan=only}; several pairs are separated by ",". */
    public static Map<String, String> from(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null) return m;
        // Values cannot contain ",". "a:1,b:2" gives {a=1, b=2}, a key without ":" gets "", and
        // empty pieces are skipped. A repeated key keeps its first position but takes the last
        // value.
        for (String pair : s.split(",")) {
            int i = pair.indexOf(':');
            if (i < 0) {
                if (pair.trim().length() > 0) m.put(pair.trim(), "");
            } else {
                m.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
            }
        }
        return m;
    }

    /** An XMLHttpRequest (jQuery and the site's scripts send X-Requested-With). */
    public static boolean isAJAX(HttpServletRequest r) {
        // Case is ignored; a missing header gives false.
        return r != null && "XMLHttpRequest".equalsIgnoreCase(r.getHeader("X-Requested-With"));
    }

    /** Copies in to out through buf until the end of in; both stay open. */
    public static void pump(byte[] buf, InputStream in, OutputStream out) throws IOException {
        int n;
        // Loops until read returns -1; out is flushed once at the end.
        while ((n = in.read(buf)) >= 0) {
            out.write(buf, 0, n);
        }
        out.flush();
    }

    /** pump, then closes both streams when close is true. */
    public static void pump(byte[] buf, InputStream in, OutputStream out, boolean close) throws IOException {
        try {
            pump(buf, in, out);
        } finally {
            if (close) {
                try {
                    // The finally closes out even when closing in throws.
                    in.close();
                } finally {
                    out.close();
                }
            }
        }
    }

    /**
     * The human id (URL name) made from s: trimmed, lower case, every character other than
     * a-z, 0-9, "_", "-" and "." replaced by "_".
     */
    public static String toHid(String s) {
        if (s == null) return null;
        String t = s.trim().toLowerCase();
        StringBuilder sb = new StringBuilder(t.length());
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            // Lower-casing first keeps letters: "My Page!" gives "my_page_". Non-ASCII letters
            // become "_".
            sb.append((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.' ? c : '_');
        }
        return sb.toString();
    }

    /**
     * Whether s is a human id: only letters, digits, "_", "-" and "." and not a generated id
     * (IDGenerator.isId), so callers look it up by its human-id column.
     */
    public static boolean isHid(String s) {
        if (s == null || s.length() == 0) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Unlike toHid, any Unicode letter or digit passes here, so "é" counts.
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') return false;
        }
        // A generated id is not a human id, even though its characters would pass.
        return !IDGenerator.isId(s);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File f) {
        if (f == null) return;
        // listFiles is null for a plain file or when the folder cannot be listed; then only f
        // itself is deleted.
        File[] kids = f.listFiles();
        if (kids != null) {
            for (File k : kids) delete(k);
        }
        // Children are deleted first because File.delete removes a folder only when it is empty.
        f.delete();
    }

    /**
     * The bean of class c from the JSON text of toGS: for each key the setter "set" + Key is
     * called (numbers become Timestamp/Date for date setters), or else the field of that name set.
     */
    public static Object fromGS(String s, Class c) {
        JSONObject o = JSONObject.fromObject(s);
        try {
            Object bean = c.newInstance();
            for (Iterator<?> it = o.keys(); it.hasNext();) {
                String key = (String) it.next();
                Object v = o.get(key);
                // JSON null keys are skipped, so the bean keeps its default value.
                if (v instanceof JSONNull) continue;
                // Key "name" gives setter "setName". An empty key throws here and ends as
                // IllegalArgumentException.
                Method m = setter(c, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (m != null) {
                    // The setter comes first; the field is used only when there is no public
                    // one-argument setter.
                    m.invoke(bean, convert(v, m.getParameterTypes()[0]));
                    continue;
                }
                Field f = field(c, key);
                if (f != null) {
                    // setAccessible lets private fields, including inherited ones, be set.
                    f.setAccessible(true);
                    f.set(bean, convert(v, f.getType()));
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not read " + c.getName() + " from " + s, e);
        }
    }

    private static Method setter(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            // The first public one-argument method of that name is taken. With overloads this
            // depends on getMethods order, which is unspecified.
            if (m.getName().equals(name) && m.getParameterTypes().length == 1) return m;
        }
        return null;
    }

    private static Field field(Class<?> c, String name) {
        // Walks up to Object, so fields declared in superclasses are found.
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object convert(Object v, Class<?> t) {
        // Any value becomes a String for String targets: 12 gives "12".
        if (t == String.class) return v.toString();
        // Numbers are narrowed to the target type: 3000000000 set into an int gives -1294967296.
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == java.sql.Timestamp.class) return new java.sql.Timestamp(n.longValue());
            if (t == java.sql.Date.class) return new java.sql.Date(n.longValue());
            if (t == Date.class) return new Date(n.longValue());
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == float.class || t == Float.class) return n.floatValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
        }
        // Anything else, such as a Boolean or a nested JSONObject, is passed unchanged and must
        // fit the target type.
        return v;
    }

    /** The bean as one line of JSON (its GS.toJSONObject(null)); fromGS reads it back. */
    public static String toGS(Object o) {
        // o must implement GS; anything else throws ClassCastException.
        return o == null ? null : ((GS) o).toJSONObject(null).toString();
    }

    /** Sets a cookie for the whole site. */
    public static void addCookie(HttpServletResponse r, String name, String value) {
        Cookie c = new Cookie(name, value);
        // Path "/" sends the cookie with every request to the host.
        c.setPath("/");
        r.addCookie(c);
    }

    /** Expires the cookie set by addCookie. */
    public static void removeCookie(HttpServletResponse r, String name) {
        // Same name and path as addCookie, so the browser replaces that cookie, and max age 0
        // deletes it.
        Cookie c = new Cookie(name, "");
        c.setPath("/");
        c.setMaxAge(0);
        r.addCookie(c);
    }
}
