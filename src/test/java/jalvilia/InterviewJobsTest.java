/*
 * Runs a client through intake, the interview, its end pages and the views of the answers, using
 * EngineTestBase's cid, sid, admin, folder, MODEL, CONFIG and its intake, answer and write
 * helpers. intake(email, pid) returns the client's session and puts the new matter's pid into
 * pid[0]. Tests that need a different model or config rewrite a file with write, then GET
 * update/config/all so the change is loaded before the next intake. Results are checked in page
 * bodies, redirects, sent mail and the Project.data JSON.
 */
package jalvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.hamcrest.CoreMatchers.containsString;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import javax.mail.internet.MimeMessage;

import org.apache.commons.io.IOUtils;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Intake start, interview, its end pages and the answers. */
public class InterviewJobsTest extends EngineTestBase {

    /**
     * Returns the body whatever the status, so callers check content only.
     */
    String body(String url, MockHttpSession s) throws Exception {
        return mvc.perform(get(url).session(s)).andReturn().getResponse().getContentAsString();
    }

    @Test
    public void intakeStartMakesUserMatterAndSendsWelcomeWithSecureLink() throws Exception {
        // Starts the stub services, so the welcome mail sent at intake can be read back from
        // MailServer.received().
        mm.spring.Main.startStubs();
        String email = "c" + id() + "@test.local";
        // A one-element array lets intake hand the new pid back to the caller.
        String[] pid = new String[1];
        intake(email, pid);
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Project p JOIN User u ON p.uid=u.uid WHERE p.pid=? AND u.email=? AND p.sid=?",
                Integer.class, pid[0], email, sid));
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM ContactPerson WHERE email=? AND cid=?", Integer.class, email, cid));
        String mail = null;
        // Keeps the last message whose first recipient is this email, with the MIME-encoded
        // subject decoded and the body joined after it.
        for (MimeMessage m : standin.MailServer.received())
            if (m.getAllRecipients()[0].toString().equals(email)) mail = javax.mail.internet.MimeUtility.decodeText(m.getSubject()) + " " + IOUtils.toString(m.getInputStream(), "UTF-8");
        assertTrue(mail, mail.startsWith("Welcome to the firm"));
        // The link runs from the first "/company/" in the mail up to the next whitespace.
        String link = mail.substring(mail.indexOf("/company/")).split("\\s")[0];
        // The link works in a new, empty session and redirects straight into the interview for
        // this matter.
        mvc.perform(get(link).session(new MockHttpSession())).andExpect(redirectedUrl("/company/" + cid + "/interview/" + sid + "/p/" + pid[0]));
        mvc.perform(get("/company/" + cid + "/start/nosuch")).andExpect(content().string("No such docset found ..."));
        // An existing email answers with text containing "user:", an unknown one with "no user".
        mvc.perform(get("/intake/check/user/email").param("email", email)).andExpect(content().string(containsString("user:")));
        mvc.perform(get("/intake/check/user/email").param("email", "x" + email)).andExpect(content().string("no user"));
        String start = "/company/" + cid + "/start/will";
        // With known_uid set, the wrong password gets the plain reply "error:Can not login" for
        // the XMLHttpRequest.
        mvc.perform(post(start).with(csrf()).header("X-Requested-With", "XMLHttpRequest").param("_t_", "1").param("known_uid", "1")
                .param("email_username", email).param("password", "wrong")).andExpect(content().string("error:Can not login"));
        // Creating an account needs an email address as username, so "nomail" is refused.
        mvc.perform(post(start).with(csrf()).header("X-Requested-With", "XMLHttpRequest").param("_t_", "1").param("email_username", "nomail")
                .param("btn_submit_password", "1").param("new_password", "secret1")).andExpect(content().string("Please use an email address to create an account"));
    }

    /**
     * Answers the interview step by step, checks the required-field error and opens the same
     * interview through the other view modes.
     */
    @Test
    public void interviewPageByPageWithRequiredFieldAndViewModes() throws Exception {
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        String url = "/p/" + pid[0] + "/i/" + sid;
        String page = body(url, s);
        assertTrue(page.contains("name=\"married\" value=\"true\"") && page.contains("<header>About you"));
        // An empty full_name on the "client" step re-renders the page with the error and does not
        // advance.
        mvc.perform(post(url).session(s).with(csrf()).param("_t_", "1").param("__step_", "client").param("full_name", ""))
                .andExpect(content().string(containsString("Your full name can not be empty")));
        // answer() posts the steps and returns the final redirect, here the payment page.
        assertEquals("/project/" + pid[0] + "/payment/i/" + sid, answer(s, pid[0], "Carol", "true"));
        String data = jdbc.queryForObject("SELECT data FROM Project WHERE pid=?", String.class, pid[0]);
        assertTrue(data, data.contains("\"full_name\":\"Carol\"") && data.contains("\"executor\":\"Ed Carol\"") && data.contains("\"child_name\":\"Ann\""));
        // The /v/ and /x/ prefixes render the same interview, each showing the first step's
        // header.
        assertTrue(body("/v/" + pid[0] + "/i/" + sid, s).contains("About you"));
        assertTrue(body("/x/" + pid[0] + "/i/" + sid, s).contains("About you"));
        String contact = jdbc.queryForObject("SELECT id FROM ContactPerson WHERE uid=(SELECT uid FROM Project WHERE pid=?)", String.class, pid[0]);
        assertTrue(body("/interview/" + sid + "/contact/" + contact, admin).contains("<header>About you"));
        assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Project WHERE uid=(SELECT uid FROM Project WHERE pid=?)", Integer.class, pid[0]));
    }

    /**
     * Inserts a block with a required field and an asset select before the children step.
     */
    @Test
    public void modelWithARequiredFieldInABlockAndAnAssetSelect() throws Exception {
        write("will/qa_model.txt", MODEL.replace(">children:", ">>house:House\n>>>house_value:House value @required=1\n>>car:Car @type=asset @configurator=select\n>children:"));
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        String page = mvc.perform(post("/p/" + pid[0] + "/i/" + sid).session(s).with(csrf()).param("_t_", "1").param("__step_", "estate").param("executor", "Ed"))
                .andReturn().getResponse().getContentAsString();
        // Posting the estate step without house_value shows the error for that field inside the
        // block, and the car select is rendered.
        assertTrue(page, page.contains("House value can not be empty") && page.contains("name='car'"));
    }

    @Test
    public void aDateTimeFieldGetsOnlyTheDateTimePicker() throws Exception {
        // A date field with the date_time configurator must get datetimepicker and no datepicker
        // call at all.
        write("will/qa_model.txt", MODEL.replace(">>married:", ">>wed_at:Wedding @type=date @configurator=date_time\n>>married:"));
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        String page = body("/p/" + pid[0] + "/i/" + sid, s);
        assertTrue(page, page.contains("_wed_at').datetimepicker(") && !page.contains("').datepicker("));
    }

    /**
     * Walks the end pages of a finished interview: payment, submit, a custom page, success, done,
     * locked and error.
     */
    @Test
    public void endPagesPaymentDeclinedSubmitCustomSuccessDoneLocked() throws Exception {
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        answer(s, pid[0], "Dan", "false");
        String p = "/project/" + pid[0] + "/";
        // The payment page shows the amount 150.
        assertTrue(body(p + "payment/i/" + sid, s).contains("150"));
        mm.spring.Main.startStubs();
        // With the stubs running, paying with this token comes back declined, and submitting still
        // works afterwards.
        mvc.perform(post(p + "payment/i/" + sid).session(s).with(csrf()).param("_t_", "1").param("stripe_op", "pay").param("stripeToken", "tok_x"))
                .andExpect(content().string(containsString("declined")));
        mvc.perform(post(p + "submit/i/" + sid).session(s).with(csrf()).param("_t_", "1").param("agreed", "1"))
                .andExpect(redirectedUrl(p + "page/thanks/i/" + sid));
        // The custom thanks page fills in the client's name and the executor value saved by
        // answer().
        assertTrue(body(p + "page/thanks/i/" + sid, s).contains("Thanks Dan, executor Ed Dan."));
        assertTrue(body(p + "success/i/" + sid, s).contains("submitted successfully"));
        assertTrue(body(p + "done/i/" + sid, s).contains("already completed"));
        assertTrue(body(p + "locked/i/" + sid, s).contains("has been locked"));
        // An unknown page name redirects to the error page.
        mvc.perform(get(p + "page/nosuch/i/" + sid).session(s)).andExpect(redirectedUrl(p + "error/i/" + sid));
        String home = "/company/" + cid + "/user/" + jdbc.queryForObject("SELECT uid FROM Project WHERE pid=?", String.class, pid[0]) + "/account/project/" + pid[0];
        // Submitting from the account home redirects to the tasks page, with the done message
        // URL-encoded (spaces as "+"), and sets the client task's progress to 100.
        mvc.perform(get(home + "/submit").session(s)).andExpect(redirectedUrl(home + "/tasks?show_download=" + sid + "&done_task=Successfully+submitted+Will+Package"));
        assertEquals(100, (int) jdbc.queryForObject("SELECT progress FROM ClientTask WHERE pid=?", Integer.class, pid[0]));
    }

    /**
     * Adds a second child, then exercises JSON data view, notes, moving and removing list items,
     * and the HTML, PDF, DOCX and RTF exports of the answers.
     */
    @Test
    public void answersJsonNotesMoveRemoveHtmlPdf() throws Exception {
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        answer(s, pid[0], "Eve", "true");
        String url = "/p/" + pid[0] + "/i/" + sid;
        // With __more set, the children step appends another entry, so the list holds the child
        // from answer() and then this one.
        mvc.perform(post(url).session(s).with(csrf()).param("_t_", "1").param("__step_", "children").param("child_name", "Bob").param("__more", "1"));
        String p = "/project/" + pid[0] + "/";
        String contact = jdbc.queryForObject("SELECT id FROM ContactPerson WHERE uid=(SELECT uid FROM Project WHERE pid=?)", String.class, pid[0]);
        assertTrue(body(p + "v/data/" + contact, admin).contains("\"__type_\":\"PERSON\""));
        mvc.perform(post(p + "add_note").session(admin).with(csrf()).param("_t_", "1").param("pid", pid[0]).param("add_note_var", "executor")
                .param("step", "estate").param("comment", "Check it")).andExpect(content().string(containsString("Check it")));
        // Moving index 0 down swaps the two children, giving the order checked next.
        mvc.perform(post(p + "move_value/i/" + sid).session(admin).with(csrf()).param("list", "children").param("index", "0").param("dir", "down"))
                .andExpect(status().is3xxRedirection());
        assertTrue(jdbc.queryForObject("SELECT data FROM Project WHERE pid=?", String.class, pid[0]).matches(".*Bob.*Ann.*"));
        // Index 0 is now the added child, so removing it leaves only the other.
        mvc.perform(post(p + "remove_value/i/" + sid).session(admin).with(csrf()).param("list", "children").param("index", "0"));
        String data = jdbc.queryForObject("SELECT data FROM Project WHERE pid=?", String.class, pid[0]);
        assertTrue(data, !data.contains("Bob") && data.contains("Ann"));
        assertTrue(body(p + "data/html/" + sid, admin).contains("Answers of Eve"));
        byte[] pdf = mvc.perform(get(p + "data/print/" + sid).session(admin)).andReturn().getResponse().getContentAsByteArray();
        // A PDF starts with the bytes "%PDF-", read as ISO-8859-1 so each byte maps to one
        // character.
        assertTrue(new String(pdf, 0, 5, "ISO-8859-1"), new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-"));
        String docx = jdbc.queryForObject("SELECT uuid FROM Docset WHERE cid=? AND sid='docx'", String.class, cid);
        ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(mvc.perform(get(p + "data/html/" + docx).session(admin))
                .andReturn().getResponse().getContentAsByteArray()));
        while (!z.getNextEntry().getName().equals("word/document.xml")) ;
        assertTrue(IOUtils.toString(z, "UTF-8").contains("Answers of Eve."));
        // Setting qa_template makes the docx docset render the answers from this RTF file, with
        // $full_name replaced by the client's name.
        write("docx/config.txt", "@qa_template=answers.rtf");
        write("docx/answers.rtf", "{\\rtf1\\ansi Answers of $full_name.\\par}");
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        mvc.perform(get(p + "data/html/" + docx).session(admin)).andExpect(content().string("{\\rtf1\\ansi Answers of Eve.\\par}"));
    }

    /**
     * Two PERSON entries without __id_ must still swap correctly when moved, so moving does not
     * rely on ids.
     */
    @Test
    public void movingAListKeepsTwoPersonsWithoutIds() throws Exception {
        String[] pid = new String[1];
        intake("c" + id() + "@test.local", pid);
        jdbc.update("UPDATE Project SET data=? WHERE pid=?", "{\"children\":[{\"__type_\":\"PERSON\",\"child_name\":\"Ann\"},{\"__type_\":\"PERSON\",\"child_name\":\"Bob\"}]}", pid[0]);
        mvc.perform(post("/project/" + pid[0] + "/move_value/i/" + sid).session(admin).with(csrf()).param("list", "children").param("index", "0").param("dir", "down"));
        String data = jdbc.queryForObject("SELECT data FROM Project WHERE pid=?", String.class, pid[0]);
        assertTrue(data, data.matches(".*Bob.*Ann.*"));
    }

    @Test
    public void aPersonIsFoundByIdPastAPersonWithoutId() throws Exception {
        String[] pid = new String[1];
        intake("c" + id() + "@test.local", pid);
        // The lookup by __id_ has to skip the first PERSON entry, which has no id, and find the
        // second.
        jdbc.update("UPDATE Project SET data=? WHERE pid=?", "{\"children\":[{\"__type_\":\"PERSON\",\"child_name\":\"Ann\"},{\"__type_\":\"PERSON\",\"__id_\":\"p1\",\"child_name\":\"Bob\"}]}", pid[0]);
        assertTrue(body("/project/" + pid[0] + "/v/data/p1", admin).contains("Bob"));
    }

    @Test
    public void endPagesOfADocsetWhosePageThemeIsMdb() throws Exception {
        // Only page_theme changes to mdb; each end page must still render its content.
        write("will/config.txt", CONFIG.replace("@page_theme=bootstrap", "@page_theme=mdb"));
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        answer(s, pid[0], "Ida", "false");
        String p = "/project/" + pid[0] + "/";
        assertTrue(body(p + "submit/i/" + sid, s).contains("name=\"agreed\""));
        assertTrue(body(p + "success/i/" + sid, s).contains("submitted successfully"));
        assertTrue(body(p + "done/i/" + sid, s).contains("already completed"));
        assertTrue(body(p + "locked/i/" + sid, s).contains("has been locked"));
        assertTrue(body(p + "error/i/" + sid, s).contains("Something went wrong"));
    }

    @Test
    public void startAnswerAndEndPagesOfADocsetWhoseThemeIsMdb() throws Exception {
        // With theme set to mdb, the start page offers the new-password field and the interview is
        // a full HTML page with its done_step script.
        write("will/config.txt", CONFIG.replace("@theme=bootstrap", "@theme=mdb"));
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        assertTrue(body("/company/" + cid + "/start/will", new MockHttpSession()).contains("name=\"new_password\""));
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        String iv = "/interview/" + sid + "/p/" + pid[0], page = body(iv, s);
        assertTrue(page.contains("name='full_name'") && page.contains("<html") && page.contains("function done_step"));
        // With the XMLHttpRequest header, the validation error comes back as a toastr.error call
        // inside an escaped JSON string rather than as a page.
        mvc.perform(post(iv).session(s).with(csrf()).header("X-Requested-With", "XMLHttpRequest").param("_t_", "1").param("__step_", "client").param("__done_", "client")
                .param("full_name", "")).andExpect(content().string(containsString("toastr.error(\\\"Your full name can not be empty")));
        String p = "/project/" + pid[0] + "/";
        assertEquals(p + "payment/i/" + sid, answer(s, pid[0], "Ida", "false"));
        // Finishing the children step reports is_last_step true.
        mvc.perform(post(iv).session(s).with(csrf()).header("X-Requested-With", "XMLHttpRequest").param("_t_", "1").param("__step_", "children").param("__done_", "children"))
                .andExpect(content().string(containsString("\"is_last_step\":true")));
        assertTrue(body(p + "submit/i/" + sid, s).contains("name=\"agreed\""));
        mvc.perform(post(p + "submit/i/" + sid).session(s).with(csrf()).param("_t_", "1").param("agreed", "1"))
                .andExpect(redirectedUrl(p + "page/thanks/i/" + sid));
        assertTrue(body(p + "page/thanks/i/" + sid, s).contains("Thanks Ida, executor Ed Ida."));
        String home = "/company/" + cid + "/user/" + jdbc.queryForObject("SELECT uid FROM Project WHERE pid=?", String.class, pid[0]) + "/account/project/" + pid[0];
        // The first interview page already holds a form that submits to the account home's submit
        // URL for this docset.
        assertTrue(page.contains("action=\"" + home + "/submit/" + sid + "\""));
        mvc.perform(post(home + "/submit/" + sid).session(s).with(csrf()).param("_t_", "1").param("agreed", "agreed"))
                .andExpect(redirectedUrl(home + "/tasks?show_download=" + sid + "&done_task=Successfully+submitted+Will+Package"));
    }

    @Test
    public void dateFieldRefusesImpossibleDate() throws Exception {
        // Adds a plain date field before married on the client step.
        write("will/qa_model.txt", MODEL.replace(">>married:", ">>born:Date of birth @type=date\n>>married:"));
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        String url = "/p/" + pid[0] + "/i/" + sid;
        // A day and month out of range are refused with the field's label in the message.
        mvc.perform(post(url).session(s).with(csrf()).param("_t_", "1").param("__step_", "client").param("full_name", "Kim").param("born", "13/40/1980"))
                .andExpect(content().string(containsString("Date of birth is not a date")));
        mvc.perform(post(url).session(s).with(csrf()).param("_t_", "1").param("__step_", "client").param("full_name", "Kim").param("born", "12/31/1980"));
        String data = jdbc.queryForObject("SELECT data FROM Project WHERE pid=?", String.class, pid[0]);
        // A valid date is stored as the same string it was posted as.
        assertTrue(data, data.contains("\"born\":\"12/31/1980\""));
    }

    @Test
    public void valuesListShowsAPersonsName() throws Exception {
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        answer(s, pid[0], "Eve", "false");
        // The data is replaced with one PERSON child that has first_name and last_name but no name
        // field.
        jdbc.update("UPDATE Project SET data=? WHERE pid=?", "{\"full_name\":\"Eve\",\"children\":[{\"__type_\":\"PERSON\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}]}", pid[0]);
        String page = body("/project/" + pid[0] + "/data", admin);
        // The values list shows that person as first and last name joined.
        assertTrue(page, page.contains("<p><strong>\nAnn Lee\n</strong>"));
    }

    /** The module list of the test data config/moduleplan/ (its docset's uuid): two modules of one component each. */
    @Test
    public void moduleListInterviewPostsEachComponentToItsOwnRoute() throws Exception {
        // Appends the plan docset to the docsets.txt kept in folder, forcing its uuid so the route
        // below can name it.
        write("docsets.txt", new String(Files.readAllBytes(new File(folder, "docsets.txt").toPath()), "UTF-8") + ">plan:Plan @force_uuid=moduleplan\n");
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        String[] pid = new String[1];
        MockHttpSession s = intake("c" + id() + "@test.local", pid);
        String q = "/p/" + pid[0] + "/q/moduleplan";
        String page = body(q, s);
        // The first component's form posts to /m/{module}/c/{component}; posting it answers with
        // the next component's form, which has its own route.
        assertTrue(page.contains("Your full name") && page.contains("action=\"" + q + "/m/about/c/person\""));
        mvc.perform(post(q + "/m/about/c/person").session(s).with(csrf()).param("_t_", "1").param("full_name", "Jo").param("married", "true"))
                .andExpect(content().string(containsString("action=\"" + q + "/m/estate/c/assets\"")));
        mvc.perform(post(q + "/m/estate/c/assets").session(s).with(csrf()).param("_t_", "1").param("house", "310000"));
        String data = jdbc.queryForObject("SELECT data FROM Project WHERE pid=?", String.class, pid[0]);
        // Both components' answers end up in the same Project.data.
        assertTrue(data, data.contains("\"full_name\":\"Jo\"") && data.contains("\"house\":\"310000\""));
    }
}
