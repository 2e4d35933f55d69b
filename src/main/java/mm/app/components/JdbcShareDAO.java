/*
 * Manages Share rows keyed by sid, from_uid and to_uid, using Spring's JdbcTemplate. Key-based
 * CRUD binds and maps the nine Share columns in one fixed order. Other helpers read or change
 * status and display for a recipient and refresh lastUpdateDate. MAPPER_Media turns Media rows
 * into objects for getSharedMedia. Both mappers read columns by position, so column order in the
 * queries, and in the Media table for its SELECT *, decides which field gets which value.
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
public class JdbcShareDAO implements ShareDAO {
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Maps 28 columns by position; getSharedMedia selects with *, so the Media table's own column
	 * order must be id, sid, type and on through attrs as listed here, and JDBC turns NULL
	 * counters into 0.
	 */
	public static final RowMapper<Media> MAPPER_Media=new RowMapper<Media>() {
        public Media mapRow(ResultSet result, int mapnum) throws SQLException {
	            Media obj = new Media();
	           
	            obj.id = result.getString(1);
	            obj.sid = result.getString(2);
	            obj.type = result.getString(3);
	            obj.name = result.getString(4);
	            obj.file_type = result.getString(5);
	            obj.file_name = result.getString(6);
	            obj.file_dir = result.getString(7);
	            obj.description = result.getString(8);
	            obj.score = result.getInt(9);
	            obj.nup = result.getInt(10);
	            obj.ndown = result.getInt(11);
	            obj.ncomment = result.getInt(12);
	            obj.nfavorite = result.getInt(13);
	            obj.ngroup = result.getInt(14);
	            obj.nlink = result.getInt(15);
	            obj.nblog = result.getInt(16);
	            obj.nitem = result.getInt(17);
	            obj.naccess = result.getInt(18);
	            obj.sort_index = result.getInt(19);
	            obj.submitBy = result.getString(20);
	            obj.submitDate = result.getTimestamp(21);
	            obj.lastAccessDate = result.getTimestamp(22);
	            obj.lastUpdateDate = result.getTimestamp(23);
	            obj.flag = result.getString(24);
	            obj.cid = result.getString(25);
	            obj.uid = result.getString(26);
	            obj.sp_config = result.getString(27);
	            obj.attrs = result.getString(28);

	            return obj;
	        }
	} ;
	
	/**
	 * Reads the nine Share columns by position in the order used by select and selectAll.
	 */
	public static final RowMapper<Share> MAPPER_Share=new RowMapper<Share>() {
        public Share mapRow(ResultSet result, int mapnum) throws SQLException {
	            Share obj = new Share();
	           
	            obj.sid = result.getString(1);
	            obj.type = result.getString(2);
	            obj.from_uid = result.getString(3);
	            obj.to_uid = result.getString(4);
	            obj.submitDate = result.getTimestamp(5);
	            obj.lastUpdateDate = result.getTimestamp(6);
	            obj.status = result.getString(7);
	            obj.display = result.getString(8);
	            obj.attrs = result.getString(9);

	            return obj;
	      }
	} ;


	/**
	 * submitDate and lastUpdateDate are bound as supplied; nothing here fills them in.
	 */
	public int insert(Share obj) throws DataAccessException {
	    return this.jdbcTemplate.update("INSERT INTO Share (sid,type,from_uid,to_uid,submitDate,lastUpdateDate,status,display,attrs) VALUES (?,?,?,?,?,?,?,?,?)",
	    			obj.sid,obj.type,obj.from_uid,obj.to_uid,obj.submitDate,obj.lastUpdateDate,obj.status,obj.display,obj.attrs);
	}

	/**
	 * sid, from_uid and to_uid must be set; on a match the other six fields are copied into obj
	 * and true is returned, otherwise obj is unchanged and false is returned.
	 */
	public boolean select(Share obj) throws DataAccessException {
	    List result = this.jdbcTemplate.query("SELECT sid,type,from_uid,to_uid,submitDate,lastUpdateDate,status,display,attrs FROM Share WHERE sid=? AND from_uid=? AND to_uid=?",
	    			MAPPER_Share,obj.sid,obj.from_uid,obj.to_uid);
		Share objR = (result.isEmpty() ? null : (Share)result.get(0));
		if (objR == null) {
	        return false;
	    }
		obj.type=objR.type ;
		obj.submitDate=objR.submitDate ;
		obj.lastUpdateDate=objR.lastUpdateDate ;
		obj.status=objR.status ;
		obj.display=objR.display ;
		obj.attrs=objR.attrs ;
		return true;
			}


	/**
	 * Rewrites every column, the key included, for the row matching the full three-part key;
	 * returns 0 when there is none.
	 */
	public int update(Share obj) throws DataAccessException {
	    return this.jdbcTemplate.update("UPDATE Share SET sid=? , type=? , from_uid=? , to_uid=? , submitDate=? , lastUpdateDate=? , status=? , display=? , attrs=?  WHERE sid=?  AND from_uid=?  AND to_uid=? ",
	    			obj.sid,obj.type,obj.from_uid,obj.to_uid,obj.submitDate,obj.lastUpdateDate,obj.status,obj.display,obj.attrs,obj.sid,obj.from_uid,obj.to_uid);
	}

	public int remove(Share obj) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM Share WHERE sid=? AND from_uid=? AND to_uid=?",obj.sid,obj.from_uid,obj.to_uid);
	}


	public int removeByKey(String sid,String from_uid,String to_uid) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM Share WHERE sid=? AND from_uid=? AND to_uid=?",sid,from_uid,to_uid);
	}


	public int existsByKey(String sid,String from_uid,String to_uid) throws DataAccessException {
	    return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Share WHERE sid=? AND from_uid=? AND to_uid=?", Integer.class,sid,from_uid,to_uid);
	}

	public List<Share> selectAll() throws DataAccessException {
	    return this.jdbcTemplate.query("SELECT sid, type, from_uid, to_uid, submitDate, lastUpdateDate,"+
			       " status, display, attrs"+
			       " FROM Share",MAPPER_Share);
	}


	public Share create(String sid, String type, String from_uid,
        String to_uid, Timestamp submitDate,
        Timestamp lastUpdateDate, String status,
        String display, String attrs) throws DataAccessException {
	      Share obj = new Share();
	              obj.sid=sid ;
	              obj.type=type ;
	              obj.from_uid=from_uid ;
	              obj.to_uid=to_uid ;
	              obj.submitDate=submitDate ;
	              obj.lastUpdateDate=lastUpdateDate ;
	              obj.status=status ;
	              obj.display=display ;
	              obj.attrs=attrs ;
	          return (1==insert(obj)? obj : null);
	}


	/**
	 * Sets only the three key fields; status, display and both timestamps keep what a new Share
	 * holds.
	 */
	public Share create(String sid, String from_uid, String to_uid) throws DataAccessException {
	    	Share obj = new Share();
	              obj.sid=sid ;
	              obj.from_uid=from_uid ;
	              obj.to_uid=to_uid ;
	          return (1==insert(obj)? obj : null);
	}

	
	/**
	 * Filters on sid alone, so every Share row with that sid gets the new status whatever its
	 * from_uid and to_uid; the timestamp comes from the database's now(), not from Java.
	 */
	public int setStatus(String sid,String status) throws DataAccessException {
		return this.jdbcTemplate.update(" UPDATE Share SET status=? , lastUpdateDate =now() WHERE sid=?" , 
				status,sid);
	}
	
	/**
	 * to_uid comes first in the signature but is bound last, after display and sid; from_uid is
	 * not filtered, so each sender's row for this sid and recipient changes.
	 */
	public int setDisplay4User(String to_uid, String sid, String display) throws DataAccessException {
		return this.jdbcTemplate.update(" UPDATE Share SET display=? , lastUpdateDate =now() WHERE sid=? AND to_uid=?" , 
				display,sid,to_uid);
	}
	
	/**
	 * Returns the first status found, or null when no row matches; a stored NULL also comes back
	 * as null, so the two cases look the same.
	 */
	public String getStatus(String to_uid, String sid) throws DataAccessException {
		List<String> result = this.jdbcTemplate.queryForList("SELECT status FROM Share  WHERE sid=? AND to_uid=?" , String.class,
			       sid,to_uid);
		return result.isEmpty()? null : result.get(0);
	}
	
	public String getDisplay(String to_uid, String sid) throws DataAccessException {
		List<String> result = this.jdbcTemplate.queryForList("SELECT display FROM Share  WHERE sid=? AND to_uid=?" , String.class,
			       sid,to_uid);
		return result.isEmpty()? null : result.get(0);
	}

	
	/**
	 * Returns an empty list when nothing matches; the rows are mapped with MAPPER_Media.
	 */
	public List<Media> getSharedMedia(String to_uid) throws DataAccessException {
		List<Media> result = this.jdbcTemplate.query("SELECT * FROM Media  WHERE to_uid=?" , MAPPER_Media,
			       to_uid);
		return result ;
	}
	
	/**
	 * Uses the timestamp held in obj, unlike setStatus, which uses the database clock.
	 */
	public int updateLastUpdateDate(Share obj) throws DataAccessException {
	    return this.jdbcTemplate.update("UPDATE Share SET lastUpdateDate=? WHERE sid=? AND from_uid=? AND to_uid=?",
	    			obj.lastUpdateDate,obj.sid,obj.from_uid,obj.to_uid);
	}
	
	/**
	 * Changes only display and leaves lastUpdateDate as it was, unlike setDisplay4User.
	 */
	public int updateDisplay(Share obj) throws DataAccessException {
		return this.jdbcTemplate.update("UPDATE Share SET display=? WHERE sid=? AND from_uid=? AND to_uid=?",
				obj.display,obj.sid,obj.from_uid,obj.to_uid);
	}

}
