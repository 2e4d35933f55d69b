/*
 * Boots the full WebConfig context as a web application. It checks that the injected JdbcTemplate
 * reaches the database with SELECT 1, and that a MockMvc built on the same context answers GET
 * /about with 200.
 */
package mm.spring;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import javax.inject.Inject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class StartTest {

    @Inject
    WebApplicationContext wac;

    @Inject
    JdbcTemplate jdbc;

    @Test
    public void startsOnTheDatabaseAndAnswers() throws Exception {
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT 1", Integer.class));
        // Built from the injected context, so the request passes through WebConfig's own handlers
        // and resolvers.
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(wac).build();
        assertEquals(200, mvc.perform(get("/about")).andReturn().getResponse().getStatus());
    }
}
