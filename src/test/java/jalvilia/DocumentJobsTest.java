/*
 * Integration tests on what a project goes through after intake, run on the base class's fixture
 * of company cid, admin session and docset sid. One test creates the documents from the docset's
 * templates, then attaches, replaces, refiles, edits, releases and removes them through the admin
 * document URLs. The others add tasks and drive them through their /task/{tid}/action/ URLs,
 * covering approval, decline, lawyer notice, document release and acceptance, and the quote with
 * its bill and engagement letter. The task and status helpers pick tasks by type and read their
 * state straight from the Task table.
 */
package jalvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** Documents assembled from the docset's templates and script, and the task handlers. */
public class DocumentJobsTest extends EngineTestBase {

    /**
     * Returns the content of the project's document with that name and an empty status;
     * queryForObject fails unless exactly one such row exists.
     */
    String doc(String pid, String name) {
        return jdbc.queryForObject("SELECT content FROM Document WHERE pid=? AND name=? AND status=''", String.class, pid, name);
    }

    @Test
    public void documentsCreateAttachRefileEditReleaseDownload() throws Exception {
        // A one-element array lets intake hand back the id of the project it created.
        String[] pid = new String[1];
        // answer gets the intake's session, the project id and the values Fay and true; the
        // documents below are checked for Fay.
        answer(intake("c" + id() + "@test.local", pid), pid[0], "Fay", "true");
        String d = "/company/" + cid + "/admin/project/" + pid[0] + "/documents/";
        // create builds the project's documents and redirects to its document list; letter, memo
        // and will rows exist afterwards.
        mvc.perform(get(d + "create").session(admin)).andExpect(redirectedUrl("/project/" + pid[0] + "/documents"));
        // The letter is compared whole after trimming, so any change to its template text breaks
        // this line.
        assertEquals("<p>Dear Fay, your executor is Ed Fay.</p>", doc(pid[0], "letter").trim());
        assertTrue(doc(pid[0], "memo").contains("Memo for Fay."));
        String id = jdbc.queryForObject("SELECT id FROM Document WHERE pid=? AND name='will'", String.class, pid[0]);
        byte[] docx = mvc.perform(get(d + "document/" + id).session(admin)).andReturn().getResponse().getContentAsByteArray();
        // The will downloads as DOCX, a ZIP archive; the loop skips entries until
        // word/document.xml, and getNextEntry gives null at the end, so a missing entry stops the
        // test with a NullPointerException.
        ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(docx));
        while (!z.getNextEntry().getName().equals("word/document.xml")) ;
        assertTrue(IOUtils.toString(z, "UTF-8").contains("Last will of Fay."));

        // The scan's name is built from id(), so the Media lookup by name below finds this upload.
        String scan = "id" + id() + ".txt";
        // the upload is named "<pid>.<uid>": S3FileStrategy reads the matter before the dot
        String sid = pid[0] + "." + jdbc.queryForObject("SELECT uid FROM Project WHERE pid=?", String.class, pid[0]);
        // The attach page must carry the same pid.uid value in its hidden sid field.
        assertTrue(mvc.perform(get(d + "attach").session(admin)).andReturn().getResponse().getContentAsString().contains("name=\"sid\" value=\"" + sid + "\""));
        // The upload posts that sid with the file and redirects to the project's document list.
        mvc.perform(fileUpload(d + "attach").file(new MockMultipartFile("file", scan, "text/plain", "scan".getBytes()))
                .session(admin).with(csrf()).param("_t_", "1").param("sid", sid)).andExpect(redirectedUrl("/project/" + pid[0] + "/documents"));
        String media = jdbc.queryForObject("SELECT id FROM Media WHERE name=?", String.class, scan);
        // The replace page for the attachment must carry the same sid.
        assertTrue(mvc.perform(get(d + "replace/" + media).session(admin)).andReturn().getResponse().getContentAsString().contains("name=\"sid\" value=\"" + sid + "\""));
        mvc.perform(fileUpload(d + "replace/" + media).file(new MockMultipartFile("file", "new" + scan, "text/plain", "new scan".getBytes()))
                .session(admin).with(csrf()).param("_t_", "1").param("sid", sid));
        // After the replace, downloading the attachment returns the new bytes.
        mvc.perform(get(d + "attachment/" + media).session(admin)).andExpect(content().string("new scan"));
        // the documents page leads to each document's and attachment's handlers, in rows the page's script binds to
        String l = "/project/" + pid[0] + "/documents/", page = mvc.perform(get(d).session(admin)).andReturn().getResponse().getContentAsString();
        // Each string is a row, link or class the page must contain, and each doubles as the
        // failure message; the attachment row shows the replaced file's new name.
        for (String s : new String[] { "<tr id=\"tr" + id + "\" data-type=\"document\">", l + "document/" + id + "\">will<", l + "edit/" + id + "?id=" + id, l + "refile/" + id,
                "release-doc", l + "attach\"", "<tr id=\"tr" + media + "\" data-type=\"attachment\">", l + "attachment/" + media + "\">new" + scan + "<", l + "replace/" + media })
            assertTrue(s, page.contains(s));
        // Removing the attachment answers with the text DONE 1.
        mvc.perform(get(d + "remove/attachment/" + media).session(admin)).andExpect(content().string("DONE 1"));
        // id now names the letter, which the refile, edit, release and remove calls below use.
        id = jdbc.queryForObject("SELECT id FROM Document WHERE pid=? AND name='letter'", String.class, pid[0]);
        // Refiling uploads a new HTML body that replaces the letter's content outright.
        mvc.perform(fileUpload(d + "refile/" + id).file(new MockMultipartFile("file", "l.html", "text/html", "<p>refiled</p>".getBytes()))
                .session(admin).with(csrf()).param("_t_", "1"));
        assertEquals("<p>refiled</p>", doc(pid[0], "letter"));
        assertTrue(mvc.perform(get(d + "edit/" + id).param("id", id).session(admin)).andReturn().getResponse().getContentAsString().contains("refiled"));
        // Saving the edit redirects under /pm/, not under the admin path.
        mvc.perform(post(d + "edit/" + id).param("id", id).param("content", "<p>edited</p>").param("_t_", "1").session(admin).with(csrf()))
                .andExpect(redirectedUrl("/pm/project/" + pid[0] + "/documents"));
        mvc.perform(get(d + "document/" + id).session(admin)).andExpect(content().string("<p>edited</p>"));
        // Releasing a known document answers SUCCESS; an unknown id answers with an error text,
        // not an error status.
        mvc.perform(get(d + "release/" + id).session(admin)).andExpect(content().string("SUCCESS"));
        mvc.perform(get(d + "release/nosuch").session(admin)).andExpect(content().string("ERROR : No such document"));
        mvc.perform(get(d + "remove/document/" + id).session(admin)).andExpect(content().string("DONE 1"));
    }

    /**
     * Returns the tid of one task of that type; with several, ORDER BY status picks the one whose
     * status sorts first.
     */
    String task(String pid, String type) {
        return jdbc.queryForObject("SELECT tid FROM Task WHERE pid=? AND type=? ORDER BY status LIMIT 1", String.class, pid, type);
    }

    String status(String tid) {
        return jdbc.queryForObject("SELECT status FROM Task WHERE tid=?", String.class, tid);
    }

    @Test
    public void tasksReachEachHandlerThroughHandleAction() throws Exception {
        String[] pid = new String[1];
        // This time answer gets Gus and false.
        answer(intake("c" + id() + "@test.local", pid), pid[0], "Gus", "false");
        // One task of each type is added by hand, each post redirecting to the project's task
        // list.
        for (String type : new String[] { "DEFAULT", "NEW_CLIENT", "NOTIFY_LAWYER", "LAWYER_PREPARE_DOCUMENT", "QUESTIONNAIRE", "REVIEW_QUOTE" })
            mvc.perform(post("/project/" + pid[0] + "/add/task").session(admin).with(csrf()).param("_t_", "1").param("task_name", type)
                    .param("task_type", type)).andExpect(redirectedUrl("/project/" + pid[0] + "/tasks"));
        String general = task(pid[0], "DEFAULT");
        // The general task's page must link to its approve action.
        assertTrue(mvc.perform(get("/task/" + general).session(admin)).andReturn().getResponse().getContentAsString()
                .contains("/task/" + general + "/action/approve"));
        // Approval redirects to the user's account tasks, filtered to this task with status
        // in_progress.
        String home = mvc.perform(get("/task/" + general + "/action/approve").session(admin)).andReturn().getResponse().getRedirectedUrl();
        assertTrue(home, home.startsWith("/company/" + cid + "/user/") && home.contains("/account/tasks?task=" + general + "&status=in_progress"));
        assertTrue(mvc.perform(get(home).session(admin)).andReturn().getResponse().getContentAsString().contains("Upcoming Tasks"));
        assertEquals("in_progress", status(general));
        // Approving created a NEW_PROJECT task, which decline_request then closes.
        String project = task(pid[0], "NEW_PROJECT");
        mvc.perform(post("/task/" + project + "/action/decline_request").session(admin).with(csrf()).param("_t_", "1"));
        assertEquals("done", status(project));
        // the approval stored NEW_PROJECT as its child, so finishing that child closes it
        assertEquals("done", status(general));
        // The decline also marks the project DECLINED.
        assertEquals("DECLINED", jdbc.queryForObject("SELECT status FROM Project WHERE pid=?", String.class, pid[0]));
        // For REQUEST_DECLINED and QUESTIONNAIRE tasks, accept leads to /code/404.
        mvc.perform(get("/task/" + task(pid[0], "REQUEST_DECLINED") + "/action/accept").session(admin)).andExpect(redirectedUrl("/code/404"));
        mvc.perform(get("/task/" + task(pid[0], "QUESTIONNAIRE") + "/action/accept").session(admin)).andExpect(redirectedUrl("/code/404"));
        // disapprove closes the NEW_CLIENT task.
        mvc.perform(get("/task/" + task(pid[0], "NEW_CLIENT") + "/action/disapprove").session(admin));
        assertEquals("done", status(task(pid[0], "NEW_CLIENT")));
        // After notify_lawyer on both tasks a LAWYER_REVIEW_QA task exists.
        mvc.perform(get("/task/" + task(pid[0], "LAWYER_PREPARE_DOCUMENT") + "/action/notify_lawyer").session(admin));
        mvc.perform(get("/task/" + task(pid[0], "NOTIFY_LAWYER") + "/action/notify_lawyer").session(admin));
        String review = task(pid[0], "LAWYER_REVIEW_QA");
        // home looks like /company/{cid}/user/{uid}/account/...; splitting on "/" gives "",
        // company, cid, user, uid, so index 4 is the admin's uid, which must be the review's
        // submitBy.
        assertEquals(home.split("/")[4], jdbc.queryForObject("SELECT submitBy FROM Task WHERE tid=?", String.class, review));
        // Releasing the documents redirects to the project's tasks under /pm/ and leaves a
        // DOCUMENT_READY task.
        mvc.perform(get("/task/" + review + "/action/release_documents").session(admin)).andExpect(redirectedUrl("/pm/project/" + pid[0] + "/tasks"));
        String ready = task(pid[0], "DOCUMENT_READY");
        // view_document redirects to a documents page that must show Will Package.
        String docs = mvc.perform(get("/task/" + ready + "/action/view_document").session(admin)).andReturn().getResponse().getRedirectedUrl();
        assertTrue(mvc.perform(get(docs).session(admin)).andReturn().getResponse().getContentAsString().contains("Will Package"));
        // Accepting the documents closes the task and marks the project ACCEPTED.
        mvc.perform(post("/task/" + ready + "/action/accept_document").session(admin).with(csrf()).param("_t_", "1"));
        assertEquals("done", status(ready));
        assertEquals("ACCEPTED", jdbc.queryForObject("SELECT status FROM Project WHERE pid=?", String.class, pid[0]));
        // its bill is the one the questionnaire's payment state made; a task added by hand has no value
        String quote = task(pid[0], "REVIEW_QUOTE");
        // The value JSON points BILL at the project id, which is also the bill's id.
        jdbc.update("UPDATE Task SET value=? WHERE tid=?", "{\"BILL\":\"" + pid[0] + "\"}", quote);
        // Without a signed engagement letter, accept sends to the signing page for this task.
        mvc.perform(get("/task/" + quote + "/action/accept").session(admin)).andExpect(redirectedUrl("/sign_engagement_letter/" + pid[0] + "?task=" + quote));
        // Once a SIGNED_ENGAGEMENT_LETTER document exists, accept redirects to the client's
        // project page instead.
        jdbc.update("INSERT INTO Document (id, pid, type, content) VALUES (?, ?, 'SIGNED_ENGAGEMENT_LETTER', 'signed')", id(), pid[0]);
        mvc.perform(get("/task/" + quote + "/action/accept").session(admin)).andExpect(redirectedUrl("/company/" + cid + "/user/"
                + jdbc.queryForObject("SELECT uid FROM Project WHERE pid=?", String.class, pid[0]) + "/account/project/" + pid[0]));
        // Declining the quote marks the project QUOTE_DECLINED.
        mvc.perform(post("/task/" + quote + "/action/decline").session(admin).with(csrf()).param("_t_", "1"));
        assertEquals("QUOTE_DECLINED", jdbc.queryForObject("SELECT status FROM Project WHERE pid=?", String.class, pid[0]));
    }

    @Test
    public void sendQuoteStoresBillForTheClientsReview() throws Exception {
        String[] pid = new String[1];
        MockHttpSession client = intake("c" + id() + "@test.local", pid);
        mvc.perform(post("/project/" + pid[0] + "/add/task").session(admin).with(csrf()).param("_t_", "1").param("task_name", "t").param("task_type", "DEFAULT"));
        mvc.perform(get("/task/" + task(pid[0], "DEFAULT") + "/action/approve").session(admin));
        // send_quote with price 500 and a note redirects to the engagement letter editor.
        mvc.perform(post("/task/" + task(pid[0], "NEW_PROJECT") + "/action/send_quote").session(admin).with(csrf()).param("_t_", "1")
                .param("price", "500").param("note", "Will")).andExpect(redirectedUrl("/edit_engagement_letter/" + pid[0]));
        // The bill's id is the project id and its ask_amount 500; its processing_fee must be
        // exactly 99, as the delta is 0.
        assertEquals(99f, jdbc.queryForObject("SELECT processing_fee FROM Bill WHERE id=? AND ask_amount=500", Float.class, pid[0]), 0);
        String quote = task(pid[0], "REVIEW_QUOTE");
        // The REVIEW_QUOTE task's value must name that bill.
        assertEquals("{\"BILL\":\"" + pid[0] + "\"}", jdbc.queryForObject("SELECT value FROM Task WHERE tid=?", String.class, quote));
        // The client's own session can decline the quote.
        mvc.perform(post("/task/" + quote + "/action/decline").session(client).with(csrf()).param("_t_", "1"));
        assertEquals("QUOTE_DECLINED", jdbc.queryForObject("SELECT status FROM Project WHERE pid=?", String.class, pid[0]));
    }

    @Test
    public void engagementLetterSignedThenQuoteAccepted() throws Exception {
        // The engagement letter template is set by SQL, so the editor below starts from its text.
        jdbc.update("UPDATE Docset SET el_template='<p>We act for you.</p>' WHERE uuid=?", sid);
        String[] pid = new String[1];
        MockHttpSession client = intake("c" + id() + "@test.local", pid);
        mvc.perform(post("/project/" + pid[0] + "/add/task").session(admin).with(csrf()).param("_t_", "1").param("task_name", "t").param("task_type", "DEFAULT"));
        mvc.perform(get("/task/" + task(pid[0], "DEFAULT") + "/action/approve").session(admin));
        mvc.perform(post("/task/" + task(pid[0], "NEW_PROJECT") + "/action/send_quote").session(admin).with(csrf()).param("_t_", "1").param("price", "500"));
        String edit = "/edit_engagement_letter/" + pid[0];
        assertTrue(mvc.perform(get(edit).session(admin)).andReturn().getResponse().getContentAsString().contains("We act for you."));
        // Saving the edited letter redirects to the admin project page.
        mvc.perform(post(edit).session(admin).with(csrf()).param("_t_", "1").param("content", "<p>We act for Hal.</p>"))
                .andExpect(redirectedUrl("/company/" + cid + "/admin/project/" + pid[0]));
        String quote = task(pid[0], "REVIEW_QUOTE"), sign = "/sign_engagement_letter/" + pid[0] + "?task=" + quote;
        // The client's accept redirects to signing, as no signed letter exists yet.
        mvc.perform(get("/task/" + quote + "/action/accept").session(client)).andExpect(redirectedUrl(sign));
        // With an empty full_name the page renders again, the saved letter followed directly by
        // the form.
        assertTrue(mvc.perform(post(sign).session(client).with(csrf()).param("_t_", "1").param("full_name", ""))
                .andReturn().getResponse().getContentAsString().contains("<p>We act for Hal.</p><form"));
        // Signing with a name redirects back to the accept action.
        mvc.perform(post(sign).session(client).with(csrf()).param("_t_", "1").param("full_name", "Hal Doe"))
                .andExpect(redirectedUrl("/task/" + quote + "/action/accept"));
        // Accepting after signing redirects to the client's project, marks the bill PAID and
        // closes the quote task.
        mvc.perform(get("/task/" + quote + "/action/accept").session(client)).andExpect(redirectedUrl("/company/" + cid + "/user/"
                + jdbc.queryForObject("SELECT uid FROM Project WHERE pid=?", String.class, pid[0]) + "/account/project/" + pid[0]));
        assertEquals("PAID", jdbc.queryForObject("SELECT status FROM Bill WHERE id=?", String.class, pid[0]));
        assertEquals("done", status(quote));
    }

    @Test
    public void addedTaskKeepsItsFieldsOnTheBoardAndTaskPage() throws Exception {
        String[] pid = new String[1];
        MockHttpSession client = intake("c" + id() + "@test.local", pid);
        String owner = uid(admin);
        // The task is added with a name, owner, start and end, in the form's month/day/year and
        // 12-hour format.
        mvc.perform(post("/project/" + pid[0] + "/add/task").session(admin).with(csrf()).param("_t_", "1").param("task_name", "Call the bank")
                .param("task_type", "QUESTIONNAIRE").param("task_owner", owner).param("task_start", "05/04/2026 9:00 AM").param("task_end", "05/08/2026 5:00 PM"));
        String tid = task(pid[0], "QUESTIONNAIRE");
        // The form's times are parsed in US/Eastern, so the stored timestamps must match that
        // zone.
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy h:mm a");
        f.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
        // The row mapper returns note, uid, startTime and endTime as one list; the task name is
        // stored in note.
        assertEquals(Arrays.asList("Call the bank", owner, new Timestamp(f.parse("05/04/2026 9:00 AM").getTime()), new Timestamp(f.parse("05/08/2026 5:00 PM").getTime())),
                jdbc.queryForObject("SELECT note, uid, startTime, endTime FROM Task WHERE tid=?", (r, i) -> Arrays.asList(r.getString(1), r.getString(2), r.getTimestamp(3), r.getTimestamp(4)), tid));
        String name = jdbc.queryForObject("SELECT name FROM Project WHERE pid=?", String.class, pid[0]);
        // The admin task board shows the task's name linked to the project's tasks, labelled with
        // the project name.
        assertTrue(mvc.perform(get("/company/" + cid + "/admin/tasks").session(admin)).andReturn().getResponse().getContentAsString()
                .contains("<tr><td>Call the bank</td><td><a href=\"/company/" + cid + "/admin/project/" + pid[0] + "/tasks\">" + name + "</a>"));
        String page = mvc.perform(get("/task/" + tid).session(client)).andReturn().getResponse().getContentAsString();
        // For the client, the task page must link to the interview for this docset and project,
        // contain no "if(ttype", and link to the client's own project tasks.
        assertTrue(page, page.contains("<p><a href=\"/interview/" + sid + "?pid=" + pid[0] + "\"") && !page.contains("if(ttype")
                && page.contains("href=\"/company/" + cid + "/user/" + uid(client) + "/account/project/" + pid[0] + "/tasks\""));
        // For the admin, the same page links to the admin project tasks instead.
        assertTrue(mvc.perform(get("/task/" + tid).session(admin)).andReturn().getResponse().getContentAsString()
                .contains("href=\"/company/" + cid + "/admin/project/" + pid[0] + "/tasks\""));
    }
}
