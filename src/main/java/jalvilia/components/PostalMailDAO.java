package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for postal mail records, keyed by id. The event, type and response columns are also
 * kept on PostalEvent rows.
 */
public interface PostalMailDAO
{

  public PostalMail create (String id, String campaign, String rid, String cid, String contact_id, String mail_id, String sender_uid, String pid, String response, String reason, Timestamp created, Timestamp startDate, Timestamp doneDate, String status, String data, String event, String type, String attrs)
  throws DataAccessException;

  public PostalMail create ( String id)
  throws DataAccessException;

  /**
   * The parameter is named pid even though this looks up by primary key; findByPid can return
   * several rows.
   */
  public PostalMail findByPK(String pid)
  throws DataAccessException;

  public List<PostalMail> findByPid(String pid)
  throws DataAccessException;

  /**
   * Changes only the response column of the record with this id.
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
