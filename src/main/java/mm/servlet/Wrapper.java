package mm.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/** Renders a content Renderer inside its own chrome. */
public interface Wrapper {
    /**
     * content is the page to place inside; RendererHandler sends a Wrapper without the page
     * template.
     */
    void render(PrintWriter out, ApplicationContext ctx, Renderer content) throws IOException;
}
