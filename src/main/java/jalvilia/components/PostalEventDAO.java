/*
 * Declares basic persistence for PostalEvent records keyed by a single String id, with create,
 * object-based and by-id operations but no lookup by any other field. Each method may throw
 * Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PostalEventDAO
{

  /**
   * Parameters follow the PostalEvent full constructor's order, including attempt as an int.
   */
  public PostalEvent create
  (
    String __Id, String __Campaign, String __Rid, String __Cid, String __Contact_id, String __Mail_id, String __Sender_uid, String __Pid, String __Event, String __Type, String __Reason, String __Response, Timestamp __Timestamp, int __Attempt, String __Asm_group_id, String __Category, Timestamp __Created, String __Data
  )
  throws DataAccessException;

  public PostalEvent create( String id)
  throws DataAccessException;

  public int insert( PostalEvent m)
  throws DataAccessException;

  public boolean select( PostalEvent m)
  throws DataAccessException;

  public int update( PostalEvent m)
  throws DataAccessException;

  public int remove( PostalEvent m)
  throws DataAccessException;

  public int removeByKey( String id)
  throws DataAccessException;

  public int existsByKey( String id)
  throws DataAccessException;

  public List<PostalEvent> selectAll()
  throws DataAccessException;

}
