/*
 * Holds a collection of User objects for a group members view, built on GroupUI and the Renderer
 * interface. The factories return new instances with users set to null, COPY shares the users
 * reference between two instances, and asString renders through Renderer.Util, returning an error
 * string instead of throwing.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class GroupMembers extends GroupUI implements Renderer {


    /**
     * Null in instances from the factory methods until a caller or COPY sets it.
     */
    public Collection<User> users;


    @Override
    public void content(PrintWriter out, ApplicationContext context) throws IOException {
        
        
    }



    public static GroupMembers getInstance(HttpServletRequest req) {
        return new GroupMembers();
    }

    public static GroupMembers GetInstance(HttpServletRequest req) {
        return new GroupMembers();
    }

    /**
     * Copies the reference only, so both instances then share one collection.
     */
    public static void COPY(GroupMembers data, GroupMembers out) {
        out.users = data.users;
    }

    @Override
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {

            return "ERROR : " + e.getMessage();
        }

    }



    public static void main(String[] args) throws Exception {
            System.out.println(new GroupMembers().toString());
    }
}
