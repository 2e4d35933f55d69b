package jalvilia;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;

/**
 * A firm made on the super-admin page, its docset made on the firm admin page, and a client's
 * matter made by the client's own intake start, as the program makes them.
 */
public abstract class MatterTestBase extends FirmTestBase {

    protected MockHttpSession admin, client;
    protected String cid, uid, pid, contact;

    @Before
    public void matter() throws Exception {
        admin = signup("admin");
        cid = "f" + id();
        mvc.perform(post("/admin/add/company").session(admin).with(csrf()).param("_t_", "1").param("name", "Firm " + cid)
                .param("id", cid).param("contact_email", cid + "@test.local"));
        mvc.perform(post("/company/" + cid + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Will")
                .param("id", "will"));
        client = signup(null);
        uid = uid(client);
        mvc.perform(post("/company/" + cid + "/start/will").session(client).with(csrf()).param("_t_", "1").param("source", "web"));
        // Expects exactly one matter for this client at this firm; queryForObject throws if the
        // start made none or more than one.
        pid = jdbc.queryForObject("SELECT pid FROM Project WHERE uid=? AND cid=?", String.class, uid, cid);
        contact = uid + "_" + cid;
    }

    protected String site() {
        return "sp-" + cid + ".test";
    }

    /** Writes a file of the firm's SharePoint site, kept by the SharePoint stand-in under SP_ROOT. */
    protected void sp(String path, String text) throws Exception {
        Path p = Paths.get(spRoot(), site(), "sites", cid, path);
        Files.createDirectories(p.getParent());
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    protected void spConfig() throws Exception {
        String base = "https://" + site() + "/sites/" + cid;
        mvc.perform(post("/company/" + cid + "/admin/edit_only/sp_config").session(admin).with(csrf()).param("_t_", "1").param("host", "https://" + site())
                .param("username", "u").param("password", "p").param("project_folder", base + "/Matters").param("config_folder", base + "/configurations"));
    }

    protected String count(String sql, Object... args) {
        // Returned as text so tests compare counts with strings such as "1".
        return String.valueOf(jdbc.queryForObject(sql, Integer.class, args));
    }
}
