package mm.ui;

/** Small HTML helpers. */
public class UIUtil {

    /** " class=\"c\"" for a class name, "" for none. */
    public static String class2html(String c) {
        // The leading space lets the result go right after a tag name, as in "<li" + class2html(c)
        // + ">".
        return c == null || c.length() == 0 ? "" : " class=\"" + c + "\"";
    }
}
