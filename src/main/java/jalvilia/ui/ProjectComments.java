/*
 * Renders a project's comments by handing the collection to ProjectVarComments.comments with both
 * boolean flags set to true. The remaining members are the factory, copy and string helpers shared
 * by these project pages.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ProjectComments extends ProjectUI implements Renderer
{
    public Collection<Comment> comments;

    public void content(PrintWriter out, ApplicationContext app) throws IOException {
        (new ProjectVarComments()).comments(out,app, comments,true,true);
    }
    /**
     * Ignores the request and returns an instance whose comments is null.
     */
    public static ProjectComments getInstance(HttpServletRequest req) {
        return new ProjectComments();
    }

    public static ProjectComments GetInstance(HttpServletRequest req) {
        return new ProjectComments();
    }

    /**
     * Shares the same collection reference rather than copying it.
     */
    public static void COPY(ProjectComments src, ProjectComments tgt) {
        tgt.comments = src.comments;
    }

    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }

    public static void main(String [] args) throws Exception {
        System.out.println((new ProjectComments()).toString());
    }
}
