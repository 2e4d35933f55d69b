package mm.spring;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/** Spring Security's CSRF token for form actions, and the login hints kept in the session. */
public class UI {

    /**
     * Prefixed with the class name so the session key does not clash with other attributes.
     */
    private static final String LOGIN_INFO = UI.class.getName() + ".login_info";

    /** The CSRF token as a query-string pair, "_csrf=...", or "" when the request has none. */
    public static String csrf_action(ApplicationContext c) {
        String[] t = Renderer.Util.csrf(c);
        // Meant to be appended after the ? or & of a form action.
        return t == null ? "" : t[0] + "=" + t[1];
    }

    public static boolean has_login_info(HttpServletRequest r) {
        // Reads never create a session; only set_login_info does.
        Map<String, String> m = login_info(r, false);
        return m != null && !m.isEmpty();
    }

    public static String get_login_info(HttpServletRequest r, String k) {
        Map<String, String> m = login_info(r, false);
        return m == null ? null : m.get(k);
    }

    public static void set_login_info(HttpServletRequest r, String k, String v) {
        login_info(r, true).put(k, v);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> login_info(HttpServletRequest r, boolean create) {
        HttpSession s = r.getSession(create);
        if (s == null) return null;
        Map<String, String> m = (Map<String, String>) s.getAttribute(LOGIN_INFO);
        // Stored once; later puts change the same map in place without calling setAttribute again.
        if (m == null && create) {
            m = new HashMap<String, String>();
            s.setAttribute(LOGIN_INFO, m);
        }
        return m;
    }
}
