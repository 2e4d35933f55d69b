/*
 * Maps rows of the OrderItem table to OrderItem objects and back through Spring's JdbcTemplate,
 * keyed on the pair shop_id and num_id. Writes bind object fields to positional parameters in a
 * fixed 28-column order. Reads go through MAPPER_OrderItem, which fills an object from result
 * columns by position, so every query it serves must return the columns in that same order.
 * Single-column updates, status changes and deletes target one key pair and return the affected
 * row count. The list queries add caller-supplied SQL fragments and LIMIT/OFFSET paging, and the
 * injected template is the only instance field.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Spring creates one bean of this class, and callers see database errors as DataAccessException as
 * declared on each method.
 */
@Repository
public class JdbcOrderItemDAO implements OrderItemDAO {

	// ----------------------------------------------------------------------------
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * The template is injected after construction, so nothing here may use it.
	 */
	public JdbcOrderItemDAO() {
	}

	//----------------------------------------------------------------------------
	@Override
	public int insert(OrderItem obj) throws DataAccessException {		
		// The column list and the parameter array must stay in the same order and count (28 each);
		// adding a column means adding a name, a placeholder and a field in matching positions.
		// Returns the row count, 1 on success, which the create methods check.
		return jdbcTemplate.update("INSERT INTO OrderItem ("
		+"shop_id,"
		+"num_id,"
		+"order_id,"
		+"item_id,"
		+"item_model,"
		+"item_name,"
		+"item_unit,"
		+"item_price,"
		+"final_price,"
		+"item_tax,"
		+"item_quantity,"
		+"onetime_charges,"
		+"item_priced_by_attribute,"
		+"product_is_free,"
		+"item_discount_type,"
		+"item_discount_type_from,"
		+"item_prid,"
		+"customer_id,"
		+"delivery_location,"
		+"delivery_uid,"
		+"submitDate,"
		+"order_date,"
		+"deadline,"
		+"order_status,"
		+"subscription_type,"
		+"paused,"
		+"disabled,"
		+"attrs"
		+") VALUES ("
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?,"
		+"?"
		+")",
		new Object[] {
			obj.shop_id,
			obj.num_id,
			obj.order_id,
			obj.item_id,
			obj.item_model,
			obj.item_name,
			obj.item_unit,
			obj.item_price,
			obj.final_price,
			obj.item_tax,
			obj.item_quantity,
			obj.onetime_charges,
			obj.item_priced_by_attribute,
			obj.product_is_free,
			obj.item_discount_type,
			obj.item_discount_type_from,
			obj.item_prid,
			obj.customer_id,
			obj.delivery_location,
			obj.delivery_uid,
			obj.submitDate,
			obj.order_date,
			obj.deadline,
			obj.order_status,
			obj.subscription_type,
			obj.paused,
			obj.disabled,
			obj.attrs
			});
	}


	//----------------------------------------------------------------------------
	@Override
	public boolean select(OrderItem obj) throws DataAccessException {
		// Looks the row up by its key and copies it into the caller's object instead of returning
		// a new one; the key fields are left as given.
		List<OrderItem> listItems = jdbcTemplate.query(
		  "SELECT "
		+"shop_id,"
		+"num_id,"
		+"order_id,"
		+"item_id,"
		+"item_model,"
		+"item_name,"
		+"item_unit,"
		+"item_price,"
		+"final_price,"
		+"item_tax,"
		+"item_quantity,"
		+"onetime_charges,"
		+"item_priced_by_attribute,"
		+"product_is_free,"
		+"item_discount_type,"
		+"item_discount_type_from,"
		+"item_prid,"
		+"customer_id,"
		+"delivery_location,"
		+"delivery_uid,"
		+"submitDate,"
		+"order_date,"
		+"deadline,"
		+"order_status,"
		+"subscription_type,"
		+"paused,"
		+"disabled,"
		+"attrs"
		+" FROM OrderItem "
		+"WHERE shop_id=? AND num_id=?",
		MAPPER_OrderItem,
		new Object[] {
			obj.shop_id,
			obj.num_id
			});

		// More than one row would only occur without a unique key on the pair; the first is then
		// taken.
		OrderItem orderItem = listItems.isEmpty() ? null : listItems.get(0);
		if (orderItem == null) {
			// On a miss the caller's object is left exactly as passed in.
			return false;
		}

		obj.order_id = orderItem.order_id;
		obj.item_id = orderItem.item_id;
		obj.item_model = orderItem.item_model;
		obj.item_name = orderItem.item_name;
		obj.item_unit = orderItem.item_unit;
		obj.item_price = orderItem.item_price;
		obj.final_price = orderItem.final_price;
		obj.item_tax = orderItem.item_tax;
		obj.item_quantity = orderItem.item_quantity;
		obj.onetime_charges = orderItem.onetime_charges;
		obj.item_priced_by_attribute = orderItem.item_priced_by_attribute;
		obj.product_is_free = orderItem.product_is_free;
		obj.item_discount_type = orderItem.item_discount_type;
		obj.item_discount_type_from = orderItem.item_discount_type_from;
		obj.item_prid = orderItem.item_prid;
		obj.customer_id = orderItem.customer_id;
		obj.delivery_location = orderItem.delivery_location;
		obj.delivery_uid = orderItem.delivery_uid;
		obj.submitDate = orderItem.submitDate;
		obj.order_date = orderItem.order_date;
		obj.deadline = orderItem.deadline;
		obj.order_status = orderItem.order_status;
		obj.subscription_type = orderItem.subscription_type;
		obj.paused = orderItem.paused;
		obj.disabled = orderItem.disabled;
		obj.attrs = orderItem.attrs;

		return true;
	}


	//----------------------------------------------------------------------------
	@Override
	public int update(OrderItem obj) throws DataAccessException {
		// The SET list rewrites shop_id and num_id with their current values, so the array holds
		// 30 parameters: the 28 columns, then the same two key values again for the WHERE clause.
		// Returns 0 when no row has that key.
		return jdbcTemplate.update("UPDATE OrderItem "
		+"SET "
		+"shop_id=? ,"
		+"num_id=? ,"
		+"order_id=? ,"
		+"item_id=? ,"
		+"item_model=? ,"
		+"item_name=? ,"
		+"item_unit=? ,"
		+"item_price=? ,"
		+"final_price=? ,"
		+"item_tax=? ,"
		+"item_quantity=? ,"
		+"onetime_charges=? ,"
		+"item_priced_by_attribute=? ,"
		+"product_is_free=? ,"
		+"item_discount_type=? ,"
		+"item_discount_type_from=? ,"
		+"item_prid=? ,"
		+"customer_id=? ,"
		+"delivery_location=? ,"
		+"delivery_uid=? ,"
		+"submitDate=? ,"
		+"order_date=? ,"
		+"deadline=? ,"
		+"order_status=? ,"
		+"subscription_type=? ,"
		+"paused=? ,"
		+"disabled=? ,"
		+"attrs=? "
		+" WHERE shop_id=? "
		+" AND num_id=? ",
		new Object[] {
			obj.shop_id,
			obj.num_id,
			obj.order_id,
			obj.item_id,
			obj.item_model,
			obj.item_name,
			obj.item_unit,
			obj.item_price,
			obj.final_price,
			obj.item_tax,
			obj.item_quantity,
			obj.onetime_charges,
			obj.item_priced_by_attribute,
			obj.product_is_free,
			obj.item_discount_type,
			obj.item_discount_type_from,
			obj.item_prid,
			obj.customer_id,
			obj.delivery_location,
			obj.delivery_uid,
			obj.submitDate,
			obj.order_date,
			obj.deadline,
			obj.order_status,
			obj.subscription_type,
			obj.paused,
			obj.disabled,
			obj.attrs
			,obj.shop_id,obj.num_id});

	}


	//----------------------------------------------------------------------------
	@Override
	public int remove(OrderItem obj) throws DataAccessException {		
		// Same statement as removeByKey and remove(String, int); only the object's two key fields
		// are read.
		return jdbcTemplate.update(
			"DELETE FROM OrderItem WHERE shop_id=? AND num_id=?",
				new Object[] {
					obj.shop_id,
					obj.num_id
			});
	}


	//----------------------------------------------------------------------------
	@Override
	public int removeByKey(String shop_id, int num_id) throws DataAccessException {		
			return jdbcTemplate.update(
				"DELETE FROM OrderItem WHERE shop_id=? AND num_id=?",
				new Object[] {
					shop_id, num_id
					});
	}


	//-----------------------------------------------------------------------------
	@Override
	public int existsByKey(String shop_id, int num_id) throws DataAccessException {
		// Returns the number of matching rows, 0 when the key is absent, rather than a boolean.
		return jdbcTemplate.queryForObject(
				"SELECT COUNT(*) FROM OrderItem WHERE shop_id=? AND num_id=?",
				Integer.class,
				new Object[] {shop_id, num_id});
	}

			
	//----------------------------------------------------------------------------
	@Override
	public List<OrderItem> selectAll() throws DataAccessException {
		// Lists the columns explicitly so their order matches the positional mapper; there is no
		// paging, so the whole table is loaded.
		return jdbcTemplate.query(
				"SELECT "
				+"shop_id, num_id, order_id, item_id, item_model, "
				+"item_name, item_unit, item_price, final_price, item_tax, "
				+"item_quantity, onetime_charges, item_priced_by_attribute, "
				+"product_is_free, item_discount_type, item_discount_type_from, "
				+"item_prid, customer_id, delivery_location, delivery_uid, "
				+"submitDate, order_date, deadline, order_status, "
				+"subscription_type, paused, disabled, attrs"
				+" FROM OrderItem",
				MAPPER_OrderItem);
	}

		
	//----------------------------------------------------------------------------
	@Override
	public OrderItem findByPKID(
			String shop_id, int num_id
	)  throws DataAccessException {
		// Same query as select, but returns a new object, or null on a miss, instead of filling
		// one in.
		List<OrderItem> listItems = jdbcTemplate.query(
					"SELECT "
					+"shop_id,"
					+"num_id,"
					+"order_id,"
					+"item_id,"
					+"item_model,"
					+"item_name,"
					+"item_unit,"
					+"item_price,"
					+"final_price,"
					+"item_tax,"
					+"item_quantity,"
					+"onetime_charges,"
					+"item_priced_by_attribute,"
					+"product_is_free,"
					+"item_discount_type,"
					+"item_discount_type_from,"
					+"item_prid,"
					+"customer_id,"
					+"delivery_location,"
					+"delivery_uid,"
					+"submitDate,"
					+"order_date,"
					+"deadline,"
					+"order_status,"
					+"subscription_type,"
					+"paused,"
					+"disabled,"
					+"attrs"
					+" FROM OrderItem "
					+"WHERE shop_id=? AND num_id=?",
					MAPPER_OrderItem,
					new Object[] {shop_id, num_id});

		return (listItems.isEmpty()) ? null : listItems.get(0);
	}


	//-----------------------------------------------------------------------------
	@Override
	public OrderItem create(
		String shop_id,
		int num_id,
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
		String attrs
		) throws DataAccessException {

		// Copies every argument into a fresh object, then inserts it.
		OrderItem obj = new OrderItem();

		obj.shop_id = shop_id;
		obj.num_id = num_id;
		obj.order_id = order_id;
		obj.item_id = item_id;
		obj.item_model = item_model;
		obj.item_name = item_name;
		obj.item_unit = item_unit;
		obj.item_price = item_price;
		obj.final_price = final_price;
		obj.item_tax = item_tax;
		obj.item_quantity = item_quantity;
		obj.onetime_charges = onetime_charges;
		obj.item_priced_by_attribute = item_priced_by_attribute;
		obj.product_is_free = product_is_free;
		obj.item_discount_type = item_discount_type;
		obj.item_discount_type_from = item_discount_type_from;
		obj.item_prid = item_prid;
		obj.customer_id = customer_id;
		obj.delivery_location = delivery_location;
		obj.delivery_uid = delivery_uid;
		obj.submitDate = submitDate;
		obj.order_date = order_date;
		obj.deadline = deadline;
		obj.order_status = order_status;
		obj.subscription_type = subscription_type;
		obj.paused = paused;
		obj.disabled = disabled;
		obj.attrs = attrs;

		// Returns the object only when exactly one row was inserted; any other count gives null. A
		// duplicate key raises a DataAccessException from insert rather than returning null.
		return (1 == insert(obj)) ? obj : null;
	}


	//-----------------------------------------------------------------------------
	@Override
	public OrderItem create(
			String shop_id, int num_id
	)  throws DataAccessException {
		// Only the key is set; every other column gets whatever a new OrderItem holds.
		OrderItem obj = new OrderItem();
		obj.shop_id = shop_id; obj.num_id = num_id;

		return (1 == insert(obj)) ? obj : null;
	}



	//----------------------------------------------------------------------------
	// Returns items that have a subscription type
	@Override
	public List<OrderItem> getSubscriptionItems(int limit, int offset) 
				throws DataAccessException {
		// SELECT * relies on the table's own column order matching the positional mapper. Rows
		// whose subscription_type is NULL are excluded as well as empty ones, since a comparison
		// with NULL is never true. With limit 50 and offset 100 the call returns rows 101 to 150
		// in whatever order the database yields.
		return jdbcTemplate.query("SELECT * FROM OrderItem "
					+" WHERE subscription_type !='' "
					+" LIMIT ? OFFSET ?",
					MAPPER_OrderItem,
					new Object[] {limit, offset 
					});
	}


	//----------------------------------------------------------------------------
	// Get items for a site
	@Override
	public List<OrderItem> getOrderItemsForSite(
		String site, String extraWhere, String addlSort,  String ignoredWhere,
		int limit, int offset
	) 
				throws DataAccessException {
		// extraWhere and ignoredWhere are pasted into parentheses, so each must be a non-empty
		// boolean SQL expression (for example 1=1 to filter nothing), and they must not contain ?
		// placeholders, since only three values are bound. addlSort lands just before LIMIT, so it
		// must be an ORDER BY clause or blank.
		String sql="SELECT * FROM OrderItem "
				+" WHERE delivery_location=? AND ( " 
				+extraWhere +") AND ( " +ignoredWhere+" ) "
				+ " " +addlSort  + " LIMIT ? OFFSET ?";
		// Binding order follows the placeholders: the site for delivery_location, then limit, then
		// offset.
		return jdbcTemplate.query(sql,
					MAPPER_OrderItem,
					new Object[] {site, 
					limit, offset 
					});
	}

	//----------------------------------------------------------------------------
	// Returns subscriptions for  a shop	
	@Override
	public List<OrderItem> getSubscriptionItemsForShop(
		String shop_id, String extraWhere, String addlSort,  String ignoredWhere,
		int limit, int offset
	) 
				throws DataAccessException {
		// Builds the same shape of query as the other list methods, but filtered on shop_id;
		// despite the method's name, no subscription condition is added here, so callers must put
		// one in extraWhere if they want it.
		String sql = "SELECT * FROM OrderItem "
					+" WHERE shop_id=? AND ( " +extraWhere + ") AND ( " +ignoredWhere +" ) "
					+ " "+addlSort  + " LIMIT ? OFFSET ?";
		// The three bound values match the three placeholders; anything else must already be in
		// the fragments.
		return jdbcTemplate.query(sql,
					MAPPER_OrderItem,
					new Object[] {shop_id, 
					limit, offset 
					});
	}


	//----------------------------------------------------------------------------
	// Returns order items for a shop		
	@Override
	public List<OrderItem> getOrderItemsForShop(
		String shop_id, String extraWhere, String addlSort,  String ignoredWhere,
		int limit, int offset
	) 
				throws DataAccessException {
		// Same construction and fragment rules as the site query, filtered on shop_id.
		String sql = "SELECT * FROM OrderItem "
						+ " WHERE shop_id=? "
						+ " AND ( " + extraWhere + ") AND ( " +ignoredWhere+ " ) "
						+ " "+addlSort  + " LIMIT ? OFFSET ?";
		// Paging is applied after addlSort, so stable pages need an ORDER BY in it.
		return jdbcTemplate.query(sql,
					MAPPER_OrderItem,
					new Object[] {shop_id, 
					limit, offset 
					});
	}


	//----------------------------------------------------------------------------
	// Returns order items for a customer
	@Override
	public List<OrderItem> getOrderItemsForUser(
		String customer_id, String extraWhere, String addlSort,  String ignoredWhere,
		int limit, int offset
	)  throws DataAccessException {
		// Filters on customer_id; the fragment, sort and paging rules are the same as in the other
		// list methods.
		String sql = "SELECT * FROM OrderItem "
					+" WHERE customer_id=? "
					+" AND ( " +extraWhere+ ") "						
					+" AND ( " +ignoredWhere +" ) "
					+ " "+addlSort  + " LIMIT ? OFFSET ?";
		// customer_id, limit and offset fill the three placeholders in order.
		return jdbcTemplate.query(sql,
					MAPPER_OrderItem,
					new Object[] {customer_id, 
					limit, offset
					});
	}


	//----------------------------------------------------------------------------
	@Override
	public List<SSS> getOrderItemSummaryForShop(
		String shop_id, String site, String extraWhere
	) 
					throws DataAccessException {
		// Groups the shop's rows by item_id and returns per item the total quantity and the total
		// of price times quantity. The (?='' OR site=?) test lets an empty site match every row:
		// with site "" the first comparison is true, so the site filter is skipped. extraWhere
		// follows the same non-empty expression rule as the list methods.
		String sql = "SELECT sum(item_quantity), "
					+"sum(item_price * item_quantity), "
					+" item_id FROM OrderItem "
					+" WHERE shop_id=? AND (?='' OR site=?)"
					+" AND ( " +extraWhere +") GROUP BY (item_id)";
					
		// The site value is bound twice because it fills both placeholders in that test.
		return jdbcTemplate.query(sql,
					MAPPER_SSS,
					new Object[] {shop_id, 
					site, site
					});
	}


	//----------------------------------------------------------------------------
	@Override
	public int setSubscriptionOrdered(String shop_id, int num_id) 
					throws DataAccessException {
		// now() is evaluated by the database, so the stored time follows the database clock, not
		// the JVM's.
		return jdbcTemplate.update(" UPDATE OrderItem " +
					" SET order_date=now() " +
					" WHERE shop_id=? AND num_id=?",
					shop_id, num_id);
	}


	//----------------------------------------------------------------------------
	@Override
	public int updateSubscription(
		String shop_id, int num_id, int item_quantity, String subscription_type
	) 
					throws DataAccessException {
		// Changes only quantity and subscription type; the int quantity is stored into a column
		// read back as a float.
		return jdbcTemplate.update(" UPDATE OrderItem  "
					+" SET  item_quantity=?, subscription_type=? "
					+" WHERE shop_id=? AND num_id=?",
					item_quantity, subscription_type, shop_id, num_id);
	}	


	//----------------------------------------------------------------------------
	@Override
	public int setDelivered(
		String shop_id, int num_id, String delivery_uid
	) throws DataAccessException {
		// Marks the row DELIVERED and records who delivered it in one statement, so the two
		// columns change together.
		return jdbcTemplate.update(" UPDATE OrderItem  "
					+" SET order_status='DELIVERED', delivery_uid=? "
					+" WHERE shop_id=? AND num_id=?",
					delivery_uid, shop_id, num_id);
	}


	//----------------------------------------------------------------------------
	@Override
	public int remove(String shop_id, int num_id) 
					throws DataAccessException {
		// Uses the varargs form of update; the effect is the same as removeByKey.
		return jdbcTemplate.update(" DELETE FROM OrderItem " +
					" WHERE shop_id=? AND num_id=?",
					shop_id, num_id);
	}


	//----------------------------------------------------------------------------
	@Override
	public int updateItem_quantity(
		OrderItem obj) throws DataAccessException {		
			// Writes only item_quantity from the object; the rest of the object is ignored except
			// its key.
			return jdbcTemplate.update("UPDATE OrderItem "
						+" SET item_quantity=?"
						+" WHERE shop_id=? AND num_id=?",	
						new Object[] {
						obj.item_quantity,						
						obj.shop_id,	obj.num_id
						});			
		}


	//----------------------------------------------------------------------------
	@Override
	public int updateDelivery_uid(
				OrderItem obj) throws DataAccessException {
			// Writes only delivery_uid, keyed on the object's shop_id and num_id.
			return jdbcTemplate.update("UPDATE OrderItem "
						+" SET delivery_uid=?"
						+" WHERE shop_id=? AND num_id=?",	
						new Object[] {
						obj.delivery_uid,						
						obj.shop_id,	obj.num_id
						});			
		}


	//----------------------------------------------------------------------------
	@Override
	public int updateOrder_status(
				OrderItem obj) throws DataAccessException {
			// Writes only order_status; unlike setDelivered, any status text the object holds is
			// stored.
			return jdbcTemplate.update("UPDATE OrderItem "
						+" SET order_status=?"
						+" WHERE shop_id=? AND num_id=?",	
						new Object[] {
						obj.order_status,						
						obj.shop_id,	obj.num_id
						});			
		}


	//----------------------------------------------------------------------------
	@Override
	public int updatePaused(
				OrderItem obj) throws DataAccessException {
			// Writes only the paused column from the object.
			return jdbcTemplate.update("UPDATE OrderItem "
						+" SET paused=?"
						+" WHERE shop_id=? AND num_id=?",	
						new Object[] {
						obj.paused,						
						obj.shop_id,	obj.num_id
						});			
		}


	//----------------------------------------------------------------------------
	@Override
	public int updateDisabled(
				OrderItem obj) throws DataAccessException {
			// Writes only the disabled column from the object.
			return jdbcTemplate.update("UPDATE OrderItem "
						+" SET disabled=?"
						+" WHERE shop_id=? AND num_id=?",	
						new Object[] {
						obj.disabled,						
						obj.shop_id,	obj.num_id
						});			
		}


	//----------------------------------------------------------------------------
	public static final RowMapper<OrderItem> MAPPER_OrderItem = new RowMapper<OrderItem>() {
	// Reads by column index, not name, so it is correct only when the query returns the 28 columns
	// in the order of the insert list; a reordered table breaks every SELECT * query that uses it.
	// SQL NULL in numeric columns comes back as 0 from getInt, getDouble and getFloat.
	@Override
	public OrderItem mapRow(ResultSet resultSet, int i) throws SQLException {
		OrderItem obj = new OrderItem();

		obj.shop_id = resultSet.getString(1);
		obj.num_id = resultSet.getInt(2);
		obj.order_id = resultSet.getString(3);
		obj.item_id = resultSet.getString(4);
		obj.item_model = resultSet.getString(5);
		obj.item_name = resultSet.getString(6);
		obj.item_unit = resultSet.getString(7);
		obj.item_price = resultSet.getDouble(8);
		obj.final_price = resultSet.getDouble(9);
		obj.item_tax = resultSet.getDouble(10);
		obj.item_quantity = resultSet.getFloat(11);
		obj.onetime_charges = resultSet.getDouble(12);
		obj.item_priced_by_attribute = resultSet.getInt(13);
		obj.product_is_free = resultSet.getInt(14);
		obj.item_discount_type = resultSet.getInt(15);
		obj.item_discount_type_from = resultSet.getInt(16);
		obj.item_prid = resultSet.getString(17);
		obj.customer_id = resultSet.getString(18);
		obj.delivery_location = resultSet.getString(19);
		obj.delivery_uid = resultSet.getString(20);
		obj.submitDate = resultSet.getTimestamp(21);
		obj.order_date = resultSet.getTimestamp(22);
		obj.deadline = resultSet.getTimestamp(23);
		obj.order_status = resultSet.getString(24);
		obj.subscription_type = resultSet.getString(25);
		obj.paused = resultSet.getString(26);
		obj.disabled = resultSet.getString(27);
		obj.attrs = resultSet.getString(28);

		return obj;
	}};


	//----------------------------------------------------------------------------
	public static final RowMapper<SSS> MAPPER_SSS = new RowMapper<SSS>() {
	// Reads the three summary columns as strings: the quantity sum into s1, the
	// price-times-quantity sum into s2, and item_id into s3, matching the select order in
	// getOrderItemSummaryForShop.
	@Override
	public SSS mapRow(ResultSet resultSet, int i) throws SQLException {
		SSS obj = new SSS();

		obj.s1 = resultSet.getString(1);
		obj.s2 = resultSet.getString(2);
		obj.s3 = resultSet.getString(3);

		return obj;
	}};


}	// Cls JdbcOrderItemDAO
