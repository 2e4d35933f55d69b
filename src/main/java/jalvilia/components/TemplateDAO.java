package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access contract for Template rows, where every method may throw Spring's unchecked
 * DataAccessException on a database failure.
 */
public interface TemplateDAO
{
  public int insert( Template script ) throws DataAccessException;

  public boolean select( Template script ) throws DataAccessException;

  public int update( Template script ) throws DataAccessException;

  public int remove( Template script ) throws DataAccessException;

  /**
   * The row key is the four parts cid, uusid, tid and id; all four are needed to name one
   * template.
   */
  public int removeByKey( String cid, String uusid, String tid, String id ) throws DataAccessException;

  /**
   * Returns an int rather than a boolean, so callers test the count and not a flag.
   */
  public int existsByKey( String cid, String uusid, String tid, String id ) throws DataAccessException;

  public List<Template> selectAll() throws DataAccessException;

  /**
   * Takes the same four-part key as removeByKey, in the same order.
   */
  public Template findByPKId( String cid, String uusid, String tid, String id ) throws DataAccessException;

  public Template findByPKUUTID( String id ) throws DataAccessException;

  public List<Template> findByUusid( String uusid ) throws DataAccessException;

  public Template findByPKCidUusidTid( String cid, String uusid, String tid ) throws DataAccessException;

  /**
   * Parameter order here is not the order of the key in findByPKId: id comes first and cid fourth,
   * so callers must match the names and not the positions.
   */
  public Template create( String id, String uusid, String tid, String cid, String sid, String name, String title, String description, String filename, String input_file_name, String is_static, String is_conditional, String enabled, String sp_link, String docset, String type, String status, String note, String attrs, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String createdBy ) throws DataAccessException;

  /**
   * Builds a template from only its key parts, again in the order id, uusid, tid, cid.
   */
  public Template create( String id, String uusid, String tid, String cid  ) throws DataAccessException;

  public List<Template> getByName( String name ) throws DataAccessException;

  public List<Template> getEnabledTemplates() throws DataAccessException;

  public String getSp_link( String sid ) throws DataAccessException;

  public String getDocsetBySp( String sp_link ) throws DataAccessException;

  public List<Template> getTemplatesBySid( String sid ) throws DataAccessException;

  public List<String> getTemplateIdsBySid( String sid ) throws DataAccessException;

  public List<Template> getTemplatesByIds( String cid, String uusid, String tid ) throws DataAccessException;

  /**
   * Updates three text fields of one template, matched by id, uusid and tid but not cid.
   */
  public int setTitleDescriptionFilename( String id, String title, String description, String filename, String uusid, String tid ) throws DataAccessException;

  public int removeByUusid( String uusid ) throws DataAccessException;

  public int removeById( String id ) throws DataAccessException;

  public int updateInput_file_name( Template template ) throws DataAccessException;

  public int updateIs_static( Template template ) throws DataAccessException;

  public int updateIs_conditional( Template template ) throws DataAccessException;

  public int updateEnabled( Template template ) throws DataAccessException;

}
