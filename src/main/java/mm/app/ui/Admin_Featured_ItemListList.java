/*
 * Renders the admin form for ordering featured item lists: a localized headline with an add link,
 * then, when list has entries, one table row per entry with a remove cross and hidden item and
 * index inputs, followed by a Save button. list must be set before content runs, because content
 * reads it directly. render and the drag-and-drop script that renumbers the index inputs come from
 * Admin_Featured_ui.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemList;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Admin_Featured_ItemListList extends Admin_Featured_ui implements Renderer
{
    
    public Collection<ItemList> list;	


    /*
        msgid "Add Featured List"
        msgstr "Add Featured List"
    */
    public static String[] ADD_FEATURED_LIS17 = new String[]{
        "Add Featured List","Add Featured List","Add Featured List","Add Featured List"
    };

    /*
        msgid "Featured Lists"
        msgstr "Featured Lists"
    */
    public static String[] FEATURED_LISTS = new String[]{
        "Featured Lists","Featured Lists","Featured Lists","Featured Lists"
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
		// Selects the column of each label array, so it must stay below their length, which is
		// four until init replaces them.
		int _langIndex_ = _context_.getLangIndex();

		out.print("<div class=\"headline\"><h3>");
		out.print(FEATURED_LISTS[_langIndex_]);
		out.print("</h3><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/admin/add/featured/lists\" class=\"pull-right btn btn-default btn-sm\">");
		out.print(ADD_FEATURED_LIS17[_langIndex_]);
		out.print("</a></div><FORM method=\"POST\">");
// An empty list writes only the headline, the Util.ts output and an empty form, with no Save
// button.
if(!Validator.empty(this.list)){
		out.print("<div class=\"control-group\"><div class=\"controls\"><table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><tbody>");
		// Incremented before use, so indexes start at 1: three entries get 1, 2 and 3, the same
		// numbering the sortable script's i + 1 gives after a drag.
		int counter =0;
	for(ItemList itemList : this.list){
		final String id = itemList.getId();
		counter++;
		out.print("<tr id=\"tr-");
		out.print(Misc.html(id));
		// The cross deletes the whole row and its hidden inputs in the browser, so that entry is
		// not posted.
		out.print("\"><td><a href=\"#\" onclick=\"$('#tr-");
		out.print(Misc.html(id));
		out.print("').remove()\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/item/");
		out.print(Misc.html(id));
		out.print("\"><img src=\"");
		out.print(UI.img(itemList.getImg(),"icon"));
		out.print("\" title=\"");
		out.print(Misc.html(itemList.getTitle()));
		out.print("\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">");
		out.print(Misc.html(itemList.getTitle()));
		out.print("</span></a><input type=hidden name=item value='");
		out.print(Misc.html(id));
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
	// Replaces the three arrays, passing each field name as the key along with the English text.
	ADD_FEATURED_LIS17 = I18N.Default.getStrings(names,"ADD_FEATURED_LIS17","Add Featured List");
	FEATURED_LISTS = I18N.Default.getStrings(names,"FEATURED_LISTS","Featured Lists");
	SAVE = I18N.Default.getStrings(names,"SAVE","Save");
    }



    /**
     * Ignores the request and builds a new instance each call, unlike the shared instance in
     * Admin_Featured_ui.
     */
    public static Admin_Featured_ItemListList getInstance(HttpServletRequest request)
    {
	return new Admin_Featured_ItemListList();
    }

    public static Admin_Featured_ItemListList GetInstance(HttpServletRequest request)
    {
	return new Admin_Featured_ItemListList();
    }

    public static void COPY(final Admin_Featured_ItemListList source, final Admin_Featured_ItemListList target) 
    {
	// Copies the reference only, so source and target then share one collection.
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
            // Any exception becomes an ERROR : text instead of reaching the caller.
            return "ERROR : " + exception.getMessage();
        }
    }

    public static void main(String[] argv) throws Exception{
        
        final Admin_Featured_ItemListList temp = new Admin_Featured_ItemListList();
        System.out.println(temp.toString());
    }
    
}
