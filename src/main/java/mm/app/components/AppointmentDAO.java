package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Appointment rows keyed by aid, with range queries by cid, type and related uid.
 */
public interface AppointmentDAO
{
	public int insert(Appointment _value) throws DataAccessException;

	public boolean select(Appointment _value) throws DataAccessException;

	public int update(Appointment _data) throws DataAccessException;

	public int remove(Appointment _value) throws DataAccessException;

	public int removeByKey(String aid) throws DataAccessException;
	
	public int existsByKey(String aid) throws DataAccessException;
	
	public List<Appointment> selectAll() throws DataAccessException;
	
	/**
	 * Load a single row using its single pk.
	 * @return The Appointment object or null if not found.
	 */
	public Appointment findByPKAid(String aid) throws DataAccessException;

	/**
	 * Load all rows linked to the given pid.
	 * @return the matching rows
	 */
	public List<Appointment> findByPid(String pid) throws DataAccessException;

	/**
	 * Load all rows owned by the given uid.
	 * @return the matching rows
	 */
	public List<Appointment> findByOwner(String owner_uid) throws DataAccessException;

	/**
	 * Create a new record with the specified parameter values.
	 * @return the new object
	 */
	Appointment create(String aid, String sid, String stype, String pid,
			String tid, String cid, String owner_uid, String attendee_list,
			String createdBy, Timestamp createdDate, Timestamp start_ts,
			Timestamp end_ts, float total_time, String title,
			String description, String location, String category,
			String calendarItem, String type, Timestamp lastUpdated,
			String status, String attrs) throws DataAccessException;

	/**
	 * Create a new empty object (all field values are null or default value)
	 * @return the new object
	 */
	Appointment create(String aid) throws DataAccessException;

	/**
	 * The four cid queries take the same start and end range. Each adds a type filter, a related
	 * uid filter, or both.
	 */
	List<Appointment> getAppointmentsByCid(String cid, Timestamp start, Timestamp end) throws DataAccessException;
	List<Appointment> getAppointmentsByCidType(String cid, String type, Timestamp start, Timestamp end) throws DataAccessException;
	List<Appointment> getAppointmentsByCidRelated(String cid, String uid, Timestamp start, Timestamp end) throws DataAccessException;
	List<Appointment> getAppointmentsByCidRelatedType(String cid, String uid, String type, Timestamp start, Timestamp end) throws DataAccessException;
	/**
	 * Pages by items_per_page and page_offset instead of a time range.
	 */
	List<Appointment> getAppointmentsByAttendee(String contact_id, int items_per_page, int page_offset) throws DataAccessException;

	/**
	 * Removes attendee links for one appointment by its aid.
	 */
	int removeAttendeeByAid(String aid) throws DataAccessException;

	/**
	 * Writes only the named column for the given appointment, not the whole row.
	 */
	int updateCalendarItem(Appointment appt) throws DataAccessException;
	
	int updateAttrs(Appointment appt) throws DataAccessException;
}
