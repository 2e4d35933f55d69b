/*
 * Declares the storage operations for Event records keyed by a String id, plus lookups of events
 * by cid, optionally narrowed by type or by a date range. Every method may throw Spring's
 * unchecked DataAccessException. The dated getEventsByCid takes its bounds as Strings, not
 * Timestamps.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface EventDAO {
  public int insert(Event o) throws DataAccessException;
  public boolean select(Event o) throws DataAccessException;
  public int update(Event o) throws DataAccessException;
  public int remove(Event o) throws DataAccessException;
  public int removeByKey(java.lang.String id) throws DataAccessException;
  public int existsByKey(java.lang.String id) throws DataAccessException;
  public java.util.List<Event> selectAll() throws DataAccessException;
  public Event findByPK(java.lang.String id) throws DataAccessException;
  /**
   * Twenty-one positional arguments. category and subcategory are the only ints, and startDate,
   * endDate and createdDate the only Timestamps, so a String placed in the wrong one of the many
   * adjacent String slots still compiles.
   */
  public Event create(java.lang.String id,java.lang.String name,java.lang.String type,java.lang.String cid,int category,int subcategory,java.lang.String description,java.lang.String status,java.lang.String tagline,java.lang.String network,java.lang.String host,java.lang.String contact_email,java.lang.String address_location,java.lang.String address_street,java.lang.String address_city,java.lang.String address_phone,java.sql.Timestamp startDate,java.sql.Timestamp endDate,java.sql.Timestamp createdDate,java.lang.String createdBy,java.lang.String attrs) throws DataAccessException;
  public Event create(java.lang.String id) throws DataAccessException;
  /**
   * sdate and edate bound startDate; both ends of the range are included.
   */
  public java.util.List<Event> getEventsByCid(java.lang.String cid,java.lang.String sdate,java.lang.String edate) throws DataAccessException;
  /**
   * Overload with no date bounds.
   */
  public java.util.List<Event> getEventsByCid(java.lang.String cid) throws DataAccessException;
  /**
   * Narrows the cid lookup by type instead of by date.
   */
  public java.util.List<Event> getEventsByCidType(java.lang.String cid,java.lang.String type) throws DataAccessException;


}
