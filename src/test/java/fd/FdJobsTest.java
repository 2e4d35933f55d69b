/*
 * Integration tests driven through MockMvc with an admin session from signup: each builds a firm
 * through the admin pages, then checks that an intake becomes a project, that the project
 * documents page lists a file written into the firm's SharePoint project folder, and that
 * TemplateUtils.CallTool makes an instance from a class name. The jdbc template seeds rows the
 * pages need, such as Intake and Project, and reads back what the pages wrote.
 */
package fd;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;

import com.independentsoft.share.Service;

import fd.ep.ui.ContactListView;

import mm.JobTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import sd.util.TemplateUtils;

/** The jalvilia pages that go through fd (Outlook, OutlookUser, SPFileStrategy, a class called by name). */
public class FdJobsTest extends JobTest {

    /** A firm with a docset and a client contact, made through the admin pages; returns its id. */
    private String firm(MockHttpSession admin) throws Exception {
        // The company id joins "f" to id(); later queries filter on this cid, and queryForObject
        // expects exactly one docset and one contact row under it.
        String co = "f" + id();
        // Only the company creation checks its response, a redirect; the docset and contact posts
        // are not checked, so a failure there surfaces later as a missing row.
        mvc.perform(post("/admin/add/company").session(admin).with(csrf()).param("_t_", "1").param("name", "Firm").param("id", co))
                .andExpect(status().is3xxRedirection());
        mvc.perform(post("/company/" + co + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Wills").param("id", "wills"));
        // The contact's email is built from the company id, so it changes with each firm.
        mvc.perform(post("/company/" + co + "/admin/contacts/add/contact/person").session(admin).with(csrf()).param("_t_", "1")
                .param("first_name", "Rosa").param("last_name", "Quill").param("email", co + "@test.local"));
        return co;
    }

    @Test
    public void intakeBecomesProject() throws Exception {
        MockHttpSession admin = signup("admin");
        String co = firm(admin);
        // The contacts list filtered by name must show the contact for "Rosa" and hide it for
        // "Nobody", testing the filter both ways.
        mvc.perform(get("/company/" + co + "/admin/contacts").session(admin).param("_t_", "1").param("name", "Rosa"))
                .andExpect(content().string(containsString("Quill")));
        mvc.perform(get("/company/" + co + "/admin/contacts").session(admin).param("_t_", "1").param("name", "Nobody"))
                .andExpect(content().string(not(containsString("Quill"))));
        String uid = jdbc.queryForObject("SELECT uid FROM ContactPerson WHERE cid=?", String.class, co);
        String ds = jdbc.queryForObject("SELECT uuid FROM Docset WHERE cid=?", String.class, co);
        // The Intake row is inserted directly, with the company id reused as its id and the firm's
        // docset uuid as sid, so the set/contact URL below can name it by co.
        jdbc.update("INSERT INTO Intake (id,cid,sid) VALUES (?,?,?)", co, co, ds);
        // Linking the contact with a docset, project name and reference redirects; the assertion
        // then finds the project by that reference in intake_id.
        mvc.perform(get("/company/" + co + "/admin/intake/" + co + "/set/contact/" + uid).session(admin).param("_t_", "1")
                .param("docset", ds).param("project_name", "Quill estate").param("ref_num", "R-17")).andExpect(status().is3xxRedirection());
        assertEquals("Quill estate", jdbc.queryForObject("SELECT name FROM Project WHERE cid=? AND uid=? AND intake_id='R-17'", String.class, co, uid));
    }

    @Test
    public void projectDocumentsFromSharePoint() throws Exception {
        MockHttpSession admin = signup("admin");
        String co = firm(admin);
        String host = "https://" + co + ".sharepoint.local";
        mvc.perform(post("/company/" + co + "/admin/edit_only/sp_config").session(admin).with(csrf()).param("_t_", "1")
                .param("host", host).param("username", "u").param("password", "p").param("project_folder", host + "/sites/firm/Shared Documents/Projects"));
        String pid = id();
        // The Project row is made by SQL, copying uid and cid from the firm's single contact and
        // taking its docset's uuid as sid.
        jdbc.update("INSERT INTO Project (pid,uid,cid,sid,name) SELECT ?,uid,cid,?,'Matter' FROM ContactPerson WHERE cid=?",
                pid, jdbc.queryForObject("SELECT uuid FROM Docset WHERE cid=?", String.class, co), co);
        // The file goes to the same host, credentials and Projects folder saved above, under a
        // subfolder named by pid, which is the path the documents page must list.
        new Service(host + "/sites/firm", "u", "p").createFile("/sites/firm/Shared Documents/Projects/" + pid + "/memo.txt",
                new ByteArrayInputStream("memo".getBytes("UTF-8")), true);
        mvc.perform(get("/company/" + co + "/admin/project/" + pid + "/documents").session(admin))
                .andExpect(content().string(containsString("Projects/" + pid + "/memo.txt")));
    }

    /**
     * CallTool is built with a null argument and asked for a class by its full name; the test
     * passes only if the object returned is a ContactListView.
     */
    @Test
    public void classCalledByName() {
        // as ProjectValues calls the view of an estate planning contacts step
        assertTrue(new TemplateUtils.CallTool(null).call("fd.ep.ui.ContactListView") instanceof ContactListView);
    }
}
