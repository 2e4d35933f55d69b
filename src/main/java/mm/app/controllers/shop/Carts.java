/*
 * Handles the shopping cart and checkout. The cart endpoints load the request's cart through
 * get_cart, change its items and save it with CartService, and checkout runs shipping, then
 * billing. Shipping stores the chosen or newly entered address as JSON in cart.shipping_details
 * and picks the nearest service location. Billing charges the cart total through Stripe, then
 * writes an Order and its OrderItems for each non-empty sub-cart and clears the cart. get_cart
 * caches the cart in the request context, so every step of one request works on the same object.
 */
package mm.app.controllers.shop;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.Address;
import mm.app.components.AddressDAO;
import mm.app.components.CartDAO;
import mm.app.components.ListMember;
import mm.app.components.ListMemberDAO;
import mm.app.components.Order;
import mm.app.components.OrderDAO;
import mm.app.components.OrderItem;
import mm.app.components.OrderItemDAO;
import mm.app.components.ShoppingCart;
import mm.app.components.ShoppingCart.Item;
import mm.app.components.SubShoppingCart;
import mm.app.components.UserDAO;
import mm.app.controllers.UserAccount;
import mm.app.services.CartService;
import mm.app.services.Services;
import mm.app.ui.AddAddressForm;
import mm.app.ui.CheckoutShipping;
import mm.app.ui.Formats;
import mm.app.ui.ShoppingCartUI;
import mm.app.ui.StripePayment;
import mm.app.util.Config;
import mm.app.util.Config.OrderStatus;
import mm.app.util.Payment;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("mm.carts")
public class Carts {
	static Logger LOG = LoggerFactory.getLogger(Carts.class);
	
	@Inject	private OrderItemDAO orderItemDAO;
	@Inject	private ListMemberDAO listMemberDAO;
	@Inject private OrderDAO orderDAO;
	@Inject	private UserDAO userDAO;
	@Inject private CartDAO cartDAO;
	@Inject private AddressDAO addressDAO;
	@Inject private CartService cartService;
	
	//   ==== cart stuff ===========================
	@RequestMapping(value="cart",method={RequestMethod.GET,RequestMethod.POST})
	public Renderer cart(final ApplicationContext context) throws IOException {
		HttpServletRequest request = context.request();
		ShoppingCartUI ui = new ShoppingCartUI();
		ui.cart = get_cart(context,cartService);
		if (false==Validator.empty(request.getParameter("checkout_button"))) {
			return context.redirect("checkout/"+ui.cart.cart_id+"/shipping");
		}
		
		// Items whose q_<id> value equals the current quantity are skipped, and a value of 0
		// removes the item. The labelled break leaves both loops at once, so iteration never goes
		// on after removeItem or a quantity change.
		if (context.isSubmit() ) {
			boolean changed = false;
			// only the first changed item is applied per submit
			subs:
			for(SubShoppingCart sub:ui.cart.carts) {
				for(Item child:sub.items) {
					float q = Formats.parse_float(request.getParameter("q_"+child.id));
					if (q==child.quantity) {
						continue;
					}
					if (q==0) {
						ui.cart.removeItem(child.id);
					}
					else {
						child.quantity = q;
					}
					changed = true;
					break subs;
				}
			}
			if (changed) {
				cartService.saveCart(ui.cart,false,context);
			}
		}
		
		return ui;		
	}
	
	
	@RequestMapping(value="add/cart")
	public Renderer add_to_cart(final ApplicationContext context)throws IOException {
		ShoppingCartUI ui = new ShoppingCartUI();
		ShoppingCart cart = get_cart(context,cartService);
		Item item = ShoppingCart.getItem(context.request());
		cart.addUp(item);
		// get_cart sets NEW_CART only when it had to create the cart in this request, so saveCart
		// is told whether the cart is new.
		cartService.saveCart(cart,Boolean.TRUE==context.get("NEW_CART"),context);
		return context.redirect("cart");
	}	
	
	@RequestMapping(value={"/list/{list}/purchase"})
	public Renderer list_purchase(final ApplicationContext context) throws ServletException, IOException {  
		context.GetLogin();
		String list = context.getString("list");
		ShoppingCart cart = get_cart(context,cartService);
		// Each list member's sid and stored count become a cart item added to the current cart; a
		// null result from findByList adds nothing.
		Collection<ListMember> items = listMemberDAO.findByList(list);
		if (null!=items) {
			for(ListMember item:items) {
				cart.addUp(ShoppingCart.getItem(item.getSid(), null, item.getNum(), null));
			}
		}
		cartService.saveCart(cart,Boolean.TRUE==context.get("NEW_CART"),context);
		return context.redirect("cart");
	}
	
	@ResponseBody
	@RequestMapping(value={"update/cart"},produces="application/json; charset=utf-8")
	public JSONObject update_cart(final ApplicationContext context) {  
		HttpServletRequest request = context.request();
		ShoppingCart cart = get_cart(context,cartService);
		boolean changed = false;
		// Removals are collected first and applied after the loops, so removeItem is not called
		// while the sub-carts are being iterated. Unlike cart, every changed quantity is applied,
		// and an item whose field is missing or empty is removed.
		Collection<String> removed = new HashSet<String>();
		for(SubShoppingCart sub:cart.carts) {
			for(Item child:sub.items) {
				String f = request.getParameter("q_"+child.id);
				if (Validator.empty(f)) {
					removed.add(child.id);
					continue;	
				}
				float q = Formats.parse_float(f);
				if (q==child.quantity) {
					continue;
				}
				if (q==0) {
					removed.add(child.id);
				}
				else {
					child.quantity = q;
				}
				changed = true;
			}		
		}
		for(String id:removed) {
			cart.removeItem(id);
		}
		cartService.saveCart(cart,Boolean.TRUE==context.get("NEW_CART"),context);
		JSONObject js = new JSONObject();
		float total = cart.getTotalCost(null);
		// Shipping cost is fixed at 0, so total_cost always equals sub_total; a cart costing 42.5
		// returns 42.5 for both.
		float st = 0.0f;
		js.put("sub_total", total);
		js.put("shipping_cost", st);
		js.put("total_cost", total+st);
		return js;
	}
	
	@RequestMapping(value="/remove/item")
	public Renderer remove_item(final ApplicationContext context) {
		ShoppingCart cart = get_cart(context,cartService);
		if (null!=cart) {
			cart.removeItem(context.request().getParameter("item"));
			cartService.saveCart(cart, false, context);
		}
		return context.redirect("cart");
	}
	
	//     ========= order stuff =============== 
	private Order cart2order(final ShoppingCart cart, final ApplicationUser login) {
		// Copies the cart into a new Order: order_id and ref are the cart id, shop_id is the
		// cart's combined shop ids, and the delivery fields come from the shipping_details keys
		// that toJS writes, plus the near_loc that checkout_shipping adds. checkout_billing then
		// overrides the id, shop, total and detail for each sub-cart.
		Timestamp dt = new Timestamp(System.currentTimeMillis());
		Order order = new Order();
		order.setCustomer_id(login.getUid());
		order.setOrder_id(cart.getCart_id());
		order.setCustomer_id(login.getUid());
		order.setCustomer_name(login.getName());
		order.setShop_id(cart.getShop_ids());
		order.setDelivery_name(cart.shipping_details.optString("name",""));
		order.setDelivery_city(cart.shipping_details.optString("city",""));
		order.setDelivery_street_address(cart.shipping_details.optString("street_address",""));
		order.setDelivery_state(cart.shipping_details.optString("state",""));
		order.setDelivery_postcode(cart.shipping_details.optString("postcode",""));
		order.setCustomer_telephone(cart.shipping_details.optString("phone",""));
		order.setDelivery_location(cart.shipping_details.optString("near_loc"));
		order.setOrder_detail(cart.toJS().toString());
		order.setDate_purchased(dt);
		order.setOrder_total(cart.getItemsCost(null));
		order.setDelivery_time(dt);	
		order.setRef(cart.getCart_id());
		return order;
	}

	/**
	 * Writes one OrderItem per item of the sub-cart whose shop matches the order's shop, so a
	 * multi-shop cart's items are split across their orders. A subscription item is inserted
	 * twice, the second time with an empty subscription_type. That second row is the one the
	 * subscription_type='' filters in the item queries below match.
	 */
	private void save_order_items(final ShoppingCart cart, final Order order, final ApplicationUser login) throws IOException {
		/// CREATE NEW ITEM 
		for(SubShoppingCart sub:cart.carts) {
			if (!sub.shop_id.equals(order.getShop_id())) {
				continue;
			}
			for(Item child:sub.items) {
				OrderItem item = new OrderItem();
				item.setCustomer_id(login.getUid());
				item.setItem_id(child.id);
				item.setItem_unit(child.unit);
				item.setShop_id(child.shop_id);
				item.setOrder_id(order.getOrder_id());
				item.setItem_name(child.name);
				item.setItem_price(child.base_cost);
				item.setItem_quantity(child.quantity);
				item.setDelivery_location(order.getDelivery_location());
				item.setSubscription_type(child.subscription_type);
				item.setOrder_date(new Timestamp(System.currentTimeMillis()));
				orderItemDAO.insert(item);
				if (false==Validator.empty(child.subscription_type)) {
					item.setSubscription_type("");
					orderItemDAO.insert(item);
				}
			}
		}		
	}
	
	@RequestMapping(value="checkout/{cart_id}/{step:shipping}",method={RequestMethod.GET,RequestMethod.POST})
	public Renderer checkout_shipping(final ApplicationContext context) throws IOException {
		CheckoutShipping ui = new CheckoutShipping();
		final ShoppingCart cart = this.get_cart(context,cartService);
		ui.addrs = addressDAO.getAddrsForUid(context.GetLogin().getUid());
		ui.cart = cart;
		AddAddressForm f = UserAccount.new_address_form(context.getLogin(),context,false);
		ui.addr_form = f;
		ui.addr_form.cart = ui.cart;
		// GET, or a POST that is not a submit, only shows the saved addresses and the address
		// form.
		if (!context.isSubmit()) {
			return ui;
		}

		HttpServletRequest request = context.request();
		// ship_to picks a saved address, which must belong to the logged-in user. Without it, the
		// posted address form is parsed and must at least contain a street address.
		String address_id = request.getParameter("ship_to");
		Address addr;
		double[] dists;
		if (false==Validator.empty(address_id)) {
			addr = addressDAO.findByPKId(address_id);
			if (null==addr || false==context.getLogin().getUid().equals(addr.getUid())) {
				ui.error = "Please specify an shipping address";
				return ui;
			}
			ui.cart.shipping_details = toJS(addr);
			dists = Config.dists(addr);
		}
		else {
			addr = null;
			f.data = UserAccount.form2data(f, context.getLogin(), null, null);
			if (null==f.data || Validator.empty(f.data.getStreet_address())) {
				ui.addr_form = UserAccount.new_address_form(context.getLogin(),context,true);
				ui.error = "Please specify an shipping address";
				return ui;
			}
			ui.cart.shipping_details = toJS(f.data);
			dists = Config.dists(f.data);
		}
		// A null result from Config.dists skips the location check, saves the address and goes
		// straight to billing.
		if (null==dists) {
			this.cartService.saveCart(ui.cart,false,context);
			return context.redirect("checkout/"+ui.cart.cart_id+"/billing");
		}
		
		// Picks the nearest of the distances, which line up with Config.LOCS as the indexing below
		// shows. For {12.0, 3.5, 8.0}, min_i becomes 1 and min_d 3.5, and the address is accepted
		// only if 3.5 is within MAX_LOCAL_DISTANCE. An empty array leaves min_i at -1 and min_d at
		// Double.MAX_VALUE.
		int min_i = -1;double min_d = Double.MAX_VALUE;
		for(int i=0;i<dists.length;i++) {
			if (dists[i]<min_d) {
				min_i = i;
				min_d = dists[i];
			}
		}
		if (min_d>Config.MAX_LOCAL_DISTANCE) {
			ui.addr_form = UserAccount.new_address_form(context.getLogin(),context,true);
			ui.error = "Sorry, our service is not available at specified address yet. Stay tuned.";
			return ui;
		}
		// The nearest location's node id is stored as near_loc, which cart2order copies into the
		// order's delivery location.
		ui.cart.shipping_details.put("near_loc", Config.LOCS[min_i].getTreeNode().getID());
		this.cartService.saveCart(ui.cart,false,context);
		return context.redirect("checkout/"+ui.cart.cart_id+"/billing");
		
	}
	
	@RequestMapping(value={"/checkout/{cart_id}/{step:billing}"},method={RequestMethod.GET,RequestMethod.POST})
	public Renderer checkout_billing(final ApplicationContext context)throws Exception {
		final ApplicationUser login = context.GetLogin();
		final ShoppingCart cart = get_cart(context,cartService);
		float total = cart.getTotalCost(null);
		// The charge is for getTotalCost, while each order's total is its own sub-cart's
		// getItemsCost. A null charge_info means there is no charge result yet, so the payment UI
		// is returned and no order is written.
		final StripePayment ui = Payment.stripe_charge(context,Renderer.NULL,Renderer.NULL,total,"","","");
		if (ui.charge_info==null) {
			return ui;
		}
		
		JSONObject charge_info = ui.charge_info;
		try {
			for(SubShoppingCart sub:cart.carts) {
				if (sub.empty()) {
					continue;
				}
				Order order = cart2order(cart,login);
				// A single sub-cart keeps the cart id as its order id; with several, each order
				// gets cart_id_shop_id, so cart abc with shops s1 and s2 yields abc_s1 and abc_s2.
				// order_detail holds the whole cart JSON with carts narrowed to this sub-cart.
				order.setOrder_id(cart.carts.size()==1?cart.cart_id:cart.cart_id+"_"+sub.shop_id);
				order.setShop_id(sub.shop_id);
				order.setOrder_total(sub.getItemsCost(null));
				order.setOrder_detail(cart.toJS().element("carts", Collections.singletonList(sub.toJS())).toString());
				order.setPayment_detail(charge_info.toString());
				orderDAO.insert(order);
				save_order_items(cart,order,login);
			}
		}
		catch(Exception e) {
			// On any failure the message is shown on the payment UI and the cart is not cleared.
			LOG.error("Error checkout billing",e);
			ui.error_message = e.getMessage();
			return ui;
		}
		//// clear cart
		cartService.clearCart(cart, context);
		return context.redirect("user/"+login.getHuid()+"/account/orders");
	}	
	
	/**
	 * A cart_id request value takes precedence over the CART_ID cookie; the result is null when
	 * neither is present.
	 */
	public final static String getCartId(final ApplicationContext context) {
		String cart_id = context.getString("cart_id");
		if (false==Validator.empty(cart_id)) {
			return cart_id;
		}
		return ApplicationUtil.getCookieValue(context.request(),"CART_ID",null);
	}
	
	public final static String getCartNitems(final ApplicationContext context) {
		return ApplicationUtil.getCookieValue(context.request(), "CART_ITEMS", null);
	}
	/**
	 * The cart is cached in the context under cart+id, so repeated calls in one request return the
	 * same object and one helper's changes are seen by the next. A missing cart is created with a
	 * user id from the login or a SESSION- placeholder and marked NEW_CART. Its id is written to
	 * the CART_ID cookie so later requests find it.
	 */
	public final static ShoppingCart get_cart(final ApplicationContext context,final CartService dao) {
		String id = getCartId(context);
		String var = "cart"+id;
		Object obj = context.get(var);
		if (null!=obj) {
			return (ShoppingCart)obj;
		}
		ShoppingCart cart = dao.getCart(id);
		ApplicationUser login = context.getLogin();
		if (null==cart) {
			cart = new ShoppingCart();
			context.set("NEW_CART", Boolean.TRUE);
			cart.user_id = null!=login?login.getUid():"SESSION-"+ApplicationUtil.uuid();
			Misc.addCookie(context.response(), "CART_ID", cart.cart_id);
		}
		context.set(var, cart);
		return cart;
	}
	
	public final static ShoppingCart get_cart(final ApplicationContext context) {
		return get_cart(context,Services.cartService());
	}
	
	Collection<Order> get_orders_4_shop(String shop_id,String type,int num,int offset) throws IOException {
		// Type old lists finished orders (FULFILLED or CANCELLED); any other type, null included,
		// lists open ones (NEW, PREPARED or DELIVERED).
		String filter="old".equals(type)?" order_status='FULFILLED' OR order_status='CANCELLED' ":" order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		return orderDAO.getOrdersForShop(shop_id,filter,"",num,offset);
	}
	
	private Collection<Order> get_orders_4_user(String huid,String type,int num, int offset) throws IOException {
		String filter = "old".equals(type)?" order_status='FULFILLED' OR order_status='CANCELLED' ":" order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		return orderDAO.getOrdersForUser(huid,filter,"",num,offset);
	}	
	
	Collection<OrderItem> get_orderitems_4_shop(String shop_id,String type,int num,int offset) throws IOException {
		String filter="old".equals(type)?" order_status='FULFILLED' OR order_status='CANCELLED' ":" order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		// subscription_type='' limits the results to the plain rows written by save_order_items,
		// so each subscription item is counted once.
		return orderItemDAO.getOrderItemsForShop(shop_id,filter,"","subscription_type=''",num, offset);
	}
	
	private Collection<OrderItem> get_orderitems_4_user(String huid,String type,int num, int offset) throws IOException {
		String filter = "old".equals(type)?" order_status='FULFILLED' OR order_status='CANCELLED' ":" order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		return orderItemDAO.getOrderItemsForUser(huid, filter, "", "subscription_type=''", num, offset);
	}	
	
	Collection<SSS> get_ordersummary_4_shop(String shop_id,String type,int num,int offset) throws IOException {
		return orderItemDAO.getOrderItemSummaryForShop(shop_id,"","true");
	}
	
	/**
	 * The stored order is replaced only while its status is NEW or PLAN and only by the customer
	 * who placed it; the redirect to the orders page happens either way.
	 */
	private Renderer _edit_order(final ApplicationContext context) {
		ApplicationUser login = context.GetLogin();
		String cart_id = context.getString("cart_id");
		ShoppingCart cart = cartService.getCart(cart_id);
		Order order = orderDAO.findByPKId(cart_id.substring(6));
		OrderStatus status = Config.OrderStatus.status(order.getOrder_status());
		boolean can_update = status==OrderStatus.NEW || status == OrderStatus.PLAN ;
		Order morder = cart2order(cart,login);
		if (can_update && login.getUid().equals(order.getCustomer_id())) {
			orderDAO.update(morder);
		}
		return context.redirect("user/"+login.getHuid()+"/account/orders");
	}
	
	/**
	 * The keys match those cart2order reads back with optString, so an address stored here fills
	 * the order's delivery fields.
	 */
	public JSONObject toJS(final Address addr) {
		JSONObject js = new JSONObject();
		js.put("id", addr.getId());
		js.put("uid", addr.getUid());
		js.put("name", addr.getContact_name());
		js.put("street_address", addr.getStreet_address());
		js.put("suburb", addr.getSuburb());
		js.put("city", addr.getCity());
		js.put("postcode", addr.getPostcode());
		js.put("state", addr.getState());
		js.put("country", addr.getCountry());
		js.put("phone", addr.getPhone());
		return js;
	}
}
