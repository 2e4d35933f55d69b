package mm.app.components;

import org.springframework.dao.DataAccessException;

/**
 * Events are keyed by id; getEventsByCid is overloaded on one and three arguments.
 */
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
   * Twenty-one positional arguments, many of them Strings, so a swap among neighbors compiles
   * without error.
   */
  public Event create(java.lang.String id,java.lang.String cid,java.lang.String type,java.lang.String status,int sequence,int version,java.lang.String name,java.lang.String description,java.lang.String venue,java.lang.String address,java.lang.String city,java.lang.String state,java.lang.String zip,java.lang.String country,java.lang.String phone,java.lang.String email,java.sql.Timestamp startDate,java.sql.Timestamp endDate,java.sql.Timestamp createdDate,java.lang.String createdBy,java.lang.String updatedBy) throws DataAccessException;
  public Event create(java.lang.String id) throws DataAccessException;
  /**
   * The meaning of s2 and s3 depends on the query behind this method; only their order is set
   * here.
   */
  public java.util.List<Event> getEventsByCid(java.lang.String s1,java.lang.String s2,java.lang.String s3) throws DataAccessException;
  public java.util.List<Event> getEventsByCid(java.lang.String s1) throws DataAccessException;
  /**
   * Filters by cid and type.
   */
  public java.util.List<Event> getEventsByCidType(java.lang.String s1,java.lang.String s2) throws DataAccessException;


}
