/*
 * Bean that takes its fields and accessors from FL_Attorneys_DocumentData and uses them to meet
 * the FL_Attorneys_Document interface.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Attorneys_DocumentBean extends FL_Attorneys_DocumentData
		implements FL_Attorneys_Document {

	/**
	 * Used by FL_Attorneys_DocumentDataDAOImpl in selectAll and create, which then set the
	 * protected fields directly.
	 */
	protected FL_Attorneys_DocumentBean() {
		super();
	}

	public FL_Attorneys_DocumentBean(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) throws DAOException {
		init(AttorneyID, DocumentDescription, DocumentFileName);
	}

	public FL_Attorneys_DocumentBean(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException {
		// The two-argument form leaves DocumentFileName null.
		init(AttorneyID, DocumentDescription);
	}

	// "Constructors"

	static FL_Attorneys_DocumentBean create(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) throws DAOException {
		return null;
	}

	static FL_Attorneys_DocumentBean create(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException {
		return null;
	}
}
