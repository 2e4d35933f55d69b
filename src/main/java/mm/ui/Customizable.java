package mm.ui;

import mm.application.ApplicationContext;

/** A Renderer that adapts itself to the context before it is drawn. */
public interface Customizable {
    /**
     * Called before drawing, so settings taken from the context apply to this render.
     */
    void customize(ApplicationContext c);
}
