/*
 * Data-access contract for law firm rows: keyed CRUD on the integer LawFirmID, a listing of all
 * rows, and create methods that insert a row and return a bean. Factory builds the table-backed
 * implementation around a supplied DBManager.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_LawFirmDataDAO extends DBMS.DAO {

	boolean insert(FL_LawFirmData data) throws DAOException;

	boolean select(FL_LawFirmData data) throws DAOException;

	boolean update(FL_LawFirmData data) throws DAOException;

	boolean remove(FL_LawFirmData data) throws DAOException;

	boolean removeByKey(int LawFirmID) throws DAOException;

	boolean existsByKey(int LawFirmID) throws DAOException;

	List<FL_LawFirmBean> selectAll() throws DAOException;

	FL_LawFirmBean create(int LawFirmID, String LawFirmName)
			throws DAOException;

	FL_LawFirmBean create(int LawFirmID) throws DAOException;

	class Factory {

		/**
		 * Returns a fresh implementation each time; the manager remains the caller's to close.
		 */
		public static FL_LawFirmDataDAO getDAO(DBManager manager) {
			return new FL_LawFirmDataDAOImpl(manager);
		}
	}
}
