/*
 * Represents the part of a shopping cart that belongs to one shop: a list of Items, a status,
 * shipping fields and optional extra charges, tied back to the main ShoppingCart. toJS and fromJS
 * convert it to and from JSON. addUp and removeItem consult the shopping-cart policy from Config
 * when adding or removing a line. The setQuantity methods edit the list directly. getTotalCost
 * adds item costs, extra charges and shipping cost.
 */
package mm.app.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import mm.app.components.ShoppingCart.Item;
import mm.app.components.ShoppingCart.OrderType;
import mm.app.util.Config;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubShoppingCart {
	static Logger LOG = LoggerFactory.getLogger(SubShoppingCart.class);

	/**
	 * Its cart_id goes into toJS and into every policy call, so cart must be set before those run.
	 */
	public ShoppingCart cart;
	public String shop_id;

	public SubShoppingCart(ShoppingCart mainCart, String shopId) {
		cart = mainCart;
		shop_id = shopId;
	}

	public String status = "new";
	public String shipping_method;
	public JSONObject shipping_details;
	public float shipping_cost;
	/**
	 * toJS does not write order_type, so a cart rebuilt by fromJS always comes back as PICKUP.
	 */
	public OrderType order_type = OrderType.PICKUP;
	public ArrayList<Item> items = new ArrayList<Item>();

	public JSONObject toJS() {
		JSONObject result = new JSONObject();
		result.put("cart", cart.cart_id);
		result.put("shop", shop_id);
		result.put("items", getItemsJS());
		result.put("status", status);
		result.put("shipping_method", shipping_method);
		result.put("shipping_cost", shipping_cost);
		result.put("shipping_details", shipping_details);
		return result;
	}

	/**
	 * shop and items are read with getString and getJSONArray, which throw when the key is
	 * missing; the other fields fall back to defaults. Items are added without the policy check
	 * that addUp makes.
	 */
	public static SubShoppingCart fromJS(JSONObject js, ShoppingCart mainCart) {
		String shop = js.getString("shop");
		SubShoppingCart sc = new SubShoppingCart(mainCart, shop);
		sc.setItemsFromJS(js.getJSONArray("items"));
		sc.status = js.optString("status", "new");
		sc.shipping_method = js.optString("shipping_method", "");
		sc.shipping_cost = (float)js.optDouble("shipping_cost", 0f);
		sc.shipping_details = js.optJSONObject("shipping_details");
		return sc;
	}

	/**
	 * A line with the same id absorbs the new quantity without a policy call: adding 3 of an id
	 * already held at 2 leaves one line at 5. Only a new id is checked with the policy, and a
	 * refused item is dropped without any signal to the caller.
	 */
	public void addUp(Item item) {
		Iterator<Item> it = this.items.iterator();
		while (it.hasNext()) {
			Item i = it.next();
			if (i.id.equals(item.id)) {
				i.quantity += item.quantity;
				return;
			}
		}
		if (Config.getShoppingCartPolicy().add(item.id, item.quantity, cart.cart_id)) {
			this.items.add(item);
		}
	}

	/**
	 * Returns false for an empty id, for an id not in the list, or when the policy refuses; only
	 * the first matching line is considered.
	 */
	public boolean removeItem(String id) {
		if (Validator.empty(id)) return false;
		Iterator<Item> it = this.items.iterator();
		while (it.hasNext()) {
			Item i = it.next();
			if (i.id.equals(id)) {
				if (Config.getShoppingCartPolicy().remove(i.id, i.quantity, cart.cart_id)) {
					it.remove();
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	public int getNitems() {
		return this.items.size();
	}

	public JSONArray getItemsJS() {
		JSONArray result = new JSONArray();
		Iterator<Item> it = this.items.iterator();
		while (it.hasNext()) {
			Item i = it.next();
			result.add(i.toJS());
		}
		return result;
	}

	private void setItemsFromJS(JSONArray js) {
		int n = js.size();
		for (int i = 0; i < n; i++) {
			JSONObject ji = js.getJSONObject(i);
			Item item = Item.fromJS(ji);
			this.items.add(item);
		}
	}

	/**
	 * Edits by list index without a policy call; a quantity of 0 or less removes the line,
	 * shifting later lines down one index, and returns null, as does an index out of range.
	 */
	public Item setQuantity(int position, int quantity) {
		if (position >= 0 && position < items.size()) {
			if (quantity <= 0) {
				items.remove(position);
				return null;
			}
			Item item = items.get(position);
			item.quantity = quantity;
			return item;
		} else {
			return null;
		}
	}

	public boolean xxxxxsetQuantity(String id, int quantity) {
		if (quantity <= 0) {
		    Iterator<Item> it = this.items.iterator();
		    while (it.hasNext()) {
		    	Item item = it.next();
		        if (item.id.equals(id)) {
		            it.remove();
		            return true;
		        }
		    }
		    return false;
		}
		Iterator<Item> it = this.items.iterator();
		while (it.hasNext()) {
			Item item = it.next();
			if (item.id.equals(id)) {
				item.quantity = quantity;
				return true;
			}
		}
		return false;
	}

	public String toString() {
		return toJS().toString();
	}

	public float getItemsCost(OrderType order_type) {
		float result = 0;
		Iterator<Item> it = items.iterator();
		while (it.hasNext()) {
			Item item = it.next();
			result += item.getCost();
		}
		return result;
	}

	public Collection<Charge> getExtraCharges(OrderType order_type) {
		return extra_charges;
	}

	public float getExtraCosts(OrderType order_type) {
		Collection<Charge> charges = getExtraCharges(order_type);
		if (Validator.empty(charges)) return 0f;
		float result = 0;
		Iterator<Charge> it = charges.iterator();
		while (it.hasNext()) {
			Charge p = it.next();
			result += p.cost;
		}
		return result;
	}

	/**
	 * Returns 0 for every order type; the shipping_cost field does not enter this total.
	 */
	public float getShippingCost(OrderType order_type) {
		return 0f;
	}

	/**
	 * Example: items costing 10.5 and 4, one 2.0 charge and shipping 0 give 16.5.
	 */
	public float getTotalCost(OrderType order_type) {
		return getItemsCost(order_type) +
			getExtraCosts(order_type) +
			getShippingCost(order_type);
	}

	public boolean empty() {
		return Validator.empty(items);
	}

	/**
	 * Has no initial value, so it stays null until assigned; getExtraCosts returns 0 when
	 * Validator.empty reports it empty.
	 */
	public Collection<Charge> extra_charges;

	public static class Charge {
		public Charge(String name, float cost) {
			this.name = name;
			this.cost = cost;
		}
		public String name;
		public float cost;
	}
}
