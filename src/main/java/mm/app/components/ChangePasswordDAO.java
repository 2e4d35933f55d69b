/*
 * Declares the storage operations for ChangePassword requests, with lookups by email or by uuid;
 * every method may throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface ChangePasswordDAO {
  public int insert(ChangePassword o) throws DataAccessException;
  public boolean select(ChangePassword o) throws DataAccessException;
  public int update(ChangePassword o) throws DataAccessException;
  public int remove(ChangePassword o) throws DataAccessException;
  public int removeByKey(java.lang.String email) throws DataAccessException;
  public int existsByKey(java.lang.String email) throws DataAccessException;
  public java.util.List<ChangePassword> selectAll() throws DataAccessException;
  /**
   * Both finders return one ChangePassword rather than a list.
   */
  public ChangePassword findByPKEmail(java.lang.String email) throws DataAccessException;
  public ChangePassword findByPKUuid(java.lang.String uuid) throws DataAccessException;
  public ChangePassword create(java.lang.String email,java.lang.String uuid,java.sql.Timestamp submitDate) throws DataAccessException;
  /**
   * Takes only the email, like the ChangePassword(email) constructor.
   */
  public ChangePassword create(java.lang.String email) throws DataAccessException;


}
