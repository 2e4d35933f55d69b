/*
 * Joins the status value object to the FL_Attorneys_ActiveStatus interface: every accessor comes
 * from FL_Attorneys_ActiveStatusData, and the public constructors only pass their arguments to the
 * inherited init methods. The protected no-argument constructor leaves all fields at their
 * defaults.
 */
package sd.components;

import java.sql.Timestamp;

import mm.db.DAOException;

/**
 * Extend FL_Attorneys_ActiveStatusData to implement FL_Attorneys_ActiveStatus.
 */
public class FL_Attorneys_ActiveStatusBean extends FL_Attorneys_ActiveStatusData
		implements FL_Attorneys_ActiveStatus {

	//-------------------------------------------------------------------------
	// constructor
	//-------------------------------------------------------------------------

	protected FL_Attorneys_ActiveStatusBean() {} 

	public FL_Attorneys_ActiveStatusBean(
		int attorneyID, 
		Timestamp statusDate, 
		int activeStatus, 
		int modifiedBy, 
		String notes) throws DAOException
	{
		init(attorneyID, statusDate, activeStatus, modifiedBy, notes);
	}
	
	public FL_Attorneys_ActiveStatusBean(
		int attorneyID, 
		Timestamp statusDate ) throws DAOException
	{
		// Sets only the two key fields, so ActiveStatus and ModifiedBy stay 0 and Notes stays
		// null.
		init( attorneyID, statusDate );
	}

	//-------------------------------------------------------------------------
	// factory methods
	//-------------------------------------------------------------------------

	static FL_Attorneys_ActiveStatusBean create(
		int attorneyID, 
		Timestamp statusDate, 
		int activeStatus, 
		int modifiedBy, 
		String notes)
		throws DAOException
	{
		return null;
	}
	
	static FL_Attorneys_ActiveStatusBean create(
		int attorneyID, 
		Timestamp statusDate) throws DAOException
	{
		return null;
	}

}
