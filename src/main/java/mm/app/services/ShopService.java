/*
 * Resolves shops for a request, checks admin rights on them, lists shops by city and totals a
 * shop's products by category. get_shop(context) caches the shop it finds in the context under
 * "__SHOP__", so later calls in the same context, including get_shop_4_admin, reuse it. String ids
 * go through Services.getShopHid, which means the static Services bean must already be set up.
 */
package mm.app.services;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.util.Config;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.util.v.SI;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Service;

@Service
public class ShopService {

	@Inject
	private ShopDAO shopDAO;

	@Inject
	private ProductDAO productDAO;

	public List<Shop> getShopsByLocation(String city, ApplicationContext context) {
		// always the first page
		int page = 0;
		int limit = Config.ITEMS_PER_PAGE;
		int offset = page * limit;
		// With no city the first page of all shops is returned.
		if (city != null)
			return shopDAO.getShops4City(city, limit, offset);
		else
			return shopDAO.getShops(limit, offset);
	}

	public final Shop get_shop(ApplicationContext context) {
		Shop shop = (Shop) context.get("__SHOP__");
		// A cached null does not count as a hit, so a shop that is not found is looked up again on
		// each call.
		if (shop != null)
			return shop;
		shop = get_shop(context.getString("shop"));
		context.set("__SHOP__", shop);
		return shop;
	}

	public final Shop get_shop(String id) {
		// Turns a generated id into its hsid first, so both id forms end in the hsid lookup.
		String sid = Services.getShopHid(id);
		return shopDAO.findByPKHsid(sid);
	}

	public final Shop get_shop_4_admin(ApplicationContext context) {
		Shop shop = get_shop(context);
		// A missing shop gives null; an existing shop the login may not administer gives
		// AccessDeniedException.
		if (shop == null)
			return null;
		if (Permissions.isAdmin(context.GetLogin(), shop))
			return shop;
		else
			throw new AccessDeniedException("Not Permitted");
	}

	/**
	 * Each row's category string may hold several categories separated by "|", and each one gets
	 * the row's count. For example, rows ("a|b", 3) and ("a", 2) give a=5 and b=3.
	 */
	public final Map<String, Integer> getProductCategories(Shop shop) {
		Collection<SI> cats = productDAO.countShopProductsByCategories(shop.getSid());
		Map<String, Integer> ret = new HashMap<String, Integer>();
		for (SI i : cats) {
			for (String category : i.s1.split("\\|")) {
				Integer s = ret.get(category);
				ret.put(category, s == null ? i.i1 : i.i1 + s);
			}
		}
		return ret;
	}

}
