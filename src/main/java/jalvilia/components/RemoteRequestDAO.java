/*
 * Declares persistence and query operations for RemoteRequest objects keyed by a single id.
 * Filters are built from cid, type and status, and removals work by id, by age within a cid, or by
 * cid and type.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RemoteRequestDAO {

  public int insert(RemoteRequest o) throws DataAccessException;

  public boolean select(RemoteRequest o) throws DataAccessException;

  public int update(RemoteRequest o) throws DataAccessException;

  public int remove(RemoteRequest o) throws DataAccessException;

  public int removeByKey(String id) throws DataAccessException;

  public int existsByKey(String id) throws DataAccessException;

  public List<RemoteRequest> selectAll() throws DataAccessException;

  /**
   * findByCid and getByCidStatus below take the same (cid, status) parameters and return the same
   * list type.
   */
  public List<RemoteRequest> findByCid(String cid, String status)
      throws DataAccessException;

  public RemoteRequest create(String id, String cid, String status,
      String type, java.sql.Timestamp lastUpdateDate,
      java.sql.Timestamp createdDate, String data) throws DataAccessException;

  public RemoteRequest create(String id) throws DataAccessException;

  /**
   * The only query here that filters on all three of cid, type and status.
   */
  public List<RemoteRequest> getByCidTypeStatus(String cid, String type,
      String status) throws DataAccessException;

  /**
   * limit and offset page the results for a single cid.
   */
  public List<RemoteRequest> getByCid(String cid, int limit, int offset)
      throws DataAccessException;

  public List<RemoteRequest> getByCidStatus(String cid, String status)
      throws DataAccessException;

  /**
   * Sets a request's status and data together, addressed by id.
   */
  public int set_data(String id, String status, String data)
      throws DataAccessException;

  /**
   * Scoped to one cid, with olderThan as the age cutoff.
   */
  public int deleteStaledByCid(String cid, Timestamp olderThan)
      throws DataAccessException;

  public int deleteById(String id) throws DataAccessException;

  public int deleteNew(String cid, String type) throws DataAccessException;

  public int updateLastUpdateDate(RemoteRequest o) throws DataAccessException;

}
