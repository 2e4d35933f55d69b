package mm.spring;

import javax.servlet.MultipartConfigElement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts the site on embedded Jetty: Spring's DispatcherServlet on {@link WebConfig},
 * the Spring Security filter chain, and multipart support.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        // Runs before the Spring context is made, so the stubs run ahead of every bean.
        startStubs();
        AnnotationConfigWebApplicationContext spring = new AnnotationConfigWebApplicationContext();
        spring.register(WebConfig.class);
        // The PORT setting, 8080 by default; a value that is not a number stops start-up.
        Server server = new Server(Integer.parseInt(WebConfig.setting("PORT", "8080")));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        ServletHolder dispatcher = new ServletHolder(new DispatcherServlet(spring));
        // Sizes of -1 mean no limit for a file or for a whole request.
        dispatcher.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir"), -1, -1, 1)); // on disk at once, so that transferTo takes an absolute path
        context.addServlet(dispatcher, "/*");
        context.addEventListener(new ContextLoaderListener(spring));
        // DelegatingFilterProxy finds the bean springSecurityFilterChain, which @EnableWebSecurity
        // defines, in the same context.
        context.addFilter(new FilterHolder(new DelegatingFilterProxy("springSecurityFilterChain", spring)), "/*", null);
        WebConfig.errorPages(context);
        server.setHandler(context);
        server.start();
        server.join();
    }

    private static boolean stubsStarted;

    /** Starts, once, the stand-ins of stubs/ that the setting STUBS names (each a Runnable). */
    public static synchronized void startStubs() throws Exception {
        if (stubsStarted) return;
        // Set before the stubs run, so a stub that calls back in or fails is not run a second
        // time.
        stubsStarted = true;
        // Empty names from stray commas are skipped; each class needs a public no-argument
        // constructor and must be a Runnable.
        for (String stub : WebConfig.setting("STUBS", "").split(","))
            if (!stub.trim().isEmpty()) ((Runnable) Class.forName(stub.trim()).newInstance()).run();
    }
}
