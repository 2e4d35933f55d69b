/*
 * Declares storage operations for WcTask, keyed by id alone, plus findByPid to list the tasks that
 * share one pid.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface WcTaskDAO
{
  public int insert( WcTask wcTask ) throws DataAccessException;

  public boolean select( WcTask wcTask ) throws DataAccessException;

  public int update( WcTask wcTask ) throws DataAccessException;

  public int remove( WcTask wcTask ) throws DataAccessException;

  /**
   * Takes the same single id key as existsByKey and the one-argument create.
   */
  public int removeByKey( String id ) throws DataAccessException;

  public int existsByKey( String id ) throws DataAccessException;

  public List<WcTask> selectAll() throws DataAccessException;

  public List<WcTask> findByPid( String pid ) throws DataAccessException;

  /**
   * Arguments follow the order of the seven-argument WcTask constructor: id, pid, type, title,
   * status, submitDate, attrs.
   */
  public WcTask create( String id,String pid,String type,String title,String status,Timestamp submitDate,String attrs ) throws DataAccessException;

  public WcTask create( String id ) throws DataAccessException;

}
