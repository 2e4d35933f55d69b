/*
 * Keeps named string settings per sid in the ShopConfig table through Spring's JdbcTemplate, with
 * sid and name together forming the key. Writes bind value and both timestamps straight from a
 * ShopConfig object, and reads pass through MAPPER_ShopConfig, which maps the five columns by
 * position. select fills the caller's object, and the create methods return the new object only
 * when exactly one row was inserted.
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
public class JdbcShopConfigDAO implements ShopConfigDAO {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Both timestamps are inserted as given, so a caller that leaves them null stores null.
	 */
	public int insert(ShopConfig obj) throws DataAccessException {
	    return this.jdbcTemplate.update("INSERT INTO ShopConfig (sid,name,value,lastUpdateDate,submitDate) VALUES (?,?,?,?,?)",
	    			obj.sid,obj.name,obj.value,obj.lastUpdateDate,obj.submitDate);
	}

	/**
	 * sid and name must be set; on a match value and both timestamps are copied into obj and true
	 * is returned, otherwise obj is unchanged and false is returned.
	 */
	public boolean select(ShopConfig obj) throws DataAccessException {
	    List result = this.jdbcTemplate.query("SELECT sid,name,value,lastUpdateDate,submitDate FROM ShopConfig WHERE sid=? AND name=?",
	    			MAPPER_ShopConfig,obj.sid,obj.name);
		ShopConfig objR = (result.isEmpty() ? null : (ShopConfig)result.get(0));
		if (objR == null) {
	        return false;
	    }
		obj.value=objR.value ;
		obj.lastUpdateDate=objR.lastUpdateDate ;
		obj.submitDate=objR.submitDate ;
		return true;
			}


	/**
	 * Rewrites all five columns, submitDate included, for the row matching sid and name; returns 0
	 * when there is none.
	 */
	public int update(ShopConfig obj) throws DataAccessException {
	    return this.jdbcTemplate.update("UPDATE ShopConfig SET sid=? , name=? , value=? , lastUpdateDate=? , submitDate=?  WHERE sid=?  AND name=? ",
	    			obj.sid,obj.name,obj.value,obj.lastUpdateDate,obj.submitDate,obj.sid,obj.name);
	}

	public int remove(ShopConfig obj) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM ShopConfig WHERE sid=? AND name=?",obj.sid,obj.name);
	}


	public int removeByKey(String sid,String name) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM ShopConfig WHERE sid=? AND name=?",sid,name);
	}


	public int existsByKey(String sid,String name) throws DataAccessException {
	    return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ShopConfig WHERE sid=? AND name=?", Integer.class,sid,name);
	}

	public List<ShopConfig> selectAll() throws DataAccessException {
	    return this.jdbcTemplate.query("SELECT sid, name, value, lastUpdateDate, submitDate"+
			       " FROM ShopConfig",MAPPER_ShopConfig);
	}


	public ShopConfig create(String sid, String name, String value,
        Timestamp lastUpdateDate, Timestamp submitDate) throws DataAccessException {
		ShopConfig obj = new ShopConfig();
              obj.sid=sid ;
              obj.name=name ;
              obj.value=value ;
              obj.lastUpdateDate=lastUpdateDate ;
              obj.submitDate=submitDate ;
	    return (1==insert(obj)? obj : null);
	}


	/**
	 * Only sid and name are set; value and the timestamps are inserted with whatever a new
	 * ShopConfig holds.
	 */
	public ShopConfig create(String sid, String name) throws DataAccessException {
		ShopConfig obj = new ShopConfig();
              obj.sid=sid ;
              obj.name=name ;
	    return (1==insert(obj)? obj : null);
	}

	/**
	 * Touches only lastUpdateDate and takes its value from obj, so the caller sets it before this
	 * call.
	 */
	public int updateLastUpdateDate(ShopConfig obj) throws DataAccessException {
		return this.jdbcTemplate.update("UPDATE ShopConfig SET lastUpdateDate=? WHERE sid=? AND name=?",
    			obj.lastUpdateDate,obj.sid,obj.name);
	}


	/**
	 * Columns are read in the order sid, name, value, lastUpdateDate, submitDate, matching select
	 * and selectAll.
	 */
	public static final RowMapper<ShopConfig> MAPPER_ShopConfig=new RowMapper<ShopConfig>() {
        public ShopConfig mapRow(ResultSet result, int mapnum) throws SQLException {
	            ShopConfig obj = new ShopConfig();

	            obj.sid = result.getString(1);
	            obj.name = result.getString(2);
	            obj.value = result.getString(3);
	            obj.lastUpdateDate = result.getTimestamp(4);
	            obj.submitDate = result.getTimestamp(5);

	            return obj;
	        }
	} ;
}
