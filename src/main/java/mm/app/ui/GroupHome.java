/*
 * Renders an HTML fragment for a group's home page that lists its discussions. content first
 * writes a link for adding a discussion, built from the application context path and the "gid"
 * value read from the ApplicationContext. Next comes a search form with the
 * Renderer.Util.ts(context) output inside it, then one article per Story in discussions, then
 * fixed pagination and related-link markup. Every value taken from the context or a Story passes
 * through Misc.html before it is written. The factories, COPY and asString follow the same pattern
 * as GroupDiscussions.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Extends GroupUI and implements Renderer; discussions is the only field of its own that content
 * reads.
 */
public class GroupHome extends GroupUI implements Renderer {


    /**
     * content skips the article loop when this is null, so an unset field still renders the page,
     * just without any discussion entries.
     */
    public Collection<Story> discussions;


    /**
     * Reads "gid" through context.getString and the path prefix through
     * ApplicationConfig.getContext(). Output goes straight to out in document order, so an
     * exception thrown partway, for example from home_url or getTitle, leaves a partly written
     * fragment in the writer.
     */
    @Override
    public void content(PrintWriter out, ApplicationContext context) throws IOException {
        
        // The add link is getContext() + "/group/" + Misc.html(gid) + "/admin/add/discussion".
        // With "/app" and a gid that Misc.html leaves as "7", it reads
        // "/app/group/7/admin/add/discussion". The search form opens in the first literal and
        // closes only after ts(context), so that output sits inside the form. Each story link is
        // getContext() + "/" + Misc.html(GroupDiscussion.home_url(story)), and its text is
        // Misc.html(story.getTitle()). Two stories give two articles, while null or an empty
        // collection gives none, and the surrounding markup is printed either way.
        out.print ("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/group/");out.print(Misc.html(context.getString("gid")));out.print("/admin/add/discussion\" class=\"btn btn-primary\">Add Discussion</a><section class=\"dzsparallaxer auto-init height-is-based-on-content use-loading\" data-options='{direction: \"reverse\", settings_mode_oneelement_max_offset: \"150\"}'><div class=\"divimage dzsparallaxer--target w-100 g-bg-cover g-bg-white-gradient-opacity-v3--after\" style=\"height: 140%; background-image: url(../../assets/img-temp/1920x800/img10.jpg);\"></div><div class=\"container text-center g-py-100--md g-py-80\"><h2 class=\"h1 text-uppercase g-font-weight-300 g-mb-30\">Search Results</h2><form class=\"g-width-60x--md mx-auto\"><div class=\"form-group g-mb-20\"><div class=\"input-group u-shadow-v21 rounded g-mb-15\"><input class=\"form-control form-control-md g-brd-white g-font-size-16 border-right-0 pr-0 g-py-15\" type=\"text\" placeholder=\"Where can I download some freebies?\"><div class=\"input-group-addon d-flex align-items-center g-bg-white g-brd-white g-color-gray-light-v1 g-pa-2\"><button class=\"btn u-btn-primary g-font-size-16 g-py-15 g-px-20\" type=\"submit\"><i class=\"icon-magnifier g-pos-rel g-top-1\"></i></button></div></div><small class=\"form-text g-opacity-0_8 g-font-size-default\">Search any words, questions and so on here.</small></div>" +
        "\n");out.print(Renderer.Util.ts(context));out.print("</form></div></section><section class=\"g-pt-50 g-pb-90\"><div class=\"container\"><div class=\"d-md-flex justify-content-between g-mb-30\"><h3 class=\"h6 text-uppercase g-mb-10 g-mb--lg\">About <span class=\"g-color-gray-dark-v1\">384,907</span> results</h3><ul class=\"list-inline\"><li class=\"list-inline-item g-mr-30\"><a class=\"u-link-v5 g-color-gray-dark-v5 g-color-gray-dark-v5--hover\" href=\"#\"><i class=\"icon-list g-pos-rel g-top-1 g-mr-5\"></i> List View\n</a></li><li class=\"list-inline-item\"><a class=\"u-link-v5 g-color-gray-dark-v1 g-color-primary--hover\" href=\"#\"><i class=\"icon-grid g-pos-rel g-top-1 g-mr-5\"></i> Grid View\n</a></li></ul></div>");    if (discussions != null){for(Story story: discussions){out.print("<article><h2 class=\"h4 g-mb-15\"><a class=\"u-link-v5 g-color-gray-dark-v1 g-color-primary--hover\" href=\"");out.print(ApplicationConfig.getContext());            out.print("/");out.print(Misc.html(mm.app.controllers.forum.GroupDiscussion.home_url(story)));out.print("\">");out.print(Misc.html(story.getTitle()));out.print("</a></h2><div class=\"d-lg-flex justify-content-between align-items-center g-mb-15\"><ul class=\"list-inline g-mb-10 g-mb-0--lg\"><li class=\"list-inline-item g-mr-30\"><img class=\"g-height-25 g-width-25 rounded-circle g-mr-5\" src=\"../../assets/img-temp/100x100/img7.jpg\" alt=\"Image Description\"> <a class=\"u-link-v5 g-color-main g-color-primary--hover\" href=\"#\">John Doe</a></li><li class=\"list-inline-item g-mr-30\"><i class=\"icon-calendar g-pos-rel g-top-1 g-color-gray-dark-v5 g-mr-5\"></i> 2 weeks ago\n</li><li class=\"list-inline-item g-mr-30\"><i class=\"icon-eye g-pos-rel g-top-1 g-color-gray-dark-v5 g-mr-5\"></i> 722,538\n</li></ul><ul class=\"list-inline mb-0\"><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v5 g-color-primary--hover\" href=\"#\"><i class=\"icon-share g-pos-rel g-top-1 g-mr-5\"></i> Share\n</a></li><li class=\"list-inline-item g-mr-20\"><a class=\"u-link-v5 g-color-gray-dark-v5 g-color-primary--hover\" href=\"#\"><i class=\"icon-printer g-pos-rel g-top-1 g-mr-5\"></i> Print\n</a></li><li class=\"list-inline-item\"><div class=\"dropdown g-mb-10 g-mb-0--md\"><span class=\"d-block g-color-gray-dark-v5 g-color-primary--hover g-cursor-pointer\" data-toggle=\"dropdown\" aria-haspopup=\"true\" aria-expanded=\"false\"><i class=\"icon-arrow-down-circle g-pos-rel g-top-1\"></i> More\n</span><div class=\"dropdown-menu dropdown-menu-right rounded-0 g-mt-10\"><a class=\"dropdown-item g-px-10\" href=\"#\"><i class=\"icon-directions g-font-size-12 g-color-gray-dark-v5 g-mr-5\"></i> Report\n</a><a class=\"dropdown-item g-px-10\" href=\"#\"><i class=\"icon-star g-font-size-12 g-color-gray-dark-v5 g-mr-5\"></i> Save\n</a><a class=\"dropdown-item g-px-10\" href=\"#\"><i class=\"icon-question g-font-size-12 g-color-gray-dark-v5 g-mr-5\"></i> Info\n</a><a class=\"dropdown-item g-px-10\" href=\"#\"><i class=\"icon-cloud-download g-font-size-12 g-color-gray-dark-v5 g-mr-5\"></i> Ger More Info\n</a><div class=\"dropdown-divider\"></div><a class=\"dropdown-item g-px-10\" href=\"#\"><i class=\"icon-plus g-font-size-12 g-color-gray-dark-v5 g-mr-5\"></i> View More\n</a></div></div></li></ul></div><p class=\"g-mb-15\">Nullam elementum tincidunt massa, a pulvinar leo ultricies ut. Ut fringilla lectus tellusimp imperdiet molestie est volutpat at, sed viverra cursus nibh. At vero eos et accusamus et iusto odio dignissimos ducimus qui blanditiis praesentium voluptatum\ndeleniti atque corrupti quos dolores.</p><span class=\"js-rating g-color-primary mr-2\" data-rating=\"5\"></span><span class=\"g-color-gray-dark-v5\">Relevance 5.0 out of 4902 votes</span></article>");}}out.print("<hr class=\"g-brd-gray-light-v4 g-my-40\"><nav class=\"g-mb-50\" aria-label=\"Page Navigation\"><ul class=\"list-inline\"><li class=\"list-inline-item\"><a class=\"u-pagination-v1__item u-pagination-v1-5 rounded g-pa-4-13\" href=\"#\" aria-label=\"Previous\"><span aria-hidden=\"true\"><i class=\"fa fa-angle-left\"></i></span><span class=\"sr-only\">Previous</span></a></li><li class=\"list-inline-item g-hidden-sm-down\"><a class=\"u-pagination-v1__item u-pagination-v1-5 u-pagination-v1-5--active rounded g-pa-4-11\" href=\"#\">1</a></li><li class=\"list-inline-item g-hidden-sm-down\"><a class=\"u-pagination-v1__item u-pagination-v1-5 rounded g-pa-4-11\" href=\"#\">2</a></li><li class=\"list-inline-item g-hidden-sm-down\"><a class=\"u-pagination-v1__item u-pagination-v1-5 rounded g-pa-4-11\" href=\"#\">3</a></li><li class=\"list-inline-item g-hidden-sm-down\"><span class=\"g-pa-4-11\">...</span></li><li class=\"list-inline-item g-hidden-sm-down\"><a class=\"u-pagination-v1__item u-pagination-v1-5 rounded g-pa-4-11\" href=\"#\">80</a></li><li class=\"list-inline-item\"><a class=\"u-pagination-v1__item u-pagination-v1-5 rounded g-pa-4-13\" href=\"#\" aria-label=\"Next\"><span aria-hidden=\"true\"><i class=\"fa fa-angle-right\"></i></span><span class=\"sr-only\">Next</span></a></li><li class=\"list-inline-item float-right\"><span class=\"u-pagination-v1__item-info g-pa-4-11\">Page 1 of 80</span></li></ul></nav><h3 class=\"h5 g-color-gray-dark-v1 g-mb-20\">Searches Related to Unify Template</h3><ul class=\"u-list-inline g-width-60x--md mb-0\"><li class=\"list-inline-item g-mb-10\"><a class=\"u-tags-v1 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-4 g-px-10\" href=\"#\">Wrapbootstrap</a></li><li class=\"list-inline-item g-mb-10\"><a class=\"u-tags-v1 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-4 g-px-10\" href=\"#\">Web Design</a></li><li class=\"list-inline-item g-mb-10\"><a class=\"u-tags-v1 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-4 g-px-10\" href=\"#\">Best Responsive Bootstrap Template</a></li><li class=\"list-inline-item g-mb-10\"><a class=\"u-tags-v1 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-4 g-px-10\" href=\"#\">Thematic Pages</a></li><li class=\"list-inline-item g-mb-10\"><a class=\"u-tags-v1 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-4 g-px-10\" href=\"#\">Corporate &amp; Business Template</a></li><li class=\"list-inline-item g-mb-10\"><a class=\"u-tags-v1 g-color-main g-brd-around g-brd-gray-light-v3 g-bg-gray-dark-v2--hover g-brd-gray-dark-v2--hover g-color-white--hover rounded g-py-4 g-px-10\" href=\"#\">SASS</a></li></ul></div></section>");
        
    }



    /**
     * The request is not consulted; the new instance has discussions set to null, so rendering it
     * straight away produces no articles.
     */
    public static GroupHome getInstance(HttpServletRequest req) {
        return new GroupHome();
    }

    /**
     * Same result as getInstance; both return a new object on every call.
     */
    public static GroupHome GetInstance(HttpServletRequest req) {
        return new GroupHome();
    }

    /**
     * Shares the collection reference rather than its contents, so later changes to the collection
     * show through both instances. A null data or out throws NullPointerException.
     */
    public static void COPY(GroupHome data, GroupHome out) {
        out.discussions = data.discussions;
    }

    /**
     * Wraps Renderer.Util.toString so that any Exception becomes a returned string rather than
     * propagating to the caller.
     */
    @Override
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {

            // The text is "ERROR : " plus the exception message, or "ERROR : null" when the
            // message is null.
            return "ERROR : " + e.getMessage();
        }

    }



    /**
     * Prints the toString() of a new, empty instance to standard output; the arguments are
     * ignored.
     */
    public static void main(String[] args) throws Exception {
            System.out.println(new GroupHome().toString());
    }
}
