/*
 * Maps order records between the Orders table and Order objects through Spring's JdbcTemplate.
 * Each write binds Order's public fields as positional parameters in one fixed 59-column order.
 * Every read that names its columns lists them in that same order, so the shared MAPPER_Order row
 * mapper can read them by index 1 to 59. Lookups by order_id return a new Order, fill a caller's
 * Order in place, or count matching rows, while deletes and partial updates return the affected
 * row count. The two paged listing methods bind the key, limit and offset, and paste condition and
 * ordering text passed in by the caller into the SQL.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring bean by component scanning, which is how it receives its JdbcTemplate, so
 * instances are meant to come from the container rather than from new.
 */
@Repository
public class JdbcOrderDAO implements OrderDAO {
    /**
     * Field injection fills this after construction. Every method below goes through it, so none
     * of them work on an instance that Spring has not wired.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Writes one new row from all 59 fields of obj and returns JdbcTemplate's affected-row count,
     * which both create methods compare with 1 before handing back the Order. A repeated order_id
     * is not checked here; any rejection comes from the database and arrives as a
     * DataAccessException thrown by JdbcTemplate, not as a return value of 0.
     */
    @Override
    public int insert(Order obj ) throws DataAccessException {
        // The column list and the argument array must stay in the same order because each ? is
        // bound by position. Adding or moving a column in only one of them stores values in the
        // wrong columns, or fails on a type clash such as a Timestamp bound into a text column.
        int ret = jdbcTemplate.update("INSERT INTO Orders ("
                                          +"site"
                                          +",order_id"
                                          +",customer_id"
                                          +",customer_name"
                                          +",customer_company"
                                          +",customer_street_address"
                                          +",customer_suburb"
                                          +",customer_city"
                                          +",customer_postcode"
                                          +",customer_state"
                                          +",customer_country"
                                          +",customer_telephone"
                                          +",customer_email_address"
                                          +",customer_address_format_id"
                                          +",delivery_name"
                                          +",delivery_company"
                                          +",delivery_street_address"
                                          +",delivery_suburb"
                                          +",delivery_city"
                                          +",delivery_postcode"
                                          +",delivery_state"
                                          +",delivery_country"
                                          +",delivery_address_format_id"
                                          +",delivery_location"
                                          +",billing_name"
                                          +",billing_company"
                                          +",billing_street_address"
                                          +",billing_suburb"
                                          +",billing_city"
                                          +",billing_postcode"
                                          +",billing_state"
                                          +",billing_country"
                                          +",billing_address_format_id"
                                          +",payment_method"
                                          +",payment_module_code"
                                          +",shipping_method"
                                          +",shipping_module_code"
                                          +",coupon_code"
                                          +",cc_type"
                                          +",cc_owner"
                                          +",cc_number"
                                          +",cc_expires"
                                          +",cc_cvv"
                                          +",last_modified"
                                          +",date_purchased"
                                          +",order_status"
                                          +",order_date_finished"
                                          +",currency"
                                          +",currency_value"
                                          +",order_total"
                                          +",order_tax"
                                          +",shop_id"
                                          +",delivery_method"
                                          +",delivery_time"
                                          +",ip_address"
                                          +",ref"
                                          +",order_detail"
                                          +",payment_detail"
                                          +",attrs"
                                          +") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                                          , new Object[] {
                                                obj.site,
                                                obj.order_id,
                                                obj.customer_id,
                                                obj.customer_name,
                                                obj.customer_company,
                                                obj.customer_street_address,
                                                obj.customer_suburb,
                                                obj.customer_city,
                                                obj.customer_postcode,
                                                obj.customer_state,
                                                obj.customer_country,
                                                obj.customer_telephone,
                                                obj.customer_email_address,
                                                obj.customer_address_format_id,
                                                obj.delivery_name,
                                                obj.delivery_company,
                                                obj.delivery_street_address,
                                                obj.delivery_suburb,
                                                obj.delivery_city,
                                                obj.delivery_postcode,
                                                obj.delivery_state,
                                                obj.delivery_country,
                                                obj.delivery_address_format_id,
                                                obj.delivery_location,
                                                obj.billing_name,
                                                obj.billing_company,
                                                obj.billing_street_address,
                                                obj.billing_suburb,
                                                obj.billing_city,
                                                obj.billing_postcode,
                                                obj.billing_state,
                                                obj.billing_country,
                                                obj.billing_address_format_id,
                                                obj.payment_method,
                                                obj.payment_module_code,
                                                obj.shipping_method,
                                                obj.shipping_module_code,
                                                obj.coupon_code,
                                                obj.cc_type,
                                                obj.cc_owner,
                                                obj.cc_number,
                                                obj.cc_expires,
                                                obj.cc_cvv,
                                                obj.last_modified,
                                                obj.date_purchased,
                                                obj.order_status,
                                                obj.order_date_finished,
                                                obj.currency,
                                                obj.currency_value,
                                                obj.order_total,
                                                obj.order_tax,
                                                obj.shop_id,
                                                obj.delivery_method,
                                                obj.delivery_time,
                                                obj.ip_address,
                                                obj.ref,
                                                obj.order_detail,
                                                obj.payment_detail,
                                                obj.attrs
                                            });
        // ret is the JDBC update count, which for a single-row INSERT that succeeds is 1.
        return ret;
    }

    /**
     * Looks up the row whose order_id equals order.order_id and copies every other column into the
     * caller's object, so the same Order instance is refreshed in place rather than replaced.
     * Returns false and leaves order untouched when no row matches. When several rows share the
     * key, only the first row returned is used, and with no ORDER BY the database decides which
     * one that is.
     */
    @Override
    public boolean select(Order order) throws DataAccessException {
        // Columns are listed in the exact order MAPPER_Order reads them by index. Reordering this
        // list without changing the mapper shifts every field by one or more places.
        List<Order> l = jdbcTemplate.query("SELECT "
                                             +"site"
                                             +",order_id"
                                             +",customer_id"
                                             +",customer_name"
                                             +",customer_company"
                                             +",customer_street_address"
                                             +",customer_suburb"
                                             +",customer_city"
                                             +",customer_postcode"
                                             +",customer_state"
                                             +",customer_country"
                                             +",customer_telephone"
                                             +",customer_email_address"
                                             +",customer_address_format_id"
                                             +",delivery_name"
                                             +",delivery_company"
                                             +",delivery_street_address"
                                             +",delivery_suburb"
                                             +",delivery_city"
                                             +",delivery_postcode"
                                             +",delivery_state"
                                             +",delivery_country"
                                             +",delivery_address_format_id"
                                             +",delivery_location"
                                             +",billing_name"
                                             +",billing_company"
                                             +",billing_street_address"
                                             +",billing_suburb"
                                             +",billing_city"
                                             +",billing_postcode"
                                             +",billing_state"
                                             +",billing_country"
                                             +",billing_address_format_id"
                                             +",payment_method"
                                             +",payment_module_code"
                                             +",shipping_method"
                                             +",shipping_module_code"
                                             +",coupon_code"
                                             +",cc_type"
                                             +",cc_owner"
                                             +",cc_number"
                                             +",cc_expires"
                                             +",cc_cvv"
                                             +",last_modified"
                                             +",date_purchased"
                                             +",order_status"
                                             +",order_date_finished"
                                             +",currency"
                                             +",currency_value"
                                             +",order_total"
                                             +",order_tax"
                                             +",shop_id"
                                             +",delivery_method"
                                             +",delivery_time"
                                             +",ip_address"
                                             +",ref"
                                             +",order_detail"
                                             +",payment_detail"
                                             +",attrs"
                                             +" FROM Orders WHERE order_id=?"
                , MAPPER_Order, new Object[] { order.order_id});

        // query gives an empty list rather than null when nothing matches, so the empty check
        // alone separates found from not found.
        Order obj = l.isEmpty()?null:l.get(0);
        if (null==obj) {
            // Returning here keeps every field of order exactly as the caller set it.
            return false;
        }

        // order_id is not copied because it already holds the key that matched, so only the other
        // 58 fields are overwritten.
        order.site = obj.site;
        order.customer_id = obj.customer_id;
        order.customer_name = obj.customer_name;
        order.customer_company = obj.customer_company;
        order.customer_street_address = obj.customer_street_address;
        order.customer_suburb = obj.customer_suburb;
        order.customer_city = obj.customer_city;
        order.customer_postcode = obj.customer_postcode;
        order.customer_state = obj.customer_state;
        order.customer_country = obj.customer_country;
        order.customer_telephone = obj.customer_telephone;
        order.customer_email_address = obj.customer_email_address;
        order.customer_address_format_id = obj.customer_address_format_id;
        order.delivery_name = obj.delivery_name;
        order.delivery_company = obj.delivery_company;
        order.delivery_street_address = obj.delivery_street_address;
        order.delivery_suburb = obj.delivery_suburb;
        order.delivery_city = obj.delivery_city;
        order.delivery_postcode = obj.delivery_postcode;
        order.delivery_state = obj.delivery_state;
        order.delivery_country = obj.delivery_country;
        order.delivery_address_format_id = obj.delivery_address_format_id;
        order.delivery_location = obj.delivery_location;
        order.billing_name = obj.billing_name;
        order.billing_company = obj.billing_company;
        order.billing_street_address = obj.billing_street_address;
        order.billing_suburb = obj.billing_suburb;
        order.billing_city = obj.billing_city;
        order.billing_postcode = obj.billing_postcode;
        order.billing_state = obj.billing_state;
        order.billing_country = obj.billing_country;
        order.billing_address_format_id = obj.billing_address_format_id;
        order.payment_method = obj.payment_method;
        order.payment_module_code = obj.payment_module_code;
        order.shipping_method = obj.shipping_method;
        order.shipping_module_code = obj.shipping_module_code;
        order.coupon_code = obj.coupon_code;
        order.cc_type = obj.cc_type;
        order.cc_owner = obj.cc_owner;
        order.cc_number = obj.cc_number;
        order.cc_expires = obj.cc_expires;
        order.cc_cvv = obj.cc_cvv;
        // The Timestamp fields are assigned by reference, so order now holds the same Timestamp
        // instances the mapper created; obj is a local and is dropped when this method returns.
        order.last_modified = obj.last_modified;
        order.date_purchased = obj.date_purchased;
        order.order_status = obj.order_status;
        order.order_date_finished = obj.order_date_finished;
        order.currency = obj.currency;
        order.currency_value = obj.currency_value;
        order.order_total = obj.order_total;
        order.order_tax = obj.order_tax;
        order.shop_id = obj.shop_id;
        order.delivery_method = obj.delivery_method;
        order.delivery_time = obj.delivery_time;
        order.ip_address = obj.ip_address;
        order.ref = obj.ref;
        order.order_detail = obj.order_detail;
        order.payment_detail = obj.payment_detail;
        order.attrs = obj.attrs;

        // true means every field except the key now reflects the stored row.
        return true;
    }

    /**
     * Rewrites all 59 columns of the row keyed by obj.order_id and returns the affected-row count,
     * which is 0 when no such order exists; in that case no row is inserted. Fields left null or
     * zero on obj are written as null or zero. A caller that only wants to change a few columns
     * should first load the row with select or findByPKId, or use setDetail or updateOrder_status.
     */
    @Override
    public int update(Order obj ) throws DataAccessException {
        // order_id appears in both SET and WHERE, and both take obj.order_id, so the key is
        // written back unchanged. The parameter array therefore has 60 entries: the 59 SET values
        // in column order, then the key again for WHERE. Renaming an order's key cannot be done
        // here, because the WHERE clause looks for the new value.
        int ret = jdbcTemplate.update("UPDATE Orders SET"
                                          +" site=? , order_id=? , customer_id=? , customer_name=? , customer_company=? , customer_street_address=? , customer_suburb=? , customer_city=? , customer_postcode=? , customer_state=? , customer_country=? , customer_telephone=? , customer_email_address=? , customer_address_format_id=? , delivery_name=? , delivery_company=? , delivery_street_address=? , delivery_suburb=? , delivery_city=? , delivery_postcode=? , delivery_state=? , delivery_country=? , delivery_address_format_id=? , delivery_location=? , billing_name=? , billing_company=? , billing_street_address=? , billing_suburb=? , billing_city=? , billing_postcode=? , billing_state=? , billing_country=? , billing_address_format_id=? , payment_method=? , payment_module_code=? , shipping_method=? , shipping_module_code=? , coupon_code=? , cc_type=? , cc_owner=? , cc_number=? , cc_expires=? , cc_cvv=? , last_modified=? , date_purchased=? , order_status=? , order_date_finished=? , currency=? , currency_value=? , order_total=? , order_tax=? , shop_id=? , delivery_method=? , delivery_time=? , ip_address=? , ref=? , order_detail=? , payment_detail=? , attrs=? "
                                          +" WHERE order_id=? "
                                           , new Object[] {
                                                obj.site,
                                                obj.order_id,
                                                obj.customer_id,
                                                obj.customer_name,
                                                obj.customer_company,
                                                obj.customer_street_address,
                                                obj.customer_suburb,
                                                obj.customer_city,
                                                obj.customer_postcode,
                                                obj.customer_state,
                                                obj.customer_country,
                                                obj.customer_telephone,
                                                obj.customer_email_address,
                                                obj.customer_address_format_id,
                                                obj.delivery_name,
                                                obj.delivery_company,
                                                obj.delivery_street_address,
                                                obj.delivery_suburb,
                                                obj.delivery_city,
                                                obj.delivery_postcode,
                                                obj.delivery_state,
                                                obj.delivery_country,
                                                obj.delivery_address_format_id,
                                                obj.delivery_location,
                                                obj.billing_name,
                                                obj.billing_company,
                                                obj.billing_street_address,
                                                obj.billing_suburb,
                                                obj.billing_city,
                                                obj.billing_postcode,
                                                obj.billing_state,
                                                obj.billing_country,
                                                obj.billing_address_format_id,
                                                obj.payment_method,
                                                obj.payment_module_code,
                                                obj.shipping_method,
                                                obj.shipping_module_code,
                                                obj.coupon_code,
                                                obj.cc_type,
                                                obj.cc_owner,
                                                obj.cc_number,
                                                obj.cc_expires,
                                                obj.cc_cvv,
                                                obj.last_modified,
                                                obj.date_purchased,
                                                obj.order_status,
                                                obj.order_date_finished,
                                                obj.currency,
                                                obj.currency_value,
                                                obj.order_total,
                                                obj.order_tax,
                                                obj.shop_id,
                                                obj.delivery_method,
                                                obj.delivery_time,
                                                obj.ip_address,
                                                obj.ref,
                                                obj.order_detail,
                                                obj.payment_detail,
                                                obj.attrs, 
                                                obj.order_id
                                           });
        // 0 means no row had this order_id.
        return ret;
    }

    /**
     * Deletes by obj.order_id only. The other fields of obj play no part and the object itself is
     * not modified. Returns 0 when no row matched, or the number of rows removed if the key
     * appears more than once.
     */
    @Override
    public int remove(Order obj ) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM Orders WHERE order_id=?", new Object[] {obj.order_id});
    }

    /**
     * Same delete as remove, but taking the key directly, for callers that hold only the id and
     * not an Order.
     */
    @Override
    public int removeByKey(String order_id) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM Orders WHERE order_id=?", new Object[] {order_id });
    }

    /**
     * Returns how many rows carry this order_id, not a boolean. 0 means absent. A caller testing
     * for existence should check for a value above 0, since a result of 2 or more is possible
     * unless the table enforces a unique key.
     */
    @Override
    public int existsByKey(String order_id) throws DataAccessException {
        // COUNT(*) always produces exactly one row, so queryForObject does not hit its
        // empty-result or too-many-rows errors here. The Integer it returns is unboxed into int.
        int ret = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Orders WHERE order_id=?",
            Integer.class, new Object[] {order_id});
        return ret;
    }

    /**
     * Loads every order in the table into one in-memory list, in whatever order the database
     * returns them, since no ORDER BY is given. An empty table gives an empty list.
     */
    @Override
    public List<Order> selectAll() throws DataAccessException {
        // The same 59 columns as the other reads, written with trailing commas instead of leading
        // ones. attrs, the last entry, must stay without a comma so the text before FROM remains
        // valid.
        List<Order> list = jdbcTemplate.query("SELECT "
                                                 +"site, "
                                                 +"order_id, "
                                                 +"customer_id, "
                                                 +"customer_name, "
                                                 +"customer_company, "
                                                 +"customer_street_address, "
                                                 +"customer_suburb, "
                                                 +"customer_city, "
                                                 +"customer_postcode, "
                                                 +"customer_state, "
                                                 +"customer_country, "
                                                 +"customer_telephone, "
                                                 +"customer_email_address, "
                                                 +"customer_address_format_id, "
                                                 +"delivery_name, "
                                                 +"delivery_company, "
                                                 +"delivery_street_address, "
                                                 +"delivery_suburb, "
                                                 +"delivery_city, "
                                                 +"delivery_postcode, "
                                                 +"delivery_state, "
                                                 +"delivery_country, "
                                                 +"delivery_address_format_id, "
                                                 +"delivery_location, "
                                                 +"billing_name, "
                                                 +"billing_company, "
                                                 +"billing_street_address, "
                                                 +"billing_suburb, "
                                                 +"billing_city, "
                                                 +"billing_postcode, "
                                                 +"billing_state, "
                                                 +"billing_country, "
                                                 +"billing_address_format_id, "
                                                 +"payment_method, "
                                                 +"payment_module_code, "
                                                 +"shipping_method, "
                                                 +"shipping_module_code, "
                                                 +"coupon_code, "
                                                 +"cc_type, "
                                                 +"cc_owner, "
                                                 +"cc_number, "
                                                 +"cc_expires, "
                                                 +"cc_cvv, "
                                                 +"last_modified, "
                                                 +"date_purchased, "
                                                 +"order_status, "
                                                 +"order_date_finished, "
                                                 +"currency, "
                                                 +"currency_value, "
                                                 +"order_total, "
                                                 +"order_tax, "
                                                 +"shop_id, "
                                                 +"delivery_method, "
                                                 +"delivery_time, "
                                                 +"ip_address, "
                                                 +"ref, "
                                                 +"order_detail, "
                                                 +"payment_detail, "
                                                 +"attrs"
                                          +" FROM Orders"
               , MAPPER_Order
            );
        return list;
    }

    /**
     * Returns a new Order for the row with this key, or null when none exists; by contrast, select
     * reports absence through its boolean and fills an object the caller already has. The query
     * goes through a list rather than queryForObject, so a missing row yields null instead of an
     * EmptyResultDataAccessException.
     */
    @Override 
    public Order findByPKId(String order_id) throws DataAccessException {
        // Column order must match MAPPER_Order's indexes exactly, as in select.
        List<Order> l = jdbcTemplate.query("SELECT "
                                              +"site"
                                              +",order_id"
                                              +",customer_id"
                                              +",customer_name"
                                              +",customer_company"
                                              +",customer_street_address"
                                              +",customer_suburb"
                                              +",customer_city"
                                              +",customer_postcode"
                                              +",customer_state"
                                              +",customer_country"
                                              +",customer_telephone"
                                              +",customer_email_address"
                                              +",customer_address_format_id"
                                              +",delivery_name"
                                              +",delivery_company"
                                              +",delivery_street_address"
                                              +",delivery_suburb"
                                              +",delivery_city"
                                              +",delivery_postcode"
                                              +",delivery_state"
                                              +",delivery_country"
                                              +",delivery_address_format_id"
                                              +",delivery_location"
                                              +",billing_name"
                                              +",billing_company"
                                              +",billing_street_address"
                                              +",billing_suburb"
                                              +",billing_city"
                                              +",billing_postcode"
                                              +",billing_state"
                                              +",billing_country"
                                              +",billing_address_format_id"
                                              +",payment_method"
                                              +",payment_module_code"
                                              +",shipping_method"
                                              +",shipping_module_code"
                                              +",coupon_code"
                                              +",cc_type"
                                              +",cc_owner"
                                              +",cc_number"
                                              +",cc_expires"
                                              +",cc_cvv"
                                              +",last_modified"
                                              +",date_purchased"
                                              +",order_status"
                                              +",order_date_finished"
                                              +",currency"
                                              +",currency_value"
                                              +",order_total"
                                              +",order_tax"
                                              +",shop_id"
                                              +",delivery_method"
                                              +",delivery_time"
                                              +",ip_address"
                                              +",ref"
                                              +",order_detail"
                                              +",payment_detail"
                                              +",attrs"
                                              +" FROM Orders WHERE order_id=?"
                , MAPPER_Order, new Object[] { order_id});

        // When several rows share the key, only the first one returned is given back.
        return l.isEmpty()?null:l.get(0);
    }

    /**
     * Builds an Order from all 59 values, stores it through insert, and returns it only when
     * insert reports exactly one affected row; any other count gives null. The parameters follow
     * the column order and most are Strings, so a call that swaps two neighbouring String
     * arguments still compiles and stores each value in the other's column.
     */
    @Override 
    public Order create(String site, String order_id, String customer_id, String customer_name, String customer_company, String customer_street_address, String customer_suburb, String customer_city, String customer_postcode, String customer_state, String customer_country, String customer_telephone, String customer_email_address, int customer_address_format_id, String delivery_name, String delivery_company, String delivery_street_address, String delivery_suburb, String delivery_city, String delivery_postcode, String delivery_state, String delivery_country, int delivery_address_format_id, String delivery_location, String billing_name, String billing_company, String billing_street_address, String billing_suburb, String billing_city, String billing_postcode, String billing_state, String billing_country, int billing_address_format_id, String payment_method, String payment_module_code, String shipping_method, String shipping_module_code, String coupon_code, String cc_type, String cc_owner, String cc_number, String cc_expires, String cc_cvv, Timestamp last_modified, Timestamp date_purchased, String order_status, Timestamp order_date_finished, String currency, double currency_value, double order_total, double order_tax, String shop_id, String delivery_method, Timestamp delivery_time, String ip_address, String ref, String order_detail, String payment_detail, String attrs) throws DataAccessException {
        Order obj = new Order();

        obj.site = site;
        obj.order_id = order_id;
        obj.customer_id = customer_id;
        obj.customer_name = customer_name;
        obj.customer_company = customer_company;
        obj.customer_street_address = customer_street_address;
        obj.customer_suburb = customer_suburb;
        obj.customer_city = customer_city;
        obj.customer_postcode = customer_postcode;
        obj.customer_state = customer_state;
        obj.customer_country = customer_country;
        obj.customer_telephone = customer_telephone;
        obj.customer_email_address = customer_email_address;
        // customer_address_format_id is an int, as are the delivery and billing format ids, so
        // none of the three can be passed or written as null.
        obj.customer_address_format_id = customer_address_format_id;
        obj.delivery_name = delivery_name;
        obj.delivery_company = delivery_company;
        obj.delivery_street_address = delivery_street_address;
        obj.delivery_suburb = delivery_suburb;
        obj.delivery_city = delivery_city;
        obj.delivery_postcode = delivery_postcode;
        obj.delivery_state = delivery_state;
        obj.delivery_country = delivery_country;
        obj.delivery_address_format_id = delivery_address_format_id;
        obj.delivery_location = delivery_location;
        obj.billing_name = billing_name;
        obj.billing_company = billing_company;
        obj.billing_street_address = billing_street_address;
        obj.billing_suburb = billing_suburb;
        obj.billing_city = billing_city;
        obj.billing_postcode = billing_postcode;
        obj.billing_state = billing_state;
        obj.billing_country = billing_country;
        obj.billing_address_format_id = billing_address_format_id;
        obj.payment_method = payment_method;
        obj.payment_module_code = payment_module_code;
        obj.shipping_method = shipping_method;
        obj.shipping_module_code = shipping_module_code;
        obj.coupon_code = coupon_code;
        obj.cc_type = cc_type;
        obj.cc_owner = cc_owner;
        obj.cc_number = cc_number;
        obj.cc_expires = cc_expires;
        obj.cc_cvv = cc_cvv;
        obj.last_modified = last_modified;
        obj.date_purchased = date_purchased;
        obj.order_status = order_status;
        obj.order_date_finished = order_date_finished;
        obj.currency = currency;
        // The three double fields are primitives too. A caller with no value must pass 0.0
        // explicitly, which is then stored as zero rather than NULL.
        obj.currency_value = currency_value;
        obj.order_total = order_total;
        obj.order_tax = order_tax;
        obj.shop_id = shop_id;
        obj.delivery_method = delivery_method;
        obj.delivery_time = delivery_time;
        obj.ip_address = ip_address;
        obj.ref = ref;
        obj.order_detail = order_detail;
        obj.payment_detail = payment_detail;
        obj.attrs = attrs;

        // 1 is the count a one-row INSERT reports. The same obj that was inserted goes back to the
        // caller, so later changes to it reach the database only through update or the narrower
        // setters.
        return (1==insert(obj))?obj:null;
    }

    /**
     * Inserts a row that carries only the key. Every other column is bound from whatever a freshly
     * constructed Order holds, and the table must accept those values for the insert to succeed.
     * Returns the new Order on one affected row, null otherwise.
     */
    @Override
    public Order create(String order_id) throws DataAccessException {
        Order obj = new Order();

        obj.order_id = order_id;

        // This goes through the full 59-column insert, so the rest of the row is written
        // explicitly from obj and any column defaults defined in the table are not applied.
        return (1==insert(obj))?obj:null;
    }

    /**
     * Returns one page of a shop's orders, filtered by an extra condition. shop_id, limit and
     * offset are bound as parameters, while cond and orderby become part of the SQL text. cond
     * must therefore be a non-empty boolean expression: cond "1=1" gives "WHERE shop_id=? AND (
     * 1=1)". The parentheses keep an OR inside cond under the shop filter, so cond "a OR b" still
     * requires shop_id to match. limit 20 with offset 40 skips 40 rows and returns at most the
     * next 20.
     */
    @Override
    public List<Order> getOrdersForShop(String shop_id, String cond, String orderby, int limit, int offset ) throws DataAccessException {
        // cond and orderby are SQL fragments supplied by the caller
        String sql = "SELECT * FROM Orders "
                             +" WHERE shop_id=? AND ( " + cond + ") LIMIT ? OFFSET ? "
                             + " " + orderby + "";
        // SELECT * hands MAPPER_Order the table's own column order, so the mapper's index-based
        // reads line up only while the table declares its columns in the same 59-column order the
        // other queries list. The array binds shop_id, limit, offset in the order their ? marks
        // appear.
        List<Order> l =jdbcTemplate.query( sql, MAPPER_Order
                                         , new Object[] {
                                               shop_id, limit, offset
                                         }
                                         );
        // An empty list, not null, comes back when no order matches or the offset is past the last
        // matching row.
        return l;
    }

    /**
     * Same paging query as getOrdersForShop, but user_id is compared with the customer_id column
     * instead of shop_id. The same rules apply: cond must be a non-empty boolean expression, kept
     * in parentheses so an OR inside it stays under the customer filter, and rows come back
     * through the positional MAPPER_Order from SELECT *.
     */
    @Override
    public List<Order> getOrdersForUser(String user_id, String cond, String orderby, int limit, int offset ) throws DataAccessException {
        // cond and orderby are SQL fragments supplied by the caller
        String sql = "SELECT * FROM Orders "
                         +" WHERE customer_id=? "
                         +" AND ( " + cond + ") LIMIT ? OFFSET ? "
                         + " " + orderby + "";
        // Parameters are bound in the order their ? marks appear: user_id for customer_id, then
        // limit, then offset.
        List<Order> l =jdbcTemplate.query( sql, MAPPER_Order
                                         , new Object[] {
                                               user_id, limit, offset
                                         }
                                         );
        return l;
    }

    /**
     * Changes only order_detail for one order and leaves every other column as stored, without the
     * full rewrite that update performs. Returns 0 if the order_id is unknown.
     */
    @Override
    public int setDetail(String order_id, String order_detail) throws DataAccessException {
        // The argument order is the reverse of the method's parameters: order_detail binds the ?
        // in SET and order_id the ? in WHERE.
        int ret = jdbcTemplate.update(
                          " UPDATE Orders SET order_detail=? WHERE order_id=?"
                        , new Object[] { order_detail, order_id} );
        return ret;
    }

    /**
     * Writes only order.order_status for the row keyed by order.order_id. The other fields of
     * order are ignored, so a caller can change the status from a partly filled object without
     * overwriting the rest of the row. Returns the affected-row count, 0 for an unknown key.
     */
    @Override
    public int updateOrder_status(Order order) throws DataAccessException {
        int ret = jdbcTemplate.update(
                          "UPDATE Orders SET order_status=? WHERE order_id=?"
                        , new Object[] { order.order_status , order.order_id } );
        return ret;
    }

    /**
     * A single stateless mapper shared by every read in this class; being public and static, it
     * can also be used from outside the class. It reads strictly by position, 1 to 59, so any
     * query given to it must select the columns in exactly this order.
     */
    public static final RowMapper<Order> MAPPER_Order = new RowMapper<Order>() {
        // JdbcTemplate calls this once per row, and each call builds a new Order; rowNum is not
        // used.
        @Override
        public Order mapRow(ResultSet rs, int rowNum) throws SQLException {
            Order obj = new Order();

            // The index numbers here are the contract every SELECT list above follows, starting
            // with site at 1 and order_id at 2.
            obj.site = rs.getString(1);
            obj.order_id = rs.getString(2);
            obj.customer_id = rs.getString(3);
            obj.customer_name = rs.getString(4);
            obj.customer_company = rs.getString(5);
            obj.customer_street_address = rs.getString(6);
            obj.customer_suburb = rs.getString(7);
            obj.customer_city = rs.getString(8);
            obj.customer_postcode = rs.getString(9);
            obj.customer_state = rs.getString(10);
            obj.customer_country = rs.getString(11);
            obj.customer_telephone = rs.getString(12);
            obj.customer_email_address = rs.getString(13);
            // getInt returns 0 for SQL NULL, so a missing format id reads back as 0 and cannot be
            // told apart from a stored 0; the same holds at indexes 23 and 33.
            obj.customer_address_format_id = rs.getInt(14);
            obj.delivery_name = rs.getString(15);
            obj.delivery_company = rs.getString(16);
            obj.delivery_street_address = rs.getString(17);
            obj.delivery_suburb = rs.getString(18);
            obj.delivery_city = rs.getString(19);
            obj.delivery_postcode = rs.getString(20);
            obj.delivery_state = rs.getString(21);
            obj.delivery_country = rs.getString(22);
            obj.delivery_address_format_id = rs.getInt(23);
            obj.delivery_location = rs.getString(24);
            obj.billing_name = rs.getString(25);
            obj.billing_company = rs.getString(26);
            obj.billing_street_address = rs.getString(27);
            obj.billing_suburb = rs.getString(28);
            obj.billing_city = rs.getString(29);
            obj.billing_postcode = rs.getString(30);
            obj.billing_state = rs.getString(31);
            obj.billing_country = rs.getString(32);
            obj.billing_address_format_id = rs.getInt(33);
            obj.payment_method = rs.getString(34);
            obj.payment_module_code = rs.getString(35);
            obj.shipping_method = rs.getString(36);
            obj.shipping_module_code = rs.getString(37);
            obj.coupon_code = rs.getString(38);
            obj.cc_type = rs.getString(39);
            obj.cc_owner = rs.getString(40);
            obj.cc_number = rs.getString(41);
            obj.cc_expires = rs.getString(42);
            obj.cc_cvv = rs.getString(43);
            // getTimestamp returns null for SQL NULL, so the four Timestamp fields can be null
            // after a read, while the int and double fields cannot.
            obj.last_modified = rs.getTimestamp(44);
            obj.date_purchased = rs.getTimestamp(45);
            obj.order_status = rs.getString(46);
            obj.order_date_finished = rs.getTimestamp(47);
            obj.currency = rs.getString(48);
            // getDouble likewise turns NULL into 0.0, here and for order_total and order_tax.
            obj.currency_value = rs.getDouble(49);
            obj.order_total = rs.getDouble(50);
            obj.order_tax = rs.getDouble(51);
            obj.shop_id = rs.getString(52);
            obj.delivery_method = rs.getString(53);
            obj.delivery_time = rs.getTimestamp(54);
            obj.ip_address = rs.getString(55);
            obj.ref = rs.getString(56);
            obj.order_detail = rs.getString(57);
            obj.payment_detail = rs.getString(58);
            // attrs at index 59 is the last column. Adding a column means appending index 60 here
            // and a matching entry at the end of every column list, SET clause and argument array
            // above.
            obj.attrs = rs.getString(59);

            return obj;
        }
    };

}
