/*
 * Stand-in for Apache Solr, the search server that mm.app.index.Index queries with solrj, which these
 * machines don't run. It answers <SOLR_URL>/<core>/select (on the host and port of the setting
 * SOLR_URL) in javabin, for the cores "product" (the Product rows of status ACTIVE, as the site's
 * category pages show them) and "shop" (the Shop rows), read from the program's database (settings
 * DB_URL, DB_USER, DB_PASSWORD) at each request. A document is a row with its columns as fields,
 * "id" = pid / sid, and "category" holding each part of the "cat|sub|subsub" path. It does what
 * Index sends: q and fq (terms: words matched against the text columns, field:value or *:*; a
 * document matches any of them, like Solr's default OR, none with a leading -; more matched terms of q
 * rank higher; fq {!tag=..}), facet.field (with {!ex=..}), facet.query, facet.limit, facet.mincount,
 * start and rows.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.util.JavaBinCodec;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.common.util.SimpleOrderedMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import mm.spring.WebConfig;

public class SolrServer implements Runnable {

    /** Per core: the SQL of its documents, the key column and the text columns q words are matched against. */
    private static final Map<String, String[]> CORES = new HashMap<String, String[]>();
    static {
        CORES.put("product", new String[] { "SELECT * FROM Product WHERE status = 'ACTIVE'", "pid",
            "name title description tags kwords brand mediums materials styles subjects occasion recipient" });
        CORES.put("shop", new String[] { "SELECT * FROM Shop", "sid",
            "shop_name description shop_address shop_province shop_city shop_district shop_sub_district" });
    }

    public void run() {
        try {
            URL url = new URL(WebConfig.setting("SOLR_URL", "http://localhost:8983/solr"));
            HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
            server.createContext(url.getPath() + "/", this::handle);
            server.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        String core = path.length > 1 ? path[path.length - 2] : "";
        NamedList<Object> out;
        int status = 200;
        if (!path[path.length - 1].equals("select") || !CORES.containsKey(core)) {
            status = 404;
            out = error(status, "no core " + core + " or handler " + path[path.length - 1]);
        } else {
            try {
                String body = new String(StripeServer.readAll(ex), "UTF-8");
                out = select(core, params(ex.getRequestURI().getRawQuery() + "&" + body));
            } catch (Exception e) {
                status = 500;
                out = error(status, e.toString());
            }
        }
        // The answer is always javabin and a wt parameter is ignored, unlike Solr, which answers
        // in the format wt names.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new JavaBinCodec().marshal(out, b);
        S3Server.send(ex, status, "application/octet-stream", b.toByteArray());
    }

    private NamedList<Object> select(String core, Map<String, List<String>> p) throws SQLException {
        List<Map<String, Object>> docs = docs(core);
        String[] text = CORES.get(core)[2].split(" ");
        // q: the documents it matches, with their number of matched terms as score
        List<String> q = terms(one(p, "q", "*:*"));
        List<Map<String, Object>> base = new ArrayList<Map<String, Object>>();
        final Map<Map<String, Object>, Integer> scores = new IdentityHashMap<Map<String, Object>, Integer>();
        for (Map<String, Object> d : docs) {
            int n = score(d, q, text);
            if (n > 0) {
                base.add(d);
                scores.put(d, n);
            }
        }
        // fq, each with its tag
        List<String[]> fqs = new ArrayList<String[]>();
        for (String fq : all(p, "fq"))
            fqs.add(new String[] { local(fq, "tag"), stripLocal(fq) });
        List<Map<String, Object>> hits = filter(base, fqs, Collections.<String>emptyList(), text);
        // Hits are ordered by their count of matched q terms, with ties in table order, and any
        // sort parameter is ignored, whereas Solr orders by its relevance score or by sort.
        Collections.sort(hits, (a, c) -> scores.get(c) - scores.get(a));

        int start = Integer.parseInt(one(p, "start", "0")), rows = Integer.parseInt(one(p, "rows", "10"));
        SolrDocumentList list = new SolrDocumentList();
        list.setNumFound(hits.size());
        list.setStart(start);
        list.setMaxScore(hits.isEmpty() ? 0f : (float) scores.get(hits.get(0)));
        for (Map<String, Object> d : hits.subList(Math.min(start, hits.size()), Math.min(start + rows, hits.size()))) {
            SolrDocument sd = new SolrDocument();
            // Every non-null column is returned and fl is ignored, whereas Solr returns only the
            // fields fl names.
            for (Map.Entry<String, Object> e : d.entrySet())
                if (e.getValue() != null) sd.setField(e.getKey(), e.getValue());
            list.add(sd);
        }

        NamedList<Object> header = new SimpleOrderedMap<Object>();
        header.add("status", 0);
        header.add("QTime", 0);
        NamedList<Object> out = new NamedList<Object>();
        out.add("responseHeader", header);
        out.add("response", list);
        if ("true".equals(one(p, "facet", "false")))
            out.add("facet_counts", facets(p, docs, base, fqs, hits, text));
        return out;
    }

    private NamedList<Object> facets(Map<String, List<String>> p, List<Map<String, Object>> docs, List<Map<String, Object>> base,
            List<String[]> fqs, List<Map<String, Object>> hits, String[] text) {
        NamedList<Object> queries = new SimpleOrderedMap<Object>();
        for (String fq : all(p, "facet.query")) {
            int n = 0;
            for (Map<String, Object> d : hits)
                if (score(d, terms(stripLocal(fq)), text) > 0) n++;
            queries.add(fq, n);
        }
        NamedList<Object> fields = new SimpleOrderedMap<Object>();
        for (String ff : all(p, "facet.field")) {
            String field = stripLocal(ff), ex = local(ff, "ex");
            // a facet's own tagged filters are left out of its counts
            List<Map<String, Object>> counted = ex == null ? hits : filter(base, fqs, Arrays.asList(ex.split(",")), text);
            int mincount = Integer.parseInt(one(p, "f." + field + ".facet.mincount", one(p, "facet.mincount", "0")));
            int limit = Integer.parseInt(one(p, "f." + field + ".facet.limit", one(p, "facet.limit", "100")));
            final Map<String, Integer> counts = new HashMap<String, Integer>();
            for (Map<String, Object> d : docs)
                for (String v : values(d, field)) counts.put(v, 0);
            for (Map<String, Object> d : counted)
                for (String v : values(d, field)) counts.put(v, counts.get(v) + 1);
            List<String> keys = new ArrayList<String>(counts.keySet());
            Collections.sort(keys, (a, b) -> counts.get(a).equals(counts.get(b)) ? a.compareTo(b) : counts.get(b) - counts.get(a));
            NamedList<Object> values = new NamedList<Object>();
            for (String k : keys)
                if (counts.get(k) >= mincount && (limit < 0 || values.size() < limit)) values.add(k, counts.get(k));
            fields.add(field, values);
        }
        NamedList<Object> out = new SimpleOrderedMap<Object>();
        out.add("facet_queries", queries);
        out.add("facet_fields", fields);
        return out;
    }

    /** The documents matching every filter query whose tag is not excluded. */
    private List<Map<String, Object>> filter(List<Map<String, Object>> docs, List<String[]> fqs, Collection<String> excluded, String[] text) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        next: for (Map<String, Object> d : docs) {
            for (String[] fq : fqs)
                if ((fq[0] == null || !excluded.contains(fq[0])) && score(d, terms(fq[1]), text) == 0) continue next;
            out.add(d);
        }
        return out;
    }

    /** How many of the terms the document matches (any is enough, Solr's default OR); 0 if it matches a -term. */
    private int score(Map<String, Object> d, List<String> terms, String[] text) {
        int n = 0;
        for (String t : terms) {
            if (t.startsWith("-")) {
                // A q or fq of only -terms matches nothing here, while Solr matches every document
                // but those.
                if (matches(d, t.substring(1), text)) return 0;
            } else if (matches(d, t, text)) n++;
        }
        return n;
    }

    /** A term is *:*, field:value (value * for any), or a word of the text columns. */
    private boolean matches(Map<String, Object> d, String term, String[] text) {
        if (term.equals("*:*")) return true;
        int colon = term.replace("\\\\", "__").replace("\\:", "__").indexOf(':');
        if (colon > 0) {
            String v = unescape(term.substring(colon + 1));
            Collection<String> values = values(d, term.substring(0, colon));
            return term.substring(colon + 1).equals("*") ? !values.isEmpty() : values.contains(v);
        }
        List<String> words = new ArrayList<String>();
        for (String c : text)
            if (d.get(c) != null) words.addAll(Arrays.asList(d.get(c).toString().toLowerCase().split("[^\\p{L}\\p{N}]+")));
        for (String w : unescape(term).toLowerCase().split("[^\\p{L}\\p{N}]+"))
            if (!w.isEmpty() && !words.contains(w)) return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Collection<String> values(Map<String, Object> d, String field) {
        Object v = d.get(field);
        if (v == null) return Collections.emptyList();
        if (v instanceof Collection) return (Collection<String>) v;
        return Collections.singletonList(v.toString());
    }

    /** Reads the core's rows; category becomes the list of the parts of its path. */
    private List<Map<String, Object>> docs(String core) throws SQLException {
        String[] c = CORES.get(core);
        List<Map<String, Object>> docs = new ArrayList<Map<String, Object>>();
        try (Connection con = DriverManager.getConnection(WebConfig.setting("DB_URL", null),
                WebConfig.setting("DB_USER", null), WebConfig.setting("DB_PASSWORD", null));
             ResultSet rs = con.createStatement().executeQuery(c[0])) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                d.put("id", rs.getString(c[1]));
                for (int i = 1; i <= md.getColumnCount(); i++)
                    d.put(md.getColumnLabel(i), rs.getObject(i));
                List<String> category = new ArrayList<String>();
                if (d.get("category") != null)
                    for (String part : d.get("category").toString().split("\\|"))
                        if (!part.trim().isEmpty()) category.add(part.trim());
                d.put("category", category);
                docs.add(d);
            }
        }
        return docs;
    }

    /** Splits a query on unescaped blanks, dropping the operators AND and OR. */
    private static List<String> terms(String q) {
        List<String> out = new ArrayList<String>();
        for (String t : q.trim().split("(?<!\\\\)\\s+"))
            if (!t.isEmpty() && !t.equals("AND") && !t.equals("OR")) out.add(t.startsWith("+") ? t.substring(1) : t);
        return out;
    }

    /** The value of a local parameter, e.g. tag of "{!tag=status}field:value". */
    private static String local(String s, String key) {
        if (!s.startsWith("{!")) return null;
        for (String kv : s.substring(2, s.indexOf('}')).trim().split("\\s+"))
            if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
        return null;
    }

    private static String stripLocal(String s) {
        return s.startsWith("{!") ? s.substring(s.indexOf('}') + 1) : s;
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    private static NamedList<Object> error(int code, String msg) {
        NamedList<Object> e = new SimpleOrderedMap<Object>();
        e.add("msg", msg);
        e.add("code", code);
        NamedList<Object> out = new NamedList<Object>();
        out.add("error", e);
        return out;
    }

    private static String one(Map<String, List<String>> p, String key, String def) {
        return p.containsKey(key) ? p.get(key).get(0) : def;
    }

    private static List<String> all(Map<String, List<String>> p, String key) {
        return p.containsKey(key) ? p.get(key) : Collections.<String>emptyList();
    }

    private static Map<String, List<String>> params(String query) throws IOException {
        Map<String, List<String>> p = new HashMap<String, List<String>>();
        for (String kv : query.split("&")) {
            if (kv.isEmpty() || kv.equals("null")) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            if (!p.containsKey(k)) p.put(k, new LinkedList<String>());
            p.get(k).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }
}
