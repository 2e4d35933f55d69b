/*
 * Checks super-admin firm creation and listing, the public pages of a firm and the content admins
 * publish there, and in-place editing of firm and docset site text. It uses FirmTestBase's mvc,
 * jdbc, signup, firm and id members. Public pages are requested without a session and must render
 * anyway. It also checks that loading a second firm through Services.getCompany leaves the company
 * already set in an ApplicationContext in place.
 */
package jalvilia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Super-admin firms, the firm's public pages and contents, in-place site editing. */
public class FirmSiteJobsTest extends FirmTestBase {

    /**
     * A user with the global "admin" role adds a firm under /admin; the firm's id comes from the
     * form.
     */
    @Test
    public void superAdminFirms() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = "f" + id();
        mvc.perform(post("/admin/add/company").session(admin).with(csrf()).param("_t_", "1").param("name", "Acme " + cid)
                .param("id", cid).param("website", "acme.test")).andExpect(redirectedUrl("/company/" + cid));
        String list = "";
        // The list is read page by page and joined. The loop bound assumes 20 firms per page, so
        // 45 firms give 1 + 45/20 = 3 pages, and the new firm is found wherever it falls.
        for (int page = 1; page <= 1 + jdbc.queryForObject("SELECT COUNT(*) FROM Company", Integer.class) / 20; page++)
            list += mvc.perform(get("/admin/companies").param("page", "" + page).session(admin)).andReturn().getResponse().getContentAsString();
        assertTrue(list.contains("Acme " + cid));
        mvc.perform(post("/admin/add/company").session(admin).with(csrf()).param("_t_", "1").param("name", "Other").param("id", cid))
                .andExpect(content().string(containsString("This id has been used")));
        // A user without the admin role gets status 403 here directly, not a redirect to the error
        // page.
        mvc.perform(get("/admin/companies").session(signup(null))).andExpect(status().isForbidden());
    }

    @Test
    public void publicPagesAndContents() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), c = "/company/" + cid, title = "News " + id();
        mvc.perform(post(c + "/admin/add/news").session(admin).with(csrf()).param("_t_", "1").param("title", title).param("content", "We won."))
                .andExpect(redirectedUrl(c + "/admin/news"));
        mvc.perform(get(c + "/admin/news").session(admin)).andExpect(content().string(containsString(title)));
        // The public news page is fetched with no session.
        mvc.perform(get(c + "/news")).andExpect(content().string(containsString(title)));
        String sid = jdbc.queryForObject("SELECT sid FROM Story WHERE site=? AND type='news'", String.class, cid);
        mvc.perform(post(c + "/admin/edit/news/" + sid).session(admin).with(csrf()).param("_t_", "1").param("title", "Edited").param("content", "x"));
        assertEquals("Edited", jdbc.queryForObject("SELECT title FROM Story WHERE sid=?", String.class, sid));
        // Removing news redirects to the admin news list, and its Story row is gone.
        mvc.perform(get(c + "/admin/remove/news/" + sid).session(admin)).andExpect(redirectedUrl(c + "/admin/news"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Story WHERE sid=?", Integer.class, sid));

        // Adding a practice redirects to the practices edit page; the public list and the
        // practice's own page then show it.
        mvc.perform(post(c + "/admin/add/practice").session(admin).with(csrf()).param("_t_", "1").param("id", "tax").param("name", "Tax law")
                .param("content", "Taxes and more")).andExpect(redirectedUrl(c + "/admin/edit/practices"));
        mvc.perform(get(c + "/practices")).andExpect(content().string(containsString("Tax law")));
        mvc.perform(get(c + "/practice/tax")).andExpect(content().string(containsString("Taxes and more")));
        // The firm's name, as made by firm(), contains "Firm " followed by the cid.
        mvc.perform(get(c + "/c/" + cid)).andExpect(content().string(containsString("Firm " + cid)));
        // The public contact form needs no session, and the stored Email row refers to the firm
        // through ref_pid.
        mvc.perform(post(c + "/contact").with(csrf()).param("_t_", "1").param("name", "Ann").param("email", "ann@test.local").param("content", "Help " + cid));
        assertEquals(cid, jdbc.queryForObject("SELECT ref_pid FROM Email WHERE content=?", String.class, "Help " + cid));
        for (String p : new String[] { "/documents", "/lawyers", "/faqs", "/about", "/cases" })
            mvc.perform(get(c + p)).andExpect(status().isOk());
        mvc.perform(post(c + "/admin/add/case").session(admin).with(csrf()).param("_t_", "1").param("title", "Case " + cid).param("content", "Won"));
        mvc.perform(get(c + "/cases")).andExpect(content().string(containsString("Case " + cid)));
        mvc.perform(get("/for-lawyers/pricing")).andExpect(content().string(containsString("/for-lawyers/contact\"")));
        // An anonymous question becomes a QUESTION story and redirects to its preview page, whose
        // exact URL is read from the response and fetched next.
        String q = mvc.perform(post("/ask").with(csrf()).param("_t_", "1").param("title", "Sue " + cid).param("description", "Neighbour fence"))
                .andExpect(redirectedUrlPattern("/preview/question/*")).andReturn().getResponse().getRedirectedUrl();
        assertEquals("QUESTION", jdbc.queryForObject("SELECT type FROM Story WHERE title=?", String.class, "Sue " + cid));
        mvc.perform(get(q)).andExpect(content().string(containsString("Sue " + cid))).andExpect(content().string(containsString("Neighbour fence")));
    }

    /**
     * The context's "company" is set to the first firm; fetching the second firm with
     * getCompany(c, other) must not replace it, so getCompany(c) still returns the first.
     */
    @Test
    public void requestCompanyAfterAnotherFirmIsLoaded() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), other = firm(admin);
        mm.application.ApplicationContext c = mm.application.ApplicationContext.dummy();
        c.set("company", cid);
        jalvilia.services.Services.getCompany(c, other);
        assertEquals(cid, jalvilia.services.Services.getCompany(c).getCid());
    }

    /**
     * Edits firm page text and attributes in place, then a docset's site string, and checks that
     * another firm's admin cannot touch that docset.
     */
    @Test
    public void siteEditing() throws Exception {
        MockHttpSession admin = signup("admin");
        String cid = firm(admin), e = "/company/" + cid + "/admin/edit/site";
        // The path part after "html/" names the piece of content, here the about page's body,
        // which then appears on the public about page.
        mvc.perform(post(e + "/html/about.content").session(admin).with(csrf()).param("_t_", "1").param("content", "<p>Since 1990</p>"))
                .andExpect(redirectedUrl(e));
        mvc.perform(get("/company/" + cid + "/about")).andExpect(content().string(containsString("Since 1990")));
        mvc.perform(post(e + "/attr/contact.phone").session(admin).with(csrf()).param("_t_", "1").param("content", "555-9999"));
        assertEquals(true, jdbc.queryForObject("SELECT attrs FROM Company WHERE cid=?", String.class, cid).contains("555-9999"));
        mvc.perform(get(e + "/settings").session(admin)).andExpect(content().string(containsString("Company address")));
        // A session without the admin role is redirected to the 403 page, with the page parameter
        // being the path minus its leading slash.
        mvc.perform(get(e).session(signup(null))).andExpect(redirectedUrlPattern("/errors/403.html?page=company/*/admin/edit/site&error_id=*"));

        mvc.perform(post("/company/" + cid + "/admin/add/docset").session(admin).with(csrf()).param("_t_", "1").param("name", "Wills").param("id", "wills"));
        String ds = jdbc.queryForObject("SELECT uuid FROM Docset WHERE cid=?", String.class, cid), d = "/company/" + cid + "/admin/docset/" + ds + "/edit/site";
        // The firm-level role "{cid}_admin" is enough to edit the docset's site; the value is
        // stored in SiteProperty with site set to the docset's uuid.
        mvc.perform(post(d + "/string/intro").session(signup(cid + "_admin")).with(csrf()).param("_t_", "1").param("content", "Start here")).andExpect(redirectedUrl(d));
        assertEquals("Start here", jdbc.queryForObject("SELECT value FROM SiteProperty WHERE site=? AND name='intro'", String.class, ds));
        String other = firm(admin);
        // The same docset addressed under another firm's path answers 404, and the stored value is
        // unchanged.
        mvc.perform(post("/company/" + other + "/admin/docset/" + ds + "/edit/site/string/intro").session(signup(other + "_admin")).with(csrf()).param("_t_", "1")
                .param("content", "Taken")).andExpect(status().isNotFound());
        assertEquals("Start here", jdbc.queryForObject("SELECT value FROM SiteProperty WHERE site=? AND name='intro'", String.class, ds));
    }
}
