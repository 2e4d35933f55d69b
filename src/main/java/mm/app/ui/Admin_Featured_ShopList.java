/*
 * Renders the admin form for ordering featured shops: a localized headline and add link, then,
 * when list holds shops, a table with an Item column header. Each shop gets a row linking to
 * /shop/ plus its sid, with a remove cross and hidden item and index inputs, and a Save button
 * follows the table. list must be assigned first, since content reads it directly. The inherited
 * render calls content, and the script in Admin_Featured_ui handles drag ordering.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Shop;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Admin_Featured_ShopList extends Admin_Featured_ui implements Renderer
{
    
    public Collection<Shop> list;	


    /*
        msgid "Add Featured Shop"
        msgstr "Add Featured Shop"
    */
    public static String[] ADD_FEATURED_SHO17 = new String[]{
        "Add Featured Shop","Add Featured Shop","Add Featured Shop","Add Featured Shop"
    };

    /*
        msgid "Featured Shops"
        msgstr "Featured Shops"
    */
    public static String[] FEATURED_SHOPS = new String[]{
        "Featured Shops","Featured Shops","Featured Shops","Featured Shops"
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
		// Every label array is indexed by this value, so it must be a valid position, below four
		// until init swaps the arrays.
		int _langIndex_ = _context_.getLangIndex();

		out.print("<div class=\"headline\"><h3>");
		out.print(FEATURED_SHOPS[_langIndex_]);
		out.print("</h3><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/admin/add/featured/shops\" class=\"pull-right btn btn-default btn-sm\">");
		out.print(ADD_FEATURED_SHO17[_langIndex_]);
		out.print("</a></div><FORM method=\"POST\" class=\"form-horizontal bordered\">");
		// For an empty list the table and Save button are skipped, leaving the headline, the
		// Util.ts output and an empty form.
		if(!Validator.empty(this.list)){
			// Raised before each row is printed, so two shops get index values 1 and 2.
			int counter = 0;
			// The header row sits in thead, outside the tbody that the sortable script drags, so
			// it stays in place.
			out.print("<div class=\"control-group\"><div class=\"controls\"><table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><thead><tr><th></th><th>Item</th></tr></thead><tbody>");
			for(Shop shop : this.list){

				final String id = shop.getSid();
				counter++;
				out.print("<tr id=\"tr-");
				out.print(Misc.html(id));
				// The onclick removes the row whose id is tr- plus the sid, hidden inputs
				// included, so that shop is not submitted.
				out.print("\"><td><a href=\"#\" onclick=\"$('#tr-");
				out.print(Misc.html(id));
				out.print("').remove()\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/shop/");
				out.print(Misc.html(id));
				out.print("\"><img src=\"");
				out.print(UI.img(shop.getImg(),"icon"));
				out.print("\" title=\"");
				out.print(Misc.html(shop.getShop_name()));
				out.print("\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">");
				out.print(Misc.html(shop.getShop_name()));
				out.print("</span></a><input type=hidden name=item value='");
				out.print(Misc.html(id));
				// The position goes in a field named index_ plus the sid, with class index so the
				// script can renumber it.
				out.print("'><input type=hidden name=index_");
				out.print(Misc.html(id));
				out.print(" class=\"index\" value='");
				out.print(Misc.html(counter));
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
	// Fills the arrays from the given I18N sources, using each field's name as the key and its
	// English text.
	ADD_FEATURED_SHO17 = I18N.Default.getStrings(names,"ADD_FEATURED_SHO17","Add Featured Shop");
	FEATURED_SHOPS = I18N.Default.getStrings(names,"FEATURED_SHOPS","Featured Shops");
	SAVE = I18N.Default.getStrings(names,"SAVE","Save");
    }



    /**
     * Returns a new object on each call; the request is not read.
     */
    public static Admin_Featured_ShopList getInstance(HttpServletRequest request)
    {
	return new Admin_Featured_ShopList();
    }

    public static Admin_Featured_ShopList GetInstance(HttpServletRequest request)
    {
	return new Admin_Featured_ShopList();
    }

    public static void COPY(final Admin_Featured_ShopList source, final Admin_Featured_ShopList target) 
    {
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
        
        final Admin_Featured_ShopList temp = new Admin_Featured_ShopList();
        System.out.println(temp.toString());
    }
    
}
