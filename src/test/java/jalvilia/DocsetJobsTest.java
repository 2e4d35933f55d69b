/*
 * Integration tests on a firm's docsets, run on the base class's fixture: an admin session, a
 * company cid and a docset whose uuid is sid, already filled by an import. They check what the
 * import stored in Docset and Template, that a second import keeps template ids, removing a
 * docset, exporting a docset to a ZIP and importing that into a new one, importing from GitHub
 * into a docset and into the firm, and the script, config, sub-docset and variable pages.
 */
package jalvilia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.io.File;
import java.util.Map;

import jalvilia.components.Docset;
import jalvilia.services.Services;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** Docset import from the SharePoint stand-in, export to a ZIP and import from it; import from the GitHub stand-in. */
public class DocsetJobsTest extends EngineTestBase {

    @Test
    public void importFromSharePointReadsConfigModelScriptAndTemplates() throws Exception {
        // Reads the fixture docset as its import left it: configs, the JSON question model and the
        // script, each checked for one known fragment.
        Map<String, Object> d = jdbc.queryForMap("SELECT configs, qa_model, script, qa_template FROM Docset WHERE uuid=?", sid);
        assertTrue(((String) d.get("configs")).contains(">states:States"));
        assertTrue(((String) d.get("qa_model")).contains("\"id\":\"executor\""));
        assertTrue(((String) d.get("script")).contains("DG.create('letter')"));
        // Exactly three templates of this docset must have non-empty content.
        assertEquals(3, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Template WHERE uusid=? AND LENGTH(content)>0", Integer.class, sid));
        // a second import keeps each template's uutid
        String uutid = "SELECT uutid FROM Template WHERE uusid=? AND tid='letter'", letter = jdbc.queryForObject(uutid, String.class, sid);
        // Calling update/config/all imports again; the letter template's uutid read before it must
        // still match afterwards.
        mvc.perform(get("/company/" + cid + "/admin/update/config/all").session(admin));
        assertEquals(letter, jdbc.queryForObject(uutid, String.class, sid));
        // a docset folder without its contents folder: the docset is made, its import stops before the templates
        String trust = jdbc.queryForObject("SELECT uuid FROM Docset WHERE cid=? AND sid='trust'", String.class, cid);
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Template WHERE uusid=?", Integer.class, trust));
        // Removing the docset redirects to the docsets list, and the next query proves the Docset
        // row is gone.
        mvc.perform(get("/company/" + cid + "/admin/remove/docset/" + trust).session(admin)).andExpect(redirectedUrl("/company/" + cid + "/admin/docsets"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Docset WHERE uuid=?", Integer.class, trust));
    }

    @Test
    public void exportToZipAndImportIntoAnotherDocset() throws Exception {
        String d = "/company/" + cid + "/admin/docset/";
        // In the tree, each <<<name>>> marker starts a file: the config block, an intro page and a
        // page under contents/; both pages must reach the copy through the ZIP.
        mvc.perform(post(d + sid + "/edit/content_config").session(admin).with(csrf()).param("_t_", "1").param("tree", "<<<__CONFIG__>>>\n>page_start_intake:Start @intro=intro.html\n<<<intro.html>>>\n<p>Hi</p>\n<<<contents/outro.html>>>\n<p>Bye</p>\n"));
        // The export arrives as an attachment named will.zip; its bytes are kept for the import
        // further down.
        byte[] zip = mvc.perform(get(d + sid + "/export/zip").session(admin)).andExpect(header().string("Content-Disposition", "attachment; filename=\"will.zip\""))
                .andReturn().getResponse().getContentAsByteArray();
        mvc.perform(post("/company/" + cid + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Copy").param("id", "copy"));
        // The new docset is looked up by company and id to get its uuid, which the import URLs
        // use.
        Docset copy = Services.docsetDAO().findByPKId(cid, "copy");
        // a docset made on the add page has no config: its ZIP has no config.txt and no qa template
        mvc.perform(post("/company/" + cid + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Blank").param("id", "blank"));
        byte[] blank = mvc.perform(get(d + "blank/export/zip").session(admin)).andReturn().getResponse().getContentAsByteArray();
        // Importing the blank ZIP must still redirect back to the docset, although it carries no
        // config.txt and no qa template.
        mvc.perform(fileUpload(d + copy.getUuid() + "/import/zip").file(new MockMultipartFile("file", "blank.zip", "application/zip", blank))
                .session(admin).with(csrf()).param("_t_", "1")).andExpect(redirectedUrl(d + copy.getUuid()));
        // A GET on the import URL shows the upload form with its file field.
        mvc.perform(get(d + copy.getUuid() + "/import/zip").session(admin)).andExpect(content().string(containsString("name=\"file\"")));
        // Importing the full ZIP afterwards must fill the copy, even after the blank import ran
        // first.
        mvc.perform(fileUpload(d + copy.getUuid() + "/import/zip").file(new MockMultipartFile("file", "will.zip", "application/zip", zip))
                .session(admin).with(csrf()).param("_t_", "1")).andExpect(redirectedUrl(d + copy.getUuid()));
        // The copy's question model must hold child_name, and three of its templates must have
        // content.
        assertTrue(jdbc.queryForObject("SELECT qa_model FROM Docset WHERE uuid=?", String.class, copy.getUuid()).contains("\"id\":\"child_name\""));
        assertEquals(3, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Template WHERE uusid=? AND LENGTH(content)>0", Integer.class, copy.getUuid()));
        String contents = jdbc.queryForObject("SELECT contents FROM Docset WHERE uuid=?", String.class, copy.getUuid());
        // The contents string is the failure message, so a missing page shows what was stored; the
        // outro page must keep its contents/ path.
        assertTrue(contents, contents.contains("<p>Hi</p>") && contents.contains("<<<contents/outro.html>>>\n<p>Bye</p>"));
        // The start pages of the original and of the copy are fetched without a session and must
        // both render the intro page.
        for (String s : new String[] { "will", "copy" })
            mvc.perform(get("/company/" + cid + "/start/" + s)).andExpect(content().string(containsString("<p>Hi</p>")));
    }

    @Test
    public void importFromGitHubIntoADocsetAndTheFirm() throws Exception {
        mm.spring.Main.startStubs();
        // The owner folder is built from id(), so each run writes its repository under a new name.
        String owner = "o" + id(), d = "/company/" + cid + "/admin/docset/";
        String root = System.getProperty("GITHUB_ROOT", System.getenv("GITHUB_ROOT"));
        // Files go under GITHUB_ROOT, read first as a system property and then as an environment
        // variable; when it is unset or empty, a github folder in the temp directory is used
        // instead.
        File repo = new File(root == null || root.isEmpty() ? System.getProperty("java.io.tmpdir") + "/github" : root, owner + "/configs");
        // The fixture folder is copied whole, then an email template list and its HTML body are
        // added at the repository root.
        FileUtils.copyDirectory(folder, repo);
        // The list line names the template welcome and gives its title; the body file sits in
        // email_templates under the same name.
        FileUtils.write(new File(repo, "email_templates.txt"), "welcome: title=Welcome to the firm\n", "UTF-8");
        FileUtils.write(new File(repo, "email_templates/welcome.html"), "<p>Welcome, $full_name.</p>", "UTF-8");
        mvc.perform(post("/company/" + cid + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Git").param("id", "git"));
        String git = Services.docsetDAO().findByPKId(cid, "git").getUuid();
        // a folder unzipped from the ZIP export of a docset without a qa template
        FileUtils.write(new File(repo, "blank/qa_model.txt"), ">a:A\n>>b:B\n", "UTF-8");
        // Importing the blank folder, which holds only a question model in outline form, must
        // still redirect back to the docset.
        mvc.perform(post(d + git + "/import/github").session(admin).with(csrf()).param("_t_", "1").param("path", owner + "/configs/blank"))
                .andExpect(redirectedUrl(d + git));
        mvc.perform(get(d + git + "/import/github").session(admin)).andExpect(content().string(containsString("name=\"path\"")));
        // Importing the will folder next must fill the docset's configs, model, script, qa
        // template and three templates.
        mvc.perform(post(d + git + "/import/github").session(admin).with(csrf()).param("_t_", "1").param("path", owner + "/configs/will"))
                .andExpect(redirectedUrl(d + git));
        // LENGTH(qa_template) is aliased q and read through Number, so whichever numeric type the
        // driver returns works.
        Map<String, Object> g = jdbc.queryForMap("SELECT configs, qa_model, script, LENGTH(qa_template) q FROM Docset WHERE uuid=?", git);
        assertTrue(((String) g.get("configs")).contains(">states:States"));
        assertTrue(((String) g.get("qa_model")).contains("\"id\":\"child_name\""));
        assertTrue(((String) g.get("script")).contains("DG.create('letter')"));
        assertTrue(((Number) g.get("q")).intValue() > 0);
        assertEquals(3, (int) jdbc.queryForObject("SELECT COUNT(*) FROM Template WHERE uusid=? AND LENGTH(content)>0", Integer.class, git));
        // Importing the configs root into the firm, not a docset, redirects to the admin page.
        mvc.perform(post("/company/" + cid + "/admin/import/github").session(admin).with(csrf()).param("_t_", "1").param("path", owner + "/configs"))
                .andExpect(redirectedUrl("/company/" + cid + "/admin"));
        // The welcome template is stored for the company with an empty sid, and $full_name stays
        // unrendered; CONVERT turns the stored content into utf8mb4 text so it reads as a String.
        assertEquals("<p>Welcome, $full_name.</p>", jdbc.queryForObject("SELECT CONVERT(content USING utf8mb4) FROM EmailTemplate WHERE cid=? AND sid='' AND tid='welcome'", String.class, cid));
    }

    @Test
    public void scriptConfigSubDocsetAndVariablePages() throws Exception {
        String d = "/company/" + cid + "/admin/docset/" + sid;
        // The script page shows the stored script HTML-escaped, so its quotes appear as &#39;.
        mvc.perform(get(d + "/edit/script").session(admin)).andExpect(content().string(containsString("DG.create(&#39;letter&#39;)")));
        mvc.perform(post(d + "/edit/script").session(admin).with(csrf()).param("_t_", "1").param("script", "DG.create('memo');")).andExpect(redirectedUrl(d));
        // The config page shows the escaped configs together with the script just saved.
        mvc.perform(get(d + "/config").session(admin)).andExpect(content().string(containsString("&gt;states:States")))
                .andExpect(content().string(containsString("DG.create(&#39;memo&#39;)")));
        // Posting to config replaces both configs and script; the CONCAT below reads them back
        // joined by one space.
        mvc.perform(post(d + "/config").session(admin).with(csrf()).param("_t_", "1").param("id", "will").param("model", "@theme=mdb").param("script", "DG.create('will');"));
        assertEquals("@theme=mdb DG.create('will');", jdbc.queryForObject("SELECT CONCAT(configs, ' ', script) FROM Docset WHERE uuid=?", String.class, sid));
        // A sub-docset added with state CA stores this docset's uuid as parent and state:CA as its
        // tags.
        mvc.perform(post(d + "/add/subdocset").session(admin).with(csrf()).param("_t_", "1").param("name", "Codicil").param("sid", "codicil").param("state", "CA"));
        assertEquals(sid + " state:CA", jdbc.queryForObject("SELECT CONCAT(parent, ' ', tags) FROM Docset WHERE cid=? AND sid='codicil'", String.class, cid));
        // The variable page for married must preselect boolean as its type.
        mvc.perform(get(d + "/edit/variable/married").session(admin)).andExpect(content().string(containsString("<option selected>boolean</option>")));
        // Saving the variable must write id, name and description into the JSON model, adjacent
        // and in that key order.
        mvc.perform(post(d + "/edit/variable/married").session(admin).with(csrf()).param("_t_", "1").param("id", "married").param("name", "Are you married?")
                .param("description", "Status").param("type", "boolean")).andExpect(redirectedUrl(d));
        assertTrue(jdbc.queryForObject("SELECT qa_model FROM Docset WHERE uuid=?", String.class, sid)
                .contains("\"id\":\"married\",\"name\":\"Are you married?\",\"description\":\"Status\""));
    }
}
