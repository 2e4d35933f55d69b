package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Mini-site contents, services and events of a shop and of a user. */
public class ContentJobsTest extends ShopTestBase {

    /**
     * Story.site holds the shop's sid for shop content and the user's uid for user content.
     */
    String count = "SELECT count(*) FROM Story WHERE site=? AND title=?";

    @Test
    public void shopContents() throws Exception {
        MockHttpSession s = signup(null);
        String hsid = shop(s), sid = sid(hsid), p = "/shop/" + hsid;
        mvc.perform(post(p + "/admin/add/news").session(s).with(csrf()).param("_t_", "1").param("title", "Opening").param("content", "Monday"))
                .andExpect(redirectedUrl(p + "/admin/news"));
        mvc.perform(post(p + "/admin/add/faq").session(s).with(csrf()).param("_t_", "1").param("title", "Delivery?").param("content", "Yes"));
        mvc.perform(get(p + "/news")).andExpect(content().string(containsString("Opening")));
        mvc.perform(get(p + "/faqs")).andExpect(content().string(containsString("Delivery?")));
        // Also checks that the news got a submit date when it was added.
        String news = jdbc.queryForObject("SELECT sid FROM Story WHERE site=? AND type='news' AND submitDate IS NOT NULL", String.class, sid);
        mvc.perform(get(p + "/news/" + news)).andExpect(content().string(containsString("Monday")));
        mvc.perform(post(p + "/admin/edit/news/" + news).session(s).with(csrf()).param("_t_", "1").param("title", "Opened").param("content", "x"));
        // The edit renames the row in place; remove then deletes it.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(count, Integer.class, sid, "Opened"));
        mvc.perform(post(p + "/admin/remove/news/" + news).session(s).with(csrf()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(count, Integer.class, sid, "Opened"));
        // Contacting a shop needs no session.
        mvc.perform(post(p + "/contact").with(csrf()).param("_t_", "1").param("email", "v@test.local").param("content", "Open Sunday?"))
                .andExpect(content().string(containsString("Thank you for contacting us")));
        // The message is kept as an Email of type CONTACT pointing at the shop's sid.
        assertEquals("Open Sunday?", jdbc.queryForObject("SELECT content FROM Email WHERE type='CONTACT' AND ref_pid=? AND createdDate IS NOT NULL", String.class, sid));
        mvc.perform(post(p + "/subscribe").with(csrf()).param("email", "v@test.local")).andExpect(content().string(containsString("v@test.local")));
        // Subscribing gives the shop exactly one subscription row.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM Subscriptor WHERE sid=?", Integer.class, sid));
    }

    @Test
    public void userContents() throws Exception {
        MockHttpSession s = signup(null);
        String uid = uid(s), u = "/user/" + uid;
        mvc.perform(post(u + "/account/add/article").session(s).with(csrf()).param("_t_", "1").param("title", "Glazes").param("content", "Blue"))
                .andExpect(redirectedUrl(u + "/account/articles"));
        mvc.perform(get(u + "/articles")).andExpect(content().string(containsString("Glazes")));
        // At this point the article is the user's only story.
        String a = jdbc.queryForObject("SELECT sid FROM Story WHERE site=?", String.class, uid);
        mvc.perform(post(u + "/account/remove/article/" + a).session(s).with(csrf()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(count, Integer.class, uid, "Glazes"));
        // Another signed-in user writes to this one; the Email row points at the receiving uid.
        mvc.perform(post(u + "/contact").session(signup(null)).with(csrf()).param("_t_", "1").param("content", "Hi"));
        assertEquals("Hi", jdbc.queryForObject("SELECT content FROM Email WHERE type='CONTACT' AND ref_pid=?", String.class, uid));
    }

    @Test
    public void services() throws Exception {
        MockHttpSession s = signup(null);
        // Service ids are picked by the client.
        String hsid = shop(s), p = "/shop/" + hsid, x = id(), y = id(), uid = uid(s);
        mvc.perform(post(p + "/admin/add/service").session(s).with(csrf()).param("_t_", "1").param("xid", x).param("name", "Framing")
                .param("description", "Frames")).andExpect(redirectedUrl(p + "/admin"));
        // The admin list links to the edit page by that id.
        mvc.perform(get(p + "/admin/services").session(s)).andExpect(content().string(containsString(p + "/admin/edit/service/" + x)));
        mvc.perform(get(p + "/services")).andExpect(content().string(containsString("Framing")));
        mvc.perform(get(p + "/service/" + x)).andExpect(content().string(containsString("Frames")));
        mvc.perform(post(p + "/admin/edit/service/" + x).session(s).with(csrf()).param("_t_", "1").param("name", "Reframing"));
        assertEquals("Reframing", jdbc.queryForObject("SELECT name FROM Service WHERE id=?", String.class, x));
        mvc.perform(post(p + "/admin/remove/service/" + x).session(s).with(csrf()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Service WHERE id=?", Integer.class, x));
        // Users can offer services too, under their own uid.
        mvc.perform(post("/user/" + uid + "/account/add/service").session(s).with(csrf()).param("_t_", "1").param("xid", y).param("name", "Lessons"));
        mvc.perform(get("/user/" + uid + "/services")).andExpect(content().string(containsString("Lessons")));
    }

    @Test
    public void events() throws Exception {
        MockHttpSession s = signup(null);
        String hsid = shop(s), sid = sid(hsid), a = "/shop/" + hsid + "/admin/";
        mvc.perform(post(a + "add/exhibition").session(s).with(csrf()).param("_t_", "1").param("name", "Glass Show")
                .param("start_date", "03/01/2027").param("end_date", "03/05/2027")).andExpect(redirectedUrl(a + "exhibitions"));
        // The event is tied to the shop through cid, which holds the shop's sid.
        String e = jdbc.queryForObject("SELECT id FROM Event WHERE cid=?", String.class, sid);
        mvc.perform(get("/shop/" + hsid + "/exhibitions")).andExpect(content().string(containsString("Glass Show")));
        mvc.perform(get("/shop/" + hsid + "/exhibition/" + e)).andExpect(content().string(containsString("Glass Show")));
        mvc.perform(get(a + "exhibitions").session(s)).andExpect(content().string(containsString("Glass Show")));
        // The edit moves both dates and renames the event.
        mvc.perform(post(a + "exhibition/" + e + "/edit").session(s).with(csrf()).param("_t_", "1").param("name", "Glass Fair")
                .param("start_date", "03/02/2027").param("end_date", "03/06/2027"));
        assertEquals("Glass Fair", jdbc.queryForObject("SELECT name FROM Event WHERE id=?", String.class, e));
        mvc.perform(post(a + "exhibition/" + e + "/remove").session(s).with(csrf()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Event WHERE id=?", Integer.class, e));
    }
}
