/*
 * A renderable subclass of qa.elements.Proxy whose render writes no markup, so placing it on a
 * page adds nothing to the output. Any other behaviour comes from the parent class. Both static
 * getters return one shared instance regardless of the request.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Proxy extends qa.elements.Proxy implements Renderer {
    
    public void render (PrintWriter writer, ApplicationContext context) throws IOException {
        
    }

    public static final Proxy _INSTANCE_ = new Proxy ();
    public static Proxy getInstance (HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static Proxy GetInstance (HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static void COPY (Proxy from, Proxy to) {}
    
        /**
         * Any Exception from Renderer.Util.toString becomes an "ERROR : " string with its message.
         */
        public String asString () {
            try {
                return Renderer.Util.toString (this);
            } catch (Exception exc) {
                return "ERROR : " +exc.getMessage ();
            }
        }
    
    public static void main (String args[]) throws Exception {
            System.out.println (new Proxy ().toString ());
           
    }
}
