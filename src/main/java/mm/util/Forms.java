/*
 * Declares two interfaces with no code of their own: Element exposes one form field's settings as
 * strings, a required flag and two hooks that print to a writer, while Template prints the pieces
 * of a form one call at a time. Every printing method here takes a PrintWriter together with the
 * ApplicationContext and may throw IOException, so an implementation can read the context while it
 * writes.
 */
package mm.util;

import java.io.IOException;
import java.io.PrintWriter;

import mm.application.ApplicationContext;

/** The two types of the form code generators (BootstrapForm3S/4S). */
public class Forms {

    /** One field of a form. */
    public interface Element {
        String getClazz();
        String getConfig();
        String getControlCSS();
        String getControlOnlyCSS();
        String getDescription();
        String getExplanation();
        String getExplanationTitle();
        String getFormType();
        String getId();
        String getLabelCSS();
        String getLabelParams();
        String getName();
        String getParams();
        String getPlaceHolder();
        String getStyle();
        String getTitle();
        String getType();
        String getValidationState();
        boolean isRequired();
        /**
         * Unlike the getters above, options and other return nothing and write straight to out, so
         * an element prints this markup itself with the context at hand.
         */
        void options(PrintWriter out, ApplicationContext c) throws IOException;
        void other(PrintWriter out, ApplicationContext c) throws IOException;
    }

    /** Prints the parts of a form. */
    public interface Template {
        /**
         * begin_form is the only method here that receives the form's name; end_form takes no name
         * or element.
         */
        void begin_form(PrintWriter out, ApplicationContext c, String formName) throws IOException;
        void end_form(PrintWriter out, ApplicationContext c) throws IOException;
        void messages(PrintWriter out, ApplicationContext c) throws IOException;
        void header(PrintWriter out, ApplicationContext c, String title) throws IOException;
        /**
         * js_validate works on the form as a whole: it gets the form id plus rules and messages as
         * plain strings, with no Element.
         */
        void js_validate(PrintWriter out, ApplicationContext c, String formId, String rules, String messages) throws IOException;
        /**
         * From label to the end of the interface each method takes exactly one Element, so each
         * prints its part from that element's getters.
         */
        void label(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void error(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void hint(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void div_start(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void start(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void end(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void text(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void textarea(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void select(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void submit(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void button(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void hidden(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void password(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void control(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void checkbox(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void radio(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void file(PrintWriter out, ApplicationContext c, Element e) throws IOException;
        void multi(PrintWriter out, ApplicationContext c, Element e) throws IOException;
    }
}
