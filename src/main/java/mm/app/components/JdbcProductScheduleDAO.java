/*
 * Stores and loads ProductSchedule rows keyed by the combination of item, year and week, using
 * Spring's JdbcTemplate for every statement. Writes bind fields from a ProductSchedule in column
 * order and return the affected-row count. Reads turn rows into objects through
 * MAPPER_ProductSchedule, which reads columns by position, so each SELECT here lists its columns
 * in the mapper's order. select fills the caller's object in place, while the create methods build
 * a new object, insert it and return it only when exactly one row was written.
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

@Repository
public class JdbcProductScheduleDAO implements ProductScheduleDAO {
	/**
	 * Filled in by Spring; if this class is built with new instead of taken from the container,
	 * the field stays null and every method fails.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Returns the number of rows inserted; the primitive fields are boxed so each one binds as a
	 * single parameter.
	 */
	public int insert(ProductSchedule obj) throws DataAccessException {
	    return this.jdbcTemplate.update("INSERT INTO ProductSchedule (item,year,week,unit,amount,price,actual_unit,actual_amount,actual_price) VALUES (?,?,?,?,?,?,?,?,?)",
	    			obj.item,new Integer(obj.year),new Integer(obj.week),obj.unit,new Integer(obj.amount),new Double(obj.price),obj.actual_unit,new Integer(obj.actual_amount),new Double(obj.actual_price));
	}

	/**
	 * The key fields of obj must be set first; on a match the other six columns are copied into
	 * obj and true is returned, otherwise obj is left untouched and false is returned; if several
	 * rows match, only the first is used.
	 */
	public boolean select(ProductSchedule obj) throws DataAccessException {
	    List result = this.jdbcTemplate.query("SELECT item,year,week,unit,amount,price,actual_unit,actual_amount,actual_price FROM ProductSchedule WHERE item=? AND year=? AND week=?",
	    			MAPPER_ProductSchedule,obj.item,obj.year,obj.week);
		ProductSchedule objR = (result.isEmpty() ? null : (ProductSchedule)result.get(0));
		if (objR == null) {
	        return false;
	    }
		obj.unit=objR.unit ;
		obj.amount=objR.amount ;
		obj.price=objR.price ;
		obj.actual_unit=objR.actual_unit ;
		obj.actual_amount=objR.actual_amount ;
		obj.actual_price=objR.actual_price ;
		return true;
			}


	/**
	 * Writes back every column, key columns included, using the same key values in SET and WHERE;
	 * a key that has no row gives 0 and inserts nothing.
	 */
	public int update(ProductSchedule obj) throws DataAccessException {
	    return this.jdbcTemplate.update("UPDATE ProductSchedule SET item=? , year=? , week=? , unit=? , amount=? , price=? , actual_unit=? , actual_amount=? , actual_price=?  WHERE item=?  AND year=?  AND week=? ",
	    			obj.item,new Integer(obj.year),new Integer(obj.week),obj.unit,new Integer(obj.amount),new Double(obj.price),obj.actual_unit,new Integer(obj.actual_amount),new Double(obj.actual_price),obj.item,new Integer(obj.year),new Integer(obj.week));
	}

	public int remove(ProductSchedule obj) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM ProductSchedule WHERE item=? AND year=? AND week=?",obj.item,obj.year,obj.week);
	}


	public int removeByKey(String item,int year,int week) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM ProductSchedule WHERE item=? AND year=? AND week=?",item,year,week);
	}


	/**
	 * Returns the count of matching rows rather than a boolean, so callers treat 0 as absent.
	 */
	public int existsByKey(String item,int year,int week) throws DataAccessException {
	    return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProductSchedule WHERE item=? AND year=? AND week=?", Integer.class,item,year,week);
	}

	public List<ProductSchedule> selectAll() throws DataAccessException {
	    return this.jdbcTemplate.query("SELECT item, year, week, unit, amount, price,"+
			       " actual_unit, actual_amount, actual_price"+
			       " FROM ProductSchedule",MAPPER_ProductSchedule);
	}


	/**
	 * Returns null when insert reports a count other than 1; database errors propagate as
	 * DataAccessException instead of producing null.
	 */
	public ProductSchedule create(String item, int year, int week, String unit, int amount, double price,
			                        String actual_unit, int actual_amount, double actual_price) throws DataAccessException {
		ProductSchedule obj = new ProductSchedule();
              obj.item=item ;
              obj.year=year ;
              obj.week=week ;
              obj.unit=unit ;
              obj.amount=amount ;
              obj.price=price ;
              obj.actual_unit=actual_unit ;
              obj.actual_amount=actual_amount ;
              obj.actual_price=actual_price ;
	    return (1==insert(obj)? obj : null);
	}


	/**
	 * Only the key is set; every other field keeps whatever value a new ProductSchedule holds and
	 * is inserted as it is.
	 */
	public ProductSchedule create(String item, int year, int week) throws DataAccessException {
		ProductSchedule obj = new ProductSchedule();
              obj.item=item ;
              obj.year=year ;
              obj.week=week ;
	    return (1==insert(obj)? obj : null);
	}

	/**
	 * Columns are read by position 1 to 9; under JDBC, getInt and getDouble return 0 for SQL NULL,
	 * so a missing amount or price reads back as 0.
	 */
	public static final RowMapper<ProductSchedule> MAPPER_ProductSchedule=new RowMapper<ProductSchedule>() {
        public ProductSchedule mapRow(ResultSet result, int mapnum) throws SQLException {
	            ProductSchedule obj = new ProductSchedule();

	            obj.item = result.getString(1);
	            obj.year = result.getInt(2);
	            obj.week = result.getInt(3);
	            obj.unit = result.getString(4);
	            obj.amount = result.getInt(5);
	            obj.price = result.getDouble(6);
	            obj.actual_unit = result.getString(7);
	            obj.actual_amount = result.getInt(8);
	            obj.actual_price = result.getDouble(9);

	            return obj;
	      }
	} ;

}
