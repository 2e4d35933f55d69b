/*
 * Declares the data access operations for attorney-language pairs, keyed by the pair of AttorneyID
 * and LanguageID rather than by a single ID. Factory.getDAO is how callers obtain an
 * implementation bound to a given DBManager.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_Attorney_LanguageDataDAO extends DBMS.DAO
{
	// INSERT
	boolean insert(FL_Attorney_LanguageData data) throws DAOException;

	// SELECT
	boolean select(FL_Attorney_LanguageData data) throws DAOException;

	// UPDATE
	boolean update(FL_Attorney_LanguageData data) throws DAOException;

	// REMOVE
	boolean remove(FL_Attorney_LanguageData data) throws DAOException;

	// REMOVE BY KEY
	boolean removeByKey(int attorneyID, int languageID) throws DAOException;

	// EXISTS BY KEY
	boolean existsByKey(int attorneyID, int languageID) throws DAOException;

	// SELECT ALL
	List<FL_Attorney_LanguageBean> selectAll() throws DAOException;

	// CREATE
	FL_Attorney_LanguageBean create(int attorneyID, int languageID) throws DAOException;

	class Factory
	{
		/**
		 * Returns a new implementation on every call; the caller keeps the manager and is
		 * responsible for closing it.
		 */
		public static FL_Attorney_LanguageDataDAO getDAO(DBManager manager)
		{
			return new FL_Attorney_LanguageDataDAOImpl(manager);
		}
	}
}
