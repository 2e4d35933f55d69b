/*
 * Keeps rows of ten integer counters in ActionEventStats, keyed by the composite (type, sid,
 * period). Each method goes through an injected JdbcTemplate. Writes bind columns in the same
 * order that MAPPER_ActionEventStats reads them back by index. select fills val1 to val10 on the
 * caller's object from the key fields. Both create methods build an object, insert it, and return
 * it only when exactly one row was inserted.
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
public class JdbcActionEventStatsDAO implements ActionEventStatsDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;

    @Override
	public int insert(ActionEventStats actionEventStats) throws DataAccessException {
	    // The primitive int fields are boxed so they fit the Object[] parameter array; the method
	    // returns the number of rows inserted.
	    return jdbcTemplate
		.update("INSERT INTO ActionEventStats (type,sid,period,val1,val2,val3,val4,val5,val6,val7,val8,val9,val10) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{actionEventStats.type,actionEventStats.sid,new Integer(actionEventStats.period),new Integer(actionEventStats.val1),new Integer(actionEventStats.val2),new Integer(actionEventStats.val3),new Integer(actionEventStats.val4),new Integer(actionEventStats.val5),new Integer(actionEventStats.val6),new Integer(actionEventStats.val7),new Integer(actionEventStats.val8),new Integer(actionEventStats.val9),new Integer(actionEventStats.val10)});
	}

    @Override
	public boolean select(ActionEventStats actionEventStats) throws DataAccessException {
		// type, sid and period are the inputs. On a match only val1 to val10 are overwritten; on
		// no match the method returns false and leaves the object unchanged.
		List<ActionEventStats> items=jdbcTemplate.query("SELECT type,sid,period,val1,val2,val3,val4,val5,val6,val7,val8,val9,val10 FROM ActionEventStats WHERE type=? AND sid=? AND period=?", MAPPER_ActionEventStats,actionEventStats.type,actionEventStats.sid,actionEventStats.period);
		ActionEventStats result=items.isEmpty()?null:items.get(0);
		if(result==null) return false;
		actionEventStats.val1=result.val1;
		actionEventStats.val2=result.val2;
		actionEventStats.val3=result.val3;
		actionEventStats.val4=result.val4;
		actionEventStats.val5=result.val5;
		actionEventStats.val6=result.val6;
		actionEventStats.val7=result.val7;
		actionEventStats.val8=result.val8;
		actionEventStats.val9=result.val9;
		actionEventStats.val10=result.val10;
		return true;
	}

    @Override
	public int update(ActionEventStats actionEventStats) throws DataAccessException {
	    // The key columns are set from the same fields used in WHERE, so the key cannot change
	    // here. Moving a row to another key means calling remove and then insert.
	    return jdbcTemplate.update("UPDATE ActionEventStats SET type=? , sid=? , period=? , val1=? , val2=? , val3=? , val4=? , val5=? , val6=? , val7=? , val8=? , val9=? , val10=?  WHERE type=?  AND sid=?  AND period=? ",new Object[]{actionEventStats.type,actionEventStats.sid,new Integer(actionEventStats.period),new Integer(actionEventStats.val1),new Integer(actionEventStats.val2),new Integer(actionEventStats.val3),new Integer(actionEventStats.val4),new Integer(actionEventStats.val5),new Integer(actionEventStats.val6),new Integer(actionEventStats.val7),new Integer(actionEventStats.val8),new Integer(actionEventStats.val9),new Integer(actionEventStats.val10),actionEventStats.type,actionEventStats.sid,actionEventStats.period});
	}

    @Override
	public int remove(ActionEventStats actionEventStats) throws DataAccessException {
	    return jdbcTemplate.update("DELETE FROM ActionEventStats WHERE type=? AND sid=? AND period=?",new Object[]{actionEventStats.type,actionEventStats.sid,actionEventStats.period});
	}

    @Override
	public int removeByKey(String type,String sid,int period) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM ActionEventStats WHERE type=? AND sid=? AND period=?",new Object[]{type,sid,period});
	}

    @Override
	public int existsByKey(String type,String sid,int period) throws DataAccessException {
        // Returns a count rather than a boolean; with the full key matched it is normally 0 or 1.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ActionEventStats WHERE type=? AND sid=? AND period=?",Integer.class,new Object[]{type,sid,period});
	}

    @Override
	public List<ActionEventStats> selectAll() throws DataAccessException {
	    // No ORDER BY, so the row order is not defined.
	    return jdbcTemplate.query("SELECT type, sid, period, val1, val2, val3, val4, val5, val6, val7, val8, val9, val10 FROM ActionEventStats", MAPPER_ActionEventStats);
	}

    @Override
	public ActionEventStats create(String type,String sid,int period,int val1,int val2,int val3,int val4,int val5,int val6,int val7,int val8,int val9,int val10) throws DataAccessException {
	    ActionEventStats result=new ActionEventStats();
		result.type=type;
		result.sid=sid;
		result.period=period;
		result.val1=val1;
		result.val2=val2;
		result.val3=val3;
		result.val4=val4;
		result.val5=val5;
		result.val6=val6;
		result.val7=val7;
		result.val8=val8;
		result.val9=val9;
		result.val10=val10;
		return 1 == this.insert(result)?result:null;
	}

    @Override
	public ActionEventStats create(String type,String sid,int period) throws DataAccessException {
	    ActionEventStats result=new ActionEventStats();
		result.type=type;
		result.sid=sid;
		result.period=period;
		return 1 == this.insert(result)?result:null;
	}

	/**
	 * Positions 1 to 13 follow the column order type, sid, period, val1 … val10 used by the SELECT
	 * statements in this class.
	 */
	public final static RowMapper<ActionEventStats> MAPPER_ActionEventStats=new RowMapper<ActionEventStats>(){
		@Override public ActionEventStats mapRow(ResultSet rs,int num) throws SQLException {
			ActionEventStats result=new ActionEventStats();
			result.type=rs.getString(1);
			result.sid=rs.getString(2);
			result.period=rs.getInt(3);
			result.val1=rs.getInt(4);
			result.val2=rs.getInt(5);
			result.val3=rs.getInt(6);
			result.val4=rs.getInt(7);
			result.val5=rs.getInt(8);
			result.val6=rs.getInt(9);
			result.val7=rs.getInt(10);
			result.val8=rs.getInt(11);
			result.val9=rs.getInt(12);
			result.val10=rs.getInt(13);
			return result;
		}
	};

}
