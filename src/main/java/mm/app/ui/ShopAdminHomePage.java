/*
 * Renders a shop's admin home page. It shows an About Us heading with the shop description, then
 * the shop's address list with add, edit and remove controls. When Config.USE_LOCATION is set, a
 * service-locations section follows that links to the location manager and hands the list to
 * AdminLocationList. The caller must fill shop, addrs, locations and addr_form, because
 * getInstance and GetInstance return an empty page. render registers the page with the context as
 * a script provider, and __scripts passes addr_form and the shop's admin path to
 * ProfileHome.Scripts.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Address;
import mm.app.components.Shop;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.Customizable;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ShopAdminHomePage extends CustomizableRenderer 
	implements Renderer,Customizable,ScriptProvider
{
	/**
	 * Must be set before render or __scripts runs, since both read it (its description and hsid)
	 * without a null check.
	 */
	public Shop shop;
	public List<Address> addrs;
	/**
	 * Only rendered when Config.USE_LOCATION is true; otherwise it is ignored.
	 */
	public List<Address> locations;
	public AddAddressForm addr_form;
	/**
	 * Per-language labels indexed by ctx.getLangIndex(); the defaults hold four entries each.
	 */
	public static String[] ABOUT_US = new String[]{"About Us", "About Us", "About Us", "About Us"};
	public static String[] ADD_NEW_ADDRESS = new String[]{"Add New Address", "Add New Address", "Add New Address", "Add New Address"};
	public static String[] ADDRESSES = new String[]{"联系地址", "联系地址", "联系地址", "联系地址"};
	public static String[] EDIT_ADDRESS = new String[]{"Edit Address", "Edit Address", "Edit Address", "Edit Address"};
	public static String[] MANAGE_LOCATIONS = new String[]{"Manage Locations", "Manage Locations", "Manage Locations", "Manage Locations"};
	public static String[] PHONE = new String[]{"Phone", "Phone", "Phone", "Phone"};
	public static String[] REMOVE_ADDRESS = new String[]{"Remove Address", "Remove Address", "Remove Address", "Remove Address"};
	public static String[] SERVICE_LOCATION17 = new String[]{"Service Locations", "Service Locations", "Service Locations", "Service Locations"};
	
	public void render(PrintWriter out,ApplicationContext ctx)  throws IOException 
	{
		
		int l = ctx.getLangIndex();
		out.print("<div class=\"headline \"><h4>");
	out.print(ABOUT_US[l]);
out.print("</h4></div><p>");
	UI.br_txt(out, shop.getDescription());
	out.print("</p>");
		addrs(out,ctx,addrs);
		// Relative admin path for the shop, e.g. hsid abc gives shop/abc/admin; __scripts builds
		// the same string separately.
		String back_link = "shop/"+shop.getHsid()+"/admin";
		if(Config.USE_LOCATION)
		{
			ShopAdminHomePage.locations(out, ctx,locations, back_link);
		}
		// Registration comes last, after the markup, and hands this page to ctx so that its
		// __scripts can be called; shop and addr_form must still hold their values then.
		ctx.registerScriptProvider(this);
	}
public static void init(I18N[] def18n)
{
	ABOUT_US = I18N.Default.getStrings(def18n,"ABOUT_US", "About Us");
	ADD_NEW_ADDRESS = I18N.Default.getStrings(def18n,"ADD_NEW_ADDRESS", "Add New Address");
	ADDRESSES = I18N.Default.getStrings(def18n,"ADDRESSES", "联系地址");
	EDIT_ADDRESS = I18N.Default.getStrings(def18n,"EDIT_ADDRESS", "Edit Address");
	MANAGE_LOCATIONS = I18N.Default.getStrings(def18n,"MANAGE_LOCATIONS", "Manage Locations");
	PHONE = I18N.Default.getStrings(def18n,"PHONE", "Phone");
	REMOVE_ADDRESS = I18N.Default.getStrings(def18n,"REMOVE_ADDRESS", "Remove Address");
	SERVICE_LOCATION17 = I18N.Default.getStrings(def18n,"SERVICE_LOCATION17", "Service Locations");
}
	/**
	 * Puts back the built-in four-entry arrays, undoing any labels loaded by init.
	 */
	public static void initDefaultI18N() {
		ABOUT_US = new String[]{"About Us", "About Us", "About Us", "About Us"};
		ADD_NEW_ADDRESS = new String[]{"Add New Address", "Add New Address", "Add New Address", "Add New Address"};
		ADDRESSES = new String[]{"联系地址", "联系地址", "联系地址", "联系地址"};
		EDIT_ADDRESS = new String[]{"Edit Address", "Edit Address", "Edit Address", "Edit Address"};
		MANAGE_LOCATIONS = new String[]{"Manage Locations", "Manage Locations", "Manage Locations", "Manage Locations"};
		PHONE = new String[]{"Phone", "Phone", "Phone", "Phone"};
		REMOVE_ADDRESS = new String[]{"Remove Address", "Remove Address", "Remove Address", "Remove Address"};
		SERVICE_LOCATION17 = new String[]{"Service Locations", "Service Locations", "Service Locations", "Service Locations"};
		}
	/**
	 * The request is not read; both factory methods return a page with every field null.
	 */
	public static ShopAdminHomePage getInstance(HttpServletRequest request)
	{
		ShopAdminHomePage form = new ShopAdminHomePage();
		return form;
	}
	public static ShopAdminHomePage GetInstance(HttpServletRequest request)
	{
		ShopAdminHomePage form = new ShopAdminHomePage();
		return form;
	}
	/**
	 * Reference copy, so src and dst share the same Shop, lists and AddAddressForm; changing a
	 * list through one is seen through the other.
	 */
	public static void COPY(ShopAdminHomePage src,ShopAdminHomePage dst)
	{
		dst.shop=src.shop;
		dst.addrs=src.addrs;
		dst.locations=src.locations;
		dst.addr_form=src.addr_form;
	}
		
	/**
	 * Static so that other pages can reuse it; a null list still produces the heading, the add
	 * button and an empty OL.
	 */
	public static void addrs(PrintWriter out,ApplicationContext ctx,List<Address> addrs) throws IOException
	{
		int l=ctx.getLangIndex();
		out.print("<div class=\"headline headline-md\" id=\"set-addr\"><h4>");
	out.print(ADDRESSES[l]);
 out.print(
	"</h4>"
	+ "<a href=\"#AddAddress_modal\" id=\"admin-add-address-admin\" role=\"button\" class=\"btn btn-xs btn-default pull-right\" data-toggle=\"modal\">");
	out.print(ADD_NEW_ADDRESS[l]);
 out.print(
	"</a>"
	+ "</div>"
	+ "<OL class=\"clearfix row\" id=\"addrs\">");
		if(addrs!=null)
		{
			for(Address addr : addrs)
			{
				address(out,ctx,addr);
			}
		}
		out.print(
	"</OL>"
	);
	}

	/**
	 * Each list item gets an id of addr followed by the address id, e.g. id 42 gives addr42; the
	 * inner markup comes from address_inner.
	 */
	public static void address(PrintWriter out,ApplicationContext ctx,Address addr) throws IOException
	{
		int l=ctx.getLangIndex();
		out.print(
	"<LI class=\"col-xs-6\" id=\"addr");
	out.print(addr.getId());
 out.print(
	"\">");
		address_inner(out,ctx,addr);
		out.print(
	"</LI>"
	);
	}

	/**
	 * Writes the address block that goes inside the list item: name line, street,
	 * city/state/postcode, optional phone, and the remove and edit buttons.
	 */
	public static void address_inner(PrintWriter out,ApplicationContext ctx,Address addr) throws IOException
	{
		int l=ctx.getLangIndex();
		out.print(
	"<ADDRESS class=\"rounded-2x servive-block-default\" style=\"padding-left:1em\">"
	+ "<strong>");
	// Addresses whose uid starts with admin show the location name, and all others show the
	// contact name; e.g. uid admin7 shows the location name.
	out.print(Misc.html(addr.getUid().startsWith("admin")?addr.getLocation_name():addr.getContact_name()));
 out.print(
	" </strong><br>\n");
	out.print(Misc.html(addr.getStreet_address()));
 out.print(
	"<br>\n");
	out.print(Misc.html(addr.getCity()));
 out.print(
	", ");
	out.print(Misc.html(addr.getState()));
 out.print(
	" ");
	out.print(Misc.html(addr.getPostcode()));
 out.print(
	"<br>"
	);
			// The phone line, with its localized abbr title, is written only when the phone value
			// is not empty.
			if(!Validator.empty(addr.getPhone())){
				out.print(
	"<abbr title=\"");
	out.print(PHONE[l]);
 out.print(
	"\">P:</abbr> ");
	out.print(Misc.html(addr.getPhone()));
 out.print(
	"<br>"
	);
			}
			// The remove and edit buttons both carry the address id in rel and are told apart by
			// the rm_addr and edit_addr classes; the wrapping paragraph is id admin-edit-addr-
			// followed by that id.
			out.print(
	"<br><p id='admin-edit-addr-");
	out.print(addr.getId());
 out.print(
	"'>"
	+ "<a href=\"#\" rel=\"");
	out.print(addr.getId());
 out.print(
	"\" class=\"rm_addr tooltips btn btn-xs btn-default rounded-x\" data-toggle=\"tooltip\" title=\"");
	out.print(REMOVE_ADDRESS[l]);
 out.print(
	"\">x</a> &nbsp;\n"
	+ "<a href=\"#\" rel=\"");
	out.print(addr.getId());
 out.print(
	"\" class=\"edit_addr tooltips btn btn-xs btn-default rounded-x\" data-toggle=\"tooltip\" title=\"");
	out.print(EDIT_ADDRESS[l]);
 out.print(
	"\"><i class=\"fa fa-edit\"></i></a></p>"
	+ "</ADDRESS>"
	);
	}

	/**
	 * Prints the section heading and a link to context/back_link/locations, e.g. context /app with
	 * back_link shop/abc/admin gives /app/shop/abc/admin/locations, then delegates the list
	 * itself.
	 */
	public static void locations(PrintWriter out,ApplicationContext ctx,List<Address> locations, String back_link) throws IOException
	{
		int l = ctx.getLangIndex();
		out.print("<div class=\"headline headline-md\" id=\"set-addr\"><h4>");
	out.print(SERVICE_LOCATION17[l]);
 out.print(
	"</h4>"
	+ "<a href=\"");
	out.print(ApplicationConfig.getContext());
	out.print("/");
	out.print(Misc.html(back_link));
	out.print("/locations\" id=\"admin-add-address-admin\" role=\"button\" class=\"btn btn-xs btn-default pull-right\" >");
	out.print(MANAGE_LOCATIONS[l]);
 out.print(
	"</a>"
	+ "</div>"
	);
		// The list markup is produced entirely by AdminLocationList, which receives the same
		// back_link.
		AdminLocationList.__locations(out, ctx,locations, back_link);
	}
	
	
	/**
	 * Rebuilds back_link from shop rather than storing it, then has ProfileHome.Scripts write the
	 * page scripts using addr_form.
	 */
	@Override
	public void __scripts(PrintWriter out,ApplicationContext ctx) throws IOException
	{
		int l=ctx.getLangIndex();
		String back_link = "shop/"+shop.getHsid()+"/admin";
		ProfileHome.Scripts(out, ctx, addr_form,back_link);
	}
		
	/**
	 * Any exception from Renderer.Util.toString is returned as a string starting with ERROR :
	 * rather than thrown.
	 */
	public String asString()
	{
		try {
			return Renderer.Util.toString(this);
		} catch(Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}
	public static void main(String[] args) throws Exception
	{
		System.out.println(new ShopAdminHomePage().toString());
		
	}

}
