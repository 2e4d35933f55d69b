package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Task records keyed by tid; several lookups also take a SQL condition.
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
  String type,
  String status,
  String parent,
  String children,
  String value,
  Timestamp dueDate,
  Timestamp startTime,
  Timestamp endTime,
  Timestamp realStartTime,
  Timestamp realEndTime,
  String submitBy,
  Timestamp submitDate,
  String note,
  String reminders,
  String attrs) throws DataAccessException;
  
  public Task create(String tid) throws DataAccessException;
  
  public List<Task> getTasksByPid(String pid, String condition) throws DataAccessException;
  
  public List<Task> getTasksByUid(String uid, String condition) throws DataAccessException;
  
  public List<Task> getTasksByCid(String cid, String condition) throws DataAccessException;
  
  public String getUid(String tid) throws DataAccessException;
  
  public Task getTaskByTid(String tid) throws DataAccessException;
  
  /**
   * Looks up a single task by type and pid; this overload also narrows by uid.
   */
  public Task getTask(String type, String pid, String uid) throws DataAccessException;
  
  public Task getTask(String type, String pid) throws DataAccessException;
  
  /**
   * Sets status and children of the task with this tid; returns the number of rows changed.
   */
  public int setStatusChildren(String tid, String status, String children) throws DataAccessException;
  
  public int setDone(String tid) throws DataAccessException;
  
  public int updateStatus(Task task) throws DataAccessException;
  
  public int updateChildren(Task task) throws DataAccessException;
}
