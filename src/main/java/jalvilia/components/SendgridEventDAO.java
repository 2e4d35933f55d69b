package jalvilia.components;

import java.util.List;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

/**
 * Data access for SendgridEvent rows; most finders filter within one cid or campaign.
 */
public interface SendgridEventDAO {

  public int insert(SendgridEvent o) throws DataAccessException;

  public boolean select(SendgridEvent o) throws DataAccessException;

  public int update(SendgridEvent o) throws DataAccessException;

  public int remove(SendgridEvent o) throws DataAccessException;

  public int removeByKey(String id) throws DataAccessException;

  public int existsByKey(String id) throws DataAccessException;

  public List<SendgridEvent> selectAll() throws DataAccessException;

  public SendgridEvent findByPK(String id) throws DataAccessException;

  public List<SendgridEvent> findByCid(String cid) throws DataAccessException;

  public List<SendgridEvent> findByRid(String rid) throws DataAccessException;

  public List<SendgridEvent> findByPid(String pid) throws DataAccessException;

  public List<SendgridEvent> findByContactEvent(String cid, String contact,
      String event) throws DataAccessException;

  public List<SendgridEvent> findByContactRidEvent(String cid, String contact,
      String rid, String event) throws DataAccessException;

  public List<SendgridEvent> findByContactUrl(String cid, String contact,
      String url) throws DataAccessException;

  public List<SendgridEvent> findByContactRidUrl(String cid, String contact,
      String rid, String url) throws DataAccessException;

  public List<SendgridEvent> findByEmailId(String idEmail)
      throws DataAccessException;

  public List<SendgridEvent> findByCampaign(String campaign)
      throws DataAccessException;

  public List<SendgridEvent> findByCampaignEvent(String campaign, String event)
      throws DataAccessException;

  public List<SendgridEvent> findByCampaignEmailEvent(String campaign,
      String email, String event) throws DataAccessException;

  /**
   * Positional create with more than twenty arguments, nearly all Strings; a transposed pair
   * compiles without error, so keep call sites in this exact order.
   */
  public SendgridEvent create(String id, String cid, String pid, String rid,
      String contact, String email, String campaign, String campaignRun,
      String event, String url, String type, String reason, String status,
      String ip, String userAgent, String response, String sgMessageId,
      String category, String attrs, java.sql.Timestamp eventDate, int seq,
      String name, String note, java.sql.Timestamp createdDate)
      throws DataAccessException;

  public SendgridEvent create(String id) throws DataAccessException;

  /**
   * Count queries return Integer rather than int.
   */
  public Integer count(String cid) throws DataAccessException;

  /**
   * Returns plain email strings for the given cid.
   */
  public List<String> getBouncedEmails4Project(String cid)
      throws DataAccessException;

  public Integer countByCampaignEvent(String campaign, String event)
      throws DataAccessException;

  public List<SendgridEvent> getByCampaignEventSort(String campaign,
      String event, String sort, int offset, int limit)
      throws DataAccessException;

  /**
   * Same signature as countByCampaignEvent; judging by the name, the first argument is matched
   * against the campaign run rather than the campaign.
   */
  public Integer countByCampaignRunEvent(String campaign, String event)
      throws DataAccessException;

  public List<SendgridEvent> getByCampaignRunEventSort(String campaign,
      String event, String sort, int offset, int limit)
      throws DataAccessException;

  public List<SendgridEvent> getByCampaignRunContactSort(String campaign,
      String contact, String event, String sort) throws DataAccessException;

  /**
   * email_regex and diff_filter are passed through as given; a count call and its matching page
   * call must get the same filters for the totals to line up.
   */
  public Integer countByCidContactPidEvent(String cid, String contact,
      String url, String email_regex, String event, String diff_filter)
      throws DataAccessException;

  /**
   * sort, offset and limit control ordering and paging of the filtered events.
   */
  public List<SendgridEvent> getByCidContactPidEventSort(String cid,
      String contact, String url, String email_regex, String event,
      String diff_filter, String sort, int offset, int limit)
      throws DataAccessException;

  /**
   * Changes the response field of one event, addressed by its id and event.
   */
  public int setEventResponse(String eid, String event, String response)
      throws DataAccessException;

  /**
   * Removes every event carrying the given rid, even though the parameter is named id.
   */
  public int removeByRid(String id) throws DataAccessException;

  public int removeByRidContact(String rid, String contact)
      throws DataAccessException;

  /**
   * Returns SI entries over the start..end timestamp range.
   */
  public List<SI> countSendgridEvents(java.sql.Timestamp start,
      java.sql.Timestamp end) throws DataAccessException;

  public List<SI> countActionEvents(java.sql.Timestamp start,
      java.sql.Timestamp end) throws DataAccessException;

  public int updateEvent(SendgridEvent se) throws DataAccessException;

}
