/*
 * Builds a fixed profile page as HTML for one User and writes it straight to the servlet's
 * PrintWriter. A caller gets an instance from getInstance or GetInstance, which leave user unset,
 * assigns user, and then calls render directly or through asString, which goes through
 * Renderer.Util. Only the picture, name, email and description come from user. Everything else is
 * literal markup, including the tabs, the practice-area chart and the contact block. The one
 * translated label comes from the static FOLLOWERS array, which init replaces for all instances
 * and which render indexes by the context's language index.
 */
package jalvilia.ui;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

/**
 * A Renderer whose only per-instance state is user; render reads that field and the shared static
 * labels, and nothing else.
 */
public class LawyerProfile implements Renderer {
    
    
    /**
     * The profile owner, which must be assigned before render: render calls getName, getEmail and
     * getDescription on it, and calling a method on a null reference throws NullPointerException
     * partway through the page.
     */
    public User user; 
   
    
    /**
     * Holds the follower label, one slot per language index. The four defaults are identical, so
     * the output is the same in every language until init swaps in translations. Because the array
     * is static, a replacement made by init is seen by every instance and every request.
     */
    public static String[] FOLLOWERS = {"Followers","Followers","Followers","Followers"};
    
    /**
     * Render the document
     */
    public void render (PrintWriter out, ApplicationContext ctx) 
        throws java.io.IOException {
        
        
        // Read once and used only for the FOLLOWERS lookup. A value outside 0 to
        // FOLLOWERS.length-1 makes render throw ArrayIndexOutOfBoundsException, after the opening
        // markup has already gone to out.
        final int langIndex = ctx.getLangIndex();
        
        
        // Output is streamed piece by piece with no buffer, so the order of these print calls is
        // the order of the page. Each literal opens tags or attributes that a later literal
        // closes, so splitting or reordering them breaks the nesting.
        out.print ("<div class=\"row\"><div class=\"col-sm-12\"><div class=\"row\"><div class=\"col-sm-3 profile-pic\"><img src=\"");
        // The image source is whatever mm.app.ui.UI.img returns for user. It lands inside the
        // double-quoted src attribute that the previous literal opens and the next literal closes.
        out.print (mm.app.ui.UI.img (
           user 
        ));
        // The figure in this heading is literal text and does not change with user.
        out.print ("\"><div class=\"padding-10\"><h4 class=\"font-md\"><strong>1,543</strong><br><small>");
        // Unlike the user values, the label is printed without going through Misc.html, so a
        // translated string is written exactly as init supplied it.
        out.print (FOLLOWERS[langIndex]);
        // The word Connections, here and in the right-hand column, is fixed English; only the
        // followers label varies with the language index.
        out.print ("</small></h4><br><h4 class=\"font-md\"><strong>419</strong><br><small>Connections</small></h4></div></div><div class=\"col-sm-6\"><h1> ");
        // Each value taken from user goes through mm.util.Misc.html before printing, while the
        // surrounding markup is printed as is.
        out.print (mm.util.Misc.html(user.getName()) );
        out.print ("\n<br><small> CEO, SmartAdmin</small></h1><ul class=\"list-unstyled\"><li><p class=\"text-muted\"><i class=\"fa fa-phone\"></i>&nbsp;&nbsp;(<span class=\"txt-color-darken\">313</span>) <span class=\"txt-color-darken\">464</span> - <span class=\"txt-color-darken\">6473</span></p></li><li><p class=\"text-muted\"><i class=\"fa fa-envelope\"></i>&nbsp;&nbsp;<a href=\"mailto:");
        // The email is printed twice: first inside the mailto href attribute, then as the visible
        // link text after the attribute is closed. Both times it goes through Misc.html.
        out.print (mm.util.Misc.html(user.getEmail()) );
        out.print ("\"> ");
        out.print (mm.util.Misc.html(user.getEmail()) );
        out.print (" </a></p></li><li><p class=\"text-muted\"><i class=\"fa fa-calendar\"></i>&nbsp;&nbsp;<span class=\"txt-color-darken\">Free after <a href=\"javascript:void(0);\" rel=\"tooltip\" title=\"\" data-placement=\"top\" data-original-title=\"Create an Appointment\">4:30 PM</a></span></p></li></ul><br><p class=\"font-md\"><i>A little about me...</i></p><p>\n");
        // The description sits alone inside the paragraph opened by the previous literal and
        // closed by the next one.
        out.print (mm.util.Misc.html(user.getDescription()) );
        // The tab links reach their panes by id, a1 and a2, and the first tab is marked active in
        // both its link and its pane. Renaming an id on one side only leaves that tab showing
        // nothing. This literal stops inside the alert's close button so that the next print can
        // supply the button's glyph.
        out.print ("\n</p><br><a href=\"javascript:void(0);\" class=\"btn btn-default btn-xs\"><i class=\"fa fa-envelope-o\"></i> Send Message</a><br><br></div><div class=\"col-sm-3\"><h1><small>Connections</small></h1><ul class=\"list-inline friends-list\"><li><img src=\"img/avatars/1.png\" alt=\"friend-1\"></li><li><img src=\"img/avatars/2.png\" alt=\"friend-2\"></li></ul></div></div></div></div><div class=\"row\"><div class=\"col-sm-12\"><hr><div class=\"padding-10\"><ul class=\"nav nav-tabs tabs-pull-right\"><li class=\"active\"><a href=\"#a1\" data-toggle=\"tab\">Recent Articles</a></li><li><a href=\"#a2\" data-toggle=\"tab\">New Members</a></li><li class=\"pull-left\"><span class=\"margin-top-10 display-inline\"><i class=\"fa fa-rss text-success\"></i> Activity</span></li></ul><div class=\"tab-content padding-top-10\"><div class=\"tab-pane fade in active\" id=\"a1\"><div class=\"row\"><div class=\"col-xs-2 col-sm-1\"><time datetime=\"2014-09-20\" class=\"icon\"><strong>Jan</strong><span>10</span></time></div><div class=\"col-xs-10 col-sm-11\"><h6 class=\"no-margin\"><a href=\"javascript:void(0);\">Allice in Wonderland</a></h6><p>\nEtiam ultricies nisi vel augue. Curabitur ullamcorper ultricies nisi Nam eget dui.\nEtiam rhoncus. Maecenas tempus, tellus eget condimentum rhoncus, sem quam semper libero,\nsit amet adipiscing sem neque sed ipsum. Nam quam nunc, blandit vel.\n</p></div><div class=\"col-sm-12\"><hr></div><div class=\"col-xs-2 col-sm-1\"><time datetime=\"2014-09-20\" class=\"icon\"><strong>Jan</strong><span>10</span></time></div><div class=\"col-xs-10 col-sm-11\"><h6 class=\"no-margin\"><a href=\"javascript:void(0);\">World Report</a></h6><p>\nMorning our be dry. Life also third land after first beginning to evening cattle created let subdue you'll winged don't Face firmament.\nYou winged you're was Fruit divided signs lights i living cattle yielding over light life life sea, so deep.\nAbundantly given years bring were after. Greater you're meat beast creeping behold he unto She'd doesn't. Replenish brought kind gathering Meat.\n</p></div><div class=\"col-sm-12\"><br></div></div></div><div class=\"tab-pane fade\" id=\"a2\"><div class=\"alert alert-info fade in\"><button class=\"close\" data-dismiss=\"alert\">\n");
        // Prints U+00D7, the multiplication sign, as the close button's glyph. Writing it as a
        // Java escape keeps the source in ASCII; the PrintWriter's encoding decides the bytes that
        // are sent.
        out.print ("\u00d7");
        // The rest of the page, from the member alert to the overview sections, is a single
        // literal that uses no field and no language index. The chart image's query string and the
        // legend boxes below it each spell out the same colours and shares, so changing one share
        // means editing both places.
        out.print ("\n</button><i class=\"fa-fw fa fa-info\"></i><strong>51 new members </strong>joined today!\n</div><div class=\"user\" title=\"email@company.com\"><img src=\"img/avatars/female.png\"><a href=\"javascript:void(0);\">Jenn Wilson</a><div class=\"email\">\ntravis@company.com\n</div></div></div></div></div></div></div><div class=\"row\"><div class=\"col-sm-12\"><hr><div class=\"padding-10\"><div class=\"module\"><h2>Overview</h2><div id=\"overview\" class=\"page-row\"><section class=\"span8\"><div id=\"specialties\" class=\"js-replaceable margin6\"><div id=\"specialties\" class=\"page-row\"><div class=\"span2\"><h5 class=\"light\">PRACTICE AREAS</h5></div><div class=\"span6\"><div class=\"page-row\"><div class=\"span2\"><img src=\"http://chart.apis.google.com/chart?chs=169x169&amp;cht=p&amp;chp=4.7&amp;chco=76d0eb|f48026|ffeb73|7ac142|f24962&amp;chd=t:25,25,25,15,10\" id=\"specialty_chart\" class=\"full-width\" alt=\"Chart?chs=169x169&amp;cht=p&amp;chp=4\"></div><div class=\"span4\"><div class=\"page-row js-link-hub\"><div class=\"span4\"><div><div id=\"\" class=\"rigid margin2\"><div style=\"background-color:#76d0eb\" class=\"box pull-left\"></div><div class=\"span3\">25% Corporate / Incorporation</div></div></div></div><div class=\"span4\"><div><div id=\"\" class=\"rigid margin2\"><div style=\"background-color:#f48026\" class=\"box pull-left\"></div><div class=\"span3\"><a rel=\"nofollow\" data-tooltip=\"I help individuals and families tranfer their wealth from one generation to the next through wills, trusts, and other advanced strategies. My living trusts are custom drafted to meet your unique needs. No two estate plans are the same. We can help anyone - from those just getting started in life to those with substantial asseets to preserve and protect.\" class=\"tooltip_link tooltip-link\" href=\"#!\">25% Trusts</a></div></div></div></div><div class=\"span4\"><div><div id=\"\" class=\"rigid margin2\"><div style=\"background-color:#ffeb73\" class=\"box pull-left\"></div><div class=\"span3\"><a rel=\"nofollow\" data-tooltip=\"Mr. Ashcombe helps individuals and families set up California corporations and LLCs. Beyond company formation, Mr. Ashcombe serves as outside corporate counsel for dozens of successful California businesses, helping them with buy/sell agreements, mergers &amp; acquisitions, dissolutions, venture capital funding and certain employment matters.\" class=\"tooltip_link tooltip-link\" href=\"#!\">25% Business</a></div></div></div></div><div class=\"span4\"><div><div id=\"\" class=\"rigid margin2\"><div style=\"background-color:#7ac142\" class=\"box pull-left\"></div><div class=\"span3\">15% Probate</div></div></div></div><div class=\"span4\"><div><div id=\"\" class=\"rigid margin2\"><div style=\"background-color:#f24962\" class=\"box pull-left\"></div><div class=\"span3\">10% Mergers / Acquisitions</div></div></div></div></div></div></div><div id=\"not_practicing_section\"></div></div></div></div><div id=\"fees_payments\" class=\"js-replaceable margin6\"><div id=\"fees_payments_section\" class=\"page-row\"><div class=\"span2\"><h5 class=\"light\">FEES AND<br> PAYMENT TYPES</h5></div><div class=\"span6\"><div class=\"page-row\"><div class=\"span6 margin4\"><h4>Fees</h4><div id=\"fees_detail\"> Fixed (Sometimes), Free Consultation (20 minutes)\n</div></div><div class=\"span6\"><h4>Payment types</h4><div id=\"payments_detail\"> Cash, Check, Credit Card\n</div></div></div></div></div></div><div id=\"contact_information\" class=\"js-replaceable margin6\"><div id=\"contact_information_section\" class=\"page-row\"><div class=\"span2\"><h5 class=\"light\">CONTACT INFORMATION</h5></div><div class=\"span6\"><div id=\"contact_information_detail\" class=\"page-row\"><div class=\"span3\"><div id=\"sortable_address_list\" class=\"address_list avvo-undecorated-list\"><div id=\"address_1613537\" class=\"address_sort margin4\"><div class=\"address_name semibold\">Ashcombe Law Firm</div><span><div class=\"address_line_1\">www.ashcombelaw.example</div><div class=\"address_line_2\">100 Example Ave., Suite 10</div></span><div class=\"address_city_state\">Sampleton, CA 90000</div><div class=\"address_phone\"><span class=\"phone_label muted\">Office: </span><span itemprop=\"telephone\" id=\"phone_number_0\">555-010-6000</span></div><div class=\"address_phone\"><span class=\"phone_label muted\">Fax: </span><span itemprop=\"faxNumber\" id=\"phone_number_1\">555-010-6005</span></div><a target=\"_blank\" rel=\"nofollow\" data-avn=\"{&quot;name&quot; : &quot;amos.gtm.outbound-link&quot;, &quot;payload&quot; : {&quot;action&quot; : &quot;to: http://maps.google.com/maps?q=www.ashcombelaw.example%2C+100+Example+Ave.%2C+Suite+10%2C+Sampleton%2C+CA+90000+%28Ashcombe+Law+Firm%29&quot;, &quot;property&quot; : &quot;from: http://www.avvo.com/attorneys/90000-ca-jordan-ashcombe-100001.html&quot;}}\" href=\"http://maps.google.com/maps?q=www.ashcombelaw.example%2C+100+Example+Ave.%2C+Suite+10%2C+Sampleton%2C+CA+90000+%28Ashcombe+Law+Firm%29\"><span class=\"icon-map\"></span> View map</a> <span class=\"pipe\">|</span> <a rel=\"nofollow\" href=\"/attorneys/90000-ca-jordan-ashcombe-100001/user_reported_information.html?address=1613537\">Edit this address</a></div></div></div><div class=\"span3\"><div class=\"page-row\"><div class=\"span3\"><div class=\"page-row\"><div class=\"span1\"><div class=\"icon-email2 pull-right\"></div></div><div class=\"span2\"><a rel=\"nofollow\" href=\"/attorneys/90000-ca-jordan-ashcombe-100001/contact.html\">Email this lawyer</a></div></div></div><div class=\"span3\"><div class=\"page-row\"><div class=\"span1\"><div class=\"icon-website pull-right\"></div></div><div class=\"span2\"><a target=\"_blank\" onclick=\"this.href='/attorneys/90000-ca-jordan-ashcombe-100001/website.html';return true;\" itemprop=\"url\" data-avn=\"{&quot;name&quot;:&quot;amos.profiles.website_clicked&quot;,&quot;payload&quot;:{&quot;professional_id&quot;:100001,&quot;profession_name&quot;:&quot;lawyer&quot;,&quot;specialty_name&quot;:&quot;Corporate&quot;}}\" href=\"http://www.ashcombelaw.example\">Visit lawyer's website</a></div></div></div></div></div></div></div></div></div><div id=\"languages\" class=\"js-replaceable margin6\"><div id=\"languages_section\" class=\"page-row\"><div class=\"span2\"><h5 class=\"light\">LANGUAGES SPOKEN</h5></div><div class=\"span6\"><div id=\"languages_detail\"><ul class=\"avvo-undecorated-list margin0\"><li>\nEnglish\n</li></ul></div></div></div></div><div id=\"about_me\" class=\"js-replaceable margin6\"><div id=\"about_me_section\" class=\"page-row\"><div class=\"span2\"><h5 class=\"light\">ABOUT ME</h5></div><div class=\"span6\"><div id=\"about_me_detail\"><div id=\"media_table_wrapper\"><table><tbody><tr><td><div class=\"thumbnail borderless\"><a title=\"\" nofollow=\"nofollow\" data-modal-open=\"acrCSJut\" href=\"#!\"><img title=\"\" src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/thumbnail_small/100001_1250558789.jpg\" alt=\"\"></a></div><div style=\"display:none;width:;height:\" id=\"acrCSJut\"><div class=\"modal-header\">Image</div><div class=\"modal-body\"><img src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/normalized/100001_1250558789.jpg\" alt=\"100001_1250558789\"></div></div></td><td><div class=\"thumbnail borderless\"><a title=\"\" nofollow=\"nofollow\" data-modal-open=\"bnTMvgco\" href=\"#!\"><img title=\"\" src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/thumbnail_small/100001_1250558429.jpg\" alt=\"\"></a></div><div style=\"display:none;width:;height:\" id=\"bnTMvgco\"><div class=\"modal-header\">Image</div><div class=\"modal-body\"><img src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/normalized/100001_1250558429.jpg\" alt=\"100001_1250558429\"></div></div></td><td><div class=\"thumbnail borderless\"><a title=\"\" nofollow=\"nofollow\" data-modal-open=\"cPvWQVXi\" href=\"#!\"><img title=\"\" src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/thumbnail_small/100001_1250558372.jpg\" alt=\"\"></a></div><div style=\"display:none;width:;height:\" id=\"cPvWQVXi\"><div class=\"modal-header\">Image</div><div class=\"modal-body\"><img src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/normalized/100001_1250558372.jpg\" alt=\"100001_1250558372\"></div></div></td><td><div class=\"thumbnail borderless\"><a title=\"\" nofollow=\"nofollow\" data-modal-open=\"SNA2vyNb\" href=\"#!\"><img title=\"\" src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/thumbnail_small/100001_1250558308.jpg\" alt=\"\"></a></div><div style=\"display:none;width:;height:\" id=\"SNA2vyNb\"><div class=\"modal-header\">Image</div><div class=\"modal-body\"><img src=\"http://headshots.iavvo.com/avvo/ugc/images/gallery/normalized/100001_1250558308.jpg\" alt=\"100001_1250558308\"></div></div></td></tr></tbody></table></div><p>\nExtended Biography:\nMr. Ashcombe' practice is focused on advising small and family owned businesses with their general corporate needs. Mr. Ashcombe also... <a href=\"/attorneys/90000-ca-jordan-ashcombe-100001/aboutme.html\">more</a></p><a class=\"navigation\" href=\"/attorneys/90000-ca-jordan-ashcombe-100001/aboutme.html\">View all photos and/or videos</a></div></div></div></div></section></div></div></div></div></div>");
        
        
    }
    
    /**
     * Initialize, translate to supported languages
     */
    public static void init (I18N[] i18n) {
        // Replaces the static array with the strings I18N.Default.getStrings returns for the key
        // FOLLOWERS, with Followers as the fallback text. The returned array has to cover every
        // language index that render will receive.
        FOLLOWERS = I18N.Default.getStrings (i18n, "FOLLOWERS", "Followers");
    }
    
    /**
     * Create and populate from request
     */
    public static LawyerProfile getInstance (final HttpServletRequest request) { 
        // Never reads the request; the new instance has user null, so the caller must set user
        // before rendering.
        return new LawyerProfile ();
    }
    
    /**
     * Create and populate from request
     */
    public static LawyerProfile GetInstance (final HttpServletRequest request) {
        // Gives the same result as getInstance; nothing is taken from the request.
        final LawyerProfile ref = new LawyerProfile ();
        return ref;
    }

    /**
     * Copy to
     */
    public static void COPY (LawyerProfile from, LawyerProfile to) {
        // Copies the reference, so afterwards both instances point at the same User object, and a
        // change made through one shows through the other.
        to.user = from.user; 
        
    }
    
    /**
     * Returns string representation
     */
    public String toString () {
        // Nothing is appended, so the result is the empty string whatever user holds.
        final StringBuilder out = new StringBuilder ();
        return out.toString ();
    }
    
    /**
     * Returns HTML representation
     */
    public String asString () {
        try {
            // Hands this instance to Renderer.Util.toString. Any Exception raised on the way is
            // caught and returned as text instead of propagating.
            return Renderer.Util.toString (this);
        } catch (Exception ex) {
            // The error text replaces the page. For example, an exception whose message is null
            // yields ERROR : null, because string concatenation prints a null reference as null.
            return "ERROR : " + ex.getMessage ();        
        }
    }
    
    /**
     * Test program
     */
    public static void main (String[] argv) 
        throws Exception {
        
        // Prints the empty toString of a fresh instance, so the program outputs one blank line;
        // render is never run here.
        System.out.println (new LawyerProfile ().toString ());
    }
}
