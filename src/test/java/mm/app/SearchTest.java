/*
 * Drives the search pages through MockMvc. One signed-up user opens a shop and adds two items of
 * different categories whose titles share a word, and a second user opens another shop. The test
 * then checks four things: a word search finds both items and offers a category link; a category
 * narrows the hits to one item; a shop search finds the named shop but not the other; and an
 * unknown word still answers 200 without these items.
 */
package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Search items by a word, narrow by a facet, search shops, a search with no hit (Solr stand-in). */
public class SearchTest extends ShopTestBase {

    @BeforeClass
    public static void stubs() throws Exception {
        // Runs once, before any test of the class, so whatever Main.startStubs starts is up before
        // the first request.
        mm.spring.Main.startStubs();
    }

    @Test
    public void search() throws Exception {
        MockHttpSession s = signup(null);
        // The word and the shop name carry the first ten characters of id(), which ties the
        // searches to the data made in this run.
        String w = "w" + id().substring(0, 10), shop = "Shop" + id().substring(0, 10);
        // h2 is the hsid of a shop owned by a second user, with a generated name. The shop search
        // must not list it.
        String h1 = shop(s, shop, new org.springframework.mock.web.MockMultipartFile("file", new byte[0])), h2 = shop(signup(null));
        item(s, h1, w + " Vase", "art");
        item(s, h1, w + " Bowl", "crafts");
        mvc.perform(get("/search/items").param("q", w)).andExpect(content().string(containsString(w + " Vase")))
                .andExpect(content().string(containsString(w + " Bowl")))
                .andExpect(content().string(containsString("category=art")));
        // Adding category=art must keep the art item and leave out the crafts item.
        mvc.perform(get("/search/items").param("q", w).param("category", "art"))
                .andExpect(content().string(containsString(w + " Vase"))).andExpect(content().string(not(containsString(w + " Bowl"))));
        mvc.perform(get("/search/shops").param("q", shop)).andExpect(content().string(containsString(shop)))
                .andExpect(content().string(not(containsString(h2))));
        // A word that no item has still answers 200, and none of this run's items appear.
        mvc.perform(get("/search/items").param("q", "nohit" + id())).andExpect(status().isOk())
                .andExpect(content().string(not(containsString(w + " Vase"))));
    }
}
