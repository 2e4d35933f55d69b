/*
 * Models a shopper's cart as a list of per-shop sub-carts, and converts it to and from JSON and a
 * stored Cart record. data2item turns a product into an Item. getItem then sets the quantity,
 * note, subscription type and the option choices taken from the request. addUp sends each item to
 * the sub-cart whose shop_id matches, creating that sub-cart if there is none. Costs, item counts
 * and emptiness are sums or checks over the sub-carts. cart2data stores the whole cart as the JSON
 * string from toJS, and data2cart rebuilds it with fromJS before copying id, user, status and
 * order type from the record.
 */
package mm.app.components;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.Services;
import mm.app.ui.Formats;
import mm.application.ApplicationUtil;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShoppingCart {
	static Logger LOG = LoggerFactory.getLogger(ShoppingCart.class);
	
	/**
	 * Each new cart gets a fresh id from ApplicationUtil.uuid; data2cart overwrites it with the
	 * stored id after parsing.
	 */
	public String cart_id = ApplicationUtil.uuid();	
	public String getCart_id() { return cart_id; }

	public String user_id;
	public String status = "new";
	/**
	 * Joins the sub-carts' shop ids in iteration order with underscores, e.g. shops A then B give
	 * "A_B". Returns null when Validator.empty reports no sub-carts. cart2data stores the result
	 * as the record's shop id.
	 */
	public String getShop_ids() {
		if (Validator.empty(carts)) return null;
		final StringBuilder b = new StringBuilder();
		boolean first = true;
		for (final SubShoppingCart cart : carts) {
			if (first) first = false;
			else b.append("_");
			b.append(cart.shop_id);
		}
		return b.toString();
	}
	
	public String shipping_method;
	public JSONObject shipping_details;
	public float shipping_cost;
	/**
	 * Returns whether adding or removing a quantity of an item, with a note, is allowed.
	 */
	public static interface Policy {
		public boolean add(String itemid, float quantity, final String note);
		public boolean remove(String itemid, float quantity, final String note);
	}	
	/**
	 * The default policy allows every add and every remove.
	 */
	public static Policy DEFAULT_POLICY = new Policy() {
		@Override
		public boolean add(String itemid, float quantity, final String note) {
			return true;
		}
		@Override
		public boolean remove(String itemid, float quantity, final String note) {
			return true;
		}
	};
	
	/**
	 * Pairs a key with a display name; cart2data stores the key and get_order_type parses it back.
	 */
	public static enum OrderType {
		PICKUP("pickup", "自己来取"), DELIVERY("delivery", "配送"), EAT_IN("eat_in", "在餐馆吃");
		private String key;
		private String name;
		public String getKey() { return key; }
		public String getName() { return name; }
		private OrderType(String key, String name) { this.key = key; this.name = name; }
	}
	/**
	 * All three order types, in declaration order.
	 */
	public static ShoppingCart.OrderType[] ORDER_TYPES = new OrderType[] {
		OrderType.PICKUP, OrderType.DELIVERY, OrderType.EAT_IN
	};
	
	public OrderType order_type = OrderType.PICKUP;
	
	/**
	 * Maps the subscription type codes "1", "2" and "3" to period suffixes; any other value, null
	 * included, gives an empty string.
	 */
	public static String subscription_description(String type) {
		if ("1".equals(type)) return "/week";
		else if ("2".equals(type)) return "/2 weeks";
		else if ("3".equals(type)) return "/4 weeks";
		else return "";
	}
	
	/**
	 * An option of an item, held in the parallel arrays choices, cost and selected, which share
	 * one index: choice i costs cost[i] and is chosen when selected[i] is true. The arrays stay
	 * null until the first addChoice or fromJS.
	 */
	public static class ItemOption {
		public String id; // option id const
		public String name; // option name 
		public String[] choices; //possible choices
		public float[] cost; //cost of the choices
		public boolean selected[]; //the options the end user selected
		public boolean multiple; // can multiple choices be picked
		public boolean required;
		public ItemOption( String option_id, String option_name, boolean multiple, boolean required) {
			this.id = option_id; this.name = option_name;
			this.multiple = multiple;
			this.required = required;
		}
		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append(id).append(" ").append(name).append("\n");
			if (choices != null)  
			for (int i = 0; i < choices.length; ++i) b.append(choices[i]).append("===").append(cost[i]).append("\n");
			return b.toString();
		}
		/**
		 * Grows all three parallel arrays by one, copies the existing entries and appends the new
		 * choice unselected; e.g. two choices become three, with the new one at index 2. Each call
		 * reallocates, so adding n choices copies on the order of n squared elements.
		 */
		public void addChoice(String c, float k) {
			int L = choices == null ? 1 : (choices.length+1);
			String[] a1 = new String[L];
			float[] a2 = new float[L];
			boolean[] a3 = new boolean[L];
			if (L > 1) {
				System.arraycopy(choices, 0, a1, 0, L-1);
				System.arraycopy(cost, 0, a2, 0, L-1);
				System.arraycopy(selected, 0, a3, 0, L-1);
			}
			a1[L-1] = c; a2[L-1] = k;
			choices = a1; cost = a2; selected = a3;
		}
		/**
		 * Uses short keys: m and r are 1 or 0 for multiple and required, and each choice carries
		 * name and c for its cost. s=1 is written only for selected choices, and fromJS reads a
		 * missing s as 0.
		 */
		public JSONObject toJS() {
			final JSONObject o = new JSONObject();
			o.put("id", this.id);
			o.put("name", this.name);
			o.put("m", multiple?1:0);
			o.put("r", required?1:0);
			final JSONArray a = new JSONArray();
			if (this.choices != null) {
				for (int i = 0; i < choices.length; ++i) {
					final JSONObject _c = new JSONObject();
					_c.put("name", choices[i]);
					_c.put("c", cost[i]);
					if (selected[i]) _c.put('s', 1);
					a.add(_c);
				}
			}
			o.put("choices", a);
			return o;
		}
		/**
		 * Rebuilds an option from toJS output. id, name and choices are required; m, r and s
		 * default to 0, so missing flags mean false. Choice costs are read as double and narrowed
		 * to float.
		 */
		public static ItemOption fromJS(JSONObject o) {
			ItemOption _o = new ItemOption(o.getString("id"), o.getString("name"), 
					1 == o.optInt("m", 0), 1 == o.optInt("r", 0));
			final JSONArray cs = o.getJSONArray("choices");
			_o.choices = new String[cs.size()];
			_o.cost = new float[_o.choices.length];
			_o.selected = new boolean[_o.choices.length];
			for (int i = 0; i < _o.choices.length; ++i) {
				final JSONObject _c = cs.getJSONObject(i);
				_o.choices[i] = _c.getString("name");
				_o.cost[i] = (float)_c.getDouble("c");
				_o.selected[i] = 1 == _c.optInt("s", 0);
			}
			return _o;
		}
	}
	
	/**
	 * The line cost is quantity times the unit cost, where the unit cost is base_cost plus the
	 * costs of the selected choices.
	 */
	public static class Item { //A product in the cart with quantity, note and options
		public String id;
		public String shop_id;
		public String name;
		public String unit;
		public String description;
		public float quantity;
		public float base_cost; //the price of one unit before options
		public Collection<ItemOption> options; // the possible item options: list of ItemOption
		public String note;
		public String subscription_type;
		
		/**
		 * Sets only id, name and base cost; quantity starts at 0 and options at null until callers
		 * set them.
		 */
		public Item(String n, String name, float cost) {
			this.id = n; this.name = name; this.base_cost = cost;
		}
		
		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("id=").append(id).append(" name=").append(name).append(" subscription=").append(subscription_type);
			b.append(" note=").append(note).append(" options=").append(getOptionsJS());
			b.append(" unit=").append(unit);
			return b.toString();
		}
		
		public void addOption(ItemOption option) {
			if (options == null) options = new LinkedList<ItemOption>();
			options.add(option);
		}		
		/**
		 * Adds the cost of every selected choice of every option to base_cost; e.g. base 5.0 with
		 * a selected 1.5 choice gives 6.5. Every option must have its choices and selected arrays
		 * set.
		 */
		public float getUnitCost() {
			float c = base_cost;
			if (options != null) for (final ItemOption io : options) 
				for (int i = 0; i < io.choices.length; ++i) 
					if (io.selected[i]) c += io.cost[i];
			return c;
		}
		/**
		 * Lowest possible unit price: base_cost plus the cheapest choice of each required option,
		 * whatever is selected. Optional options add nothing. A required option with no choices
		 * leaves m at Float.MAX_VALUE and is skipped. E.g. base 5 with a required option costing 1
		 * or 2 gives 6.
		 */
		public float getMinCost() {
			float c = base_cost;
			if (options != null) for (final ItemOption io : options) {
				if (!io.required) continue;
				float m = Float.MAX_VALUE;
				for (int i = 0; i < io.choices.length; ++i) {					
					if (io.cost[i] < m) m = io.cost[i];
				}
				if (m < Float.MAX_VALUE) c += m;
			}
			return c;
		}
		
		/**
		 * E.g. quantity 2 at a unit cost of 6.5 gives 13.0.
		 */
		public float getCost() {
			return this.quantity * getUnitCost();
		}
		/**
		 * Stores base_cost under cost, not the unit cost with options. The selections travel
		 * inside opts, so getUnitCost can be recomputed after fromJS.
		 */
		public JSONObject toJS() {
			final JSONObject o = new JSONObject();
			o.put("id", this.id);
			o.put("shop_id", this.shop_id);
			o.put("subtype", this.subscription_type);
			o.put("name", this.name);
			o.put("unit", this.unit);
			o.put("desc", this.description);
			o.put("num", this.quantity);
			o.put("cost", this.base_cost);
			o.put("note", this.note);
			o.put("opts", getOptionsJS());
			return o;
		}
		/**
		 * id, name, cost, num and opts are required; the other string fields default to empty
		 * strings, not null.
		 */
		public static Item fromJS(JSONObject o) {
			Item i = new Item(o.getString("id"), o.getString("name"), (float)o.getDouble("cost"));
			i.description = o.optString("desc","");
			// Quantity is read back as a float, so a fractional quantity written by toJS is
			// kept on reload.
			i.quantity = (float)o.getDouble("num");
			i.note = o.optString("note","");
			i.unit = o.optString("unit","");
			i.shop_id = o.optString("shop_id", "");
			i.subscription_type = o.optString("subtype","");
			i.setOptionsFromJS(o.getJSONArray("opts"));
			return i;
		}
		/**
		 * Linear search by option id; returns null when no option matches.
		 */
		public ItemOption getOption(String id) {
			for (final ItemOption o : options) {
				if (o.id.equals(id)) return o;
			}
			return null;
		}
		public JSONArray getOptionsJS() {
			final JSONArray a = new JSONArray();
			if (options == null) return a;
			for (final ItemOption o : options) {
				a.add(o.toJS());
			}
			return a;
		}
		/**
		 * Always replaces options with a new list, so null or empty input leaves an empty list
		 * rather than null.
		 */
		public void setOptionsFromJS(JSONArray a) {
			options = new LinkedList<ItemOption>();
			if (a == null || a.size() == 0) return;
			for (int i = 0; i < a.size(); ++i) {
				final JSONObject o = a.getJSONObject(i);
				options.add(ItemOption.fromJS(o));
			}
		}
	}
	
	/**
	 * Sub-carts; addUp keeps one per shop id.
	 */
	public Collection<SubShoppingCart> carts;
	
	public ShoppingCart() {
		carts = new LinkedList<SubShoppingCart>();
	}
	
	/**
	 * Returns the first sub-cart with the given shop id, or null.
	 */
	public SubShoppingCart getSubCart(String shop_id) throws IOException {
		for (final SubShoppingCart cart : carts) {
			if (cart.shop_id.equals(shop_id)) {
				return cart;
			}
		}
		return null;
	}
	
	/**
	 * Asks each sub-cart in turn to remove the item and stops at the first that reports success,
	 * so at most one sub-cart is changed.
	 */
	public boolean removeItem(String item_id) {
		for (final SubShoppingCart cart : carts) {
			if (cart.removeItem(item_id)) return true;
		}
		return false;
	}
	
	/**
	 * Builds an item with nothing selected and quantity 0 from a product record. When the
	 * product's options string is present, it is parsed as a JSON array in the ItemOption.fromJS
	 * layout.
	 */
	public static Item data2item(Product p) {
		if (p == null) return null;
		Item i = new Item(p.getPid(), p.getName(), (float)p.getPrice());
		String options = p.getOptions();
		i.unit = p.getUnit();
		i.shop_id = p.getShop_id();		
		if (options != null) {
			JSONArray o = JSONArray.fromObject(options);
			i.setOptionsFromJS(o);
		}
		return i;
	}
	
	/**
	 * Unknown or null keys fall back to DELIVERY, while the field itself defaults to PICKUP.
	 */
	private static OrderType get_order_type(String t) {
		if ("pickup".equals(t)) return OrderType.PICKUP;
		else if ("delivery".equals(t)) return OrderType.DELIVERY;
		else if ("eat_in".equals(t)) return OrderType.EAT_IN;
		else return OrderType.DELIVERY;
	}
	
	/**
	 * Parses the record's items_details, which holds what toJS wrote. The cart_id argument
	 * replaces the random id, and the record's status replaces the one read from JSON.
	 */
	public static ShoppingCart data2cart(Cart c, String cart_id) {
		if (c == null) return null;
		ShoppingCart cart = ShoppingCart.fromJS(JSONObject.fromObject(c.getItems_details()));
		cart.cart_id = cart_id;
		cart.user_id = c.getUser_id();
		cart.status = c.getStatus();
		cart.order_type = get_order_type(c.getOrder_type());
		return cart;
	}

	/**
	 * Inverse of data2cart; the full cart, shipping data included, goes into items_details.
	 */
	public static Cart cart2data(ShoppingCart x) {
		Cart c = new Cart();
		c.setCart_id(x.cart_id);
		c.setUser_id(x.user_id);
		c.setStatus(x.status);
		c.setShop_id(x.getShop_ids());
		c.setOrder_type(x.order_type.getKey());
		c.setItems_details((x.toJS()).toString());
		return c;
	}
		
	
	private static Item newItem(String itemId) throws IOException {
		return data2item(Services.getProduct(itemId));
	}
	
	/**
	 * Reads the item, type, quantity and note parameters. A multiple-choice option selects choice
	 * i when parameter opt_<id>_<i> is non-empty. A single-choice option reads opt_<id> as a
	 * choice index, e.g. opt_size=1 selects choice 1 of option size; indices out of range are
	 * ignored and a non-numeric value throws NumberFormatException. Returns null when there is no
	 * item parameter or no product is found.
	 */
	public static Item getItem(HttpServletRequest r) throws IOException {
		String item_id = r.getParameter("item");
		if (Validator.empty(item_id)) return null;
		Item item = getItem(item_id, r.getParameter("type"), Formats.parse_float(r.getParameter("quantity")),
				r.getParameter("note"));
		if (item != null && !Validator.empty(item.options)) {
			//Figure out the options
			for (final ItemOption opt : item.options) {
				String opt_id = opt.id;
				if (opt.multiple) {
					for (int i = 0; i < opt.choices.length; ++i) {
						String v = r.getParameter("opt_" + opt_id + "_" + i);
						if (!Validator.empty(v)) {
							opt.selected[i] = true;
						}
					}
				} else {
					String v = r.getParameter("opt_" + opt_id);					
					if (!Validator.empty(v)) {
						int cc = Integer.parseInt(v);
						if (cc >= 0 && cc < opt.selected.length) {
							opt.selected[cc] = true;
						}
					}
				}
			}
		}
		return item;
	}
	
	public static Item getItem(String itemId, String type, float quantity, String note) throws IOException
	{
		Item i = newItem(itemId);
		if (i == null) return null;
		i.note = note;
		i.subscription_type = type;
		i.quantity = quantity;
		// A quantity of exactly zero becomes 1; negative quantities are kept as given.
		if (i.quantity == 0) i.quantity = 1;				
		return i;
	}
	
	/**
	 * Finds the sub-cart for the item's shop, creating and appending one when there is none, and
	 * lets it merge the item. Null items are ignored.
	 */
	public void addUp(Item item) {
		if (item == null) return;
		SubShoppingCart cart = null;
		for (final SubShoppingCart c0 : carts) {
			if (c0.shop_id.equals(item.shop_id)) {
				cart = c0;
				break;
			}
		}
		if (cart == null) {
			cart = new SubShoppingCart(this, item.shop_id);
			carts.add(cart);
		}
		cart.addUp(item);
	}
	
	/**
	 * Sum of each sub-cart's total for the given order type.
	 */
	public float getTotalCost(OrderType type) {
		float c = 0.0f;
		for (final SubShoppingCart cart : carts) {
			c += cart.getTotalCost(type);
		}		
		return c;
	}
	public float getItemsCost(OrderType type) {
		float c = 0.0f;
		for (final SubShoppingCart cart : carts) {
			c += cart.getItemsCost(type);
		}		
		return c;
	}	
	
	/**
	 * True when there are no sub-carts or every sub-cart reports empty.
	 */
	public boolean empty() {
		if (Validator.empty(carts)) return true;
		for (final SubShoppingCart cart : carts) {
			if (!cart.empty()) return false;
		}
		return true;
	}
	public int getNitems() {
		int n = 0;
		for (final SubShoppingCart cart : carts) {
			n += cart.getNitems();
		}
		return n;
	}
	
	/**
	 * user_id and order_type are not written here; cart2data stores them as separate record
	 * fields.
	 */
	public JSONObject toJS() {
		JSONObject o = new JSONObject();
		o.put("cart", cart_id);
		o.put("status", status);
		o.put("shipping_method", shipping_method);
		o.put("shipping_cost", shipping_cost);
		o.put("shipping_details", shipping_details);
		JSONArray carts = new JSONArray();
		for (final SubShoppingCart cart : this.carts) {
			carts.add(cart.toJS());
		}
		o.put("carts", carts);
		return o;
	}
	/**
	 * carts is required; status defaults to "new", shipping method to empty and cost to 0. cart_id
	 * is not read, so the cart keeps a fresh uuid until data2cart sets it.
	 */
	public static ShoppingCart fromJS(JSONObject o) {
		ShoppingCart cart = new ShoppingCart();
		cart.status = o.optString("status", "new");
		cart.shipping_method = o.optString("shipping_method", "");
		cart.shipping_cost = (float)o.optDouble("shipping_cost", 0.0d);
		cart.shipping_details = o.optJSONObject("shipping_details");
		
		cart.carts = new LinkedList<SubShoppingCart>();
		JSONArray a = o.getJSONArray("carts");
		for (int i = 0, L = a.size(); i < L; ++i) {
			cart.carts.add(SubShoppingCart.fromJS(a.getJSONObject(i), cart));
		}
		return cart;		
	}	
}
