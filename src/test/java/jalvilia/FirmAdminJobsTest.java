/*
 * Drives the firm admin console end to end through MockMvc, using the mvc, jdbc, signup, firm,
 * uid, id and spRoot members inherited from FirmTestBase. Each test signs up a session with the
 * "admin" role, creates a firm with firm(admin) and then works on URLs under /company/{cid}/admin.
 * It checks the rendered page or redirect, or reads the affected rows back through jdbc. Every
 * POST carries a CSRF token and the "_t_" parameter. Most row lookups filter by the firm's cid, so
 * a test reads back what it created itself.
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** The firm admin console. */
public class FirmAdminJobsTest extends FirmTestBase {

    /**
     * Edits the firm profile, adds and removes a custom field, adds a personal entry, stores a
     * token and checks that a session without the admin role is turned away.
     */
    @Test
    public void profileAndSettings() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), a = "/company/" + cid + "/admin";
        // No expectation is set on this POST; the GET that follows proves the name and website
        // were saved by finding them on the admin home page.
        mvc.perform(post(a + "/edit").session(admin).with(csrf()).param("_t_", "1").param("name", "Acme LLP").param("description", "Trial lawyers")
                .param("website", "acme.test"));
        mvc.perform(get(a).session(admin)).andExpect(content().string(containsString("Acme LLP"))).andExpect(content().string(containsString("acme.test")));
        // A field added successfully redirects to the field list rather than rendering a page.
        mvc.perform(post(a + "/add/field").session(admin).with(csrf()).param("_t_", "1").param("key", "Bar Number").param("value", "12345"))
                .andExpect(redirectedUrl(a + "/fields"));
        // The key "bar_number" is refused as already existing after "Bar Number" was added, so the
        // key is normalised (lower case, space to underscore) before the duplicate check.
        mvc.perform(post(a + "/add/field").session(admin).with(csrf()).param("_t_", "1").param("key", "bar_number").param("value", "1"))
                .andExpect(content().string(containsString("Field already exists")));
        // Removal uses the normalised key, and afterwards custom_fields holds the empty JSON
        // object "{}" rather than NULL.
        mvc.perform(get(a + "/remove/field/bar_number").session(admin));
        assertEquals("{}", jdbc.queryForObject("SELECT custom_fields FROM Company WHERE cid=?", String.class, cid));
        // A second user with no role, used as the value of the personal entry keyed "partner".
        String partner = uid(signup(null));
        mvc.perform(get(a + "/add/personal").session(admin).param("op", "add_uid").param("key", "partner").param("uid", partner));
        mvc.perform(get(a + "/personals").session(admin)).andExpect(content().string(containsString("partner")));
        // The token id is built from the cid, so the DataValue lookup below finds this test's row
        // only and checks it is tied to the firm.
        mvc.perform(post(a + "/disable_token").session(admin).with(csrf()).param("_t_", "1").param("id", "tok" + cid));
        assertEquals(cid, jdbc.queryForObject("SELECT cid FROM DataValue WHERE data=?", String.class, "tok" + cid));
        mvc.perform(get(a + "/intakes").session(admin)).andExpect(status().isOk());
        // A fresh session without the admin role is redirected to the 403 page, whose page
        // parameter is the request path without its leading slash; error_id varies, hence the
        // pattern.
        mvc.perform(get(a + "/fields").session(signup(null))).andExpect(redirectedUrlPattern("/errors/403.html?page=company/*/admin/fields&error_id=*"));
    }

    /**
     * Covers adding, editing and removing a lawyer, designated user types and the CSV user import.
     */
    @Test
    public void usersAndRoles() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), a = "/company/" + cid + "/admin", lawyer = uid(signup(null));
        // Adding a lawyer is a GET with op=add_uid and sets the user's role to "{cid}_lawyer",
        // which ties the role to this firm.
        mvc.perform(get(a + "/add/lawyer").session(admin).param("op", "add_uid").param("uid", lawyer)).andExpect(redirectedUrl(a + "/lawyers"));
        assertEquals(cid + "_lawyer", jdbc.queryForObject("SELECT role FROM User WHERE uid=?", String.class, lawyer));
        mvc.perform(get(a + "/lawyers").session(admin)).andExpect(content().string(containsString(a + "/remove/lawyer?uid=" + lawyer)));
        // The assertion below shows attribute keys are stored upper case, so "title" is saved as
        // "TITLE" inside the attrs JSON.
        mvc.perform(post(a + "/lawyer/" + lawyer + "/edit/attrs").session(admin).with(csrf()).param("_t_", "1").param("title", "Partner").param("phone", "555"));
        assertTrue(jdbc.queryForObject("SELECT attrs FROM User WHERE uid=?", String.class, lawyer).contains("\"TITLE\":\"Partner\""));
        // The type name "Billing Partner" is turned into the key "billing_partner", which is the
        // form the next URL and the DesignatedUser.utype column use.
        mvc.perform(post(a + "/add/designated_user_type").session(admin).with(csrf()).param("_t_", "1").param("type", "Billing Partner"));
        mvc.perform(get(a + "/add/designated_user/billing_partner").session(admin).param("op", "add_uid").param("uid", lawyer));
        assertEquals(lawyer, jdbc.queryForObject("SELECT uid FROM DesignatedUser WHERE cid=? AND utype='billing_partner'", String.class, cid));
        // Removing the lawyer resets role to the empty string, not NULL, as the assertion below
        // requires.
        mvc.perform(get(a + "/remove/lawyer").session(admin).param("uid", lawyer));
        assertEquals("", jdbc.queryForObject("SELECT role FROM User WHERE uid=?", String.class, lawyer));

        // Both CSV emails derive from one id() value, with "e" or "n" in front, so they differ
        // from each other and from other tests' users.
        String e = id() + "@test.local";
        MockMultipartFile csv = new MockMultipartFile("file", "u.csv", "text/csv",
                ("First Name,Last Name,Email\nEve,Adams,e" + e + "\n,NoFirst,n" + e + "\n").getBytes(StandardCharsets.UTF_8));
        // The second CSV row has no first name and is not counted: the import answers "DONE 1" for
        // the first row only.
        mvc.perform(fileUpload(a + "/import/users/user").file(csv).session(admin).with(csrf())).andExpect(content().string("DONE 1"));
        mvc.perform(get(a + "/users").session(admin)).andExpect(content().string(containsString("e" + e)));
    }

    /**
     * Creates person and organisation contacts, edits and deletes a person, and tries sudo with a
     * known and an unknown email.
     */
    @Test
    public void contacts() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), a = "/company/" + cid + "/admin", email = "g" + id() + "@test.local";
        mvc.perform(post(a + "/contacts/add/contact/person").session(admin).with(csrf()).param("_t_", "1").param("first_name", "Gina")
                .param("last_name", "Hill").param("email", email).param("state", "CA")).andExpect(content().string(containsString("Gina Hill")));
        mvc.perform(post(a + "/contacts/add/contact/organization").session(admin).with(csrf()).param("_t_", "1").param("name", "Hill Holdings"))
                .andExpect(content().string(containsString("Hill Holdings")));
        // queryForObject throws unless exactly one row matches, so this relies on the person added
        // above being the firm's only ContactPerson.
        String pid = jdbc.queryForObject("SELECT id FROM ContactPerson WHERE cid=?", String.class, cid);
        assertEquals("CA", jdbc.queryForObject("SELECT state FROM ContactPerson WHERE id=?", String.class, pid));
        mvc.perform(get(a + "/contacts").session(admin)).andExpect(content().string(containsString("Gina Hill")));
        mvc.perform(post(a + "/contacts/edit/contact/person/" + pid).session(admin).with(csrf()).param("_t_", "1").param("first_name", "Gina")
                .param("last_name", "Smith").param("email", email));
        assertEquals("Smith", jdbc.queryForObject("SELECT last_name FROM ContactPerson WHERE id=?", String.class, pid));
        // An attrs value that is not valid JSON is refused with a message instead of being stored.
        mvc.perform(post(a + "/contacts/edit/contact/person/" + pid + "/attrs").session(admin).with(csrf()).param("_t_", "1").param("attrs", "{bad"))
                .andExpect(content().string(containsString("Invalid JSON format")));
        mvc.perform(get(a + "/contacts/manage/contact/" + pid).session(admin)).andExpect(content().string(containsString(email)));
        mvc.perform(get(a + "/contact/person/" + pid + "/projects").session(admin)).andExpect(status().isOk());
        // sudo looks the email up and answers "No such user" when nothing matches; the "no" prefix
        // guarantees a miss.
        mvc.perform(post(a + "/sudo").session(admin).with(csrf()).param("_t_", "1").param("email", "no" + email))
                .andExpect(content().string(containsString("No such user")));
        // sudo by a second admin session succeeds with the contact's email and redirects to
        // /profile, so adding the contact with an email made a user that sudo can find.
        mvc.perform(post(a + "/sudo").session(signup("admin")).with(csrf()).param("_t_", "1").param("email", email)).andExpect(redirectedUrl("/profile"));
        // All three name fields are posted again because the edit form saves the whole record;
        // only the email changes here.
        mvc.perform(post(a + "/contacts/edit/contact/person/" + pid).session(admin).with(csrf()).param("_t_", "1").param("first_name", "Gina")
                .param("last_name", "Hill").param("email", "h" + email));
        assertEquals("h" + email, jdbc.queryForObject("SELECT email FROM ContactPerson WHERE id=?", String.class, pid));
        // Deleting answers the plain body "DONE" and the row is gone afterwards.
        mvc.perform(get(a + "/contact/person/" + pid + "/delete").session(admin)).andExpect(content().string("DONE"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM ContactPerson WHERE id=?", Integer.class, pid));
    }

    /**
     * Checks the lawyer drop-down HTML that UI.lawyer_options writes for a firm.
     */
    @Test
    public void lawyerChoices() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), lawyer = uid(signup(null));
        // The user must first be added as the firm's lawyer, or lawyer_options would not list
        // them.
        mvc.perform(get("/company/" + cid + "/admin/add/lawyer").session(admin).param("op", "add_uid").param("uid", lawyer));
        java.io.StringWriter w = new java.io.StringWriter();
        jalvilia.ui.UI.lawyer_options(new java.io.PrintWriter(w), cid, lawyer);
        // The option whose value equals the uid passed as the third argument is marked SELECTED=1;
        // "Test User" is the display name the signed-up user gets.
        assertTrue(w.toString().contains("<option value='" + lawyer + "' SELECTED=1>Test User</option>"));
    }

    /**
     * Walks from docset creation through an intake, its matter, the matter's tasks and approval of
     * a new-client task.
     */
    @Test
    public void intakeMattersAndTasks() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), a = "/company/" + cid + "/admin";
        // Empty name and id are both refused before anything is stored.
        mvc.perform(post(a + "/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "").param("id", ""))
                .andExpect(content().string(containsString("Please specify a proper id or name")));
        mvc.perform(post(a + "/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Divorce").param("id", "divorce"));
        // A reused id is refused even though the name differs, so docset ids are unique within the
        // firm.
        mvc.perform(post(a + "/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Divorce 2").param("id", "divorce"))
                .andExpect(content().string(containsString("Please provide a unique ID")));
        // Docsets are referenced by their uuid column, not by the id "divorce" posted above.
        String ds = jdbc.queryForObject("SELECT uuid FROM Docset WHERE cid=?", String.class, cid);
        mvc.perform(get(a + "/docsets").session(admin)).andExpect(content().string(containsString("Divorce")));
        // This contact has no email, yet a uid is read from its row next, so adding a person
        // contact also links a user.
        mvc.perform(post(a + "/contacts/add/contact/person").session(admin).with(csrf()).param("_t_", "1").param("first_name", "Gina").param("last_name", "Hill"));
        String client = jdbc.queryForObject("SELECT uid FROM ContactPerson WHERE cid=?", String.class, cid), ik = "ik" + id();
        // The intake row is inserted directly, with its sid set to the docset's uuid, since the
        // test does not go through the public start page.
        jdbc.update("INSERT INTO Intake (id, cid, sid, intake_state, createdDate) VALUES (?, ?, ?, 'CA', now())", ik, cid, ds);
        mvc.perform(get(a + "/intake/" + ik + "/set/contact").session(admin)).andExpect(content().string(containsString("set/contact/" + client)));
        // The page for the chosen contact is a form asking for the matter name; its submit-click
        // handler must sit right after an opening script tag and appear exactly once (first and
        // last index equal).
        String f = mvc.perform(get(a + "/intake/" + ik + "/set/contact/" + client).session(admin)).andExpect(content().string(containsString("name=\"project_name\"")))
                .andReturn().getResponse().getContentAsString(), js = "$('[type=submit]').on('click'";
        assertTrue(f.contains("<script>\n" + js) && f.indexOf(js) == f.lastIndexOf(js));
        // The same URL with "_t_", docset and project_name as GET parameters creates the matter
        // and redirects to its project page.
        mvc.perform(get(a + "/intake/" + ik + "/set/contact/" + client).session(admin).param("_t_", "1").param("docset", ds)
                .param("project_name", "Hill divorce")).andExpect(redirectedUrlPattern(a + "/project/*"));
        String pid = jdbc.queryForObject("SELECT pid FROM Project WHERE cid=?", String.class, cid);
        mvc.perform(get(a + "/projects").session(admin)).andExpect(content().string(containsString("<a href='" + a + "/project/" + pid + "/documents'>Hill divorce</a>")));
        String contact = jdbc.queryForObject("SELECT id FROM ContactPerson WHERE cid=?", String.class, cid);
        mvc.perform(get(a + "/contact/person/" + contact + "/projects").session(admin)).andExpect(content().string(containsString("Hill divorce")));
        // The contact page links to the matter inside the client's account, built from the
        // contact's uid and the new pid.
        mvc.perform(get(a + "/contact/person/" + contact).session(admin)).andExpect(content().string(containsString("/user/" + client + "/account/project/" + pid)));

        mvc.perform(post(a + "/project/" + pid + "/add/task").session(admin).with(csrf()).param("_t_", "1").param("task_type", "filing"));
        mvc.perform(get(a + "/tasks").session(admin)).andExpect(content().string(containsString(pid)))
                .andExpect(content().string(containsString("Hill divorce </a> has been created")));
        // A NEW_CLIENT task is approved through the generic /task/{tid}/action/approve route,
        // which adds the approving admin to the group "COM-USER-{cid}" exactly once.
        mvc.perform(post(a + "/project/" + pid + "/add/task").session(admin).with(csrf()).param("_t_", "1").param("task_type", "NEW_CLIENT"));
        mvc.perform(get("/task/" + jdbc.queryForObject("SELECT tid FROM Task WHERE pid=? AND type='NEW_CLIENT'", String.class, pid) + "/action/approve").session(admin));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM GroupMember WHERE gid=? AND uid=?", Integer.class, "COM-USER-" + cid, uid(admin)));
        // Removing the docset last redirects to the docset list.
        mvc.perform(get(a + "/remove/docset/" + ds).session(admin)).andExpect(redirectedUrl(a + "/docsets"));
    }

    /**
     * Covers firm discussions and comments, the lawyer's view of discussions, events and the
     * action log.
     */
    @Test
    public void discussionsEventsAndLog() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), a = "/company/" + cid + "/admin";
        // The discussion is stored as a Story whose site is the cid and whose type is
        // COMPANY_DISCUSSION, which is how the next query finds its sid.
        mvc.perform(post(a + "/discussions/add").session(admin).with(csrf()).param("_t_", "1").param("title", "Fee policy").param("description", "Fees are due monthly"));
        String sid = jdbc.queryForObject("SELECT sid FROM Story WHERE site=? AND type='COMPANY_DISCUSSION'", String.class, cid);
        mvc.perform(post(a + "/discussion/" + sid + "/comment").session(admin).with(csrf()).param("_t_", "1").param("comment", "Agreed."))
                .andExpect(redirectedUrl(a + "/discussion/" + sid));
        // The page must show the real description and comment and no "Lorem" filler text.
        mvc.perform(get(a + "/discussion/" + sid).session(admin)).andExpect(content().string(containsString("Agreed.")))
                .andExpect(content().string(containsString("Fees are due monthly"))).andExpect(content().string(not(containsString("Lorem"))));
        mvc.perform(get(a + "/discussions").session(admin)).andExpect(content().string(containsString("Fee policy")));
        // A session without the admin role opens the discussions page of its own lawyer account
        // under this firm and must see the link for adding one.
        MockHttpSession ls = signup(null);
        String lawyer = uid(ls);
        mvc.perform(get("/company/" + cid + "/lawyer/" + lawyer + "/account/discussions").session(ls))
                .andExpect(content().string(containsString("/lawyer/" + lawyer + "/account/discussions/add")));

        // Dates are posted as month/day/year with 12-hour time, and the event page shows them back
        // in the same form.
        mvc.perform(post(a + "/events/add/event").session(admin).with(csrf()).param("_t_", "1").param("name", "Seminar")
                .param("start_date", "01/15/2027 9:00 AM").param("end_date", "01/15/2027 11:00 AM")).andExpect(redirectedUrl(a + "/events"));
        String ev = jdbc.queryForObject("SELECT id FROM Event WHERE cid=?", String.class, cid);
        mvc.perform(post(a + "/events/event/" + ev + "/edit").session(admin).with(csrf()).param("_t_", "1").param("name", "Seminar 2")
                .param("start_date", "01/16/2027 9:00 AM").param("end_date", "01/16/2027 11:00 AM"));
        mvc.perform(get(a + "/events").session(admin)).andExpect(content().string(containsString("Seminar 2")));
        mvc.perform(get(a + "/events/event/" + ev).session(admin)).andExpect(content().string(containsString("01/16/2027 9:00 AM")));
        mvc.perform(get(a + "/events/event/" + ev + "/remove").session(admin)).andExpect(redirectedUrl(a + "/events"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Event WHERE id=?", Integer.class, ev));

        // A project and an INTAKE_START action are inserted directly so the action log has a row
        // to show; the log displays the project's name.
        String pid = id();
        jdbc.update("INSERT INTO Project (pid, cid, name, display) VALUES (?, ?, ?, '')", pid, cid, "Matter " + pid);
        jdbc.update("INSERT INTO ActionEvent (eid, cid, pid, op, stype, createdDate) VALUES (?, ?, ?, 'INTAKE_START', 'INTAKE_START', now())", id(), cid, pid);
        mvc.perform(get(a + "/actions").session(admin)).andExpect(content().string(containsString("Matter " + pid)));
    }

    /**
     * Loads templates, docsets and settings from files under spRoot(), edits email templates in
     * both directions and checks that postal mail templates are scoped per firm.
     */
    @Test
    public void templatesAndSharePoint() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), a = "/company/" + cid + "/admin", host = "sp" + id() + ".localhost";
        // The folder spRoot()/host/sites/{cid}/Config is what the config_folder URL posted below
        // resolves to, so files written here are what the update reads.
        Path cfg = Paths.get(spRoot(), host, "sites", cid, "Config");
        Files.createDirectories(cfg.resolve("email_templates"));
        // The event_types line ends up inside Company.attrs after the update, as checked below.
        Files.write(cfg.resolve("config.txt"), ">misc_configs:Misc\n>>event_types:Seminar,Meeting\n".getBytes(StandardCharsets.UTF_8));
        Files.write(cfg.resolve("email_templates.txt"), "welcome:Welcome @title=Welcome to us\n".getBytes(StandardCharsets.UTF_8));
        Files.write(cfg.resolve("email_templates/welcome.html"), "<p>Hello</p>".getBytes(StandardCharsets.UTF_8));
        Files.write(cfg.resolve("docsets.txt"), ">wills:Wills\n".getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(cfg.resolve("mail_templates"));
        Files.write(cfg.resolve("mail_templates.txt"), "letter:Letter\n".getBytes(StandardCharsets.UTF_8));
        Files.write(cfg.resolve("mail_templates/letter.html"), "<p>Dear</p>".getBytes(StandardCharsets.UTF_8));

        // sp_config saves host, credentials and config folder and redirects to the admin home.
        mvc.perform(post(a + "/edit_only/sp_config").session(admin).with(csrf()).param("_t_", "1").param("host", "https://" + host)
                .param("username", "u").param("password", "p").param("config_folder", "https://" + host + "/sites/" + cid + "/Config")).andExpect(redirectedUrl(a));
        // One request reads every config file and answers "Done"; the asserts below check email
        // templates, docsets and company attributes.
        mvc.perform(get(a + "/update/config/all").session(admin)).andExpect(content().string("Done"));
        // Email template ids are the cid, four underscores, then the id from email_templates.txt;
        // the title comes from the @title attribute.
        String t = cid + "____welcome";
        assertEquals("Welcome to us", jdbc.queryForObject("SELECT title FROM EmailTemplate WHERE id=?", String.class, t));
        assertEquals("Wills", jdbc.queryForObject("SELECT name FROM Docset WHERE cid=?", String.class, cid));
        assertTrue(jdbc.queryForObject("SELECT attrs FROM Company WHERE cid=?", String.class, cid).contains("Seminar,Meeting"));

        mvc.perform(post(a + "/email_templates/add").session(admin).with(csrf()).param("_t_", "1").param("id", "welcome").param("title", "x"))
                .andExpect(content().string(containsString("Please use a different id")));
        mvc.perform(get(a + "/email_templates").session(admin)).andExpect(content().string(containsString(t + "/sync_from_sp\" >Read from Share Point")));
        // The listing file is deleted before the add, and the add writes it anew, since it later
        // holds the line "followup:Follow up".
        Files.delete(cfg.resolve("email_templates.txt"));
        mvc.perform(post(a + "/email_templates/add").session(admin).with(csrf()).param("_t_", "1").param("id", "followup").param("title", "Follow up")
                .param("content", "<p>Soon</p>")).andExpect(redirectedUrl(a + "/email_templates"));
        // Adding a template writes its content as an HTML file into the email_templates folder.
        assertEquals("<p>Soon</p>", new String(Files.readAllBytes(cfg.resolve("email_templates/followup.html")), StandardCharsets.UTF_8));
        mvc.perform(post(a + "/email_template/" + t + "/edit").session(admin).with(csrf()).param("_t_", "1").param("content", "<p>Hi</p>"));
        assertEquals("<p>Hi</p>", new String(Files.readAllBytes(cfg.resolve("email_templates/welcome.html")), StandardCharsets.UTF_8));
        // Overwriting the file, then calling sync_from_sp, proves the sync copies file content
        // into the EmailTemplate row.
        Files.write(cfg.resolve("email_templates/welcome.html"), "<p>From SP</p>".getBytes(StandardCharsets.UTF_8));
        mvc.perform(get(a + "/email_template/" + t + "/sync_from_sp").session(admin));
        assertEquals("<p>From SP</p>", jdbc.queryForObject("SELECT content FROM EmailTemplate WHERE id=?", String.class, t));
        assertTrue(new String(Files.readAllBytes(cfg.resolve("email_templates.txt")), StandardCharsets.UTF_8).contains("followup:Follow up"));
        Files.delete(cfg.resolve("email_templates.txt"));
        // Deleting a template also removes its HTML file from the folder.
        mvc.perform(get(a + "/email_template/" + cid + "____followup/delete").session(admin)).andExpect(redirectedUrl(a + "/email_templates"));
        assertTrue(!Files.exists(cfg.resolve("email_templates/followup.html")));
        mvc.perform(get(a + "/email_template/nope/edit").session(admin)).andExpect(content().string("Not found email template"));
        mvc.perform(post(a + "/edit/misc_config").session(admin).with(csrf()).param("_t_", "1").param("config", "{bad json"))
                .andExpect(content().string(containsString("Malformed JSON string")));
        // An empty config removes the MISC_CONFIG key from attrs rather than storing an empty
        // value.
        mvc.perform(post(a + "/edit/misc_config").session(admin).with(csrf()).param("_t_", "1").param("config", ""));
        assertTrue(!jdbc.queryForObject("SELECT attrs FROM Company WHERE cid=?", String.class, cid).contains("MISC_CONFIG"));
        mvc.perform(get(a + "/mail_templates").session(admin)).andExpect(status().isOk());
        // queryForObject needs exactly one PostalMailTemplate row for this firm here.
        String m = jdbc.queryForObject("SELECT id FROM PostalMailTemplate WHERE cid=?", String.class, cid);
        mvc.perform(post(a + "/mail_template/" + m + "/edit").session(admin).with(csrf()).param("_t_", "1").param("content", "<p>Dear all</p>"))
                .andExpect(redirectedUrl(a + "/mail_templates"));
        String other = firm(admin);
        // An admin of another firm posting the same template id under their own firm's path gets
        // "Not found mail template", and the content stays unchanged.
        mvc.perform(post("/company/" + other + "/admin/mail_template/" + m + "/edit").session(signup(other + "_admin")).with(csrf()).param("_t_", "1")
                .param("content", "<p>Other</p>")).andExpect(content().string("Not found mail template"));
        assertEquals("<p>Dear all</p>", jdbc.queryForObject("SELECT content FROM PostalMailTemplate WHERE id=?", String.class, m));
    }

    /**
     * Covers clauses with a translated explanation and departments with a state tag.
     */
    @Test
    public void clausesAndDepartments() throws Exception {
        MockHttpSession admin = signup("admin");
        // Clauses are addressed by the query string uid={cid}&name=law, so every clause URL below
        // appends it.
        String cid = firm(admin), a = "/company/" + cid + "/admin", c = "?uid=" + cid + "&name=law";
        mvc.perform(post(a + "/add/clause").session(admin).with(csrf()).param("_t_", "1").param("name", "law").param("explanation", "Which law"))
                .andExpect(redirectedUrl(a + "/clauses"));
        mvc.perform(get(a + "/clauses").session(admin)).andExpect(content().string(containsString(a + "/edit/clause" + c)));
        // The "edit" parameter names the clause being edited; the $state placeholder in the
        // content is shown literally on the clause page.
        mvc.perform(post(a + "/edit/clause" + c).session(admin).with(csrf()).param("_t_", "1").param("edit", "law").param("explanation", "Governing law")
                .param("cont", "Laws of $state.")).andExpect(redirectedUrl(a + "/clauses"));
        // An explanation for language "zh" goes into attrs under the key explanation_zh, while the
        // main explanation column keeps its own value.
        mvc.perform(post(a + "/add/clause/explanation" + c).session(admin).with(csrf()).param("_t_", "1").param("lang", "zh").param("explanation", "Fa"));
        mvc.perform(get(a + "/clause" + c).session(admin)).andExpect(content().string(containsString("Laws of $state.")));
        assertEquals("Governing law {\"explanation_zh\":\"Fa\"}", jdbc.queryForObject("SELECT CONCAT(explanation, ' ', attrs) FROM Clause WHERE uid=? AND name='law'", String.class, cid));
        mvc.perform(get(a + "/remove/clause" + c).session(admin));
        // After removal the clause page answers 404.
        mvc.perform(get(a + "/clause" + c).session(admin)).andExpect(status().isNotFound());

        mvc.perform(post(a + "/add/department").session(admin).with(csrf()).param("_t_", "1").param("name", "Estates").param("id", "estates").param("state", "CA"))
                .andExpect(redirectedUrl(a + "/departments"));
        mvc.perform(get(a + "/departments").session(admin)).andExpect(content().string(containsString("/company/" + cid + "/department/estates\">Estates")));
        // The edit page preselects the department's current state in its drop-down.
        mvc.perform(get(a + "/edit/department/estates").session(admin)).andExpect(content().string(containsString("<option SELECTED>CA</option>")));
        mvc.perform(post(a + "/edit/department/estates").session(admin).with(csrf()).param("_t_", "1").param("name", "Trusts").param("description", "Trust work").param("state", "NY"));
        // The new state is stored in the tags column as "state:NY", while name and description are
        // plain columns.
        assertEquals("Trusts Trust work state:NY", jdbc.queryForObject("SELECT CONCAT(name, ' ', description, ' ', tags) FROM Department WHERE cid=? AND did='estates'", String.class, cid));
    }
}
