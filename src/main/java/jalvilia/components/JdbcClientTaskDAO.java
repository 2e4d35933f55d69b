/*
 * Stores and reads task rows in the ClientTask table, keyed by id alone, through Spring's
 * JdbcTemplate. Full-row reads go through MAPPER_ClientTask, which reads 18 columns by position,
 * so each SELECT must keep that column order. Write methods return the JDBC affected-row count.
 * The create overloads build a ClientTask, insert it, and return it only when one row was written,
 * while select fills the caller's object in place. Partial updates change one or a few columns,
 * and the status and completion updates stamp times with the database's now().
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
public class JdbcClientTaskDAO implements ClientTaskDAO {

	/**
	 * The injected template is shared by all methods; no other state is kept.
	 */
	@Autowired
    private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(ClientTask m) throws DataAccessException {
		// Binds all 18 fields in placeholder order and returns the affected row count that both
		// create overloads compare with 1.
		return jdbcTemplate.update("INSERT INTO ClientTask (id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				m.id,m.cid,m.pid,m.type,m.client_uid,m.status,m.title,m.priority,m.description,m.config,m.lastUpdateDate,m.submitBy,m.submitDate,m.dueDate,m.doneDate,m.progress,m.attrs,m.data);
	}

	@Override
	public boolean select(ClientTask m) throws DataAccessException {
		// Uses only m.id as input; on a match the other 17 fields are copied into m and true is
		// returned, otherwise m is left as it was.
		List<ClientTask> list = jdbcTemplate.query("SELECT id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data FROM ClientTask WHERE id=?" , MAPPER_ClientTask,
				m.id);
		ClientTask t = (list.isEmpty()) ? null : list.get(0);
		if( t == null ) return false;
		m.cid = t.cid;
		m.pid = t.pid;
		m.type = t.type;
		m.client_uid = t.client_uid;
		m.status = t.status;
		m.title = t.title;
		m.priority = t.priority;
		m.description = t.description;
		m.config = t.config;
		m.lastUpdateDate = t.lastUpdateDate;
		m.submitBy = t.submitBy;
		m.submitDate = t.submitDate;
		m.dueDate = t.dueDate;
		m.doneDate = t.doneDate;
		m.progress = t.progress;
		m.attrs = t.attrs;
		m.data = t.data;
		return true;
	}

	@Override
	public int update(ClientTask m) throws DataAccessException {
		// Overwrites every column of the row matching m.id, including id with its own value, so a
		// null reference field in m is written as NULL.
		return jdbcTemplate.update("UPDATE ClientTask SET "
		+ "id=? , cid=? , pid=? , type=? , client_uid=? , status=? , title=? , priority=? , description=? , config=? , lastUpdateDate=? , submitBy=? , submitDate=? , dueDate=? , doneDate=? , progress=? , attrs=? , data=? "
		+ " WHERE "
		+ "id=? ",
		m.id,m.cid,m.pid,m.type,m.client_uid,m.status,m.title,m.priority,m.description,m.config,m.lastUpdateDate,m.submitBy,m.submitDate,m.dueDate,m.doneDate,m.progress,m.attrs,m.data,
		m.id
		);
	}

	@Override
	public int remove(ClientTask m) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ClientTask WHERE id=?", m.id);
	}

	@Override
	public int removeByKey(String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ClientTask WHERE id=?", id);
	}

	@Override
	public int existsByKey(String id) throws DataAccessException {
		// Returns a count rather than a boolean, 0 when no task has this id.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ClientTask WHERE id=?", Integer.class, id);
	}

	@Override
	public List<ClientTask> selectAll() throws DataAccessException{
        	return jdbcTemplate.query("SELECT id, cid, pid, type, client_uid, status, title, priority, description, config, lastUpdateDate, submitBy, submitDate, dueDate, doneDate, progress, attrs, data FROM ClientTask", MAPPER_ClientTask);
	}

	@Override
	public ClientTask findByPKId(String id) throws DataAccessException {
		List<ClientTask> res = jdbcTemplate.query("SELECT id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data FROM ClientTask WHERE id=?", MAPPER_ClientTask,id);
		// Returns the first row or null, so callers must check for null.
		return res.isEmpty()?null:res.get(0);
	}

	@Override
	public List<ClientTask> findByClientUid(String client_uid) throws DataAccessException {
		return jdbcTemplate.query("SELECT id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data FROM ClientTask WHERE client_uid=?", MAPPER_ClientTask,client_uid);
	}

	@Override
	public List<ClientTask> findByPid(String pid) throws DataAccessException {
		// Tasks under one pid, newest submitDate first.
		return jdbcTemplate.query("SELECT id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data FROM ClientTask WHERE pid=? " + " ORDER BY submitDate DESC", MAPPER_ClientTask,pid);
	}

	@Override
	public ClientTask findByPKPidTypeTo(String pid, String type, String client_uid) throws DataAccessException {
		List<ClientTask> res = jdbcTemplate.query("SELECT id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data FROM ClientTask WHERE pid=? AND type=? AND client_uid=?", MAPPER_ClientTask,pid,type,client_uid);
		// Returns the first row matching all three values, or null; with no ORDER BY, which row
		// comes first among several matches is left to the database.
		return res.isEmpty()?null:res.get(0);
	}

	@Override
	public ClientTask create(String id, String cid, String pid, String type, String client_uid, String status, String title, String priority, String description, String config, Timestamp lastUpdateDate, String submitBy, Timestamp submitDate, Timestamp dueDate, Timestamp doneDate, int progress, String attrs, String data) throws DataAccessException {
 		ClientTask m = new ClientTask();
		m.id = id;
		m.cid = cid;
		m.pid = pid;
		m.type = type;
		m.client_uid = client_uid;
		m.status = status;
		m.title = title;
		m.priority = priority;
		m.description = description;
		m.config = config;
		m.lastUpdateDate = lastUpdateDate;
		m.submitBy = submitBy;
		m.submitDate = submitDate;
		m.dueDate = dueDate;
		m.doneDate = doneDate;
		m.progress = progress;
		m.attrs = attrs;
		m.data = data;
		// The task is returned only on a one-row insert, null otherwise.
		return (1==insert(m)) ? m : null;
	}

	@Override
	public ClientTask create(String id) throws DataAccessException {
 		ClientTask m = new ClientTask();
		m.id = id;
		// Only id is set, so the other 17 columns receive whatever a new ClientTask holds.
		return (1==insert(m)) ? m : null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////////////// BEGIN_CUSTOMIZED_SECTION   ///////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public List<ClientTask> getByUidType(String client_uid, String type) throws DataAccessException {
		// Selects * rather than a column list, so the positional mapper reads correctly only while
		// the table's first 18 columns are in the mapper's order.
		return jdbcTemplate.query("SELECT * FROM ClientTask " +
			 " WHERE client_uid=? AND type=?", MAPPER_ClientTask, client_uid, type);
	}

	@Override
	public int setStatus(String id, String status, String reply) throws DataAccessException{
		// Also writes reply, a column MAPPER_ClientTask never reads, so no read method here
		// returns it; lastUpdateDate comes from the database clock.
		return jdbcTemplate.update(" UPDATE ClientTask SET status=?, reply=?, lastUpdateDate=now()" +
			" WHERE id=?", status, reply, id);
	}

	@Override
	public int setDone(String id) throws DataAccessException{
		// Marks completion with progress 100 and doneDate set to the database's now().
		return jdbcTemplate.update(" UPDATE ClientTask SET progress=100, doneDate=now()" +
			" WHERE id=?", id);
	}

	@Override
	public int setDone(String id, int progress) throws DataAccessException{
		// doneDate is stamped whatever the progress, e.g. setDone(id, 50) leaves a task at 50 with
		// a done date.
		return jdbcTemplate.update(" UPDATE ClientTask SET progress=?, doneDate=now()" +
			" WHERE id=?", progress, id);
	}

	@Override
	public int setUndone(String id) throws DataAccessException {
		// Reverses both setDone forms by setting progress back to 0 and clearing doneDate to NULL.
		return jdbcTemplate.update(" UPDATE ClientTask SET progress=0, doneDate=null" +
			" WHERE id=?", id);
	}

	@Override
	public int updateConfig(ClientTask m) throws DataAccessException {
	    // Like the three updates below, writes one field from m keyed on m.id and leaves the other
	    // columns untouched.
	    return jdbcTemplate.update("UPDATE ClientTask SET config=? WHERE id=?", m.config, m.id);
	}

	@Override
	public int updateLastUpdateDate(ClientTask m) throws DataAccessException {
	    return jdbcTemplate.update("UPDATE ClientTask SET lastUpdateDate=? WHERE id=?", m.lastUpdateDate, m.id);
	}

	@Override
	public int updateDoneDate(ClientTask m) throws DataAccessException {
	    return jdbcTemplate.update("UPDATE ClientTask SET doneDate=? WHERE id=?", m.doneDate, m.id);
	}

	@Override
	public int updateData(ClientTask m) throws DataAccessException {
	    return jdbcTemplate.update("UPDATE ClientTask SET data=? WHERE id=?", m.data, m.id);
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////////////// END_CUSTOMIZED_SECTION   /////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////

	public static final RowMapper<ClientTask> MAPPER_ClientTask =
		new RowMapper<ClientTask>()
		{
			@Override
			public ClientTask mapRow(ResultSet rs, int rowNum) throws SQLException
			{
				// Positions 1 to 18 follow the SELECT lists above; getInt yields 0 for a NULL
				// progress and getTimestamp yields null for NULL dates.
				ClientTask m = new ClientTask();
				m.id = rs.getString(1);
				m.cid = rs.getString(2);
				m.pid = rs.getString(3);
				m.type = rs.getString(4);
				m.client_uid = rs.getString(5);
				m.status = rs.getString(6);
				m.title = rs.getString(7);
				m.priority = rs.getString(8);
				m.description = rs.getString(9);
				m.config = rs.getString(10);
				m.lastUpdateDate = rs.getTimestamp(11);
				m.submitBy = rs.getString(12);
				m.submitDate = rs.getTimestamp(13);
				m.dueDate = rs.getTimestamp(14);
				m.doneDate = rs.getTimestamp(15);
				m.progress = rs.getInt(16);
				m.attrs = rs.getString(17);
				m.data = rs.getString(18);
				return(m);
			}
		};

}
