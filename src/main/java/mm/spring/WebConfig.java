package mm.spring;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import javax.sql.DataSource;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.servlet.Wrapper;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONObject;

import org.eclipse.jetty.servlet.ErrorPageErrorHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.MethodParameter;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

/**
 * The Spring configuration of the site: settings from application.properties (an environment
 * variable or -D of the same name overrides a key), the database, transactions, multipart,
 * security and the controllers, repositories and services of the application packages.
 * <p>
 * The framework's glue: every handler gets the request's {@link ApplicationContext} (made once per
 * request, bound to the request and the thread, the Setup class of the setting SETUP_CLASS run on
 * it); a returned {@link Renderer} is written to the response, a page inside the template class of
 * the setting PAGE_TEMPLATE (its field "content", the template kept as "_UI_TEMPLATE_OBJECT_"),
 * AJAX requests, {@link Renderer.Str}, templates and wrappers alone, null as already written;
 * JSONObject answers are sent as JSON; at start the I18N bundles of ApplicationConfig.LANGUAGES go
 * to every class with a static init(I18N[]), and CLASS_OVERRIDES ("base:subclass,...") replace
 * classes in ApplicationContext.getInstance/singleton. A class named in the settings that is not
 * there is skipped with a warning.
 */
@Configuration
@EnableWebMvc
@Import(SecurityConfig.class)
@ComponentScan({ "mm.app.components", "mm.app.controllers", "mm.app.services", "jalvilia.components", "jalvilia.controllers", "jalvilia.services" })
@PropertySource("classpath:application.properties")
public class WebConfig extends WebMvcConfigurerAdapter implements InitializingBean {

    // Loaded on the first setting found neither as -D nor in the environment.
    private static Properties SETTINGS;

    /** A setting read before Spring starts: -D, then the environment, then application.properties. */
    public static String setting(String key, String def) {
        // -D wins: the environment value is only the default of getProperty.
        String v = System.getProperty(key, System.getenv(key));
        if (v != null) return v;
        if (SETTINGS == null) {
            Properties p = new Properties();
            // A missing or unreadable file gives def for this call; the file is tried again on the
            // next call.
            try (InputStream in = WebConfig.class.getResourceAsStream("/application.properties")) {
                p.load(in);
            } catch (Exception e) {
                return def;
            }
            SETTINGS = p;
        }
        return SETTINGS.getProperty(key, def);
    }

    @Bean(destroyMethod = "close")
    public MariaDbPoolDataSource dataSource(Environment env) throws SQLException {
        MariaDbPoolDataSource ds = new MariaDbPoolDataSource();
        ds.setUser(env.getProperty("DB_USER"));
        ds.setPassword(env.getProperty("DB_PASSWORD"));
        ds.setUrl(env.getProperty("DB_URL"));
        // DBManager gets the same pool as Spring's JDBC beans, set when this bean is made.
        mm.db.DBManager.setDataSource(ds);
        return ds;
    }

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource ds) {
        return new JdbcTemplate(ds);
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource ds) {
        return new DataSourceTransactionManager(ds);
    }

    @Bean
    public TransactionTemplate transactionTemplate(PlatformTransactionManager tm) {
        return new TransactionTemplate(tm);
    }

    @Bean
    public EhCacheManagerFactoryBean cacheManagerFactory() {
        EhCacheManagerFactoryBean f = new EhCacheManagerFactoryBean();
        // Shared, so every factory bean in the JVM uses the one CacheManager.
        f.setShared(true);
        return f;
    }

    @Bean
    public MultipartResolver multipartResolver() {
        return new StandardServletMultipartResolver();
    }

    static final Logger LOG = LoggerFactory.getLogger(WebConfig.class);

    /** The page template class (setting PAGE_TEMPLATE), or null to send pages alone. */
    static Class<?> PAGE_TEMPLATE;

    /** The container sends 403 and 404 to /errors/403.html and /errors/404.html (call from Main). */
    public static void errorPages(ServletContextHandler context) {
        ErrorPageErrorHandler pages = new ErrorPageErrorHandler();
        // Paths are inside the same context; Main calls this before the server starts.
        pages.addErrorPage(403, "/errors/403.html");
        pages.addErrorPage(404, "/errors/404.html");
        context.setErrorHandler(pages);
    }

    /** Start-up from the settings: the Setup class, the class overrides, the page template, the I18N bundles. */
    public void afterPropertiesSet() throws Exception {
        ApplicationConfig.init(null);
        Class<?> c = load(setting("SETUP_CLASS", ""));
        // Without the setting there is no Setup; a named class that loads but cannot be made stops
        // start-up.
        ApplicationContext.SETUP = c == null ? null : (ApplicationContext.Setup) construct(c);
        // Cleared first so a second start-up keeps no old pairs.
        ApplicationContext.OVERRIDES.clear();
        // Spaces around commas are allowed and a pair without ':' is skipped: "a.B:c.D, e.F:g.H"
        // gives two overrides.
        for (String o : setting("CLASS_OVERRIDES", "").split(" *, *")) {
            int i = o.indexOf(':');
            if (i < 0) continue;
            Class<?> base = load(o.substring(0, i).trim()), sub = load(o.substring(i + 1).trim());
            // A pair is kept only when both classes load.
            if (base != null && sub != null) ApplicationContext.OVERRIDES.put(base, sub);
        }
        PAGE_TEMPLATE = load(setting("PAGE_TEMPLATE", ""));
        for (String init : setting("INIT", "").split(" *, *"))
            if (!init.isEmpty()) Misc.call(init, new Class[] { javax.servlet.ServletConfig.class }, new Object[] { null });
        // Loaded before the scan, so every init(I18N[]) and ApplicationContext.BUNDLES get the
        // same array.
        I18N[] bundles = I18N.load(ApplicationConfig.LANGUAGES);
        ApplicationContext.BUNDLES = bundles;
        for (String n : classNames()) {
            try {
                // false: loading does not initialize the class, so only classes that have
                // init(I18N[]) run their static initializers, when init is invoked.
                Method m = Class.forName(n, false, WebConfig.class.getClassLoader()).getDeclaredMethod("init", I18N[].class);
                // An instance method named init is skipped.
                if (!Modifier.isStatic(m.getModifiers())) continue;
                // Private and package-private init methods are called too.
                m.setAccessible(true);
                m.invoke(null, (Object) bundles);
            } catch (NoSuchMethodException e) {
                // no labels to set
            } catch (Throwable e) {
                // Any other failure, a class that cannot load included, is logged and the scan
                // goes on.
                LOG.warn("I18N init of " + n + " failed", e);
            }
        }
    }

    private static Class<?> load(String name) {
        // An empty name means the setting is unset: no class and no warning.
        if (name == null || name.length() == 0) return null;
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            LOG.warn("Class " + name + " named in the settings is not there: " + e);
            return null;
        }
    }

    private static Object construct(Class<?> c) {
        try {
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make " + c.getName(), e);
        }
    }

    /** The names of the classes that were built with this one (its folder or jar). */
    private static List<String> classNames() throws IOException {
        List<String> names = new ArrayList<String>();
        // The folder or jar WebConfig was loaded from; classes in other jars are not scanned.
        URL root = WebConfig.class.getProtectionDomain().getCodeSource().getLocation();
        File f;
        try {
            f = new File(root.toURI());
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (f.isDirectory()) {
            classNames(f, "", names);
        } else {
            try (JarFile jar = new JarFile(f)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                    String n = e.nextElement().getName();
                    // "mm/spring/Main.class" gives "mm.spring.Main"; 6 is the length of ".class",
                    // and inner classes come as Outer$Inner.
                    if (n.endsWith(".class")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                }
            }
        }
        return names;
    }

    private static void classNames(File dir, String pkg, List<String> names) {
        File[] fs = dir.listFiles();
        // listFiles gives null for a folder it cannot read, which is then skipped.
        if (fs == null) return;
        for (File f : fs) {
            // The package prefix grows by each folder name and a dot.
            if (f.isDirectory()) classNames(f, pkg + f.getName() + ".", names);
            else if (f.getName().endsWith(".class")) names.add(pkg + f.getName().substring(0, f.getName().length() - 6));
        }
    }

    /** Hands every handler parameter of type ApplicationContext the request's context. */
    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new HandlerMethodArgumentResolver() {
            public boolean supportsParameter(MethodParameter p) {
                // Exact type only; a parameter of a subclass of ApplicationContext is not resolved
                // here.
                return p.getParameterType() == ApplicationContext.class;
            }

            public Object resolveArgument(MethodParameter p, ModelAndViewContainer mav, NativeWebRequest r, WebDataBinderFactory f) {
                // Called for each such parameter; of() gives the one context made for this
                // request.
                return ApplicationContext.of(r.getNativeRequest(HttpServletRequest.class), r.getNativeResponse(HttpServletResponse.class));
            }
        });
    }

    /** Unbinds the request's context from the thread and the request when the request is done. */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new HandlerInterceptorAdapter() {
            @Override
            public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
                // Runs also when the handler threw, so no context stays bound to the thread for
                // its next request.
                ApplicationContext.release(request);
            }
        });
    }

    /** JSONObject answers of @ResponseBody handlers as JSON text. */
    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Index 0 puts it ahead of Spring's own converters for JSONObject.
        converters.add(0, new AbstractHttpMessageConverter<JSONObject>(new MediaType("application", "json", StandardCharsets.UTF_8)) {
            protected boolean supports(Class<?> c) {
                return JSONObject.class.isAssignableFrom(c);
            }

            protected JSONObject readInternal(Class<? extends JSONObject> c, HttpInputMessage in) throws IOException {
                // The body is read whole as UTF-8 text.
                return JSONObject.fromObject(mm.application.ApplicationUtil.toString(in.getBody()));
            }

            protected void writeInternal(JSONObject o, HttpOutputMessage out) throws IOException {
                OutputStreamWriter w = new OutputStreamWriter(out.getBody(), StandardCharsets.UTF_8);
                w.write(o.toString());
                // Flushed, not closed, so the stream stays with the container.
                w.flush();
            }
        });
    }

    /** Puts the Renderer handler ahead of Spring's own return-value handlers. */
    @Bean
    public static BeanPostProcessor rendererFirst() {
        // The method is static so Spring can make this post-processor before WebConfig itself.
        return new BeanPostProcessor() {
            public Object postProcessBeforeInitialization(Object bean, String name) {
                return bean;
            }

            public Object postProcessAfterInitialization(Object bean, String name) {
                if (bean instanceof RequestMappingHandlerAdapter) {
                    RequestMappingHandlerAdapter a = (RequestMappingHandlerAdapter) bean;
                    List<HandlerMethodReturnValueHandler> hs = new ArrayList<HandlerMethodReturnValueHandler>();
                    // First in the list, so a Renderer or void return is handled here before
                    // Spring's handlers see it.
                    hs.add(new RendererHandler());
                    hs.addAll(a.getReturnValueHandlers());
                    // setReturnValueHandlers replaces the whole list, so Spring's handlers are
                    // added back after this one.
                    a.setReturnValueHandlers(hs);
                }
                return bean;
            }
        };
    }

    /** Writes a returned Renderer to the response (see the class comment). */
    static class RendererHandler implements HandlerMethodReturnValueHandler {

        /** A Renderer, or void from a handler given the context (it wrote the response through it). */
        public boolean supportsReturnType(MethodParameter t) {
            // A void handler that takes the context is claimed too, so Spring marks the request
            // handled instead of looking for a view.
            return Renderer.class.isAssignableFrom(t.getParameterType())
                || t.getParameterType() == void.class && java.util.Arrays.asList(t.getMethod().getParameterTypes()).contains(ApplicationContext.class);
        }

        public void handleReturnValue(Object v, MethodParameter t, ModelAndViewContainer mav, NativeWebRequest r) throws Exception {
            // Set before anything else, so no view is resolved, also for null and void returns.
            mav.setRequestHandled(true);
            // null, which every void return gives, means the handler wrote the response itself.
            if (v == null) return;
            HttpServletRequest req = r.getNativeRequest(HttpServletRequest.class);
            HttpServletResponse res = r.getNativeResponse(HttpServletResponse.class);
            ApplicationContext c = ApplicationContext.of(req, res);
            Renderer page = (Renderer) v;
            // A Redirect acts through the context; it gets no writer and no template.
            if (page instanceof ApplicationContext.Redirect) {
                page.render(null, c);
                return;
            }
            // A page that is a Setup prepares the context before the template is chosen and
            // rendering starts.
            if (page instanceof ApplicationContext.Setup) ((ApplicationContext.Setup) page).setup(c);
            if (PAGE_TEMPLATE != null && !(page instanceof Renderer.Str) && !(page instanceof Wrapper) && !template(page)
                    && !Misc.isAJAX(req)) {
                // Made through getInstance, so CLASS_OVERRIDES can replace the template class.
                Object tpl = c.getInstance(PAGE_TEMPLATE);
                // The template must have a public Renderer field named content; content() gives
                // null otherwise.
                content(tpl.getClass()).set(tpl, page);
                // Stored in the context before rendering starts, under this name.
                c.set("_UI_TEMPLATE_OBJECT_", tpl);
                page = (Renderer) tpl;
            }
            // Set before getWriter, so the writer encodes in UTF-8.
            res.setContentType("text/html; charset=UTF-8");
            PrintWriter out = res.getWriter();
            page.render(out, c);
            out.flush();
        }

        /** Whether the page is a page template itself: it has a type of PAGE_TEMPLATE's besides Renderer. */
        private static boolean template(Renderer page) {
            // Only interfaces the template class declares itself count, not those of its
            // superclasses.
            for (Class<?> i : PAGE_TEMPLATE.getInterfaces())
                if (i != Renderer.class && i.isInstance(page)) return true;
            return false;
        }

        /** The public Renderer field "content" of a template, or null. */
        private static Field content(Class<?> k) {
            try {
                Field f = k.getField("content");
                // A content field of another type counts as absent.
                return Renderer.class.isAssignableFrom(f.getType()) ? f : null;
            } catch (NoSuchFieldException e) {
                return null;
            }
        }
    }
}
