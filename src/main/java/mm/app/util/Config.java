package mm.app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.Address;
import mm.app.components.ShoppingCart;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

/**
 * Static settings of the site. Values come from the settings (ApplicationConfig.getString), the
 * category tree from categories.txt and the delivery locations from locations.txt (nodes with
 * the attributes @lat and @lon) under the configuration root.
 */
public class Config {

	/**
	 * These static fields are read once, when the class loads. Settings changed later do not reach
	 * them.
	 */
	public static String COMPANY_HOST = ApplicationConfig.getString("COMPANY_HOST", "localhost:8080");
	public static String CURRENCY_SYMBOL = ApplicationConfig.getString("CURRENCY_SYMBOL", "$");
	public static String DEFAULT_COUNTRY = ApplicationConfig.getString("DEFAULT_COUNTRY", "United States");

	public static int HUGE_IMG_SIZE = 1024;
	public static int BIG_IMG_SIZE = 600;
	public static int SMALL_IMG_SIZE = 200;
	public static int TINY_IMG_SIZE = 64;

	public static int ITEMS_PER_PAGE = 20;
	public static int NUM_ITEMS_PP = 20;
	public static int NUM_LISTS_PP = 20;

	/** Kilometres from the nearest location within which delivery is offered. */
	public static double MAX_LOCAL_DISTANCE = Double.parseDouble(ApplicationConfig.getString("MAX_LOCAL_DISTANCE", "50"));

	public static boolean SCALE_ICON_WIDTH = false;
	public static boolean TEST_STRIPE = "true".equals(ApplicationConfig.getString("TEST_STRIPE", "false"));
	public static boolean USE_LOCATION = "true".equals(ApplicationConfig.getString("USE_LOCATION", "false"));

	/** Watermark images under the configuration root; null for none. */
	public static String WM_400_FILE = ApplicationConfig.getString("WM_400_FILE", null);
	public static String WM_200_FILE = ApplicationConfig.getString("WM_200_FILE", null);

	/**
	 * load_tree never returns null, so CATEGORIES is at worst an empty tree.
	 */
	public static TreeNode CATEGORIES = load_tree("categories.txt");

	/** Country name to ISO code. */
	public static Map<String, String> COUNTRIES = new TreeMap<String, String>();
	public static List<String> BIG_COUNTRIES_LIST = Arrays.asList("United States", "Canada");
	public static Set<String> BIG_COUNTRIES = new HashSet<String>(BIG_COUNTRIES_LIST);
	static {
		// Keyed by English display name, e.g. "Canada" to "CA". The TreeMap keeps the names
		// sorted, and if two codes share a name, the later code wins.
		for (String iso : Locale.getISOCountries()) {
			COUNTRIES.put(new Locale("", iso).getDisplayCountry(Locale.ENGLISH), iso);
		}
	}

	public static List<String> US_STATES = Arrays.asList("AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL",
			"GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
			"NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT",
			"VA", "WA", "WV", "WI", "WY");
	public static List<String> CA_STATES = Arrays.asList("AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE",
			"QC", "SK", "YT");
	public static List<String> PRICING_UNITS = Arrays.asList("each", "lb", "oz", "kg", "g", "dozen", "box", "bag");
	public static List<String> TIMEZONES = Arrays.asList(TimeZone.getAvailableIDs());

	/**
	 * Shop types: {key, label[, user type]}. The personal types (a shop of one user, with the
	 * user's uid as shop id) are "personal" and those naming the user type the owner becomes.
	 */
	public static String[][] SHOP_TYPE_OPTIONS = { { "personal", "Personal shop" }, { "gallery", "Gallery", "artist" },
			{ "shop", "Shop" } };

	/**
	 * Read at class load. A missing locations.txt gives an empty array, not null.
	 */
	public static LOC[] LOCS = load_locs();

	public static final String LOCATION_COOKIE = "LOCATION";

	/**
	 * A delivery location: a node of locations.txt, its id the location key.
	 */
	public static class LOC {
		private final TreeNode node;

		public LOC(TreeNode node) {
			this.node = node;
		}

		public TreeNode getTreeNode() {
			return node;
		}

		public double getLatitude() {
			// A value that is not a number makes parseDouble throw NumberFormatException.
			return Double.parseDouble(node.getString("lat"));
		}

		public double getLongitude() {
			return Double.parseDouble(node.getString("lon"));
		}
	}

	/**
	 * Order (and order item) status; toString() is the value stored in the order_status column.
	 */
	public static enum OrderStatus {
		NEW, PLAN, PREPARED, DELIVERED, FULFILLED, CANCELLED;

		/**
		 * An empty value means NEW. Any case is accepted ("delivered" gives DELIVERED), and an
		 * unknown name gives null rather than an exception.
		 */
		public static OrderStatus status(String s) {
			if (Validator.empty(s)) {
				return NEW;
			}
			try {
				return valueOf(s.toUpperCase());
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}

	private static TreeNode load_tree(String path) {
		try {
			TreeNode t = ApplicationConfig.getTreeNode(path, null);
			// A missing file (null) and a failed read both give an empty tree.
			return t == null ? new TreeNode() : t;
		} catch (Exception e) {
			return new TreeNode();
		}
	}

	private static LOC[] load_locs() {
		TreeNode[] nodes = load_tree("locations.txt").getChildren();
		List<LOC> locs = new ArrayList<LOC>();
		if (nodes != null) {
			for (TreeNode n : nodes) {
				locs.add(new LOC(n));
			}
		}
		return locs.toArray(new LOC[locs.size()]);
	}

	public static String abs_static_url(String path) {
		String h = ApplicationConfig.getStaticHost();
		if (h == null) {
			h = "";
		}
		if (!h.startsWith("http")) {
			h = "http://" + COMPANY_HOST + h;
		}
		return h + path;
	}

	/**
	 * Great-circle distance in kilometres.
	 */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dlat = Math.toRadians(lat2 - lat1), dlon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dlat / 2) * Math.sin(dlat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dlon / 2) * Math.sin(dlon / 2);
		// Haversine formula with an Earth radius of 6371 km. One degree of latitude comes to about
		// 111.2 km.
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Distance of the address to each of LOCS, in their order; null when there are no locations.
	 */
	public static double[] dists(Address addr) {
		if (LOCS.length == 0) {
			return null;
		}
		double[] d = new double[LOCS.length];
		for (int i = 0; i < LOCS.length; i++) {
			d[i] = distance(addr.getLatitude(), addr.getLongitude(), LOCS[i].getLatitude(), LOCS[i].getLongitude());
		}
		return d;
	}

	/**
	 * The location nearest to the address, or null when none lies within max_distance.
	 */
	public static LOC nearest(Address addr, double max_distance) {
		if (addr == null) {
			return null;
		}
		double[] d = dists(addr);
		LOC best = null;
		// max_distance shrinks to each match, so a later location must be at least as near to win.
		// Because the test is <=, a tie goes to the later one: distances 30, 20, 20 with a limit
		// of 50 pick the third.
		for (int i = 0; d != null && i < d.length; i++) {
			if (d[i] <= max_distance) {
				max_distance = d[i];
				best = LOCS[i];
			}
		}
		return best;
	}

	/**
	 * The primary address of the list (is_primary 'y'), else its first; null for none.
	 */
	public static Address primary(List<Address> addrs) {
		if (Validator.empty(addrs)) {
			return null;
		}
		for (Address a : addrs) {
			// The first address whose is_primary is "y", in any case, wins over later ones.
			if ("y".equalsIgnoreCase(a.getIs_primary())) {
				return a;
			}
		}
		return addrs.get(0);
	}

	public static TreeNode getCategories(ApplicationContext ctx, String filter) {
		return CATEGORIES;
	}

	public static String getLocation(HttpServletRequest request) {
		return ApplicationUtil.getCookieValue(request, LOCATION_COOKIE, null);
	}

	public static void setLocation(HttpServletResponse response, String location) {
		// A null location removes the cookie instead of setting it.
		if (location == null) {
			Misc.removeCookie(response, LOCATION_COOKIE);
		} else {
			Misc.addCookie(response, LOCATION_COOKIE, location);
		}
	}

	/**
	 * The row of SHOP_TYPE_OPTIONS of a personal shop type ([2] the user type, when given), else
	 * null.
	 */
	public static String[] getPersonalShopType(String shop_type) {
		for (String[] r : SHOP_TYPE_OPTIONS) {
			// "personal" matches on its key alone, other keys only when their row names a user
			// type. So "gallery" gives its row with "artist", and "shop" gives null.
			if (r[0].equals(shop_type) && ("personal".equals(r[0]) || r.length > 2)) {
				return r;
			}
		}
		return null;
	}

	public static ShoppingCart.Policy getShoppingCartPolicy() {
		return ShoppingCart.DEFAULT_POLICY;
	}

	public static String get_stripe_sk(ApplicationContext ctx) {
		return ApplicationConfig.getString("STRIPE_SK", null);
	}

	public static String get_stripe_pk(ApplicationContext ctx) {
		return ApplicationConfig.getString("STRIPE_PK", null);
	}

	/**
	 * Readable form of an order item's subscription type ("" for a one-off purchase).
	 */
	public static String subscription_str(String type) {
		if (Validator.empty(type)) {
			return "";
		}
		// For example, "monthly_box" gives "Monthly box" and "w" gives "W".
		return type.substring(0, 1).toUpperCase() + type.substring(1).replace('_', ' ');
	}
}
