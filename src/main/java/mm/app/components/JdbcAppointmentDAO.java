/*
 * Stores and loads Appointment rows through a Spring JdbcTemplate, mapping all twenty-two columns
 * to and from the public fields of an Appointment object. The write methods (insert, update, the
 * deletes and the two single-column updates) return the affected-row count the driver reports.
 * Every read turns each result row into a new Appointment through the shared MAPPER_Appointment.
 * The create methods build an object, pass it to insert and return it only when exactly one row
 * was written. Lookups filter by aid, pid, owner_uid, by cid within a start_ts window, or by
 * attendee through a join with the AppointmentAttendee table.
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

@Repository
public class JdbcAppointmentDAO implements AppointmentDAO {

	/**
	 * Injected by Spring; every query and update in this class goes through this one template.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public int insert(Appointment obj) throws DataAccessException {
		// The values in the Object[] must follow the column list position for position. total_time
		// is boxed to Float so it can sit in that array. The call returns the number of rows
		// inserted, which create compares with 1.
		return jdbcTemplate.update("INSERT INTO Appointment (aid,sid,stype,pid,tid,cid,owner_uid,attendee_list,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,status,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{obj.aid,obj.sid,obj.stype,obj.pid,obj.tid,obj.cid,obj.owner_uid,obj.attendee_list,obj.createdBy,obj.createdDate,obj.start_ts,obj.end_ts,new java.lang.Float(obj.total_time),obj.title,obj.description,obj.location,obj.category,obj.calendarItem,obj.type,obj.lastUpdated,obj.status,obj.attrs});
	}

        public boolean select(Appointment obj) throws DataAccessException {
		// obj serves as both the key holder (its aid) and the output that gets filled in.
		List<Appointment> retrieved_appointments = jdbcTemplate.query("SELECT aid,sid,stype,pid,tid,cid,owner_uid,attendee_list,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,status,attrs FROM Appointment WHERE aid=?", MAPPER_Appointment, obj.aid);
                Appointment retrieved_appointment = null;
                if(!retrieved_appointments.isEmpty()) {
                  // If several rows share the aid, only the first one returned is used.
                  retrieved_appointment = retrieved_appointments.get(0);
                }
                if( null == retrieved_appointment ) {
                  // When no row matches, obj is left exactly as the caller passed it.
                  return false;
                }
        	// Every column except aid is copied, since aid already matches the row that was found.
        	obj.sid=retrieved_appointment.sid;
        	obj.stype=retrieved_appointment.stype;
        	obj.pid=retrieved_appointment.pid;
        	obj.tid=retrieved_appointment.tid;
        	obj.cid=retrieved_appointment.cid;
        	obj.owner_uid=retrieved_appointment.owner_uid;
        	obj.attendee_list=retrieved_appointment.attendee_list;
        	obj.createdBy=retrieved_appointment.createdBy;
        	obj.createdDate=retrieved_appointment.createdDate;
        	obj.start_ts=retrieved_appointment.start_ts;
        	obj.end_ts=retrieved_appointment.end_ts;
        	obj.total_time=retrieved_appointment.total_time;
        	obj.title=retrieved_appointment.title;
        	obj.description=retrieved_appointment.description;
        	obj.location=retrieved_appointment.location;
        	obj.category=retrieved_appointment.category;
        	obj.calendarItem=retrieved_appointment.calendarItem;
        	obj.type=retrieved_appointment.type;
        	obj.lastUpdated=retrieved_appointment.lastUpdated;
        	obj.status=retrieved_appointment.status;
        	obj.attrs=retrieved_appointment.attrs;
			return true;
	}
	

	public int update(Appointment obj) throws DataAccessException {
		// aid is set to the same value used in the WHERE clause, so the key never changes. Every
		// other column is overwritten from obj, including fields that are null. The result is 0
		// when no row has that aid.
		int update_result = jdbcTemplate.update("UPDATE Appointment SET aid=? , sid=? , stype=? , pid=? , tid=? , cid=? , owner_uid=? , attendee_list=? , createdBy=? , createdDate=? , start_ts=? , end_ts=? , total_time=? , title=? , description=? , location=? , category=? , calendarItem=? , type=? , lastUpdated=? , status=? , attrs=?  WHERE aid=? ", new Object[]{obj.aid,obj.sid,obj.stype,obj.pid,obj.tid,obj.cid,obj.owner_uid,obj.attendee_list,obj.createdBy,obj.createdDate,obj.start_ts,obj.end_ts,new java.lang.Float(obj.total_time),obj.title,obj.description,obj.location,obj.category,obj.calendarItem,obj.type,obj.lastUpdated,obj.status,obj.attrs,obj.aid});
		return update_result;
	}

	public int remove(Appointment obj) throws DataAccessException {
		// Returns the number of rows deleted, or 0 when the aid is absent.
		return jdbcTemplate.update("DELETE FROM Appointment WHERE aid=?", obj.aid);
	}

        public int removeByKey(String aid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Appointment WHERE aid=?", aid);
	}

	public int existsByKey ( String aid ) throws DataAccessException {
		// Returns the raw count rather than a boolean: 0 means absent, and a value above 1 is
		// possible only if aid is not unique in the table.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Appointment WHERE aid=?",  Integer.class, aid );
	}


//DAO Extention
	public List<Appointment> selectAll() throws DataAccessException {
		// There is no ORDER BY, so the database decides the row order.
		return jdbcTemplate.query("SELECT aid, sid, stype, pid, tid, cid, owner_uid, attendee_list, createdBy, createdDate, start_ts, end_ts, total_time, title, description, location, category, calendarItem, type, lastUpdated, status, attrs FROM Appointment", MAPPER_Appointment);

	}
	public Appointment findByPKAid( String aid ) throws DataAccessException {
		List<Appointment> found = jdbcTemplate.query("SELECT aid,sid,stype,pid,tid,cid,owner_uid,attendee_list,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,status,attrs FROM Appointment WHERE aid=?", MAPPER_Appointment, aid);
		// Returns the first matching row, or null when nothing matches.
		return found.isEmpty() ? null : found.get(0);
	}
	public List<Appointment> findByPid( String pid ) throws DataAccessException {
		return jdbcTemplate.query("SELECT aid,sid,stype,pid,tid,cid,owner_uid,attendee_list,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,status,attrs FROM Appointment WHERE pid=?", MAPPER_Appointment, pid);
	}
	public List<Appointment> findByOwner( String owner_uid ) throws DataAccessException {
		return jdbcTemplate.query("SELECT aid,sid,stype,pid,tid,cid,owner_uid,attendee_list,createdBy,createdDate,start_ts,end_ts,total_time,title,description,location,category,calendarItem,type,lastUpdated,status,attrs FROM Appointment WHERE owner_uid=?", MAPPER_Appointment, owner_uid);
	}

        public Appointment create(String aid, String sid, String stype, String pid, String tid, String cid, String owner_uid, String attendee_list, String createdBy, java.sql.Timestamp createdDate, java.sql.Timestamp start_ts, java.sql.Timestamp end_ts, float total_time, String title, String description, String location, String category, String calendarItem, String type, java.sql.Timestamp lastUpdated, String status, String attrs) throws DataAccessException {
		int insert_result ;
		Appointment obj = new Appointment();
		obj.aid = aid;
		obj.sid = sid;
		obj.stype = stype;
		obj.pid = pid;
		obj.tid = tid;
		obj.cid = cid;
		obj.owner_uid = owner_uid;
		obj.attendee_list = attendee_list;
		obj.createdBy = createdBy;
		obj.createdDate = createdDate;
		obj.start_ts = start_ts;
		obj.end_ts = end_ts;
		obj.total_time = total_time;
		obj.title = title;
		obj.description = description;
		obj.location = location;
		obj.category = category;
		obj.calendarItem = calendarItem;
		obj.type = type;
		obj.lastUpdated = lastUpdated;
		obj.status = status;
		obj.attrs = attrs;
		insert_result = insert(obj);
		// Returns obj only when exactly one row was inserted. A DataAccessException thrown by
		// insert propagates to the caller instead of producing null.
		if( 1 == insert_result ) {
			return obj;
		} else {
			return null;
		}

	}

	
        /**
         * Only aid is set; every other field keeps whatever a new Appointment holds when it is
         * inserted.
         */
        public Appointment create(String aid) throws DataAccessException {
		int insert_result ;
		Appointment obj = new Appointment();
		obj.aid = aid;
		insert_result = insert(obj);
		if( 1 == insert_result ) {
			return obj;
		} else {
			return null;
		}

	}
	

  public List<Appointment> getAppointmentsByCid( String cid, Timestamp min_ts, Timestamp max_ts ) throws DataAccessException {

    // SELECT * relies on the table's column order matching the mapper's positions 1 to 22. BETWEEN
    // includes both bounds: with min 09:00 and max 17:00, an appointment starting at exactly 17:00
    // is returned.
    return jdbcTemplate.query("SELECT * FROM Appointment  WHERE cid=? AND start_ts BETWEEN ? AND ?", MAPPER_Appointment, new Object[]{cid,min_ts,max_ts} );

  }
  public List<Appointment> getAppointmentsByCidType( String cid, String type, Timestamp min_ts, Timestamp max_ts ) throws DataAccessException {

    return jdbcTemplate.query("SELECT * FROM Appointment  WHERE cid=? AND type=? AND start_ts BETWEEN ? AND ?", MAPPER_Appointment, new Object[]{cid , type,min_ts,max_ts} );

  }
  public List<Appointment> getAppointmentsByCidRelated( String cid, String related_uid, Timestamp min_ts, Timestamp max_ts ) throws DataAccessException {

    // related_uid is bound twice, once for the owner test and once for INSTR. INSTR gives the
    // 1-based position of the text, or 0 when it is not found. For example, attendee_list "a,b,c"
    // with related_uid "b" gives 3, so the row is kept.
    return jdbcTemplate.query("SELECT * FROM Appointment  WHERE cid=? AND start_ts BETWEEN ? AND ? AND (owner_uid=? OR INSTR(attendee_list, ?) > 0)", MAPPER_Appointment, new Object[]{cid, min_ts,max_ts,related_uid,related_uid} );

  }
  public List<Appointment> getAppointmentsByCidRelatedType( String cid, String related_uid, String type, Timestamp min_ts, Timestamp max_ts ) throws DataAccessException {

    // The arguments must follow the placeholder order: cid, type, min_ts, max_ts, then related_uid
    // twice.
    return jdbcTemplate.query("SELECT * FROM Appointment  WHERE cid=? AND type=? AND start_ts BETWEEN ? AND ? AND ( owner_uid=? OR INSTR(attendee_list, ?) > 0)", MAPPER_Appointment, new Object[]{cid, type, min_ts,max_ts,related_uid,related_uid} );

  }
  public List<Appointment> getAppointmentsByAttendee( String contact_id, int items_per_page, int page_offset ) throws DataAccessException {

     // page_offset counts rows, not pages. With 20 items per page and an offset of 40, the query
     // skips 40 rows and returns rows 41 to 60, newest createdDate first. The explicit column list
     // keeps the mapper's positions valid.
     return jdbcTemplate.query("SELECT a.aid, a.sid, a.stype, a.pid, a.tid, a.cid, a.owner_uid, a.attendee_list, a.createdBy, a.createdDate, a.start_ts, a.end_ts, a.total_time, a.title, a.description, a.location, a.category, a.calendarItem, a.type, a.lastUpdated, a.status, a.attrs FROM Appointment a JOIN AppointmentAttendee aa ON a.aid=aa.aid WHERE aa.contact_id=? ORDER BY createdDate DESC LIMIT ? OFFSET ?", MAPPER_Appointment, new Object[]{contact_id, items_per_page, page_offset });

  }
  public int removeAttendeeByAid( String aid ) throws DataAccessException {

    // Deletes only the attendee link rows for this aid; the Appointment row itself stays until
    // remove or removeByKey is called.
    return jdbcTemplate.update(" DELETE FROM AppointmentAttendee  WHERE aid=?", aid);

  }
  public int updateCalendarItem( Appointment item ) throws DataAccessException {

    // Writes only calendarItem. lastUpdated and every other column are left untouched.
    return jdbcTemplate.update("UPDATE Appointment SET calendarItem=? WHERE aid=?", new Object[] { item.calendarItem, item.aid });

  }
  public int updateAttrs( Appointment item ) throws DataAccessException {

    return jdbcTemplate.update("UPDATE Appointment SET attrs=? WHERE aid=?", new Object[] { item.attrs, item.aid });

  }

	/**
	 * The mapper is static and keeps no state, so all queries share it. Because it reads columns
	 * by position, every SELECT must return the columns in this order.
	 */
	public static final RowMapper<Appointment> MAPPER_Appointment = new RowMapper<Appointment>(){
	@Override
        public Appointment mapRow(ResultSet rs, int rowNum ) throws SQLException {
			Appointment obj = new Appointment();
			obj.aid = rs.getString(1);
			obj.sid = rs.getString(2);
			obj.stype = rs.getString(3);
			obj.pid = rs.getString(4);
			obj.tid = rs.getString(5);
			obj.cid = rs.getString(6);
			obj.owner_uid = rs.getString(7);
			obj.attendee_list = rs.getString(8);
			obj.createdBy = rs.getString(9);
			obj.createdDate = rs.getTimestamp(10);
			obj.start_ts = rs.getTimestamp(11);
			obj.end_ts = rs.getTimestamp(12);
			// getFloat yields 0 for a SQL NULL, so a missing total_time reads back as 0.
			obj.total_time = rs.getFloat(13);
			obj.title = rs.getString(14);
			obj.description = rs.getString(15);
			obj.location = rs.getString(16);
			obj.category = rs.getString(17);
			obj.calendarItem = rs.getString(18);
			obj.type = rs.getString(19);
			obj.lastUpdated = rs.getTimestamp(20);
			obj.status = rs.getString(21);
			obj.attrs = rs.getString(22);
			return obj;
		}
        };

}
