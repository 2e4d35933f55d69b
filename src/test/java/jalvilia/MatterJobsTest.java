/*
 * Exercises the staff-side matter pages through MockMvc against a seeded matter `pid`, company
 * `cid`, user `uid` and `contact`, using `admin`, `client` and `signup` sessions. Most tests pair
 * a request with a JDBC query, so both the rendered response and the stored rows are checked.
 * Several also send the same request from a session without staff rights and assert that nothing
 * changed. Every POST carries a CSRF token, and most form posts also send `_t_`. A few tests call
 * services or UI classes directly instead of going through HTTP.
 */
package jalvilia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import javax.mail.internet.MimeMessage;

import jalvilia.util.Security;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** The staff's matter workspace, e-signature, secure links, removal. */
public class MatterJobsTest extends MatterTestBase {

    /**
     * Reads the raw `attrs` column; `String.valueOf` turns a SQL NULL into the text "null", so the
     * `contains` checks below do not throw.
     */
    String attrs() {
        return String.valueOf(jdbc.queryForObject("SELECT attrs FROM Project WHERE pid=?", String.class, pid));
    }

    @Test
    public void homeLockUnlock() throws Exception {
        String p = "/company/" + cid + "/admin/project/" + pid;
        // The admin page shows the matter title built from the matter type and the user's name.
        mvc.perform(get(p).session(admin)).andExpect(status().isOk()).andExpect(content().string(containsString("Will - Test User")));
        // The status is not asserted for the signup session; the proof that it had no effect is
        // that `attrs` still lacks the key.
        mvc.perform(get(p + "/lock").session(signup(null)));
        assertTrue(!attrs().contains("locked"));
        mvc.perform(get(p + "/lock").session(admin)).andExpect(status().isOk());
        // Locking stores the flag as the JSON string "true", and unlocking removes the key
        // entirely rather than writing false.
        assertTrue(attrs().contains("\"locked\":\"true\""));
        mvc.perform(get(p + "/unlock").session(admin)).andExpect(status().isOk());
        assertTrue(!attrs().contains("locked"));
    }

    @Test
    public void notesMailTheAttorney() throws Exception {
        // Mail capture is started before the note is posted, so the notice mail lands in
        // `MailServer.received()`.
        mm.spring.Main.startStubs();
        String n = "/company/" + cid + "/admin/project/" + pid + "/notes";
        mvc.perform(post(n + "/add/note").session(admin).with(csrf()).param("_t_", "1").param("comment", "Call the bank"))
                .andExpect(content().string(containsString("Call the bank")));
        // A note with an empty comment is not stored, so the count stays at 1.
        mvc.perform(post(n + "/add/note").session(admin).with(csrf()).param("_t_", "1").param("comment", ""));
        assertEquals("1", count("SELECT count(*) FROM Comment WHERE sid=? AND type='QA_NOTE'", pid));
        boolean mailed = false;
        for (MimeMessage m : standin.MailServer.received())
            mailed |= m.getSubject().startsWith("NOTE ADDED: Will - Test User") && m.getAllRecipients()[0].toString().equals(cid + "@test.local");
        assertTrue(mailed);
        String id = jdbc.queryForObject("SELECT id FROM Comment WHERE sid=?", String.class, pid);
        // Editing goes through the `/project/...` path, not the company admin path; the next
        // listing proves that both reach the same note.
        mvc.perform(post("/project/" + pid + "/notes/edit/note/" + id).session(admin).with(csrf()).param("_t_", "1").param("comment", "Call the bank today"));
        mvc.perform(get(n).session(admin)).andExpect(content().string(containsString("Call the bank today")))
                .andExpect(content().string(containsString("/project/" + pid + "/activities/add/activity?type=note&id=" + id)));
        mvc.perform(post(n + "/remove/note").session(admin).with(csrf()).param("id", id));
        assertEquals("0", count("SELECT count(*) FROM Comment WHERE sid=?", pid));
    }

    @Test
    public void activities() throws Exception {
        String a = "/project/" + pid + "/activities";
        mvc.perform(post(a + "/add/activity").session(admin).with(csrf()).param("_t_", "1").param("name", "Call the bank"))
                .andExpect(content().string(containsString("<td>Call the bank</td>")));
        // `queryForObject` throws unless exactly one row matches, so adding the activity must have
        // stored exactly one `ENABLE_RAD_LAWYER` event. The edit below shows that this event holds
        // the activity's name.
        String eid = jdbc.queryForObject("SELECT eid FROM ActionEvent WHERE pid=? AND op='ENABLE_RAD_LAWYER'", String.class, pid);
        mvc.perform(get(a).session(admin)).andExpect(content().string(containsString("Intake : intake start")))
                .andExpect(content().string(containsString("/activities/edit/activity/" + eid)));
        mvc.perform(post(a + "/edit/activity/" + eid).session(admin).with(csrf()).param("_t_", "1").param("name", "Called the bank"))
                .andExpect(content().string(containsString("REPLACE_ID=tr" + eid))).andExpect(content().string(containsString("<td>Called the bank</td>")));
        assertEquals("Called the bank", jdbc.queryForObject("SELECT description FROM ActionEvent WHERE eid=?", String.class, eid));
        // An unknown activity id answers with the plain body "error" rather than an error status.
        mvc.perform(post(a + "/edit/activity/nothing").session(admin).with(csrf()).param("_t_", "1")).andExpect(content().string("error"));
        mvc.perform(get(a).session(admin)).andExpect(content().string(containsString(a + "/activity/" + eid + "/billing/add/entry")));
        mvc.perform(get(a + "/activity/" + eid + "/billing/add/entry").session(admin)).andExpect(content().string(containsString("name=\"total_time\"")));
        // Form field `total_time` maps to column `total_hours`, and `price` maps to `fixed_rate`.
        // `CONCAT_WS` joins the stored values as "Draft will|1.5|150|First draft", and a
        // successful save redirects back to the activity list.
        mvc.perform(post(a + "/activity/" + eid + "/billing/add/entry").session(admin).with(csrf()).param("_t_", "1").param("name", "Draft will")
                .param("price", "150").param("total_time", "1.5").param("note", "First draft")).andExpect(redirectedUrl(a));
        assertEquals("Draft will|1.5|150|First draft", jdbc.queryForObject("SELECT CONCAT_WS('|', description, total_hours, fixed_rate, note) FROM TimeEntry WHERE pid=? AND aid=?", String.class, pid, eid));
        mvc.perform(post(a + "/remove/entry/nothing").session(admin).with(csrf())).andExpect(content().string("error"));
        // `remove/entry` takes the activity id and deletes the `ActionEvent` itself, as the count
        // of 0 below shows.
        mvc.perform(post(a + "/remove/entry/" + eid).session(admin).with(csrf())).andExpect(content().string("OK"));
        assertEquals("0", count("SELECT count(*) FROM ActionEvent WHERE eid=?", eid));
    }

    @Test
    public void communicationsAndBounces() throws Exception {
        String c = "/company/" + cid + "/admin/project/" + pid + "/communications";
        mvc.perform(get(c + "/add/email").session(admin)).andExpect(content().string(containsString("action=\"" + c + "/add/email\"")));
        // An email names its recipients in `toList` as `PERSON-<id>`, while a message names a
        // single `contact`.
        mvc.perform(post(c + "/add/email").session(admin).with(csrf()).param("_t_", "1").param("subject", "Your papers").param("cont", "Ready")
                .param("mtype", "email").param("toList", "PERSON-" + contact));
        mvc.perform(post(c + "/add/message").session(admin).with(csrf()).param("_t_", "1").param("subject", "Secure note").param("cont", "Private")
                .param("mtype", "message").param("contact", "PERSON-" + contact));
        // A message with no contact is rejected with "error"; the count of 2 below proves it added
        // no recipient row.
        mvc.perform(post(c + "/add/message").session(admin).with(csrf()).param("_t_", "1").param("subject", "Nobody")).andExpect(content().string("error"));
        assertEquals("2", count("SELECT count(*) FROM EmailUser u JOIN Email e ON e.emailId=u.emailId WHERE e.ref_pid=? AND u.uid=?", pid, contact));
        String eid = jdbc.queryForObject("SELECT emailId FROM Email WHERE ref_pid=? AND type='email'", String.class, pid);
        // SendGrid's bounce events have no page of their own here: one is stored as its webhook would
        jdbc.update("INSERT INTO SendgridEvent (id, pid, email_id, event, email) VALUES (?,?,?,'bounce','x@bad.local')", id(), pid, eid);
        // Once a bounce is stored for an email, its envelope icon in the list is drawn in red and
        // links to that email's event page.
        mvc.perform(get(c).session(admin)).andExpect(content().string(containsString("Secure note")))
                .andExpect(content().string(containsString("/email/" + eid + "/sg_events\"><i class=\"fa fa-envelope tip-top\" data-original-title='Email'  style='color:red'")));
    }

    @Test
    public void signature() throws Exception {
        // `js` holds the strokes as a list of point lists. The SVG is stored verbatim under the
        // key `uid_pid`.
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"80\" height=\"20\"><path d=\"M5 10 L75 10\" stroke=\"black\"/></svg>";
        mvc.perform(post("/project/" + pid + "/sign").session(client).with(csrf()).param("js", "[[{\"x\":5,\"y\":10},{\"x\":75,\"y\":10}]]")
                .param("svg", svg)).andExpect(content().string("{}"));
        assertEquals(svg, jdbc.queryForObject("SELECT svg FROM Signature WHERE id=?", String.class, uid + "_" + pid));
        byte[] png = mvc.perform(get("/signature/" + pid + "/" + uid)).andExpect(content().contentType("image/png"))
                .andReturn().getResponse().getContentAsByteArray();
        // Bytes 1 to 3 of any PNG file read "PNG", because the format's signature begins with byte
        // 0x89 followed by those letters.
        assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
        // Posting to `sign` with no strokes or SVG deletes the stored signature.
        mvc.perform(post("/project/" + pid + "/sign").session(client).with(csrf()));
        assertEquals("0", count("SELECT count(*) FROM Signature WHERE pid=?", pid));
    }

    @Test
    public void secureRedirect() throws Exception {
        String r = "/secure/redirect/" + uid;
        String url = "/company/" + cid + "/user/" + uid + "/account";
        MockHttpSession s = new MockHttpSession();
        // A valid token logs the fresh session in and redirects to the requested URL.
        mvc.perform(get(r).session(s).param("_ut_", Security.create_secure_token(pid, "s", uid, null, 3600)).param("url", url))
                .andExpect(redirectedUrl(url));
        assertEquals(uid, uid(s));
        // With no token the endpoint answers "Token Expired" in the body.
        mvc.perform(get(r).session(new MockHttpSession()).param("url", url)).andExpect(content().string("Token Expired"));
        // The token is created with a lifetime of 1 and then outlived by sleeping 1100 ms, so it
        // is stale when used.
        String old = Security.create_secure_token(pid, "s", uid, null, 1);
        Thread.sleep(1100);
        MockHttpSession e = new MockHttpSession();
        // A stale token may surface as an exception carrying "Security Token Expired". In every
        // case the session must end up without a security context.
        try {
            mvc.perform(get(r).session(e).param("_ut_", old).param("url", url));
        } catch (Exception x) {
            assertTrue(x.getMessage().contains("Security Token Expired"));
        }
        assertNull(e.getAttribute("SPRING_SECURITY_CONTEXT"));
    }

    @Test
    public void removeMatterThenContact() throws Exception {
        // A signature and an email are created first, so the deletion below has matter-linked rows
        // to clear.
        mvc.perform(post("/project/" + pid + "/sign").session(client).with(csrf()).param("js", "x").param("svg", "<svg/>"));
        mvc.perform(post("/company/" + cid + "/admin/project/" + pid + "/communications/add/email").session(admin).with(csrf()).param("_t_", "1")
                .param("subject", "S").param("toList", "PERSON-" + contact));
        String c = "/company/" + cid + "/admin/contact/person/" + contact;
        // `delete/projects` removes the contact's matters together with their signatures, emails
        // and activities, but keeps the contact record.
        mvc.perform(get(c + "/delete/projects").session(admin)).andExpect(content().string("DONE"));
        assertEquals("0", count("SELECT count(*) FROM Project WHERE pid=?", pid));
        assertEquals("0", count("SELECT (SELECT count(*) FROM Signature WHERE pid=?) + (SELECT count(*) FROM Email WHERE ref_pid=?)"
                + " + (SELECT count(*) FROM ActionEvent WHERE pid=?)", pid, pid, pid));
        assertEquals("1", count("SELECT count(*) FROM ContactPerson WHERE id=?", contact));
        // A signup session cannot delete the contact; the count stays at 1.
        mvc.perform(get(c + "/delete").session(signup(null)));
        assertEquals("1", count("SELECT count(*) FROM ContactPerson WHERE id=?", contact));
        mvc.perform(get(c + "/delete").session(admin)).andExpect(content().string("DONE"));
        assertEquals("0", count("SELECT count(*) FROM ContactPerson WHERE id=?", contact));
    }

    @Test
    public void removeMatterKeepsAnotherMattersFiles() throws Exception {
        String mine = id(), theirs = id();
        // The second file's `sid` begins with the same `pid` digits but belongs to matter `pid +
        // "2"`. Removal must match the whole matter id, not a prefix of it.
        jdbc.update("INSERT INTO Media (id, sid) VALUES (?,?),(?,?)", mine, pid + "." + uid, theirs, pid + "2." + uid);
        // Removing another matter's file through this matter's path deletes nothing and reports
        // "DONE 0".
        mvc.perform(get("/company/" + cid + "/admin/project/" + pid + "/documents/remove/attachment/" + theirs).session(admin)).andExpect(content().string("DONE 0"));
        mvc.perform(get("/company/" + cid + "/admin/project/" + pid + "/remove").session(admin));
        assertEquals("0", count("SELECT count(*) FROM Media WHERE id=?", mine));
        assertEquals("1", count("SELECT count(*) FROM Media WHERE id=?", theirs));
    }

    @Test
    public void removeMatterFromTheList() throws Exception {
        String p = "/company/" + cid + "/admin/project/", list = "/company/" + cid + "/admin/projects";
        // The matter list offers a `remove/all` link for each matter.
        mvc.perform(get(list).session(admin)).andExpect(content().string(containsString(p + pid + "/remove/all")));
        // A client session cannot remove the matter.
        mvc.perform(get(p + pid + "/remove").session(client));
        assertEquals("1", count("SELECT count(*) FROM Project WHERE pid=?", pid));
        mvc.perform(get(p + pid + "/remove").session(admin)).andExpect(redirectedUrl(list));
        assertEquals("0", count("SELECT count(*) FROM Project WHERE pid=?", pid));
        // Starting a new will creates a fresh matter for the same user. The lookup returns exactly
        // one row because the first matter is already gone.
        mvc.perform(post("/company/" + cid + "/start/will").session(client).with(csrf()).param("_t_", "1").param("source", "web"));
        String other = jdbc.queryForObject("SELECT pid FROM Project WHERE uid=? AND cid=?", String.class, uid, cid);
        mvc.perform(get(p + other + "/remove/all").session(admin)).andExpect(redirectedUrl(list));
        assertEquals("0", count("SELECT count(*) FROM Project WHERE pid=?", other));
    }

    @Test
    public void memberActiveOnLastPolicyDay() throws Exception {
        String pm = id();
        jdbc.update("INSERT INTO ProjectMember (id, pid, cid, uid) VALUES (?,?,?,?)", pm, pid, cid, uid);
        // The policy ends today, so the count of 1 shows that the end date is inclusive.
        jdbc.update("INSERT INTO ProjectOption (oid, pmid, pid, cid, policy_start_date, policy_end_date) VALUES (?,?,?,?,CURDATE() - INTERVAL 1 DAY,CURDATE())", id(), pm, pid, cid);
        assertEquals(1, jalvilia.services.Services.projectMemberDAO().getActiveMember(uid).size());
    }

    @Test
    public void contactRowShowsTheContactsName() throws Exception {
        java.io.StringWriter w = new java.io.StringWriter();
        // The contact row is rendered directly into a string writer, without a request, and the
        // output is checked for the contact's link.
        new jalvilia.ui.ProjectContacts().contact(new java.io.PrintWriter(w), null, jalvilia.services.Services.getProject(pid),
                new jalvilia.components.ProjectContact(pid, contact), false);
        assertTrue(w.toString().contains("/admin/contact/person/" + contact + "\">Test User</a>"));
    }

    @Test
    public void addContactsToTheMatter() throws Exception {
        String a = "/company/" + cid + "/admin/contacts/add/contact";
        // Sending `pid` along with a new person attaches that person to the matter as well as
        // creating the contact.
        mvc.perform(post(a + "/person").session(admin).with(csrf()).param("_t_", "1").param("pid", pid).param("first_name", "Rita")
                .param("last_name", "Cole").param("email", "r" + id() + "@test.local")).andExpect(content().string(containsString("Rita Cole</a>")));
        assertEquals("1", count("SELECT count(*) FROM ProjectContact pc JOIN ContactPerson c ON c.id=pc.contact_id WHERE pc.pid=? AND c.last_name='Cole'", pid));
        mvc.perform(post(a + "/organization").session(admin).with(csrf()).param("_t_", "1").param("pid", pid).param("name", "Cole Trust"))
                .andExpect(content().string(containsString("Cole Trust</a>")));
        assertEquals("1", count("SELECT count(*) FROM ProjectContact pc JOIN ContactOrganization o ON o.id=pc.contact_id WHERE pc.pid=? AND o.name='Cole Trust'", pid));
        // Linking an existing contact stores the `relationship` field as the `role` column.
        mvc.perform(post(a).session(admin).with(csrf()).param("_t_", "1").param("pid", pid).param("relationship", "Spouse").param("uid", "PERSON-" + contact))
                .andExpect(content().string(containsString("Test User</a>")));
        assertEquals("Spouse", jdbc.queryForObject("SELECT role FROM ProjectContact WHERE pid=? AND contact_id=?", String.class, pid, contact));
    }

    @Test
    public void postalMailTemplates() throws Exception {
        spConfig();
        // `mail_templates.txt` lists each template as `key: @name=... @type=...`, and each key's
        // HTML lives under `mail_templates/<key>.html`.
        sp("configurations/config.txt", "@host_base=https://" + site() + "\n");
        sp("configurations/mail_templates.txt", "demand: @name=Demand letter @type=letter\ncard: @name=Welcome card @type=postcard\n");
        sp("configurations/mail_templates/demand.html", "<p>Dear $full_name, pay now.</p>");
        // Reloading the config copies the templates into `PostalMailTemplate`, with ids of the
        // form `cid + "____" + key`.
        mvc.perform(get("/company/" + cid + "/admin/update/config").session(admin));
        String id = cid + "____demand";
        assertEquals("letter", jdbc.queryForObject("SELECT type FROM PostalMailTemplate WHERE id=?", String.class, id));
        String a = "/company/" + cid + "/admin/mail_template";
        mvc.perform(get(a + "s").session(admin)).andExpect(content().string(containsString("Welcome card")));
        mvc.perform(get(a + "/" + id + "/edit").session(admin)).andExpect(content().string(containsString("pay now")));
        // Saving the edit form replaces the stored HTML entirely.
        mvc.perform(post(a + "/" + id + "/edit").session(admin).with(csrf()).param("_t_", "1").param("content", "<p>Pay by Friday.</p>"));
        assertEquals("<p>Pay by Friday.</p>", jdbc.queryForObject("SELECT content FROM PostalMailTemplate WHERE id=?", String.class, id));
    }
}
