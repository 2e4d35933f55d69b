/*
 * Declares the storage operations for ErrorLog entries keyed by id, each able to throw Spring's
 * unchecked DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface ErrorLogDAO {
  public int insert(ErrorLog o) throws DataAccessException;
  public boolean select(ErrorLog o) throws DataAccessException;
  public int update(ErrorLog o) throws DataAccessException;
  public int remove(ErrorLog o) throws DataAccessException;
  public int removeByKey(java.lang.String id) throws DataAccessException;
  public int existsByKey(java.lang.String id) throws DataAccessException;
  public java.util.List<ErrorLog> selectAll() throws DataAccessException;
  public ErrorLog findByPKId(java.lang.String id) throws DataAccessException;
  public ErrorLog create(java.lang.String id,java.lang.String uid,java.lang.String url,java.lang.String content,java.sql.Timestamp createdDate) throws DataAccessException;
  public ErrorLog create(java.lang.String id) throws DataAccessException;
  /**
   * limit and offset page through the entries for one path.
   */
  public java.util.List<ErrorLog> getAllByPath(java.lang.String path,int limit,int offset) throws DataAccessException;
  /**
   * Pages one uid's entries with the same limit and offset pair as getAllByPath.
   */
  public java.util.List<ErrorLog> getAllByUid(java.lang.String uid,int limit,int offset) throws DataAccessException;
  /**
   * A second id-only removal method, next to removeByKey(id).
   */
  public int remove(java.lang.String id) throws DataAccessException;


}
