/*
 * Declares persistence for MarketingCampaignRun records keyed by a String id, in the same shape as
 * the campaign DAO: full and id-only create, findByPK, findByCampaign for all runs of one
 * campaign, by-id setters and object-based update methods. Each method may throw Spring's
 * unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface MarketingCampaignRunDAO
{

  /**
   * Parameters come in the same order as the MarketingCampaignRun full constructor, ending with
   * status and attrs.
   */
  public MarketingCampaignRun create
  (
    String __Id, String __Campaign, String __Cid, String __Campaign_title, String __Campaign_content, String __Campaign_contact_list, String __Campaign_contact_filter, String __Sg_template, String __Sg_suppression_group, String __From_address, String __Name, String __Note, String __CreatedBy, Timestamp __Created, Timestamp __StartDate, Timestamp __DoneDate, Timestamp __LastUpdateDate, String __Status, String __Attrs
  )
  throws DataAccessException;

  public MarketingCampaignRun create( String id)
  throws DataAccessException;

  public MarketingCampaignRun findByPK( String id)
  throws DataAccessException;

  public List<MarketingCampaignRun> findByCampaign( String campaign)
  throws DataAccessException;

  int setStatus( String id, String status)
  throws DataAccessException;

  /**
   * setStart and setDone take only the id, so any value they write is chosen by the
   * implementation, not the caller.
   */
  int setStart( String id)
  throws DataAccessException;

  int setDone( String id)
  throws DataAccessException;

  int setTitleContent( String id, String title, String content)
  throws DataAccessException;

  int setContact_filter( String id, String contact_filter)
  throws DataAccessException;

  /**
   * set_data and get_data pair up by run id, passing a single String in and out.
   */
  int set_data(String id, String data)
  throws DataAccessException;

  String get_data(String id)
  throws DataAccessException;

  public int insert( MarketingCampaignRun m)
  throws DataAccessException;

  public boolean select( MarketingCampaignRun m)
  throws DataAccessException;

  public int update( MarketingCampaignRun m)
  throws DataAccessException;

  public int remove( MarketingCampaignRun m)
  throws DataAccessException;

  public int removeByKey( String id)
  throws DataAccessException;

  public int existsByKey( String id)
  throws DataAccessException;

  public List<MarketingCampaignRun> selectAll()
  throws DataAccessException;

  /**
   * The update methods take a whole run and read both key and value from it, so set the field on
   * the object first.
   */
  int updateCampaign_title( MarketingCampaignRun m)
  throws DataAccessException;

  int updateCampaign_content( MarketingCampaignRun m)
  throws DataAccessException;

  int updateCampaign_contact_list( MarketingCampaignRun m)
  throws DataAccessException;

  int updateCampaign_contact_filter( MarketingCampaignRun m)
  throws DataAccessException;

  public int updateStatus( MarketingCampaignRun m)
  throws DataAccessException;

  public int updateAttrs( MarketingCampaignRun m)
  throws DataAccessException;

}
