/*
 * Declares the accessors for an attorney's status record, namely attorney id, status date, active
 * status, modifier id and notes, plus a text form and a JSON form built with a list of requested
 * field names.
 */
package sd.components;

import java.sql.Timestamp;

import net.sf.json.JSONObject;

/**
 * Persistent data structure for attorney active status records.
 */
public interface FL_Attorneys_ActiveStatus {

	public int getAttorneyID();

	public void setAttorneyID(int id);

	public Timestamp getStatusDate();

	public void setStatusDate(Timestamp statusDate);

	public int getActiveStatus();

	public void setActiveStatus(int activeStatus);

	public int getModifiedBy();

	public void setModifiedBy(int modifiedBy);

	public String getNotes();

	public void setNotes(String notes);

	public String toString();

	public JSONObject toJSONObject(String[] requestedFields);
}
