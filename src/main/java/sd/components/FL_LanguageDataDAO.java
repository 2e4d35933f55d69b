/*
 * Data-access contract for language rows: CRUD keyed by the integer LanguageID, a full listing,
 * and create methods that insert a row and return a bean. Factory hands out the table-backed
 * implementation bound to a given DBManager.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_LanguageDataDAO extends DBMS.DAO {

	boolean insert(FL_LanguageData data) throws DAOException;

	boolean select(FL_LanguageData data) throws DAOException;

	boolean update(FL_LanguageData data) throws DAOException;

	boolean remove(FL_LanguageData data) throws DAOException;

	boolean removeByKey(int LanguageID) throws DAOException;

	boolean existsByKey(int LanguageID) throws DAOException;

	List<FL_LanguageBean> selectAll() throws DAOException;

	FL_LanguageBean create(int LanguageID, String LanguageDesc)
			throws DAOException;

	FL_LanguageBean create(int LanguageID) throws DAOException;

	class Factory {

		/**
		 * Builds a new implementation on every call; the manager stays with the caller, and
		 * LocalHome in FL_LanguageHome closes it after use.
		 */
		public static FL_LanguageDataDAO getDAO(DBManager manager) {
			return new FL_LanguageDataDAOImpl(manager);
		}
	}
}
