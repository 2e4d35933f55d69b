/*
 * Declares persistence operations for ShareX records addressed by the sid, from_uid and to_uid
 * triple, matching the entity's three-argument constructor.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ShareXDAO {

  public int insert(ShareX o) throws DataAccessException;

  public boolean select(ShareX o) throws DataAccessException;

  public int update(ShareX o) throws DataAccessException;

  public int remove(ShareX o) throws DataAccessException;

  /**
   * removeByKey and existsByKey take the key in sid, from_uid, to_uid order. All three are
   * Strings, so a swapped pair still compiles.
   */
  public int removeByKey(String sid, String from_uid, String to_uid)
      throws DataAccessException;

  public int existsByKey(String sid, String from_uid, String to_uid)
      throws DataAccessException;

  public List<ShareX> selectAll() throws DataAccessException;

  public ShareX create(String sid, String type, String from_uid, String to_uid,
      java.sql.Timestamp submitDate, java.sql.Timestamp lastUpdateDate,
      String status, String display, String attrs) throws DataAccessException;

  public ShareX create(String sid, String from_uid, String to_uid)
      throws DataAccessException;

  /**
   * updateLastUpdateDate and updateDisplay each take the whole object rather than key fields plus
   * a new value.
   */
  public int updateLastUpdateDate(ShareX o) throws DataAccessException;

  public int updateDisplay(ShareX o) throws DataAccessException;

}
