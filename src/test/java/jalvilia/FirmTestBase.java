package jalvilia;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.UUID;

import mm.JobTest;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;

/** A firm made by a super-admin through /admin/add/company, for the firm jobs of issue 16. */
public abstract class FirmTestBase extends JobTest {

    static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    static String uid(MockHttpSession session) {
        return ((mm.application.ApplicationUser) ((SecurityContext) session.getAttribute("SPRING_SECURITY_CONTEXT"))
                .getAuthentication().getPrincipal()).getUid();
    }

    /** Creates a firm as the given super-admin and returns its id. */
    protected String firm(MockHttpSession admin) throws Exception {
        String cid = "f" + id();
        mvc.perform(post("/admin/add/company").session(admin).with(csrf()).param("_t_", "1").param("name", "Firm " + cid).param("id", cid));
        return cid;
    }
}
