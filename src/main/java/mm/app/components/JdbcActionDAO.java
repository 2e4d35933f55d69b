/*
 * Maps rows of the Action table to and from Action objects through a Spring JdbcTemplate, with
 * each row keyed by the pair pid and aid. Single-row reads and writes match on both key columns,
 * and the bulk deletes and some queries match on pid alone. Every read goes through the shared
 * MAPPER_Action, which reads columns by position, so every query that uses it must yield the 22
 * columns in one fixed order. Write methods return the affected-row count from the driver, so 0
 * means that no row matched.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcActionDAO implements ActionDAO {

	/**
	 * Injected by Spring and shared by every method; each call runs as its own statement, and this
	 * class holds no other state.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * The 22 placeholders are bound in the order of the column list, so adding a column means
	 * changing both lists together.
	 */
	public int insert(Action Action) throws DataAccessException {
		return jdbcTemplate.update("INSERT INTO Action (pid,aid,cid,start_schedule,recurrence_schedule,workflow_category,type,stage,status,assigned_to,other_users,description,note,params,result,activeDate,donedBy,doneDate,createdBy,createdDate,done_logs,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				Action.pid,Action.aid,Action.cid,Action.start_schedule,Action.recurrence_schedule,Action.workflow_category,Action.type,Action.stage,Action.status,Action.assigned_to,Action.other_users,Action.description,Action.note,Action.params,Action.result,Action.activeDate,Action.donedBy,Action.doneDate,Action.createdBy,Action.createdDate,Action.done_logs,Action.attrs);
	}
	
	/**
	 * Copies the stored row into the given object, keyed by its pid and aid, and returns false
	 * with the object left unchanged when no row matches.
	 */
	@SuppressWarnings("unchecked")
	public boolean select(Action Action) throws DataAccessException {
		List<Action> Actions=this.jdbcTemplate.query("SELECT pid,aid,cid,start_schedule,recurrence_schedule,workflow_category,type,stage,status,assigned_to,other_users,description,note,params,result,activeDate,donedBy,doneDate,createdBy,createdDate,done_logs,attrs FROM Action WHERE pid=? AND aid=?",
				MAPPER_Action,Action.pid,Action.aid);
		Action Action_=(Actions.isEmpty())?null:Actions.get(0);
		if(Action_==null)return false;
		// Key fields are not copied, because they already equal the row's values through the WHERE
		// clause.
		Action.cid=Action_.cid;
		Action.start_schedule=Action_.start_schedule;
		Action.recurrence_schedule=Action_.recurrence_schedule;
		Action.workflow_category=Action_.workflow_category;
		Action.type=Action_.type;
		Action.stage=Action_.stage;
		Action.status=Action_.status;
		Action.assigned_to=Action_.assigned_to;
		Action.other_users=Action_.other_users;
		Action.description=Action_.description;
		Action.note=Action_.note;
		Action.params=Action_.params;
		Action.result=Action_.result;
		Action.activeDate=Action_.activeDate;
		Action.donedBy=Action_.donedBy;
		Action.doneDate=Action_.doneDate;
		Action.createdBy=Action_.createdBy;
		Action.createdDate=Action_.createdDate;
		Action.done_logs=Action_.done_logs;
		Action.attrs=Action_.attrs;
		return Action!=null;
	}
	
	/**
	 * Key columns are in the SET list and are bound again for the WHERE clause, so the pid and aid
	 * already on the object both find the row and are rewritten unchanged.
	 */
	public int update(Action Action) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET pid=? , aid=? , cid=? , start_schedule=? , recurrence_schedule=? , workflow_category=? , type=? , stage=? , status=? , assigned_to=? , other_users=? , description=? , note=? , params=? , result=? , activeDate=? , donedBy=? , doneDate=? , createdBy=? , createdDate=? , done_logs=? , attrs=?  WHERE pid=?  AND aid=? ", 
								Action.pid,Action.aid,Action.cid,Action.start_schedule,Action.recurrence_schedule,Action.workflow_category,Action.type,Action.stage,Action.status,Action.assigned_to,Action.other_users,Action.description,Action.note,Action.params,Action.result,Action.activeDate,Action.donedBy,Action.doneDate,Action.createdBy,Action.createdDate,Action.done_logs,Action.attrs, Action.pid, Action.aid);		
	}
	
	public int remove(Action Action) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Action WHERE pid=? AND aid=?",Action.pid,Action.aid);
	}
	public int removeByKey(String pid,String aid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Action WHERE pid=? AND aid=?",pid,aid);
	}
	
	/**
	 * Returns the row count rather than a boolean, so with the key pair 0 means absent and any
	 * value above 0 means present.
	 */
	public int existsByKey(String pid,String aid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Action WHERE pid=? AND aid=?", Integer.class,pid,aid);
	}
	
	public List<Action> selectAll() throws DataAccessException {
		return this.jdbcTemplate.query("SELECT pid, aid, cid, start_schedule, recurrence_schedule, workflow_category, type, stage, status, assigned_to, other_users, description, note, params, result, activeDate, donedBy, doneDate, createdBy, createdDate, done_logs, attrs FROM Action", MAPPER_Action);
	}
	
	/**
	 * Returns the first matching row, or null when the key pair matches nothing.
	 */
	@SuppressWarnings("unchecked")
	public Action findByPK(String pid,String aid) throws DataAccessException {
		List<Action> list = jdbcTemplate.query("SELECT pid,aid,cid,start_schedule,recurrence_schedule,workflow_category,type,stage,status,assigned_to,other_users,description,note,params,result,activeDate,donedBy,doneDate,createdBy,createdDate,done_logs,attrs FROM Action WHERE pid=? AND aid=?",
				MAPPER_Action, pid, aid);
		return list.isEmpty() ? null : list.get(0);	
	}
	
	/**
	 * Lists all actions under one pid, newest createdDate first.
	 */
	public List<Action> findByPid(String pid) throws DataAccessException{
		return jdbcTemplate.query("SELECT pid,aid,cid,start_schedule,recurrence_schedule,workflow_category,type,stage,status,assigned_to,other_users,description,note,params,result,activeDate,donedBy,doneDate,createdBy,createdDate,done_logs,attrs FROM Action WHERE pid=?  ORDER BY  createdDate DESC",
				MAPPER_Action, pid);
	}
	
	/**
	 * Builds an Action from every column value, inserts it, and returns it only when the insert
	 * reports exactly one row; database errors surface as DataAccessException instead.
	 */
	@Override
	public Action create(String pid, String aid, String cid,
			String start_schedule, String recurrence_schedule,
			String workflow_category, String type, String stage, String status,
			String assigned_to, String other_users, String description,
			String note, String params, String result, Timestamp activeDate,
			String donedBy, Timestamp doneDate, String createdBy,
			Timestamp createdDate, String done_logs, String attrs) throws DataAccessException {
		
		Action Action = new Action();
		Action.pid=pid;
		Action.aid=aid;
		Action.cid=cid;
		Action.start_schedule=start_schedule;
		Action.recurrence_schedule=recurrence_schedule;
		Action.workflow_category=workflow_category;
		Action.type=type;
		Action.stage=stage;
		Action.status=status;
		Action.assigned_to=assigned_to;
		Action.other_users=other_users;
		Action.description=description;
		Action.note=note;
		Action.params=params;
		Action.result=result;
		Action.activeDate=activeDate;
		Action.donedBy=donedBy;
		Action.doneDate=doneDate;
		Action.createdBy=createdBy;
		Action.createdDate=createdDate;
		Action.done_logs=done_logs;
		Action.attrs=attrs;
		return (1==insert(Action))?Action:null;
	}

	/**
	 * Inserts a row with only the key set, so the other fields are bound as Java nulls.
	 */
	@Override
	public Action create(String pid, String aid) throws DataAccessException {
		
		Action Action = new Action();
		Action.pid=pid;
		Action.aid=aid;
		return (1==insert(Action))?Action:null;
	}
	
	/**
	 * The aid argument goes to LIKE as given, with no wildcard added here, so a caller who wants a
	 * prefix match passes something like "task%". SELECT * depends on the table's column order
	 * matching the positions that MAPPER_Action reads.
	 */
	public List<Action> getActionsByPidAidPrefix(String pid,String aid, int limit, int offset) throws DataAccessException{
		return this.jdbcTemplate.query("SELECT * FROM Action  WHERE pid=? AND aid like ? ORDER BY createdDate DESC LIMIT ? OFFSET ?",
				MAPPER_Action, pid,aid,limit,offset);
	}
	
	/**
	 * The condition text is placed into the WHERE clause as it is, and only limit and offset are
	 * bound. Results come newest first.
	 */
	public List<Action> getActionsByCondition(String condition, int limit, int offset) throws DataAccessException{
		String sql = "SELECT * FROM Action  WHERE  "+condition +" ORDER BY createdDate DESC LIMIT ? OFFSET ?";
		return this.jdbcTemplate.query(sql,
				MAPPER_Action,limit,offset);
	}
	
	/**
	 * Picks system-assigned actions whose activeDate has arrived and whose status is neither
	 * DISABLED nor NO_CFG. Stage must be neither DONE nor CLOSED, except that a CLOSED row of type
	 * 'close' is still picked. For example, stage CLOSED with type 'run' is skipped. The oldest
	 * activeDate comes first.
	 */
	public List<Action> getStartDueActions(int limit, int offset) throws DataAccessException{
		return this.jdbcTemplate.query("SELECT * FROM Action  "
				+ " WHERE assigned_to='SYSTEM' AND activeDate <= now() "
				+ " AND status != 'DISABLED' "
				+ " AND status != 'NO_CFG' "
				+ " AND (  (  stage != 'DONE' AND stage != 'CLOSED' ) OR  ( stage = 'CLOSED' AND type='close') ) "
				+ " ORDER BY activeDate ASC LIMIT ? OFFSET ?",
				MAPPER_Action,limit,offset);
	}
	/**
	 * Same stage and status rules, scoped to one cid and to a caller-given cutoff time in place of
	 * now(). The user is bound three times: an empty user matches every row, and otherwise a row
	 * matches when assigned_to equals the user or when the user occurs as a substring of
	 * other_users. For example, "bob" matches "alice,bob" because LOCATE returns 7, which is
	 * greater than 0.
	 */
	public List<Action> getStartDueActionsByCid(String cid,Timestamp activeDate, String user, int limit, int offset) throws DataAccessException{
		return this.jdbcTemplate.query("SELECT * FROM Action  "
				+ " WHERE cid=? AND activeDate <= ?  "
				+ " AND status != 'DISABLED' "
				+ " AND status != 'NO_CFG' "
				+ " AND (  (  stage != 'DONE' AND stage != 'CLOSED' ) OR  ( stage = 'CLOSED' AND type='close') ) "
				+ " AND ( ''=? OR assigned_to=? OR LOCATE(?, other_users) > 0 ) "
				+ " ORDER BY activeDate ASC LIMIT ? OFFSET ?",				
				MAPPER_Action,cid, activeDate, user, user, user, limit,offset);
	}
	
	/**
	 * Resets a row to a fresh state: sets the new activeDate, clears doneDate, and empties stage
	 * and status.
	 */
	public int xxxxreactivate(String pid,String aid,Timestamp activeDate) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE Action SET activeDate=?, doneDate=null, stage='',  status='' WHERE pid=? AND aid=?",
				activeDate,pid,aid);
	}

	/**
	 * Records completion with the database clock for doneDate. activeDate and status are left
	 * unchanged.
	 */
	public int setDone(String pid,String aid,String stage, String result) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE Action SET doneDate=now() , stage=?,  result=? WHERE pid=? AND aid=?",
				stage, result,pid,aid);
	}
	
	/**
	 * Moves every non-disabled, configured, not-DONE row whose aid matches the LIKE pattern to
	 * stage CLOSED, so one call can cover several rows under the same pid.
	 */
	public int setDoneClosed(String pid,String aid) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE Action SET stage='CLOSED' WHERE pid=? AND aid like ?  AND  status != 'DISABLED' "
				+ " AND status != 'NO_CFG' "
				+ " AND  stage != 'DONE' ",
				pid,aid);
	}
	
	/**
	 * Used for repeating actions: it stamps doneDate and moves activeDate forward while stage
	 * stays unchanged, so the row can again be picked once the new time arrives.
	 */
	public int setNextRecurrence(String pid,String aid,Timestamp activeDate, String result) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE Action SET doneDate=now(), activeDate=?,  result=? WHERE pid=? AND aid=?",
				activeDate, result,pid,aid);
	}
	
	/**
	 * Changes only status, which is the field the due-action queries check for DISABLED and
	 * NO_CFG.
	 */
	public int setStatus(String pid,String aid,String status) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE Action SET status=? WHERE pid=? AND aid=?",
				status, pid,aid);
	}

	/**
	 * Deletes every action under the pid and returns how many rows were removed.
	 */
	@Override
	public int removeByPid(String pid) throws DataAccessException {
		return jdbcTemplate.update(" DELETE FROM Action "
				+ "    WHERE pid=?",
				pid);
	}


	/**
	 * This method and the single-column updates after it write one field from the given object,
	 * keyed by its pid and aid, and leave every other column untouched.
	 */
	@Override
	public int updateStart_schedule(Action a) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET start_schedule=? WHERE pid=? AND aid=?", a.start_schedule,a.pid,a.aid);
	}

	@Override
	public int updateRecurrence_schedule(Action a) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET recurrence_schedule=? WHERE pid=? AND aid=?", a.recurrence_schedule,a.pid,a.aid);
	}


	@Override
	public int updateParams(Action a) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET params=? WHERE pid=? AND aid=?", a.params,a.pid,a.aid);
	}

	@Override
	public int updateResult(Action a) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET result=? WHERE pid=? AND aid=?", a.result,a.pid,a.aid);
	}

	@Override
	public int updateActiveDate(Action a) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET activeDate=? WHERE pid=? AND aid=?", a.activeDate,a.pid,a.aid);
	}

	@Override
	public int updateAttrs(Action a) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Action SET attrs=? WHERE pid=? AND aid=?", a.attrs,a.pid,a.aid);
	}
	


	/**
	 * Reads columns 1 to 22 by index, with three Timestamp columns at positions 16, 18 and 20 and
	 * strings everywhere else. A query that returns columns in another order would load values
	 * into the wrong fields without raising an error.
	 */
	public static final RowMapper<Action> MAPPER_Action = (rs, rowNum) -> {
		Action Action = new Action();
		Action.pid= rs.getString(1);
		Action.aid= rs.getString(2);
		Action.cid= rs.getString(3);
		Action.start_schedule= rs.getString(4);
		Action.recurrence_schedule= rs.getString(5);
		Action.workflow_category= rs.getString(6);
		Action.type= rs.getString(7);
		Action.stage= rs.getString(8);
		Action.status= rs.getString(9);
		Action.assigned_to= rs.getString(10);
		Action.other_users= rs.getString(11);
		Action.description= rs.getString(12);
		Action.note= rs.getString(13);
		Action.params= rs.getString(14);
		Action.result= rs.getString(15);
		Action.activeDate= rs.getTimestamp(16);
		Action.donedBy= rs.getString(17);
		Action.doneDate= rs.getTimestamp(18);
		Action.createdBy= rs.getString(19);
		Action.createdDate= rs.getTimestamp(20);
		Action.done_logs= rs.getString(21);
		Action.attrs= rs.getString(22);
		return Action;
	};
	

}
