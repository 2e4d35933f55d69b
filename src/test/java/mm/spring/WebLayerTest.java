/*
 * Checks how WebConfig turns a controller's returned Renderer into a response. The nested Pages
 * controller supplies the handlers, and Page is swapped in as the page template around each test
 * so the expected HTML is exact. The cases are: a Renderer placed in the template, a Renderer.Str
 * written alone, an Ajax request that skips the template, a null return after the handler wrote
 * the body itself, redirects, a validated form bound from the request, and 404s from a thrown
 * exception and from an unmapped path.
 */
package mm.spring;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.hibernate.validator.constraints.NotEmpty;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.csrf.CsrfToken;
import org.springframework.security.web.csrf.DefaultCsrfToken;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.context.WebApplicationContext;

/** The paths every page rests on, through WebConfig's resolver and Renderer handler. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = { WebConfig.class, WebLayerTest.Pages.class })
public class WebLayerTest {

    /** A page template: the content between two markers. */
    public static class Page implements Renderer {
        /**
         * Defaults to Renderer.NULL, so a Page whose content is never set still renders. The tests
         * expect WebConfig to put the handler's Renderer here.
         */
        public transient Renderer content = NULL;

        public void render(PrintWriter out, ApplicationContext c) throws IOException {
            // Prints "?" unless the context holds this very page under _UI_TEMPLATE_OBJECT_. The
            // exact-string checks therefore also prove the template instance was stored there.
            out.print("<html>" + (c.get("_UI_TEMPLATE_OBJECT_") == this ? "" : "?"));
            content.render(out, c);
            out.print("</html>");
        }
    }

    // A form object built by its static GetInstance. The @NotEmpty on name is what makes an empty
    // submitted name an error in formSubmitWithError.
    public static class NameForm implements Renderer {
        @NotEmpty
        public String name;
        /**
         * Read by the /form handler through hasErrors(), so it has to be filled in by the time the
         * handler gets the form, whether or not there are errors.
         */
        public transient Errors _ERRORS_;

        public static NameForm GetInstance(HttpServletRequest r) {
            NameForm f = new NameForm();
            // Only a submitted request (the tests mark one with _t_=1) binds name. On a plain GET,
            // name stays null and the page must show no error.
            if (Renderer.Util.isSubmit(r)) f.name = r.getParameter("name");
            return f;
        }

        public void render(PrintWriter out, ApplicationContext c) {
            // A null e leaves the span out. Util.ts(c) is expected to print the hidden _csrf input
            // that the GET in formSubmitWithError looks for.
            String e = Support.error(c, _ERRORS_, "name");
            out.print("<form>" + Renderer.Util.ts(c) + (e == null ? "" : "<span class=\"error\">" + e + "</span>") + "</form>");
        }
    }

    @Controller
    public static class Pages {
        @RequestMapping("/hello/{who}")
        public Renderer hello(ApplicationContext c) {
            // getString reads the {who} path variable, so /hello/bob gives "hi bob", written
            // without the template.
            return new Renderer.Str("hi " + c.getString("who"));
        }

        @RequestMapping("/page/{who}")
        public Renderer page(final ApplicationContext c) {
            // The anonymous Renderer keeps the handler's context c and compares the render-time
            // context x with ApplicationContext.get(). A "?" in the output would show that they
            // differ.
            return new Renderer() {
                public void render(PrintWriter out, ApplicationContext x) {
                    out.print("<p>" + c.getString("who") + (x == ApplicationContext.get() ? "" : "?") + "</p>");
                }
            };
        }

        @RequestMapping("/written")
        public Renderer written(ApplicationContext c) throws IOException {
            // Writes the body straight to the response and returns null. nullMeansWritten expects
            // exactly "written", with nothing rendered around it.
            c.response().getWriter().print("written");
            return null;
        }

        @RequestMapping("/go")
        public Renderer go(ApplicationContext c) {
            // A bare name. The redirect test expects it to land on /home.
            return c.redirect("home");
        }

        @RequestMapping("/form")
        public Renderer form(ApplicationContext c) {
            NameForm f = c.getInstance(NameForm.class);
            // A GET, or a submit with errors, falls through and shows the form again. Only a valid
            // submit redirects to done.
            if (c.isSubmit() && !f._ERRORS_.hasErrors()) return c.redirect("done");
            return f;
        }

        @RequestMapping("/missing")
        public Renderer missing(ApplicationContext c) {
            // Thrown from the handler. notFound expects it to come out as a 404, the same status
            // as a path that has no mapping.
            throw new HttpStatus_404_Exception();
        }
    }

    @Autowired
    WebApplicationContext wac;
    MockMvc mvc;
    Class<?> template;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(wac).build();
        // Saves the static template before installing Page. tearDown puts it back, so later users
        // of the static field see the value they had before.
        template = WebConfig.PAGE_TEMPLATE;
        WebConfig.PAGE_TEMPLATE = Page.class;
    }

    @After
    public void tearDown() {
        WebConfig.PAGE_TEMPLATE = template;
    }

    @Test
    public void pageInTemplateAndStrAlone() throws Exception {
        mvc.perform(get("/page/bob")).andExpect(status().isOk()).andExpect(content().string("<html><p>bob</p></html>"))
            .andExpect(content().contentType("text/html;charset=UTF-8"));
        mvc.perform(get("/hello/bob")).andExpect(content().string("hi bob"));
        // The same page requested with X-Requested-With: XMLHttpRequest comes back without the
        // template around it.
        mvc.perform(get("/page/bob").header("X-Requested-With", "XMLHttpRequest")).andExpect(content().string("<p>bob</p>"));
    }

    @Test
    public void nullMeansWritten() throws Exception {
        mvc.perform(get("/written")).andExpect(status().isOk()).andExpect(content().string("written"));
    }

    @Test
    public void redirect() throws Exception {
        mvc.perform(get("/go")).andExpect(redirectedUrl("/home"));
        mvc.perform(post("/form").param("_t_", "1").param("name", "x")).andExpect(redirectedUrl("/done"));
    }

    @Test
    public void formSubmitWithError() throws Exception {
        CsrfToken token = new DefaultCsrfToken("X-CSRF-TOKEN", "_csrf", "tok");
        // The token goes in as a request attribute under CsrfToken's class name. The form's render
        // is expected to find it there and print it as a hidden _csrf input with value tok.
        mvc.perform(get("/form").requestAttr(CsrfToken.class.getName(), token))
            .andExpect(content().string(containsString("<input type=\"hidden\" name=\"_csrf\" value=\"tok\">")))
            .andExpect(content().string(not(containsString("class=\"error\""))));
        // An empty name fails @NotEmpty. The answer is still 200, and the form is shown again
        // inside the template with the error span.
        mvc.perform(post("/form").param("_t_", "1").param("name", ""))
            .andExpect(status().isOk())
            .andExpect(content().string(containsString("<html><form>")))
            .andExpect(content().string(containsString("<span class=\"error\">")));
    }

    @Test
    public void notFound() throws Exception {
        mvc.perform(get("/missing")).andExpect(status().isNotFound());
        mvc.perform(get("/no/such/page")).andExpect(status().isNotFound());
    }
}
