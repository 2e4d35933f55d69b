/*
 * Renders an HTML fragment for a group's discussion page, using GroupUI as the base class and the
 * Renderer interface. content writes one fixed block of markup that ends inside an open comment
 * form. It then places the output of Renderer.Util.ts(context) in that form and closes it. Static
 * factories build empty instances, COPY moves the discussions reference from one instance to
 * another, and asString turns the object into text through Renderer.Util.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Its only state of its own is the public discussions field, which callers set directly or through
 * COPY.
 */
public class GroupDiscussions extends GroupUI implements Renderer {


    /**
     * Starts as null in instances from getInstance and GetInstance; COPY replaces it by reference,
     * not by copying its elements.
     */
    public Collection<Story> discussions;


    /**
     * Writes only through print calls on the given writer and never flushes or closes it, so the
     * caller keeps ownership of out; PrintWriter.print itself throws no IOException.
     */
    @Override
    public void content(PrintWriter out, ApplicationContext context) throws IOException {
        
        // The literal opens a form element without closing it, so the ts output lands inside the
        // form and the closing tag must stay after it. The textarea is marked disabled, so a
        // browser submits no value from it.
        out.print ("<div class=\"media g-mb-30\"><img class=\"d-flex g-width-50 g-height-50 rounded-circle g-mt-3 g-mr-20\" src=\"../../assets/img-temp/100x100/img7.jpg\" alt=\"Image Description\"><div class=\"media-body u-shadow-v22 g-bg-secondary g-pa-30\"><div class=\"g-mb-15\"><h5 class=\"d-flex justify-content-between align-items-center h5 g-color-gray-dark-v1 mb-0\"><span class=\"d-block g-mr-10\">James Coolman</span><a class=\"u-tags-v1 g-font-size-12 g-brd-around g-brd-gray-light-v4 g -bg-primary--hover g-brd-primary--hover g-color-black-opacity-0_8 g-color-white--hover rounded g-py-6 g-px-15\" href=\"#\">Author</a></h5><span class=\"g-color-gray-dark-v4 g-font-size-12\">2 days ago</span></div><p>Cras sit amet nibh libero, in gravida nulla. Nulla vel metus scelerisque ante sollicitudin. Cras purus odio, vestibulum in vulputate at, tempus viverra turpis. Fusce condimentum nunc ac nisi vulputate fringilla. Donec lacinia congue\nfelis in faucibus ras purus odio, vestibulum in vulputate at, tempus viverra turpis.</p><ul class=\"list-inline d-sm-flex my-0\"><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-like g-pos-rel g-top-1 g-mr-3\"></i>\n214\n</a></li><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-dislike g-pos-rel g-top-1 g-mr-3\"></i>\n18\n</a></li><li class=\"list-inline-item ml-auto\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-note g-pos-rel g-top-1 g-mr-3\"></i>\nReply\n</a></li></ul></div></div><div class=\"media g-ml-40 g-mb-30\"><img class=\"d-flex g-width-50 g-height-50 rounded-circle g-mt-3 g-mr-15\" src=\"../../assets/img-temp/100x100/img5.jpg\" alt=\"Image Description\"><div class=\"media-body u-shadow-v22 g-bg-secondary g-pa-30\"><div class=\"g-mb-15\"><h5 class=\"h5 g-color-gray-dark-v1 mb-0\">Alberta Watson</h5><span class=\"g-color-gray-dark-v4 g-font-size-12\">6 hours ago</span></div><p>Cras sit amet nibh libero, in gravida nulla. Nulla vel metus scelerisque ante sollicitudin. Cras purus odio, vestibulum in vulputate at, tempus viverra turpis. Fusce condimentum nunc ac nisi vulputate fringilla. Donec lacinia congue\nfelis in faucibus ras purus odio, vestibulum in vulputate at, tempus viverra turpis.</p><ul class=\"list-inline d-sm-flex my-0\"><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-like g-pos-rel g-top-1 g-mr-3\"></i>\n637\n</a></li><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-dislike g-pos-rel g-top-1 g-mr-3\"></i>\n49\n</a></li><li class=\"list-inline-item ml-auto\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-note g-pos-rel g-top-1 g-mr-3\"></i>\nReply\n</a></li></ul></div></div><div class=\"media g-mb-30\"><img class=\"d-flex g-width-50 g-height-50 rounded-circle g-mt-3 g-mr-15\" src=\"../../assets/img-temp/100x100/img17.jpg\" alt=\"Image Description\"><div class=\"media-body u-shadow-v22 g-bg-secondary g-pa-30\"><div class=\"g-mb-15\"><h5 class=\"h5 g-color-gray-dark-v1 mb-0\">David Lee</h5><span class=\"g-color-gray-dark-v4 g-font-size-12\">5 days ago</span></div><p>Cras sit amet nibh libero, in gravida nulla. Nulla vel metus scelerisque ante sollicitudin. Cras purus odio, vestibulum in vulputate at, tempus viverra turpis. Fusce condimentum nunc ac nisi vulputate fringilla. Donec lacinia congue\nfelis in faucibus ras purus odio, vestibulum in vulputate at, tempus viverra turpis.</p><ul class=\"list-inline d-sm-flex my-0\"><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-like g-pos-rel g-top-1 g-mr-3\"></i>\n178\n</a></li><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-dislike g-pos-rel g-top-1 g-mr-3\"></i>\n34\n</a></li><li class=\"list-inline-item ml-auto\"><a class=\"u-link-v5 g-color-gray-dark-v4 g-color-primary--hover\" href=\"#\"><i class=\"icon-note g-pos-rel g-top-1 g-mr-3\"></i>\nReply\n</a></li></ul></div></div><form><div class=\"g-mb-30\"><textarea class=\"form-control g-bg-secondary g-brd-gray-light-v4 g-brd-primary--focus g-resize-none rounded-3 g-py-13 g-px-15\" rows=\"5\" placeholder=\"Your message...\" disabled=\"\"></textarea></div><div class=\"d-flex align-items-center\"><button class=\"btn u-btn-primary g-font-weight-600 g-font-size-12 text-uppercase g-py-12 g-px-25 mr-4\" type=\"submit\" role=\"button\">Signin</button><p class=\"g-font-size-13 mb-0\">Sign in to write a comment</p></div>" +
        "\n");out.print(Renderer.Util.ts(context));out.print("</form>");out.print("\n");
        
    }



    /**
     * Ignores the request and returns a new instance whose discussions is null; callers fill the
     * field themselves.
     */
    public static GroupDiscussions getInstance(HttpServletRequest req) {
        return new GroupDiscussions();
    }

    /**
     * Behaves exactly like getInstance under a capitalised name; each call returns a fresh object,
     * so no state is shared between calls.
     */
    public static GroupDiscussions GetInstance(HttpServletRequest req) {
        return new GroupDiscussions();
    }

    /**
     * Assigns the reference, so both objects then point to the same collection and a change made
     * through one is visible through the other. A null data or out throws NullPointerException,
     * while a null data.discussions just sets null.
     */
    public static void COPY(GroupDiscussions data, GroupDiscussions out) {
        out.discussions = data.discussions;
    }

    /**
     * Delegates to Renderer.Util.toString and converts any Exception into text instead of
     * throwing, so callers always get a string back.
     */
    @Override
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {

            // An exception without a message yields "ERROR : null", because Java string
            // concatenation writes a null reference as that word.
            return "ERROR : " + e.getMessage();
        }

    }



    /**
     * Builds a fresh, empty instance and prints the result of its toString() to standard output;
     * args is never read.
     */
    public static void main(String[] args) throws Exception {
            System.out.println(new GroupDiscussions().toString());
    }
}
