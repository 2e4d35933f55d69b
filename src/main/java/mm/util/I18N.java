package mm.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import mm.application.ApplicationConfig;

/**
 * The strings of one language. A bundle is the file i18n/&lt;lang&gt;.txt under the configuration
 * root (read with ApplicationConfig.getConfigAsStream), UTF-8, one "KEY=text" per line: the key
 * ends at the first "=", both sides are trimmed, blank lines and lines starting with "#" are
 * skipped. At start-up load(ApplicationConfig.LANGUAGES) gives one bundle per language, in
 * language-index order, and each UI class's static init(I18N[]) takes them.
 */
public class I18N {

    /** The empty bundle: getStrings on it gives the defaults where the bundles have no text. */
    public static final I18N Default = new I18N();

    /**
     * Written only by load; nothing changes a bundle after it is read.
     */
    private final Map<String, String> strings = new HashMap<String, String>();

    /** One bundle per language code, in the order given; a missing file gives an empty bundle. */
    public static I18N[] load(String[] langs) throws IOException {
        // A null list gives an empty array, and getStrings then falls back to the defaults.
        I18N[] r = new I18N[langs == null ? 0 : langs.length];
        for (int i = 0; i < r.length; i++) r[i] = load(langs[i]);
        return r;
    }

    /** The bundle i18n/&lt;lang&gt;.txt; empty when there is no such file. */
    public static I18N load(String lang) throws IOException {
        I18N b = new I18N();
        InputStream in = ApplicationConfig.getConfigAsStream("i18n/" + lang + ".txt");
        // A missing file is not an error. The empty bundle makes getStrings use the defaults.
        if (in == null) return b;
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                int i = line.indexOf('=');
                // i <= 0 also skips lines without "=" and lines with an empty key such as "=x".
                // The text may contain "=": "A=b=c" gives key A and text "b=c".
                if (line.startsWith("#") || i <= 0) continue;
                b.strings.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        } finally {
            // Closing the reader also closes the config stream.
            r.close();
        }
        return b;
    }

    /** The text for key, or null. */
    public String get(String key) {
        return strings.get(key);
    }

    /**
     * One entry per bundle (index = language index): the bundle's text for key, or def where the
     * bundle is null or lacks it. At least 4 entries, the length of the label arrays the UI
     * classes start with.
     */
    public String[] getStrings(I18N[] bundles, String key, String def) {
        int n = bundles == null ? 0 : bundles.length;
        // At least 4, so callers indexing the first four languages never run off the end. Two
        // bundles give 4 entries, the last two being def.
        String[] r = new String[Math.max(n, 4)];
        for (int i = 0; i < r.length; i++) {
            String s = i < n && bundles[i] != null ? bundles[i].get(key) : null;
            r[i] = s != null ? s : def;
        }
        return r;
    }
}
