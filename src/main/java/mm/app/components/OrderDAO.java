/*
 * Declares access to order records keyed by a string oid. It covers CRUD, creation from the full
 * set of customer, delivery, billing, payment and total fields, and paged listings per shop or per
 * user. The listing methods also take a condition string and an order-by string. Two update
 * methods change only an order's detail or its status.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderDAO
{
public int insert(Order order) throws DataAccessException;


public boolean select(Order order) throws DataAccessException;


public int update(Order order) throws DataAccessException;


public int remove(Order order) throws DataAccessException;


public int removeByKey(String oid) throws DataAccessException;


public int existsByKey(String oid) throws DataAccessException;


public List<Order> selectAll() throws DataAccessException; 


public Order findByPKId(String oid)
throws DataAccessException;


/**
 * Takes every column of an order in one call, with amounts such as currency_value, order_total and
 * order_tax as double; the one-argument overload below creates a record from oid alone.
 */
public Order create(String site, String order_id, String customer_id, String customer_name, String customer_company, String customer_street_address, String customer_suburb, String customer_city, String customer_postcode, String customer_state, String customer_country, String customer_telephone, String customer_email_address, int customer_address_format_id, String delivery_name, String delivery_company, String delivery_street_address, String delivery_suburb, String delivery_city, String delivery_postcode, String delivery_state, String delivery_country, int delivery_address_format_id, String delivery_location, String billing_name, String billing_company, String billing_street_address, String billing_suburb, String billing_city, String billing_postcode, String billing_state, String billing_country, int billing_address_format_id, String payment_method, String payment_module_code, String shipping_method, String shipping_module_code, String coupon_code, String cc_type, String cc_owner, String cc_number, String cc_expires, String cc_cvv, java.sql.Timestamp last_modified, java.sql.Timestamp date_purchased, String order_status, java.sql.Timestamp order_date_finished, String currency, double currency_value, double order_total, double order_tax, String shop_id, String delivery_method, java.sql.Timestamp delivery_time, String ip_address, String ref, String order_detail, String payment_detail, String attrs)
throws DataAccessException ;


public Order create(String oid)
throws DataAccessException ;


/**
 * Takes cond and orderby strings alongside shop_id, then limit and offset for paging;
 * getOrdersForUser below has the same shape for a user_id.
 */
public List<Order> getOrdersForShop(String shop_id, String cond, String orderby, int limit, int offset)
throws DataAccessException ;


public List<Order> getOrdersForUser(String user_id, String cond, String orderby, int limit, int offset)
throws DataAccessException ;


/**
 * Writes the given detail text for one oid and returns the update count.
 */
public int setDetail(String oid, String detail)
throws DataAccessException;


public int updateOrder_status(Order obj)
throws DataAccessException;


}
