/*
 * Loads and saves shopping carts kept in three stores, chosen by a prefix on the cart id. "plan."
 * ids map to order plans, "order." ids to orders, and any other id to a cart row. getCart and
 * saveCart use the same prefix dispatch, and both keep plans and orders as the cart's JSON in
 * their order-detail field. saveCart also refreshes the item-count cookie, and clearCart removes
 * the cart cookies and the cart row.
 */
package mm.app.services;

import javax.inject.Inject;

import mm.app.components.Cart;
import mm.app.components.CartDAO;
import mm.app.components.Order;
import mm.app.components.OrderDAO;
import mm.app.components.OrderPlan;
import mm.app.components.OrderPlanDAO;
import mm.app.components.ShoppingCart;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.util.Misc;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CartService {
	static Logger LOG	 = LoggerFactory.getLogger ( CartService.class );

	@Inject private CartDAO cartDAO;
	@Inject private OrderDAO orderDAO;
	@Inject private OrderPlanDAO orderPlanDAO;

	public ShoppingCart getActiveCart ( String uid, String sid ) {
		Cart cart 	= 	cartDAO.findByPKUserShop( uid, sid );
		if ( cart == null ) return null;
		return ShoppingCart.data2cart(cart, cart.getCart_id());
	}

	public int insert ( Cart cart ) {
		return cartDAO.insert ( cart );
	}

	public int update ( Cart cart ) {
		return cartDAO.update ( cart );
	}

	public int remove ( Cart cart ) {
		return cartDAO.removeByKey( cart.getCart_id() );
	}

	public ShoppingCart getCart ( String cid ) {
		if ( cid == null ) return null;

		// For plan and order ids, the cart's user_id is set to the logged-in user's uid, not read
		// from the stored record.
		if ( cid.startsWith("plan.") ) {
			ApplicationUser user 	= 	ApplicationContext.get ().GetLogin();
			OrderPlan plan 	= 	_get_plan_data( cid );
			if ( plan == null ) return null;
			ShoppingCart cart 		= 	ShoppingCart.fromJS( JSONObject.fromObject ( plan.getOrder_detail ( ) ));
			cart.user_id = user.getUid();
			cart.cart_id = cid;
			return cart;
		}
		if ( cid.startsWith("order.") ) {
			ApplicationUser user 	=	ApplicationContext.get ().GetLogin();
			// substring(6) strips the six-character "order." prefix.
			Order order 	= 	Services.getOrder( cid.substring(6) );
			if ( order == null ) return null;
			ShoppingCart cart  = 	ShoppingCart.fromJS( JSONObject.fromObject ( order.getOrder_detail ( ) ) );
			cart.user_id = user.getUid();
			cart.cart_id = cid;
			return cart;
		}

		Cart data 		= 	cartDAO.findByPKCid( cid );
		if ( data == null ) return null;
		return ShoppingCart.data2cart ( data, cid );
	}
	public void saveCart ( ShoppingCart psc, boolean b, ApplicationContext ctx ) {
		LOG.info ( "Save cart " + b + "  " + psc );
		// When b is true, a new cart row is inserted whatever the id prefix. Otherwise the
		// existing record for that prefix is updated.
		if ( b ) {
			Cart cart = ShoppingCart.cart2data(psc);
			cartDAO.insert ( cart );
		} else {
			if ( psc.cart_id.startsWith("plan.") ) {
				OrderPlan plan = _get_plan_data(psc.cart_id);
				plan.setOrder_detail( psc.toJS().toString() );
				LOG.info ( "Update " + plan );
				orderPlanDAO.update ( plan );
			} else if ( psc.cart_id.startsWith("order.") ) {
				Order order = orderDAO.findByPKId(psc.cart_id.substring(6));
				order.setOrder_detail( psc.toJS().toString() );
				orderDAO.update( order );
			} else {
				cartDAO.setItemDetails( psc.cart_id, psc.toJS().toString() );
			}
		}
		// The cookie is written on every path, so the browser's item count follows the saved cart.
		Misc.addCookie(ctx.response(), "CART_ITEMS", Integer.toString(psc.getNitems ( ) ));
	}
	public void clearCart ( ShoppingCart cart, ApplicationContext ctx ) {
		Misc.removeCookie( ctx.response(), "CART_ID");
		Misc.removeCookie( ctx.response(), "CART_ITEMS");
		// Only the cart row for this id is deleted. Plan and order records are left alone.
		cartDAO.removeByKey ( cart.cart_id );
	}
	/**
	 * Parses "plan.<uid>-<year><one char><month>", where month is the last five characters and uid
	 * ends at the first dash. For "plan.abc-1234X56789": dash is at 8, so uid is "abc", year is
	 * substring(9,13)="1234", 'X' is skipped and month is "56789". A uid containing a dash would
	 * be cut short.
	 */
	public OrderPlan _get_plan_data ( String cid ) {
		int dash = cid.indexOf("-");
		String year = cid.substring(dash+1, cid.length()-6 );
		String month = cid.substring(cid.length()-5);
		String uid = cid.substring(5,dash);
		return orderPlanDAO.findByPKIdd( uid, year, month );
	}
}
