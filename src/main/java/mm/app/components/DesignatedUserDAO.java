/*
 * Declares the storage operations for DesignatedUser rows keyed by cid and utype, each able to
 * throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface DesignatedUserDAO {
  public int insert(DesignatedUser o) throws DataAccessException;
  public boolean select(DesignatedUser o) throws DataAccessException;
  public int update(DesignatedUser o) throws DataAccessException;
  public int remove(DesignatedUser o) throws DataAccessException;
  public int removeByKey(java.lang.String cid,java.lang.String utype) throws DataAccessException;
  public int existsByKey(java.lang.String cid,java.lang.String utype) throws DataAccessException;
  public java.util.List<DesignatedUser> selectAll() throws DataAccessException;
  public DesignatedUser findByPK(java.lang.String cid,java.lang.String utype) throws DataAccessException;
  /**
   * Takes only cid and returns a list, while findByPK needs both key parts and returns one row.
   */
  public java.util.List<DesignatedUser> findByCid(java.lang.String cid) throws DataAccessException;
  public DesignatedUser create(java.lang.String cid,java.lang.String utype,java.lang.String uid) throws DataAccessException;
  public DesignatedUser create(java.lang.String cid,java.lang.String utype) throws DataAccessException;
  /**
   * Returns User objects rather than DesignatedUser rows for the cid and utype pair.
   */
  public java.util.List<User> getUser(java.lang.String cid,java.lang.String utype) throws DataAccessException;


}
