/*
 * Exercises community features through MockMvc: blogs with publishing and comments, user-to-user
 * messages and mailbox folders, public profiles with friends and likes, and forum groups with
 * members and discussions. Each test signs up its own sessions and builds names with generated
 * suffixes, so rows from other tests do not match its queries. After each request, state is
 * checked either in the rendered page or with direct SQL through jdbc. Refusals are checked as
 * redirects to the 403 page or as unchanged rows.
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

import mm.JobTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Blogs, in-site messages, public profile, forum and groups. */
public class CommunityJobsTest extends JobTest {

    @Test
    public void blogs() throws Exception {
        MockHttpSession s = signup(null);
        // hsid is the blog's public URL handle; the Story's internal sid is read back by it below.
        String hsid = "b" + id();
        mvc.perform(post("/add/blog").session(s).with(csrf()).param("_t_", "1").param("title", "Apple harvest").param("hsid", hsid)
                .param("content", "<p>Apples are in</p>")).andExpect(redirectedUrl("/blog/" + hsid));
        String sid = jdbc.queryForObject("SELECT sid FROM Story WHERE hsid=?", String.class, hsid);
        // Editing keeps the same public URL even though the title changes.
        mvc.perform(post("/edit/blog/" + sid).session(s).with(csrf()).param("_t_", "1").param("title", "Pear harvest").param("content", "<p>Pears</p>"))
                .andExpect(redirectedUrl("/blog/" + hsid));
        // A subject of "no/shop" is rejected with the "Invalid Shop URL" message and the form is
        // re-rendered.
        mvc.perform(post("/edit/blog/" + sid).session(s).with(csrf()).param("_t_", "1").param("title", "X").param("subject", "no/shop"))
                .andExpect(content().string(containsString("Invalid Shop URL")));
        // Publishing redirects to the blog list and sets status to "published"; unpublishing below
        // sets "unpublished".
        mvc.perform(get("/publish/blog/" + sid).session(s)).andExpect(redirectedUrl("/blogs"));
        assertEquals("published", jdbc.queryForObject("SELECT status FROM Story WHERE sid=?", String.class, sid));
        mvc.perform(get("/unpublish/blog/" + sid).session(s));
        assertEquals("unpublished", jdbc.queryForObject("SELECT status FROM Story WHERE sid=?", String.class, sid));
        // The public blog list, requested without a session, still shows the new title after the
        // unpublish.
        mvc.perform(get("/blogs")).andExpect(content().string(containsString("Pear harvest")));
        // Another user's comment redirects to the comment anchor on the blog page.
        mvc.perform(post("/blog/" + hsid + "/comment").session(signup(null)).with(csrf()).param("_t_", "1").param("content", "Love pears"))
                .andExpect(redirectedUrl("/blog/" + hsid + "#comment"));
        // The page shows the comment and the count label "1 Comments".
        mvc.perform(get("/blog/" + hsid)).andExpect(content().string(containsString("Love pears")))
                .andExpect(content().string(containsString("1 Comments")));
        mvc.perform(get("/blog/" + hsid + "/comments")).andExpect(content().string(containsString("Love pears")));
        // Deleting removes the Story row entirely.
        mvc.perform(get("/delete/blog/" + sid).session(s));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Story WHERE sid=?", Integer.class, sid));
    }

    @Test
    public void messages() throws Exception {
        MockHttpSession a = signup(null), b = signup(null);
        String ua = uid(a), ub = uid(b), subj = "Hi " + id();
        // Sending returns an empty JSON object as its body.
        mvc.perform(post("/user/" + ub + "/send/message").session(a).with(csrf()).param("subject", subj).param("message", "Apples?").param("mtype", "message"))
                .andExpect(content().string("{}"));
        mvc.perform(post("/user/" + ub + "/send/message").session(a).with(csrf()).param("subject", subj + "2").param("message", "Pears?").param("mtype", "message"));
        // The two subjects differ, so each query matches one Email row.
        String m1 = jdbc.queryForObject("SELECT emailId FROM Email WHERE subject=?", String.class, subj);
        String m2 = jdbc.queryForObject("SELECT emailId FROM Email WHERE subject=?", String.class, subj + "2");
        String box = "/user/" + ub + "/mail/";
        mvc.perform(get(box + "messages").session(b)).andExpect(content().string(containsString(subj + "2")));
        mvc.perform(get("/user/" + ua + "/mail/messages/sent").session(a)).andExpect(content().string(containsString(subj)));
        mvc.perform(get(box + "message/" + m1).session(b)).andExpect(content().string(containsString("Apples?")));
        // a third user may not read it
        mvc.perform(get(box + "message/" + m1).session(signup(null))).andExpect(redirectedUrlPattern("/errors/403.html?page=user/*/mail/message/*"));
        // Archiving redirects to the inbox with a URL-encoded notice.
        mvc.perform(get(box + "message/" + m1 + "/archive").session(b)).andExpect(redirectedUrl("/user/" + ub + "/mail/messages?message=Message+Archived"));
        // The second message is deleted, which the trash check below finds.
        mvc.perform(get(box + "message/" + m2 + "/delete").session(b));
        mvc.perform(get(box + "messages/archived").session(b)).andExpect(content().string(containsString(subj)));
        mvc.perform(get(box + "messages/trash").session(b)).andExpect(content().string(containsString(subj + "2")));
        // subj is a prefix of subj + "2", so this one check shows that neither message is left in
        // the inbox.
        mvc.perform(get(box + "messages").session(b)).andExpect(content().string(not(containsString(subj))));
    }

    @Test
    public void profile() throws Exception {
        MockHttpSession a = signup(null), b = signup(null);
        String ua = uid(a), ub = uid(b);
        // b sets an intro that a's view of b's profile must show.
        mvc.perform(post("/user/" + ub + "/account/edit/intro").session(b).with(csrf()).param("_t_", "1").param("content", "I grow apples"));
        mvc.perform(get("/user/" + ub).session(a)).andExpect(content().string(containsString("I grow apples")));
        // Adding a friend redirects to the profile and stores one row from a to b.
        mvc.perform(post("/user/" + ub + "/add/friend").session(a).with(csrf())).andExpect(redirectedUrl("/user/" + ub));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM Friend WHERE ffrom=? AND fto=?", Integer.class, ua, ub));
        // Removing the friend leaves no Friend rows from a.
        mvc.perform(post("/user/" + ub + "/remove/friend").session(a).with(csrf()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Friend WHERE ffrom=?", Integer.class, ua));
        // Liking b puts b on a's public favorites list, read without a session.
        mvc.perform(post("/ajax/like/user").session(a).with(csrf()).param("item", ub));
        mvc.perform(get("/user/" + ua + "/favorite/users")).andExpect(content().string(containsString("/user/" + ub)));
        mvc.perform(get("/user/" + ub + "/photos")).andExpect(content().string(containsString("Photos")));
        // A profile name that does not exist returns 404.
        mvc.perform(get("/user/no" + ub)).andExpect(org.springframework.test.web.servlet.result.MockMvcResultMatchers.status().isNotFound());
    }

    @Test
    public void forum() throws Exception {
        MockHttpSession s = signup(null), m = signup(null);
        String gid = "g" + id(), g = "/group/" + gid + "/";
        // Creating a group redirects to its admin page.
        mvc.perform(post("/forum/admin/add/group").session(s).with(csrf()).param("_t_", "1").param("gid", gid).param("name", "Apple Growers"))
                .andExpect(redirectedUrl(g + "admin"));
        // Reusing the same gid is refused with an error message.
        mvc.perform(post("/forum/admin/add/group").session(s).with(csrf()).param("_t_", "1").param("gid", gid).param("name", "Again"))
                .andExpect(content().string(containsString("The Group ID is already bening used")));
        // The forum index lists the group and links to the group creation form.
        mvc.perform(get("/forum")).andExpect(content().string(containsString("Apple Growers")))
                .andExpect(content().string(containsString("href=\"/forum/admin/add/group\"")));
        String email = jdbc.queryForObject("SELECT email FROM User WHERE uid=?", String.class, uid(m));
        // Searching by the member's email returns a link for adding that user.
        mvc.perform(get(g + "admin/add/member").session(s).param("op", "search_by_email").param("search_user_query", email))
                .andExpect(content().string(containsString(g + "admin/add/member/" + uid(m))));
        // only the group's admins add members
        mvc.perform(get(g + "admin/add/admin/" + uid(m)).session(m)).andExpect(redirectedUrlPattern("/errors/403.html?page=group/*/admin/add/admin/*"));
        // The refused attempt left no GroupMember row for m.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM GroupMember WHERE uid=?", Integer.class, uid(m)));
        // Only the group's admin adds m, after which both the admin and public member lists show
        // the user.
        mvc.perform(get(g + "admin/add/member/" + uid(m)).session(s));
        mvc.perform(get(g + "admin/members").session(s)).andExpect(content().string(containsString("Test User")));
        mvc.perform(post(g + "admin/add/discussion").session(s).with(csrf()).param("_t_", "1").param("title", "Varieties").param("content", "Which?"));
        mvc.perform(get(g + "admin/discussions").session(s)).andExpect(content().string(containsString("Varieties")));
        mvc.perform(get(g + "members")).andExpect(content().string(containsString("Test User")));
        mvc.perform(get(g + "discussions")).andExpect(content().string(containsString("Varieties")));
        // The discussion's gid column is matched against the uid of the User row whose username is
        // the group id.
        String sid = jdbc.queryForObject("SELECT sid FROM Story WHERE title='Varieties' AND gid=(SELECT uid FROM User WHERE username=?)", String.class, gid);
        mvc.perform(get(g).session(m)).andExpect(content().string(containsString("Varieties")));
        // Member m comments on the discussion, and the page then shows the comment.
        mvc.perform(post(g + "discussion/" + sid + "/add/comment").session(m).with(csrf()).param("_t_", "1").param("content", "Honeycrisp"));
        mvc.perform(get(g + "discussion/" + sid).session(m)).andExpect(content().string(containsString("Honeycrisp")));
    }
}
