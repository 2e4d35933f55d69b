/*
 * Maps TimeEntry objects to and from a TimeEntry SQL table through Spring's JdbcTemplate. Every
 * read passes through the shared MAPPER_TimeEntry row mapper, which reads the 31 columns by
 * position. The writes bind the same 31 fields in the same order. The timer methods change a row's
 * lifecycle columns: setActive starts a timer, stop_timer ends it, setClosed closes the entry, and
 * setInvoiced stamps invoice and payment data. The only state is the injected JdbcTemplate, so
 * calls share nothing between them beyond the database rows.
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
 * Registered as a Spring repository bean. Spring's exception translation lets JDBC failures
 * surface as DataAccessException subclasses.
 */
@Repository
public class JdbcTimeEntryDAO implements TimeEntryDAO
{
	/**
	 * Injected by Spring. Every method runs its SQL through this template, so it must be set
	 * before any call.
	 */
	@Autowired
    private JdbcTemplate jdbcTemplate;


	/**
	 * Inserts one row holding every field of obj and returns the number of rows the template
	 * reports as inserted. create treats any value other than 1 as failure.
	 */
	@Override
    public int insert(TimeEntry obj) throws DataAccessException {
    
        // The primitive float fields are boxed as Float so they bind as bind values. The argument
        // order must match the column list exactly, because the placeholders are positional.
        return this.jdbcTemplate.update("INSERT INTO TimeEntry (id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",obj.id,obj.pid,obj.aid,obj.uid,obj.sid,obj.cid,new Float(obj.total_hours),new Float(obj.hourly_rate),new Float(obj.fixed_rate),new Float(obj.actual_amount),obj.description,obj.note,obj.time_logs,new Float(obj.log_total_hours),obj.activeDate,obj.startDate,obj.endDate,obj.closedBy,obj.closedDate,obj.createdBy,obj.createdDate,obj.item_id,obj.item_name,new Float(obj.tax_rate),obj.lineitem_id,obj.invoice_id,obj.payment_id,obj.invoice_date,obj.payment_detail,obj.invoice_detail,obj.attrs);
        
        
    }

	/**
	 * Loads the row whose id equals obj.id and copies its columns into obj in place. It returns
	 * false and leaves obj untouched when no row matches.
	 */
	@Override
    public boolean select(TimeEntry obj) throws DataAccessException {
        
        List<TimeEntry> list = this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE id=?", MAPPER_TimeEntry, obj.id);
	    // The query returns a list rather than throwing when there are no rows, so an empty list
	    // is turned into null here. If several rows shared an id, only the first would be used.
	    TimeEntry ret = list.isEmpty() ? null : list.get(0);
    
	    if(ret == null)
	        return false;
	        
        // id is not copied because it already equals the key that was searched for.
        obj.pid = ret.pid;
        obj.aid = ret.aid;
        obj.uid = ret.uid;
        obj.sid = ret.sid;
        obj.cid = ret.cid;
        obj.total_hours = ret.total_hours;
        obj.hourly_rate = ret.hourly_rate;
        obj.fixed_rate = ret.fixed_rate;
        obj.actual_amount = ret.actual_amount;
        obj.description = ret.description;
        obj.note = ret.note;
        obj.time_logs = ret.time_logs;
        obj.log_total_hours = ret.log_total_hours;
        obj.activeDate = ret.activeDate;
        obj.startDate = ret.startDate;
        obj.endDate = ret.endDate;
        obj.closedBy = ret.closedBy;
        obj.closedDate = ret.closedDate;
        obj.createdBy = ret.createdBy;
        obj.createdDate = ret.createdDate;
        obj.item_id = ret.item_id;
        obj.item_name = ret.item_name;
        obj.tax_rate = ret.tax_rate;
        obj.lineitem_id = ret.lineitem_id;
        obj.invoice_id = ret.invoice_id;
        obj.payment_id = ret.payment_id;
        obj.invoice_date = ret.invoice_date;
        obj.payment_detail = ret.payment_detail;
        obj.invoice_detail = ret.invoice_detail;
        obj.attrs = ret.attrs;
        
                
        return true;
    }

	/**
	 * Rewrites all 31 columns of the row keyed by obj.id and returns the affected row count. A
	 * count of 0 means no row had that id.
	 */
	@Override
    public int update(TimeEntry obj) throws DataAccessException {
    
        // id is bound twice: once in SET and once as the final WHERE parameter. Because both take
        // obj.id, this statement cannot change a row's key.
        return this.jdbcTemplate.update("UPDATE TimeEntry SET id=? , pid=? , aid=? , uid=? , sid=? , cid=? , total_hours=? , hourly_rate=? , fixed_rate=? , actual_amount=? , description=? , note=? , time_logs=? , log_total_hours=? , activeDate=? , startDate=? , endDate=? , closedBy=? , closedDate=? , createdBy=? , createdDate=? , item_id=? , item_name=? , tax_rate=? , lineitem_id=? , invoice_id=? , payment_id=? , invoice_date=? , payment_detail=? , invoice_detail=? , attrs=?  WHERE id=? ",obj.id,obj.pid,obj.aid,obj.uid,obj.sid,obj.cid,new Float(obj.total_hours),new Float(obj.hourly_rate),new Float(obj.fixed_rate),new Float(obj.actual_amount),obj.description,obj.note,obj.time_logs,new Float(obj.log_total_hours),obj.activeDate,obj.startDate,obj.endDate,obj.closedBy,obj.closedDate,obj.createdBy,obj.createdDate,obj.item_id,obj.item_name,new Float(obj.tax_rate),obj.lineitem_id,obj.invoice_id,obj.payment_id,obj.invoice_date,obj.payment_detail,obj.invoice_detail,obj.attrs,obj.id);
    
    }

	/**
	 * Deletes by obj.id alone and ignores the other fields. It returns the number of rows deleted,
	 * which is 0 when the id is absent.
	 */
	@Override
    public int remove(TimeEntry obj) throws DataAccessException {
    
        return this.jdbcTemplate.update("DELETE FROM TimeEntry WHERE id=?", obj.id);
    }

	@Override
    public int removeByKey(String key) throws DataAccessException {
        return this.jdbcTemplate.update("DELETE FROM TimeEntry WHERE id=?", key);
    }

	/**
	 * Returns the raw match count rather than a boolean, so callers should test for a value above
	 * 0.
	 */
	@Override
    public int existsByKey(String key) throws DataAccessException {
        return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM TimeEntry WHERE id=?", Integer.class, key);
    }

	@Override
    public List<TimeEntry> selectAll() throws DataAccessException {
        return this.jdbcTemplate.query("SELECT id, pid, aid, uid, sid, cid, total_hours, hourly_rate, fixed_rate, actual_amount, description, note, time_logs, log_total_hours, activeDate, startDate, endDate, closedBy, closedDate, createdBy, createdDate, item_id, item_name, tax_rate, lineitem_id, invoice_id, payment_id, invoice_date, payment_detail, invoice_detail, attrs FROM TimeEntry", MAPPER_TimeEntry);
    }

	/**
	 * Returns the row for the given id, or null when none exists, instead of throwing as a
	 * single-object query would.
	 */
	@Override
    public TimeEntry findByPK(String key) throws DataAccessException {
        List<TimeEntry> list =  this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE id=?", MAPPER_TimeEntry, key);
        
        return list.isEmpty() ? null : list.get(0);
    }

	/**
	 * Each finder returns an empty list, never null, when nothing matches. The rows come back in
	 * whatever order the database produces, since no ORDER BY is given.
	 */
	@Override
	public List<TimeEntry> findByUid(String uid) throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE uid=?", MAPPER_TimeEntry, uid);
	}

	@Override
	public List<TimeEntry> findByPid(String pid) throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE pid=?", MAPPER_TimeEntry, pid);
	}
	
	@Override
	public List<TimeEntry> findByCid(String cid) throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE cid=?", MAPPER_TimeEntry, cid);
	}

	/**
	 * This overload narrows the pid lookup to one uid by requiring both columns to match.
	 */
	@Override
	public List<TimeEntry> findByPid(String pid, String uid) throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE pid=? AND uid=?", MAPPER_TimeEntry, pid, uid);
	}

	/**
	 * Uses exact equality on all three keys. Compare getTimersByPidAidPrefix, which matches aid
	 * with LIKE.
	 */
	@Override
	public List<TimeEntry> findByUidSidAid(String uid, String sid, String aid)
			throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE uid=? AND sid=? AND aid=?", MAPPER_TimeEntry, uid, sid, aid);
	}

	@Override
	public List<TimeEntry> findBySidAid(String sid, String aid)
			throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id,pid,aid,uid,sid,cid,total_hours,hourly_rate,fixed_rate,actual_amount,description,note,time_logs,log_total_hours,activeDate,startDate,endDate,closedBy,closedDate,createdBy,createdDate,item_id,item_name,tax_rate,lineitem_id,invoice_id,payment_id,invoice_date,payment_detail,invoice_detail,attrs FROM TimeEntry WHERE sid=? AND aid=?", MAPPER_TimeEntry, sid, aid);
	}
	

	/**
	 * Builds a TimeEntry from all 31 values and inserts it through insert. It returns the object
	 * only when exactly one row was written, and null otherwise.
	 */
	@Override
    public TimeEntry create(String id ,String pid ,String aid ,String uid ,String sid ,String cid ,float total_hours ,float hourly_rate ,float fixed_rate ,float actual_amount ,String description ,String note ,String time_logs ,float log_total_hours ,java.sql.Timestamp activeDate ,java.sql.Timestamp startDate ,java.sql.Timestamp endDate ,String closedBy ,java.sql.Timestamp closedDate ,String createdBy ,java.sql.Timestamp createdDate ,String item_id ,String item_name ,float tax_rate ,String lineitem_id ,String invoice_id ,String payment_id ,java.sql.Timestamp invoice_date ,String payment_detail ,String invoice_detail ,String attrs) throws DataAccessException {
       
        TimeEntry obj = new TimeEntry();
        
        obj.id = id;
        obj.pid = pid;
        obj.aid = aid;
        obj.uid = uid;
        obj.sid = sid;
        obj.cid = cid;
        obj.total_hours = total_hours;
        obj.hourly_rate = hourly_rate;
        obj.fixed_rate = fixed_rate;
        obj.actual_amount = actual_amount;
        obj.description = description;
        obj.note = note;
        obj.time_logs = time_logs;
        obj.log_total_hours = log_total_hours;
        obj.activeDate = activeDate;
        obj.startDate = startDate;
        obj.endDate = endDate;
        obj.closedBy = closedBy;
        obj.closedDate = closedDate;
        obj.createdBy = createdBy;
        obj.createdDate = createdDate;
        obj.item_id = item_id;
        obj.item_name = item_name;
        obj.tax_rate = tax_rate;
        obj.lineitem_id = lineitem_id;
        obj.invoice_id = invoice_id;
        obj.payment_id = payment_id;
        obj.invoice_date = invoice_date;
        obj.payment_detail = payment_detail;
        obj.invoice_detail = invoice_detail;
        obj.attrs = attrs;
        
        
    	// For example, an insert that reports 1 row returns obj, while a reported count of 0
    	// returns null.
    	return (1 == (insert(obj)) ? obj : null);	
    }
    
    /**
     * Inserts a row with only id set. The other String and Timestamp fields go in as whatever
     * TimeEntry's defaults are, and the float fields go in as their defaults.
     */
    @Override
    public TimeEntry create(String id) throws DataAccessException  {
    	TimeEntry obj = new TimeEntry();
    	obj.id = id;
    	return (1 == (insert(obj)) ? obj : null);
    }

	/**
	 * Shared by every read in this class. It reads columns by position 1 to 31, so each SELECT
	 * must list the columns in exactly this order.
	 */
	public static final RowMapper<TimeEntry> MAPPER_TimeEntry = new RowMapper<TimeEntry>() {
        @Override
        public TimeEntry mapRow(ResultSet rs, int rowNum) throws SQLException {
            TimeEntry obj = new TimeEntry();
              
        	// getString and getTimestamp return null for SQL NULL, so those fields may be null
        	// after mapping.
        	obj.id = rs.getString(1);
        
        	obj.pid = rs.getString(2);
        
        	obj.aid = rs.getString(3);
        
        	obj.uid = rs.getString(4);
        
        	obj.sid = rs.getString(5);
        
        	obj.cid = rs.getString(6);
        
        	// JDBC getFloat returns 0 for SQL NULL, so a missing amount or rate reads back as 0.0
        	// and cannot be told apart from a stored zero.
        	obj.total_hours = rs.getFloat(7);
        
        	obj.hourly_rate = rs.getFloat(8);
        
        	obj.fixed_rate = rs.getFloat(9);
        
        	obj.actual_amount = rs.getFloat(10);
        
        	obj.description = rs.getString(11);
        
        	obj.note = rs.getString(12);
        
        	obj.time_logs = rs.getString(13);
        
        	obj.log_total_hours = rs.getFloat(14);
        
        	obj.activeDate = rs.getTimestamp(15);
        
        	obj.startDate = rs.getTimestamp(16);
        
        	obj.endDate = rs.getTimestamp(17);
        
        	obj.closedBy = rs.getString(18);
        
        	obj.closedDate = rs.getTimestamp(19);
        
        	obj.createdBy = rs.getString(20);
        
        	obj.createdDate = rs.getTimestamp(21);
        
        	obj.item_id = rs.getString(22);
        
        	obj.item_name = rs.getString(23);
        
        	obj.tax_rate = rs.getFloat(24);
        
        	obj.lineitem_id = rs.getString(25);
        
        	obj.invoice_id = rs.getString(26);
        
        	obj.payment_id = rs.getString(27);
        
        	obj.invoice_date = rs.getTimestamp(28);
        
        	obj.payment_detail = rs.getString(29);
        
        	obj.invoice_detail = rs.getString(30);
        
        	obj.attrs = rs.getString(31);
        
            return obj;
        }
    };


    
    /**
     * Lists open entries, meaning those with a null closedDate, for one pid, newest createdDate
     * first, one page at a time. aid is used as a LIKE pattern, so the caller must include any
     * wildcard it wants. For example, limit 20 and offset 40 return the third page of 20.
     */
    @Override
    public List<TimeEntry> getTimersByPidAidPrefix(String pid, String aid, int limit, int offset) throws DataAccessException
	{
		// SELECT * is mapped positionally by MAPPER_TimeEntry, so the table's physical column
		// order must match the mapper's order.
		return this.jdbcTemplate.query("SELECT * FROM TimeEntry  WHERE pid=? AND aid like ? AND closedDate is null ORDER BY createdDate DESC LIMIT ? OFFSET ?", MAPPER_TimeEntry, pid, aid, limit, offset);
	}

	/**
	 * An entry counts as running while activeDate is non-null. setActive sets that column and
	 * stop_timer clears it.
	 */
	@Override
	public List<TimeEntry> getActiveTimers(String uid, String cid) throws DataAccessException
	{
		return this.jdbcTemplate.query("SELECT * FROM TimeEntry  WHERE activeDate is not null AND uid=? AND cid=?", MAPPER_TimeEntry, uid, cid);
	}

	/**
	 * Ends a running timer by clearing activeDate and stamping endDate with the database clock. It
	 * also stores the hour totals and log text computed by the caller. The method returns the
	 * number of rows changed, which is 0 if the id is unknown.
	 */
	@Override
	public int stop_timer(String id, float total_hours, float log_total_hours, String time_logs) throws DataAccessException {
        return this.jdbcTemplate.update(" UPDATE TimeEntry " +
            "    SET activeDate=null, endDate=now(), time_logs=?, total_hours=?,  log_total_hours=?" +
            " WHERE id=?",
            time_logs, total_hours, log_total_hours, id);
	}

	/**
	 * Starting a timer also clears closedDate and endDate. This reopens a closed entry, so
	 * getTimersByPidAidPrefix lists it again.
	 */
	@Override
	public int setActive(String id) throws DataAccessException {
        return this.jdbcTemplate.update(" UPDATE TimeEntry " +
            "    SET activeDate=now(), closedDate=null, endDate=null" +
            " WHERE id=?",
            id);
	}

	/**
	 * Closing sets closedDate and endDate to the database's now() but leaves activeDate as it is.
	 * A running timer is therefore still returned by getActiveTimers until stop_timer is called.
	 */
	@Override
	public int setClosed(String id, String closedBy) throws DataAccessException {
        return this.jdbcTemplate.update(" UPDATE TimeEntry " +
            "    SET closedDate=now(), endDate=now(), closedBy=?" +
            " WHERE id=?",
            closedBy,id);
	}

	/**
	 * Stamps invoice and payment references on every row the caller's condition selects, and sets
	 * invoice_date from the database clock. It returns the number of rows updated.
	 */
	@Override
	public int setInvoiced(String invoice_id, String payment_id, String invoice_detail, String payment_detail,   String whereClause) throws DataAccessException {
        // whereClause is appended to the statement as given by the caller
        String sql = " UPDATE TimeEntry"
            + "    SET invoice_id=? , payment_id=?, invoice_detail=?, payment_detail=?, invoice_date=now()"
            + " WHERE  " + whereClause + "";
        // Only the four SET values are bound as parameters. The condition text must therefore
        // contain no placeholders of its own, or the parameter count would not match.
        return this.jdbcTemplate.update(sql, invoice_id, payment_id, invoice_detail, payment_detail);
	}

	/**
	 * Each single-column update below writes just one field of obj, keyed by obj.id, and leaves
	 * every other column unchanged. Each returns the affected row count.
	 */
	@Override
	public int updateActual_amount(TimeEntry obj) throws DataAccessException {
        
        return this.jdbcTemplate.update("UPDATE TimeEntry SET actual_amount=? WHERE id=?",new Float(obj.actual_amount),obj.id);
    }

	@Override
	public int updateTime_logs(TimeEntry obj) throws DataAccessException {
        
        return this.jdbcTemplate.update("UPDATE TimeEntry SET time_logs=? WHERE id=?",obj.time_logs,obj.id);
    }

	@Override
	public int updateEndDate(TimeEntry obj) throws DataAccessException {
        
        return this.jdbcTemplate.update("UPDATE TimeEntry SET endDate=? WHERE id=?",obj.endDate,obj.id);
    }

	@Override
	public int updateClosedDate(TimeEntry obj) throws DataAccessException {
        
        return this.jdbcTemplate.update("UPDATE TimeEntry SET closedDate=? WHERE id=?",obj.closedDate,obj.id);
    }

	@Override
	public int updateAttrs(TimeEntry obj) throws DataAccessException {
        
        return this.jdbcTemplate.update("UPDATE TimeEntry SET attrs=? WHERE id=?",obj.attrs,obj.id);
    }

}
