/*
 * Renders a list of shops, one row per shop, each with a 100-pixel image linked to the shop and
 * the shop's escaped name and description. A null or empty shops collection writes nothing.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Shop;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ShopList implements Renderer {
	public Collection<Shop> shops;
	public long start;
	public long numFound;
	

	
	
	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {
		if(Validator.empty(shops))
			return;
		for(Shop shop : shops) {
			// Each shop is passed to Services.getFeaturedProducts before its row is written; the
			// row itself reads only the link, image, name and description.
			Services.getFeaturedProducts(shop);
			out.print("<DIV CLASS=\"row\" style=\"margin:1em 0; padding-bottom:1em;border-bottom: 1px solid #EEEEEE;\">");
			// The image column has the hidden-xs class, so on the smallest screens only the name
			// and description show.
			out.print("<div class=\"col-md-2 col-sm-3 hidden-xs\">");
			out.print("<a href=\"");
			out.print( ApplicationConfig.getContext() );
			out.print("/");
			out.print( UI.link(shop) );
			out.print("\">");
			out.print("<img class=\"img-polaroid\" src=\"");
			out.print( UI.img(shop) );
			out.print("\" style=\"width:100px;height:100px;\">");
			out.print("</a>");
			out.print("</div>");
			out.print("<div class=\"col-md-10 col-sm-9\">");
			out.print("<a href=\"");
			out.print( ApplicationConfig.getContext() );
			out.print("/");
			out.print( UI.link(shop) );
			out.print("\">");
			out.print("<b>");
			out.print(Misc.html(shop.getShop_name()));
			out.print("</b>");
			out.print("</a>");
			out.print("<p>");
			// The description is HTML-escaped first and newlines then become br tags, so
			// "Fresh\nLocal" is output as "Fresh<br>Local" and any markup in the text shows
			// literally.
			out.print(Misc.html(shop.getDescription()).replaceAll("\n", "<br>"));
			out.print("</p>");
			out.print("</div>");out.print("</DIV>");
			}
	
	
	}
	


public static ShopList getInstance(HttpServletRequest req) {
return new ShopList(); }
public static ShopList GetInstance(HttpServletRequest req) {
return new ShopList(); }
/**
 * Copies shops, start and numFound by reference into n.
 */
public static void COPY(ShopList o, ShopList n) {
n.shops=o.shops;n.start=o.start;n.numFound=o.numFound;
} public ShopList(){}
@Override public String toString() { return ""; }public String asString() {try{return Renderer.Util.toString(this);}catch(Exception ex){

return "ERROR : "+ex.getMessage(); }}
public static void main(String[] args) throws Exception{System.out.println(new mm.app.ui.ShopList().toString());}
}
