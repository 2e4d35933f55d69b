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
   * The row key is the four parts cid, did, sid and tid; all four are needed to name one
   * template.
   */
  public int removeByKey( String cid, String did, String sid, String tid ) throws DataAccessException;

  /**
   * Returns an int rather than a boolean, so callers test the count and not a flag.
   */
  public int existsByKey( String cid, String did, String sid, String tid ) throws DataAccessException;

  public List<Template> selectAll() throws DataAccessException;

  /**
   * Takes the same four-part key as removeByKey, in the same order.
   */
  public Template findByPKId( String cid, String did, String sid, String tid ) throws DataAccessException;

  public Template findByPKUUTID( String uutid ) throws DataAccessException;

  public List<Template> findByUusid( String uusid ) throws DataAccessException;

  public Template findByPKCidUusidTid( String cid, String uusid, String tid ) throws DataAccessException;

  /**
   * Parameters start with the four key parts in the order of findByPKId: cid, did, sid, tid.
   */
  public Template create( String cid, String did, String sid, String tid, String uusid, String uutid, String title, String description, String type, String status, String variables, String input_file_name, String output_file_name, String sp_link, String sp_version, String is_static, String is_conditional, String enabled, String creator, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs ) throws DataAccessException;

  /**
   * Builds a template from only its key parts, again in the order cid, did, sid, tid.
   */
  public Template create( String cid, String did, String sid, String tid  ) throws DataAccessException;

  public List<Template> getByName( String name ) throws DataAccessException;

  public List<Template> getEnabledTemplates() throws DataAccessException;

  public String getSp_link( String uutid ) throws DataAccessException;

  public String getDocsetBySp( String sp_link ) throws DataAccessException;

  public List<Template> getTemplatesBySid( String uusid ) throws DataAccessException;

  public List<String> getTemplateIdsBySid( String uusid ) throws DataAccessException;

  public List<Template> getTemplatesByIds( String cid, String did, String sid ) throws DataAccessException;

  /**
   * Updates title, description, file name, sp_link and sp_version of one template, matched by uutid.
   */
  public int setTitleDescriptionFilename( String uutid, String title, String description, String filename, String spLink, String sp_version ) throws DataAccessException;

  public int removeByUusid( String uusid ) throws DataAccessException;

  public int removeById( String uutid ) throws DataAccessException;

  public int updateInput_file_name( Template template ) throws DataAccessException;

  public int updateIs_static( Template template ) throws DataAccessException;

  public int updateIs_conditional( Template template ) throws DataAccessException;

  public int updateEnabled( Template template ) throws DataAccessException;

}
