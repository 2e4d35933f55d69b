/*
 * Renders a product detail page: images, name with a favourite marker, price, an add-to-cart form,
 * share buttons and tabs for description, reviews and lists. render reads the public fields set by
 * the caller. product, feedback, lists and comments are used without null checks, while login and
 * my_lists may be null. The cart form posts the item, the quantity and a type field to /add/cart.
 * The embedded checkout(type) script fills that type field before submitting. The reviews and
 * lists tabs hand off to the feedback and lists renderers, which write into the same PrintWriter.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.ItemList;
import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ProductUI implements Renderer {

    public Product product;
    public Shop shop;
    public Renderer feedback;
    public ListsUI lists;

    /**
     * When null, the add-to-list form and its script are left out. The lists renderer still runs.
     */
    public Collection<ItemList> my_lists;
    /**
     * Must be non-null, because its size is printed in the Reviews tab label.
     */
    public Collection<Comment> comments;
    public ApplicationUser login;
    public Collection<Product> more_items;
    public Collection<Product> similar_items;

    /**
     * Indexed by the request's language index. init replaces it with translations.
     */
    public static String[] ADD_TO_CART = new String[]{"Add to Cart", "Add to Cart", "Add to Cart", "Add to Cart"};

    public void render(final PrintWriter out, final ApplicationContext appctx)
        throws IOException {
        int langIndex = appctx.getLangIndex();
        // The && short-circuit skips the favourite lookup when nobody is logged in, so anonymous
        // visitors always get an unmarked heart.
        boolean favorite = login != null && Services.isFavorite(product.getPid(), login.getUid(), "item");
        out.print("<form action=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/add/cart\" method=\"post\" id=\"checkout_form\">");
        out.print("<input type=hidden name=\"item\" value=\"");
        out.print(product.getPid());
        out.print("\"/>");
        // Stays empty until checkout(type) sets it, so a plain submit sends an empty type.
        out.print("<input id=\"checkout_type\" type=hidden name=type />");

        // The first image becomes the main picture, linking from its small.jpg to its big.jpg.
        // With no images, a static placeholder is shown instead.
        String[] imgs = UI.getImgs(product);
        out.print("<div id=\"product-info-wrapper\" class=\"row\"><div id=\"product-info-left\" class=\"col-md-5\" style=\"border-right: 1px solid #FFEEFF;padding-right:5px\">");
        out.print("<div id=\"productMainImage\" class=\"centeredContent\">");
        if (Validator.empty(imgs)) {
            out.print("<img src=\"");
            out.print(ApplicationConfig.getStaticHost());
            out.print("/css/img/no_pic.jpg\"/>");
        } else {
            out.print("<a class=\"product_images\" href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/img/");
            out.print(Misc.html(imgs[0]));
            out.print("/big.jpg\">");
            out.print("<img src=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/img/");
            out.print(Misc.html(imgs[0]));
            out.print("/small.jpg\" alt=\"");
            out.print(Misc.html(product.getName()));
            out.print("\" title=\"");
            out.print(Misc.html(product.getName()));
            out.print("\" id=\"image\" /></a>");
        }
        out.print("</div>");

        // Thumbnails appear only with two or more images. The loop includes the first image again,
        // so the strip shows every image, including the main one.
        if (!Validator.empty(imgs) && imgs.length > 1) {
            out.print("<div id=\"productAdditionalImages\"><div id=\"additional-image-grid\"><ul class=\"slides\">");
            for (String img : imgs) {
                out.print("<li>");
                out.print("<div class=\"additionalImages centeredContent\">");
                out.print("<a class=\"cloud-zoom-gallery product_images_additional\" rel=\"useZoom: 'zoom1', smallImage: '");
                out.print(ApplicationConfig.getContext());
                out.print("/img/");
                out.print(Misc.html(img));
                out.print("/icon.jpg'\" href=\"");
                out.print(ApplicationConfig.getContext());
                out.print("/img/");
                out.print(Misc.html(img));
                out.print("/big.jpg\" target=\"_blank\">");
                out.print("<img src=\"");
                out.print(ApplicationConfig.getContext());
                out.print("/img/");
                out.print(Misc.html(img));
                out.print("/icon.jpg\" alt=\"");
                out.print(Misc.html(product.getName()));
                out.print("\" title=\"");
                out.print(Misc.html(product.getName()));
                out.print("\" width=\"80\" height=\"80\" /></a></div></li>");
            }
            out.print("</ul></div><script type=\"text/javascript\"><!--\n" +
                "$(window).load(function() {\n" +
                "$('#additional-image-grid').flexslider({\n" +
                "namespace: \"addition-\",\n" +
                "slideshow: false,\n" +
                "animation: \"slide\",\n" +
                "animationLoop: false,\n" +
                "pauseOnHover: true,\n" +
                "controlNav: false,\n" +
                "prevText: '<i class=\"icon-chevron-left\"></i>',\n" +
                "nextText: '<i class=\"icon-chevron-right\"></i>',\n" +
                "itemWidth: 87,\n" +
                "manualControls: \"#additional-image-grid\"\n" +
                "});\n" +
                "});\n" +
                "--></script></div>");
        }
        out.print("</div>");

        out.print("<div id=\"product-info-right\" class=\"col-md-7\">");
        out.print("<h3 id=\"productName\" class=\"productGeneral centered\">");
        out.print(Misc.html(product.getName()));
        out.print(" <a href=\"#\" class=\"tt-over add-favorite ");
        // The favorited class marks the heart when the lookup above found the product among the
        // user's favourites.
        if (favorite)
            out.print("favorited");
        out.print("\" rel='item:");
        out.print(product.getPid());
        out.print("' data-toggle=\"tooltip\" title=\"Add to Favorite\"><i class=\"icon-heart\"></i></a></h3>");

        out.print("<hr />");
        out.print("<div class=\"row\">");
        out.print("<h5 style=\"color:black;font-weight:bold\">\nPrice : ");
        out.print(UI.unit_price(product.getUnit(), product.getPrice()));
        out.print("\n</h5>");
        out.print("</div>"); // price
        out.print("<hr />");

        out.print("<div class=\"row\">");
        out.print("<span class=\"info-text\">");
        out.print(ADD_TO_CART[langIndex]);
        out.print(": </span>");
        // order form
        out.print("<div class=\"input-append\"><SELECT name=\"quantity\" class=\"input-small\">");
        // Quantity choices run from 1 to 10. Each option's value is the plain count, and its label
        // is built from the product's unit.
        int max_order = 10;
        for (int i = 1; i <= max_order; ++i)
            out.print("<option value=" + Misc.html(i) + ">" + UI.units(product.getUnit(), i) + "</option>");
        out.print("</SELECT><button type=submit class=\"btn btn-success\"><i class=\"icon-shopping-cart\"></i> Add</button></div>");

        out.print("</div>"); // add dropdown
        out.print("<script>\n");
        // checkout stores the given type in the hidden field and submits the cart form. It returns
        // false so that an inline handler calling it can cancel the clicked element's own
        // navigation.
        out.print("function checkout(type){\n");
        out.print("$(\"#checkout_type\").val(type);\n");
        out.print("$(\"#checkout_form\").submit();\n");
        out.print("return false;\n");
        out.print("}\n");
        out.print("</script><hr>");

        out.print("<div id=\"sharebar\" class=\"row\">");
        out.print("<strong>Share</strong><ul id=\"sharebuttons\">");
        // The share widgets come from external scripts loaded directly inside each list item.
        out.print("<li class=\"twt-share\"><a href=\"http://twitter.com/share\" class=\"twitter-share-button\">Tweet</a><script src='http://platform.twitter.com/widgets.js'></script></li>");

        out.print("<li class=\"google-plus1\"><g:plusone size=\"medium\" count=\"false\" lang=\"\"></g:plusone>");
        out.print("<script src='https://apis.google.com/js/plusone.js'></script></li>");

        out.print("<li class=\"fbk-share\"><script src=\"http://connect.facebook.net/en_US/all.js#xfbml=1&amp;channelUrl=http%3A%2F%2Fwww.google.com%2Ffacebook-channel.php%3Flang%3Den_US\"></script><fb:like href=\"\" layout=\"button_count\" show_faces=\"false\" action=\"recommend\" font=\"lucida grande\" ref=\"sharebar\" send=\"true\"></fb:like></li>");
        out.print("</ul>");
        out.print("</div>"); // share div
        out.print("</div></div>\n");
        out.print(Util.ts(appctx));
        out.print("</form>");

        out.print("<div id=\"product-info-tabs\" class=\"row\"><div class=\"col-md-12\">");
        // The Reviews tab label shows comments.size(). For example, three comments give "Reviews
        // (3)".
        out.print("<ul class=\"nav nav-tabs\"><li class=\"active\"><a href=\"#prod-desc\" data-toggle=\"tab\">Description</a></li><li><a href=\"#reviews-tabs\" data-toggle=\"tab\">Reviews (" + comments.size() + ")</a></li><li><a href=\"#lists-tabs\" data-toggle=\"tab\">Add to List </a></li></ul>");
        out.print("<div class=\"tab-content\">"); // begin tab-content
        out.print("<div class=\"tab-pane active\" id=\"prod-desc\"><div id=\"productDescription\" class=\"productGeneral biggerText\">\n");
        out.print(Misc.html(product.getDescription()));
        out.print("\n</div></div>"); // description pane

        out.print("<div class=\"tab-pane\" id=\"reviews-tabs\">");
        out.print("<h5>You can write feedbacks after purchasing</h5><hr>\n");
        // The feedback renderer writes straight into this pane, using the same stream and context.
        feedback.render(out, appctx);
        out.print("\n</div>"); // end feedback pane

        out.print("<div class=\"tab-pane\" id=\"lists-tabs\">");
        // The form has no action because its submission is taken over by the ajaxForm binding
        // below.
        if (my_lists != null) {
            // add to list

            out.print("<form class=\"form-inline\" id=\"add_list_form\"><input type=\"hidden\" name=\"add\" value=\"true\"><input type=\"hidden\" name=\"item\" value=\"");
            out.print(product.getPid());
            out.print("\">");
            out.print("<select name=\"list\" onchange=\"\" id=\"opt-list\">");
            for (ItemList list : my_lists) {
                out.print("<option value='");
                out.print(list.getId());
                out.print("'>");
                out.print(Misc.html(list.getTitle()));
                out.print("</option>");
            }
            // The empty-valued option stands for creating a new list.
            out.print("<option value=''>-- NEW LIST -- </option></select><button type=\"submit\" class=\"btn\">Add To List</button>\n");
            out.print(Util.ts(appctx));
            out.print("</form>");
            out.print("<script>\n");
            out.print("$(function(){\n");
            out.print("var prompt_val=\"\";\n");
            // get_list_option runs before submit. With an existing list selected, it lets the
            // submit proceed unchanged. With the empty option, it prompts for a name and aborts if
            // the prompt is cancelled or left blank. Otherwise it adds a list2 field. For example,
            // typing Gifts sends list2=Gifts next to an empty list value.
            out.print("function get_list_option(arr, form, options){\n");
            out.print("var sel = $(\"#opt-list\").val();\n");
            out.print("if('' == sel) sel = window.prompt(\"Please Specify the Name of the New List\");\n");
            out.print("else return true;\n");
            out.print("if(sel =='' || !sel)return false;\n");
            out.print("prompt_val=sel;\n");
            out.print("arr.push({name:\"list2\", value:prompt_val});\n");
            out.print("return true;\n");
            out.print("}\n");
            // On success it clears prompt_val, reveals #contact_success and appends the response's
            // html to #my_lists. Those elements lie outside this method's own output.
            out.print("function showResponse(response, statusText, xhr, form){prompt_val=\"\";\n");
            out.print("$(\"#contact_success\").show();\n");
            out.print("$(\"#my_lists\").append(response.html);\n");
            out.print("}\n");
            // The form is sent by AJAX to add/collection and expects a JSON response. The html field
            // of that response is appended to #my_lists, and resetForm clears the form afterwards.
            out.print("$(\"#add_list_form\").ajaxForm({url:\"");
            out.print(ApplicationConfig.getContext());
            out.print("/ajax/add/collection\", beforeSubmit:get_list_option, dataType:\"json\", resetForm:true, type:\"POST\", success:showResponse});\n");
            out.print("})\n</script>");
        }
        // my lists
        lists.render(out, appctx);
        out.print("\n</div>"); // end lists
        out.print("</div></div></div><hr>"); // end tab-content
    }

    /**
     * Swaps in the translated Add to Cart labels. It should run before render so the language
     * index fits the array.
     */
    public static void init(I18N[] i18n) {
        ADD_TO_CART = I18N.Default.getStrings(i18n, "ADD_TO_CART", "Add to Cart");
    }

    /**
     * Both factories ignore the request and return an empty ProductUI, so the caller must set the
     * fields before render.
     */
    public static ProductUI getInstance(final HttpServletRequest request) {
        return new ProductUI();
    }

    public static ProductUI GetInstance(final HttpServletRequest request) {
        return new ProductUI();
    }

    /**
     * Copies references only, so collections and renderers are shared between src and dest.
     */
    public static void COPY(final ProductUI src, final ProductUI dest) {
        dest.product = src.product;
        dest.shop = src.shop;
        dest.feedback = src.feedback;
        dest.lists = src.lists;
        dest.my_lists = src.my_lists;
        dest.comments = src.comments;
        dest.login = src.login;
        dest.more_items = src.more_items;
        dest.similar_items = src.similar_items;
    }

    public String toString() {
        return "";
    }

    /**
     * Renders through Renderer.Util.toString and returns any exception as an "ERROR : " string.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return ("ERROR : " + e.getMessage());
        }
    }

    /**
     * Prints toString, which is always empty.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new ProductUI().toString());
    }

}
