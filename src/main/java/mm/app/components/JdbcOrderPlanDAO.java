/*
 * Maps OrderPlan objects to rows of the OrderPlan table through a Spring JdbcTemplate, keyed by
 * the three columns order_id, order_day and order_hm together. Writes bind the object's fields as
 * positional parameters. Reads go through the shared MAPPER_OrderPlan row mapper, which reads
 * columns by position, so every SELECT must list the fifteen columns in the mapper's order. The
 * create methods build an object and delegate to insert. The select method copies a fetched row
 * back into the caller's object.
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
public class JdbcOrderPlanDAO implements OrderPlanDAO {

	// ----------------------------------------------------------------------------
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * The template is field-injected after construction, so nothing here may touch jdbcTemplate
	 * from the constructor.
	 */
	public JdbcOrderPlanDAO() {
	}

	//----------------------------------------------------------------------------
	@Override
	public int insert(OrderPlan obj) throws DataAccessException {		
		// The fifteen placeholders take the object's fields in the same order as the column list.
		// The result is the affected-row count, 1 on success; insert errors such as a duplicate
		// key surface as DataAccessException.
		return jdbcTemplate.update("INSERT INTO OrderPlan ("
		+"order_id,"
		+"order_day,"
		+"order_hm,"
		+"user_id,"
		+"order_detail,"
		+"order_total,"
		+"frequency,"
		+"shop_id,"
		+"createdDate,"
		+"start_date,"
		+"stop_date,"
		+"lastAccessDate,"
		+"lastUpdateDate,"
		+"status,"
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
		+"?"
		+")",
		new Object[] {
			obj.order_id,
			obj.order_day,
			obj.order_hm,
			obj.user_id,
			obj.order_detail,
			obj.order_total,
			obj.frequency,
			obj.shop_id,
			obj.createdDate,
			obj.start_date,
			obj.stop_date,
			obj.lastAccessDate,
			obj.lastUpdateDate,
			obj.status,
			obj.attrs
			});
	}


	//----------------------------------------------------------------------------
	@Override
	public boolean select(OrderPlan obj) throws DataAccessException {
		// Only the three key fields of obj are read here; they are used to look up the stored row.
		List<OrderPlan> listItems = jdbcTemplate.query(
		  "SELECT "
		+"order_id,"
		+"order_day,"
		+"order_hm,"
		+"user_id,"
		+"order_detail,"
		+"order_total,"
		+"frequency,"
		+"shop_id,"
		+"createdDate,"
		+"start_date,"
		+"stop_date,"
		+"lastAccessDate,"
		+"lastUpdateDate,"
		+"status,"
		+"attrs"
		+" FROM OrderPlan "
		+"WHERE order_id=? AND order_day=? AND order_hm=?",
		MAPPER_OrderPlan,
		new Object[] {
			obj.order_id,
			obj.order_day,
			obj.order_hm
			});

		// At most the first matching row is used; an empty result leaves obj untouched and reports
		// false.
		OrderPlan orderPlan = listItems.isEmpty() ? null : listItems.get(0);
		if (orderPlan == null) {
			return false;
		}

		// The key fields are left as the caller set them; every other field is overwritten with
		// the stored values.
		obj.user_id = orderPlan.user_id;
		obj.order_detail = orderPlan.order_detail;
		obj.order_total = orderPlan.order_total;
		obj.frequency = orderPlan.frequency;
		obj.shop_id = orderPlan.shop_id;
		obj.createdDate = orderPlan.createdDate;
		obj.start_date = orderPlan.start_date;
		obj.stop_date = orderPlan.stop_date;
		obj.lastAccessDate = orderPlan.lastAccessDate;
		obj.lastUpdateDate = orderPlan.lastUpdateDate;
		obj.status = orderPlan.status;
		obj.attrs = orderPlan.attrs;

		return true;
	}


	//----------------------------------------------------------------------------
	@Override
	public int update(OrderPlan obj) throws DataAccessException {
		// Eighteen placeholders: fifteen SET values followed by the three key values for WHERE.
		// Because the key comes from the same object, the key columns are rewritten to their
		// current values. Returns 0 when no row has that key.
		return jdbcTemplate.update("UPDATE OrderPlan "
		+"SET "
		+"order_id=? ,"
		+"order_day=? ,"
		+"order_hm=? ,"
		+"user_id=? ,"
		+"order_detail=? ,"
		+"order_total=? ,"
		+"frequency=? ,"
		+"shop_id=? ,"
		+"createdDate=? ,"
		+"start_date=? ,"
		+"stop_date=? ,"
		+"lastAccessDate=? ,"
		+"lastUpdateDate=? ,"
		+"status=? ,"
		+"attrs=? "
		+" WHERE order_id=? "
		+" AND order_day=? "
		+" AND order_hm=? ",
		new Object[] {
			obj.order_id,
			obj.order_day,
			obj.order_hm,
			obj.user_id,
			obj.order_detail,
			obj.order_total,
			obj.frequency,
			obj.shop_id,
			obj.createdDate,
			obj.start_date,
			obj.stop_date,
			obj.lastAccessDate,
			obj.lastUpdateDate,
			obj.status,
			obj.attrs
			,obj.order_id,obj.order_day,obj.order_hm});

	}


	//----------------------------------------------------------------------------
	@Override
	public int remove(OrderPlan obj) throws DataAccessException {		
		// Deletes by the object's key only; the other fields are ignored. Returns the number of
		// rows removed, 0 if none matched.
		return jdbcTemplate.update(
			"DELETE FROM OrderPlan WHERE order_id=? AND order_day=? AND order_hm=?",
				new Object[] {
					obj.order_id,
					obj.order_day,
					obj.order_hm
			});
	}


	//----------------------------------------------------------------------------
	@Override
	public int removeByKey(String order_id, String order_day, String order_hm) throws DataAccessException {		
			return jdbcTemplate.update(
				"DELETE FROM OrderPlan WHERE order_id=? AND order_day=? AND order_hm=?",
				new Object[] {
					order_id, order_day, order_hm
					});
	}


	//-----------------------------------------------------------------------------
	@Override
	public int existsByKey(String order_id, String order_day, String order_hm) throws DataAccessException {
		// Returns a count rather than a boolean, so callers test for a value above zero.
		return jdbcTemplate.queryForObject(
				"SELECT COUNT(*) FROM OrderPlan WHERE order_id=? AND order_day=? AND order_hm=?",
				Integer.class,
				new Object[] {order_id, order_day, order_hm});
	}

			
	//----------------------------------------------------------------------------
	@Override
	public List<OrderPlan> selectAll() throws DataAccessException {
		// Loads the whole table with no filter or ordering; the column order here must match the
		// mapper's positions.
		return jdbcTemplate.query(
				"SELECT "
				+"order_id, order_day, order_hm, user_id, order_detail, "
				+"order_total, frequency, shop_id, createdDate, start_date, "
				+"stop_date, lastAccessDate, lastUpdateDate, status, attrs"
				+" FROM OrderPlan",
				MAPPER_OrderPlan);
	}

		
	//----------------------------------------------------------------------------
	@Override
	public OrderPlan findByPKIdd(
			String order_id, String order_day, String order_hm
	)  throws DataAccessException {
		List<OrderPlan> listItems = jdbcTemplate.query(
					"SELECT "
					+"order_id,"
					+"order_day,"
					+"order_hm,"
					+"user_id,"
					+"order_detail,"
					+"order_total,"
					+"frequency,"
					+"shop_id,"
					+"createdDate,"
					+"start_date,"
					+"stop_date,"
					+"lastAccessDate,"
					+"lastUpdateDate,"
					+"status,"
					+"attrs"
					+" FROM OrderPlan "
					+"WHERE order_id=? AND order_day=? AND order_hm=?",
					MAPPER_OrderPlan,
					new Object[] {order_id, order_day, order_hm});

		// Same lookup as select, but returns a new object, or null when no row has the key.
		return (listItems.isEmpty()) ? null : listItems.get(0);
	}


	//-----------------------------------------------------------------------------
	@Override
	public OrderPlan create(
		String order_id,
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
		String attrs
		) throws DataAccessException {

		// Every argument is copied onto a fresh object before the insert, so the returned instance
		// holds exactly what was written.
		OrderPlan obj = new OrderPlan();

		obj.order_id = order_id;
		obj.order_day = order_day;
		obj.order_hm = order_hm;
		obj.user_id = user_id;
		obj.order_detail = order_detail;
		obj.order_total = order_total;
		obj.frequency = frequency;
		obj.shop_id = shop_id;
		obj.createdDate = createdDate;
		obj.start_date = start_date;
		obj.stop_date = stop_date;
		obj.lastAccessDate = lastAccessDate;
		obj.lastUpdateDate = lastUpdateDate;
		obj.status = status;
		obj.attrs = attrs;

		// Yields the object only when exactly one row was inserted; any other count gives null.
		return (1 == insert(obj)) ? obj : null;
	}


	//-----------------------------------------------------------------------------
	@Override
	public OrderPlan create(
			String order_id, String order_day, String order_hm
	)  throws DataAccessException {
		// Only the key is set; the other fields keep whatever a new OrderPlan holds when inserted.
		OrderPlan obj = new OrderPlan();
		obj.order_id = order_id; obj.order_day = order_day; obj.order_hm = order_hm;

		return (1 == insert(obj)) ? obj : null;
	}




	//----------------------------------------------------------------------------
	@Override
	public List<OrderPlan> getOrdersForUser(String user_id, String extraWhere)
				throws DataAccessException {
		// Matching rows come back newest start_date first and are mapped by position like the
		// other queries.
		return jdbcTemplate.query("SELECT * FROM OrderPlan "
					+" WHERE user_id=? AND ( " +extraWhere +") "
					+ " ORDER BY start_date DESC",
					MAPPER_OrderPlan,
					new Object[] {user_id
					});
	}


	//----------------------------------------------------------------------------
	@Override
	public int setStatus(String order_id, String order_day, String order_hm, String status)
					throws DataAccessException {
		// lastUpdateDate takes the database's now(), not the application clock; all other columns
		// are untouched. Returns 0 if the key matches no row.
		return jdbcTemplate.update(" UPDATE OrderPlan " +
					" SET status=?, lastUpdateDate=now() " +
					" WHERE order_id=? AND order_day=? AND order_hm=?",
					status, order_id, order_day, order_hm);
	}




	//----------------------------------------------------------------------------
	public static final RowMapper<OrderPlan> MAPPER_OrderPlan = new RowMapper<OrderPlan>() {
	// Each result row becomes a new OrderPlan, read by column index 1 to 15 in the order the
	// SELECTs list them.
	@Override
	public OrderPlan mapRow(ResultSet resultSet, int i) throws SQLException {
		OrderPlan obj = new OrderPlan();

		obj.order_id = resultSet.getString(1);
		obj.order_day = resultSet.getString(2);
		obj.order_hm = resultSet.getString(3);
		obj.user_id = resultSet.getString(4);
		obj.order_detail = resultSet.getString(5);
		// getDouble yields 0 for a SQL NULL total, so a missing total cannot be told apart from
		// zero.
		obj.order_total = resultSet.getDouble(6);
		obj.frequency = resultSet.getString(7);
		obj.shop_id = resultSet.getString(8);
		// getTimestamp yields null for SQL NULL, so the date fields may be null.
		obj.createdDate = resultSet.getTimestamp(9);
		obj.start_date = resultSet.getTimestamp(10);
		obj.stop_date = resultSet.getTimestamp(11);
		obj.lastAccessDate = resultSet.getTimestamp(12);
		obj.lastUpdateDate = resultSet.getTimestamp(13);
		obj.status = resultSet.getString(14);
		obj.attrs = resultSet.getString(15);

		return obj;
	}};


}	// Cls JdbcOrderPlanDAO
