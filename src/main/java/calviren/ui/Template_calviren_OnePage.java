/*
 * Produces one fixed HTML landing page. render writes the whole document, from doctype to closing
 * html tag, to a PrintWriter supplied by the caller in a single print call, and reads neither the
 * request nor the application context. One shared instance, held in a static field, is handed out
 * by two static lookup methods that ignore their request argument. asString sends rendering
 * through Renderer.Util and turns any exception into an error string instead of throwing it. The
 * class keeps no instance state, so no call has to come before render.
 */
package calviren.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Implements Renderer so the servlet layer can ask it to write a page. It declares no instance
 * fields, and every call to render writes the same characters. That is why one shared instance is
 * enough and why the copy method below has nothing to move.
 */
public class Template_calviren_OnePage implements Renderer {
  /**
   * Writes the page and ignores __ctx, so the output never changes with application state or with
   * the user. The method neither flushes nor closes out, so whoever created the writer decides
   * when the text is sent and when the writer is released. The signature declares IOException, but
   * PrintWriter.print does not throw it. A failed write is recorded inside the writer and shows
   * only through out.checkError().
   */
  @Override
  public void render(PrintWriter out, ApplicationContext __ctx) throws java.io.IOException {
    // One concatenated literal. Stylesheets load in the head from cdnjs and another external host,
    // and scripts load at the end with jQuery before Bootstrap, whose plugins need it. Each navbar
    // href, such as #pricing, must match a section id for scrollspy and page-scroll to work. A
    // click animates for 500 ms to the target's top minus 50, so a section at 1200 px lands at
    // 1150. Scroll handling is throttled: the first event sets didScroll and schedules one check
    // 250 ms later. At 240 px the navbar gains navbar-scroll, and at 150 px it loses it. Each \n
    // after a // line ends that script comment.
    out.print("<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><meta name=\"description\" content=\"\"><meta name=\"author\" content=\"\"><title>INSPINIA - Landing Page</title><link href=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/css/bootstrap.min.css\" rel=\"stylesheet\"><link href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.5.0/css/font-awesome.min.css\" rel=\"stylesheet\"><link href=\"https://webapplayers.com/calviren-v2.3/css/animate.css\" rel=\"stylesheet\"><link href=\"https://webapplayers.com/calviren-v2.3/css/style.css\" rel=\"stylesheet\"></head><body id=\"page-top\" class=\"landing-page no-skin-config\"><div class=\"navbar-wrapper\"><nav class=\"navbar navbar-default navbar-fixed-top\" role=\"navigation\"><div class=\"container\"><div class=\"navbar-header page-scroll\"><button type=\"button\" class=\"navbar-toggle collapsed\" data-toggle=\"collapse\" data-target=\"#navbar\" aria-expanded=\"false\" aria-controls=\"navbar\"><span class=\"sr-only\">Toggle navigation</span><span class=\"icon-bar\"></span><span class=\"icon-bar\"></span><span class=\"icon-bar\"></span></button><a class=\"navbar-brand\" href=\"index.html\">WEBAPPLAYERS</a></div><div id=\"navbar\" class=\"navbar-collapse collapse\"><ul class=\"nav navbar-nav navbar-right\"><li><a class=\"page-scroll\" href=\"#page-top\">Home</a></li><li><a class=\"page-scroll\" href=\"#features\">Features</a></li><li><a class=\"page-scroll\" href=\"#team\">Team</a></li><li><a class=\"page-scroll\" href=\"#testimonials\">Testimonials</a></li><li><a class=\"page-scroll\" href=\"#pricing\">Pricing</a></li><li><a class=\"page-scroll\" href=\"#contact\">Contact</a></li></ul></div></div></nav></div><div id=\"inSlider\" class=\"carousel carousel-fade\" data-ride=\"carousel\"><ol class=\"carousel-indicators\"><li data-target=\"#inSlider\" data-slide-to=\"0\" class=\"active\"></li><li data-target=\"#inSlider\" data-slide-to=\"1\"></li></ol><div class=\"carousel-inner\" role=\"listbox\"><div class=\"item active\"><div class=\"container\"><div class=\"carousel-caption\"><h1>We craft<br/>\n" +
"brands, web apps,<br/>\n" +
"and user interfaces<br/>\n" +
"we are IN+ studio</h1><p>Lorem Ipsum is simply dummy text of the printing.</p><p><a class=\"btn btn-lg btn-primary\" href=\"#\" role=\"button\">READ MORE</a><a class=\"caption-link\" href=\"#\" role=\"button\">Inspinia Theme</a></p></div><div class=\"carousel-image wow zoomIn\"><img src=\"img/landing/laptop.png\" alt=\"laptop\"/></div></div><div class=\"header-back one\"></div></div><div class=\"item\"><div class=\"container\"><div class=\"carousel-caption blank\"><h1>We create meaningful <br/> interfaces that inspire.</h1><p>Cras justo odio, dapibus ac facilisis in, egestas eget quam.</p><p><a class=\"btn btn-lg btn-primary\" href=\"#\" role=\"button\">Learn more</a></p></div></div><div class=\"header-back two\"></div></div></div><a class=\"left carousel-control\" href=\"#inSlider\" role=\"button\" data-slide=\"prev\"><span class=\"glyphicon glyphicon-chevron-left\" aria-hidden=\"true\"></span><span class=\"sr-only\">Previous</span></a><a class=\"right carousel-control\" href=\"#inSlider\" role=\"button\" data-slide=\"next\"><span class=\"glyphicon glyphicon-chevron-right\" aria-hidden=\"true\"></span><span class=\"sr-only\">Next</span></a></div><section id=\"features\" class=\"container services\"><div class=\"row\"><div class=\"col-sm-3\"><h2>Full responsive</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p><p><a class=\"navy-link\" href=\"#\" role=\"button\">Details &raquo;</a></p></div><div class=\"col-sm-3\"><h2>LESS/SASS Files</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p><p><a class=\"navy-link\" href=\"#\" role=\"button\">Details &raquo;</a></p></div><div class=\"col-sm-3\"><h2>6 Charts Library</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p><p><a class=\"navy-link\" href=\"#\" role=\"button\">Details &raquo;</a></p></div><div class=\"col-sm-3\"><h2>Advanced Forms</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p><p><a class=\"navy-link\" href=\"#\" role=\"button\">Details &raquo;</a></p></div></div></section><section class=\"container features\"><div class=\"row\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>Over 70+ unique view<br/> <span class=\"navy\"> with many custom components</span> </h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. </p></div></div><div class=\"row\"><div class=\"col-md-3 text-center wow fadeInLeft\"><div><i class=\"fa fa-mobile features-icon\"></i><h2>Full responsive</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p></div><div class=\"m-t-lg\"><i class=\"fa fa-bar-chart features-icon\"></i><h2>6 Charts Library</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p></div></div><div class=\"col-md-6 text-center wow zoomIn\"><img src=\"img/landing/perspective.png\" alt=\"dashboard\" class=\"img-responsive\"></div><div class=\"col-md-3 text-center wow fadeInRight\"><div><i class=\"fa fa-envelope features-icon\"></i><h2>Mail pages</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p></div><div class=\"m-t-lg\"><i class=\"fa fa-google features-icon\"></i><h2>AngularJS version</h2><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. Nullam id dolor id nibh ultricies vehicula ut id elit. Morbi leo risus.</p></div></div></div><div class=\"row\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>Discover great feautres</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. </p></div></div><div class=\"row features-block\"><div class=\"col-lg-6 features-text wow fadeInLeft\"><small>INSPINIA</small><h2>Perfectly designed </h2><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with latest jQuery plugins.</p><a href=\"\" class=\"btn btn-primary\">Learn more</a></div><div class=\"col-lg-6 text-right wow fadeInRight\"><img src=\"img/landing/dashboard.png\" alt=\"dashboard\" class=\"img-responsive pull-right\"></div></div></section><section id=\"team\" class=\"gray-section team\"><div class=\"container\"><div class=\"row m-b-lg\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>Our Team</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod.</p></div></div><div class=\"row\"><div class=\"col-sm-4 wow fadeInLeft\"><div class=\"team-member\"><img src=\"img/landing/avatar3.jpg\" class=\"img-responsive img-circle img-small\" alt=\"\"><h4><span class=\"navy\">Amelia</span> Smith</h4><p>Lorem ipsum dolor sit amet, illum fastidii dissentias quo ne. Sea ne sint animal iisque, nam an soluta sensibus. </p><ul class=\"list-inline social-icon\"><li><a href=\"#\"><i class=\"fa fa-twitter\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-facebook\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-linkedin\"></i></a></li></ul></div></div><div class=\"col-sm-4\"><div class=\"team-member wow zoomIn\"><img src=\"img/landing/avatar1.jpg\" class=\"img-responsive img-circle\" alt=\"\"><h4><span class=\"navy\">John</span> Novak</h4><p>Lorem ipsum dolor sit amet, illum fastidii dissentias quo ne. Sea ne sint animal iisque, nam an soluta sensibus.</p><ul class=\"list-inline social-icon\"><li><a href=\"#\"><i class=\"fa fa-twitter\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-facebook\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-linkedin\"></i></a></li></ul></div></div><div class=\"col-sm-4 wow fadeInRight\"><div class=\"team-member\"><img src=\"img/landing/avatar2.jpg\" class=\"img-responsive img-circle img-small\" alt=\"\"><h4><span class=\"navy\">Peter</span> Johnson</h4><p>Lorem ipsum dolor sit amet, illum fastidii dissentias quo ne. Sea ne sint animal iisque, nam an soluta sensibus.</p><ul class=\"list-inline social-icon\"><li><a href=\"#\"><i class=\"fa fa-twitter\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-facebook\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-linkedin\"></i></a></li></ul></div></div></div><div class=\"row\"><div class=\"col-lg-8 col-lg-offset-2 text-center m-t-lg m-b-lg\"><p>Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aut eaque, laboriosam veritatis, quos non quis ad perspiciatis, totam corporis ea, alias ut unde.</p></div></div></div></section><section class=\"features\"><div class=\"container\"><div class=\"row\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>Even more great feautres</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. </p></div></div><div class=\"row features-block\"><div class=\"col-lg-3 features-text wow fadeInLeft\"><small>INSPINIA</small><h2>Perfectly designed </h2><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with latest jQuery plugins.</p><a href=\"\" class=\"btn btn-primary\">Learn more</a></div><div class=\"col-lg-6 text-right m-t-n-lg wow zoomIn\"><img src=\"img/landing/iphone.jpg\" class=\"img-responsive\" alt=\"dashboard\"></div><div class=\"col-lg-3 features-text text-right wow fadeInRight\"><small>INSPINIA</small><h2>Perfectly designed </h2><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with latest jQuery plugins.</p><a href=\"\" class=\"btn btn-primary\">Learn more</a></div></div></div></section><section class=\"timeline gray-section\"><div class=\"container\"><div class=\"row\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>Our workflow</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. </p></div></div><div class=\"row features-block\"><div class=\"col-lg-12\"><div id=\"vertical-timeline\" class=\"vertical-container light-timeline center-orientation\"><div class=\"vertical-timeline-block\"><div class=\"vertical-timeline-icon navy-bg\"><i class=\"fa fa-briefcase\"></i></div><div class=\"vertical-timeline-content\"><h2>Meeting</h2><p>Conference on the sales results for the previous year. Monica please examine sales trends in marketing and products. Below please find the current status of the sale.\n" +
"</p><a href=\"#\" class=\"btn btn-xs btn-primary\"> More info</a><span class=\"vertical-date\"> Today <br/> <small>Dec 24</small> </span></div></div><div class=\"vertical-timeline-block\"><div class=\"vertical-timeline-icon navy-bg\"><i class=\"fa fa-file-text\"></i></div><div class=\"vertical-timeline-content\"><h2>Decision</h2><p>Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since.</p><a href=\"#\" class=\"btn btn-xs btn-primary\"> More info</a><span class=\"vertical-date\"> Tomorrow <br/> <small>Dec 26</small> </span></div></div><div class=\"vertical-timeline-block\"><div class=\"vertical-timeline-icon navy-bg\"><i class=\"fa fa-cogs\"></i></div><div class=\"vertical-timeline-content\"><h2>Implementation</h2><p>Go to shop and find some products. Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's. </p><a href=\"#\" class=\"btn btn-xs btn-primary\"> More info</a><span class=\"vertical-date\"> Monday <br/> <small>Jan 02</small> </span></div></div></div></div></div></div></section><section id=\"testimonials\" class=\"navy-section testimonials\" style=\"margin-top: 0\"><div class=\"container\"><div class=\"row\"><div class=\"col-lg-12 text-center wow zoomIn\"><i class=\"fa fa-comment big-icon\"></i><h1>\n" +
"What our users say\n" +
"</h1><div class=\"testimonials-text\"><i>\"Many desktop publishing packages and web page editors now use Lorem Ipsum as their default model text, and a search for 'lorem ipsum' will uncover many web sites still in their infancy. Various versions have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\"</i></div><small><strong>12.02.2014 - Andy Smith</strong></small></div></div></div></section><section class=\"comments gray-section\" style=\"margin-top: 0\"><div class=\"container\"><div class=\"row\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>What our partners say</h1><p>Donec sed odio dui. Etiam porta sem malesuada. </p></div></div><div class=\"row features-block\"><div class=\"col-lg-4\"><div class=\"bubble\">\n" +
"\"Uncover many web sites still in their infancy. Various versions have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\"\n" +
"</div><div class=\"comments-avatar\"><a href=\"\" class=\"pull-left\"><img alt=\"image\" src=\"img/landing/avatar3.jpg\"></a><div class=\"media-body\"><div class=\"commens-name\">\n" +
"Andrew Williams\n" +
"</div><small class=\"text-muted\">Company X from California</small></div></div></div><div class=\"col-lg-4\"><div class=\"bubble\">\n" +
"\"Uncover many web sites still in their infancy. Various versions have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\"\n" +
"</div><div class=\"comments-avatar\"><a href=\"\" class=\"pull-left\"><img alt=\"image\" src=\"img/landing/avatar1.jpg\"></a><div class=\"media-body\"><div class=\"commens-name\">\n" +
"Andrew Williams\n" +
"</div><small class=\"text-muted\">Company X from California</small></div></div></div><div class=\"col-lg-4\"><div class=\"bubble\">\n" +
"\"Uncover many web sites still in their infancy. Various versions have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).\"\n" +
"</div><div class=\"comments-avatar\"><a href=\"\" class=\"pull-left\"><img alt=\"image\" src=\"img/landing/avatar2.jpg\"></a><div class=\"media-body\"><div class=\"commens-name\">\n" +
"Andrew Williams\n" +
"</div><small class=\"text-muted\">Company X from California</small></div></div></div></div></div></section><section class=\"features\"><div class=\"container\"><div class=\"row\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>More and more extra great feautres</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod. </p></div></div><div class=\"row\"><div class=\"col-lg-5 col-lg-offset-1 features-text\"><small>INSPINIA</small><h2>Perfectly designed </h2><i class=\"fa fa-bar-chart big-icon pull-right\"></i><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with.</p></div><div class=\"col-lg-5 features-text\"><small>INSPINIA</small><h2>Perfectly designed </h2><i class=\"fa fa-bolt big-icon pull-right\"></i><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with.</p></div></div><div class=\"row\"><div class=\"col-lg-5 col-lg-offset-1 features-text\"><small>INSPINIA</small><h2>Perfectly designed </h2><i class=\"fa fa-clock-o big-icon pull-right\"></i><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with.</p></div><div class=\"col-lg-5 features-text\"><small>INSPINIA</small><h2>Perfectly designed </h2><i class=\"fa fa-users big-icon pull-right\"></i><p>INSPINIA Admin Theme is a premium admin dashboard template with flat design concept. It is fully responsive admin dashboard template built with Bootstrap 3+ Framework, HTML5 and CSS3, Media query. It has a huge collection of reusable UI components and integrated with.</p></div></div></div></section><section id=\"pricing\" class=\"pricing\"><div class=\"container\"><div class=\"row m-b-lg\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>App Pricing</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod.</p></div></div><div class=\"row\"><div class=\"col-lg-4 wow zoomIn\"><ul class=\"pricing-plan list-unstyled\"><li class=\"pricing-title\">\n" +
"Basic\n" +
"</li><li class=\"pricing-desc\">\n" +
"Lorem ipsum dolor sit amet, illum fastidii dissentias quo ne. Sea ne sint animal iisque, nam an soluta sensibus.\n" +
"</li><li class=\"pricing-price\"><span>$16</span> / month\n" +
"</li><li>\n" +
"Dashboards\n" +
"</li><li>\n" +
"Projects view\n" +
"</li><li>\n" +
"Contacts\n" +
"</li><li>\n" +
"Calendar\n" +
"</li><li>\n" +
"AngularJs\n" +
"</li><li><a class=\"btn btn-primary btn-xs\" href=\"#\">Signup</a></li></ul></div><div class=\"col-lg-4 wow zoomIn\"><ul class=\"pricing-plan list-unstyled selected\"><li class=\"pricing-title\">\n" +
"Standard\n" +
"</li><li class=\"pricing-desc\">\n" +
"Lorem ipsum dolor sit amet, illum fastidii dissentias quo ne. Sea ne sint animal iisque, nam an soluta sensibus.\n" +
"</li><li class=\"pricing-price\"><span>$22</span> / month\n" +
"</li><li>\n" +
"Dashboards\n" +
"</li><li>\n" +
"Projects view\n" +
"</li><li>\n" +
"Contacts\n" +
"</li><li>\n" +
"Calendar\n" +
"</li><li>\n" +
"AngularJs\n" +
"</li><li><strong>Support platform</strong></li><li class=\"plan-action\"><a class=\"btn btn-primary btn-xs\" href=\"#\">Signup</a></li></ul></div><div class=\"col-lg-4 wow zoomIn\"><ul class=\"pricing-plan list-unstyled\"><li class=\"pricing-title\">\n" +
"Premium\n" +
"</li><li class=\"pricing-desc\">\n" +
"Lorem ipsum dolor sit amet, illum fastidii dissentias quo ne. Sea ne sint animal iisque, nam an soluta sensibus.\n" +
"</li><li class=\"pricing-price\"><span>$160</span> / month\n" +
"</li><li>\n" +
"Dashboards\n" +
"</li><li>\n" +
"Projects view\n" +
"</li><li>\n" +
"Contacts\n" +
"</li><li>\n" +
"Calendar\n" +
"</li><li>\n" +
"AngularJs\n" +
"</li><li><a class=\"btn btn-primary btn-xs\" href=\"#\">Signup</a></li></ul></div></div><div class=\"row m-t-lg\"><div class=\"col-lg-8 col-lg-offset-2 text-center m-t-lg\"><p>*Many desktop publishing packages and web page editors now use Lorem Ipsum as their default model text, and a search for 'lorem ipsum' will uncover many web sites still in their infancy. <span class=\"navy\">Various versions</span> have evolved over the years, sometimes by accident, sometimes on purpose (injected humour and the like).</p></div></div></div></section><section id=\"contact\" class=\"gray-section contact\"><div class=\"container\"><div class=\"row m-b-lg\"><div class=\"col-lg-12 text-center\"><div class=\"navy-line\"></div><h1>Contact Us</h1><p>Donec sed odio dui. Etiam porta sem malesuada magna mollis euismod.</p></div></div><div class=\"row m-b-lg\"><div class=\"col-lg-3 col-lg-offset-3\"><address><strong><span class=\"navy\">Company name, Inc.</span></strong><br/>\n" +
"795 Folsom Ave, Suite 600<br/>\n" +
"San Francisco, CA 94107<br/><abbr title=\"Phone\">P:</abbr> (123) 456-7890\n" +
"</address></div><div class=\"col-lg-4\"><p class=\"text-color\">\n" +
"Consectetur adipisicing elit. Aut eaque, totam corporis laboriosam veritatis quis ad perspiciatis, totam corporis laboriosam veritatis, consectetur adipisicing elit quos non quis ad perspiciatis, totam corporis ea,\n" +
"</p></div></div><div class=\"row\"><div class=\"col-lg-12 text-center\"><a href=\"mailto:test@email.com\" class=\"btn btn-primary\">Send us mail</a><p class=\"m-t-sm\">\n" +
"Or follow us on social platform\n" +
"</p><ul class=\"list-inline social-icon\"><li><a href=\"#\"><i class=\"fa fa-twitter\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-facebook\"></i></a></li><li><a href=\"#\"><i class=\"fa fa-linkedin\"></i></a></li></ul></div></div><div class=\"row\"><div class=\"col-lg-8 col-lg-offset-2 text-center m-t-lg m-b-lg\"><p><strong>&copy; 2015 Company Name</strong><br/> consectetur adipisicing elit. Aut eaque, laboriosam veritatis, quos non quis ad perspiciatis, totam corporis ea, alias ut unde.</p></div></div></div></section><script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/2.1.4/jquery.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/js/bootstrap.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/metisMenu/2.2.0/metisMenu.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/jQuery-slimScroll/1.3.7/jquery.slimscroll.min.js\"></script><script src=\"https://webapplayers.com/calviren-v2.3/js/inspinia.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/pace/1.0.2/pace.min.js\"></script><script src=\"js/plugins/wow/wow.min.js\"></script><script>\n" +
"$(function () {\n" +
"$('body').scrollspy({\n" +
"target: '.navbar-fixed-top',\n" +
"offset: 80\n" +
"});\n" +
"// Page scrolling feature\n" +
"$('a.page-scroll').bind('click', function(event) {\n" +
"var link = $(this);\n" +
"$('html, body').stop().animate({\n" +
"scrollTop: $(link.attr('href')).offset().top - 50\n" +
"}, 500);\n" +
"event.preventDefault();\n" +
"});\n" +
"});\n" +
"var cbpAnimatedHeader = (function() {\n" +
"var docElem = document.documentElement,\n" +
"header = document.querySelector( '.navbar-default' ),\n" +
"didScroll = false,\n" +
"changeHeaderOn = 200;\n" +
"function init() {\n" +
"window.addEventListener( 'scroll', function( event ) {\n" +
"if( !didScroll ) {\n" +
"didScroll = true;\n" +
"setTimeout( scrollPage, 250 );\n" +
"}\n" +
"}, false );\n" +
"}\n" +
"function scrollPage() {\n" +
"var sy = scrollY();\n" +
"if ( sy >= changeHeaderOn ) {\n" +
"$(header).addClass('navbar-scroll')\n" +
"}\n" +
"else {\n" +
"$(header).removeClass('navbar-scroll')\n" +
"}\n" +
"didScroll = false;\n" +
"}\n" +
"function scrollY() {\n" +
"return window.pageYOffset || docElem.scrollTop;\n" +
"}\n" +
"init();\n" +
"})();\n" +
"// Activate WOW.js plugin for animation on scrol\n" +
"new WOW().init();\n" +
"</script></body></html>");
  }
  /**
   * The one shared instance returned by both lookup methods. It is created when the class is
   * initialised and, being final, is never replaced. Because render reads no fields, concurrent
   * requests that use it share no mutable state held by this class.
   */
  public static final Template_calviren_OnePage _INSTANCE_ = new Template_calviren_OnePage();
  
  /**
   * Returns the shared instance whatever request is passed. The request is never read, so passing
   * null returns the same object, and no new object is created per request.
   */
  public static Template_calviren_OnePage getInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  /**
   * Behaves exactly like getInstance and differs only in the capitalised name: both ignore the
   * request and return _INSTANCE_.
   */
  public static Template_calviren_OnePage GetInstance(HttpServletRequest request) { return _INSTANCE_; }
  
  /**
   * Copies nothing. The class holds no instance fields, so there is no state to move from source
   * to target. Neither argument is read, so null arguments do not throw here.
   */
  public static void COPY(Template_calviren_OnePage source, Template_calviren_OnePage target) {}
  
  /**
   * Returns the empty string rather than the page markup, so printing or logging an instance shows
   * nothing. The HTML comes from render or asString.
   */
  @Override
  public String toString() { 
    return "";
  }
  
  /**
   * Renders the page into a String by passing this instance to Renderer.Util.toString, and never
   * lets an Exception escape to the caller.
   */
  public String asString() {
    try {
      // On success, whatever Renderer.Util.toString produces is returned unchanged.
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      // Any Exception, checked or unchecked, becomes a string that starts with "ERROR : " followed
      // by the message. An exception whose getMessage() is null yields "ERROR : null", because
      // Java string concatenation turns null into that word. Throwables that are not Exceptions,
      // such as OutOfMemoryError, are not caught here.
      return "ERROR : " + e.getMessage();
    }
  }
  
  /**
   * Command-line entry point. It builds a fresh instance rather than using _INSTANCE_, and since
   * the class has no state the two cannot differ.
   */
  public static void main(String[] args) throws Exception {
    // println calls toString, which returns the empty string, so the output is only a line
    // separator and the page markup is not printed.
    System.out.println(new Template_calviren_OnePage().toString());
  }
}
