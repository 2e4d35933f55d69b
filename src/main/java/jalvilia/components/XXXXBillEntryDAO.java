/*
 * Declares storage operations for XXXXBillEntry, keyed by id alone: insert, select, update and
 * remove whole entries, remove or check one by id, list all, and build entries with create.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface XXXXBillEntryDAO
{
  public int insert( XXXXBillEntry xXXXBillEntry ) throws DataAccessException;

  public boolean select( XXXXBillEntry xXXXBillEntry ) throws DataAccessException;

  public int update( XXXXBillEntry xXXXBillEntry ) throws DataAccessException;

  public int remove( XXXXBillEntry xXXXBillEntry ) throws DataAccessException;

  public int removeByKey( String id ) throws DataAccessException;

  public int existsByKey( String id ) throws DataAccessException;

  public List<XXXXBillEntry> selectAll() throws DataAccessException;

  /**
   * Arguments follow the twenty-one-field order of the full XXXXBillEntry constructor, from id
   * through attrs, with hours, hourly_rate and amount as floats in the tenth to twelfth places.
   */
  public XXXXBillEntry create( String id,String pid,String tid,String cid,String uid,String type,String rate_type,String name,String note,float hours,float hourly_rate,float amount,String status,String createdBy,Timestamp createdDate,Timestamp activityDate,Timestamp lastAccessDate,Timestamp lastUpdateDate,Timestamp timer_ts,String charge_detail,String attrs ) throws DataAccessException;

  public XXXXBillEntry create( String id ) throws DataAccessException;

}
