/*
 * Declares persistence operations for SubDocset records keyed by uuid; every method may throw
 * Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface SubDocsetDAO {

  public int insert(SubDocset subDocset) throws DataAccessException;
  
  public boolean select(SubDocset subDocset) throws DataAccessException;
  
  public int update(SubDocset subDocset) throws DataAccessException;
  
  public int remove(SubDocset subDocset) throws DataAccessException;
  
  public int removeByKey(String uuid) throws DataAccessException;
  
  public int existsByKey(String uuid) throws DataAccessException;
  
  public List<SubDocset> selectAll() throws DataAccessException;
  
  /**
   * The parameters follow the full SubDocset constructor, in the same order.
   */
  public SubDocset create(
  String uuid,
  String sid,
  String docset,
  String name,
  String description,
  String status,
  String variables,
  String script,
  Timestamp createdDate,
  Timestamp lastAccessDate,
  Timestamp lastUpdateDate,
  String tags,
  String attrs) throws DataAccessException;
  
  public SubDocset create(String uuid) throws DataAccessException;
  
  /**
   * SET rewrites the attrs field on every call, so a SubDocset edited through SET already carries
   * its current attrs text when it is passed here.
   */
  public int updateAttrs(SubDocset subDocset) throws DataAccessException;
}
