package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/** DAO pattern for the FL_Attorneys_DocumentData class.
  */
public interface FL_Attorneys_DocumentDataDAO extends DBMS.DAO {

	/** Inserts an element of FL_Attorneys_DocumentData.
	  * @param data the data to insert.
	  * @return true on success.
	  */
	boolean insert(FL_Attorneys_DocumentData data) throws DAOException;

	/** Selects an element of FL_Attorneys_DocumentData.
	  * @param data the data to select. Data will be initialized with data from the datasource.
	  * @return true on success.
	  */
	boolean select(FL_Attorneys_DocumentData data) throws DAOException;

	/** Updates an element of FL_Attorneys_DocumentData.
	  * @param data the data to update.
	  * @return true on success.
	  */
	boolean update(FL_Attorneys_DocumentData data) throws DAOException;

	/** Deletes an element of FL_Attorneys_DocumentData.
	  * @param data the data to delete.
	  * @return true on success.
	  */
	boolean remove(FL_Attorneys_DocumentData data) throws DAOException;

	/** Deletes an element of FL_Attorneys_DocumentData by its primary key.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @return true on success.
	  */
	boolean removeByKey(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException;

	/** Determines if an element of FL_Attorneys_DocumentData exists.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @return true if the specified row exists.
	  */
	boolean existsByKey(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException;

	/** Loads all the elements of FL_Attorneys_DocumentData.
	  * @return a newly allocated list.
	  */
	List<FL_Attorneys_DocumentBean> selectAll() throws DAOException;

	/** Create a new data element.
	  * Elements not specified when creating the instance are left undefined.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @param DocumentFileName the column DocumentFileName.
	  * @return a new data element, or null if the insert did not affect exactly one row.
	  */
	FL_Attorneys_DocumentBean create(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) throws DAOException;

	/** Create a new data element.
	  * Elements not specified when creating the instance are left undefined.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @return a new data element, or null if the insert did not affect exactly one row.
	  */
	FL_Attorneys_DocumentBean create(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException;

	// Factory ------------------------------------------------------------------------------------

	public static class Factory {
		/**
		 * A new DAO per call, bound to the given manager; the caller owns closing that manager.
		 */
		public static FL_Attorneys_DocumentDataDAO getDAO(DBManager manager) {
			return new  FL_Attorneys_DocumentDataDAOImpl(manager);
		}
	}
}
