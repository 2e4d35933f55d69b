/*
 * Renders a shop's top navigation bar with Home, Products, Photos, Events and Feedback links, plus
 * an Admin link only for logins that Permissions.isAdmin accepts for this shop. Each link targets
 * a path under the application context and the shop's hsid. The active tab is chosen from three
 * context parameters: sp for Products, op for Photos, Events and Feedback, and admin for Admin.
 * Labels come from static arrays indexed by the language index, and init can replace them.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Shop;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class ShopTopNav implements Renderer {
	public Shop shop;
	
	public static String[] ADMIN={"Admin", "Admin", "Admin", "Admin"};
	public static String[] EVENTS={"Events", "Events", "Events", "Events"};
	public static String[] FEEDBACK={"Feedback", "Feedback", "Feedback", "Feedback"};
	public static String[] PHOTOS={"Photos", "Photos", "Photos", "Photos"};
	public static String[] PRODUCTS={"Products", "Products", "Products", "Products"};
	
	
	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {
		// Each comparison below calls equals on the constant string, so a missing parameter that
		// comes back null gives false instead of throwing, and that tab stays inactive.
		int I=context.getLangIndex();String op=context.getString("op");String pn=context.getString("sp");String adm=context.getString("admin");String hsid=shop.getHsid();
		
		// The check uses both the current login and this shop, so the same user can see Admin on
		// one shop and not on another.
		boolean is_auth=Permissions.isAdmin(context.getLogin(), shop);

		out.print("<nav role=\"navigation\">");
		out.print("<div id=\"nav-banner-wrapper\">");
		
		out.print("<div id=\"nav-mega-menu\" class=\"navbar\">"
				+ "<div class=\"navbar-inner\">"
				+ "<div id=\"navbar-inner-wrapper\">"
				+ "<ul class=\"nav\">");
		out.print("<li><a href=\"");out.print(ApplicationConfig.getContext());
		out.print("/shop/");out.print(shop.getHsid());
		out.print("\" title=\"Home\" ><i id=\"nav-home-icon\" class=\"icon-home icon-large\"></i></a></li>");
		
		
		out.print("<li ");
		// Products is active when sp is search or item; for example, a page with sp=item
		// highlights Products whatever op holds.
		if("search".equals(pn) || "item".equals(pn))
			out.print("class=active");
		out.print("><a href=\"");out.print(ApplicationConfig.getContext());
		out.print("/shop/");out.print(Misc.html(hsid));
		out.print("/products\" class=\"phone-tool\" data-toggle=\"tooltip\" title=\"Products\"><i class=\"visible-phone icon-food\"></i>"
				+ "<span class=\"hidden-phone\">");
		out.print(PRODUCTS[I]);
		out.print("</span></a></li>");
		
		out.print("<li ");
		// Singular and plural both count, so op=photo on a single-photo page still highlights
		// Photos.
		if( "photos".equals(op) || "photo".equals(op))
			out.print("class=active");
		out.print("><a href=\"");out.print(ApplicationConfig.getContext());
		out.print("/shop/");out.print(Misc.html(hsid));
		out.print("/photos\" class=\"phone-tool\" data-toggle=\"tooltip\" title=\"Photos\"><i class=\"visible-phone icon-picture\"></i>"
				+ "<span class=\"hidden-phone\">");
		out.print(PHOTOS[I]);
		out.print("</span></a></li>");
		
		out.print("<li ");
		if( "events".equals(op) || "event".equals(op))
			out.print("class=active");
		out.print("><a href=\"");out.print(ApplicationConfig.getContext());
		out.print("/shop/");out.print(Misc.html(hsid));
		out.print("/events\" class=\"phone-tool\" data-toggle=\"tooltip\" title=\"Events\"><i class=\"visible-phone icon-calendar\"></i>"
				+ "<span class=\"hidden-phone\">");
		out.print(EVENTS[I]);
		out.print("</span></a></li>");
		
		
		out.print("<li ");
		if("feedback".equals(op))
			out.print("class=active");
		out.print("><a href=\"");out.print(ApplicationConfig.getContext());
		out.print("/shop/");out.print(Misc.html(hsid));
		out.print("/feedback\" class=\"phone-tool\" data-toggle=\"tooltip\" title=\"Feedback\"><i class=\"visible-phone icon-comment-alt\"></i>"
				+ "<span class=\"hidden-phone\">");
		out.print(FEEDBACK[I]);
		out.print("</span></a></li>");
		
		
		if(is_auth) {
			out.print("<li ");
			// Admin is highlighted only when the admin parameter is exactly "admin".
			if("admin".equals(adm))
				out.print("class=active");
			out.print("><a href=\"");out.print(ApplicationConfig.getContext());
			out.print("/shop/");out.print(Misc.html(hsid));
			// The Admin link opens the items page under the shop's admin path.
			out.print("/admin/items\" class=\"phone-tool\" data-toggle=\"tooltip\" title=\"Admin\"><i class=\"visible-phone icon-cog\"></i>"
					+ "<span class=\"hidden-phone\">");
			out.print(ADMIN[I]);
			out.print("</span></a></li>");
		}

		out.print(""
				+ "</ul></div></div></nav>");
	}
	


	/**
	 * Replaces each label array with the strings found for its key, with the English text as the
	 * default.
	 */
	public static void init(I18N[] i18n) {
		ADMIN=I18N.Default.getStrings(i18n, "ADMIN", "Admin");
		EVENTS=I18N.Default.getStrings(i18n, "EVENTS", "Events");
		FEEDBACK=I18N.Default.getStrings(i18n, "FEEDBACK", "Feedback");
		PHOTOS=I18N.Default.getStrings(i18n, "PHOTOS", "Photos");
		PRODUCTS=I18N.Default.getStrings(i18n, "PRODUCTS", "Products");
	}


/**
 * Both factory methods ignore the request and return a new instance with shop unset.
 */
public static ShopTopNav getInstance(HttpServletRequest req) {
return new ShopTopNav(); }
public static ShopTopNav GetInstance(HttpServletRequest req) {
return new ShopTopNav(); }
/**
 * n receives the same shop reference.
 */
public static void COPY(ShopTopNav o, ShopTopNav n) {
n.shop=o.shop;
} public ShopTopNav(){}
@Override public String toString() { return ""; }public String asString() {try{return Renderer.Util.toString(this);}catch(Exception ex){

return "ERROR : "+ex.getMessage(); }}
public static void main(String[] args) throws Exception{System.out.println(new mm.app.ui.ShopTopNav().toString());}
}
