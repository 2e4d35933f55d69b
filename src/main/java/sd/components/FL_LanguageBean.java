/*
 * Language bean that joins the stored fields of FL_LanguageData to the FL_Language interface; the
 * DAO in this package builds instances of it.
 */
package sd.components;

import mm.db.DAOException;

public class FL_LanguageBean extends FL_LanguageData implements FL_Language {

	/**
	 * Protected, so outside this package only subclasses can call it; the DAO uses it, then sets
	 * the fields directly.
	 */
	protected FL_LanguageBean() {
		super();
	}

	public FL_LanguageBean(int LanguageID, String LanguageDesc)
			throws DAOException {
		super(LanguageID, LanguageDesc);
	}

	public FL_LanguageBean(int LanguageID) throws DAOException {
		super(LanguageID);
	}

	static FL_LanguageBean create(int LanguageID, String LanguageDesc)
			throws DAOException {
		return null;
	}

	static FL_LanguageBean create(int LanguageID) throws DAOException {
		return null;
	}
}
