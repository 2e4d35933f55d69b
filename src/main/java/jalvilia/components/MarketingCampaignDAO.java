/*
 * Declares the persistence operations for MarketingCampaign records, each keyed by a single String
 * id. Callers build a record with create and read it back with findByPK, findByCid or selectAll.
 * Changes go in two ways: by id with a direct value (setTitleContent, setContact_filter,
 * setRecurrence_schedule), or by handing a whole object to the update methods. Every method may
 * throw Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface MarketingCampaignDAO
{

  public MarketingCampaign create (String id, String cid, String name, String type, String description, String title, String content, String contact_list, String contact_filter, String recurrence_schedule, String sg_template, String sg_suppression_group, String from_address, String status, String createdBy, Timestamp created, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs)
  throws DataAccessException;

  public MarketingCampaign create (String id)
  throws DataAccessException;

  public MarketingCampaign findByPK (String id)
  throws DataAccessException;

  public List<MarketingCampaign> findByCid (String cid)
  throws DataAccessException;

  /**
   * Changes title and content together in one call against the same id; the arguments come in the
   * order id, title, content.
   */
  int setTitleContent (String id, String campaign_title, String campaign_content)
  throws DataAccessException;

  int setContact_filter (String id, String campaign_contact_filter)
  throws DataAccessException;

  public int setRecurrence_schedule (String id, String recurrence_schedule)
  throws DataAccessException;

  public int insert (MarketingCampaign m)
  throws DataAccessException;

  public boolean select (MarketingCampaign m)
  throws DataAccessException;

  public int update (MarketingCampaign m)
  throws DataAccessException;

  public int remove (MarketingCampaign m)
  throws DataAccessException;

  public int removeByKey (String id)
  throws DataAccessException;

  public int existsByKey (String id)
  throws DataAccessException;

  public List<MarketingCampaign> selectAll()
  throws DataAccessException;
  /**
   * These object-based variants take no separate value, so the key and the new value are read from
   * the MarketingCampaign passed in, whose fields must be set before the call.
   */
  int updateContact_list (MarketingCampaign m)
  throws DataAccessException;

  int updateContact_filter (MarketingCampaign m)
  throws DataAccessException;

  public int updateRecurrence_schedule (MarketingCampaign m)
  throws DataAccessException;

  public int updateStatus (MarketingCampaign m)
  throws DataAccessException;

  public int updateAttrs (MarketingCampaign m)
  throws DataAccessException;

}
