/*
 * Stores ActionEvent records in the ActionEvent table through a Spring-injected JdbcTemplate, with
 * eid as the key for single-row operations. Writes bind the object's fields as positional
 * parameters in the same 21-column order that MAPPER_ActionEvent reads back by index. The SELECT
 * column lists, the INSERT and UPDATE parameter arrays and the mapper therefore have to stay
 * aligned. Single-row lookups return the first row or null; list queries return an empty list when
 * nothing matches; select copies the row onto the caller's object. Paged queries sort newest-first
 * by createdDate before LIMIT/OFFSET, and the counting queries bound createdDate exclusively at
 * both ends.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcActionEventDAO implements ActionEventDAO {

	/**
	 * Set by Spring field injection and shared by every method below.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

    @Override
	public int insert(ActionEvent actionEvent) throws DataAccessException {
	    // Returns the number of rows inserted, 1 on success; a database error such as a key
	    // violation surfaces as DataAccessException. total_time is boxed into a Float so it can
	    // sit in the Object[] parameter array.
	    return jdbcTemplate
		.update("INSERT INTO ActionEvent (eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{actionEvent.eid,actionEvent.sid,actionEvent.stype,actionEvent.op,actionEvent.pid,actionEvent.tid,actionEvent.cid,actionEvent.uid,actionEvent.createdBy,actionEvent.createdDate,actionEvent.start_ts,actionEvent.end_ts,new Float(actionEvent.total_time),actionEvent.title,actionEvent.description,actionEvent.location,actionEvent.category,actionEvent.calendarItem,actionEvent.type,actionEvent.lastUpdated,actionEvent.attrs});
	}

    @Override
	public boolean select(ActionEvent actionEvent) throws DataAccessException {
		// Only actionEvent.eid is read as input. When a row matches, fields sid through attrs are
		// overwritten in place; eid is not copied because it is the match key. When no row
		// matches, false is returned and the object is left as it was.
		List<ActionEvent> items=jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE eid=?", MAPPER_ActionEvent,actionEvent.eid);
		ActionEvent result=items.isEmpty()?null:items.get(0);
		if(result==null) return false;
		actionEvent.sid=result.sid;
		actionEvent.stype=result.stype;
		actionEvent.op=result.op;
		actionEvent.pid=result.pid;
		actionEvent.tid=result.tid;
		actionEvent.cid=result.cid;
		actionEvent.uid=result.uid;
		actionEvent.createdBy=result.createdBy;
		actionEvent.createdDate=result.createdDate;
		actionEvent.start_ts=result.start_ts;
		actionEvent.end_ts=result.end_ts;
		actionEvent.total_time=result.total_time;
		actionEvent.title=result.title;
		actionEvent.description=result.description;
		actionEvent.location=result.location;
		actionEvent.category=result.category;
		actionEvent.calendarItem=result.calendarItem;
		actionEvent.type=result.type;
		actionEvent.lastUpdated=result.lastUpdated;
		actionEvent.attrs=result.attrs;
		return true;
	}

    @Override
	public int update(ActionEvent actionEvent) throws DataAccessException {
	    // eid is bound twice from the same field, once in SET and once in WHERE, so this rewrites
	    // the key to itself and cannot move a row to a new eid. Returns 0 when no row has that
	    // eid.
	    return jdbcTemplate.update("UPDATE ActionEvent SET eid=? , sid=? , stype=? , op=? , pid=? , tid=? , cid=? , uid=? , createdBy=? , createdDate=? , start_ts=? , end_ts=? , total_time=? , title=? , description=? , location=? , category=? , calendarItem=? , type=? , lastUpdated=? , attrs=?  WHERE eid=? ",new Object[]{actionEvent.eid,actionEvent.sid,actionEvent.stype,actionEvent.op,actionEvent.pid,actionEvent.tid,actionEvent.cid,actionEvent.uid,actionEvent.createdBy,actionEvent.createdDate,actionEvent.start_ts,actionEvent.end_ts,new Float(actionEvent.total_time),actionEvent.title,actionEvent.description,actionEvent.location,actionEvent.category,actionEvent.calendarItem,actionEvent.type,actionEvent.lastUpdated,actionEvent.attrs,actionEvent.eid});
	}

    @Override
	public int remove(ActionEvent actionEvent) throws DataAccessException {
	    // Only the eid of the argument is used; the other fields are ignored.
	    return jdbcTemplate.update("DELETE FROM ActionEvent WHERE eid=?",new Object[]{actionEvent.eid});
	}

    @Override
	public int removeByKey(String eid) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM ActionEvent WHERE eid=?",new Object[]{eid});
	}

    @Override
	public int existsByKey(String eid) throws DataAccessException {
        // Returns the row count rather than a boolean, so callers test for a value greater than 0.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ActionEvent WHERE eid=?",Integer.class,new Object[]{eid});
	}

    @Override
	public List<ActionEvent> selectAll() throws DataAccessException {
	    // Whole table with no ORDER BY and no limit, so the row order is whatever the database
	    // returns.
	    return jdbcTemplate.query("SELECT eid, sid, stype, op, pid, tid, cid, uid, createdBy, createdDate, start_ts, end_ts, total_time, title, description, location, category, calendarItem, type, lastUpdated, attrs FROM ActionEvent", MAPPER_ActionEvent);
	}
    
    @Override
	public ActionEvent findByPKEid(String eid) throws DataAccessException {
		List<ActionEvent> items=jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE eid=?", MAPPER_ActionEvent,eid);
		// Using query plus an isEmpty check gives null for an unknown eid instead of an exception.
		return items.isEmpty()?null:items.get(0);
	}
    @Override
	public List<ActionEvent> findBySid(String sid) throws DataAccessException {
		// Newest first by createdDate; the same ordering applies to findByPid below.
		return jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE sid=?  ORDER BY  createdDate DESC", MAPPER_ActionEvent,sid);
	}
    @Override
	public List<ActionEvent> findByPid(String pid) throws DataAccessException {
		return jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE pid=?  ORDER BY  createdDate DESC", MAPPER_ActionEvent,pid);
	}
    @Override
	public List<ActionEvent> findBySidStype(String sid,String stype) throws DataAccessException {
		return jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE sid=? AND stype=?  ORDER BY createdDate DESC", MAPPER_ActionEvent,sid,stype);
	}
    @Override
	public ActionEvent findByPKPidStype(String pid,String stype) throws DataAccessException {
		// Several rows may match. Because they are sorted by createdDate descending, the returned
		// one is the most recent and the rest are dropped.
		List<ActionEvent> items=jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE pid=? AND stype=?  ORDER BY createdDate DESC", MAPPER_ActionEvent,pid,stype);
		return items.isEmpty()?null:items.get(0);
	}
    @Override
	public List<ActionEvent> findByPidType(String pid,String type) throws DataAccessException {
		// No ORDER BY, so the list order is not defined.
		return jdbcTemplate.query("SELECT eid,sid,stype,op,pid,tid,cid,uid,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,attrs FROM ActionEvent WHERE pid=? AND type=?", MAPPER_ActionEvent,pid,type);
	}

    /**
     * Builds an ActionEvent from all 21 values and inserts it. The object is returned only when
     * insert reports exactly one row, otherwise null; database errors propagate as
     * DataAccessException.
     */
    @Override
	public ActionEvent create(String eid,String sid,String stype,String op,String pid,String tid,String cid,String uid,String createdBy,Timestamp createdDate,Timestamp start_ts,Timestamp end_ts,float total_time,String title,String description,String location,String category,String calendarItem,String type,Timestamp lastUpdated,String attrs) throws DataAccessException {
	    ActionEvent result=new ActionEvent();
		result.eid=eid;
		result.sid=sid;
		result.stype=stype;
		result.op=op;
		result.pid=pid;
		result.tid=tid;
		result.cid=cid;
		result.uid=uid;
		result.createdBy=createdBy;
		result.createdDate=createdDate;
		result.start_ts=start_ts;
		result.end_ts=end_ts;
		result.total_time=total_time;
		result.title=title;
		result.description=description;
		result.location=location;
		result.category=category;
		result.calendarItem=calendarItem;
		result.type=type;
		result.lastUpdated=lastUpdated;
		result.attrs=attrs;
		return 1 == this.insert(result)?result:null;
	}

    @Override
	public ActionEvent create(String eid) throws DataAccessException {
	    // Only eid is set, so every other column is written with whatever value a new ActionEvent
	    // starts with.
	    ActionEvent result=new ActionEvent();
		result.eid=eid;
		return 1 == this.insert(result)?result:null;
	}





    @Override
	public List<ActionEvent> getEventsByCidOp(String cid,String op,int limit,int offset) throws DataAccessException {
	    // SELECT * is read by the positional mapper, so it depends on the table's column order
	    // matching the mapper's 21 positions. Paging example: limit 20 with offset 40 returns
	    // events 41 to 60 in newest-first order.
	    String sql="SELECT * FROM ActionEvent "
		+" WHERE cid=? AND op=? "
		+" ORDER BY createdDate DESC "
		+" LIMIT ? OFFSET ? ";
	    return jdbcTemplate.query(sql, MAPPER_ActionEvent, cid, op, limit, offset);
	}

    @Override
	public ActionEvent xxxxgetActiveEventsByPid(String cid,String pid,String type) throws DataAccessException {
	    String sql="SELECT * FROM ActionEvent "
		+" WHERE cid=? AND pid=? AND type=?";
	    // No ORDER BY here, so when several rows match, which one comes first is up to the
	    // database.
	    List<ActionEvent> items=jdbcTemplate.query(sql, MAPPER_ActionEvent, cid, pid, type);
		return items.isEmpty()?null:items.get(0);
	}
    @Override
	public List<ActionEvent> getEventsByNotCreatedBy(String cid,String pid,String createdBy,int limit,int offset) throws DataAccessException {
	    // In SQL, a row whose createdBy is NULL does not satisfy !=, so such rows are left out as
	    // well as the given creator's.
	    String sql="SELECT * FROM ActionEvent "
		+" WHERE cid=? AND pid=? AND createdBy!=? "
		+" ORDER BY createdDate DESC "
		+" LIMIT ? OFFSET ? ";
	    return jdbcTemplate.query(sql, MAPPER_ActionEvent, cid, pid, createdBy, limit, offset);
	}
    @Override
	public List<ActionEvent> getEventsByCreatedBy(String cid,String pid,String createdBy,int limit,int offset) throws DataAccessException {
	    String sql="SELECT * FROM ActionEvent "
		+" WHERE cid=? AND pid=? AND createdBy=? "
		+" ORDER BY createdDate DESC "
		+" LIMIT ? OFFSET ? ";
	    return jdbcTemplate.query(sql, MAPPER_ActionEvent, cid, pid, createdBy, limit, offset);
	}
	// condition is inserted into the query as raw SQL
    @Override
	public List<ActionEvent> getEventsByCondition(String cid,String pid,String condition,int limit,int offset) throws DataAccessException {
	    // Only cid, pid, limit and offset are bound. The condition must therefore be a complete
	    // boolean expression with no ? markers of its own, since no values would be supplied for
	    // them.
	    String sql="SELECT * FROM ActionEvent "
		+" WHERE cid=? AND pid=? AND  "+condition
		+" ORDER BY createdDate DESC "
		+" LIMIT ? OFFSET ? ";
	    return jdbcTemplate.query(sql, MAPPER_ActionEvent, cid, pid, limit, offset);
	}
    @Override
	public List<ActionEvent> getEventsByConditionXXXXX(String condition,int limit,int offset) throws DataAccessException {
	    // Same shape as getEventsByCondition but without the cid/pid filter, so the condition
	    // alone selects rows; the only bound values are limit and offset.
	    String sql="SELECT * FROM ActionEvent "
		+" WHERE  "+condition
		+" ORDER BY createdDate DESC "
		+" LIMIT ? OFFSET ? ";
	    return jdbcTemplate.query(sql, MAPPER_ActionEvent, limit, offset);
	}
    @Override
	public List<String> getIntakeEventStypes(String cid,String pid) throws DataAccessException {
	    // Returns one string per matching row, so the same stype appears once for each row that
	    // has it.
	    String sql="SELECT stype FROM ActionEvent "
		+" WHERE  cid=? AND pid=? AND ( stype='INTAKE_START' "
		+" OR stype='INTAkE_DONE' )";
	    return jdbcTemplate.queryForList(sql,String.class, cid, pid);
	}
    @Override
	public int removeByPidStype(String pid,String stype) throws DataAccessException {
	    // Returns the number of rows deleted, which may be 0 or many since (pid, stype) is not the
	    // key.
	    String sql=" DELETE FROM ActionEvent "
		+" WHERE pid=? AND stype=?";
	    return jdbcTemplate.update(sql, pid, stype);
	}
    @Override
	public int removeByPidStypeSid(String pid,String stype,String sid) throws DataAccessException {
	    String sql=" DELETE FROM ActionEvent "
		+" WHERE pid=? AND stype=? AND sid=?";
	    return jdbcTemplate.update(sql, pid, stype, sid);
	}
    @Override
	public Integer countEvents(String cid,String createdBy,String stype,String op,Timestamp startDate,Timestamp endDate) throws DataAccessException {
	    // Both date bounds are exclusive: with startDate at midnight and endDate at the next
	    // midnight, an event created exactly at either midnight is not counted.
	    String sql="SELECT count(eid) FROM ActionEvent "
		+" WHERE cid=? AND createdBy=? AND stype=? AND op=? AND createdDate > ? AND createdDate < ?";
	    // COUNT without GROUP BY yields a single row, so the count is read from the first list
	    // element.
	    List<Integer> items=jdbcTemplate.queryForList(sql,Integer.class, cid, createdBy, stype, op, startDate, endDate);
		return items.isEmpty()?null:items.get(0);
	}
    @Override
	public List<SI> countEvents(String cid,String stype,String op,Timestamp startDate,Timestamp endDate) throws DataAccessException {
	    // Groups the matching rows by creator. The result holds one SI per createdBy that has at
	    // least one event in the range; creators with none are absent rather than listed with 0.
	    String sql="SELECT createdBy, count(eid) FROM ActionEvent "
		+" WHERE cid=? AND stype=? AND op=? AND createdDate > ? AND createdDate < ? GROUP BY createdBy";
	    return jdbcTemplate.query(sql, MAPPER_SI,cid, stype, op, startDate, endDate);
	}


    @Override
	public int updateCalendarItem(ActionEvent actionEvent) throws DataAccessException {
	    // Writes only calendarItem for the given eid and leaves all other columns as stored;
	    // returns 0 when the eid does not exist.
	    String sql="UPDATE ActionEvent "
		+" SET calendarItem=? WHERE eid=?";
	    return jdbcTemplate.update(sql, actionEvent.calendarItem, actionEvent.eid);
	}

    @Override
	public int updateAttrs(ActionEvent actionEvent) throws DataAccessException {
	    // Same single-column pattern as updateCalendarItem, applied to attrs.
	    String sql="UPDATE ActionEvent "
		+" SET attrs=? WHERE eid=?";
	    return jdbcTemplate.update(sql, actionEvent.attrs, actionEvent.eid);
	}


	/**
	 * Reads columns 1 to 21 by position, so it fits any query whose columns come in the table
	 * order eid, sid, … attrs, including the explicit lists above.
	 */
	public final static RowMapper<ActionEvent> MAPPER_ActionEvent=new RowMapper<ActionEvent>(){
		@Override public ActionEvent mapRow(ResultSet rs,int num) throws SQLException {
			ActionEvent result=new ActionEvent();
			result.eid=rs.getString(1);
			result.sid=rs.getString(2);
			result.stype=rs.getString(3);
			result.op=rs.getString(4);
			result.pid=rs.getString(5);
			result.tid=rs.getString(6);
			result.cid=rs.getString(7);
			result.uid=rs.getString(8);
			result.createdBy=rs.getString(9);
			result.createdDate=rs.getTimestamp(10);
			result.start_ts=rs.getTimestamp(11);
			result.end_ts=rs.getTimestamp(12);
			result.total_time=rs.getFloat(13);
			result.title=rs.getString(14);
			result.description=rs.getString(15);
			result.location=rs.getString(16);
			result.category=rs.getString(17);
			result.calendarItem=rs.getString(18);
			result.type=rs.getString(19);
			result.lastUpdated=rs.getTimestamp(20);
			result.attrs=rs.getString(21);
			return result;
		}
	};
	/**
	 * Reads column 1 into s1 and column 2 into i1; for countEvents these are createdBy and its
	 * event count.
	 */
	public final static RowMapper<SI> MAPPER_SI=new RowMapper<SI>(){
		@Override public SI mapRow(ResultSet rs,int num) throws SQLException {
			SI result = new SI();
			result.s1=rs.getString(1);
			result.i1=rs.getInt(2);
			return result;
		}
	};


}
