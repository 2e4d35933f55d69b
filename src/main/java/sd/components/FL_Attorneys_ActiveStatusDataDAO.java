package sd.components;

import java.sql.Timestamp;
import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/**
 * DAO for attorney active status rows, keyed by (attorneyID, statusDate).
 */
public interface FL_Attorneys_ActiveStatusDataDAO extends DBMS.DAO {
	/**
	 * Insert values into table.
	 * @throws DAOException
	 * 		If the insertion fails.
	 */
	boolean insert(FL_Attorneys_ActiveStatusData data) throws DAOException;

	/**
	 * Select row data into FL_Attorneys_ActiveStatusData.
	 * @throws DAOException
	 * 		If the select fails.
	 */
	boolean select(FL_Attorneys_ActiveStatusData data) throws DAOException;
	
	/**
	 * Update values and return true if one and only one row is affected.
	 * @throws DAOException
	 * 		If the update fails.
	 */
	boolean update(FL_Attorneys_ActiveStatusData data) throws DAOException;
	
	/**
	 * Remove the row and return true if one and only one row is affected.
	 * @throws DAOException
	 * 		If the removal fails.
	 */
	boolean remove(FL_Attorneys_ActiveStatusData data) throws DAOException;
	
	/**
	 * Remove the row with the given key and return true if one and only one
	 * row is affected.
	 * @throws DAOException
	 * 		If the removal fails.
	 */
	boolean removeByKey(int attorneyID, Timestamp statusDate ) throws DAOException;
	
	/**
	 * Return true if a row with the given key exists.
	 * @throws DAOException
	 * 		If the select fails.
	 */
	boolean existsByKey(int attorneyID, Timestamp statusDate ) throws DAOException;
	
	/**
	 * Select all rows into FL_Attorneys_ActiveStatusBean objects.
	 * @throws DAOException
	 * 		If the select fails.
	 */
	List<FL_Attorneys_ActiveStatusBean> selectAll() throws DAOException;
	
	/**
	 * Inserts a row with every column set and returns it as a bean.
	 */
	FL_Attorneys_ActiveStatusBean create(
		int attorneyID,
		Timestamp statusDate,
		int activeStatus,
		int modifiedBy,
		String notes
	) throws DAOException;
	
	/**
	 * Inserts a row with only the key columns set.
	 */
	FL_Attorneys_ActiveStatusBean create(
		int attorneyID, 
		Timestamp statusDate
	) throws DAOException;
	
	class Factory {
		/**
		 * Each call returns a new implementation instance bound to the given manager.
		 */
		public static FL_Attorneys_ActiveStatusDataDAO getDAO(DBManager manager) {
			return new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
		}
	}
}
