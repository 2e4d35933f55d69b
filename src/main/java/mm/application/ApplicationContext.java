package mm.application;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.validation.DirectFieldBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.beanvalidation.SpringValidatorAdapter;
import org.springframework.web.servlet.HandlerMapping;

/**
 * The per-request facade handed to every handler: request, response, URI template variables,
 * values set during the request, the login, the language, and the parts of the page being built.
 * One context per request, bound to the request (attribute) and to the thread.
 */
public class ApplicationContext {

    /** Run on every new request context (the class named by the setting SETUP_CLASS) and on a returned Renderer that implements it. */
    public interface Setup {
        void setup(ApplicationContext c);
    }

    /** Returned by redirect and forward; rendering it sends the redirect or does the forward. */
    public static class Redirect implements Renderer {
        public final String url;
        public final boolean forward;

        Redirect(String url, boolean forward) {
            this.url = url;
            this.forward = forward;
        }

        public void render(PrintWriter out, ApplicationContext c) throws IOException {
            HttpServletRequest req = c.request();
            // A relative URL has no scheme and no leading slash. "cart" is forwarded to "/cart"
            // and redirected to the context path plus "/cart".
            boolean relative = url.indexOf("://") < 0 && !url.startsWith("/");
            if (forward) {
                // With the attribute gone, a later of() on this request makes and sets up a new
                // context instead of reusing this one.
                req.removeAttribute(ATTRIBUTE);
                try {
                    req.getRequestDispatcher(relative ? "/" + url : url).forward(req, c.response());
                } catch (ServletException e) {
                    throw new IOException(e);
                }
            } else {
                c.response().sendRedirect(relative ? req.getContextPath() + "/" + url : url);
            }
        }
    }

    static final String ATTRIBUTE = ApplicationContext.class.getName();
    static final ThreadLocal<ApplicationContext> CURRENT = new ThreadLocal<ApplicationContext>();

    /** Set at start-up from the settings (mm.spring.WebConfig). */
    public static Setup SETUP;
    public static I18N[] BUNDLES;
    public static final Map<Class<?>, Class<?>> OVERRIDES = new ConcurrentHashMap<Class<?>, Class<?>>();
    static final Map<Class<?>, Object> SINGLETONS = new ConcurrentHashMap<Class<?>, Object>();
    /** Per class of getInstance: its static factory method, or the class itself when it has none. */
    private static final Map<Class<?>, Object> FACTORIES = new ConcurrentHashMap<Class<?>, Object>();
    static SpringValidatorAdapter VALIDATOR;

    private HttpServletRequest request;
    private final HttpServletResponse response;
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final Map<String, Object> model = new HashMap<String, Object>();
    private final List<Object> scripts = new ArrayList<Object>();
    private final List<Object> styles = new ArrayList<Object>();
    private final JSONArray setup_data = new JSONArray();
    private ApplicationUser login, user;
    private boolean login_set, user_set;
    private Locale locale;

    protected ApplicationContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    /** The context of the request, made (and set up) on first use and bound to the request and the thread. */
    public static ApplicationContext of(HttpServletRequest request, HttpServletResponse response) {
        // A second call on the same request reuses its context and only binds it to the current
        // thread.
        ApplicationContext c = __get_from_request(request);
        if (c == null) {
            c = new ApplicationContext(request, response);
            request.setAttribute(ATTRIBUTE, c);
            CURRENT.set(c);
            // Setup runs after both bindings, so setup code can reach the context through get().
            if (SETUP != null) SETUP.setup(c);
        } else {
            CURRENT.set(c);
        }
        return c;
    }

    /** Unbinds the context from the thread and the request at the end of a request. */
    public static void release(HttpServletRequest request) {
        // Clearing the ThreadLocal keeps a pooled thread from carrying this context into its next
        // request.
        CURRENT.remove();
        request.removeAttribute(ATTRIBUTE);
    }

    public static ApplicationContext get() {
        return CURRENT.get();
    }

    public static ApplicationContext __get_from_request(HttpServletRequest r) {
        return r == null ? null : (ApplicationContext) r.getAttribute(ATTRIBUTE);
    }

    /** A context bound to no request. */
    public static ApplicationContext dummy() {
        // With no request, getString sees only set values, getRequestUri gives "", and the locale
        // is the first of LANGUAGES.
        return new ApplicationContext(null, null);
    }

    /** One shared instance per class, of the class that overrides it if the settings name one. */
    @SuppressWarnings("unchecked")
    public static <T> T Singleton(Class<T> c) {
        // Instances are stored under the overriding class, so two classes overridden by the same
        // class share one instance.
        Class<?> k = override(c);
        Object o = SINGLETONS.get(k);
        if (o == null) {
            // Racing threads may each construct one. Only the first is kept and returned to all
            // callers.
            Object first = SINGLETONS.putIfAbsent(k, o = construct(k));
            if (first != null) o = first;
        }
        return (T) o;
    }

    static Class<?> override(Class<?> c) {
        Class<?> k = OVERRIDES.get(c);
        return k == null ? c : k;
    }

    static Object construct(Class<?> k) {
        try {
            java.lang.reflect.Constructor<?> ctor = k.getDeclaredConstructor();
            // Private constructors are allowed.
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make " + k.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String k) {
        return (T) values.get(k);
    }

    public void set(String k, Object v) {
        values.put(k, v);
    }

    /**
     * A new instance of a UI or form class (or of the class that overrides it), built by its static
     * GetInstance(HttpServletRequest), else getInstance(HttpServletRequest), else its no-arg
     * constructor. On a submit a bean with an _ERRORS_ field is validated and gets the errors.
     */
    @SuppressWarnings("unchecked")
    public <T> T getInstance(Class<T> c) {
        Class<?> k = override(c);
        Object o = null;
        try {
            Object m = FACTORIES.get(k);
            if (m == null) {
                m = factory(k, "GetInstance");
                if (m == null) m = factory(k, "getInstance");
                // The class itself is stored as a marker for "no factory" (a ConcurrentHashMap
                // cannot hold null), so the lookup runs once per class.
                FACTORIES.put(k, m == null ? k : m);
            }
            // The factory gets this context's request, which is null for a dummy context.
            o = m instanceof Method ? ((Method) m).invoke(null, request) : construct(k);
        } catch (RuntimeException e) {
            // Exceptions thrown inside a factory method arrive as InvocationTargetException, which
            // is checked, so they are wrapped below like the others.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make " + k.getName(), e);
        }
        // Validation runs only on a submit. Otherwise _ERRORS_ stays as the instance made it.
        if (isSubmit()) validate(o);
        return (T) o;
    }

    private static Method factory(Class<?> k, String name) {
        try {
            Method m = k.getDeclaredMethod(name, HttpServletRequest.class);
            if (Modifier.isStatic(m.getModifiers()) && k.isAssignableFrom(m.getReturnType())) {
                m.setAccessible(true);
                return m;
            }
        } catch (NoSuchMethodException e) {
            // none of that name
        }
        return null;
    }

    private static void validate(Object o) {
        Field f;
        try {
            // getField finds only public fields, inherited ones included, so _ERRORS_ must be
            // public.
            f = o.getClass().getField("_ERRORS_");
        } catch (NoSuchFieldException e) {
            return;
        }
        if (!Errors.class.isAssignableFrom(f.getType())) return;
        DirectFieldBindingResult errors = new DirectFieldBindingResult(o, o.getClass().getSimpleName());
        // Built on first use. Concurrent first calls may each build one, and the last assignment
        // stays.
        if (VALIDATOR == null) {
            VALIDATOR = new SpringValidatorAdapter(javax.validation.Validation.buildDefaultValidatorFactory().getValidator());
        }
        VALIDATOR.validate(o, errors);
        try {
            f.set(o, errors);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> T singleton(Class<T> c) {
        return Singleton(c);
    }

    public Locale getLocale() {
        if (locale != null) return locale;
        // The locale is cached for the context's lifetime, so only the first call reads the
        // request.
        if (request == null) return locale = new Locale(ApplicationConfig.LANGUAGES[0]);
        // A set_locale parameter (e.g. "zh_CN", the header's language links) chooses the language for the session.
        String set = request.getParameter("set_locale");
        if (set != null && set.length() > 0) {
            // "zh_CN" gives Locale("zh", "CN") and "en" gives Locale("en"). Parts after the second
            // are ignored, and the session is created if needed.
            String[] p = set.split("_");
            request.getSession().setAttribute("set_locale", p.length > 1 ? new Locale(p[0], p[1]) : new Locale(p[0]));
        }
        Object l = request.getSession(false) == null ? null : request.getSession(false).getAttribute("set_locale");
        return locale = l instanceof Locale ? (Locale) l : request.getLocale();
    }

    /** Index of the request language in ApplicationConfig.LANGUAGES; 0 when it is not one of them. */
    public int getLangIndex() {
        String lang = getLocale().getLanguage();
        for (int i = 0; i < ApplicationConfig.LANGUAGES.length; i++) {
            // Only the language is compared, so a "zh_CN" locale matches "zh".
            if (ApplicationConfig.LANGUAGES[i].equals(lang)) return i;
        }
        return 0;
    }

    /** The text for key in the request language from the I18N bundles, or def. */
    private String text(String key, String def) {
        if (BUNDLES == null) return def;
        String[] s = I18N.Default.getStrings(BUNDLES, key, def);
        int i = getLangIndex();
        // Bundle strings are indexed like LANGUAGES. A short array or a null entry falls back to
        // def.
        return s == null || i >= s.length || s[i] == null ? def : s[i];
    }

    /** The translation of an English text, or the text itself. */
    public String i18n(String k) {
        return text(k, k);
    }

    /** A site message by key (page title, copyright notice, company name...), or the key. */
    public String msg(String k) {
        return text(k, k);
    }

    /** The logged-in user, or null. */
    public ApplicationUser getLogin() {
        // After __set_login__, even with null, the security context is no longer consulted.
        if (login_set) return login;
        Authentication a = SecurityContextHolder.getContext().getAuthentication();
        Object p = a == null ? null : a.getPrincipal();
        // A principal that is not an ApplicationUser, such as an anonymous one, counts as no
        // login.
        return p instanceof ApplicationUser ? (ApplicationUser) p : null;
    }

    /** The logged-in user; a request without one is sent to log in. */
    public ApplicationUser GetLogin() {
        ApplicationUser u = getLogin();
        if (u == null) throw new InsufficientAuthenticationException("NeedLogin");
        return u;
    }

    public void __set_login__(ApplicationUser u) {
        login = u;
        login_set = true;
    }

    /** The user the page is about, from the {user} URI variable, looked up by the method the setting USER_LOOKUP names; null if none. */
    public ApplicationUser getUser() {
        if (!user_set) {
            // Set before the lookup, so the lookup runs at most once per context. After a failure
            // or a null result, later calls return null without trying again.
            user_set = true;
            String id = getString("user"), lookup = ApplicationConfig.getString("USER_LOOKUP", null);
            if (id != null && id.length() > 0 && lookup != null) {
                try {
                    // lookup names a method that takes the id as its single String argument.
                    user = (ApplicationUser) Misc.call(lookup, new Class[] { String.class }, new Object[] { id });
                } catch (Exception e) {
                    throw new IllegalStateException("User lookup failed for " + id, e);
                }
            }
        }
        return user;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    /** The 1-based page number from the page URI variable or parameter. */
    public int getPage() {
        return ApplicationUtil.page(getString("page"));
    }

    public String getRequestUri() {
        return request == null ? "" : request.getRequestURI();
    }

    /** A value set during the request, else a URI template variable, else a request parameter; null if none. */
    @SuppressWarnings("unchecked")
    public String getString(String k) {
        Object v = values.get(k);
        // Set values win over URI variables, which win over parameters. A value that is not a
        // String is returned as its toString().
        if (v != null) return v.toString();
        if (request == null) return null;
        Map<String, String> vars = (Map<String, String>) request.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
        if (vars != null && vars.get(k) != null) return vars.get(k);
        return request.getParameter(k);
    }

    /** A theme setting (the settings key "theme." + k), or null. */
    public String getThemeProperty(String k) {
        return ApplicationConfig.getString("theme." + k, null);
    }

    public JSONArray get_client_setup_data() {
        return setup_data;
    }

    public void add_client_setup_data(JSONObject o) {
        setup_data.add(o);
    }

    public Collection get_script_providers() {
        return scripts;
    }

    public Collection get_style_providers() {
        return styles;
    }

    public void registerScriptProvider(Object sp) {
        scripts.add(sp);
    }

    public boolean isSubmit() {
        return Renderer.Util.isSubmit(request);
    }

    public Renderer redirect(String u) {
        return new Redirect(u, false);
    }

    public Renderer forward(String u) {
        return new Redirect(u, true);
    }

    public HttpServletRequest request() {
        return request;
    }

    public HttpServletResponse response() {
        return response;
    }

    public void set_request(HttpServletRequest r) {
        request = r;
    }

    public String toString() {
        return "uri=" + getRequestUri() + "\nvalues=" + values + "\nlogin=" + (login_set ? login : getLogin());
    }
}
