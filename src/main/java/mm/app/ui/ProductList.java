/*
 * Writes an HTML fragment for a product listing: a stylesheet link, a fixed masonry image gallery
 * with its script tags, and then one card per product. render is the entry point and hands the
 * instance's products collection to the static Products method, which builds each card from the
 * product's localized name, description, image and link. READ_MORE is static state shared by every
 * instance and request; init replaces it as a whole, and labels rendered before init runs come
 * from the built-in defaults. The static helpers take the writer and context as parameters, so
 * they work without an instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.app.components.Shop;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Renderer implementation whose public fields are filled by the caller before render; render reads
 * only the products field, while COPY carries all six fields between instances.
 */
public class ProductList implements Renderer {
    public Shop shop;
    public Collection<Product> sponsored_products;
    public Collection<Product> products;
    public long nitems;
    public long start;
    public String base_url;
    /**
     * Read-more label per language, looked up with the context's language index; the default has
     * four entries, so index 0 to 3 is the valid range until init supplies an array of another
     * length, and an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static String[] READ_MORE={"Read More","Read More","Read More","Read More"};
    
    /**
     * Output order is fixed: the portfolio stylesheet link first, then everything Products writes,
     * all prefixed with the static host so assets resolve against the same host as the gallery
     * images.
     */
    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        final int lang_index = ctx.getLangIndex();
        out.print("<link rel=\"stylesheet\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/assets/css/pages/portfolio-v1.css\">");
        // Passes the field, not a copy, so a collection changed by another holder of the same
        // reference between assignment and render is rendered in its changed state.
        products(out,ctx,products);
    }

    /**
     * Swaps in the whole label array returned for the "READ_MORE" key with "Read More" as
     * fallback; since the field is static, the call affects every ProductList in the process, and
     * the new array's length sets the allowed language indexes.
     */
    public static void init(I18N[] i18ns) {
    	READ_MORE=I18N.Default.getStrings(i18ns,"READ_MORE","Read More");
    }

    /**
     * The request is not read; each call returns a new instance with all fields at their defaults
     * (null references and zero counts).
     */
    public static ProductList GetInstance(HttpServletRequest request) {return new ProductList();}

    /**
     * Plain reference assignment, so afterwards both instances share the same Shop and the same
     * collection objects; a change to one collection is seen through both.
     */
    public static void COPY(ProductList from, ProductList to) {
       to.shop = from.shop;
       to.sponsored_products = from.sponsored_products;
       to.products = from.products;
       to.nitems = from.nitems;
       to.start = from.start;
       to.base_url = from.base_url;
    }


    /**
     * Same behaviour as GetInstance: a fresh instance, with the request ignored.
     */
    public static ProductList getInstance(HttpServletRequest request) {return new ProductList();}
    /**
     * Always returns the empty string; the rendered markup comes from asString instead.
     */
    public String toString() {return "";}


    /**
     * Instance entry point that forwards to the static Products with whatever collection is
     * passed, which need not be this instance's products field.
     */
    public void products(PrintWriter out, ApplicationContext ctx, Collection<Product> products) throws IOException {
        final int lang_index = ctx.getLangIndex();
    Products(out,ctx,products);
    }

    /**
     * Writes in three stages: the fixed gallery section, an early return when there are no
     * products, and otherwise a row wrapper holding one card per product in iteration order.
     */
    public static void Products(PrintWriter out, ApplicationContext ctx, Collection<Product> products) throws IOException {
        final int lang_index = ctx.getLangIndex();
        // The gallery markup does not depend on the products argument; it is written in full on
        // every call, with the static host inserted before each asset path.
        out.print("<!-- Gallery #02 --><section class=\"container\"><div class=\"text-center g-mb-50\"><h2 class=\"h4\">Gallery <span class=\"g-color-primary g-ml-5\">#02</span></h2></div><div id=\"shortcode2\"><div class=\"masonry-grid\"><div class=\"masonry-grid-sizer g-width-20x--sm\"></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img4.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img4.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-40x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img6.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img6.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img1.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img1.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img2.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img2.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img3.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img3.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img4.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img4.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img3.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img3.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-60x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img2.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img2.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img1.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img1.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-20x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img2.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img2.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div><div class=\"masonry-grid-item u-block-hover g-width-40x--sm\"><a class=\"js-fancybox d-block u-bg-overlay g-bg-black-opacity-0_3--after\" data-fancybox-gallery=\"lightbox-gallery--02\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/img-temp/740x380/img1.jpg\" title=\"Lightbox Gallery\"><img class=\"img-fluid u-block-hover__main--zoom-v1\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        // The stylesheet link and the script tags below carry type text/plain, and a browser does
        // not execute a script element with that type, so these tags have no effect until other
        // page code acts on them.
        out.print("/unify2/assets/img-temp/740x380/img1.jpg\" alt=\"Image Description\"><span class=\"u-block-hover__additional--fade g-bg-black-opacity-0_3 g-color-white\"><i class=\"hs-icon hs-icon-plus g-absolute-centered g-font-size-25\"></i></span></a></div></div><link type=\"text/plain\" rel=\"stylesheet\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/vendor/fancybox/jquery.fancybox.min.css\"><script type=\"text/plain\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/vendor/masonry/dist/masonry.pkgd.min.js\"></script><script type=\"text/plain\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/vendor/fancybox/jquery.fancybox.min.js\"></script><script type=\"text/plain\" src=\"");
        out.print(ApplicationConfig.getStaticHost());
        out.print("/unify2/assets/js/components/hs.popup.js\"></script><script type=\"text/plain\">\n;(function ($) {\n'use strict';\n$(document).on('ready', function () {\n// Initialization of masonry.js\n$('.masonry-grid').imagesLoaded().then(function () {\n$('.masonry-grid').masonry({\n// options\ncolumnWidth: '.masonry-grid-sizer',\nitemSelector: '.masonry-grid-item',\npercentPosition: true\n});\n});\n// Init popups\n$.HSCore.components.HSPopup.init('.js-fancybox');\n// Init popups with media\n$.HSCore.components.HSPopup.init('.js-fancybox-media', {\nhelpers: {\nmedia: {},\noverlay: {\ncss: {\n'background': 'rgba(255, 255, 255, .8)'\n}\n}\n}\n});\n});\n})(jQuery);\n</script></div><div class=\"container g-font-size-12 g-pt-20\"><a class=\"js-modal-markup u-link-v5 g-color-main g-color-primary--hover g-mr-15\" href=\"#\"\ndata-content-target=\"#shortcode2\"\ndata-modal-target=\"#modalMarkup\"\ndata-modal-effect=\"fadein\"><i class=\"fa fa-code\"></i> Show code\n</a><a class=\"js-copy u-link-v5 g-color-main g-color-primary--hover\" href=\"#\"\ndata-content-target=\"#shortcode2\"\ndata-success-text=\"Copied\"><i class=\"fa fa-clone\"></i> Copy code\n</a></div></section><!-- End Gallery #02 -->");
                // When Validator.empty reports the collection as empty, only the gallery is
                // written and no row div is opened, so the early return leaves no unclosed tag
                // behind.
                if(Validator.empty(products)) {
                    return;
                }

                // Opened only after the emptiness check and closed after the loop, so every card
                // ends up inside this single row.
                out.print("<div class=\"row\">");
                for(final Iterator<Product> iterator=products.iterator() ; iterator.hasNext() ;) {
                   final Product product =  iterator.next();
// The localized name is chosen by the same language index used for READ_MORE, so both the title
// and the link label of a card follow the context's language.
String product_name = UI.i18n(product.getName(),lang_index);
String product_id = product.getPid();
final boolean is_carousel = true;
// This is a reference comparison: it is true only when GET returns the Boolean.TRUE instance
// itself, and null or any other object gives false.
final boolean is_favorite = Boolean.TRUE == product.GET("IS_FAVORITED");
        // Both the title anchor and the read-more anchor use this value, joined to the application
        // context with a slash; for example, a context of "/shop" and a link of "p/42" give
        // "/shop/p/42".
        String link = UI.link(product);
        out.print("<div class=\"col-md-4\"><div class=\"view view-tenth\"><img class=\"img-responsive\" src=\"");
        // The image URL returned by UI.img for the product's images and the "icon" variant is
        // printed as returned, with no further escaping here.
        out.print(UI.img(product.getImages(),"icon"));
        out.print("\" alt=\"\" /><div class=\"mask\"><h2><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(link);
        out.print("\">");
        // Name and description go through Misc.html before output, unlike the link and image
        // values, which are printed unchanged.
        out.print(Misc.html(product_name));
        out.print("</a></h2><p>");
        out.print(Misc.html(product.getDescription()));
        out.print("</p><a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(link);
        out.print("\" class=\"info\">");
        // The lang_index read at the top of this method picks the label; a READ_MORE array shorter
        // than that index makes this line throw in the middle of the row.
        out.print(READ_MORE[lang_index]);
        out.print("</a></div></div></div>");
 
// Both hooks run after each product's card is closed, so anything they print lands in the row
// between one card and the next; action_favorite receives null as the product id.
actions(out,ctx,product,is_favorite,is_carousel);
action_favorite(out,ctx,null,is_favorite);
                 }
                out.print("</div>");
            
    }

    /**
     * Hook for per-product actions; the body shown reads the language index and writes nothing.
     */
    public static void actions(PrintWriter out, ApplicationContext ctx, Product product, boolean is_favorite, boolean is_carousel) throws IOException {
        final int lang_index = ctx.getLangIndex();
    }

    /**
     * Hook for a favourite control; the body shown reads the language index and writes nothing.
     */
    public static void action_favorite(PrintWriter out, ApplicationContext ctx, String product_id, boolean is_favorite) throws IOException {
        final int lang_index = ctx.getLangIndex();
    }


    /**
     * Renders through Renderer.Util.toString; any exception becomes a string starting with "ERROR
     * : " followed by its message, which reads "ERROR : null" when the exception has no message.
     */
    public String asString() {
        try{
            return Renderer.Util.toString(this);
        }catch(Exception ex){
            return "ERROR : "+ex.getMessage();
        }
    }

    /**
     * Prints the result of toString, which is the empty string for this class, so running it
     * writes a single blank line.
     */
    public static void main(String[] args) throws Exception {
  		System.out.println(new ProductList().toString());
    }

}
