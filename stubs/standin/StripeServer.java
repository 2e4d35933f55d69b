/*
 * Stand-in for Stripe's API server (api.stripe.com), which these machines can't reach. stripe-java
 * is pointed at it on the port of the setting STRIPE_PORT. It keeps customers, their cards and charges
 * in memory and answers the calls PaymentService and mm.app.util.Payment make: customers create and
 * retrieve (with the card given), a customer's card, charges create, retrieve and refund. It answers
 * unpaid: every charge is declined unless a test's own call sets approve.
 */
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Checks no API key and gives sequential ids such as cus_1 from one counter, whereas Stripe
 * answers 401 to a bad key and makes random ids.
 */
public class StripeServer implements Runnable {

    /** Whether charges are paid; only a test's own call sets it. */
    public static volatile boolean approve = false;

    private final Map<String, JSONObject> objects = new HashMap<String, JSONObject>();
    private int next = 1;

    public void run() {
        try {
            int port = Integer.parseInt(mm.spring.WebConfig.setting("STRIPE_PORT", "8091"));
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            server.createContext("/v1/", this::handle);
            server.start();
            com.stripe.Stripe.overrideApiBase("http://localhost:" + port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring(4).split("/");
        Map<String, String> in = form(new String(readAll(ex), "UTF-8"));
        boolean post = "POST".equals(ex.getRequestMethod());
        JSONObject out;
        int status = 200;
        if (post && p.length == 1 && p[0].equals("customers")) {
            out = object("cus", "customer");
            out.put("description", in.get("description"));
            JSONArray cards = new JSONArray();
            String card = in.get("card");
            if (card != null) {
                JSONObject c = object("card", "card");
                String digits = card.replaceAll("\\D", "");
                c.put("last4", digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits);
                // Only a first digit of 4 or 5 is recognised and the expiry is always 12/2030,
                // whereas Stripe detects more brands and keeps the card's own expiry.
                c.put("type", digits.startsWith("4") ? "Visa" : digits.startsWith("5") ? "MasterCard" : "Unknown");
                c.put("exp_month", 12);
                c.put("exp_year", 2030);
                c.put("customer", out.getString("id"));
                cards.add(c);
                out.put("default_card", c.getString("id"));
            }
            JSONObject list = new JSONObject();
            list.put("object", "list");
            list.put("url", "/v1/customers/" + out.getString("id") + "/cards");
            list.put("data", cards);
            out.put("cards", list);
        } else if (post && p.length == 1 && p[0].equals("charges")) {
            if (!approve) {
                status = 402;
                out = error("card_error", "Your card was declined.");
                out.getJSONObject("error").put("code", "card_declined");
            } else {
                out = object("ch", "charge");
                out.put("amount", Integer.parseInt(in.get("amount")));
                out.put("currency", in.get("currency"));
                out.put("description", in.get("description"));
                out.put("customer", in.get("customer"));
                out.put("paid", true);
                out.put("refunded", false);
            }
        } else if (post && p.length == 3 && p[0].equals("charges") && p[2].startsWith("refund") && objects.containsKey(p[1])) {
            out = objects.get(p[1]);
            out.put("refunded", true);
            // Always refunds the whole amount and ignores an amount parameter, which Stripe uses
            // for partial refunds.
            out.put("amount_refunded", out.getInt("amount"));
        } else if (!post && p.length == 2 && objects.containsKey(p[1])) {
            // Returns any stored object whatever resource the path names, so /v1/customers/ch_1
            // gives a charge, which Stripe answers with 404.
            out = objects.get(p[1]);
        } else if (!post && p.length == 4 && p[2].equals("cards") && objects.containsKey(p[1])) {
            out = null;
            for (Object c : objects.get(p[1]).getJSONObject("cards").getJSONArray("data"))
                if (((JSONObject) c).getString("id").equals(p[3])) out = (JSONObject) c;
            if (out == null) {
                status = 404;
                out = error("invalid_request_error", "No such card: " + p[3]);
            }
        } else {
            status = 404;
            out = error("invalid_request_error", "No such object: " + ex.getRequestURI().getPath());
        }
        S3Server.send(ex, status, "application/json", out.toString().getBytes("UTF-8"));
    }

    private JSONObject object(String prefix, String type) {
        JSONObject o = new JSONObject();
        o.put("id", prefix + "_" + (next++));
        o.put("object", type);
        o.put("created", System.currentTimeMillis() / 1000);
        objects.put(o.getString("id"), o);
        return o;
    }

    private static JSONObject error(String type, String message) {
        JSONObject e = new JSONObject();
        e.put("type", type);
        e.put("message", message);
        JSONObject o = new JSONObject();
        o.put("error", e);
        return o;
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        mm.util.Misc.pump(new byte[8192], ex.getRequestBody(), b);
        return b.toByteArray();
    }
}
