/*
 * Declares the persistence operations for ClientTask: generic insert, select, update and remove,
 * lookups by id, client uid, pid and combinations of these, and narrow setters that change status,
 * completion or a single column group.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ClientTaskDAO{
	int insert(ClientTask clientTask) throws DataAccessException;
	boolean select(ClientTask clientTask) throws DataAccessException;
	int update(ClientTask clientTask) throws DataAccessException;
	int remove(ClientTask clientTask) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	/**
	 * Returns an int, unlike select, which reports presence as a boolean.
	 */
	int existsByKey(String id) throws DataAccessException;
	List<ClientTask> selectAll() throws DataAccessException;
	ClientTask findByPKId(String id) throws DataAccessException;
	List<ClientTask> findByClientUid(String clientUid) throws DataAccessException;
	List<ClientTask> findByPid(String pid) throws DataAccessException;
	/**
	 * Returns a single task for the combination of pid, type and client uid, while findByPid
	 * returns a list.
	 */
	ClientTask findByPKPidTypeTo(String pid, String type, String clientUid) throws DataAccessException;
	/**
	 * Parameters follow the same order as ClientTask's full constructor.
	 */
	ClientTask create(String id,String cid,String pid,String type,String client_uid,String status,String title,String priority,String description,String config,java.sql.Timestamp lastUpdateDate,String submitBy,java.sql.Timestamp submitDate,java.sql.Timestamp dueDate,java.sql.Timestamp doneDate,int progress,String attrs,String data) throws DataAccessException;
	ClientTask create(String id) throws DataAccessException;

	List<ClientTask> getByUidType(String client_uid, String type) throws DataAccessException;

	/**
	 * Parameter order is id, status, reply, so the identifier comes before the new values.
	 */
	int setStatus(String id, String status, String reply) throws DataAccessException;
	int setDone(String id) throws DataAccessException;
	/**
	 * Overload of setDone that also takes a progress value.
	 */
	int setDone(String id, int progress) throws DataAccessException;
	int setUndone(String id) throws DataAccessException;
	
	/**
	 * These updaters take the whole task object rather than individual values.
	 */
	int updateConfig(ClientTask clientTask) throws DataAccessException;
	int updateLastUpdateDate(ClientTask clientTask) throws DataAccessException;
	int updateDoneDate(ClientTask clientTask) throws DataAccessException;

	int updateData(ClientTask clientTask) throws DataAccessException;
	
}
