/*
 * Drives the shop side of the web app through MockMvc: shops and galleries, item editing, the
 * public catalog, user lists, the shop admin pages, bulk shop creation and the site editors.
 * Results are checked in the rendered HTML, in redirect targets, and directly in the tables
 * through jdbc queries. Each test signs up its own sessions and builds its own shop and items with
 * the inherited helpers instead of reusing another test's data. Form posts carry csrf() and, in
 * most cases, a "_t_" parameter.
 */
package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** Shops, item admin, catalog, lists, shop admin and the site editor. */
public class ShopJobsTest extends ShopTestBase {

    /**
     * Creates a shop with an avatar and two items in different categories, then checks the shop
     * page, the per-category listing and the shop directory. It then checks the rules for
     * galleries and the shop's own search route.
     */
    @Test
    public void shops() throws Exception {
        MockHttpSession s = signup(null);
        String name = "Potter " + id();
        String hsid = shop(s, name, jpeg(300));
        // The uploaded image is stored as a Media row of type shop_avatar and is linked to the
        // shop through Shop.img.
        assertEquals("shop_avatar", jdbc.queryForObject("SELECT m.type FROM Shop s JOIN Media m ON m.id=s.img WHERE s.hsid=?", String.class, hsid));
        item(s, hsid, "Vase " + hsid, "art");
        item(s, hsid, "Bowl " + hsid, "crafts");
        mvc.perform(get("/shop/" + hsid)).andExpect(content().string(containsString("Bowl " + hsid)));
        // The category segment filters the listing: under "art" the Vase appears and the Bowl,
        // filed under "crafts", does not.
        mvc.perform(get("/shop/" + hsid + "/items/art"))
                .andExpect(content().string(containsString("Vase " + hsid))).andExpect(content().string(not(containsString("Bowl " + hsid))));
        mvc.perform(get("/shops")).andExpect(content().string(containsString(name)));
        // a gallery is a personal shop: its sid is the user's, who becomes an artist, and has one only
        MockHttpSession g = signup(null);
        String gal = "g" + id();
        // The same session posts two galleries with different ids, gal and gal + "x". Both posts
        // redirect to /shop/ + gal, so the second request leads to the existing gallery rather
        // than to the new id.
        for (String h : new String[] { gal, gal + "x" })
            mvc.perform(fileUpload("/gallery/admin/add/shop").file(new MockMultipartFile("file", new byte[0])).session(g).with(csrf())
                    .param("_t_", "1").param("shop_type", "gallery").param("shop_name", "Gallery").param("shop_id", h))
                    .andExpect(redirectedUrl("/shop/" + gal));
        // Owning a gallery switches the user's type to artist, and the gallery's sid equals that
        // user's uid.
        assertEquals("artist", jdbc.queryForObject("SELECT type FROM User WHERE uid=?", String.class, uid(g)));
        assertEquals(uid(g), sid(gal));
        // the shop's own search goes to the item search
        mvc.perform(get("/shop/" + hsid + "/search/items")).andExpect(status().isOk());
    }

    /**
     * Takes one item through an edit, moving it to draft, publishing it, uploading an image and
     * removing it, with each effect read back from Product or Media.
     */
    @Test
    public void itemAdmin() throws Exception {
        MockHttpSession s = signup(null);
        // The admin prefix a ends with a slash, so the paths appended to it have no leading slash.
        String hsid = shop(s), a = "/shop/" + hsid + "/admin/";
        String pid = item(s, hsid, "Cup", "crafts");
        mvc.perform(post(a + "edit/item").session(s).with(csrf()).param("id", pid).param("_t_", "1").param("title", "Big Cup")
                .param("category", "crafts").param("price", "12.5"));
        assertEquals("Big Cup", jdbc.queryForObject("SELECT name FROM Product WHERE pid=?", String.class, pid));
        // Moving an item to draft redirects to the shop's draft listing, which must show the
        // edited title.
        mvc.perform(get(a + "draft/item").session(s).param("id", pid)).andExpect(redirectedUrl(a + "items/draft"));
        mvc.perform(get(a + "items/draft").session(s)).andExpect(content().string(containsString("Big Cup")));
        // Publishing sets Product.status to active.
        mvc.perform(get(a + "publish/item").session(s).param("id", pid));
        assertEquals("active", jdbc.queryForObject("SELECT status FROM Product WHERE pid=?", String.class, pid));
        // The upload page's form posts back to the same item_image URL with a query string
        // appended.
        mvc.perform(get(a + "upload/item_image/" + pid).session(s)).andExpect(content().string(containsString("action='/shop/" + hsid + "/admin/upload/item_image/" + pid + "?")));
        mvc.perform(fileUpload(a + "upload/item_image/" + pid).file(jpeg(900)).session(s).with(csrf()).param("name", "Front"));
        // Product.images holds the Media id of the upload; a product-type Media row with that id
        // must have scaled_big filled.
        String img = jdbc.queryForObject("SELECT images FROM Product WHERE pid=?", String.class, pid);
        assertNotNull(jdbc.queryForObject("SELECT scaled_big FROM Media WHERE id=? AND type='product'", byte[].class, img));
        mvc.perform(get(a + "remove/item").session(s).param("id", pid));
        // Removal deletes the Product row, so the count for that pid falls to 0.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Product WHERE pid=?", Integer.class, pid));
    }

    /**
     * Covers public item pages, category browsing with a subcategory, reviews and inquiries, using
     * a separate buyer session.
     */
    @Test
    public void catalog() throws Exception {
        MockHttpSession s = signup(null), buyer = signup(null);
        // "art|painting" files the item under category art and subcategory painting, the two
        // segments of the /items/art/painting paths below.
        String hsid = shop(s), pid = item(s, hsid, "Lamp " + hsid, "art|painting");
        mvc.perform(get("/item/" + pid)).andExpect(content().string(containsString("Lamp " + hsid)));
        // the item page's forms post to the cart's and the list's handlers
        mvc.perform(get("/item/" + pid).session(buyer)).andExpect(content().string(containsString("<form action=\"/add/cart\"")))
                .andExpect(content().string(containsString("name=\"add\" value=\"true\""))).andExpect(content().string(containsString("url:\"/ajax/add/collection\"")));
        mvc.perform(get("/items/art/painting")).andExpect(content().string(containsString("Lamp " + hsid)))
                .andExpect(content().string(containsString("href=\"/items/art/painting\"")));
        mvc.perform(get("/shop/" + hsid + "/items/art/painting")).andExpect(content().string(containsString("Lamp " + hsid)));
        // The edit form preselects the item's subcategory in its option list.
        mvc.perform(get("/shop/" + hsid + "/admin/edit/item").session(s).param("id", pid))
                .andExpect(content().string(containsString("<option value=\"painting\" SELECTED>")));
        mvc.perform(post("/item/" + pid + "/comment").session(buyer).with(csrf()).param("content", "Bright lamp"));
        // The item is new, so the single comment posted by the buyer makes the count read "Reviews
        // (1)".
        mvc.perform(get("/item/" + pid)).andExpect(content().string(containsString("Bright lamp")))
                .andExpect(content().string(containsString("Reviews (1)")));
        mvc.perform(post("/item/" + pid + "/inquire").session(buyer).with(csrf()).param("_t_", "1").param("email", "b@test.local")
                .param("message", "In stock?"));
        // An inquiry is saved as an Email row of type INQUIRY whose ref_pid is the item and whose
        // content is the message.
        assertEquals("In stock?", jdbc.queryForObject("SELECT content FROM Email WHERE type='INQUIRY' AND ref_pid=?", String.class, pid));
    }

    /**
     * Covers creating, editing, copying and deleting lists, the limits on non-owners, and
     * admin-only ranking and featuring.
     */
    @Test
    public void lists() throws Exception {
        MockHttpSession s = signup(null);
        String hsid = shop(s), p1 = item(s, hsid, "Mug " + hsid, "crafts"), p2 = item(s, hsid, "Jug " + hsid, "crafts");
        // The list id is read from the redirect by cutting off the "/list/" prefix, so creation
        // must redirect to /list/{id}.
        String list = mvc.perform(post("/create/list").session(s).with(csrf()).param("_t_", "1").param("title", "Kitchen")
                .param("pid", p1)).andReturn().getResponse().getRedirectedUrl().substring("/list/".length());
        mvc.perform(get("/list/" + list).session(s)).andExpect(content().string(containsString("Mug " + hsid)))
                .andExpect(content().string(containsString("/list/" + list + "/edit")));
        mvc.perform(post("/ajax/add/collection").session(s).with(csrf()).param("list", list).param("item", p2).param("add", "true"));
        // Saving with both items as repeated "item" parameters keeps both members and sets the new
        // title; the count checks below expect 2.
        mvc.perform(post("/list/" + list + "/edit").session(s).with(csrf()).param("_t_", "1").param("save", "1")
                .param("title", "Kitchen 2").param("item", p1).param("item", p2));
        assertEquals("Kitchen 2", jdbc.queryForObject("SELECT title FROM ItemList WHERE id=?", String.class, list));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM ListMember WHERE list=?", Integer.class, list));
        mvc.perform(get("/list/" + list + "/items")).andExpect(content().string(containsString("Jug " + hsid)));
        // another user's delete leaves the list and its members
        mvc.perform(get("/list/" + list + "/delete").session(signup(null)));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM ListMember WHERE list=?", Integer.class, list));
        // nor may they take items out of it
        MockHttpSession o = signup(null);
        // add=false on the ajax endpoint removes an item, so this call and remove_from_list are
        // two removal routes, and neither changes a list owned by someone else.
        mvc.perform(post("/ajax/add/collection").session(o).with(csrf()).param("list", list).param("item", p1).param("add", "false"));
        mvc.perform(post("/ajax/remove_from_list").session(o).with(csrf()).param("list", list).param("item", p2));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM ListMember WHERE list=?", Integer.class, list));
        // the new-collection pop-up sends the item's pid as a parameter to /add/new_list, or in the path
        mvc.perform(get("/add/new_list?op=create").session(s).param("pid", p2).param("_t_", "1")).andExpect(content().string("success"));
        mvc.perform(get("/add/new_list/" + p1 + "?op=create").session(s).param("_t_", "1")).andExpect(content().string("success"));
        // Each call creates a new list holding one item. Counting members over the owner's lists
        // other than the first one gives 1 + 1 = 2.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM ListMember m JOIN ItemList l ON l.id=m.list WHERE l.submitBy=? AND l.id<>?",
                Integer.class, uid(s), list));
        // only a site admin ranks and features lists, not their owners
        for (String op : new String[] { "promote", "feature" })
            mvc.perform(get("/list/" + list + "/" + op).session(s)).andExpect(redirectedUrlPattern("/errors/403.html?page=list/*/" + op + "&error_id=*"));
        // Both refused calls leave score at 0 and status not FEATURED.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM ItemList WHERE id=? AND (score<>0 OR status='FEATURED')", Integer.class, list));
        MockHttpSession admin = signup("admin");
        mvc.perform(get("/list/" + list + "/promote").session(admin)).andExpect(redirectedUrl("/admin/featured/lists"));
        // Promote sets the score to 1000000 and redirects to the featured-lists admin page.
        assertEquals(Integer.valueOf(1000000), jdbc.queryForObject("SELECT score FROM ItemList WHERE id=?", Integer.class, list));
        mvc.perform(get("/list/" + list + "/demote").session(admin));
        mvc.perform(get("/list/" + list + "/feature").session(admin));
        // Demote returns the score to 0 and feature sets status FEATURED; one query checks both.
        assertEquals("FEATURED", jdbc.queryForObject("SELECT status FROM ItemList WHERE id=? AND score=0", String.class, list));
        // The owner's copy gets a new id, again taken from the redirect, and carries both members.
        String copy = mvc.perform(get("/list/" + list + "/copy").session(s)).andReturn().getResponse().getRedirectedUrl().substring("/list/".length());
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM ListMember WHERE list=?", Integer.class, copy));
        mvc.perform(get("/list/" + copy + "/delete").session(s));
        // The owner's delete removes the ItemList row itself, unlike the earlier refused delete by
        // another user.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM ItemList WHERE id=?", Integer.class, copy));
    }

    /**
     * Visits every shop admin page and checks renaming, featured items, status changes, photos,
     * addresses and the site editor routes.
     */
    @Test
    public void shopAdmin() throws Exception {
        MockHttpSession s = signup(null);
        // Here a has no trailing slash, so each page path below starts with "/"; sid is the shop's
        // internal key used in the table queries.
        String hsid = shop(s), sid = sid(hsid), a = "/shop/" + hsid + "/admin";
        String pid = item(s, hsid, "Plate", "crafts");
        // Each admin page, the empty suffix being the dashboard, must return 200 for the owner.
        for (String page : new String[] { "", "/items", "/orders", "/orders/old", "/subscriptions", "/order_summary" })
            mvc.perform(get(a + page).session(s)).andExpect(status().isOk());
        mvc.perform(fileUpload(a + "/edit").file(jpeg(200)).session(s).with(csrf()).param("_t_", "1").param("shop_name", "Renamed"))
                .andExpect(redirectedUrl(a));
        assertEquals("Renamed", jdbc.queryForObject("SELECT shop_name FROM Shop WHERE sid=?", String.class, sid));
        mvc.perform(post(a + "/featured_items").session(s).with(csrf()).param("_t_", "1").param("item_check", pid));
        // With one item checked, ShopConfig's featured_items value is exactly that pid.
        assertEquals(pid, jdbc.queryForObject("SELECT value FROM ShopConfig WHERE sid=? AND name='featured_items'", String.class, sid));
        // Reloading the page shows a post form with the saved item pre-checked.
        mvc.perform(get(a + "/featured_items").session(s)).andExpect(content().string(containsString("<form method=\"post\">")))
                .andExpect(content().string(containsString("name=\"item_check\" value=\"" + pid + "\" checked>"))).andExpect(content().string(containsString("type=\"submit\"")));
        // the owner closes and opens; a suspended shop opens again only by an admin
        String status = "SELECT status FROM Shop WHERE sid=?";
        mvc.perform(get(a + "/set/closed").session(s));
        assertEquals("CLOSED", jdbc.queryForObject(status, String.class, sid));
        mvc.perform(get(a + "/set/suspended").session(s));
        mvc.perform(get(a + "/set/open").session(s));
        // The owner could set suspended, but the owner's later open is ignored and the status
        // stays SUSPENDED; the admin's open then succeeds.
        assertEquals("SUSPENDED", jdbc.queryForObject(status, String.class, sid));
        mvc.perform(get(a + "/set/open").session(signup("admin")));
        assertEquals("OPEN", jdbc.queryForObject(status, String.class, sid));
        mvc.perform(get(a + "/add/photo").session(s)).andExpect(content().string(containsString("action='/shop/" + hsid + "/admin/add/photo?")));
        mvc.perform(fileUpload(a + "/add/photo").file(jpeg(200)).session(s).with(csrf()).param("description", "Store"));
        // A shop photo is stored as a Media row of type shop keyed by the shop's sid.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM Media WHERE sid=? AND type='shop'", Integer.class, sid));
        mvc.perform(post(a + "/add/address").session(s).with(csrf()).param("_t_", "1").param("name", "Store").param("street_address", "9 Oak")
                .param("city", "Town"));
        // Shop addresses are stored with uid set to the shop's sid; the address id found here is
        // the one removed below.
        String addr = jdbc.queryForObject("SELECT id FROM Address WHERE uid=?", String.class, sid);
        mvc.perform(get(a + "/locations").session(s)).andExpect(status().isOk());
        mvc.perform(post(a + "/remove/address").session(s).with(csrf()).param("id", addr));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Address WHERE uid=?", Integer.class, sid));
        // The older edit_site path redirects to edit/site.
        mvc.perform(get(a + "/edit_site").session(s)).andExpect(redirectedUrl(a + "/edit/site"));
        // the owner edits the shop's site; its settings link to the shop's own editor
        mvc.perform(get(a + "/edit/site").session(s)).andExpect(status().isOk());
        // The settings page links into this shop's editor path and never to the site-wide
        // "/admin/edit/site/" path.
        mvc.perform(get(a + "/edit/site/settings").session(s)).andExpect(content().string(containsString(a + "/edit/site/")))
                .andExpect(content().string(not(containsString("\"/admin/edit/site/"))));
    }

    /**
     * Checks bulk shop creation from one name per line, first with blank input and then with two
     * names.
     */
    @Test
    public void bulkUpload() throws Exception {
        MockHttpSession s = signup(null);
        String a = "/shop/" + shop(s) + "/admin/upload", n = "Kiosk " + id();
        // Content made only of whitespace and a newline is rejected with the one-name-a-line
        // prompt.
        mvc.perform(post(a).session(s).with(csrf()).param("_t_", "1").param("content", " \n"))
                .andExpect(content().string(containsString("Please enter one shop name a line")));
        // The blank line between the two names is skipped, so exactly two shops of type 'shop' are
        // created.
        String url = mvc.perform(post(a).session(s).with(csrf()).param("_t_", "1").param("content", n + " A\n\n" + n + " B\n"))
                .andReturn().getResponse().getRedirectedUrl();
        // The LIKE pattern n + " %" matches both "A" and "B" names for this creator.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM Shop WHERE creator=? AND shop_type='shop' AND shop_name LIKE ?",
                Integer.class, uid(s), n + " %"));
        // The response redirects to the shop made from the first line.
        assertEquals("/shop/" + jdbc.queryForObject("SELECT hsid FROM Shop WHERE shop_name=?", String.class, n + " A"), url);
    }

    /**
     * Checks an admin editing a shop's site, a user editing their own site properties, and the
     * admin reassigning a shop's contact user.
     */
    @Test
    public void siteEditor() throws Exception {
        MockHttpSession admin = signup("admin"), user = signup(null);
        String hsid = shop(admin), uid = uid(user);
        // The path names the kind of field (html) and its key (about.content); the saved HTML then
        // appears on the shop's public /about page.
        mvc.perform(post("/shop/" + hsid + "/admin/edit/site/html/about.content").session(admin).with(csrf()).param("_t_", "1")
                .param("content", "<p>Our story</p>")).andExpect(redirectedUrl("/shop/" + hsid + "/admin/edit/site"));
        mvc.perform(get("/shop/" + hsid + "/about")).andExpect(content().string(containsString("Our story")));
        mvc.perform(post("/shop/" + hsid + "/admin/edit/site/attr/motto").session(admin).with(csrf()).param("_t_", "1").param("content", "Fresh"));
        // An attr value is kept inside the Shop.attrs column, which is why the test checks that
        // the column contains it rather than equals it.
        assertTrue(jdbc.queryForObject("SELECT attrs FROM Shop WHERE hsid=?", String.class, hsid).contains("Fresh"));
        mvc.perform(get("/shop/" + hsid + "/admin/edit/site/edit/theme").session(admin)).andExpect(status().isOk());
        // A user's own site editor lives under /user/{uid}/account/edit/site, and its string
        // properties go to SiteProperty with site set to that uid.
        String u = "/user/" + uid + "/account/edit/site";
        mvc.perform(post(u + "/string/contact_phone").session(user).with(csrf()).param("_t_", "1").param("content", "555-0100"))
                .andExpect(redirectedUrl(u));
        assertEquals("555-0100", jdbc.queryForObject("SELECT value FROM SiteProperty WHERE site=? AND name='contact_phone'", String.class, uid));
        mvc.perform(get(u).session(user)).andExpect(content().string(containsString("555-0100")));
        mvc.perform(get("/admin/edit/site/settings").session(admin)).andExpect(status().isOk());
        mvc.perform(post("/admin/set/shop/owner").session(admin).with(csrf()).param("_t_", "1").param("hsid", hsid).param("huid", uid))
                .andExpect(content().string(containsString("Success")));
        // Setting the shop owner writes the user's uid into Shop.contact_uid.
        assertEquals(uid, jdbc.queryForObject("SELECT contact_uid FROM Shop WHERE hsid=?", String.class, hsid));
    }
}
