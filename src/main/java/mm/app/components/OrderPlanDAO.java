/*
 * Declares the persistence operations for OrderPlan records keyed by order_id, order_day and
 * order_hm. Like OrderItemDAO, it offers single-record operations, key lookups, two create
 * overloads matching the OrderPlan constructors, a per-user query and a status update, all
 * declaring Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderPlanDAO {

    int insert( OrderPlan orderPlan ) throws DataAccessException;

    boolean select( OrderPlan orderPlan ) throws DataAccessException;

    int update( OrderPlan orderPlan ) throws DataAccessException;

    int remove( OrderPlan orderPlan ) throws DataAccessException;

    int removeByKey( String order_id,
        String order_day,
        String order_hm ) throws DataAccessException;

    int existsByKey( String order_id,
        String order_day,
        String order_hm ) throws DataAccessException;

    List<OrderPlan> selectAll() throws DataAccessException;

    OrderPlan findByPKIdd( String order_id , String order_day , String order_hm )
        throws DataAccessException;

    OrderPlan create( String order_id,
        String order_day,
        String order_hm,
        String user_id,
        String order_detail,
        double order_total,
        String frequency,
        String shop_id,
        Timestamp createdDate,
        Timestamp start_date,
        Timestamp stop_date,
        Timestamp lastAccessDate,
        Timestamp lastUpdateDate,
        String status,
        String attrs )
        throws DataAccessException;

    OrderPlan create( String order_id,
        String order_day,
        String order_hm )
        throws DataAccessException;

    /**
     * Unlike the OrderItemDAO list queries, this takes extraWhere but has no sort, limit or offset
     * parameters, so paging cannot be requested through it.
     */
    List<OrderPlan> getOrdersForUser( String user_id , String extraWhere ) throws DataAccessException;

    int setStatus( String order_id , String order_day , String order_hm , String status ) throws DataAccessException;
}
