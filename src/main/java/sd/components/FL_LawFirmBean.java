/*
 * Law firm bean that puts the FL_LawFirm interface on the fields of FL_LawFirmData; the DAO in
 * this package creates it.
 */
package sd.components;

import mm.db.DAOException;

public class FL_LawFirmBean extends FL_LawFirmData implements FL_LawFirm {

	/**
	 * Protected, so only package code and subclasses can call it; the DAO calls it and then fills
	 * the fields itself.
	 */
	protected FL_LawFirmBean() {
		super();
	}

	public FL_LawFirmBean(int LawFirmID, String LawFirmName)
			throws DAOException {
		super(LawFirmID, LawFirmName);
	}

	public FL_LawFirmBean(int LawFirmID) throws DAOException {
		super(LawFirmID);
	}

	static FL_LawFirmBean create(int LawFirmID, String LawFirmName)
			throws DAOException {
		return null;
	}

	static FL_LawFirmBean create(int LawFirmID) throws DAOException {
		return null;
	}
}
