/*
 * Writes a fixed HTML fragment for one survey question, numbered 5, with three labelled
 * single-line text inputs for breakfast, lunch and dinner, laid out in a two-column table. render
 * ignores the context and prints the same markup on every call. Both static getters hand out one
 * shared instance.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class MultipleTextboxes implements Renderer {
    
    public void render (PrintWriter writer, ApplicationContext context) throws IOException {
        
// Each label's for attribute repeats the id of the input beside it, so clicking a label focuses
// its box. Each input's name equals its id, and that name is the key its value is posted under.
writer.print("<div id=\"q1\" class=\"question\" style=\"margin:0 0 0 0;width:auto\"><div class=\"qContent\"><div class=\"qHeader\"><abbr class=\"noborder\" title=\"Question 5\">5</abbr>. What do monkeys eat:\n</div><div class=\"qBody\"><table cellspacing=\"0\" cellpadding=\"3\" border=\"0\" style=\"width:100%;\"><tr><td style=\"width:20%;\"><label for=\n\"text_633805617_7336650406\"><span class=\"hlbl\">What do monkeys eat:\n&nbsp;</span> For breakfast?</label></td><td style=\"width:80%;padding-top:3px;\" valign=\"top\"><input id=\n\"text_633805617_7336650406\" name=\"text_633805617_7336650406\" class=\"open\"\ntype=\"text\" size=\"50\" value=\"\"></td></tr><tr><td style=\"width:20%;\"><label for=\"text_633805617_7336650407\">For\nlunch?</label></td><td style=\"width:80%;padding-top:3px;\" valign=\"top\"><input id=\n\"text_633805617_7336650407\" name=\"text_633805617_7336650407\" class=\"open\"\ntype=\"text\" size=\"50\" value=\"\"></td></tr><tr><td style=\"width:20%;\"><label for=\"text_633805617_7336650408\">For\ndinner?</label></td><td style=\"width:80%;padding-top:3px;\" valign=\"top\"><input id=\n\"text_633805617_7336650408\" name=\"text_633805617_7336650408\" class=\"open\"\ntype=\"text\" size=\"50\" value=\"\"></td></tr></table></div></div></div>");
        
    }

    /**
     * Both getInstance and GetInstance ignore the request and return this one object.
     */
    public static final MultipleTextboxes _INSTANCE_ = new MultipleTextboxes ();
    public static MultipleTextboxes getInstance (HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static MultipleTextboxes GetInstance (HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static void COPY (MultipleTextboxes from, MultipleTextboxes to) {}
    
        /**
         * Returns an empty string, so main prints an empty line; asString is the method that
         * yields the rendered markup.
         */
        public String toString () {
            String result = "";
                                    
            return result;
        }
    
        /**
         * Any Exception raised while rendering becomes an "ERROR : " string with its message
         * instead of propagating.
         */
        public String asString () {
            try {
                return Renderer.Util.toString (this);
            } catch (Exception exc) {
                return "ERROR : " +exc.getMessage ();
            }
        }
    
    public static void main (String args[]) throws Exception {
            System.out.println (new MultipleTextboxes ().toString ());
           
    }
}
