/*
 * Runs the site editor of SiteEdit for a single shop under shop/<shop>/admin/edit/site. Access,
 * site id, home URL and edit URLs are all derived from the shop path variable. Named attributes
 * are read and written on the shop record through ShopProvider.
 */
package mm.app.controllers.site;

import javax.inject.Inject;

import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.site.shopSiteEdit")
@RequestMapping("/{sp:shop}/{shop}/admin/edit/site")
public class ShopSiteEdit extends SiteEdit {

	@Inject
	private ShopDAO shopDAO;

	/**
	 * Adapts a Shop to AttrProvider: getAttr and setAttr work only on the in-memory record, and
	 * nothing reaches the DAO until save runs. getAttr throws ClassCastException if the stored
	 * value is not a String.
	 */
	private static class ShopProvider implements AttrProvider {
		private Shop shop;
		private ShopDAO shopDAO;

		public ShopProvider(Shop shop, ShopDAO shopDAO) {
			this.shop = shop;
			this.shopDAO = shopDAO;
		}

		public ShopProvider(Shop shop) {
			this.shop = shop;
		}

		public String getAttr(String name) {
			return (String) shop.GET(name);
		}

		public void setAttr(String name, String value) {
			shop.SET(name, value);
		}

		public void save() {
			// The attribute map is passed back through setAttrs before the DAO writes the record's
			// attributes.
			shop.setAttrs(shop.getAttrs());
			shopDAO.updateAttrs(shop);
		}

	}

	@Override
	protected boolean allowed(ApplicationContext context) {
		// Only administrators of this shop pass; denial is signalled by the exception, never by
		// returning false.
		if (Permissions.isShopAdmin(context.GetLogin(), get_site_id(context))) {
			return true;
		}
		throw new AccessDeniedException("Not Permitted");
	}

	@Override
	protected String get_site_id(ApplicationContext context) {
		return mm.app.services.Services.getShop(context.getString("shop")).getSid();
	}

	@Override
	protected String get_edit_site_home_url(ApplicationContext context) {
		return "shop/" + context.getString("shop") + "/admin/edit/site";
	}

	@Override
	protected AttrProvider getAttrProvider(ApplicationContext context) {
		Shop shop = mm.app.services.Services.getShop(context.getString("shop"));
		return new ShopProvider(shop, shopDAO);
	}

	@Override
	protected AttrEditUrlProvider getAttrEditUrlProvider(ApplicationContext context) {
		return new AttrEditUrlProvider() {
			public String getEditUrl(String type, String name) {
				return "shop/" + context.getString("shop") + "/admin/edit/site/" + type + "/" + name;
			}
		};
	}
}
