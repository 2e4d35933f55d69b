/*
 * Renders an admin table of favorite products from the public list field. Each row links to
 * /item/<pid> and shows an icon, the product name localized for the session language, and hidden
 * inputs for the id and its position. render registers the instance as a script provider.
 * __scripts emits a jQuery handler that confirms in the session language, POSTs the id to
 * /ajax/like/item with add=false and a CSRF parameter, and removes the row only when the JSON
 * reply has no error.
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

public class Admin_Favorite_ProductList implements Renderer, ScriptProvider {
	public Collection<Product> list;

	/**
	 * Holds one message per language index; the four defaults are identical until init replaces
	 * the array with the strings I18N resolves for the key, using the same text as fallback.
	 */
	public static String[] ARE_YOU_SURE_ABO36 = {"Are you sure about remove this item?","Are you sure about remove this item?","Are you sure about remove this item?","Are you sure about remove this item?"};
	public static void init(I18N[] i18n) {
		ARE_YOU_SURE_ABO36 = I18N.Default.getStrings(i18n, "ARE_YOU_SURE_ABO36", "Are you sure about remove this item?");
	}

	public void render(PrintWriter out, ApplicationContext session) throws IOException {
		int lang = session.getLangIndex();
		if(!Validator.empty(list)) {
			out.print( "<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><tbody>" );
			int i = 0;
			for(Product e: list) {
				String id = e.getPid();
				i++;
				// UI.i18n picks the name for the session's language index, the same index
				// __scripts uses for the message.
				String name = UI.i18n(e.getName(),lang);

				out.print( "<tr id=\"tr-" );
				out.print(  Misc.html(id) );
				out.print( "\"><td><a href=\"#\" class=\"item-delete\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"" );
				out.print( ApplicationConfig.getContext() );
				out.print( "/item/" );
				out.print(  Misc.html(id) );
				out.print( "\"><img src=\"" );
				out.print( UI.img(e.getImages()
	, "icon") );
				out.print( "\" title=\"" );
				out.print(  Misc.html(name) );
				out.print( "\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">" );
				out.print(  Misc.html(name) );
				out.print( "</span></a><input type=hidden name=item value='" );
				out.print(  Misc.html(id) );
				out.print( "'><input type=hidden name=index_" );
				out.print(  Misc.html(id) );
				out.print( " class=\"index\" value='" );
				// i starts at 1, so the first product carries index 1.
				out.print(  Misc.html(i) );
				out.print( "'></td></tr>" );
			}
			out.print( "</tbody></table>" );
		}
		// Registration happens even when no table was printed.
		session.registerScriptProvider(this);
	}

	public static Admin_Favorite_ProductList getInstance(HttpServletRequest request) {
		return new Admin_Favorite_ProductList();
	}
	public static Admin_Favorite_ProductList GetInstance(HttpServletRequest request) {
		return new Admin_Favorite_ProductList();
	}
	public static void COPY(Admin_Favorite_ProductList from, Admin_Favorite_ProductList to) {
		to.list = from.list;
	}

	public String toString() {
		return "";
	}

	public void __scripts(PrintWriter out, ApplicationContext session) throws IOException {
		int lang = session.getLangIndex();
		// The script takes the row id tr-<pid>, drops the first three characters to get the pid,
		// and sends it as the item field.
		out.print( "<script>\n$(function(){\nfunction rm_item(elt, action){\nvar id = elt.closest(\"tr\").attr(\"id\");\nconsole.log(\"remove favorite id=\"+id)\nid = id.substring(3);\nif(confirm(\"" );
		// lang must be a valid index into ARE_YOU_SURE_ABO36; the message goes in as text inside a
		// JavaScript string literal.
		out.print( ARE_YOU_SURE_ABO36[lang] );
		out.print( "\")){\n$.ajax({\ntype: \"POST\",\nurl: \"" );
		out.print( ApplicationConfig.getContext() );
		out.print( "/ajax/like/item?add=false&" );
		out.print( mm.spring.UI.csrf_action(session) );
		out.print( " \",\ndataType: \"json\",\ndata:{item:id},\nsuccess: function(data){\nif(data.error)alert(data.error);\nelse {\n$(\"#tr-\"+id).remove();\n}\n}\n})\n}\n}\n$(\".item-delete\").click(function(){rm_item($(this),\"delete\");return false;});\n})\n</script>" );
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}
		catch(Exception e) {
			return "ERROR : " +e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new Admin_Favorite_ProductList().toString());
	}

}
