/*
 * Reads and writes rows of the Event table through the injected JdbcTemplate, with each row keyed
 * by the string id. Writes bind the Event's public fields as positional parameters in the same
 * order as their column lists. Every read passes its rows through MAPPER_Event, which reads
 * columns by index, so the SELECT column order has to match the mapper. select fills a
 * caller-supplied Event in place, while findByPK and the getEventsByCid queries return new
 * objects. Both create overloads build an Event and delegate to insert.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 *  JDBC-based implementation of the EventDAO data access interface.
 */
@Repository
public class JdbcEventDAO implements EventDAO {

  // ============ private instance properties ===================

  @Autowired
  private JdbcTemplate jdbcTemplate;

  // ===================== Public Methods ========================================

  /**
   *  Inserts Event record(s). Returns number of affected rows.
   */
  public int insert(Event event)
  throws DataAccessException
  {
      // The array order must match the 21 listed columns and the 21 placeholders. To add a column,
      // change the column list, the placeholder count, this array and the indexes in MAPPER_Event
      // together. The int fields category and subcategory are boxed here. Database failures
      // surface as Spring's DataAccessException, not as a zero return.
      return jdbcTemplate.update("INSERT INTO Event (id,name,type,cid,category,subcategory,description,status,tagline,"
+
"network,host,contact_email,address_location,address_street,address_city,address_phone,startDate,endDate,createdDate,"
+
"createdBy,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
       new Object[] {
        event.id,
        event.name,
        event.type,
        event.cid,
        new Integer(event.category),
        new Integer(event.subcategory),
        event.description,
        event.status,
        event.tagline,
        event.network,
        event.host,
        event.contact_email,
        event.address_location,
        event.address_street,
        event.address_city,
        event.address_phone,
        event.startDate,
        event.endDate,
        event.createdDate,
        event.createdBy,
        event.attrs
       });
  }

  /**
   *  Selects Event record. Returns false on failure or not-found.
   */
  public boolean select(Event Event)
  throws DataAccessException
  {
    // The columns are listed in the same order that MAPPER_Event reads them by index, 1 to 21.
    List<Event> list = jdbcTemplate.query(
      "SELECT id,name,type,cid,category,subcategory,description,status,tagline,network,host,contact_email,address_loc"
+
"ation,address_street,address_city,address_phone,startDate,endDate,createdDate,createdBy,attrs FROM Event WHERE id=?",
      MAPPER_Event,
      new Object[] { Event.id });

    // A missing row gives an empty list, not an exception. If several rows share the id, only the
    // first one returned is used.
    Event m = list.isEmpty() ? null : list.get(0);
    if(m == null) return false;

    // Every field except id is copied onto the caller's object. The id it already holds was the
    // lookup key, so it is left untouched.
    Event.name = m.name;
    Event.type = m.type;
    Event.cid = m.cid;
    Event.category = m.category;
    Event.subcategory = m.subcategory;
    Event.description = m.description;
    Event.status = m.status;
    Event.tagline = m.tagline;
    Event.network = m.network;
    Event.host = m.host;
    Event.contact_email = m.contact_email;
    Event.address_location = m.address_location;
    Event.address_street = m.address_street;
    Event.address_city = m.address_city;
    Event.address_phone = m.address_phone;
    Event.startDate = m.startDate;
    Event.endDate = m.endDate;
    Event.createdDate = m.createdDate;
    Event.createdBy = m.createdBy;
    Event.attrs = m.attrs;

    return true;
  }

  /**
   *  Updates Event record. Returns number of affected rows.
   */
  public int update(Event Event)
  throws DataAccessException
  {
      // id is bound twice, once in SET and once in WHERE, with the same value, so this method
      // cannot change a row's key. For example, with id "e1" the statement runs SET id='e1' …
      // WHERE id='e1'. It returns 0 when no row has that id.
      return jdbcTemplate.update("UPDATE Event SET id=? , name=? , type=? , cid=? , category=? , subcategory=? , descrip"
+
"tion=? , status=? , tagline=? , network=? , host=? , contact_email=? , address_location=? , address_street=? , address"
+
"_city=? , address_phone=? , startDate=? , endDate=? , createdDate=? , createdBy=? , attrs=?  WHERE id=? ",
       new Object[] {
        Event.id,
        Event.name,
        Event.type,
        Event.cid,
        new Integer(Event.category),
        new Integer(Event.subcategory),
        Event.description,
        Event.status,
        Event.tagline,
        Event.network,
        Event.host,
        Event.contact_email,
        Event.address_location,
        Event.address_street,
        Event.address_city,
        Event.address_phone,
        Event.startDate,
        Event.endDate,
        Event.createdDate,
        Event.createdBy,
        Event.attrs
,
Event.id
       });
  }

  /**
   *  Removes Event record. Returns number of affected rows.
   */
  public int remove(Event Event)
  throws DataAccessException
  {
    // Only the id field of the argument is read. This does the same as removeByKey.
    return jdbcTemplate.update(
      "DELETE FROM Event WHERE id=?",
      new Object[] {
	    Event.id
       });
  }

  /**
   *  Removes Event record by key. Returns number of affected rows.
   */
  public int removeByKey(String id)
  throws DataAccessException
  {
    return jdbcTemplate.update(
      "DELETE FROM Event WHERE id=?",
      new Object[] {
	    id
       });
  }

  /**
   *  Counts rows with the given key.
   */
  public int existsByKey(String id)
  throws DataAccessException
  {
    // Returns 0 when the id is absent. The count comes back as an Integer and is unboxed to int.
    return jdbcTemplate.queryForObject(
      "SELECT COUNT(*) FROM Event WHERE id=?",
      Integer.class,
      new Object[] {
	    id
       });
  }

  /**
   *  Selects all Event.
   */
  public List<Event> selectAll()
  throws DataAccessException
  {
    // There is no WHERE or ORDER BY, so the whole table is loaded and the row order is whatever
    // the database returns.
    return jdbcTemplate.query("SELECT id, name, type, cid, category, subcategory, description, status, tagline, network"
+
", host, contact_email, address_location, address_street, address_city, address_phone, startDate, endDate, createdDate"
+
", createdBy, attrs FROM Event",
	MAPPER_Event);
  }

  /**
   *  Selects row by primary key. Returns null on failure.
   */
  public Event findByPK(String id)
  throws DataAccessException
  {
    // Runs the same query as select, but returns a fresh object, or null when nothing matches.
    List<Event> list = jdbcTemplate.query(
      "SELECT id,name,type,cid,category,subcategory,description,status,tagline,network,host,contact_email,address_loc"
+
"ation,address_street,address_city,address_phone,startDate,endDate,createdDate,createdBy,attrs FROM Event WHERE id=?",
      MAPPER_Event,
      new Object[] {
	  id
       });
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   *  Creates Event record. Returns null on failure.
   */
  public Event create(String id, String name, String type, String cid, int category, int subcategory, String description,
      String status, String tagline, String network, String host, String contact_email, String address_location,
      String address_street, String address_city, String address_phone, Timestamp startDate, Timestamp endDate,
      Timestamp createdDate, String createdBy, String attrs)
  throws DataAccessException
  {
    Event m = new Event();
    m.id = id;
    m.name = name;
    m.type = type;
    m.cid = cid;
    m.category = category;
    m.subcategory = subcategory;
    m.description = description;
    m.status = status;
    m.tagline = tagline;
    m.network = network;
    m.host = host;
    m.contact_email = contact_email;
    m.address_location = address_location;
    m.address_street = address_street;
    m.address_city = address_city;
    m.address_phone = address_phone;
    m.startDate = startDate;
    m.endDate = endDate;
    m.createdDate = createdDate;
    m.createdBy = createdBy;
    m.attrs = attrs;

    // The new Event is returned only when insert reports exactly one affected row. Any other count
    // yields null. An exception from insert propagates rather than producing null.
    if(1 == insert(m)) return m;
    return null;
  }

 /**
  *  Creates Event record. Returns null on failure.
  */
  public Event create(String id)
  throws DataAccessException
  {
    Event m = new Event();
    // Only id is set. The other columns are inserted with whatever a new Event holds.
    m.id = id;

    if(1 == insert(m)) return m;
    return null;
  }


 /**
  * Get user-event records by cid and date range.
  * @param cid
  * @param sdate
  * @param edate
  * @return List of Event
  */

  public List<Event> getEventsByCid(
    final String cid,
    final String sdate,
    final String edate)
  throws DataAccessException
  {
    // SELECT * depends on the table's physical column order matching the indexes in MAPPER_Event.
    // sdate and edate are bound as strings, and the database does the comparison. The range is
    // inclusive at both ends and tests only startDate.
    java.util.List<Event> list =
      jdbcTemplate.query("SELECT * FROM Event "+
      " WHERE cid=? "+
      " AND startDate >= ? "+
      " AND startDate <= ?"+
      "",
            MAPPER_Event,
            new Object[] { cid, sdate, edate });
    return list;
  }

 /**
  * Get user's event records.
  * @param cid
  * @return List of Event
  */

  public List<Event> getEventsByCid(final String cid)
  throws DataAccessException
  {
    // Uses the same SELECT * column-order dependency as the date-range overload. cid is passed as
    // a varargs bind value.
    java.util.List<Event> list =
      jdbcTemplate.query("SELECT * FROM Event "+
      " WHERE cid=?"+
      "",
            MAPPER_Event,
            cid);
    return list;
  }

 /**
  * Get user's event records.
  * @param cid
  * @param type
  * @return List of Event
  */

  public List<Event> getEventsByCidType(final String cid, final String type)
  throws DataAccessException
  {
    // A row is returned only when both cid and type match.
    java.util.List<Event> list =
      jdbcTemplate.query("SELECT * FROM Event "+
      " WHERE cid=? AND type=?"+
      "",
            MAPPER_Event, cid, type);
    return list;
  }

  // ===================== Callbacks ========================================

  /**
   *  Callback object for Event.
   */
  public static final RowMapper<Event> MAPPER_Event = new RowMapper<Event>()
  {
    // Reads by position, not by name, so each query that uses this mapper must return the columns
    // in this order. SQL NULL in category or subcategory comes back as 0, as JDBC getInt does.
    public Event mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
      Event Event = new Event();

      Event.id = rs.getString(1);
      Event.name = rs.getString(2);
      Event.type = rs.getString(3);
      Event.cid = rs.getString(4);
      Event.category = rs.getInt(5);
      Event.subcategory = rs.getInt(6);
      Event.description = rs.getString(7);
      Event.status = rs.getString(8);
      Event.tagline = rs.getString(9);
      Event.network = rs.getString(10);
      Event.host = rs.getString(11);
      Event.contact_email = rs.getString(12);
      Event.address_location = rs.getString(13);
      Event.address_street = rs.getString(14);
      Event.address_city = rs.getString(15);
      Event.address_phone = rs.getString(16);
      Event.startDate = rs.getTimestamp(17);
      Event.endDate = rs.getTimestamp(18);
      Event.createdDate = rs.getTimestamp(19);
      Event.createdBy = rs.getString(20);
      Event.attrs = rs.getString(21);

      return Event;
    }
  };
}
