/*
 * Renders the admin form for ordering featured products: a localized headline and an add link,
 * then, if list holds products, one table row each with a thumbnail from getImages, the product
 * name, a remove cross and hidden item and index inputs, followed by a Save button. Callers fill
 * list before content runs. Admin_Featured_ui supplies render and the script that makes the
 * #list_items rows draggable and renumbers their index inputs.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Admin_Featured_ProductList extends Admin_Featured_ui implements Renderer
{
    
    public Collection<Product> list;	


    /*
        msgid "Add Featured Product"
        msgstr "Add Featured Product"
    */
    public static String[] ADD_FEATURED_PRO20 = new String[]{
        "Add Featured Product","Add Featured Product","Add Featured Product","Add Featured Product"
    };

    /*
        msgid "Featured Products"
        msgstr "Featured Products"
    */
    public static String[] FEATURED_PRODUCT17 = new String[]{
        "Featured Products","Featured Products","Featured Products","Featured Products"
    };

    /*
        msgid "Save"
        msgstr "Save"
    */
    public static String[] SAVE = new String[]{
        "Save","Save","Save","Save"
    };

	public void content(PrintWriter out,ApplicationContext _context_) throws IOException
	{
		// Used as the array position for every label below, so it has to be smaller than their
		// length, which starts at four.
		int _langIndex_ = _context_.getLangIndex();

		out.print("<div class=\"headline\"><h3>");
		out.print(FEATURED_PRODUCT17[_langIndex_]);
		out.print("</h3><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/admin/add/featured/products\" class=\"pull-right btn btn-default btn-sm\">");
		out.print(ADD_FEATURED_PRO20[_langIndex_]);
		out.print("</a></div><FORM method=\"POST\" >");
 // When list is empty no table or Save button is written, but the Util.ts output and the form tags
 // still are.
 if(!Validator.empty(list)){
		out.print("<div class=\"control-group\"><div class=\"controls\"><table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><tbody>");
		// Starts at 0 and is raised before printing, so the first row posts 1 and the fifth posts
		// 5.
		int count = 0;
	           for(Product product : list){
		final String pid = product.getPid();
		count++;
		// The tr id is tr- plus the pid, which the remove link's jQuery selector targets to drop
		// this row on the client side.
		out.print("<tr id=\"tr-");
		out.print(Misc.html(pid));
		out.print("\"><td><a href=\"#\" onclick=\"$('#tr-");
		out.print(Misc.html(pid));
		out.print("').remove()\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/item/");
		out.print(Misc.html(pid));
		out.print("\"><img src=\"");
		out.print(UI.img(product.getImages(),"icon"));
		out.print("\" title=\"");
		out.print(Misc.html(product.getName()));
		out.print("\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">");
		out.print(Misc.html(product.getName()));
		// Every row submits its pid under the shared name item and its 1-based position under
		// index_ followed by the pid.
		out.print("</span></a><input type=hidden name=item value='");
		out.print(Misc.html(pid));
		out.print("'><input type=hidden name=index_");
		out.print(Misc.html(pid));
		out.print(" class=\"index\" value='");
		out.print(Misc.html(count));
		out.print("'></td></tr>");
               }
               out.print("</tbody></table></div></div><button type=submit name=submit>");
               out.print(SAVE[_langIndex_]);
               out.print("</button>");

         }
		out.print(Util.ts(_context_));
		out.print("</form>");
	}

    /*
      Sets up the language strings
    */
    public static void init(I18N[] names)
    {
	// Overwrites the label arrays with lookups keyed by the field names, each given its English
	// text.
	ADD_FEATURED_PRO20 = I18N.Default.getStrings(names,"ADD_FEATURED_PRO20","Add Featured Product");
	FEATURED_PRODUCT17 = I18N.Default.getStrings(names,"FEATURED_PRODUCT17","Featured Products");
	SAVE = I18N.Default.getStrings(names,"SAVE","Save");
    }



    public static Admin_Featured_ProductList getInstance(HttpServletRequest request)
    {
	return new Admin_Featured_ProductList();
    }

    /**
     * Same as getInstance: a fresh object on each call, with the request unused.
     */
    public static Admin_Featured_ProductList GetInstance(HttpServletRequest request)
    {
	return new Admin_Featured_ProductList();
    }

    public static void COPY(final Admin_Featured_ProductList source, final Admin_Featured_ProductList target) 
    {
	// Reference assignment: afterwards both objects hold the same product collection.
	target.list = source.list;
    }

    /**
     * Returns object as a template fragment
     */
    
    public String asString(){
        try
        {
            return Util.toString(this);
        }
        catch (Exception exception)
        {
            return "ERROR : " + exception.getMessage();
        }
    }

    public static void main(String[] argv) throws Exception{
        
        final Admin_Featured_ProductList temp = new Admin_Featured_ProductList();
        System.out.println(temp.toString());
    }
    
}
