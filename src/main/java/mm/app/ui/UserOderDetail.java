/*
 * Carries an ApplicationUser and an Order as a Renderer whose render writes no markup. Both
 * factories ignore the request and return an instance with both fields null. COPY moves the two
 * references, and asString goes through Renderer.Util.toString like the other forms.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Order;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

public class UserOderDetail implements Renderer {

    public ApplicationUser user;
    public Order order;

    public @Override void render (PrintWriter out, ApplicationContext ac)
            throws IOException {

    }
    
    

    public static UserOderDetail getInstance (HttpServletRequest request) {
        UserOderDetail f = new UserOderDetail ();

        return f;
    }


    public static UserOderDetail GetInstance (HttpServletRequest request) {
        UserOderDetail f = new UserOderDetail ();

        return f;
    }


    /**
     * Copies both references, so afterwards the two objects share the same user and order; both
     * arguments must be non-null.
     */
    public static void COPY (UserOderDetail from, UserOderDetail to) {
        to.user = from.user;
        to.order = from.order;

    }

    public @Override String toString () {
        StringBuilder s = new StringBuilder ();



        return s.toString ();
    }

    /**
     * Any exception from Renderer.Util.toString becomes "ERROR : " plus its message.
     */
    public String asString () {
        try {
            return Renderer.Util.toString(this);
        }
        catch (Exception e) {
            return "ERROR : " + e.getMessage ();
        }
    }

    public static void main (String[] args)
            throws Exception {
        System.out.println (new UserOderDetail ().toString ());
    }

}
