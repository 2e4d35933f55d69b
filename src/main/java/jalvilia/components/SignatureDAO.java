/*
 * Declares the persistence operations for Signature records, keyed by id, including a lookup by
 * pid and a call that returns just the svg text; every method may throw Spring's unchecked
 * DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface SignatureDAO {

  public int insert(Signature signature) throws DataAccessException;
  
  public boolean select(Signature signature) throws DataAccessException;
  
  public int update(Signature signature) throws DataAccessException;
  
  public int remove(Signature signature) throws DataAccessException;
  
  public int removeByKey(String id) throws DataAccessException;
  
  public int existsByKey(String id) throws DataAccessException;
  
  public List<Signature> selectAll() throws DataAccessException;
  
  public List<Signature> findByPid(String pid) throws DataAccessException;
  
  /**
   * The parameters mirror the full Signature constructor, in the same order.
   */
  public Signature create(
  String id,
  String pid,
  String uid,
  String js,
  String svg,
  Timestamp createdDate,
  String attrs) throws DataAccessException;
  
  public Signature create(String id) throws DataAccessException;
  
  public String getSvg(String id) throws DataAccessException;
  
  public int remove(String id) throws DataAccessException;
}
