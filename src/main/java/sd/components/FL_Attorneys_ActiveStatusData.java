/*
 * Holds one attorney status record as five fields and renders it as text or JSON. The constructors
 * and the protected init overloads set the fields, and subclasses reuse init from their own
 * constructors. The setters change single fields afterwards.
 */
package sd.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Value object for attorney active status records.
 */
public class FL_Attorneys_ActiveStatusData implements Serializable, GS {
	
	//-------------------------------------------------------------------------
	// member variable region
	//-------------------------------------------------------------------------

	// { db column }
	protected int AttorneyID;

	// { db column }
	protected Timestamp StatusDate;

	// { db column }
	protected int ActiveStatus;

	// { db column }
	protected int ModifiedBy;

	// { db column }
	protected String Notes;

	//-------------------------------------------------------------------------
	// constructor region
	//-------------------------------------------------------------------------

	public FL_Attorneys_ActiveStatusData() {}

	public FL_Attorneys_ActiveStatusData(
		int attorneyID, 
		Timestamp statusDate, 
		int activeStatus, 
		int modifiedBy, 
		String notes) 
	{
		init(attorneyID, statusDate, activeStatus, modifiedBy, notes);
	}
	public FL_Attorneys_ActiveStatusData(
		int attorneyID, 
		Timestamp statusDate
	)
	{
		init( attorneyID, statusDate );
	}

	protected void init(
		int attorneyID, 
		Timestamp statusDate, 
		int activeStatus, 
		int modifiedBy, 
		String notes
	) {
		AttorneyID = attorneyID;
		StatusDate = statusDate;
		ActiveStatus = activeStatus;
		ModifiedBy = modifiedBy;
		Notes = notes;
	}
	/**
	 * Touches only the key fields. Called on an existing object it keeps the previous
	 * ActiveStatus, ModifiedBy and Notes, and from a constructor those stay 0, 0 and null.
	 */
	protected void init( int attorneyID, Timestamp statusDate )
	{
		AttorneyID = attorneyID;
		StatusDate = statusDate; 
	}
	//-------------------------------------------------------------------------
	// accessors region
	//-------------------------------------------------------------------------

	public int getAttorneyID() {
		return AttorneyID;
	}

	public void setAttorneyID(int attorneyID) {
		AttorneyID = attorneyID;
	}
	public Timestamp getStatusDate()
	{
		return StatusDate;
	}
	public void setStatusDate(Timestamp statusDate)
	{
		StatusDate = statusDate;
	}
	public int getActiveStatus() {
		return ActiveStatus;
	}

	public void setActiveStatus(int activeStatus) {
		ActiveStatus = activeStatus;
	}

	public int getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(int modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
	}

	//-------------------------------------------------------------------------
	// json transport type region
	//-------------------------------------------------------------------------

	/**
	 * @see mm.util.GS#toString()
	 */
	public String toString() {
		// Builds name=value pairs joined by '|' inside braces. A fresh object gives
		// {AttorneyID=0|StatusDate=null|ActiveStatus=0|ModifiedBy=0|Notes=null}, since
		// StringBuffer appends a null reference as the text null.
		StringBuffer sb = new StringBuffer("{");

		sb.append("AttorneyID").append('=').append(AttorneyID).append('|');
		sb.append("StatusDate").append('=').append(StatusDate).append('|');
		sb.append("ActiveStatus").append('=').append(ActiveStatus).append('|');
		sb.append("ModifiedBy").append('=').append(ModifiedBy).append('|');
		sb.append("Notes").append('=').append(Notes).append('}');
		return sb.toString();
	}

	/**
	 * @see mm.util.GS#toJSONObject(String[])
	 */
	public JSONObject toJSONObject(String[] requestedFields) {
		// Each field goes to Misc.toJS together with its name and the caller's requestedFields,
		// visited in declaration order, and the same JSONObject collects the results.
		JSONObject j = new JSONObject();

		Misc.toJS(j, requestedFields, "AttorneyID", AttorneyID);
		Misc.toJS(j, requestedFields, "StatusDate", StatusDate);
		Misc.toJS(j, requestedFields, "ActiveStatus", ActiveStatus);
		Misc.toJS(j, requestedFields, "ModifiedBy", ModifiedBy);
		Misc.toJS(j, requestedFields, "Notes", Notes);

		return j;
	}
}
