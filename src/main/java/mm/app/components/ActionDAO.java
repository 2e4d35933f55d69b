/*
 * Declares persistence operations for Action rows, addressed by the pid and aid pair. Besides
 * insert, select, update and remove, it offers lookups by pid, paged queries taking limit and
 * offset, state changes addressed by key, and updates named after single fields that take a whole
 * Action. Every method may throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ActionDAO {

	public int insert(Action instance) throws DataAccessException;

	public boolean select(Action instance) throws DataAccessException;

	public int update(Action instance) throws DataAccessException;

	public int remove(Action instance) throws DataAccessException;

	public int removeByKey(String pid, String aid) throws DataAccessException;
	
	public int existsByKey(String pid, String aid) throws DataAccessException;

	public List<Action> selectAll() throws DataAccessException;

	public Action findByPK(String pid, String aid) throws DataAccessException;

	public List<Action> findByPid(String pid) throws DataAccessException;

	/**
	 * Mirrors the two Action constructors, taking the same arguments in the same order.
	 */
	public Action create(String pid, String aid, String cid, String start_schedule, String recurrence_schedule, 
                String workflow_category, String type, String stage, String status, String assigned_to, 
                String other_users, String description,   String note, String params,
		String result, Timestamp activeDate, String donedBy, Timestamp doneDate, String createdBy,
		Timestamp createdDate, String done_logs, String attrs) throws DataAccessException;
	
	public Action create(String pid, String aid) throws DataAccessException;

	/**
	 * limit and offset page the results. The match is on pid plus a leading part of aid.
	 */
	public List<Action> getActionsByPidAidPrefix(String pid, String aid, int limit, int offset) throws DataAccessException;

	/**
	 * conditions arrives as one string, and the results page by limit and offset like the other
	 * list queries.
	 */
	public List<Action> getActionsByCondition(String conditions, int limit, int offset) throws DataAccessException;

	public List<Action> getStartDueActions(int limit, int offset) throws DataAccessException;

	/**
	 * Narrows the due-action query by cid, a reference time and a user, with the same paging.
	 */
	public List<Action> getStartDueActionsByCid(String cid, Timestamp today, String user, int limit, int offset) throws DataAccessException;

	public int xxxxreactivate(String pid, String aid, Timestamp activeDate) throws DataAccessException;

	/**
	 * These state changes take the key parts and new values directly, so no Action has to be
	 * loaded first.
	 */
	public int setDone(String pid, String aid, String stage, String result) throws DataAccessException;

	public int setDoneClosed(String pid, String aid) throws DataAccessException;

	/**
	 * Moves an action to its next active date and records the given result.
	 */
	public int setNextRecurrence(String pid, String aid, Timestamp activeDate, String result) throws DataAccessException;

	public int setStatus(String pid, String aid, String status) throws DataAccessException;

	public int removeByPid(String pid) throws DataAccessException;

	/**
	 * Each of these updates takes a whole Action instance, though each is named after a single
	 * field.
	 */
	public int updateStart_schedule(Action instance) throws DataAccessException;

	public int updateRecurrence_schedule(Action instance) throws DataAccessException;

	public int updateParams(Action instance) throws DataAccessException;

	public int updateResult(Action instance) throws DataAccessException;

	public int updateActiveDate(Action instance) throws DataAccessException;

	public int updateAttrs(Action instance) throws DataAccessException;
}
