/*
 * Handles web requests for the order lifecycle: viewing an order, moving orders and order items
 * through statuses, editing, cancelling, pausing or disabling subscription items, and recording
 * item feedback. Each handler reads an id from the path and loads the record through a DAO. It
 * then checks the logged-in user against the record (item owner, order editor, shop admin or
 * deliverer), writes one field back through the DAO, and redirects to a listing page. Order items
 * are addressed by a composite string key that get_id builds and get_order_item parses. The static
 * get_*_4_* helpers build the SQL status and location fragments that the listing queries receive.
 */
package mm.app.controllers.shop;

import java.io.IOException;
import java.util.Collection;

import javax.inject.Inject;

import mm.app.components.Order;
import mm.app.components.OrderDAO;
import mm.app.components.OrderItem;
import mm.app.components.OrderItemDAO;
import mm.app.components.Shop;
import mm.app.components.TransactionFeedback;
import mm.app.components.TransactionFeedbackDAO;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.app.ui.EditOrderItemForm;
import mm.app.ui.EditSubscriptionItemForm;
import mm.app.ui.OrderDetailUI;
import mm.app.ui.OrderItemFeedbackForm;
import mm.app.ui.OrderItemList;
import mm.app.util.Config;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.v.SSS;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("mm.orders")
public class Orders {

	/**
	 * Only deliver_item writes to this logger, to record a refused delivery.
	 */
	static Logger LOG = LoggerFactory.getLogger(Orders.class);

	@Inject
	private OrderDAO orderDAO;
	@Inject
	private UserDAO userDAO;
	@Inject
	private TransactionFeedbackDAO transactionFeedbackDAO;
	@Inject
	private OrderItemDAO orderItemDAO;

	/**
	 * Lists the current user's subscription items, meaning rows whose subscription_type is not
	 * empty, ordered by item name and capped at 1000 rows from offset 0.
	 */
	@RequestMapping(value = "/{utype:user}/{user}/{op:subscriptions}", method = RequestMethod.GET)
	public Renderer user_subscriptions(ApplicationContext context) throws IOException {
		OrderItemList list = new OrderItemList();
		list.is_subscription=true;
		ApplicationUser user = context.getUser();
		// The {user} path segment is never read; the rows come from the uid of the context's user.
		list.orders = orderItemDAO.getOrderItemsForUser(user.getUid(), "true", "ORDER BY item_name", "subscription_type!=''", 1000, 0);
		return list;
	}

	/**
	 * Shows the order detail page if either permission check passes; otherwise it redirects to
	 * home.
	 */
	@RequestMapping(value = "/order/{order_id}", method = RequestMethod.GET)
	public Renderer order(ApplicationContext context) throws IOException {
		OrderDetailUI orderItemList = new OrderDetailUI();
		String order_id = context.getString("order_id");
		ApplicationUser user = context.GetLogin();
		Order order = orderDAO.findByPKId(order_id);
		if (!Permissions.canEditOrder(user, order) && !Permissions.isShopAdmin(user, order.getShop_id())) {
			return context.redirect("home");
		}
		orderItemList.order = order;

		return orderItemList;
	}

	/**
	 * Either an order editor or the shop's admin may cancel. The redirect goes to the customer's
	 * orders page, not the acting user's.
	 */
	@RequestMapping(value = "/order/{order_id}/cancel", method = RequestMethod.GET)
	public Renderer cancel(ApplicationContext context) throws IOException {
		String order_id = context.getString("order_id");
		Order order = orderDAO.findByPKId(order_id);
		String user_id=order.getCustomer_id();
		// The customer's huid is resolved before the permission check so the redirect can name the
		// customer's page even when a shop admin acts.
		String hid=Services.getUser(user_id).getHuid();
		ApplicationUser user = context.GetLogin();
		if (!Permissions.canEditOrder(user, order) && !Permissions.isShopAdmin(user, order.getShop_id())) {
			return context.redirect("home");
		}

		// The status is set on the loaded object first, because updateOrder_status persists it
		// from that object.
		order.setOrder_status(Config.OrderStatus.CANCELLED.toString());
		orderDAO.updateOrder_status(order);
		return context.redirect("user/"+hid+"/account/orders");
	}

	/**
	 * Only the shop's admin may mark the order prepared. deliver and fulfill below follow the same
	 * pattern with a different status.
	 */
	@RequestMapping(value = "/order/{order_id}/prepare", method = RequestMethod.GET)
	public Renderer prepare(ApplicationContext context) throws IOException {
		String order_id = context.getString("order_id");
		Order order = orderDAO.findByPKId(order_id);
		String user_id=order.getCustomer_id();
		String hid=Services.getUser(user_id).getHuid();
		ApplicationUser user = context.GetLogin();
		if (!Permissions.isShopAdmin(user, order.getShop_id())) {
			return context.redirect("home");
		}
		order.setOrder_status(Config.OrderStatus.PREPARED.toString());
		orderDAO.updateOrder_status(order);
		return context.redirect("user/"+hid+"/account/orders");
	}

	@RequestMapping(value = "/order/{order_id}/deliver", method = RequestMethod.GET)
	public Renderer deliver(ApplicationContext context) throws IOException {
		String order_id = context.getString("order_id");
		Order order = orderDAO.findByPKId(order_id);
		String user_id=order.getCustomer_id();
		String hid=Services.getUser(user_id).getHuid();
		ApplicationUser user = context.GetLogin();
		if (!Permissions.isShopAdmin(user, order.getShop_id())) {
			return context.redirect("home");
		}
		order.setOrder_status(Config.OrderStatus.DELIVERED.toString());
		orderDAO.updateOrder_status(order);
		return context.redirect("user/"+hid+"/account/orders");
	}

	@RequestMapping(value = "/order/{order_id}/fulfill", method = RequestMethod.GET)
	public Renderer fulfill(ApplicationContext context) throws IOException {
		String order_id = context.getString("order_id");
		Order order = orderDAO.findByPKId(order_id);
		String user_id=order.getCustomer_id();
		String hid=Services.getUser(user_id).getHuid();
		ApplicationUser user = context.GetLogin();
		if (!Permissions.isShopAdmin(user, order.getShop_id())) {
			return context.redirect("home");
		}
		order.setOrder_status(Config.OrderStatus.FULFILLED.toString());
		orderDAO.updateOrder_status(order);
		return context.redirect("user/"+hid+"/account/orders");
	}

	/**
	 * Builds the composite key that get_order_item parses, e.g. shop "ab" and num 12 give "ab_12".
	 */
	public static final String get_id(OrderItem item) {
		return item.getShop_id() + "_" + item.getNum_id();
	}

	private final OrderItem get_order_item(String order_id) {
		return get_order_item(orderItemDAO, order_id);
	}

	// order item ids have the form "<shop_id>_<num_id>"
	public static final OrderItem get_order_item(OrderItemDAO dao, String order_id) {
		// The split is at the first underscore, so "ab_12" yields shop "ab" and num 12. A key with
		// no underscore makes substring(0, -1) throw, and a non-numeric tail makes parseInt throw.
		int index = order_id.indexOf("_");
		return dao.findByPKID(order_id.substring(0, index), Integer.parseInt(order_id.substring(index + 1)));
	}

	/**
	 * Only the item's customer may edit. GET shows the form filled with the current quantity. A
	 * submit carrying the "update" parameter changes the quantity; a submit without it just
	 * redirects.
	 */
	@RequestMapping(value = "/order_item/{order_id}/edit", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_item(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!user.getUid().equals(order_item.getCustomer_id())) {
			return context.redirect("home");
		}
		EditOrderItemForm form = EditOrderItemForm.getInstance(context.request());
		if (!context.isSubmit()) {
			// The stored quantity is cast to int before display, so any fractional part is
			// dropped.
			form.quantity = Integer.toString((int) order_item.getItem_quantity());
			return form;
		}
		if (context.request().getParameter("update") != null) {
			int quantity = Integer.parseInt(form.quantity);
			// A quantity of exactly 0 deletes the item row. Any other parsed value is written as
			// the new quantity, and non-numeric input throws NumberFormatException.
			if (quantity == 0) {
				orderItemDAO.remove(order_item.getShop_id(), order_item.getNum_id());
			} else {
				order_item.setItem_quantity(quantity);
				orderItemDAO.updateItem_quantity(order_item);
			}
		}
		// This handler is mapped only under /order_item/, so the URI test sends the user to
		// account/orders.
		return context.redirect("user/" + user.getHuid() + "/" + (context.request().getRequestURI().contains("/order_item/") ? "account/orders" : "subscriptions"));
	}

	/**
	 * Like edit_item, but the form also carries the subscription type. The update writes quantity
	 * and type together by key, with no special case for 0.
	 */
	@RequestMapping(value = "/subscription_item/{order_id}/edit", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_subscription_item(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!user.getUid().equals(order_item.getCustomer_id())) {
			return context.redirect("home");
		}
		EditSubscriptionItemForm form = EditSubscriptionItemForm.getInstance(context.request());
		if (!context.isSubmit()) {
			form.quantity = Integer.toString((int) order_item.getItem_quantity());
			form.subscription = order_item.getSubscription_type();
			return form;
		}
		if (context.request().getParameter("update") != null) {
			int quantity = Integer.parseInt(form.quantity);
			orderItemDAO.updateSubscription(order_item.getShop_id(), order_item.getNum_id(),quantity,form.subscription);
		}
		// The mapping is under /subscription_item/, so the URI test picks the subscriptions page.
		return context.redirect("user/" + user.getHuid() + "/" + (context.request().getRequestURI().contains("/order_item/") ? "account/orders" : "subscriptions"));
	}

	/**
	 * Mapped on both paths, so the URI test returns the user to the list they came from, e.g.
	 * /subscription_item/ab_12/cancel goes to user/<huid>/subscriptions. The row is removed
	 * outright, not given a status.
	 */
	@RequestMapping(value = {"/order_item/{order_id}/cancel", "/subscription_item/{order_id}/cancel"}, method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer cancel_item(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!user.getUid().equals(order_item.getCustomer_id())) {
			return context.redirect("home");
		}
		orderItemDAO.remove(order_item.getShop_id(), order_item.getNum_id());
		return context.redirect("user/" + user.getHuid() + "/" + (context.request().getRequestURI().contains("/order_item/") ? "account/orders" : "subscriptions"));
	}
	/**
	 * The paused flag is a string: "paused" here, and the empty string when resumed below. Only
	 * the item's customer may change it.
	 */
	@RequestMapping(value = "/subscription_item/{order_id}/pause", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer pause_subscription(ApplicationContext context) throws IOException {
		String order_id = context.getString("order_id");
		ApplicationUser user = context.GetLogin();
		OrderItem orderItem = get_order_item(order_id);
		if (!user.getUid().equals(orderItem.getCustomer_id())) {
			return context.redirect("home");
		}
		orderItem.setPaused("paused");
		orderItemDAO.updatePaused(orderItem);
		return context.redirect("user/" + user.getHuid() + "/subscriptions");
	}

	@RequestMapping(value = "/subscription_item/{order_id}/resume", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer resume_subscription(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!user.getUid().equals(order_item.getCustomer_id())) {
			return context.redirect("home");
		}
		order_item.setPaused("");
		orderItemDAO.updatePaused(order_item);
		return context.redirect("user/" + user.getHuid() + "/subscriptions");
	}
	/**
	 * The disabled flag is likewise "disabled" or the empty string, persisted through
	 * updateDisabled. enable below clears it.
	 */
	@RequestMapping(value = "/subscription_item/{order_id}/disable", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer disable_subscription(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!user.getUid().equals(order_item.getCustomer_id())) {
			return context.redirect("home");
		}
		order_item.setDisabled("disabled");
		orderItemDAO.updateDisabled(order_item);
		return context.redirect("user/" + user.getHuid() + "/subscriptions");
	}

	@RequestMapping(value = "/subscription_item/{order_id}/enable", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer enable_subscription(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!user.getUid().equals(order_item.getCustomer_id())) {
			return context.redirect("home");
		}
		order_item.setDisabled("");
		orderItemDAO.updateDisabled(order_item);
		return context.redirect("user/" + user.getHuid() + "/subscriptions");
	}



	/**
	 * On refusal the item-level handlers send 403 and return null so no view renders, while the
	 * order-level handlers redirect home.
	 */
	@RequestMapping(value = "/order_item/{order_id}/prepare", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer prepare_item(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		if (!Permissions.isShopAdmin(user, order_item.getShop_id())) {
			context.response().sendError(403);
			return null;
		}
		order_item.setOrder_status(Config.OrderStatus.PREPARED.toString());
		orderItemDAO.updateOrder_status(order_item);
		// The redirect needs the shop's hid, looked up from the shop id stored on the item.
		return context.redirect("shop/" + Services.getShopHid(order_item.getShop_id()) + "/admin/orders");
	}

	@RequestMapping(value = "/order_item/{order_id}/deliver", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer deliver_item(ApplicationContext context) throws IOException {
		OrderItem order_item = get_order_item(context.getString("order_id"));
		ApplicationUser user = context.GetLogin();
		// Permissions.canDeliver decides, given both the user and the item. Refusals are logged
		// with both before the 403.
		if (!Permissions.canDeliver(user, order_item)) {
			LOG.error(user + ": Not permited to deliver :" + order_item);
			context.response().sendError(403);
			return null;
		}
		// The acting user's uid is passed along with the item's key, and status changes go through
		// setDelivered rather than updateOrder_status.
		orderItemDAO.setDelivered(order_item.getShop_id(), order_item.getNum_id(),user.getUid());
		return context.redirect("shop/" + Services.getShopHid(order_item.getShop_id()) + "/admin/orders");
	}

	@RequestMapping(value = "/order_item/{order_id}/fulfill", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer fulfill_item(ApplicationContext context) throws IOException {
		// Fulfilment uses the same permission as delivery.
		OrderItem order_item = get_order_item(context.getString("order_id"));
		ApplicationUser user = context.GetLogin();
		if (!Permissions.canDeliver(user,order_item)) {
			context.response().sendError(403);
			return null;
		}
		order_item.setOrder_status(Config.OrderStatus.FULFILLED.toString());
		orderItemDAO.updateOrder_status(order_item);
		return context.redirect("shop/" + Services.getShopHid(order_item.getShop_id()) + "/admin/orders");
	}


	/**
	 * GET renders the form with the item and its shop attached. A submit stores a new
	 * TransactionFeedback with a fresh uuid and redirects to the shop's feedback page.
	 */
	@RequestMapping(value = "/order_item/{order_id}/feedback", method = {RequestMethod.GET, RequestMethod.POST})
	public Renderer feedback_item(ApplicationContext context) throws IOException {
		ApplicationUser user = context.GetLogin();
		OrderItem order_item = get_order_item(context.getString("order_id"));
		String user_Id = order_item.getCustomer_id();
		userDAO.getHuidByUid(user_Id);
		OrderItemFeedbackForm form = context.getInstance(OrderItemFeedbackForm.class);
		Shop shop=Services.get_shop(order_item.getShop_id());
		form.item=order_item;
		form.shop=shop;
		if(!context.isSubmit()){
			return form;
		}
		TransactionFeedback feedback=new TransactionFeedback();
		feedback.setCid(ApplicationUtil.uuid());
		// Ratings are parsed as floats and then cast, which truncates toward zero, e.g. "4.5"
		// gives 4. A null or non-numeric star value throws.
		feedback.setService_rating((int) Float.parseFloat(form.service_star));
		feedback.setProduct_rating((int) Float.parseFloat(form.product_star));
		// The feedback links to the item through its item id, its shop's sid and its num id.
		feedback.setTid(order_item.getItem_id());
		feedback.setShop_id(shop.getSid());
		feedback.setNum1(order_item.getNum_id());
		feedback.setContent(form.content);
		feedback.setSubmitBy(user.getUid());
		transactionFeedbackDAO.insert(feedback);
		return context.redirect("shop/" + shop.getHsid() + "/feedback");
	}

	/**
	 * Builds an OR'd status clause. "old" selects FULFILLED or CANCELLED. Any other value, null
	 * included, selects NEW, PREPARED, DELIVERED and FULFILLED, so FULFILLED orders appear in both
	 * sets.
	 */
	public static Collection<Order> get_orders_4_shop(OrderDAO dao, String shop_id, String order_status, int limit, int offset) throws IOException {
		String status = " order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		if ("old".equals(order_status)) {
			status = " order_status='FULFILLED' OR order_status='CANCELLED' ";

		}else{
			status+=" OR order_status='FULFILLED'";
		}
		return dao.getOrdersForShop(shop_id, status, "", limit, offset);
	}

	/**
	 * The same status rules as get_orders_4_shop, filtered by customer instead of shop.
	 */
	public static Collection<Order> get_orders_4_user(OrderDAO dao, String user_id, String order_status, int limit, int offset) throws IOException {
		String status = " order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		if ("old".equals(order_status)) {
			status = " order_status='FULFILLED' OR order_status='CANCELLED' ";

		}else{
			status+=" OR order_status='FULFILLED'";
		}
		return dao.getOrdersForUser(user_id, status, "", limit, offset);
	}

	/**
	 * Unlike the order helpers, a non-"old" status here leaves out FULFILLED. Only
	 * non-subscription items are returned.
	 */
	public static Collection<OrderItem> get_orderitems_4_shop(OrderItemDAO dao, String shop_id, String order_status,
															  String[] locations, int limit, int offset) throws IOException {
		String status = " order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		if ("old".equals(order_status)) {
			status = " order_status='FULFILLED' OR order_status='CANCELLED' ";
		}
		String filter=null;
		// When Validator.empty reports no locations, only the subscription filter is sent.
		// Locations {"A","B"} give "subscription_type='' AND ( delivery_location='A'  OR
		// delivery_location='B' )".
		if(!Validator.empty(locations)){
			StringBuilder locFilter=new StringBuilder();
			for (String loc:locations){
				if (locFilter.length()>0){
					locFilter.append(" OR ");
				}
				// quotes are doubled so a location cannot break out of the SQL literal
				locFilter.append(" delivery_location='").append(loc == null ? null : loc.replace("'", "''")).append("' ");
			}
			filter=locFilter.toString();
		}
		return dao.getOrderItemsForShop(shop_id, status, "","subscription_type=''"+(filter==null?"":" AND ("+filter+")"), limit, offset);
	}
	/**
	 * The keyword here is "sold", not "old". Only "sold" selects FULFILLED or CANCELLED; any other
	 * value, "old" included, gives the active set plus FULFILLED, limited to subscription items.
	 */
	public static Collection<OrderItem> get_subscription_items_4_shop(OrderItemDAO dao, String shop_id, String order_status, int limit, int offset) throws IOException {
		String status = " order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		if ("sold".equals(order_status)) {
			status = " order_status='FULFILLED' OR order_status='CANCELLED' ";
		}else{
			status+=" OR order_status='FULFILLED'";
		}
		return dao.getSubscriptionItemsForShop(shop_id, status, "","subscription_type!=''", limit, offset);
	}

	/**
	 * The same status rules as get_orders_4_user, restricted to non-subscription items.
	 */
	public static Collection<OrderItem> get_orderitems_4_user(OrderItemDAO dao, String user_id, String order_status, int limit, int offset) throws IOException {
		String status = " order_status='NEW' OR order_status='PREPARED' OR order_status='DELIVERED' ";
		if ("old".equals(order_status)) {
			status = " order_status='FULFILLED' OR order_status='CANCELLED' ";
		}else{
			status+=" OR order_status='FULFILLED' ";
		}
		return dao.getOrderItemsForUser(user_id, status, "","subscription_type=''", limit, offset);
	}
	/**
	 * Delegates to the DAO summary query with only the shop id and the fixed arguments "" and
	 * "true". Status, limit and offset do not reach the query.
	 */
	public static Collection<SSS> get_ordersummary_4_shop(OrderItemDAO dao, String shop_id, String order_status, int limit, int offset) throws IOException {

		return dao.getOrderItemSummaryForShop(shop_id , "",  "true");
	}

}
