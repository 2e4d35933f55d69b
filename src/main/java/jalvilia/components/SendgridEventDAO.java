/*
 * Declares persistence, filtering, counting and paging operations for SendgridEvent records keyed
 * by id. Queries filter by combinations of cid, contact, rid, pid, campaign, event, url and email.
 * Count methods pair with sort-and-page methods that take the same filters plus orderBy, limit and
 * offset. Two aggregate counts over a Timestamp range return SI lists.
 */
package jalvilia.components;

import java.util.List;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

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

  /**
   * The four findByContact variants all require cid and contact, then add event or url, with or
   * without rid.
   */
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
   * Twenty-four positional arguments: twenty-one Strings, one int (attempt) and two Timestamps
   * (timestamp and created). Transposed String arguments still compile.
   */
  public SendgridEvent create(String id, String campaign, String rid, String cid,
      String contact_id, String email_id, String sender_uid, String pid,
      String event, String email, String smtp_id, String sg_event_id, String sg_message_id,
      String useragent, String ip, String url, String type,
      String reason, String response, java.sql.Timestamp timestamp, int attempt,
      String asm_group_id, String category, java.sql.Timestamp created)
      throws DataAccessException;

  public SendgridEvent create(String id) throws DataAccessException;

  /**
   * Takes a whole filter condition as one string instead of typed parameters, so the caller builds
   * the condition text.
   */
  public Integer count(String where) throws DataAccessException;

  /**
   * Returns plain email strings for the given pid.
   */
  public List<String> getBouncedEmails4Project(String pid)
      throws DataAccessException;

  public Integer countByCampaignEvent(String campaign, String event)
      throws DataAccessException;

  /**
   * Pairs with countByCampaignEvent. Give both the same campaign and event so the total and the
   * pages describe the same set. orderBy is passed as a plain string.
   */
  public List<SendgridEvent> getByCampaignEventSort(String campaign,
      String event, String orderBy, int limit, int offset)
      throws DataAccessException;

  /**
   * Same signature as countByCampaignEvent, but the first argument is the campaign run's rid
   * rather than the campaign.
   */
  public Integer countByCampaignRunEvent(String rid, String event)
      throws DataAccessException;

  /**
   * The paged counterpart of countByCampaignRunEvent, addressed by rid.
   */
  public List<SendgridEvent> getByCampaignRunEventSort(String rid,
      String event, String orderBy, int limit, int offset)
      throws DataAccessException;

  /**
   * Unlike the other Sort methods it takes no limit or offset, and it adds a contactId filter.
   */
  public List<SendgridEvent> getByCampaignRunContactSort(String rid,
      String event, String contactId, String orderBy) throws DataAccessException;

  /**
   * createdFrom and createdTo bound the created date; a count call and its matching page call
   * must get the same filters for the totals to line up.
   */
  public Integer countByCidContactPidEvent(String cid, String contactId,
      String pid, String event, String createdFrom, String createdTo)
      throws DataAccessException;

  /**
   * orderBy, limit and offset control ordering and paging of the filtered events.
   */
  public List<SendgridEvent> getByCidContactPidEventSort(String cid,
      String contactId, String pid, String event, String createdFrom,
      String createdTo, String orderBy, int limit, int offset)
      throws DataAccessException;

  /**
   * Changes the event and response fields of one event, addressed by its id.
   */
  public int setEventResponse(String id, String event, String response)
      throws DataAccessException;

  /**
   * Removes every event carrying the given rid.
   */
  public int removeByRid(String rid) throws DataAccessException;

  /**
   * Narrows removeByRid to one contact within that rid.
   */
  public int removeByRidContact(String rid, String contact)
      throws DataAccessException;

  /**
   * This count and countActionEvents below both take a start and end Timestamp and return SI
   * lists.
   */
  public List<SI> countSendgridEvents(java.sql.Timestamp start,
      java.sql.Timestamp end) throws DataAccessException;

  public List<SI> countActionEvents(java.sql.Timestamp start,
      java.sql.Timestamp end) throws DataAccessException;

  /**
   * Takes a whole SendgridEvent, unlike setEventResponse, which changes named fields by id.
   */
  public int updateEvent(SendgridEvent se) throws DataAccessException;

}
