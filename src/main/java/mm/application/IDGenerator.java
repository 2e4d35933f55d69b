package mm.application;

/** Tells generated ids (ApplicationUtil.uuid) from human ids. */
public class IDGenerator {
    public static boolean isId(String s) {
        // Only lower-case hex counts, so every uuid() value matches and an upper-case hex id does
        // not.
        return s != null && s.matches("[0-9a-f]{32}");
    }
}
