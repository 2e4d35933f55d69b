/*
 * Writes the closing markup of a blog editor form: a submit button, the end of the fieldset, the
 * Renderer.Util.ts output, and the closing form and div tags. Since it holds no state, one shared
 * instance serves every request.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class SiteBlogEditor implements Renderer {

    @Override
    public void render(PrintWriter writer, mm.application.ApplicationContext context) throws IOException {
        // The button label is a fixed literal, not taken from a language bundle.
        writer.print("<div class=\"buttonHolder\"><input type=\"submit\" name=\"submit\" class=\"btn btn-primary\" value=\"提交\" /></div><!--#submit--></fieldset>\n");
        writer.print(mm.servlet.Renderer.Util.ts(context));
        writer.print("</form></div>\n-----------------%>");
    }


    public static final SiteBlogEditor _INSTANCE_ = new SiteBlogEditor();

    public static SiteBlogEditor getInstance(HttpServletRequest request__) {
        return _INSTANCE_;
    }

    public static SiteBlogEditor GetInstance(HttpServletRequest request__) {
        return _INSTANCE_;
    }

    /**
     * Empty because the class has no fields to copy.
     */
    public static void COPY (SiteBlogEditor v, SiteBlogEditor v2) {

    }

    @Override
    public String toString () {
        // Returns the empty string, as there are no fields to list.
        StringBuffer strBuff = new StringBuffer();
        return strBuff.toString();
    }
    public String asString() {
        try {
            return mm.servlet.Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String args[]) throws Exception {
        System.out.println((new SiteBlogEditor()).toString());
    }

}
