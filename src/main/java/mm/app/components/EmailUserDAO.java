/*
 * Declares the storage operations for EmailUser rows, each able to throw Spring's unchecked
 * DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface EmailUserDAO {
  public int insert(EmailUser o) throws DataAccessException;
  public boolean select(EmailUser o) throws DataAccessException;
  public int update(EmailUser o) throws DataAccessException;
  public int remove(EmailUser o) throws DataAccessException;
  /**
   * emailId comes before uid here, in existsByKey and in the two-argument create, matching the
   * EmailUser constructor.
   */
  public int removeByKey(java.lang.String emailId,java.lang.String uid) throws DataAccessException;
  public int existsByKey(java.lang.String emailId,java.lang.String uid) throws DataAccessException;
  public java.util.List<EmailUser> selectAll() throws DataAccessException;
  public EmailUser create(java.lang.String emailId,java.lang.String uid,java.lang.String utype,java.lang.String status,java.lang.String cid) throws DataAccessException;
  public EmailUser create(java.lang.String emailId,java.lang.String uid) throws DataAccessException;


}
