package jalvilia;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import mm.JobTest;

import org.springframework.mock.web.MockHttpSession;

/** A firm made by a super-admin through /admin/add/company; the SharePoint stand-in's folder. */
public abstract class FirmTestBase extends JobTest {

    /** Creates a firm as the given super-admin and returns its id. */
    protected String firm(MockHttpSession admin) throws Exception {
        // The response is not checked; callers rely on the name being "Firm " + cid.
        String cid = "f" + id();
        mvc.perform(post("/admin/add/company").session(admin).with(csrf()).param("_t_", "1").param("name", "Firm " + cid).param("id", cid));
        return cid;
    }

    /** The folder where the SharePoint stand-in keeps its sites (SP_ROOT). */
    static String spRoot() {
        // A system property named SP_ROOT wins over the environment variable of that name.
        String r = System.getProperty("SP_ROOT", System.getenv("SP_ROOT"));
        // A missing or empty value falls back to a "sharepoint" folder under java.io.tmpdir.
        return r == null || r.isEmpty() ? System.getProperty("java.io.tmpdir") + "/sharepoint" : r;
    }
}
