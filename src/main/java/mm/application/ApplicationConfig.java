package mm.application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mm.spring.WebConfig;
import mm.util.tree.Parser;
import mm.util.tree.TreeNode;

/**
 * The application's settings (application.properties; an environment variable or -D of the same
 * name overrides a key) and its configuration files, read from the configuration root (the setting
 * CONFIG_ROOT: "classpath:config/" by default, or a folder).
 */
public class ApplicationConfig {
    public static String CONTEXT, DEFAULT_GROUP_IMG, DEFAULT_USER_IMG, DEFAULT_USER_PAGE, HOST, STATIC_HOST, SUPPORT_EMAIL;
    public static String DEFAULT_LATITUDE, DEFAULT_LONGITUDE;
    public static boolean DO_SCALE_IMG;
    public static String[] LANGUAGES, LANGUAGE_DESCS;

    private static String CONFIG_ROOT;
    private static String[] KEYWORDS;
    private static final Map<String, TreeNode> TREES = new ConcurrentHashMap<String, TreeNode>();

    static {
        // This runs once at class load, with the configuration root taken from the settings.
        init(null);
    }

    /** Reads the settings; root, when given, is the configuration root to use instead of the setting. */
    public static void init(Object root) {
        CONTEXT = getString("CONTEXT", "");
        HOST = getString("HOST", "http://localhost:" + getString("PORT", "8080"));
        // The order matters: STATIC_HOST defaults to CONTEXT, and the image defaults below build
        // on STATIC_HOST.
        STATIC_HOST = getString("STATIC_HOST", CONTEXT);
        SUPPORT_EMAIL = getString("SUPPORT_EMAIL", "");
        DEFAULT_USER_IMG = getString("DEFAULT_USER_IMG", STATIC_HOST + "/img/user.png");
        DEFAULT_GROUP_IMG = getString("DEFAULT_GROUP_IMG", STATIC_HOST + "/img/group.png");
        DEFAULT_USER_PAGE = getString("DEFAULT_USER_PAGE", "home");
        DEFAULT_LATITUDE = getString("DEFAULT_LATITUDE", "0");
        DEFAULT_LONGITUDE = getString("DEFAULT_LONGITUDE", "0");
        DO_SCALE_IMG = Boolean.parseBoolean(getString("DO_SCALE_IMG", "false"));
        // Splits on commas with any spaces around them: "en , zh" gives ["en", "zh"]. LANGUAGES
        // and LANGUAGE_DESCS pair by index.
        LANGUAGES = getString("LANGUAGES", "en").split(" *, *");
        LANGUAGE_DESCS = getString("LANGUAGE_DESCS", "English").split(" *, *");
        // An empty setting gives one empty word, so isKeyword("") is then true.
        KEYWORDS = getString("KEYWORDS", "").toLowerCase().split(" *, *");
        CONFIG_ROOT = root != null ? root.toString() : getString("CONFIG_ROOT", "classpath:config/");
        // Trees parsed under the previous root are dropped, so the next getTreeNode reads from the
        // new root.
        TREES.clear();
    }

    public static String getContext() {
        return CONTEXT;
    }

    public static String getStaticHost() {
        return STATIC_HOST;
    }

    public static String getString(String k, String d) {
        return WebConfig.setting(k, d);
    }

    /** A file under the configuration root, or null when there is none. */
    public static InputStream getConfigAsStream(String p) {
        if (CONFIG_ROOT.startsWith("classpath:")) {
            String r = CONFIG_ROOT.substring("classpath:".length());
            // "classpath:config" and "classpath:config/" both resolve p under "config/".
            if (!r.endsWith("/")) r += "/";
            return ApplicationConfig.class.getClassLoader().getResourceAsStream(r + p);
        }
        File f = new File(CONFIG_ROOT, p);
        try {
            return f.isFile() ? new FileInputStream(f) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The tree of a configuration file (parsed once, then shared), or null when there is no such file. */
    public static TreeNode getTreeNode(String name, Object x) {
        TreeNode t = TREES.get(name);
        if (t == null) {
            InputStream in = getConfigAsStream(name);
            // A missing file is not cached, so each call looks for it again.
            if (in == null) return null;
            // Two threads may both parse the same file. putIfAbsent keeps the first tree, and
            // every caller gets that one.
            TreeNode first = TREES.putIfAbsent(name, t = getTreeNode(in, x, name));
            if (first != null) t = first;
        }
        return t;
    }

    /** Parses a tree from a stream; name is used in messages. */
    public static TreeNode getTreeNode(InputStream in, Object x, String name) {
        // The stream is closed after parsing, including when parsing fails.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return new Parser().parse(r, name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** True for a reserved word (the setting KEYWORDS) that cannot be a user or shop id. */
    public static boolean isKeyword(String s) {
        return s != null && Arrays.asList(KEYWORDS).contains(s.toLowerCase());
    }
}
