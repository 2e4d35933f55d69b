/*
 * Renders a fixed site header as HTML by writing it straight to a PrintWriter. It holds no
 * per-request data. Most of the markup is literal text. Only two kinds of values are inserted at
 * run time: the result of Util.ts for the context, placed inside the search form, and the static
 * host prefix, placed before every image path. The header covers a search bar, a top bar with
 * menus and login/register links, and a navigation bar with a Pages dropdown and several
 * mega-menus. One shared instance is handed out by getInstance or GetInstance. asString returns
 * the same output as a string.
 */
package sylevo.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;

//##################################
//#####          HEADER        #####
//##################################
public class Template_sylevo_header extends mm.app.ui.TemplateHeader implements  mm.servlet.Renderer {
  /**
   * Streams the whole header in one pass as an alternating sequence of literal chunks and inserted
   * values. The order of the print calls is the order of the markup, so no call can be moved or
   * dropped without breaking the HTML. Nothing is buffered or stored on the instance, so several
   * requests can share one object. An IOException from the writer's target passes straight to the
   * caller, and the header may then be left half written.
   */
  @Override
  public void render(PrintWriter writer, ApplicationContext context) throws IOException {
 // Opens the sticky header wrapper, the top bar and the search block. It stops inside the
 // still-open form, just after the close icon, so the next print lands inside that form. The form
 // has an empty action attribute, so a submit goes back to the current page's address.
 writer.print("<div class=\"header-v8 header-sticky\"><div class=\"blog-topbar\"><div class=\"topbar-search-block\"><div class=\"container\"><form action=\"\"><input type=\"text\" class=\"form-control\" placeholder=\"Search\"><div class=\"search-close\"><i class=\"icon-close\"></i></div>\n");
 // Writes whatever Util.ts returns for this context inside the search form, before the form is
 // closed. It is the only value in the header that depends on the context argument. Every other
 // run-time value comes from ApplicationConfig.
 writer.print(mm.servlet.Renderer.Util.ts(context));
 // Closes the search form and builds the top bar. The bar holds a fixed date text, a three-level
 // menu of placeholder links, and the login and register links. The login and register pair
 // appears twice: one copy carries hidden-sm/md/lg classes and the other carries
 // visible-sm/md/lg-block. Which copy shows is left to the stylesheet. This chunk ends inside the
 // logo's src attribute, right after its opening quote.
 writer.print("</form></div></div><div class=\"container\"><div class=\"row\"><div class=\"col-sm-8 col-xs-8\"><div class=\"topbar-time\">Friday, Mar 13th 2015</div><div class=\"topbar-toggler\"><span class=\"fa fa-angle-down\"></span></div><ul class=\"topbar-list topbar-menu\"><li><a href=\"#\">Blog</a></li><li><a href=\"#\">Contact</a></li><li><a href=\"#\">Forums</a></li><li><a href=\"javascript:void(0);\">Dropdown</a><ul class=\"topbar-dropdown\"><li><a href=\"#\">Dropdown</a></li><li><a href=\"#\">Dropdown</a></li><li class=\"topbar-submenu\"><a href=\"javascript:void(0);\">Submenu</a><ul class=\"topbar-submenu-in\"><li><a href=\"#\">Submenu</a></li><li><a href=\"#\">Submenu</a></li><li class=\"topbar-submenu\"><a href=\"javascript:void(0);\">Submenu</a><ul class=\"topbar-submenu-in\"><li><a href=\"#\">Submenu</a></li><li><a href=\"#\">Submenu</a></li></ul></li></ul></li></ul></li><li class=\"cd-log_reg hidden-sm hidden-md hidden-lg\"><strong><a class=\"cd-signin\" href=\"javascript:void(0);\">Login</a></strong></li><li class=\"cd-log_reg hidden-sm hidden-md hidden-lg\"><strong><a class=\"cd-signup\" href=\"javascript:void(0);\">Register</a></strong></li></ul></div><div class=\"col-sm-4 col-xs-4 clearfix\"><i class=\"fa fa-search search-btn pull-right\"></i><ul class=\"topbar-list topbar-log_reg pull-right visible-sm-block visible-md-block visible-lg-block\"><li class=\"cd-log_reg home\"><a class=\"cd-signin\" href=\"javascript:void(0);\">Login</a></li><li class=\"cd-log_reg\"><a class=\"cd-signup\" href=\"javascript:void(0);\">Register</a></li></ul></div></div></div></div><div class=\"navbar mega-menu\" role=\"navigation\"><div class=\"container\"><div class=\"res-container\"><button type=\"button\" class=\"navbar-toggle\" data-toggle=\"collapse\" data-target=\".navbar-responsive-collapse\"><span class=\"sr-only\">Toggle navigation</span><span class=\"icon-bar\"></span><span class=\"icon-bar\"></span><span class=\"icon-bar\"></span></button><div class=\"navbar-brand\"><a href=\"index.html\"><img src=\"");
 // Supplies the host prefix for the logo image. The chunk that follows starts with a slash, so the
 // two are joined as is, with no separator added. The same rule holds for every later
 // getStaticHost call.
 writer.print(ApplicationConfig.getStaticHost());
 // Finishes the logo. Then it opens the main navigation with the Pages dropdown, which lists fixed
 // links to page-layout, post-layout and grid examples. After that it starts the World mega-menu.
 // That menu has a category link column and two columns of thumbnail entries, and the chunk ends
 // inside the first thumbnail's src attribute. Every literal chunk from here on ends with an open
 // src quote and the next one starts with an asset path, so an edit must keep each pair whole.
 writer.print("/assets/img/themes/logo-news-dark-default.png\" alt=\"Logo\"></a></div></div><div class=\"collapse navbar-collapse navbar-responsive-collapse\"><div class=\"res-container\"><ul class=\"nav navbar-nav\"><li class=\"dropdown home active\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">\nPages\n</a><ul class=\"dropdown-menu\"><li><a href=\"index.html\">Home Default Page</a></li><li class=\"dropdown-submenu\"><a href=\"javascript:void(0);\">Blog Page Layouts</a><ul class=\"dropdown-menu\"><li><a href=\"blog_page_layouts1.html\">Page Layouts v1</a></li><li><a href=\"blog_page_layouts2.html\">Page Layouts v2</a></li><li><a href=\"blog_page_layouts3.html\">Page Layouts v3</a></li><li><a href=\"blog_page_layouts4.html\">Page Layouts v4</a></li></ul></li><li class=\"dropdown-submenu\"><a href=\"javascript:void(0);\">Blog Post Layouts</a><ul class=\"dropdown-menu\"><li><a href=\"blog_post_layouts1.html\">Post Layout v1</a></li><li><a href=\"blog_post_layouts2.html\">Post Layout v2</a></li><li><a href=\"blog_post_layouts3.html\">Post Layout v3</a></li><li><a href=\"blog_post_layouts4.html\">Post Layout v4</a></li><li><a href=\"blog_post_layouts5.html\">Post Layout v5</a></li><li><a href=\"blog_post_layouts6.html\">Post Layout v6</a></li><li><a href=\"blog_post_layouts7.html\">Post Layout v7</a></li><li><a href=\"blog_post_layouts8.html\">Post Layout v8</a></li><li><a href=\"blog_post_layouts9.html\">Post Layout v9</a></li><li><a href=\"blog_post_layouts_ls.html\">Left Sidebar Example</a></li><li><a href=\"blog_post_layouts_fw.html\">Full Width Example</a></li></ul></li><li class=\"dropdown-submenu\"><a href=\"javascript:void(0);\">Grid Layouts</a><ul class=\"dropdown-menu\"><li><a href=\"blog_grid_1.html\">Grid: 1 Col</a></li><li><a href=\"blog_grid_2.html\">Grid: 2 Col</a></li><li><a href=\"blog_grid_3.html\">Grid: 3 Col</a></li><li><a href=\"blog_grid_4.html\">Grid: 4 Col</a></li><li><a href=\"blog_grid_4_fw.html\">Grid: Full Width (4 Col)</a></li><li><a href=\"blog_grid_2_rs.html\">Grid: Right Sidebar (2 Col)</a></li><li><a href=\"blog_grid_2_ls.html\">Grid: Left Sidebar (2 Col)</a></li></ul></li><li class=\"active\"><a href=\"blog_single.html\">Single Page</a></li><li><a href=\"blog_home_boxed.html\">Home Boxed Page</a></li><li><a href=\"blog_home_boxed_space.html\">Home Boxed Space Page</a></li></ul></li><li class=\"dropdown mega-menu-fullwidth\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">\nWorld\n</a><ul class=\"dropdown-menu\"><li><div class=\"mega-menu-content\"><div class=\"container\"><div class=\"row\"><div class=\"col-md-2 md-margin-bottom-30\"><ul class=\"dropdown-link-list\"><li><a href=\"#\">World</a></li><li><a href=\"#\">Economy</a></li><li><a href=\"#\">Sport</a></li><li><a href=\"#\">Fashion</a></li><li><a href=\"#\">Health</a></li><li><a href=\"#\">Travel</a></li><li><a href=\"#\">Hi-Tech</a></li></ul></div><div class=\"col-md-5 md-margin-bottom-30\"><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Completes the first World thumbnail and opens the next one. Each thumbnail entry has the same
 // parts: an image with a hover link and an icon, a headline link, and an info list with a date
 // and a comment count of 0.
 writer.print("/assets/img/blog/img36.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-video-camera\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">You CAN be sensitive to gluten without having coeliac disease, study finds</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img27.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Starbucks is introducing new coffee</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Finishes the first World column after its third entry and opens the second column of three
 // entries.
 writer.print("/assets/img/blog/img25.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-volume-up\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">The benefits of tea</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div></div><div class=\"col-md-5\"><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img26.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-volume-up\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Salted dessert recipes that walk the fine line of...</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img28.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Why your next glass of orange juice will cost you more</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-30\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Ends the second World column, which repeats one image and headline in its last two entries, and
 // closes the World menu. Then it opens the Fashion mega-menu. That menu has a link column, one
 // large grid image with a title, and a column of three thumbnails. In the Fashion thumbnails the
 // comment-count links point at the single-post page instead of a placeholder anchor.
 writer.print("/assets/img/blog/img28.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Why your next glass of orange juice will cost you more</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div></div></div></div></div></li></ul></li><li class=\"dropdown mega-menu-fullwidth\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">\nFashion\n</a><ul class=\"dropdown-menu\"><li><div class=\"mega-menu-content\"><div class=\"container\"><div class=\"row\"><div class=\"col-md-3 md-margin-bottom-30\"><ul class=\"dropdown-link-list\"><li><a href=\"#\">World</a></li><li><a href=\"#\">Economy</a></li><li><a href=\"#\">Sport</a></li><li><a href=\"#\">Fashion</a></li><li><a href=\"#\">Health</a></li><li><a href=\"#\">Travel</a></li><li><a href=\"#\">Lifestyle</a></li><li><a href=\"#\">Hi-Tech</a></li></ul></div><div class=\"col-md-5 md-margin-bottom-30\"><div class=\"blog-grid\"><img class=\"img-responsive\" src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Closes the large Fashion grid image and starts the first thumbnail in the right-hand column.
 writer.print("/assets/img/blog/img9.jpg\" alt=\"\"><h3 class=\"blog-grid-title-sm\"><a href=\"blog_single.html\">Is this the end for fashion police?</a></h3></div></div><div class=\"col-md-4\"><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img16.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-video-camera\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Nad\u00e8ge Vanhee-Cybulski makes Herm\u00e8s debut</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"blog_single.html\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img15.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Minimalism gives way to embroidery and crystals as Paris shows draw to a close</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"blog_single.html\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-30\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Ends the Fashion menu. Then it writes the whole Archives mega-menu: four identical columns,
 // each with a placeholder heading and eight category links. Archives needs no images, so no host
 // value is inserted for it. Last, it opens the Lifestyle menu with a grid image in its first
 // column.
 writer.print("/assets/img/blog/img17.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">In bed with Cara Delevingne as she talks bags, boys and bunnies</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"blog_single.html\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div></div></div></div></div></li></ul></li><li class=\"dropdown mega-menu-fullwidth\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">\nArchives\n</a><ul class=\"dropdown-menu\"><li><div class=\"mega-menu-content\"><div class=\"container\"><div class=\"row\"><div class=\"col-md-3 md-margin-bottom-30\"><h2>Title goes here</h2><ul class=\"dropdown-link-list\"><li><a href=\"#\">World</a></li><li><a href=\"#\">Economy</a></li><li><a href=\"#\">Sport</a></li><li><a href=\"#\">Fashion</a></li><li><a href=\"#\">Health</a></li><li><a href=\"#\">Travel</a></li><li><a href=\"#\">Lifestyle</a></li><li><a href=\"#\">Hi-Tech</a></li></ul></div><div class=\"col-md-3 md-margin-bottom-30\"><h2>Title goes here</h2><ul class=\"dropdown-link-list\"><li><a href=\"#\">World</a></li><li><a href=\"#\">Economy</a></li><li><a href=\"#\">Sport</a></li><li><a href=\"#\">Fashion</a></li><li><a href=\"#\">Health</a></li><li><a href=\"#\">Travel</a></li><li><a href=\"#\">Lifestyle</a></li><li><a href=\"#\">Hi-Tech</a></li></ul></div><div class=\"col-md-3 md-margin-bottom-30\"><h2>Title goes here</h2><ul class=\"dropdown-link-list\"><li><a href=\"#\">World</a></li><li><a href=\"#\">Economy</a></li><li><a href=\"#\">Sport</a></li><li><a href=\"#\">Fashion</a></li><li><a href=\"#\">Health</a></li><li><a href=\"#\">Travel</a></li><li><a href=\"#\">Lifestyle</a></li><li><a href=\"#\">Hi-Tech</a></li></ul></div><div class=\"col-md-3 md-margin-bottom-30\"><h2>Title goes here</h2><ul class=\"dropdown-link-list\"><li><a href=\"#\">World</a></li><li><a href=\"#\">Economy</a></li><li><a href=\"#\">Sport</a></li><li><a href=\"#\">Fashion</a></li><li><a href=\"#\">Health</a></li><li><a href=\"#\">Travel</a></li><li><a href=\"#\">Lifestyle</a></li><li><a href=\"#\">Hi-Tech</a></li></ul></div></div></div></div></li></ul></li><li class=\"dropdown mega-menu-fullwidth\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">\nLifestyle\n</a><ul class=\"dropdown-menu\"><li><div class=\"mega-menu-content\"><div class=\"container\"><div class=\"row\"><div class=\"col-md-4 md-margin-bottom-30\"><div class=\"blog-grid\"><img class=\"img-responsive\" src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Closes the Lifestyle grid image and opens a column of three thumbnails. These thumbnails reuse
 // the same image and headline markup as the first World column.
 writer.print("/assets/img/blog/img6.jpg\" alt=\"\"><h3 class=\"blog-grid-title-sm\"><a href=\"blog_single.html\">Malaika Firth tells all: 'I met my boyfriend through Twitter'</a></h3></div></div><div class=\"col-md-4 md-margin-bottom-30\"><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img36.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-video-camera\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">You CAN be sensitive to gluten without having coeliac disease, study finds</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img27.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Starbucks is introducing new coffee</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb md-margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Ends the middle Lifestyle column; its last entry uses md-margin-bottom-20 in place of the plain
 // margin class. It then opens the third column, which mirrors the second World column.
 writer.print("/assets/img/blog/img25.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-volume-up\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">The benefits of tea</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div></div><div class=\"col-md-4\"><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img26.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-volume-up\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Salted dessert recipes that walk the fine line of...</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb margin-bottom-20\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img28.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Why your next glass of orange juice will cost you more</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb md-margin-bottom-30\"><div class=\"blog-thumb-hover\"><img src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Closes the Lifestyle menu and opens the Life menu. That menu is a row of four sm-width grid
 // cards, each with an image and a title link to a placeholder anchor.
 writer.print("/assets/img/blog/img28.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-photo\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Why your next glass of orange juice will cost you more</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div></div></div></div></div></li></ul></li><li class=\"dropdown mega-menu-fullwidth\"><a href=\"javascript:void(0);\" class=\"dropdown-toggle\" data-toggle=\"dropdown\">\nLife\n</a><ul class=\"dropdown-menu\"><li><div class=\"mega-menu-content\"><div class=\"container\"><div class=\"row\"><div class=\"col-sm-3 md-margin-bottom-30\"><div class=\"blog-grid\"><img class=\"img-responsive\" src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img1.jpg\" alt=\"\"><h3 class=\"blog-grid-title-sm\"><a href=\"#\">Learning as you're earning: The alternative to a degree</a></h3></div></div><div class=\"col-sm-3 md-margin-bottom-30\"><div class=\"blog-grid\"><img class=\"img-responsive\" src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 writer.print("/assets/img/blog/img11.jpg\" alt=\"\"><h3 class=\"blog-grid-title-sm\"><a href=\"#\">Universities found to offer \u2018unlawful\u2019 terms to students</a></h3></div></div><div class=\"col-sm-3 md-margin-bottom-30\"><div class=\"blog-grid\"><img class=\"img-responsive\" src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // The fourth Life card uses sm-margin-bottom-30, while the first three use md-margin-bottom-30,
 // so its spacing is set for a different breakpoint.
 writer.print("/assets/img/blog/img10.jpg\" alt=\"\"><h3 class=\"blog-grid-title-sm\"><a href=\"#\">Harvard tops list of world university rankings again</a></h3></div></div><div class=\"col-sm-3 sm-margin-bottom-30\"><div class=\"blog-grid\"><img class=\"img-responsive\" src=\"");
 writer.print(ApplicationConfig.getStaticHost());
 // Closes the last card, the Life menu and the nav list. It adds a final link one directory up,
 // then closes every open container down to the header wrapper. The trailing newline keeps
 // whatever the page writes next on its own line.
 writer.print("/assets/img/blog/img21.jpg\" alt=\"\"><h3 class=\"blog-grid-title-sm\"><a href=\"#\">New 5 star hotel in Sydney</a></h3></div></div></div></div></div></li></ul></li><li><a href=\"../index.html\">Main Demo</a></li></ul></div></div></div></div></div>\n");
  }

  /**
   * The single shared object that both factory methods return, created when the class is loaded.
   * Sharing it is only sound while render and asString keep writing nothing to instance state.
   */
  public static final Template_sylevo_header _INSTANCE_ = new Template_sylevo_header();

  /**
   * Ignores the request and always returns the shared instance, so every caller gets the same
   * object and the same header markup.
   */
  public static Template_sylevo_header getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  /**
   * Has the same behaviour as getInstance: the request is unused and the shared instance is
   * returned. Callers may use either spelling.
   */
  public static Template_sylevo_header GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  /**
   * Does nothing. This class declares no instance fields, so there is no state to carry from
   * source to destination, and null arguments are never dereferenced.
   */
  public static void COPY(Template_sylevo_header _SOURCE_, Template_sylevo_header _DEST_) {
  }

  /**
   * Returns the rendered header as a string instead of writing it to a caller's writer. It never
   * throws: any failure comes back as text.
   */
  public String asString()  {
    try {
      // Relies on Util.toString to drive this renderer and collect its output. Whether render
      // receives a context there is decided by Util, not by this class.
      return mm.servlet.Renderer.Util.toString(this);
    }
    catch(Exception ex) {
      // Turns any exception into an "ERROR : " string plus the exception message. If the message
      // is null, the result is "ERROR : null". A caller that puts this into a page shows the error
      // text in place of the header, so it cannot tell success from failure by exception alone.
      return "ERROR : " + ex.getMessage();
    }
  }

  /**
   * Command-line entry point that builds a fresh instance, separate from the shared one, and
   * prints its toString to standard output. It does not call render or asString, and it supplies
   * no context or writer.
   */
  public static void main(String[] args) throws Exception {
    // Any exception from constructing or printing is declared by main, so it propagates out and
    // ends the run.
    System.out.println((new Template_sylevo_header()).toString());
  }
}
