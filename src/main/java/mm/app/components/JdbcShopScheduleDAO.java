/*
 * Stores and loads shop schedule records in the ShopSchedule table, keyed by sid, through Spring's
 * JdbcTemplate. Each record has 40 columns: the key, four string flags, three doubles and eight
 * numbered start/end integer pairs each for delivery and for pickup. Writes bind the ShopSchedule
 * fields by position in the same order as their column lists. Reads go through the shared
 * MAPPER_ShopSchedule, which reads by column index, so every SELECT here must list the 40 columns
 * in that exact order. The create methods build an object and hand it to insert, while select
 * fills a caller-supplied object in place.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this as a repository bean, so its methods are meant to be called on the
 * injected instance, where jdbcTemplate has been set.
 */
@Repository
public class JdbcShopScheduleDAO implements ShopScheduleDAO{

	/**
	 * Filled in by Spring after construction; calling any method on an instance built with new
	 * leaves this null and fails with a NullPointerException.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Adds one row and returns the affected-row count, which create compares to 1. The 40
	 * placeholders pair up one-to-one with the 40 arguments, so a column added to the list needs
	 * its value added at the same position. Primitive doubles and ints are passed as boxed objects
	 * because the update method takes them as Object varargs.
	 */
	@Override
	public int insert(ShopSchedule sv) throws DataAccessException {
		return jdbcTemplate.update("INSERT INTO ShopSchedule (sid,do_delivery,do_pickup,delivery_use_everyday,pickup_use_everyday,delivery_minimum,delivery_charge,delivery_distance,delivery_start_0,delivery_end_0,delivery_start_1,delivery_end_1,delivery_start_2,delivery_end_2,delivery_start_3,delivery_end_3,delivery_start_4,delivery_end_4,delivery_start_5,delivery_end_5,delivery_start_6,delivery_end_6,delivery_start_7,delivery_end_7,pickup_start_0,pickup_end_0,pickup_start_1,pickup_end_1,pickup_start_2,pickup_end_2,pickup_start_3,pickup_end_3,pickup_start_4,pickup_end_4,pickup_start_5,pickup_end_5,pickup_start_6,pickup_end_6,pickup_start_7,pickup_end_7) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 
			sv.sid,sv.do_delivery,sv.do_pickup,sv.delivery_use_everyday,sv.pickup_use_everyday,new Double(sv.delivery_minimum),new Double(sv.delivery_charge),new Double(sv.delivery_distance),new Integer(sv.delivery_start_0),new Integer(sv.delivery_end_0),new Integer(sv.delivery_start_1),new Integer(sv.delivery_end_1),new Integer(sv.delivery_start_2),new Integer(sv.delivery_end_2),new Integer(sv.delivery_start_3),new Integer(sv.delivery_end_3),new Integer(sv.delivery_start_4),new Integer(sv.delivery_end_4),new Integer(sv.delivery_start_5),new Integer(sv.delivery_end_5),new Integer(sv.delivery_start_6),new Integer(sv.delivery_end_6),new Integer(sv.delivery_start_7),new Integer(sv.delivery_end_7),new Integer(sv.pickup_start_0),new Integer(sv.pickup_end_0),new Integer(sv.pickup_start_1),new Integer(sv.pickup_end_1),new Integer(sv.pickup_start_2),new Integer(sv.pickup_end_2),new Integer(sv.pickup_start_3),new Integer(sv.pickup_end_3),new Integer(sv.pickup_start_4),new Integer(sv.pickup_end_4),new Integer(sv.pickup_start_5),new Integer(sv.pickup_end_5),new Integer(sv.pickup_start_6),new Integer(sv.pickup_end_6),new Integer(sv.pickup_start_7),new Integer(sv.pickup_end_7));
		
	}

	/**
	 * Looks up the row whose sid equals sv.sid and copies its values into sv, returning true; if
	 * there is no such row it returns false and sv is left exactly as it was.
	 */
	@Override
	public boolean select(ShopSchedule sv) throws DataAccessException {
		// The query returns a list rather than a single object, so a missing row yields an empty
		// list instead of an exception.
		List<ShopSchedule> wrap = jdbcTemplate.query("SELECT sid,do_delivery,do_pickup,delivery_use_everyday,pickup_use_everyday,delivery_minimum,delivery_charge,delivery_distance,delivery_start_0,delivery_end_0,delivery_start_1,delivery_end_1,delivery_start_2,delivery_end_2,delivery_start_3,delivery_end_3,delivery_start_4,delivery_end_4,delivery_start_5,delivery_end_5,delivery_start_6,delivery_end_6,delivery_start_7,delivery_end_7,pickup_start_0,pickup_end_0,pickup_start_1,pickup_end_1,pickup_start_2,pickup_end_2,pickup_start_3,pickup_end_3,pickup_start_4,pickup_end_4,pickup_start_5,pickup_end_5,pickup_start_6,pickup_end_6,pickup_start_7,pickup_end_7 FROM ShopSchedule WHERE sid=?", MAPPER_ShopSchedule, sv.sid);
		// Should several rows share the sid, only the first one returned is used.
		ShopSchedule item = wrap.isEmpty() ? null : wrap.get(0);
		if(item == null) return false;
		// sid is not copied because the row was found by matching it, so sv already holds it;
		// every other mapped field overwrites the caller's value.
		sv.do_delivery = item.do_delivery;
		sv.do_pickup = item.do_pickup;
		sv.delivery_use_everyday = item.delivery_use_everyday;
		sv.pickup_use_everyday = item.pickup_use_everyday;
		sv.delivery_minimum = item.delivery_minimum;
		sv.delivery_charge = item.delivery_charge;
		sv.delivery_distance = item.delivery_distance;
		sv.delivery_start_0 = item.delivery_start_0;
		sv.delivery_end_0 = item.delivery_end_0;
		sv.delivery_start_1 = item.delivery_start_1;
		sv.delivery_end_1 = item.delivery_end_1;
		sv.delivery_start_2 = item.delivery_start_2;
		sv.delivery_end_2 = item.delivery_end_2;
		sv.delivery_start_3 = item.delivery_start_3;
		sv.delivery_end_3 = item.delivery_end_3;
		sv.delivery_start_4 = item.delivery_start_4;
		sv.delivery_end_4 = item.delivery_end_4;
		sv.delivery_start_5 = item.delivery_start_5;
		sv.delivery_end_5 = item.delivery_end_5;
		sv.delivery_start_6 = item.delivery_start_6;
		sv.delivery_end_6 = item.delivery_end_6;
		sv.delivery_start_7 = item.delivery_start_7;
		sv.delivery_end_7 = item.delivery_end_7;
		sv.pickup_start_0 = item.pickup_start_0;
		sv.pickup_end_0 = item.pickup_end_0;
		sv.pickup_start_1 = item.pickup_start_1;
		sv.pickup_end_1 = item.pickup_end_1;
		sv.pickup_start_2 = item.pickup_start_2;
		sv.pickup_end_2 = item.pickup_end_2;
		sv.pickup_start_3 = item.pickup_start_3;
		sv.pickup_end_3 = item.pickup_end_3;
		sv.pickup_start_4 = item.pickup_start_4;
		sv.pickup_end_4 = item.pickup_end_4;
		sv.pickup_start_5 = item.pickup_start_5;
		sv.pickup_end_5 = item.pickup_end_5;
		sv.pickup_start_6 = item.pickup_start_6;
		sv.pickup_end_6 = item.pickup_end_6;
		sv.pickup_start_7 = item.pickup_start_7;
		sv.pickup_end_7 = item.pickup_end_7;
		
		// Only a true result means sv now mirrors the stored row.
		return true;
	}

	/**
	 * Rewrites every column of the row matching sv.sid and returns how many rows changed, 0 when
	 * no such row exists. The SET list and the WHERE clause both take sv.sid, so sid is written
	 * back unchanged and this method cannot move a record to a new key. The argument list is the
	 * insert list plus a trailing sv.sid for the WHERE placeholder, making 41 values.
	 */
	@Override
	public int update(ShopSchedule sv) throws DataAccessException {
		return jdbcTemplate.update("UPDATE ShopSchedule SET sid=? , do_delivery=? , do_pickup=? , delivery_use_everyday=? , pickup_use_everyday=? , delivery_minimum=? , delivery_charge=? , delivery_distance=? , delivery_start_0=? , delivery_end_0=? , delivery_start_1=? , delivery_end_1=? , delivery_start_2=? , delivery_end_2=? , delivery_start_3=? , delivery_end_3=? , delivery_start_4=? , delivery_end_4=? , delivery_start_5=? , delivery_end_5=? , delivery_start_6=? , delivery_end_6=? , delivery_start_7=? , delivery_end_7=? , pickup_start_0=? , pickup_end_0=? , pickup_start_1=? , pickup_end_1=? , pickup_start_2=? , pickup_end_2=? , pickup_start_3=? , pickup_end_3=? , pickup_start_4=? , pickup_end_4=? , pickup_start_5=? , pickup_end_5=? , pickup_start_6=? , pickup_end_6=? , pickup_start_7=? , pickup_end_7=?  WHERE sid=? ", 
			sv.sid,sv.do_delivery,sv.do_pickup,sv.delivery_use_everyday,sv.pickup_use_everyday,new Double(sv.delivery_minimum),new Double(sv.delivery_charge),new Double(sv.delivery_distance),new Integer(sv.delivery_start_0),new Integer(sv.delivery_end_0),new Integer(sv.delivery_start_1),new Integer(sv.delivery_end_1),new Integer(sv.delivery_start_2),new Integer(sv.delivery_end_2),new Integer(sv.delivery_start_3),new Integer(sv.delivery_end_3),new Integer(sv.delivery_start_4),new Integer(sv.delivery_end_4),new Integer(sv.delivery_start_5),new Integer(sv.delivery_end_5),new Integer(sv.delivery_start_6),new Integer(sv.delivery_end_6),new Integer(sv.delivery_start_7),new Integer(sv.delivery_end_7),new Integer(sv.pickup_start_0),new Integer(sv.pickup_end_0),new Integer(sv.pickup_start_1),new Integer(sv.pickup_end_1),new Integer(sv.pickup_start_2),new Integer(sv.pickup_end_2),new Integer(sv.pickup_start_3),new Integer(sv.pickup_end_3),new Integer(sv.pickup_start_4),new Integer(sv.pickup_end_4),new Integer(sv.pickup_start_5),new Integer(sv.pickup_end_5),new Integer(sv.pickup_start_6),new Integer(sv.pickup_end_6),new Integer(sv.pickup_start_7),new Integer(sv.pickup_end_7), sv.sid);
	}

	/**
	 * Deletes by the sid held in sv and returns the number of rows removed; no other field of sv
	 * affects the result.
	 */
	@Override
	public int remove(ShopSchedule sv) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ShopSchedule WHERE sid=?", sv.sid);
	}

	/**
	 * Same deletion as remove, taking the key directly so no ShopSchedule needs to be built.
	 */
	@Override
	public int removeByKey(String _sid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ShopSchedule WHERE sid=?", _sid);
	}

	/**
	 * Returns the row count for the key rather than a boolean: 0 means absent, 1 present. COUNT(*)
	 * always yields exactly one row, so queryForObject does not fail on a missing key, and the
	 * Integer result is unboxed to int.
	 */
	@Override
	public int existsByKey(String _sid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ShopSchedule WHERE sid=?", Integer.class, _sid);
	}

	/**
	 * Loads every row as a new ShopSchedule; with no ORDER BY the database decides the order, and
	 * an empty table gives an empty list.
	 */
	@Override
	public List<ShopSchedule> selectAll() throws DataAccessException {
		// The column list matches the mapper's positions 1 to 40; spaces after the commas do not
		// change that.
		return jdbcTemplate.query("SELECT sid, do_delivery, do_pickup, delivery_use_everyday, pickup_use_everyday, delivery_minimum, delivery_charge, delivery_distance, delivery_start_0, delivery_end_0, delivery_start_1, delivery_end_1, delivery_start_2, delivery_end_2, delivery_start_3, delivery_end_3, delivery_start_4, delivery_end_4, delivery_start_5, delivery_end_5, delivery_start_6, delivery_end_6, delivery_start_7, delivery_end_7, pickup_start_0, pickup_end_0, pickup_start_1, pickup_end_1, pickup_start_2, pickup_end_2, pickup_start_3, pickup_end_3, pickup_start_4, pickup_end_4, pickup_start_5, pickup_end_5, pickup_start_6, pickup_end_6, pickup_start_7, pickup_end_7 FROM ShopSchedule", MAPPER_ShopSchedule);
		
	}

	/**
	 * Builds a fully populated ShopSchedule from the 40 arguments and inserts it, returning the
	 * object if exactly one row was written and null otherwise. Database errors from insert
	 * propagate as DataAccessException rather than producing null.
	 */
	@Override
	public ShopSchedule create(String sid, String do_delivery, String do_pickup, String delivery_use_everyday,
			String pickup_use_everyday, double delivery_minimum, double delivery_charge, double delivery_distance,
			int delivery_start_0, int delivery_end_0, int delivery_start_1, int delivery_end_1, int delivery_start_2,
			int delivery_end_2, int delivery_start_3, int delivery_end_3, int delivery_start_4, int delivery_end_4,
			int delivery_start_5, int delivery_end_5, int delivery_start_6, int delivery_end_6, int delivery_start_7,
			int delivery_end_7, int pickup_start_0, int pickup_end_0, int pickup_start_1, int pickup_end_1,
			int pickup_start_2, int pickup_end_2, int pickup_start_3, int pickup_end_3, int pickup_start_4,
			int pickup_end_4, int pickup_start_5, int pickup_end_5, int pickup_start_6, int pickup_end_6,
			int pickup_start_7, int pickup_end_7) throws DataAccessException {
		ShopSchedule sv = new ShopSchedule();
		sv.sid=sid;
		sv.do_delivery=do_delivery;
		sv.do_pickup=do_pickup;
		sv.delivery_use_everyday=delivery_use_everyday;
		sv.pickup_use_everyday=pickup_use_everyday;
		sv.delivery_minimum=delivery_minimum;
		sv.delivery_charge=delivery_charge;
		sv.delivery_distance=delivery_distance;
		sv.delivery_start_0=delivery_start_0;
		sv.delivery_end_0=delivery_end_0;
		sv.delivery_start_1=delivery_start_1;
		sv.delivery_end_1=delivery_end_1;
		sv.delivery_start_2=delivery_start_2;
		sv.delivery_end_2=delivery_end_2;
		sv.delivery_start_3=delivery_start_3;
		sv.delivery_end_3=delivery_end_3;
		sv.delivery_start_4=delivery_start_4;
		sv.delivery_end_4=delivery_end_4;
		sv.delivery_start_5=delivery_start_5;
		sv.delivery_end_5=delivery_end_5;
		sv.delivery_start_6=delivery_start_6;
		sv.delivery_end_6=delivery_end_6;
		sv.delivery_start_7=delivery_start_7;
		sv.delivery_end_7=delivery_end_7;
		sv.pickup_start_0=pickup_start_0;
		sv.pickup_end_0=pickup_end_0;
		sv.pickup_start_1=pickup_start_1;
		sv.pickup_end_1=pickup_end_1;
		sv.pickup_start_2=pickup_start_2;
		sv.pickup_end_2=pickup_end_2;
		sv.pickup_start_3=pickup_start_3;
		sv.pickup_end_3=pickup_end_3;
		sv.pickup_start_4=pickup_start_4;
		sv.pickup_end_4=pickup_end_4;
		sv.pickup_start_5=pickup_start_5;
		sv.pickup_end_5=pickup_end_5;
		sv.pickup_start_6=pickup_start_6;
		sv.pickup_end_6=pickup_end_6;
		sv.pickup_start_7=pickup_start_7;
		sv.pickup_end_7=pickup_end_7;
		// For example, an insert affecting 1 row returns sv, while a count of 0 returns null.
		return (1==insert(sv))?sv:null;
	}

	/**
	 * Inserts a record that sets only sid; every other column receives whatever value the new
	 * ShopSchedule's fields hold by default. Returns the object on a one-row insert, null
	 * otherwise.
	 */
	@Override
	public ShopSchedule create(String sid) throws DataAccessException {
		ShopSchedule sv = new ShopSchedule();
		sv.sid=sid;
		return (1==insert(sv))?sv:null;
	}

	/**
	 * Shared, stateless mapper turning one result row into a new ShopSchedule by column index, so
	 * it works only with SELECTs that list the columns in the order shown in this class. Being
	 * public and static, it can be reused outside this DAO.
	 */
	public static final RowMapper<ShopSchedule> MAPPER_ShopSchedule = new RowMapper<ShopSchedule>(){
		
		@Override
		public ShopSchedule mapRow(ResultSet rs, int rowNum) throws SQLException {
			ShopSchedule sv = new ShopSchedule();
			sv.sid=rs.getString(1);
			sv.do_delivery=rs.getString(2);
			sv.do_pickup=rs.getString(3);
			sv.delivery_use_everyday=rs.getString(4);
			sv.pickup_use_everyday=rs.getString(5);
			sv.delivery_minimum=rs.getDouble(6);
			sv.delivery_charge=rs.getDouble(7);
			sv.delivery_distance=rs.getDouble(8);
			// Indexes 9 to 24 hold the eight delivery start/end pairs in order, then 25 to 40 the
			// eight pickup pairs; for example pair n of delivery sits at 9 + 2n and 10 + 2n, so
			// pair 3 reads columns 15 and 16.
			sv.delivery_start_0=rs.getInt(9);
			sv.delivery_end_0=rs.getInt(10);
			sv.delivery_start_1=rs.getInt(11);
			sv.delivery_end_1=rs.getInt(12);
			sv.delivery_start_2=rs.getInt(13);
			sv.delivery_end_2=rs.getInt(14);
			sv.delivery_start_3=rs.getInt(15);
			sv.delivery_end_3=rs.getInt(16);
			sv.delivery_start_4=rs.getInt(17);
			sv.delivery_end_4=rs.getInt(18);
			sv.delivery_start_5=rs.getInt(19);
			sv.delivery_end_5=rs.getInt(20);
			sv.delivery_start_6=rs.getInt(21);
			sv.delivery_end_6=rs.getInt(22);
			sv.delivery_start_7=rs.getInt(23);
			sv.delivery_end_7=rs.getInt(24);
			sv.pickup_start_0=rs.getInt(25);
			sv.pickup_end_0=rs.getInt(26);
			sv.pickup_start_1=rs.getInt(27);
			sv.pickup_end_1=rs.getInt(28);
			sv.pickup_start_2=rs.getInt(29);
			sv.pickup_end_2=rs.getInt(30);
			sv.pickup_start_3=rs.getInt(31);
			sv.pickup_end_3=rs.getInt(32);
			sv.pickup_start_4=rs.getInt(33);
			sv.pickup_end_4=rs.getInt(34);
			sv.pickup_start_5=rs.getInt(35);
			sv.pickup_end_5=rs.getInt(36);
			sv.pickup_start_6=rs.getInt(37);
			sv.pickup_end_6=rs.getInt(38);
			sv.pickup_start_7=rs.getInt(39);
			sv.pickup_end_7=rs.getInt(40);
			return sv;
		}
		
	};

}
