package mm;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.UUID;

import javax.inject.Inject;

import mm.spring.WebConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.web.FilterChainProxy;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** A job's test: the real configuration, its security filters and the real database. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public abstract class JobTest {

    @Inject
    protected WebApplicationContext wac;

    @Inject
    protected JdbcTemplate jdbc;

    @Inject
    FilterChainProxy springSecurityFilterChain;

    protected MockMvc mvc;

    @Before
    public void setUpMvc() {
        // Without the security filter chain, csrf() and the login form would have no effect and
        // sessions would hold no signed-in user.
        mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(springSecurityFilterChain).build();
    }

    /** A unique id for test data. */
    protected static String id() {
        // Twelve hex characters of a random UUID, so rows from separate tests in the shared
        // database do not clash.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** The uid of the session's signed-in user. */
    protected static String uid(MockHttpSession session) {
        // Reads the context stored under the session key Spring Security's session repository
        // uses; after a failed sign-in it is absent and this throws.
        return ((mm.application.ApplicationUser) ((SecurityContext) session.getAttribute("SPRING_SECURITY_CONTEXT"))
                .getAuthentication().getPrincipal()).getUid();
    }

    /** Signs up a new user with the given role (null for a plain one) and returns its signed-in session. */
    protected MockHttpSession signup(String role) throws Exception {
        String email = "u" + id() + "@test.local";
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/signup").session(session).with(csrf()).param("email", email).param("full_name", "Test User")
                .param("password", "secret1").param("c_password", "secret1"));
        if (role != null) jdbc.update("UPDATE User SET role=? WHERE email=?", role, email);
        // Signs in afresh after the role update, so the returned session's principal carries the
        // new role; the signup session is dropped.
        return login(email, "secret1");
    }

    /** Signs in through the login form and returns the session. */
    protected MockHttpSession login(String username, String password) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The response is not checked; a wrong password still returns a session, only one with no
        // signed-in user.
        mvc.perform(post("/login/authenticate").session(session).with(csrf()).param("username", username).param("password", password));
        return session;
    }
}
