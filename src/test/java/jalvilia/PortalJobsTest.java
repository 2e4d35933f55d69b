/*
 * Drives the client portal (account pages and one matter's pages) and the lawyer portal through
 * MockMvc, then reads the database with jdbc to confirm each side effect. The tests build on
 * MatterTestBase fixtures: the ids cid, uid and pid that fill the firm, user and matter parts of
 * the URLs, plus the client and admin sessions. Admin-session posts seed tasks, notes and
 * attachments that client-session requests then read back. Negative cases use a fresh signup
 * session or no session and expect a refusal message or a redirect to a login or error page. Steps
 * within a test depend on earlier ones, such as querying a generated id before requesting the page
 * that uses it.
 */
package jalvilia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import jalvilia.services.Services;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** The client portal (account and matter) and the lawyer portal. */
public class PortalJobsTest extends MatterTestBase {

    @Test
    public void portalEntry() throws Exception {
        // The firm's public login page must link to the firm's client entry point, which the next
        // two requests exercise.
        mvc.perform(get("/company/" + cid + "/login")).andExpect(status().isOk()).andExpect(content().string(containsString("/company/" + cid + "/client")));
        // The client session is redirected straight to its account page; compare the fresh signup
        // below, which is shown a refusal instead.
        mvc.perform(get("/company/" + cid + "/client").session(client)).andExpect(redirectedUrl("/company/" + cid + "/user/" + uid + "/account"));
        // A newly signed-up user with no matter at this firm stays on the page and sees the "not a
        // client" message.
        mvc.perform(get("/company/" + cid + "/client").session(signup(null))).andExpect(content().string(containsString("not a client of this law firm")));
        // The bare user URL under the firm is redirected to the same account page.
        mvc.perform(get("/company/" + cid + "/user/" + uid).session(client)).andExpect(redirectedUrl("/company/" + cid + "/user/" + uid + "/account"));
        // The account page lists the fixture matter under its display label "Will - Test User".
        mvc.perform(get("/company/" + cid + "/user/" + uid + "/account").session(client)).andExpect(content().string(containsString("Will - Test User")));
    }

    @Test
    public void clientAccount() throws Exception {
        // Account base URL; every client page in this test hangs off it.
        String a = "/company/" + cid + "/user/" + uid + "/account";
        mvc.perform(post(a + "/project/" + pid + "/add/reminder").session(admin).with(csrf()).param("_t_", "1").param("title", "Sign the papers"));
        mvc.perform(post(a + "/project/" + pid + "/add/todo").session(admin).with(csrf()).param("_t_", "1").param("title", "Bring the deed").param("item1", "Deed"));
        mvc.perform(post(a + "/project/" + pid + "/add/question").session(admin).with(csrf()).param("_t_", "1").param("title", "Spouse name").param("type", "text"));
        // queryForObject throws unless exactly one row matches, so this relies on the single
        // reminder seeded above.
        String task = jdbc.queryForObject("SELECT id FROM ClientTask WHERE pid=? AND type='REMINDER'", String.class, pid);
        mvc.perform(get(a + "/billing").session(client)).andExpect(content().string(containsString("There are no bills")));
        mvc.perform(get(a + "/calendar").session(client)).andExpect(status().isOk());
        // The URL without the firm prefix redirects to the firm-scoped page of the client's
        // matter.
        mvc.perform(get("/user/" + uid + "/account/projects").session(client)).andExpect(redirectedUrl("/company/" + cid + "/user/" + uid + "/account/project/" + pid));
        // Each of the three task listings must show all three seeded titles.
        for (String t : new String[] { "tasks", "tasks/week", "tasks/overdue" })
            mvc.perform(get(a + "/" + t).session(client)).andExpect(content().string(containsString("Sign the papers")))
                    .andExpect(content().string(containsString("Bring the deed"))).andExpect(content().string(containsString("Spouse name")));
        mvc.perform(get(a + "/tasks/completed").session(client)).andExpect(status().isOk());
        mvc.perform(get(a + "/task/" + task).session(client)).andExpect(status().isOk());
        // The saved-data page for the person type renders its form with a "First name" field.
        mvc.perform(get(a + "/data/person").session(client)).andExpect(content().string(containsString("First name")));
        // With nothing uploaded, the documents page shows the empty message and a link for
        // uploading without a matter.
        mvc.perform(get(a + "/documents").session(client)).andExpect(content().string(containsString("There is no uploaded documents")))
                .andExpect(content().string(containsString(a + "/documents/upload\">Upload Without a Matter")));
        // The upload page embeds cid and sid for its script; with no pid parameter the sid has an
        // empty matter part, so it is "." + uid.
        mvc.perform(get(a + "/documents/upload").session(client)).andExpect(content().string(containsString("data.cid=\"" + cid + "\"")))
                .andExpect(content().string(containsString("href=\"" + a + "/documents/uploaded\"")))
                .andExpect(content().string(containsString("data.sid=\"." + uid + "\"")));
        // Given a pid, the embedded sid becomes pid + "." + uid, the form the uploads below send.
        mvc.perform(get(a + "/documents/upload").param("pid", pid).session(client)).andExpect(content().string(containsString("data.sid=\"" + pid + "." + uid + "\"")));
        // uploads as the upload page's script sends them: with and without a matter
        for (String sid : new String[] { pid + "." + uid, "." + uid })
            mvc.perform(fileUpload("/upload/file").file(new MockMultipartFile("file", "scan" + sid + ".txt", "text/plain", "scan".getBytes())).session(client).with(csrf())
                    .param("sid", sid).param("cid", cid));
        // Both uploads are listed, and the one tied to the matter links to that matter's page.
        mvc.perform(get(a + "/documents").session(client)).andExpect(content().string(containsString("scan" + pid + "." + uid + ".txt")))
                .andExpect(content().string(containsString("scan." + uid + ".txt"))).andExpect(content().string(containsString(a + "/project/" + pid + "'>")));
        // The matter-less upload is the only Media row with sid "." + uid; downloading it must
        // return exactly the bytes "scan".
        mvc.perform(get(a + "/documents/download/" + jdbc.queryForObject("SELECT id FROM Media WHERE sid=?", String.class, "." + uid)).session(client))
                .andExpect(content().string("scan"));
        mvc.perform(get(a + "/settings").session(client)).andExpect(content().string(containsString("Your Matters")))
                .andExpect(content().string(containsString(a + "/project/" + pid + "\">")));
        // Without a session the request goes to login, with page set to the path minus its leading
        // slash and an error_id appended.
        mvc.perform(get(a + "/settings")).andExpect(redirectedUrlPattern("/login?page=" + a.substring(1) + "/settings&error_id=*"));
        // the client's matter at another firm is not listed on this firm's settings page
        String other = firm(admin);
        // A docset with id "will" is created at the second firm so that the client can start a
        // matter there.
        mvc.perform(post("/company/" + other + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Will").param("id", "will"));
        mvc.perform(post("/company/" + other + "/start/will").session(client).with(csrf()).param("_t_", "1").param("source", "web"));
        // Picks the client's matter at the second firm; the fixture matter belongs to cid, so
        // exactly one row matches.
        String opid = jdbc.queryForObject("SELECT pid FROM Project WHERE uid=? AND cid=?", String.class, uid, other);
        // The settings page for this firm must show pid and must not show the matter from the
        // other firm.
        mvc.perform(get(a + "/settings").session(admin)).andExpect(content().string(containsString(pid))).andExpect(content().string(not(containsString(opid))));
        // Composing a message tied to the matter redirects to the client's sent folder.
        mvc.perform(post(a + "/communications/compose").session(client).with(csrf()).param("_t_", "1").param("pid", pid).param("subject", "When is it ready?")
                .param("body_content", "Thanks")).andExpect(redirectedUrl("/company/" + cid + "/user/" + uid + "/account/communications/sent"));
        // The composed message is found through its ref_pid, the matter it was sent about.
        String m = jdbc.queryForObject("SELECT id FROM Message WHERE ref_pid=?", String.class, pid);
        mvc.perform(get(a + "/communications/sent").session(client)).andExpect(content().string(containsString("When is it ready?")));
        // The empty string covers the communications root itself.
        for (String t : new String[] { "", "/inbox", "/draft", "/trash", "/compose" })
            mvc.perform(get(a + "/communications" + t).session(client)).andExpect(status().isOk());
        // The message page shows the body text "Thanks" posted above.
        mvc.perform(get(a + "/communications/message/" + m).session(client)).andExpect(content().string(containsString("Thanks")));
    }

    @Test
    public void savedData() throws Exception {
        String a = "/company/" + cid + "/user/" + uid + "/account";
        // Form fields are named type + "__" + field, which the posts below follow.
        mvc.perform(get(a + "/add/data/person").session(client)).andExpect(content().string(containsString("name='person__first_name'")));
        // "__ADD_NEW__" asks for a new record; the unparsable date re-renders the form with status
        // 200 and keeps the entered value instead of redirecting.
        mvc.perform(post(a + "/add/data/person").session(client).with(csrf()).param("_t_", "1").param("person", "__ADD_NEW__").param("person__first_name", "Ann")
                .param("person__dob", "no date")).andExpect(status().isOk()).andExpect(content().string(containsString("value=\"no date\"")));
        // The valid post redirects to the data page without the firm prefix.
        mvc.perform(post(a + "/add/data/person").session(client).with(csrf()).param("_t_", "1").param("person", "__ADD_NEW__").param("person__first_name", "Ann")
                .param("person__last_name", "Lee")).andExpect(redirectedUrl("/user/" + uid + "/account/data/person"));
        // Exactly one person row exists at this point, because the rejected post above saved
        // nothing.
        String v = jdbc.queryForObject("SELECT id FROM UserValue WHERE uid=? AND type='person'", String.class, uid);
        mvc.perform(get(a + "/edit/data/person").session(client).param("id", v)).andExpect(content().string(containsString("value=\"Lee\"")));
        // An edit carrying the record id updates that record even though person is still
        // "__ADD_NEW__"; the count below proves no second row was added.
        mvc.perform(post(a + "/edit/data/person").session(client).with(csrf()).param("id", v).param("_t_", "1").param("person", "__ADD_NEW__")
                .param("person__first_name", "Ann").param("person__last_name", "Smith"));
        mvc.perform(get("/user/" + uid + "/account/data/person").session(client)).andExpect(content().string(containsString("<td>Smith</td>")));
        // Counts every UserValue row for the user: the one person, now edited.
        assertEquals("1", count("SELECT count(*) FROM UserValue WHERE uid=?", uid));
    }

    @Test
    public void inboxAddMessageLink() throws Exception {
        String c = "/company/" + cid + "/user/" + uid + "/account/communications";
        // The inbox page links to the page for adding a message.
        mvc.perform(get(c).session(client)).andExpect(content().string(containsString(c + "/add/message")));
        // Adding a message from the inbox redirects to the sent folder.
        mvc.perform(post(c + "/add/message").session(client).with(csrf()).param("_t_", "1").param("subject", "Any news?").param("body_content", "Hi"))
                .andExpect(redirectedUrl(c + "/sent"));
        // The just-sent message must not show its age as "31 minutes ago".
        mvc.perform(get(c + "/sent").session(client)).andExpect(content().string(containsString("Any news?")))
                .andExpect(content().string(not(containsString("31 minutes ago"))));
    }

    @Test
    public void matterTasks() throws Exception {
        String p = "/company/" + cid + "/user/" + uid + "/account/project/" + pid;
        mvc.perform(post(p + "/add/todo").session(admin).with(csrf()).param("_t_", "1").param("title", "Papers").param("item1", "Passport").param("item2", "Deed"))
                .andExpect(redirectedUrl(p + "/tasks"));
        mvc.perform(post(p + "/add/reminder").session(admin).with(csrf()).param("_t_", "1").param("title", "Call us"));
        mvc.perform(post(p + "/add/question").session(admin).with(csrf()).param("_t_", "1").param("title", "Spouse name").param("type", "text"));
        // The questionnaire task is bound to the "will" docset.
        mvc.perform(post(p + "/add/questionnaire").session(admin).with(csrf()).param("_t_", "1").param("title", "Fill in the will").param("docset", "will"));
        // A QUESTIONS task holds its own list of questions, added and edited by index below.
        mvc.perform(post(p + "/add/questions").session(admin).with(csrf()).param("_t_", "1").param("title", "Assets"));
        String todo = jdbc.queryForObject("SELECT id FROM ClientTask WHERE pid=? AND type='TODO'", String.class, pid);
        String qs = jdbc.queryForObject("SELECT id FROM ClientTask WHERE pid=? AND type='QUESTIONS'", String.class, pid);
        // The first question added to the list takes index 0.
        mvc.perform(post(p + "/task/" + qs + "/add/question").session(admin).with(csrf()).param("_t_", "1").param("title", "House value").param("type", "text"));
        // Edits question 0 to long_text, then the next request changes it back to text with a new
        // title.
        mvc.perform(post(p + "/task/" + qs + "/edit/question/0").session(admin).with(csrf()).param("_t_", "1").param("title", "House value").param("type", "long_text"));
        mvc.perform(post(p + "/task/" + qs + "/edit/question/0").session(admin).with(csrf()).param("_t_", "1").param("title", "House value in USD").param("type", "text"));
        // The stored config carries the new title and, in the next check, no "textarea:big"
        // marker, so the second edit replaced the type set by the first.
        assertTrue(jdbc.queryForObject("SELECT config FROM ClientTask WHERE id=?", String.class, qs).contains("House value in USD"));
        assertTrue(!jdbc.queryForObject("SELECT config FROM ClientTask WHERE id=?", String.class, qs).contains("textarea:big"));
        mvc.perform(get(p + "/task/" + todo + "/ajax/check_done").session(client).param("key", "Passport").param("on", "true")).andExpect(content().string("{\"percent\":50}"));
        mvc.perform(post(p + "/task/" + todo + "/edit").session(admin).with(csrf()).param("_t_", "1").param("title", "Papers to bring"));
        mvc.perform(get(p + "/tasks").session(client)).andExpect(content().string(containsString("Papers to bring")))
                .andExpect(content().string(containsString("Spouse name"))).andExpect(content().string(containsString("Fill in the will")));
        mvc.perform(get(p + "/task/" + qs).session(client)).andExpect(content().string(containsString("House value in USD")));
        MockHttpSession other = signup(null);
        // A second client starts a matter of their own at this firm to get a URL they are allowed
        // to use.
        mvc.perform(post("/company/" + cid + "/start/will").session(other).with(csrf()).param("_t_", "1").param("source", "web"));
        String op = jdbc.queryForObject("SELECT pid FROM Project WHERE uid=? AND cid=?", String.class, uid(other), cid);
        mvc.perform(get("/company/" + cid + "/user/" + uid(other) + "/account/project/" + op + "/task/" + todo + "/remove").session(other));
        assertEquals("5", count("SELECT count(*) FROM ClientTask WHERE pid=?", pid));
        // The admin removing through this matter's URL drops the count from 5 to 4.
        mvc.perform(get(p + "/task/" + todo + "/remove").session(admin));
        assertEquals("4", count("SELECT count(*) FROM ClientTask WHERE pid=?", pid));
        // The print URL redirects to the unscoped project path, with the docset id prefixed by cid
        // and "__".
        mvc.perform(get(p + "/data/print/will").session(client)).andExpect(redirectedUrl("/project/" + pid + "/data/print/" + cid + "__will"));
    }

    @Test
    public void matterPagesDocumentsMessages() throws Exception {
        String p = "/company/" + cid + "/user/" + uid + "/account/project/" + pid;
        // The matter root redirects to its task list.
        mvc.perform(get(p).session(client)).andExpect(redirectedUrl(p + "/tasks"));
        // The access URL sends the admin back to the matter page.
        mvc.perform(get(p + "/access").session(admin)).andExpect(redirectedUrl(p));
        for (String t : new String[] { "/activities", "/calendar", "/billing", "/billing/invoice" })
            mvc.perform(get(p + t).session(client)).andExpect(status().isOk());
        spConfig();
        sp("Matters/" + pid + "/from_client/Letters/letter.txt", "a letter");
        sp("Matters/" + pid + "/to_client/Drafts/draft.txt", "the draft");
        // The listing covers both the from_client and to_client paths written above.
        mvc.perform(get(p + "/documents").session(client)).andExpect(content().string(containsString("letter.txt")))
                .andExpect(content().string(containsString("draft.txt")));
        // A document is fetched by its full path under /sites/cid and returned as its raw content.
        mvc.perform(get(p + "/documents/document").session(client).param("file", "/sites/" + cid + "/Matters/" + pid + "/to_client/Drafts/draft.txt"))
                .andExpect(content().string("the draft"));
        sp("Matters/" + pid + "/intake/Answers_1.pdf", "the answers");
        // The intake answers download is addressed by the project's sid column rather than by pid.
        String sid = jdbc.queryForObject("SELECT sid FROM Project WHERE pid=?", String.class, pid);
        mvc.perform(get(p + "/download/answer/" + sid).session(client)).andExpect(content().string("the answers"));
        // A client upload into the selected folder redirects back to the matter's documents page.
        mvc.perform(fileUpload(p + "/documents/upload").file(new MockMultipartFile("file", "id.txt", "text/plain", "my id".getBytes())).session(client)
                .with(csrf()).param("_t_", "1").param("selected_folder", "Letters").param("sid", pid + "." + uid)).andExpect(redirectedUrl("/" + p.substring(1) + "/documents"));
        // Only this upload carries sid pid + "." + uid at this point, so exactly one row matches.
        String media = jdbc.queryForObject("SELECT id FROM Media WHERE sid=?", String.class, pid + "." + uid);
        mvc.perform(get(p + "/documents/download/" + media).session(client)).andExpect(content().string("my id"));
        // A client may remove their own upload; the next check finds the row gone.
        mvc.perform(get(p + "/documents/remove/upload/" + media).session(client));
        assertEquals("0", count("SELECT count(*) FROM Media WHERE id=?", media));
        mvc.perform(fileUpload("/company/" + cid + "/admin/project/" + pid + "/documents/attach").file(new MockMultipartFile("file", "deed.txt", "text/plain", "the deed".getBytes()))
                .session(admin).with(csrf()).param("_t_", "1").param("sid", pid + "." + uid));
        // This query finds exactly one row only because the client's upload was deleted first.
        String deed = jdbc.queryForObject("SELECT id FROM Media WHERE sid=?", String.class, pid + "." + uid);
        // The client cannot remove a file the admin attached, so the Media row stays.
        mvc.perform(get(p + "/documents/remove/upload/" + deed).session(client));
        assertEquals("1", count("SELECT count(*) FROM Media WHERE id=?", deed));
        mvc.perform(post(p + "/communications/add/message").session(client).with(csrf()).param("_t_", "1").param("subject", "About the will").param("body_content", "Hello"));
        String m = jdbc.queryForObject("SELECT id FROM Message WHERE ref_pid=?", String.class, pid);
        // A reply is stored as a Comment whose sid is the message id.
        mvc.perform(post(p + "/communications/message/" + m + "/reply").session(client).with(csrf()).param("_t_", "1").param("body_content", "A reply"));
        String c = jdbc.queryForObject("SELECT id FROM Comment WHERE sid=?", String.class, m);
        mvc.perform(post(p + "/communications/ajax/edit/comment/" + c).session(client).with(csrf()).param("body_content", "An edited reply"));
        mvc.perform(get(p + "/communications/message/" + m).session(client)).andExpect(content().string(containsString("An edited reply")));
        // A different user editing the comment is redirected to the 403 page, and the stored
        // content stays as edited.
        mvc.perform(post(p + "/communications/ajax/edit/comment/" + c).session(signup(null)).with(csrf()).param("body_content", "Changed"))
                .andExpect(redirectedUrlPattern("/errors/403.html?page=company/*/user/*/account/project/*/communications/ajax/edit/comment/*&error_id=*"));
        assertEquals("An edited reply", jdbc.queryForObject("SELECT content FROM Comment WHERE id=?", String.class, c));
        // The communications list shows the message subject.
        mvc.perform(get(p + "/communications").session(client)).andExpect(content().string(containsString("About the will")));
    }

    @Test
    public void payment() throws Exception {
        mm.spring.Main.startStubs();
        spConfig();
        // Base URL of the firm's configuration folder, referenced by the docset line so that
        // "will" loads its config from there.
        String f = "https://" + site() + "/sites/" + cid + "/configurations";
        sp("configurations/config.txt", "@host_base=https://" + site() + "\n");
        sp("configurations/docsets.txt", ">will:Will @config_folder=" + f + "/will\n");
        // The will config holds the payment keys and a states list in which payment precedes
        // submit.
        sp("configurations/will/config.txt", "@payment_private_key=sk_test_x @payment_public_key=pk_test_x\n>states:States\n>>payment:Payment\n>>submit:Submit\n");
        sp("configurations/will/qa_model.txt", ">client:About you\n>>full_name:Your full name\n");
        // The admin reloads every configuration so the files written above take effect.
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        // A bill of 150 for "Will fee" is put on the matter before paying.
        Services.paymentService().bill(Services.getProject(pid), 150f, "Will fee");
        String pay = "/project/" + pid + "/payment";
        // With approval off, the payment page reports the card as declined.
        mvc.perform(post(pay).session(client).with(csrf()).param("_t_", "1").param("stripe_op", "pay").param("stripeToken", "tok_visa"))
                .andExpect(content().string(containsString("declined")));
        // The Bill row is looked up by id equal to the matter id; none is PAID after the decline.
        assertEquals("0", count("SELECT count(*) FROM Bill WHERE id=? AND status='PAID'", pid));
        // The approve flag is static, so it is reset in finally; left on, it would approve
        // payments in later tests.
        standin.StripeServer.approve = true;
        try {
            // A paid matter moves on to the submit step that follows payment in the states list.
            mvc.perform(post(pay).session(client).with(csrf()).param("_t_", "1").param("stripe_op", "pay").param("stripeToken", "tok_visa"))
                    .andExpect(redirectedUrl("/project/" + pid + "/submit"));
        } finally {
            standin.StripeServer.approve = false;
        }
        // The bill is marked PAID with paid_amount equal to the 150 billed.
        assertEquals("1", count("SELECT count(*) FROM Bill WHERE id=? AND status='PAID' AND paid_amount=150", pid));
        // The project's charge_detail records a PROCESS_FEE entry.
        assertTrue(jdbc.queryForObject("SELECT charge_detail FROM Project WHERE pid=?", String.class, pid).contains("PROCESS_FEE"));
        // The billing row shows the description, an empty column, 150.00 twice and the PAID
        // status.
        mvc.perform(get("/company/" + cid + "/user/" + uid + "/account/billing").session(client))
                .andExpect(content().string(containsString("<td>Will fee</td><td></td><td>150.00</td><td>150.00</td><td>PAID</td>")));
    }

    @Test
    public void lawyerPortal() throws Exception {
        // The admin adds a note through the admin matter URL before the lawyer pages are checked.
        mvc.perform(post("/company/" + cid + "/admin/project/" + pid + "/notes/add/note").session(admin).with(csrf()).param("_t_", "1").param("comment", "Check the deed"));
        // The lawyer portal base URL uses the admin's own user id.
        String l = "/company/" + cid + "/lawyer/" + uid(admin) + "/account";
        mvc.perform(get(l + "/feed").session(admin)).andExpect(status().isOk());
        // Both the portal root and the matter list must link the matter; the client session is
        // redirected to the error page with the path recorded.
        for (String t : new String[] { "", "/projects" }) {
            mvc.perform(get(l + t).session(admin)).andExpect(content().string(containsString("/user/" + uid + "/project/" + pid + "\">Will - Test User</a>")));
            mvc.perform(get(l + t).session(client)).andExpect(redirectedUrlPattern("/error?page=" + l.substring(1) + t + "&error_id=*"));
        }
        // A note added from the lawyer portal redirects to the matter's notes page.
        mvc.perform(post(l + "/project/" + pid + "/add/note").session(admin).with(csrf()).param("comment", "Call the client")).andExpect(redirectedUrl(l + "/project/" + pid + "/notes"));
        // The lawyer's note is stored as a QA_NOTE comment whose sid is the matter id.
        assertEquals("1", count("SELECT count(*) FROM Comment WHERE sid=? AND content='Call the client' AND type='QA_NOTE'", pid));
        // the notes page is a fixed mock-up: it must render for the matter, not list the notes
        mvc.perform(get(l + "/project/" + pid + "/notes").session(admin)).andExpect(status().isOk()).andExpect(content().string(containsString("social-feed-box")));
    }
}
