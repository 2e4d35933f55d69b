/*
 * Renders a shop's home page: a stylesheet link, an About Us heading over the shop's description,
 * and an Our Products heading followed by the product list. The product markup comes from the
 * ProductList renderer obtained from the context, which receives this object's products
 * collection. The headings come from label arrays indexed by the language index, and init can
 * replace them.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.app.components.Shop;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

public class ShopHomePage extends CustomizableRenderer implements Renderer {
	public Shop shop;
	public Collection<Product> products;
	
	public static String[] ABOUT_US={"About Us", "About Us", "About Us", "About Us"};
	public static String[] OUR_PRODUCTS={"Our Products", "Our Products", "Our Products", "Our Products"};
	
	
	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int I=context.getLangIndex();
		
		out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/pages/portfolio-v1.css\">");
		
		out.print("<div class=\"headline\"><h2>");
		out.print(ABOUT_US[I]);
		out.print("</h2></div>");
		// UI.br_txt writes the description straight to out, between the paragraph tags.
		out.print("<p>");UI.br_txt(out, shop.getDescription());out.print("</p>");
		out.print("<div class=\"headline\"><h2>");
		out.print(OUR_PRODUCTS[I]);
		out.print("</h2></div>");
		// ProductList is fetched through context.getInstance rather than constructed here, and its
		// products method writes into the same writer.
		ProductList pl=context.getInstance(ProductList.class);
		pl.products(out, context, products);
	}

	public static void init(I18N[] i18n) {
		ABOUT_US=I18N.Default.getStrings(i18n, "ABOUT_US", "About Us");
		OUR_PRODUCTS=I18N.Default.getStrings(i18n, "OUR_PRODUCTS", "Our Products");
	}


public static ShopHomePage getInstance(HttpServletRequest req) {
return new ShopHomePage(); }
public static ShopHomePage GetInstance(HttpServletRequest req) {
return new ShopHomePage(); }
/**
 * Copies shop and products by reference, so both instances share them.
 */
public static void COPY(ShopHomePage o, ShopHomePage n) {
n.shop=o.shop;n.products=o.products;
} public ShopHomePage(){}
/**
 * Any exception from Renderer.Util.toString becomes "ERROR : " plus its message.
 */
public String asString() {try{return Renderer.Util.toString(this);}catch(Exception ex){

return "ERROR : "+ex.getMessage(); }}
public static void main(String[] args) throws Exception{System.out.println(new mm.app.ui.ShopHomePage().toString());}
}
