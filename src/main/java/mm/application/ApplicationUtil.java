package mm.application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/** Small helpers of the application: ids, paging, streams, hex. */
public class ApplicationUtil {

    /** A new unique id: 32 lower-case hex digits (see IDGenerator.isId). */
    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The 1-based page number from the page parameter; 1 when absent or not a number. */
    public static int getPage(HttpServletRequest r) {
        return page(r.getParameter("page"));
    }

    /**
     * Zero and negative numbers become 1, and spaces around the number are allowed, so " 7 " gives
     * 7 and "-3" gives 1.
     */
    static int page(String p) {
        try {
            return p == null ? 1 : Math.max(1, Integer.parseInt(p.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Free text as an identifier: lower case, every run of other characters than letters and digits as one "_". */
    public static String toID(String s) {
        if (s == null) return null;
        // Example: "  Foo Bar-1 " gives "foo_bar_1"; letters and digits of any script are kept.
        return s.trim().toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", "_");
    }

    /** A whole stream as UTF-8 text. */
    public static String toString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Copies in 8 KiB chunks; an I/O failure comes out as an UncheckedIOException.
            mm.util.Misc.pump(new byte[8192], in, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The non-empty items of a "|"-separated list. */
    public static String[] split11(String s) {
        List<String> l = new ArrayList<String>();
        // split already drops trailing empty items; the check drops leading and inner ones, so
        // "|a||b|" gives [a, b].
        for (String i : s.split("\\|")) {
            if (i.length() > 0) l.add(i);
        }
        return l.toArray(new String[l.size()]);
    }

    public static String getCookieValue(HttpServletRequest r, String name, String def) {
        Cookie[] cs = r.getCookies();
        if (cs != null) {
            for (Cookie c : cs) {
                // The first cookie of that name wins; a request without cookies gives def.
                if (c.getName().equals(name)) return c.getValue();
            }
        }
        return def;
    }

    /** Number of pages of per items that total items fill. */
    public static int npages(int total, int per) {
        // Rounds up: 21 items at 10 per page make 3 pages, 20 make 2, and 0 make 0.
        return (total + per - 1) / per;
    }

    public static String hex(byte[] b) {
        return org.apache.commons.codec.binary.Hex.encodeHexString(b);
    }

    public static byte[] hex2bytes(String s) {
        byte[] b = new byte[s.length() / 2];
        // Two hex digits per byte: "0aff" gives {0x0a, (byte) 0xff}.
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
