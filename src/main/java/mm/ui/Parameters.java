package mm.ui;

/** Holder of the base class of the parameterised renderers (navigation bars, sidebars). */
public class Parameters {
    public static class Renderer {
        public static abstract class Base implements mm.servlet.Renderer {
            /**
             * Delegates to UIUtil.class2html, so subclasses can call it unqualified.
             */
            public static String class2html(String c) {
                return UIUtil.class2html(c);
            }
        }
    }
}
