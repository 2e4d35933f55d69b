/*
 * Renders a profile-and-activity page into a servlet response writer, and supplies factory, copy
 * and text helpers for the renderer object. render builds the whole markup in one StringBuilder
 * from string literals and prints it once, so nothing it writes depends on the project field or on
 * the context argument. The static factories ignore the request and return fresh instances whose
 * project is null. COPY is the only code here that assigns that field, and it does so by sharing a
 * reference. asString and main give text views of an instance for inspection from code or the
 * console.
 */
package jalvilia.ui.lawyer;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Combines the account behaviour inherited from LawyerAccountUI with the Renderer contract, whose
 * render method writes markup into a PrintWriter for a given ApplicationContext; this class adds
 * one Project reference and a set of static helpers.
 */
public class LawyerProjectUI extends LawyerAccountUI implements Renderer {
    
    /**
     * Public and mutable, and neither the implicit constructor nor either factory sets it, so it
     * starts null. COPY assigns it, and render does not read it. Because COPY copies the reference
     * rather than the object, two instances can end up pointing at the same Project, and a change
     * made through one is seen through the other.
     */
    public Project project;
    
    
    
    
    /**
     * Declares IOException but catches nothing, so any failure is left to the caller.
     * PrintWriter's print methods do not throw on I/O errors; they record them for checkError, so
     * in practice a write failure shows up there rather than as the declared exception.
     */
    @Override
    public void render( final PrintWriter out,
                        final ApplicationContext context
                        ) throws IOException {
        
        
        // Builds the full page in memory before writing, so the writer gets the markup in a single
        // print call. The layout is a col-md-4 profile panel with three small charts and two
        // buttons, then a col-md-8 panel with a collapsible feed and a Show More button; each div
        // opens and closes in separate append calls, so edits must keep the closing tags balanced.
        // Each hidden span holds a series and the svg after it is that series already drawn: in
        // the first chart the maximum 9 fills height 16, so 5 becomes 5/9 × 16 ≈ 8.89, starting at
        // y ≈ 7.11.
        out.print( (new StringBuilder())
                .append("<div class=\"row animated fadeInRight\">")

                .append("<div class=\"col-md-4\">")
                .append("<div class=\"ibox float-e-margins\">")
                .append("<div class=\"ibox-title\">")
                .append("<h5>Profile Detail</h5>")
                .append("</div>")
                .append("<div>")
                .append("<div class=\"ibox-content no-padding border-left-right\">")
                .append("<img alt=\"image\" class=\"img-responsive\" src=\"img/profile_big.jpg\">")
                .append("</div>")
                .append("<div class=\"ibox-content profile-content\">")
                .append("<h4><strong>Monica Smith</strong></h4>")
                .append("<p><i class=\"fa fa-map-marker\"></i> Riviera State 32/106</p>")
                .append("<h5>\n")
                .append("About me\n")
                .append("</h5>")
                .append("<p>\n")
                .append("Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitat.\n")
                .append("</p>")
                .append("<div class=\"row m-t-lg\">")
                .append("<div class=\"col-md-4\">")
                .append("<span class=\"bar\" style=\"display: none;\">5,3,9,6,5,9,7,3,5,2</span><svg class=\"peity\" height=\"16\" width=\"32\"><rect fill=\"#1ab394\" x=\"0\" y=\"7.111111111111111\" width=\"2.3\" height=\"8.88888888888889\"/><rect fill=\"#d7d7d7\" x=\"3.3\" y=\"10.666666666666668\" width=\"2.3\" height=\"5.333333333333333\"/><rect fill=\"#1ab394\" x=\"6.6\" y=\"0\" width=\"2.3\" height=\"16\"/><rect fill=\"#d7d7d7\" x=\"9.899999999999999\" y=\"5.333333333333334\" width=\"2.3\" height=\"10.666666666666666\"/><rect fill=\"#1ab394\" x=\"13.2\" y=\"7.111111111111111\" width=\"2.3\" height=\"8.88888888888889\"/><rect fill=\"#d7d7d7\" x=\"16.5\" y=\"0\" width=\"2.3\" height=\"16\"/><rect fill=\"#1ab394\" x=\"19.799999999999997\" y=\"3.555555555555557\" width=\"2.3\" height=\"12.444444444444443\"/><rect fill=\"#d7d7d7\" x=\"23.099999999999998\" y=\"10.666666666666668\" width=\"2.3\" height=\"5.333333333333333\"/><rect fill=\"#1ab394\" x=\"26.4\" y=\"7.111111111111111\" width=\"2.3\" height=\"8.88888888888889\"/><rect fill=\"#d7d7d7\" x=\"29.7\" y=\"12.444444444444445\" width=\"2.3\" height=\"3.5555555555555554\"/></svg>")
                .append("<h5><strong>169</strong> Posts</h5>")
                .append("</div>")
                .append("<div class=\"col-md-4\">")
                .append("<span class=\"line\" style=\"display: none;\">5,3,9,6,5,9,7,3,5,2</span><svg class=\"peity\" height=\"16\" width=\"32\"><polygon fill=\"#1ab394\" points=\"0 15 0 7.166666666666666 3.5555555555555554 10.5 7.111111111111111 0.5 10.666666666666666 5.5 14.222222222222221 7.166666666666666 17.77777777777778 0.5 21.333333333333332 3.833333333333332 24.888888888888886 10.5 28.444444444444443 7.166666666666666 32 12.166666666666666 32 15\"/><polyline fill=\"transparent\" points=\"0 7.166666666666666 3.5555555555555554 10.5 7.111111111111111 0.5 10.666666666666666 5.5 14.222222222222221 7.166666666666666 17.77777777777778 0.5 21.333333333333332 3.833333333333332 24.888888888888886 10.5 28.444444444444443 7.166666666666666 32 12.166666666666666\" stroke=\"#169c81\" stroke-width=\"1\" stroke-linecap=\"square\"/></svg>")
                .append("<h5><strong>28</strong> Following</h5>")
                .append("</div>")
                .append("<div class=\"col-md-4\">")
                .append("<span class=\"bar\" style=\"display: none;\">5,3,2,-1,-3,-2,2,3,5,2</span><svg class=\"peity\" height=\"16\" width=\"32\"><rect fill=\"#1ab394\" x=\"0\" y=\"0\" width=\"2.3\" height=\"10\"/><rect fill=\"#d7d7d7\" x=\"3.3\" y=\"4\" width=\"2.3\" height=\"6\"/><rect fill=\"#1ab394\" x=\"6.6\" y=\"6\" width=\"2.3\" height=\"4\"/><rect fill=\"#d7d7d7\" x=\"9.899999999999999\" y=\"10\" width=\"2.3\" height=\"2\"/><rect fill=\"#1ab394\" x=\"13.2\" y=\"10\" width=\"2.3\" height=\"6\"/><rect fill=\"#d7d7d7\" x=\"16.5\" y=\"10\" width=\"2.3\" height=\"4\"/><rect fill=\"#1ab394\" x=\"19.799999999999997\" y=\"6\" width=\"2.3\" height=\"4\"/><rect fill=\"#d7d7d7\" x=\"23.099999999999998\" y=\"4\" width=\"2.3\" height=\"6\"/><rect fill=\"#1ab394\" x=\"26.4\" y=\"0\" width=\"2.3\" height=\"10\"/><rect fill=\"#d7d7d7\" x=\"29.7\" y=\"6\" width=\"2.3\" height=\"4\"/></svg>")
                .append("<h5><strong>240</strong> Followers</h5>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"user-button\">")
                .append("<div class=\"row\">")
                .append("<div class=\"col-md-6\">")
                .append("<button type=\"button\" class=\"btn btn-primary btn-sm btn-block\"><i class=\"fa fa-envelope\"></i> Send Message</button>")
                .append("</div>")
                .append("<div class=\"col-md-6\">")
                .append("<button type=\"button\" class=\"btn btn-default btn-sm btn-block\"><i class=\"fa fa-coffee\"></i> Buy a coffee</button>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("</div>")

                .append("<div class=\"col-md-8\">")
                .append("<div class=\"ibox float-e-margins\">")
                .append("<div class=\"ibox-title\">")
                .append("<h5>Activites</h5>")
                .append("<div class=\"ibox-tools\">")
                .append("<a class=\"collapse-link\">")
                .append("<i class=\"fa fa-chevron-up\"></i>")
                .append("</a>")
                .append("<a class=\"dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\">")
                .append("<i class=\"fa fa-wrench\"></i>")
                .append("</a>")
                .append("<ul class=\"dropdown-menu dropdown-user\">")
                .append("<li><a href=\"#\">Config option 1</a>")
                .append("</li>")
                .append("<li><a href=\"#\">Config option 2</a>")
                .append("</li>")
                .append("</ul>")
                .append("<a class=\"close-link\">")
                .append("<i class=\"fa fa-times\"></i>")
                .append("</a>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"ibox-content\">")
                .append("<div>")
                .append("<div class=\"feed-activity-list\">")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/a1.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right text-navy\">1m ago</small>")
                .append("<strong>Sandra Momot</strong> started following <strong>Monica Smith</strong>. <br>")
                .append("<small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small>")
                .append("<div class=\"actions\">")
                .append("<a class=\"btn btn-xs btn-white\"><i class=\"fa fa-thumbs-up\"></i> Like </a>")
                .append("<a class=\"btn btn-xs btn-danger\"><i class=\"fa fa-heart\"></i> Love</a>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/profile.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right\">5m ago</small>")
                .append("<strong>Monica Smith</strong> posted a new blog. <br>")
                .append("<small class=\"text-muted\">Today 5:60 pm - 12.06.2014</small>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/a2.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right\">2h ago</small>")
                .append("<strong>Mark Johnson</strong> posted message on <strong>Monica Smith</strong> site. <br>")
                .append("<small class=\"text-muted\">Today 2:10 pm - 12.06.2014</small>")
                .append("<div class=\"well\">\n")
                .append("Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.\n")
                .append("Over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\n")
                .append("</div>")
                .append("<div class=\"pull-right\">")
                .append("<a class=\"btn btn-xs btn-white\"><i class=\"fa fa-thumbs-up\"></i> Like </a>")
                .append("<a class=\"btn btn-xs btn-white\"><i class=\"fa fa-heart\"></i> Love</a>")

                .append("<a class=\"btn btn-xs btn-primary\"><i class=\"fa fa-pencil\"></i> Message</a>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/a3.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right\">2h ago</small>")
                .append("<strong>Janet Rosowski</strong> add 1 photo on <strong>Monica Smith</strong>. <br>")
                .append("<small class=\"text-muted\">2 days ago at 8:30am</small>")
                .append("<div class=\"photos\">")
                .append("<a target=\"_blank\" href=\"http://24.media.tumblr.com/20a9c501846f50c1271210639987000f/tumblr_n4vje69pJm1st5lhmo1_1280.jpg\"> <img alt=\"image\" class=\"feed-photo\" src=\"img/p1.jpg\"></a>")
                .append("<a target=\"_blank\" href=\"http://37.media.tumblr.com/9afe602b3e624aff6681b0b51f5a062b/tumblr_n4ef69szs71st5lhmo1_1280.jpg\"> <img alt=\"image\" class=\"feed-photo\" src=\"img/p3.jpg\"></a>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/a4.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right text-navy\">5h ago</small>")
                .append("<strong>Chris Johnatan Overtunk</strong> started following <strong>Monica Smith</strong>. <br>")
                .append("<small class=\"text-muted\">Yesterday 1:21 pm - 11.06.2014</small>")
                .append("<div class=\"actions\">")
                .append("<a class=\"btn btn-xs btn-white\"><i class=\"fa fa-thumbs-up\"></i> Like </a>")
                .append("<a class=\"btn btn-xs btn-white\"><i class=\"fa fa-heart\"></i> Love</a>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/a5.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right\">2h ago</small>")
                .append("<strong>Kim Smith</strong> posted message on <strong>Monica Smith</strong> site. <br>")
                .append("<small class=\"text-muted\">Yesterday 5:20 pm - 12.06.2014</small>")
                .append("<div class=\"well\">\n")
                .append("Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.\n")
                .append("Over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\n")
                .append("</div>")
                .append("<div class=\"pull-right\">")
                .append("<a class=\"btn btn-xs btn-white\"><i class=\"fa fa-thumbs-up\"></i> Like </a>")

                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/profile.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right\">23h ago</small>")
                .append("<strong>Monica Smith</strong> love <strong>Kim Smith</strong>. <br>")
                .append("<small class=\"text-muted\">2 days ago at 2:30 am - 11.06.2014</small>")
                .append("</div>")
                .append("</div>")
                .append("<div class=\"feed-element\">")
                .append("<a href=\"#\" class=\"pull-left\">")
                .append("<img alt=\"image\" class=\"img-circle\" src=\"img/a7.jpg\">")
                .append("</a>")
                .append("<div class=\"media-body \">")
                .append("<small class=\"pull-right\">46h ago</small>")
                .append("<strong>Mike Loreipsum</strong> started following <strong>Monica Smith</strong>. <br>")
                .append("<small class=\"text-muted\">3 days ago at 7:58 pm - 10.06.2014</small>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("<button class=\"btn btn-primary btn-block m\"><i class=\"fa fa-arrow-down\"></i> Show More</button>")
                .append("</div>")
                .append("</div>")
                .append("</div>")
                .append("</div>")

                .append("</div>")

                .toString()
        );
    }
    
    
    
    
    
    
    
    
    /**
     * Returns a new instance on every call without reading the request, so callers do not share
     * state through this factory, and the returned project is null until COPY or a direct
     * assignment sets it.
     */
    public static LawyerProjectUI getInstance( final HttpServletRequest r ) {
        return new LawyerProjectUI();
    }
    
    /**
     * Behaves exactly as getInstance: the request is ignored and a fresh instance with a null
     * project is returned, so either spelling can be used.
     */
    public static LawyerProjectUI GetInstance( final HttpServletRequest r ) {
        return new LawyerProjectUI();
    }
    
    /**
     * Copies only the project reference from A into B; any other state of either instance,
     * including what is inherited from LawyerAccountUI, is left untouched. A null A or B raises
     * NullPointerException on the field access, and a null A.project simply clears B.project.
     */
    public static void COPY( LawyerProjectUI A, LawyerProjectUI B ) {
        
        B.project = A.project;
        
    }
    
    
    /**
     * Gives a text form of this instance that does not throw for ordinary failures: any Exception
     * raised while converting is caught and turned into the returned string instead.
     */
    @Override
    public String asString() {
        try {
            return Util.toString(this);
        } catch ( Exception e ) {
            // A null exception message yields the text "ERROR : null", since string concatenation
            // prints null that way; Errors such as OutOfMemoryError are not Exceptions, are not
            // caught here and still propagate.
            return "ERROR : " + e.getMessage();
        }
    }
    
    /**
     * Console entry point for a quick check: it prints toString of a fresh instance rather than
     * asString, so the output comes from whatever toString this class inherits, and project is
     * null at that point.
     */
    public static void main( String[] args ) throws Exception {
        System.out.println(( new LawyerProjectUI() ).toString());
    }
    
}
