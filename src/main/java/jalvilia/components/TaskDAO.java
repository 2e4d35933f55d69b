package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Task records keyed by tid; several lookups take an sid alongside the other key.
 */
public interface TaskDAO {

  public int insert(Task task) throws DataAccessException;
  
  public boolean select(Task task) throws DataAccessException;
  
  public int update(Task task) throws DataAccessException;
  
  public int remove(Task task) throws DataAccessException;
  
  public int removeByKey(String tid) throws DataAccessException;
  
  public int existsByKey(String tid) throws DataAccessException;
  
  public List<Task> selectAll() throws DataAccessException;
  
  public Task create(
  String tid,
  String pid,
  String uid,
  String cid,
  String sid,
  String did,
  String title,
  String description,
  String status,
  Timestamp createdDate,
  Timestamp startDate,
  Timestamp endDate,
  Timestamp lastAccessDate,
  Timestamp lastUpdateDate,
  String attrs,
  Timestamp dueDate,
  String type,
  String variables,
  String script) throws DataAccessException;
  
  public Task create(String tid) throws DataAccessException;
  
  public List<Task> getTasksByPid(String pid, String sid) throws DataAccessException;
  
  public List<Task> getTasksByUid(String uid, String sid) throws DataAccessException;
  
  public List<Task> getTasksByCid(String cid, String sid) throws DataAccessException;
  
  public String getUid(String tid) throws DataAccessException;
  
  public Task getTaskByTid(String tid) throws DataAccessException;
  
  /**
   * Looks up a single task by pid and cid, optionally narrowed by sid in the overload.
   */
  public Task getTask(String pid, String cid, String sid) throws DataAccessException;
  
  public Task getTask(String pid, String cid) throws DataAccessException;
  
  /**
   * Applies one status to all tasks under a pid within an sid; returns the number of rows changed.
   */
  public int setStatusChildren(String pid, String status, String sid) throws DataAccessException;
  
  public int setDone(String tid) throws DataAccessException;
  
  public int updateStatus(Task task) throws DataAccessException;
  
  public int updateChildren(Task task) throws DataAccessException;
}
