/*
 * Declares persistence operations for SMSMessageTemplate objects keyed by id. It adds lookups by
 * cid, sid and tid, and reads and writes of content alone by id.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface SMSMessageTemplateDAO {

  public int insert(SMSMessageTemplate o) throws DataAccessException;

  public boolean select(SMSMessageTemplate o) throws DataAccessException;

  public int update(SMSMessageTemplate o) throws DataAccessException;

  public int remove(SMSMessageTemplate o) throws DataAccessException;

  public int removeByKey(String id) throws DataAccessException;

  public int existsByKey(String id) throws DataAccessException;

  public List<SMSMessageTemplate> selectAll() throws DataAccessException;

  public SMSMessageTemplate findByPK(String id) throws DataAccessException;

  /**
   * Returns a single template rather than a list, so the cid, sid and tid triple addresses one
   * template here.
   */
  public SMSMessageTemplate findByPKCidSidTid(String cid, String sid,
      String tid) throws DataAccessException;

  /**
   * findBySid and getTemplatesBySid below share the same parameter and return type.
   */
  public List<SMSMessageTemplate> findBySid(String sid)
      throws DataAccessException;

  public List<SMSMessageTemplate> findByCidSid(String cid, String sid)
      throws DataAccessException;

  /**
   * Long positional create; name, cid, sid, tid, content and description are all Strings, so an
   * argument-order mistake will not fail to compile.
   */
  public SMSMessageTemplate create(String id, String name, String cid,
      String sid, String tid, String content, String description, String creator,
      java.sql.Timestamp created, java.sql.Timestamp updated,
      String attrs) throws DataAccessException;

  public SMSMessageTemplate create(String id) throws DataAccessException;

  /**
   * getContent and setContent address the template by id alone and deal only in the content value.
   */
  public String getContent(String id) throws DataAccessException;

  public int setContent(String id, String content) throws DataAccessException;

  public List<SMSMessageTemplate> getTemplatesBySid(String sid)
      throws DataAccessException;

  public List<SMSMessageTemplate> getTemplatesByCid(String cid)
      throws DataAccessException;

  /**
   * Deletes by the same cid and sid pair that findByCidSid reads.
   */
  public int deleteByCidSid(String cid, String sid) throws DataAccessException;

}
