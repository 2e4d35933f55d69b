/*
 * Renders an admin table of item lists from the public list field. Each row links to /item/<id>
 * with a 40-pixel icon and the title, plus hidden inputs carrying the id and its position. The
 * remove link deletes the row in the browser only; this code sends no request.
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
import mm.util.Misc;
import mm.util.Validator;

public class Admin_Favorite_ItemListList implements Renderer {
	public Collection<ItemList> list;

	public void render(PrintWriter out, ApplicationContext session) throws IOException {
		if(!Validator.empty(list)) {
			out.print( "<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><tbody>" );
			int i = 0;
			for(ItemList e: list) {
				String id = e.getId();
				// i counts rows from 1 and is written into the index_<id> hidden input, so the
				// third entry carries index 3.
				i++;
				out.print( "<tr id=\"tr-" );
				out.print(  Misc.html(id) );
				// Removing the tr-<id> row also removes its hidden item and index inputs.
				out.print( "\"><td><a href=\"#\" onclick=\"$('#tr-" );
				out.print(  Misc.html(id) );
				out.print( "').remove()\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"" );
				out.print( ApplicationConfig.getContext() );
				out.print( "/item/" );
				out.print(  Misc.html(id) );
				out.print( "\"><img src=\"" );
				out.print( UI.img(e.getImg()
	, "icon") );
				out.print( "\" title=\"" );
				out.print(  Misc.html(e.getTitle()) );
				out.print( "\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">" );
				out.print(  Misc.html(e.getTitle()) );
				out.print( "</span></a><input type=hidden name=item value='" );
				out.print(  Misc.html(id) );
				out.print( "'><input type=hidden name=index_" );
				out.print(  Misc.html(id) );
				out.print( " class=\"index\" value='" );
				out.print(  Misc.html(i) );
				out.print( "'></td></tr>" );
			}
			out.print( "</tbody></table>" );
		}
	}

	public static Admin_Favorite_ItemListList getInstance(HttpServletRequest request) {
		return new Admin_Favorite_ItemListList();
	}
	public static Admin_Favorite_ItemListList GetInstance(HttpServletRequest request) {
		return new Admin_Favorite_ItemListList();
	}
	/**
	 * Copies only the list reference, so both instances share one collection.
	 */
	public static void COPY(Admin_Favorite_ItemListList from, Admin_Favorite_ItemListList to) {
		to.list = from.list;
	}

	public String toString() {
		return "";
	}

	/**
	 * Any rendering exception becomes an ERROR : string rather than propagating.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}
		catch(Exception e) {
			return "ERROR : " +e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new Admin_Favorite_ItemListList().toString());
	}

}
