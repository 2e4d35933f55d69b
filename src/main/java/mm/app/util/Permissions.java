/*
 * Answers permission questions from a user's role string, which is a '$'-separated list of role
 * names, and from ownership fields of shops, stories and orders. contains does the role matching
 * for the role checks, and addRole and removeRole edit strings in the same format. A global admin
 * passes every check except isGalleryAdmin.
 */
package mm.app.util;

import java.io.IOException;

import mm.app.components.Order;
import mm.app.components.OrderItem;
import mm.app.components.Shop;
import mm.app.components.Story;
import mm.app.services.Services;
import mm.application.ApplicationUser;
import mm.util.Validator;

public class Permissions {
	private static final char SEP = '$';
	public static boolean isAdmin(ApplicationUser user) {
		return user != null && contains(user.getRole(), "admin");
	}
	public static boolean isGalleryAdmin(ApplicationUser user) {
		return user != null && contains(user.getRole(), "gadmin");
	}
	public static final boolean contains(String role, String pattern) {
		if (role == null || pattern == null)
			return false;
		// A match counts only at the start or right after a '$'. For role "gadmin", "admin" is
		// found at 1 and rejected, and the search from 2 finds nothing, so the result is false.
		// For "shop$admin" the match at 5 follows '$', so the result is true.
		int q = role.indexOf(pattern);
		// skip matches that do not start a role entry
		while (q > 0 && role.charAt(q - 1) != SEP)
			q = role.indexOf(pattern, q + 1);
		return q >= 0;
	}
	public static final String addRole(String s, String a) {
		if (Validator.empty(a))
			return s;
		// An empty s yields a alone, so no leading '$' appears. Duplicates are not checked.
		if (Validator.empty(s)) {
			return a;
		}
		return s + SEP + a;
	}
	public static final String removeRole(String s, String a) {
		if (Validator.empty(s) || Validator.empty(a))
			return s;
		if (s.indexOf(a) < 0)
			return s;
		// '$' is a regex metacharacter, hence the \Q..\E quoting. Empty entries and exact matches
		// are dropped, so removeRole("admin$$gadmin", "admin") gives "gadmin".
		String []es = s.split("\\Q" + SEP + "\\E");
		StringBuilder sb = new StringBuilder();
		for (String ss : es) {
			if (Validator.empty(ss) || ss.equals(a))
				continue;
			if (sb.length() > 0)
				sb.append(SEP);
			sb.append(ss);
		}
		s = sb.toString();
		if (s.startsWith("" + SEP)) {
			s = s.substring(1);
		}
		return s;
	}
	public static boolean canCreateShop(ApplicationUser user) {
		return isAdmin(user) || contains(user.getRole(), "shopadmin");
	}
	/**
	 * Context related:
	 * If user is shop admin
	 * @param user
	 * @param s
	 * @return true if the user created or administers the shop
	 */
	public static boolean isAdmin(ApplicationUser user, Shop s) {
		if (user == null)
			return false;
		if (s.getCreator().equals(user.getUid()))
			return true;
		return isShopAdmin(user, s.getSid());
	}
	public static boolean isShopAdmin(ApplicationUser user, String shop_id) {
		if (user == null)
			return false;
		if (isAdmin(user))
			return true;
		Shop shop = null;
		// A lookup failure is printed and treated like a missing shop, giving false.
		try {
			shop = Services.getShop(shop_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (shop == null)
			return false;
		if (shop.getCreator().equals(user.getUid()))
			return true;

		return false;
	}
	public static boolean isAdmin(ApplicationUser user, Story s) {
		if (user == null)
			return false;
		if (isAdmin(user))
			return true;
		return s.getSubmitBy().equals(user.getUid());
	}
	/**
	 * The location argument is not consulted; only the global admin role decides.
	 */
	public static boolean isLocationAdmin(ApplicationUser user, String location) throws IOException {
		if (isAdmin(user)) {
			return true;
		}
		return false;
	}
	public static boolean canDeliver(ApplicationUser user, OrderItem item) throws IOException {
		return isLocationAdmin(user, item.getDelivery_location());
	}
	public static boolean canEditOrder(ApplicationUser u, Order o) {
		if (u == null || o == null)
			return false;
		if (u.getUid().equals(o.getCustomer_id()))
			return true;
		if (isAdmin(u))
			return true;
		return false;
	}
}
