/*
 * Stores and reads ShareX records in a ShareX table through Spring's JdbcTemplate, using the
 * triple sid, from_uid and to_uid as the row key. Writes pass the object's public fields as
 * positional parameters. Reads run SELECTs that list the nine columns in one fixed order, and the
 * shared row mapper at the end turns each row back into an object. The lookup copies a stored
 * row's other fields into the caller's object. The create methods build an object, insert it and
 * return it only when exactly one row was written.
 */
package jalvilia.components;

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
 * The implementation of DAO for entity: ShareX.
 */
@Repository
public class JdbcShareXDAO implements ShareXDAO  {

    /**
     * The injected template supplies the database access; each method here runs exactly one SQL
     * statement through it.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    
	@Override
	public int insert(ShareX shareX) throws DataAccessException {
		// JdbcTemplate returns the affected-row count, so a successful insert yields 1; the nine
		// values must stay in the same order as the column list.
		return jdbcTemplate.update("INSERT INTO ShareX (sid,type,from_uid,to_uid,submitDate,lastUpdateDate,status,display,attrs) VALUES (?,?,?,?,?,?,?,?,?)", 
   			new Object[] { shareX.sid,
		  shareX.type,
		  shareX.from_uid,
		  shareX.to_uid,
		  shareX.submitDate,
		  shareX.lastUpdateDate,
		  shareX.status,
		  shareX.display,
		  shareX.attrs });
	}
	
	@Override
	public boolean select(ShareX shareX)
			throws DataAccessException {
		// Matches on all three key columns; if several rows matched, only the first one returned
		// would be used.
		List<ShareX> result = jdbcTemplate.query("SELECT sid,type,from_uid,to_uid,submitDate,lastUpdateDate,status,display,attrs FROM ShareX WHERE sid=? AND from_uid=? AND to_uid=?", MAPPER_ShareX,
				shareX.sid,
		  shareX.from_uid,
		  shareX.to_uid);
		ShareX ret = result.isEmpty() ? null : result.get(0);
		// With no matching row the method returns false and leaves the caller's object unchanged.
		if(ret == null)
			return false;
		// The three key fields stay as the caller passed them; only the six other fields are
		// overwritten from the stored row.
		shareX.type = ret.type;
		shareX.submitDate = ret.submitDate;
		shareX.lastUpdateDate = ret.lastUpdateDate;
		shareX.status = ret.status;
		shareX.display = ret.display;
		shareX.attrs = ret.attrs;
		return true;
	}
	
	@Override
	public int update(ShareX shareX)
			throws DataAccessException {
		// The SET clause also writes sid, from_uid and to_uid, but with the same values the WHERE
		// clause matches on, so the key never changes; the result is 0 when no row has that key.
		return jdbcTemplate.update("UPDATE ShareX SET sid=? , type=? , from_uid=? , to_uid=? , submitDate=? , lastUpdateDate=? , status=? , display=? , attrs=?  WHERE sid=?  AND from_uid=?  AND to_uid=? ", 
				shareX.sid,
		  shareX.type,
		  shareX.from_uid,
		  shareX.to_uid,
		  shareX.submitDate,
		  shareX.lastUpdateDate,
		  shareX.status,
		  shareX.display,
		  shareX.attrs,
		  shareX.sid,
		  shareX.from_uid,
		  shareX.to_uid);
	}
	
	@Override
	public int remove(ShareX shareX) throws DataAccessException {
		// Same DELETE as removeByKey, with the key taken from the object; returns 0 when nothing
		// matched.
		return jdbcTemplate.update("DELETE FROM ShareX WHERE sid=? AND from_uid=? AND to_uid=?", 
				shareX.sid,
		  shareX.from_uid,
		  shareX.to_uid);
	}
	
	@Override
	public int removeByKey(String sid,
			String from_uid,
			String to_uid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ShareX WHERE sid=? AND from_uid=? AND to_uid=?",
				sid,
		  from_uid,
		  to_uid);
	}
	
	@Override
	public int existsByKey(String sid,
			String from_uid,
			String to_uid) throws DataAccessException {
		// Returns the number of matching rows rather than a boolean, for example 0 when the key is
		// absent.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ShareX WHERE sid=? AND from_uid=? AND to_uid=?", Integer.class,
				sid,
		  from_uid,
		  to_uid);
	}
	
	@Override
	public List<ShareX> selectAll() throws DataAccessException {
        // There is no WHERE or ORDER BY, so every row comes back in whatever order the database
        // yields.
        return jdbcTemplate.query(
        		"SELECT sid, type, from_uid, to_uid, submitDate, lastUpdateDate, status, display, attrs FROM ShareX",
        		MAPPER_ShareX);
	}
	
	@Override
    public ShareX create(  String sid,
						String type,
						String from_uid,
						String to_uid,
						Timestamp submitDate,
						Timestamp lastUpdateDate,
						String status,
						String display,
						String attrs) throws DataAccessException {

    	ShareX shareX = new ShareX();
    	shareX.sid=sid;
    	shareX.type=type;
    	shareX.from_uid=from_uid;
    	shareX.to_uid=to_uid;
    	shareX.submitDate=submitDate;
    	shareX.lastUpdateDate=lastUpdateDate;
    	shareX.status=status;
    	shareX.display=display;
    	shareX.attrs=attrs;
        // Returns the filled object when insert reports one row and null for any other count; a
        // failing statement throws DataAccessException instead.
        return 1 == insert(shareX) ? shareX : null;
    }

	
	@Override
    public ShareX create( String sid,
			String from_uid,
			String to_uid ) throws DataAccessException {

    	// Only the key fields are set, so the other six columns receive whatever values a new
    	// ShareX holds.
    	ShareX shareX = new ShareX();
    	shareX.sid=sid;
    	shareX.from_uid=from_uid;
    	shareX.to_uid=to_uid;
        return 1 == insert(shareX) ? shareX : null;
    }


    @Override
	public int updateLastUpdateDate(ShareX shareX)
			throws DataAccessException {
		// Changes only lastUpdateDate, using the value already set on the object; the three key
		// fields pick the row.
		return jdbcTemplate.update("UPDATE ShareX SET lastUpdateDate=? WHERE sid=? AND from_uid=? AND to_uid=?", 
				shareX.lastUpdateDate,
		  shareX.sid,
		  shareX.from_uid,
		  shareX.to_uid);
	}

	@Override
    public int updateDisplay(ShareX shareX)
			throws DataAccessException {
		// Changes only display; all other columns keep their stored values.
		return jdbcTemplate.update("UPDATE ShareX SET display=? WHERE sid=? AND from_uid=? AND to_uid=?", 
				shareX.display,
		  shareX.sid,
		  shareX.from_uid,
		  shareX.to_uid);
	}


	/**
     * Row mapper for entity table ShareX.
     */
    public static final RowMapper<ShareX> MAPPER_ShareX = new RowMapper<ShareX>() {
        @Override
        public ShareX mapRow(ResultSet resultSet, int i) throws SQLException {
            // Reads by column position 1 to 9, so it fits only queries that list sid, type,
            // from_uid, to_uid, submitDate, lastUpdateDate, status, display and attrs in that
            // order, as every SELECT here does.
            ShareX ret = new ShareX();
		ret.sid=resultSet.getString(1);
		ret.type=resultSet.getString(2);
		ret.from_uid=resultSet.getString(3);
		ret.to_uid=resultSet.getString(4);
		ret.submitDate=resultSet.getTimestamp(5);
		ret.lastUpdateDate=resultSet.getTimestamp(6);
		ret.status=resultSet.getString(7);
		ret.display=resultSet.getString(8);
		ret.attrs=resultSet.getString(9);
		return ret;
        }
    };

}
