package mm.app;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import mm.JobTest;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** Shops and items made through the program's own forms, for the shop, content, order and search tests. */
public abstract class ShopTestBase extends JobTest {

    /** A JPEG of the given width, as an upload named "file". */
    static MockMultipartFile jpeg(int width) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The height is half the width. A width below 2 gives height 0, and BufferedImage then
        // throws IllegalArgumentException.
        ImageIO.write(new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB), "jpg", out);
        // The part is named "file", like the empty avatar parts the tests send.
        return new MockMultipartFile("file", "p.jpg", "image/jpeg", out.toByteArray());
    }

    /** Creates a shop owned by the session's user; returns its hsid. */
    protected String shop(MockHttpSession s, String name, MockMultipartFile avatar) throws Exception {
        String hsid = "s" + id();
        // The redirect check makes the helper fail at once if the shop is not created, so callers
        // can use the returned hsid directly.
        mvc.perform(fileUpload("/shop/admin/add/shop").file(avatar).session(s).with(csrf()).param("_t_", "1")
                .param("shop_type", "shop").param("shop_name", name).param("shop_id", hsid).param("description", "Things of " + name))
                .andExpect(redirectedUrl("/shop/" + hsid));
        return hsid;
    }

    protected String shop(MockHttpSession s) throws Exception {
        // An empty file part posts the form with no avatar image.
        return shop(s, "Shop " + id(), new MockMultipartFile("file", new byte[0]));
    }

    /** Adds an active item to the shop, of the category "cat" or "cat|sub"; returns its pid. */
    protected String item(MockHttpSession s, String hsid, String title, String category) throws Exception {
        // The bar is escaped because split takes a regex. "art|painting" gives art and painting;
        // with no bar, category2 is sent empty.
        String pid = id(), c[] = category.split("\\|");
        mvc.perform(post("/shop/" + hsid + "/admin/add/item").session(s).with(csrf()).param("_t_", "1").param("pid", pid).param("title", title)
                .param("description", "Nice " + title).param("category", c[0]).param("category2", c.length > 1 ? c[1] : "").param("price", "10"))
                .andExpect(redirectedUrl("/shop/" + hsid + "/admin/items"));
        return pid;
    }

    protected String sid(String hsid) {
        // queryForObject throws if no shop, or more than one, has this hsid.
        return jdbc.queryForObject("SELECT sid FROM Shop WHERE hsid=?", String.class, hsid);
    }
}
