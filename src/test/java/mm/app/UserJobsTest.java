/*
 * Drives the upload, account, settings, ajax and social-connection endpoints end to end through
 * the MockMvc instance and JDBC template inherited from JobTest. Each test first signs up a fresh
 * user to get a session, then sends requests with that session and a CSRF token. It checks both
 * the response body and the database rows that each request should leave behind. Later steps in a
 * test rely on rows made by earlier ones, so the order of requests within a test matters.
 */
package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import mm.JobTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** Uploads, the user account, account settings. */
public class UserJobsTest extends JobTest {

    /**
     * Builds an in-memory 40x30 RGB PNG (all pixels zero, so black) under the multipart part name
     * "file", which is the part name every upload endpoint here reads.
     */
    static MockMultipartFile png(String name) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", b);
        return new MockMultipartFile("file", name, "image/png", b.toByteArray());
    }

    @Test
    public void uploads() throws Exception {
        // The signed-up session authenticates every later request; a freshly generated id serves
        // as the upload set key "sid".
        MockHttpSession s = signup(null);
        String sid = id();
        for (String f : new String[] { "a.txt", "b.txt" })
            mvc.perform(fileUpload("/upload/file").file(new MockMultipartFile("file", f, "text/plain", ("text of " + f).getBytes()))
                    .session(s).with(csrf()).param("sid", sid).param("type", "doc")).andExpect(content().string(containsString(f)));
        // Ordering by file_name makes ids.get(0) the a.txt row and ids.get(1) the b.txt row.
        List<String> ids = jdbc.queryForList("SELECT id FROM Media WHERE sid=? ORDER BY file_name", String.class, sid);
        // The order is sent as pipe-wrapped ids, b then a, so a.txt moves to the second position
        // and its sort_index becomes 2.
        mvc.perform(post("/upload/set_order").session(s).with(csrf()).param("files", "|" + ids.get(1) + "||" + ids.get(0) + "|"));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT sort_index FROM Media WHERE id=?", Integer.class, ids.get(0)));
        mvc.perform(get("/upload/list_files").session(s).param("sid", sid)).andExpect(content().string(containsString("b.txt")));
        // The download body must be exactly the bytes uploaded for a.txt.
        mvc.perform(get("/upload/download_file").session(s).param("id", ids.get(0))).andExpect(content().string("text of a.txt"));
        // Removing a.txt must leave only b.txt under this sid.
        mvc.perform(post("/upload/remove_file").session(s).with(csrf()).param("sid", sid).param("id", ids.get(0)));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM Media WHERE sid=?", Integer.class, sid));
    }

    @Test
    public void account() throws Exception {
        MockHttpSession s = signup(null);
        // Account routes are built from the user's uid; a keeps its trailing slash so sub-paths
        // can be appended directly.
        String u = uid(s), a = "/user/" + u + "/account/";
        mvc.perform(fileUpload(a + "add/photo").file(png("barn.png")).session(s).with(csrf()).param("name", "Barn").param("description", "Red"))
                .andExpect(redirectedUrl(a + "photos"));
        // A user photo is stored in Media with sid set to the user's uid and type 'user_photo';
        // queryForObject also requires exactly one such row.
        String pid = jdbc.queryForObject("SELECT id FROM Media WHERE sid=? AND type='user_photo'", String.class, u);
        mvc.perform(get(a + "photos").session(s)).andExpect(content().string(containsString("Barn")));
        mvc.perform(post(a + "edit/photo/" + pid).session(s).with(csrf()).param("_t_", "1").param("name", "Barn 2").param("description", "x"));
        assertEquals("Barn 2", jdbc.queryForObject("SELECT name FROM Media WHERE id=?", String.class, pid));
        // a.substring(1) drops the leading slash before it is re-added, so the expected form
        // action is the same replace URL followed by a query string.
        mvc.perform(get(a + "replace/photo/" + pid).session(s)).andExpect(content().string(containsString("action='/" + a.substring(1) + "replace/photo/" + pid + "?")));
        mvc.perform(fileUpload(a + "replace/photo/" + pid).file(png("field.png")).session(s).with(csrf()));
        // Replacing keeps the same Media id but takes the new upload's file name.
        assertEquals("field.png", jdbc.queryForObject("SELECT file_name FROM Media WHERE id=?", String.class, pid));
        // Removal is done with a GET, and the row must then be gone.
        mvc.perform(get(a + "remove/photo/" + pid).session(s));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Media WHERE id=?", Integer.class, pid));

        // Builds a username from "u" plus the first ten characters of a fresh id; id() must return
        // at least ten characters or substring throws.
        String name = "u" + id().substring(0, 10);
        // The result of the two-letter name is not checked; only the second, longer name is
        // asserted below.
        mvc.perform(post(a + "edit/username").session(s).with(csrf()).param("_t_", "1").param("huid", "ab"));
        mvc.perform(post(a + "edit/username").session(s).with(csrf()).param("_t_", "1").param("huid", name));
        assertEquals(name, jdbc.queryForObject("SELECT username FROM User WHERE uid=?", String.class, u));
        mvc.perform(post(a + "edit/intro").session(s).with(csrf()).param("_t_", "1").param("content", "I grow apples"));
        mvc.perform(get(a + "edit/intro").session(s)).andExpect(content().string(containsString("I grow apples")));
        mvc.perform(fileUpload(a + "edit/profile/img").file(png("me.png")).session(s).with(csrf()));
        // The profile image is stored by key, "avatar" plus the uid, not by file name.
        assertEquals("avatar" + u, jdbc.queryForObject("SELECT img FROM User WHERE uid=?", String.class, u));
        // That key is then served as a JPEG at a size-named path; an unknown key returns 404.
        mvc.perform(get("/img/avatar" + u + "/icon.jpg")).andExpect(content().contentType("image/jpeg"));
        mvc.perform(get("/img/no" + u + "/big.jpg")).andExpect(status().isNotFound());
        // The crop save endpoint takes the image as a base64 PNG data URL in the raw request body;
        // only that the request runs is exercised here.
        mvc.perform(post(a + "crop/img/avatar" + u + "/save").session(s).with(csrf())
                .content("data:image/png;base64," + org.apache.commons.codec.binary.Base64.encodeBase64String(png("c.png").getBytes())));
        mvc.perform(get(a + "orders").session(s)).andExpect(content().string(containsString("You do not have any Orders yet.")));

        mvc.perform(post(a + "add/address/ajax").session(s).with(csrf()).param("_t_", "1").param("name", "Home").param("street_address", "7 Pine Rd"))
                .andExpect(content().string(containsString("7 Pine Rd")));
        // The account page must list the address added through the ajax call and include the
        // script that binds the remove-address click handler.
        mvc.perform(get("/user/" + u + "/account").session(s)).andExpect(content().string(containsString("7 Pine Rd")))
                .andExpect(content().string(containsString("$(\".rm_addr\").off(\"click\",rm_addr).click(rm_addr)")));
        mvc.perform(post(a + "edit/contact").session(s).with(csrf()).param("_t_", "1").param("name", "Work").param("street_address", "8 Mill Rd"));
        // The Work address made through edit/contact is looked up by contact_name so its id can be
        // used below.
        String work = jdbc.queryForObject("SELECT id FROM Address WHERE uid=? AND contact_name='Work'", String.class, u);
        mvc.perform(get(a + "set/primary_address").session(s).param("id", work));
        assertEquals("y", jdbc.queryForObject("SELECT is_primary FROM Address WHERE id=?", String.class, work));
        // Removing the address answers with an empty JSON object, and only the Home address
        // remains.
        mvc.perform(post(a + "remove/address").session(s).with(csrf()).param("id", work)).andExpect(content().string("{}"));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM Address WHERE uid=?", Integer.class, u));
    }

    @Test
    public void settings() throws Exception {
        // A second user supplies an email that is already in use.
        MockHttpSession s = signup(null), other = signup(null);
        String u = uid(s), a = "/user/" + u + "/account/settings/";
        mvc.perform(get(a).session(s)).andExpect(content().string(containsString("Change Password")));
        mvc.perform(post(a + "ajax/edit/name").session(s).with(csrf()).param("_t_", "1").param("user_first_name", "Daniel").param("user_last_name", "Dee"))
                .andExpect(content().string(containsString("Daniel  Dee")));
        mvc.perform(post(a + "ajax/edit/address").session(s).with(csrf()).param("_t_", "1").param("address_street", "3 Ash Ln").param("address_city", "Normal"))
                .andExpect(content().string(containsString("3 Ash Ln, Normal")));
        // Prefixing "n" gives an email that differs from the other user's, so the update should be
        // accepted.
        String taken = jdbc.queryForObject("SELECT email FROM User WHERE uid=?", String.class, uid(other)), mine = "n" + taken;
        mvc.perform(post(a + "ajax/edit/email").session(s).with(csrf()).param("_t_", "1").param("user_email", taken))
                .andExpect(content().string(containsString("Email already taken")));
        mvc.perform(post(a + "ajax/edit/email").session(s).with(csrf()).param("_t_", "1").param("user_email", mine))
                .andExpect(content().string(containsString("Email updated")));
        mvc.perform(post(a + "ajax/edit/password").session(s).with(csrf()).param("_t_", "1").param("cur_password", "wrong1")
                .param("new_password", "pass222").param("confirm_password", "pass222")).andExpect(content().string(containsString("Old password is not right.")));
        // The correct current password is the one the signup helper sets for a new user.
        mvc.perform(post(a + "ajax/edit/password").session(s).with(csrf()).param("_t_", "1").param("cur_password", "secret1")
                .param("new_password", "pass222").param("confirm_password", "pass222")).andExpect(content().string(containsString("Password updated")));
        // Logging in with the new email and password proves both changes were saved; this request
        // has no session.
        mvc.perform(post("/login/authenticate").with(csrf()).param("username", mine).param("password", "pass222")).andExpect(redirectedUrl("/account"));
        mvc.perform(fileUpload(a + "ajax/edit/profile_image").file(png("me.png")).session(s).with(csrf()))
                .andExpect(content().string(containsString("/img/avatar" + u + "/")));
    }

    @Test
    public void ajax() throws Exception {
        MockHttpSession s = signup(null);
        String u = uid(s), email = jdbc.queryForObject("SELECT email FROM User WHERE uid=?", String.class, u);
        // Subscribing with a new email answers SUCCESS, while an empty email answers ERROR.
        mvc.perform(post("/ajax/subscribe").with(csrf()).param("email", "s" + email)).andExpect(content().string("SUCCESS"));
        mvc.perform(post("/ajax/subscribe").with(csrf()).param("email", "")).andExpect(content().string("ERROR"));
        mvc.perform(post("/ajax/like/item").session(s).with(csrf()).param("item", "p1"));
        mvc.perform(post("/ajax/like/user").session(s).with(csrf()).param("item", "u1"));
        // Liked items and liked users go to per-user lists named by uid plus "$fav_items" or
        // "$fav_users"; one like each gives a total of two members.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM ListMember WHERE list IN (?, ?)", Integer.class, u + "$fav_items", u + "$fav_users"));
        // The check answers "false" for an email already registered and "true" for an unused one.
        mvc.perform(get("/ajax/valid/account/email").param("email", email)).andExpect(content().string("false"));
        mvc.perform(get("/ajax/valid/account/email").param("email", "x" + email)).andExpect(content().string("true"));
        // A handle owned by this user is reported as unavailable when checked for a different uid.
        mvc.perform(get("/ajax/valid/account/huid").param("huid", u).param("uid", "other")).andExpect(content().string("false"));
        // The new list's id is read from results.list_id in the JSON response; child_ids is sent
        // as a JSON array string.
        String list = net.sf.json.JSONObject.fromObject(mvc.perform(post("/ajax/create_list").session(s).with(csrf()).param("title", "Fall")
                .param("child_ids", "[\"p1\",\"p2\"]")).andReturn().getResponse().getContentAsString()).getJSONObject("results").getString("list_id");
        mvc.perform(post("/ajax/remove_from_list").session(s).with(csrf()).param("list", list).param("item", "p1"));
        // After p1 is removed, exactly one member, p2, must remain, since queryForObject fails on
        // any other row count.
        assertEquals("p2", jdbc.queryForObject("SELECT sid FROM ListMember WHERE list=?", String.class, list));
        mvc.perform(get("/ajax/renew_session").session(s)).andExpect(content().string(containsString("timeout")));
        // Each command in the JSON array adds one script line ending in a newline: "login" shows
        // the .need_login elements, and a "user" command whose uid matches the session user emits
        // its own js.
        mvc.perform(post("/api/client/setup").session(s).with(csrf()).contentType("application/json")
                .content("[{\"c\":\"login\"},{\"c\":\"user\",\"uid\":\"" + u + "\",\"js\":\"mine()\"}]"))
                .andExpect(content().string("$('.need_login').show()\nmine()\n"));
    }

    @Test
    public void socialConnections() throws Exception {
        MockHttpSession s = signup(null);
        // Inserts a twitter connection row directly so that the /connect page has something to
        // show for this user.
        jdbc.update("INSERT INTO UserConnection (userId, providerId, providerUserId, rank, displayName) VALUES (?, 'twitter', ?, 1, '@apples')", uid(s), id());
        mvc.perform(get("/connect").session(s)).andExpect(content().string(containsString("Connected twitter as @apples")))
                .andExpect(content().string(containsString("You are not yet connected to linkedin")));
        // Without a session, /connect redirects to login with page=connect and an error id.
        mvc.perform(get("/connect")).andExpect(redirectedUrlPattern("/login?page=connect&error_id=*"));
    }
}
