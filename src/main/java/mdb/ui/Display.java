/*
 * Renders a display-only item. A row marker writes only an opening or closing form-row div.
 * Anything else writes its name, after QA variable replacement, and then an optional description
 * box. Both factories return one shared static instance.
 */
package mdb.ui;

import jalvilia.cfg.Configs;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Display extends  qa.elements.Display implements Renderer  {

    @Override
    public boolean needWrapper() {

        return false;
    }

    @Override
    public void render(PrintWriter out, ApplicationContext context)
            throws IOException {

        // The row-start and row-end checks come first and return early, so row markers write
        // nothing but their div.
        if(is_row_start()) {
            out.print("<DIV class='form-row'>");
            return;
        }

        if(is_row_end()) {
            out.print("</DIV>");
            return;
        }

        Configs.replace_qa_variables(this._get_qa(),this.getInstruction(),context);

        String name = Configs.replace_qa_variables(this._get_qa(),getName(),context);

        String description = Configs
                .replace_qa_variables(this._get_qa(), getDescription(), context);

        // A name that starts with "<" is printed unescaped as HTML, followed by a newline, while
        // any other name is escaped inside a label. For example, "<h3>Intro</h3>" goes out as it
        // is, and "Intro" becomes <label class="label"> Intro </label>.
        if (name.startsWith("<")) {
            out.println(name);

        }else {
            out.print("<label class=\"label\"> ");
            out.print(Misc.html(name));
            out.print(" </label>");
        }

        // The description is shown in an alert-info paragraph only when it is non-empty after
        // substitution.
        if (!Validator.empty(description)) {
            out.print("<p class='alert alert-info'>");
            out.print(Misc.html(description));
            out.print("</p>");

        }



    }
    
    public static final Display _INSTANCE_ = new Display();
    
    public static Display getInstance(HttpServletRequest r) {
        return _INSTANCE_;
    }
    
    public static Display GetInstance(HttpServletRequest r) {
        return _INSTANCE_;
    }
    
    public static void COPY(Display a,Display b) {
        
    }
    
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        }catch(Exception x) {
            return "ERROR : " + x.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception{
        System.out.println(new Display().toString());
    }

}
