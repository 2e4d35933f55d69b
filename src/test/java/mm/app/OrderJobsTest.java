/*
 * Drives shopping carts, checkout, order status changes and subscriptions through MockMvc against
 * a card-payment server whose approval is switched by a static flag. Two helpers carry a cart
 * through the tests: add posts an item and tracks the CART_ID cookie, and checkout submits
 * shipping and then billing with the approve flag set for that one call. The cart cookie's value
 * is also the order id, with "_" and a shop sid appended when the cart spans shops, so the tests
 * query Orders and OrderItem by it. Stubs start once, before any test of the class.
 */
package mm.app;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import javax.servlet.http.Cookie;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import standin.StripeServer;

/** Cart and checkout, orders and subscriptions. */
public class OrderJobsTest extends ShopTestBase {

    /**
     * Runs once per class, so every test shares the started stubs.
     */
    @BeforeClass
    public static void stubs() throws Exception {
        mm.spring.Main.startStubs();
    }

    /** Adds the item to the buyer's cart (a new cart when cart is null); returns the cart's cookie. */
    Cookie add(MockHttpSession b, Cookie cart, String pid, String quantity, String type) throws Exception {
        // When cart is null, a cookie named "none" with an empty value is sent, so one call covers
        // both cases; the response's CART_ID cookie is then read back.
        Cookie made = mvc.perform(post("/add/cart").session(b).with(csrf()).cookie(cart != null ? cart : new Cookie("none", "")).param("item", pid).param("quantity", quantity)
                .param("type", type)).andExpect(redirectedUrl("/cart")).andReturn().getResponse().getCookie("CART_ID");
        // If the response sets no CART_ID, as when adding to an existing cart, the cookie passed
        // in is returned.
        return made != null ? made : cart;
    }

    /** Ships to an address and pays; returns the billing page's response body or redirect. */
    String checkout(MockHttpSession b, Cookie cart, boolean approve) throws Exception {
        // Checkout URLs are keyed by the cart cookie's value.
        String c = "/checkout/" + cart.getValue();
        mvc.perform(post(c + "/shipping").session(b).with(csrf()).cookie(cart).param("_t_", "1").param("name", "Bo")
                .param("street_address", "5 Elm St").param("city", "Springfield").param("state", "CA").param("zip", "94000")
                .param("country", "US").param("phone", "555")).andExpect(redirectedUrl(c + "/billing"));
        // The flag is static and is reset in finally, so a failing request cannot leave later
        // tests approving payments.
        StripeServer.approve = approve;
        try {
            org.springframework.mock.web.MockHttpServletResponse r = mvc.perform(post(c + "/billing").session(b).with(csrf()).cookie(cart)
                    .param("_t_", "1").param("stripeToken", "tok_visa")).andReturn().getResponse();
            // Returns the redirect if there is one, else the body: approval yields
            // "/user/<uid>/account/orders", while a decline yields a page containing "Your card
            // was declined.".
            return r.getRedirectedUrl() != null ? r.getRedirectedUrl() : r.getContentAsString();
        } finally {
            StripeServer.approve = false;
        }
    }

    @Test
    public void itemNameWithAmpersand() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        String hsid = shop(s), pid = item(s, hsid, "Fish & Chips", "crafts");
        // The ampersand in the item title is escaped as &amp; on the admin items page and in the
        // cart.
        mvc.perform(get("/shop/" + hsid + "/admin/items").session(s)).andExpect(content().string(containsString("class=\"title-info\">Fish &amp; Chips</a>")));
        Cookie cart = add(b, null, pid, "1", "");
        mvc.perform(get("/cart").session(b).cookie(cart)).andExpect(content().string(containsString("<h3>Fish &amp; Chips</h3>")));
    }

    @Test
    public void cart() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        String hsid = shop(s), p1 = item(s, hsid, "Pear", "crafts"), p2 = item(s, hsid, "Plum", "crafts");
        // The first add creates the cart; the second reuses its cookie.
        Cookie cart = add(b, null, p1, "2", "");
        add(b, cart, p2, "1", "");
        // The totals in these tests fit a unit price of 10 per item: 3 pears give 30 in the update
        // below, and 2 rye give 20 in twoShops.
        mvc.perform(get("/cart").session(b).cookie(cart)).andExpect(content().string(containsString("Plum")))
                .andExpect(content().string(containsString("name=\"checkout_button\"")));
        // the update form names every item it keeps
        mvc.perform(post("/update/cart").session(b).with(csrf()).cookie(cart).param("q_" + p1, "3"))
                .andExpect(content().string(containsString("\"total_cost\":30")));
        // Removes the first item, so the final check finds no Cart row whose items_details
        // mentions p1.
        mvc.perform(post("/remove/item").session(b).with(csrf()).cookie(cart).param("item", p1));
        // Creating a list redirects to the new list, and that URL is the base for purchasing it.
        String list = mvc.perform(post("/create/list").session(b).with(csrf()).param("_t_", "1").param("title", "Fruit").param("pid", p2))
                .andReturn().getResponse().getRedirectedUrl();
        // Buying the list puts its item into the cart and redirects there.
        mvc.perform(get(list + "/purchase").session(b).cookie(cart)).andExpect(redirectedUrl("/cart"));
        mvc.perform(get("/cart").session(b).cookie(cart)).andExpect(content().string(containsString("Plum")));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Cart WHERE cart_id=? AND items_details LIKE ?",
                Integer.class, cart.getValue(), "%" + p1 + "%"));
    }

    @Test
    public void unknownItem() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        Cookie cart = add(b, null, item(s, shop(s), "Yam", "crafts"), "1", "");
        // A freshly generated id matches no item; the cart still renders and shows the real item.
        add(b, cart, id(), "1", "");
        mvc.perform(get("/cart").session(b).cookie(cart)).andExpect(content().string(containsString("Yam")));
    }

    @Test
    public void fractionalQuantity() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        String hsid = shop(s);
        Cookie cart = add(b, null, item(s, hsid, "Rice", "crafts"), "1.5", "");
        // A quantity of 1.5 is kept, so the total is 1.5 × 10 = 15.
        mvc.perform(get("/cart").session(b).cookie(cart)).andExpect(content().string(containsString("<span id=\"cost_total\">15")));
    }

    @Test
    public void checkout() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        String hsid = shop(s), p1 = item(s, hsid, "Fig", "crafts"), p2 = item(s, hsid, "Date", "crafts");
        Cookie cart = add(b, null, p1, "2", "");
        add(b, cart, p2, "1", "");
        // An empty street address is refused with an error message on the shipping form.
        mvc.perform(post("/checkout/" + cart.getValue() + "/shipping").session(b).with(csrf()).cookie(cart).param("_t_", "1").param("name", "Bo")
                .param("street_address", "")).andExpect(content().string(containsString("Please specify an shipping address")));
        // A declined payment leaves no Orders row for the cart.
        assertEquals(true, checkout(b, cart, false).contains("Your card was declined."));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM Orders WHERE order_id=?", Integer.class, cart.getValue()));
        // The same cart can be checked out again after the decline and is approved.
        assertEquals("/user/" + uid(b) + "/account/orders", checkout(b, cart, true));
        // The order stores the city and name from the shipping form: "Springfield/Bo".
        assertEquals("Springfield/Bo", jdbc.queryForObject("SELECT concat(delivery_city,'/',delivery_name) FROM Orders WHERE order_id=?", String.class, cart.getValue()));
        // One OrderItem row per distinct item: Fig and Date.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM OrderItem WHERE order_id=?", Integer.class, cart.getValue()));
        // a visitor who has not logged in is asked to before shipping
        MockHttpSession v = new MockHttpSession();
        // A visitor without a login still gets a cart cookie, but shipping sends them to login.
        Cookie vc = add(v, null, p1, "1", "");
        mvc.perform(get("/checkout/" + vc.getValue() + "/shipping").session(v).cookie(vc))
                .andExpect(redirectedUrlPattern("/login?page=checkout/*/shipping&error_id=*"));
    }

    @Test
    public void twoShops() throws Exception {
        MockHttpSession s = signup(null), t = signup(null), b = signup(null);
        String h1 = shop(s), h2 = shop(t);
        // Items from two shops go into one cart.
        Cookie cart = add(b, null, item(s, h1, "Oat", "crafts"), "1", "");
        add(b, cart, item(t, h2, "Rye", "crafts"), "2", "");
        checkout(b, cart, true);
        // Each shop's order id is the cart value plus "_" plus that shop's sid, and each shop sees
        // only its own.
        mvc.perform(get("/shop/" + h1 + "/admin/orders").session(s)).andExpect(content().string(containsString(cart.getValue() + "_" + sid(h1))))
                .andExpect(content().string(containsString("<td><div data-toggle='tooltip' class='tip-top date_ts'")));
        mvc.perform(get("/user/" + uid(b) + "/account/orders").session(b)).andExpect(content().string(containsString("<td><div data-toggle='tooltip' class='tip-top date_ts'")));
        // The second shop's order holds only Rye, totalling 2 × 10 = $20.00.
        mvc.perform(get("/order/" + cart.getValue() + "_" + sid(h2)).session(b)).andExpect(content().string(containsString("Rye")))
                .andExpect(content().string(not(containsString("Oat")))).andExpect(content().string(containsString("Total : $20.00")));
        mvc.perform(get("/shop/" + h2 + "/admin/orders").session(t)).andExpect(content().string(containsString(cart.getValue() + "_" + sid(h2))));
        // The stored order_total matches the 20 shown on the order page.
        assertEquals(Double.valueOf(20), jdbc.queryForObject("SELECT order_total FROM Orders WHERE order_id=?", Double.class, cart.getValue() + "_" + sid(h2)));
    }

    @Test
    public void shippingDistance() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        String hsid = shop(s), far = id(), near = id();
        Cookie cart = add(b, null, item(s, hsid, "Lime", "crafts"), "1", "");
        // Two saved addresses with coordinates: one far away and one near, picked below by id
        // through ship_to.
        String c = "/checkout/" + cart.getValue(), sql = "INSERT INTO Address (id,uid,contact_name,street_address,city,latitude,longitude) VALUES (?,?,'Bo','1 Rd','Town',?,?)";
        jdbc.update(sql, far, uid(b), 40.7, -74.0);
        jdbc.update(sql, near, uid(b), 0.1, 0.1);
        // The far address is refused with the service-area message; the near one proceeds to
        // billing.
        mvc.perform(post(c + "/shipping").session(b).with(csrf()).cookie(cart).param("_t_", "1").param("ship_to", far))
                .andExpect(content().string(containsString("Sorry, our service is not available at specified address yet.")));
        mvc.perform(post(c + "/shipping").session(b).with(csrf()).cookie(cart).param("_t_", "1").param("ship_to", near))
                .andExpect(redirectedUrl(c + "/billing"));
    }

    @Test
    public void orders() throws Exception {
        // Signing up with "admin" gives the session that later delivers and fulfills order items.
        MockHttpSession s = signup(null), b = signup(null), admin = signup("admin");
        String hsid = shop(s), sid = sid(hsid), pid = item(s, hsid, "Kiwi", "crafts");
        Cookie cart = add(b, null, pid, "2", "");
        checkout(b, cart, true);
        // o addresses the whole order (cart value only, since one shop) and st reads its status.
        String o = "/order/" + cart.getValue(), st = "SELECT order_status FROM Orders WHERE order_id=?";
        mvc.perform(get(o).session(b)).andExpect(content().string(containsString("Kiwi")));
        mvc.perform(get("/shop/" + hsid + "/admin/orders").session(s)).andExpect(content().string(containsString(cart.getValue())));
        // the shop's order pages are for its admins only
        for (String t : new String[] { "orders", "subscriptions", "order_summary" })
            mvc.perform(get("/shop/" + hsid + "/admin/" + t).session(b)).andExpect(redirectedUrlPattern("/errors/403.html?page=shop/*/admin/" + t + "&error_id=*"));
        // and only they move the order on
        for (String op : new String[] { "prepare", "deliver", "fulfill" })
            mvc.perform(get(o + "/" + op).session(signup(null))).andExpect(redirectedUrl("/home"));
        // The refused attempts leave the status at its initial lowercase "new".
        assertEquals("new", jdbc.queryForObject(st, String.class, cart.getValue()));
        // Each op redirects to the buyer's orders and sets the paired uppercase status; the order
        // of the list follows the progression through to cancel.
        for (String op : new String[] { "prepare:PREPARED", "deliver:DELIVERED", "fulfill:FULFILLED", "cancel:CANCELLED" }) {
            mvc.perform(get(o + "/" + op.split(":")[0]).session(s)).andExpect(redirectedUrl("/user/" + uid(b) + "/account/orders"));
            assertEquals(op.split(":")[1], jdbc.queryForObject(st, String.class, cart.getValue()));
        }
        // The cancelled order is listed among old orders and not among active ones.
        mvc.perform(get("/shop/" + hsid + "/admin/orders/old").session(s)).andExpect(content().string(containsString(cart.getValue())));
        mvc.perform(get("/shop/" + hsid + "/admin/orders/active").session(s)).andExpect(content().string(not(containsString(cart.getValue()))));
        // Item URLs use the shop sid plus "_" plus the item's num_id; the order has one item, so
        // one row matches.
        String i = "/order_item/" + sid + "_" + jdbc.queryForObject("SELECT num_id FROM OrderItem WHERE order_id=?", Integer.class, cart.getValue());
        String ist = "SELECT order_status FROM OrderItem WHERE order_id=?";
        // the shop prepares; only a site admin delivers and fulfils
        mvc.perform(get(i + "/prepare").session(b)).andExpect(status().isForbidden());
        mvc.perform(get(i + "/prepare").session(s));
        assertEquals("PREPARED", jdbc.queryForObject(ist, String.class, cart.getValue()));
        // The shop owner is forbidden to fulfill; the site admin delivers and then fulfills, each
        // redirecting to the shop's orders.
        mvc.perform(get(i + "/fulfill").session(s)).andExpect(status().isForbidden());
        mvc.perform(get(i + "/deliver").session(admin)).andExpect(redirectedUrl("/shop/" + hsid + "/admin/orders"));
        mvc.perform(get(i + "/fulfill").session(admin)).andExpect(redirectedUrl("/shop/" + hsid + "/admin/orders"));
        assertEquals("FULFILLED", jdbc.queryForObject(ist, String.class, cart.getValue()));
        // The buyer changes the quantity to 3 after fulfilment, and the stored item_quantity
        // becomes 3.
        mvc.perform(post(i + "/edit").session(b).with(csrf()).param("_t_", "1").param("update", "").param("quantity", "3"))
                .andExpect(redirectedUrl("/user/" + uid(b) + "/account/orders"));
        assertEquals(Double.valueOf(3), jdbc.queryForObject("SELECT item_quantity FROM OrderItem WHERE order_id=?", Double.class, cart.getValue()));
        // Feedback is stored in TransactionFeedback with tid equal to the item's pid and a product
        // rating of 4.
        mvc.perform(post(i + "/feedback").session(b).with(csrf()).param("_t_", "1").param("product_star", "4").param("service_star", "5")
                .param("content", "Sweet"));
        assertEquals(Integer.valueOf(4), jdbc.queryForObject("SELECT product_rating FROM TransactionFeedback WHERE tid=?", Integer.class, pid));
    }

    @Test
    public void subscriptions() throws Exception {
        MockHttpSession s = signup(null), b = signup(null);
        String hsid = shop(s), sid = sid(hsid), pid = item(s, hsid, "Milk", "crafts");
        // Adding with type "weekly" makes the item a subscription.
        Cookie cart = add(b, null, pid, "1", "weekly");
        checkout(b, cart, true);
        mvc.perform(get("/user/" + uid(b) + "/subscriptions").session(b)).andExpect(content().string(containsString("Milk")));
        Integer num = jdbc.queryForObject("SELECT num_id FROM OrderItem WHERE order_id=? AND subscription_type='weekly'", Integer.class, cart.getValue());
        // q joins paused and disabled with "/", so after pause and disable it reads
        // "paused/disabled".
        String i = "/subscription_item/" + sid + "_" + num, q = "SELECT concat(paused,'/',disabled) FROM OrderItem WHERE shop_id=? AND num_id=?";
        mvc.perform(get(i + "/pause").session(b));
        mvc.perform(get(i + "/disable").session(b));
        assertEquals("paused/disabled", jdbc.queryForObject(q, String.class, sid, num));
        mvc.perform(get(i + "/resume").session(b));
        mvc.perform(get(i + "/enable").session(b));
        // After resume and enable both columns are empty, so the joined value is just "/".
        assertEquals("/", jdbc.queryForObject(q, String.class, sid, num));
        // Editing changes the subscription period to monthly along with the quantity.
        mvc.perform(post(i + "/edit").session(b).with(csrf()).param("_t_", "1").param("update", "").param("quantity", "2")
                .param("subscription", "monthly"));
        assertEquals("monthly", jdbc.queryForObject("SELECT subscription_type FROM OrderItem WHERE shop_id=? AND num_id=?", String.class, sid, num));
        // another user may not pause it
        mvc.perform(get(i + "/pause").session(signup(null))).andExpect(redirectedUrl("/home"));
        // Cancelling redirects to the subscriptions page and deletes the OrderItem row.
        mvc.perform(get(i + "/cancel").session(b)).andExpect(redirectedUrl("/user/" + uid(b) + "/subscriptions"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM OrderItem WHERE shop_id=? AND num_id=?", Integer.class, sid, num));
    }
}
