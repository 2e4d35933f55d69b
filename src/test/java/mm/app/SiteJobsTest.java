/*
 * Exercises the site-wide pages through MockMvc: home and static pages, help contents, FAQ,
 * feedback and contact forms, error pages and the admin's user, request, featured and location
 * tools. Requests are sent anonymously or with signed-up or admin sessions from JobTest, and
 * results are checked in the HTML, in redirects and in database rows. The error test follows one
 * failure from its redirect through the admin error log until it is removed.
 */
package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;


import mm.JobTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Home and static pages, help contents, FAQ, feedback and contact, error pages. */
public class SiteJobsTest extends JobTest {

    /**
     * Checks the home redirects and the content of the static pages, the project task form,
     * pricing and the error page.
     */
    @Test
    public void staticPages() throws Exception {
        mvc.perform(get("/home")).andExpect(redirectedUrl("/login"));
        // /home sends an anonymous visitor to /login and a signed-in user to /account.
        mvc.perform(get("/home").session(signup(null))).andExpect(redirectedUrl("/account"));
        mvc.perform(get("/about")).andExpect(content().string(containsString("About HarvestCrate")))
                .andExpect(content().string(containsString("<title>HarvestCrate")))
                .andExpect(content().string(containsString("Copyright HarvestCrate")))
                .andExpect(content().string(containsString("action=\"/search/items\"><input type=\"text\" name=\"q\"")));
        // The company_name placeholder must be replaced on the terms and privacy pages, never
        // shown as is.
        mvc.perform(get("/tos")).andExpect(content().string(containsString("Terms of Service")))
                .andExpect(content().string(not(containsString("company_name")))).andExpect(content().string(containsString("Email: support@localhost")));
        mvc.perform(get("/privacy")).andExpect(content().string(containsString("What This Privacy Policy Covers")))
                .andExpect(content().string(not(containsString("company_name"))));
        mvc.perform(get("/blogs")).andExpect(content().string(containsString(">Blogs</h1>")));
        // A project path built from id() still renders the add-task form for a signed-in user.
        mvc.perform(get("/project/p" + id() + "/add/task").session(signup(null))).andExpect(content().string(containsString("Task name")));
        mvc.perform(get("/pricing")).andExpect(status().isOk());
        // The error page echoes the given error_id back.
        mvc.perform(get("/error").param("error_id", "e42")).andExpect(content().string(containsString("error-id: e42")));
    }

    /**
     * Creates, renders and edits a help topic whose key the test chooses itself.
     */
    @Test
    public void helpContents() throws Exception {
        MockHttpSession s = signup(null);
        // The topic key is made by the test and sent as hsid, and creation redirects to
        // /help/content/{hsid}.
        String hsid = "h" + id();
        mvc.perform(post("/add/content").session(s).with(csrf()).param("_t_", "1").param("title", "Shipping")
                .param("hsid", hsid).param("content", "<p>Weekly</p>")).andExpect(redirectedUrl("/help/content/" + hsid));
        // The page renders the title as an h2 directly followed by the stored HTML.
        mvc.perform(get("/help/content/" + hsid)).andExpect(content().string(containsString("<h2>Shipping</h2><p>Weekly</p>")));
        // The edit form is selected by the topic parameter and is prefilled with the current
        // title.
        mvc.perform(get("/edit/content").session(s).param("topic", hsid)).andExpect(content().string(containsString("value=\"Shipping\"")));
        mvc.perform(post("/edit/content").session(s).with(csrf()).param("topic", hsid).param("_t_", "1")
                .param("title", "Shipping 2").param("content", "<p>Daily</p>"));
        assertEquals("Shipping 2", jdbc.queryForObject("SELECT title FROM SiteContent WHERE hsid=?", String.class, hsid));
        mvc.perform(get("/help/content/" + hsid)).andExpect(content().string(containsString("<h2>Shipping 2</h2><p>Daily</p>")));
    }

    @Test
    public void faq() throws Exception {
        // The FAQ index links to topic pages by path, and the password topic page answers the
        // forgotten-password question.
        mvc.perform(get("/faq")).andExpect(content().string(containsString("href=\"/faq/account/password\"")));
        mvc.perform(get("/faq/account/password")).andExpect(content().string(containsString("I forgot my password.")));
    }

    /**
     * Posts feedback from a user and a contact message from an anonymous visitor, then lists,
     * edits, guards and removes the feedback.
     */
    @Test
    public void feedbackAndContact() throws Exception {
        MockHttpSession s = signup(null);
        // fb and ct are ids chosen by the test and placed in the post paths; the rows are later
        // looked up by them.
        String uid = uid(s), fb = id(), ct = id();
        mvc.perform(post("/feedback/" + fb).session(s).with(csrf()).param("_t_", "1").param("subject", "Slow").param("message", "Slow page"))
                .andExpect(content().string(containsString("Thank you. We will address your feedback")));
        // The contact form needs no session, and its row in Feedback gets type contact.
        mvc.perform(post("/contact/" + ct).with(csrf()).param("_t_", "1").param("name", "Zed").param("email", "z@test.local")
                .param("subject", "Hello").param("message", "Delivery?")).andExpect(content().string(containsString("Thank you.")));
        assertEquals("contact", jdbc.queryForObject("SELECT type FROM Feedback WHERE id=?", String.class, ct));
        String a = "/user/" + uid + "/account/";
        mvc.perform(get(a + "site/feedbacks").session(s)).andExpect(content().string(containsString("Slow page")))
                .andExpect(content().string(containsString("href=\"" + a + "site/feedbacks\"")));
        // Editing stores the new subject in Feedback.title and redirects to the feedback list.
        mvc.perform(post(a + "edit/feedback/" + fb).session(s).with(csrf()).param("_t_", "1").param("subject", "Slower").param("message", "x"))
                .andExpect(redirectedUrl(a + "site/feedbacks"));
        assertEquals("Slower", jdbc.queryForObject("SELECT title FROM Feedback WHERE id=?", String.class, fb));
        // another user may not edit it
        mvc.perform(get(a + "edit/feedback/" + fb).session(signup(null))).andExpect(redirectedUrlPattern("/errors/403.html?page=user/*/account/edit/feedback/*"));
        mvc.perform(post(a + "remove/feedback/" + fb).session(s).with(csrf())).andExpect(redirectedUrl(a + "site/feedbacks"));
        // Removal deletes the row and redirects back to the list.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Feedback WHERE id=?", Integer.class, fb));
    }

    @Test
    public void errors() throws Exception {
        // The static error pages return the matching 404 and 403 status codes.
        mvc.perform(get("/errors/404.html")).andExpect(status().isNotFound()).andExpect(content().string(containsString("is not here")));
        mvc.perform(get("/errors/403.html")).andExpect(status().isForbidden());
        // a wrong topic fails; the error is logged, listed to the admin, shown and removed
        MockHttpSession admin = signup("admin");
        String url = mvc.perform(get("/edit/content").session(admin).param("topic", "no" + id()))
                .andExpect(redirectedUrlPattern("/error?page=edit/content*")).andReturn().getResponse().getRedirectedUrl();
        // The error id is the text after "error_id=", whose 9 characters are skipped; this relies
        // on error_id being the last parameter in the URL.
        String eid = url.substring(url.indexOf("error_id=") + 9);
        mvc.perform(get("/admin/errors").session(admin)).andExpect(content().string(containsString(eid)));
        // The logged detail for the unknown topic names a NullPointerException.
        mvc.perform(get("/admin/error/" + eid).session(admin)).andExpect(content().string(containsString("NullPointerException")));
        mvc.perform(get("/admin/error/" + eid + "/remove").session(admin));
        // Removing the entry deletes its ErrorLog row.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM ErrorLog WHERE id=?", Integer.class, eid));
    }

    /**
     * Checks the admin dashboard, role changes, password resets and taking over a user's session
     * by email.
     */
    @Test
    public void adminUsers() throws Exception {
        MockHttpSession admin = signup("admin"), s = signup(null);
        String u = uid(s), email = jdbc.queryForObject("SELECT email FROM User WHERE uid=?", String.class, u);
        mvc.perform(get("/admin").session(admin)).andExpect(content().string(containsString("User type requests")));
        mvc.perform(get("/admin/users").session(admin)).andExpect(status().isOk());
        mvc.perform(post("/admin/set_role").session(admin).with(csrf()).param("_t_", "1").param("huid", u).param("role", "editor"))
                .andExpect(redirectedUrl("/admin/users"));
        assertEquals("editor", jdbc.queryForObject("SELECT role FROM User WHERE uid=?", String.class, u));
        mvc.perform(post("/admin/change/password/" + u).session(admin).with(csrf()).param("_t_", "1")
                .param("new_password", "other22").param("new_password2", "other22")).andExpect(content().string(containsString("Your password has been reset")));
        // Logging in with the admin-set password succeeds and lands on /account.
        mvc.perform(post("/login/authenticate").with(csrf()).param("username", email).param("password", "other22")).andExpect(redirectedUrl("/account"));
        // Prefixing "no" to a real address gives an email no user has, so sudo reports "No such
        // user".
        mvc.perform(post("/admin/sudo").session(admin).with(csrf()).param("_t_", "1").param("email", "no" + email))
                .andExpect(content().string(containsString("No such user")));
        mvc.perform(post("/admin/sudo").session(admin).with(csrf()).param("_t_", "1").param("email", email)).andExpect(redirectedUrl("/user"));
        // After sudo the admin's session acts as the user: /account redirects to that user's
        // account.
        mvc.perform(get("/account").session(admin)).andExpect(redirectedUrl("/user/" + u + "/account"));
    }

    /**
     * Checks a user-type request through disapproval and approval, featured users with ranks, and
     * admin addresses.
     */
    @Test
    public void adminRequestsFeaturedLocations() throws Exception {
        MockHttpSession admin = signup("admin"), s = signup(null);
        String u = uid(s), c = "Farm " + id();
        mvc.perform(post("/user/" + u + "/account/request/utype/seller").session(s).with(csrf()).param("_t_", "1").param("content", c))
                .andExpect(content().string(containsString("Your request has been sent")));
        // The request is stored as an Email row found by its unique content c.
        String eid = jdbc.queryForObject("SELECT emailId FROM Email WHERE content=?", String.class, c);
        mvc.perform(get("/admin/requests/utype").session(admin)).andExpect(content().string(containsString(c)));
        mvc.perform(get("/admin/request/utype/message/" + eid + "/disapprove").session(admin));
        assertEquals("DISAPPROVED", jdbc.queryForObject("SELECT status FROM Email WHERE emailId=?", String.class, eid));
        mvc.perform(get("/admin/request/utype/message/" + eid + "/approve").session(admin));
        // Approval after a disapproval still changes the user's type to seller.
        assertEquals("seller", jdbc.queryForObject("SELECT type FROM User WHERE uid=?", String.class, u));

        // The comma-separated list includes "nobody", which has no user, and the post still
        // redirects normally.
        mvc.perform(post("/admin/add/featured/users").session(admin).with(csrf()).param("_t_", "1").param("items", u + ", nobody"))
                .andExpect(redirectedUrl("/admin/featured/users"));
        mvc.perform(get("/admin/featured/users").session(admin)).andExpect(content().string(containsString("name=index_" + u)));
        // A rank is posted in a field named index_ plus the uid and saved as Featured.rank for
        // type admin_user.
        mvc.perform(post("/admin/featured/users").session(admin).with(csrf()).param("_t_", "1").param("item", u).param("index_" + u, "7"));
        assertEquals(Integer.valueOf(7), jdbc.queryForObject("SELECT rank FROM Featured WHERE type='admin_user' AND sid=?", Integer.class, u));
        // A post with no item parameters removes every Featured row for the user.
        mvc.perform(post("/admin/featured/users").session(admin).with(csrf()).param("_t_", "1"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Featured WHERE sid=?", Integer.class, u));

        String loc = "l" + id();
        // The location_huid given by the test becomes the Address id, which the removal below
        // uses.
        mvc.perform(post("/admin/add/address/ajax").session(admin).with(csrf()).param("_t_", "1").param("location_huid", loc)
                .param("name", "Depot").param("location_name", "North").param("street_address", "1 Main St").param("city", "Springfield"))
                .andExpect(content().string(containsString("Springfield")));
        mvc.perform(get("/admin/locations").session(admin)).andExpect(content().string(containsString("1 Main St")));
        mvc.perform(post("/admin/remove/address").session(admin).with(csrf()).param("id", loc));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Address WHERE id=?", Integer.class, loc));
    }
}
