package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for appointment attendees. Every keyed call needs both aid and contact_id, because
 * neither one alone names a row.
 */
public interface AppointmentAttendeeDAO
{
	public int insert(AppointmentAttendee _value) throws DataAccessException;

	public boolean select(AppointmentAttendee _value) throws DataAccessException;

	public int update(AppointmentAttendee _data) throws DataAccessException;

	public int remove(AppointmentAttendee _value) throws DataAccessException;

	/**
	 * Both parts of the key are required to pick one row.
	 */
	public int removeByKey(String aid, String contact_id) throws DataAccessException;
	
	public int existsByKey(String aid, String contact_id) throws DataAccessException;
	
	public List<AppointmentAttendee> selectAll() throws DataAccessException;

	/**
	 * Create a new record with the specified parameter values.
	 * @return the new object
	 */
	AppointmentAttendee create(String aid, String contact_id, String role,
			String type, String cid, String createdBy, Timestamp createdDate) throws DataAccessException;

	/**
	 * Create a new empty object (all field values are null or default value)
	 * @return the new object
	 */
	AppointmentAttendee create(String aid, String contact_id) throws DataAccessException;

	/**
	 * Changes the role of the row named by the attendee's aid and contact_id.
	 */
	int updateRole(AppointmentAttendee attendee) throws DataAccessException;

}
