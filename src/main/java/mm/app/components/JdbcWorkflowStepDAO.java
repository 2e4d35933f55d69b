/*
 * Stores and reads workflow step rows, keyed by the pair pid and sid, in a WorkflowStep table
 * through Spring's JdbcTemplate. Two static RowMapper constants at the end turn result rows into
 * objects. The explicit column lists all use one fixed order, so MAPPER_WorkflowStep can read
 * columns by position; insert and the full update bind the same sixteen fields in that order. The
 * create helpers build an object in memory and return it only when insert reports exactly one row.
 * Narrow update methods change one or two columns of a single pid and sid, and grouped counts come
 * back through MAPPER_SI.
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

/**
 * Registered as a Spring repository bean; the JdbcTemplate below is injected into the field, so
 * the class must be built by the Spring container and not with new.
 */
@Repository
public class JdbcWorkflowStepDAO implements WorkflowStepDAO
{
/**
 * Every method here goes through this template, so on an instance Spring did not wire the field
 * keeps Java's default of null.
 */
@Autowired
private JdbcTemplate jdbcTemplate;

/**
 * Binds the sixteen fields in the same order as the column list and returns the JDBC update count,
 * which both create methods compare with 1.
 */
public int insert(WorkflowStep obj) throws DataAccessException
{
return (jdbcTemplate.update("INSERT INTO WorkflowStep (pid,sid,cid,uid,startDate,createdBy,createdDate,closedBy,closedDate,editBy,editDate,title,description,closeResult,closeNote,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
new Object[]{
obj.pid, obj.sid, obj.cid, obj.uid, obj.startDate, obj.createdBy, obj.createdDate, obj.closedBy, obj.closedDate, obj.editBy, obj.editDate, obj.title, obj.description, obj.closeResult, obj.closeNote, obj.attrs
}));
}

/**
 * Fills obj in place from the row whose pid and sid match its own, leaving the key fields
 * untouched; returns false and leaves obj unchanged when no row matches, and uses only the first
 * row if several come back.
 */
public boolean select(WorkflowStep obj) throws DataAccessException
{
List<WorkflowStep> list = jdbcTemplate.query("SELECT pid,sid,cid,uid,startDate,createdBy,createdDate,closedBy,closedDate,editBy,editDate,title,description,closeResult,closeNote,attrs FROM WorkflowStep WHERE pid=? AND sid=?", MAPPER_WorkflowStep,
new Object[]{obj.pid, obj.sid});
WorkflowStep workflowStep = list.isEmpty() ? null : list.get(0);
if (workflowStep == null) {return false;}
else
{
obj.cid = workflowStep.cid;
obj.uid = workflowStep.uid;
obj.startDate = workflowStep.startDate;
obj.createdBy = workflowStep.createdBy;
obj.createdDate = workflowStep.createdDate;
obj.closedBy = workflowStep.closedBy;
obj.closedDate = workflowStep.closedDate;
obj.editBy = workflowStep.editBy;
obj.editDate = workflowStep.editDate;
obj.title = workflowStep.title;
obj.description = workflowStep.description;
obj.closeResult = workflowStep.closeResult;
obj.closeNote = workflowStep.closeNote;
obj.attrs = workflowStep.attrs;
return true;
 }
}

/**
 * Rewrites all sixteen columns, pid and sid included, set to their current values; pid and sid are
 * bound a second time for the WHERE clause, so there are 18 placeholders. Returns 0 when no row
 * has that key.
 */
public int update(WorkflowStep obj) throws DataAccessException
{
return (jdbcTemplate.update("UPDATE WorkflowStep SET pid=? , sid=? , cid=? , uid=? , startDate=? , createdBy=? , createdDate=? , closedBy=? , closedDate=? , editBy=? , editDate=? , title=? , description=? , closeResult=? , closeNote=? , attrs=?  WHERE pid=?  AND sid=? ",
new Object[]{
obj.pid, obj.sid, obj.cid, obj.uid, obj.startDate, obj.createdBy, obj.createdDate, obj.closedBy, obj.closedDate, obj.editBy, obj.editDate, obj.title, obj.description, obj.closeResult, obj.closeNote, obj.attrs, obj.pid, obj.sid
}));
}

public int remove(WorkflowStep obj) throws DataAccessException
{
return (jdbcTemplate.update("DELETE FROM WorkflowStep WHERE pid=? AND sid=?",
new Object[]{obj.pid, obj.sid}));
}

/**
 * Same delete as remove, but takes the key directly; returns the number of rows deleted, 0 if
 * none.
 */
public int removeByKey(String pid, String sid) throws DataAccessException
{
return (jdbcTemplate.update("DELETE FROM WorkflowStep WHERE pid=? AND sid=?",
new Object[]{pid, sid}));
}

/**
 * Returns the COUNT(*) as an int, not a boolean: 0 when absent, 1 when one row has the key. COUNT
 * yields one row even on no match, so queryForObject has a value to return.
 */
public int existsByKey(String pid, String sid) throws DataAccessException
{
Number rows = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM WorkflowStep WHERE pid=? AND sid=?",
   Integer.class,
   new Object[] {pid, sid});
return rows.intValue();
}

public List<WorkflowStep> selectAll() throws DataAccessException
{
return jdbcTemplate.query("SELECT pid, sid, cid, uid, startDate, createdBy, createdDate, closedBy, closedDate, editBy, editDate, title, description, closeResult, closeNote, attrs FROM WorkflowStep", MAPPER_WorkflowStep);
}

/**
 * Same query as select, but returns a new object, or null when nothing matches.
 */
public WorkflowStep findByPK(String pid, String sid)
throws DataAccessException {
List<WorkflowStep> list = jdbcTemplate.query("SELECT pid,sid,cid,uid,startDate,createdBy,createdDate,closedBy,closedDate,editBy,editDate,title,description,closeResult,closeNote,attrs FROM WorkflowStep WHERE pid=? AND sid=?", MAPPER_WorkflowStep, new Object[]{pid, sid});
return list.isEmpty() ? null : list.get(0);
}

/**
 * Every step of one pid, newest createdDate first.
 */
public List<WorkflowStep> findByPid(String pid)
throws DataAccessException {
return jdbcTemplate.query("SELECT pid,sid,cid,uid,startDate,createdBy,createdDate,closedBy,closedDate,editBy,editDate,title,description,closeResult,closeNote,attrs FROM WorkflowStep WHERE pid=?  ORDER BY  createdDate DESC", MAPPER_WorkflowStep, new Object[]{pid});
}

/**
 * Returns the filled object if insert reports exactly one row, otherwise null; a database error
 * propagates as DataAccessException instead.
 */
public WorkflowStep create(String pid, String sid, String cid, String uid, java.sql.Timestamp startDate, String createdBy, java.sql.Timestamp createdDate, String closedBy, java.sql.Timestamp closedDate, String editBy, java.sql.Timestamp editDate, String title, String description, String closeResult, String closeNote, String attrs)
throws DataAccessException {
WorkflowStep workflowStep = new WorkflowStep();
workflowStep.pid = pid;
workflowStep.sid = sid;
workflowStep.cid = cid;
workflowStep.uid = uid;
workflowStep.startDate = startDate;
workflowStep.createdBy = createdBy;
workflowStep.createdDate = createdDate;
workflowStep.closedBy = closedBy;
workflowStep.closedDate = closedDate;
workflowStep.editBy = editBy;
workflowStep.editDate = editDate;
workflowStep.title = title;
workflowStep.description = description;
workflowStep.closeResult = closeResult;
workflowStep.closeNote = closeNote;
workflowStep.attrs = attrs;
return 1 == insert(workflowStep) ? workflowStep : null;
}

/**
 * Inserts a row with only the key set; the other fields stay as a new WorkflowStep has them.
 */
public WorkflowStep create(String pid, String sid) 
throws DataAccessException {
WorkflowStep workflowStep = new WorkflowStep();
workflowStep.pid = pid;
workflowStep.sid = sid;
return 1 == insert(workflowStep) ? workflowStep : null;
}

// condition is inserted into the query as raw SQL
public List<WorkflowStep> getStepsByCondition(String condition, int limit, int offset) 
throws DataAccessException {
// SELECT * depends on the table's columns being in the order MAPPER_WorkflowStep reads by
// position. Pages run newest first: limit 20 with offset 40 returns rows 41 to 60 of that order.
String SQL = "SELECT * FROM WorkflowStep  WHERE  " + condition + " ORDER BY createdDate DESC LIMIT ? OFFSET ?";
return jdbcTemplate.query(SQL, MAPPER_WorkflowStep, new Object[]{limit, offset});
}

/**
 * Counts steps per closeResult for one cid and sid, closed strictly between from and to, so both
 * bounds are exclusive. from and to are bound as strings, and the database compares them with
 * closedDate. Each group becomes an SI with closeResult in s1 and the count in i1.
 */
public List<SI> getClosedStepCounts(String cid, String sid, String from, String to) 
throws DataAccessException {
return jdbcTemplate.query(
"SELECT closeResult, count(pid) FROM WorkflowStep "
+" WHERE cid=? AND closedDate IS NOT NULL AND closedDate > ? AND closedDate < ? AND sid=? GROUP BY  closeResult"
, MAPPER_SI, new Object[]{cid, from, to, sid});
}

/**
 * An active step is one with a null closedDate. If several are open for the cid and pid, the query
 * sets no ordering, so which one comes first is not defined.
 */
public WorkflowStep getActiveStep(String cid, String pid)
throws DataAccessException {
List<WorkflowStep> list = jdbcTemplate.query("SELECT * FROM WorkflowStep  WHERE cid=? AND pid=? AND closedDate IS NULL", MAPPER_WorkflowStep, new Object[]{cid, pid});
return list.isEmpty() ? null : list.get(0);
}

/**
 * Returns one SI per sid with its number of open steps for the cid; a sid with no open step is
 * missing from the list, not listed with zero.
 */
public List<SI> countActiveWorkflowStepByCid(String cid)
throws DataAccessException {
List<SI> list = jdbcTemplate.query("SELECT sid, count(pid) "
+"    FROM WorkflowStep WHERE cid=? AND closedDate IS NULL GROUP BY sid"
, MAPPER_SI, new Object[]{cid});
return list;
}

/**
 * Deletes every step of a pid and returns how many rows went.
 */
public int removeByPid(String pid)
throws DataAccessException {
return jdbcTemplate.update(" DELETE FROM WorkflowStep    "
+" WHERE pid=?", new Object[]{pid});
}

/**
 * editDate comes from the database clock through now(), not from the application, unlike
 * updateEditDate, which binds ws.editDate.
 */
public int updateStartEditDate(String pid, String sid, java.sql.Timestamp startDate, String editBy)
throws DataAccessException {
return jdbcTemplate.update(" UPDATE WorkflowStep    "
+" SET startDate=?, editDate=now(), editBy=? WHERE pid=? AND sid=?", new Object[]{startDate, editBy, pid, sid});
}

/**
 * Each single-column update below writes one field of ws to the row keyed by ws.pid and ws.sid and
 * leaves the rest of the row as stored; it returns 0 when no such row exists.
 */
public int updateStartDate(WorkflowStep ws)
throws DataAccessException {
return jdbcTemplate.update("UPDATE WorkflowStep SET startDate=? WHERE pid=? AND sid=?", new Object[]{ws.startDate, ws.pid, ws.sid});
}

public int updateClosedDate(WorkflowStep ws)
throws DataAccessException {
return jdbcTemplate.update("UPDATE WorkflowStep SET closedDate=? WHERE pid=? AND sid=?", new Object[]{ws.closedDate, ws.pid, ws.sid});
}

public int updateEditDate(WorkflowStep ws)
throws DataAccessException {
return jdbcTemplate.update("UPDATE WorkflowStep SET editDate=? WHERE pid=? AND sid=?", new Object[]{ws.editDate, ws.pid, ws.sid});
}

public int updateAttrs(WorkflowStep ws)
throws DataAccessException {
return jdbcTemplate.update("UPDATE WorkflowStep SET attrs=? WHERE pid=? AND sid=?", new Object[]{ws.attrs, ws.pid, ws.sid});
}

/**
 * Reads by position, column 1 as a string into s1 and column 2 as an int into i1, to fit the
 * two-column GROUP BY queries above.
 */
public static final RowMapper<SI> MAPPER_SI = new RowMapper<SI>()
{
public SI mapRow(ResultSet rs, int rowNum) throws SQLException {
SI obj = new SI();
obj.s1 = rs.getString(1);
obj.i1 = rs.getInt(2);
return obj;
}

};

/**
 * Maps sixteen columns by position, so every query using it must return them in the order pid,
 * sid, cid, uid, startDate, createdBy, createdDate, closedBy, closedDate, editBy, editDate, title,
 * description, closeResult, closeNote, attrs.
 */
public static final RowMapper<WorkflowStep> MAPPER_WorkflowStep = new RowMapper<WorkflowStep>()
{
public WorkflowStep mapRow(ResultSet rs, int rowNum) throws SQLException {
WorkflowStep obj = new WorkflowStep();
obj.pid = rs.getString(1);
obj.sid = rs.getString(2);
obj.cid = rs.getString(3);
obj.uid = rs.getString(4);
obj.startDate = rs.getTimestamp(5);
obj.createdBy = rs.getString(6);
obj.createdDate = rs.getTimestamp(7);
obj.closedBy = rs.getString(8);
obj.closedDate = rs.getTimestamp(9);
obj.editBy = rs.getString(10);
obj.editDate = rs.getTimestamp(11);
obj.title = rs.getString(12);
obj.description = rs.getString(13);
obj.closeResult = rs.getString(14);
obj.closeNote = rs.getString(15);
obj.attrs = rs.getString(16);
return obj;
}

};
}
