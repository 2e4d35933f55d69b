/*
 * Renders a grid of user cards and, when there is more than one page, a list of numbered page
 * links. render passes the users field to the static users method, which writes one card per user
 * through user_card. The page links then cover a window around ac.getPage(), bounded by 1 and
 * npages. The fields are set by the caller or by COPY; both factories return a list with every
 * field at its default. render reads only users and npages.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class UserList implements Renderer {

    public Collection<User> users;
    public int count;
    public int npages;
    public int start;
    public int end;
    

    public @Override void render (PrintWriter out, ApplicationContext ac)
            throws IOException {

        users(out, ac, users);

        // When npages is 0 or 1, no pagination markup is written at all.
        if (npages > 1) {
            out.print("<div class=\"pagination\"><ul>");
            // The window starts five pages before the current page (the "page" request parameter
            // the links set), but never below 1, and ends at most ten pages later, capped at
            // npages. For npages=3 it shows pages 1 to 3; for npages=20 and page 10 it shows 5 to 15.
            int istart = ac.getPage() - 5, iend, i;
            if (istart < 1)
                istart = 1;

            iend = istart + 10;
            // If the current page is far past npages, istart can end above iend and the loop
            // writes no links. For example, with page 30 and npages 20, istart is 25 and iend is
            // 20, leaving an empty list.
            if (iend > npages)
                iend = npages;

            for (i = istart; i <= iend; ++i) {
                // Each link is the relative query ?page=i, so it keeps the current path and
                // replaces the whole query string.
                out.print ("<li><a href=\"?page=");
                out.print (Misc.html(i));
                out.print ("\">");
                out.print (Misc.html(i));
                out.print ("</a></li>");
            }

            out.print ("</ul></div>");
        }
    }
    
    
  

    /**
     * Ignores the request; users is null and the counters are 0 until the caller sets them.
     */
    public static UserList getInstance (HttpServletRequest request) {
        UserList f = new UserList ();
        
        return f;
    }
    
    
    public static UserList GetInstance (HttpServletRequest request) {
        UserList f = new UserList ();
        
        return f;
    }
    
    
    /**
     * Copies the collection reference, so both lists share the same collection afterwards.
     */
    public static void COPY (UserList from, UserList to) {
        to.users = from.users;
        to.count = from.count;
        to.npages = from.npages;
        to.start = from.start;
        to.end = from.end;
        
    }
    

    /**
     * Always returns an empty string; no field is listed.
     */
    public @Override String toString () {
        StringBuilder s = new StringBuilder ();

       

        return s.toString ();
    }


    public static void users(PrintWriter out, ApplicationContext ac, Collection<User> users) throws IOException {
        // Writes nothing, not even the row div, when Validator.empty(users) is true.
        if (Validator.empty (users))
            return;

        out.print ("<div class=row>");
        for (User user : users)
        	user_card (out, ac, user);

        out.print("</div>");
    }


    /**
     * Both the image and the name link to the context, '/', and UI.link(user). The image source
     * comes from UI.img(user, "icon"), and only the user's name is passed through Misc.html.
     */
    public static void user_card(PrintWriter out, ApplicationContext ac, User user) throws IOException
    {
        out.print
        ("<div class=\"col-xs-6 col-sm-4 col-md-3\"><div class=\"team-v2\">"
            + "<a href=\"");
        out.print (ApplicationConfig.getContext());
    	out.print("/");
    	out.print (UI.link (user));
    	out.print ("\"><img alt=\"\" src=\"");
    	out.print (UI.img (user, "icon"));
        out.print ("\" class=\"img-responsive\"></a>" +
                "<div class=\"inner-team\"><a href=\"");
        out.print (ApplicationConfig.getContext());
    	out.print("/");
    	out.print (UI.link (user));
        out.print ("\"><h3>");
        out.print (Misc.html(user.getName()));
        out.print ("</h3></a>" +
                "</div></div></div>");
    }
    
   
    

    /**
     * Wraps Renderer.Util.toString; any exception becomes "ERROR : " plus its message.
     */
    public String asString () {
        try {
            return Renderer.Util.toString(this);
        }
        catch (Exception e) {
            return "ERROR : " + e.getMessage ();
        }
    }


    /**
     * Prints the empty toString of a fresh list.
     */
    public static void main (String[] args)
            throws Exception {
        System.out.println (new UserList ().toString ());
    }


}
