/*
 * Maps rows of the Task table to and from Task objects through Spring's JdbcTemplate, with tid as
 * the key for single-row reads, writes and deletes. Every full-row query names the nineteen
 * columns in one fixed order, and the shared MAPPER_Task reads them back by position, so the
 * SELECT lists, the insert and update parameter lists and the mapper must stay aligned. Write
 * methods return the row count JdbcTemplate reports. The create methods build and insert a Task
 * and return it only when exactly one row went in. Single-row readers return the first match or
 * null.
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

@Repository
public class JdbcTaskDAO implements TaskDAO {
	/**
	 * Injected by Spring; every method runs its statement through this one template.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert(Task x) throws DataAccessException {
		// The values bound below must follow this column list one to one; a null field is written
		// as SQL NULL.
		String sql = "INSERT INTO Task (tid,pid,uid,cid,type,status,parent,children,value,dueDate,startTime,endTime,realStartTime,realEndTime,submitBy,submitDate,note,reminders,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		return jdbcTemplate.update(sql, x.tid,x.pid,x.uid,x.cid,x.type,x.status,x.parent,x.children,x.value,x.dueDate,x.startTime,x.endTime,x.realStartTime,x.realEndTime,x.submitBy,x.submitDate,x.note,x.reminders,x.attrs);
	}
	
	
	/**
	 * Looks up the row by x.tid and copies every other column into x in place, leaving tid as
	 * passed. With no match, x is left untouched and false is returned. Example: a Task holding
	 * only tid "t1" comes back with pid, status and the rest filled from the stored row.
	 */
	@Override
	public boolean select(Task x) throws DataAccessException {
		String sql = "SELECT tid,pid,uid,cid,type,status,parent,children,value,dueDate,startTime,endTime,realStartTime,realEndTime,submitBy,submitDate,note,reminders,attrs FROM Task WHERE tid=?";
		List<Task> list = jdbcTemplate.query(sql, MAPPER_Task, x.tid);
		Task y = list.isEmpty() ? null : list.get(0);		
		if(y==null)
			return false;
		else{
			x.pid=y.pid;
			x.uid=y.uid;
			x.cid=y.cid;
			x.type=y.type;
			x.status=y.status;
			x.parent=y.parent;
			x.children=y.children;
			x.value=y.value;
			x.dueDate=y.dueDate;
			x.startTime=y.startTime;
			x.endTime=y.endTime;
			x.realStartTime=y.realStartTime;
			x.realEndTime=y.realEndTime;
			x.submitBy=y.submitBy;
			x.submitDate=y.submitDate;
			x.note=y.note;
			x.reminders=y.reminders;
			x.attrs=y.attrs;
			return true;
		}
	}
	
	@Override
	public int update(Task x) throws DataAccessException {
		// tid is bound twice from x.tid, once in SET and once in WHERE, so the key never changes.
		// Every other column is overwritten, nulls included, and 0 is returned when no row has
		// that tid.
		String sql = "UPDATE Task SET tid=? , pid=? , uid=? , cid=? , type=? , status=? , parent=? , children=? , value=? , dueDate=? , startTime=? , endTime=? , realStartTime=? , realEndTime=? , submitBy=? , submitDate=? , note=? , reminders=? , attrs=?  WHERE tid=? ";
		return jdbcTemplate.update(sql, x.tid,x.pid,x.uid,x.cid,x.type,x.status,x.parent,x.children,x.value,x.dueDate,x.startTime,x.endTime,x.realStartTime,x.realEndTime,x.submitBy,x.submitDate,x.note,x.reminders,x.attrs,x.tid);
	}

	@Override
	public int remove(Task x) throws DataAccessException{
		String sql="DELETE FROM Task WHERE tid=?";
		return jdbcTemplate.update(sql,x.tid);
	}

	
	/**
	 * Same delete as remove, but takes the key directly, so no Task object is needed.
	 */
	@Override
	public int removeByKey(String tid) throws DataAccessException{
		String sql="DELETE FROM Task WHERE tid=?";
		return jdbcTemplate.update(sql,tid);
	}

	
	@Override
	public int existsByKey(String tid) throws DataAccessException {
		String sql = "SELECT COUNT(*) FROM Task WHERE tid=?";
		// Returns the match count rather than a boolean, so callers test for 0. COUNT(*) always
		// yields one row, so queryForObject gets a value even when nothing matches.
		return jdbcTemplate.queryForObject(sql, Integer.class, tid);
	}
	
	
	@Override
	public List<Task> selectAll() throws DataAccessException {
		String sql = "SELECT tid, pid, uid, cid, type, status, parent, children, value, dueDate, startTime, endTime, realStartTime, realEndTime, submitBy, submitDate, note, reminders, attrs FROM Task";
		return jdbcTemplate.query(sql, MAPPER_Task);
	}

	
	
	/**
	 * Copies the arguments into a new Task and inserts it. The object is returned only if insert
	 * reports exactly one row, otherwise null. A database error surfaces as DataAccessException
	 * instead of null.
	 */
	@Override
	public Task create(String tid,String pid,String uid,String cid,String type,String status,String parent,String children,String value,Timestamp dueDate,Timestamp startTime,Timestamp endTime,Timestamp realStartTime,Timestamp realEndTime,String submitBy,Timestamp submitDate,String note,String reminders,String attrs) throws DataAccessException {
		Task x = new Task();
		x.tid = tid;
		x.pid = pid;
		x.uid = uid;
		x.cid = cid;
		x.type = type;
		x.status = status;
		x.parent = parent;
		x.children = children;
		x.value = value;
		x.dueDate = dueDate;
		x.startTime = startTime;
		x.endTime = endTime;
		x.realStartTime = realStartTime;
		x.realEndTime = realEndTime;
		x.submitBy = submitBy;
		x.submitDate = submitDate;
		x.note = note;
		x.reminders = reminders;
		x.attrs = attrs;
		return 1==insert(x) ? x : null;
	}

	/**
	 * Inserts a row keyed only by tid; the other columns receive whatever a fresh Task's fields
	 * hold.
	 */
	@Override
	public Task create(String tid) throws DataAccessException {
		Task x = new Task();
		x.tid = tid;
		return 1==insert(x) ? x : null;
	}
	
	
	
	// condition is an SQL fragment appended verbatim to the WHERE clause
	@Override
	public List<Task> getTasksByPid(String pid,String condition) throws DataAccessException {
		// Only pid is bound as a parameter, and results come newest submitDate first.
		String sql = "SELECT t.tid, t.pid, t.uid, t.cid, t.type, t.status, t.parent, t.children, t.value, t.dueDate, t.startTime, t.endTime, t.realStartTime, t.realEndTime, t.submitBy, t.submitDate, t.note, t.reminders, t.attrs FROM Task t WHERE pid=? AND  (  "+condition+" ) ORDER BY  submitDate DESC";
		return jdbcTemplate.query(sql, MAPPER_Task, pid);
	}

	@Override
	public List<Task> getTasksByUid(String uid,String condition) throws DataAccessException {
		// Same shape as getTasksByPid but filtered on uid; newest submitDate first.
		String sql = "SELECT t.tid, t.pid, t.uid, t.cid, t.type, t.status, t.parent, t.children, t.value, t.dueDate, t.startTime, t.endTime, t.realStartTime, t.realEndTime, t.submitBy, t.submitDate, t.note, t.reminders, t.attrs FROM Task t WHERE uid=? AND (  "+condition+" ) ORDER BY  submitDate DESC";
		return jdbcTemplate.query(sql, MAPPER_Task, uid);
	}

	@Override
	public List<Task> getTasksByCid(String cid,String condition) throws DataAccessException {
		// Same shape as getTasksByPid but filtered on cid; newest submitDate first.
		String sql = "SELECT t.tid, t.pid, t.uid, t.cid, t.type, t.status, t.parent, t.children, t.value, t.dueDate, t.startTime, t.endTime, t.realStartTime, t.realEndTime, t.submitBy, t.submitDate, t.note, t.reminders, t.attrs FROM Task t WHERE cid=? AND (  "+condition+" ) ORDER BY  submitDate DESC";
		return jdbcTemplate.query(sql, MAPPER_Task, cid);
	}
	
	
	
	@Override
	public String getUid(String tid) throws DataAccessException {
		String sql = "SELECT uid FROM Task  WHERE tid=?";
		// queryForList turns an unknown tid into an empty list and so null, where queryForObject
		// would throw.
		List<String> list = jdbcTemplate.queryForList(sql, String.class, tid);
		return list.isEmpty()? null : list.get(0);
	}
	
	@Override
	public Task getTaskByTid(String tid) throws DataAccessException {
		String sql = "SELECT t.tid, t.pid, t.uid, t.cid, t.type, t.status, t.parent, t.children, t.value, t.dueDate, t.startTime, t.endTime, t.realStartTime, t.realEndTime, t.submitBy, t.submitDate, t.note, t.reminders, t.attrs FROM Task t WHERE tid=?";
		List<Task> list = jdbcTemplate.query(sql, MAPPER_Task, tid);
		return list.isEmpty()? null : list.get(0);
	}
	
	@Override
	public Task getTask(String type,String pid,String uid) throws DataAccessException {
		// Values bind in the order type, uid, pid to match the WHERE clause, not the method's
		// parameter order. If several rows match, the first the database returns wins.
		String sql = "SELECT * FROM Task  WHERE type=? AND uid=? AND pid=?";
		List<Task> list = jdbcTemplate.query(sql, MAPPER_Task, type,uid,pid);
		return list.isEmpty()? null : list.get(0);
	}
	
	@Override
	public Task getTask(String type,String pid) throws DataAccessException {
		// Without uid, several users' rows can match; only the first returned is kept.
		String sql = "SELECT * FROM Task  WHERE type=? AND pid=?";
		List<Task> list = jdbcTemplate.query(sql, MAPPER_Task, type,pid);
		return list.isEmpty()? null : list.get(0);
	}
	
	
	
	
	
	@Override
	public int setStatusChildren(String tid,String status,String children) throws DataAccessException {
		// Both columns change in one statement, so status and children are never left half-updated
		// for this row.
		String sql = " UPDATE Task SET status=? , children=? WHERE tid=?";
		return jdbcTemplate.update(sql, status,children,tid);
	}	
	@Override
	public int setDone(String tid) throws DataAccessException {
		// realEndTime is set by the database's now(), so it follows the database clock rather than
		// the JVM's.
		String sql = " UPDATE Task SET status='done', realEndTime=now() WHERE  tid=?";
		return jdbcTemplate.update(sql, tid);
	}
	@Override
	public int updateStatus(Task x) throws DataAccessException{
		// Writes only status; the other fields of x are ignored apart from tid as the key.
		String sql="UPDATE Task SET status=? WHERE tid=?";
		return jdbcTemplate.update(sql,x.status,x.tid);
	}
	@Override
	public int updateChildren(Task x) throws DataAccessException{
		// Writes only children, finding the row by x.tid.
		String sql="UPDATE Task SET children=? WHERE tid=?";
		return jdbcTemplate.update(sql,x.children,x.tid);
	}

	
	
	/**
	 * Reads columns by position 1 to 19, so any query using it must select tid, pid, uid, cid,
	 * type, status, parent, children, value, dueDate, startTime, endTime, realStartTime,
	 * realEndTime, submitBy, submitDate, note, reminders, attrs in that order. SQL NULL comes back
	 * as null in the field. It holds no state, so the one static instance serves every query.
	 */
	public static final RowMapper<Task> MAPPER_Task = new RowMapper<Task>() {
		@Override
		public Task mapRow(ResultSet rs, int rowNum) throws SQLException {
			Task x = new Task();
			x.tid = rs.getString(1);
			x.pid = rs.getString(2);
			x.uid = rs.getString(3);
			x.cid = rs.getString(4);
			x.type = rs.getString(5);
			x.status = rs.getString(6);
			x.parent = rs.getString(7);
			x.children = rs.getString(8);
			x.value = rs.getString(9);
			x.dueDate = rs.getTimestamp(10);
			x.startTime = rs.getTimestamp(11);
			x.endTime = rs.getTimestamp(12);
			x.realStartTime = rs.getTimestamp(13);
			x.realEndTime = rs.getTimestamp(14);
			x.submitBy = rs.getString(15);
			x.submitDate = rs.getTimestamp(16);
			x.note = rs.getString(17);
			x.reminders = rs.getString(18);
			x.attrs = rs.getString(19);
			return x;
		}
	};
	


}
