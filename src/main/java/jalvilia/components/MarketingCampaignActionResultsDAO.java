package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

/**
 * Data access for per-contact action results of a marketing campaign. A row is keyed by the
 * campaign and an id together, so every by-key method takes both.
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
   * Arguments go campaign first, then id, while the full create below takes id before campaign;
   * keep the order straight when calling.
   */
  public int removeByKey (String campaign,  String id)
  throws DataAccessException;

  public int existsByKey (String campaign,  String id)
  throws DataAccessException;

  public List<MarketingCampaignActionResults> selectAll()
  throws DataAccessException;

  public MarketingCampaignActionResults findByPK (String campaign,  String id)
  throws DataAccessException;

  public MarketingCampaignActionResults create (String id, String campaign, String cid, String contact_id, String mail_id, String sender_uid, Timestamp created, Timestamp startDate, Timestamp doneDate, Timestamp lastUpdateDate, String status, String attrs)
  throws DataAccessException;

  public MarketingCampaignActionResults create ( String campaign,  String id)
  throws DataAccessException;

  /**
   * Pages through rows by a start offset and a row count.
   */
  List<SSS> get_active (int start, int count)
  throws DataAccessException;

  String getResults (String campaign,  String cid)
  throws DataAccessException;

  /**
   * Writes status and results in one call, addressed by campaign and cid instead of the row key.
   */
  int setResults ( String campaign,  String cid, String status, String results)
  throws DataAccessException;

  List<MarketingCampaignActionResults> getResults ( String campaign)
  throws DataAccessException;

  int setNextActiveDate (String campaign,  String cid, Timestamp nextActionDate)
  throws DataAccessException;

  int setClosed (String campaign,  String cid)
  throws DataAccessException;

  int removeByCidCampaign (String campaign,  String cid)
  throws DataAccessException;

  int updateStatus (MarketingCampaignActionResults m)
  throws DataAccessException;

  int updateAttrs (MarketingCampaignActionResults m)
  throws DataAccessException;

}
