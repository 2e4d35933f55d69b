/*
 * Renders a task reminder as a form. The form shows the task's title and description, both escaped
 * with Misc.html, plus a submit button and a Cancel button that steps back one page in browser
 * history.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ProjectReminder implements Renderer {

    /**
     * Must be set, directly or through COPY, before render runs. Both lookup methods return an
     * object whose field is still null, and render would then throw NullPointerException at
     * getTitle.
     */
    public ClientTask request;

    @Override
    public void render(PrintWriter writer, ApplicationContext context) throws IOException {
        // With no action or method attribute, the browser submits this form to the current page
        // URL using GET.
        writer.print("<FORM><div>");
        writer.print(Misc.html(request.getTitle()));
        writer.print(" </div><p class='text-muted'>");
        writer.print(Misc.html(request.getDescription()));
        writer.print("</p><div class=\"form-group row\"><div class=\"col-12\"><button class=\"btn btn-primary btn-sm\" type=\"submit\">Mark as done</button><button class=\"btn btn-default btn-sm\" type=\"button\" onclick='window.history.go(-1)'>Cancel</button></div></div>\n");
        writer.print(Renderer.Util.ts(context));
        writer.print("</form>");
    }


    public static ProjectReminder getInstance(HttpServletRequest _request) {
        return new ProjectReminder();
    }

    public static ProjectReminder GetInstance(HttpServletRequest _request) {
        return new ProjectReminder();
    }

    public static void COPY(ProjectReminder src, ProjectReminder tar) {
        tar.request = src.request;
    }

    /**
     * Returns an empty string, so main prints a blank line.
     */
    @Override
    public String toString() {
        return "";
    }

    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new ProjectReminder().toString());
    }
}
