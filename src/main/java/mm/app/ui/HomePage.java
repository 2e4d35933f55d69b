/*
 * Renders the site's home page as HTML: a fixed three-slide image carousel whose slides all link
 * to the /about page, followed by a featured-products strip built from featured_products when that
 * collection holds items. Callers fill the public fields directly, or through COPY from another
 * instance, before render runs, because getInstance returns a page whose collections are all null.
 * render also registers the page with the context as a script provider. __scripts supplies the
 * jQuery code that starts both carousels, using element ids and classes that render writes, so the
 * two methods must be changed together.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class HomePage
extends CustomizableRenderer implements Renderer,ScriptProvider
{
	/**
	 * Per-section counts, 12 by default, carried from one instance to another by COPY.
	 */
	public int num_featured_lists=12;
	public int num_featured_users=12;
	public int num_featured_products=12;
	public int num_featured_blogs=12;
	public int num_featured_shops=12;
	
	/**
	 * Featured content for each section; only featured_products is drawn by render, and each stays
	 * null until a caller assigns it.
	 */
	public Collection<mm.app.components.ItemList> featured_lists;
	public Collection<mm.app.components.User>  featured_users;
	public Collection<mm.app.components.Product> featured_products;
	public Collection<mm.app.components.Story> featured_blogs;
	public Collection<mm.app.components.Shop> featured_shops;
	
	/**
	 * Writes the page in one pass: the carousel markup, then the product strip, then the closing
	 * tag of the centerColumn div opened at the start. The indicator list has data-slide-to 0, 1
	 * and 2, one per .item div, and only the first item has the active class, which the Bootstrap
	 * carousel needs to show a starting slide. Adding a slide therefore means adding both an item
	 * and an indicator. Links are built from ApplicationConfig.getContext() and images from
	 * getStaticHost().
	 */
	public void render(PrintWriter __out,
	mm.application.ApplicationContext context) throws IOException
	{
	{
		__out.print("<div class=\"centerColumn\" id=\"indexDefault\"><div id=\"myCarousel\" class=\"carousel slide\"><ol class=\"carousel-indicators\"><li data-target=\"#myCarousel\" data-slide-to=\"0\" class=\"active\"></li><li data-target=\"#myCarousel\" data-slide-to=\"1\"></li><li data-target=\"#myCarousel\" data-slide-to=\"2\"></li></ol><div class=\"carousel-inner\"><div class=\"item active\"><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/about\"><img src=\"");
		__out.print(ApplicationConfig.getStaticHost());
		__out.print("/img/farm_health.jpg\" /></a><div class=\"carousel-caption\"><h4><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/about\" style=\"color:white;font-weight: bold;\">Eat a wide variety of fresh, seasonal produce</a></h4><p class=\"hidden-phone\">Fresh, recently harvested local produce retains more nutrients and flavor, spent less time in in transit and in storage</p></div></div><div class=\"item\"><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/about\"><img src=\"");
		__out.print(ApplicationConfig.getStaticHost());
		__out.print("/img/farm_kids.jpg\"/></a><div class=\"carousel-caption\"><h4><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/about\" style=\"color:white;font-weight: bold\">Support our local economy</a></h4><p class=\"hidden-phone\">Your food dollars stay within the community and directly benefit local farmers</p></div></div><div class=\"item\"><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/about\"><img src=\"");
		__out.print(ApplicationConfig.getStaticHost());
		__out.print("/img/farm_env.jpg\"/></a><div class=\"carousel-caption\"><h4><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/about\" style=\"color:white;font-weight: bold\">Support a healthy environment</a></h4><p class=\"hidden-phone\">Locally-sourced food demands less energy, generates less greenhouse gas emissions, and travels fewer miles from farm to plate</p></div></div></div><a class=\"left carousel-control\" href=\"#myCarousel\" data-slide=\"prev\">&lsaquo;</a><a class=\"right carousel-control\" href=\"#myCarousel\" data-slide=\"next\">&rsaquo;</a></div>");
		// The whole Featured Products block, heading included, is left out when Validator.empty
		// reports the collection empty, so no empty slider appears.
		if ( !Validator.empty(featured_products)){
		__out.print("<div class=\"featured-carousel-wrapper carousel-wrapper relative\"><div class=\"featured-carousel-nav carousel-nav\"></div><h2 class=\"centerBoxHeading\">Featured Products</h2><div class=\"centerBoxWrapper\" id=\"featuredProducts\"><ul class=\"slides\">");
		// Each product links three times to /item/<pid>: from the image, the title and the Buy Now
		// button. For a product with pid 42 the links read <context>/item/42. The name and the
		// formatted price pass through Misc.html so that any markup in them is escaped.
		for( mm.app.components.Product product : featured_products ){
		__out.print("<li><div class=\"product-list-img\"><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/item/");
		__out.print( product.getPid() );
		__out.print("\"><img src=\"");
		// UI.img picks the "icon" image from the product's images; the tag fixes the display size
		// at 180 by 115 pixels.
		__out.print(UI.img(product.getImages(),"icon"));
		__out.print("\" alt=\"");
		__out.print(Misc.html( product.getName() ));
		__out.print("\" title=\"");
		__out.print(Misc.html( product.getName()));
		__out.print("\" width=\"180\" height=\"115\" /></a></div><div class=\"products-sticker\"></div><div class=\"product-list-title\"><a href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/item/");
		__out.print( product.getPid() );
		__out.print("\">");
		__out.print(Misc.html( product.getName() ));
		__out.print("</a></div><div class=\"price-wrapper\"> ");
		__out.print(Misc.html(Formats.format_money( product.getPrice() )));
		__out.print("\n</div><a class=\"button\" href=\"");
		__out.print(ApplicationConfig.getContext());
		__out.print("/item/");
		__out.print( product.getPid() );
		__out.print("\"><i class=\"icon-shopping-cart\"></i> Buy Now</a></li>");
		}
		__out.print("</ul></div></div>");
		}
		__out.print("</div>");
	}
		// Registers the page with the context as the ScriptProvider whose __scripts output
		// accompanies this markup; this runs even when the product block was skipped.
		context.registerScriptProvider(this);
	}
	
	/**
	 * Ignores the request and returns a page with default counts and null collections; GetInstance
	 * does the same.
	 */
	public static HomePage getInstance(HttpServletRequest __request)
	{
		HomePage data = new HomePage();
		return data;
	}
	
	public static HomePage GetInstance(HttpServletRequest __request)
	{
		HomePage data = new HomePage();
		return data;
	}
	
	/**
	 * Field-by-field shallow copy: the collections are shared by reference, so later changes to a
	 * collection show up in both pages.
	 */
	public static void COPY(HomePage from, HomePage to )
	{
		to.num_featured_lists= from.num_featured_lists;
		to.num_featured_users= from.num_featured_users;
		to.num_featured_products= from.num_featured_products;
		to.num_featured_blogs= from.num_featured_blogs;
		to.num_featured_shops= from.num_featured_shops;
		to.featured_lists= from.featured_lists;
		to.featured_users= from.featured_users;
		to.featured_products= from.featured_products;
		to.featured_blogs= from.featured_blogs;
		to.featured_shops= from.featured_shops;
	}
	
	/**
	 * Emits two script blocks. The first starts the Bootstrap carousel on #myCarousel once the DOM
	 * is ready. The second waits for window load, images included, and then runs flexslider on
	 * #featuredProducts with 225-pixel items, no autoplay and no looping, placing its arrows in
	 * .featured-carousel-nav. These selectors must match the ids and classes written by render;
	 * when the product block was skipped, the jQuery selection is empty and nothing happens.
	 */
	public void __scripts( PrintWriter __out,
	mm.application.ApplicationContext context ) throws IOException
	{
		__out.print("<script>$(function(){$('#myCarousel').carousel()})</script><script type=\"text/javascript\"><!--\n$(window).load(function() {\n$('#featuredProducts').flexslider({\nnamespace: \"evo-\",\nslideshow: false,\nanimation: \"slide\",\nanimationLoop: false,\npauseOnHover: true,\ncontrolNav: false,\nprevText: '<i class=\"icon-chevron-left\"></i>',\nnextText: '<i class=\"icon-chevron-right\"></i>',\ncontrolsContainer: \".featured-carousel-nav\",\nmanualControls: \".featured-carousel-wrapper\",\nitemWidth: 225\n});\n});\n--></script>");
	}
	
	/*
	 * debug code to test the renderer
	 */ 
	public String asString()
	{
		try
		{
			// Renders this page through Renderer.Util.toString; any exception becomes an "ERROR :
			// " string instead of propagating.
			return Renderer.Util.toString(this);
		}
		catch ( Exception e )
		{
			return "ERROR : " + e.getMessage();
		}
	}
	public static void main( String args[] ) throws Exception
	{
		// Prints the toString of a freshly built page, not its rendered HTML.
		System.out.println(
				new HomePage().toString()
				);
	}
}
