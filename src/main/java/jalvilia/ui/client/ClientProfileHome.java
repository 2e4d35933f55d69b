/*
 * Writes one fixed block of HTML for a profile page. It starts with a dismissable hint and a
 * three-way profile chooser. Below that is a two-column layout: picture, status menu, contact and
 * social links and follower counters on the left; six counter tiles, an info table of editable
 * fields, and a feed of ten activity entries with a button under it on the right. The render
 * method never reads its context or any instance state, so every call writes the same characters,
 * and both static accessors hand out one shared instance.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Implements Renderer with no fields of its own; because render depends on nothing but the
 * PrintWriter, the single _INSTANCE_ can serve any number of callers.
 */
public class ClientProfileHome  implements Renderer {
   /**
    * Writes the markup as a flat series of print calls whose order is the document order. Each
    * opening tag is matched by a later closing print, so adding or removing a section means moving
    * both ends together, or everything after it nests wrongly.
    */
   @Override
   public void render(PrintWriter out, ApplicationContext _context) throws IOException {
      // Opens the header strip. The clearfix wrapper contains the left-floating hint and the
      // right-floating chooser, and it is closed after the chooser so the content below starts
      // under both floats.
      out .print ( "<div class=\"clearfix\">" ) ;
      // Dismissable hint: the close button inside it carries data-dismiss alert, which targets
      // this enclosing alert div.
      out .print ( "<div class=\"pull-left alert alert-success no-margin alert-dismissable\">" ) ;
      out .print ( "<button type=\"button\" class=\"close\" data-dismiss=\"alert\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times\"></i>" ) ;
      out .print ( "</button>" ) ;
      out .print ( "<i class=\"ace-icon fa fa-umbrella bigger-120 blue\"></i>" ) ;
      // The bare newline characters become whitespace in the page, which the browser shows as one
      // space separating the icon from the text; the same pattern recurs throughout the method.
      out .print ( '\n' ) ;
      out .print ( "Click on the image below or on profile fields to edit them ..." ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      // Right-floating chooser: data-toggle buttons on the inner btn-group turns the three labels
      // into a radio-style button set whose inputs carry the values 1, 2 and 3.
      out .print ( "<div class=\"pull-right\">" ) ;
      out .print ( "<span class=\"green middle bolder\">Choose profile: &nbsp;</span>" ) ;
      out .print ( "<div class=\"btn-toolbar inline middle no-margin\">" ) ;
      out .print ( "<div data-toggle=\"buttons\" class=\"btn-group no-margin\">" ) ;
      // Only the first label gets the active class, so profile 1 is shown selected when the page
      // loads; moving that class picks a different default.
      out .print ( "<label class=\"btn btn-sm btn-yellow active\">" ) ;
      out .print ( "<span class=\"bigger-110\">1</span>" ) ;
      out .print ( "<input type=\"radio\" value=\"1\" />" ) ;
      out .print ( "</label>" ) ;
      out .print ( "<label class=\"btn btn-sm btn-yellow\">" ) ;
      out .print ( "<span class=\"bigger-110\">2</span>" ) ;
      out .print ( "<input type=\"radio\" value=\"2\" />" ) ;
      out .print ( "</label>" ) ;
      out .print ( "<label class=\"btn btn-sm btn-yellow\">" ) ;
      out .print ( "<span class=\"bigger-110\">3</span>" ) ;
      out .print ( "<input type=\"radio\" value=\"3\" />" ) ;
      out .print ( "</label>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      // Dotted divider between the header strip and the profile body that follows.
      out .print ( "<div class=\"hr dotted\"></div>" ) ;
      out .print ( "<div>" ) ;
      // Profile body. The column classes col-sm-3 here and col-sm-9 further down add up to the 12
      // columns of one grid row, and both columns also carry col-xs-12, so each takes the full
      // width at the extra-small size.
      out .print ( "<div id=\"user-profile-1\" class=\"user-profile row\">" ) ;
      out .print ( "<div class=\"col-xs-12 col-sm-3 center\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<span class=\"profile-picture\">" ) ;
      // Profile picture with id avatar and the editable class, the same class the info-table
      // values below carry, matching the hint that the image and the fields can be clicked to
      // edit.
      out .print ( "<img id=\"avatar\" class=\"editable img-responsive\" alt=\"Alex's Avatar\" src=\"./dist/avatars/profile-pic.jpg\" />" ) ;
      out .print ( "</span>" ) ;
      out .print ( "<div class=\"space-4\"></div>" ) ;
      // Name badge: the anchor inside opens the dropdown list that follows it, and both sit in a
      // position-relative wrapper so the menu is placed against the badge.
      out .print ( "<div class=\"width-80 label label-info label-xlg arrowed-in arrowed-in-right\">" ) ;
      out .print ( "<div class=\"inline position-relative\">" ) ;
      out .print ( "<a href=\"#\" class=\"user-title-label dropdown-toggle\" data-toggle=\"dropdown\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-circle light-green\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "&nbsp;" ) ;
      out .print ( '\n' ) ;
      out .print ( "<span class=\"white\">Alex M. Doe</span>" ) ;
      out .print ( "</a>" ) ;
      // Status menu with a header and three entries, each a link to # showing a colored circle
      // icon and a matching colored label.
      out .print ( "<ul class=\"align-left dropdown-menu dropdown-caret dropdown-lighter\">" ) ;
      out .print ( "<li class=\"dropdown-header\"> Change Status </li>" ) ;
      out .print ( "<li>" ) ;
      out .print ( "<a href=\"#\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-circle green\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "&nbsp;" ) ;
      out .print ( '\n' ) ;
      out .print ( "<span class=\"green\">Available</span>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</li>" ) ;
      out .print ( "<li>" ) ;
      out .print ( "<a href=\"#\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-circle red\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "&nbsp;" ) ;
      out .print ( '\n' ) ;
      out .print ( "<span class=\"red\">Busy</span>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</li>" ) ;
      out .print ( "<li>" ) ;
      out .print ( "<a href=\"#\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-circle grey\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "&nbsp;" ) ;
      out .print ( '\n' ) ;
      out .print ( "<span class=\"grey\">Invisible</span>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</li>" ) ;
      out .print ( "</ul>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"space-6\"></div>" ) ;
      // Contact area: three text links with icons, then, after a spacer, three icon-only social
      // links whose tooltip text sits in data-original-title while title stays empty.
      out .print ( "<div class=\"profile-contact-info\">" ) ;
      out .print ( "<div class=\"profile-contact-links align-left\">" ) ;
      out .print ( "<a href=\"#\" class=\"btn btn-link\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-plus-circle bigger-120 green\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "Add as a friend" ) ;
      out .print ( '\n' ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"btn btn-link\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-envelope bigger-120 pink\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "Send a message" ) ;
      out .print ( '\n' ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"btn btn-link\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-globe bigger-125 blue\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "www.alexdoe.com" ) ;
      out .print ( '\n' ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"space-6\"></div>" ) ;
      out .print ( "<div class=\"profile-social-links align-center\">" ) ;
      out .print ( "<a href=\"#\" class=\"tooltip-info\" title=\"\" data-original-title=\"Visit my Facebook\">" ) ;
      out .print ( "<i class=\"middle ace-icon fa fa-facebook-square fa-2x blue\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"tooltip-info\" title=\"\" data-original-title=\"Visit my Twitter\">" ) ;
      out .print ( "<i class=\"middle ace-icon fa fa-twitter-square fa-2x light-blue\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"tooltip-error\" title=\"\" data-original-title=\"Visit my Pinterest\">" ) ;
      out .print ( "<i class=\"middle ace-icon fa fa-pinterest-square fa-2x red\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      // Two grid2 cells side by side, each a large figure over its caption; the clearfix around
      // them keeps the following divider below both.
      out .print ( "<div class=\"hr hr12 dotted\"></div>" ) ;
      out .print ( "<div class=\"clearfix\">" ) ;
      out .print ( "<div class=\"grid2\">" ) ;
      out .print ( "<span class=\"bigger-175 blue\">25</span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( '\n' ) ;
      out .print ( "Followers" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"grid2\">" ) ;
      out .print ( "<span class=\"bigger-175 blue\">12</span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( '\n' ) ;
      out .print ( "Following" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      // One more dotted divider, after which the next print closes the col-sm-3 left column opened
      // before the picture.
      out .print ( "<div class=\"hr hr16 dotted\"></div>" ) ;
      out .print ( "</div>" ) ;
      // Right column, filling the remaining nine grid columns beside the left one.
      out .print ( "<div class=\"col-xs-12 col-sm-9\">" ) ;
      out .print ( "<div class=\"center\">" ) ;
      // Six counter tiles, each a button-styled span marked no-hover holding a large figure, a
      // line break and a caption; the tiles differ only in their color classes and text.
      out .print ( "<span class=\"btn btn-app btn-sm btn-light no-hover\">" ) ;
      out .print ( "<span class=\"line-height-1 bigger-170 blue\"> 1,411 </span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( "<span class=\"line-height-1 smaller-90\"> Views </span>" ) ;
      out .print ( "</span>" ) ;
      out .print ( "<span class=\"btn btn-app btn-sm btn-yellow no-hover\">" ) ;
      out .print ( "<span class=\"line-height-1 bigger-170\"> 32 </span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( "<span class=\"line-height-1 smaller-90\"> Followers </span>" ) ;
      out .print ( "</span>" ) ;
      out .print ( "<span class=\"btn btn-app btn-sm btn-pink no-hover\">" ) ;
      out .print ( "<span class=\"line-height-1 bigger-170\"> 4 </span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( "<span class=\"line-height-1 smaller-90\"> Projects </span>" ) ;
      out .print ( "</span>" ) ;
      out .print ( "<span class=\"btn btn-app btn-sm btn-grey no-hover\">" ) ;
      out .print ( "<span class=\"line-height-1 bigger-170\"> 23 </span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( "<span class=\"line-height-1 smaller-90\"> Reviews </span>" ) ;
      out .print ( "</span>" ) ;
      out .print ( "<span class=\"btn btn-app btn-sm btn-success no-hover\">" ) ;
      out .print ( "<span class=\"line-height-1 bigger-170\"> 7 </span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( "<span class=\"line-height-1 smaller-90\"> Albums </span>" ) ;
      out .print ( "</span>" ) ;
      out .print ( "<span class=\"btn btn-app btn-sm btn-primary no-hover\">" ) ;
      out .print ( "<span class=\"line-height-1 bigger-170\"> 55 </span>" ) ;
      out .print ( "<br />" ) ;
      out .print ( "<span class=\"line-height-1 smaller-90\"> Contacts </span>" ) ;
      out .print ( "</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"space-12\"></div>" ) ;
      // Striped info table of six name/value rows. Every value is a span with class editable and
      // its own id, so each field can be addressed by id on the page.
      out .print ( "<div class=\"profile-user-info profile-user-info-striped\">" ) ;
      out .print ( "<div class=\"profile-info-row\">" ) ;
      out .print ( "<div class=\"profile-info-name\"> Username </div>" ) ;
      out .print ( "<div class=\"profile-info-value\">" ) ;
      out .print ( "<span class=\"editable\" id=\"username\">alexdoe</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-info-row\">" ) ;
      out .print ( "<div class=\"profile-info-name\"> Location </div>" ) ;
      out .print ( "<div class=\"profile-info-value\">" ) ;
      out .print ( "<i class=\"fa fa-map-marker light-orange bigger-110\"></i>" ) ;
      // The location row holds two separate editable spans, country and city, after a map-marker
      // icon, making it the one row with two ids.
      out .print ( "<span class=\"editable\" id=\"country\">Netherlands</span>" ) ;
      out .print ( "<span class=\"editable\" id=\"city\">Amsterdam</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-info-row\">" ) ;
      out .print ( "<div class=\"profile-info-name\"> Age </div>" ) ;
      out .print ( "<div class=\"profile-info-value\">" ) ;
      out .print ( "<span class=\"editable\" id=\"age\">38</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-info-row\">" ) ;
      out .print ( "<div class=\"profile-info-name\"> Joined </div>" ) ;
      out .print ( "<div class=\"profile-info-value\">" ) ;
      out .print ( "<span class=\"editable\" id=\"signup\">2010/06/20</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-info-row\">" ) ;
      out .print ( "<div class=\"profile-info-name\"> Last Online </div>" ) ;
      out .print ( "<div class=\"profile-info-value\">" ) ;
      out .print ( "<span class=\"editable\" id=\"login\">3 hours ago</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-info-row\">" ) ;
      out .print ( "<div class=\"profile-info-name\"> About Me </div>" ) ;
      out .print ( "<div class=\"profile-info-value\">" ) ;
      out .print ( "<span class=\"editable\" id=\"about\">Editable as WYSIWYG</span>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"space-20\"></div>" ) ;
      // Recent-activity widget: a header with a title and a toolbar, then a body whose feed div
      // profile-feed-1 holds the entries. Its four wrapper divs are closed together after the last
      // entry.
      out .print ( "<div class=\"widget-box transparent\">" ) ;
      out .print ( "<div class=\"widget-header widget-header-small\">" ) ;
      out .print ( "<h4 class=\"widget-title blue smaller\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-rss orange\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "Recent Activities" ) ;
      out .print ( '\n' ) ;
      out .print ( "</h4>" ) ;
      // Toolbar links: the first carries data-action reload, the second a trash icon. Both point
      // at #, and the newlines around a non-breaking space keep them visibly apart.
      out .print ( "<div class=\"widget-toolbar action-buttons\">" ) ;
      out .print ( "<a href=\"#\" data-action=\"reload\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-refresh blue\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "&nbsp;" ) ;
      out .print ( '\n' ) ;
      out .print ( "<a href=\"#\" class=\"pink\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-trash-o\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"widget-body\">" ) ;
      out .print ( "<div class=\"widget-main padding-8\">" ) ;
      out .print ( "<div id=\"profile-feed-1\" class=\"profile-feed\">" ) ;
      // Each activity entry has the same shape: a left-floated picture or thumbicon, a user link,
      // a sentence, sometimes an extra link, a time line with a clock icon, and a tools block with
      // edit and remove icon links. To add one, copy a whole block from its opening div to its
      // closing div.
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<img class=\"pull-left\" alt=\"Alex Doe's avatar\" src=\"./dist/avatars/avatar5.png\" />" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "changed his profile photo." ) ;
      out .print ( '\n' ) ;
      out .print ( "<a href=\"#\">Take a look</a>" ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "an hour ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<img class=\"pull-left\" alt=\"Susan Smith's avatar\" src=\"./dist/avatars/avatar1.png\" />" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Susan Smith </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "is now friends with Alex Doe." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "2 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      // This entry and several later ones use a font icon with the thumbicon class in place of a
      // picture, colored by a button class.
      out .print ( "<i class=\"pull-left thumbicon fa fa-check btn-success no-hover\"></i>" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "joined" ) ;
      out .print ( '\n' ) ;
      // Here the extra link sits inside the sentence, between the verb and the trailing word,
      // rather than after it.
      out .print ( "<a href=\"#\">Country Music</a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "group." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "5 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<i class=\"pull-left thumbicon fa fa-picture-o btn-info no-hover\"></i>" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "uploaded a new photo." ) ;
      out .print ( '\n' ) ;
      out .print ( "<a href=\"#\">Take a look</a>" ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "5 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<img class=\"pull-left\" alt=\"David Palms's avatar\" src=\"./dist/avatars/avatar4.png\" />" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> David Palms </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "left a comment on Alex's wall." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "8 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<i class=\"pull-left thumbicon fa fa-pencil-square-o btn-pink no-hover\"></i>" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "published a new blog post." ) ;
      out .print ( '\n' ) ;
      out .print ( "<a href=\"#\">Read now</a>" ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "11 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<img class=\"pull-left\" alt=\"Alex Doe's avatar\" src=\"./dist/avatars/avatar5.png\" />" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "upgraded his skills." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "12 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<i class=\"pull-left thumbicon fa fa-key btn-info no-hover\"></i>" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "logged in." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "12 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<i class=\"pull-left thumbicon fa fa-power-off btn-inverse no-hover\"></i>" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "logged out." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "16 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      // Last entry of the feed. The four closing divs after it end the feed, widget-main,
      // widget-body and widget-box, in that order.
      out .print ( "<div class=\"profile-activity clearfix\">" ) ;
      out .print ( "<div>" ) ;
      out .print ( "<i class=\"pull-left thumbicon fa fa-key btn-info no-hover\"></i>" ) ;
      out .print ( "<a class=\"user\" href=\"#\"> Alex Doe </a>" ) ;
      out .print ( '\n' ) ;
      out .print ( "logged in." ) ;
      out .print ( '\n' ) ;
      out .print ( "<div class=\"time\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-clock-o bigger-110\"></i>" ) ;
      out .print ( '\n' ) ;
      out .print ( "16 hours ago" ) ;
      out .print ( '\n' ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "<div class=\"tools action-buttons\">" ) ;
      out .print ( "<a href=\"#\" class=\"blue\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-pencil bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "<a href=\"#\" class=\"red\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-times bigger-125\"></i>" ) ;
      out .print ( "</a>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      // Double divider and spacer, then a centered round button of type button with no form or
      // handler attached in this markup.
      out .print ( "<div class=\"hr hr2 hr-double\"></div>" ) ;
      out .print ( "<div class=\"space-6\"></div>" ) ;
      out .print ( "<div class=\"center\">" ) ;
      out .print ( "<button type=\"button\" class=\"btn btn-sm btn-primary btn-white btn-round\">" ) ;
      out .print ( "<i class=\"ace-icon fa fa-rss bigger-150 middle orange2\"></i>" ) ;
      out .print ( "<span class=\"bigger-110\">View more activities</span>" ) ;
      out .print ( "<i class=\"icon-on-right ace-icon fa fa-arrow-right\"></i>" ) ;
      out .print ( "</button>" ) ;
      out .print ( "</div>" ) ;
      // These three closings end the right column, the user-profile-1 row and the plain div that
      // wraps the profile body, returning the output to the top level.
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
      out .print ( "</div>" ) ;
   }
   /**
    * Ignores the request and returns the shared instance, so every caller gets the same object;
    * getInstance below does exactly the same.
    */
   public static ClientProfileHome GetInstance(HttpServletRequest _request) {
      return _INSTANCE_ ;
   }
   /**
    * Lower-case twin of GetInstance, returning the same shared _INSTANCE_.
    */
   public static ClientProfileHome getInstance(HttpServletRequest _request) {
      return _INSTANCE_ ;
   }
   /**
    * Does nothing, since the class has no fields to copy from one instance to another.
    */
   public static void COPY(ClientProfileHome _copy_from, ClientProfileHome _this) {
   }
   /**
    * Returns the empty string, not the markup that render writes.
    */
   public String toString() {
      return "" ;
   }
   /**
    * Created once when the class is initialized; being final, it is never replaced, and both
    * accessors above return it.
    */
   public static final ClientProfileHome _INSTANCE_ = new ClientProfileHome() ;
   /**
    * Delegates to Renderer.Util.toString and turns any exception into text instead of throwing. A
    * failure with message closed yields "ERROR : closed", and one with no message yields "ERROR :
    * null".
    */
   public String asString() {
      try{
         return Renderer.Util.toString(this) ;
      }catch(Exception e){
         return "ERROR : " + e.getMessage() ;
      }
   }
   /**
    * Prints toString of a new instance, which is empty, so running the class prints just a line
    * break.
    */
   public static void main(String __args__[]) throws Exception {
      System.out.println(new ClientProfileHome().toString()) ;
   }
}
