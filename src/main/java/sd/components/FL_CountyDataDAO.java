/*
 * Declares the database operations for county rows, which are keyed by county name and state
 * rather than by ID. Its Factory hands out the implementation bound to the DBManager the caller
 * passes in.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_CountyDataDAO extends DBMS.DAO {

	boolean insert(FL_CountyData data) throws DAOException;

	boolean select(FL_CountyData data) throws DAOException;
	
	boolean update(FL_CountyData data) throws DAOException;

	boolean remove(FL_CountyData data) throws DAOException;

    /**
     * Takes the two key values directly, so the caller does not need to build a data object.
     */
    boolean removeByKey(String p_County, String p_State) throws DAOException;

    boolean existsByKey(String p_County, String p_State) throws DAOException;
	
	List<FL_CountyBean> selectAll() throws DAOException;

    FL_CountyBean create(int p_CountyID, String p_County, String p_State) throws DAOException;

    FL_CountyBean create(String p_County, String p_State) throws DAOException;
	
	
	// Factory
	public class Factory {
		/**
		 * Builds a new implementation on every call; nothing is cached.
		 */
		public static FL_CountyDataDAO getDAO(DBManager dbm) {
			return new FL_CountyDataDAOImpl(dbm);
		}
	}
}
