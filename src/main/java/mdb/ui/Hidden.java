/*
 * Renders a form element as an HTML hidden input. The value is the current value, or the
 * "default_value" variable option when the current value is empty; it is HTML-escaped and written
 * as "" when null. INS writes the element's other attributes, and both factory methods return one
 * shared instance.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Hidden extends qa.elements.Hidden  implements Renderer {

    @Override
    public boolean needWrapper() {
        return false;
    }

    @Override
    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        Object v = getCurrentValue();
        // An empty current value falls back to the configured default. If that is missing too, v
        // is null and an empty value is written.
        if(Validator.empty(v)){
            v = getVariableOption("default_value");
        }
        out.print("<input type=\"hidden\" value=\"");
        out.print(Misc.html(v == null? "" : v.toString()));
        out.print("\" ");
        // Writes the remaining input attributes before the tag is closed.
        INS(out);
        out.print(">");
    }

    public static final Hidden _INSTANCE_ = new Hidden();
    public static Hidden getInstance(HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static Hidden GetInstance(HttpServletRequest request) {
        return _INSTANCE_;
    }

    public static void COPY(Hidden e1, Hidden e2) {
    }

    /* Transform this element to String */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception {
        System.out.println(new Hidden().toString());
    }
}
