package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import mm.app.components.Address;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * The addresses (or service locations) managed from an admin page: the list with its add, edit
 * and remove controls, whose forms post to admin_url + "/add/address" etc.
 */
public class AdminLocationList implements Renderer, ScriptProvider {

	public List<Address> addrs;
	public AddAddressForm addr_form;
	public boolean is_location;
	/** The admin page the address URLs hang off; "admin" when not set. */
	public String admin_url;

	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// Created here when missing, so __scripts always has a form.
		if (addr_form == null) {
			addr_form = new AddAddressForm();
		}
		// The OR keeps a form already marked as a location from being switched off.
		addr_form.is_location = addr_form.is_location || is_location;
		ShopAdminHomePage.addrs(out, ctx, addrs);
		// Scripts are registered only when the list is rendered.
		ctx.registerScriptProvider(this);
	}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		ProfileHome.Scripts(out, ctx, addr_form, admin_url == null ? "admin" : admin_url);
	}

	/**
	 * The list of locations alone; back_link is the admin page they are managed from.
	 */
	public static void __locations(PrintWriter out, ApplicationContext ctx, List<Address> locations, String back_link)
			throws IOException {
		out.print("<OL class=\"clearfix row\" id=\"locations\">");
		// Null locations give an empty list.
		if (locations != null) {
			for (Address addr : locations) {
				ShopAdminHomePage.address(out, ctx, addr);
			}
		}
		out.print("</OL>");
	}
}
