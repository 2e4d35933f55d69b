package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

/**
 * Data access for per-contact action results of a marketing campaign. A row is keyed by
 * campaign_id and contact_id together, so every by-key method takes both.
 */
public interface MarketingCampaignActionResultsDAO
{

  public int insert (MarketingCampaignActionResults m)
  throws DataAccessException;

  public boolean select (MarketingCampaignActionResults m)
  throws DataAccessException;

  public int update (MarketingCampaignActionResults m)
  throws DataAccessException;

  public int remove (MarketingCampaignActionResults m)
  throws DataAccessException;

  /**
   * Arguments go campaign_id first, then contact_id, as in both create methods below.
   */
  public int removeByKey (String campaign_id,  String contact_id)
  throws DataAccessException;

  public int existsByKey (String campaign_id,  String contact_id)
  throws DataAccessException;

  public List<MarketingCampaignActionResults> selectAll()
  throws DataAccessException;

  public MarketingCampaignActionResults findByPK (String campaign_id,  String contact_id)
  throws DataAccessException;

  public MarketingCampaignActionResults create (String campaign_id, String contact_id, String cid, String flow_path, String results, String createdBy, Timestamp created, Timestamp lastUpdateDate, Timestamp nextActiveDate, Timestamp closedDate, String status, String attrs)
  throws DataAccessException;

  public MarketingCampaignActionResults create ( String campaign_id,  String contact_id)
  throws DataAccessException;

  /**
   * Pages through rows by a row count (limit) and a start offset.
   */
  List<SSS> get_active (int limit, int offset)
  throws DataAccessException;

  String getResults (String campaign_id,  String contact_id)
  throws DataAccessException;

  /**
   * Writes flow_path and results in one call, addressed by campaign_id and contact_id.
   */
  int setResults ( String campaign_id,  String contact_id, String flow_path, String results)
  throws DataAccessException;

  List<MarketingCampaignActionResults> getResults ( String campaign_id)
  throws DataAccessException;

  int setNextActiveDate (String campaign_id,  String contact_id, Timestamp nextActiveDate)
  throws DataAccessException;

  int setClosed (String campaign_id,  String contact_id)
  throws DataAccessException;

  int removeByCidCampaign (String cid,  String campaign_id)
  throws DataAccessException;

  int updateStatus (MarketingCampaignActionResults m)
  throws DataAccessException;

  int updateAttrs (MarketingCampaignActionResults m)
  throws DataAccessException;

}
