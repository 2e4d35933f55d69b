package mm.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;

/** The view type of the site: handlers return a Renderer, which writes its HTML to the response. */
public interface Renderer {

    /**
     * out is a response writer or, through Util.toString, a string buffer; IOException goes to the
     * caller.
     */
    void render(PrintWriter out, ApplicationContext ctx) throws IOException;

    /** Writes nothing; Validator.empty treats it as empty. */
    public static final Renderer NULL = new Renderer() {
        public void render(PrintWriter out, ApplicationContext ctx) {}
    };

    public static class Util {

        /** Name of the hidden field that marks a POST as the submit of a form that printed {@link #ts}. */
        public static final String SUBMIT = "_t_";

        /** Renders r with the context of the current thread (a dummy one when there is none). */
        public static String toString(Renderer r) throws IOException {
            ApplicationContext c = ApplicationContext.get();
            // Outside a request there is no current context, so a dummy one is used.
            return toString(r, c == null ? ApplicationContext.dummy() : c);
        }

        public static String toString(Renderer r, ApplicationContext c) throws IOException {
            StringWriter sw = new StringWriter();
            PrintWriter out = new PrintWriter(sw);
            r.render(out, c);
            // Flushed before the text is taken from the buffer.
            out.flush();
            return sw.toString();
        }

        /** The hidden fields every form prints: the submit marker and Spring Security's CSRF token. */
        public static String ts(ApplicationContext c) {
            // Only the name matters: isSubmit checks that the parameter is present, not its value.
            String s = "<input type=\"hidden\" name=\"" + SUBMIT + "\" value=\"1\">";
            String[] csrf = csrf(c);
            // Without a token only the submit marker is printed.
            if (csrf != null) s += "<input type=\"hidden\" name=\"" + csrf[0] + "\" value=\"" + csrf[1] + "\">";
            return s;
        }

        public static boolean isSubmit(HttpServletRequest r) {
            return r != null && r.getParameter(SUBMIT) != null;
        }

        /** Parameter name and value of the request's CSRF token, or null when there is none. */
        public static String[] csrf(ApplicationContext c) {
            HttpServletRequest r = c == null ? null : c.request();
            if (r == null) return null;
            // Looked up under the CsrfToken class name first, then under "_csrf"; anything that is
            // not a CsrfToken counts as none.
            Object t = r.getAttribute("org.springframework.security.web.csrf.CsrfToken");
            if (t == null) t = r.getAttribute("_csrf");
            if (!(t instanceof org.springframework.security.web.csrf.CsrfToken)) return null;
            org.springframework.security.web.csrf.CsrfToken token = (org.springframework.security.web.csrf.CsrfToken) t;
            return new String[] { token.getParameterName(), token.getToken() };
        }
    }

    /** Prints a string as it is; sent alone, not inside the page template. */
    public static class Str implements Renderer {
        private final String s;

        public Str(String s) {
            this.s = s;
        }

        public void render(PrintWriter out, ApplicationContext ctx) {
            // A null string prints nothing.
            if (s != null) out.print(s);
        }
    }
}
