/*
 * Declares the persistence operations for OrderItem records keyed by shop_id plus num_id. It
 * covers single-record insert, select, update and remove, key lookups, paged list queries, a
 * summary query, and updates of single fields or states. Every method declares Spring's
 * DataAccessException, which is unchecked, so callers are not forced to catch it.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

public interface OrderItemDAO {

    int insert( OrderItem orderItem ) throws DataAccessException;

    boolean select( OrderItem orderItem ) throws DataAccessException;

    int update( OrderItem orderItem ) throws DataAccessException;

    int remove( OrderItem orderItem ) throws DataAccessException;

    int removeByKey( String shop_id,
        int num_id ) throws DataAccessException;

    int existsByKey( String shop_id,
        int num_id ) throws DataAccessException;

    List<OrderItem> selectAll() throws DataAccessException;

    OrderItem findByPKID( String shop_id,
        int num_id )throws DataAccessException;

    /**
     * Takes the same arguments in the same order as the full OrderItem constructor, and the short
     * overload below matches the key constructor.
     */
    OrderItem create( String shop_id,
        int num_id ,
        String order_id,
        String item_id,
        String item_model,
        String item_name,
        String item_unit,
        double item_price,
        double final_price,
        double item_tax,
        float item_quantity,
        double onetime_charges,
        int item_priced_by_attribute,
        int product_is_free,
        int item_discount_type,
        int item_discount_type_from,
        String item_prid,
        String customer_id,
        String delivery_location,
        String delivery_uid,
        Timestamp submitDate,
        Timestamp order_date,
        Timestamp deadline,
        String order_status,
        String subscription_type,
        String paused,
        String disabled,
        String attrs )throws DataAccessException;

    OrderItem create( String shop_id,
        int num_id )throws DataAccessException;

    /**
     * limit and offset page the results. The same pair appears on the other list queries below.
     */
    List<OrderItem> getSubscriptionItems( int limit , int offset ) throws DataAccessException;

    /**
     * This list query and the shop and user variants that follow take the same trailing
     * extraWhere, addlSort, ignoredWhere, limit and offset, after one leading value selecting by
     * site, shop or customer.
     */
    List<OrderItem> getOrderItemsForSite( String site , String extraWhere , String addlSort , String ignoredWhere , int limit , int offset ) throws DataAccessException;

    List<OrderItem> getSubscriptionItemsForShop( String shop_id , String extraWhere , String addlSort , String ignoredWhere , int limit , int offset ) throws DataAccessException;

    List<OrderItem> getOrderItemsForShop( String shop_id , String extraWhere , String addlSort , String ignoredWhere , int limit , int offset ) throws DataAccessException;

    List<OrderItem> getOrderItemsForUser( String customer_id , String extraWhere , String addlSort , String ignoredWhere , int limit , int offset ) throws DataAccessException;

    /**
     * Returns SSS elements rather than OrderItem and takes no limit or offset, unlike the list
     * queries above.
     */
    List<SSS> getOrderItemSummaryForShop( String shop_id , String site , String extraWhere ) throws DataAccessException;

    int setSubscriptionOrdered( String shop_id , int num_id ) throws DataAccessException;

    /**
     * num_id and shop_id pick the item; item_quantity and subscription_type are the new values.
     */
    int updateSubscription( String shop_id , int num_id , int item_quantity , String subscription_type ) throws DataAccessException;

    int setDelivered( String shop_id , int num_id , String delivery_uid ) throws DataAccessException;

    /**
     * This overload is keyed by shop_id plus num_id, the same key as removeByKey.
     */
    int remove( String shop_id , int num_id ) throws DataAccessException;

    /**
     * These five updates take a whole OrderItem, rather than the key and one value as the keyed
     * methods above do.
     */
    int updateItem_quantity( OrderItem orderItem ) throws DataAccessException;

    int updateDelivery_uid( OrderItem orderItem ) throws DataAccessException;

    int updateOrder_status( OrderItem orderItem ) throws DataAccessException;

    int updatePaused( OrderItem orderItem ) throws DataAccessException;

    int updateDisabled( OrderItem orderItem ) throws DataAccessException;

}
