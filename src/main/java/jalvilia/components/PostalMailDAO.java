/*
 * Declares persistence for PostalMail records keyed by a String id. Beyond the usual create, read,
 * update and remove operations, it adds lookup of several records by pid, a by-id response setter
 * and an object-based status update. Each method may throw Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PostalMailDAO
{

  /**
   * Takes the full set of column values in one call, with the three dates placed between createdBy
   * and status.
   */
  public PostalMail create (String id, String cid, String type, String mailType, String subject, String fromAddress, String toAddress, String options, String metadata, String createdBy, Timestamp createdDate, Timestamp sentDate, Timestamp lastUpdateDate, String status, String ref_pid, String ref_tid, String file_type, String attrs)
  throws DataAccessException;

  public PostalMail create ( String id)
  throws DataAccessException;

  /**
   * Looks up one record by its primary key id; findByPid can return several rows.
   */
  public PostalMail findByPK(String id)
  throws DataAccessException;

  public List<PostalMail> findByPid(String pid)
  throws DataAccessException;

  /**
   * Takes the id and the new response directly, so no PostalMail object is needed for this change.
   */
  int setResponse (String id, String response)
  throws DataAccessException;

  public int insert(PostalMail m)
  throws DataAccessException;

  public boolean select(PostalMail m)
  throws DataAccessException;

  public int update(PostalMail m)
  throws DataAccessException;

  public int remove(PostalMail m)
  throws DataAccessException;

  public int removeByKey( String id)
  throws DataAccessException;

  public int existsByKey( String id)
  throws DataAccessException;

  public List<PostalMail> selectAll()
  throws DataAccessException;

  public int updateStatus(PostalMail m)
  throws DataAccessException;

}
