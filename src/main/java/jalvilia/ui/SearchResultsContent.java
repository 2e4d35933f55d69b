/*
 * Writes a fixed search-results page fragment: a breadcrumb header, a "Search again" input, a
 * sidebar of related links and thumbnails, four result entries with star ratings and view counts,
 * and a pagination bar. It emits no html, head or body tags. getLayout returns the static layout
 * map that the LayoutProvider interface asks for. Nothing in render depends on the context or on
 * instance state, so every call writes identical markup and any instance can stand in for any
 * other.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Holds no instance fields; its only state is the static layout map.
 */
public class SearchResultsContent implements Renderer, LayoutProvider
{
	/**
	 * Built once, when the class loads, by passing the string "plan:alone" to Misc.from. The field
	 * is public, static and not final. Reassigning it, or changing the map it holds, therefore
	 * changes the layout returned for every instance at once.
	 */
	public static Map<String, String> _LAYOUT = Misc.from( "plan:alone" );
	
	/**
	 * Ignores the context and returns the same map object on every call. A caller that modifies
	 * the result alters it for all later calls as well.
	 */
	@Override
	public Map<String, String> getLayout( final ApplicationContext context )
	{
		return _LAYOUT;
	}

	/**
	 * Writes one string literal in a single print call. The context is not consulted and nothing
	 * is escaped, because no value comes from outside the class. Any change to the page means
	 * editing that literal and keeping every inner quote escaped as \" so the Java string stays
	 * valid.
	 */
	@Override
	public void render( final PrintWriter out, final ApplicationContext context ) throws IOException
	{
		out.print( "<div class=\"breadcrumbs-v3\"><div class=\"container\"><h1 class=\"pull-left\">Search Results</h1><ul class=\"pull-right breadcrumb\"><li><a href=\"index.html\">Home</a></li><li><a href=\"\">Page</a></li><li class=\"active\">Search results</li></ul></div></div><div class=\"search-block\"><div class=\"container\"><div class=\"col-md-6 col-md-offset-3\"><h2>Search again</h2><div class=\"input-group\"><input type=\"text\" class=\"form-control\" placeholder=\"Search words with regular expressions ...\"><span class=\"input-group-btn\"><button class=\"btn-u\" type=\"button\"><i class=\"fa fa-search\"></i></button></span></div></div></div></div><div class=\"container s-results margin-bottom-50\"><div class=\"row\"><div class=\"col-md-2 hidden-xs related-search\"><div class=\"row\"><div class=\"col-md-12 col-sm-4\"><h3>Related searches</h3><ul class=\"list-unstyled\"><li><a href=\"#\">Web design company</a></li><li><a href=\"#\">Web design tutorials</a></li><li><a href=\"#\">Self designing</a></li></ul><hr></div><div class=\"col-md-12 col-sm-4\"><h3>Tutorials</h3><ul class=\"list-unstyled\"><li><a href=\"#\">Basic Concepts</a></li><li><a href=\"#\">\u200eBuilding your first web page</a></li><li><a href=\"#\">\u200eAdvanced HTML</a></li></ul><hr></div><div class=\"col-md-12 col-sm-4\"><h3>Trending topics</h3><ul class=\"list-unstyled\"><li><a href=\"#\">Bootstrap</a></li><li><a href=\"#\">Wrapbootstrap</a></li><li><a href=\"#\">Codrops</a></li></ul><hr></div><div class=\"col-md-12 col-sm-4\"><h3>Search history</h3><ul class=\"list-unstyled\"><li><a href=\"#\">Web design articles</a></li><li><a href=\"#\">Tutorials for web design</a></li></ul><a class=\"see-all\" href=\"#\">See all</a><hr></div><div class=\"col-md-12 col-sm-4\"><h3>Related pictures</h3><ul class=\"list-unstyled blog-photos margin-bottom-30\"><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/5.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/6.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/8.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/10.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/11.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/1.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/2.jpg\" alt=\"\" class=\"hover-effect\"></a></li><li><a href=\"#\"><img src=\"assets/img/sliders/elastislide/7.jpg\" alt=\"\" class=\"hover-effect\"></a></li></ul></div></div></div><div class=\"col-md-10\"><span class=\"results-number\">About 384,907 results</span><div class=\"inner-results\"><h3><a href=\"#\">Web design</a></h3><ul class=\"list-inline up-ul\"><li>en.wikipedia.org/wiki/Web_design\u200e</li><li class=\"btn-group\"><button data-toggle=\"dropdown\" class=\"btn btn-default dropdown-toggle\" type=\"button\">\nMore<i class=\"fa fa-caret-down\"></i><span class=\"sr-only\">Toggle Dropdown</span></button><ul role=\"menu\" class=\"dropdown-menu\"><li><a href=\"#\">Share</a></li><li><a href=\"#\">Similar</a></li><li><a href=\"#\">Advanced search</a></li></ul></li><li><a href=\"#\">Wrapbootstrap</a></li><li><a href=\"#\">Dribbble</a></li></ul><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum ut orci urna. Morbi blandit enim eget risus posuere dapibus. Vestibulum velit nisi, tempus in placerat non, auctor eu purus. Morbi suscipit porta libero, ac tempus tellus consectetur non. Praesent eget consectetur nunc. Aliquam erat volutpat. Suspendisse ultrices eros eros, consectetur facilisis urna posuere id.</p><ul class=\"list-inline down-ul\"><li><ul class=\"list-inline star-vote\"><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star-half-o\"></i></li></ul></li><li>3 years ago - By Sam Carter</li><li>234,034 views</li><li><a href=\"#\">Web designer</a></li></ul></div><hr><div class=\"inner-results\"><h3><a href=\"#\">Web Design - 1 - Introduction to Web Design</a></h3><ul class=\"list-inline up-ul\"><li>thenewboston.org\u200e/webdesign-tutorials</li><li class=\"btn-group\"><button data-toggle=\"dropdown\" class=\"btn btn-default dropdown-toggle\" type=\"button\">\nMore<i class=\"fa fa-caret-down\"></i><span class=\"sr-only\">Toggle Dropdown</span></button><ul role=\"menu\" class=\"dropdown-menu\"><li><a href=\"#\">Share</a></li><li><a href=\"#\">Similar</a></li><li><a href=\"#\">Advanced search</a></li></ul></li><li><a href=\"#\">HTML/CSS</a></li><li><a href=\"#\">Javascript</a></li><li><a href=\"#\">PHP</a></li></ul><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum ut orci urna. Morbi blandit enim eget risus posuere dapibus. Vestibulum velit nisi, tempus in placerat non, auctor eu purus. Morbi suscipit porta libero, ac tempus tellus consectetur non. Praesent eget consectetur nunc. Aliquam erat volutpat. Suspendisse ultrices eros eros, consectetur facilisis urna posuere id.</p><ul class=\"list-inline down-ul\"><li><ul class=\"list-inline star-vote\"><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star-o\"></i></li><li><i class=\"color-green fa fa-star-o\"></i></li></ul></li><li>2 years ago - By Lee Morgan</li><li>594,184 views</li><li><a href=\"#\">Videos &amp; Tutorials</a></li></ul></div><hr><div class=\"inner-results\"><h3><a href=\"#\">WrapBootstrap - Bootstrap Themes &amp; Templates</a></h3><ul class=\"list-inline up-ul\"><li>https://wrapbootstrap.com/\u200e</li><li class=\"btn-group\"><button data-toggle=\"dropdown\" class=\"btn btn-default dropdown-toggle\" type=\"button\">\nMore<i class=\"fa fa-caret-down\"></i><span class=\"sr-only\">Toggle Dropdown</span></button><ul role=\"menu\" class=\"dropdown-menu\"><li><a href=\"#\">Share</a></li><li><a href=\"#\">Similar</a></li><li><a href=\"#\">Advanced search</a></li></ul></li><li><a href=\"#\">Admin</a></li><li><a href=\"#\">Template</a></li><li><a href=\"#\">OnePage Template</a></li><li><a href=\"#\">Joomla</a></li></ul><div class=\"overflow-h\"><img src=\"assets/img/testimonials/img1.jpg\" alt=\"\"><div class=\"overflow-a\"><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum ut orci urna. Morbi blandit enim eget risus posuere dapibus. Vestibulum velit nisi, tempus in placerat non, auctor eu purus. Morbi suscipit porta libero, ac tempus tellus consectetur non. Praesent eget consectetur nunc. Aliquam erat volutpat. Suspendisse ultrices eros eros, consectetur facilisis urna posuere id.</p><ul class=\"list-inline down-ul\"><li><ul class=\"list-inline star-vote\"><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star\"></i></li><li><i class=\"color-green fa fa-star-half-o\"></i></li></ul></li><li>11 months ago - By WrapBootstrap</li><li>2,092,675 views</li></ul></div></div></div><hr><div class=\"inner-results\"><h3><a href=\"#\">Web Design - Website Design Tutorials, Articles</a></h3><ul class=\"list-inline up-ul\"><li>www.webdesign.org/</li><li class=\"btn-group\"><button data-toggle=\"dropdown\" class=\"btn btn-default dropdown-toggle\" type=\"button\">\nMore<i class=\"fa fa-caret-down\"></i><span class=\"sr-only\">Toggle Dropdown</span></button><ul role=\"menu\" class=\"dropdown-menu\"><li><a href=\"#\">Share</a></li><li><a href=\"#\">Similar</a></li><li><a href=\"#\">Advanced search</a></li></ul></li></ul><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vestibulum ut orci urna. Morbi blandit enim eget risus posuere dapibus. Vestibulum velit nisi, tempus in placerat non, auctor eu purus. Morbi suscipit porta libero, ac tempus tellus consectetur non. Praesent eget consectetur nunc. Aliquam erat volutpat. Suspendisse ultrices eros eros, consectetur facilisis urna posuere id.</p><ul class=\"list-inline down-ul\"><li>By Robin Hale</li><li>98,298 views</li></ul></div><div class=\"margin-bottom-30\"></div><div class=\"text-left\"><ul class=\"pagination\"><li><a href=\"#\">\u00ab</a></li><li class=\"active\"><a href=\"#\">1</a></li><li><a href=\"#\">2</a></li><li><a href=\"#\">3</a></li><li><a href=\"#\">...</a></li><li><a href=\"#\">157</a></li><li><a href=\"#\">158</a></li><li><a href=\"#\">\u00bb</a></li></ul></div></div></div></div>\n" );
	}

	/**
	 * Returns a new instance. Since the class has no fields, it renders exactly like any other
	 * instance.
	 */
	public static SearchResultsContent getInstance( final HttpServletRequest request )
	{
		SearchResultsContent object = new SearchResultsContent();
		return object;
	}

	/**
	 * Same behavior as getInstance.
	 */
	public static SearchResultsContent GetInstance( final HttpServletRequest request )
	{
		SearchResultsContent object = new SearchResultsContent();
		return object;
	}

	/**
	 * The class has no instance fields, so there is nothing to copy and both arguments are left
	 * untouched.
	 */
	public static void COPY( final SearchResultsContent source, final SearchResultsContent target )
	{
	}

	/**
	 * Returns the empty string. The markup is produced only by render or asString.
	 */
	@Override
	public String toString()
	{
		return "";
	}

	/**
	 * Delegates to Renderer.Util.toString and converts any exception into text starting with
	 * "ERROR : " followed by its message. Callers therefore always get a string rather than an
	 * exception, and a null message gives "ERROR : null".
	 */
	public String asString() 
	{
		try
		{
			return Renderer.Util.toString( this );
		}
		catch( Exception ex )
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints toString, which is the empty string, so the output is just a line separator.
	 */
	public static void main( String[] args ) throws Exception
	{
		System.out.println( new SearchResultsContent().toString() );
	}
}
