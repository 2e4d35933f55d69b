/*
 * Declares the storage operations for UserValue: insert, update and remove whole objects, look one
 * up by id or by uid and type, list the values for a uid and type, and change only the value
 * stored under one id.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface UserValueDAO
{
  public int insert( UserValue userValue ) throws DataAccessException;

  public boolean select( UserValue userValue ) throws DataAccessException;

  public int update( UserValue userValue ) throws DataAccessException;

  public int remove( UserValue userValue ) throws DataAccessException;

  public int removeByKey( String id ) throws DataAccessException;

  public int existsByKey( String id ) throws DataAccessException;

  public List<UserValue> selectAll() throws DataAccessException;

  public UserValue findByPK( String id ) throws DataAccessException;

  /**
   * Returns a single UserValue for the pair, whereas getValues takes the same pair and returns a
   * list.
   */
  public UserValue findByPKUidType( String uid, String type) throws DataAccessException;

  public UserValue create( String id,String value,String uid,String type ) throws DataAccessException;

  public UserValue create( String id ) throws DataAccessException;

  public List<UserValue> getValues( String uid, String type) throws DataAccessException;

  public int setValue( String id, String value ) throws DataAccessException;

}
