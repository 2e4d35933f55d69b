/*
 * Manages shopping carts in the Cart table through an injected JdbcTemplate; carts are keyed by
 * cart_id and can also be looked up by the user and shop pair. Alongside full-row insert, select,
 * update and delete, it has single-purpose writes for the item details, the status and the
 * shipping address. The last two also stamp lastUpdateDate with the database's now(). Reads go
 * through MAPPER_Cart, which maps twelve columns by position, and getActiveCart picks a cart for a
 * user and shop whose status is not DONE.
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

@Repository
public class JdbcCartDAO implements CartDAO {

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(Cart cart) throws DataAccessException {
    // Binds all twelve columns in the listed order; the two costs are boxed as Double for the
    // parameter array.
    return jdbcTemplate.update(
        "INSERT INTO Cart (cart_id,user_id,shop_id,status,order_type,"
            + "shipping_method,shipping_cost,items_cost,items_details,"
            + "createdDate,lastAccessDate,lastUpdateDate) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
        new Object[] {cart.cart_id, cart.user_id, cart.shop_id, cart.status, cart.order_type,
            cart.shipping_method, new Double(cart.shipping_cost), new Double(cart.items_cost),
            cart.items_details, cart.createdDate, cart.lastAccessDate, cart.lastUpdateDate});
  }

  @Override
  public boolean select(Cart cart) throws DataAccessException {
    // Copies every column except the key into the caller's cart and returns true. With no matching
    // cart_id it returns false, and the cart is left as it was.
    List<Cart> list = jdbcTemplate.query(
        "SELECT cart_id,user_id,shop_id,status,order_type,shipping_method,"
            + "shipping_cost,items_cost,items_details,createdDate,lastAccessDate,lastUpdateDate "
            + "FROM Cart WHERE cart_id=?",
        MAPPER_Cart, new Object[] {cart.cart_id});
    Cart obj = list.isEmpty() ? null : list.get(0);
    if (obj == null)
      return false;
    cart.user_id = obj.user_id;
    cart.shop_id = obj.shop_id;
    cart.status = obj.status;
    cart.order_type = obj.order_type;
    cart.shipping_method = obj.shipping_method;
    cart.shipping_cost = obj.shipping_cost;
    cart.items_cost = obj.items_cost;
    cart.items_details = obj.items_details;
    cart.createdDate = obj.createdDate;
    cart.lastAccessDate = obj.lastAccessDate;
    cart.lastUpdateDate = obj.lastUpdateDate;
    return true;
  }

  @Override
  public int update(Cart cart) throws DataAccessException {
    // cart_id appears in SET and WHERE from the same field, so the key stays fixed while all
    // eleven other columns, dates included, are overwritten from the object.
    return jdbcTemplate.update(
        "UPDATE Cart SET cart_id=? , user_id=? , shop_id=? , status=? , "
            + "order_type=? , shipping_method=? , shipping_cost=? , items_cost=? "
            + ", items_details=? , createdDate=? , lastAccessDate=? , "
            + "lastUpdateDate=?  WHERE cart_id=? ",
        new Object[] {cart.cart_id, cart.user_id, cart.shop_id, cart.status, cart.order_type,
            cart.shipping_method, new Double(cart.shipping_cost), new Double(cart.items_cost),
            cart.items_details, cart.createdDate, cart.lastAccessDate, cart.lastUpdateDate,
            cart.cart_id});
  }

  @Override
  public int remove(Cart cart) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM Cart WHERE cart_id=?", new Object[] {cart.cart_id});
  }

  @Override
  public int removeByKey(String cart_id) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM Cart WHERE cart_id=?", new Object[] {cart_id});
  }

  @Override
  public int existsByKey(String cart_id) throws DataAccessException {
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Cart WHERE cart_id=?", Integer.class,
        new Object[] {cart_id});
  }

  @Override
  public List<Cart> selectAll() throws DataAccessException {
    return jdbcTemplate.query(
        "SELECT cart_id, user_id, shop_id, status, order_type, shipping_metho"
            + "d, shipping_cost, items_cost, items_details, createdDate, lastAccessDate, lastUpda"
            + "teDate FROM Cart",
        MAPPER_Cart);
  }

  @Override
  public Cart findByPKCid(String cart_id) throws DataAccessException {
    List<Cart> list = jdbcTemplate.query(
        "SELECT cart_id,user_id,shop_id,status,order_type,shipping_method,"
            + "shipping_cost,items_cost,items_details,createdDate,lastAccessDate,lastUpdateDate "
            + "FROM Cart WHERE cart_id=?",
        MAPPER_Cart, new Object[] {cart_id});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public Cart findByPKUserShop(String user_id, String shop_id) throws DataAccessException {
    // When more than one cart matches the pair, only the first row returned is kept, whatever its
    // status; getActiveCart adds the status filter.
    List<Cart> list = jdbcTemplate.query(
        "SELECT cart_id,user_id,shop_id,status,order_type,shipping_method,"
            + "shipping_cost,items_cost,items_details,createdDate,lastAccessDate,lastUpdateDate "
            + "FROM Cart WHERE user_id=? AND shop_id=?",
        MAPPER_Cart, new Object[] {user_id, shop_id});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public Cart create(String cart_id, String user_id, String shop_id, String status,
      String order_type, String shipping_method, double shipping_cost, double items_cost,
      String items_details, Timestamp createdDate, Timestamp lastAccessDate,
      Timestamp lastUpdateDate) throws DataAccessException {
    Cart cart = new Cart();
    cart.cart_id = cart_id;
    cart.user_id = user_id;
    cart.shop_id = shop_id;
    cart.status = status;
    cart.order_type = order_type;
    cart.shipping_method = shipping_method;
    cart.shipping_cost = shipping_cost;
    cart.items_cost = items_cost;
    cart.items_details = items_details;
    cart.createdDate = createdDate;
    cart.lastAccessDate = lastAccessDate;
    cart.lastUpdateDate = lastUpdateDate;
    // Returns the cart only when the insert reports exactly one row, and null otherwise.
    return 1 == insert(cart) ? cart : null;
  }

  @Override
  public Cart create(String cart_id) throws DataAccessException {
    // Only cart_id is set, so the other columns are bound from the field values a new Cart starts
    // with.
    Cart cart = new Cart();
    cart.cart_id = cart_id;
    return 1 == insert(cart) ? cart : null;
  }

  @Override
  public int setItemDetails(String cart_id, String items_details) throws DataAccessException {
    // Unlike setStatus and setAddress, this leaves lastUpdateDate unchanged. It returns the update
    // count, which is 0 when no cart has that id.
    return jdbcTemplate.update(" UPDATE Cart SET items_details=? WHERE cart_id=?",
        new Object[] {items_details, cart_id});
  }

  @Override
  public int setStatus(String cart_id, String status) throws DataAccessException {
    return jdbcTemplate.update(" UPDATE Cart SET status=?, lastUpdateDate=now() WHERE cart_id=?",
        new Object[] {status, cart_id});
  }

  @Override
  public int setAddress(String cart_id, String address) throws DataAccessException {
    // shipping_address is not one of the twelve columns the named SELECTs list, so select and
    // findByPKCid do not return it.
    return jdbcTemplate.update(
        " UPDATE Cart SET shipping_address=?, lastUpdateDate=now() WHERE cart_id=?",
        new Object[] {address, cart_id});
  }

  public static final RowMapper<Cart> MAPPER_Cart = new RowMapper<Cart>() {
    @Override
    public Cart mapRow(ResultSet rs, int index) throws SQLException {
      // Reads columns one to twelve by index, so each query must return them in the order cart_id,
      // user_id, shop_id, status, order_type, shipping_method, shipping_cost, items_cost,
      // items_details, createdDate, lastAccessDate, lastUpdateDate. getDouble turns a SQL NULL
      // cost into 0.0.
      Cart obj = new Cart();
      obj.cart_id = rs.getString(1);
      obj.user_id = rs.getString(2);
      obj.shop_id = rs.getString(3);
      obj.status = rs.getString(4);
      obj.order_type = rs.getString(5);
      obj.shipping_method = rs.getString(6);
      obj.shipping_cost = rs.getDouble(7);
      obj.items_cost = rs.getDouble(8);
      obj.items_details = rs.getString(9);
      obj.createdDate = rs.getTimestamp(10);
      obj.lastAccessDate = rs.getTimestamp(11);
      obj.lastUpdateDate = rs.getTimestamp(12);
      return obj;
    }
  };

  @Override
  public Cart getActiveCart(String user_id, String shop_id) throws DataAccessException {
    // Uses SELECT *, so the mapper's positional reads rely on the table's own column order
    // matching the twelve columns listed above. A cart with a NULL status fails the != test in SQL
    // and is not returned. When several carts qualify, the first row wins.
    List<Cart> list = jdbcTemplate.query(
        "SELECT * FROM Cart"
            + "  WHERE user_id = ? AND shop_id = ? AND status !='DONE'",
        MAPPER_Cart, new Object[] {user_id, shop_id});
    return list.isEmpty() ? null : list.get(0);
  }

}
